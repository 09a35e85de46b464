/*
 * Stores a table in Redis through the RExecuteDF managers: column definitions and ids, each row as
 * a list of cell strings in one row hash, one hash per index column from row key to cell value,
 * and optional per-row binary files and task queues. Every key is built as tableIndex:suffix, so
 * all methods share the layout that setColumn and setRecord create. Row reads and writes try the
 * table's distributed read/write lock and throw when it is not obtained; column changes and the
 * task calls do not take it. A query turns each column = value condition into a sorted key list
 * from that column's index hash, intersects the lists, then reads the rows by batch. Bulk inserts
 * and deletes split work into fixed-size chunks run on short-lived thread pools joined by a
 * CountDownLatch.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.Manager.BinaryStreamManager;
import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.Manager.ListManager;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Manager.RDistributedRWLockManager;
import com.TalraVia.RedisDataBus.Api.Method.RMapAsyncMethod;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Api.RTableBuilder;
import com.TalraVia.RedisDataBus.Api.RTableOperation;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Enum.RedisTableColumnType;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.ColumnN;
import com.TalraVia.RedisDataBus.Object.RedisColumnContent;
import com.TalraVia.RedisDataBus.Object.RedisKey;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import io.netty.handler.logging.LogLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 *2个数据：当前行计数器，列索引计数器，
 */
public class RedisTable extends DistributeObjectsLog implements RTableBuilder,RTableOperation{
    /**
     * Entry point to every Redis manager used here: lists, maps, counters, batches, key deletes,
     * binary streams and locks. The table keeps no row data in its fields, so each method reads
     * Redis afresh.
     */
    private RExecuteDF execute;
    /**
     * Table-wide lock named "{" + tableIndex + "}", e.g. "{t1}". Row reads take its read side, row
     * inserts, updates and deletes its write side, and every such method releases it in a finally
     * block.
     */
    private RDistributedRWLockManager rwLock;
    /**
     * Prefix of every Redis key of this table; getTableIndex joins it to a suffix with a colon.
     */
    private String tableIndex;
    /**
     * Passed with table_id to RedisKey and RecordKeyIDCallable whenever row keys are built; the
     * two-argument constructor leaves both at Java's default 0.
     */
    private int buffer_id;
    private short table_id;
    
    /**
     * Builds a handle whose buffer_id and table_id stay 0, so every RedisKey made through it gets
     * 0 for both.
     */
    public RedisTable(String tableIndex,RExecuteDF execute){
        this.tableIndex = tableIndex;
        this.execute = execute;
        rwLock = execute.getRDistributedRWLock("{"+tableIndex+"}");
    }
    
    
    /**
     * Builds a handle whose row keys carry the given buffer_id and table_id. The lock name depends
     * only on tableIndex, so handles with the same tableIndex share one lock whatever their ids.
     */
    public RedisTable(String tableIndex,int buffer_id,short table_id,RExecuteDF execute){
        this.tableIndex = tableIndex;
        this.execute = execute;
        this.buffer_id = buffer_id;
        this.table_id = table_id;
        rwLock = execute.getRDistributedRWLock("{"+tableIndex+"}");
    }
    
    /**
     * Joins prefix and name with a colon: ("t1", "column-array") gives "t1:column-array". Nested
     * calls build three-part keys such as "t1:{7}:file".
     */
    private String getTableIndex(String prefixName, String name){
        StringBuffer buffer = new StringBuffer(prefixName);
        buffer.append(":").append(name);
        return buffer.toString();
    }
    
     /**
     * 判断列名称是否已经存在
     *
     */
    private boolean checkColumn(String column_name) throws RedissonDBException{
        // Only letters, digits, '.', '_' and '-' are accepted. Any other name is refused here, so
        // setColumn cannot create it.
        if(!column_name.matches("^[A-Za-z0-9._-]+$")){
            String error = "输入的名称不合法！";
            // new Exception().getStackTrace()[1] is the frame that called the current method, so
            // the log records the caller's location rather than this helper; the same idiom is
            // used by every saveLog call here.
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        // The method returns whether column_name is already listed in column-array: setColumn
        // refuses a true answer, while the readers and writers refuse a false one. An empty result
        // object from lexists is treated as a read failure and thrown.
        String strKey = getTableIndex(tableIndex,"column-array");
        ListManager<String> manager = execute.getList();
        ResultObject<String,Boolean> obj = manager.lexists(strKey,column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    /**
     * 获取列最大序号,自增1
     *
     * @return
     */
    private short getColumnID() throws RedissonDBException{
        // Draws the next column id by incr on the max-col-index counter. destory never lowers this
        // counter, so an id freed by removing a column is not handed out again here.
        String strKey = getTableIndex(tableIndex,"max-col-index");
        AtomicLongManager manager = execute.getAtomicLong();
        ResultObject<String, Long> obj = manager.incr(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列最大序号定义表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        // Narrows the long counter to short: 32767 stays 32767, while 32768 becomes -32768, so ids
        // wrap once more than 32767 columns have been created.
        return obj.getValue().shortValue();
    }
    
    
     /**
     * 获取行最大序号,自增1
     *
     * @return
     */
    private int getReocrdID()throws RedissonDBException{
        // Draws one row id from max-row-index. The single-row setRecord uses it, while bulk
        // inserts use getRecordID, which hands the same counter key to its callables.
        String strKey = getTableIndex(tableIndex,"max-row-index");
        AtomicLongManager manager = execute.getAtomicLong();
        ResultObject<String, Long> obj = manager.incr(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取行最大序号定义表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        // intValue keeps only the low 32 bits, so a counter above 2147483647 would come back
        // negative.
        return obj.getValue().intValue();
    }
    
    
    /**
     * Produces number row ids by splitting the request into chunks of at most 100000, one
     * CreateKeyIDCallable per chunk on its own thread, each given the counter key and the shared
     * execList. The latch is counted down once per chunk, and the returned list is execList
     * itself.
     */
    private List<Number> getRecordID(int number) throws RedissonDBException {
        long time_start = System.currentTimeMillis();
        
        String strKey = getTableIndex(tableIndex,"max-row-index");
        // All chunk tasks add to this list, hence a list that is safe for concurrent writes. Each
        // task takes and appends its ids while holding the list, so the list stays ascending.
        List<Number> execList = new CopyOnWriteArrayList<Number>();
        // 根据总数据长度和任务平均分配长度确定需要开启的线程个数
        int size = number;
        // Thread count is the chunk count rounded up: 250000 ids give 250000 / 100000 = 2 with
        // remainder 50000, so 3 threads and chunks of 100000, 100000 and 50000. A request for 0
        // ids gives a pool size of 0, which newFixedThreadPool rejects with
        // IllegalArgumentException.
        int pool_size = size % 100000 == 0 ? size / 100000 : size / 100000 + 1;
        ExecutorService pool = Executors.newFixedThreadPool(pool_size);
        CountDownLatch lath = new CountDownLatch(pool_size);
        // The first chunk is the whole request when it fits in 100000 ids, otherwise exactly
        // 100000.
        int offset = size;
        if (size > 100000) {
            offset = 100000;
        }
        for (int i = 0; i < size;) {
            Callable callable = new CreateKeyIDCallable(execList,offset,strKey,lath,execute);
            pool.submit(callable);
            i += offset;
            // After each chunk the next size is 100000 while more than that remains, else the
            // exact remainder; when i reaches size the loop stops, so the chunk sizes always sum
            // to size.
            if (size - i > 100000) {
                offset = 100000;
            } else {
                offset = size - i;
            }
        }
        try {
            // Blocks until every chunk has counted down; an interrupt is rethrown as
            // RedissonDBException, and the pool is shut down in finally in both cases.
            lath.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } finally {
            pool.shutdown();
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("生成一组序号总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(number).append("条")
                .toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return execList;
    }
    
    private void addColumnContent(RedisColumnContent redisColumContent)throws RedissonDBException{
        // Stores the column definition in the column-content hash under its field name;
        // delColumnContent later reads it back to learn whether the column was indexed.
        String strKey = getTableIndex(tableIndex,"column-content");
        MapManager<String, RedisColumnContent> manager = execute.getMap();
        manager.hmset(strKey, redisColumContent.getStrFieldName(), redisColumContent);
    }
    
    /**
     * Removes a column definition and returns its getIndexType flag, which destory uses to decide
     * whether the index-array entry and the index hash must go as well. An empty hget result
     * throws before hdel runs, so nothing is removed in that case.
     */
    private boolean delColumnContent(String column_name)throws RedissonDBException{
        String strKey = getTableIndex(tableIndex,"column-content");
        MapManager<String, RedisColumnContent> manager = execute.getMap();
        ResultObject<String,RedisColumnContent> obj = manager.hget(strKey, column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列定义表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        manager.hdel(strKey, column_name);
        return obj.getValue().getIndexType();
    }
    
    private void addColumnIndex(String column_name, short  column_id)throws RedissonDBException{
        // Maps the column name to its numeric id in column-index; getColumnID(String) and
        // getColumnIDArray read this map.
        String strKey = getTableIndex(tableIndex,"column-index");
        MapManager<String, Number> manager = execute.getMap();
        manager.hmset(strKey, column_name, column_id);
    }
    
    /**
     * Reads the id before deleting the mapping, so destory still has the id for
     * destoryColumnRecord after the name is gone from column-index.
     */
    private short delColumnID(String column_name)throws RedissonDBException{
        String strKey = getTableIndex(tableIndex,"column-index");
        MapManager<String, Number> manager = execute.getMap();
        ResultObject<String,Number> obj = manager.hget(strKey, column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列索引表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        manager.hdel(strKey, column_name);
        return obj.getValue().shortValue();
    }
    
    /**
     * 为索引列预留一个KEY值，避免空KEY
     * @param column_id 
     */
     private void initColumnRecord(short column_id)throws RedissonDBException{
        // The index hash of a column is keyed by its id alone, e.g. column 3 of table t1 is
        // "t1:3". The placeholder field -1 with value "root" makes the key exist before any row
        // has been written.
        String strKey = getTableIndex(tableIndex,String.valueOf(column_id));
        MapManager<Long, String> manager = execute.getMap();
        manager.hmset(strKey, -1L, "root");
    }
     
    private void addColumnIndexType(String column_name)throws RedissonDBException{
        // Appends to index-array, whose order fixes the order getColumnIndexArray returns ids in,
        // and therefore the order in which indexRecord values must be given to setRecord.
        String strKey = getTableIndex(tableIndex,"index-array");
        ListManager<String> manager = execute.getList();
        manager.rpush(strKey, column_name);
    }
    
    /**
     * 销毁索引列数据
     * @param column_id 
     */
    private void destoryColumnRecord(short  column_id)throws RedissonDBException{
        // Deletes the column's whole index hash, placeholder included.
        String strKey = getTableIndex(tableIndex,String.valueOf(column_id));
        KeyManager manager = execute.getKey();
        manager.del(strKey);
    }
    
    private void destoryColumnIndexType(String column_name)throws RedissonDBException{
        // Removes the name from index-array, so later inserts expect one index value fewer.
        String strKey = getTableIndex(tableIndex,"index-array");
        ListManager<String> manager = execute.getList();
        manager.lrem(strKey, column_name);
    }

    /**
     * Drops the cell at index from every row in keyid-array, so the cells keep column-array order.
     */
    private void destoryColumnCell(int index)throws RedissonDBException{
        // Reads every row listed in keyid-array in one batch, copies each cell list into a new
        // ArrayList, removes the cell at index from the copy and queues the shortened list back
        // under the same row key in a second batch.
        Map<Long,List<String>> records = readUpdateRecord(getKeyIDArray());
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<Long,List<String>> method = batch.getMap(getTableIndex(tableIndex,"row-record"));
        for (Map.Entry<Long,List<String>> record : records.entrySet()) {
            List<String> result = new ArrayList<String>(record.getValue());
            // index is an int, so List.remove(int) removes by position, not by value: [a, b, c]
            // with index 1 becomes [a, c], and later cells shift one place left.
            result.remove(index);
            method.hmsetAsync(record.getKey(), result);
        }
        // This batch is run with execute(), the call other methods use when they collect results,
        // rather than executeSkipResultAsync.
        batch.execute();
    }

    private int getColumnSize()throws RedissonDBException{
        // Column count taken from the length of column-array; single and bulk inserts compare
        // record lengths against it.
        String strKey = getTableIndex(tableIndex,"column-array");
        ListManager<String> manager = execute.getList();
        ResultObject<String, Integer> obj = manager.llen(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    private int getColumnIndexSize()throws RedissonDBException{
        // Index column count taken from the length of index-array; single inserts compare
        // indexRecord's length to it and bulk inserts the number of map entries.
        String strKey = getTableIndex(tableIndex,"index-array");
        ListManager<String> manager = execute.getList();
        ResultObject<String,Integer> obj= manager.llen(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    
     /**
     * 列键值对应数据(K=>HASH=>FIELD=>VALUE)
     *
     * @return
     */
    private void addColRecord(RedisKey redisKey, String[] record, List<Number> columnArray) throws RedissonDBException {
        // Writes one index cell per index column: record[i] goes into the index hash of
        // columnArray[i], under the row key with that column's id set on redisKey. record must
        // therefore list values in index-array order, one per index column, which setRecord checks
        // by length.
        String strKey;
        int arrayIndex = 0;
        BatchMethod batch = execute.getBatch();
        for (Number column_id : columnArray) {
            strKey = getTableIndex(tableIndex,String.valueOf(column_id));
            // Changes the caller's RedisKey in place, so after the loop it carries the last index
            // column's id; addRecord has already stored the row under the key read before this
            // loop.
            redisKey.setColumn_id(column_id.shortValue());
            RMapAsyncMethod<Long,String> method = batch.getMap(strKey);
            method.hmsetAsync(redisKey.getKeyID(), record[arrayIndex++]);
        }
        // The batch is sent through executeSkipResultAsync, so no per-field result comes back to
        // setRecord.
        batch.executeSkipResultAsync();
    }
    
    
    private void addColRecord(List<ColumnN> listColumnN) throws RedissonDBException{
        // Stores the index cells of a bulk insert with one thread and one ColumnCallable per index
        // column, counted down once per ColumnN. The list always has one entry per index column,
        // and addColumn calls this only with a non-empty map, so the pool size is at least 1.
        int size = listColumnN.size();
        ExecutorService pool = Executors.newFixedThreadPool(size);
        CountDownLatch latch = new CountDownLatch(size);
        Callable callable;
        for(ColumnN columnN : listColumnN){
            callable = new ColumnCallable(columnN,latch,tableIndex,execute);
            pool.submit(callable);
        }
        try {
            latch.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } finally {
            // The pool is shut down even when the wait is interrupted.
            pool.shutdown();
        }
    }
    
    
    
    /**
     * 添加行键值对应数据(K=>HASH=>FIELD=>LIST)
     *
     * @return
     */
    private void addRecord(RedisKey redisKey, String[] record, String[] indexRecord) throws RedissonDBException{
        // Stores the row as a list of cell strings in the row-record hash under the row key, then,
        // when indexRecord has values, the index cells; with a null or empty indexRecord only the
        // row is written.
        String strKey = getTableIndex(tableIndex,"row-record");
        // Arrays.asList gives a fixed-size list view backed by the caller's array.
        List<String>list = Arrays.asList(record);
        MapManager<Long, List<String>> manager = execute.getMap();
        manager.hmset(strKey, redisKey.getKeyID(), list);
        if (indexRecord != null && indexRecord.length != 0) {
            // The index ids are read again on every call, in index-array order, so a column added
            // by setColumn since the last insert is included.
            List<Number> columnIndexArray = getColumnIndexArray();
            addColRecord(redisKey, indexRecord, columnIndexArray);
        }
    }
    
    private List<Number> getColumnIDArray(List<String> column_names) throws RedissonDBException {
        // Looks up each name's id in column-index with one batch of hget calls. The cast assumes
        // the batch returns one value per name in the order the calls were queued, which
        // findColumnIndex and addColRecord rely on to pair positions with names.
        String strKey = getTableIndex(tableIndex,"column-index");
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<String,Number> method = batch.getMap(strKey);
        for(String column_name:column_names){
            method.hgetAsync(column_name);
        }
        List<Number> result = (List<Number>) batch.execute();
        return result;
    }
    
    /**
     * Ids of the index columns, in index-array order.
     */
    private List<Number> getColumnIndexArray() throws RedissonDBException {
        List<String> column_names = getColumnIndexNameArray();
        return getColumnIDArray(column_names);
    }
    
    /**
     * Ids of all columns, in column-array order, which findColumnIndex and destoryColumnCell treat
     * as the cell order of a stored row.
     */
    private List<Number> getColumnIDArray() throws RedissonDBException{
        List<String> column_names = getColumnNameArray();
        return getColumnIDArray(column_names);
    }

    private List<ColumnN> exchangeColumnN(Map<String, List<String>> columnMap,List<Long> list)throws RedissonDBException {
        // Builds one ColumnN per index column by running an ExchangeColumnNCallable for each on
        // its own thread, giving it the column's id, its value list from columnMap and the sorted
        // row keys. The ColumnN objects are created up front so that slot index of columnNs
        // matches the column's position in index-array.
        long time_start = System.currentTimeMillis();
        //获取列索引，为后续的数据存储做准备
        List<String> listColumnIndex = getColumnIndexNameArray();
        int size = listColumnIndex.size();
        List<ColumnN> columnNs = new ArrayList<ColumnN>();
        for(int i = 0;i<size;i++){
            ColumnN columnN = new ColumnN();
            columnNs.add(columnN);
        }
        CountDownLatch latch = new CountDownLatch(size);
        ExecutorService pool = Executors.newFixedThreadPool(size);
        short column_id;
        int index = 0;
        Callable callable;
        List<String> columnList;
        List<Future<String>> futures = new ArrayList<Future<String>>();
        for(String name : listColumnIndex){
            // getColumnID(String) runs on this thread before the submission, so a failed id lookup
            // throws here while callables of earlier columns may already be running.
            column_id = getColumnID(name);
            // checkIndexRecords compares only counts, so a columnMap key that is not an
            // index-array name leaves this lookup null for some index column.
            columnList = columnMap.get(name);
            callable = new ExchangeColumnNCallable(columnNs.get(index),latch,columnList,list,column_id);
            futures.add(pool.submit(callable));
            index++;
        }
        try {
            // await waits for every countDown; future.get then rethrows any callable's exception
            // wrapped in ExecutionException, which the catch turns into a RedissonDBException.
            latch.await();
            for (Future<String> future : futures) {
                future.get();
            }
        } catch (InterruptedException | ExecutionException ex) {
            throw new RedissonDBException(ex);
        } finally {
            pool.shutdown();
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("转换成列记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(list.size())
                .append("条，列数：").append(size).append("列").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        return columnNs;
    }
    
    private void addColumn(Map<String, List<String>> columnMap,List<Long> list)throws RedissonDBException {
        // A null or empty map skips the index writes entirely, so the new rows get no entries in
        // any index hash.
        if(columnMap == null || columnMap.isEmpty()){
            return;
        }
        List<ColumnN> listColumnN = exchangeColumnN(columnMap,list);
        addColRecord(listColumnN);
    }
    
    private void addRecord(Map<Long,String[]> recordMap) throws RedissonDBException{
        // Writes the rows of a bulk insert: the keys are copied into a list so subList can cut it
        // into chunks of 10000, and each RecordCallable is given recordMap together with the keys
        // of its chunk. Chunk order does not matter because each callable receives the keys it
        // writes.
        long time_start = System.currentTimeMillis();
        int size = recordMap.size();
        // Thread count is the chunk count rounded up: 25001 rows give 25001 / 10000 = 2 with
        // remainder 5001, so 3 threads with chunks of 10000, 10000 and 5001.
        int pool_size = size % 10000 == 0 ? size / 10000 : size / 10000 + 1;
        ExecutorService pool = Executors.newFixedThreadPool(pool_size);
        CountDownLatch lath = new CountDownLatch(pool_size);
        Set<Long> setKeyID = recordMap.keySet();
        List<Long> listKeyID = new ArrayList<Long>();
        listKeyID.addAll(setKeyID);
        String strKey = getTableIndex(tableIndex,"row-record");
        int offset = size;
        if (size > 10000) {
            offset = 10000;
        }
        for (int i = 0; i < size;) {
            // subList returns a view of listKeyID; that list is not changed after it is filled, so
            // the views stay valid while the callables run.
            List<Long> insert_bucket_list =  listKeyID.subList(i, i+offset);
            Callable callable = new RecordCallable(recordMap,lath,insert_bucket_list,strKey,execute);
            pool.submit(callable);
            i += offset;
            if (size - i > 10000) {
                offset = 10000;
            } else {
                offset = size - i;
            }
        }
        try {
            lath.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } finally {
            pool.shutdown();
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("处理行记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(recordMap.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
    }
    
    /**
     * 添加行键值对应索引
     *
     * @return
     * @throws RedissonDBException
     */
    private void addKeyIDArray(long keyID) throws RedissonDBException{
        // Appends one row key to keyid-array after checking it is not listed yet; a duplicate
        // throws, so this path never lists a key twice. The check and the push are two separate
        // calls, and setRecord holds the table write lock around both.
        String strKey = getTableIndex(tableIndex,"keyid-array");
        //先找到是否存在这个值，已存在则抛出异常，否则插入
        ListManager<Long> manager = execute.getList();
        ResultObject<String,Boolean> obj = manager.lexists(strKey, keyID);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取行记录REDISKEY索引表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        } else if(obj.getValue()){
            //证明已经存在先前数据
            String error = new StringBuilder().append("当前REDISKEY：[").append(keyID).append("]已存在").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        //直接后端添加
        manager.rpush(strKey, keyID);
    }
    
    
    /**
     * 添加行键值对应索引
     *
     * @return
     * @throws RedissonDBException
     */
    private void addKeyIDArray(List<Long>listKeyID) throws RedissonDBException {
        // Appends the keys to keyid-array in chunks of 10000 on a single worker thread, waiting
        // for each chunk before submitting the next, so the chunks land in list order. There is no
        // duplicate check here; setRecord(List) compares against getKeyMap before calling.
        long time_start = System.currentTimeMillis();
        int size = listKeyID.size();
        ExecutorService pool = Executors.newSingleThreadExecutor();
        Callable callable;
        String strKey = getTableIndex(tableIndex,"keyid-array");      
        int offset = size;
        if (size > 10000) {
            offset = 10000;
        }
        for (int i = 0; i < size;) {
             // A fresh latch per chunk lets the loop block until this chunk's KeyIDArrayCallable
             // has counted down.
             CountDownLatch lath = new CountDownLatch(1);
            List<Long> insert_bucket_list =  listKeyID.subList(i, i+offset);
            callable = new KeyIDArrayCallable(lath,insert_bucket_list,strKey,execute);
            pool.submit(callable);
            i += offset;
            if (size - i > 10000) {
                offset = 10000;
            } else {
                offset = size - i;
            }
             try {
                lath.await();
            } catch (InterruptedException ex) {
                throw new RedissonDBException(ex);
            } 
        }    
        // With an empty key list the loop never runs and only the shutdown and the log happen.
        pool.shutdown();
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("处理REDISKEY索引表记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(listKeyID.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
    }

    
    public void removeColumnRecord(List<Number> columnList) throws RedissonDBException {
        KeyManager manager = execute.getKey();
        String strKey;
        // One del call removes all the given index hashes: ids [3, 5] of table t1 delete "t1:3"
        // and "t1:5".
        String[] strKeys = new String[columnList.size()];
        int index = 0;
        for (Number column_id : columnList) {
            strKey = getTableIndex(tableIndex,String.valueOf(column_id));
            strKeys[index++] = strKey;
        }
        // A table without index columns has no index hash, and Redis refuses a del of no keys.
        if (strKeys.length != 0)
            manager.del(strKeys);
    }

    public void createColumnRecord(List<Number> columnList) throws RedissonDBException {
        String strKey;
        // Seeds each given index hash with field -1 and value "root", the placeholder
        // initColumnRecord writes, so the hashes exist again after removeColumnRecord.
        MapManager<Long, String> map = execute.getMap();
        for (Number column_id : columnList) {
            strKey = getTableIndex(tableIndex,String.valueOf(column_id));
            map.hmset(strKey, -1L, "root");
        }
    }
    
     private void removeAllColumnRecord()throws RedissonDBException {
        // Empties every index column for a full delete: the hashes are dropped and then reseeded,
        // so each ends with only its placeholder entry.
        List<Number> columnIndexList = getColumnIndexArray();   
        removeColumnRecord(columnIndexList);
        createColumnRecord(columnIndexList);
    }
     
    private void removeALLKeyID() throws RedissonDBException {
        // Drops keyid-array, the list of row keys, with a single del.
        String strKey = getTableIndex(tableIndex,"keyid-array");
        KeyManager key = execute.getKey();
        key.del(strKey);
    }
    
    private void removeAllReocrd() throws RedissonDBException{
        // Clears every row while keeping the columns: index data, files, task queues, the key list
        // and the row hash are removed in that order, and the row hash is then recreated with a
        // placeholder. max-row-index is not reset, so ids for new rows keep counting from where
        // they stopped.
        long time_start = System.currentTimeMillis();
        //删除列的数据记录
        removeAllColumnRecord();
       //获取所有的KEY记录
        List<Long> keyIDList = getKeyIDArray();
        //删除文件
        delFile();
        // The row count for the log (getKeyIDArray above) is read before keyid-array is deleted
        // below.
        delTaskQueue();
        //删除表索引
        removeALLKeyID();
        //删除表
        String strKey = getTableIndex(tableIndex,"row-record");
        KeyManager key = execute.getKey();
        key.del(strKey);
        
        // The placeholder row -1 with an empty cell list makes row-record exist again; it is not
        // added to keyid-array, so reads that start from keyid-array do not return it.
        MapManager<Long,List<String>> mapManager = execute.getMap();
        List<String> list = new ArrayList<String>();
        mapManager.hmset(strKey, -1L, list);
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("删除全部记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size()).append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
    }
    
    private short getColumnID(String column_name) throws RedissonDBException{
        // Maps a column name to its id through column-index. It is shared by the public readers
        // and writers, by the bulk insert and by each condition thread in getCompareResultList.
        String strKey = getTableIndex(tableIndex,"column-index");
        MapManager<String, Number> manager = execute.getMap();
        ResultObject<String,Number> obj = manager.hget(strKey, column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列索引表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue().shortValue();
    }

    /*
    根据列值获取对应的KeyID，并按KeyID排序
     */
    private List<Long> getColumnRecord(short column_id, String value)throws RedissonDBException {
        // Reads the column's whole index hash with hgetall, groups every row key by its cell
        // value, and returns the keys whose value equals value, sorted ascending. Every entry is
        // read and grouped, so the cost follows the size of the whole hash, not the number of
        // matches.
        long time_start = System.currentTimeMillis();
        List<Long>result = new ArrayList<Long>();
        String strKey = getTableIndex(tableIndex,String.valueOf(column_id));
        MapManager<Long,String> map =execute.getMap();
        ResultObject<String,Set<Entry<Long,String>>> obj = map.hgetall(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列号：[").append(column_id).append("]的列记录表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        Map<String,List<Long>> valueToKeyIDs= new HashMap<String,List<Long>>(); 
        Iterator<Entry<Long, String>> iter = obj.getValue().iterator();
        while (iter.hasNext()) {
            Entry<Long, String> entry = iter.next();
            if(valueToKeyIDs.containsKey(entry.getValue())){
                // The mask clears bits 32 to 47, where updateIndexRecord puts the column id: field
                // 5 | 3 << 32 = 0x300000005 becomes 5. Bits 0 to 31 and 48 and up are kept
                // unchanged.
                long keyID = entry.getKey()& (~0xFFFF00000000L);
                valueToKeyIDs.get(entry.getValue()).add(keyID);
            }else{
                 List<Long>keyList = new ArrayList<Long>();
                 long keyID = entry.getKey()& (~0xFFFF00000000L);
                 keyList.add(keyID);
                 valueToKeyIDs.put(entry.getValue(), keyList);
            }
        }   
        // A value that no row holds leaves result empty instead of throwing.
        if(valueToKeyIDs.get(value)!=null){
            result.addAll(valueToKeyIDs.get(value));
        }
        //排序
        long time_mid = System.currentTimeMillis();
        String log = new StringBuilder().append("根据条件获取列数据KeyID：").append(time_mid - time_start).append(" 毫秒；处理记录个数：").append(result.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        log = new StringBuilder().append("查询的REDISKEY顺序：").append(result.toString()).toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        // Ascending lists make compareRecord's intersection, which keeps the order of the list it
        // scans last, come out ascending too.
        Collections.sort(result, new Comparator<Long>() {
            @Override
            public int compare(Long key1, Long key2) {
                return (int)(key1 - key2);
            }
        });
        log = new StringBuilder().append("排序后的REDISKEY顺序：").append(result.toString()).toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        long time_end = System.currentTimeMillis();
        log = new StringBuilder().append("REDISKEY排序用时：").append(time_end - time_mid).append(" 毫秒；记录个数：").append(result.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return result;
    }
    
    private List<String> getColumnTaskRecord(short column_id, String value)throws RedissonDBException {
        // Maps the rows where column = value to their task queue keys through the taskQueue
        // registry, keeping the sorted row order. Rows whose key has no registry entry are
        // skipped, and an empty registry returns an empty list.
        List<Long> keyIDList = getColumnRecord(column_id,value);
        String strKey = getTableIndex(tableIndex,"taskQueue");
        MapManager<Long,String> map =execute.getMap();
        ResultObject<String,Set<Entry<Long,String>>> obj = map.hgetall(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取任务记录表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        if(obj.getValue().isEmpty()){
            return new ArrayList<String>();
        }
        List<String> resultList = new ArrayList<String>();
        Map<Long,String> taskMap = new HashMap<Long,String>();
        for(Entry<Long, String> entry : obj.getValue()){
            taskMap.put(entry.getKey(), entry.getValue());
        }
        for(Long keyID : keyIDList){
            if(taskMap.containsKey(keyID)){
                resultList.add(taskMap.get(keyID));
            }
        }
        return resultList;
    }
    
     private List<String> getColumnFileRecord(short column_id, String value)throws RedissonDBException {
        // Maps the rows where column = value to their file keys through the file registry, keeping
        // the sorted row order; rows without an entry are skipped, and an empty registry returns
        // an empty list.
        List<Long> keyIDList = getColumnRecord(column_id,value);
        String strKey = getTableIndex(tableIndex,"file");
        MapManager<Long,String> map =execute.getMap();
        ResultObject<String,Set<Entry<Long,String>>> obj = map.hgetall(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取文件记录表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        List<String> resultList = new ArrayList<String>();
        if(obj.getValue().isEmpty()){
            return new ArrayList<String>();
        }
       
        Map<Long,String> fileMap = new HashMap<Long,String>();
        for(Entry<Long, String> entry : obj.getValue()){
            fileMap.put(entry.getKey(), entry.getValue());
        }
        for(Long keyID : keyIDList){
            if(fileMap.containsKey(keyID)){
                resultList.add(fileMap.get(keyID));
            }
        }
        return resultList;
    }
    
        /*
    比较记录
     */
    private List<Long> compareRecord(List<List<Long>> compareList) throws RedissonDBException{
        // Intersects the key lists: the first list seeds a lookup map, each later list keeps only
        // its values found in that map, and the kept values become the next lookup. For [1, 2, 3],
        // [2, 3, 4] and [3, 5] the rounds give [2, 3] and then [3].
        long time_start = System.currentTimeMillis();
        int size = compareList.size();
        // getCompareResultList calls this only with two or more lists, because resultList is
        // filled only inside the loop that starts at the second list.
        List<Long> destList = compareList.get(0);
        Map<Long, Integer> map = new HashMap<Long, Integer>();
        for (Long dest : destList) {
            map.put(dest, 1);
        }
        List<Long> resultList = new ArrayList<Long>();
        for (int index = 1; index < size; index++) {
            // resultList is reused across rounds; each round's order follows the list being
            // scanned, and a value repeated in that list is kept as often as it appears.
            resultList.clear();
            for (Long value : compareList.get(index)) {
                if (map.containsKey(value)) {
                    resultList.add(value);
                }
            }
            map.clear();
            for (Long dest : resultList) {
                map.put(dest, 1);
            }
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("取记录交集用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(resultList.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        return resultList;
    }
    
    /**
     * 删除行记录
     *
     * @return
     * @throws RedissonDBException
     */
    private void delRecord(List<Long> keyIDList) throws RedissonDBException {
        // Deletes rows from row-record in chunks of 10000 keys, one DelRecordCallable and thread
        // per chunk. The log and the shutdown run in finally, so they happen even when the wait is
        // interrupted.
        long time_start = System.currentTimeMillis();
        int size = keyIDList.size();
        int pool_size = size % 10000 == 0 ? size / 10000 : size / 10000 + 1;
        ExecutorService pool = Executors.newFixedThreadPool(pool_size);
        CountDownLatch lath = new CountDownLatch(pool_size);
        Callable callable;
        String strKey = getTableIndex(tableIndex,"row-record");
        int offset = size;
        if (size > 10000) {
            offset = 10000;
        }
        for (int i = 0; i < size;) {
            // subList views of the key list that delRecord(Map) built for its delete tasks.
            List<Long> insert_bucket_list =  keyIDList.subList(i, i+offset);
            callable = new DelRecordCallable(lath,insert_bucket_list,strKey,execute);
            pool.submit(callable);
            i += offset;
            if (size - i > 10000) {
                offset = 10000;
            } else {
                offset = size - i;
            }
        }
        try {
            lath.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } 
        finally{
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("按条件删除行记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                    .append("条").toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            pool.shutdown();
        }
        return;
    }
    
    /**
     * 删除行键值对应索引记录
     *
     * @return
     * @throws RedissonDBException
     */
    private void delColRecord(List<Long> keyIDList) throws RedissonDBException {
        // Removes the rows' entries from every index hash, one DelColumnCallable and thread per
        // index column. A table with no index columns gives a pool size of 0, which
        // newFixedThreadPool rejects with IllegalArgumentException.
        long time_start = System.currentTimeMillis();
        List<Number> columnList = getColumnIndexArray();
        int size = columnList.size();
        ExecutorService pool = Executors.newFixedThreadPool(size);
        CountDownLatch latch = new CountDownLatch(size);
        Callable callable;
        for (Number column_id : columnList) {
            callable = new DelColumnCallable(keyIDList,latch,tableIndex,column_id.shortValue(),execute);
            pool.submit(callable);
        }
        try {
            latch.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } 
        finally{
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("按条件删除索引列记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                    .append("条").toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            pool.shutdown();
        }
        return;
    }
    
    
    /**
     * Returns, for each given key that has one, the file key stored in the file registry; keys
     * without a file are left out. The whole registry is read with hgetall and filtered in memory,
     * so an empty registry returns an empty map early.
     */
    private Map<Long,String> getFileName(List<Long> keyIDList)throws RedissonDBException {
        long time_start = System.currentTimeMillis();
        MapManager<Long,String> map =execute.getMap();
        String strKey = getTableIndex(tableIndex,"file");
         ResultObject<String,Set<Entry<Long,String>>> obj = map.hgetall(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取文件索引列表：[").append(strKey).append("] 空异常").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        if(obj.getValue().isEmpty()){
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("没有符合条件的文件名称，用时：").append(time_end - time_start).append(" 毫秒").toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            return new HashMap<Long,String>();
        }
        Map<Long,String> resultMap = new HashMap<Long,String> ();
        Map<Long,String> mapValue = new HashMap<Long, String>();
        for(Entry<Long, String> entry : obj.getValue()){
            mapValue.put(entry.getKey(), entry.getValue());
        }
        for(long keyID : keyIDList){
            if(mapValue.containsKey(keyID)){
                resultMap.put(keyID,mapValue.get(keyID));
            }
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("获取符合条件的文件名称用时：").append(time_end - time_start).append(" 毫秒").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        return resultMap;
    }
    
    /**
     * Deletes the files of the given rows: the matching file keys are cut into chunks of 10000 for
     * DelFileCallable threads while the rows' registry entries are removed with one hdel. It
     * returns before any pool is made when no row has a file, so no pool of size 0 is requested.
     */
    private void delFile(List<Long> keyIDList)throws RedissonDBException{
        //先获取到删除的列表名称，然后再给出删除的结果
        Map<Long,String> delFileNames = getFileName(keyIDList);
        if(delFileNames == null || delFileNames.isEmpty()){
            return;
        }
        long time_start = System.currentTimeMillis();
        int size = delFileNames.size();     
        int pool_size = size % 10000 == 0 ? size / 10000 : size / 10000 + 1;
        ExecutorService pool = Executors.newFixedThreadPool(pool_size);
        CountDownLatch lath = new CountDownLatch(pool_size);
        Callable callable;
        int offset = size;
        if (size > 10000) {
            offset = 10000;
        }
        List<String> delList = new ArrayList<String>();
        // The file keys are copied into a list so subList can chunk them; their order follows the
        // HashMap, which does not matter because every key is deleted.
        delList.addAll(delFileNames.values());
        for (int i = 0; i < size;) {
            List<String> insert_bucket_list =  delList.subList(i, i+offset);
            callable = new DelFileCallable(lath,insert_bucket_list,execute);
            pool.submit(callable);
            i += offset;
            if (size - i > 10000) {
                offset = 10000;
            } else {
                offset = size - i;
            }
        }
        //删除数据
        String strKey = getTableIndex(tableIndex,"file");
        MapManager<Long,String> map =execute.getMap();
        // The registry fields are removed right after the tasks are submitted and before the wait,
        // so the registry entries are gone even when a file delete fails later.
        Long[] values = new Long[delFileNames.size()];
        delFileNames.keySet().toArray(values);
        map.hdel(strKey, values);
        
        try {
            lath.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } 
        finally{
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("按条件删除文件记录总用时：").append(time_end - time_start).append(" 毫秒，条数：").append(size).append("条")
                    .toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            pool.shutdown();
        }
    }
    
    private void delFile()throws RedissonDBException{
        long time_start = System.currentTimeMillis();
        // Removes every file of the table and the file registry with a single pattern delete, as
        // removeAllReocrd needs; the returned count only goes to the log, and an empty result
        // object throws.
        KeyManager keyManager = execute.getKey();
        // For tableIndex "t1" the pattern "t1:*file" matches both "t1:{7}:file" and the registry
        // "t1:file", and no key of a table "t10".
        String pattern = new StringBuilder().append(tableIndex).append(":*").append("file").toString();
        ResultObject<String, Long> obj = keyManager.delPattern(pattern);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("清除全部匹配文件记录：[").append(pattern).append("] 空异常").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("清除全部匹配文件记录：[").append(pattern).append("]总用时：").append(time_end - time_start).append(" 毫秒；清除条数：")
                    .append(obj.getValue()).append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
    }
    
    /**
     * Same lookup as getFileName, over the taskQueue registry: returns the task queue key of each
     * given row that has one, or an empty map when the registry is empty.
     */
    private Map<Long,String> getTaskName(List<Long> keyIDList)throws RedissonDBException {
        long time_start = System.currentTimeMillis();
        MapManager<Long,String> map =execute.getMap();
        String strKey = getTableIndex(tableIndex,"taskQueue");
        ResultObject<String,Set<Entry<Long,String>>> obj = map.hgetall(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取任务索引列表：[").append(strKey).append("] 空异常").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        if(obj.getValue().isEmpty()){
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("没有符合条件的任务名称，用时：").append(time_end - time_start).append(" 毫秒").toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            return new HashMap<Long,String>();
        }
        Map<Long,String> resultMap = new HashMap<Long,String> ();
        Map<Long,String> mapValue = new HashMap<Long, String>();
        for(Entry<Long, String> entry : obj.getValue()){
            mapValue.put(entry.getKey(), entry.getValue());
        }
        for(long keyID : keyIDList){
            if(mapValue.containsKey(keyID)){
                resultMap.put(keyID,mapValue.get(keyID));
            }
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("获取符合条件的任务名称用时：").append(time_end - time_start).append(" 毫秒").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        return resultMap;
    }
    
    /**
     * Deletes the task queues of the given rows with DelTaskCallable threads in chunks of 10000
     * and removes those rows from the taskQueue registry with one hdel before waiting. It returns
     * early when no row has a queue.
     */
    private void delTask(List<Long> keyIDList) throws RedissonDBException{
        //先获取到删除的列表名称，然后再给出删除的结果
        Map<Long,String> delTaskNames = getTaskName(keyIDList);
        if(delTaskNames == null || delTaskNames.isEmpty()){
            return;
        }
        long time_start = System.currentTimeMillis();
        int size = delTaskNames.size();     
        int pool_size = size % 10000 == 0 ? size / 10000 : size / 10000 + 1;
        ExecutorService pool = Executors.newFixedThreadPool(pool_size);
        CountDownLatch lath = new CountDownLatch(pool_size);
        Callable callable;
        int offset = size;
        if (size > 10000) {
            offset = 10000;
        }
        List<String> delList = new ArrayList<String>();
        delList.addAll(delTaskNames.values());
        for (int i = 0; i < size;) {
            List<String> insert_bucket_list =  delList.subList(i, i+offset);
            callable = new DelTaskCallable(lath,insert_bucket_list,execute);
            pool.submit(callable);
            i += offset;
            if (size - i > 10000) {
                offset = 10000;
            } else {
                offset = size - i;
            }
        }
        //删除数据
        String strKey = getTableIndex(tableIndex,"taskQueue");
        MapManager<Long,String> map =execute.getMap();
        Long[] values = new Long[delTaskNames.size()];
        delTaskNames.keySet().toArray(values);
        map.hdel(strKey, values);
        
        try {
            lath.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } 
        finally{
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("按条件删除任务记录总用时：").append(time_end - time_start).append(" 毫秒，条数：").append(size).append("条")
                    .toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            pool.shutdown();
        }
        return;
    }

    private void delTaskQueue()throws RedissonDBException{
        long time_start = System.currentTimeMillis();
        // Removes all of the table's waiting and running queues and the taskQueue registry in one
        // pattern delete; the count is only logged, and an empty result object throws.
        KeyManager keyManager = execute.getKey();
        // For tableIndex "t1" the pattern "t1:*Queue" matches "t1:{7}:taskQueue",
        // "t1:{7}:runningQueue" and the registry "t1:taskQueue", and no key of a table "t10".
        String pattern = new StringBuilder().append(tableIndex).append(":*").append("Queue").toString();
        ResultObject<String,Long> obj = keyManager.delPattern(pattern);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("清除全部匹配任务记录：[").append(pattern).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("清除全部匹配任务记录：[").append(pattern).append("]总用时：").append(time_end - time_start).append(" 毫秒；清除条数：")
                    .append(obj.getValue()).append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
    }
    
    @Deprecated
    private List<Integer> exchangeIndex(List<Long> keyIDList) throws RedissonDBException{
        List<Integer> result = new ArrayList<Integer>();
        List<Long> list = getKeyIDArray();
        // When keyIDList is as long as keyid-array, the positions 0 to n-1 are returned without
        // comparing any values.
        if(list.size() == keyIDList.size()){
           for(int i = 0; i<list.size();i++){
               result.add(i);
           }
           return result;
        }
        int i = 0, dest = 0;
        while(i < keyIDList.size()){
            if(keyIDList.get(i) == list.get(dest)){
                result.add(dest);
                ++i;
                continue;
            }
            ++dest;
        }
        return result;
    }
      
    private void delKeyIDArray(List<Long> keyIDList) throws RedissonDBException {
        // Rewrites keyid-array without the deleted keys: the current list is loaded into a map,
        // the deleted keys are removed from it, the old list is dropped with del, and the
        // remaining keys are pushed back in chunks of 10000, one chunk at a time on a single
        // thread.
        long time_start = System.currentTimeMillis();
        Map<Long, Integer> mapKey = getKeyMap();
        List<Long> saveKeyIDList = new ArrayList<Long>();
        for (Long keyID : keyIDList) {
            if (mapKey.containsKey(keyID)) {
                mapKey.remove(keyID);
            }
        }
        String strKey = getTableIndex(tableIndex,"keyid-array");
        KeyManager keyManager = execute.getKey();
        keyManager.del(strKey);

        // When every key was deleted nothing is pushed back, so keyid-array stays absent until the
        // next insert creates it.
        if (mapKey.size() != 0) {
            saveKeyIDList.addAll(mapKey.keySet());
            //保存为有序
            Collections.sort(saveKeyIDList, new Comparator<Long>() {

                @Override
                public int compare(Long key1, Long key2) {
                    return (int) (key1 - key2);
                }
            });
            int size = saveKeyIDList.size();
            ExecutorService pool = Executors.newSingleThreadExecutor();
            Callable callable;
            int offset = size;
            if (size > 10000) {
                offset = 10000;
            }
            for (int i = 0; i < size;) {
                CountDownLatch lath = new CountDownLatch(1);
                List<Long> insert_bucket_list =  saveKeyIDList.subList(i, i+offset);
                callable = new KeyIDArrayCallable(lath, insert_bucket_list,strKey,execute);
                pool.submit(callable);
                i += offset;
                if (size - i > 10000) {
                    offset = 10000;
                } else {
                    offset = size - i;
                }
                try {
                    lath.await();
                } catch (InterruptedException ex) {
                    throw new RedissonDBException(ex);
                }
            }
            pool.shutdown();
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("按条件删除KeyID索引表记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
    }
    
    private List<Long> getCompareResultList(Map<String, String>conditions) throws RedissonDBException{
          // Turns each column = value condition into a sorted key list on its own thread and
          // intersects the lists with compareRecord. The lists arrive in completion order, which
          // can vary between calls, but the intersection holds the same keys either way. Both
          // callers pass only non-empty conditions, since an empty map would request a pool of 0
          // threads.
          final List<List<Long>> compareList = Collections.synchronizedList(new ArrayList<List<Long>>());
          Iterator<Entry<String, String>> iter = conditions.entrySet().iterator();
          int pool_size = conditions.size();
          ExecutorService pool = Executors.newFixedThreadPool(pool_size);
          final CountDownLatch lath = new CountDownLatch(pool_size);
          List<Future<String>> futures = new ArrayList<Future<String>>();
          while (iter.hasNext()) {
              Entry<String, String> entry = iter.next();
              String column_name = entry.getKey();
              String value = entry.getValue();
              futures.add(pool.submit(new Callable<String>() {
                    @Override
                    public String call() throws RedissonDBException {
                        try {
                            // The worker thread calls this instance's getColumnID and
                            // getColumnRecord, so all condition threads share the same execute.
                            short column_id = getColumnID(column_name);
                            List<Long> keyIDList = getColumnRecord(column_id, value);
                            // An empty list is kept too, so a condition that matches no row
                            // empties the AND.
                            compareList.add(keyIDList);
                        } catch (RedissonDBException ex) {
                            saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
                             throw new RedissonDBException(ex);
                        }
                        finally{
                            lath.countDown();
                        }
                        return "ok";
                    }
                }));
          }
          try {
            lath.await();
            // A condition that failed is raised here.
            for (Future<String> future : futures) {
                future.get();
            }
        } catch (InterruptedException | ExecutionException ex) {
            throw new RedissonDBException(ex);
        } finally {
            pool.shutdown();
        }
          // Only reached without any condition list; an empty list is returned rather than an error.
          if (compareList.isEmpty()) {
              String error = "按照条件未查询到记录！";
              saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
              return new ArrayList<Long>();
          }
          List<Long> resultList = new ArrayList<Long>();
          // A single condition returns its list directly; compareRecord is needed only when two or
          // more lists must be intersected.
          if(compareList.size()>1){
              resultList = compareRecord(compareList);
          }
          else{
              resultList = compareList.get(0);
          }
          return resultList;
      }  
    
    /**
     * 获取所有KEY记录
     *
     * @return List
     * @throws RedissonDBException
     */
    private List<Long> getKeyIDArray() throws RedissonDBException{
        // Reads the whole keyid-array with lrange. This list defines "all rows" for getRecord,
        // getCell and setCell without conditions, and for destoryColumnCell.
        String strKey = getTableIndex(tableIndex,"keyid-array");
        ListManager<Long> manager = execute.getList();
        ResultObject<String,List<Long> > obj = manager.lrange(strKey);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取行记录REDISKEY索引表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    /**
     * 根据记录索引表读取记录
     *
     * @param keyIDList
     * @return List
     * @throws RedissonDBException
     */
     private List<String[]> readAllRecord(List<Long> keyIDList) throws RedissonDBException{
        // Fetches the rows for the keys with one batch of hget calls and turns each non-null cell
        // list into an array. Rows missing from row-record are skipped, so the result can be
        // shorter than keyIDList.
        List<String[]> resultList = new ArrayList<String[]>();
        String strKey = getTableIndex(tableIndex,"row-record");
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<Long,List<String> > map = batch.getMap(strKey);
        for(Long keyID : keyIDList){
            map.hgetAsync(keyID);
        }
        //结果集必须要求有序
       List<List<String>>execList =  (List<List<String>>)batch.execute();
       if(execList !=null){
           String[] array;
           for(List<String> exec:execList){
                if (exec != null) {
                    array = new String[exec.size()];
                    resultList.add(exec.toArray(array));
                }
           }
       }
       return resultList;
     }

    /**
     * 根据记录索引表读取记录
     *
     * @param compareList
     * @return List
     * @throws RedissonDBException
     */
    private List<String[]> readRecord(List<Long> compareList) throws RedissonDBException{
        // Same batch read as readAllRecord, used for the keys a condition query produced, so rows
        // come back in the order those keys were queued.
        List<String[]> resultList = new ArrayList<String[]>();
        String strKey = getTableIndex(tableIndex,"row-record");
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<Long,List<String> > map = batch.getMap(strKey);
        for(Long keyID : compareList){
            map.hgetAsync(keyID);
        }
       //结果集必须要求有序
       List<List<String>>execList =  (List<List<String>>)batch.execute();
        if(execList !=null){
           String[] array;
           for(List<String> exec:execList){
                if (exec != null) {
                    array = new String[exec.size()];
                    resultList.add(exec.toArray(array));
                }
           }
       }
       return resultList;
    }

    private Map<Long,List<String>> readUpdateRecord(List<Long> keyIDList) throws RedissonDBException{
        // Returns the rows as a map from key to cell list, so callers look each row up by key
        // rather than by position; keys whose row is missing get no entry.
        long time_start = System.currentTimeMillis();
        //查询数据索引记录
        String strKey = getTableIndex(tableIndex,"row-record");
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<Long,List<String> > method = batch.getMap(strKey);
        for (Long keyID : keyIDList) {
            method.hgetAsync(keyID);
        }
        List<List<String>> execList = (List<List<String>>) batch.execute();
        Map<Long, List<String>> map = new HashMap<Long, List<String>>();
        int index = 0;
        if (execList != null) {
            for (List<String> exec : execList) {
                // Pairs the results with keyIDList by position, which depends on the batch
                // keeping submission order; the position moves for a missing row too.
                Long keyID = keyIDList.get(index++);
                if (exec != null) {
                    map.put(keyID, exec);
                }
            }
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("获取符合条件的行记录用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(map.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return map;
    }
    
    private void updateIndexRecord(List<Long> keyIDList, short  column_id,String value) throws RedissonDBException {
        // Writes value into the column's index hash for each row under field keyID | column_id <<
        // 32: key 5 and column 3 give 0x300000005, which getColumnRecord masks back to 5. The
        // batch is sent without collecting results.
        long time_start = System.currentTimeMillis();
        String strKey = getTableIndex(tableIndex,String.valueOf(column_id));
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<Long,String> method = batch.getMap(strKey);
        for (Long keyID : keyIDList) {
            // column_id is widened to long before the shift, so it lands in bits 32 to 47; a
            // negative short sign-extends, e.g. -1 gives 0xFFFFFFFF00000000, setting every bit
            // from 32 up.
            long key = (keyID | (long)column_id<<32);
            method.hmsetAsync(key,value);
        }
        batch.executeSkipResultAsync();
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("按条件更新索引列记录用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                .append("条，列号：").append(column_id).append("；值：").append(value).toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
    }

    /**
     * 更新行记录
     *
     * @param keyIDList
     * @throws RedissonDBException
     */
    private void updateRecord(List<Long> keyIDList, short  column_id,String value) throws RedissonDBException {
        // Loads the rows, replaces the cell at the column's position in each, and queues the
        // changed lists back to row-record in one batch sent without collecting results.
        long time_start = System.currentTimeMillis();
        String strKey = getTableIndex(tableIndex,"row-record");
        Map<Long,List<String>> records = readUpdateRecord(keyIDList);
        BatchMethod batch = execute.getBatch();
        RMapAsyncMethod<Long,List<String>> method = batch.getMap(strKey);
        int index = findColumnIndex(column_id);
        for (Long keyID : keyIDList) {
            // records has no entry for a key whose row is missing, so result is null there and set
            // throws NullPointerException.
            List<String>result = records.get(keyID);
             result.set(index, value);
             method.hmsetAsync(keyID,result);
        }
        batch.executeSkipResultAsync();
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("按条件更新行记录用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                .append("条，列号：").append(column_id).append("；值：").append(value).toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
    }

    private int findColumnIndex(short column_id) throws RedissonDBException{
        // Returns the position of column_id among the ids of column-array, which is its cell
        // position in a row: ids [1, 2, 5] and column 5 give 2. An id not in the list returns the
        // list's size, one past the last cell.
        List<Number> columnList = getColumnIDArray();
        int index = 0;
        for (Number number : columnList) {
            if (number.shortValue() == column_id) {
                break;
            }
            ++index;
        }
        return index;
    }
    
    /**
     * 查询列记录
     *
     * @param keyIDList
     * @throws RedissonDBException
     */
    private List<String> queryRecord(List<Long> keyIDList, short  column_id) throws RedissonDBException {
        // Reads the rows and picks the cell at the column's position from each, returning the
        // cells in keyIDList order.
        long time_start = System.currentTimeMillis();
        List<String>queryList = new ArrayList<String>();
        Map<Long,List<String>> records = readUpdateRecord(keyIDList);
        int index = findColumnIndex(column_id);
        for (Long keyID : keyIDList) {
            List<String>result = records.get(keyID);
             queryList.add(result.get(index));
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("按条件查询列记录：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                .append("条，列号：").append(column_id).toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return queryList;
    }
    
    private void setFile(RedisKey key,byte[] file)throws RedissonDBException {
        // The file gets its own key tableIndex:{devID}:file, e.g. "t1:{7}:file", and a write lock
        // named after that key in braces. A failed lock attempt throws before anything is written.
        String strKey = getTableIndex(getTableIndex(tableIndex,"{"+String.valueOf(key.getDevID())+"}"),"file");
        RDistributedRWLockManager filerwLock = execute.getRDistributedRWLock("{" + strKey + "}");
        //获取写锁
        if (!filerwLock.tryWriteLock(0, 0)) {
            String error = "插入记录失败，原因：获取写锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        try {
            BinaryStreamManager manager = execute.getBinaryStream();
            manager.write(strKey, file);
            //将REDISKEY存入列表
            MapManager<Long, String> map = execute.getMap();
            String mapKey = getTableIndex(tableIndex, "file");
            // Registers the file key under the row key once it is written. This is what
            // getColumnFileRecord and delFile look up.
            map.hset(mapKey, key.getDevID(), strKey);
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally {
            // The file lock is released in finally whether the write or the registry update fails.
            filerwLock.unWriteLock();
        }
    }
    
    private <V> void setTask(RedisKey key,V task)throws RedissonDBException {
        // Creates the row's task queue tableIndex:{devID}:taskQueue by pushing the whole task list
        // with lpush, then registers the queue key under devID in the taskQueue registry. Unlike
        // setFile, no lock is taken here.
        String strKey = getTableIndex(getTableIndex(tableIndex,"{"+String.valueOf(key.getDevID())+"}"),"taskQueue");
        ListManager<V> manager = execute.getList();
        // task is cast to List; setTaskRecord always passes its List<V> argument, so the cast
        // holds for that caller.
        manager.lpush(strKey, (List) task);
        //将REDISKEY存入列表
        MapManager<Long, String> map = execute.getMap();
        String mapKey = getTableIndex(tableIndex, "taskQueue");
        map.hset(mapKey, key.getDevID(), strKey);
    }
    
    
    private boolean checkRecords(List<String[]> records) throws RedissonDBException{
        // True when every record has exactly as many cells as column-array has names; an empty
        // list passes.
        int size = getColumnSize();
        for(String[] record:records){
            if(size != record.length){
                return false;
            }
        }
        return true;
    }
    
     private boolean checkIndexRecords(Map<String, List<String>> indexRecords) throws RedissonDBException{
        // Compares only the number of index value lists with the index column count, not their
        // names or lengths.
        int size = getColumnIndexSize();
        if(indexRecords.size() != size){
            return false;
        }
        return true;
    }  
     
     private Map<Long, String[]> getRecordKeyID(List<String[]> records)throws RedissonDBException{
        // Pairs each record with a fresh row id: the ids come from getRecordID, records and ids
        // are cut into the same chunks of 10000, and each RecordKeyIDCallable puts key-to-record
        // entries into the shared ConcurrentHashMap with this table's table_id and buffer_id.
        final Map<Long, String[]> resultMap = new ConcurrentHashMap<Long, String[]>();
        final List<Number> list = getRecordID(records.size());
        /**
         * 将键分解到行记录表中
         */
        long time_start = System.currentTimeMillis();
        int size = records.size();
        int pool_size = size % 10000 == 0 ? size / 10000 : size / 10000 + 1;
        ExecutorService pool = Executors.newFixedThreadPool(pool_size);
        CountDownLatch lath = new CountDownLatch(pool_size);
        Callable callable;
        int offset = size;
        if (size > 10000) {
            offset = 10000;
        }
        for (int i = 0; i < size;) {
            List<String[]> record_bucket_list =  records.subList(i, i+offset);
             // The same bounds are applied to both lists, so chunk k of records meets chunk k of
             // ids; list must hold records.size() ids for subList to succeed.
             List<Number> index_bucket_list =  list.subList(i, i+offset);
            callable = new RecordKeyIDCallable(resultMap,record_bucket_list,index_bucket_list,lath,table_id,buffer_id);
            pool.submit(callable);
            i += offset;
            if (size - i > 10000) {
                offset = 10000;
            } else {
                offset = size - i;
            }
        }
        try {
            lath.await();
        } catch (InterruptedException ex) {
            throw new RedissonDBException(ex);
        } finally {
            pool.shutdown();
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("处理REDISKEY总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(resultMap.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        return resultMap;
    }
     
    private List<String> getColumnIndexNameArray()throws RedissonDBException{
        // Names of the index columns, in index-array order.
        String strKey = getTableIndex(tableIndex,"index-array");
        ListManager<String> manager = execute.getList();
        ResultObject<String,List<String> > obj = manager.lrange(strKey);
        if (obj.isEmpty()) {
            String error = new StringBuilder().append("读取索引列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();    
    }
    
    private Map<Long, Integer> getKeyMap() throws RedissonDBException{
        // Loads keyid-array into a HashMap used as a set for constant-time lookups; the value 1
        // has no meaning.
        long time_start = System.currentTimeMillis();
        Map<Long, Integer> mapKey = new HashMap<Long, Integer>();
        List<Long> keys = getKeyIDArray();
        for (Long key : keys) {
            mapKey.put(key, 1);
        }
        long time_mid = System.currentTimeMillis();
        String log = new StringBuilder().append("读取REDISKEY列表用时：").append(time_mid - time_start).append(" 毫秒；记录个数：").append(keys.size())
                .append("条").toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return mapKey;
    }
     
    /**
     * 设置行记录
     *
     * @param record
     * @return
     * @throws RedissonDBException
     */
    @Override
    public RedisKey setRecord(String[] record, String[] indexRecord) throws RedissonDBException {
        // Both counts are checked before the lock is taken, so a malformed record fails without
        // touching the lock.
        int size = getColumnSize();
        int index_size = getColumnIndexSize();
        if (size != record.length) {
            String error = "传入的记录Column个数与定义的Column个数不一致！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        // A null or empty indexRecord skips the index length check and the index writes, so the
        // row is stored without index entries.
        if (indexRecord != null && indexRecord.length != 0) {
            if (index_size != indexRecord.length) {
                String error = "传入的列索引记录Column个数与定义的列索引Column个数不一致！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
            }
        }
        //获取写锁
        if (!rwLock.tryWriteLock(0, 0)) {
            String error = "插入记录失败，原因：获取写锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        try {
            // The id comes from max-row-index and the key is built with column id 0. addKeyIDArray
            // runs first, so a key already in keyid-array throws before the row is written.
            int record_id = getReocrdID();
            short column_id = 0;
            RedisKey key = new RedisKey(record_id,column_id,table_id,buffer_id);
            addKeyIDArray(key.getKeyID());
            addRecord(key, record, indexRecord);
            return key;
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally {
            rwLock.unWriteLock();
        }
    }
    
     /**
     * 设置行记录
     *
     * @param records
     * @return boolean
     * @throws RedissonDBException
     */
    @Override
    public boolean setRecord(List<String[]> records,Map<String, List<String>> indexRecords) throws RedissonDBException{ 
        // Bulk insert: all records and the index map are checked before locking; then, under the
        // write lock, keys are generated, any key already in keyid-array aborts the call, and
        // three writers run in parallel for the sorted key list, the rows and the index cells. An
        // empty records list reaches getRecordID(0), whose pool size of 0 throws.
        if(!checkRecords(records)){
            String error = "传入的记录Column个数与定义的Column个数不一致！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        if(indexRecords!=null && !indexRecords.isEmpty()){
            if(!checkIndexRecords(indexRecords)){
                String error = "传入的列索引记录Column个数与定义的列索引Column个数不一致！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
            }
        }
        //获取写锁
        if (!rwLock.tryWriteLock(0, 0)) {
            String error = "插入记录失败，原因：获取写锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        ExecutorService pool = null;
        try {  
            long time_start = System.currentTimeMillis();
            // The existing keys are loaded before new ones are made, so the duplicate test
            // compares against keyid-array as it stood when the lock was taken.
            Map<Long,Integer>mapKey = getKeyMap();
            Map<Long, String[]> keyIDtoRecord = getRecordKeyID(records);
            long time_mid = System.currentTimeMillis();
            String log = new StringBuilder().append("获取REDISKEY与记录的键值对总用时：").append(time_mid - time_start).append(" 毫秒；记录个数：").append(keyIDtoRecord.size())
                    .append("条").toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            //如果出现重复记录，抛出异常
      
            Set<Long> duplicateKeyIDs = new HashSet<Long>();
            for (Long keyID : keyIDtoRecord.keySet()) {
                if (mapKey.containsKey(keyID)) {
                    duplicateKeyIDs.add(keyID);
                }
            }
            if (duplicateKeyIDs.size() != 0) {
                String error = "生成的REDISKEY存在重复的记录！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
            } else {
                // The writers start only after the duplicate test passed, so a rejected batch
                // writes nothing.
                final List<Long> list = new ArrayList<Long>();
                  list.addAll(keyIDtoRecord.keySet());
                  Collections.sort(list, new Comparator<Long>() {
                    @Override
                    public int compare(Long key1, Long key2) {
                        return (int) (key1 - key2);
                    }
                });
                long time_mid1 = System.currentTimeMillis();
                log = new StringBuilder().append("REDISKEY排序用时：").append(time_mid1 - time_mid).append(" 毫秒；记录个数：").append(list.size())
                        .append("条").toString();
                saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);  
                // One thread per writer; each counts down in finally, so the latch opens even when
                // a writer throws.
                pool = Executors.newFixedThreadPool(3);
                final CountDownLatch latch = new CountDownLatch(3);
                List<Future<String>> futures = new ArrayList<Future<String>>();
                futures.add(pool.submit(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        try {
                            addKeyIDArray(list);
                        } finally {
                            latch.countDown();
                        }
                        return "ok";
                    }
                }));
                futures.add(pool.submit(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        try {
                            // addRecord here resolves to the Map overload, which writes rows in
                            // 10000-key chunks.
                            addRecord(keyIDtoRecord);
                        } finally {
                            latch.countDown();
                        }
                        return "ok";
                    }
                }));
                futures.add(pool.submit(new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        try {
                            // Gets the raw index map and the sorted key list; addColumn returns at
                            // once when indexRecords is null or empty.
                            addColumn(indexRecords,list);
                        } finally {
                            latch.countDown();
                        }
                        return "ok";
                    }
                }));
                // Returns only after all three writers have counted down; a writer's failure is
                // raised here.
                latch.await();
                for (Future<String> future : futures) {
                    future.get();
                }
                 long time_end = System.currentTimeMillis();
                 log = new StringBuilder().append("总体用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDtoRecord.size()).append("条").toString();
                 saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
                 return true;
            }
        } catch (RedissonDBException | InterruptedException | ExecutionException ex) {
            throw new RedissonDBException(ex);
        } finally {
            if (pool != null) {
                pool.shutdown();
            }
            rwLock.unWriteLock();
        }
    }
    
     /**
     * 删除行记录
     *
     * @return boolean
     * @throws RedissonDBException
     */
    @Override
    public boolean delRecord(Map<String, String>conditions) throws RedissonDBException {
        // Deletes under the write lock, called with 0 and 60 here. Without conditions every row
        // goes through removeAllReocrd; otherwise the matching keys are computed and five delete
        // tasks run in parallel, covering index entries, rows, files, task queues and keyid-array.
        if (!rwLock.tryWriteLock(0, 60)) {
            String error = "删除记录失败，原因：获取写锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        ExecutorService pool = null;
        try {
            long time_start = System.currentTimeMillis();
            if(conditions==null || conditions.isEmpty()){
                removeAllReocrd();
            }
            else{
                List<Long> resultList = getCompareResultList(conditions);
                // The pool is made even when nothing matches; in that case no task is submitted
                // and the method still returns true.
                pool = Executors.newFixedThreadPool(5);
                if (resultList != null && !resultList.isEmpty()) {
                    
                    final CountDownLatch latch = new CountDownLatch(5);
                    List<Future<String>> futures = new ArrayList<Future<String>>();
                    // One copy of the matching keys is shared by all five tasks.
                    final List<Long> list = new ArrayList<Long>();
                    list.addAll(resultList);
                    //同时启用多个线程进行列处理
                    futures.add(pool.submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            try {
                                delColRecord(list);
                            } finally {
                                latch.countDown();
                            }
                            return "ok";
                        }
                    }));
                    futures.add(pool.submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            try {
                                // Inside the callable, delRecord(list) with a List<Long> resolves
                                // to the private List overload, not to this public Map method.
                                delRecord(list);
                            } finally {
                                latch.countDown();
                            }
                            return "ok";
                        }
                    }));
                    futures.add(pool.submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            try {
                                delFile(list);
                            } finally {
                                latch.countDown();
                            }
                            return "ok";
                        }
                    }));
                    futures.add(pool.submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            try {
                                delTask(list);
                            } finally {
                                latch.countDown();
                            }
                            return "ok";
                        }
                    }));
                    futures.add(pool.submit(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            try {
                                delKeyIDArray(list);
                            } finally {
                                latch.countDown();
                            }
                            return "ok";
                        }
                    }));
                    latch.await();
                    // A delete task's failure is raised here.
                    for (Future<String> future : futures) {
                        future.get();
                    }
                }
                 long time_end = System.currentTimeMillis();
                 String log = new StringBuilder().append("按条件删除记录总用时：").append(time_end - time_start).append(" 毫秒").toString();
                 saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            }
           
        } catch (RedissonDBException | InterruptedException | ExecutionException ex) {
            throw new RedissonDBException(ex);
        } finally {
            if (pool != null) {
                pool.shutdown();
            }
            rwLock.unWriteLock();
        }
        return true;
    }
    
    /**
     * 获取行记录
     *
     * @return List
     * @throws RedissonDBException
     */
    @Override
    public List<String[]> getRecord(Map<String, String> conditions) throws RedissonDBException {
        // Reads rows under the table read lock: with conditions, only rows whose index cells match
        // every condition; otherwise every row listed in keyid-array.
        if (!rwLock.tryReadLock(0, 0)) {
            String error = "读取记录失败，原因：获取读锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        List<String[]> result = new ArrayList<String[]>();
        try {
            if (conditions != null && !conditions.isEmpty()) {
                long time_start = System.currentTimeMillis();
                List<Long> resultList = getCompareResultList(conditions);
                if (resultList != null && !resultList.isEmpty()) {
                    result = readRecord(resultList);
                }
                long time_end = System.currentTimeMillis();
                // getCompareResultList returns an empty list rather than null when nothing
                // matched, so size() logs 0 in that case.
                String log = new StringBuilder().append("按条件读取记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(resultList.size())
                        .append("条").toString();
                saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            } else {
                long time_start = System.currentTimeMillis();
                List<Long> keyIDList = getKeyIDArray();
                result = readAllRecord(keyIDList);
                long time_end = System.currentTimeMillis();
                String log = new StringBuilder().append("读取全部记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                        .append("条").toString();
                saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
            }
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally {
            rwLock.unReadlock();
        }
        return result;
    }

    
    /**
     * 获取列名称
     *
     * @return List
     * @throws RedissonDBException
     */
    @Override
    public List<String> getColumnNameArray() throws RedissonDBException{
        // Column names in column-array order, which findColumnIndex and destoryColumnCell use as
        // the cell order of a row.
        String strKey = getTableIndex(tableIndex,"column-array");
        ListManager<String> manager = execute.getList();
        ResultObject<String,List<String> > obj = manager.lrange(strKey);
        if (obj.isEmpty()) {
            String error = new StringBuilder().append("读取列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    /**
     * 获取列定义
     *
     * @param column_name
     * @return
     */
    @Override
    public RedisColumnContent getColumnDefine(String column_name) throws RedissonDBException{
        // A name not listed in column-array throws before the definition is read.
        if(!checkColumn(column_name)){
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        String strKey = getTableIndex(tableIndex,"column-content");
        MapManager<String, RedisColumnContent> manager = execute.getMap();
        ResultObject<String,RedisColumnContent> obj = manager.hget(strKey, column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列定义表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1],error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }

    @Override
    public List<String> getCell(String column_name, Map<String, String>conditions) throws RedissonDBException{
        // Returns one column's cells for the matching rows, or for every row in keyid-array when
        // conditions are null or empty. The column check runs before the read lock is taken.
        if(!checkColumn(column_name)){
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        if (!rwLock.tryReadLock(0, 0)) {
            String error = "读取记录失败，原因：获取读锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
       List<String> execList = new ArrayList<String>();
        try{
            long time_start = System.currentTimeMillis();
            List<Long> keyIDList = new ArrayList<Long>();
            // The id is looked up once here; queryRecord turns it into a cell position through
            // findColumnIndex.
            short column_id = getColumnID(column_name);
             //默认查询所有
            if(conditions==null||conditions.isEmpty()){
                keyIDList = getKeyIDArray();
            }
            else{
                keyIDList = getCompareResultList(conditions);
            }
            if(keyIDList!=null && !keyIDList.isEmpty()){
                execList =  queryRecord(keyIDList,column_id);           
            }
            long time_end = System.currentTimeMillis();   
            String log = new StringBuilder().append("按条件查询记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                    .append("条").toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally {
            rwLock.unReadlock();
        }    
        return execList;
    }
    
    @Override
    public boolean setCell(String column_name,String value, Map<String, String>conditions) throws RedissonDBException {
        // Writes value into one column of the matching rows and, when the column is in
        // index-array, into its index hash too, all under the table write lock.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        if (!rwLock.tryWriteLock(0, 0)) {
            String error = "插入记录失败，原因：获取写锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        try {
            long time_start = System.currentTimeMillis();
            List<Long> keyIDList = new ArrayList<Long>();
            short column_id = getColumnID(column_name);
            //默认查询所有
            if (conditions == null || conditions.isEmpty()) {
                keyIDList = getKeyIDArray();
            } else {
                keyIDList = getCompareResultList(conditions);
            }
            if (keyIDList != null && !keyIDList.isEmpty()) {
                updateRecord(keyIDList, column_id, value);
            }
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("按条件更新行记录总用时：").append(time_end - time_start).append(" 毫秒；记录个数：").append(keyIDList.size())
                    .append("条").toString();
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
            //更新索引列
             // 查询是否存在
            String strKey = getTableIndex(tableIndex,"index-array");
            ListManager<String> manager = execute.getList();
            // Index status is read from index-array rather than from the column definition; an
            // empty result object skips the index update.
            ResultObject<String,Boolean> obj = manager.lexists(strKey, column_name);
            //证明位索引列
            if(!obj.isEmpty() && obj.getValue()){
                updateIndexRecord(keyIDList, column_id, value);
            }
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally {
            rwLock.unWriteLock();
        }
        return true;
    }
    
    /**
     * 获取列索引（列号）
     *
     * @param column_name
     * @return
     */
    @Override
    public short getColumnIndex(String column_name) throws RedissonDBException {
        // Exposes the column's id from column-index; setCells expects its map keys in this form.
        return getColumnID(column_name);
    }

    /**
     * 按列号逐列修改满足条件的行记录，列号为getColumnIndex的返回值
     *
     * @param values
     * @param conditions
     * @return
     */
    @Override
    public boolean setCells(Map<Short, String> values, Map<String, String> conditions) throws RedissonDBException {
        // Applies each value whose key is a column's id, in column-array order. Each setCell takes
        // and releases the write lock by itself, so other callers can run between two columns, and
        // an earlier column stays written if a later one fails. Keys matching no column id are
        // ignored.
        for (String column_name : getColumnNameArray()) {
            short column_id = getColumnID(column_name);
            if (values.containsKey(column_id)) {
                setCell(column_name, values.get(column_id), conditions);
            }
        }
        return true;
    }
    
    /**
     * 删除一个字段
     *
     * @param column_name
     * @return
     */
    @Override
    public boolean destory(String column_name) throws RedissonDBException{
        // Runs without the table lock.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        // The column's cell is dropped from each row at the place it holds in column-array. The
        // definition and the id are removed next. For an indexed column, its index-array entry and
        // index hash follow.
        destoryColumnCell(getColumnNameArray().indexOf(column_name));
        boolean indexFlag = delColumnContent(column_name);
        short column_id = delColumnID(column_name);
        if (indexFlag) {
            destoryColumnIndexType(column_name);
            destoryColumnRecord(column_id);
        }

        // column-array is shortened last, after destoryColumnCell has used the column's position
        // in it.
        String strKey = getTableIndex(tableIndex,"column-array");
        ListManager<String> manager = execute.getList();
        ResultObject<String,Boolean> obj = manager.lrem(strKey, column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog( new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    /**
     * 定义列属性
     *
     * @param column_name
     * @param type
     * @param indexType
     */
    @Override
    public boolean setColumn(String column_name, RedisTableColumnType type, boolean indexType) throws RedissonDBException{
        // Creates a column: its definition, a new id from the counter and the name-to-id entry,
        // then for an index column the index-array entry and the seeded index hash, and last the
        // name in column-array. No table lock is taken, and rows already stored keep their cell
        // count; only new records must carry the extra cell.
        if(checkColumn(column_name)){
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]已存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        RedisColumnContent RedisColContent = new RedisColumnContent(column_name, type, indexType);
        addColumnContent(RedisColContent);
        short  column_id = getColumnID();
        addColumnIndex(column_name,column_id);
        if (indexType) {
            addColumnIndexType(column_name);
            initColumnRecord(column_id);
        }

        String strKey = getTableIndex(tableIndex,"column-array");
        ListManager<String> manager = execute.getList();
        // The name joins column-array last, so checkColumn reports the column only after its id
        // and index hash exist.
        ResultObject<String,Boolean> obj = manager.rpush(strKey, column_name);
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取列字典表：[").append(strKey).append("] 空异常！").toString();
            saveLog( new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        return obj.getValue();
    }
    
    /**
     * 设置文件行
     *
     * @param record
     * @param file
     * @return
     * @throws RedissonDBException
     */
    @Override
    public boolean setFileRecord(String[] record,String[] indexRecord,byte[] file)throws RedissonDBException {
        // setRecord takes and releases the table lock before the file is written under its own
        // lock, so a failed file write leaves the row stored.
        RedisKey key = setRecord(record,indexRecord);
        long time_start = System.currentTimeMillis();
        setFile(key,file);
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("添加文件用时：").append(time_end - time_start).append(" 毫秒；文件长度：").append(file.length)
                .append("字节").toString();
        saveLog( new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return true;
    }
    
    /**
     * 根据列名称和条件获取文件
     *
     * @param column_name
     * @param condition
     */
    @Override
    public List<byte[]> getFile(String column_name, String condition)throws RedissonDBException {
        // Returns the files of the rows whose index cell for column_name equals condition, each
        // read under its own file read lock; no matching file gives an empty list.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID(column_name);
        List<String> fileKeyList = getColumnFileRecord(column_id,condition);
        if(fileKeyList.isEmpty()){
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            return new ArrayList<byte[]>();
        }
        List<byte[]> fileList = new ArrayList<byte[]>();
        ResultObject<String,byte[]> obj = null; 
        BinaryStreamManager manager = execute.getBinaryStream();
        for(String fileKey : fileKeyList){
            long time_start = System.currentTimeMillis();
            // The lock name is the file key in braces, the same name setFile(RedisKey, byte[])
            // uses when it writes the file.
            RDistributedRWLockManager filerwLock = execute.getRDistributedRWLock("{" + fileKey + "}");
            if(!filerwLock.tryReadLock(0, 0)){
                 String error = "读取记录失败，原因：获取读锁失败！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
            }
            try {
                obj = manager.read(fileKey);
                if(obj.isEmpty()){
                    String error = new StringBuilder().append("读取读取文件记录：[").append(fileKey).append("] 空异常！").toString();
                    saveLog( new Exception().getStackTrace()[1], error,LogLevel.ERROR);
                    throw new RedissonDBException(error);
                }
                fileList.add(obj.getValue());
            } catch (RedissonDBException ex) {
                throw new RedissonDBException(ex);
            } finally {
                filerwLock.unReadlock();
            }
            long time_end = System.currentTimeMillis();
            // obj holds this iteration's read, because an empty read has already thrown above.
            String log = new StringBuilder().append("读取一条文件记录用时：").append(time_end - time_start).append(" 毫秒；文件长度：").append(obj.getValue().length).append("字节")
                    .toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        }
        return fileList;
    }
    
    /**
     * 更新文件
     *
     * @param column_name
     * @param condition
     * @param file
     */
    @Override
    public boolean setFile(String column_name, String condition,byte[] file) throws RedissonDBException {
       // Overwrites the files of all matching rows with the same bytes, each under its own write
       // lock. Unlike getFile, no match throws, and a lock failure on one file throws after the
       // earlier files were already replaced.
       if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID(column_name);
        List<String> fileKeyList = getColumnFileRecord(column_id,condition);
        if(fileKeyList.isEmpty()){
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        RDistributedRWLockManager filerwLock;
        BinaryStreamManager manager = execute.getBinaryStream();
        for(String fileKey : fileKeyList){
            long time_start = System.currentTimeMillis();
            filerwLock = execute.getRDistributedRWLock("{" + fileKey + "}");
             //获取写锁
            if (!filerwLock.tryWriteLock(0, 0)) {
                String error = "插入记录失败，原因：获取写锁失败！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
            }     
            try {
                manager.write(fileKey, file);
            } catch (RedissonDBException ex) {
                throw new RedissonDBException(ex);
            } finally {
                filerwLock.unWriteLock();
            }
            long time_end = System.currentTimeMillis();
            String log = new StringBuilder().append("更新一条文件记录用时：").append(time_end - time_start).append(" 毫秒；文件长度：").append(file.length).append("字节")
                    .toString();
            saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        }
        return true;
    }
    
    /**
     * 设置或追加任务行
     *
     * @param <V>
     * @param record
     * @param taskQueues
     * @return
     * @throws RedissonDBException
     */
    @Override
    public <V> boolean setTaskRecord(String[] record,String[] indexRecord,List<V> taskQueues) throws RedissonDBException {
        // setRecord returns, releasing the table lock, before the task queue is created; a failing
        // queue write leaves the row stored.
        RedisKey key = setRecord(record,indexRecord);
        long time_start = System.currentTimeMillis();
        setTask(key,taskQueues);
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("添加任务队列用时：").append(time_end - time_start).append(" 毫秒；任务个数：").append(taskQueues.size())
                .append("条").toString();
        saveLog( new Exception().getStackTrace()[1],log, LogLevel.WARN);
        return true;
    }
    
    /**
     * 获取任务并存到运行队列
     *
     * @param <V>
     * @param column_name
     * @param condition
     * @return
     */
    @Override
    public <V> V getTask(String column_name, String condition) throws RedissonDBException {
        // Takes one task from the first matching row's queue with bRpopLpush, moving it into that
        // row's runningQueue, where it stays until delFinishTask removes it or the key expires.
        // Only taskKeyList.get(0) is used, even when several rows match.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID(column_name);
        List<String> taskKeyList = getColumnTaskRecord(column_id, condition);
        if (taskKeyList.isEmpty()) {
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
     
        long time_start = System.currentTimeMillis();
        String strKey = taskKeyList.get(0);
        // "t1:{7}:taskQueue" becomes "t1:{7}:runningQueue".
        String destKey = strKey.replace("taskQueue", "runningQueue");
        ListManager<V> manager = execute.getList();
        // The wait argument is 0L here; the overload below passes the caller's time, which its
        // error message reports in seconds.
        ResultObject<String,V> obj = manager.bRpopLpush(strKey, 0L, destKey);
        //运行队列24小时后过期
        KeyManager key = execute.getKey();
        // 24 * 3600 = 86400. The expiry is set before the empty check, so it is applied even when
        // no task was moved.
        key.expire(destKey, 24*3600);
        if (obj.isEmpty()) {
            String error = new StringBuilder().append("无任务记录：[").append(strKey).append("]可读取！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("获取任务用时：").append(time_end - time_start).append(" 毫秒；队列名称：").append(strKey)
                .toString();
        saveLog(new Exception().getStackTrace()[1], log,LogLevel.WARN);
        return obj.getValue();
    }
    
    /**
     * 根据列名称和条件获取任务并存到运行队列,如果超时，将抛出异常
     *
     * @param column_name
     * @param condition
     * @param time
     * @return
     */
    @Override
    public <V> V getTask(String column_name, String condition,long time)throws RedissonDBException {
        // Same as getTask(column_name, condition) except that bRpopLpush gets time as its wait,
        // and an empty result is reported as a timeout.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID(column_name);
        List<String> taskKeyList = getColumnTaskRecord(column_id, condition);
        if (taskKeyList.isEmpty()) {
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        
        long time_start = System.currentTimeMillis();
        String strKey = taskKeyList.get(0);
        String destKey = strKey.replace("taskQueue", "runningQueue");
        ListManager<V> manager = execute.getList();
        ResultObject<String,V> obj = manager.bRpopLpush(strKey, time, destKey);
        //运行队列24小时后过期
        KeyManager key = execute.getKey();
        key.expire(destKey, 24*3600);
        if (obj.isEmpty()) {
            String error = new StringBuilder().append("读取任务记录：[").append(strKey).append("]超时，超时时间：").append(time).append("秒！").toString();
            saveLog(new Exception().getStackTrace()[1],  error,LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
         long time_end = System.currentTimeMillis();
         String log = new StringBuilder().append("获取任务用时：").append(time_end - time_start).append(" 毫秒；队列名称：").append(strKey)
                .toString();
        saveLog(new Exception().getStackTrace()[1],log,LogLevel.WARN);
        return obj.getValue();
    }
    
    /**
     * 根据列名称和条件设置任务
     *
     * @param column_name
     * @param condition
     * @param task
     */
    @Override
    public <V> boolean setTask(String column_name, String condition, V task) throws RedissonDBException {
        // Puts a task back into the first matching row's queue, clears it from that row's running
        // queue, and registers the queue again in the taskQueue registry.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID(column_name);
        List<String> taskKeyList = getColumnTaskRecord(column_id, condition);
        if (taskKeyList.isEmpty()) {
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
     
        long time_start = System.currentTimeMillis();
        String strKey = taskKeyList.get(0);
        String destKey = strKey.replace("taskQueue", "runningQueue");
        // The row key is the text between the first { and the first }: "t1:{7}:taskQueue" gives
        // "7", which Long.valueOf parses below; text that is not a number throws
        // NumberFormatException.
        String keyID = strKey.substring(strKey.indexOf("{") + 1, strKey.indexOf("}"));
        ListManager<V> manager = execute.getList();
        // A List is appended whole with rpush and the running queue is deleted entirely; any other
        // task is pushed alone with lpush, and only that task is removed from the running queue.
        if (task instanceof List) {
            manager.rpush(strKey, (List<V>) task);
            //清除运行任务中的任务，如果存在的话
            KeyManager key = execute.getKey();
            key.del(destKey);
        } else {
            manager.lpush(strKey,task);
            //清除运行任务中的任务，如果存在的话
            manager.lrem(destKey,task);
        }
        //将任务队列重新登记到任务索引表
        MapManager<Long, String> map = execute.getMap();
        String mapKey = getTableIndex(tableIndex, "taskQueue");
        // Registering again restores the entry that delFinishTask and getFailedTask drop after an
        // empty result.
        map.hset(mapKey, Long.valueOf(keyID), strKey);
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("添加任务用时：").append(time_end - time_start).append(" 毫秒；队列名称：").append(strKey)
                .toString();
        saveLog(new Exception().getStackTrace()[1],log, LogLevel.WARN);
        return true;
    }
    
    /**
     * 删除完成任务
     *
     * @param <V>
     * @param column_name
     * @param condition
     * @param task
     * @return
     */
    @Override
    public <V> boolean delFinishTask(String column_name, String condition, V task) throws RedissonDBException {
        // Removes a finished task from the first matching row's running queue under a write lock
        // named after that queue in braces. An empty lrem result drops the row from the taskQueue
        // registry and then throws.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID( column_name);
        List<String> taskKeyList = getColumnTaskRecord(column_id, condition);
        if (taskKeyList.isEmpty()) {
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
    
        String strKey = taskKeyList.get(0).replace("taskQueue", "runningQueue");
        RDistributedRWLockManager queuerwLock = execute.getRDistributedRWLock("{" + strKey + "}");
        if (!queuerwLock.tryWriteLock(0, 0)) {
            String error = "插入记录失败，原因：获取写锁失败！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        long time_start = System.currentTimeMillis();
        ResultObject<String,Boolean> obj = null;   
        try {
            ListManager<V> manager = execute.getList();
            obj = manager.lrem(strKey, task);
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally{
            queuerwLock.unWriteLock();
        }
        // obj is checked after the queue lock was released in finally, so the registry clean-up
        // runs without that lock.
        if(obj.isEmpty()){
            String error = new StringBuilder().append("移除运行任务表：[").append(strKey).append("] 空异常！").toString();
            saveLog(new Exception().getStackTrace()[1], error,LogLevel.ERROR);
            //删除正在对应任务队列
            MapManager<Long, String> map = execute.getMap();
            String mapKey = getTableIndex(tableIndex, "taskQueue");
            String keyID = strKey.substring(strKey.indexOf("{") + 1, strKey.indexOf("}"));
            map.hdel(mapKey, Long.valueOf(keyID));
            throw new RedissonDBException(error);
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("移除完成任务用时：").append(time_end - time_start).append(" 毫秒；队列名称：").append(strKey)
                .toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return obj.getValue();
    }
    
    /**
     * 获取失败任务
     *
     * @param <V>
     * @param column_name
     * @param condition
     * @return
     */
    @Override
    public <V> List<V> getFailedTask(String column_name,String condition)  throws RedissonDBException{
        // Lists the tasks still in the first matching row's running queue, taken by getTask and
        // not yet removed by delFinishTask, read under that queue's read lock. No matching row
        // gives an empty list, while an empty read result drops the row from the taskQueue
        // registry and throws.
        if (!checkColumn(column_name)) {
            String error = new StringBuilder().append("列名称：[").append(column_name).append("]不存在！").toString();
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        short column_id = getColumnID(column_name);
        List<String> taskKeyList = getColumnTaskRecord(column_id, condition);
        if (taskKeyList.isEmpty()) {
            String error = new StringBuilder().append("按照列名称：[").append(column_name).append("]和条件：[").append(condition)
                    .append("]未查询到记录！").toString();
            saveLog(new Exception().getStackTrace()[1],  error,LogLevel.ERROR);
            return new ArrayList<V>();
        }
        
        String strKey = taskKeyList.get(0).replace("taskQueue", "runningQueue");
        RDistributedRWLockManager queuerwLock = execute.getRDistributedRWLock("{" + strKey + "}");
        if(!queuerwLock.tryReadLock(0, 0)){
               String error = "读取记录失败，原因：获取读锁失败！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
        }
        long time_start = System.currentTimeMillis();
        ResultObject<String,List<V>> obj = null;
        try {
            ListManager<V> manager = execute.getList();
            obj = manager.lrange(strKey);
        } catch (RedissonDBException ex) {
            throw new RedissonDBException(ex);
        } finally {
            queuerwLock.unReadlock();
        }
        if(obj.isEmpty()){
            String error = new StringBuilder().append("读取未完成任务表：[").append(strKey).append("] 空异常！").toString();
            saveLog( new Exception().getStackTrace()[1], error,LogLevel.WARN);
            //删除正在对应任务队列
            MapManager<Long, String> map = execute.getMap();
            String mapKey = getTableIndex(tableIndex, "taskQueue");
            String keyID = strKey.substring(strKey.indexOf("{") + 1, strKey.indexOf("}"));
            map.hdel(mapKey, Long.valueOf(keyID));
            throw new RedissonDBException(error);
        }
        long time_end = System.currentTimeMillis();
        String log = new StringBuilder().append("获取失败任务用时：").append(time_end - time_start).append(" 毫秒；队列名称：").append(strKey)
                .toString();
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return obj.getValue();
    }
}
