/*
 * Starts the data bus RPC server. main reads the port and checks that the data bus service can be
 * reached. It then runs a Thrift nonblocking server around one handler object and blocks until the
 * server stops.
 */
package com.TalraVia.RedisDataBus;

import com.TalraVia.RedisDataBus.Api.ThriftService.RedisDFRPCService;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Service.RedisDFRPCServiceHandler;

import io.netty.handler.logging.LogLevel;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TNonblockingServer;
import org.apache.thrift.server.TServer;
import org.apache.thrift.transport.TNonblockingServerSocket;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Redis数据总线RPC服务启动类：参数为监听端口，默认9090
 */
public class RedisDFRPCServer extends DistributeObjectsLog {

	public static void main(String[] args) throws RedissonDBException, TTransportException {
		// A first argument that is not an integer throws NumberFormatException before anything
		// starts.
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
		// 先连通数据总线服务（同时加载日志配置）
		ServiceFactory.getService();
		// Reached only if getService did not throw, so the port is never opened while the data bus
		// is unreachable.
		new RedisDFRPCServer().serve(port);
	}

	/**
	 * 以非阻塞方式（帧传输、二进制协议）提供RPC服务，阻塞直到服务停止
	 */
	private void serve(int port) throws TTransportException {
		// Thrift's nonblocking server reads framed messages, so clients must also use framed
		// transport and the binary protocol. Only one handler object is created here, so every
		// connection is served by it.
		TNonblockingServer.Args serverArgs = new TNonblockingServer.Args(new TNonblockingServerSocket(port))
				.processor(new RedisDFRPCService.AsyncProcessor<>(new RedisDFRPCServiceHandler()))
				.transportFactory(new TFramedTransport.Factory())
				.protocolFactory(new TBinaryProtocol.Factory());
		TServer server = new TNonblockingServer(serverArgs);
		String log = new StringBuilder("Redis数据总线RPC服务正在监听端口：").append(port).toString();
		// Frame 1 of a fresh exception's trace is the caller of serve, so the log line is
		// attributed to main.
		saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
		server.serve();
	}
}
