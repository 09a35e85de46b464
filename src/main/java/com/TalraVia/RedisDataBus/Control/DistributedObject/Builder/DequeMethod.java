/*
 * Runs blocking versions of the deque commands directly on the Redisson deque, while the same
 * object also serves the inherited async calls with the wait flag set.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RDequeMethod;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RDeque;

/**
 * 双端队列对象的方法
 */
public class DequeMethod<V> extends DequeAsyncMethod<V> implements RDequeMethod<V> {

	private RDeque<V> deque;

	public DequeMethod(RDeque<V> deque) {
		super(deque, true);
		this.deque = deque;
	}

	@Override
	public boolean setExpireTime(Long time) {
		// The time is in seconds, and the result is false when the deque key does not exist.
		return deque.expire(time, TimeUnit.SECONDS);
	}

	@Override
	public void lpush(V value) {
		deque.addFirst(value);
	}

	@Override
	public V removeLast() {
		// 队列为空时返回null，不抛出异常
		return deque.pollLast();
	}

	@Override
	public V rpoplpush(String strDestKey) {
		return deque.pollLastAndOfferFirstTo(strDestKey);
	}
}
