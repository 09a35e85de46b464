package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * 事件发布接口：生成事件内容并发布到指定通道
 */
public interface RMessagePublish {

	/**
	 * 生成一行事件内容：客户端、时间、操作码、执行对象与执行状态
	 */
	String setMessage(String code, String key, String state);

	/**
	 * 将事件内容发布到通道对应的Redis主题
	 */
	void pubMessage(String message, MessageChannel channel) throws RedissonDBException;
}
