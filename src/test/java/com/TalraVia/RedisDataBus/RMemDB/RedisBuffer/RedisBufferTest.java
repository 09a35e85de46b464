/*
 * Tests the lifecycle of memory-database spaces and their tables through the service from
 * ServiceFactory. A space is defined through its buffer builder, becomes loadable through
 * getBufferOperation only after commit, and is removed with destory. Ownership, id allocation in
 * the RedisBufferDefine hash and expiry cleanup are checked by reading the store directly through
 * RExecuteDF. Every test uses a name made unique with System.nanoTime, and most destroy their
 * space in finally, so runs do not see each other's data.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import static org.junit.Assert.*;

import com.TalraVia.RedisDataBus.Api.RBufferBuilder;
import com.TalraVia.RedisDataBus.Api.RBufferOperation;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Api.RMemDBBuilder;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.BufferState;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.ServiceFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map.Entry;

import org.junit.Test;

/**
 * 数据空间与数据表：定义、提交、权限、ID、有效期
 */
public class RedisBufferTest {

	/**
	 * The one client identity used by every test except the ownership test, which adds a second
	 * one.
	 */
	private static final ClientInfo CLIENT = new ClientInfo("host", "127.0.0.1");

	private static String name(String tag) {
		// Appending nanoTime makes each call unique, for example "mdbspace" followed by the
		// current counter, so leftovers from earlier runs cannot collide.
		return "mdb" + tag + System.nanoTime();
	}

	private static RMemDBBuilder mdb(String buffer, ClientInfo client) throws RedissonDBException {
		return ServiceFactory.getService().getMemDBBuilder(buffer, client);
	}

	private static RExecuteDF df() throws RedissonDBException {
		return ServiceFactory.getService().getExecuteDF(CLIENT);
	}

	// 空间在定义表RedisBufferDefine中的ID号
	private static int idOf(String buffer) throws RedissonDBException {
		// Scans the whole definition hash (id → BufferState) and compares names
		// case-insensitively, matching the store's own lookup.
		for (Entry<Integer, BufferState> e : df().<Integer, BufferState>getMap().hgetall("RedisBufferDefine").getValue()) {
			if (e.getValue().getStrBufferName().equalsIgnoreCase(buffer)) {
				return e.getKey();
			}
		}
		// -1 means the space has no definition entry; the expiry test uses this to show that the
		// definition was removed.
		return -1;
	}

	private static int keyCount(String pattern) throws RedissonDBException {
		// Counts the store keys matching a glob pattern, used to check that no data of a space or
		// table is left behind.
		return df().getKey().findKeys(pattern).size();
	}

	@Test
	public void spaceCommitLoadAndDestroy() throws Exception {
		RMemDBBuilder db = mdb(name("space"), CLIENT);
		// A freshly named space is not available before it is committed.
		assertFalse(db.checkAvailability());
		RBufferBuilder builder = db.getBufferBuilder();
		try {
			// Loading the operation interface of an uncommitted space must throw.
			db.getBufferOperation();
			fail("uncommitted space loaded");
		} catch (RedissonDBException expected) {
		}
		assertTrue(builder.commit());
		assertTrue(db.checkAvailability());
		assertNotNull(db.getBufferOperation());
		// Destroying a committed space returns true and makes it unavailable again.
		assertTrue(db.destory());
		assertFalse(db.checkAvailability());
	}

	@Test
	public void anotherClientIsRefusedByOwnerCheck() throws Exception {
		String buffer = name("owner");
		RMemDBBuilder db = mdb(buffer, CLIENT);
		db.getBufferBuilder();
		try {
			// A second client with another host and IP is refused the builder while the first
			// client holds the space.
			mdb(buffer, new ClientInfo("host2", "127.0.0.2")).getBufferBuilder();
			fail("other client got the builder");
		} catch (RedissonDBException expected) {
		} finally {
			db.destory();
		}
	}

	@Test
	public void twoNamesTwoIdsAndSameNameAnyCaseSameId() throws Exception {
		String a = name("ida"), b = name("idb");
		RMemDBBuilder dbA = mdb(a, CLIENT);
		RMemDBBuilder dbB = mdb(b, CLIENT);
		try {
			// Ids already exist before any commit, so getMemDBBuilder alone registers the name,
			// and two names receive different ids.
			assertNotEquals(idOf(a), idOf(b));
			dbA.getBufferBuilder().commit();
			// The upper-case name finds the committed space, so name lookup ignores case; the
			// uncommitted second space stays unavailable.
			assertTrue(mdb(a.toUpperCase(), CLIENT).checkAvailability());
			assertFalse(dbB.checkAvailability());
		} finally {
			dbA.destory();
			dbB.destory();
		}
	}

	@Test
	public void tablesCreateListAndDestroy() throws Exception {
		RMemDBBuilder db = mdb(name("table"), CLIENT);
		try {
			RBufferBuilder builder = db.getBufferBuilder();
			assertNotNull(builder.getTableBuilder("t1"));
			// "t10" starts with "t1"; it is used later to show that deleting t1 leaves it
			// untouched.
			builder.getTableBuilder("t10");
			assertTrue(builder.checkIsExists("t1"));
			builder.commit();
			RBufferOperation op = db.getBufferOperation();
			assertEquals(new HashSet<String>(Arrays.asList("t1", "t10")), new HashSet<String>(op.getTableNameArray()));
			assertNotNull(op.getTableOperation("t1"));
			// A table dropped through the builder also disappears from the operation object loaded
			// earlier.
			assertTrue(builder.destory("t1"));
			assertFalse(op.checkIsExists("t1"));
			// 删除t1不影响名称以t1开头的t10
			assertNotNull(op.getTableOperation("t10"));
		} finally {
			db.destory();
		}
	}

	@Test
	public void tableOfSameNameOrInvalidNameIsRefused() throws Exception {
		RMemDBBuilder db = mdb(name("tname"), CLIENT);
		try {
			RBufferBuilder builder = db.getBufferBuilder();
			builder.getTableBuilder("t1");
			// Both a duplicate name and a name containing a space are refused, so only t1 reaches
			// the commit.
			for (String table : new String[] { "t1", "bad name" }) {
				try {
					builder.getTableBuilder(table);
					fail("table accepted: " + table);
				} catch (RedissonDBException expected) {
				}
			}
			builder.commit();
			assertEquals(Arrays.asList("t1"), db.getBufferOperation().getTableNameArray());
		} finally {
			db.destory();
		}
	}

	@Test
	public void expiredSpaceIsRefusedAndCleared() throws Exception {
		String buffer = name("espace");
		RMemDBBuilder db = mdb(buffer, CLIENT);
		// The id must be read before expiry, since afterwards idOf returns -1 and the key pattern
		// could not be built.
		int id = idOf(buffer);
		// Passes an expiry value of 1; the test then waits 2.1 s, longer than the expiry, before
		// loading.
		RBufferBuilder builder = db.getBufferBuilder(1);
		builder.getTableBuilder("t1");
		builder.commit();
		Thread.sleep(2100);
		try {
			db.getBufferOperation();
			fail("expired space loaded");
		} catch (RedissonDBException expected) {
		}
		assertEquals(-1, idOf(buffer));
		// Besides the definition entry, no key starting with "MemDB(<id>)" may remain for the
		// expired space.
		assertEquals(0, keyCount("MemDB(" + id + ")*"));
	}

	@Test
	public void expiredTableIsRefusedAndCleared() throws Exception {
		String buffer = name("etable");
		RMemDBBuilder db = mdb(buffer, CLIENT);
		try {
			db.getBufferBuilder().commit();
			// 已提交的空间再取定义接口：不重新初始化空间，只有新表带有效期
			db.getBufferBuilder(1).getTableBuilder("t1");
			Thread.sleep(2100);
			RBufferOperation op = db.getBufferOperation();
			try {
				op.getTableOperation("t1");
				fail("expired table loaded");
			} catch (RedissonDBException expected) {
			}
			assertFalse(op.checkIsExists("t1"));
			// No key of the expired table remains under the space's id.
			assertEquals(0, keyCount("MemDB(" + idOf(buffer) + "):t1*"));
		} finally {
			db.destory();
		}
	}
}
