/*
 * Object kinds that ObjectBuilder accepts, each handled by exactly one of its three builder
 * methods.
 */
package com.TalraVia.RedisDataBus.Enum;

/**
 * 分布式对象类型
 */
public enum DistributedObjcetType {
	DObjcetType_Bucket,
	DObjcetType_Batch,
	DObjcetType_Map,
	DObjcetType_List,
	DObjcetType_Deque,
	DObjcetType_Queue,
	DObjcetType_BlockingQueue,
	DObjcetType_BlockingDeque
}
