package com.tencent.tws.api;

import java.util.concurrent.ConcurrentHashMap;

import android.content.Context;

import com.tencent.tws.util.SeqGeneratorUtils;

import qrom.component.log.QRomLog;

/**
 * File sending for the plug-ins: hands each file to the host's Bluetooth
 * filetransfermanager.FileTransferManager and routes its events to the listener of that file.
 */
public class FileTransferManager {
    private static final String TAG = "FileTransferManager";

    /** Reason given to onTransferError when the device has no file pipe. */
    public static final int ERROR_NO_TRANSFER_PIPE = -1;

    public interface FileTransferListener extends com.tencent.tws.filetransfermanager.listener.FileTransferListener {
    }

    private static volatile FileTransferManager sInstance;

    private final ConcurrentHashMap<Long, FileTransferListener> mListeners = new ConcurrentHashMap<Long, FileTransferListener>();

    private final com.tencent.tws.filetransfermanager.listener.FileTransferListener mDispatcher =
            new com.tencent.tws.filetransfermanager.listener.FileTransferListener() {
        @Override
        public void onTransferProgress(long taskId, String fileName, long progress) {
            FileTransferListener listener = mListeners.get(taskId);
            if (listener != null) {
                listener.onTransferProgress(taskId, fileName, progress);
            }
        }

        @Override
        public void onTransferError(long taskId, String fileName, int errorCode) {
            FileTransferListener listener = mListeners.remove(taskId);
            if (listener != null) {
                listener.onTransferError(taskId, fileName, errorCode);
            }
        }

        @Override
        public void onTransferComplete(long taskId, String filePath) {
            FileTransferListener listener = mListeners.remove(taskId);
            if (listener != null) {
                listener.onTransferComplete(taskId, filePath);
            }
        }

        @Override
        public void onTransferCancel(long taskId, int reason) {
            FileTransferListener listener = mListeners.remove(taskId);
            if (listener != null) {
                listener.onTransferCancel(taskId, reason);
            }
        }
    };

    private FileTransferManager() {
    }

    public static FileTransferManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FileTransferManager.class) {
                if (sInstance == null) {
                    sInstance = new FileTransferManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sends srcPath to the folder dstPath on the watch; returns the task id, -1 when the device
     * has no file pipe (the listener then hears onTransferError).
     */
    public long sendFile(String srcPath, String dstPath, FileTransferListener listener) {
        com.tencent.tws.filetransfermanager.FileTransferManager manager =
                com.tencent.tws.filetransfermanager.FileTransferManager.getInstance();
        if (manager == null) {
            QRomLog.e(TAG, "sendFile: no file transfer pipe for this device, " + srcPath);
            if (listener != null) {
                listener.onTransferError(-1, srcPath, ERROR_NO_TRANSFER_PIPE);
            }
            return -1;
        }
        manager.init();
        manager.setFileTransferListener(mDispatcher);
        long taskId = SeqGeneratorUtils.getInstance().genSeq();
        if (listener != null) {
            mListeners.put(taskId, listener);
        }
        manager.sendFile(taskId, srcPath, dstPath);
        return taskId;
    }
}
