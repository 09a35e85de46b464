package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;

/**
 * Redis数据总线服务接口
 */
public interface DFService {

	/**
	 * 获取客户端的分布式对象执行接口
	 */
	RExecuteDF getExecuteDF(ClientInfo clientInfo) throws RedissonDBException;

	/**
	 * 获取指定名称数据空间的内存数据库构建接口
	 */
	RMemDBBuilder getMemDBBuilder(String strBuffer, ClientInfo clientInfo) throws RedissonDBException;
}
