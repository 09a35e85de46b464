package com.TalraVia.RedisDataBus.Api.Method;

import org.redisson.api.RFuture;

/**
 * 双端队列对象的异步方法
 */
public interface RDequeAsyncMethod<V> {

	//删除整个对象的异步方法
	RFuture<Boolean> deleteRObjectAsync();

	//setExpireTime方法的异步版本
	RFuture<Boolean> setExpireTimeAsync(Long time);

	//lpush方法的异步版本
	RFuture<Void> lpushAsync(V value);

	//removeLast方法的异步版本
	RFuture<V> rpopAsync();

	//rpoplpush方法的异步版本
	RFuture<V> rpoplpushAsync(String strDestKey);
}
