/*
 * Gives one client access to the data bus operations on Redis. The constructor builds six
 * execution objects, each holding the client's identity, and the six getters hand back the same
 * object on every call. getBatch and getRDistributedRWLock instead build a new object on each
 * call.
 */
package com.TalraVia.RedisDataBus.executeDF;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.Manager.BinaryStreamManager;
import com.TalraVia.RedisDataBus.Api.Manager.BucketManager;
import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.Manager.ListManager;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Manager.RDistributedRWLockManager;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.ObjectBuilder;
import com.TalraVia.RedisDataBus.Enum.DistributedObjcetType;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.executeDF.execute.AtomicLongExecute;
import com.TalraVia.RedisDataBus.executeDF.execute.BinaryStreamExecute;
import com.TalraVia.RedisDataBus.executeDF.execute.BucketExecute;
import com.TalraVia.RedisDataBus.executeDF.execute.KeyExecute;
import com.TalraVia.RedisDataBus.executeDF.execute.ListExecute;
import com.TalraVia.RedisDataBus.executeDF.execute.MapExecute;
import com.TalraVia.RedisDataBus.executeDF.execute.RDistributedRWLockExecute;

/**
 * 分布式对象执行入口：一个客户端一个实例，各执行对象在构造时创建并共用；
 * 执行对象不保存泛型相关的状态，因此同一实例可按调用方所需的类型参数交出
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ExecuteDF implements RExecuteDF {

	private ClientInfo clientInfo;

	private BucketExecute bucket;

	private ListExecute list;

	private MapExecute map;

	private KeyExecute key;

	private AtomicLongExecute atomicLong;

	private BinaryStreamExecute binaryStream;

	// Execution objects such as KeyExecute look up the Redisson connection while being built. If
	// that lookup fails, construction stops with RedissonDBException.
	public ExecuteDF(ClientInfo clientInfo) throws RedissonDBException {
		this.clientInfo = clientInfo;
		this.bucket = new BucketExecute(clientInfo);
		this.list = new ListExecute(clientInfo);
		this.map = new MapExecute(clientInfo);
		this.key = new KeyExecute(clientInfo);
		this.atomicLong = new AtomicLongExecute(clientInfo);
		this.binaryStream = new BinaryStreamExecute(clientInfo);
	}

	@Override
	public <V> BucketManager<V> getBucket() {
		// Returns the raw field for whatever V the caller picks. The conversion is unchecked, so
		// the type argument is never verified here.
		return bucket;
	}

	@Override
	public <V> ListManager<V> getList() {
		return list;
	}

	@Override
	public <K, V> MapManager<K, V> getMap() {
		return map;
	}

	@Override
	public KeyManager getKey() {
		return key;
	}

	@Override
	public AtomicLongManager getAtomicLong() {
		return atomicLong;
	}

	@Override
	public BinaryStreamManager getBinaryStream() {
		return binaryStream;
	}

	@Override
	public BatchMethod getBatch() throws RedissonDBException {
		// Asks the object builder for a new batch object on each call. The cast requires the
		// builder to return a BatchMethod for this type.
		return (BatchMethod) ObjectBuilder.getObjectBuilder().objectBuilder(DistributedObjcetType.DObjcetType_Batch, "Empty");
	}

	@Override
	public RDistributedRWLockManager getRDistributedRWLock(String strLockName) {
		// A new lock executor is built per call and not kept. Two calls with the same name give
		// two objects over the same Redis lock.
		return new RDistributedRWLockExecute(clientInfo, strLockName);
	}
}
