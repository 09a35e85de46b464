/*
 * Adapts an RBucketAsync to RBucketAsyncMethod. Each call goes through back(), so the caller's
 * bWait decides whether the future is returned pending, as in a batch, or already completed.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RBucketAsyncMethod;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RBucketAsync;
import org.redisson.api.RFuture;

/**
 * 普通对象的异步方法
 */
public class BucketAsyncMethod<V> extends AsyncObjectMethod implements RBucketAsyncMethod<V> {

	private RBucketAsync<V> bucket;

	public BucketAsyncMethod(RBucketAsync<V> bucket, boolean bWait) {
		super(bWait);
		this.bucket = bucket;
	}

	@Override
	public RFuture<V> getAsync() {
		return back(bucket.getAsync());
	}

	@Override
	public RFuture<Void> setAsync(V value) {
		return back(bucket.setAsync(value));
	}

	@Override
	public RFuture<Void> setAsync(V value, long time) {
		// time is always read as seconds, so a value of 60 sets a one-minute expiry.
		return back(bucket.setAsync(value, time, TimeUnit.SECONDS));
	}

	@Override
	public RFuture<V> getsetAsync(V value) {
		// Maps to getAndSetAsync, whose future yields the previous value.
		return back(bucket.getAndSetAsync(value));
	}
}
