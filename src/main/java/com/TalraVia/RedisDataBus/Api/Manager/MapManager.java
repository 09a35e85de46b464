/*
 * Declares hash operations addressed by an outer String key, with member keys of type K and values
 * of type V. Blocking and Async-named forms are paired. Writes come as a whole map or a single
 * member, with or without a long time. Single-member reads return ResultObject typed by the member
 * key, and whole-hash reads return ResultObject typed by String.
 */
package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map对象操作接口
 */
public interface MapManager<K, V> {

	void hmset(String strKey, Map<K, V> pair) throws RedissonDBException;

	/**
	 * Writing one member returns a Boolean ResultObject, while writing a whole map returns
	 * nothing.
	 */
	ResultObject<String, Boolean> hmset(String strKey, K mKey, V mValue) throws RedissonDBException;

	void hmset(String strKey, long time, Map<K, V> pair) throws RedissonDBException;

	ResultObject<String, Boolean> hmset(String strKey, long time, K mKey, V mValue) throws RedissonDBException;

	ResultObject<String, Set<Map.Entry<K, V>>> hgetall(String strKey) throws RedissonDBException;

	/**
	 * Yields a list of member results for the requested set, not a map, so callers look up each
	 * member through its ResultObject.
	 */
	List<ResultObject<K, V>> hmget(String strKey, Set<K> setKeys) throws RedissonDBException;

	ResultObject<K, V> hget(String strKey, K mKey) throws RedissonDBException;

	ResultObject<K, V> hset(String strKey, K mKey, V mValue) throws RedissonDBException;

	/**
	 * Because mKeys is a generic varargs parameter, callers get an unchecked generic-array warning
	 * at each call site.
	 */
	ResultObject<String, Long> hdel(String strKey, K... mKeys) throws RedissonDBException;

	ResultObject<K, Boolean> hexists(String strKey, K mKey) throws RedissonDBException;

	ResultObject<String, Integer> hlen(String strKey) throws RedissonDBException;

	ResultObject<String, Set<K>> hkeys(String strKey) throws RedissonDBException;

	void hmsetAsync(String strKey, Map<K, V> pair) throws RedissonDBException;

	ResultObject<String, Boolean> hmsetAsync(String strKey, K mKey, V mValue) throws RedissonDBException;

	void hmsetAsync(String strKey, long time, Map<K, V> pair) throws RedissonDBException;

	ResultObject<String, Boolean> hmsetAsync(String strKey, long time, K mKey, V mValue) throws RedissonDBException;

	ResultObject<String, Set<Map.Entry<K, V>>> hgetallAsync(String strKey) throws RedissonDBException;

	List<ResultObject<K, V>> hmgetAsync(String strKey, Set<K> setKeys) throws RedissonDBException;

	ResultObject<K, V> hgetAsync(String strKey, K mKey) throws RedissonDBException;

	ResultObject<K, V> hsetAsync(String strKey, K mKey, V mValue) throws RedissonDBException;

	ResultObject<String, Long> hdelAsync(String strKey, K... mKeys) throws RedissonDBException;

	ResultObject<K, Boolean> hexistsAsync(String strKey, K mKey) throws RedissonDBException;

	ResultObject<String, Integer> hlenAsync(String strKey) throws RedissonDBException;

	ResultObject<String, Set<K>> hkeysAsync(String strKey) throws RedissonDBException;

	ResultObject<String, List<V>> hValsAsync(String strKey) throws RedissonDBException;

	/**
	 * Member values come back as a List inside the ResultObject.
	 */
	ResultObject<String, List<V>> hVals(String strKey) throws RedissonDBException;
}
