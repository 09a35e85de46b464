package com.TalraVia.RedisDataBus.Api.Method;

import org.redisson.api.RFuture;

/**
 * 普通对象的异步方法
 */
public interface RBucketAsyncMethod<V> {

	//get方法的异步版本
	RFuture<V> getAsync();

	//set方法的异步版本
	RFuture<Void> setAsync(V value);

	//set方法(带有效期，单位秒)的异步版本
	RFuture<Void> setAsync(V value, long time);

	//getset方法的异步版本
	RFuture<V> getsetAsync(V value);
}
