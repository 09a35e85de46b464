/*
 * Saves one column of records to a Redis map by splitting its keys into batches of at most 100000
 * and handing each batch to a ColumnSubmitCallable on a fixed thread pool. The column number comes
 * from the high bits of the first key, as ExchangeColumnNCallable packs it, and names the map
 * tableIndex:column. call() waits on an inner latch for every batch, then logs the time, shuts the
 * pool and counts down the caller's latch.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ColumnN;

import io.netty.handler.logging.LogLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ColumnCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//提交数据结构
	private ColumnN columnN;
	//对象控制同步辅助类
	private CountDownLatch latch;
	//实体表名称
	private String tableIndex;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public ColumnCallable(ColumnN columnN, CountDownLatch latch,String tableIndex,RExecuteDF execute)
	{
		this.columnN = columnN;
		this.latch = latch;
		this.tableIndex = tableIndex;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		List<Map<Long,String>> list = columnN.getColumnNs();
		// An absent or empty first map means nothing to save, but the caller's latch is still
		// counted down so its wait can end.
		if(list.get(0) == null || list.get(0).isEmpty())
		{
			latch.countDown();
			return "ok";
		}
		long key = 0;
		Iterator<Long> iter=list.get(0).keySet().iterator();
		if(iter.hasNext())
		{
			key = iter.next();
		}
		//列号保存在key的高32位中
		short column_id = (short)((key >> 32) & 0xFFFF);
		String strKey = this.getTableIndex(this.tableIndex,String.valueOf(column_id));
		Map<Long, String> map = list.get(0);
		Set<Long> keyIDs = list.get(0).keySet();
		List<Long> keyIDList = new ArrayList<Long>();
		keyIDList.addAll(keyIDs);
		int size = keyIDList.size();
		//提交保存列记录
		int pool_size = size % 100000 == 0 ? size / 100000 : size / 100000 +1;
		ExecutorService pool = Executors.newFixedThreadPool(pool_size);
		CountDownLatch save_lath = new CountDownLatch(pool_size);
		int offset = size;
		if(size > 100000)
			offset = 100000;
		// Tracing 250000 keys: the sublists are [0,100000) and [100000,200000), then offset
		// becomes 50000 for [200000,250000), and i reaches size to end the loop.
		for(int i=0;i<size;)
		{
			List<Long> insert_bucket_list = keyIDList.subList(i, i+offset);
			ColumnSubmitCallable  callable = new ColumnSubmitCallable(map,save_lath,insert_bucket_list,strKey,this.execute);
			pool.submit(callable);
			i += offset;
			if(size - i > 100000)
				offset = 100000;
			else
				offset = size - i;
		}
		
		try
		{
			save_lath.await();
		}
		catch(InterruptedException ex)
		{
			throw new RedissonDBException(ex);
		}
		finally
		{
			long time_end = System.currentTimeMillis();
			String log = new StringBuilder("\u4fdd\u5b58\u5217\u8bb0\u5f55\u603b\u7528\u65f6\uff1a")
						.append(time_end-time_start)
						.append(" \u6beb\u79d2\uff1b\u8bb0\u5f55\u4e2a\u6570\uff1a")
						.append(list.get(0).size())
						.append("\u6761\uff0c\u5217\u53f7\uff1a").append(column_id).toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			pool.shutdown();
			latch.countDown();
		}
		return "ok";
	}
	
	/**
	 * Joins prefix and column number with a colon, so "tbl" and 3 give "tbl:3".
	 */
	private String getTableIndex(String prefixName, String name)
    {
        //存储在Redis环境中的索引名称：前缀:名称
    	StringBuffer buffer = new StringBuffer(prefixName)
    									.append(":").append(name);
        return buffer.toString();
    }
}
