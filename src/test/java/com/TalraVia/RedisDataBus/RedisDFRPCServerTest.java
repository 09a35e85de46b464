/*
 * Tests the Thrift RPC server end to end. The server starts once per class on a free port in a
 * daemon thread. Each test creates a space with table t (indexed name, int age) holding alice/30
 * and bob/25 directly through the service, then opens a framed transport with the binary protocol
 * and calls the generated client. tearDown disconnects, closes the transport and destroys the
 * space.
 */
package com.TalraVia.RedisDataBus;

import com.TalraVia.RedisDataBus.Api.RBufferBuilder;
import com.TalraVia.RedisDataBus.Api.RMemDBBuilder;
import com.TalraVia.RedisDataBus.Api.RTableBuilder;
import com.TalraVia.RedisDataBus.Api.ThriftService.ErrorOperation;
import com.TalraVia.RedisDataBus.Api.ThriftService.RedisColumnType;
import com.TalraVia.RedisDataBus.Api.ThriftService.RedisContent;
import com.TalraVia.RedisDataBus.Api.ThriftService.RedisDFRPCService;
import com.TalraVia.RedisDataBus.Enum.RedisTableColumnType;
import com.TalraVia.RedisDataBus.Object.ClientInfo;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * RPC服务测试：在空闲端口启动服务，经生成的客户端调用
 */
public class RedisDFRPCServerTest {

	private static final String IP = "127.0.0.1";
	/**
	 * Set once in startServer and read by every setUp.
	 */
	private static int port;

	private String strBuffer;
	private RMemDBBuilder memDB;
	private TTransport transport;
	private RedisDFRPCService.Client client;

	@BeforeClass
	public static void startServer() throws Exception {
		// Binding port 0 makes the system choose a free port; the socket is closed straight away
		// so the server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Thread server = new Thread(() -> {
			try {
				RedisDFRPCServer.main(new String[] { String.valueOf(port) });
			} catch (Exception e) {
				// Server startup failures are printed because the exception cannot reach the test
				// thread.
				e.printStackTrace();
			}
		});
		// As a daemon thread, the server does not keep the JVM alive after the tests end.
		server.setDaemon(true);
		server.start();
	}

	@Before
	public void setUp() throws Exception {
		strBuffer = "rpcTest" + System.nanoTime();
		memDB = ServiceFactory.getService().getMemDBBuilder(strBuffer, new ClientInfo("test", IP));
		RBufferBuilder buffer = memDB.getBufferBuilder();
		RTableBuilder table = buffer.getTableBuilder("t");
		table.setColumn("name", RedisTableColumnType.TYPE_String, true);
		table.setColumn("age", RedisTableColumnType.TYPE_int, false);
		buffer.commit();
		memDB.getBufferOperation().getTableOperation("t").setRecord(new String[] { "alice", "30" }, new String[] { "alice" });
		memDB.getBufferOperation().getTableOperation("t").setRecord(new String[] { "bob", "25" }, new String[] { "bob" });

		// 服务在另一线程启动，连上为止
		for (int i = 0; ; i++) {
			transport = new TFramedTransport(new TSocket(IP, port));
			try {
				transport.open();
				break;
			} catch (TTransportException e) {
				if (i == 100) throw e;
				Thread.sleep(100);
			}
		}
		client = new RedisDFRPCService.Client(new TBinaryProtocol(transport));
	}

	@After
	public void tearDown() throws Exception {
		client.disconnect();
		transport.close();
		memDB.destory();
	}

	@Test
	public void eachCallAnswers() throws Exception {
		assertTrue(client.connect("test", IP));
		Map<String, String> alice = Collections.singletonMap("name", "alice");
		assertEquals(Arrays.asList("30"), client.getCell(strBuffer, "t", "age", alice));
		assertEquals(new RedisContent("name", RedisColumnType.TYPE_String, true), client.getColumnDefine(strBuffer, "t", "name"));
		assertTrue(client.delRecord(strBuffer, "t", alice));
		// After alice is deleted, an empty condition matches only bob, so the ages are [25].
		assertEquals(Arrays.asList("25"), client.getCell(strBuffer, "t", "age", new HashMap<String, String>()));
		assertTrue(client.delColumn(strBuffer, "t", "age"));
		assertTrue(client.defineTableCommit(strBuffer));
		assertTrue(client.delTable(strBuffer, "t"));
		client.disconnect();
	}

	@Test
	public void missingTableComesBackAsErrorOperation() throws Exception {
		client.connect("test", IP);
		try {
			// A table that does not exist comes back as an ErrorOperation whose message names the
			// table.
			client.getCell(strBuffer, "missing", "age", null);
			fail();
		} catch (ErrorOperation e) {
			assertEquals("该表空间：[missing]不存在！", e.getMessage());
		}
	}

	@Test
	public void callBeforeConnectRefused() throws Exception {
		try {
			// No connect was made, so the call is refused with an ErrorOperation.
			client.getColumnDefine(strBuffer, "t", "name");
			fail();
		} catch (ErrorOperation e) {
			assertTrue(e.getMessage().contains("未连接"));
		}
	}
}
