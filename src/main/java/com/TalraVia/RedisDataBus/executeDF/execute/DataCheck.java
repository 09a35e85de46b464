/*
 * Holds the input checks and key-joining helper that the execution classes extend. Each check logs
 * at ERROR and throws RedissonDBException on empty input, so the operation stops before any Redis
 * call.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

import io.netty.handler.logging.LogLevel;

import java.util.Collection;
import java.util.Map;

/**
 * 输入数据校验：关键字、值或键值对为空时拒绝执行
 */
public class DataCheck extends DistributeObjectsLog {

	/**
	 * 校验关键字：为null或空字符串时抛出异常
	 */
	protected void checkKey(String strKey) throws RedissonDBException {
		// Only the empty string counts as empty; a key made of spaces passes.
		if (strKey == null || strKey.isEmpty()) {
			String error = "操作对象的关键字为空，拒绝执行！";
			saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
			throw new RedissonDBException(error);
		}
	}

	/**
	 * 校验值：为null、空字符串、空集合或空Map时抛出异常
	 */
	protected void checkValue(Object value) throws RedissonDBException {
		// Types other than String, Collection and Map are checked for null only, so a zero-length
		// array or the number 0 passes.
		if (value == null || (value instanceof String && ((String) value).isEmpty())
				|| (value instanceof Collection && ((Collection<?>) value).isEmpty())
				|| (value instanceof Map && ((Map<?, ?>) value).isEmpty())) {
			String error = "操作对象的值为空，拒绝执行！";
			saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
			throw new RedissonDBException(error);
		}
	}

	/**
	 * 校验键值对：为null或空Map时抛出异常
	 */
	protected void checkMap(Map<?, ?> mapKVs) throws RedissonDBException {
		if (mapKVs == null || mapKVs.isEmpty()) {
			String error = "操作对象的键值对为空，拒绝执行！";
			saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
			throw new RedissonDBException(error);
		}
	}

	/**
	 * 将关键字数组拼接为以逗号分隔的字符串，用于日志与事件内容
	 */
	protected String toString(String[] strKeys) {
		StringBuilder builder = new StringBuilder();
		// Example: {"a","b","c"} gives "a,b,c". An empty array gives an empty string, and a null
		// element is written as "null".
		for (int i = 0; i < strKeys.length; i++) {
			if (i > 0) {
				builder.append(",");
			}
			builder.append(strKeys[i]);
		}
		return builder.toString();
	}
}
