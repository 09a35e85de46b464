/*
 * Loads the Redisson settings from a properties file below the working directory through one
 * shared instance. Each getCfg call reads the file again and builds a new RedissonCommonConfig.
 */
package com.TalraVia.RedisDataBus.Common;

import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.RedissonCommonConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取 JavaWorkspace/RedissonCommonConfig.properties
 */
public class ReadConfig {

	/**
	 * Created eagerly when the class loads, so getReadConfig always returns the same instance
	 * without locking.
	 */
	private static final ReadConfig readConfig = new ReadConfig();

	public static ReadConfig getReadConfig() {
		return readConfig;
	}

	public RedissonCommonConfig getCfg() throws RedissonDBException {
		Properties properties = new Properties();
		// try-with-resources closes the stream on both success and failure, and a missing file
		// surfaces as IOException.
		try (InputStream in = new FileInputStream(CommonConstant.getDefaultDir() + "/JavaWorkspace/RedissonCommonConfig.properties")) {
			properties.load(in);
			RedissonCommonConfig cfg = new RedissonCommonConfig();
			// Surrounding blanks are trimmed, and an absent key falls back to "0":
			// "redisson_server= 2 " gives 2, while a non-numeric value throws
			// NumberFormatException.
			cfg.setRedisson_server(Integer.parseInt(properties.getProperty("redisson_server", "0").trim()));
			return cfg;
		} catch (IOException | NumberFormatException ex) {
			// The cause's message is appended directly to the Chinese prefix with no separator.
			throw new RedissonDBException("读取Redisson配置文件异常" + ex.getMessage());
		}
	}
}
