package com.TalraVia.RedisDataBus.Api.Method;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

import org.redisson.api.RFuture;

/**
 * 阻塞队列对象的方法
 */
public interface RBlockingQueueMethod<V> {

	//从头部取出元素，队列为空时等待
	V blpop() throws RedissonDBException;

	//blpop方法的异步版本
	RFuture<V> blpopAsync();

	//从尾部取出元素并加入目标队列的头部，队列为空时等待
	V brpoplpush(String strDestKey) throws RedissonDBException;

	//brpoplpush方法的异步版本
	RFuture<V> brpoplpushAsync(String strDestKey);

	//从头部取出元素，最多等待time秒，超时为null
	V poll(long time) throws RedissonDBException;

	//poll方法的异步版本
	RFuture<V> pollAsync(long time);

	//从尾部取出元素并加入目标队列的头部，最多等待time秒，超时为null
	V brpoplpush(String strDestKey, long time) throws RedissonDBException;

	//brpoplpush方法(带等待时间)的异步版本
	RFuture<V> brpoplpushAsync(String strDestKey, long time);
}
