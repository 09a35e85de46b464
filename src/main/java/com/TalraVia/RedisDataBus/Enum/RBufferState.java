package com.TalraVia.RedisDataBus.Enum;

/**
 * 数据空间状态
 */
public enum RBufferState {
	// 未定义
	RBufferState_undefine,
	// 已创建
	RBufferState_created,
	// 定义完成，可加载
	RBufferState_ready,
	// 正在删除
	RBufferState_deleted
}
