package com.TalraVia.RedisDataBus.Api;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;

/**
 * @Description: 内存数据库空间接口
 */
public interface RMemDBBuilder {

	/**
	 * 获取数据空间定义接口，空间未定义完成时初始化该空间
	 * @param expireTime 空间有效期，单位秒，-1为永不过期
	 * @return 数据空间定义接口
	 * @throws RedissonDBException 无权修改或空间正在被删除
	 */
	public RBufferBuilder getBufferBuilder(long expireTime) throws RedissonDBException;

	/**
	 * 获取永不过期的数据空间定义接口
	 * @return 数据空间定义接口
	 * @throws RedissonDBException 无权修改或空间正在被删除
	 */
	public RBufferBuilder getBufferBuilder() throws RedissonDBException;

	/**
	 * 获取已定义完成的数据空间操作接口
	 * @return 数据空间操作接口
	 * @throws RedissonDBException 空间不存在、未定义或有效期已过
	 */
	public RBufferOperation getBufferOperation() throws RedissonDBException;

	/**
	 * 检查数据空间是否已定义完成，可加载
	 * @return true 可加载 | false 不可加载
	 * @throws RedissonDBException 空间ID对应的名称不一致
	 */
	public boolean checkAvailability() throws RedissonDBException;

	/**
	 * 删除数据空间及其全部记录
	 * @return true 删除成功 | false 空间不存在或正在被删除
	 * @throws RedissonDBException 删除异常
	 */
	public boolean destory() throws RedissonDBException;
}
