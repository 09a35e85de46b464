/*
 * Declares non-blocking versions of multimap operations, where one key holds a collection of
 * values; each method returns a Redisson RFuture instead of waiting for the result.
 */
package com.TalraVia.RedisDataBus.Api.Method;

import java.util.Collection;
import java.util.Set;

import org.redisson.api.RFuture;

/**
 * Query and removal methods take plain Object arguments, while putAsync, putAllAsync,
 * replaceValuesAsync and getAllAsync require K or V; fastRemoveAsync accepts any number of keys.
 */
public interface RMultimapAsyncMethod<K,V>
{
    //size方法的异步版本
    public RFuture<Integer> sizeAsync();
    //containsKey方法的异步版本
    public RFuture<Boolean> containsKeyAsync(Object key);
    //containsValue方法的异步版本
    public RFuture<Boolean> containsValueAsync(Object value);
    //containsEntry方法的异步版本
    public RFuture<Boolean> containsEntryAsync(Object key, Object value);
    //put方法的异步版本
    public RFuture<Boolean> putAsync(K key, V value);
    //remove方法的异步版本
    public RFuture<Boolean> removeAsync(Object key, Object value);
    //putAll方法的异步版本
    public RFuture<Boolean> putAllAsync(K key, Iterable<? extends V> values);
    //replaceValues方法的异步版本
    public RFuture<Collection<V>> replaceValuesAsync(K key, Iterable<? extends V> values);
    //removeAll方法的异步版本
    public RFuture<Collection<V>> removeAllAsync(Object key);
    //getAll方法的异步版本
    public RFuture<Collection<V>> getAllAsync(K key);
    //keySize方法的异步版本
    public RFuture<Integer> keySizeAsync();
    //fastRemove方法的异步版本
    public RFuture<Long> fastRemoveAsync(K... keys);
    //readAllKeySet方法的异步版本
    public RFuture<Set<K>> readAllKeySetAsync();
}
