package com.TalraVia.RedisDataBus.Api.Method;

/**
 * 排序集合方法
 */
public interface RSortedSetMethod<V> {

}
