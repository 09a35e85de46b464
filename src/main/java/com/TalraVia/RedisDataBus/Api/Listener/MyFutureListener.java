package com.TalraVia.RedisDataBus.Api.Listener;

import io.netty.util.concurrent.FutureListener;

/**
 * 异步结果监听器：完成时取得结果，供调用方读取
 */
public interface MyFutureListener<V> extends FutureListener<V> {

	//异步操作的结果，未成功时为null
	V getResult();
}
