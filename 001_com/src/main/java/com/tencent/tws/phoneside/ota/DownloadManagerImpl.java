package com.tencent.tws.phoneside.ota;

import android.content.Context;
import android.os.Environment;

import com.tencent.tws.phoneside.download.store.QRomDownloadManager;

import java.io.File;
import java.util.HashMap;

import qrom.component.download.QRomDownloadData;
import qrom.component.download.QRomDownloadTaskObserver;
import qrom.component.log.QRomLog;

/**
 * Downloads through QRomDownloadManager into a folder of the external storage; the state changes
 * of a task reach the listener it was started with. Task states: 0-2 waiting or running,
 * 3 finished.
 */
public class DownloadManagerImpl implements DownloadManager, QRomDownloadTaskObserver {

	private static final String TAG = "DownloadManagerImpl";
	private QRomDownloadManager mManager;
	private DownloadStatusListener mListener;
	private final HashMap<DownloadStatusListener, QRomDownloadTaskObserver> mObservers = new HashMap<DownloadStatusListener, QRomDownloadTaskObserver>();

	public void init(Context context) {
		mManager = QRomDownloadManager.getInstance(context);
	}

	/**
	 * @param dirName folder under the external storage
	 * @param networkRule the networks the task may use
	 * @param taskType kept in the task's data
	 * @return the task id
	 */
	public long startDownload(String url, String dirName, String fileName, boolean bMobileNet,
			boolean createNotification, int networkRule, DownloadStatusListener listener, int taskType) {
		mListener = listener;
		QRomDownloadData data = new QRomDownloadData();
		data.setUrl(url);
		data.setTitle(fileName);
		data.setFileName(fileName);
		data.setIsAutoRename(false);
		data.setFileFolder(new File(Environment.getExternalStorageDirectory(), dirName).getAbsolutePath());
		data.setNetWorkRule(networkRule);
		data.setTaskType(taskType);
		QRomLog.d(TAG, "startDownload " + url + " -> " + data.getFileFolder() + "/" + fileName);
		final DownloadStatusListener taskListener = listener;
		// One observer per listener, so a task started again with the same listener is not observed twice.
		QRomDownloadTaskObserver observer = mObservers.get(listener);
		if (observer == null) {
			observer = new QRomDownloadTaskObserver() {
				@Override
				public void onTaskStateChanged(QRomDownloadData taskData) {
					if (taskListener != null) {
						taskListener.onDownloadStatusChanged(taskData);
					}
				}
			};
			mObservers.put(listener, observer);
		}
		return mManager.addNewTask(data, observer);
	}

	@Override
	public void onTaskStateChanged(QRomDownloadData data) {
		if (mListener != null) {
			mListener.onDownloadStatusChanged(data);
		}
	}

	public boolean isDownloading(long id) {
		QRomDownloadData data = mManager.getTaskDataById((int) id);
		return data != null && data.getStatus() >= 0 && data.getStatus() <= 2;
	}

	public boolean isTaskCompleted(long id) {
		QRomDownloadData data = mManager.getTaskDataById((int) id);
		return data != null && data.getStatus() == 3;
	}

	/** The file is there and, unless size is -1, has the task's total size. */
	public boolean isFileValid(long id, long size) {
		QRomDownloadData data = mManager.getTaskDataById((int) id);
		if (data == null || data.getFileFolder() == null || data.getFileName() == null) {
			return false;
		}
		return new File(data.getFileFolder(), data.getFileName()).exists()
				&& (size == -1 || size == data.getTotalSize());
	}

	public String getFilePath(long id) {
		QRomDownloadData data = mManager.getTaskDataById((int) id);
		return data == null ? null : new File(data.getFileFolder(), data.getFileName()).getPath();
	}

	public int[] getBytesAndStatus(long id) {
		QRomDownloadData data = mManager.getTaskDataById((int) id);
		if (data == null) {
			return new int[]{-1, -1};
		}
		return new int[]{(int) data.getDownloadedSize(), (int) data.getTotalSize()};
	}

	public void deleteDownload(long id) {
		mManager.deleteTask((int) id, true);
	}

	public void resumeDownload(long id) {
		mManager.resumeTask((int) id);
	}
}
