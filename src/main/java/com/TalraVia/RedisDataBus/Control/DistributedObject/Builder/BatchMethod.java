/*
 * Wraps one Redisson RBatch. Each getter wraps a view of that same batch with bWait false, so
 * queued operations return futures that complete only when execute or executeSkipResult runs.
 * getMap, getKeys and executeSkipResultAsync are reachable only through the concrete type.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RBatchMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBucketAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RDequeAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RKeyAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RListAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RMapAsyncMethod;

import java.util.List;

import org.redisson.api.BatchResult;
import org.redisson.api.RBatch;
import org.redisson.api.RFuture;

/**
 * 批量操作：取得的对象只记录操作，其future在执行时才完成；每个实例只能执行一次
 */
public class BatchMethod implements RBatchMethod {

	private RBatch batch;

	public BatchMethod(RBatch batch) {
		this.batch = batch;
	}

	@Override
	public <V> RBucketAsyncMethod<V> getBucket(String strName) {
		// Passing false is required here, because a waiting wrapper would block on a future that
		// cannot complete until the batch is executed.
		return new BucketAsyncMethod<V>(batch.<V>getBucket(strName), false);
	}

	@Override
	public <V> RListAsyncMethod<V> getList(String strName) {
		return new ListAsyncMethod<V>(batch.<V>getList(strName), false);
	}

	@Override
	public <V> RDequeAsyncMethod<V> getDeque(String strName) {
		return new DequeAsyncMethod<V>(batch.<V>getDeque(strName), false);
	}

	/**
	 * This getter is not declared on RBatchMethod and works only through a BatchMethod reference.
	 */
	public <K, V> RMapAsyncMethod<K, V> getMap(String strName) {
		return new MapAsyncMethod<K, V>(batch.<K, V>getMap(strName), false);
	}

	public RKeyAsyncMethod getKeys() {
		return new KeyMethod(batch.getKeys());
	}

	@Override
	public List<?> execute() {
		// Responses follow the order in which operations were queued across all objects taken from
		// this batch.
		return batch.execute().getResponses();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void executeSkipResult() {
		// Results are skipped, so futures from the queued operations carry no values to read.
		batch.skipResult().execute();
	}

	@SuppressWarnings("deprecation")
	public RFuture<BatchResult<?>> executeSkipResultAsync() {
		return batch.skipResult().executeAsync();
	}
}
