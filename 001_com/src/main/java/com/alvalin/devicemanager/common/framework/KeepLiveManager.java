/*
 * Keeps a KeepLiveActivity on screen while keep-live is enabled and removes it when disabled,
 * routing both requests through one Handler so that the newest request wins. Lifecycle callbacks
 * record the KeepLiveActivity instance when it starts, hide it at once if keep-live was turned off
 * meanwhile, and relaunch it when it is destroyed while still enabled. registerKeepLiveReceiver
 * must run before hiding can work, because only those callbacks set the activity reference.
 * Separately, on API 23 and above it can schedule and cancel a periodic JobScheduler job targeting
 * DaemonService.
 */
package com.alvalin.devicemanager.common.framework;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.framework.DaemonService;

import qrom.component.log.QRomLog;

public class KeepLiveManager {

    private static final String TAG = "KeepLiveManager";

    /**
     * Same string as Context.JOB_SCHEDULER_SERVICE, used for the getSystemService lookups below.
     */
    public static final String JOB_SCHEDULER_SERVICE = "jobscheduler";
    private static KeepLiveManager instance;

    private static final int MSG_SHOW = 1;
    private static final int MSG_HIDE = 2;

    /**
     * -1 means no job has been scheduled, or the job has been cancelled.
     */
    private int jobId = -1;
    /**
     * Read by the lifecycle callbacks to choose between hiding a newly started activity and
     * relaunching a destroyed one.
     */
    private boolean keepLiveEnabled = false;

    private Context context;
    /**
     * Null until a KeepLiveActivity starts after the callbacks are registered; MSG_HIDE finishes
     * it and clears it.
     */
    private KeepLiveActivity keepLiveActivity;
    private KeepLiveReceiver keepLiveReceiver;
    private IntentFilter receiverFilter;
    private Intent showIntent;

    private KeepLiveManager(Context context) {
        Log.d(TAG, "===KeepLiveManager===");
        this.context = context;

        showIntent = new Intent(this.context, KeepLiveActivity.class);
        // NEW_TASK is required because startActivity is called on a context that may not be an
        // Activity.
        showIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        keepLiveReceiver = new KeepLiveReceiver();

        receiverFilter = new IntentFilter();
        receiverFilter.addAction(Intent.ACTION_SCREEN_OFF);
        receiverFilter.addAction(Intent.ACTION_SCREEN_ON);
        receiverFilter.addAction(Intent.ACTION_USER_PRESENT);
    }

    /**
     * Only the context from the first call is kept; contexts passed to later calls are ignored.
     */
    public static KeepLiveManager getInstance(Context context) {
        if (instance == null) {
            instance = new KeepLiveManager(context);
        }
        return instance;
    }

    public void setKeepLiveEnabled(boolean keepLiveEnabled) {
        // The flag is stored before scheduling so that the lifecycle callbacks see the new value.
        this.keepLiveEnabled = keepLiveEnabled;
        if (this.keepLiveEnabled) {
            scheduleShowActivity();
        } else {
            scheduleHideActivity();
        }
    }

    /**
     * Dropping a pending hide lets the newer show win; because the show waits 1000 ms, disabling
     * within that second cancels it before the activity launches.
     */
    private void scheduleShowActivity() {
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessageDelayed(MSG_SHOW, 1000);
    }

    /**
     * The hide is sent without delay and drops any queued show.
     */
    private void scheduleHideActivity() {
        handler.removeMessages(MSG_SHOW);
        handler.sendEmptyMessage(MSG_HIDE);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs
     * KeepLiveManager, so getInstance must first run on a thread with a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    Log.d(TAG, "===MSG_SHOW===" + keepLiveActivity);
                    context.startActivity(showIntent);
                    break;
                case MSG_HIDE:
                    Log.d(TAG, "===MSG_HIDE===" + keepLiveActivity);
                    // If no KeepLiveActivity has started yet, nothing is finished here;
                    // onActivityStarted hides it later when keep-live is off.
                    if (keepLiveActivity != null) {
                        keepLiveActivity.finish();
                        keepLiveActivity = null;
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void startJobScheduler() {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                JobInfo.Builder builder = new JobInfo.Builder(1,
                        new ComponentName(context.getPackageName(), DaemonService.class.getName()));
                // The job id is fixed at 1, so scheduling again replaces the existing job with
                // that id.
                builder.setPeriodic(500);
                JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
                // schedule returns a result code (RESULT_SUCCESS is 1, RESULT_FAILURE is 0), not
                // an id; after a success jobId equals 1, the id that cancelJobScheduler passes. If
                // an exception is thrown, jobId keeps its previous value.
                jobId = jobScheduler.schedule(builder.build());
                QRomLog.i(TAG, "========startJobSheduler========mJobId= " + jobId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelJobScheduler() {
        if (Build.VERSION.SDK_INT >= 23) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            // Without a prior schedule, jobId is -1 and this cancels nothing.
            jobScheduler.cancel(jobId);
            jobId = -1;
        }
    }

    public void registerKeepLiveReceiver() {
        Log.v(TAG, "===registerKeepLiveReceiver===");
        // Registering the lifecycle callbacks here is what lets the manager track, and later
        // finish, the KeepLiveActivity.
        TheApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // The receiver is registered on the global app context, not on the stored context, and is
        // unregistered from that same context.
        GlobalObj.g_appContext.registerReceiver(keepLiveReceiver, receiverFilter);
    }

    public void unregisterKeepLiveReceiver() {
        Log.v(TAG, "===unRegisterKeepLiveReceiver===" + keepLiveReceiver);
        if (keepLiveReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException if registerKeepLiveReceiver was
            // not called first.
            GlobalObj.g_appContext.unregisterReceiver(keepLiveReceiver);
            TheApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // ignore
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Log.v(TAG, "onActivityStarted activity" + activity);
            // Any hide posted while the activity was still launching found no reference to finish,
            // so another hide is posted now that the reference is known.
            if (activity instanceof KeepLiveActivity) {
                keepLiveActivity = (KeepLiveActivity) activity;
                if (!keepLiveEnabled) {
                    scheduleHideActivity();
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // ignore
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // ignore
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // ignore
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // ignore
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.v(TAG, "onActivityDestroyed activity" + activity);
            if (activity instanceof KeepLiveActivity) {
                // The reference keeps pointing at the destroyed activity until a later MSG_HIDE
                // clears it; while enabled, a new instance is launched after the 1 s delay.
                keepLiveActivity = (KeepLiveActivity) activity;
                if (keepLiveEnabled) {
                    scheduleShowActivity();
                }
            }
        }
    };
}
