/*
 * Runs list, queue and deque commands against Redis keys through wrappers from the object builder,
 * in synchronous, asynchronous, blocking and timed forms. Every method follows the same path: it
 * may validate the key or values with the inherited checks, builds the wrapper for the key, runs
 * the command, and logs the elapsed time at WARN. It then publishes an operation-code, key and
 * state message on the log channel and logs that send at DEBUG. Pops, index reads and range reads
 * turn a null value into EmptyObject and publish no event. Asynchronous variants attach a listener
 * to the returned future, read its stored result where there is one, and rethrow a failed future
 * as RedissonDBException.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Control.RObjectBuilder;
import com.TalraVia.RedisDataBus.Api.Listener.MyFutureListener;
import com.TalraVia.RedisDataBus.Api.Manager.ListManager;
import com.TalraVia.RedisDataBus.Api.Method.RBatchMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBlockingDequeMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBlockingQueueMethod;
import com.TalraVia.RedisDataBus.Api.Method.RDequeAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RDequeMethod;
import com.TalraVia.RedisDataBus.Api.Method.RListAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RListMethod;
import com.TalraVia.RedisDataBus.Api.Method.RQueueMethod;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Common.SConstant;
import com.TalraVia.RedisDataBus.Control.ObjectBuilder;
import com.TalraVia.RedisDataBus.Enum.DistributedObjcetType;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_List;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.EmptyObject;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;

import java.util.List;

import org.redisson.api.RFuture;

/**
 * Each instance keeps one publisher and one builder, both fixed in the constructor, and no other
 * state between calls. Each method therefore depends only on its arguments and on what Redis holds
 * under the key. V is the element type. Every wrapper returned by the builder is cast to a V-typed
 * interface without a check, which is why each method suppresses unchecked warnings.
 */
public class ListExecute<V> extends DataCheck implements ListManager<V> {
	/**
	 * Publisher used after every successful command. setMessage turns the operation code, key and
	 * state into a message string, and pubMessage sends that string on MessageChannel.LOGCHANNEL.
	 * It is created from clientId in the constructor and never replaced.
	 */
	private RMessagePublish publish;
	/**
	 * Source of every Redis wrapper in this class. objectBuilder supplies the batch used by the
	 * list-replacing pushes, and CollectionBuilder supplies list, deque, queue and blocking
	 * wrappers for a given key. Each caller casts the returned object to the interface that
	 * matches the DistributedObjcetType it passed.
	 */
	private RObjectBuilder builder;
	/**
	 * Hostname read from the ClientInfo at construction. Its only use in this class is as the
	 * argument that creates the publisher.
	 */
	private String clientId;

	/**
	 * The order of assignments matters: clientId has to be read before the publisher is created,
	 * because the publisher receives it. A null clientInfo fails on the first statement, before
	 * any field is set. The constructor declares RedissonDBException, so a failure raised while
	 * obtaining the builder or creating the publisher propagates and no instance is returned.
	 */
	public ListExecute(ClientInfo clientInfo) throws RedissonDBException {
		this.clientId = clientInfo.getStrClientHostname();
		this.builder = ObjectBuilder.getObjectBuilder();
		this.publish = new RedissonMessagePublish(clientId);
	}

	/**
	 * @功能描述 将对象放入到list的头部
	 */
	@SuppressWarnings("unchecked")
	public void lpush(String strKey, List<V> listValue) throws RedissonDBException {
		// Replaces the whole content of strKey with listValue in one batch. The delete and every
		// push are queued and then sent together, and the replies are discarded. The caller
		// therefore learns nothing about how many elements were stored, and the event state is
		// fixed. The start time is taken before validation, so the duration logged later also
		// covers checkKey, checkValue and building the batch.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		// 校验value
		checkValue(listValue);

		// A fresh batch is requested from the builder for each call. The deque view for strKey is
		// taken from that batch, so its commands are queued inside the batch rather than sent one
		// at a time.
		RBatchMethod method = (RBatchMethod) builder.objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
		RDequeAsyncMethod<V> deque = method.getDeque(strKey);
		// Queued ahead of the pushes so that, when the batch runs its commands in order, the old
		// contents are cleared first and the key ends up holding only listValue's elements. Moving
		// the delete after the loop would wipe the elements just pushed.
		deque.deleteRObjectAsync();
		for (V value : listValue) {
			deque.lpushAsync(value);
		}
		// Nothing is sent to Redis until this call. The queued commands run here and their replies
		// are dropped. If this call throws, the timing log, the event and the DEBUG log below are
		// all skipped.
		method.executeSkipResult();

		// Read after the command and before any logging. time_mid - time_start therefore covers
		// validation, wrapper creation and the Redis call together. For example, a start of 1000
		// ms and a mid of 1012 ms logs 12 毫秒.
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		// new Exception().getStackTrace()[1] is the frame of the code that called this method,
		// because element 0 is this method's own frame. saveLog receives that frame as the
		// location of the entry. The same idiom is repeated in every log call in this class.
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		// The event is published only after the batch has returned without throwing. The state is
		// the constant 成功 because the batch replies are never examined. setMessage builds the text
		// and pubMessage sends it on the log channel, and the same text is then written to the
		// DEBUG log.
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		// This second log line measures only the publish step, time_end - time_mid. For example,
		// if the command finishes at 1012 ms and pubMessage returns at 1015 ms, the line reports 3
		// 毫秒 along with the message that was sent.
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 将对象放入到list的头部
	 */
	@SuppressWarnings("unchecked")
	public void lpush(String strKey, long time, List<V> listValue) throws RedissonDBException {
		// Same full replacement as the two-argument list version, with an expiry command added to
		// the same batch after the pushes. Because the delete is queued first, the expiry set at
		// the end applies to the newly built list, not to the old one.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		// 校验value
		checkValue(listValue);

		// A non-positive time falls back to SConstant.EXPIRE_TIME. For example, time = 30 gives
		// 30, while time = 0 or time = -5 gives EXPIRE_TIME. The chosen value is passed unchanged
		// to the expiry call, so its unit is whatever that wrapper expects.
		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		RBatchMethod method = (RBatchMethod) builder.objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
		RDequeAsyncMethod<V> deque = method.getDeque(strKey);
		deque.deleteRObjectAsync();
		for (V value : listValue) {
			deque.lpushAsync(value);
		}

		// Queued last so that it runs after the delete and the pushes. In Redis, deleting a key
		// also drops its expiry, so an expiry queued before the delete would be lost along with
		// the old key.
		deque.setExpireTimeAsync(alive_time);
		method.executeSkipResult();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 将对象放入到list的头部
	 */
	@SuppressWarnings("unchecked")
	public void lpush(String strKey, long time, V value) throws RedissonDBException {
		// Adds one element at the head of the existing list without clearing it, then sets the
		// expiry with a second call that is not part of any batch. No checkValue runs for the
		// single value. If setExpireTime throws, the push has already happened. The expiry applies
		// to the whole key, not only to the element just added.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		// CollectionBuilder's result is cast to RDequeMethod<V>. Because generic types are erased,
		// only the RDequeMethod part of the cast is checked at run time, so a mismatched V only
		// shows up when elements are used.
		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		method.lpush(value);
		method.setExpireTime(alive_time);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 将对象放入到list的头部
	 */
	@SuppressWarnings("unchecked")
	public void lpush(String strKey, V value) throws RedissonDBException {
		// Plain head push with no clearing and no expiry call. Any expiry already set on the key
		// is left as it was, since a push does not reset it in Redis. The method returns nothing,
		// and the event state is the constant 成功 once lpush returns.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		method.lpush(value);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 将对象放入到list的尾部
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpush(String strKey, long time, List<V> listValue)
			throws RedissonDBException {
		// Replaces the list at strKey with listValue appended at the tail in the given order, adds
		// an expiry, and reports one Boolean built from the batch replies. Unlike the batch
		// variants of lpush, this method runs the batch with replies so that the outcome can be
		// both returned and used for the event state.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		// 校验value
		checkValue(listValue);

		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		RBatchMethod method = (RBatchMethod) builder.objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
		RListAsyncMethod<V> list = method.getList(strKey);
		list.deleteRObjectAsync();
		for (V value : listValue) {
			list.rpushAsync(value);
		}
		list.setExpireTimeAsync(alive_time);
		// For example, two values give four replies, e.g. [false, true, true, true], where the
		// first reply is the delete's. The checked sublist [true, true, true] leaves the flag true
		// and the event reads 成功. With [false, true, false, true] the loop stops at the second
		// checked reply and the event reads 失败. If only one reply comes back, the sublist is empty
		// and the flag stays true.
		boolean objectExec = true;
		// The first reply is the delete's, which is false for a new key, so only the replies of
		// the appends and the expiry decide the outcome.
		List<Boolean> result = (List<Boolean>) method.execute();
		// The combined flag is true only when none of those replies is false.
		for (Boolean flag : result.subList(1, result.size())) {
			if (!flag) {
				objectExec = false;
				break;
			}
		}
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// The ResultObject is keyed by strKey and holds the single combined flag. A caller
		// therefore sees one true or false for the whole replacement, never a result per element.
		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 将对象放入到list的尾部，并设置过期时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpush(String strKey, long time, V value) throws RedissonDBException {
		// Appends one element at the tail without clearing the list, then sets the expiry with a
		// separate call. The Boolean from rpush is both the returned value and what chooses
		// between 成功 and 失败 in the event. The expiry is set whatever that Boolean is.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		boolean objectExec = method.rpush(value);
		method.setExpireTime(alive_time);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 清空list后将对象依次放入到list的尾部
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpush(String strKey, List<V> listValue) throws RedissonDBException {
		// Same batch replacement as the timed list version, but with no expiry command. The
		// replies are therefore the delete's followed by one per queued append, and the loop again
		// skips the first one. For example, three values give four replies, and [false, true,
		// true, true] yields true. Nothing here sets an expiry on the rebuilt list.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		// 校验value
		checkValue(listValue);

		RBatchMethod method = (RBatchMethod) builder.objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
		RListAsyncMethod<V> list = method.getList(strKey);
		list.deleteRObjectAsync();
		for (V value : listValue) {
			list.rpushAsync(value);
		}
		boolean objectExec = true;
		List<Boolean> result = (List<Boolean>) method.execute();
		for (Boolean flag : result.subList(1, result.size())) {
			if (!flag) {
				objectExec = false;
				break;
			}
		}
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 将对象放入到list的尾部
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpush(String strKey, V value) throws RedissonDBException {
		// Single tail append with no clearing and no expiry call. The Boolean from rpush is
		// returned to the caller and also picks 成功 or 失败 for the event.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		boolean objectExec = method.rpush(value);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取队列头部第一个元素，并将该元素从队列中删除
	 * @描述信息 如果队列为空，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> lpop(String strKey) throws RedissonDBException {
		// Removes and returns the head element through the queue wrapper. No checkKey call is
		// made; the key goes straight to CollectionBuilder. When nothing is popped, the timing
		// line is still written, a second WARN line notes the queue is empty, and EmptyObject
		// comes back with no event published.
		long time_start = System.currentTimeMillis();

		RQueueMethod<V> method = (RQueueMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Queue,
				strKey);
		V objectExec = method.lpop();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		// In this branch the method returns EmptyObject in place of a ResultObject. Neither
		// setStrKey nor setValue is called on it here, so it carries no key from this call.
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]的队列已经弹空").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取queue尾部第一个元素，并将该元素从：这种方法将删除
	 * @返回结果 如果值不存在，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> rpop(String strKey) throws RedissonDBException {
		// Removes the last element with the deque wrapper's removeLast. A null from removeLast is
		// handled like the empty case in lpop: a WARN log, an EmptyObject and no event. The log
		// text says the key does not exist, but the same branch is taken for any null result.
		long time_start = System.currentTimeMillis();

		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		V objectExec = method.removeLast();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取queue尾部第一个元素，并将该元素从：这种方法将删除
	 * 此方法将第一个弹出的元素放到目标队列的头部
	 * @返回结果 如果值不存在，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> rpopLpush(String strKey, String strDestKey) throws RedissonDBException {
		// Moves the tail element of strKey to the head of strDestKey in one wrapper call. Only
		// strDestKey goes through checkKey; strKey is handed to CollectionBuilder as given. The
		// moved element is returned keyed by the source key, and the logs and event name only the
		// source key.
		long time_start = System.currentTimeMillis();

		// 校验key
		checkKey(strDestKey);
		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		V objectExec = method.rpoplpush(strDestKey);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPOPLPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPOPLPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 带阻塞的lpop操作
	 * @返回结果 带阻塞的lpop操作提供队列中的第一个元素，如果队列中没有元素，将等待其可用的时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bLpop(String strKey) throws RedissonDBException {
		// Blocking head pop with no timeout argument. According to this method's doc, blpop waits
		// for an element, so any waiting is counted in time_mid - time_start and shows up in the
		// WARN line as Redis time. A null result takes the EmptyObject path with no event.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		V objectExec = method.blpop();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BLPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BLPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 阻塞的rpop操作
	 * @返回结果 阻塞的RPOP提供队列中的最后一个元素，如果队列中没有元素，将等待其可用的时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpop(String strKey) throws RedissonDBException {
		// Blocking tail pop through the blocking deque wrapper. As in bLpop, any time spent
		// waiting is counted in the logged duration, and a null result returns EmptyObject with no
		// event.
		long time_start = System.currentTimeMillis();

		RBlockingDequeMethod<V> method = (RBlockingDequeMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingDeque, strKey);
		V objectExec = method.brpop();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 带阻塞的rpoplpush操作
	 * @返回结果带阻塞的rpoplpush() 这种方法首先提供队列中最后一个元素，如果队列中没有元素，将等待其可用的时间，然后放在另一个键的左边
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpopLpush(String strKey, String strDestKey) throws RedissonDBException {
		// Blocking move from the tail of strKey to strDestKey. It is built on the blocking queue
		// wrapper, whereas rpopLpush uses the deque wrapper. No key passes through checkKey here,
		// while rpopLpush checks strDestKey.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		V objectExec = method.brpoplpush(strDestKey);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取列表的长度
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Integer> llen(String strKey) throws RedissonDBException {
		// Length read with no null branch: whatever Integer llen returns goes straight into the
		// ResultObject, and the event state is the constant 成功. A key with no list is reported the
		// same way as any other length.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		Integer objectExec = method.llen();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LLEN.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Integer> resultObject = new ResultObject<String, Integer>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LLEN.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取列表的范围
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, List<V>> lrange(String strKey) throws RedissonDBException {
		// Reads the list without taking any bounds, so the span returned is decided inside the
		// wrapper's lrange. A null list becomes EmptyObject with no event. A non-null list is
		// returned even when it has no elements.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		List<V> objectExec = method.lrange();

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LRANGE.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, List<V>>();
		}

		ResultObject<String, List<V>> resultObject = new ResultObject<String, List<V>>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec.size() > 0 ? "成功" : "失败";
		// The state chosen just above depends only on the list size. For example, size 0 publishes
		// 失败, while the caller still receives a normal ResultObject holding the empty list; size 3
		// publishes 成功.
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LRANGE.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 移除一个元素
	 */
	@SuppressWarnings("unchecked")
	public void lrem(String strKey, int index) throws RedissonDBException {
		// Removes the element at position index through lremFast, which hands nothing back here.
		// The method cannot report whether anything was removed, and it publishes the constant 成功
		// once the call returns. No checkKey call is made before the wrapper is built.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		method.lremFast(index);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LREM.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LREM.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 在给定的位置设置列表中的元素
	 */
	@SuppressWarnings("unchecked")
	public void lset(String strKey, int index, V value) throws RedissonDBException {
		// Overwrites the element at index with value. Any exception from lset propagates before
		// the timing log and the event are produced. Nothing is returned, and the state is the
		// constant 成功 once the call returns.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		method.lset(index, value);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LSET.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 返回给定位置的列表元素
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> lget(String strKey, int index) throws RedissonDBException {
		// Positional read through lindex that removes nothing. The operation code logged and
		// published is LIST_LINDEX, so listeners on the log channel see this call under that name.
		// A null element, whatever its cause, returns EmptyObject with no event.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		V objectExec = method.lindex(index);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LINDEX.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LINDEX.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 将对象插入到列表头部，异步
	 */
	@SuppressWarnings("unchecked")
	public void lpushAsync(String strKey, V value) throws RedissonDBException {
		// Asynchronous form of the single head push. The push is started, then a listener that
		// logs failure at ERROR and success at DEBUG is attached and removed again. Finally the
		// future's own isSuccess decides whether RedissonDBException is thrown with the future's
		// cause. The method returns nothing, so the caller sees only success or an exception.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		// The future comes back completed, so the duration logged below includes the Redis round
		// trip, and a failure is raised here after the listener has logged it.
		RFuture<Void> future = method.lpushAsync(value);
		// A Void future has no value to keep, so this listener only logs. On failure it uses the
		// cause's frame at index 1 as the log location, logs the cause's message at ERROR, and
		// throws RedissonDBException wrapping the cause.
		FutureListener<Void> listener = new FutureListener<Void>() {
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				if (!future.isSuccess()) {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				} else {
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				}
			}
		};
		// The throw check two statements below reads isSuccess and cause straight from the future.
		// The outcome the caller sees therefore depends on the future itself, not on anything the
		// listener does.
		future.addListener(listener);
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 将对象插入到列表头部，异步
	 */
	@SuppressWarnings("unchecked")
	public void lpushAsync(String strKey, long time, V value) throws RedissonDBException {
		// Head push started asynchronously and checked for failure; only then is the expiry
		// requested. The time fallback matches the synchronous versions: a positive value is used
		// as given, otherwise SConstant.EXPIRE_TIME. The future returned by setExpireTimeAsync is
		// not held by this method.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		// One element is pushed at the head without clearing the list. As in lpushAsync(strKey,
		// value), the push has completed before the expiry is set.
		RFuture<Void> future = method.lpushAsync(value);
		FutureListener<Void> listener = new FutureListener<Void>() {
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				if (!future.isSuccess()) {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				} else {
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				}
			}
		};
		future.addListener(listener);
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		// Requested only after the push has been checked. A failed push throws on the line above,
		// before any expiry request is made.
		method.setExpireTimeAsync(alive_time);
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 将对象放入到list的尾部，异步
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpushAsync(String strKey, long time, List<V> listValue)
			throws RedissonDBException {
		// Replaces the list contents with listValue and sets an expiry, using separate
		// asynchronous calls rather than a batch. The calls are the delete, one rpushAsync
		// carrying the whole list, and the expiry. The Boolean from the append is the returned
		// value and picks 成功 or 失败 for the event.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		// 校验value
		checkValue(listValue);

		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		// The delete is its own asynchronous call, not grouped in a batch with the append that
		// follows; it has completed before the append is issued.
		method.deleteRObjectAsync();
		RFuture<Boolean> future = method.rpushAsync(listValue);
		// A successful completion stores its value in result, and getResult returns it. A failed
		// completion leaves result unset and logs at ERROR; the failure is raised after the listener.
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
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
		// The returned value is read from the listener's field, not from the future. It is
		// whatever operationComplete stored there up to this point, or null if nothing was stored.
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		// A failed future becomes RedissonDBException wrapping its cause, after the listener has
		// been removed. As a result, the expiry on the next line is requested only when the append
		// has succeeded.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		method.setExpireTimeAsync(alive_time);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 将对象放入到list的尾部，异步
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpushAsync(String strKey, long time, V value) throws RedissonDBException {
		// Appends one value at the tail without clearing the list, checks the append for failure,
		// then requests the expiry. The Boolean from the append becomes both the result value and
		// the event state.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		Long alive_time = 0l;
		if (time > 0)
			alive_time = time;
		else
			alive_time = SConstant.EXPIRE_TIME;

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		RFuture<Boolean> future = method.rpushAsync(value);
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			// Each call of this method creates a new anonymous listener. This holder therefore
			// belongs to one call, and results from concurrent calls never share it.
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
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
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		method.setExpireTimeAsync(alive_time);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 将对象放入到list的尾部
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpushAsync(String strKey, List<V> listValue) throws RedissonDBException {
		// Combines a synchronous delete with an asynchronous append. deleteRObject returns before
		// rpushAsync is issued, so the delete has finished before the new elements are sent. No
		// expiry is set by this variant.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		// 校验value
		checkValue(listValue);

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		method.deleteRObject();

		RFuture<Boolean> future = method.rpushAsync(listValue);
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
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
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 将对象放入到list的尾部，异步
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> rpushAsync(String strKey, V value) throws RedissonDBException {
		// Asynchronous tail append of one element, with no clearing and no expiry call. The
		// append's Boolean is returned and chooses between 成功 and 失败 for the event.
		long time_start = System.currentTimeMillis();
		// 校验key
		checkKey(strKey);

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		RFuture<Boolean> future = method.rpushAsync(value);
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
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
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取队列头部第一个元素，并将该元素从队列中删除
	 * @描述信息 如果队列为空，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> lpopAsync(String strKey) throws RedissonDBException {
		long time_start = System.currentTimeMillis();

		RQueueMethod<V> method = (RQueueMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Queue,
				strKey);
		// The pop's future comes back completed, so the logged duration includes the round trip.
		RFuture<V> future = method.lpopAsync();
		// The same listener shape as in the push methods, typed to V so that it carries the popped
		// element. getResult returns the element stored on success, or null if none was stored.
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		// A null here means the queue was empty. The method then returns EmptyObject and
		// publishes no event, the same as lpop.
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]的队列已经弹空").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取queue尾部第一个元素，并将该元素从：这种方法将删除
	 * @返回结果 如果值不存在，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> rpopAsync(String strKey) throws RedissonDBException {
		// Asynchronous tail pop through the deque wrapper's rpopAsync, where the synchronous rpop
		// uses removeLast. Both end in the same null check, EmptyObject return and event handling.
		long time_start = System.currentTimeMillis();

		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		RFuture<V> future = method.rpopAsync();
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取queue尾部第一个元素，并将该元素从：这种方法将删除
	 * 此方法将第一个弹出的元素放到目标队列的头部
	 * @返回结果 如果值不存在，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> rpopLpushAsync(String strKey, String strDestKey) throws RedissonDBException {
		// Asynchronous move from the tail of strKey to the head of strDestKey. As in rpopLpush,
		// only strDestKey is validated, and the returned ResultObject and the event carry the
		// source key, not the destination.
		long time_start = System.currentTimeMillis();

		// 校验key
		checkKey(strDestKey);
		RDequeMethod<V> method = (RDequeMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Deque,
				strKey);
		RFuture<V> future = method.rpoplpushAsync(strDestKey);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_RPOPLPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_RPOPLPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 带阻塞的lpop操作
	 * @返回结果 带阻塞的lpop操作提供队列中的第一个元素，如果队列中没有元素，将等待其可用的时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bLpopAsync(String strKey) throws RedissonDBException {
		// Blocking head pop in asynchronous form. Any wait before the element is delivered is
		// included in the WARN timing. A future that completes with an error is rethrown as
		// RedissonDBException after the listener has been removed.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		// No timeout is passed to the blocking pop, so its future comes back once an element arrives.
		RFuture<V> future = method.blpopAsync();
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BLPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BLPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 阻塞的rpop操作
	 * @返回结果 阻塞的RPOP提供队列中的最后一个元素，如果队列中没有元素，将等待其可用的时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpopAsync(String strKey) throws RedissonDBException {
		// Tail counterpart of bLpopAsync, built on the blocking deque wrapper. The listener, the
		// rethrow of a failed future and the EmptyObject handling of null are the same.
		long time_start = System.currentTimeMillis();

		RBlockingDequeMethod<V> method = (RBlockingDequeMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingDeque, strKey);
		// No timeout is passed to the blocking tail pop, so its future comes back once an element
		// arrives.
		RFuture<V> future = method.brpopAsync();
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 带阻塞的rpoplpush操作
	 * @返回结果带阻塞的rpoplpush() 这种方法首先提供队列中最后一个元素，如果队列中没有元素，将等待其可用的时间，然后放在另一个键的左边
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpopLpushAsync(String strKey, String strDestKey) throws RedissonDBException {
		// Blocking move with no timeout argument, using brpoplpushAsync on the blocking queue
		// wrapper. Neither key is validated, and the moved element is returned keyed by the source
		// key.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		RFuture<V> future = method.brpoplpushAsync(strDestKey);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取列表的长度
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Integer> llenAsync(String strKey) throws RedissonDBException {
		// Asynchronous length read. Unlike the element reads it has no null branch: any value read
		// from the listener, null included, is placed in the ResultObject unchanged, and the event
		// state is the constant 成功.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		RFuture<Integer> future = method.llenAsync();
		MyFutureListener<Integer> listener = new MyFutureListener<Integer>() {
			private Integer result;

			@Override
			public void operationComplete(Future<Integer> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public Integer getResult() {
				return result;
			}
		};
		future.addListener(listener);
		Integer objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LLEN.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Integer> resultObject = new ResultObject<String, Integer>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LLEN.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取列表的范围
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, List<V>> lrangeAsync(String strKey) throws RedissonDBException {
		// Asynchronous whole-list read following the same rules as lrange. Null becomes
		// EmptyObject with no event, and a list of size 0 is returned but published as 失败.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		RFuture<List<V>> future = method.lrangeAsync();
		MyFutureListener<List<V>> listener = new MyFutureListener<List<V>>() {
			private List<V> result;

			@Override
			public void operationComplete(Future<List<V>> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public List<V> getResult() {
				return result;
			}
		};
		future.addListener(listener);
		List<V> objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LRANGE.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, List<V>>();
		}

		ResultObject<String, List<V>> resultObject = new ResultObject<String, List<V>>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = objectExec.size() > 0 ? "成功" : "失败";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LRANGE.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 移除一个元素
	 */
	@SuppressWarnings("unchecked")
	public void lremAsync(String strKey, int index) throws RedissonDBException {
		// Asynchronous removal by position through lremFastAsync. The Void future carries no
		// count, so a successful return means only that the future completed without an error.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		// The element is removed by position. The event is sent as 成功 once the removal has
		// completed.
		RFuture<Void> future = method.lremFastAsync(index);
		FutureListener<Void> listener = new FutureListener<Void>() {
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				if (!future.isSuccess()) {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				} else {
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				}
			}
		};
		future.addListener(listener);
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LREM.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LREM.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 在给定的位置设置列表中的元素
	 */
	@SuppressWarnings("unchecked")
	public void lsetAsync(String strKey, int index, V value) throws RedissonDBException {
		// Asynchronous overwrite at index. A failed future surfaces as RedissonDBException from
		// the isSuccess check, before the timing log or the event. Nothing is returned to the
		// caller.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		// The event is published as 成功 once the set has completed.
		RFuture<Void> future = method.lsetAsync(index, value);
		FutureListener<Void> listener = new FutureListener<Void>() {
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				if (!future.isSuccess()) {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				} else {
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				}
			}
		};
		future.addListener(listener);
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LSET.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LSET.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return;
	}

	/**
	 * @功能描述 返回给定位置的列表元素
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> lgetAsync(String strKey, int index) throws RedissonDBException {
		// Asynchronous positional read through lindexAsync, logged and published as LIST_LINDEX
		// like lget. A null element yields EmptyObject with no event.
		long time_start = System.currentTimeMillis();

		RListMethod<V> method = (RListMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_List,
				strKey);
		RFuture<V> future = method.lindexAsync(index);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LINDEX.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LINDEX.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 从队列中删除第一次出现的元素，异步调用
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> lremAsync(String strKey, V value) throws RedissonDBException {
		// Removes an occurrence of value through the queue wrapper's lremAsync and returns its
		// Boolean. The event state is the constant 成功, so a false result is still sent to the log
		// channel as 成功 while the caller sees false. This overloads lremAsync(String, int). A call
		// with a plain int literal picks the positional version, because Java prefers the overload
		// that needs no boxing, even when V is Integer.
		long time_start = System.currentTimeMillis();

		RQueueMethod<V> method = (RQueueMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Queue,
				strKey);
		RFuture<Boolean> future = method.lremAsync(value);
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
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
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LREM.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LREM.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 从队列中删除第一次出现的元素
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> lrem(String strKey, V value) throws RedissonDBException {
		// Synchronous counterpart of lremAsync(String, V), returning the primitive boolean from
		// lrem. The event is 成功 whatever that boolean is. As with the async pair, an int literal
		// argument resolves to lrem(String, int) and removes by position, not by value, even when
		// V is Integer.
		long time_start = System.currentTimeMillis();

		RQueueMethod<V> method = (RQueueMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Queue,
				strKey);
		boolean objectExec = method.lrem(value);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_LREM.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_LREM.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 检查队列中是否存在指定元素，异步调用
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> lexistsAsync(String strKey, V value) throws RedissonDBException {
		// Membership test through containsAsync. The Boolean answer is the result, while the event
		// is 成功 for both true and false, so the log channel records only that the check ran.
		long time_start = System.currentTimeMillis();

		RQueueMethod<V> method = (RQueueMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Queue,
				strKey);
		RFuture<Boolean> future = method.containsAsync(value);
		MyFutureListener<Boolean> listener = new MyFutureListener<Boolean>() {
			private Boolean result;

			@Override
			public void operationComplete(Future<Boolean> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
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
		Boolean objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_EXISTS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_EXISTS.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 检查队列中是否存在指定元素
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, Boolean> lexists(String strKey, V value) throws RedissonDBException {
		// Synchronous membership test. contains returns a primitive boolean, so the stored result
		// is never null, and the event is 成功 whether or not the element is present.
		long time_start = System.currentTimeMillis();

		RQueueMethod<V> method = (RQueueMethod<V>) builder.CollectionBuilder(DistributedObjcetType.DObjcetType_Queue,
				strKey);
		boolean objectExec = method.contains(value);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_EXISTS.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);

		ResultObject<String, Boolean> resultObject = new ResultObject<String, Boolean>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_EXISTS.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取并删除列表中的第一个元素，如果列表没有元素会阻塞列表直到等待超时或发现可弹出元素为止
	 * @描述信息 如果队列为空，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bLpopAsync(String strKey, long time) throws RedissonDBException {
		// Timed head pop using pollAsync(time). Here time is passed through unchanged, without the
		// EXPIRE_TIME fallback used by the push methods, so 0 or a negative value reaches the
		// wrapper as given. A null result returns EmptyObject with no event.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		RFuture<V> future = method.pollAsync(time);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BLPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BLPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取并删除列表中的最后一个元素，如果列表没有元素会阻塞列表直到等待超时或发现可弹出元素为止
	 * @返回结果 阻塞的RPOP提供队列中的最后一个元素，如果队列中没有元素，将等待其可用的时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpopAsync(String strKey, long time) throws RedissonDBException {
		// Timed tail pop using pollLastAsync(time) on the blocking deque wrapper. time is passed
		// unchanged, any waiting is included in the WARN timing, and a null result returns
		// EmptyObject with no event.
		long time_start = System.currentTimeMillis();

		RBlockingDequeMethod<V> method = (RBlockingDequeMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingDeque, strKey);
		RFuture<V> future = method.pollLastAsync(time);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 从一个队列的尾部获取一个元素并将其插入到另一个队列的头部，如果没有元素会阻塞列表直到等待超时或发现可弹出元素为止
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpopLpushAsync(String strKey, long time, String strDestKey)
			throws RedissonDBException {
		// The parameters run key, time, destination, while the wrapper call below takes
		// destination then time. strKey and strDestKey are both Strings, so a caller that swaps
		// them still compiles and moves elements in the opposite direction. Neither key is
		// validated here.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		RFuture<V> future = method.brpoplpushAsync(strDestKey, time);
		MyFutureListener<V> listener = new MyFutureListener<V>() {
			private V result;

			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				if (future.isSuccess()) {
					result = future.getNow();
					String log = "异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				} else {
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					throw new RedissonDBException(casue);
				}
			}

			@Override
			public V getResult() {
				return result;
			}
		};
		future.addListener(listener);
		V objectExec = listener.getResult();
		future.removeListener(listener);
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取并删除列表中的第一个元素，如果列表没有元素会阻塞列表直到等待超时或发现可弹出元素为止
	 * @描述信息 如果队列为空，则返回EmptyObject
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bLpop(String strKey, long time) throws RedissonDBException {
		// Synchronous timed head pop through poll(time). The calling thread waits inside poll, and
		// that wait is counted in the logged duration. time is passed unchanged, and a null result
		// returns EmptyObject without an event.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		V objectExec = method.poll(time);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BLPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BLPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 获取并删除列表中的最后一个元素，如果列表没有元素会阻塞列表直到等待超时或发现可弹出元素为止
	 * @返回结果 阻塞的RPOP提供队列中的最后一个元素，如果队列中没有元素，将等待其可用的时间
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpop(String strKey, long time) throws RedissonDBException {
		// Synchronous timed tail pop through pollLast(time) on the blocking deque wrapper. The
		// same timing, null and event rules apply as in bLpop(String, long).
		long time_start = System.currentTimeMillis();

		RBlockingDequeMethod<V> method = (RBlockingDequeMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingDeque, strKey);
		V objectExec = method.pollLast(time);
		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOP.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOP.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * @功能描述 带阻塞的rpoplpush操作
	 * @返回结果带阻塞的rpoplpush() 这种方法首先提供队列中最后一个元素，如果队列中没有元素，将等待其可用的时间，然后放在另一个键的左边
	 */
	@SuppressWarnings("unchecked")
	public ResultObject<String, V> bRpopLpush(String strKey, long time, String strDestKey) throws RedissonDBException {
		// Synchronous timed move from the tail of strKey to strDestKey through
		// brpoplpush(strDestKey, time). No key is validated, any wait is counted in the WARN
		// duration, and the result and event carry the source key only.
		long time_start = System.currentTimeMillis();

		RBlockingQueueMethod<V> method = (RBlockingQueueMethod<V>) builder
				.CollectionBuilder(DistributedObjcetType.DObjcetType_BlockingQueue, strKey);
		V objectExec = method.brpoplpush(strDestKey, time);

		long time_mid = System.currentTimeMillis();

		// 记录执行用时日志
		String log = new StringBuilder().append("执行[").append(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString())
				.append("]命令，操作Redis数据库用时：").append(time_mid - time_start).append(" 毫秒").append("；执行对象：[")
				.append(strKey).append("]").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		if (objectExec == null) {
			log = new StringBuilder().append("操作对象：[").append(strKey).append("]不存在").toString();
			// 操作的key对应值为空，则记录到日志中
			this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			return new EmptyObject<String, V>();
		}

		ResultObject<String, V> resultObject = new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);

		// 事件通知
		String strState = "成功";
		String strMessage = this.publish.setMessage(OpertaionCodeDF_List.LIST_BRPOPLPUSH.toString(), strKey, strState);
		this.publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);

		long time_end = System.currentTimeMillis();
		log = new StringBuilder().append("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：")
				.append(strMessage).append("，用时：").append(time_end - time_mid).append(" 毫秒").toString();
		this.saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

}
