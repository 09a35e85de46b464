/*
 * Connects to Redis with the chosen connection type when built. It then creates, per request, an
 * execution object for a client and a memory-database builder that wraps such an object.
 */
package com.TalraVia.RedisDataBus.Service;

import com.TalraVia.RedisDataBus.Api.DFService;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Api.RMemDBBuilder;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.RMemDB.RedisBuffer.RedisMemDBBuilder;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;
import com.TalraVia.RedisDataBus.executeDF.ExecuteDF;

/**
 * Redis数据总线服务：按连接方式连接Redis，并为客户端创建执行接口与内存数据库构建接口
 */
public class DFServices implements DFService {

	public DFServices(String strConnectType) throws RedissonDBException {
		// 按连接方式建立（或取得已建立的）Redisson连接
		RedissonDBAccess.getRedissonDBAccess(strConnectType);
	}

	@Override
	public RExecuteDF getExecuteDF(ClientInfo clientInfo) throws RedissonDBException {
		// Every call builds a new ExecuteDF; nothing is cached between calls.
		return new ExecuteDF(clientInfo);
	}

	@Override
	public RMemDBBuilder getMemDBBuilder(String strBuffer, ClientInfo clientInfo) throws RedissonDBException {
		RExecuteDF executeDF = getExecuteDF(clientInfo);
		// The builder gets its own fresh ExecuteDF for the same client.
		return new RedisMemDBBuilder(strBuffer, executeDF, clientInfo);
	}
}
