/*
 * Maps Redis-style deque commands onto a Redisson async deque: lpush adds at the head, rpop polls
 * the tail, and rpoplpush moves the tail element onto the head of the deque named by strDestKey.
 * Every future is passed through back from the parent, which was built with the given wait flag.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RDequeAsyncMethod;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RDequeAsync;
import org.redisson.api.RFuture;

/**
 * 双端队列对象的异步方法
 */
public class DequeAsyncMethod<V> extends AsyncObjectMethod implements RDequeAsyncMethod<V> {

	private RDequeAsync<V> deque;

	public DequeAsyncMethod(RDequeAsync<V> deque, boolean bWait) {
		super(bWait);
		this.deque = deque;
	}

	@Override
	public RFuture<Boolean> deleteRObjectAsync() {
		return back(deque.deleteAsync());
	}

	@Override
	public RFuture<Boolean> setExpireTimeAsync(Long time) {
		return back(deque.expireAsync(time, TimeUnit.SECONDS));
	}

	@Override
	public RFuture<Void> lpushAsync(V value) {
		return back(deque.addFirstAsync(value));
	}

	@Override
	public RFuture<V> rpopAsync() {
		return back(deque.pollLastAsync());
	}

	@Override
	public RFuture<V> rpoplpushAsync(String strDestKey) {
		return back(deque.pollLastAndOfferFirstToAsync(strDestKey));
	}
}
