package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * 分布式读写锁操作接口，一个实例对应一个锁名称
 */
public interface RDistributedRWLockManager {

	/**
	 * 尝试获取写锁：wait为等待时间（秒），lease为持有时间（秒），lease<=0表示不自动释放
	 */
	boolean tryWriteLock(long wait, long lease) throws RedissonDBException;

	/**
	 * 尝试获取读锁：wait为等待时间（秒），lease为持有时间（秒），lease<=0表示不自动释放
	 */
	boolean tryReadLock(long wait, long lease) throws RedissonDBException;

	/**
	 * 释放写锁
	 */
	void unWriteLock() throws RedissonDBException;

	/**
	 * 释放读锁
	 */
	void unReadlock() throws RedissonDBException;
}
