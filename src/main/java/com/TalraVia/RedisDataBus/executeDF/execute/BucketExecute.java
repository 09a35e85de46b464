/*
 * Runs single-key and multi-key value reads and writes against Redis for one client. Each public
 * method follows the same sequence: optional input checks, then a method object from the shared
 * builder, then the call, then a WARN log of the database time, then a message on the log channel,
 * then a DEBUG log of the publish time. Single-key reads that find nothing return an EmptyObject
 * and publish no message. The multi-key calls use a queued batch or a bucket-group call, chosen by
 * the configured redisson_server value. The asynchronous variants attach a listener to the
 * returned future, remove it, and then throw or carry on based on the future's success state.
 */
package com.TalraVia.RedisDataBus.executeDF.execute;

import com.TalraVia.RedisDataBus.Api.Control.RObjectBuilder;
import com.TalraVia.RedisDataBus.Api.Listener.MyFutureListener;
import com.TalraVia.RedisDataBus.Api.Manager.BucketManager;
import com.TalraVia.RedisDataBus.Api.Manager.BucketsManager;
import com.TalraVia.RedisDataBus.Api.Method.RBatchMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBucketAsyncMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBucketMethod;
import com.TalraVia.RedisDataBus.Api.Method.RBucketsMethod;
import com.TalraVia.RedisDataBus.Api.RMessagePublish;
import com.TalraVia.RedisDataBus.Common.SConstant;
import com.TalraVia.RedisDataBus.Control.ObjectBuilder;
import com.TalraVia.RedisDataBus.Enum.DistributedObjcetType;
import com.TalraVia.RedisDataBus.Enum.MessageChannel;
import com.TalraVia.RedisDataBus.Enum.OpertaionCodeDF_Bucket;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.EmptyObject;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.messageDF.RedissonMessagePublish;

import io.netty.handler.logging.LogLevel;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.redisson.api.RFuture;

/**
 * 
 * <pre>
 * 方法：普通对象的具体执行对象
 * </pre>
 */
public class BucketExecute<V> extends DataCheck implements BucketManager<V>,BucketsManager<V> {

	/**
	 * Each operation sends its log-channel message through this publisher.
	 */
	private RMessagePublish publish;

	/**
	 * Gives out the per-call method objects, which the methods below cast to the interface their
	 * DistributedObjcetType argument is expected to yield.
	 */
	private RObjectBuilder builder;

	/**
	 * Host name taken from ClientInfo; the only use shown is creating the publisher.
	 */
	private String clientId;
	
	/**
	 * The shared builder is fetched once and a publisher is created per instance; both serve all
 * operations below.
	 */
	public BucketExecute(ClientInfo clientInfo) throws RedissonDBException{
		
		this.clientId=clientInfo.getStrClientHostname();
		
		builder=ObjectBuilder.getObjectBuilder();
		
		publish=new RedissonMessagePublish(this.clientId);
	}

	/**
	 * The key and value checks run before the bucket is built, so nothing is sent to Redis until
	 * both have been called. BUCKET_SET is published with state 成功 whenever method.set returns
	 * normally.
	 */
	@Override
	public void set(String strKey, V value) throws RedissonDBException {
		
		// time_start, time_mid and time_end split the reported time in two: first the Redis call,
		// then the publish step.
		long time_start=System.currentTimeMillis();
		
		/*检验输入数据是否合法*/
		checkKey(strKey);checkValue(value);
		
		// A fresh bucket method object is built on every call for strKey. The cast assumes
		// DObjcetType_Bucket with a single key yields an RBucketMethod.
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		method.set(value);
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		// Frame 0 of a new Exception's stack trace is this method, so index 1 is its caller, and
		// the log entry is attributed to that calling site.
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		String strState="成功";
		// The message is built from the operation code, the target and the state text. Batch calls
		// pass the joined key list as the target.
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_SET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		// Only the publish step is timed here, and it is logged at DEBUG, while the Redis timing
		// above uses WARN.
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	/**
	 * Unlike set, no key check runs before the read.
	 */
	@Override
	public ResultObject<String, V> get(String strKey) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		V objectExec=method.get();
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		// A null from the bucket counts as a missing key. The caller gets an EmptyObject rather
		// than a ResultObject holding null, and no log-channel message is published for the miss.
		if (objectExec==null) {
			
			log=new StringBuilder("操作对象：[").append(strKey).append("]的查询结果为空").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			
			return new EmptyObject<String, V>();
		}
		
		ResultObject<String, V> resultObject=new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_GET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);

		return resultObject;
	}

	/**
	 * The value returned by method.getset is what goes into the result. When it is null, an
	 * EmptyObject is returned even though getset has already been called with the new value.
	 */
	@Override
	public ResultObject<String, V> getset(String strKey, V value) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		/*检验输入数据是否合法*/
		checkKey(strKey);checkValue(value);
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		V objectExec=method.getset(value);
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		if (objectExec==null) {
			
			log=new StringBuilder("操作对象：[").append(strKey).append("]的查询结果为空").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			
			return new EmptyObject<String, V>();
		}
		
		ResultObject<String, V> resultObject=new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_GETSET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		
		return resultObject;
	}

	/**
	 * No key checks run here. The result holds one entry per key in strKeys order, with an
	 * EmptyObject wherever the value is null. For example, keys a, b, c with b missing yield [a's
	 * result, empty, c's result], and the published state is 有部分失败.
	 */
	@Override
	public List<ResultObject<String, V>> mget(String... strKeys) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		List<ResultObject<String, V>> listRes=new CopyOnWriteArrayList<ResultObject<String, V>>();
		Map<String, V> objectMapExec=null;
		List<V> objectListExec=null;
		
		// A redisson_server value of 1 selects a batch, with one getAsync queued per key and a
		// single execute. Any other value uses the bucket-group mget, which answers with a map.
		// The same test is repeated below to choose how the answer is unpacked, so the two tests
		// must stay in agreement.
		if (ServiceFactory.redissonCommonConfig.getRedisson_server()==1) {
			
			// The batch object is requested with the fixed name "Empty" instead of a key; the keys
			// are attached per bucket inside the loop.
			RBatchMethod method=(RBatchMethod) builder.objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
			for (String strKey : strKeys) {
				
				RBucketAsyncMethod<V> bucket = method.getBucket(strKey);
				// The returned future is not kept. The unpacking below reads execute's list by
				// position, so it relies on that list matching the order in which getAsync was
				// queued.
				bucket.getAsync();
			}

			objectListExec=(List<V>) method.execute();
			
		}else {
			
			// The DObjcetType_Bucket type used for single keys is cast here to RBucketsMethod when
			// built with the name "Empty".
			RBucketsMethod<V> method=(RBucketsMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, "Empty");
			objectMapExec=method.mget(strKeys);
		}
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象[").append(toString(strKeys)).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		// Counts the keys whose slot ends up as an EmptyObject; it decides the published state.
		int nEmpty=0;
		if (ServiceFactory.redissonCommonConfig.getRedisson_server()==1) {
			
			// Only a wholly null list collapses to a single EmptyObject and returns before any
			// message is published. The caller then gets one entry even when several keys were
			// asked for.
			if (objectListExec==null) {
				
				log=new StringBuilder("操作对象：[").append(toString(strKeys)).append("]的查询结果为空").toString();
				saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
				
				listRes.add(new EmptyObject<String, V>());
				return listRes;
			}
			
			// nIndex walks the batch answers in step with strKeys. Both branches advance it by
			// one, so answer i always pairs with key i.
			int nIndex=0;
			for (String strKey : strKeys) {
				
				if (objectListExec.get(nIndex)!=null) {
					
					ResultObject<String, V> resultObject=new ResultObject<String, V>();
					resultObject.setStrKey(strKey);
					// The post-increment inside this call is this branch's only advance of nIndex.
					// Moving it out of the call needs a separate increment, or every later key
					// pairs with the wrong answer.
					resultObject.setValue(objectListExec.get(nIndex++));
					listRes.add(resultObject);
				}else {
					listRes.add(new EmptyObject<String, V>());
					nEmpty++;
					nIndex++;
				}
			}
			
		}else {
			
			// Same rule as the batch branch: a null map yields a single EmptyObject and no
			// message.
			if (objectMapExec==null) {
				
				log=new StringBuilder("操作对象：[").append(toString(strKeys)).append("]的查询结果为空").toString();
				saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
				
				listRes.add(new EmptyObject<String, V>());
				return listRes;
			}
			
			// Values are looked up by name. A key given twice gets the same value twice, and a key
			// absent from the map gets an EmptyObject.
			for (String strKey : strKeys) {
				
				ResultObject<String, V> resultObject=new ResultObject<String, V>();
				if (objectMapExec.get(strKey)!=null) {
					resultObject.setStrKey(strKey);
					resultObject.setValue(objectMapExec.get(strKey));
					
					listRes.add(resultObject);
				}else {
					listRes.add(new EmptyObject<String, V>());
					nEmpty++;
				}
			}
		}
	
		// The state is 成功 only when no slot was empty. With an empty strKeys both loops add
		// nothing, so the list is empty and the state stays 成功.
		String strState=nEmpty==0?"成功":"有部分失败";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_BATCH_GET.toString(), toString(strKeys), strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		
		return listRes;
	}

	/**
	 * checkMap runs first. The keys are copied out once into strKeys, which drives the batch loop
	 * and names the targets in the log and the message.
	 */
	@Override
	public void mset(Map<String, V> mapKVs) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		/*检验输入数据是否合法*/
		checkMap(mapKVs);
		
		// The array is sized from the key set, so toArray fills this array in place instead of
		// allocating a new one.
		int nStrKVs=mapKVs.keySet().size();
		String[] strKeys=new String[nStrKVs];
		mapKVs.keySet().toArray(strKeys);
		
		if (ServiceFactory.redissonCommonConfig.getRedisson_server()==1) {
			
			RBatchMethod method=(RBatchMethod) builder.objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
			for (String strKey : strKeys) {
				
				RBucketAsyncMethod<V> bucket = method.getBucket(strKey);
				// Each value is read back from mapKVs by its key, so the array and the map must
				// describe the same keys.
				bucket.setAsync(mapKVs.get(strKey));
			}
			
			// The answers from execute are discarded, so the state published below is 成功 whenever
			// no exception escapes.
			method.execute();
		}else {
			
			RBucketsMethod<V> method=(RBucketsMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, "Empty");
			// The whole map goes to the bucket-group call; strKeys is used here only for logging
			// and the message.
			method.mset(mapKVs);
		}
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象[").append(toString(strKeys)).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_BATCH_SET.toString(), toString(strKeys), strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	/**
	 * Publishes BUCKET_SET, the same operation code as the blocking set.
	 */
	@Override
	public void setASync(String strKey, V value) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		/*检验输入数据是否合法*/
		checkKey(strKey);checkValue(value);
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		RFuture<Void> future=method.setAsync(value);
		// On failure the listener logs the cause at ERROR and throws from inside the callback; on
		// success it only writes a DEBUG line. It stores nothing that the method reads afterwards.
		FutureListener<Void> listener=
		new FutureListener<Void>() {
			
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				
				if (!future.isSuccess()) {
					
					Throwable casue = future.cause();
					// Takes frame 1 of the failure's own stack trace, not of this method's.
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					
					throw new RedissonDBException(casue);
				}
				
				String log="异步获取结果成功";
				saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
			}
		};
		// The listener is detached right after it is attached, so whether it runs depends on the
		// future reaching completion by then.
		future.addListener(listener);
		future.removeListener(listener);
		// This check, not the listener, decides what the caller sees. The method goes on only if
		// the future reports success at this point; otherwise it throws with future.cause().
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_SET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	/**
	 * No key check runs before the read. The value is taken from the listener's result field
	 * rather than from the future itself.
	 */
	@Override
	public ResultObject<String, V> getASync(String strKey) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		RFuture<V> future=method.getAsync();
		MyFutureListener<V> listener=new MyFutureListener<V>() {

			// Set only by operationComplete on success; it stays null until that callback has run.
			private V result;
			
			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				
				if (future.isSuccess()) {
					
					result=future.getNow();
					
					String log="异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
				}else {
					
					Throwable casue=future.cause();
					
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
		// getResult returns whatever operationComplete has stored by this moment, which is null if
		// the callback has not yet run.
		V objectExec=listener.getResult();
		future.removeListener(listener);
		// Only a future already marked successful gets past this point.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		// A null here covers both a missing key and a result the listener had not stored. In
		// either case the caller receives an EmptyObject.
		if (objectExec==null) {
			
			log=new StringBuilder("操作对象：[").append(strKey).append("]的查询结果为空").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			
			return new EmptyObject<String, V>();
		}
		
		ResultObject<String, V> resultObject=new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_GET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		
		return resultObject;
	}

	/**
	 * Unlike getASync, the database time is logged before the listener is attached, so time_mid
	 * measures issuing the call rather than its completion.
	 */
	@Override
	public ResultObject<String, V> getsetASync(String strKey, V value) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		/*检查输入数据是否合法*/
		checkKey(strKey);checkValue(value);
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		// The returned value is what goes into the result, as in getset.
		RFuture<V> future=method.getsetAsync(value);
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		MyFutureListener<V> listener=
		new MyFutureListener<V>() {

			private V result;
			
			@Override
			public void operationComplete(Future<V> future) throws RedissonDBException {
				
				if (future.isSuccess()) {
					
					result=future.getNow();
					
					String log="异步获取结果成功";
					saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
					
				}else {
					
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
		// Same attach, read, detach sequence as getASync: objectExec is null unless
		// operationComplete has already stored a value.
		future.addListener(listener);
		V objectExec=listener.getResult();
		future.removeListener(listener);
		// Throws with future.cause() unless the future already reports success.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		
		if (objectExec==null) {
			
			log=new StringBuilder("操作对象：[").append(strKey).append("]的查询结果为空").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			
			return new EmptyObject<String, V>();
		}
		
		ResultObject<String, V> resultObject=new ResultObject<String, V>();
		resultObject.setStrKey(strKey);
		resultObject.setValue(objectExec);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_GETSET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
		
		return resultObject;
	}

	/**
	 * Same flow as setASync, with a lifetime passed to the bucket.
	 */
	@Override
	public void setAsync(String strKey, long time, V value) throws RedissonDBException {

		long time_start=System.currentTimeMillis();
		
		/*检验输入数据是否合法*/
		checkKey(strKey);checkValue(value);
		
		// A non-positive time falls back to the default. For example, time 30 gives alive_time 30,
		// while time 0 or -5 gives SConstant.EXPIRE_TIME. The unit is whatever setAsync takes as
		// its second argument.
		Long alive_time=0L;
		if (time>0) {
			alive_time=time;
		}else {
			alive_time=SConstant.EXPIRE_TIME;
		}
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		RFuture<Void> future=method.setAsync(value, alive_time.longValue());
		FutureListener<Void> listener=
		new FutureListener<Void>() {
			
			@Override
			public void operationComplete(Future<Void> future) throws RedissonDBException {
				
				if (!future.isSuccess()) {
					
					Throwable casue = future.cause();
					saveLog(casue.getStackTrace()[1], casue.getMessage(), LogLevel.ERROR);
					
					throw new RedissonDBException(casue);
				}
				
				String log="异步获取结果成功";
				saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
			}
		};
		future.addListener(listener);
		future.removeListener(listener);
		// As in setASync, the caller's outcome comes from this check, not from the listener.
		if (!future.isSuccess()) throw new RedissonDBException(future.cause());
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		String strState="成功";
		// Published as BUCKET_SET, like the other writes, with no separate code for a write that
		// has a lifetime.
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_SET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}

	/**
	 * Blocking counterpart of setAsync(strKey, time, value), with the same rule for time.
	 */
	@Override
	public void set(String strKey, long time, V value) throws RedissonDBException {
		
		long time_start=System.currentTimeMillis();
		
		/*检验输入数据是否合法*/
		checkKey(strKey);checkValue(value);
		
		// Example: time 10 keeps 10; time 0 uses SConstant.EXPIRE_TIME.
		Long alive_time=0L;
		if (time>0) {
			alive_time=time;
		}else {
			alive_time=SConstant.EXPIRE_TIME;
		}
		
		RBucketMethod<V> method=(RBucketMethod<V>) builder.objectBuilder(DistributedObjcetType.DObjcetType_Bucket, strKey);
		// alive_time is a boxed Long and is unboxed here for the call.
		method.set(value, alive_time.longValue());
		
		/*用户日志*/
		long time_mid=System.currentTimeMillis();
		String log=new StringBuilder("操作Redis数据库用时：").append(time_mid-time_start).append(" 毫秒").append("；执行对象：[").append(strKey).append("]").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		
		String strState="成功";
		String strMessage=publish.setMessage(OpertaionCodeDF_Bucket.BUCKET_SET.toString(), strKey, strState);
		publish.pubMessage(strMessage, MessageChannel.LOGCHANNEL);
		
		long time_end=System.currentTimeMillis();
		log=new StringBuilder("发送[").append(MessageChannel.LOGCHANNEL).append("]通道事件完成，事件内容：").append(strMessage).append("，用时：").append(time_end-time_mid).append(" 毫秒").toString();
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.DEBUG);
	}
}
