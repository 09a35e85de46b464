/*
 * Wraps one Redisson client, created from the given configuration when this object is built and
 * returned as is.
 */
package com.TalraVia.RedisDataBus.db;

import org.redisson.Redisson;
import org.redisson.api.RedissonClient;
import org.redisson.config.Config;

/**
 * Redisson客户端
 */
public class RedissonDBClient {

	private RedissonClient redissonClient;

	public RedissonDBClient(Config config) {
		this.redissonClient = Redisson.create(config);
	}

	public RedissonClient getRedissonClient() {
		return redissonClient;
	}
}
