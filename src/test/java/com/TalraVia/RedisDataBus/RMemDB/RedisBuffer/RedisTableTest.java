/*
 * Tests columns, records, files and task queues of one table. Each test gets a fresh space holding
 * table t with indexed columns name and city and a plain int column age. The space is committed
 * before the table operation is loaded, and tearDown destroys it, so no test sees another's data.
 * Rows are written with their index values and selected by conditions on column values, where
 * several conditions must all hold.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import static org.junit.Assert.*;

import com.TalraVia.RedisDataBus.Api.RBufferBuilder;
import com.TalraVia.RedisDataBus.Api.RMemDBBuilder;
import com.TalraVia.RedisDataBus.Api.RTableBuilder;
import com.TalraVia.RedisDataBus.Api.RTableOperation;
import com.TalraVia.RedisDataBus.Enum.RedisTableColumnType;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.ServiceFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * 数据表：列、记录、文件、任务
 */
public class RedisTableTest {

	/**
	 * Recreated for each test by setUp and destroyed by tearDown.
	 */
	private RMemDBBuilder db;
	/**
	 * Operation interface of table t, loaded after the commit.
	 */
	private RTableOperation table;

	// 表t：name、city为索引列，age为普通列
	@Before
	public void setUp() throws Exception {
		// The space name is made unique with nanoTime, and its client IP differs from the one in
		// RedisBufferTest.
		db = ServiceFactory.getService().getMemDBBuilder("mdbrec" + System.nanoTime(), new ClientInfo("host", "127.0.0.3"));
		RBufferBuilder builder = db.getBufferBuilder();
		RTableBuilder tb = builder.getTableBuilder("t");
		tb.setColumn("name", RedisTableColumnType.TYPE_String, true);
		tb.setColumn("city", RedisTableColumnType.TYPE_String, true);
		tb.setColumn("age", RedisTableColumnType.TYPE_int, false);
		builder.commit();
		table = db.getBufferOperation().getTableOperation("t");
	}

	@After
	public void tearDown() throws Exception {
		db.destory();
	}

	/**
	 * Builds a condition from alternating column/value arguments, for example where("name", "bob")
	 * → {name=bob}; an odd number of arguments would fail on pairs[i + 1].
	 */
	private static Map<String, String> where(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/**
	 * Turns arrays into lists, because arrays compare by identity in equals while lists compare by
	 * content.
	 */
	private static List<List<String>> rows(List<String[]> records) {
		List<List<String>> rows = new ArrayList<List<String>>();
		for (String[] record : records) {
			rows.add(Arrays.asList(record));
		}
		return rows;
	}

	// 一条记录与三条批量记录，索引值按记录顺序给出
	private void fill() throws RedissonDBException {
		// Record values follow column order (name, city, age), and index values follow
		// index-column order (name, city).
		table.setRecord(new String[] { "alice", "paris", "20" }, new String[] { "alice", "paris" });
		Map<String, List<String>> index = new HashMap<String, List<String>>();
		// Each index column gets a list whose i-th entry belongs to the i-th record; after fill
		// the table holds alice/paris/20, bob/rome/30, carol/paris/40 and alice/oslo/50.
		index.put("name", Arrays.asList("bob", "carol", "alice"));
		index.put("city", Arrays.asList("rome", "paris", "oslo"));
		assertTrue(table.setRecord(Arrays.asList(new String[] { "bob", "rome", "30" }, new String[] { "carol", "paris", "40" },
				new String[] { "alice", "oslo", "50" }), index));
	}

	@Test
	public void columnsDefineDescribeAndDestroy() throws Exception {
		// The cast works because the table operation object also implements RTableBuilder.
		RTableBuilder tb = (RTableBuilder) table;
		// Columns are listed in definition order.
		assertEquals(Arrays.asList("name", "city", "age"), table.getColumnNameArray());
		assertFalse(table.getColumnDefine("age").getIndexType());
		assertTrue(table.getColumnDefine("name").getIndexType());
		assertNotEquals(table.getColumnIndex("name"), table.getColumnIndex("city"));
		fill();
		// Dropping city removes that value from stored records, so bob's row becomes [bob, 30].
		assertTrue(tb.destory("city"));
		assertEquals(Arrays.asList("name", "age"), table.getColumnNameArray());
		assertEquals(Arrays.asList("30"), table.getCell("age", where("name", "bob")));
		assertEquals(Arrays.asList(Arrays.asList("bob", "30")), rows(table.getRecord(where("name", "bob"))));
		// Both an existing column name and a name containing a space are refused, leaving the
		// column list unchanged.
		for (String name : new String[] { "name", "bad name" }) {
			try {
				tb.setColumn(name, RedisTableColumnType.TYPE_String, false);
				fail("column accepted: " + name);
			} catch (RedissonDBException expected) {
			}
		}
		assertEquals(Arrays.asList("name", "age"), table.getColumnNameArray());
	}

	/**
	 * The timeout fails the test rather than letting it hang if a write lock is never released.
	 */
	@Test(timeout = 60000)
	public void recordsWriteReadUpdateAndDelete() throws Exception {
		fill();
		// A null condition selects all four records.
		assertEquals(4, table.getRecord(null).size());
		// Both alice rows come back in insertion order.
		assertEquals(Arrays.asList(Arrays.asList("alice", "paris", "20"), Arrays.asList("alice", "oslo", "50")),
				rows(table.getRecord(where("name", "alice"))));
		// Both conditions must hold, so only carol in paris matches, not alice in paris.
		assertEquals(Arrays.asList(Arrays.asList("carol", "paris", "40")), rows(table.getRecord(where("name", "carol", "city", "paris"))));
		assertEquals(Arrays.asList("30"), table.getCell("age", where("name", "bob")));
		assertTrue(table.setCell("age", "31", where("name", "bob")));
		assertEquals(Arrays.asList("31"), table.getCell("age", where("name", "bob")));
		// setCells takes the new values keyed by column index, not by column name.
		Map<Short, String> cells = new HashMap<Short, String>();
		cells.put(table.getColumnIndex("city"), "lima");
		cells.put(table.getColumnIndex("age"), "41");
		assertTrue(table.setCells(cells, where("name", "carol")));
		// Finding carol by the new city shows the city index was moved from paris to lima.
		assertEquals(Arrays.asList(Arrays.asList("carol", "lima", "41")), rows(table.getRecord(where("city", "lima"))));
		// Both alice rows are deleted; bob keeps the age of 31 set above.
		assertTrue(table.delRecord(where("name", "alice")));
		assertEquals(Arrays.asList(Arrays.asList("bob", "rome", "31"), Arrays.asList("carol", "lima", "41")), rows(table.getRecord(null)));
		// 无索引列的表删除全部记录
		RBufferBuilder builder = db.getBufferBuilder();
		builder.getTableBuilder("n").setColumn("note", RedisTableColumnType.TYPE_String, false);
		builder.commit();
		RTableOperation notes = db.getBufferOperation().getTableOperation("n");
		// A table without index columns takes null index values.
		notes.setRecord(new String[] { "x" }, null);
		notes.setRecord(new String[] { "y" }, null);
		// A null condition deletes every record of the table.
		assertTrue(notes.delRecord(null));
		assertEquals(0, notes.getRecord(null).size());
		// 索引值为空的记录不影响同批另一条记录的索引
		Map<String, List<String>> index = new HashMap<String, List<String>>();
		// The first record has a null name index value, which must not shift dave's index entry.
		index.put("name", Arrays.asList(null, "dave"));
		index.put("city", Arrays.asList("kyiv", "kyiv"));
		assertTrue(table.setRecord(Arrays.asList(new String[] { "", "kyiv", "1" }, new String[] { "dave", "kyiv", "2" }), index));
		assertEquals(Arrays.asList("2"), table.getCell("age", where("name", "dave")));
		// 索引值多于记录：写入失败被报告，写锁随之释放
		index.put("name", Arrays.asList("x", "y", "z"));
		index.put("city", Arrays.asList("x", "y", "z"));
		try {
			// Three index values for two records make the write throw.
			table.setRecord(Arrays.asList(new String[] { "x", "x", "1" }, new String[] { "y", "y", "2" }), index);
			fail("more index values than records");
		} catch (RedissonDBException expected) {
		}
		// This write succeeds only because the failed write above released its lock.
		assertNotNull(table.setRecord(new String[] { "erin", "rome", "3" }, new String[] { "erin", "rome" }));
	}

	@Test
	public void conditionWithOneColumnMatchingNothingGivesNoRows() throws Exception {
		fill();
		// alice matches on name but no record has city "Nowhere", so the combined condition
		// matches nothing.
		Map<String, String> cond = where("name", "alice", "city", "Nowhere");
		assertEquals(0, table.getRecord(cond).size());
		assertEquals(Collections.emptyList(), table.getCell("age", cond));
		table.delRecord(cond);
		// Deleting with a condition that matches nothing leaves all four records.
		assertEquals(4, table.getRecord(null).size());
		try {
			// A condition on a column the table does not have throws instead of matching nothing.
			table.getRecord(where("name", "alice", "nosuch", "x"));
			fail("condition on an unknown column");
		} catch (RedissonDBException expected) {
		}
	}

	@Test
	public void filesWriteReadReplaceAndClear() throws Exception {
		// Stores the record together with a byte array reachable through the index value; getFile
		// returns a list, here with one entry.
		assertTrue(table.setFileRecord(new String[] { "f1", "paris", "1" }, new String[] { "f1", "paris" }, new byte[] { 1, 2, 3 }));
		assertArrayEquals(new byte[] { 1, 2, 3 }, table.getFile("name", "f1").get(0));
		// setFile replaces the stored bytes for that index value.
		assertTrue(table.setFile("name", "f1", new byte[] { 9 }));
		assertArrayEquals(new byte[] { 9 }, table.getFile("name", "f1").get(0));
		// An index value with no file gives an empty list.
		assertTrue(table.getFile("name", "f2").isEmpty());
		// 清空表t不影响名称以t开头的表t0的文件与任务
		RBufferBuilder builder = db.getBufferBuilder();
		// The table name t0 starts with "t", which checks that clearing t does not match t0's
		// keys.
		builder.getTableBuilder("t0").setColumn("name", RedisTableColumnType.TYPE_String, true);
		builder.commit();
		RTableOperation other = db.getBufferOperation().getTableOperation("t0");
		assertTrue(other.setFileRecord(new String[] { "g" }, new String[] { "g" }, new byte[] { 7 }));
		assertTrue(other.setTaskRecord(new String[] { "h" }, new String[] { "h" }, Arrays.asList("k")));
		// Deleting all records of t also removes its files, while t0's file and task stay.
		assertTrue(table.delRecord(null));
		assertTrue(table.getFile("name", "f1").isEmpty());
		assertArrayEquals(new byte[] { 7 }, other.getFile("name", "g").get(0));
		assertEquals("k", other.<String>getTask("name", "h"));
	}

	@Test
	public void tasksTakeFinishAndRequeue() throws Exception {
		// Queues tasks "a" and "b" for the record whose name is job.
		assertTrue(table.setTaskRecord(new String[] { "job", "paris", "1" }, new String[] { "job", "paris" }, Arrays.asList("a", "b")));
		assertEquals("a", table.<String>getTask("name", "job"));
		// A task that was taken but not yet finished is reported as failed.
		assertEquals(Arrays.asList("a"), table.<String>getFailedTask("name", "job"));
		// Marking "a" finished removes it from the failed list.
		assertTrue(table.delFinishTask("name", "job", "a"));
		assertEquals("b", table.<String>getTask("name", "job", 1));
		try {
			// With the queue empty, this form of getTask throws instead of returning.
			table.<String>getTask("name", "job", 1);
			fail("empty queue gave a task");
		} catch (RedissonDBException expected) {
		}
		assertTrue(table.setTask("name", "job", "c"));
		// "c" is queued, and "b", taken but never finished, is now the only failed task.
		assertEquals(Arrays.asList("b"), table.<String>getFailedTask("name", "job"));
		assertEquals("c", table.<String>getTask("name", "job", 1));
	}
}
