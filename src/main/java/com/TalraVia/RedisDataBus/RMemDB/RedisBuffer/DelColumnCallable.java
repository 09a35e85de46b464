/*
 * Task that removes one segment of index records from the hash of one index column, named
 * tableIndex:column_id. Before deletion, the column number is merged into each key, since index
 * records are keyed with it. The latch is counted down and the elapsed time logged at warn level
 * whether or not the removal succeeds.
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
 * 从一个索引列记录表中删除一组REDISKEY对应的索引记录
 */
public class DelColumnCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//待删除REDISKEY列表
	private List<Long> keyIDList;
	//对象控制同步辅助类
	private CountDownLatch latch;
	//实体表名称
	private String tableIndex;
	//列号
	private short column_id;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public DelColumnCallable(List<Long> keyIDList,CountDownLatch latch,String tableIndex,short column_id,RExecuteDF execute)
	{
		this.keyIDList = keyIDList;
		this.latch = latch;
		this.tableIndex = tableIndex;
		this.column_id = column_id;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		// For tableIndex T and column 3, the hash name is T:3.
		String strKey = new StringBuilder(tableIndex).append(":").append(column_id).toString();
		try
		{
			//索引记录的键：列号保存在key的32-47位
			Long[] keys = new Long[keyIDList.size()];
			int index = 0;
			for(Long keyID : keyIDList)
			{
				// Shift binds tighter than OR, so this computes keyID | (column << 32): keyID
				// 0x0100000000000005 with column 3 becomes 0x0100000300000005.
				keys[index++] = keyID | (long)column_id << 32;
			}
			MapManager<Long, String> manager = execute.getMap();
			manager.hdel(strKey, keys);
		}
		finally
		{
			long time_end = System.currentTimeMillis();
			String log = new StringBuilder("删除索引列记录用时：").append(time_end-time_start)
							.append(" 毫秒；记录个数：").append(keyIDList.size()).append("条，列号：").append(column_id).toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			latch.countDown();
		}
		return "ok";
	}
}
