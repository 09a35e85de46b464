package com.TalraVia.RedisDataBus.Api.Method;

/**
 * 普通对象的方法
 */
public interface RBucketMethod<V> extends RBucketAsyncMethod<V> {

	//写入对象值
	void set(V value);

	//写入对象值，time为有效期(秒)
	void set(V value, long time);

	//读取对象值，不存在时为null
	V get();

	//写入新值并返回原值
	V getset(V value);
}
