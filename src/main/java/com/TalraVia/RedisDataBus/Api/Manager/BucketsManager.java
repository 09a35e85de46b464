/*
 * Declares multi-key operations on single-value objects: mget takes any number of keys and yields
 * a list of ResultObject entries, while mset writes a whole key-to-value map.
 */
package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import java.util.List;
import java.util.Map;

/**
 * 普通对象批量操作接口
 */
public interface BucketsManager<V> {

	List<ResultObject<String, V>> mget(String... strKeys) throws RedissonDBException;

	void mset(Map<String, V> mapKVs) throws RedissonDBException;
}
