/*
 * Sets up log4j once at class load, then builds the Redis data-bus service on request: getService
 * loads the Redisson configuration into the shared static field, getConnectType turns that field's
 * numeric server mode into a connection-type name, and that name is passed to the DFServices
 * constructor. getConnectType reads the shared field, so the configuration must be loaded first.
 */
package com.TalraVia.RedisDataBus;

import com.TalraVia.RedisDataBus.Api.DFService;
import com.TalraVia.RedisDataBus.Common.CommonConstant;
import com.TalraVia.RedisDataBus.Common.ReadConfig;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.RedissonCommonConfig;
import com.TalraVia.RedisDataBus.Service.DFServices;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.log4j.PropertyConfigurator;

/**
 * @Description: Redis数据总线服务模块
 */
public class ServiceFactory {
	
	/** 初始化日志记录工具 */
	static {		
		// Runs once when the class is first loaded, so logging is configured before any service is
		// created.
		String strUserDir = CommonConstant.getDefaultDir();
		strUserDir += File.separator + "/JavaWorkspace/log4j.properties";
		PropertyConfigurator.configure(strUserDir);
	}
	
	/** Redisson服务器配置 */
	public static RedissonCommonConfig redissonCommonConfig;
	
	/** 创建Redis数据总线服务 */
	public static DFService getService() throws RedissonDBException {
		// Runs on every call, so each new service re-reads the configuration and overwrites the
		// shared field.
		redissonCommonConfig = ReadConfig.getReadConfig().getCfg();									
		String strConnectType = getConnectType();		
		return  new DFServices(strConnectType);
	}
	
	private static void loadLibDynamically(String strUserDir) {
		try {
			System.setProperty("java.library.path",
					System.getProperty("java.library.path") + strUserDir +"\\JavaWorkspace\\lib");
			System.out.println("加载Lib路径：" + System.getProperty("java.library.path"));
			// 清空已缓存的库路径，使新的java.library.path生效
			Field fieldSysPath = ClassLoader.class.getDeclaredField("sys_paths");
			fieldSysPath.setAccessible(true);
			fieldSysPath.set(null, null);			
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}
	
	/**
	 * 获取Redisson连接服务器方式
	 * @return Redisson连接服务器方式
	 * @throws RedissonDBException 读取Redisson连接方式异常
	 */
	public static String getConnectType() throws RedissonDBException{
		String strConnectType = null;
    	// For example, mode 3 gives "SingleServer"; any value outside 1 to 5, such as 0, throws.
    	switch(redissonCommonConfig.getRedisson_server()) {
    	case 1:
    		strConnectType = "ClusterServers";
    		break;
    	case 2:
    		strConnectType = "ReplicatedServers";
    		break;
    	case 3:
    		strConnectType = "SingleServer";
    		break;
    	case 4:
    		strConnectType = "SentinelServers";
    		break;
    	case 5:
    		strConnectType = "MasterSlaveServers";
    		break;
    	default :
    		throw new RedissonDBException("读取Redisson连接方式信息错误");	
    	}
    	return strConnectType; 
	}
}
