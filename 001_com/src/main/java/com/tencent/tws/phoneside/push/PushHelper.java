/*
 * Keeps push-service registration in step with the most recently requested target, held in
 * finalOp, while regState tracks what the service last reported. regPush and unRegPush record the
 * target under opLock and queue a task; tasks run one at a time on a private HandlerThread, each
 * calling TCMManager and then blocking until its callback calls notifyReqDone. Callbacks update
 * regState and save or clear the token in SharedPreferences, and loadToken restores both fields
 * from that token at startup. A connectivity receiver re-queues the missing task when the network
 * comes back and the two fields disagree, and an invalid token triggers delayed retries.
 */
package com.tencent.tws.phoneside.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.tencent.tws.framework.global.GlobalObj;

import java.util.LinkedList;

import qrom.component.push.TCMManager;
import qrom.component.push.TCMRegisterCallback;
import qrom.component.push.TCMUnRegisterCallback;
import qrom.component.wup.QRomQuaFactory;

public class PushHelper extends BroadcastReceiver implements Handler.Callback {

    /* 对推送后台发送请求后的状态值 */
    private static final int STATE_REGISTERED = 0;
    /**
     * STATE_REGISTERED and STATE_UNREGISTERED double as the two values finalOp can hold; the other
     * states appear only in regState.
     */
    private static final int STATE_UNREGISTERED = 1;
    private static final int STATE_REGISTERING = 2;
    private static final int STATE_UNREGISTERING = 3;
    private static final int STATE_REG_FAILED = 4;
    private static final int STATE_UNREG_FAILED = 5;

    private static final String PREFS_NAME = "InfoRelatedWithPush";
    private static final String TOKEN_KEY = "Token";

    /**
     * Delay before the worker drains the queue, letting tasks queued close together run in one
     * pass.
     */
    private static final int TASK_DELAY_MS = 500;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;

    private static final String TAG = PushHelper.class.getName();

    /**
     * volatile so the unlocked first check in getInstance never sees a partly constructed object.
     */
    private static volatile PushHelper instance = null;
    private static Object instanceLock = new Object();
    private static Object regStateLock = new Object();
    private static Object reqWaitLock = new Object();
    private static Object opLock = new Object();

    /**
     * Last state reported by or set for the push service; read and written through getRegState and
     * setRegState under regStateLock.
     */
    private int regState = STATE_UNREGISTERED; // 当前状态
    /**
     * Target the helper works toward; read and changed under opLock in the methods here, except
     * loadToken, which runs from the constructor.
     */
    private int finalOp = STATE_UNREGISTERED; // 后台最终操作
    private String token = null;
    private String qua = null;
    private boolean reqDone = false; // guarded by reqWaitLock

    private final int DEFAULT_NET_STATE = 1;
    private final int ALT_NET_STATE = 2;

    private final int WAIT_TIMEOUT_MS = 5000;
    private final int MAX_RETRY_TIMES = 3;
    /**
     * Counts invalid-token successes in a row; reset on a valid token, on a registration failure
     * and when the limit is reached.
     */
    private int retryTimes = 0;

    private Handler workerHandler;
    private HandlerThread workerThread;
    private LinkedList<PushTask> taskQueue = null;

    /**
     * Starts the worker thread before init so the handler exists, then loads the token and
     * registers for connectivity broadcasts; both need GlobalObj.g_appContext to be set already.
     */
    public PushHelper() {
        workerThread = new HandlerThread("PushHelper_workerThread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), this);
        taskQueue = new LinkedList<PushTask>();

        init();
    }

    /**
     * Double-checked locking: the fast path returns without locking once built, and the second
     * check stops two threads that both saw null from creating two helpers.
     */
    public static PushHelper getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (instanceLock) {
            if (instance != null) {
                return instance;
            }

            instance = new PushHelper();
            return instance;
        }
    }

    public void regPush() {
        Log.i(TAG, "enter regPush");

        synchronized (opLock) {
            // A repeated request for the same target returns without queueing; a request for the
            // other target flips finalOp and queues, so reg then unreg queues two tasks that run
            // in that order.
            if (finalOp == STATE_REGISTERED) {
                Log.i(TAG,
                        "m_nFinalOp had already FINAL_OP_REG_PUSH, no need to regPush again");
                return;
            }

            finalOp = STATE_REGISTERED;

            enqueueRegTask();
        }
    }

    public void unRegPush() {
        synchronized (opLock) {
            if (finalOp == STATE_UNREGISTERED) {
                return;
            }

            finalOp = STATE_UNREGISTERED;

            enqueueUnRegTask();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        Log.i(TAG, "enter, onReceive, action is " + action);

        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            handleNetworkChange(context);
        }
    }

    private void init() {
        loadToken();
        registerNetworkReceiver();
    }

    private void loadToken() {
        SharedPreferences pref = GlobalObj.g_appContext.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String tmpToken = pref.getString(TOKEN_KEY, "");

        // An empty stored string means no token, matching saveToken, which writes "" for null.
        if (tmpToken.isEmpty()) {
            token = null;
        } else {
            token = tmpToken;
        }

        // With a saved token the helper starts registered with a registered target, so regPush
        // does nothing until unRegPush is called; without one both start unregistered.
        if (token == null) {
            finalOp = STATE_UNREGISTERED;
            regState = STATE_UNREGISTERED;
        } else {
            finalOp = STATE_REGISTERED;
            regState = STATE_REGISTERED;
        }
    }

    private void saveToken() {
        String value = token == null ? "" : token;

        SharedPreferences pref = GlobalObj.g_appContext.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = pref.edit();

        edit.putString(TOKEN_KEY, value);
        edit.commit();
    }

    private void handleNetworkChange(Context context) {
        if (!isNetworkAvailable(context)) {
            Log.i(TAG,
                    "handleLogicWhenNetworkOk, network is not connected");
            return;
        }

        synchronized (opLock) {
            // Only queues when the reported state differs from the target; for example after a
            // registration failure (regState 4) with finalOp 0, a returning network queues a fresh
            // reg task.
            if (finalOp == STATE_REGISTERED && getRegState() != STATE_REGISTERED) {
                enqueueRegTask();
            } else if (finalOp == STATE_UNREGISTERED
                    && getRegState() != STATE_UNREGISTERED) {
                enqueueUnRegTask();
            }
        }
    }

    private boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }

        return false;
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        GlobalObj.g_appContext.registerReceiver(this, filter);
    }

    private void enqueueRegTask() {
        // Adding and scheduling share the taskQueue lock, so the size seen by scheduleTasks
        // includes this task; callers hold opLock first, giving the lock order opLock then
        // taskQueue.
        synchronized (taskQueue) {
            taskQueue.add(new RegPushTask());
            scheduleTasks();
        }
    }

    private void enqueueUnRegTask() {
        synchronized (taskQueue) {
            taskQueue.add(new UnRegPushTask());
            scheduleTasks();
        }
    }

    private void scheduleTasks() {
        // Posts a run only when this add made the queue non-empty; later adds before the worker
        // drains it are picked up by the same run. Example: two adds within 500 ms give sizes 1
        // and 2, so one message is posted.
        if (taskQueue.size() == 1) {
            // message 1: run the queued push tasks
            workerHandler.sendEmptyMessageDelayed(1,
                    TASK_DELAY_MS);
        }
    }

    private PushTask pollTask() {
        synchronized (taskQueue) {
            return taskQueue.pollFirst();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            runTasks();
            break;
        case 2:
            retryReg();
            break;
        default:
            break;
        }

        return true;
    }

    private void retryReg() {
        Log.i(TAG, "enter retryRegImpl");

        synchronized (opLock) {
            // A retry is dropped if unRegPush changed the target during the 5000 ms wait.
            if (finalOp != STATE_REGISTERED) {
                Log.i(TAG,
                        "retryRegImpl, m_nFinalOp is not FINAL_OP_REG_PUSH, no need to retry reg");
                return;
            }

            enqueueRegTask();
        }

        Log.i(TAG, "out retryRegImpl");
    }

    /**
     * Drains until the queue is empty; since each task blocks in waitReqDone, the next task starts
     * only after the previous callback has fired.
     */
    private void runTasks() {
        PushTask task = pollTask();

        while (task != null) {
            task.run();
            task = pollTask();
        }
    }

    private void setRegState(int state) {
        synchronized (regStateLock) {
            regState = state;
        }
    }

    private int getRegState() {
        synchronized (regStateLock) {
            return regState;
        }
    }

    private void waitReqDone() {
        try {
            synchronized (reqWaitLock) {
                // The loop guards against spurious wakeups, and clearing reqDone afterward makes
                // the next wait block until its own callback.
                while (!reqDone) {
                    reqWaitLock.wait();
                }
                reqDone = false;
            }
        } catch (Exception e) {
            Log.e(TAG, "waitReqDone, exception: " + e.toString());
        }
    }

    private void notifyReqDone() {
        synchronized (reqWaitLock) {
            reqDone = true;
            reqWaitLock.notify();
        }
    }

    private String getQua() {
        if (qua == null) {
            qua = QRomQuaFactory.buildQua(GlobalObj.g_appContext);
        }

        return qua;
    }

    private abstract class PushTask {
        public abstract void run();
    };

    private class CallBackOfUnRegPush implements TCMUnRegisterCallback {
        @Override
        public void onFailed(int code) {
            setRegState(STATE_UNREG_FAILED);

            // Codes 103 and 104 pass silently; any other code is logged as an error, and either
            // way the state is set and the waiting task released.
            switch (code) {
            case 103:
            case 104:
                break;
            default:
                Log.e(TAG, "unReg push onFailed, un cover err code: " + code);
                break;
            }

            notifyReqDone();

            Log.i(TAG, "CallBackOfUnRegPush, onFailed");
        }

        @Override
        public void onSuccess() {
            // Clearing and saving the token before notifyReqDone means the next queued task and
            // the next startup both see no token.
            setRegState(STATE_UNREGISTERED);
            token = null;
            saveToken();
            notifyReqDone();

            Log.i(TAG, "CallBackOfUnRegPush, onSuccess");
        }
    }

    private class CallBackOfRegPush implements TCMRegisterCallback {
        @Override
        public void onFailed(int code) {
            setRegState(STATE_REG_FAILED);

            switch (code) {
            case 103:
            case 104:
                break;
            default:
                Log.e(TAG, "reg push onFailed, un cover err code: " + code);
                break;
            }

            // A failure resets the retry count and schedules no retry; since finalOp stays
            // registered, the next attempt comes from a connectivity change.
            resetRegRetryTime();
            notifyReqDone();

            Log.i(TAG, "CallBackOfRegPush, onFailed");
        }

        @Override
        public void onSuccess(String tokenId) {
            // An empty token counts as failure; the retry path runs before the waiting task is
            // released.
            if (!isTokenValid(tokenId)) {
                setRegState(STATE_REG_FAILED);
                Log.e(TAG,
                        "reg push, onScuccess, but the tokenId is invalid, may retry");

                reRegIfNeed();
                notifyReqDone();
                return;
            }

            setRegState(STATE_REGISTERED);
            token = tokenId;
            resetRegRetryTime();
            saveToken();
            notifyReqDone();

            Log.i(TAG, "CallBackOfRegPush, onSuccess, tokenid is " + token);
        }

        protected boolean isTokenValid(String tokenId) {
            return !tokenId.isEmpty();
        }

        private void reRegIfNeed() {
            // Example: three invalid tokens in a row give counts 1 and 2, each scheduling a retry
            // 5000 ms later, and then 3, which resets the count and stops.
            retryTimes++;

            if (retryTimes >= MAX_RETRY_TIMES) {
                Log.i(TAG, "reRegIfNeed, retry time reach max limit");
                resetRegRetryTime();
                return;
            }

            // message 2: retry the registration
            workerHandler.sendEmptyMessageDelayed(
                    2, WAIT_TIMEOUT_MS);
        }

        private void resetRegRetryTime() {
            retryTimes = 0;
        }
    }

    private class RegPushTask extends PushTask {
        @Override
        public void run() {
            doRegPush();
        }

        private void doRegPush() {
            // Skips when already registered or registering, and also after an unregister failure,
            // so a reg task does nothing in state 5.
            if (!canRegPush()) {
                return;
            }

            setRegState(STATE_REGISTERING);

            Log.i(TAG, "regPushImpl, qua is " + getQua());

            // Registers with a new callback object, then blocks the worker until that callback
            // releases it.
            TCMManager.initInstance(GlobalObj.g_appContext, getQua())
                    .register(new CallBackOfRegPush());

            waitReqDone();
        }

        private boolean canRegPush() {
            return getRegState() != STATE_REGISTERED
                    && getRegState() != STATE_REGISTERING
                    && getRegState() != STATE_UNREG_FAILED;
        }
    }

    private class UnRegPushTask extends PushTask {
        @Override
        public void run() {
            doUnRegPush();
        }

        private void doUnRegPush() {
            // Skips when already unregistered or unregistering, and also after a registration
            // failure, so an unregister task does nothing in state 4.
            if (!canUnRegPush()) {
                return;
            }

            setRegState(STATE_UNREGISTERING);

            TCMManager.initInstance(GlobalObj.g_appContext, getQua())
                    .unRegister(token, new CallBackOfUnRegPush());

            waitReqDone();
        }

        private boolean canUnRegPush() {
            return getRegState() != STATE_UNREGISTERED
                    && getRegState() != STATE_UNREGISTERING
                    && getRegState() != STATE_REG_FAILED;
        }
    }
}
