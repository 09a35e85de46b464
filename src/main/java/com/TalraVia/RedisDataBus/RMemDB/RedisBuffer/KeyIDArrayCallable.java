/*
 * Task that appends a segment of keys to the tail of the named list. It queues one push per key on
 * a batch and sends them all with a single execute call. The latch is counted down and the elapsed
 * time logged in finally, so waiters are released even if the batch fails.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Method.RListAsyncMethod;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 通过一次批量操作将一段REDISKEY按顺序追加到REDISKEY索引表尾部
 */
public class KeyIDArrayCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//对象控制同步辅助类
	private CountDownLatch lath;
	//本段REDISKEY列表
	private List<Long> insert_bucket_list;
	//REDISKEY索引表名称
	private String strKey;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public KeyIDArrayCallable(CountDownLatch lath,List<Long> insert_bucket_list,String strKey,RExecuteDF execute)
	{
		this.lath = lath;
		this.insert_bucket_list = insert_bucket_list;
		this.strKey = strKey;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		try
		{
			BatchMethod batch = execute.getBatch();
			RListAsyncMethod<Long> list = batch.getList(strKey);
			for(Long key : insert_bucket_list)
			{
				// The returned futures are not kept; the pushes are only queued here and reach
				// Redis when the batch executes below.
				list.rpushAsync(key);
			}
			batch.execute();
		}
		finally
		{
			long time_end = System.currentTimeMillis();
			String log = new StringBuilder("提交REDISKEY索引表记录用时：").append(time_end-time_start)
							.append(" 毫秒；记录个数：").append(insert_bucket_list.size()).append("条").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			lath.countDown();
		}
		return "ok";
	}
}
