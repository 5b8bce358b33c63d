/*
 * Keeps one shared object that pulls step, sleep, heart-rate and sedentary history from a
 * connected band and keeps the band's clock in step with server time. Each public read method
 * checks that the band is connected and skips the call if it ran within its own throttle window.
 * It then asks a server for UTC time, falling back to the local clock if that fails, and posts the
 * work to a private HandlerThread. On that thread, one reader per data kind decides from the local
 * databases whether to request a time range through HistoryDataHandler. An inner receiver reacts
 * to device connection, a repeating six-hour alarm and system date, time or zone changes, and
 * those events drive the reads and the clock pushes.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import TRom.RomAccountInfo;
import TRom.paceprofile.GetUtcTimeRsp;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.datahandler.CommonSportHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.HistoryDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthIncrementDbManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HeartrateDBManager;
import com.tencent.tws.devicemanager.healthkit.utils.DateUtil;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.wup.IProfileWupManager;
import com.tencent.tws.phoneside.wup.ProfielWupManager;
import com.tencent.tws.util.TimeUtils;

import java.util.Calendar;

import norvaria.BandGMTTime;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Built only through getInstance; the constructor starts the worker thread and registers the
 * broadcast receiver, so an instance is live as soon as it exists.
 */
public class HealthReceiverManager {
    public static final String TAG = "HealthReceiverManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile HealthReceiverManager mHealthReceiverManager;
    private Context mContext;
    private HealthAlarmBandReceiver mAlarmReceiver;
    private boolean isStartReceive;

    private AlarmManager mAlarmManager;
    private PendingIntent mOperation;
    private PendingIntent mGMTOperation;

    private HealthDataHandler mHealthDataHandler;

    public static final long ONE_HOUR   =  60 * 60 * 1000;

    private static final long RECEIVE_BAND_DATA_DELAY          = 5 * 1000;
    /**
     * 6 × 3,600,000 = 21,600,000 ms, used both as the first delay and as the repeat interval of
     * the GMT alarm.
     */
    private static final long RECEIVE_BAND_DATA_DURATION_6HOURS = 6 * ONE_HOUR;

    /**
     * The four timestamps below each throttle one read path; 0 means that path has never run, so
     * its first call always passes the check.
     */
    private long lastReadTodayHistoryDataTime        = 0;//读取今日数据
    private long lastReadNotTodayHistoryDataTime     = 0;//读取非今日数据
    private long lastReadNotTodayCalendarHistoryDataTime = 0;//读取非今日的日历数据
    private long lastReadCurStepDataTime             = 0;//读取当前时间的步数数据

    public static final String ACTION_ALARM_BAND_RECEIVE_DATA = "android.alarm.band.receive.data";
    //每6小时发送GMT时间的alarm
    public static final String ACTION_ALARM_BAND_SEND_GMTTIME = "android.alarm.band.send.gmttime";
    /**
     * 5 × 60 × 1000 = 300,000 ms, the throttle window shared by the three history read paths.
     */
    private static final long RECEIVE_BAND_DATA_DURATION_5MINS =  5 * 60 * 1000;//5分钟以内不再重复获取历史数据
    /**
     * 86,400,000 ms; the past-day reads subtract whole multiples of this from the reference time
     * to step back one day at a time.
     */
    public static final long ONE_DAY = 24 * 60 * 60 * 1000;
    private static String UPDATE_DB_NAME = "band_receiver";
    /**
     * Every history request and database check runs on this handler's single thread, so jobs run
     * one after another and their 200 ms pauses block only this thread.
     */
    private Handler mWorkerDBHandler;
    private HandlerThread mHandlerDBThread;

    /**
     * The worker handler is created before anything can post to it; the receiver is registered
     * last.
     */
    private HealthReceiverManager(Context context) {
        mContext = context;
        mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        initUpdateHandler();
        mHealthDataHandler = HealthDataHandler.getInstance();
        registerAllReceiver();
    }

    /**
     * Only the context from the first call is kept; later callers get the existing instance
     * whatever context they pass.
     */
    public static HealthReceiverManager getInstance(Context context) {
        if(mHealthReceiverManager == null) {
            synchronized (HealthReceiverManager.class) {
                if(mHealthReceiverManager == null) {
                    mHealthReceiverManager = new HealthReceiverManager(context);
                }
            }
        }

        return mHealthReceiverManager;
    }

    /**
     * HandlerThread.getLooper waits until the started thread has created its looper, so the
     * handler is normally created on the first call; the null checks make repeat calls leave the
     * existing thread and handler alone.
     */
    private void initUpdateHandler() {
        synchronized (HealthReceiverManager.this) {
            if (mHandlerDBThread == null) {
                mHandlerDBThread = new HandlerThread(UPDATE_DB_NAME);
                mHandlerDBThread.start();
            }
            if (mHandlerDBThread.getLooper() != null && mWorkerDBHandler == null) {
                mWorkerDBHandler = new Handler(mHandlerDBThread.getLooper());
            }
        }
    }

    /**
     * 开始读取步数与心率信息
     */
    public void readCurStepAndHR() {
        TwsLog.d(TAG, "readCurStepAndHR..............");
        // Without a connected band nothing is read and the throttle timestamp is not touched.
        boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();
        if (!connectStatus) {
            TwsLog.d(TAG, "readCurStepAndHR...........not connect...");
            return;
        }

        doReadCurStepAndHR();
    }

    private void doReadCurStepAndHR() {
        Calendar calendar = Calendar.getInstance();
        // Real-time reads are skipped from 23:59:50 through 00:04:59; for example, 00:03:10
        // returns at the second check, while 00:05:00 goes on.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);  //小时
        int minute = calendar.get(Calendar.MINUTE);  //分
        int seconds = calendar.get(Calendar.SECOND);

        TwsLog.d(TAG, "doReadCurStepAndHR.......hour = " + hour + ", minute = " + minute + ", seconds = "+ seconds);
        if (hour == 23 && minute == 59 && seconds >= 50) {//0点前后不读取实时数据
            TwsLog.d(TAG, "doReadCurStepAndHR.......between 23hour 59mins 50s not read...return");
            return;
        }
        if (hour == 0 && minute < 5) {
            TwsLog.d(TAG, "doReadCurStepAndHR.......between 0hour 5mins not read...return");
            return;
        }

        TwsLog.d(TAG, "doReadCurStepAndHR ....... lastReadCurStepDataTime = " + lastReadCurStepDataTime +
                ", diff = " + (System.currentTimeMillis() - lastReadCurStepDataTime));
        // Math.abs makes a clock set backwards count as elapsed time; for example, a read at
        // 10:00:00 followed by a call at 10:00:03 returns, but a call after the clock moved back
        // an hour goes on.
        if (lastReadCurStepDataTime > 0
                && Math.abs(System.currentTimeMillis() -lastReadCurStepDataTime) < RECEIVE_BAND_DATA_DELAY) {//5秒内不重复读取
            TwsLog.d(TAG, "doReadCurStepAndHR...........< 5s...return");
            return;
        }
        // The timestamp is stored before the request is sent, so a request that fails still blocks
        // another one for 5 seconds.
        lastReadCurStepDataTime = System.currentTimeMillis();

        String modelNum = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // Bohai and Lanjing models read the step target on the worker thread after 10 ms; every
        // other model gets message 10032 with no payload through MsgSender.
        if (DeviceModelHelper.isBohai(modelNum) || DeviceModelHelper.isLanjing(modelNum)) {
            mWorkerDBHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonSportHandler.getInstance().readStepsTarget();
                }
            }, 10);
        } else {
            MsgSender.getInstance().sendObjectWithoutJce(10032, null, null);
        }
    }

    //获取今日历史数据
    public synchronized void readTodayHistoryData() {
        // Synchronized, so two callers can't both pass the throttle check below before either
        // stores its timestamp.
        TwsLog.d(TAG, "readTodayHistoryData..............");
        boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();
        if (!connectStatus) {
            return;
        }

        TwsLog.d(TAG, "readTodayHistoryData ....... lastReadTodayHistoryDataTime = " + lastReadTodayHistoryDataTime +
                ", diff = " + (System.currentTimeMillis() - lastReadTodayHistoryDataTime));
        // Example: a read at 10:00:00 makes a call at 10:03:00 return here, while a call at
        // 10:05:01 goes on.
        if (lastReadTodayHistoryDataTime > 0//校验时间小于5分钟不再获取数据
                && Math.abs(System.currentTimeMillis() - lastReadTodayHistoryDataTime) < RECEIVE_BAND_DATA_DURATION_5MINS) {
            TwsLog.d(TAG, "readTodayHistoryData...........< 5mins...return");
            return;
        }

        // Stored before the UTC request, so the window starts even if the server request later
        // fails.
        lastReadTodayHistoryDataTime = System.currentTimeMillis();
        //获取UTC时间校准
        ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() / 1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {

            @Override
            public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                // The server's utc_time is in seconds and is multiplied by 1000 to get
                // milliseconds; for example, 1,000 s becomes 1,000,000 ms, which the readers use
                // as "now".
                long timeGMT = rsp.utc_time * 1000;
                QRomLog.d(TAG, "readTodayHistoryData timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000);
                doReadTodayHistoryData(timeGMT);
            }

            @Override
            public void onGetMessageFail(int errCode, int wupCode) {
                //更新校准失败 采用本地时间
                long curTime = System.currentTimeMillis();
                QRomLog.d(TAG, "readTodayHistoryData onGetMessageFail curTime = " + curTime);
                // Falling back to the local clock means a server failure still leads to a read,
                // only with an uncalibrated time.
                doReadTodayHistoryData(curTime);
            }

        });
    }

    /**
     * Runs 200 ms later on the worker thread; the four readers run in order, each ending with a
     * 200 ms pause, so the sport-history broadcast goes out roughly 800 ms after the first
     * request.
     */
    private void doReadTodayHistoryData(long timeGMT) {
        mWorkerDBHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The account name stays null when nobody is logged in; only the sleep and
                // sedentary readers use it, in their past-day database checks.
                String accountName = null;
                RomAccountInfo qqAccount = AccountManager.getInstance().getLoginAccountIdInfo();
                if(qqAccount != null) {
                    accountName = qqAccount.getSAccount();
                }
                readHistoryAndTodayStepData(timeGMT, accountName, true);//获取今日的步数历史
                readHistoryAndTodaySleep(timeGMT, accountName, true);//获取今日的睡眠历史
                readHistoryAndTodayHRData(timeGMT, accountName, true);//今日心率
                readHistoryAndTodaySedentary(timeGMT, accountName, true);//久坐
                mContext.sendBroadcast(new Intent("com.alvalin.tws.ble.readhistory"));//运动历史 (BleDataController)
            }
        }, 200);
    }

    //获取非今日(即1->6天)的历史数据
    public synchronized void readNotTodayHistoryData(final long delayTime) {
        // delayTime is handed to postDelayed, so the caller decides how long after the UTC reply
        // the six-day sweep starts.
        TwsLog.d(TAG, "readNotTodayHistoryData..............");
        boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();

        if(!connectStatus) {
            return;
        }

        TwsLog.d(TAG, "readNotTodayHistoryData ....... lastReadNotTodayHistoryDataTime = " + lastReadNotTodayHistoryDataTime +
                ", diff = " + (System.currentTimeMillis() - lastReadNotTodayHistoryDataTime));
        // Has its own timestamp, separate from today's reads, so a today read and a past-days read
        // don't block each other.
        if(lastReadNotTodayHistoryDataTime > 0//校验时间小于5分钟不再获取数据
                && Math.abs(System.currentTimeMillis() - lastReadNotTodayHistoryDataTime) < RECEIVE_BAND_DATA_DURATION_5MINS) {
            TwsLog.d(TAG, "readNotTodayHistoryData...........< 5mins...return");
            return;
        }
        lastReadNotTodayHistoryDataTime = System.currentTimeMillis();
        //获取UTC时间校准
        ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() / 1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {

            @Override
            public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                long timeGMT = rsp.utc_time * 1000;
                QRomLog.d(TAG, "readNotTodayHistoryData timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000);
                doReadNotTodayHistoryData(timeGMT, delayTime);
            }

            @Override
            public void onGetMessageFail(int errCode, int wupCode) {
                //更新校准失败 采用本地时间
                long curTime = System.currentTimeMillis();
                QRomLog.d(TAG, "readNotTodayHistoryData onGetMessageFail curTime = " + curTime);
                doReadNotTodayHistoryData(curTime, delayTime);
            }

        });

    }

    /**
     * Each past day is read with isToday false, so every reader first asks its database whether
     * that day is already stored and requests only what is missing.
     */
    private void doReadNotTodayHistoryData(final long timeGMT, long delayTime) {
        mWorkerDBHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String accountName = null;
                RomAccountInfo qqAccount = AccountManager.getInstance().getLoginAccountIdInfo();
                if (qqAccount != null) {
                    accountName = qqAccount.getSAccount();
                }
                for (int i = 1; i < 7; i++) {//从昨日开始向前追溯6日数据，由近到远排序
                    // The reference time is moved back whole days, keeping the clock time of
                    // "now"; for example, i = 3 gives three days before now, and the readers turn
                    // it into that day's start and end.
                    long tempTimeGMT = timeGMT - (ONE_DAY * i);
                    readHistoryAndTodayStepData(tempTimeGMT, accountName, false);
                    // With i running from 1 to 6, sleep is requested for i = 1..5, so the sweep
                    // makes 23 requests (4 × 5 + 3) and pauses about 4.6 s in all.
                    if (i < 6) {   //睡眠数据只取前5天
                        readHistoryAndTodaySleep(tempTimeGMT, accountName, false);
                    }
                    readHistoryAndTodayHRData(tempTimeGMT, accountName, false);
                    readHistoryAndTodaySedentary(tempTimeGMT, accountName, false);
                }
            }
        }, delayTime);
    }

    /**
     * Reads a single past day, passed in as time in milliseconds; the UTC reply is used only to
     * check that this day is no more than six days back.
     */
    public synchronized void readNotTodayCalendarHistoryData(final long delayTime, final long time) {
        TwsLog.d(TAG, "readNotTodayCalendarHistoryData..............");
        boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();

        if (!connectStatus) {
            return;
        }
        TwsLog.d(TAG, "readNotTodayCalendarHistoryData ....... lastReadNotTodayHistoryDataTime = " + lastReadNotTodayCalendarHistoryDataTime +
                ", diff = " + (System.currentTimeMillis() - lastReadNotTodayCalendarHistoryDataTime));
        if (lastReadNotTodayCalendarHistoryDataTime > 0//校验时间小于5分钟不再获取数据
                && Math.abs(System.currentTimeMillis() - lastReadNotTodayCalendarHistoryDataTime) < RECEIVE_BAND_DATA_DURATION_5MINS) {
            TwsLog.d(TAG, "readNotTodayCalendarHistoryData...........< 5mins...return");
            return;
        }
        // DateUtil.CALENDAR_QUERY_TIME is set only once the throttle check passes, so a call
        // turned away within 5 minutes leaves the previous day's value in place.
        DateUtil.CALENDAR_QUERY_TIME = time;
        lastReadNotTodayCalendarHistoryDataTime = System.currentTimeMillis();
        //获取UTC时间校准
        ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() / 1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {

            @Override
            public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                long timeGMT = rsp.utc_time * 1000;
                QRomLog.d(TAG, "readNotTodayCalendarHistoryData timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000);
                // Argument order differs from the other helpers: the chosen day comes first, then
                // the delay, then the reference time.
                doReadNotTodayCalendarHistoryData(time, delayTime, timeGMT);
            }

            @Override
            public void onGetMessageFail(int errCode, int wupCode) {
                //更新校准失败 采用本地时间
                long curTime = System.currentTimeMillis();
                QRomLog.d(TAG, "readNotTodayCalendarHistoryData onGetMessageFail curTime = " + curTime);
                doReadNotTodayCalendarHistoryData(time, delayTime, curTime);
            }

        });
    }
    private void doReadNotTodayCalendarHistoryData(final long time, long delayTime, long timeGMT) {
        // The reference time goes through getYYMMDDMillis before the comparison, so the six-day
        // limit is measured against that result rather than the raw server time.
        long millisecond = TimeUtils.getInstance().getYYMMDDMillis(timeGMT, true);
        //只读取6天以内的数据
        if ((millisecond - time) > ONE_DAY * 6) {
            TwsLog.d(TAG, "doReadNotTodayCalendarHistoryData  millisecond = " + millisecond + "dayTime = " + time);
            return;
        }

        // Unlike the six-day sweep, sleep is requested here for any day that passes the range
        // check, subject to the database check.
        mWorkerDBHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String accountName = null;
                RomAccountInfo qqAccount = AccountManager.getInstance().getLoginAccountIdInfo();
                if(qqAccount != null) {
                    accountName = qqAccount.getSAccount();
                }
                readHistoryAndTodayStepData(time, accountName, false);
                readHistoryAndTodaySleep(time, accountName, false);
                readHistoryAndTodayHRData(time, accountName, false);
                readHistoryAndTodaySedentary(time, accountName, false);


            }
        }, delayTime);
    }

    private void readHistoryAndTodaySleep(long tempTimeGMT, String accountName, boolean isToday) {
        TwsLog.d(TAG, "readHistoryAndTodaySleep..............dayTime = " + tempTimeGMT);

        // The window runs from two hours before the day's start to 12 hours minus one minute after
        // it; with day start D that is D − 7,200,000 to D + 43,140,000 ms.
        long startTime = TimeUtils.getInstance().getDayStartTime(tempTimeGMT) - ONE_HOUR * 2; //某天睡眠取前一天22点到当天11:59
        long endTime = TimeUtils.getInstance().getDayStartTime(tempTimeGMT)+ ONE_HOUR * 12 - (1 * 60 * 1000);

        TwsLog.d(TAG, "readHistoryAndTodaySleep..............startTime = " + startTime + ", endTime = " + endTime);
        // Today's sleep is always requested, with no database check, and its end is capped at now;
        // for example, at 08:00 the window ends at 08:00 instead of 11:59.
        if(isToday) {
            //获取当天数据时，结束时间不超过当前时间
            if (tempTimeGMT < endTime) {
                endTime = tempTimeGMT;
            }
            HistoryDataHandler.getInstance().getHistory(HistoryDataHandler.CURRENT_READ_SLEEP, startTime, endTime);
        } else {
            // For a past day the request is made only if the database has no sleep for that day
            // and account.
            boolean isExist = HealthKitDBManager.getInstance().isDaySleepExist(tempTimeGMT, accountName);
            TwsLog.d(TAG, "readHistoryAndTodaySleep..............isExist = " + isExist);
            if(!isExist) {
                HistoryDataHandler.getInstance().getHistory(HistoryDataHandler.CURRENT_READ_SLEEP, startTime, endTime);
            }
        }
        // The pause runs whether or not a request was made, so each call to this reader takes at
        // least 200 ms on the worker thread.
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private void readHistoryAndTodaySedentary(long tempTimeGMT, String accountName, boolean isToday) {
        TwsLog.d(TAG, "readHistoryAndTodaySedentary..............dayTime = " + tempTimeGMT);

        // 36,000,000 ms is 10 hours, so the window starts at 10:00 of that day and ends two hours
        // before what getDayEndTime returns.
        long startTime = TimeUtils.getInstance().getDayStartTime(tempTimeGMT) + 36000000L;  //某天久坐取当天10点到22点的数据
        long endTime = TimeUtils.getInstance().getDayEndTime(tempTimeGMT) - ONE_HOUR * 2;
        TwsLog.d(TAG, "readHistoryAndTodaySedentary..............startTime = " + startTime + ", endTime = " + endTime);
        if(isToday) {
            //获取当天数据时，10点前不获取，结束时间不超过当前时间
            if (tempTimeGMT <= startTime) {
                TwsLog.d(TAG, "readHistoryAndTodaySedentary.............before 10:00 so not request sedentary data ");
                return;
            }
            // After 10:00 the end is capped at now; for example, at 15:30 the window is 10:00 to
            // 15:30.
            if (tempTimeGMT < endTime) {
                endTime = tempTimeGMT;
            }

            HistoryDataHandler.getInstance().getHistory(HistoryDataHandler.CURRENT_READ_SEDENTARY, startTime, endTime);
        } else {
            boolean isExist = HealthKitDBManager.getInstance().iSExistDaySedentary(tempTimeGMT, accountName);
            TwsLog.d(TAG, "readHistoryAndTodaySedentary..............isExist = " + isExist);
            if(!isExist) {
                HistoryDataHandler.getInstance().getHistory(HistoryDataHandler.CURRENT_READ_SEDENTARY, startTime, endTime);
            }
        }
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    private void readHistoryAndTodayStepData(long timeGMT, String accountName, boolean isToday) {
        long dayTime = timeGMT;
        // HealthIncrementDbManager alone decides whether a pull is needed; the account name plays
        // no part in it.
        boolean isNeedPullHistory = HealthIncrementDbManager.getInstance().isNeedPullStepHistoryData(dayTime, isToday);
        TwsLog.d(TAG, "readHistoryAndTodayStepData..............isNeedPullHistory = " + isNeedPullHistory + ", dayTime = " + dayTime);
        if(isNeedPullHistory) {
            long startTime = TimeUtils.getInstance().getDayStartTime(dayTime); //同一天的数据以0点到24点为基准
            //Bohai与Lanjing从最新一条已存数据的时间开始拉取

            String modelNum = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            if (DeviceModelHelper.isBohai(modelNum) || DeviceModelHelper.isLanjing(modelNum)) {
                // For these two models the start moves from the day's start to the time
                // queryTodayFinallyTime returns, so only records after that point are requested.
                startTime = HealthIncrementDbManager.getInstance().queryTodayFinallyTime(dayTime);
            }

            long endTime = TimeUtils.getInstance().getDayEndTime(dayTime);
            //获取当天数据时，结束时间为当前时间
            if(isToday) {
                // For today the window ends at the reference time, for example 00:00 to 14:20 when
                // it is 14:20, rather than at the day's end.
                endTime = dayTime;
            }

            HistoryDataHandler.getInstance().getHistory(HistoryDataHandler.CURRENT_READ_PEDOMETER, startTime, endTime);

        }

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void readHistoryAndTodayHRData(long timeGMT, String accountName, boolean isToday) {
        long dayTime = timeGMT;
        TwsLog.d(TAG, "readHistoryHRData..............dayTime = " + dayTime);

        // Same shape as the step reader, but the start is always the day's start, whatever the
        // device model.
        boolean isNeedPullHistory = HeartrateDBManager.getInstance().isNeedPullHRHistoryData(dayTime, isToday);
        TwsLog.d(TAG, "readHistoryHRData..............isNeedPullHRHistory = " + isNeedPullHistory);
        if(isNeedPullHistory) {
            long startTime = TimeUtils.getInstance().getDayStartTime(dayTime); //同一天的数据以0点到24点为基准
            long endTime = isToday ? dayTime : TimeUtils.getInstance().getDayEndTime(dayTime);

            HistoryDataHandler.getInstance().getHistory(HistoryDataHandler.CURRENT_READ_HEARTRATE, startTime, endTime);
        }


        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * The receiver object is kept for reuse; one filter covers the two alarm actions, the
     * connection action and the three system time actions.
     */
    private void registerReceiveDataAlarmReceiver () {
        if(mAlarmReceiver == null) {
            mAlarmReceiver = new HealthAlarmBandReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ALARM_BAND_RECEIVE_DATA);
        intentFilter.addAction(ACTION_ALARM_BAND_SEND_GMTTIME);
        intentFilter.addAction("Action.Tws.device_connected");
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

        mContext.registerReceiver(mAlarmReceiver, intentFilter);
    }

    private void unregisterReceiveDataAlarmReceiver() {
        if(mAlarmReceiver != null) {
            // The field is set to null so a later register call creates a new receiver.
            mContext.unregisterReceiver(mAlarmReceiver);
            mAlarmReceiver = null;
        }
    }

    /**
     * 设置6小时时间段发送GMT时间alarm
     */
    public void setSendGMTTimeAlarm() {
        // An alarm already set through this object is cancelled first, so repeated connection
        // events don't stack alarms.
        if(mAlarmManager != null) {
            cancelSendGMTTimeAlarm();
        }

        if(mAlarmManager == null) {
            mAlarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        }

        Intent intent = new Intent();
        intent.setAction(ACTION_ALARM_BAND_SEND_GMTTIME);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent each time for this
        // action, which is what the cancel call matches against.
        mGMTOperation = PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP wakes the device; the first firing is 21,600,000 ms after now and then it
        // repeats at that interval.
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RECEIVE_BAND_DATA_DURATION_6HOURS,
                RECEIVE_BAND_DATA_DURATION_6HOURS, mGMTOperation);
        TwsLog.d(TAG, "setSendGMTTimeAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
    }

    /***
     * 取消发送GMT time alarm
     */
    public void cancelSendGMTTimeAlarm() {
        // Does nothing if setSendGMTTimeAlarm has not been called on this instance since the last
        // cancel.
        if(mAlarmManager != null && null != mGMTOperation) {
            TwsLog.d(TAG, "cancelSendGMTTimeAlarm time:" + TimeUtils.getTimeDayString(System.currentTimeMillis()));
            mAlarmManager.cancel(mGMTOperation);
            mGMTOperation = null;
        }
    }


    public void registerAllReceiver() {
        registerReceiveDataAlarmReceiver();
    }

    public void unregisterAllReceiver() {
        unregisterReceiveDataAlarmReceiver();

    }

    /**
     * Clears the shared reference after unregistering, so the next getInstance call builds a new
     * instance with its own worker thread and receiver.
     */
    public void unInit() {
        unregisterAllReceiver();
        mHealthReceiverManager = null;
    }

    public boolean isStartReceiveSrv() {
        return isStartReceive;
    }

    private class HealthAlarmBandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This action only logs the band's connection state; it starts no read.
            if(ACTION_ALARM_BAND_RECEIVE_DATA.equals(intent.getAction())) {
                boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();
                TwsLog.d(TAG, "HealthAlarmBandReceiver onReceive - device connect status:" + connectStatus);
            } else if("Action.Tws.device_connected".equals(intent.getAction())) {
                final boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();
                TwsLog.d(TAG, "HealthAlarmBandReceiver onReceive - device connect... and status:" + connectStatus);
                // The alarm is restarted first; the following today read may still return early if
                // the band is not connected or the 5-minute window has not passed.
                setSendGMTTimeAlarm();
                // and reads the band's day, then its sports history
                readTodayHistoryData();
            } else if(ACTION_ALARM_BAND_SEND_GMTTIME.equals(intent.getAction())) {
                boolean connectStatus = BDeviceManager.getInstance().ismConnectStatus();
                // Checked before the server request, so no UTC request is made while the band is
                // disconnected.
                if(!connectStatus) {
                    TwsLog.d(TAG, "HealthAlarmBandReceiver onReceive - ACTION_ALARM_BAND_SEND_GMTTIME: band not connected" );
                    return;
                }
                //获取UTC时间后发送GMT时间给手环
                ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() /1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
                    @Override
                    public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                        long timeGMT = rsp.utc_time * 1000; //需要是GMT时间 需要*1000 转换成以毫秒为形式的时间
                        QRomLog.d(TAG, "HealthAlarmBandReceiver onReceive timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000);
                        // The server time in milliseconds is wrapped in BandGMTTime and sent as
                        // message 10052.
                        BandGMTTime bandGMTTime = new BandGMTTime(timeGMT);
                        MsgSender.getInstance().sendObjectWithoutJce(10052, bandGMTTime, null);
                    }

                    @Override
                    public void onGetMessageFail(int errCode, int wupCode) {
                        // On failure nothing is sent to the band, and no retry is made until the
                        // alarm fires again.
                        QRomLog.d(TAG, "HealthAlarmBandReceiver onReceive onGetMessageFail timeGMT");
                    }

                });
            }else if(Intent.ACTION_DATE_CHANGED.equals(intent.getAction()) ||
                    Intent .ACTION_TIME_CHANGED.equals(intent.getAction()) ||
                    Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                // All three actions reset the same five timestamps to -1; only a zone change also
                // triggers the UTC refresh below.
                QRomLog.d(TAG, "HealthAlarmBandReceiver onReceive action = " + intent.getAction());
                //日期、时间或时区变化后重置上次拉取和推送的时间
                HealthKitManager.mLastPullTime = -1;
                HealthKitManager.mLastAllPushTime = -1;
                HealthKitManager.mLastPushTodayTime = -1;
                HealthKitManager.mThresholdDateChangedTime = -1;
                HealthKitQQManager.mLastPushTime = -1;
                if(Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {//时区被改变
                    // After a zone change the health data is updated with server UTC time, or with
                    // the local clock if the server request fails, so the update runs in both
                    // cases.
                    ProfielWupManager.getInstance().getUtcTime(System.currentTimeMillis() /1000, new IProfileWupManager.IProfileWupGetUtcTimeCallback() {
                        @Override
                        public void onGetMessageSuc(GetUtcTimeRsp rsp) {
                            long timeGMT = rsp.utc_time * 1000; //需要是GMT时间 需要*1000 转换成以毫秒为形式的时间
                            QRomLog.d(TAG, "HealthAlarmBandReceiver ACTION_TIMEZONE_CHANGED timeGMT = " + timeGMT + ", clientTime = " + rsp.client_time * 1000);
                            HealthDataHandler.getInstance().updateHealth4ZoneChanged(timeGMT);
                        }

                        @Override
                        public void onGetMessageFail(int errCode, int wupCode) {
                            QRomLog.d(TAG, "HealthAlarmBandReceiver ACTION_TIMEZONE_CHANGED onGetMessageFail timeGMT");
                            HealthDataHandler.getInstance().updateHealth4ZoneChanged(System.currentTimeMillis());
                        }
                    });
                }
            }
        }
    }

}
