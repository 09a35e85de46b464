/*
 * Manages one named buffer in a Redis-backed store through a shared registry hash,
 * "RedisBufferDefine", which maps integer IDs to a BufferState (name plus lifecycle state), with
 * field -1 held by a "root" placeholder. The constructor first makes sure that placeholder exists,
 * then resolves or registers the buffer's ID under a distributed write lock and keeps it in
 * bufferContent. getBufferBuilder checks that the calling client owns the buffer and that it is
 * not being deleted, and initialises it when it is not ready. getBufferOperation requires a ready,
 * unexpired buffer, and destory marks the entry deleted, batch-deletes the buffer's keys and then
 * removes its registry row.
 */
package com.TalraVia.RedisDataBus.RMemDB.RedisBuffer;

import com.TalraVia.RedisDataBus.Api.Manager.AtomicLongManager;
import com.TalraVia.RedisDataBus.Api.Manager.KeyManager;
import com.TalraVia.RedisDataBus.Api.Manager.MapManager;
import com.TalraVia.RedisDataBus.Api.Manager.RDistributedRWLockManager;
import com.TalraVia.RedisDataBus.Api.Method.RKeyAsyncMethod;
import com.TalraVia.RedisDataBus.Api.RBufferBuilder;
import com.TalraVia.RedisDataBus.Api.RBufferOperation;
import com.TalraVia.RedisDataBus.Api.RExecuteDF;
import com.TalraVia.RedisDataBus.Api.RMemDBBuilder;
import com.TalraVia.RedisDataBus.Control.DistributedObject.Builder.BatchMethod;
import com.TalraVia.RedisDataBus.Control.DistributedObject.DistributeObjectsLog;
import com.TalraVia.RedisDataBus.Enum.RBufferState;
import com.TalraVia.RedisDataBus.Exception.RedissonDBException;
import com.TalraVia.RedisDataBus.Object.BufferContent;
import com.TalraVia.RedisDataBus.Object.BufferState;
import com.TalraVia.RedisDataBus.Object.ClientInfo;
import com.TalraVia.RedisDataBus.Object.ResultObject;

import io.netty.handler.logging.LogLevel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Inherits saveLog from DistributeObjectsLog, which every step uses to record errors and progress
 * before returning or throwing.
 */
public final class RedisMemDBBuilder extends DistributeObjectsLog implements RMemDBBuilder {
    /**
     * Supplies every map, key, counter, lock and batch manager used here, so all Redis access goes
     * through it.
     */
    private RExecuteDF execute;
    /**
     * Only its IP address is read, to compute the owner code compared in checkHashCode.
     */
    private ClientInfo clientInfo;
    /**
     * Holds the buffer name, its registry ID and the entry key under which the buffer's own data
     * lives.
     */
    private BufferContent bufferContent;

    public RedisMemDBBuilder(String strBuffer, RExecuteDF execute, ClientInfo clientInfo) throws RedissonDBException {
        this.clientInfo = clientInfo;
        this.execute = execute;
        // Must run before getMemDBID, whose first-buffer test treats a registry holding only the
        // -1 root field as empty.
        init();
        bufferContent = new BufferContent(strBuffer, getMemDBID(strBuffer));
    }

    private String getBufferIndex(String prefixName, String name) {
        // For example, entry "E" and name "max-table-index" give "E:max-table-index".
        StringBuffer buffer = new StringBuffer(prefixName).append(":").append(name);
        return buffer.toString();
    }

    // Derives an owner code from the client's IPv4 address
    private int hashCode(String strIP) {
        String[] ip = strIP.split("\\.");
        long dest_ip = (Long.parseLong(ip[0]) << 24)
                + (Long.parseLong(ip[1]) << 16)
                + (Long.parseLong(ip[2]) << 8)
                + Long.parseLong(ip[3]);
        // The product is computed in long, masked, then cast to int, which keeps only the low 32
        // bits, so one address always yields the same code.
        return (int) ((dest_ip * 2654435761L) & ~0x789a012eL);
    }

    // Looks up the ID of the named buffer, or registers it under the first free ID
    private Integer getMemDBID(String strBuffer) throws RedissonDBException {
        Integer number = 0;
        RDistributedRWLockManager rwLock = null;
        try {
            // Every registry read and the write of a new ID happen while this write lock is held;
            // if it is not acquired the method logs and throws without touching the registry.
            rwLock = execute.getRDistributedRWLock("{RedisBufferDefine}");
            if (!rwLock.tryWriteLock(0L, 0L)) {
                String error = "获取空间ID号失败，原因：获取写锁失败！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                throw new RedissonDBException(error);
            }

            MapManager<Integer, BufferState> manager = execute.getMap();
            // The returned field set includes the -1 root, which the loop below skips.
            ResultObject<String, Set<Integer>> obj = manager.hkeys("RedisBufferDefine");
            // Only the root field present (or nothing at all) means the first buffer gets ID 0,
            // stored at once like any new name so a second name does not get 0 too.
            if (obj.isEmpty() || obj.getValue().size() == 1) {
                String log = "当前未定义任何空间，选定内部ID号：" + number;
                saveLog(new Exception().getStackTrace()[1], log, LogLevel.INFO);
                manager.hmset("RedisBufferDefine", number, new BufferState(strBuffer, RBufferState.RBufferState_created));
                return number;
            }
            boolean flag = true;
            // For a new name with fields {-1, 0, 1}, both non-root passes find number in the set,
            // so it goes 0 to 1 to 2 and the name is stored under 2.
            for (Integer id : obj.getValue()) {
                if (id == -1) continue;
                ResultObject<Integer, BufferState> result = manager.hget("RedisBufferDefine", id);
                // A field listed by hkeys but read back empty is treated as a broken registry and
                // aborts the lookup.
                if (result.isEmpty()) {
                    String log = "读取空间定义表：[RedisBufferDefine] 空异常！";
                    saveLog(new Exception().getStackTrace()[1], log, LogLevel.ERROR);
                    throw new RedissonDBException(log);
                }
                // Names match case-insensitively, so "Cache" and "cache" resolve to the same ID.
                if (result.getValue().getStrBufferName().equalsIgnoreCase(strBuffer)) {
                    String log = "内部ID号：" + number + "；空间名称：" + strBuffer;
                    saveLog(new Exception().getStackTrace()[1], log, LogLevel.INFO);
                    number = id;
                    flag = false;
                    break;
                }
                if (obj.getValue().contains(number)) {
                    number++;
                }
            }
            // Still true only when no existing entry had this name, so the new name is stored in
            // the created state under the computed number.
            if (flag) {
                BufferState state = new BufferState(strBuffer, RBufferState.RBufferState_created);
                MapManager<Integer, BufferState> map = execute.getMap();
                map.hmset("RedisBufferDefine", number, state);
            }
        } catch (RedissonDBException ex) {
            // Logs and rethrows with the same message, so callers of the constructor see the
            // failure.
            saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
            throw new RedissonDBException(ex.getMessage());
        } finally {
            // Runs on every exit, including the early return for the first buffer, so the registry
            // lock is released.
            rwLock.unWriteLock();
        }
        return number;
    }

    /**
     * Failures are only logged, so construction goes on even if the root entry could not be
     * written.
     */
    private void init() {
        BufferState state = new BufferState("root", RBufferState.RBufferState_undefine);
        try {
            MapManager<Integer, BufferState> manager = execute.getMap();
            ResultObject<Integer, Boolean> obj = manager.hexists("RedisBufferDefine", -1);
            // Writes the root only when the field is absent or the check returned nothing, leaving
            // an existing root untouched.
            if (obj.isEmpty() || !obj.getValue().booleanValue()) {
                manager.hset("RedisBufferDefine", -1, state);
            }
        } catch (RedissonDBException ex) {
            saveLog(ex.getStackTrace()[1], ex.getMessage(), LogLevel.ERROR);
        }
    }

    private void initBuffer(long expireTime) throws RedissonDBException {
        int hashCode = hashCode(clientInfo.getStrClientIPAddress());
        MapManager<String, Integer> manager = execute.getMap();
        // The "root" field of the buffer's entry hash stores the owner code later compared by
        // checkHashCode.
        manager.hmset(bufferContent.getStrDBEntry(), "root", hashCode);
        // -1 means no expiry is set on the entry key.
        if (expireTime != -1) {
            KeyManager key = execute.getKey();
            key.expire(bufferContent.getStrDBEntry(), expireTime);
        }
        String nameIndex = getBufferIndex(bufferContent.getStrDBEntry(), "max-table-index");
        AtomicLongManager atomicLong = execute.getAtomicLong();
        // Bumps the "<entry>:max-table-index" counter each time the buffer is initialised.
        atomicLong.incr(nameIndex);
    }

    private boolean checkHashCode() throws RedissonDBException {
        int hashCode = hashCode(clientInfo.getStrClientIPAddress());
        MapManager<String, Integer> manager = execute.getMap();
        ResultObject<String, Integer> obj = manager.hget(bufferContent.getStrDBEntry(), "root");
        // With no owner recorded yet, any client may claim the buffer.
        if (obj.isEmpty()) return true;
        return hashCode == obj.getValue().intValue();
    }

    private boolean checkDeleteFlag() throws RedissonDBException {
        MapManager<Integer, BufferState> manager = execute.getMap();
        ResultObject<Integer, BufferState> obj = manager.hget("RedisBufferDefine", bufferContent.getnMemDBID());
        // A missing registry row does not block creation; only an explicit deleted state does.
        if (obj.isEmpty()) {
            String error = "读取数据空间ID：[" + bufferContent.getnMemDBID() + "] 空异常！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            return true;
        }
        BufferState state = obj.getValue();
        if (state.getState() == RBufferState.RBufferState_deleted) return false;
        return true;
    }

    private boolean checkLiveTime() throws RedissonDBException {
        KeyManager key = execute.getKey();
        ResultObject<String, Long> obj = key.ttl(bufferContent.getStrDBEntry());
        if(obj.isEmpty()) {
            String log = "获取空间有效期信息：{" + bufferContent.getStrDBEntry() + "}异常";
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
            return false;
        }
        // In Redis, a TTL of -2 means the key does not exist, while -1 (no expiry) passes this
        // check.
        if (obj.getValue().longValue() == -2) {
            String log = "获取空间有效期信息：{" + bufferContent.getStrDBEntry() + "}的关键字不存在";
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
            return false;
        }
        return true;
    }

    @Override
    public RBufferBuilder getBufferBuilder(long expireTime) throws RedissonDBException {
        String strBuffer = bufferContent.getStrBuffer();
        // Ownership is checked before the deletion flag, so a foreign client is refused even for a
        // buffer being deleted.
        if (!checkHashCode()) {
            String error = "该数据空间：[" + strBuffer + "]无权修改！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        if (!checkDeleteFlag()) {
            String error = "该数据空间：[" + strBuffer + "]正在被删除，不能创建！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        // When the buffer is not ready it is initialised, and its registry row is rewritten with
        // the undefine state; a ready buffer is handed back without re-initialising.
        if (!checkAvailability()) {
            initBuffer(expireTime);
            MapManager<Integer, BufferState> manager = execute.getMap();
            BufferState state = new BufferState(strBuffer, RBufferState.RBufferState_undefine);
            manager.hset("RedisBufferDefine", bufferContent.getnMemDBID(), state);
            String log = "数据空间：[" + strBuffer + "]初始化完成！";
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        } else {
            String log = "获取该数据空间：[" + strBuffer + "]更改权限！";
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        }
        return new RedisBuffer(bufferContent, expireTime, execute);
    }

    @Override
    public RBufferBuilder getBufferBuilder() throws RedissonDBException {
        // Passes -1 so initBuffer sets no expiry.
        return getBufferBuilder(-1L);
    }

    @Override
    public RBufferOperation getBufferOperation() throws RedissonDBException {
        // Only a buffer in the ready state can be operated on.
        if (!checkAvailability()) {
            String error = "该数据空间：[" + bufferContent.getStrBuffer() + "]不存在或未定义！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        if (!checkLiveTime()) {
            // An expired or missing entry key triggers a full destory before the exception is
            // thrown.
            destory();
            String error = "该空间：[" + bufferContent.getStrBuffer() + "]有效期已过！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            throw new RedissonDBException(error);
        }
        return new RedisBuffer(bufferContent, -1, execute);
    }

    @Override
    public boolean checkAvailability() throws RedissonDBException {
        MapManager<Integer, BufferState> manager = execute.getMap();
        // A missing row or a state other than ready returns false, but a name mismatch for this ID
        // throws instead.
        ResultObject<Integer, BufferState> obj = manager.hget("RedisBufferDefine", bufferContent.getnMemDBID());
        if (obj.isEmpty()) {
            String error = "读取数据空间ID：[" + bufferContent.getnMemDBID() + "] 空异常！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            return false;
        }
        BufferState state = obj.getValue();
        if (!state.getStrBufferName().equalsIgnoreCase(bufferContent.getStrBuffer())) {
            String error = "该数据空间ID：[" + bufferContent.getnMemDBID() + "]对应的名称["
                    + state.getStrBufferName() + "]与待检查的名称[" + bufferContent.getStrBuffer() + "]不一致！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
            throw new RedissonDBException(error);
        }
        if (state.getState() != RBufferState.RBufferState_ready) {
            String error = "该数据空间：[" + bufferContent.getStrBuffer() + "]不可加载！";
            saveLog(new Exception().getStackTrace()[1], error, LogLevel.WARN);
            return false;
        }
        String log = "该数据空间：[" + bufferContent.getStrBuffer() + "]已定义完成，可加载！";
        saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
        return true;
    }

    @Override
    public boolean destory() throws RedissonDBException {
        MapManager<Integer, BufferState> mapManager = execute.getMap();
        // Nothing happens and false is returned unless the registry still holds this buffer's ID.
        ResultObject<Integer, Boolean> checkflag = mapManager.hexists("RedisBufferDefine", bufferContent.getnMemDBID());
        if (checkflag.getValue().booleanValue()) {
            ResultObject<Integer, BufferState> obj = mapManager.hget("RedisBufferDefine", bufferContent.getnMemDBID());
            if (obj.isEmpty()) {
                String error = "读取数据空间ID：[" + bufferContent.getnMemDBID() + "] 空异常！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                return false;
            }
            // Already marked deleted means another call is cleaning up, so this one backs off.
            if (obj.getValue().getState() == RBufferState.RBufferState_deleted) {
                String error = "该数据空间ID：[" + bufferContent.getnMemDBID() + "]正在被删除！";
                saveLog(new Exception().getStackTrace()[1], error, LogLevel.ERROR);
                return false;
            }
            long time_start = System.currentTimeMillis();
            BufferState state = new BufferState(bufferContent.getStrBuffer(), RBufferState.RBufferState_deleted);
            // The deleted mark goes in before any key is removed, so checkDeleteFlag refuses
            // getBufferBuilder while cleanup runs.
            mapManager.hset("RedisBufferDefine", bufferContent.getnMemDBID(), state);
            KeyManager keyManager = execute.getKey();
            // The trailing wildcard matches the entry key itself and keys built from it, such as
            // "<entry>:max-table-index".
            List<ResultObject<String, String>> results = keyManager.findKeys(bufferContent.getStrDBEntry() + "*");
            List<String> keyList = new CopyOnWriteArrayList<>();
            for (ResultObject<String, String> result : results) {
                String name = result.getValue();
                keyList.add(name);
            }
            BatchMethod batch = execute.getBatch();
            RKeyAsyncMethod method = batch.getKeys();
            for (String key : keyList) {
                // Deletes are only queued here; batch.execute below sends them together.
                method.delAsync(key);
                String log = "清除空间：{" + bufferContent.getStrDBEntry() + "}记录：[" + key + "]";
                saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
            }
            batch.execute();
            long time_end = System.currentTimeMillis();
            String log = "清除空间用时：" + (time_end - time_start) + " 毫秒";
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
            // The definition row goes last, after its keys are deleted, so the ID is not reused
            // while data remains.
            mapManager.hdel("RedisBufferDefine", bufferContent.getnMemDBID());
            // Poll until the definition entry is gone, giving up after three retries
            boolean flag = true;
            int tryNum = 0;
            // Checks at most four times (tryNum 0 to 3) with 500 ms sleeps between, so the row is
            // waited on for about 1.5 s before throwing.
            while (flag) {
                ResultObject<Integer, Boolean> exists = mapManager.hexists("RedisBufferDefine", bufferContent.getnMemDBID());
                flag = exists.getValue().booleanValue();
                if (!flag) {
                    break;
                }
                if (tryNum == 3) {
                    log = "清除空间定义表：{RedisBufferDefine}记录失败：[" + bufferContent.getnMemDBID() + "]";
                    saveLog(new Exception().getStackTrace()[1], log, LogLevel.ERROR);
                    throw new RedissonDBException(log);
                }
                log = "空间定义表：{RedisBufferDefine}中记录：[" + bufferContent.getnMemDBID()
                        + "]存在，等待刪除完成，进行第" + tryNum + "次检查！";
                saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag after a sleep is cut short; the loop still goes
                    // on to its next check.
                    Thread.currentThread().interrupt();
                }
                tryNum++;
            }
            // The remaining count includes the -1 root row.
            ResultObject<String, Integer> lenobj = mapManager.hlen("RedisBufferDefine");
            if (lenobj.isEmpty()) {
                log = "该数据空间定义：[RedisBufferDefine]异常删除！";
                saveLog(new Exception().getStackTrace()[1], log, LogLevel.ERROR);
            }
            log = "该数据空间：[" + bufferContent.getStrBuffer() + "]已删除！，剩余空间个数：" + lenobj.getValue() + "条";
            saveLog(new Exception().getStackTrace()[1], log, LogLevel.WARN);
            // True only once the keys are gone and the registry row is confirmed removed.
            return true;
        }
        return false;
    }
}
