/*
 * Increments a Redis atomic counter for a client. incr checks the key, increments through the
 * Redisson client fetched at construction, and logs the Redis time at WARN. It then publishes a
 * success event on the log channel and logs the publish time at DEBUG. The new counter value is
 * returned in a ResultObject keyed by the counter name.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_AtomicLong;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;

import org.redisson.api.RedissonClient;

/**
 * 原子计数器的具体执行对象
 */
public class AtomicLongExecute extends DataCheck implements AtomicLongManager {

	private RMessagePublish publish;

	private RedissonClient client;

	private String clientId;

	/**
	 * A failed connection lookup stops construction with RedissonDBException. The client's host
	 * name is what gets passed to the publisher.
	 */
	public AtomicLongExecute(ClientInfo clientInfo) throws RedissonDBException {
		this.clientId = clientInfo.getStrClientHostname();
		this.client = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient()
				.getRedissonClient();
		this.publish = new RedissonMessagePublish(this.clientId);
	}

	/**
	 * 关键字不存在时从0开始自增，首次调用返回1
	 */
	@Override
	public ResultObject<String, Long> incr(String strKey) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(strKey);

		// Runs as a single atomic Redis increment, so concurrent callers on the same key each get
		// a distinct value.
		long objectExec = client.getAtomicLong(strKey).incrementAndGet();

		long time_mid = System.currentTimeMillis();
		// The measured time also covers checkKey, since time_start is taken before it.
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_AtomicLong.ATOMICLONG_INCR.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Long> resultObject = new ResultObject<String, Long>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// The event always reports success, because a Redis failure would already have left the
		// method by exception.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_AtomicLong.ATOMICLONG_INCR.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}
}
