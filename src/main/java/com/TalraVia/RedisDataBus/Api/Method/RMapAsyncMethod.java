package com.TalraVia.RedisDataBus.Api.Method;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.redisson.api.RFuture;

/**
 * Map对象的异步方法
 */
public interface RMapAsyncMethod<K, V> {

	//deleteRObject方法的异步版本
	RFuture<Boolean> deleteRObjectAsync();

	//setExpireTime方法的异步版本
	RFuture<Boolean> setExpireTimeAsync(Long time);

	//hmset方法的异步版本
	RFuture<Void> hmsetAsync(Map<K, V> pair);

	//hmset方法(单个成员)的异步版本
	RFuture<Boolean> hmsetAsync(K mKey, V mValue);

	//hgetall方法的异步版本
	RFuture<Set<Map.Entry<K, V>>> hgetallAsync();

	//hmget方法的异步版本
	RFuture<Map<K, V>> hmgetAsync(Set<K> setKeys);

	//hget方法的异步版本
	RFuture<V> hgetAsync(K mKey);

	//hset方法的异步版本
	RFuture<V> hsetAsync(K mKey, V mValue);

	//hdel方法的异步版本
	RFuture<Long> hdelAsync(K... mKeys);

	//hexists方法的异步版本
	RFuture<Boolean> hexistsAsync(K mKey);

	//hlen方法的异步版本
	RFuture<Integer> hlenAsync();

	//hkeys方法的异步版本
	RFuture<Set<K>> hkeysAsync();

	//hVals方法的异步版本
	RFuture<Collection<V>> hValsAsync();
}
