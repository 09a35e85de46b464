package com.TalraVia.RedisDataBus.Api.Method;

/**
 * 字符串类型排序列表的异步方法
 */
public interface RLexSortedSetAsyncMethod {

}
