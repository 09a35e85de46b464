/*
 * Gives synchronous access to one Redisson bucket and to the client-wide buckets object. It sits
 * on top of the async methods from the parent, which receives the same bucket with the wait flag
 * set. Single-key calls go to the bucket, while mget and mset go to the buckets object and ignore
 * the bucket's own name.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RBucketMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBucketsMethod;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RBucket;
import org.redisson.api.RBuckets;

/**
 * 普通对象的方法，也是多个普通对象的方法
 */
public class BucketMethod<V> extends BucketAsyncMethod<V> implements RBucketMethod<V>, RBucketsMethod<V> {

	private RBucket<V> bucket;

	private RBuckets buckets;

	public BucketMethod(RBucket<V> bucket, RBuckets buckets) {
		super(bucket, true);
		this.bucket = bucket;
		this.buckets = buckets;
	}

	@Override
	public void set(V value) {
		bucket.set(value);
	}

	@Override
	public void set(V value, long time) {
		// The time is taken in seconds, so set(v, 60) expires the key a minute after writing.
		bucket.set(value, time, TimeUnit.SECONDS);
	}

	@Override
	public V get() {
		return bucket.get();
	}

	@Override
	public V getset(V value) {
		return bucket.getAndSet(value);
	}

	@Override
	public Map<String, V> mget(String... strKeys) {
		return buckets.get(strKeys);
	}

	@Override
	public void mset(Map<String, V> mapKVs) {
		buckets.set(mapKVs);
	}
}
