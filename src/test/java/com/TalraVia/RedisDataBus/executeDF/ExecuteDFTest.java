/*
 * Tests the Redis managers obtained from RExecuteDF: buckets, multi-key get/set, lists, maps, keys
 * and TTLs, counters, binary streams, read/write locks and the operation log topic. Every test
 * works under a key prefix made unique with nanoTime, and tearDown deletes that prefix by pattern.
 * Results come wrapped in ResultObject, whose isEmpty marks a missing value.
 */
package com.TalraVia.RedisDataBus.executeDF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.TalraVia.RedisDataBus.Api.Manager.BucketManager;
import com.TalraVia.RedisDataBus.Api.Manager.BucketsManager;
import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.Manager.ListManager;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Manager.RDistributedRWLockManager;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.ResultObject;
import com.TalraVia.RedisDataBus.ServiceFactory;
import com.TalraVia.RedisDataBus.db.DBAccess.RedissonDBAccess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.redisson.api.RTopic;

public class ExecuteDFTest {

	private RExecuteDF execute;
	private String prefix;

	@Before
	public void setUp() throws Exception {
		execute = ServiceFactory.getService().getExecuteDF(new ClientInfo("test-host", "127.0.0.1"));
		// The trailing colon keeps the pattern "prefix*" from matching another test's keys.
		prefix = "test:df:" + System.nanoTime() + ":";
	}

	@After
	public void tearDown() throws Exception {
		execute.getKey().delPattern(prefix + "*");
	}

	@Test
	public void bucketSetGetGetsetAndMissingKey() throws Exception {
		BucketManager<String> bucket = execute.getBucket();
		bucket.set(prefix + "b", "a");
		assertEquals("a", bucket.get(prefix + "b").getValue());
		assertEquals("a", bucket.getset(prefix + "b", "c").getValue());
		assertEquals("c", bucket.get(prefix + "b").getValue());
		// A missing key gives an empty result rather than a null value.
		assertTrue(bucket.get(prefix + "missing").isEmpty());
	}

	@Test
	public void bucketWithTimeToLiveExpires() throws Exception {
		BucketManager<String> bucket = execute.getBucket();
		// Sets a time to live of 1; the value is gone 1.5 s later.
		bucket.set(prefix + "t", 1, "v");
		assertEquals("v", bucket.get(prefix + "t").getValue());
		Thread.sleep(1500);
		assertTrue(bucket.get(prefix + "t").isEmpty());
	}

	@Test
	public void bucketAsyncForms() throws Exception {
		BucketManager<String> bucket = execute.getBucket();
		bucket.setASync(prefix + "a", "x");
		assertEquals("x", bucket.getASync(prefix + "a").getValue());
		assertEquals("x", bucket.getsetASync(prefix + "a", "y").getValue());
		bucket.setAsync(prefix + "t", 100, "z");
		assertEquals("z", bucket.get(prefix + "t").getValue());
		long ttl = execute.getKey().ttl(prefix + "t").getValue();
		// The remaining TTL lies between 0 and the 100 just set.
		assertTrue(ttl > 0 && ttl <= 100);
		assertEquals("y", bucket.get(prefix + "a").getValue());
	}

	@Test
	public void msetMgetOnBothBranches() throws Exception {
		// Runs the same checks under redisson_server 3 and 1, which take different branches in
		// mset/mget; finally restores 3 so later tests see the default.
		for (int server : new int[] { 3, 1 }) {
			ServiceFactory.redissonCommonConfig.setRedisson_server(server);
			try {
				BucketsManager<String> buckets = (BucketsManager<String>) execute.<String>getBucket();
				Map<String, String> values = new LinkedHashMap<String, String>();
				values.put(prefix + server + "a", "1");
				values.put(prefix + server + "c", "3");
				buckets.mset(values);
				// Results follow the order of the requested keys, and the missing middle key keeps
				// its slot as an empty result.
				List<ResultObject<String, String>> result = buckets.mget(prefix + server + "a", prefix + server + "b", prefix + server + "c");
				assertEquals(3, result.size());
				assertEquals("1", result.get(0).getValue());
				assertTrue(result.get(1).isEmpty());
				assertEquals(prefix + server + "c", result.get(2).getStrKey());
				assertEquals("3", result.get(2).getValue());
			} finally {
				ServiceFactory.redissonCommonConfig.setRedisson_server(3);
			}
		}
	}

	@Test
	public void listPushPopAtBothEndsAndMove() throws Exception {
		ListManager<String> list = execute.getList();
		String key = prefix + "l";
		assertTrue(list.rpush(key, Arrays.asList("b", "c")).getValue());
		assertTrue(list.rpush(prefix + "lt2", 100, Arrays.asList("x")).getValue());
		list.lpush(key, "a");
		list.rpush(key, "d");
		assertEquals(4, list.llen(key).getValue().intValue());
		assertEquals(Arrays.asList("a", "b", "c", "d"), list.lrange(key).getValue());
		assertEquals("a", list.lpop(key).getValue());
		assertEquals("d", list.rpop(key).getValue());
		// Moves the tail "c" from [b, c] onto the head of the destination list.
		assertEquals("c", list.rpopLpush(key, prefix + "dest").getValue());
		assertEquals(Arrays.asList("c"), list.lrange(prefix + "dest").getValue());
		assertTrue(list.lpop(prefix + "none").isEmpty());
	}

	@Test
	public void listPushReplacesWithTimeToLive() throws Exception {
		ListManager<String> list = execute.getList();
		String key = prefix + "lt";
		list.rpush(key, "old");
		// The push with a TTL replaces the earlier list, and each element goes onto the head in
		// turn, so "old" is gone and the order is [b, a].
		list.lpush(key, 100, Arrays.asList("a", "b"));
		assertEquals(Arrays.asList("b", "a"), list.lrange(key).getValue());
		list.lpush(prefix + "lt1", 100, "x");
		long ttl = execute.getKey().ttl(prefix + "lt1").getValue();
		assertTrue(ttl > 0 && ttl <= 100);
	}

	@Test
	public void listRemoveSetGetAndExists() throws Exception {
		ListManager<String> list = execute.getList();
		String key = prefix + "r";
		list.rpush(key, Arrays.asList("a", "b", "c", "b"));
		// Removing index 0 turns [a, b, c, b] into [b, c, b]; removing value "b" then drops only
		// its first occurrence, leaving [c, b].
		list.lrem(key, 0);
		assertTrue(list.lrem(key, "b").getValue());
		assertEquals(Arrays.asList("c", "b"), list.lrange(key).getValue());
		// Index 1 of [c, b] becomes "z".
		list.lset(key, 1, "z");
		assertEquals("z", list.lget(key, 1).getValue());
		assertTrue(list.lexists(key, "z").getValue());
		assertFalse(list.lexists(key, "b").getValue());
	}

	@Test
	public void blockingPopReturnsElementOrTimesOut() throws Exception {
		ListManager<String> list = execute.getList();
		list.rpush(prefix + "q", Arrays.asList("a", "b"));
		assertEquals("a", list.bLpop(prefix + "q", 1).getValue());
		assertEquals("b", list.bRpopLpush(prefix + "q", 1, prefix + "q2").getValue());
		long start = System.currentTimeMillis();
		// The list is empty, so the blocking pop waits out its timeout and returns empty; 900 ms
		// allows for timer slack below the 1 s timeout.
		assertTrue(list.bRpop(prefix + "q", 1).isEmpty());
		assertTrue(System.currentTimeMillis() - start >= 900);
	}

	@Test
	public void listAsyncForms() throws Exception {
		ListManager<String> list = execute.getList();
		String key = prefix + "la";
		list.rpushAsync(key, Arrays.asList("b", "c"));
		list.lpushAsync(key, "a");
		list.rpushAsync(key, "d");
		assertEquals(4, list.llenAsync(key).getValue().intValue());
		assertEquals(Arrays.asList("a", "b", "c", "d"), list.lrangeAsync(key).getValue());
		assertEquals("a", list.lpopAsync(key).getValue());
		assertEquals("d", list.rpopAsync(key).getValue());
		// After the two pops the list is [b, c]; setting index 0 gives [x, c], removing "x" leaves
		// [c], and the blocking pop then empties it.
		list.lsetAsync(key, 0, "x");
		assertEquals("x", list.lgetAsync(key, 0).getValue());
		assertTrue(list.lremAsync(key, "x").getValue());
		assertTrue(list.lexistsAsync(key, "c").getValue());
		assertEquals("c", list.bLpopAsync(key, 1).getValue());
		list.lpushAsync(prefix + "lat", 100, "y");
		assertTrue(execute.getKey().ttl(prefix + "lat").getValue() > 0);
		assertTrue(list.rpushAsync(key, 100, Arrays.asList("e", "f")).getValue());
		assertTrue(list.rpushAsync(key, 100, "g").getValue());
		assertTrue(execute.getKey().ttl(key).getValue() > 0);
		// The list is [e, f, g] at this point, so the head is "e" and the tail is "g".
		assertEquals("e", list.bLpopAsync(key).getValue());
		assertEquals("g", list.bRpopAsync(key).getValue());
		execute.<String>getBucket().set(prefix + "str", "s");
		try {
			// Pushing onto a key that holds a string is refused with RedissonDBException.
			list.lpushAsync(prefix + "str", "a");
			fail();
		} catch (RedissonDBException expected) {
		}
	}

	@Test
	public void mapWritesAndReads() throws Exception {
		MapManager<String, String> map = execute.getMap();
		String key = prefix + "m";
		Map<String, String> pair = new LinkedHashMap<String, String>();
		pair.put("f1", "v1");
		pair.put("f2", "v2");
		map.hmset(key, pair);
		map.hmset(prefix + "mt", 100, "f", "v");
		assertTrue(execute.getKey().ttl(prefix + "mt").getValue() > 0);
		assertEquals("v1", map.hget(key, "f1").getValue());
		assertTrue(map.hget(key, "nope").isEmpty());
		assertEquals(2, map.hgetall(key).getValue().size());
		List<ResultObject<String, String>> values = map.hmget(key, new HashSet<String>(Arrays.asList("f2")));
		assertEquals("v2", values.get(0).getValue());
		map.hset(key, "f3", "v3");
		assertTrue(map.hexists(key, "f3").getValue());
		assertEquals(3, map.hlen(key).getValue().intValue());
		// hdel reports how many fields were removed.
		assertEquals(1L, map.hdel(key, "f1").getValue().longValue());
		assertEquals(new HashSet<String>(Arrays.asList("f2", "f3")), map.hkeys(key).getValue());
		assertEquals(new HashSet<String>(Arrays.asList("v2", "v3")), new HashSet<String>(map.hVals(key).getValue()));
	}

	@Test
	public void mapAsyncForms() throws Exception {
		MapManager<String, String> map = execute.getMap();
		String key = prefix + "ma";
		Map<String, String> pair = new LinkedHashMap<String, String>();
		pair.put("f1", "v1");
		map.hmsetAsync(key, pair);
		map.hmsetAsync(key, "f2", "v2");
		map.hmsetAsync(prefix + "mat", 100, "f", "v");
		assertTrue(execute.getKey().ttl(prefix + "mat").getValue() > 0);
		assertEquals("v1", map.hgetAsync(key, "f1").getValue());
		map.hsetAsync(key, "f3", "v3");
		assertEquals("v3", map.hsetAsync(key, "f3", "v3").getValue());
		assertTrue(map.hexistsAsync(key, "f3").getValue());
		assertEquals(3, map.hlenAsync(key).getValue().intValue());
		assertEquals(3, map.hgetallAsync(key).getValue().size());
		assertEquals("v2", map.hmgetAsync(key, new HashSet<String>(Arrays.asList("f2"))).get(0).getValue());
		assertEquals(1L, map.hdelAsync(key, "f1").getValue().longValue());
		assertEquals(new HashSet<String>(Arrays.asList("f2", "f3")), map.hkeysAsync(key).getValue());
		assertEquals(2, map.hValsAsync(key).getValue().size());
		// Writing with a TTL replaces the whole map, so only f1 remains, and f2 and f3 are gone.
		map.hmsetAsync(key, 100, pair);
		assertEquals(new HashSet<String>(Arrays.asList("f1")), map.hkeysAsync(key).getValue());
		assertTrue(execute.getKey().ttl(key).getValue() > 0);
		execute.<String>getBucket().set(prefix + "str", "s");
		try {
			map.hmsetAsync(prefix + "str", "f", "v");
			fail();
		} catch (RedissonDBException expected) {
		}
	}

	@Test
	public void keysCounterAndStream() throws Exception {
		KeyManager keys = execute.getKey();
		// Redis reports -2 for a missing key and -1 for a key without expiry.
		assertEquals(-2L, keys.ttl(prefix + "k").getValue().longValue());
		// incr creates a missing counter at 1.
		assertEquals(1L, execute.getAtomicLong().incr(prefix + "k").getValue().longValue());
		assertEquals(2L, execute.getAtomicLong().incr(prefix + "k").getValue().longValue());
		assertEquals(-1L, keys.ttl(prefix + "k").getValue().longValue());
		keys.expire(prefix + "k", 100);
		assertTrue(keys.ttl(prefix + "k").getValue() > 0);
		execute.getBinaryStream().write(prefix + "s", new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, execute.getBinaryStream().read(prefix + "s").getValue());
		List<String> found = new ArrayList<String>();
		// Each ResultObject from findKeys holds a matching key name as its value.
		for (ResultObject<String, String> result : keys.findKeys(prefix + "*")) {
			found.add(result.getValue());
		}
		assertEquals(new HashSet<String>(Arrays.asList(prefix + "k", prefix + "s")), new HashSet<String>(found));
		keys.del(prefix + "s");
		// Only the counter key is left after "s" was deleted, so the pattern delete counts 1.
		assertEquals(1L, keys.delPattern(prefix + "*").getValue().longValue());
		assertTrue(keys.findKeys(prefix + "*").isEmpty());
	}

	@Test
	public void writeLockExcludesReaders() throws Exception {
		RDistributedRWLockManager writer = execute.getRDistributedRWLock(prefix + "lock");
		// Both waits are 0, so the call returns at once without waiting.
		assertTrue(writer.tryWriteLock(0L, 0L));
		final AtomicBoolean read = new AtomicBoolean(true);
		// The read attempt runs on another thread because Redisson lets the thread holding the
		// write lock also take the read lock.
		Thread other = new Thread(new Runnable() {
			public void run() {
				try {
					read.set(execute.getRDistributedRWLock(prefix + "lock").tryReadLock(0L, 0L));
				} catch (RedissonDBException e) {
					fail(e.getMessage());
				}
			}
		});
		other.start();
		other.join();
		assertFalse(read.get());
		writer.unWriteLock();
	}

	@Test
	public void operationPublishesLineOnLogChannel() throws Exception {
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		// Subscribes directly to the topic on the same connection type the service uses.
		RTopic topic = RedissonDBAccess.getRedissonDBAccess(ServiceFactory.getConnectType()).getRedissonDBClient()
				.getRedissonClient().getTopic("LOGCHANNEL");
		int id = topic.addListener(String.class, (channel, message) -> lines.add(message));
		try {
			execute.<String>getBucket().set(prefix + "e", "v");
			String line;
			// Skips lines from other operations until one mentions this test's key; each poll
			// waits at most 5 s and yields null on timeout.
			do {
				line = lines.poll(5, TimeUnit.SECONDS);
			} while (line != null && !line.contains(prefix + "e"));
			assertTrue(line != null && line.contains("test-host") && line.contains("SET"));
		} finally {
			// Removing the listener in finally keeps it from collecting messages after the test.
			topic.removeListener(id);
		}
	}

	@Test
	public void emptyKeyIsRefusedBeforeRedis() throws Exception {
		try {
			// An empty key is refused with RedissonDBException.
			execute.<String>getBucket().set("", "v");
			fail();
		} catch (RedissonDBException expected) {
		}
	}
}
