package com.TalraVia.RedisDataBus.Enum;

/**
 * 原子计数器操作码，toString 去掉 ATOMICLONG_ 前缀
 */
public enum OpertaionCodeDF_AtomicLong {
	// 计数器自增1
	@SuppressWarnings("serial")
	ATOMICLONG_INCR{
		@Override
		public String toString() {
			return "INCR";
		}
	}
}
