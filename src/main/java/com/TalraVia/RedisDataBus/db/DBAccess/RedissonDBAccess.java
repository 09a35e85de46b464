/*
 * Builds and caches Redisson clients keyed by connection type. getRedissonDBAccess creates the
 * shared pool on first use. The first request for a type builds an instance whose constructor
 * loads that type's JSON config and hands it to RedissonDBClient, and later requests return the
 * cached instance. File errors are logged through the inherited saveLog and rethrown as
 * RedissonDBException.
 */
package com.TalraVia.RedisDataBus.db.DBAccess;

import com.TalraVia.RedisDataBus.Common.CommonConstant;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.db.RedissonDBClient;

import io.netty.handler.logging.LogLevel;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.redisson.config.Config;

public class RedissonDBAccess extends DistributeObjectsLog
{
	private RedissonDBClient redissonDBClient;
	/**
	 * Keyed by the exact type string, so "SingleServer" and "singleserver" get separate entries
	 * and clients even though both load the same file.
	 */
	private static Map<String,RedissonDBAccess> mapPool;
	private String strConnectType;
	
	private RedissonDBAccess(String strConnectType)throws RedissonDBException
	{
		this.strConnectType=strConnectType;
		Config config=this.getConfig(strConnectType);
		this.redissonDBClient=new RedissonDBClient(config);
	}
	
	private Config getConfig(String strConnectType)throws RedissonDBException
	{
		Config config=null;
		try {
			// Matching ignores case; any other value, including a misspelling, falls through to
			// the master/slave config file rather than failing.
			if(strConnectType.equalsIgnoreCase("ClusterServers"))
			{
				//集群模式
				config=Config.fromJSON(new FileInputStream(CommonConstant.getDefaultDir()+"/JavaWorkspace/ClusterServersConfig.cfg"));
			}	
			else if(strConnectType.equalsIgnoreCase("ReplicatedServers"))
			{
				//复制模式
				config=Config.fromJSON(new FileInputStream(CommonConstant.getDefaultDir()+"/JavaWorkspace/ReplicatedServersConfig.cfg"));
			}
			else if(strConnectType.equalsIgnoreCase("SingleServer"))
			{
				//单节点模式
				config=Config.fromJSON(new FileInputStream(CommonConstant.getDefaultDir()+"/JavaWorkspace/SingleServerConfig.cfg"));
			}
			else if(strConnectType.equalsIgnoreCase("SentinelServers"))
			{
				//哨兵模式
				config=Config.fromJSON(new FileInputStream(CommonConstant.getDefaultDir()+"/JavaWorkspace/SentinelServersConfig.cfg"));
			}
			else
			{
				//主从模式
				config=Config.fromJSON(new FileInputStream(CommonConstant.getDefaultDir()+"/JavaWorkspace/MasterSlaveServersConfig.cfg"));
			}
		} catch (FileNotFoundException ex) {
			String log="读取文件异常"+ex.getMessage();
			// Passes the second frame of the exception's stack trace as the logged location, then
			// throws a RedissonDBException with the same text.
			this.saveLog(ex.getStackTrace()[1], log, LogLevel.ERROR);
			throw new RedissonDBException("读取文件异常"+ex.getMessage());
		} catch (IOException ex) {
			String log="IO操作异常"+ex.getMessage();
			this.saveLog(ex.getStackTrace()[1], log, LogLevel.ERROR);
			throw new RedissonDBException("IO操作异常"+ex.getMessage());
		}
		return config;
	}
	
	/**
	 * Returns one cached instance per connect type string; callers are serialized so that
	 * concurrent first calls share one client.
	 */
	public static final synchronized RedissonDBAccess getRedissonDBAccess(String strConnectType)throws RedissonDBException
	{
		if(mapPool==null)
		{
			mapPool=new ConcurrentHashMap<String, RedissonDBAccess>();
		}
		// The check and put are atomic only because the method is synchronized. If the constructor
		// throws, nothing is cached, so the next call retries. A null type throws
		// NullPointerException here, since ConcurrentHashMap rejects null keys.
		if(!mapPool.containsKey(strConnectType))
		{
			RedissonDBAccess redissonDBAccess=new RedissonDBAccess(strConnectType);
			mapPool.put(strConnectType, redissonDBAccess);
		}
		
		return mapPool.get(strConnectType);
	}

	public final RedissonDBClient getRedissonDBClient() {
		return redissonDBClient;
	}

	public String getStrConnectType() {
		return strConnectType;
	}	
}
