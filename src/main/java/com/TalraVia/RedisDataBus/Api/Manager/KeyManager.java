package com.TalraVia.RedisDataBus.Api.Manager;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import java.util.List;

/**
 * 关键字操作接口
 */
public interface KeyManager {

	/**
	 * 删除指定关键字
	 */
	void del(String... strKeys) throws RedissonDBException;

	/**
	 * 删除匹配模式的全部关键字，结果值为删除个数
	 */
	ResultObject<String, Long> delPattern(String pattern) throws RedissonDBException;

	/**
	 * 设置关键字有效期（秒），time<=0时使用默认有效期
	 */
	void expire(String strKey, long time) throws RedissonDBException;

	/**
	 * 获取关键字剩余有效期（秒）：-2 关键字不存在，-1 未设置有效期
	 */
	ResultObject<String, Long> ttl(String strKey) throws RedissonDBException;

	/**
	 * 查找匹配模式的全部关键字，结果值为关键字名称
	 */
	List<ResultObject<String, String>> findKeys(String pattern) throws RedissonDBException;
}
