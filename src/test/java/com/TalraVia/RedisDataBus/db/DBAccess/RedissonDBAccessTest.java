/*
 * Checks that getRedissonDBAccess returns the same instance for the same connect type, and that
 * its client can set, read and delete a uniquely named bucket.
 */
package com.TalraVia.RedisDataBus.db.DBAccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.redisson.api.RBucket;

public class RedissonDBAccessTest {

	@Test
	public void singleServerSettingsReachRedisWithOneInstancePerType() throws Exception {
		RedissonDBAccess access = RedissonDBAccess.getRedissonDBAccess("SingleServer");
		assertSame(access, RedissonDBAccess.getRedissonDBAccess("SingleServer"));
		RBucket<String> bucket = access.getRedissonDBClient().getRedissonClient().getBucket("test:access:" + System.nanoTime());
		bucket.set("v");
		assertEquals("v", bucket.get());
		bucket.delete();
	}
}
