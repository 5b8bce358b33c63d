/*
 * Wraps the base download manager so that tasks held back by the network are kept in a blocked map
 * of download data to observer. If the base refuses a new task (returns -1), or a task reports a
 * pause for the mobile network, the task is blocked and a reminder dialog may be started. A
 * connectivity receiver posts worker messages. On Wi-Fi, paused tasks are resumed, blocked new
 * tasks are re-created, the map is cleared and blocked-task observers are told. On mobile, running
 * network-ruled tasks are cancelled. The dialog's resume or drop broadcasts either restart every
 * blocked task with network rule 0 or discard the map.
 */
package com.tencent.tws.phoneside.download.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.controller.DmActivityLifecycle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadManagerBase;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.download.util.BaseHelper;
import qrom.component.log.QRomLog;

public final class QRomDownloadManager extends QRomDownloadManagerBase {
    /**
     * Worker message codes handled in handleMessage below; every other code falls through to the
     * base class.
     */
    private static final int MSG_RESUME_BLOCKED_TASK_WORKER = 32;
    private static final int MSG_PAUSE_RUNNING_TASK_WORKER = 33;

    public static final int TASK_TYPE_NO_DOWNLOAD_MANAGER_PAGE = 999;

    public static final int TASK_TYPE_DM_PLUG_IN = 104;

    public static final int TASK_TYPE_OTA_UPGRADE = 102;

    public static final int TASK_TYPE_DM_RUNNING = 105;

    public static final int TASK_TYPE_GPS = 107;

    public static final int TASK_TYPE_JS = 106;

    public static final int TASK_TYPE_STORE_TASK = 101;
    public static final int TASK_TYPE_DM_UPGRADE = 103; // DM升级

    public static final String TAG = "QRomDownloadManager";

    // 该receiver用来接收 “DownloadNetWorkReminderDialog”发送的续传或丢弃的消息。
    private QromDownloadReminderReceiver mReminderReceiver;
    /**
     * Registered in the constructor for system connectivity broadcasts; it only forwards to the
     * worker-posting handlers.
     */
    private QromDownloadInternalNetReceiver mNetReceiver;

    public static final String QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME = "com.tencent.tws.qrom.download.reminder.action.resume";
    public static final String QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_DROP = "com.tencent.tws.qrom.download.reminder.action.drop";

    // 这里保存的是：在wifi情况下新创建的，但由于 任务存在 可能是根据不同网络设置，被progress置为等待中/暂停 目前处于非RUNNING状态的任务。
    // 当用户在progress中点击了一个下载按钮后，progress会弹出dialog， 根据用户选择，继续或取消下载，若继续则在此处查询对应存在的NotCreate任务，若选择取消下载，
    // 查询对应NotCreateTaskList,取消掉一些条目。
    private ArrayMap<QRomDownloadData, QRomDownloadTaskObserver> mBlockedTaskList;

    /**
     * Created on first add or remove, and used as its own lock while observers are added, removed
     * or fired.
     */
    private List<QRomDownloadBlockedTaskObserver> mBlockedTaskObserverList;
    /**
     * 添加被阻塞任务全部恢复时的监听者
     * 
     * @param observer
     */
    public void addBlockedTaskObserver(QRomDownloadBlockedTaskObserver observer) {
        // Null observers are ignored, and the contains check keeps each observer in the list at
        // most once.
        if(observer != null) {
            if(mBlockedTaskObserverList == null) {
                mBlockedTaskObserverList = new ArrayList<QRomDownloadBlockedTaskObserver>();
            }
            synchronized (mBlockedTaskObserverList) {
                if(!mBlockedTaskObserverList.contains(observer)) {
                    mBlockedTaskObserverList.add(observer);
                    QRomLog.i(TAG, "add one blocked task observer : " + observer.getClass());
                    QRomLog.i(TAG, "have observer count : " + mBlockedTaskObserverList.size());
                }
            }
        }
    }

    public void removeBlockedTaskObserver(QRomDownloadBlockedTaskObserver observer) {
        if(observer != null) {
            // Created here too, so the synchronized block below always has a lock object even if
            // nothing was ever added.
            if(mBlockedTaskObserverList == null) {
                mBlockedTaskObserverList = new ArrayList<QRomDownloadBlockedTaskObserver>(1);
            }
            synchronized (mBlockedTaskObserverList) {
                if(mBlockedTaskObserverList.remove(observer)) {
                    QRomLog.i(TAG, "remove one blocked task observer : " + observer.getClass());
                    QRomLog.i(TAG, "remind observer count : " + mBlockedTaskObserverList.size());
                }
            }
        }
    }

    /**
     * Fired only through clearBlockedTask(true), which happens after Wi-Fi re-creation empties a
     * non-empty blocked map.
     */
    public static interface QRomDownloadBlockedTaskObserver {
        void onAllBlockedTaskResumed();
    }

    private volatile static QRomDownloadManager mDownloadManager = null;
    /**
     * Lazy singleton guarded by the class lock; the context from the first call is the one kept,
     * and later contexts are ignored.
     */
    public synchronized static QRomDownloadManager getInstance(Context mContext) {
        if (mDownloadManager == null) {
            mDownloadManager = new QRomDownloadManager(mContext);
        }
        return mDownloadManager;
    }
    public QRomDownloadManager(Context context) {
        super(context);
        // The map is created before either receiver is registered, since both receivers' callbacks
        // read mBlockedTaskList.
        registerSubclsInstance(this);

        initData();
        initNetWorkReceiver();
        initReminderReceiver();
    }

    private void initData() {
        mBlockedTaskList = new ArrayMap<QRomDownloadData, QRomDownloadTaskObserver>();
    }

    private void initReminderReceiver() {
        mReminderReceiver = new QromDownloadReminderReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME);
        intentFilter.addAction(QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_DROP);
        // The broadcast permission means only senders holding TWS_BROADCAST can deliver the resume
        // or drop actions to this receiver.
        mContext.registerReceiver(mReminderReceiver, intentFilter, AppConstants.Permissions.TWS_BROADCAST, null);
    }

    private void initNetWorkReceiver() {
        mNetReceiver = new QromDownloadInternalNetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetReceiver, intentFilter);
    }

    @Override
    public int addNewTask(QRomDownloadData data, QRomDownloadTaskObserver taskObserver) {
        int taskId = super.addNewTask(data, taskObserver);
        // A -1 from the base keeps the data and observer in the blocked map and asks for the
        // reminder dialog, while the caller still gets -1.
        if(taskId == -1) {
            blockTask(data, taskObserver, true);
            taskId = -1;
        }
        return taskId;
    }

    private void blockTask(QRomDownloadData data, QRomDownloadTaskObserver taskObserver, boolean shouldPopReminderDialog) {
        addTaskToBlockedList(data, taskObserver);
        if(shouldPopReminderDialog) {
            showReminderDialog();
        }
    }

    /**
     * An empty map returns early, so observers are notified only when something was actually
     * cleared.
     */
    private void clearBlockedTask(boolean notifyObserverCallback) {
        synchronized (mBlockedTaskList) {
            if(mBlockedTaskList.isEmpty()) {
                return;
            }
            mBlockedTaskList.clear();
        }
        if(notifyObserverCallback) {
            fireBlockedTaskObserver();
        }
    }

    private void showReminderDialog() {
        synchronized (mBlockedTaskList) {
            // Without blocked entries there is nothing for the dialog to resume or drop, for
            // example when addTaskToBlockedList rejected an observer-less new task.
            if(mBlockedTaskList.isEmpty()) {
                return;
            }
        }
        DmActivityLifecycle.isDmInForeground();
        Intent intent = new Intent(mContext, DownloadNetWorkReminderDialog.class);
        // Needed because mContext is not necessarily an Activity, and starting an activity from
        // such a context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        QRomLog.i(TAG, " request show reminder dialog .");
    }

    private void addTaskToBlockedList(QRomDownloadData data, QRomDownloadTaskObserver taskObserver) {
        if(data == null) {
            return;
        }
        // An id of -1 means the base never created the task, and without an observer it could not
        // be re-created later. Entries with a real id may have a null observer, as
        // onTaskStateChanged adds them.
        if(data.getId() == -1 && taskObserver == null) {
            QRomLog.i(TAG, "try to add  -> downloadData :" + data.getFileName() + "-> , but observer is null.");
            // 没有监听者的新任务，不应该加到blockedList中
            return;
        }
        synchronized (mBlockedTaskList) {
            // Keyed by the data object, so a duplicate keeps the first observer stored.
            if(!mBlockedTaskList.containsKey(data)) {
                mBlockedTaskList.put(data, taskObserver);
                QRomLog.i(TAG, "add -> downloadData :" + data.getFileName() + "-> blocked list suc.");
            } else {
                QRomLog.i(TAG, "add -> downloadData :" + data.getFileName() + "-> blocked list failed , coz already exist.");
            }
        }
    }

    @Override
    public void onTaskStateChanged(QRomDownloadData downloadData) {
        if(downloadData != null) {
            int networkRule = downloadData.getNetWorkRule();
            int state = downloadData.getStatus();
            int pauseFlag = downloadData.getPauseReason();
            boolean isMobieNetRuleTask = (networkRule != 0);
            boolean isPausedTask = (state == 5);
            boolean pauseDueToMobieNet = (pauseFlag == 1);
            // Blocks only when the rule is non-zero, the status is 5 and the pause reason is 1.
            // The dialog is requested only for rule 2: rule 1 with status 5 and reason 1 is
            // blocked silently and waits for Wi-Fi. Every non-null event still reaches super.
            if(isMobieNetRuleTask && isPausedTask && pauseDueToMobieNet) {
                blockTask(downloadData, null, (networkRule == 2));
            }
            super.onTaskStateChanged(downloadData);
        }
    }

    private void handleCancelTasksWhenMobieNet() {
        // Work is queued to the base worker handler and runs in
        // handleCancelTasksWhenMobieNetFromWorker via handleMessage.
        sendMsgToWorker(MSG_PAUSE_RUNNING_TASK_WORKER, 0, null);
    }

    private void handleCancelTasksWhenMobieNetFromWorker() {
        QRomLog.i(TAG, "MOBIE-NET, Begin to cancel tasks .");
        List<QRomDownloadData> notCompleteTaskDataList = getNotCompletedTaskDataList();
        if(notCompleteTaskDataList == null || notCompleteTaskDataList.isEmpty()) {
            QRomLog.i(TAG, "MOBIE-NET , But have no not complete task . ");
            return;
        }
        for(QRomDownloadData downloadData : notCompleteTaskDataList) {
            if(downloadData.getId() == -1) {
                // 是根据不同网络全局设置创建的新任务
                continue;
            }
            // Rule 0 is also what reminder-resume sets, so tasks the user chose to continue are
            // never cancelled here.
            if(downloadData.getNetWorkRule() == 0) {
                // 是手动下载的任务。
                continue;
            }
            int state = downloadData.getStatus();
            if(state == 2 || state == 1 || state == 0) {
                if(haveTaskObserver(downloadData.getId())) {
                    // 暂停MOBIE网络
                    cancelTask(downloadData.getId(), 1);
                    QRomLog.d(TAG, "mobie-net ,cancel task :" + downloadData.getFileName());
                }
            }
        }
    }

    private void handleResumeTasksByWifiNet() {
        sendMsgToWorker(MSG_RESUME_BLOCKED_TASK_WORKER, 0, null);
    }

    private void handleResumeTasksByWifiNetFromWorker() {
        QRomLog.i(TAG, "WIFI-NET , Begin to resume tasks .");
        // Existing tasks are resumed first, and then id -1 blocked entries are re-created and the
        // map is cleared.
        resumeAllNotCompleteTaskByWifi();
        reCreateAllUnCreatedTaskByWifi();
    }

    private void resumeAllNotCompleteTaskByWifi() {
        List<QRomDownloadData> notCompleteTaskDataList = getNotCompletedTaskDataList();
        if(notCompleteTaskDataList == null || notCompleteTaskDataList.isEmpty()) {
            QRomLog.i(TAG, "WIFI-NET , but have no NOT-COMPLETE task . ");
            return;
        }
        for(QRomDownloadData downloadData : notCompleteTaskDataList) {
            if(downloadData.getId() == -1) {
                // 是根据不同网络全局设置创建的新任务
                continue;
            }
            if(haveTaskObserver(downloadData.getId())) {
                // The network rule is not checked here, so any observed task paused with status 5
                // and reason 1 is resumed.
                if(downloadData.getStatus() == 5 && downloadData.getPauseReason() == 1) {
                    // wifi网络
                    resumeTask(downloadData.getId());
                    QRomLog.d(TAG, "WIFI-NET , resume NOT-COMPLETE task :" + downloadData.getFileName());
                }
            }
        }
    }

    private void reCreateAllUnCreatedTaskByWifi() {
        synchronized (mBlockedTaskList) {
            if(mBlockedTaskList.isEmpty()) {
                QRomLog.i(TAG, "WIFI-NET, But have no blocked task .");
                return;
            }
            for(QRomDownloadData downloadData : mBlockedTaskList.keySet()) {
                // Entries with real ids are handled by resumeAllNotCompleteTaskByWifi, so they are
                // only dropped by the clear below.
                if(downloadData.getId() != -1) {
                    continue;
                }
                if(mBlockedTaskList.get(downloadData) != null) {
                    addNewTask(downloadData, mBlockedTaskList.get(downloadData));
                    QRomLog.d(TAG, "WIFI-NET , reCreate unCreate task :" + downloadData.getFileName());
                }
            }
            // Clears with notification, which is the only path that calls onAllBlockedTaskResumed.
            clearBlockedTask(true);
        }
    }

    private void fireBlockedTaskObserver() {
        if(mBlockedTaskObserverList == null) {
            return;
        }
        synchronized (mBlockedTaskObserverList) {
            if(mBlockedTaskObserverList.isEmpty()) {
                return;
            }
            for(QRomDownloadBlockedTaskObserver anObserver : mBlockedTaskObserverList) {
                anObserver.onAllBlockedTaskResumed();
            }
        }
    }

    private void handleResumeTasksByReminder() {
        synchronized (mBlockedTaskList) {
            if(mBlockedTaskList.isEmpty()) {
                QRomLog.i(TAG, "REMINDER-RESUME, But have no blocked task .");
                return;
            }
            for(QRomDownloadData downloadData : mBlockedTaskList.keySet()) {
                if(downloadData.getId() == -1 && mBlockedTaskList.get(downloadData) == null) {
                    continue;
                }
                QRomLog.i(TAG, "REMINDER-RESUME, resume task : " + downloadData.getFileName());
                // Setting rule 0 stops the task from matching onTaskStateChanged's blocking test
                // and the mobile-network cancel loop again.
                downloadData.setNetWorkRule(0); // 没有续传规则
                if(downloadData.getId() == -1) {
                    addNewTask(downloadData, mBlockedTaskList.get(downloadData));
                    continue;
                }
                if(downloadData.getId() != -1) {
                    resumeTask(downloadData);
                }
            }
            // Clears without notifying blocked-task observers, unlike the Wi-Fi path.
            clearBlockedTask(false);
        }
    }

    private void handleDropTasksByReminder() {
        synchronized (mBlockedTaskList) {
            if(mBlockedTaskList.isEmpty()) {
                QRomLog.i(TAG, "REMINDER-DROP, But have no blocked task .");
            } else {
                QRomLog.i(TAG, "REMINDER-DROP, clear all blocked task .");
                // Only the map is emptied; tasks already created in the base manager are not
                // touched.
                clearBlockedTask(false);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PAUSE_RUNNING_TASK_WORKER:
                // mWorkerMsgCount is a base-class counter. When it reaches 0, base message 11 is
                // posted with a 30-second delay before the work runs.
                mWorkerMsgCount--;
                if(mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(11, 30 * 1000);
                }
                handleCancelTasksWhenMobieNetFromWorker();
                return true;
            case MSG_RESUME_BLOCKED_TASK_WORKER:
                mWorkerMsgCount--;
                if(mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(11, 30 * 1000);
                }
                handleResumeTasksByWifiNetFromWorker();
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void fireObserverEvent(int observerTaskId, QRomDownloadData downloadData) {
        super.fireObserverEvent(observerTaskId, downloadData);
    }

    class QromDownloadInternalNetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Wi-Fi is checked first; when neither Wi-Fi nor mobile is reported, nothing
                // happens.
                if (BaseHelper.isWifiNetWork(mContext)) {
                    // wifi
                    handleResumeTasksByWifiNet();
                } else if (BaseHelper.isMobieNetWork(mContext)) {
                    // mobie
                    handleCancelTasksWhenMobieNet();
                }
            }
        }

    }

    class QromDownloadReminderReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Two separate case-insensitive checks, so an intent runs at most the handler whose
            // action it matches.
            if (intent.getAction().equalsIgnoreCase(QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME)) {
                QRomLog.i(TAG, "receive reminder resume broadcast . ");
                handleResumeTasksByReminder();
            }
            if (intent.getAction().equalsIgnoreCase(QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_DROP)) {
                QRomLog.i(TAG, "receive reminder drop broadcast . ");
                handleDropTasksByReminder();
            }
        }
    }


    @Override
    public void notifyUpdateNotification(QRomDownloadData downloadData) {
        // 暂无需求
    }

    @Override
    public void notifyRemoveAllDownloadNotification() {
        // 暂无需求
    }

    @Override
    public void notifyDownloadErrStatistic(int errorcode) {
        // 暂无需求
    }

    @Override
    public File getDownloadDir() {
        // The download location comes from OptUtil rather than from the base class.
        return OptUtil.getDownloadDir();
    }

    @Override
    public void logd(String tag, String msg) {
        // Base-class logging is routed straight to android.util.Log, while this class's own
        // messages use QRomLog.
        Log.d(tag, msg);
    }

    @Override
    public void logi(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void logw(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void loge(String tag, String msg) {
        Log.e(tag, msg);
    }

    @Override
    public void notifyGlobalToast(final int toastResId, final int duration) {
        super.notifyGlobalToast(toastResId, duration);
    }
}
