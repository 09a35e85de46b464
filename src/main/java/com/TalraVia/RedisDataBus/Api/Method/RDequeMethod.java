package com.TalraVia.RedisDataBus.Api.Method;

/**
 * 双端队列对象的方法
 */
public interface RDequeMethod<V> extends RDequeAsyncMethod<V> {

	//设置对象有效期(秒)
	boolean setExpireTime(Long time);

	//从头部加入元素
	void lpush(V value);

	//从尾部取出元素，队列为空时为null
	V removeLast();

	//从尾部取出元素并加入目标队列的头部，队列为空时为null
	V rpoplpush(String strDestKey);
}
