/*
 * Task that deletes a segment of task queues together with their matching running queues in a
 * single key deletion, then counts down the shared latch and logs the elapsed time. The latch is
 * released in finally, so a failure does not leave waiters blocked.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 删除一段任务队列及其对应的运行队列
 */
public class DelTaskCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//对象控制同步辅助类
	private CountDownLatch lath;
	//本段待删除任务队列列表
	private List<String> insert_bucket_list;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public DelTaskCallable(CountDownLatch lath,List<String> insert_bucket_list,RExecuteDF execute)
	{
		this.lath = lath;
		this.insert_bucket_list = insert_bucket_list;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		try
		{
			// Each task key takes two slots: the key itself and its running-queue twin, for
			// example job:taskQueue:1 followed by job:runningQueue:1.
			String[] keys = new String[insert_bucket_list.size() * 2];
			int index = 0;
			for(String taskKey : insert_bucket_list)
			{
				keys[index++] = taskKey;
				// replace changes every occurrence of taskQueue; a key without it yields the same
				// name twice.
				keys[index++] = taskKey.replace("taskQueue", "runningQueue");
			}
			KeyManager manager = execute.getKey();
			manager.del(keys);
		}
		finally
		{
			long time_end = System.currentTimeMillis();
			String log = new StringBuilder("删除任务记录用时：").append(time_end-time_start)
							.append(" 毫秒；记录个数：").append(insert_bucket_list.size()).append("条").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			lath.countDown();
		}
		return "ok";
	}
}
