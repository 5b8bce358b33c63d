/*
 * Takes health records sent by the watch and stores them on the phone. doCommand hands each
 * message to saveHealthDataToDb. On a cached thread pool, that method decodes a Jce
 * HealthDataArray from the message payload and writes it through the database helper. It then logs
 * a watch-to-phone history entry, updates day, month and total history, notifies pedometer
 * listeners and requests a health report. The static lastHealthData carries the last stored record
 * between batches, so a single new record can be paired with the one before it. Delivery status
 * updates and cleanup use the same executor, while getNotSentHealthData reads on the caller's
 * thread.
 */
package com.tencent.tws.phoneside.healthkit.mgr;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.healthkit.database.HealthDataDbHelper;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.PedometerDbManager;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HealthDataHandler2 implements ICommandHandler {
    public static final String TAG = "HealthDataHandler" + LogConfig.TAG_SUFFIX;

    private static HealthDataHandler2 instance = null;
    private static Object lock = new Object();
    private HealthDataDbHelper dataStore;
    /**
     * Cached pool: tasks can run at the same time on separate threads, so saves, status updates
     * and cleanup have no fixed order between them.
     */
    private ExecutorService executor;

    /**
     * Listeners are called on an executor thread, not on the thread that registered them.
     */
    private LinkedList<PedometerListener> pedometerListeners;

    public static interface PedometerListener {
        /**
         * Called after each non-empty batch has been written and the totals updated.
         */
        public void onUpdatePedometer();
    }

    private void saveHealthDataToDb(final TwsMsg msg) {
        TwsLog.d(TAG, "HealthDataHandler doCommand saveHealthData2DB ##########");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG, "fixedThreadPool.execute saveHealthData2DB");
                // 保存手表的健康数据到 db中
                HealthDataArray data = new HealthDataArray();
                // Decoding starts at startPosOfContent, so the bytes in msgByte before the content
                // are skipped.
                JceInputStream inputStream = new JceInputStream(msg.msgByte(), msg.startPosOfContent());
                data.readFrom(inputStream);
                dataStore.saveHealthData(data);

                long saveTime = System.currentTimeMillis();
                TwsLog.d(TAG, "saveWatch2PhoneHistory time = " + saveTime);
                // Fully qualified because the imported HealthHistoryManager is the one in the
                // history package; this is a different class.
                com.tencent.tws.phoneside.healthkit.database.HealthHistoryManager.getInstance().saveWatch2PhoneHistory(saveTime, data);

                ArrayList<HealthData> originData = data.getHealthDatas();
                TwsLog.d(TAG, "saveHealthData2DB health_history : origin data =  " + originData);
                // A null or empty batch is still saved and logged above. It skips the day, month
                // and total updates, the listener call and the report below.
                if (originData != null && originData.size() > 0) {

                    HealthDBManager.getInstance().addPedometerDayHealth(originData);
                    // The month refresh runs only after this batch's day rows have been added.
                    HealthDBManager.getInstance().refreshMonthHealthFromDays();

                    // Two saves can run at once on the pool, so the static lastHealthData is read
                    // and replaced under the class lock.
                    synchronized (HealthDataHandler2.class) {
                        // A single record is added against the previous one. After start
                        // lastHealthData is null, so the first single-record batch loads the
                        // latest stored record from PedometerDbManager instead.
                        if (originData.size() == 1) {
                            if (lastHealthData == null) {
                                lastHealthData = PedometerDbManager.getInstance().queryLatestHealthData();
                            }

                            HealthDBManager.getInstance().addTotalHistory(lastHealthData, originData.get(0));

                        } else {
                            // Two or more records go in as a list, and lastHealthData is not
                            // passed.
                            HealthDBManager.getInstance().addTotalHistoryList(originData);
                        }

                        // 记录最后一个历史数据
                        lastHealthData = originData.get(originData.size() - 1);
                    }


                    // 通知监听者数据更新
                    notifyPedometerListeners();

                    TwsLog.d("STEP", "saveHealthData2DB   HealthDataSendUtil.getInstance().commitAllNotSendHealthData()");
                    // Runs for every non-empty batch, after the listeners have been notified.
                    HealthHistoryManager.getInstance().reportHealth(true,true,true);
                }
            }
        });
    }

    private void notifyPedometerListeners() {
        if (pedometerListeners != null && pedometerListeners.size() > 0) {
            for (int i = 0; i < pedometerListeners.size(); i++) {
                pedometerListeners.get(i).onUpdatePedometer();
            }
        }
    }

    /**
     * Static, so it outlives release() and is reused by the next instance.
     */
    private static HealthData lastHealthData;

    public static HealthDataHandler2 getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new HealthDataHandler2();
                }
            }
        }
        return instance;
    }

    /**
     * Runs synchronously on the caller's thread, unlike the status updates that follow.
     */
    public HealthDataArray getNotSentHealthData() {
        return dataStore.getUndeliveredHealthData();
    }

    /**
     * Queued on the executor; the method returns before the database changes.
     */
    public void updateDeliveryStatus(final int originStatus, final int newStatus) {
        TwsLog.d(TAG, "updateDeliveryStatus");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG, "fixedThreadPool.execute updateDeliveryStatus");
                TwsLog.d(TAG, "healthsend2weixin updateDeliveryStatus from " + originStatus + " toStatus:" + newStatus + " time:" + TimeUtils2.formatTimestamp(System.currentTimeMillis()));
                dataStore.updateDeliveryStatus(originStatus, newStatus);
            }
        });
    }

    public void updateDeliveryStatus(final HealthDataArray data, final int originStatus, final int newStatus) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                dataStore.updateDeliveryStatus(data, originStatus, newStatus);
            }
        });
    }

    /**
     * contains uses equals, so adding the same listener twice keeps one entry.
     */
    public void addPedometerListener(PedometerListener listener) {
        if (pedometerListeners != null && !pedometerListeners.contains(listener)) {
            pedometerListeners.add(listener);
        }
    }

    /**
     * Runs asynchronously; the caller is not told when the rows are gone.
     */
    public void clearLastMonthData() {
        TwsLog.d(TAG, "clearLastMonthHealthData");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG, "fixedThreadPool.execute clearLastMonthHealthData");
                dataStore.clearDataBefore(30);
            }
        });
    }

    public void removePedometerListener(PedometerListener listener) {
        if (pedometerListeners != null && pedometerListeners.contains(listener)) {
            pedometerListeners.remove(listener);
        }
    }

    /**
     * Public, so instances can also be made outside getInstance, and each one builds its own pool
     * and database helper. Needs HealthKitApplication.appContext, which is set in that
     * application's onCreate.
     */
    public HealthDataHandler2() {
        if (pedometerListeners == null) {
            pedometerListeners = new LinkedList<>();
        }
        TwsLog.d(TAG, "HealthDataHandler");
        executor = Executors.newCachedThreadPool();
        dataStore = new HealthDataDbHelper(HealthKitApplication.appContext);
        // Opened here, so Health.db exists before the first save checks for it.
        dataStore.getWritableDatabase();


    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones, so a save in progress may not
     * finish. Clearing instance makes the next getInstance build a fresh handler with an empty
     * listener list.
     */
    public void release() {
        TwsLog.d(TAG, "### ### uninit");
        if (executor != null) {
            TwsLog.d(TAG, "fixedThreadPool  shutdownNow unInit ");
            executor.shutdownNow();
        }

        instance = null;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device dev) {
        TwsLog.d(TAG, "HealthDataHandler doCommand ##########");
        saveHealthDataToDb(msg);
        return false;
    }
}
