/*
 * Implements read and write commands on a Redis map behind MapManager. Each command comes in a
 * blocking form and an Async form, and all of them share the builder, publisher and client id set
 * once in the constructor. Results come back wrapped: a ResultObject keyed either by strKey or by
 * the field key, or an EmptyObject when the store returns null (for hmget, a list holding one).
 * That null path returns before any message is published. Whole-map writes replace the map by
 * deleting it first, and the variants taking a time also set an expiry, falling back to
 * SConstant.EXPIRE_TIME when time is not positive. The Async forms take the RFuture from
 * RMapMethod, attach a listener that records the value or logs and rethrows a failure, then
 * require future.isSuccess before they log and publish.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Control.RObjectBuilder;
import com.TalraVia.RedisDataBus.Api.Listener.MyFutureListener;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Method.RMapMethod;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Common.SConstant;
import com.TalraVia.RedisDataBus.Control.ObjectBuilder;
import com.TalraVia.RedisDataBus.Enum.DistributedObjcetType;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_Map;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.EmptyObject;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.redisson.api.RFuture;

/**
 * Operations on a Redis map addressed by strKey. Each call builds a fresh RMapMethod through the
 * builder and runs one operation. It then writes a timing log, publishes a state message on
 * LOGCHANNEL, and writes a second log with the publish time. Only the hmset and hmsetAsync forms
 * call checkKey; all other methods, hset and hdel included, pass strKey to the builder unchecked.
 */
public class MapExecute<K, V> extends DataCheck implements MapManager<K, V> {
	/**
	 * Publisher created once per instance from the client hostname. Every method formats its state
	 * message with setMessage and sends it with pubMessage on LOGCHANNEL, but only after the Redis
	 * operation and its WARN log have run.
	 */
	private RMessagePublish publish;

	/**
	 * Obtained in the constructor and asked by every method for a new RMapMethod bound to strKey.
	 * Its result is cast to RMapMethod<K, V>; the cast is unchecked because of erasure, so a
	 * mismatch of K or V would only surface where the values are used.
	 */
	private RObjectBuilder builder;
	/**
	 * Hostname from ClientInfo; its only use here is to build the publisher.
	 */
	private String clientId;

	/**
	 * The hostname is read first because the publisher is constructed with it. The constructor
	 * declares RedissonDBException, so if any step throws, no instance is produced.
	 */
	public MapExecute(ClientInfo clientInfo) throws RedissonDBException {
		this.clientId = clientInfo.getStrClientHostname();
		this.builder = ObjectBuilder.getObjectBuilder();
		this.publish = new RedissonMessagePublish(this.clientId);
	}

	/**
	 * Replaces the whole map at strKey with pair. Key and value checks come first, so invalid
	 * input throws before anything is deleted. The published state is fixed at 成功 because
	 * method.hmset returns nothing here, so a failure can reach the caller only as an exception
	 * thrown before the publish.
	 */
	@Override
	public void hmset(final String strKey, final Map<K, V> pair) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();

		// 进行key的检查
		checkKey(strKey);
		// 对Value进行检查
		checkValue(pair);

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// 先删除原有对象再重新写入
		method.deleteRObject();

		// Runs after deleteRObject, so fields not in pair do not carry over from the earlier map.
		// For example, an old map {a=1, b=2} written with pair {b=3} ends as {b=3}, not {a=1,
		// b=3}.
		method.hmset(pair);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		// Index 0 of a fresh exception's stack trace is this method and index 1 is its caller, so
		// the log entry points at whoever called hmset. The same idiom is used for every saveLog
		// in this class.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成消息
		String strState = "成功";
		// The message carries the operation code, strKey and the state. It is built after the WARN
		// log, so its formatting time falls into the second interval, not the database interval.
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		// time_end minus time_mid measures message building plus publishing. For example, time_mid
		// 1000 and time_end 1012 logs 12 毫秒 in the DEBUG entry.
		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return;
	}

	// 修改Map对象
	@Override
	public ResultObject<String, Boolean> hmset(final String strKey, final K mKey, final V mValue)
			throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();

		// 进行key的检查
		checkKey(strKey);

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// Writes one field without deleting the map, so the other fields remain. The boolean that
		// method.hmset returns becomes both the result value and the published state.
		boolean objectExec = method.hmset(mKey, mValue);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").append("；Map的Key:Value：{").append(mKey).append("-------").append(mValue)
				.append("}").toString();
		// The WARN entry includes mKey and mValue via their toString, so large or sensitive values
		// appear in full in the log.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		// The result is keyed by strKey, whereas hget, hset and hexists key their results by mKey.
		resultObject.setValue(objectExec);

		// 生成消息
		String strState = objectExec ? "成功" : "失败";
		// The state follows the returned boolean: true publishes 成功 and false publishes 失败. Both
		// cases are published and both return a ResultObject.
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		// A ResultObject is returned even when the write reported false; callers must read its
		// value to learn the outcome.
		return resultObject;
	}

	/**
	 * Same delete-then-write replace as the two-argument form, followed by an expiry on the new
	 * map. The key and value checks precede the expiry choice, so invalid input throws without
	 * touching Redis.
	 */
	@Override
	public void hmset(final String strKey, final long time, final Map<K, V> pair) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 进行key的检查
		checkKey(strKey);
		// 对Value进行检查
		checkValue(pair);

		// A positive time is used as given; zero or negative falls back to SConstant.EXPIRE_TIME.
		// For example, time 30 gives 30, while time 0 or -1 gives the default.
		Long alive_time = 0L;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// 首先对此数据结构进行删除操作
		method.deleteRObject();
		// The expiry is applied only after the write, so it lands on the map just written rather
		// than on the object removed by deleteRObject.
		method.hmset(pair);
		// Receives alive_time as chosen above, never a raw time that is zero or below. It is
		// called on the map object with no field argument.
		method.setExpireTime(alive_time);

		// time_mid is taken after the expiry call, so the logged database time covers delete,
		// write and expiry together.
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成消息
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);

	}

	/**
	 * Writes one field and then sets the expiry on the map object, with no delete. Existing fields
	 * keep their values, but every call resets the expiry the map carries.
	 */
	@Override
	public ResultObject<String, Boolean> hmset(final String strKey, final long time, final K mKey, final V mValue)
			throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 进行key的检查
		checkKey(strKey);

		// Same rule as the whole-map form: time 45 stays 45, and any time at or below zero selects
		// SConstant.EXPIRE_TIME.
		Long alive_time = 0L;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// The write's boolean is captured before the expiry call, and the expiry is applied
		// whether the write returned true or false.
		boolean objectExec = method.hmset(mKey, mValue);
		method.setExpireTime(alive_time);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").append("；Map的Key:Value：{").append(mKey).append("-------").append(mValue)
				.append("}").toString();
		// The WARN entry records mKey and mValue but not alive_time, so the expiry used is not
		// visible in the log.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// Only the write's boolean decides the state; the expiry call contributes nothing to it.
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Reads every entry of the map as a set of Map.Entry. A null set becomes an EmptyObject and
	 * ends the call before any message is published.
	 */
	@Override
	public ResultObject<String, Set<Map.Entry<K, V>>> hgetall(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hgetall()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// The returned set goes into the result as-is; the call builds no new collection around
		// it.
		Set<Map.Entry<K, V>> objectExec = method.hgetall();

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HGETALL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		// The WARN timing log is written before the null test, so it appears for missing maps as
		// well as present ones.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// Only null counts as missing. An empty set is returned in a normal ResultObject and
		// published as 成功.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]不存在").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			// This early return skips both the LOGCHANNEL message and the DEBUG publish-time log.
			return new EmptyObject<String, Set<Map.Entry<K, V>>>();
		}
		// 生成结果值对象
		ResultObject<String, Set<Map.Entry<K, V>>> resultObject = new ResultObject<String, Set<Map.Entry<K, V>>>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// The state is fixed at 成功 once the set is non-null, whatever its size.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HGETALL.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Fetches the requested fields and turns each returned entry into its own ResultObject keyed
	 * by the field name, collected in a CopyOnWriteArrayList.
	 */
	@Override
	public List<ResultObject<K, V>> hmget(final String strKey, final Set<K> setKeys) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();

		// 创建结果值对象集合类型变量
		List<ResultObject<K, V>> listRes = new CopyOnWriteArrayList<ResultObject<K, V>>();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmget()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// The returned map, not setKeys, drives the output: the loop walks its entries, so the
		// list length equals the number of entries returned.
		Map<K, V> objectExec = method.hmget(setKeys);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMGET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		// As in the other reads, the timing is logged before the result is inspected.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// A null map yields a list holding a single EmptyObject, not an empty list, and no message
		// is published.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]指定成员不存在").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			listRes.add(new EmptyObject<K, V>());
			return listRes;
		}
		// The results follow the iteration order of the returned map's entry set, which need not
		// match the order of setKeys.
		Iterator<Map.Entry<K, V>> iter = objectExec.entrySet().iterator();
		while (iter.hasNext()) {
			// 生成结果值对象
			ResultObject<K, V> resultObject = new ResultObject<K, V>();
			Map.Entry<K, V> entry = iter.next();

			// An entry with a null value still takes a slot, but as an EmptyObject, so its field
			// name is not carried. For example, entries {a=1, b=null} give [ResultObject(a,1),
			// EmptyObject].
			if (entry.getValue() == null) {
				listRes.add(new EmptyObject<K, V>());
				continue;
			}

			resultObject.setStrKey(entry.getKey());
			resultObject.setValue(entry.getValue());

			// The list is appended to in loop order; a CopyOnWriteArrayList copies its backing
			// array on each add.
			listRes.add(resultObject);
		}

		// Published as 成功 even when some or all slots are EmptyObject.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMGET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return listRes;
	}

	/**
	 * Reads one field. The result is keyed by mKey and carries the field's value.
	 */
	@Override
	public ResultObject<K, V> hget(final String strKey, final K mKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hget()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// A null return is the only case treated as missing; any other value, including an empty
		// one, is returned.
		V objectExec = method.hget(mKey);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HGET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").append("；Map的Key：{").append(mKey).append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// A null value is logged as the member not existing and returns an EmptyObject without
		// publishing.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]指定成员：{").append(mKey).append("}不存在")
					.toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<K, V>();
		}
		// 生成结果值对象
		ResultObject<K, V> resultObject = new ResultObject<K, V>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(mKey);
		resultObject.setValue(objectExec);

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HGET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Writes one field and reports on the value that method.hset returns rather than on mValue.
	 */
	@Override
	public ResultObject<K, V> hset(final String strKey, final K mKey, final V mValue) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// The write has been sent by the time this returns, so any later early exit still leaves
		// the field written.
		V objectExec = method.hset(mKey, mValue);
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]，").append("Map的Key:Value：{").append(mKey).append("-------").append(mValue)
				.append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// When method.hset returns null, the call logs the member as absent and returns an
		// EmptyObject with no LOGCHANNEL message, even though the write has already run.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]指定成员：{").append(mKey).append("}不存在")
					.toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<K, V>();
		}

		// 生成结果值对象
		ResultObject<K, V> resultObject = new ResultObject<K, V>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(mKey);
		// The result holds the returned value, which is not necessarily equal to mValue.
		resultObject.setValue(objectExec);

		// Reached only with a non-null returned value, so the state is always 成功 here.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Deletes the given fields and reports the count from method.hdel in a result keyed by strKey.
	 */
	@Override
	public ResultObject<String, Long> hdel(final String strKey, final K... mKeys) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hdel()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// mKeys arrives as a varargs array. The log prints it with Arrays.toString, so fields x
		// and y appear as [x, y], and no fields appear as [].
		Long objectExec = method.hdel(mKeys);
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HDEL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；Map的Key：{").append(Arrays.toString(mKeys)).append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Long> resultObject = new ResultObject<String, Long>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		// Any positive count gives 成功 and zero gives 失败. For example, a count of 2 publishes 成功,
		// while a count of 0 publishes 失败 but still returns a ResultObject.
		String strState = objectExec > 0 ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HDEL.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Tests one field. The boolean goes into a result keyed by mKey and also picks the state, so a
	 * missing field is published as 失败.
	 */
	@Override
	public ResultObject<K, Boolean> hexists(final String strKey, final K mKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hexists()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// Unlike the reads that return collections, there is no EmptyObject path here; the answer
		// is always wrapped in a ResultObject.
		Boolean objectExec = method.hexists(mKey);
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();
		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HEXISTS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；Map的Key：{").append(mKey).append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
		// 生成结果值对象
		ResultObject<K, Boolean> resultObject = new ResultObject<K, Boolean>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(mKey);
		resultObject.setValue(objectExec);
		// true gives 成功 and false gives 失败; the message carries strKey, not mKey.
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HEXISTS.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Returns the field count from method.hlen in a result keyed by strKey.
	 */
	@Override
	public ResultObject<String, Integer> hlen(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hlen()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// There is no null test here, unlike hkeys and hVals; the count is passed straight into
		// the result.
		Integer objectExec = method.hlen();
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HLEN.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Integer> resultObject = new ResultObject<String, Integer>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		// The state is fixed at 成功, so a count of zero is published the same way as any other
		// count.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HLEN.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Returns the field names. A null set ends the call with an EmptyObject and no message, while
	 * an empty set is returned and published normally.
	 */
	@Override
	public ResultObject<String, Set<K>> hkeys(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hkeys()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		Set<K> objectExec = method.hkeys();
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HKEYS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// Null is the only value treated as an empty record; the log wording for that case differs
		// from hgetall's.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]为空记录").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, Set<K>>();
		}
		// 生成结果值对象
		ResultObject<String, Set<K>> resultObject = new ResultObject<String, Set<K>>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HKEYS.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Asynchronous form of the whole-map replace. The checks and the delete run before the write
	 * is issued, and the write's future decides whether the call goes on.
	 */
	@Override
	public void hmsetAsync(final String strKey, final Map<K, V> pair) throws RedissonDBException {

		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 进行key的检查
		checkKey(strKey);
		// 对Value进行检查
		checkValue(pair);
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// The non-async delete is used here, as in the synchronous replace, before the write
		// future is created.
		method.deleteRObject();
		// The future yields Void, so this form returns nothing and publishes a fixed state.
		RFuture<Void> future = method.hmsetAsync(pair);

		// On failure the listener logs the cause at ERROR and throws a RedissonDBException. Netty's
		// listener notification swallows that throw, so the failure is raised again below in the
		// thread that called hmsetAsync.
		FutureListener<Void> listener = new FutureListener<Void>() {
			// On success it only writes a DEBUG entry; it keeps no result because the write
			// produces none.
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				if (!future.isSuccess()) {
					Throwable casue = future.cause();
					// Uses index 1 of the cause's own stack trace, so the ERROR entry points into
					// the failed operation's trace rather than at this listener.
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
				String log = "异步获取结果成功";
				// Here index 1 is the frame that invoked operationComplete, that is, the future's
				// notification code, not the caller of hmsetAsync.
				saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
			}
		};
		// The listener is attached and then detached again. After removeListener, a completion
		// does not invoke it.
		future.addListener(listener);
		future.removeListener(listener);
		// In Netty, isSuccess is true only for a future that completed without failure, so the
		// code past this test runs only after a successful write. Otherwise the future's cause is
		// wrapped in a RedissonDBException.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		// The future comes back completed, so the logged duration includes the write.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成消息
		String strState = "成功";
		// 成功 is reached only when the future succeeded.
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return;
	}

	/**
	 * Asynchronous single-field write with the key check and no delete. As in the blocking form,
	 * the result is keyed by strKey.
	 */
	@Override
	public ResultObject<String, Boolean> hmsetAsync(final String strKey, final K mKey, final V mValue)
			throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 进行key的检查
		checkKey(strKey);

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// The future carries the same boolean that the blocking hmset returns.
		RFuture<Boolean> future = method.hmsetAsync(mKey, mValue);

		// The listener stores future.getNow() in its own result field on success, and on failure
		// logs at ERROR and throws RedissonDBException. getResult hands back that field.
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					// Inside operationComplete the future is complete, so getNow returns its value
					// rather than waiting.
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Boolean getResult() {
				return result;
			}
		};
		future.addListener(listener);
		// objectExec comes from the listener's field, which operationComplete fills on success.
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		// Past this test the write is known to have succeeded; only its boolean can still be
		// false.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").append("；Map的Key:Value：{").append(mKey).append("-------").append(mValue)
				.append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// The state follows objectExec: true gives 成功 and false gives 失败.
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Asynchronous whole-map replace with expiry. Here the delete is asynchronous too. Each
	 * request has completed before the next is issued, in the order delete, write, expire.
	 */
	@Override
	public void hmsetAsync(final String strKey, final long time, final Map<K, V> pair) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 进行key的检查
		checkKey(strKey);
		// 对Value进行检查
		checkValue(pair);

		// A positive time is kept as given; otherwise SConstant.EXPIRE_TIME is used. For example,
		// time 120 stays 120, while time -10 becomes the default.
		Long alive_time = 0L;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// Unlike the two-argument async form, the delete goes through its async variant, and its
		// returned value is not kept.
		method.deleteRObjectAsync();
		// Only the write's future is held and tested below; its listener mirrors the one in the
		// two-argument async form.
		RFuture<Void> hmsetFuture = method.hmsetAsync(pair);

		FutureListener<Void> listener = new FutureListener<Void>() {
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				if (!future.isSuccess()) {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
				String log = "异步获取结果成功";
				saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
			}
		};
		// Same attach-then-detach pattern: the listener can only fire while it is attached.
		hmsetFuture.addListener(listener);
		hmsetFuture.removeListener(listener);
		// The expiry that follows is issued only once this test passes, so a failed write throws
		// before any expiry is requested.
		if (!hmsetFuture.isSuccess()) throw new RedissonDBException(hmsetFuture.cause());

		// 设置过期时间
		method.setExpireTimeAsync(alive_time);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		// The timing log is written after the expiry call is issued; the value it returns is not
		// kept, so the published state reflects only the write.
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成消息
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return;
	}

	/**
	 * Async single-field write followed by an async expiry on the map object. The write's boolean
	 * is returned in a result keyed by strKey and decides the published state.
	 */
	@Override
	public ResultObject<String, Boolean> hmsetAsync(final String strKey, final long time, final K mKey, final V mValue)
			throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 进行key的检查
		checkKey(strKey);

		// Same expiry choice as the other timed forms: time above zero is used, and anything else
		// becomes SConstant.EXPIRE_TIME.
		Long alive_time = 0L;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<Boolean> future = method.hmsetAsync(mKey, mValue);
		// Identical to the listener in the two-argument async field write; only the enclosing
		// method's follow-up steps differ.
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Boolean getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		// objectExec is read from the listener before the success test, so it is set only from
		// operationComplete's success branch.
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// Reached only after the success test passes, so a failed write leaves the map's earlier
		// expiry untouched.
		method.setExpireTimeAsync(alive_time);

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").append("；Map的Key:Value：{").append(mKey).append("-------").append(mValue)
				.append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// The state depends only on the write's boolean, not on the expiry request.
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * Asynchronous read of all entries. A failed future raises RedissonDBException before any
	 * timing log, and a successful future with null content becomes an EmptyObject.
	 */
	@Override
	public ResultObject<String, Set<Map.Entry<K, V>>> hgetallAsync(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hgetall()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<Set<Map.Entry<K, V>>> future = method.hgetallAsync();
		// Stores the set from getNow on success. A failure is logged at ERROR and rethrown from
		// inside the listener.
		MyFutureListener<Set<Map.Entry<K, V>>> listener = new MyFutureListener<Set<Map.Entry<K, V>>>() {
			private Set<Map.Entry<K, V>> result;

			@Override
			public void operationComplete(Future<Set<Map.Entry<K, V>>> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Set<Map.Entry<K, V>> getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		Set<Map.Entry<K, V>> objectExec = listener.getResult();
		future.removeListener(listener);
		// Beyond this test the read has succeeded, so a null below means no set was returned, not
		// that the read failed.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HGETALL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// As in hgetall, only null is treated as missing; an empty set goes on to be published as
		// 成功.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]不存在").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, Set<Map.Entry<K, V>>>();
		}
		// 生成结果值对象
		ResultObject<String, Set<Map.Entry<K, V>>> resultObject = new ResultObject<String, Set<Map.Entry<K, V>>>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HGETALL.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async counterpart of hmget with the same mapping. A null map gives a one-element list
	 * holding an EmptyObject, and null values become EmptyObject slots.
	 */
	@Override
	public List<ResultObject<K, V>> hmgetAsync(final String strKey, final Set<K> setKeys) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 创建结果值对象集合类型变量
		List<ResultObject<K, V>> listRes = new CopyOnWriteArrayList<ResultObject<K, V>>();

		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hmget()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// The future resolves to a map from field to value, and that map, not setKeys, drives the
		// loop.
		RFuture<Map<K, V>> future = method.hmgetAsync(setKeys);
		MyFutureListener<Map<K, V>> listener = new MyFutureListener<Map<K, V>>() {
			private Map<K, V> result;

			@Override
			public void operationComplete(Future<Map<K, V>> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Map<K, V> getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		Map<K, V> objectExec = listener.getResult();
		future.removeListener(listener);
		// A failure here propagates as RedissonDBException, so the caller never receives a partial
		// list.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HMGET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// The one-element EmptyObject list is returned before any publish, matching the blocking
		// form.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]指定成员不存在").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			listRes.add(new EmptyObject<K, V>());
			return listRes;
		}
		// For example, a returned map {k1=v1} gives one ResultObject keyed k1, while {k1=null}
		// gives one EmptyObject.
		Iterator<Map.Entry<K, V>> iter = objectExec.entrySet().iterator();
		while (iter.hasNext()) {
			// 生成结果值对象
			ResultObject<K, V> resultObject = new ResultObject<K, V>();
			Map.Entry<K, V> entry = iter.next();

			// The continue skips the ResultObject built at the top of this iteration; only the
			// EmptyObject is added for this entry.
			if (entry.getValue() == null) {
				listRes.add(new EmptyObject<K, V>());
				continue;
			}

			resultObject.setStrKey(entry.getKey());
			resultObject.setValue(entry.getValue());

			listRes.add(resultObject);
		}

		// Fixed 成功 once the loop finishes, whatever mix of results it produced.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HMGET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return listRes;
	}

	/**
	 * Async single-field read. The result is keyed by mKey, and a null value returns an
	 * EmptyObject without publishing.
	 */
	@Override
	public ResultObject<K, V> hgetAsync(final String strKey, final K mKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hget()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<V> future = method.hgetAsync(mKey);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		// Past this test the read succeeded; a null objectExec then means the field yielded no
		// value.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HGET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").append("；Map的Key：{").append(mKey).append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// The log wording matches hget, so blocking and async misses look the same in the log.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]指定成员：{").append(mKey).append("}不存在")
					.toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<K, V>();
		}

		// 生成结果值对象
		ResultObject<K, V> resultObject = new ResultObject<K, V>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(mKey);
		resultObject.setValue(objectExec);

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HGET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async field write. As in hset, the value from the future, not mValue, fills the result, and
	 * null leads to an EmptyObject.
	 */
	@Override
	public ResultObject<K, V> hsetAsync(final String strKey, final K mKey, final V mValue) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hset()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// The future's value type is V, the same type that the blocking hset returns.
		RFuture<V> future = method.hsetAsync(mKey, mValue);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]，").append("Map的Key:Value：{").append(mKey).append("-------").append(mValue)
				.append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// On null the write has already completed successfully, yet the call returns an
		// EmptyObject and publishes nothing.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]指定成员：{").append(mKey).append("}不存在")
					.toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<K, V>();
		}

		// 生成结果值对象
		ResultObject<K, V> resultObject = new ResultObject<K, V>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(mKey);
		resultObject.setValue(objectExec);

		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HSET.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async delete of fields. The count from the future fills a result keyed by strKey.
	 */
	@Override
	public ResultObject<String, Long> hdelAsync(final String strKey, final K... mKeys) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hdel()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		// mKeys is passed through unchanged; an empty varargs array is sent as-is.
		RFuture<Long> future = method.hdelAsync(mKeys);
		MyFutureListener<Long> listener = new MyFutureListener<Long>() {
			private Long result;

			@Override
			public void operationComplete(Future<Long> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Long getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		Long objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HDEL.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；Map的Key：{").append(Arrays.toString(mKeys)).append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Long> resultObject = new ResultObject<String, Long>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		// For example, a count of 1 publishes 成功 and a count of 0 publishes 失败; both return a
		// ResultObject.
		String strState = objectExec > 0 ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HDEL.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async field test. The boolean fills a result keyed by mKey and decides the state.
	 */
	@Override
	public ResultObject<K, Boolean> hexistsAsync(final String strKey, final K mKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hexists()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<Boolean> future = method.hexistsAsync(mKey);
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Boolean getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();
		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HEXISTS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]；Map的Key：{").append(mKey).append("}").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
		// 生成结果值对象
		ResultObject<K, Boolean> resultObject = new ResultObject<K, Boolean>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(mKey);
		resultObject.setValue(objectExec);
		// A field reported absent is published as 失败, as in the blocking form.
		String strState = objectExec ? "成功" : "失败";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HEXISTS.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async field count in a result keyed by strKey, with no EmptyObject path.
	 */
	@Override
	public ResultObject<String, Integer> hlenAsync(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hlen()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<Integer> future = method.hlenAsync();
		MyFutureListener<Integer> listener = new MyFutureListener<Integer>() {
			private Integer result;

			@Override
			public void operationComplete(Future<Integer> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Integer getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		Integer objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HLEN.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// 生成结果值对象
		ResultObject<String, Integer> resultObject = new ResultObject<String, Integer>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		// Fixed 成功 once the future succeeded, regardless of the count.
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HLEN.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async field-name read. Null gives an EmptyObject without a message, and an empty set is
	 * returned and published.
	 */
	@Override
	public ResultObject<String, Set<K>> hkeysAsync(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hkeys()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<Set<K>> future = method.hkeysAsync();
		MyFutureListener<Set<K>> listener = new MyFutureListener<Set<K>>() {
			private Set<K> result;

			@Override
			public void operationComplete(Future<Set<K>> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Set<K> getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		Set<K> objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();

		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HKEYS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// This test runs only after a successful future, so it separates a null set from a failed
		// read.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]为空记录").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, Set<K>>();
		}
		// 生成结果值对象
		ResultObject<String, Set<K>> resultObject = new ResultObject<String, Set<K>>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HKEYS.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Async read of all values. The future's Collection is cast to List before the null test and
	 * placed in a result keyed by strKey.
	 */
	@Override
	public ResultObject<String, List<V>> hValsAsync(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hVals()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);
		RFuture<Collection<V>> future = method.hValsAsync();
		MyFutureListener<Collection<V>> listener = new MyFutureListener<Collection<V>>() {
			private Collection<V> result;

			@Override
			public void operationComplete(Future<Collection<V>> future) throws RedissonDBException {
				if (future.isSuccess()) {
					this.result = future.getNow();
					String log = "异步获取结果成功";
					saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Collection<V> getResult() {
				return this.result;
			}
		};
		future.addListener(listener);
		// The cast is unchecked at compile time, and a null collection passes through it as null,
		// so the null test below still applies.
		List<V> objectExec = (List<V>) listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();
		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HVALS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// Null yields an EmptyObject with no message; an empty list is returned and published as
		// 成功.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]为空记录").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, List<V>>();
		}
		// 生成结果值对象
		ResultObject<String, List<V>> resultObject = new ResultObject<String, List<V>>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		String strState = "成功";
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HVALS.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}

	/**
	 * Blocking read of all values. The null test runs on the Collection, and the cast to List
	 * happens only when the result is built.
	 */
	@Override
	public ResultObject<String, List<V>> hVals(final String strKey) throws RedissonDBException {
		// 获取当前时间
		long time_start = System.currentTimeMillis();
		// 使用方法构建器构造出要执行的方法接口,
		// 然后使用该接口调用具体的REDISSON方法—hVals()
		RMapMethod<K, V> method = (RMapMethod<K, V>) this.builder
				.MapBuilder(DistributedObjcetType.DObjcetType_Map, strKey);

		// Kept as a Collection until the result is filled, unlike the async form, which casts at
		// once.
		Collection<V> objectExec = method.hVals();
		// 记录执行后的时间
		long time_mid = System.currentTimeMillis();
		// 生成日志
		String log = (new StringBuilder()).append("执行[").append(OpertaionCodeDF_Map.MAP_HVALS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);

		// Same missing-record handling as hkeys: an EmptyObject, a WARN entry, and no publish.
		if (objectExec == null) {
			log = (new StringBuilder()).append("操作对象：[").append(strKey).append("]为空记录").toString();
			saveLog((new Exception()).getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, List<V>>();
		}
		// 生成结果值对象
		ResultObject<String, List<V>> resultObject = new ResultObject<String, List<V>>();
		// 向结果值对象中添加名称以及对应的结果
		resultObject.setStrKey(strKey);
		resultObject.setValue((List<V>) objectExec);
		String strState = "成功";
		// Fixed 成功 whenever a non-null collection was returned, including an empty one.
		String strMessage = publish.setMessage(OpertaionCodeDF_Map.MAP_HVALS.toString(), strKey, strState);
		// 发布消息
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		long time_end = System.currentTimeMillis();
		// 生成日志
		log = (new StringBuilder()).append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		saveLog((new Exception()).getStackTrace()[1], log, LogLevel.DEBUG);
		return resultObject;
	}
}
