/*
 * Abstraction over a task-based downloader. Callers init it with a Context, start a download to
 * get a long id, and then use that id to poll progress, pause, resume, remove, check the saved
 * file or change its network rule. Status changes reach an IDownloaderListener.
 */
package com.tencent.tws.devicemanager.sports.download;

import android.content.Context;

import qrom.component.download.QRomDownloadData;

public interface IDownloader {
    /**
     * Called with the task's current download data each time its state changes.
     */
    public interface IDownloaderListener {
        public void onDownloadStatusChanged(QRomDownloadData downloadData);
    }

    /**
     * Starts a download and returns the id that every other id-taking method here expects.
     */
    public long beginDownload(String uri, String saveFolder, String fileName, boolean bMobleNet,
                              boolean bHideNotification, int networkRule, IDownloaderListener l, int taskType);

    // 获取下载状态
    public int[] getBytesAndStatus(long downloadId);

    public void removeDownload(long downloadId);

    // 一些辅助函数
    public boolean isRomDownloadOk(long downloadId);

    public boolean isRomDownloading(long downloadId);

    public boolean checkRomFile(long downloadId, long romFileSize);

    public String getFilePath(long downloadId);

    public void setListener(IDownloaderListener l, long downloadId);

    // 获取某个任务下载链接URL
    public String getDownloadUri(long downloadId);

    /*****************************************************************************
     * 方法说明: 下载前需要先初始化
     ****************************************************************************/
    public void init(Context context);

    public void resumeDownload(long downloadId);

    public void pauseDownload(long downloadId);

    public void setNetworkRuleById(long downloadId, int networkRule);
}
