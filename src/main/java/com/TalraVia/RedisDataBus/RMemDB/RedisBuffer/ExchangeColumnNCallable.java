/*
 * Turns one column's text values into the map form that ColumnCallable saves. Each value is keyed
 * by the column number shifted into the high 32 bits, OR'd with the matching record id, and the
 * finished map is appended to the shared ColumnN list.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Object.ColumnN;

import io.netty.handler.logging.LogLevel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class ExchangeColumnNCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//提交数据集合
	private ColumnN columnN;
	//对象控制同步辅助类
	private CountDownLatch latch;
	//一列数据集
	private List<String> columnList;
	//数据编号列表
	private List<Long> list;
	//列号
	private short column_id;

	public ExchangeColumnNCallable(ColumnN columnN, CountDownLatch latch,List<String> columnList,List<Long> list,short column_id)
	{
		this.columnN = columnN;
		this.latch = latch;
		this.columnList = columnList;
		this.list = list;
		this.column_id = column_id;
	}
	
	public String call() throws Exception
	{
		// The latch is counted down however the task ends, so the caller's wait always ends.
		try
		{
		// A null or empty column still adds an empty map, so the shared list gets one entry from
		// this task either way.
		if(columnList == null || columnList.isEmpty())
		{
			Map<Long,String> map = new HashMap<Long,String>();
			this.columnN.getColumnNs().add(map);
			return "ok";
		}
		
		long time_start = System.currentTimeMillis();
		int n = 0;
		//转为标准key-value结构：列号存入key的高32位
		Map<Long,String> map = new HashMap<Long,String>();
		for(String record:columnList)
		{
			// n walks list in step with columnList, so list needs at least as many ids as there
			// are values; column 3 with id 7 gives 3<<32 | 7 = 12884901895, which ColumnCallable
			// decodes back to column 3.
			long key = (long)column_id << 32 | (list.get(n));
			map.put(key, record);
			n++;
		}
		this.columnN.getColumnNs().add(map);
		long time_end = System.currentTimeMillis();
		String log = new StringBuilder("\u8f6c\u6362\u5217\u8bb0\u5f55\u7528\u65f6\uff1a")
						.append(time_end-time_start)
						.append(" \u6beb\u79d2\uff1b\u8bb0\u5f55\u4e2a\u6570\uff1a")
						.append(list.size())
						.append("\u6761\uff0c\u5217\u53f7\uff1a").append(column_id)
						.toString();
		saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		return "ok";
		}
		finally
		{
			latch.countDown();
		}
	}
}
