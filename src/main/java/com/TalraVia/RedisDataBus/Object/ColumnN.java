/*
 * Holds a thread-safe list of key-to-value maps; the getter returns the live list, so callers add
 * to it directly.
 */
package com.TalraVia.RedisDataBus.Object;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一列的记录：关键字到值的映射
 */
public class ColumnN {

	private List<Map<Long, String>> columnNs = new CopyOnWriteArrayList<Map<Long, String>>();

	public List<Map<Long, String>> getColumnNs() {
		return columnNs;
	}
}
