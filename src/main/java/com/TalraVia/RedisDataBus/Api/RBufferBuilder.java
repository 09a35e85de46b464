package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * @Description: 数据空间定义接口
 */
public interface RBufferBuilder {

	/**
	 * 新建数据表
	 * @param name 表名称
	 * @return 表定义接口
	 * @throws RedissonDBException 表已存在
	 */
	public RTableBuilder getTableBuilder(String name) throws RedissonDBException;

	/**
	 * 检查数据表是否存在
	 * @param name 表名称
	 * @return true 存在 | false 不存在或名称不合法
	 * @throws RedissonDBException 检查异常
	 */
	public boolean checkIsExists(String name) throws RedissonDBException;

	/**
	 * 删除数据表及其全部记录
	 * @param name 表名称
	 * @return true 删除成功 | false 表不存在
	 * @throws RedissonDBException 删除异常
	 */
	public boolean destory(String name) throws RedissonDBException;

	/**
	 * 提交数据空间定义，提交后空间可加载
	 * @return true 提交成功
	 * @throws RedissonDBException 提交异常
	 */
	public boolean commit() throws RedissonDBException;
}
