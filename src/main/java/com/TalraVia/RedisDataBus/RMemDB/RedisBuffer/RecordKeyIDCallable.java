/*
 * Builds one slice of a row-key map for a buffered table. Each record in the bucket is paired with
 * the row number at the same position, and that number becomes a key ID with column 0. The record
 * is stored under that key in a map the caller supplies. Whoever waits on the shared latch is
 * released once per task, whether or not the task finishes.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Object.RedisKey;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 按位置将一段记录与一段行序号配对，生成REDISKEY到记录的映射
 */
public class RecordKeyIDCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//REDISKEY到记录的映射
	private Map<Long, String[]> resultMap;
	//一段记录
	private List<String[]> record_bucket_list;
	//同一段的行序号
	private List<Number> index_bucket_list;
	//对象控制同步辅助类
	private CountDownLatch lath;
	//表号
	private short table_id;
	//空间号
	private int buffer_id;
	
	public RecordKeyIDCallable(Map<Long, String[]> resultMap,List<String[]> record_bucket_list,List<Number> index_bucket_list,CountDownLatch lath,short table_id,int buffer_id)
	{
		this.resultMap = resultMap;
		this.record_bucket_list = record_bucket_list;
		this.index_bucket_list = index_bucket_list;
		this.lath = lath;
		this.table_id = table_id;
		this.buffer_id = buffer_id;
	}
	
	public String call() throws Exception
	{
		try
		{
			int size = record_bucket_list.size();
			// The loop bound is the record count, so the index list must hold at least as many
			// entries; a shorter one throws IndexOutOfBoundsException.
			for(int i=0;i<size;i++)
			{
				//行记录的列号为0
				RedisKey key = new RedisKey(index_bucket_list.get(i).intValue(),(short)0,table_id,buffer_id);
				resultMap.put(key.getKeyID(), record_bucket_list.get(i));
			}
		}
		finally
		{
			// Counting down in finally means a waiting caller is not left blocked when put or the
			// key constructor throws; "ok" is returned only when no exception occurred.
			lath.countDown();
		}
		return "ok";
	}
}
