package com.TalraVia.RedisDataBus.Enum;

/**
 * 事件发布通道
 */
public enum MessageChannel {
	// 操作日志通道
	LOGCHANNEL
}
