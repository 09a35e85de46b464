/*
 * Checked exception of the data bus, built either from a message or from an underlying cause.
 */
package com.TalraVia.RedisDataBus.Exception;

/**
 * Redis数据总线异常
 */
public class RedissonDBException extends Exception {

	private static final long serialVersionUID = 1L;

	public RedissonDBException(String message) {
		super(message);
	}

	public RedissonDBException(Throwable cause) {
		super(cause);
	}
}
