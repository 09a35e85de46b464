/*
 * Supplies the base directory under which configuration files are looked up.
 */
package com.TalraVia.RedisDataBus.Common;

/**
 * 公共常量
 */
public class CommonConstant {

	/** 工作目录，JavaWorkspace 配置目录位于其下 */
	public static String getDefaultDir() {
		// user.dir is the JVM's working directory, so the config location depends on where the
		// process was launched.
		return System.getProperty("user.dir");
	}
}
