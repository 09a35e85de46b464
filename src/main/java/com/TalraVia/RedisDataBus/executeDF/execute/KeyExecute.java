/*
 * Runs key-level Redis commands for one client through the RKeys object fetched at construction.
 * These commands delete keys by name or by pattern, set or read a time to live, and list keys
 * matching a pattern. Each method follows the same order: check input, run the command, log the
 * Redis time at WARN, publish an event on the log channel, then log the publish time at DEBUG. The
 * event reports failure only when del removes nothing or expire finds no key. An empty findKeys
 * result publishes nothing.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Common.SConstant;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_Key;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RKeys;

/**
 * 关键字的具体执行对象：删除、有效期与按模式查找
 */
public class KeyExecute extends DataCheck implements KeyManager {

	private RMessagePublish publish;

	private RKeys keys;

	private String clientId;

	/**
	 * A failed connection lookup stops construction with RedissonDBException.
	 */
	public KeyExecute(ClientInfo clientInfo) throws RedissonDBException {
		this.clientId = clientInfo.getStrClientHostname();
		this.keys = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient()
				.getRedissonClient().getKeys();
		this.publish = new RedissonMessagePublish(this.clientId);
	}

	@Override
	public void del(String... strKeys) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		for (String strKey : strKeys) {
			checkKey(strKey);
		}

		// The result counts the given keys that existed and were removed; for example,
		// del("a","b") with only "a" present gives 1.
		long objectExec = keys.delete(strKeys);

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Key.KEY_DEL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(toString(strKeys)).append("]；删除个数：").append(objectExec).toString();
		// Frame 1 of a new exception's trace is the caller of del, so the log names the calling
		// code.
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// Any removal counts as success, so the partial delete above is still reported as success;
		// only 0 reports failure.
		String strState = objectExec > 0 ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Key.KEY_DEL.toString(), toString(strKeys), strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	@Override
	public ResultObject<String, Long> delPattern(String pattern) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(pattern);

		// The pattern uses Redis glob syntax, for example user:*, and the count is how many
		// matching keys were removed.
		long objectExec = keys.deleteByPattern(pattern);

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Key.KEY_BATCH_DEL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(pattern).append("]；删除个数：").append(objectExec).toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 未匹配到关键字时删除个数为0，仍返回结果值
		ResultObject<String, Long> resultObject = new ResultObject<String, Long>();
		resultObject.setStrKey(pattern);
		resultObject.setValue(objectExec);

		// State is always success here, even when the count is 0.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Key.KEY_BATCH_DEL.toString(), pattern, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	@Override
	public void expire(String strKey, long time) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(strKey);

		// 有效期小于等于0时使用默认有效期
		Long alive_time = 0L;
		// Example: expire(k, 30) sets 30 seconds, while expire(k, 0) or expire(k, -5) falls back
		// to SConstant.EXPIRE_TIME.
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		// Setting a time on a key replaces any earlier time it had.
		boolean objectExec = keys.expire(strKey, alive_time, TimeUnit.SECONDS);

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Key.KEY_EXPIRE.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；有效期：").append(alive_time).append(" 秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 关键字不存在时设置失败
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Key.KEY_EXPIRE.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	@Override
	public ResultObject<String, Long> ttl(String strKey) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(strKey);

		// 毫秒剩余时间按Redis的TTL规则取整为秒，-2（不存在）与-1（无有效期）原样返回
		long objectExec = keys.remainTimeToLive(strKey);
		// Example: 1499 ms gives (1499+500)/1000 = 1, and 1500 ms gives 2. Anything from 1 to 499
		// ms gives 0, so a result of 0 means less than half a second remains.
		if (objectExec > 0) {
			objectExec = (objectExec + 500) / 1000;
		}

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Key.KEY_TTL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；剩余有效期：").append(objectExec).toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// The value can be -2, -1, 0 or a positive number of seconds, and the event reports
		// success in every case.
		ResultObject<String, Long> resultObject = new ResultObject<String, Long>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Key.KEY_TTL.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	@Override
	public List<ResultObject<String, String>> findKeys(String pattern) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		/* 检验输入数据是否合法 */
		checkKey(pattern);

		// Created before the lookup so the empty-result branch can return it unchanged; callers
		// always get a list, never null.
		List<ResultObject<String, String>> listRes = new ArrayList<ResultObject<String, String>>();
		Collection<String> objectExec = keys.findKeysByPattern(pattern);

		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_Key.KEY_KEYS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(pattern).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 未匹配到关键字时返回空列表，不发送事件
		if (objectExec == null || objectExec.isEmpty()) {
			log = new StringBuilder().append("操作对象：[").append(pattern).append("]的查询结果为空").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return listRes;
		}

		// 结果的关键字为查询模式，结果值为匹配到的关键字名称
		for (String strKey : objectExec) {
			ResultObject<String, String> resultObject = new ResultObject<String, String>();
			resultObject.setStrKey(pattern);
			resultObject.setValue(strKey);
			listRes.add(resultObject);
		}

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Key.KEY_KEYS.toString(), pattern, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		return listRes;
	}
}
