package com.TalraVia.RedisDataBus.Common;

/**
 * 系统常量
 */
public class SConstant {

	/** 默认有效期（秒） */
	public static final long EXPIRE_TIME = 3600L;
}
