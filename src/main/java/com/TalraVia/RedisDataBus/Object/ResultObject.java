/*
 * Mutable key-value result whose isEmpty is false; EmptyObject overrides it to mark a missing
 * result, and both fields stay null until set.
 */
package com.TalraVia.RedisDataBus.Object;

/**
 * 操作结果：关键字与结果值
 */
public class ResultObject<K, V> {

	private K strKey;

	private V value;

	public K getStrKey() {
		return strKey;
	}

	public void setStrKey(K strKey) {
		this.strKey = strKey;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}

	public boolean isEmpty() {
		return false;
	}
}
