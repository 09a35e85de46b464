package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

import java.util.List;

/**
 * @Description: 数据空间操作接口
 */
public interface RBufferOperation {

	/**
	 * 检查数据表是否存在
	 * @param name 表名称
	 * @return true 存在 | false 不存在或名称不合法
	 * @throws RedissonDBException 检查异常
	 */
	public boolean checkIsExists(String name) throws RedissonDBException;

	/**
	 * 获取当前空间全部数据表名称
	 * @return 表名称列表
	 * @throws RedissonDBException 读取异常
	 */
	public List<String> getTableNameArray() throws RedissonDBException;

	/**
	 * 获取数据表操作接口
	 * @param name 表名称
	 * @return 表操作接口
	 * @throws RedissonDBException 表不存在或有效期已过
	 */
	public RTableOperation getTableOperation(String name) throws RedissonDBException;
}
