package com.TalraVia.RedisDataBus.Api.Method;

import java.util.List;

import org.redisson.api.RFuture;

/**
 * 列表对象的异步方法
 */
public interface RListAsyncMethod<V> {

	//deleteRObject方法的异步版本
	RFuture<Boolean> deleteRObjectAsync();

	//setExpireTime方法的异步版本
	RFuture<Boolean> setExpireTimeAsync(Long time);

	//rpush方法的异步版本
	RFuture<Boolean> rpushAsync(V value);

	//从尾部加入多个元素的异步方法
	RFuture<Boolean> rpushAsync(List<V> listValue);

	//llen方法的异步版本
	RFuture<Integer> llenAsync();

	//lrange方法的异步版本
	RFuture<List<V>> lrangeAsync();

	//lremFast方法的异步版本
	RFuture<Void> lremFastAsync(int index);

	//lset方法的异步版本
	RFuture<Void> lsetAsync(int index, V value);

	//lindex方法的异步版本
	RFuture<V> lindexAsync(int index);
}
