/*
 * Wraps a Redisson blocking deque for tail reads. Sync methods block and turn interruption into a
 * logged RedissonDBException, while async methods wait through back() and hand over a completed
 * future.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RBlockingDequeMethod;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

import io.netty.handler.logging.LogLevel;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RBlockingDeque;
import org.redisson.api.RFuture;

/**
 * 阻塞双端队列对象的方法，等待被中断时抛出RedissonDBException
 */
public class BlockingDequeMethod<V> extends AsyncObjectMethod implements RBlockingDequeMethod<V> {

	private RBlockingDeque<V> deque;

	public BlockingDequeMethod(RBlockingDeque<V> deque) {
		// true makes every async call here wait until its operation has finished before returning.
		super(true);
		this.deque = deque;
	}

	@Override
	public V brpop() throws RedissonDBException {
		try {
			return deque.takeLast();
		} catch (InterruptedException ex) {
			// Logs the second frame of the exception's stack at ERROR level before wrapping the
			// exception.
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}
	}

	@Override
	public RFuture<V> brpopAsync() {
		return back(deque.takeLastAsync());
	}

	@Override
	public V pollLast(long time) throws RedissonDBException {
		try {
			// Follows the BlockingDeque contract: returns null if no element arrives within time
			// seconds.
			return deque.pollLast(time, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}
	}

	@Override
	public RFuture<V> pollLastAsync(long time) {
		return back(deque.pollLastAsync(time, TimeUnit.SECONDS));
	}
}
