/*
 * Serves Thrift async RPC calls by looking up the data bus service and forwarding each call to the
 * buffer or table object it names. connect records the caller in clientInfo and disconnect clears
 * it. Every data call goes through getMemDBBuilder, which refuses work while clientInfo is null.
 * Each call answers through its callback: the result on success, or an ErrorOperation when a
 * RedissonDBException is thrown. Other exceptions are not caught here.
 */
package com.TalraVia.RedisDataBus.Service;

import com.TalraVia.RedisDataBus.Api.RBufferOperation;
import com.TalraVia.RedisDataBus.Api.RMemDBBuilder;
import com.TalraVia.RedisDataBus.Api.RTableBuilder;
import com.TalraVia.RedisDataBus.Api.ThriftService.ErrorOperation;
import com.TalraVia.RedisDataBus.Api.ThriftService.RedisColumnType;
import com.TalraVia.RedisDataBus.Api.ThriftService.RedisContent;
import com.TalraVia.RedisDataBus.Api.ThriftService.RedisDFRPCService;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.RedisColumnContent;
import com.TalraVia.RedisDataBus.ServiceFactory;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.async.AsyncMethodCallback;

/**
 * Redis数据总线RPC服务处理类：把RPC调用转给数据总线服务，一个处理类记录一个调用方
 */
public class RedisDFRPCServiceHandler extends DistributeObjectsLog implements RedisDFRPCService.AsyncIface {

	/** 调用方客户端信息，未连接时为null */
	private ClientInfo clientInfo;

	/**
	 * 获取调用方的数据空间，未连接时拒绝
	 */
	private RMemDBBuilder getMemDBBuilder(String strBuffer) throws RedissonDBException {
		// The refusal reaches the client as a RedissonDBException, which each RPC method below
		// turns into an ErrorOperation for its callback.
		if (clientInfo == null) {
			String error = new StringBuilder("客户端未连接，拒绝访问数据空间：[").append(strBuffer).append("]！").toString();
			saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
			throw new RedissonDBException(error);
		}
		return ServiceFactory.getService().getMemDBBuilder(strBuffer, clientInfo);
	}

	private RBufferOperation getBufferOperation(String strBuffer) throws RedissonDBException {
		// Inherits the clientInfo check, so table operations are refused the same way before
		// connect.
		return getMemDBBuilder(strBuffer).getBufferOperation();
	}

	/**
	 * 数据总线异常转为RPC操作异常
	 */
	private ErrorOperation getError(RedissonDBException e) {
		// The log line carries the prefix, but the ErrorOperation sent to the client holds only
		// the original message.
		String error = new StringBuilder("RPC调用失败：").append(e.getMessage()).toString();
		// Frame 1 is the caller of getError, so the log names the RPC method that failed.
		saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
		return new ErrorOperation(e.getMessage());
	}

	@Override
	public void connect(String strClientHostname, String strClientIPAddress, AsyncMethodCallback<Boolean> resultHandler)
			throws TException {
		try {
			// Called before clientInfo is assigned, so a failed service lookup leaves the previous
			// clientInfo unchanged and reports the error instead.
			ServiceFactory.getService();
			clientInfo = new ClientInfo(strClientHostname, strClientIPAddress);
			String log = new StringBuilder("客户端：[").append(strClientHostname).append("/").append(strClientIPAddress)
					.append("]已连接！").toString();
			saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
			resultHandler.onComplete(true);
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}

	@Override
	public void defineTableCommit(String strBuffer, AsyncMethodCallback<Boolean> resultHandler) throws TException {
		try {
			resultHandler.onComplete(getMemDBBuilder(strBuffer).getBufferBuilder().commit());
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}

	/**
	 * 已有表的RTableBuilder只能由getTableOperation取得（RedisTable同时实现两个接口）
	 */
	@Override
	public void delColumn(String strBuffer, String strTable, String strColumn, AsyncMethodCallback<Boolean> resultHandler)
			throws TException {
		try {
			// If the table object does not implement RTableBuilder, the cast throws
			// ClassCastException, which is not one of the exceptions caught below.
			RTableBuilder table = (RTableBuilder) getBufferOperation(strBuffer).getTableOperation(strTable);
			resultHandler.onComplete(table.destory(strColumn));
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}

	@Override
	public void delRecord(String strBuffer, String strTable, Map<String, String> conditions,
			AsyncMethodCallback<Boolean> resultHandler) throws TException {
		try {
			resultHandler.onComplete(getBufferOperation(strBuffer).getTableOperation(strTable).delRecord(conditions));
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}

	@Override
	public void delTable(String strBuffer, String strTable, AsyncMethodCallback<Boolean> resultHandler) throws TException {
		try {
			resultHandler.onComplete(getMemDBBuilder(strBuffer).getBufferBuilder().destory(strTable));
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}

	@Override
	public void disconnect(AsyncMethodCallback<Void> resultHandler) throws TException {
		// From here every data call is refused until connect is called again.
		clientInfo = null;
		saveLog(new Exception().getStackTrace()[1], "客户端已断开！", LogLevel.WARN);
		resultHandler.onComplete(null);
	}

	@Override
	public void getCell(String strBuffer, String strTable, String strColumn, Map<String, String> conditions,
			AsyncMethodCallback<List<String>> resultHandler) throws TException {
		try {
			resultHandler.onComplete(getBufferOperation(strBuffer).getTableOperation(strTable).getCell(strColumn, conditions));
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}

	@Override
	public void getColumnDefine(String strBuffer, String strTable, String strColumn,
			AsyncMethodCallback<RedisContent> resultHandler) throws TException {
		try {
			RedisColumnContent content = getBufferOperation(strBuffer).getTableOperation(strTable).getColumnDefine(strColumn);
			// 两个枚举的常量名相同
			resultHandler.onComplete(new RedisContent(content.getStrFieldName(),
					RedisColumnType.valueOf(content.getType().name()), content.getIndexType()));
		} catch (RedissonDBException e) {
			resultHandler.onError(getError(e));
		}
	}
}
