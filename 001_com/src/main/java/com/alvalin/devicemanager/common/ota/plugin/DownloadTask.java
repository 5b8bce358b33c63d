/*
 * Runs one download for a TaskInfo through QRomDownloadManager, mirrors each state change of that
 * download into the TaskInfo, and reports it to an optional TaskListener. startTask or redownload
 * deletes any task already stored for the URL, then createDownloadData calls prepareTaskData. That
 * method checks the inputs, then either reuses a matching earlier download record or builds a new
 * one with a file name derived from the URL, and the folder and file name are written back into
 * the TaskInfo. The new task is registered with taskObserver, whose callbacks update the same
 * TaskInfo object that listeners receive.
 */
package com.alvalin.devicemanager.common.ota.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tws.phoneside.download.store.OptUtil;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.QRomDownloadUtils;
import com.tencent.tws.util.StringUtils;

import java.io.File;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.download.core.QRomDownloadProviderManager;
import qrom.component.log.QRomLog;

public class DownloadTask {
    private static final String TAG = "jdoe_Print:DownloadTask";
    // 任务状态
    public static final int STATE_WAITING = 1;

    public static final int STATE_RUNNING = 2;

    public static final int STATE_DONE = 3;
    //任务整体结构：[1,2,3]
    public static final int[] VALID_STATES = new int[] { STATE_WAITING, STATE_RUNNING, STATE_DONE };

    /**
     * Taken from taskInfo in the constructor; later steps read the package name from taskInfo
     * again rather than from this copy.
     */
    protected String packageName;
    protected String downloadUrl;
    private TaskListener listener;

    protected TaskInfo taskInfo;
    protected Context context;

    /**
     * Passed to addNewTask in startDownload, so it receives the state changes of the task added
     * there.
     */
    private QRomDownloadTaskObserver taskObserver = new QRomDownloadTaskObserver() {
        @Override
        public void onTaskStateChanged(QRomDownloadData downloadData) {
            if (downloadData == null) {
                QRomLog.w(TAG, "onTaskStateChanged() downloadData is NULL");
            } else {
                updateTaskState(downloadData);
            }
        }

        // 下载状态变化处理
        private void updateTaskState(QRomDownloadData downloadData) {
            String title = downloadData.getFileName();
            int status = downloadData.getStatus();
            // The record is stored before the status check, so even an unrecognized status still
            // updates taskInfo's download data.
            taskInfo.setDownloadData(downloadData);
            // The value from getProgress is scaled by 100 and truncated, so a returned 0.456 is
            // logged as 45.
            int downloadProgress = (int)(QRomDownloadUtils.getProgress(downloadData) * 100.0f);
            QRomLog.i(TAG, "onTaskStateChanged() status is : " + status
                    +", progress = "
                    +downloadProgress
                    + ", fileName = " + title);

            // Only status 4 marks the task finished, with error code 1; statuses 0, 1, 2, 3, 5 and
            // 6 leave it unfinished with error code 0. Statuses 3 to 6 also call
            // removeTaskObserver for this download id.
            switch (status) {
                case 5:
                    taskInfo.setFinished(false);
                    taskInfo.setErrorCode(0);
                    QRomDownloadManager.getInstance(context).removeTaskObserver(downloadData.getId(), this);
                    break;
                case 6:
                    taskInfo.setFinished(false);
                    taskInfo.setErrorCode(0);
                    QRomDownloadManager.getInstance(context).removeTaskObserver(downloadData.getId(), this);
                    break;
                case 4:
                    taskInfo.setFinished(true);
                    taskInfo.setErrorCode(1);
                    QRomDownloadManager.getInstance(context).removeTaskObserver(downloadData.getId());
                    break;
                case 0:
                    taskInfo.setFinished(false);
                    taskInfo.setErrorCode(0);
                    break;
                case 1:
                    taskInfo.setFinished(false);
                    taskInfo.setErrorCode(0);
                    break;
                case 2:
                    taskInfo.setFinished(false);
                    taskInfo.setErrorCode(0);
                    break;
                case 3:
                    taskInfo.setFinished(false);
                    taskInfo.setErrorCode(0);
                    QRomDownloadManager.getInstance(context).removeTaskObserver(downloadData.getId());
                    break;
                // Any other status returns here, so taskInfo keeps its previous status and the
                // listener is not called.
                default:
                    QRomLog.e(TAG, "dispatchDownload unkonw status:" + status);
                    return;
            }
            // The status is set after the switch, so a listener sees the finished flag, error code
            // and status already updated together.
            taskInfo.setStatus(status);
            if (listener != null) {
                listener.onTaskUpdated(taskInfo);
            }
        }
    };

    /**
     * taskInfo is kept by reference, so state changes are written into the caller's object.
     */
    public DownloadTask(Context context, TaskInfo taskInfo) {
        this.context = context;
        this.taskInfo = taskInfo;
        this.packageName = taskInfo.getPackageName();
    }

    /**
     * May be null or set after startTask; updates that arrive while it is null are only written to
     * taskInfo.
     */
    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Starts only when status / 10 is 0 or 1, for example status 5 or 12; status 25 gives category
     * 2 and only logs the status, without throwing.
     */
    public void startTask() {
        QRomLog.i(TAG, "call startTask");
        int status = taskInfo.getStatus();
        int statusCategory = taskInfo.getStatusCategory();
        if (statusCategory == 0 || statusCategory == 1) {
            startDownload();
        } else {
            QRomLog.i(TAG, "current status is " + new RuntimeException(" " + status));
        }
    }

    /**
     * Skips the status check of startTask and always starts a download.
     */
    public void redownload() {
        startDownload();
    }

    //开始下载任务，并且添加监听
    private void startDownload() {
        QRomLog.i(TAG, "call download");
        // An earlier task stored for the same URL is deleted before the new one is added.
        QRomDownloadData downlaodData = QRomDownloadProviderManager.getDownloadDataByUrl(context,
                taskInfo.getDownloadUrl());
        if (downlaodData != null) {
            QRomLog.i(TAG, "downlaodData != null 先deleteTask清理下载内容");
            int taskId = downlaodData.getId();
            QRomDownloadManager.getInstance(context).deleteTask(taskId, true);
        }
        // Invalid inputs throw NullPointerException from createDownloadData or prepareTaskData
        // before addNewTask is reached.
        QRomDownloadData downloadData = createDownloadData();
        QRomDownloadManager.getInstance(context).addNewTask(downloadData, taskObserver);
    }

    //创建下载任务
    private QRomDownloadData createDownloadData() {
        // prepareTaskData returns either a stored record or a newly built one.
        QRomDownloadData downloadData = prepareTaskData();
        if (downloadData == null) {
            throw new NullPointerException("createAndSetDownloadData() return value can not be null");
        }
        String fileFolder = downloadData.getFileFolder();
        String fileName = downloadData.getFileName();
        QRomLog.i(TAG, "createStoreTask() fileFolder = " + fileFolder
                + ", fileName = " + fileName);
        // Folder and file name must both be non-empty because together they locate the file. On
        // success they overwrite taskInfo's values, so for a new record taskInfo's file name
        // becomes the name derived from the URL.
        if (TextUtils.isEmpty(fileFolder) || TextUtils.isEmpty(fileName)) {
            throw new NullPointerException("createAndSetDownloadData()"
                    + " fileFolder or fileName can not be EMPTY");
        } else {
            taskInfo.setFolderName(fileFolder);
            taskInfo.setFileName(fileName);
            taskInfo.setDownloadData(downloadData);
            return downloadData;
        }
    }

    private QRomDownloadData prepareTaskData() {
        // fileName is only logged; the name actually used comes from the stored record or from the
        // URL.
        String fileName = taskInfo.getFileName();
        String pkgName = taskInfo.getPackageName();
        String url = taskInfo.getDownloadUrl();
        QRomLog.i(TAG, "start addDownload(), fileName=" + fileName
                + ", pkgName=" + pkgName + ", url=" + url);
        // 检查传递过来的参数是否合法
        boolean isDownloadPreCondition = checkPreconditions(context, url, pkgName);
        // An invalid context, URL or package name is reported as a NullPointerException instead of
        // a false return.
        if (isDownloadPreCondition == false) {
            throw new NullPointerException("checkDownloadPreCondition() has NUll param");
        }

        // 检测要下载的数据是否已经在DB里
        QRomDownloadData downloadData = findExistingDownload(
                context, url, pkgName);

        // 如果还没有下载过，则初始化一QRomDownloadData
        if (downloadData == null) {
            // Only a freshly built record leads to deleting an existing file at its target path,
            // so a leftover file there is removed before the new download.
            downloadData = buildDownloadData();

            File codeFile = new File(
                    downloadData.getFileFolder(),
                    downloadData.getFileName());
            if (codeFile.exists()) {
                QRomLog.e(TAG, "addDownload() file exists, delete this file, file is "
                        + codeFile.getPath() + ", url is " + url);
                codeFile.delete();
            }

            QRomLog.i(TAG, "addNewTask(), fileName=" + fileName
                    + "pkgName=" + pkgName + ", url=" + url);
        }

        return downloadData;
    }

    /**
     * Checks run in order, and the first failure is logged and returns false; empty strings fail
     * the same way as null.
     */
    private static boolean checkPreconditions(Context context, String url, String pkgName) {
        if (context == null) {
            QRomLog.e(TAG, "checkDownloadPreCondition() context is NULL");
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            QRomLog.e(TAG, "checkDownloadPreCondition() url is NULL");
            return false;
        }
        if (TextUtils.isEmpty(pkgName)) {
            QRomLog.e(TAG, "checkDownloadPreCondition() pkgName is NULL");
            return false;
        }

        return true;
    }

    /**
     * 判断下载的状态，是否是等待，下载中，还是下载结束
     * @param status 状态
     * @return true 合法 boolean
     */
    private static boolean isValidState(int status) {
        for (int i = 0; i < VALID_STATES.length; i++) {
            if (VALID_STATES[i] == status) {
                return true;
            }
        }
        return false;
    }



    // 查找已有的下载任务
    // 1. 如果没有下载过，或总大小为0, 则返回null
    // 2. 如果总大小不一致或文件不是apk，则删除该任务并返回null
    private QRomDownloadData findExistingDownload(Context context, String url, String pkgName) {
        QRomDownloadManager dbHelper = QRomDownloadManager.getInstance(context);
        QRomDownloadData taskData = dbHelper.getTaskDataByUrl(url);
        QRomLog.i(TAG, "checkHasDownloaded() taskData1 = " + taskData);

        if (taskData != null) {
            long totalSize = taskData.getTotalSize();
            if (totalSize == 0) {
                // 总大小为0, 则没有下载成功
                return null;
            } else {
                if (totalSize != taskInfo.getTotalSize()) {
                    dbHelper.deleteTask(taskData.getId(), false);
                    return null;
                } else {
                    // The name is lowercased before the test, so FOO.APK also counts as an apk.
                    if (!taskData.getFileName().toLowerCase().endsWith(".apk")) {
                        dbHelper.deleteTask(taskData.getId(), false);
                        return null;
                    }
                }
            }
        }

        // A stored record is reused only when its size is non-zero and matches, and its name ends
        // in .apk; null is also returned when no record exists.
        return taskData;
    }

    private QRomDownloadData buildDownloadData() {
        QRomDownloadData data = new QRomDownloadData();

        // A newly constructed record is checked for an empty folder, and the app download
        // directory is used in that case.
        if (TextUtils.isEmpty(data.getFileFolder())) {
            data.setFileFolder(OptUtil.getDownloadDir().getAbsolutePath());
        }

        String url = taskInfo.getDownloadUrl();
        String fileName = getFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileName)) {
            // When no name can be derived from the URL, the MD5 of the URL string is used, so the
            // same URL maps to the same file name each time.
            fileName = StringUtils.stringMD5(url);
        }
        QRomLog.i(TAG, "getFileNameFromUrl() fileName is " + fileName + ", url is " + url);
        data.setUrl(url);
        data.setTitle(fileName);
        data.setFileName(fileName);
        data.setIsAutoRename(false);
        data.setTaskType(101);
        data.setIsPatch(true);
        data.setNetWorkRule(2);
        return data;
    }

    public void onComplete() {

    }

    /**
     * 从下载地址中取出文件名
     * @param url 下载地址
     * @return 文件名
     */
    protected String getFileNameFromUrl(String url) {
        // getRealFileName returns null for an empty name, which makes buildDownloadData fall back
        // to the MD5 of the URL.
        String fileName = FileUtils.getFileName(url);
        return getRealFileName(fileName);
    }

    // 文件名中含有fsname=时，取出其后到.apk为止的部分
    private static String getRealFileName(String fileName) {
        String result = null;
        if (TextUtils.isEmpty(fileName)) {
            QRomLog.e(TAG, "getRealFileName fileName is Empty");
            return result;
        }

        String hitSsname = "fsname=";
        String hitFilter = ".apk";

        // Lowercasing makes the match case-insensitive, and the returned name is lowercase in both
        // branches.
        hitSsname = hitSsname.toLowerCase();
        hitFilter = hitFilter.toLowerCase();
        fileName = fileName.toLowerCase();

        // name包含 fsname 和 .apk
        if (fileName.contains(hitSsname) && fileName.contains(hitFilter)) {

            // For "a?fsname=Foo.APK&x", lowercasing gives "a?fsname=foo.apk&x". fsname= starts at
            // 2, so the begin index is 9; the last .apk starts at 12, so the end index is 16. The
            // result is "foo.apk": the extension is kept and the text after it is dropped.
            int hitLen = hitSsname.length();
            int indexOfFilter = fileName.lastIndexOf(hitFilter);
            int indexOfSname  = fileName.indexOf(hitSsname);
            int begofApk = indexOfSname < 0 ? 0 : indexOfSname + hitLen;
            int endOfApk = indexOfFilter < 0 ? fileName.length() : indexOfFilter + hitFilter.length();

            result = fileName.substring(begofApk, endOfApk);
            QRomLog.i(TAG, "getRealFileName fileName = " + fileName + ", apkName = " + result);
        } else {
            // 不包含的话返回小写后的文件名
            QRomLog.e(TAG, "getRealFileName NOT have fsname, fileName = " + fileName);
            result = fileName;
        }

        return result;
    }
}
