package com.TalraVia.RedisDataBus.Api.Method;

import org.redisson.api.RFuture;

/**
 * 队列对象的方法
 */
public interface RQueueMethod<V> {

	//从头部取出元素，队列为空时为null
	V lpop();

	//lpop方法的异步版本
	RFuture<V> lpopAsync();

	//删除一个等于value的元素
	boolean lrem(V value);

	//lrem方法的异步版本
	RFuture<Boolean> lremAsync(V value);

	//是否有等于value的元素
	boolean contains(V value);

	//contains方法的异步版本
	RFuture<Boolean> containsAsync(V value);
}
