/*
 * Task that deletes one segment of rows, by key, from the row hash named strKey in a single hdel
 * call. It then counts down the shared latch and logs the elapsed time at warn level. The
 * countdown runs in finally, so a waiting thread is released even when the deletion throws.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 从行记录表中删除一段REDISKEY对应的行记录
 */
public class DelRecordCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//对象控制同步辅助类
	private CountDownLatch lath;
	//本段待删除REDISKEY列表
	private List<Long> insert_bucket_list;
	//行记录表名称
	private String strKey;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public DelRecordCallable(CountDownLatch lath,List<Long> insert_bucket_list,String strKey,RExecuteDF execute)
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
			MapManager<Long, List<String>> manager = execute.getMap();
			Long[] keys = new Long[insert_bucket_list.size()];
			// The array is sized to the list, so toArray fills it in list order instead of
			// allocating a new one.
			manager.hdel(strKey, insert_bucket_list.toArray(keys));
		}
		finally
		{
			long time_end = System.currentTimeMillis();
			String log = new StringBuilder("删除行记录用时：").append(time_end-time_start)
							.append(" 毫秒；记录个数：").append(insert_bucket_list.size()).append("条").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			lath.countDown();
		}
		return "ok";
	}
}
