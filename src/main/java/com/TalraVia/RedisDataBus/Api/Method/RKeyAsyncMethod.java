package com.TalraVia.RedisDataBus.Api.Method;

import org.redisson.api.RFuture;

/**
 * 关键字的异步方法
 */
public interface RKeyAsyncMethod {

	//删除关键字，结果为删除的个数
	RFuture<Long> delAsync(String strKey);
}
