package com.tencent.tws.phoneside.ota;

import android.content.Context;

import qrom.component.download.QRomDownloadData;

/**
 * The phone side's downloads (ROM and app packages).
 */
public interface DownloadManager {

	/** Told each state change of a download (the task's data: status, sizes, id, task type). */
	interface DownloadStatusListener {
		void onDownloadStatusChanged(QRomDownloadData data);
	}

	void init(Context context);

	long startDownload(String url, String dirName, String fileName, boolean bMobileNet,
			boolean createNotification, int networkRule, DownloadStatusListener listener, int taskType);

	boolean isDownloading(long id);

	boolean isTaskCompleted(long id);

	boolean isFileValid(long id, long size);

	String getFilePath(long id);

	/** [bytes downloaded, total bytes] of the task, -1 each when there is no such task. */
	int[] getBytesAndStatus(long id);

	void deleteDownload(long id);

	void resumeDownload(long id);
}
