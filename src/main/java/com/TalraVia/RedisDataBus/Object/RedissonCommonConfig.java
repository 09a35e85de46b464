/*
 * Mutable holder of the server mode code; until it is set, the code is 0, which matches none of
 * the listed modes.
 */
package com.TalraVia.RedisDataBus.Object;

/**
 * Redisson公共配置：redisson_server 1 集群，2 复制，3 单节点，4 哨兵，5 主从
 */
public class RedissonCommonConfig {

	private int redisson_server;

	public int getRedisson_server() {
		return redisson_server;
	}

	public void setRedisson_server(int redisson_server) {
		this.redisson_server = redisson_server;
	}
}
