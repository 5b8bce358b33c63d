/*
 * Tracks whether the app's activities are visible by counting starts and stops, and ignores the
 * stop/start pair a configuration change causes. When the first activity starts or the last one
 * stops, it posts a message to its own HandlerThread. There the handler updates the static
 * foreground flag, switches medal video and image work through MedalPuller, and notifies the
 * registered IDmActivityStatus observers. The lifecycle callbacks run on the main thread, while
 * the observer callbacks run on the worker thread.
 */
package com.tencent.tws.devicemanager.sports.download;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.devicemanager.medal.MedalPuller;

import java.util.HashSet;
import java.util.Iterator;

import tws.component.log.TwsLog;

public class RunappActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    private final String TAG = RunappActivityLifecycle.class.getSimpleName();
    private MedalPuller mMedalPuller;
    private boolean isChangingConfiguration;
    /**
     * Count of activities started but not yet stopped; reaching 1 or 0 marks the foreground and
     * background transitions.
     */
    private int foregroundActivities;
    private static final int MSG_ENTER_BACKGROUND = 0x1;
    private static final int MSG_ENTER_FOREGROUND = 0x2;

    /**
     * Static so isRunappInForeground can be read without an instance; it is set to true when the
     * callbacks object is built and is afterwards written only on the handler thread.
     */
    private static boolean mIsInForeground;

    private HandlerThread mHanlderHandlerThread;
    private Handler mHandler;

    private HashSet<IDmActivityStatus> mDmActivityStatusObservers;

    public RunappActivityLifecycle() {
        mHanlderHandlerThread = new HandlerThread("RunappActivityLifecycle");
        mHanlderHandlerThread.start();
        // Transition work runs on this dedicated looper, so medal downloads and observer callbacks
        // do not run inside the lifecycle callbacks.
        mHandler = new Handler(mHanlderHandlerThread.getLooper(),new WorkCallback());
        mMedalPuller = MedalPuller.getInstance();
        // Because the observers are held in a set, adding the same observer twice registers it
        // once.
        mDmActivityStatusObservers = new HashSet<IDmActivityStatus>();
        mIsInForeground = true;
    }


    public static boolean isRunappInForeground() {
        return mIsInForeground;
    }

    public interface IDmActivityStatus{
        public void onDmEnterBackground();
        public void onDmEnterForeground();
    }

    public void addDmActivityStatusObserver(IDmActivityStatus l){
        // Guarded by this instance's lock, as removal is.
        synchronized(this){
            mDmActivityStatusObservers.add(l);
        }
    }

    public void removeDmActivityStatusObserver(IDmActivityStatus l){
        synchronized (this){
            mDmActivityStatusObservers.remove(l);
        }
    }

    private class WorkCallback implements Handler.Callback{
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ENTER_BACKGROUND:
                    TwsLog.d(TAG, "runapp enter background!");
                    // Going to the background resumes the medal video download and starts a medal
                    // video sync before the flag changes and observers are told.
                    mMedalPuller.resumeDownloadMedalVideo();
                    mMedalPuller.startSyncMedalVideo();
                    mIsInForeground = false;
                    notifyObserversDmBackground();
                    break;
                case MSG_ENTER_FOREGROUND:
                    TwsLog.d(TAG, "runapp enter foreground! triggerUserActionCntByWifi : StatKeyCode.TWS_DM_WIFI_COUNT_34");
                    // The flag is set before the medal image download is paused and before
                    // observers run, so observers see the app as in the foreground.
                    mIsInForeground = true;
                    mMedalPuller.pauseDownloadMedalImage();
                    notifyObserversDmForeground();
                    break;
                default:
                    break;
            }

            // Returning true marks every message as handled, unknown codes included.
            return true;
        }
    }



    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundActivities++;
        // Example: A starts (count 1, foreground sent), B starts over it (count 2, nothing), A
        // stops (count 1, nothing). On a rotation the activity stops (count 0, flag set, no
        // background event) and starts again (count 1, suppressed).
        if (foregroundActivities == 1 && !isChangingConfiguration) {
            applicationDidEnterForeground(activity);
        }
        // Cleared after every start, so only the start right after a configuration-change stop is
        // suppressed.
        isChangingConfiguration = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundActivities--;
        // Read before the count check, so a configuration change sends no background event and
        // also suppresses the next onActivityStarted.
        isChangingConfiguration = activity.isChangingConfigurations();
        if (foregroundActivities == 0 && !isChangingConfiguration) {
            applicationDidEnterBackground(activity);
        }
    }


    private void applicationDidEnterForeground(Activity activity) {
        TwsLog.d(TAG, "applicationDidEnterForeground");
        // Only a message is posted; the flag changes later on the handler thread, so
        // isRunappInForeground can still return the old value right after this returns.
        mHandler.sendEmptyMessage(MSG_ENTER_FOREGROUND);
    }

    private void applicationDidEnterBackground(Activity activity) {
        TwsLog.d(TAG, "applicationDidEnterBackground");
        mHandler.sendEmptyMessage(MSG_ENTER_BACKGROUND);
    }

    private void notifyObserversDmBackground(){
        // Observers are called on the handler thread in HashSet iteration order, which is
        // unspecified.
        Iterator<IDmActivityStatus> itr = mDmActivityStatusObservers.iterator();
        while (itr.hasNext()){
            IDmActivityStatus l = itr.next();
            l.onDmEnterBackground();
        }
    }

    private void notifyObserversDmForeground(){
        Iterator<IDmActivityStatus> itr = mDmActivityStatusObservers.iterator();
        while (itr.hasNext()){
            IDmActivityStatus l = itr.next();
            l.onDmEnterForeground();
        }
    }
}
