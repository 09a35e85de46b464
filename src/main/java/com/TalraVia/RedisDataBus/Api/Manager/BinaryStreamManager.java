package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

/**
 * 二进制流操作接口
 */
public interface BinaryStreamManager {

	/**
	 * 写入二进制数据，覆盖原有内容
	 */
	void write(String strKey, byte[] value) throws RedissonDBException;

	/**
	 * 读取二进制数据，不存在时返回EmptyObject
	 */
	ResultObject<String, byte[]> read(String strKey) throws RedissonDBException;
}
