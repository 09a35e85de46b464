/*
 * Runs synchronous hash commands directly on the Redisson map, while the same map backs the
 * inherited async calls with the wait flag set.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RMapMethod;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RMap;

/**
 * Map对象的方法
 */
public class MapMethod<K, V> extends MapAsyncMethod<K, V> implements RMapMethod<K, V> {

	private RMap<K, V> map;

	public MapMethod(RMap<K, V> map) {
		super(map, true);
		this.map = map;
	}

	@Override
	public boolean deleteRObject() {
		return map.delete();
	}

	@Override
	public boolean setExpireTime(Long time) {
		return map.expire(time, TimeUnit.SECONDS);
	}

	@Override
	public void hmset(Map<K, V> pair) {
		map.putAll(pair);
	}

	/**
	 * Returns true only when mKey was not present before; use hset when the replaced value is
	 * needed.
	 */
	@Override
	public boolean hmset(K mKey, V mValue) {
		return map.fastPut(mKey, mValue);
	}

	@Override
	public Set<Map.Entry<K, V>> hgetall() {
		return map.readAllEntrySet();
	}

	@Override
	public Map<K, V> hmget(Set<K> setKeys) {
		return map.getAll(setKeys);
	}

	@Override
	public V hget(K mKey) {
		return map.get(mKey);
	}

	@Override
	public V hset(K mKey, V mValue) {
		return map.put(mKey, mValue);
	}

	/**
	 * Counts only fields that existed, so removing "a" and "b" when only "a" is present returns 1.
	 */
	@Override
	public Long hdel(K... mKeys) {
		return map.fastRemove(mKeys);
	}

	@Override
	public Boolean hexists(K mKey) {
		return map.containsKey(mKey);
	}

	@Override
	public Integer hlen() {
		return map.size();
	}

	@Override
	public Set<K> hkeys() {
		// Reads every field name in one call, so the set reflects the hash at that moment.
		return map.readAllKeySet();
	}

	@Override
	public Collection<V> hVals() {
		return map.readAllValues();
	}
}
