package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Enum.RedisTableColumnType;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * @Description: 表定义接口
 */
public interface RTableBuilder {

	/**
	 * 定义列
	 * @param columnName 列名称
	 * @param type 列类型
	 * @param indexType 是否为索引列
	 * @return true 定义成功 | false 定义失败
	 * @throws RedissonDBException 列已存在
	 */
	public boolean setColumn(String columnName, RedisTableColumnType type, boolean indexType)
			throws RedissonDBException;

	/**
	 * 删除列
	 * @param columnName 列名称
	 * @return true 删除成功 | false 删除失败
	 * @throws RedissonDBException 列不存在
	 */
	public boolean destory(String columnName) throws RedissonDBException;
}
