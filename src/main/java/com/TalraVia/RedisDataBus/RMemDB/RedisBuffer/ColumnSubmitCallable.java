package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Method.RMapAsyncMethod;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Writes one chunk of column records into the hash strKey through one batch and sends the batch
 * without waiting for results.
 */
public class ColumnSubmitCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//提交数据集合
	private Map<Long, String> recordMap;
	//对象控制同步辅助类
	private CountDownLatch lath;
	//数据编号列表
	private List<Long> insert_bucket_list;
	//实体表名称
	private String strKey;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public ColumnSubmitCallable(Map<Long,String> recordMap,CountDownLatch lath,List<Long> insert_bucket_list,String strKey,RExecuteDF execute)
	{
		this.recordMap = recordMap;
		this.lath = lath;
		this.insert_bucket_list = insert_bucket_list;
		this.strKey = strKey;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		// The latch is counted down however the task ends, so ColumnCallable's wait always ends.
		try
		{
		//插入到Redis缓冲区：使用批量操作保存
		BatchMethod batch = execute.getBatch();
		RMapAsyncMethod<Long, String> map = batch.getMap(strKey);
		int size = insert_bucket_list.size();
		//数据插入缓冲区：从列表两端同时取数据
		int begin = 0;
		int end = size-1;
		// Reads from both ends toward the middle: with 5 keys the pairs are (0,4), (1,3), (2,2),
		// so with an odd count the middle key is written twice with the same value. A null record
		// is skipped at either end without skipping the other.
		while(begin<=end)
		{
			Long key = insert_bucket_list.get(begin);
			String record = recordMap.get(key);
			if(record != null)
				map.hmsetAsync(key, record);	
			key = insert_bucket_list.get(end);
			record = recordMap.get(key);
			if(record != null)
				map.hmsetAsync(key, record);
			begin++;
			end--;
		}
		// This time covers only queuing the writes; the second log covers sending the batch.
		long time_mid = System.currentTimeMillis();
		String log = new StringBuilder("\u5904\u7406\u5217\u8bb0\u5f55\u7528\u65f6\uff1a")
						.append(time_mid-time_start)
						.append(" \u6beb\u79d2\uff1b\u8bb0\u5f55\u4e2a\u6570\uff1a")
						.append(size).append("\u6761")
						.toString();
		saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		//数据保存----批量异步提交，忽略返回结果
		batch.executeSkipResultAsync();
		long time_end = System.currentTimeMillis();
		log = new StringBuilder("\u63d0\u4ea4\u5217\u8bb0\u5f55\u7528\u65f6\uff1a")
						.append(time_end-time_mid)
						.append(" \u6beb\u79d2\uff1b\u8bb0\u5f55\u4e2a\u6570\uff1a")
						.append(size).append("\u6761")
						.toString();
		saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		}
		finally
		{
			// Counted down once the batch is handed off, not after Redis confirms the writes.
			lath.countDown();
		}
		return "ok";
	}
}
