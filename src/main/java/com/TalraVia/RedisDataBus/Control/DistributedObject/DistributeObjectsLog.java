/*
 * Base class that routes log messages from its subclasses to one shared log4j logger, prefixed
 * with the class, method and line of a chosen stack frame.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject;

import io.netty.handler.logging.LogLevel;

import org.apache.log4j.Logger;

/**
 * 日志记录基类
 */
public class DistributeObjectsLog {

	private static final Logger logger = Logger.getLogger(DistributeObjectsLog.class);

	/**
	 * 按日志级别记录日志，并记下调用位置的类名、方法名和行号
	 */
	protected void saveLog(StackTraceElement element, String strLog, LogLevel level) {
		String log = new StringBuilder("[").append(element.getClassName()).append(".").append(element.getMethodName())
				.append(":").append(element.getLineNumber()).append("] ").append(strLog).toString();
		// ERROR and any level not listed go to error; a null level throws NullPointerException in
		// the switch.
		switch (level) {
		case TRACE:
			logger.trace(log);
			break;
		case DEBUG:
			logger.debug(log);
			break;
		case INFO:
			logger.info(log);
			break;
		case WARN:
			logger.warn(log);
			break;
		default:
			logger.error(log);
			break;
		}
	}
}
