/*
 * Read-write lock operation codes printed without the LOCK_ prefix, for example LOCK_UNREADLOCK as
 * UNREADLOCK; name() and valueOf still use the prefixed constant name.
 */
package com.TalraVia.RedisDataBus.Enum;

/**
 * 分布式读写锁操作码，toString 去掉 LOCK_ 前缀
 */
public enum OpertaionCodeDF_Lock {
	// 获取写锁
	@SuppressWarnings("serial")
	LOCK_WRITELOCK{
		@Override
		public String toString() {
			return "WRITELOCK";
		}
	},
	// 获取读锁
	@SuppressWarnings("serial")
	LOCK_READLOCK{
		@Override
		public String toString() {
			return "READLOCK";
		}
	},
	// 释放写锁
	@SuppressWarnings("serial")
	LOCK_UNWRITELOCK{
		@Override
		public String toString() {
			return "UNWRITELOCK";
		}
	},
	// 释放读锁
	@SuppressWarnings("serial")
	LOCK_UNREADLOCK{
		@Override
		public String toString() {
			return "UNREADLOCK";
		}
	}
}
