/*
 * Keeps the foreground/background mode shared with the remote side in step with the phone screen,
 * through ForegroundAndBackgroundMgr. init builds an alarm PendingIntent, applies the current
 * screen state at once, and registers one receiver for screen on, screen off and the alarm's own
 * action. Screen off schedules a wake-up alarm about ten minutes ahead. Screen on cancels it,
 * clears the screen-off flag and, if the local mode value is 1, sends mode 0 to the remote. When
 * the alarm fires, the flag is set and mode 1 is sent to the remote.
 */
package com.tencent.tws.phoneside.controller;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.os.SystemClock;

import com.tencent.tws.framework.common.ForegroundAndBackgroundMgr;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

/**********************************************************************
 * 监听屏幕状态，用来和远端同步前后台模式
 *<p>
 *功能描述：
 * 1、监听屏幕的状态: 亮屏时回到前台模式，息屏10分钟后通知远端进入后台模式
 * 2、通过一个BroadcastReceiver来处理
 *</p>
 */

public class ScreenStateModule {
    private final String TAG = "ScreenStateModule";

    /**
     * Ten minutes in milliseconds (600000), the base alarm delay.
     */
    private final static int SCREEN_OFF_10_MINUTES = 10 * 60 * 1000;

    /**
     * App-defined action used both by the alarm PendingIntent and by the receiver's filter, so a
     * fired alarm reaches the same receiver.
     */
    private final static String ACTION_SCREEN_OFF_10_MINUTES = "action_sceen_off_10_minutes";

    /**
     * One minute (60000 ms); the alarm time is aligned to a whole multiple of this on the wall
     * clock.
     */
    private static final int SAMPLE_INTERVAL_MS = 1 * 60 * 1000;

    private static volatile ScreenStateModule instance;
    private static Object lockObject = new Object();
    private BroadcastReceiver screenStatusReceiver;
    private PendingIntent mAlarmIntent;
    private AlarmManager mAlarmManager;
    /**
     * Guards init and unInit, so the receiver is registered at most once and unregistered only
     * after it was registered, because unregistering a receiver that is not registered throws.
     */
    private boolean mIsInit;


    private ScreenStateModule() {
        mIsInit = false;
        // Created once in the constructor and reused, so unInit unregisters the same object that
        // init registered.
        screenStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    handleScreenOn();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    handleScreenOff();
                } else if (ACTION_SCREEN_OFF_10_MINUTES.equals(action)) {
                    handleScreenOff10Minutes();
                }
            }
        };
    }

    public static ScreenStateModule getInstance() {
        if(instance == null) {
            synchronized(lockObject) {
                if(instance == null) {
                    instance = new ScreenStateModule();
                }
            }
        }
        return instance;
    }

    public void init() {
        QRomLog.d(TAG, "ScreenStateModule init mIsInit = " + mIsInit);
        if(!mIsInit) {
            // The alarm manager and PendingIntent are set up before getScreenState, because
            // handleScreenOn and handleScreenOff use them at once.
            mAlarmManager = (AlarmManager) GlobalObj.g_appContext.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(ACTION_SCREEN_OFF_10_MINUTES);
            // Every alarm uses this one PendingIntent, so setting a new alarm replaces any pending
            // one and cancel removes it.
            mAlarmIntent = PendingIntent.getBroadcast(GlobalObj.g_appContext, 0, intent, 0);
            getScreenState();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_SCREEN_OFF_10_MINUTES);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            GlobalObj.g_appContext.registerReceiver(screenStatusReceiver, filter);
            mIsInit = true;
        }
    }
    public void unInit() {
        QRomLog.d(TAG, "ScreenStateModule unInit mIsInit = " + mIsInit);
        if(mIsInit) {
            GlobalObj.g_appContext.unregisterReceiver(screenStatusReceiver);
            mIsInit = false;
        }
    }

    private void getScreenState() {
        PowerManager pm = (PowerManager) GlobalObj.g_appContext.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        if(isScreenOn) {
            QRomLog.d(TAG, "getScreenState, screen is on, handleScreenOn()");
            handleScreenOn();
        } else {
            QRomLog.d(TAG, "getScreenState, screen is off, handleScreenOff()");
            handleScreenOff();
        }
    }

    private void handleScreenOn() {
        QRomLog.d(TAG, "handleScreenOn, setScreenOff10Minutes(false) and cancel alarm");
        // Cancelling here means a screen that comes back on within the ten minutes never triggers
        // the background notice.
        mAlarmManager.cancel(mAlarmIntent);
        ForegroundAndBackgroundMgr.getInstance().setScreenOff10Minutes(false);
        // Mode value 1 is what the log text calls background; only then are mode 0 and the local
        // exit broadcast sent, so further screen-on events in mode 0 send nothing.
        if(ForegroundAndBackgroundMgr.getInstance().getLocalModeType() == 1) {
            QRomLog.d(TAG, "handleScreenOn, last mode type is background, " +
                    "send foreground mode to remote and broadcastExitBackgroundModeBecauseLocal");
            ForegroundAndBackgroundMgr.getInstance().sendModeChangeToRemote(0);

            ForegroundAndBackgroundMgr.getInstance().broadcastExitBackgroundModeBecauseLocal();
        }
    }

    private void handleScreenOff() {
        QRomLog.d(TAG, "handleScreenOff, start alarm to wait 10 minutes");
        // Each screen-off replaces any pending alarm, so the ten minutes are counted from the
        // latest screen-off.
        scheduleNextSample();
    }



    /**
     * Reached only if no screen-on came after the alarm was set, since handleScreenOn cancels it;
     * handleScreenOn also clears the flag set here.
     */
    private void handleScreenOff10Minutes() {
        QRomLog.d(TAG, "handleScreenOff10Minutes, setScreenOff10Minutes(true), send mode change to remote");
        ForegroundAndBackgroundMgr.getInstance().setScreenOff10Minutes(true);
        ForegroundAndBackgroundMgr.getInstance().sendModeChangeToRemote(1);

        if(ForegroundAndBackgroundMgr.getInstance().getRemoteModeType() == 1) {
            QRomLog.d(TAG, "handleScreenOff10Minutes, watch screen off > 30minute, so enter background mode!!!");
        }
    }

    @TargetApi(19)
    private void scheduleNextSample() {
        // Alarm fires 10 minutes after the start of the current minute
        long nowMs = System.currentTimeMillis();
        // Example: with nowMs 5 s past a whole minute, nowMs % 60000 is 5000, so nextTimeMs is
        // nowMs - 5000 + 600000 and the delay is 595000 ms. Because the delay is 600000 minus the
        // remainder, it ranges from 540001 ms up to exactly 600000 ms.
        long nextTimeMs = nowMs
                - (nowMs % SAMPLE_INTERVAL_MS) + SCREEN_OFF_10_MINUTES;
        // The wall-clock delay is added to elapsedRealtime because the alarm runs on the
        // ELAPSED_REALTIME_WAKEUP clock, which wall-clock changes do not move; the wake-up type
        // lets it fire while the device sleeps.
        long triggerTime = SystemClock.elapsedRealtime() + nextTimeMs
                - nowMs;
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime,
                mAlarmIntent);
    }


}
