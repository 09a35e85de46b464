/*
 * Wraps a Redisson blocking queue. The sync methods take from the head, or move the tail to the
 * head of the queue named strDestKey, either waiting indefinitely or up to time seconds.
 * Interruption is logged and rethrown as RedissonDBException. The async variants pass through
 * back() with waiting enabled, so they return a completed future.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RBlockingQueueMethod;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

import io.netty.handler.logging.LogLevel;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RBlockingQueue;
import org.redisson.api.RFuture;

/**
 * 阻塞队列对象的方法，等待被中断时抛出RedissonDBException
 */
public class BlockingQueueMethod<V> extends AsyncObjectMethod implements RBlockingQueueMethod<V> {

	private RBlockingQueue<V> queue;

	public BlockingQueueMethod(RBlockingQueue<V> queue) {
		// Waiting is always on, so the async methods return only after the server has answered.
		super(true);
		this.queue = queue;
	}

	@Override
	public V blpop() throws RedissonDBException {
		try {
			// take blocks until the head element is available.
			return queue.take();
		} catch (InterruptedException ex) {
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}
	}

	@Override
	public RFuture<V> blpopAsync() {
		return back(queue.takeAsync());
	}

	@Override
	public V brpoplpush(String strDestKey) throws RedissonDBException {
		try {
			// Takes from this queue's tail and puts the element at the head of the queue named
			// strDestKey, waiting until an element exists.
			return queue.takeLastAndOfferFirstTo(strDestKey);
		} catch (InterruptedException ex) {
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}
	}

	@Override
	public RFuture<V> brpoplpushAsync(String strDestKey) {
		return back(queue.takeLastAndOfferFirstToAsync(strDestKey));
	}

	@Override
	public V poll(long time) throws RedissonDBException {
		try {
			// A timeout yields null rather than an exception.
			return queue.poll(time, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}
	}

	@Override
	public RFuture<V> pollAsync(long time) {
		return back(queue.pollAsync(time, TimeUnit.SECONDS));
	}

	@Override
	public V brpoplpush(String strDestKey, long time) throws RedissonDBException {
		try {
			// Same move as the untimed version, but returns null after time seconds if this queue
			// stays empty.
			return queue.pollLastAndOfferFirstTo(strDestKey, time, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}
	}

	@Override
	public RFuture<V> brpoplpushAsync(String strDestKey, long time) {
		return back(queue.pollLastAndOfferFirstToAsync(strDestKey, time, TimeUnit.SECONDS));
	}
}
