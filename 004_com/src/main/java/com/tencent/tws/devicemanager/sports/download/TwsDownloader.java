/*
 * Implements IDownloader on top of a shared download manager. addDownload builds a task from the
 * URL, file name and folder, deletes any old file at that path, registers itself as the task
 * observer, and returns the task id. Most other methods cast the long id to an int task id, look
 * the task up, and read or act on its data. State changes arrive in onTaskStateChanged and go to
 * the single stored listener. init must run first, because most methods use the manager it
 * obtains.
 */
package com.tencent.tws.devicemanager.sports.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.tws.util.StringUtils;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import java.io.File;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;

import tws.component.log.TwsLog;

public class TwsDownloader implements IDownloader, QRomDownloadTaskObserver {

    private static final String TAG = "TwsDownloader";

    private Context mContext;

    /**
     * Null until init is called with a non-null Context.
     */
    QRomDownloadManager mDownloadManager;

    /**
     * One listener for the whole instance; each addDownload or setListener call replaces it, so
     * changes from any observed task go to the latest listener.
     */
    IDownloaderListener mListener;

    @Override
    public void init(Context context) {

        mContext = context;
        if (null != mContext) {
            mDownloadManager = QRomDownloadManager.getInstance(mContext);
        }
    }

    public long addDownload(String url, String fileFolder, String fileName, int netWorkRule, IDownloaderListener l,
                            int taskType) {
        mListener = l;

        // vDir is taken from fileFolder and replaced by the fallback folder when fileFolder is
        // empty, so the pre-delete below looks in the folder the task saves to.
        File vDir = TextUtils.isEmpty(fileFolder) ? null : new File(Environment.getExternalStorageDirectory(), fileFolder);
        String folerStr = null == vDir ? null : vDir.getAbsolutePath();

        TwsLog.d(TAG, "fileName = " + fileName);

        // With no file name given, the name is the MD5 string of the URL, so the same URL maps to
        // the same file name.
        if (TextUtils.isEmpty(fileName)) fileName = StringUtils.stringMD5(url);

        QRomDownloadData taskData = new QRomDownloadData();

        // Example: fileFolder null gives <external storage>/FTSports/Download from OptUtil;
        // fileFolder "abc" gives <external storage>/abc, and this block is skipped.
        if (TextUtils.isEmpty(fileFolder)) {
            File downloadDir = OptUtil.getDownloadDir();
            vDir = downloadDir;
            folerStr = downloadDir.getAbsolutePath();
        }

        taskData.setUrl(url); // url 地址
        taskData.setTitle(fileName); // 显示名称
        taskData.setFileName(fileName); // 文件名
        taskData.setIsAutoRename(false); // 不自动重命名
        // The URL is also kept as the task's extra string.
        taskData.setExtraStr(url);
        taskData.setIsPatch(true);
        taskData.setFileFolder(folerStr);
        taskData.setNetWorkRule(netWorkRule);
        taskData.setTaskType(taskType);

        File vFile = new File(vDir, taskData.getFileName());
        // Any file already at the target path is removed before the task is queued.
        if (vFile.exists()) {
            vFile.delete();
        }

        // Passing this as the observer routes the task's state changes to onTaskStateChanged.
        return mDownloadManager.addNewTask(taskData, this);
    }

    @Override
    public long beginDownload(String uri, String saveFolder, String targetFileName, boolean bMobleNet,
                              boolean bHideNotification, int networkRule, IDownloaderListener l, int taskType) {
        // Delegates to addDownload with the same folder, name, network rule, listener and task
        // type.
        return addDownload(uri, saveFolder, targetFileName, networkRule, l, taskType);
    }

    @Override
    public void removeDownload(long downloadId) {
        int taskId = (int) downloadId;

        mDownloadManager.deleteTask(taskId, true);
    }

    @Override
    public int[] getBytesAndStatus(long downloadId) {
        // Layout is {downloaded bytes, total bytes, status}; all three stay -1 when no task has
        // this id.
        int[] status_bytes = {
                -1, -1, -1
        };

        int taskId = (int) downloadId;

        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);
        if (null != tmp) {
            long downloadedSize = tmp.getDownloadedSize();
            long totalSize = tmp.getTotalSize();

            int status_temp = tmp.getStatus();
            int status = 0;
            // map the download task state to the caller's status codes
            switch (status_temp) {
                // Example: task status 0 or 1 gives 1, 2 gives 2, 3 gives 8, 4 or 5 gives 16, 6
                // gives -1, and any other value leaves 0.
                case 0:
                    status = 1;
                    break;
                case 1:
                    status = 1;
                    break;
                case 2:
                    status = 2;
                    break;
                case 3:
                    status = 8;
                    break;
                case 4:
                case 5:
                    status = 16;
                    break;
                case 6:
                    status = -1;
                    break;
                default:
                    break;
            }

            // A total size of zero or less replaces the mapped status with -1, even for a task
            // that mapped to 8.
            if (totalSize <= 0) {
                status = -1;
            }

            status_bytes[0] = (int) downloadedSize;
            status_bytes[1] = (int) totalSize;
            status_bytes[2] = status;
        }
        return status_bytes;
    }

    @Override
    public boolean isRomDownloadOk(long downloadId) {
        int taskId = (int) downloadId;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);
        if (null != tmp) {
            int status = tmp.getStatus();
            // Only task status 3 counts as finished; getBytesAndStatus maps that same value to 8.
            return (3 == status);
        }

        return false;
    }

    @Override
    public boolean isRomDownloading(long downloadId) {
        int taskId = (int) downloadId;
        TwsLog.d("TwsDownloader.isRomDownloading()", "taskId:" + taskId);

        boolean bIsDownloading = false;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);
        if (null != tmp) {
            int status = tmp.getStatus();

            TwsLog.d("TwsDownloader.isRomDownloading()", "status:" + status);
            if (isDownloadingStatus(status)) {
                bIsDownloading = true;
            }
        } else {

            TwsLog.d("TwsDownloader.isRomDownloading()", "data is null" + " , taskId:" + taskId);
        }

        return bIsDownloading;
    }

    private boolean isDownloadingStatus(int status) {
        // Statuses 0, 1 and 2 count as in progress, the ones getBytesAndStatus reports as 1 or 2.
        return (2 == status || 1 == status || status == 0);
    }

    @Override
    public boolean checkRomFile(long downloadId, long packSize) {
        int taskId = (int) downloadId;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);
        if (null != tmp) {
            String saveFolder = tmp.getFileFolder();
            String saveName = tmp.getFileName();

            if (saveFolder != null && saveName != null) {
                File saveTarget = new File(saveFolder, saveName);
                if (!saveTarget.exists()) {
                    return false;
                }

                long cloudFileLength = tmp.getTotalSize();
                // A packSize of -1 skips the size check; any other value must equal the task's
                // recorded total size, not the length of the file on disk.
                if (packSize == -1 || packSize == cloudFileLength) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String getFilePath(long downloadId) {
        String filePath = null;
        int taskId = (int) downloadId;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);
        if (null != tmp) {
            String saveFolder = tmp.getFileFolder();
            String saveName = tmp.getFileName();

            if (saveFolder != null && saveName != null) {
                File saveTarget = new File(saveFolder, saveName);
                // Null unless the task exists, has both a folder and a name, and a file is present
                // at that path.
                if (saveTarget.exists()) {
                    filePath = saveTarget.getAbsolutePath();
                }
            }
        }
        return filePath;
    }

    public String getTempFilePath(long downloadId) {
        String tempFilePath = null;
        int taskId = (int) downloadId;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);
        if (null != tmp) {
            String saveFolder = tmp.getFileFolder();
            String saveName = tmp.getFileName();

            if (saveFolder != null && saveName != null) {
                // The partial file is the final name with .qdltmp appended, in the same folder;
                // null is returned when no such file exists.
                saveName = new StringBuilder(saveName).append(".qdltmp").toString();
                File tempFile = new File(saveFolder, saveName);
                if (tempFile.exists()) {
                    tempFilePath = tempFile.getAbsolutePath();
                }
            }
        }
        return tempFilePath;
    }

    @Override
    public String getDownloadUri(long downloadId) {
        return null;
    }

    @Override
    public void setListener(IDownloaderListener l, long downloadId) {
        int taskId = (int) downloadId;

        // The existing registration for this task is removed first, so a null listener detaches
        // this instance from the task and a non-null one attaches it again.
        mDownloadManager.removeTaskObserver(taskId, this);

        if (l != null) {
            mDownloadManager.addTaskObserver(taskId, this);
        }

        // The stored listener is shared by the whole instance, so this also replaces the listener
        // other tasks report to.
        mListener = l;
    }

    public void onTaskStateChanged(QRomDownloadData downloadData) {
        TwsLog.d("TwsDownloader", "onTaskStateChanged" + " downloadData:" + downloadData + " mListener:" + mListener);
        // With no listener set, the change is only logged.
        if (mListener != null)
            mListener.onDownloadStatusChanged(downloadData);
    }

    @Override
    public void resumeDownload(long downloadId) {
        int taskId = (int) downloadId;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);

        TwsLog.d(TAG, "resumeDownload" + " data:" + tmp);
        if (null != tmp) {
            // An id with no task data is ignored rather than passed to the manager.
            mDownloadManager.resumeTask(taskId);
        }
    }

    @Override
    public void pauseDownload(long downloadId) {
        int taskId = (int) downloadId;
        QRomDownloadData tmp = mDownloadManager.getTaskDataById(taskId);

        TwsLog.d(TAG, "pauseDownload" + " data:" + tmp);
        if (null != tmp) {
            // Pausing goes through the manager's cancelTask, and only for an id that has task
            // data.
            mDownloadManager.cancelTask(taskId);
        }
    }

    @Override
    public void setNetworkRuleById(long downloadId, int networkRule) {
        // Only an unfinished task is looked up, and one whose current network rule is 0 keeps that
        // rule.
        QRomDownloadData taskData = QRomDownloadManager.getInstance(mContext).getNotCompletedTaskDataById((int) downloadId);
        if (taskData != null && taskData.getNetWorkRule() != 0) {
            taskData.setNetWorkRule(networkRule);
        }
    }
}
