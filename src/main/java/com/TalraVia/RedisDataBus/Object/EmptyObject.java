/*
 * Result whose isEmpty is true; CreateKeyIDCallable treats such a result as a failed read.
 */
package com.TalraVia.RedisDataBus.Object;

/**
 * 空的操作结果
 */
public class EmptyObject<K, V> extends ResultObject<K, V> {

	@Override
	public boolean isEmpty() {
		return true;
	}
}
