package com.TalraVia.RedisDataBus.Api.Method;

import java.util.List;

/**
 * 批量操作方法：取得的对象只记录操作，执行时一次提交
 */
public interface RBatchMethod {

	//批量中的普通对象
	<V> RBucketAsyncMethod<V> getBucket(String strName);

	//批量中的列表对象
	<V> RListAsyncMethod<V> getList(String strName);

	//批量中的双端队列对象
	<V> RDequeAsyncMethod<V> getDeque(String strName);

	//提交批量操作，结果按记录顺序排列
	List<?> execute();

	//提交批量操作，不取结果
	void executeSkipResult();
}
