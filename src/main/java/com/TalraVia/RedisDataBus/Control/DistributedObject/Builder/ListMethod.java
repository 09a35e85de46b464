/*
 * Runs synchronous list commands directly on the Redisson list, while the same list also backs the
 * inherited async calls with the wait flag set.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RListMethod;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RList;

/**
 * 列表对象的方法
 */
public class ListMethod<V> extends ListAsyncMethod<V> implements RListMethod<V> {

	private RList<V> list;

	public ListMethod(RList<V> list) {
		super(list, true);
		this.list = list;
	}

	@Override
	public boolean deleteRObject() {
		return list.delete();
	}

	@Override
	public boolean setExpireTime(Long time) {
		// The time is in seconds; the result is false when the list key does not exist, and an
		// empty list is not stored as a key in Redis.
		return list.expire(time, TimeUnit.SECONDS);
	}

	@Override
	public boolean rpush(V value) {
		return list.add(value);
	}

	@Override
	public Integer llen() {
		return list.size();
	}

	@Override
	public List<V> lrange() {
		// Loads every element in one round trip, so for a long list the whole content is held in
		// memory.
		return list.readAll();
	}

	@Override
	public void lremFast(int index) {
		list.fastRemove(index);
	}

	@Override
	public void lset(int index, V value) {
		list.fastSet(index, value);
	}

	@Override
	public V lindex(int index) {
		return list.get(index);
	}
}
