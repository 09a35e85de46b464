package com.TalraVia.RedisDataBus.Api.Method;

import java.util.Map;

/**
 * 多个普通对象的方法
 */
public interface RBucketsMethod<V> {

	//一次读取多个对象，结果中只有存在的关键字
	Map<String, V> mget(String... strKeys);

	//一次写入多个对象
	void mset(Map<String, V> mapKVs);
}
