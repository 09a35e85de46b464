/*
 * Maps list commands onto a Redisson async list and passes each future through back from the
 * parent, built with the given wait flag. rpush appends at the tail, lrange reads the whole list
 * in one call, and lindex, lset and lremFast address an element by its zero-based position.
 */
package com.TalraVia.RedisDataBus.Control.DistributedObject.Builder;

import com.TalraVia.RedisDataBus.Api.Method.RListAsyncMethod;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.redisson.api.RFuture;
import org.redisson.api.RListAsync;

/**
 * 列表对象的异步方法
 */
public class ListAsyncMethod<V> extends AsyncObjectMethod implements RListAsyncMethod<V> {

	private RListAsync<V> list;

	public ListAsyncMethod(RListAsync<V> list, boolean bWait) {
		super(bWait);
		this.list = list;
	}

	@Override
	public RFuture<Boolean> deleteRObjectAsync() {
		return back(list.deleteAsync());
	}

	@Override
	public RFuture<Boolean> setExpireTimeAsync(Long time) {
		return back(list.expireAsync(time, TimeUnit.SECONDS));
	}

	@Override
	public RFuture<Boolean> rpushAsync(V value) {
		return back(list.addAsync(value));
	}

	@Override
	public RFuture<Boolean> rpushAsync(List<V> listValue) {
		return back(list.addAllAsync(listValue));
	}

	@Override
	public RFuture<Integer> llenAsync() {
		return back(list.sizeAsync());
	}

	@Override
	public RFuture<List<V>> lrangeAsync() {
		return back(list.readAllAsync());
	}

	/**
	 * fastRemove and fastSet return no previous element, so these futures carry Void.
	 */
	@Override
	public RFuture<Void> lremFastAsync(int index) {
		return back(list.fastRemoveAsync(index));
	}

	@Override
	public RFuture<Void> lsetAsync(int index, V value) {
		return back(list.fastSetAsync(index, value));
	}

	@Override
	public RFuture<V> lindexAsync(int index) {
		return back(list.getAsync(index));
	}
}
