/*
 * Process-wide download manager built on QRomDownloadManagerBase that holds back tasks the current
 * network cannot serve. A task enters mBlockedTaskList, together with its observer, when
 * addNewTask gets -1 from the base or when a state change shows it paused for the network; a
 * reminder dialog activity may then be started. Connectivity broadcasts post worker messages: on
 * Wi-Fi it resumes network-paused tasks, re-adds uncreated ones and clears the list, and on mobile
 * it cancels pending or running tasks. The dialog's resume and drop broadcasts either push the
 * blocked tasks through with network rule 0 or simply forget them. Blocked-task observers are told
 * when the Wi-Fi path clears the list.
 */
package com.tencent.tws.phoneside.store.download;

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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadManagerBase;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.download.util.BaseHelper;
import qrom.component.log.QRomLog;

public final class QRomDownloadManager extends QRomDownloadManagerBase {


    public static final String TAG = "QRomDownloadManager";
    public static final String QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME = "com.tencent.tws.qrom.download.reminder.action.resume";
    public static final String QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_DROP = "com.tencent.tws.qrom.download.reminder.action.drop";
    private static volatile QRomDownloadManager mDownloadManager;

    /**
     * The first call creates the instance with its context; later calls return that same instance
     * and ignore their argument.
     */
    public static synchronized QRomDownloadManager getInstance(Context context) {
        if (null == mDownloadManager) {
            synchronized (QRomDownloadManager.class) {
                if (null == mDownloadManager) {
                    mDownloadManager = new QRomDownloadManager(context);
                }

            }
        }

        return mDownloadManager;
    }

    public QRomDownloadManager(Context context) {
        super(context);
        registerSubclsInstance(this);

        // Must run before the receivers are registered, since their handlers lock and read
        // mBlockedTaskList.
        initData();
        initNetWorkReceiver();
        initReminderReceiver();
    }

    private void initData() {
        mBlockedTaskList = new ArrayMap<QRomDownloadData, QRomDownloadTaskObserver>();
    }

    private QromDownloadInternalNetReceiver mNetReceiver;

    private void initReminderReceiver() {
        mReminderReceiver = new QromDownloadReminderReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME);
        filter.addAction(QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_DROP);
        // Only senders holding the TWS_BROADCAST permission reach this receiver; the reminder
        // dialog sends exactly these two actions.
        mContext.registerReceiver(mReminderReceiver, filter, AppConstants.Permissions.TWS_BROADCAST, null);
    }

    private void initNetWorkReceiver() {
        mNetReceiver = new QromDownloadInternalNetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mNetReceiver, filter);
    }

    class QromDownloadInternalNetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Wi-Fi is tested first. Any other network type, or no active network, leaves
                // tasks untouched.
                if (BaseHelper.isWifiNetWork(mContext)) {
                    handleResumeTasksByWifiNet();
                } else if (BaseHelper.isMobieNetWork(mContext)) {
                    handleCancelTasksWhenMobieNet();
                }
            }
        }
    }

    class QromDownloadReminderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Two independent checks with a case-insensitive match; an intent carrying any other
            // action does nothing.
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

    /*
     * tasks that could not be added or were paused because of the network,
     * each kept with its observer
     */
    private ArrayMap<QRomDownloadData, QRomDownloadTaskObserver> mBlockedTaskList;

    /*
     * download reminder broadcast receiver
     */
    private QromDownloadReminderReceiver mReminderReceiver;

    /*
     * store tasks
     */
    public static final int TASK_TYPE_STORE_TASK = 101;

    /*
     * ota upgrade tasks
     */
    public static final int TASK_TYPE_OTA_UPGRADE = 102;

    /*
     * download manager upgrade tasks
     */
    public static final int TASK_TYPE_DM_UPGRADE = 103;

    /*
     * plug in from dm
     */
    public static final int TASK_TYPE_DM_PLUG_IN = 104;

    /*
     * just for dm running
     */
    public static final int TASK_TYPE_DM_RUNNING = 105;

    /*
     * task type for no download manager page ;
     */
    public static final int TASK_TYPE_NO_DOWNLOAD_MANAGER_PAGE = 999;

    @Override
    public int addNewTask(QRomDownloadData downloadData, QRomDownloadTaskObserver ob) {

        // A result of -1 from the base is treated as the task not being created. The data is kept
        // with its observer so it can be re-added later, and the dialog is requested.
        int rc = super.addNewTask(downloadData, ob);

        if (rc == -1) {
            blockTask(downloadData, ob, true);
        }

        return rc;
    }

    private void blockTask(QRomDownloadData downloadData, QRomDownloadTaskObserver ob, boolean needShowDialog) {

        //add to blocked task list contain observer
        addTaskToBlockedList(downloadData, ob);

        /*
         * show the reminder once the task does not create because of the env
         */
        if (needShowDialog) {
            showReminderDialog();
        }
    }

    /**
     * Returns early on an empty list, so observers are only called back when something was
     * actually cleared. Callers that already hold the list lock can re-enter it, since the lock is
     * reentrant.
     */
    private void clearBlockedTask(boolean needCallBackObserver) {
        synchronized (mBlockedTaskList) {
            if (mBlockedTaskList.isEmpty()) {
                return;
            }
            mBlockedTaskList.clear();
        }

        if (needCallBackObserver) {
            /*
             * call back observers that all blocked tasks are resumed
             */
            fireBlockedTaskObserver();
        }
    }

    private void showReminderDialog() {

        // The dialog is only started while at least one task is blocked.
        synchronized (mBlockedTaskList) {
            /*
             * return when have no bloecked task
             */
            if (mBlockedTaskList.isEmpty()) {
                return;
            }
        }

        DmActivityLifecycle.isDmInForeground();

        Intent startIntent = new Intent(mContext, DownloadNetWorkReminderDialog.class);
        // Needed because the activity is started from the manager's context rather than from an
        // activity.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(startIntent);

        QRomLog.i(TAG, " request show reminder dialog .");
    }

    /*
     * once the env can't support the download task , add to here
     */
    private void addTaskToBlockedList(QRomDownloadData downloadData, QRomDownloadTaskObserver observer) {
        if (downloadData != null) {
            /*
             * a task that was not created needs its observer
             */
            if ((downloadData.getId() == -1) && (observer == null)) {
                QRomLog.i(TAG, "try to add  -> downloadData :" + downloadData.getFileName() + "-> , but observer is null.");
                return;
            }

            synchronized (mBlockedTaskList) {
                // Duplicates are ignored, so the first observer stored for a given data object
                // wins.
                if (!mBlockedTaskList.containsKey(downloadData)) {
                    //add to blocked list
                    mBlockedTaskList.put(downloadData, observer);
                    QRomLog.i(TAG, "add -> downloadData :" + downloadData.getFileName() + "-> blocked list suc.");
                } else {
                    QRomLog.i(TAG, "add -> downloadData :" + downloadData.getFileName() + "-> blocked list failed , coz already exist.");
                }
            }
        }
    }

    @Override
    public void onTaskStateChanged(QRomDownloadData downloadData) {
        boolean needShowDialog = false;
        if (downloadData != null) {
            int netWorkRule = downloadData.getNetWorkRule();
            int statues = downloadData.getStatus();
            int resson = downloadData.getPauseReason();

            /*
             * get the task is pause by net work change
             */
            boolean isPausedByNetWorkRule = (netWorkRule != 0) && (statues == 5);
            boolean mustPauseByNetWork = isPausedByNetWorkRule && (resson == 1);
            if (mustPauseByNetWork) {
                if (netWorkRule == 2) {
                    needShowDialog = true;
                }
                blockTask(downloadData, null, needShowDialog);
            }

            // The base still receives every state change, whether or not the task was blocked.
            super.onTaskStateChanged(downloadData);
        }
    }

    /*
     * mobie net , cancel all tasks
     * but blockedTask will create once network rule is wifi
     */
    private void handleCancelTasksWhenMobieNet() {
        // The scan runs on the worker handler via handleMessage, not on the receiver's thread.
        sendMsgToWorker(MSG_PAUSE_RUNNING_TASK_WORKER, 0, null);
    }

    private static final int MSG_PAUSE_RUNNING_TASK_WORKER = 33;

    private void handleCancelTasksWhenMobieNetFromWorker() {
        QRomLog.i(TAG, "MOBIE-NET, Begin to cancel tasks .");
        /*
         * only cancel task , remember not auto download
         */
        List<QRomDownloadData> tasks = getNotCompletedTaskDataList();

        if (tasks != null && !tasks.isEmpty()) {

            /*
             * execute the cancel task
             */
            for (QRomDownloadData downloadData : tasks) {

                // Skips tasks that were never created, tasks with network rule 0, tasks in any
                // status other than 0, 1 or 2, and tasks with no registered observer. The blocked
                // list is not changed here.
                if (downloadData.getId() == -1) {
                    continue;
                }

                if (downloadData.getNetWorkRule() == 0) {
                    continue;
                }

                int status = downloadData.getStatus();
                /*
                 * only cancel the pending , queued and running task
                 */
                if (status != 2 && status != 1 && status != 0) {
                    continue;
                }

                if (!haveTaskObserver(downloadData.getId())) {
                    continue;
                }

                cancelTask(downloadData.getId(), 1);

                QRomLog.d(TAG, "mobie-net ,cancel task :" + downloadData.getFileName());
            }

        } else {
            QRomLog.i(TAG, "MOBIE-NET , But have no not complete task . ");
        }
    }

    private static final int MSG_RESUME_BLOCKED_TASK_WORKER = 32;

    private void handleResumeTasksByWifiNet() {
        sendMsgToWorker(MSG_RESUME_BLOCKED_TASK_WORKER, 0, null);
    }

    /*
     * wifi net on , resume all tasks
     */
    private void handleResumeTasksByWifiNetFromWorker() {
        QRomLog.i(TAG, "WIFI-NET , Begin to resume tasks .");

		/*
         * resume all not complete tasks
		 */
        resumeAllNotCompleteTaskByWifi();

		/*
         * re-create all task not create
		 */
        reCreateAllUnCreatedTaskByWifi();
    }

    private void resumeAllNotCompleteTaskByWifi() {

        List<QRomDownloadData> tasks = getNotCompletedTaskDataList();

        if (tasks != null && !tasks.isEmpty()) {

            for (QRomDownloadData taskData : tasks) {

                // Uncreated tasks, and tasks that nobody observes, are left for other paths.
                if ((taskData.getId() == -1) || !haveTaskObserver(taskData.getId())) {
                    continue;
                }

                // Uses the same status 5 / pause reason 1 condition that onTaskStateChanged used
                // to block tasks, so those tasks are resumed by id.
                if ((taskData.getStatus() == 5) && (taskData.getPauseReason() == 1)) {
                    resumeTask(taskData.getId());

                    QRomLog.d(TAG, "WIFI-NET , resume NOT-COMPLETE task :" + taskData.getFileName());
                }
            }

        } else {
            QRomLog.i(TAG, "WIFI-NET , but have no NOT-COMPLETE task . ");
        }
    }

    private void reCreateAllUnCreatedTaskByWifi() {

        synchronized (mBlockedTaskList) {
            if (mBlockedTaskList.isEmpty()) {
                QRomLog.i(TAG, "WIFI-NET, But have no blocked task .");
            } else {
                Set<QRomDownloadData> taskDatas = mBlockedTaskList.keySet();
                Iterator<QRomDownloadData> ite = taskDatas.iterator();
                while (ite.hasNext()) {
                    QRomDownloadData downloadData = ite.next();

                    // Only uncreated entries are re-added here. Created entries were already
                    // handled by resumeAllNotCompleteTaskByWifi and are simply dropped when the
                    // list is cleared.
                    if (downloadData.getId() != -1) {
                        continue;
                    }

                    QRomDownloadTaskObserver ob = mBlockedTaskList.get(downloadData);

                    if (ob != null) {
                        addNewTask(downloadData, ob);
                        QRomLog.d(TAG, "WIFI-NET , reCreate unCreate task :" + downloadData.getFileName());
                    }
                }

                //clear
                clearBlockedTask(true);
            }
        }
    }

    /*
     * call the fired back , for the blocked task all resumed
     */
    private List<QRomDownloadBlockedTaskObserver> mBlockedTaskObserverList;

    public void addBlockedTaskObserver(QRomDownloadBlockedTaskObserver ob) {
        if (ob != null) {
            // The list is created lazily, outside the lock. Removal creates it too, so later
            // synchronized blocks always have an object to lock.
            if (mBlockedTaskObserverList == null) {
                mBlockedTaskObserverList = new ArrayList<QRomDownloadBlockedTaskObserver>();
            }

            synchronized (mBlockedTaskObserverList) {
                if (!mBlockedTaskObserverList.contains(ob)) {
                    mBlockedTaskObserverList.add(ob);

                    QRomLog.i(TAG, "add one blocked task observer : " + ob.getClass());
                    QRomLog.i(TAG, "have observer count : " + mBlockedTaskObserverList.size());
                }
            }

        }
    }

    public void removeBlockedTaskObserver(QRomDownloadBlockedTaskObserver ob) {
        if (ob != null) {
            if (mBlockedTaskObserverList == null) {
                mBlockedTaskObserverList = new ArrayList<QRomDownloadBlockedTaskObserver>(1);
            }

            synchronized (mBlockedTaskObserverList) {
                if (mBlockedTaskObserverList.remove(ob)) {
                    QRomLog.i(TAG, "remove one blocked task observer : " + ob.getClass());
                    QRomLog.i(TAG, "remind observer count : " + mBlockedTaskObserverList.size());
                }
            }
        }
    }

    private void fireBlockedTaskObserver() {
        if (mBlockedTaskObserverList != null) {

            // Observers are called while holding the list lock, in registration order.
            synchronized (mBlockedTaskObserverList) {
                if (!mBlockedTaskObserverList.isEmpty()) {
                    for (QRomDownloadBlockedTaskObserver observer : mBlockedTaskObserverList) {
                        observer.onAllBlockedTaskResumed();
                    }
                }
            }

        }
    }

    public static interface QRomDownloadBlockedTaskObserver {

        public void onAllBlockedTaskResumed();
    }

    /**
     * Runs on the resume broadcast. Each entry gets network rule 0, so the network no longer holds
     * it back; uncreated entries are then re-added with their observer and created ones resumed.
     * Entries with id -1 and no observer are skipped.
     */
    private void handleResumeTasksByReminder() {

        synchronized (mBlockedTaskList) {
            if (mBlockedTaskList.isEmpty()) {
                QRomLog.i(TAG, "REMINDER-RESUME, But have no blocked task .");
                return;
            }

            Set<QRomDownloadData> datas = mBlockedTaskList.keySet();
            Iterator<QRomDownloadData> ite = datas.iterator();
            while (ite.hasNext()) {
                QRomDownloadData blockTaskData = ite.next();
                QRomDownloadTaskObserver observer = mBlockedTaskList.get(blockTaskData);

		        /*
                 * check the task is whether need to be reCreate or not
		         */
                if ((blockTaskData.getId() != -1) || (observer != null)) {
                    QRomLog.i(TAG, "REMINDER-RESUME, resume task : " + blockTaskData.getFileName());
                    blockTaskData.setNetWorkRule(0);
                    if (blockTaskData.getId() == -1) {
                        addNewTask(blockTaskData, observer);
                    } else if (blockTaskData.getId() != -1) {
                        resumeTask(blockTaskData);
                    }
                }

            }

            //clear
            clearBlockedTask(false);
        }
    }

    /**
     * Only forgets the blocked entries. Tasks the base has already paused stay paused until a
     * later Wi-Fi change resumes them.
     */
    private void handleDropTasksByReminder() {
        synchronized (mBlockedTaskList) {
            if (mBlockedTaskList.isEmpty()) {
                QRomLog.i(TAG, "REMINDER-DROP, But have no blocked task .");
            } else {
                QRomLog.i(TAG, "REMINDER-DROP, clear all blocked task .");
                clearBlockedTask(false);
            }
        }
    }

    @Override
    public void fireObserverEvent(int downloadId, QRomDownloadData data) {
        super.fireObserverEvent(downloadId, data);
    }

    /**
     * Notification and error-statistics hooks from the base are left empty, so this manager posts
     * no download notifications of its own.
     */
    @Override
    public void notifyUpdateNotification(QRomDownloadData downloadData) {
    }

    @Override
    public void notifyRemoveAllDownloadNotification() {
    }

    @Override
    public void notifyDownloadErrStatistic(int value) {

    }

    @Override
    public File getDownloadDir() {
        // Downloads go to the twsDeviceManager/Download folder resolved by OptUtil, which is
        // created if missing.
        return OptUtil.getDownloadDir();
    }

    @Override
    public void logd(String tag, String msg) {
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
    public void notifyGlobalToast(int id, int resId) {

        super.notifyGlobalToast(id, resId);

    }

    @Override
    public boolean handleMessage(Message msg) {

        // Both custom messages decrement the base's mWorkerMsgCount. When it reaches zero, message
        // 11 is posted to the worker handler 30000 ms later, and then the task work runs. Any
        // other message is passed to the base, whose return value is used.
        boolean rc = true;

        switch (msg.what) {
            case MSG_RESUME_BLOCKED_TASK_WORKER:
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(11, 30000L);
                }
                handleResumeTasksByWifiNetFromWorker();
                break;
            case MSG_PAUSE_RUNNING_TASK_WORKER:
                mWorkerMsgCount--;
                if (mWorkerMsgCount == 0) {
                    mWorkerHandler.sendEmptyMessageDelayed(11, 30000L);
                }
                handleCancelTasksWhenMobieNetFromWorker();
                break;
            default:
                rc = super.handleMessage(msg);
                break;
        }

        return rc;
    }
}
