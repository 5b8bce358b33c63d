package com.alvalin.devicemanager.common.ota;

import android.content.Context;

import qrom.component.download.QRomDownloadData;

/**
 * A downloader of upgrade packages (the component download manager or the system one), its tasks known by id.
 */
public interface DownloadManager2 {

    /** Told each state change of a task it listens to. */
    interface DownloadListener {
        void onDownloadStateChanged(QRomDownloadData data);
    }

    void setContext(Context context);

    /** Starts url into dirName/fileName; returns the task id, -1 when it cannot start. */
    long startDownload(String url, String dirName, String fileName, boolean bMobleNet, boolean createNotification,
            int networkRule, DownloadListener listener, int tag);

    void removeTask(long id);

    /** {bytes so far, total bytes, status} */
    int[] getProgress(long id);

    boolean isCompleted(long id);

    boolean isDownloading(long id);

    /** True when the task's file exists and has this total size (-1: any size). */
    boolean isFileReady(long id, long size);

    String getLocalFilePath(long id);

    String getDownloadUri(long id);

    void setCallback(DownloadListener listener, long taskId);

    void resume(long id);

    void pause(long id);

    void setNetworkRule(long taskId, int rule);
}
