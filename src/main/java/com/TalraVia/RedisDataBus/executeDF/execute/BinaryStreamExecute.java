/*
 * Stores and fetches whole byte arrays under a Redis key for one client, through the Redisson
 * client fetched at construction. write and read follow the same order: check input, call Redis,
 * log the Redis time at WARN, publish an event on the log channel, then log the publish time at
 * DEBUG. A missing key on read ends early, before any event is published.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Manager.BinaryStreamManager;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_Bucket;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.EmptyObject;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;

import org.redisson.api.RedissonClient;

/**
 * 二进制流的具体执行对象：按关键字整体写入与读取字节数据
 */
public class BinaryStreamExecute extends DataCheck implements BinaryStreamManager {

	private RMessagePublish publish;

	private RedissonClient client;

	private String clientId;

	/**
	 * A failed connection lookup stops construction with RedissonDBException.
	 */
	public BinaryStreamExecute(ClientInfo clientInfo) throws RedissonDBException {
		this.clientId = clientInfo.getStrClientHostname();
		this.client = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient()
				.getRedissonClient();
		this.publish = new RedissonMessagePublish(this.clientId);
	}

	@Override
	public void write(String strKey, byte[] value) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(strKey);
		// A byte array is not a String, Collection or Map, so checkValue rejects only null. A
		// zero-length array passes and is stored.
		checkValue(value);

		// set replaces the whole stored content with the given bytes.
		client.getBinaryStream(strKey).set(value);

		long time_mid = System.currentTimeMillis();
		// The log and event use the bucket set code, so on the log channel this write appears
		// under the same code as a bucket set.
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Bucket.BUCKET_SET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；长度：").append(value.length).append("字节").toString();
		// Frame 1 of a new exception's trace is the caller of write, so the log is attributed to
		// the calling code rather than this class.
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_SET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	@Override
	public ResultObject<String, byte[]> read(String strKey) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(strKey);

		// The whole stored array is loaded into memory in one call.
		byte[] objectExec = client.getBinaryStream(strKey).get();

		long time_mid = System.currentTimeMillis();
		// read is tagged with the bucket get code in the same way.
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Bucket.BUCKET_GET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 关键字不存在时返回EmptyObject，不发送事件
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]的查询结果为空").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, byte[]>();
		}

		ResultObject<String, byte[]> resultObject = new ResultObject<String, byte[]>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// Reached only when data was found, so the event always reports success.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_GET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		// The returned value is the array Redisson produced, keyed by the requested key.
		return resultObject;
	}
}
