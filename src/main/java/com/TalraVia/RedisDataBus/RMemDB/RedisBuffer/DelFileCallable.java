/*
 * Deletes a list of Redis keys in one batch. A delete is queued per key name, the batch is sent
 * asynchronously without waiting for results, and the timings are logged. The shared latch is then
 * counted down once, so a coordinating thread can tell when each delete task has submitted its
 * batch.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Method.RKeyAsyncMethod;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class DelFileCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//对象控制同步辅助类
	private CountDownLatch lath;
	//删除文件记录列表
	private List<String> insert_bucket_list;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public DelFileCallable(CountDownLatch lath,List<String> insert_bucket_list,RExecuteDF execute)
	{
		this.lath = lath;
		this.insert_bucket_list = insert_bucket_list;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		//通过批量操作删除Redis中的文件记录
		BatchMethod batch = execute.getBatch();
		RKeyAsyncMethod key = batch.getKeys();
		int size = insert_bucket_list.size();
		// An empty list queues nothing, yet the batch below is still executed and the latch still
		// counted down.
		for(int i=0;i<size;i++)
		{
			key.delAsync(insert_bucket_list.get(i));
		}
		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder("\u5904\u7406\u5f85\u5220\u9664\u6587\u4ef6\u8bb0\u5f55\u7528\u65f6\uff1a")
						.append(time_mid-time_start)
						.append(" \u6beb\u79d2\uff1b\u8bb0\u5f55\u4e2a\u6570\uff1a")
						.append(size).append("\u6761")
						.toString();
		saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		//批量异步提交，忽略返回结果
		batch.executeSkipResultAsync();
		long time_end = System.currentTimeMillis();
		log = new StringBuilder("\u63d0\u4ea4\u5220\u9664\u6587\u4ef6\u8bb0\u5f55\u7528\u65f6\uff1a")
						.append(time_end-time_mid)
						.append(" \u6beb\u79d2\uff1b\u8bb0\u5f55\u4e2a\u6570\uff1a")
						.append(size)
						.append("\u6761\uff0c\u7b49\u5f85\uff1a").append(lath.getCount())
						.toString();
		saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		
		lath.countDown();
		return "ok";
	}
}
