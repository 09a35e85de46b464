/*
 * Takes and releases a named Redisson read-write lock for one client. Each public method fetches
 * the lock anew through getLock, which checks the name first, then hands the lock to tryLock or
 * unLock. Those two log the Redis time, publish an event on the log channel and log the publish
 * time. Readers of the same name can hold the lock together, while a writer needs it alone. Both
 * kinds are owned by the thread that took them, so unlocking must run on that thread.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Manager.RDistributedRWLockManager;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_Lock;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;

import java.util.concurrent.TimeUnit;

import org.redisson.api.RLock;
import org.redisson.api.RReadWriteLock;

/**
 * 分布式读写锁的具体执行对象，一个实例对应一个锁名称；时间单位为秒
 */
public class RDistributedRWLockExecute extends DataCheck implements RDistributedRWLockManager {

	private RMessagePublish publish;

	private String strLockName;

	private String clientId;

	/**
	 * 构造时不连接Redis，各方法执行时再取锁对象，因此构造不抛出异常
	 */
	public RDistributedRWLockExecute(ClientInfo clientInfo, String strLockName) {
		this.clientId = clientInfo.getStrClientHostname();
		this.strLockName = strLockName;
		this.publish = new RedissonMessagePublish(this.clientId);
	}

	/**
	 * 取读锁或写锁对象
	 */
	private RLock getLock(boolean bWrite) throws RedissonDBException {
		// A null or empty name is reported on the first lock call, not when the object is built.
		checkKey(strLockName);
		RReadWriteLock lock = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient()
				.getRedissonClient().getReadWriteLock(strLockName);
		return bWrite ? lock.writeLock() : lock.readLock();
	}

	@Override
	public boolean tryWriteLock(long wait, long lease) throws RedissonDBException {
		return tryLock(getLock(true), wait, lease, OpertaionCodeDF_Lock.LOCK_WRITELOCK.toString());
	}

	@Override
	public boolean tryReadLock(long wait, long lease) throws RedissonDBException {
		return tryLock(getLock(false), wait, lease, OpertaionCodeDF_Lock.LOCK_READLOCK.toString());
	}

	@Override
	public void unWriteLock() throws RedissonDBException {
		unLock(getLock(true), OpertaionCodeDF_Lock.LOCK_UNWRITELOCK.toString());
	}

	@Override
	public void unReadlock() throws RedissonDBException {
		unLock(getLock(false), OpertaionCodeDF_Lock.LOCK_UNREADLOCK.toString());
	}

	/**
	 * 在wait秒内尝试加锁；lease小于等于0时不设持有时间（Redisson的-1），直到释放为止
	 */
	private boolean tryLock(RLock lock, long wait, long lease, String strCode) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		boolean objectExec;
		try {
			// Returns false, without throwing, when the lock is still unavailable after wait
			// seconds; a wait of 0 tries once. Example: a lease of 10 frees the lock after 10
			// seconds even without unlock.
			objectExec = lock.tryLock(wait, lease > 0 ? lease : -1, TimeUnit.SECONDS);
		} catch (InterruptedException ex) {
			// The interruption is logged and rethrown as RedissonDBException, so callers see it as
			// a data bus error.
			saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
			throw new RedissonDBException(ex);
		}

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(strCode).append("]命令，操作Redis数据库用时：")
				.append(time_mid - time_start).append(" 毫秒").append("；执行对象：[").append(strLockName).append("]")
				.toString();
		// Frame 0 is tryLock and frame 1 is tryWriteLock or tryReadLock, so frame 2 names the code
		// that asked for the lock.
		saveLog(new Exception().getStackTrace()[2], log, LogLevel.WARN);

		// A timed-out attempt is still published, with the failure state.
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(strCode, strLockName, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[2], log, LogLevel.DEBUG);
		return objectExec;
	}

	/**
	 * 当前线程未持有该锁时（如加锁失败后在finally中释放）只记录日志，不抛出异常
	 */
	private void unLock(RLock lock, String strCode) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		// Without this check, unlocking a lock this thread does not own would throw
		// IllegalMonitorStateException, which is not a RedissonDBException. The early return
		// publishes no event.
		if (!lock.isHeldByCurrentThread()) {
			String log = new StringBuilder().append("锁：[").append(strLockName).append("]未被当前线程持有，无需释放").toString();
			saveLog(new Exception().getStackTrace()[2], log, LogLevel.WARN);
			return;
		}
		// Releases one hold; a thread that took the same lock twice must unlock twice before
		// others can take it.
		lock.unlock();

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(strCode).append("]命令，操作Redis数据库用时：")
				.append(time_mid - time_start).append(" 毫秒").append("；执行对象：[").append(strLockName).append("]")
				.toString();
		saveLog(new Exception().getStackTrace()[2], log, LogLevel.WARN);

		String strState = "成功";
		String strMessage = publish.setMessage(strCode, strLockName, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[2], log, LogLevel.DEBUG);
	}
}
