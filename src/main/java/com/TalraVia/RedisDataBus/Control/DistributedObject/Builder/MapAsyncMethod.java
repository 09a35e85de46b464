/*
 * Maps hash commands onto a Redisson async map, passing every future through back from the parent,
 * which was built with the given wait flag. Reads of keys, values or entries fetch the whole hash
 * at once, and the two hmset overloads differ in what they report.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RMapAsyncMethod;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RFuture;
import org.redisson.api.RMapAsync;

/**
 * Map对象的异步方法
 */
public class MapAsyncMethod<K, V> extends AsyncObjectMethod implements RMapAsyncMethod<K, V> {

	private RMapAsync<K, V> map;

	public MapAsyncMethod(RMapAsync<K, V> map, boolean bWait) {
		super(bWait);
		this.map = map;
	}

	@Override
	public RFuture<Boolean> deleteRObjectAsync() {
		return back(map.deleteAsync());
	}

	@Override
	public RFuture<Boolean> setExpireTimeAsync(Long time) {
		return back(map.expireAsync(time, TimeUnit.SECONDS));
	}

	@Override
	public RFuture<Void> hmsetAsync(Map<K, V> pair) {
		return back(map.putAllAsync(pair));
	}

	/**
	 * Uses fastPut, whose result is true when the field was new and false when an existing value
	 * was replaced; hsetAsync returns the previous value instead.
	 */
	@Override
	public RFuture<Boolean> hmsetAsync(K mKey, V mValue) {
		return back(map.fastPutAsync(mKey, mValue));
	}

	@Override
	public RFuture<Set<Map.Entry<K, V>>> hgetallAsync() {
		return back(map.readAllEntrySetAsync());
	}

	@Override
	public RFuture<Map<K, V>> hmgetAsync(Set<K> setKeys) {
		return back(map.getAllAsync(setKeys));
	}

	@Override
	public RFuture<V> hgetAsync(K mKey) {
		return back(map.getAsync(mKey));
	}

	@Override
	public RFuture<V> hsetAsync(K mKey, V mValue) {
		return back(map.putAsync(mKey, mValue));
	}

	/**
	 * The future holds how many of the given fields existed and were removed; for example, three
	 * fields of which one is absent give 2.
	 */
	@Override
	public RFuture<Long> hdelAsync(K... mKeys) {
		return back(map.fastRemoveAsync(mKeys));
	}

	@Override
	public RFuture<Boolean> hexistsAsync(K mKey) {
		return back(map.containsKeyAsync(mKey));
	}

	@Override
	public RFuture<Integer> hlenAsync() {
		return back(map.sizeAsync());
	}

	@Override
	public RFuture<Set<K>> hkeysAsync() {
		return back(map.readAllKeySetAsync());
	}

	@Override
	public RFuture<Collection<V>> hValsAsync() {
		return back(map.readAllValuesAsync());
	}
}
