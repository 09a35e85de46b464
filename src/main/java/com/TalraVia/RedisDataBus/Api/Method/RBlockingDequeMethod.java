package com.TalraVia.RedisDataBus.Api.Method;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

import org.redisson.api.RFuture;

/**
 * 阻塞双端队列对象的方法
 */
public interface RBlockingDequeMethod<V> {

	//从尾部取出元素，队列为空时等待
	V brpop() throws RedissonDBException;

	//brpop方法的异步版本
	RFuture<V> brpopAsync();

	//从尾部取出元素，最多等待time秒，超时为null
	V pollLast(long time) throws RedissonDBException;

	//pollLast方法的异步版本
	RFuture<V> pollLastAsync(long time);
}
