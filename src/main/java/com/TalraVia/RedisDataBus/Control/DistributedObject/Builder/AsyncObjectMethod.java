/*
 * Base for the method wrappers, choosing through one flag whether a Redisson future is returned
 * pending or only after it has completed.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;

import org.redisson.api.RFuture;
import org.redisson.misc.RedissonPromise;

/**
 * 分布式对象方法基类：批量中的对象直接交回future，在批量执行时才完成；
 * 单个对象等待操作完成，交回已完成的future，调用方加上监听器即可读取结果
 */
public class AsyncObjectMethod extends DistributeObjectsLog {

	/**
	 * Set once at construction and never changed. BatchMethod passes false, and the blocking queue
	 * and deque wrappers pass true.
	 */
	private boolean bWait;

	public AsyncObjectMethod(boolean bWait) {
		this.bWait = bWait;
	}

	protected <T> RFuture<T> back(RFuture<T> future) {
		if (!bWait) {
			return future;
		}
		// 新建的future在本线程内完成，之后加上的监听器也在本线程内立即执行
		future.awaitUninterruptibly();
		if (future.isSuccess()) {
			// The result is copied into a new already-completed future, so a caller gets the same
			// kind of object whether the call succeeded or failed.
			return RedissonPromise.newSucceededFuture(future.getNow());
		}
		return RedissonPromise.newFailedFuture(future.cause());
	}
}
