package com.alvalin.devicemanager.common.ota;

import android.content.Context;

import qrom.component.download.QRomDownloadData;

/**
 * One file download (firmware, app, GPS data) through either the QRom download store
 * (RomDownloader) or the system DownloadManager (SystemDownloader). Ids are the downloader's task ids.
 */
public interface DownloadManager2 {

    void setContext(Context context);

    long startDownload(String url, String dirName, String fileName, boolean bMobleNet,
            boolean createNotification, int networkRule, DownloadListener listener, int tag);

    void removeTask(long id);

    /** [downloaded bytes, total bytes, status] */
    int[] getProgress(long id);

    boolean isCompleted(long id);

    boolean isDownloading(long id);

    boolean isFileReady(long id, long md5);

    String getLocalFilePath(long id);

    String getDownloadUri(long id);

    void setCallback(DownloadListener listener, long taskId);

    void resume(long id);

    void pause(long id);

    void setNetworkRule(long taskId, int networkRule);

    /** Told of each state change of a task (progress, completed, failed). */
    interface DownloadListener {
        void onDownloadStatusChanged(QRomDownloadData data);
    }
}
