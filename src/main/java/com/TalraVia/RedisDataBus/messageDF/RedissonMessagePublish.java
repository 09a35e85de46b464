/*
 * Builds and sends readable operation log lines over Redis publish/subscribe topics through
 * Redisson. setMessage joins the client id given at construction, the current time, an operation
 * code, the target key and a state into one bracketed line. pubMessage sends a line on the topic
 * named by the channel, using a RedissonClient fetched from the shared connection access for the
 * configured connect type.
 */
package com.TalraVia.RedisDataBus.messageDF;

import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Common.DateFormatUtils;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;

import org.redisson.api.RedissonClient;

/**
 * 基于Redisson主题的事件发布
 */
public class RedissonMessagePublish implements RMessagePublish {

	/**
	 * Identifies the publishing client; it is fixed at construction and appears in every line
	 * built by setMessage.
	 */
	private String clientId;

	/**
	 * Stays null until the first pubMessage call, which fills it in.
	 */
	private RedissonClient client;

	public RedissonMessagePublish(String clientId) {
		this.clientId = clientId;
	}

	@Override
	public String setMessage(String code, String key, String state) {
		// Each value sits in its own brackets after its label, so a line can be searched for a
		// client id or key; the time comes from DateFormatUtils at the moment of the call.
		return new StringBuilder("客户端：[").append(clientId).append("]；时间：[").append(DateFormatUtils.getNowTime())
				.append("]；操作：[").append(code).append("]；执行对象：[").append(key).append("]；状态：[").append(state)
				.append("]").toString();
	}

	@Override
	public void pubMessage(String message, MessageChannel channel) throws RedissonDBException {
		// 首次发布时取得连接，此后沿用
		if (client == null) {
			client = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient().getRedissonClient();
		}
		// The topic name is the channel enum's toString, so subscribers must listen on that exact
		// name.
		client.getTopic(channel.toString()).publish(message);
	}
}
