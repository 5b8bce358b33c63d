/*
 * Bound service that lets a client send or cancel file transfers through the FileTransferManager
 * singleton and receive progress callbacks for them. Each transfer is keyed by the file name taken
 * from its path; that name maps to a sequence number, and the sequence maps to the client's remote
 * listener. onBind installs one FileTransferListener on the manager before handing out the binder.
 * That listener routes each manager callback to the remote listener stored under the same request
 * id. The binder methods and the callbacks share both maps and the last-used sequence field.
 */
package com.tencent.tws.commonbusiness;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.api.IFileTransferListener;
import com.tencent.tws.api.IFileTransferService;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.HashMap;

import qrom.component.log.QRomLog;

public class FileTransferService extends Service {
	private static final String TAG = "FileTransferService";
	
	/**
	 * Created by ensureTransferListener on the first accepted bind and then kept for the life of
	 * the service.
	 */
	FileTransferListener transferListener = null;

	/**
	 * Maps a file name, not a full path, to its request sequence. An entry is removed only when
	 * that transfer completes, so a later send of a file with the same name reuses its sequence.
	 */
	private HashMap<String, Long> fileRequestIds = new HashMap<String, Long>();
	/**
	 * Maps a request sequence to the remote listener that receives its callbacks; a new send under
	 * an existing sequence replaces the previous listener.
	 */
	private HashMap<Long, IFileTransferListener> seqListeners = new HashMap<Long, IFileTransferListener>();

	/**
	 * Holds the sequence used by the most recent sendFile or cancel call.
	 */
	long requestSeq = 0;

	@Override
	public IBinder onBind(Intent intent) {
		IFileTransferService.Stub aApi = null;
		// 只有手表端可以绑定
		if (DevMgr.getInstance().getDeviceType() == -1
				|| DevMgr.getInstance().getDeviceType() == 1) {
			QRomLog.e("FileTransferService", "current device not watch, can not bind!!!");
		} else {
			ensureTransferListener();
			aApi = binder;
		}

		return aApi;
	}

	IFileTransferService.Stub binder = new IFileTransferService.Stub() {

		@Override
		public void sendFile(String filePath, String destPath,
				IFileTransferListener listener) throws RemoteException {
			String fileName = FileUtils.getFileName(filePath);
			// Any two paths for which FileUtils.getFileName returns the same name share one
			// sequence, and only the listener from the latest call receives callbacks.
			if(!fileRequestIds.containsKey(fileName)){
				requestSeq = SeqGeneratorUtils.getInstance().genSeq();
				fileRequestIds.put(fileName,requestSeq);
				seqListeners.put(requestSeq, listener);
			}else{
				requestSeq = fileRequestIds.get(fileName);
				seqListeners.put(requestSeq, listener);
			}
			QRomLog.v(TAG, "SendFile : " + requestSeq + " ," + filePath + " ," + destPath + " ," + listener+","+fileName);
			FileTransferManager fileTransferManager = FileTransferManager
					.getInstance();
			// If the manager is unavailable, the maps keep their new entries but nothing is sent
			// and the listener is never called.
			if (fileTransferManager != null) {
				fileTransferManager.sendFile(requestSeq, filePath, destPath);
			} else {
				QRomLog.e(TAG, "fileTransferManager = null ERROR!!!");
			}

		}

		@Override
		public void cancel(String filePath) throws RemoteException {
			String fileName = FileUtils.getFileName(filePath);
			// Cancel is also matched by file name; a name with no stored entry is only logged.
			if(fileRequestIds.containsKey(fileName)){
				requestSeq = fileRequestIds.get(fileName);
				FileTransferManager fileTransferManager = FileTransferManager
						.getInstance();
				if (fileTransferManager != null) {
					fileTransferManager.cancel(requestSeq);
				} else {
					QRomLog.e(TAG, "fileTransferManager = null ERROR!!!");
				}
			}else
				Log.e(TAG, "Cancel send file failed : filePath = "+filePath+" , and can not find request id!");
			
		}
	};

	private void ensureTransferListener() {
		if (transferListener == null) {
			transferListener = new FileTransferListener() {

				@Override
				public void onTransferProgress(long requestId, String filePath,
						long progress) {
					
					QRomLog.v(TAG, "onTransferProgress : " + requestId + " ,"
							+ filePath + " ," + progress);
					// Callbacks for a request id with no registered listener are dropped without
					// notice.
					IFileTransferListener listener = seqListeners
							.get(requestId);
					if (listener != null) {
						try {
							listener.onTransferProgress(requestId, filePath,
									progress);
						} catch (RemoteException e) {
							e.printStackTrace();
							Log.e(TAG, e.toString());
						}
					}
				}

				@Override
				public void onTransferError(long requestId, String filePath,
						int errorCode) {
					
					QRomLog.v(TAG, "onTransferError : " + requestId + " ,"
							+ filePath + " ," + errorCode);
					IFileTransferListener listener = seqListeners
							.get(requestId);
					if (listener != null) {
						try {
							listener.onTransferError(requestId, filePath,
									errorCode);
						} catch (RemoteException e) {
							Log.e(TAG, e.toString());
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onTransferComplete(long requestId, String filePath) {
					
					QRomLog.v(TAG, "onTransferComplete : " + requestId + " ,"
							+ filePath);
					IFileTransferListener listener = seqListeners
							.get(requestId);
					if (listener != null) {
						try {
							listener.onTransferComplete(requestId, filePath);
						} catch (RemoteException e) {
							e.printStackTrace();
							Log.e(TAG, e.toString());
						}
						// Of the four callbacks, only completion clears both maps, which frees the
						// file name to get a fresh sequence on its next send.
						seqListeners.remove(requestId);
						fileRequestIds.remove(FileUtils.getFileName(filePath));
					}
				}

				@Override
				public void onTransferCancel(long requestId, int aCancelType) {
					
					QRomLog.v(TAG, "onTransferCancel : " + requestId + " ,"
							+ aCancelType);
					IFileTransferListener listener = seqListeners
							.get(requestId);
					if (listener != null) {
						try {
							listener.onTransferCancel(requestId, aCancelType);
						} catch (RemoteException e) {
							e.printStackTrace();
							Log.e(TAG, e.toString());
						}
						// Cancel drops only the listener; the file-name entry stays, so a later
						// sendFile for that name reuses this sequence. An error removes nothing.
						seqListeners.remove(requestId);
					}
					
				}
			};
			FileTransferManager fileTransferManager = FileTransferManager
					.getInstance();
			// The listener is registered with the manager only once; without this step, manager
			// events would never reach remote listeners.
			fileTransferManager.setFileTransferListener(transferListener);
		}
	}

}
