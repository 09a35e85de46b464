package com.TalraVia.RedisDataBus.Api.Control;

import com.TalraVia.RedisDataBus.Enum.DistributedObjcetType;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * 分布式对象构建器：按类型和名称构建方法对象，由调用方转换成所需的方法接口
 */
public interface RObjectBuilder {

	//构建普通对象与批量操作对象
	Object objectBuilder(DistributedObjcetType type, String strName) throws RedissonDBException;

	//构建Map对象
	Object MapBuilder(DistributedObjcetType type, String strName) throws RedissonDBException;

	//构建列表、队列类对象
	Object CollectionBuilder(DistributedObjcetType type, String strName) throws RedissonDBException;
}
