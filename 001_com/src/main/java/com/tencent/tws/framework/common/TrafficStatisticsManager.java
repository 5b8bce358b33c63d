/*
 * Counts bytes per framework id and counts disconnects, and periodically writes the byte totals to
 * a text file. passPipe posts each size to a worker HandlerThread, which adds it to totalTraffic
 * and sets hasNewData. A repeating 60-second alarm broadcasts ACTION_SAVE, and MyReceiver rewrites
 * the file only if data arrived since the last write. Disconnects are counted twice:
 * mDisconnectCount covers this process only, while mDisconnectCountLocal is persisted in
 * SharedPreferences and reloaded at construction.
 */
package com.tencent.tws.framework.common;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseLongArray;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import qrom.component.log.QRomLog;

/**
 * 流量统计
 */
@SuppressLint("NewApi")
public class TrafficStatisticsManager implements Handler.Callback {
    private static final String TAG = TrafficStatisticsManager.class.getSimpleName();
    private static final String P_STATISTICS = null;
    private static final String KEY_DISCOUNT = null;
    /**
     * Disconnects since this object was created. This count is not persisted.
     */
    private int mDisconnectCount;
    /**
     * Disconnect total that survives restarts, mirrored into SharedPreferences on every increment.
     */
    private int mDisconnectCountLocal;
    private static TrafficStatisticsManager trafficStatisticsManager;

    /**
     * 通过命令获取流量值
     */
    private static final int COMMAND_PASS_PIPE = 1;
    private HandlerThread workThread;
    private Handler workHandler;

    /**
     * 是否有新的数据，如果在一分钟内没有收到数据，就不写文件
     */
    private boolean hasNewData = false;

    /**
     * 存储流量的文件
     */
    private final String fileName = "tws/TrafficStatistics.txt";

    /**
     * 设置闹钟
     */
    private static final String ALARM_SERVICE = "alarm";
    private static final String ACTION_SAVE = "com.action.save.file";

    /**
     * 每个id累计的流量
     */
    private SparseLongArray totalTraffic = new SparseLongArray();

    public static TrafficStatisticsManager getInstance() {
        if (trafficStatisticsManager == null) {
            synchronized (TrafficStatisticsManager.class) {
                if (trafficStatisticsManager == null) {
                    trafficStatisticsManager = new TrafficStatisticsManager();
                }
            }
        }
        return trafficStatisticsManager;
    }

    /**
     * getLooper waits for the started thread, so the handler is bound before any passPipe call.
     * The alarm receiver is registered inside createAlarm before the alarm is set, so the first
     * broadcast, due immediately, is caught.
     */
    private TrafficStatisticsManager() {
        workThread = new HandlerThread(TAG);
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this);
        createAlarm();
        mDisconnectCountLocal = readDisconnectCountLocal();
    }

    public void addDisconnectCount() {
        mDisconnectCount++;
        addDisconnectCountLocal();
    }


    public int getDisconnectCount() {
        return mDisconnectCount;
    }

    /**
     * The in-memory count is incremented first and then the full value is stored. commit writes
     * synchronously on the calling thread.
     */
    public void addDisconnectCountLocal() {
        mDisconnectCountLocal++;
        SharedPreferences sp = GlobalObj.g_appContext.getSharedPreferences(P_STATISTICS, Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(KEY_DISCOUNT, mDisconnectCountLocal);
        ed.commit();
    }

    private int readDisconnectCountLocal() {
        SharedPreferences sp = GlobalObj.g_appContext.getSharedPreferences(P_STATISTICS, Context.MODE_PRIVATE);
        return sp.getInt(KEY_DISCOUNT, 0);
    }

    public int getDisconnectCountLocal() {
        return mDisconnectCountLocal;
    }

    /**
     * Returns at once. The size is added on the worker thread, so totals change in the order of
     * passPipe calls.
     */
    public void passPipe(int frameWorkId, int dataSize) {
        Message message = Message.obtain();
        message.what = COMMAND_PASS_PIPE;
        message.arg1 = frameWorkId;
        message.arg2 = dataSize;
        workHandler.sendMessage(message);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
        case COMMAND_PASS_PIPE:
            onGetPassData(message.arg1, message.arg2);
            break;

        default:
            break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing here.
        return false;
    }

    private void onGetPassData(int frameWorkId, int dataSize) {
        QRomLog.d(TAG, "onGetPassData:" + frameWorkId + ";" + dataSize);
        hasNewData = true;
        // SparseLongArray.get returns 0 for an unseen id, so the first size starts the total; for
        // example, sizes 100 then 50 for id 3 give 150. The int is widened to long before adding,
        // so totals can pass the int range.
        long orginal = totalTraffic.get(frameWorkId);
        long newSize = orginal + (long) dataSize;
        totalTraffic.put(frameWorkId, newSize);
    }


    /**
     * 创建闹钟,闹钟周期为60s
     */
    private void createAlarm() {
        QRomLog.d(TAG, "createAlarm");
        registerReceiver();

        Intent intent = new Intent(ACTION_SAVE);
        intent.setPackage(GlobalObj.g_appContext.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(GlobalObj.g_appContext, 0, intent, 0);
        Calendar calendar = Calendar.getInstance();
        AlarmManager am = (AlarmManager) GlobalObj.g_appContext.getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP with the current time as the first trigger fires at once and then every 60000
        // ms, waking the device if needed. setPackage limits the broadcast to this app.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 60 * 1000, pendingIntent);
    }

    /**
     * 接受闹钟的broadcast
     */
    private void registerReceiver() {
        QRomLog.d(TAG, "registerReceiver");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SAVE);
        GlobalObj.g_appContext.registerReceiver(new MyReceiver(), filter);
    }

    /**
     * broadcast的接受者，就在这写数据
     *
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            QRomLog.d(TAG, "onReceive:" + intent.getAction());
            // Runs on the main thread. The flag is cleared after a write attempt, so an interval
            // with no passPipe calls skips the file entirely.
            if (intent.getAction().equals(ACTION_SAVE)) {
                if (hasNewData == true) {
                    saveTrafficMap();
                    hasNewData = false;
                }
            }
        }

    }

    /**
     * 把流量序列化到数据中
     */
    private void saveTrafficMap() {
        QRomLog.d(TAG, "saveTrafficMap");
        File file = null;
        try {
            file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), fileName);
            if (file.exists() == false) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            // Opened without append, so each save replaces the file with the full current totals.
            // It writes one line per id in ascending key order: the id, two spaces, then the
            // total, for example "3  150".
            fos = new FileOutputStream(file);

            for (int i = 0; i < totalTraffic.size(); i++) {
                int id = totalTraffic.keyAt(i);
                fos.write((id + "").getBytes("UTF-8"));
                fos.write("  ".getBytes("UTF-8"));
                fos.write((totalTraffic.get(id) + "").getBytes("UTF-8"));
                fos.write("\n".getBytes("UTF-8"));
            }

            fos.close();
            System.out.println("写入成功：");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
