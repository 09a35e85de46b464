package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

/**
 * 原子计数器操作接口
 */
public interface AtomicLongManager {

	/**
	 * 计数器自增1，结果值为自增后的值
	 */
	ResultObject<String, Long> incr(String strKey) throws RedissonDBException;
}
