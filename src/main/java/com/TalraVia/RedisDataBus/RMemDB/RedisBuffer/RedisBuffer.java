/*
 * Manages the tables of one Redis-backed buffer: it creates them, checks that they exist and are
 * still alive, lists, deletes and opens them, and marks the buffer ready. A hash stored under
 * strDBEntry maps each table name to a numeric id. Each table's own data lives at
 * "<strDBEntry>:<name>" and under sub-keys of it such as max-col-index, max-row-index and
 * row-record. getTableBuilder takes an id from a counter, registers the name and seeds the
 * sub-keys. getTableOperation requires the name to be registered and its key to be present,
 * destroying the table before failing if the key is gone.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.Manager.BucketManager;
import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Method.RKeyAsyncMethod;
import com.TalraVia.RedisDataBus.Api.RBufferBuilder;
import com.TalraVia.RedisDataBus.Api.RBufferOperation;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Api.RTableBuilder;
import com.TalraVia.RedisDataBus.Api.RTableOperation;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Enum.RBufferState;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.BufferContent;
import com.TalraVia.RedisDataBus.Object.BufferState;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import io.netty.handler.logging.LogLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * redis 缓冲区操作
 */
public class RedisBuffer extends DistributeObjectsLog implements RBufferBuilder, RBufferOperation{
    /**
     * Source of every manager and batch used here; all Redis access goes through it.
     */
    private RExecuteDF execute;
	private String strDBEntry;
	private BufferContent bufferContent;
	/**
	 * Lifetime handed to the bucket write in initTable; -1 selects the two-argument set instead of
	 * passing time twice.
	 */
	private long time;
	private int buffer_id;
	public RedisBuffer(BufferContent bufferContent, long time, RExecuteDF execute) {
		this.bufferContent = bufferContent;
		strDBEntry = bufferContent.getStrDBEntry();
		buffer_id = bufferContent.getnMemDBID();
		this.execute = execute;
		this.time = time;
		
	}
	
	/**
	 * Joins prefix and name with a colon, e.g. ("db1", "t1") gives "db1:t1"; every key in this
	 * class is built this way.
	 */
	private String getTableIndex(String prefixName,String name) {
		StringBuffer buffer = new StringBuffer(prefixName);
		buffer.append(":").append(name);
		return buffer.toString();
	}
	
	/**
	 * Seeds the keys under tableIndex: it increments the column and row counters and stores an
	 * empty list under -1 in the row-record map. It then writes time into the bucket at tableIndex
	 * itself, which is the key whose TTL checkLiveTime reads later.
	 */
	private void  initTable(String tableIndex) throws RedissonDBException {
		AtomicLongManager atomicLong = execute.getAtomicLong();
		String nameIndex = getTableIndex(tableIndex, "max-col-index");
		atomicLong.incr(nameIndex);
		
		nameIndex = getTableIndex(tableIndex, "max-row-index");
		atomicLong.incr(nameIndex);
		
		nameIndex = getTableIndex(tableIndex, "row-record");
		MapManager<Long,List<String>> mapManager = execute.getMap();
		List<String> list = new ArrayList<String>();
		mapManager.hmset(nameIndex, -1L, list);
		
		if (time != -1) {
			BucketManager<Long> bucket = execute.getBucket();
			bucket.set(tableIndex, time, time);
		}else {
			BucketManager<Long> bucket = execute.getBucket();
			bucket.set(tableIndex, time);
		}	
	}
	
	/**
	 * Increments "<strDBEntry>:max-table-index" and returns the new value as the id for the next
	 * table; an empty result is logged and thrown.
	 */
	private int getTableIndex() throws RedissonDBException {
		String strKey = getTableIndex(strDBEntry, "max-table-index");
		AtomicLongManager manager = execute.getAtomicLong();
		ResultObject<String,Long> obj = manager.incr(strKey);
		if (obj.isEmpty()) {
			String error = new StringBuilder("读取Table的最大序号定义表：[").append(strKey).append("] 空异常！").toString();
			saveLog(new Exception().getStackTrace()[1],error,LogLevel.ERROR);
			throw new RedissonDBException(error);
		}
		return obj.getValue().intValue();		
	}

	/**
	 * Returns true only when the name is valid and the TTL of "<strDBEntry>:<name>" is not -2, the
	 * value Redis reports for a missing key. A TTL of -1, meaning no expiry, counts as alive, and
	 * an empty TTL result counts as dead.
	 */
	private boolean checkLiveTime(String name) throws RedissonDBException {
		if (!name.matches("^[A-Za-z0-9._-]+$")) {
	           String error = "输入的名称不合法！";
	           saveLog(new Exception().getStackTrace()[1],error,LogLevel.WARN);
	           return false;
	      }
		// 有效期内
		KeyManager key = execute.getKey();
		String strKey = getTableIndex(strDBEntry, name);
		ResultObject<String,Long> obj = key.ttl(strKey);
		if (obj.isEmpty()) {
			String log = new StringBuilder("获取表有效期信息：{").append(strKey).append("}异常").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			return false;
		}else {
			if (obj.getValue().longValue() == -2) {// the key does not exist.
				String log = new StringBuilder("获取表有效期信息：{").append(strKey).append("}的关键字不存在").toString();
				saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
				return false;
			}
		}
		return true;
	}
	@Override
	public RTableBuilder getTableBuilder(String name) throws RedissonDBException {
		// checkIsExists answers false for an invalid name, so the name is refused here first
		if (!name.matches("^[A-Za-z0-9._-]+$")) {
			String error = "输入的名称不合法！";
			saveLog(new Exception().getStackTrace()[1],error,LogLevel.WARN);
			throw new RedissonDBException(error);
		}
		// check is exists
		if (checkIsExists(name)) {
			String error = new StringBuilder("该表空间：[").append(name).append("]已存在！").toString();
			saveLog(new Exception().getStackTrace()[1],error,LogLevel.WARN);
			throw new RedissonDBException(error);
		}
		
		// The id is taken before the name is registered, so the hash entry below always carries a
		// freshly incremented value.
		int table_id = getTableIndex();
		String tableIndex = getTableIndex(strDBEntry, name);
		MapManager<String,Integer> manager = execute.getMap();
		// The name is registered in the strDBEntry hash before its keys are seeded; checkIsExists
		// reads only this hash.
		manager.hmset(strDBEntry, name, table_id);
		
		initTable(tableIndex);
		return new RedisTable(tableIndex, execute);
	}

	@Override
	public boolean checkIsExists(String name) throws RedissonDBException {
		if (!name.matches("^[A-Za-z0-9._-]+$")) {
	           String error = "输入的名称不合法！";
	           saveLog(new Exception().getStackTrace()[1],error,LogLevel.WARN);
	           return false;
	      }
		MapManager<String,Integer> manager = execute.getMap();
		ResultObject<String,Boolean> obj = manager.hexists(strDBEntry, name);
		
		if (obj.isEmpty()) {
			return false;
		}else {
			return obj.getValue();
		}
	}


	@Override
	public boolean destory(String name) throws RedissonDBException {
		// check is exists
		if (checkIsExists(name)) {

			long time_start=System.currentTimeMillis(); // 获取开始时间

			// Gathers the table key together with every key below it, so one batch can remove them
			// all.
			KeyManager keyManager = execute.getKey();
			// The pattern is "<strDBEntry>:<name>:*", so the keys of a table whose name only starts
			// with this one are left alone; the table's own key is added by name.
			List<ResultObject<String,String>> results = keyManager.findKeys(new StringBuilder(getTableIndex(strDBEntry,name)).append(":*").toString());
			List<String> keyList = new CopyOnWriteArrayList<>();
			keyList.add(getTableIndex(strDBEntry,name));
			for(ResultObject<String,String> result:results){
				String table = result.getValue();
				keyList.add(table);
			}

			// 异步删除表空间下的全部键
			BatchMethod batch = execute.getBatch();
			RKeyAsyncMethod method = batch.getKeys();

			for (String key:keyList){
				method.delAsync(key);
				String log = new StringBuilder("清除表空间：{").append(name).append("}记录：[").append(key).append("]").toString();
				saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
			}
			batch.execute();

			long time_end=System.currentTimeMillis(); //获取结束时间
			String log = new StringBuilder("清除表空间用时：").append(time_end-time_start).append(" 毫秒").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);

			// The registration is removed only after the keys, so until then checkIsExists still
			// reports the table as present.
			MapManager<String,Integer> manager = execute.getMap();
			manager.hdel(strDBEntry,name);

			// 等待表定义记录删除完成，最多重试3次
			int tryNum = 0;
			boolean flag = true;
			while (flag){
				ResultObject<String,Boolean> exists = manager.hexists(strDBEntry,name);
				flag = exists.getValue();

				if (flag){
					if (tryNum == 3){
						log = new StringBuilder("清除表定义表：{").append(strDBEntry).append("}记录失败：[").append(name).append("]").toString();
						saveLog(new Exception().getStackTrace()[1],log,LogLevel.ERROR);
						throw new RedissonDBException(log);
					}

					log = new StringBuilder("表定义表：{").append(strDBEntry).append("}中记录：[").append(name).append("]存在，等待删除完成，进行第").append(tryNum).append("次检查！").toString();
					saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
					}
				}else {
					break;
				}
				tryNum++;
			}

			// The number of remaining entries in the hash is read only for the log line below;
			// when the result is empty, an extra error is logged.
			ResultObject<String,Integer> obj = manager.hlen(strDBEntry);

			if (obj.isEmpty()) {
				log = new StringBuilder("该表空间定义：[").append(strDBEntry).append("]异常删除！").toString();
				saveLog(new Exception().getStackTrace()[1],log,LogLevel.ERROR);
			}
			log = new StringBuilder("该表空间：[").append(name).append("]已删除！").append( "剩余记录个数：").append(obj.getValue()).append("条").toString();
			saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		}else {
			// Returns false when the name is not registered or is invalid, without touching Redis
			// keys.
			return false;
		}
		return true;
	}


	@Override
	public boolean commit() throws RedissonDBException {
		BufferState state = new BufferState(bufferContent.getStrBuffer(), RBufferState.RBufferState_ready);
		MapManager<Integer,BufferState> manager = execute.getMap();
		manager.hset("RedisBufferDefine", bufferContent.getnMemDBID(), state);
		String log = new StringBuilder("数据空间：[").append(bufferContent.getStrBuffer()).append("]定义完毕，可加载！").toString();
		saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
		return true;
	}

	@Override
	public List<String> getTableNameArray() throws RedissonDBException {
		MapManager<String,Integer> manager = execute.getMap();
		ResultObject<String,Set<String>> obj = manager.hkeys(strDBEntry);
		if (obj.isEmpty()) {
			String error = new StringBuilder("读取Buffer字典表：[").append(strDBEntry).append("] 空异常！").toString();
			saveLog(new Exception().getStackTrace()[1],error,LogLevel.ERROR);
			throw new RedissonDBException(error);
		}else {
			List<String> result = new CopyOnWriteArrayList<String>();
			for (String name:obj.getValue()) {
				if (!name.equalsIgnoreCase("root")) {
					result.add(name);
				}
			}
			return result;
		}
	}

	@Override
	public RTableOperation getTableOperation(String name) throws RedissonDBException {
		// An unregistered name fails at once. A registered name whose key is gone is destroyed
		// first, so a later getTableBuilder with the same name can succeed.
		if (!checkIsExists(name)) {
			String error = new StringBuilder("该表空间：[").append(name).append("]不存在！").toString();
			saveLog(new Exception().getStackTrace()[1],error,LogLevel.WARN);
			throw new RedissonDBException(error);
		}else {
			if (!checkLiveTime(name)) {
				destory(name);
				String error = new StringBuilder("该表空间：[").append(name).append("]有效期已过！").toString();
				saveLog(new Exception().getStackTrace()[1],error,LogLevel.WARN);
				throw new RedissonDBException(error);
			}
		}
		String tableIndex = getTableIndex(strDBEntry, name);
		MapManager<String,Integer> manager = execute.getMap();
		// The id is read again from the hash after the checks above, and an empty result throws.
		ResultObject<String,Integer> obj = manager.hget(strDBEntry, name);
		if (obj.isEmpty()) {
			String error = new StringBuilder("读取Buffer字典表：[").append(strDBEntry).append("] 空异常！").toString();
			saveLog(new Exception().getStackTrace()[1],error,LogLevel.ERROR);
			throw new RedissonDBException(error);
		}else {
			// The stored id is narrowed to short, so ids above 32767 wrap to negative values.
			short table_id = obj.getValue().shortValue();
			return new RedisTable(tableIndex, buffer_id, table_id, execute);
		}
	}


}
