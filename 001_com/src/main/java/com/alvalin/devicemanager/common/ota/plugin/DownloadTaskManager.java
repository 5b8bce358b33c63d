/*
 * Queues app-file downloads and runs them one at a time, with all queue work done in
 * handleWorkMessage on a WorkHandler. Callers post requests through addDownloadTask. The handler
 * turns each request into a TaskInfo, appends it to taskList unless that package is already
 * listed, and starts the list head when nothing is running. Each DownloadTask reports changes
 * through taskListener, which posts them back to the same handler, so taskList and
 * curDownloadStatus are changed only from handleWorkMessage's call paths. Ending states remove the
 * task and start the next one, and each handled change goes to registered observers and to the
 * remote DownloadCallback.
 */
package com.alvalin.devicemanager.common.ota.plugin;

import TRom.AppFileInfo;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.util.Pair;

import com.alvalin.devicemanager.common.ota.aidl.DownloadCallback;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingDeque;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;

public class DownloadTaskManager implements WorkHandler.Callback {
    private static final String TAG = "sam_Print:DownloadTaskManager";
    public static final int STATUS_NO_RUNNING_TASK = 0;
    public static final int STATUS_RUNNING_TASK = 1;
    public static final int STATUS_IDLE = 2;
    private Context context;
    private DownloadCallback downloadCallback = null;
    /**
     * Observers are kept in registration order without duplicates. The concurrent deque lets
     * addTaskObserver2 add entries from another thread while dispatchTaskObserver iterates.
     */
    private Queue<TaskListener> taskObservers = new LinkedBlockingDeque<>();
    /**
     * Index 0 is the task that runs. Entries leave only when handleTaskStateChanged sees an ending
     * status for them.
     */
    private ArrayList<TaskInfo> taskList = new ArrayList(8);
    /**
     * Holds one of the STATUS_ values. startOneTask sets it to running or idle, and
     * handleTaskStateChanged resets it to no-running when a task ends.
     */
    private int curDownloadStatus = 0;
    private WorkHandler<WorkHandler.Callback> workHandler;

    /**
     * Shared by every DownloadTask. It only moves each update onto the work handler, so state
     * changes are processed in order with add requests.
     */
    private TaskListener taskListener = new TaskListener() {
        @Override
        public void onTaskUpdated(TaskInfo downloadTaskData) {
            QRomLog.i(TAG + "::DownloadTaskListener", "onTaskStateChanged:" + downloadTaskData);
            workHandler.obtainMessage(MSG_TASK_STATE_CHANGED, downloadTaskData).sendToTarget();
        }
    };

    private final static int MSG_ADD_TASK = 1;
    private final static int MSG_TASK_STATE_CHANGED = 2;
    private final static int MSG_UI_ERROR = 3;
    /**
     * Handled exactly like MSG_TASK_STATE_CHANGED. startOneTask uses it to report a refused task
     * through a later message instead of a direct call.
     */
    private final static int MSG_STOP_TASK = 4;

    /**
     * The holder class creates the singleton on the first getInstance call, and class
     * initialization guarantees it is created only once.
     */
    private static class InstanceHolder {
        private static DownloadTaskManager instance = new DownloadTaskManager();
    }

    private DownloadTaskManager() {
    }

    public void setDownloadTaskCallback(DownloadCallback downloadTaskCallback){
        QRomLog.i(TAG, "setDownloadTaskCallback:" + downloadTaskCallback);
        downloadCallback = downloadTaskCallback;
    }


    public static DownloadTaskManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Must run before the first task starts, because startOneTask and dispatchTaskObserver use
     * context for the toast, the DownloadTask and the provider lookup.
     */
    public void init(Context context) {
        this.context = context;
        ensureWorkHandler();
    }

    private void ensureWorkHandler() {
        if (workHandler == null) {
            workHandler = WorkHandler.build(TAG, this);
        }
    }

    /**
     * Returns at once. Validation and queuing happen later in addOneDownloadTask on the handler.
     */
    public void addDownloadTask(AppFileInfo info) {
        ensureWorkHandler();
        workHandler.obtainMessage(MSG_ADD_TASK, info).sendToTarget();
    }

    /**
     * Throws on null. Duplicates are detected with contains, so an observer already added is
     * ignored.
     */
    public void addTaskObserver2(TaskListener taskListener) {
        if (taskListener == null) {
            throw new NullPointerException("addTaskObserver() listener is NULL");
        }
        if (!this.taskObservers.contains(taskListener)) {
            this.taskObservers.add(taskListener);
        }
    }


    /**
     * A RemoteException is only printed, so a failing remote side does not stop queue processing.
     */
    private void notifyUiError(TaskInfo taskInfo) {
        String packageName = taskInfo.getPackageName();
        int errorType = taskInfo.getErrorCode();
        QRomLog.w(TAG, "UIHandler handleMessage() errorType = " + errorType + ", fileName = " + taskInfo.getFileName() + ", pkgName = " + packageName);
        if (downloadCallback != null) {
            try {
                downloadCallback.onError(packageName, errorType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void handleWorkMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case MSG_ADD_TASK:
                addOneDownloadTask((AppFileInfo) msg.obj);
                return;
            case MSG_STOP_TASK:
            case MSG_TASK_STATE_CHANGED:
                handleTaskStateChanged((TaskInfo) msg.obj);
                return;
            case MSG_UI_ERROR:
                notifyUiError((TaskInfo) msg.obj);
                return;
            default:
        }
    }

    private void addOneDownloadTask(AppFileInfo info) {
        TaskInfo taskInfo;
        QRomLog.i(TAG, "call addOneDownloadTask:" + info);
        if (info == null) {
            QRomLog.e(TAG, "addOneDownloadTask info is NULL");
            return;
        }
        // Tasks are keyed by package name. If the package is already listed, no entry is added
        // even when the URL differs; only the mismatch is logged.
        if (!TextUtils.isEmpty(info.getSPackageName()) && !TextUtils.isEmpty(info.getSDownloadUrl())) {
            Iterator iterator = this.taskList.iterator();
            do {
                if (!iterator.hasNext()) {
                    this.taskList.add(createTaskData(info));
                    startOneTask();
                    return;
                }
                taskInfo = (TaskInfo) iterator.next();
            } while (!info.getSPackageName().equals(taskInfo.getPackageName()));
            if (!info.getSDownloadUrl().equals(taskInfo.getDownloadUrl())) {
                QRomLog.e(TAG, "info \u548c mTaskList\u91cc\u9762\u76f8\u540cpackageName\u5bf9\u8c61\u4e0b\u8f7d\u5730\u5740\uff1a" + taskInfo.getDownloadUrl() + "\u4e0d\u4e00\u81f4\u300b\u3002\u3002");
            }
            // Runs in both branches. It does nothing while a task is running, so a repeated
            // request cannot start a second download.
            startOneTask();
            return;
        }
        QRomLog.e(TAG, "addOneDownloadTask [info.getSPackageName() || info.getSDownloadUrl()] is empty");
    }

    /**
     * Starts the head of the list only when no task is running (status 0 or 2). The head stays in the
     * list until it reaches an ending state.
     */
    private void startOneTask() {
        QRomLog.i(TAG, "call startOneTask");
        if (curDownloadStatus == STATUS_RUNNING_TASK) {
            QRomLog.i(TAG, "STATUS_NO_RUNNING_TASK != mCurDownloadStatus");
        } else if (this.taskList.size() == 0) {
            // An empty list marks the manager idle rather than no-running.
            curDownloadStatus = 2;
            QRomLog.i(TAG, "mTaskList.size() == 0");
            if (downloadCallback != null) {
            }
        } else {
            TaskInfo taskInfo = this.taskList.get(0);
            // Free space is available blocks times block size. For example, 1000 blocks of 4096
            // bytes gives 4,096,000 bytes, so a task with total size 5,000,000 is refused.
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long availableSize = fs.getAvailableBlocksLong() * fs.getBlockSizeLong();
            if (taskInfo.getTotalSize() > availableSize) {
                Toast.makeText(context, context.getString(R.string.store_error_not_enough_space_flash), 0).show();
                taskInfo.setFinished(true);
                taskInfo.setErrorCode(1);
                taskInfo.setStatus(QRomDownloadData.TASK_STATUS_FAILED);
                // The refused head is not removed here. Any removal happens when this message
                // reaches handleTaskStateChanged.
                workHandler.obtainMessage(MSG_STOP_TASK, taskInfo).sendToTarget();
                return;
            }
            // The flag is set before the task starts, so later add requests queue behind this
            // task.
            curDownloadStatus = 1;
            DownloadTask downloadTask = new DownloadTask(context, taskInfo);
            downloadTask.setListener(taskListener);
            downloadTask.startTask();
        }
    }

    private void handleTaskStateChanged(TaskInfo downloadTaskData) {
        QRomLog.i(TAG, "handleTaskStateChanged:" + downloadTaskData);
        if (downloadTaskData == null) {
            QRomLog.e(TAG, "onTaskStateChanged() downloadTaskData is NULL");
            return;
        }
        // This runs for every finished task, whatever its status, before the status switch.
        if (downloadTaskData.isFinished()) {
            notifyUiError(downloadTaskData);
        }
        int status = downloadTaskData.getStatus();
        switch (status) {
            // Statuses 0 to 2 leave the task listed and only notify observers.
            case 0:
            case 1:
            case 2:
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                // the task has ended: free the slot and start the next queued task, once per task
                if (!this.taskList.remove(downloadTaskData)) {
                    return;
                }
                curDownloadStatus = STATUS_NO_RUNNING_TASK;
                startOneTask();
                break;
            // Unknown statuses return early, so observers and the callback never see them.
            default:
                QRomLog.e(TAG, "handleTaskStateChanged unkonw status:" + status);
                return;
        }
        QRomLog.v(TAG, "handleTaskStateChanged downloadTaskData: " + downloadTaskData.toString());
        dispatchTaskObserver(downloadTaskData);
    }

    private void dispatchTaskObserver(TaskInfo downloadTaskData) {
        for (TaskListener downloadTaskListener : this.taskObservers) {
            QRomLog.v(TAG, "dispatchTaskObserver downloadTaskListener: " + downloadTaskListener + ", downloadTaskData: " + downloadTaskData.toString());
            downloadTaskListener.onTaskUpdated(downloadTaskData);
        }
        int status = downloadTaskData.getStatus();
        // The download record is looked up by URL even when no callback is set.
        QRomDownloadData requestData = QRomDownloadProviderManager.getDownloadDataByUrl(this.context, downloadTaskData.getDownloadUrl());
        if (downloadCallback != null) {
            float progress = QRomDownloadUtils.getProgress(requestData);
            // The fraction is truncated, not rounded. For example, 0.457 becomes 45.
            int progressInt = (int) (100.0f*progress);
            // status 3 reports the downloaded file's path, every other status reports its progress
            if (status == 3) {
                // For example, folder "/sdcard/dl" and file "a.apk" give "/sdcard/dl/a.apk".
                String path = downloadTaskData.getFolderName()+ File.separator+downloadTaskData.getFileName();
                try {
                    downloadCallback.onFinishOneTask(downloadTaskData.getPackageName(),path);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else{
                try {
                    downloadCallback.onTaskStatusChanged(downloadTaskData.getPackageName(), status,progressInt);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts the error so that notifyUiError runs on the work handler like the other queue steps.
     */
    private void postUiMessage(TaskInfo taskInfo){
        workHandler.obtainMessage(MSG_UI_ERROR,taskInfo).sendToTarget();
    }

    /**
     * The task id is the hash of the file name and URL pair, so two requests with the same name
     * and URL get the same id. The creation time is the current wall-clock time.
     */
    public static TaskInfo createTaskData(AppFileInfo info) {
        QRomLog.i(TAG, "call createTaskData:" + info);
        TaskInfo taskInfo = new TaskInfo();
        taskInfo.setTaskId(Pair.create(info.getSFileName(), info.getSDownloadUrl()).hashCode());
        taskInfo.setMd5(info.sMD5);
        taskInfo.setDownloadUrl(info.sDownloadUrl);
        taskInfo.setFileName(info.sFileName);
        taskInfo.setPackageName(info.sPackageName);
        taskInfo.setTotalSize(info.iFileSize);
        taskInfo.setCreateTime(System.currentTimeMillis());
        return taskInfo;
    }
}
