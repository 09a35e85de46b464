/*
 * Declares list and queue operations addressed by key, each with a blocking form and an
 * Async-named form. Push overloads take either one value or a List, with or without a long time.
 * Pop and move operations take a source key, and the move operations also take a destination key.
 * Every b-prefixed read comes in a plain form and a form with a time argument.
 */
package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import java.util.List;

/**
 * List对象操作接口
 */
public interface ListManager<V> {

	/**
	 * The lpush overloads return nothing, while the matching rpush overloads return a Boolean
	 * ResultObject, so only tail pushes report an outcome to the caller.
	 */
	void lpush(String strKey, List<V> listValue) throws RedissonDBException;

	void lpush(String strKey, long time, List<V> listValue) throws RedissonDBException;

	void lpush(String strKey, long time, V value) throws RedissonDBException;

	void lpush(String strKey, V value) throws RedissonDBException;

	ResultObject<String, Boolean> rpush(String strKey, long time, List<V> listValue) throws RedissonDBException;

	ResultObject<String, Boolean> rpush(String strKey, long time, V value) throws RedissonDBException;

	ResultObject<String, Boolean> rpush(String strKey, List<V> listValue) throws RedissonDBException;

	ResultObject<String, Boolean> rpush(String strKey, V value) throws RedissonDBException;

	ResultObject<String, V> lpop(String strKey) throws RedissonDBException;

	ResultObject<String, V> rpop(String strKey) throws RedissonDBException;

	/**
	 * The first key is the source list and the second is the destination, the same order used by
	 * the blocking move variants.
	 */
	ResultObject<String, V> rpopLpush(String strKey, String strDestKey) throws RedissonDBException;

	/**
	 * These blocking reads take no time argument; the overloads further down that add a long time
	 * are distinct members.
	 */
	ResultObject<String, V> bLpop(String strKey) throws RedissonDBException;

	ResultObject<String, V> bRpop(String strKey) throws RedissonDBException;

	ResultObject<String, V> bRpopLpush(String strKey, String strDestKey) throws RedissonDBException;

	ResultObject<String, Integer> llen(String strKey) throws RedissonDBException;

	ResultObject<String, List<V>> lrange(String strKey) throws RedissonDBException;

	/**
	 * lrem(strKey, int) and lrem(strKey, V) are overloads, and Java prefers the one without
	 * boxing: with V as Integer, lrem(key, 5) selects this index form, so removing by value needs
	 * an explicit Integer argument. lremAsync works the same way.
	 */
	void lrem(String strKey, int index) throws RedissonDBException;

	void lset(String strKey, int index, V value) throws RedissonDBException;

	ResultObject<String, V> lget(String strKey, int index) throws RedissonDBException;

	void lpushAsync(String strKey, V value) throws RedissonDBException;

	void lpushAsync(String strKey, long time, V value) throws RedissonDBException;

	ResultObject<String, Boolean> rpushAsync(String strKey, long time, List<V> listValue) throws RedissonDBException;

	ResultObject<String, Boolean> rpushAsync(String strKey, long time, V value) throws RedissonDBException;

	ResultObject<String, Boolean> rpushAsync(String strKey, List<V> listValue) throws RedissonDBException;

	ResultObject<String, Boolean> rpushAsync(String strKey, V value) throws RedissonDBException;

	ResultObject<String, V> lpopAsync(String strKey) throws RedissonDBException;

	ResultObject<String, V> rpopAsync(String strKey) throws RedissonDBException;

	ResultObject<String, V> rpopLpushAsync(String strKey, String strDestKey) throws RedissonDBException;

	ResultObject<String, V> bLpopAsync(String strKey) throws RedissonDBException;

	ResultObject<String, V> bRpopAsync(String strKey) throws RedissonDBException;

	ResultObject<String, V> bRpopLpushAsync(String strKey, String strDestKey) throws RedissonDBException;

	ResultObject<String, Integer> llenAsync(String strKey) throws RedissonDBException;

	ResultObject<String, List<V>> lrangeAsync(String strKey) throws RedissonDBException;

	void lremAsync(String strKey, int index) throws RedissonDBException;

	void lsetAsync(String strKey, int index, V value) throws RedissonDBException;

	ResultObject<String, V> lgetAsync(String strKey, int index) throws RedissonDBException;

	/**
	 * Removal by value returns a Boolean ResultObject, unlike the void removal by index.
	 */
	ResultObject<String, Boolean> lremAsync(String strKey, V value) throws RedissonDBException;

	ResultObject<String, Boolean> lrem(String strKey, V value) throws RedissonDBException;

	ResultObject<String, Boolean> lexistsAsync(String strKey, V value) throws RedissonDBException;

	ResultObject<String, Boolean> lexists(String strKey, V value) throws RedissonDBException;

	ResultObject<String, V> bLpopAsync(String strKey, long time) throws RedissonDBException;

	ResultObject<String, V> bRpopAsync(String strKey, long time) throws RedissonDBException;

	/**
	 * Here the time sits between the source and destination keys, unlike the two-key form above
	 * that takes no time.
	 */
	ResultObject<String, V> bRpopLpushAsync(String strKey, long time, String strDestKey) throws RedissonDBException;

	ResultObject<String, V> bLpop(String strKey, long time) throws RedissonDBException;

	ResultObject<String, V> bRpop(String strKey, long time) throws RedissonDBException;

	ResultObject<String, V> bRpopLpush(String strKey, long time, String strDestKey) throws RedissonDBException;
}
