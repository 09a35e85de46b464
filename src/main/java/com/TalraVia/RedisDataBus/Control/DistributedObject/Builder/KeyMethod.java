/*
 * Deletes keys asynchronously through a Redisson keys object; unlike the other method classes, the
 * future is returned without passing through back.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RKeyAsyncMethod;

import org.redisson.api.RFuture;
import org.redisson.api.RKeysAsync;

/**
 * 批量中的关键字异步方法
 */
public class KeyMethod implements RKeyAsyncMethod {

	private RKeysAsync keys;

	public KeyMethod(RKeysAsync keys) {
		this.keys = keys;
	}

	@Override
	public RFuture<Long> delAsync(String strKey) {
		return keys.deleteAsync(strKey);
	}
}
