/*
 * Declares key-addressed read and write operations on single-value objects, each result wrapped in
 * a ResultObject typed by String and the value type, with blocking forms beside async-named ones
 * and set overloads that also take a long time.
 */
package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

/**
 * 普通对象操作接口
 */
public interface BucketManager<V> {

	void set(String strKey, V value) throws RedissonDBException;

	ResultObject<String, V> get(String strKey) throws RedissonDBException;

	ResultObject<String, V> getset(String strKey, V value) throws RedissonDBException;

	void setASync(String strKey, V value) throws RedissonDBException;

	ResultObject<String, V> getASync(String strKey) throws RedissonDBException;

	ResultObject<String, V> getsetASync(String strKey, V value) throws RedissonDBException;

	/**
	 * setAsync(strKey, time, value) and setASync(strKey, value) are separate members with
	 * different spellings, told apart by name and parameter list.
	 */
	void setAsync(String strKey, long time, V value) throws RedissonDBException;

	void set(String strKey, long time, V value) throws RedissonDBException;
}
