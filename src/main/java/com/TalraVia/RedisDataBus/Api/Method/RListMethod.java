package com.TalraVia.RedisDataBus.Api.Method;

import java.util.List;

/**
 * 列表对象的方法
 */
public interface RListMethod<V> extends RListAsyncMethod<V> {

	//删除整个对象
	boolean deleteRObject();

	//设置对象有效期(秒)
	boolean setExpireTime(Long time);

	//从尾部加入元素
	boolean rpush(V value);

	//元素个数
	Integer llen();

	//读取全部元素
	List<V> lrange();

	//按下标删除元素
	void lremFast(int index);

	//按下标改写元素
	void lset(int index, V value);

	//按下标读取元素，越界时为null
	V lindex(int index);
}
