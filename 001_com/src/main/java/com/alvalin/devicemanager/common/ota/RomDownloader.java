package com.alvalin.devicemanager.common.ota;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.tws.ota.modules.TwsOtaLog;
import com.tencent.tws.phoneside.download.store.OptUtil;
import com.tencent.tws.phoneside.download.store.QRomDownloadManager;
import com.tencent.tws.util.StringUtils;

import java.io.File;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.log.QRomLog;

/**
 * 基于 QRomDownloadManager 的下载封装
 */
public class RomDownloader implements DownloadManager2, QRomDownloadTaskObserver {

    private final static String LOG_TAG = "TwsDownloader";
    private Context context;
    QRomDownloadManager romManager;
    DownloadListener listener;

    @Override
    public void setContext(Context context) {
        this.context = context;
        if (this.context != null) {
            romManager = QRomDownloadManager.getInstance(this.context);
        }
    }

    public long startDownload(String url, String dirName, String fileName, int networkRule, DownloadListener listener, int tag) {

        this.listener = listener;
        String dir;
        File romDir = new File(Environment.getExternalStorageDirectory(), dirName);
        dir = romDir.getAbsolutePath();
        TwsOtaLog.log("fileName = " + fileName);
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringUtils.stringMD5(url);
        }

        QRomDownloadData data = new QRomDownloadData();
        if (TextUtils.isEmpty(dirName)) {
            data.setFileFolder(OptUtil.getDownloadDir().getAbsolutePath());
        }
        data.setUrl(url);
        data.setTitle(fileName);
        data.setFileName(fileName);
        data.setIsAutoRename(false);
        data.setTaskType(102);
        data.setExtraStr(url);
        data.setIsPatch(true);
        data.setFileFolder(dir);
        data.setNetWorkRule(networkRule);
        data.setTaskType(tag);

        File file = new File(romDir, data.getFileName());
        if (file.exists()) {
            file.delete();
        }

        return romManager.addNewTask(data, this);
    }

    @Override
    public long startDownload(String url, String dirName, String fileName, boolean bMobleNet,
            boolean createNotification, int networkRule, DownloadListener listener, int tag) {
        return startDownload(url, dirName, fileName, networkRule, listener, tag);
    }

    @Override
    public void removeTask(long id) {
        romManager.deleteTask((int)id, true);
    }

    @Override
    public int[] getProgress(long id) {
        int[] bytesAndStatus = new int[]{-1, -1, -1};
        QRomDownloadData data = romManager.getTaskDataById((int)id);
        if (data != null) {
            long current = data.getDownloadedSize();
            long total = data.getTotalSize();
            int state = -1;
            // 任务状态映射为系统下载状态码
            switch (data.getStatus()) {
                case 0:
                    state = DownloadManager.STATUS_PENDING;
                    break;
                case 1:
                    state = DownloadManager.STATUS_PENDING;
                    break;
                case 2:
                    state = DownloadManager.STATUS_RUNNING;
                    break;
                case 3:
                    state = DownloadManager.STATUS_SUCCESSFUL;
                    break;
                case 4:
                    state = DownloadManager.STATUS_FAILED;
                    break;
                case 5:
                    state = DownloadManager.STATUS_FAILED;
                    break;
                case 6:
                    state = -1;
                    break;
                default:
                    state = 0;
                    break;
            }
            if(total <= 0) {
                state = -1;
            }
            bytesAndStatus[0] = (int)current;
            bytesAndStatus[1] = (int)total;
            bytesAndStatus[2] = state;
        }
        return bytesAndStatus;
    }

    @Override
    public boolean isCompleted(long id) {
        QRomDownloadData addTaskData = romManager.getTaskDataById((int)id);
        return addTaskData != null &&  3 == addTaskData.getStatus();
    }

    /**
     * 判断ROM包是否正在下载中
     *
     * 即便此异常也会返回FALSE的下载状态
     * @param id
     * @return
     */
    @Override
    public boolean isDownloading(long id) {
        boolean bRet = false;
        int taskId = (int)id;
        QRomLog.d("TwsDownloader.isRomDownloading()", "taskId:" + taskId);

        QRomDownloadData data = romManager.getTaskDataById(taskId);

        if (null == data) {
            QRomLog.e("TwsDownloader.isRomDownloading()", "data is null , taskId:" + taskId);
        } else {

            int status = data.getStatus();

            QRomLog.d("TwsDownloader.isRomDownloading()", "status:" + status);

            if (isActiveStatus(status)) {
                bRet = true;
            }
        }

        return bRet;
    }

    /**
     * 判断下载任务状态是否为活动, 含队列中和下载中
     *
     * @param status
     * @return true 为活动任务
     */
    private boolean isActiveStatus(int status) {
        return 2 == status
                || 1 == status
                || status == 0;
    }

    @Override
    public boolean isFileReady(long id, long md5) {
        boolean bReady = false;
        QRomDownloadData addTaskData = romManager.getTaskDataById((int)id);
        if(addTaskData != null) {
            String sFileFolder = addTaskData.getFileFolder();
            String sFilename = addTaskData.getFileName();
            if((sFileFolder != null) && (sFilename != null)) {
                File file = new File(sFileFolder, sFilename);
                if(file.exists()) {
                    long taskFileSize = addTaskData.getTotalSize();
                    bReady = (md5 == -1 || md5 == taskFileSize);
                }else {
                    bReady = false;
                }
            }
        }

        return bReady;
    }

    @Override
    public String getLocalFilePath(long id) {
        String sFilePath = null;
        QRomDownloadData addTaskData = romManager.getTaskDataById((int)id);

        if(addTaskData != null) {
            String sFileFolder = addTaskData.getFileFolder();
            String sFilename = addTaskData.getFileName();
            if((sFileFolder != null) && (sFilename != null)) {
                File file = new File(sFileFolder, sFilename);
                if(file.exists()) {
                    sFilePath = file.getAbsolutePath();
                }
            }
        }

        return sFilePath;
    }

    @Override
    public String getDownloadUri(long id) {
        return null;
    }

    @Override
    public void setCallback(DownloadListener listener, long taskId) {
        romManager.removeTaskObserver((int)taskId, this);
        if (listener != null) {
            romManager.addTaskObserver((int)taskId, this);
        }
        this.listener = listener;
    }

    @Override
    public void onTaskStateChanged(QRomDownloadData dlData) {
        if (listener != null) {
            listener.onDownloadStatusChanged(dlData);
        }
    }

    @Override
    public void resume(long id) {
        QRomDownloadData addTaskData = romManager.getTaskDataById((int)id);

        if(addTaskData != null) {
            romManager.resumeTask(addTaskData);
        }

    }

    @Override
    public void pause(long id) {
        int taskId = (int)id;
        QRomDownloadData addTaskData = romManager.getTaskDataById(taskId);

        if (addTaskData != null) {
            romManager.cancelTask(taskId);
        }
    }

    @Override
    public void setNetworkRule(long taskId, int rule) {
        QRomDownloadManager man = QRomDownloadManager.getInstance(context);
        QRomDownloadData data = man.getNotCompletedTaskDataById((int)taskId);
        if (data != null && data.getNetWorkRule() != 0) {
            data.setNetWorkRule(rule);
        }
    }

}
