/*
 * Task that takes number consecutive values from the named counter and appends them as one block
 * to a list shared with other tasks. The whole block is built while holding the list's monitor, so
 * blocks from tasks sharing the list never interleave. Each task counts down the shared latch
 * once, on success or failure, and logs its elapsed time at warn level.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import io.netty.handler.logging.LogLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * 从行最大序号计数器连续取出一段序号，追加到共享的序号列表
 */
public class CreateKeyIDCallable    extends DistributeObjectsLog
								implements Callable<String>
{
	//共享的序号列表
	private List<Number> execList;
	//本段序号个数
	private int number;
	//行最大序号计数器名称
	private String strKey;
	//对象控制同步辅助类
	private CountDownLatch lath;
	//Redis操作对外接口
	private RExecuteDF execute;
	
	public CreateKeyIDCallable(List<Number> execList,int number,String strKey,CountDownLatch lath,RExecuteDF execute)
	{
		this.execList = execList;
		this.number = number;
		this.strKey = strKey;
		this.lath = lath;
		this.execute = execute;
	}
	
	public String call() throws Exception
	{
		long time_start = System.currentTimeMillis();
		try
		{
			AtomicLongManager manager = execute.getAtomicLong();
			//各段依次取号并追加，序号列表整体保持递增
			synchronized(execList)
			{
				List<Number> list = new ArrayList<Number>();
				for(int i=0;i<number;i++)
				{
					ResultObject<String,Long> obj = manager.incr(strKey);
					// An empty result aborts the task with RedissonDBException. Values already
					// taken in this block are dropped, so the shared list is unchanged, although
					// the counter has already advanced.
					if(obj.isEmpty())
					{
						String error = new StringBuilder("读取行最大序号定义表：[").append(strKey).append("] 空异常！").toString();
						saveLog(new Exception().getStackTrace()[1],error,LogLevel.ERROR);
						throw new RedissonDBException(error);
					}
					list.add(obj.getValue().intValue());
				}
				execList.addAll(list);
			}
		}
		finally
		{
			long time_end = System.currentTimeMillis();
			String log = new StringBuilder("生成序号用时：").append(time_end-time_start)
							.append(" 毫秒；记录个数：").append(number).append("条").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			// Counting down in finally keeps a thread waiting on the latch from hanging when the
			// counter read fails.
			lath.countDown();
		}
		return "ok";
	}
}
