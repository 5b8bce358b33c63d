package com.alvalin.devicemanager.common.storage.manager;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.storage.StorageClearCacheRsp;
import com.tencent.tws.proto.storage.StorageMeasureDetailslRsp;
import com.tencent.tws.proto.storage.StorageMeasureTotalRsp;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

/**
 * Asks the connected watch for its storage sizes or to clear its cache (commands 9192, 9194, 9190)
 * and hands the answers (9193, 9195, 9191, from StorageMsgReceiver) to the listeners. An answer
 * nobody is waiting for, as after cancel(), is dropped.
 */
public class StorageManager {
    private static final String TAG = StorageManager.class.getSimpleName();

    private static final int CMD_CLEAR_CACHE = 9190;
    private static final int CMD_CLEAR_CACHE_RSP = 9191;
    private static final int CMD_MEASURE_TOTAL = 9192;
    private static final int CMD_MEASURE_TOTAL_RSP = 9193;
    private static final int CMD_MEASURE_DETAILS = 9194;
    private static final int CMD_MEASURE_DETAILS_RSP = 9195;

    public interface StorageListener {
        void onTotalMeasured(StorageMeasureTotalRsp totalRsp);

        void onDetailsMeasured(StorageMeasureDetailslRsp detailslRsp);

        void onClearCacheRsp(StorageClearCacheRsp clearCacheRsp);
    }

    private static StorageManager sInstance;

    private final List<StorageListener> listeners = new CopyOnWriteArrayList<>();
    // answers awaited
    private final Set<Integer> pending = Collections.synchronizedSet(new HashSet<Integer>());

    public static synchronized StorageManager getInstance() {
        if (sInstance == null) {
            sInstance = new StorageManager();
        }
        return sInstance;
    }

    public void registerListener(StorageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(StorageListener listener) {
        listeners.remove(listener);
    }

    public void refresh() {
        send(CMD_MEASURE_TOTAL, CMD_MEASURE_TOTAL_RSP);
        send(CMD_MEASURE_DETAILS, CMD_MEASURE_DETAILS_RSP);
    }

    public void clearCache() {
        send(CMD_CLEAR_CACHE, CMD_CLEAR_CACHE_RSP);
    }

    public void cancel() {
        pending.clear();
    }

    private void send(int cmd, int rspCmd) {
        pending.add(rspCmd);
        long id = MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), cmd, (JceStruct) null, null);
        QRomLog.d(TAG, "[send] cmd=" + cmd + " id=" + id);
        if (id < 0) {
            pending.remove(rspCmd);
        }
    }

    public void onClearCacheRsp(StorageClearCacheRsp rsp) {
        if (pending.remove(CMD_CLEAR_CACHE_RSP)) {
            for (StorageListener listener : listeners) {
                listener.onClearCacheRsp(rsp);
            }
        }
    }

    public void onMeasureTotalRsp(StorageMeasureTotalRsp rsp) {
        if (pending.remove(CMD_MEASURE_TOTAL_RSP)) {
            for (StorageListener listener : listeners) {
                listener.onTotalMeasured(rsp);
            }
        }
    }

    public void onMeasureDetailRsp(StorageMeasureDetailslRsp rsp) {
        if (pending.remove(CMD_MEASURE_DETAILS_RSP)) {
            for (StorageListener listener : listeners) {
                listener.onDetailsMeasured(rsp);
            }
        }
    }
}
