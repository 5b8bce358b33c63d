/*
 * Tracks whether the app as a whole is visible by counting started activities in the activity
 * lifecycle callbacks, and tells registered observers when it moves between foreground and
 * background. The lifecycle callbacks only count and post a message; a dedicated HandlerThread
 * then updates the shared foreground flag, records the foreground statistics and notifies
 * observers, so observer callbacks run on that worker thread. Stops and starts caused by a
 * configuration change do not count as transitions.
 */
package com.tencent.tws.phoneside.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

import java.util.HashSet;
import java.util.Iterator;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class DmActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final String TAG = "DmActivityLifecycle";

    /**
     * Message codes handled by WorkCallback on the worker thread.
     */
    private static final int MSG_ENTER_BACKGROUND = 1;
    private static final int MSG_ENTER_FOREGROUND = 2;

    private HandlerThread mHanlderHandlerThread;
    private Handler mHandler;

    /**
     * Static so isDmInForeground can be read without the instance; the constructor sets it true,
     * so the app counts as foreground until the first background message is handled.
     */
    private static boolean mIsInForeground;
    /**
     * Number of activities currently between onActivityStarted and onActivityStopped; the
     * transitions are its changes from 0 to 1 and from 1 to 0.
     */
    private int foregroundActivities;
    /**
     * Set by a stop that is part of a configuration change and cleared by the next start, so the
     * recreated activity's start is not reported as entering foreground.
     */
    private boolean isChangingConfiguration;
    /**
     * A set, so adding the same observer twice keeps one entry and it is notified once per
     * transition.
     */
    private HashSet<IDmActivityStatus> mDmActivityStatusObservers;

    public DmActivityLifecycle()
    {
        mHanlderHandlerThread = new HandlerThread(TAG);
        mHanlderHandlerThread.start();
        // Messages posted from the lifecycle callbacks are handled one at a time in order on this
        // thread, so observers hear transitions in the order they happened.
        mHandler = new Handler(mHanlderHandlerThread.getLooper(), new WorkCallback());
        mDmActivityStatusObservers = new HashSet<IDmActivityStatus>();
        mIsInForeground = true;
    }

    /**
     * Holder class: the instance, and with it the worker thread, is created the first time
     * getInstance is called.
     */
    private static class Singleton {
        private static final DmActivityLifecycle INSTANCE = new DmActivityLifecycle();
    }

    public static DmActivityLifecycle getInstance() {
        return DmActivityLifecycle.Singleton.INSTANCE;
    }
    /**
     * DM是否处于前台
     */
    public static boolean isDmInForeground()
    {
        return mIsInForeground;
    }

    public void addDmActivityStatusObserver(IDmActivityStatus observer)
    {
        synchronized (this) {
            mDmActivityStatusObservers.add(observer);
        }
    }

    public void removeDmActivityStatusObserver(IDmActivityStatus observer)
    {
        synchronized (this) {
            mDmActivityStatusObservers.remove(observer);
        }
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundActivities++;

        // Example: activity A is rotated. Its stop drops the count from 1 to 0 with the flag set,
        // so no background is sent; its recreated start raises the count to 1, finds the flag
        // still set, sends no foreground, and only then clears it.
        if ((foregroundActivities == 1) && !isChangingConfiguration) {
            applicationDidEnterForeground(activity);
        }
        isChangingConfiguration = false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundActivities--;
        // Read before the count check, so a configuration change reports neither this stop nor the next start.
        isChangingConfiguration = activity.isChangingConfigurations();

        if ((foregroundActivities == 0) && !isChangingConfiguration) {
            applicationDidEnterBackground(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void applicationDidEnterForeground(Activity activity)
    {
        QRomLog.d(TAG, "applicationDidEnterForeground");
        mHandler.sendEmptyMessage(MSG_ENTER_FOREGROUND);
    }

    private void applicationDidEnterBackground(Activity activity)
    {
        QRomLog.d(TAG, "applicationDidEnterBackground");
        mHandler.sendEmptyMessage(MSG_ENTER_BACKGROUND);
    }

    private class WorkCallback implements Handler.Callback
    {

        @Override
        public boolean handleMessage(Message msg)
        {
            // The flag is written before observers are told, so an observer that calls
            // isDmInForeground from its callback sees the new state.
            switch (msg.what) {
            case MSG_ENTER_BACKGROUND:
                QRomLog.d(TAG, "dm enter background!");
                mIsInForeground = false;
                notifyObserversDmBackground();
                break;
            case MSG_ENTER_FOREGROUND:
                QRomLog.d(TAG, "dm enter foreground! triggerUserActionCntByWifi : StatKeyCode.TWS_DM_WIFI_COUNT_34");
                QStatExecutor.triggerUserActionCnt("TWS_DM_WIFI_COUNT_34", 2);
                QStatExecutor.triggerUserStateNew("TWS_DM_WIFI_STATE_84",
                        DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext), 2);
                mIsInForeground = true;
                notifyObserversDmForeground();
                break;
            default:
                break;

            }
            // Returning true marks every message as fully handled by this callback.
            return true;
        }

    }
    private void notifyObserversDmBackground()
    {
        // Iterates a copy, so an observer may add or remove observers inside its callback without
        // disturbing this loop.
        Iterator<IDmActivityStatus> iterator = snapshotObservers().iterator();
        while(iterator.hasNext())
        {
            IDmActivityStatus observer = iterator.next();
            observer.onDmEnterBackground();
        }
    }
    private void notifyObserversDmForeground()
    {
        Iterator<IDmActivityStatus> iterator = snapshotObservers().iterator();
        while(iterator.hasNext())
        {
            IDmActivityStatus observer = iterator.next();
            observer.onDmEnterForeground();
        }
    }
    /**
     * Copies under the same lock that add and remove take, so the copy never sees the set halfway
     * through a change.
     */
    private HashSet<IDmActivityStatus> snapshotObservers()
    {
        synchronized (this) {
            return new HashSet<IDmActivityStatus>(mDmActivityStatusObservers);
        }
    }
    public  interface IDmActivityStatus {
        public void onDmEnterBackground();
        public void onDmEnterForeground();
    }

}
