/*
 * Gathers every per-client manager in one place: buckets, lists, maps, keys, counters and binary
 * streams, plus factories for batches and named read-write locks. getBatch returns the concrete
 * BatchMethod, so callers can also reach its getMap and getKeys, which RBatchMethod does not
 * declare.
 */
package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.Manager.BinaryStreamManager;
import com.TalraVia.RedisDataBus.Api.Manager.BucketManager;
import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.Manager.ListManager;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Manager.RDistributedRWLockManager;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * 分布式对象执行接口：为一个客户端提供各类对象的操作接口
 */
public interface RExecuteDF {

	<V> BucketManager<V> getBucket();

	<V> ListManager<V> getList();

	<K, V> MapManager<K, V> getMap();

	KeyManager getKey();

	AtomicLongManager getAtomicLong();

	BinaryStreamManager getBinaryStream();

	/**
	 * 每次调用返回一个新的批量操作对象
	 */
	BatchMethod getBatch() throws RedissonDBException;

	/**
	 * 返回指定名称的分布式读写锁
	 */
	RDistributedRWLockManager getRDistributedRWLock(String strLockName);
}
