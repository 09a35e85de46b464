package com.TalraVia.RedisDataBus.Api.Method;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map对象的方法
 */
public interface RMapMethod<K, V> extends RMapAsyncMethod<K, V> {

	//删除整个对象
	boolean deleteRObject();

	//设置对象有效期(秒)
	boolean setExpireTime(Long time);

	//写入多个成员
	void hmset(Map<K, V> pair);

	//写入一个成员，新成员为true，改写已有成员为false
	boolean hmset(K mKey, V mValue);

	//读取全部成员
	Set<Map.Entry<K, V>> hgetall();

	//读取多个成员，结果中只有存在的成员
	Map<K, V> hmget(Set<K> setKeys);

	//读取一个成员，不存在时为null
	V hget(K mKey);

	//写入一个成员并返回原值，原来不存在时为null
	V hset(K mKey, V mValue);

	//删除成员，结果为删除的个数
	Long hdel(K... mKeys);

	//成员是否存在
	Boolean hexists(K mKey);

	//成员个数
	Integer hlen();

	//全部成员关键字
	Set<K> hkeys();

	//全部成员值
	Collection<V> hVals();
}
