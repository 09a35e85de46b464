/*
 * Pairs each queue operation with an async variant on the same Redisson queue. lpop takes from the
 * head and returns null when the queue is empty, and lrem removes one matching occurrence. Async
 * futures pass through back, with the parent built to wait.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RQueueMethod;

import org.redisson.api.RFuture;
import org.redisson.api.RQueue;

/**
 * 队列对象的方法
 */
public class QueueMethod<V> extends AsyncObjectMethod implements RQueueMethod<V> {

	private RQueue<V> queue;

	public QueueMethod(RQueue<V> queue) {
		super(true);
		this.queue = queue;
	}

	@Override
	public V lpop() {
		return queue.poll();
	}

	@Override
	public RFuture<V> lpopAsync() {
		return back(queue.pollAsync());
	}

	@Override
	public boolean lrem(V value) {
		return queue.remove(value);
	}

	@Override
	public RFuture<Boolean> lremAsync(V value) {
		return back(queue.removeAsync(value));
	}

	@Override
	public boolean contains(V value) {
		return queue.contains(value);
	}

	@Override
	public RFuture<Boolean> containsAsync(V value) {
		return back(queue.containsAsync(value));
	}
}
