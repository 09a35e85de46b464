/*
 * Hands out method wrappers around Redisson objects, all taken from one client fixed when the
 * single builder is first created. That client comes from the data access for the connect type
 * ServiceFactory reports at that moment, and later changes of that type do not reach an existing
 * builder. Each builder call switches on the requested type and wraps a fresh Redisson object for
 * the name, returned as Object for the caller to cast. A type the called method does not handle is
 * logged at error level and raised as RedissonDBException.
 */
package com.TalraVia.RedisDataBus.Control;

import com.TalraVia.RedisDataBus.Api.Control.RObjectBuilder;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BlockingDequeMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BlockingQueueMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BucketMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.DequeMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.ListMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.MapMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.QueueMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Enum.DistributedObjcetType;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;

import io.netty.handler.logging.LogLevel;

import org.redisson.api.RedissonClient;

/**
 * 分布式对象构建器：全局一个实例，在当前连接方式的Redisson客户端上构建方法对象
 */
public class ObjectBuilder extends DistributeObjectsLog implements RObjectBuilder {

	private static ObjectBuilder objectBuilder;

	private RedissonClient client;

	private ObjectBuilder() throws RedissonDBException {
		client = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient()
				.getRedissonClient();
	}

	/**
	 * Synchronized so that concurrent first calls create only one builder; if the constructor
	 * throws, the field stays null and the next call tries again.
	 */
	public static synchronized RObjectBuilder getObjectBuilder() throws RedissonDBException {
		if (objectBuilder == null) {
			objectBuilder = new ObjectBuilder();
		}
		return objectBuilder;
	}

	@Override
	public Object objectBuilder(DistributedObjcetType type, String strName) throws RedissonDBException {
		switch (type) {
		case DObjcetType_Bucket:
			// Also passes the client's buckets object, so the wrapper's mget and mset can reach
			// keys other than strName.
			return new BucketMethod<Object>(client.getBucket(strName), client.getBuckets());
		case DObjcetType_Batch:
			// A batch is not named, so strName is not used here.
			return new BatchMethod(client.createBatch());
		default:
			throw typeError(type, strName);
		}
	}

	@Override
	public Object MapBuilder(DistributedObjcetType type, String strName) throws RedissonDBException {
		// The type is compared rather than switched on, so a null type ends in typeError instead
		// of a NullPointerException.
		if (type == DistributedObjcetType.DObjcetType_Map) {
			return new MapMethod<Object, Object>(client.getMap(strName));
		}
		throw typeError(type, strName);
	}

	@Override
	public Object CollectionBuilder(DistributedObjcetType type, String strName) throws RedissonDBException {
		switch (type) {
		case DObjcetType_List:
			return new ListMethod<Object>(client.getList(strName));
		case DObjcetType_Deque:
			return new DequeMethod<Object>(client.getDeque(strName));
		case DObjcetType_Queue:
			return new QueueMethod<Object>(client.getQueue(strName));
		case DObjcetType_BlockingQueue:
			return new BlockingQueueMethod<Object>(client.getBlockingQueue(strName));
		case DObjcetType_BlockingDeque:
			return new BlockingDequeMethod<Object>(client.getBlockingDeque(strName));
		default:
			throw typeError(type, strName);
		}
	}

	/**
	 * Builds the exception rather than throwing it, so callers write throw typeError(...) and the
	 * compiler sees the method end. Frame 2 is the caller of the builder method, because frame 0
	 * is this method and frame 1 is the builder.
	 */
	private RedissonDBException typeError(DistributedObjcetType type, String strName) {
		String error = new StringBuilder("构建分布式对象：[").append(strName).append("]失败，不支持的对象类型：").append(type)
				.toString();
		saveLog(new Exception().getStackTrace()[2], error, LogLevel.ERROR);
		return new RedissonDBException(error);
	}
}
