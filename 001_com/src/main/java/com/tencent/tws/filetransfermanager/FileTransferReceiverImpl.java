/*
 * Receives incoming transfer traffic for one pipe type, with one singleton for Bluetooth and one
 * for Wi-Fi. init builds a WorkHandler and registers it with that pipe's big-data observer. Pipe
 * messages then arrive in handleWorkMessage on the handler thread, which passes commands,
 * completion, progress and errors to the command listener. File bytes take a separate path:
 * prepareToReceive sets up a reused DataReceiver and onFileDataReceived feeds it chunks, both
 * under one lock. init must run before setOnCmdBufferReceivedListener, which posts through the
 * handler.
 */
package com.tencent.tws.filetransfermanager;

import android.os.Bundle;
import android.os.Message;

import com.tencent.tws.filetransfermanager.listener.DataReceivedListener;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.wifi.pipe.factory.WifiPipeHelperFactory;

import java.io.File;

import qrom.component.log.QRomLog;

public class FileTransferReceiverImpl implements WorkHandler.Callback {

    private static final String TAG = "FileTransferReceiverImpl";

    private static final int WHAT_SET_CMDLISTENER = 1001;
    /**
     * A zero-length array used only as a monitor; it serializes DataReceiver setup, chunk handling
     * and cleanup across threads.
     */
    private final byte[] mSyncFlag = new byte[0];

    private WorkHandler<WorkHandler.Callback> mWorkHandler;
    private DataReceivedListener mCmdListener;
    private DataReceiver mDataReceiver;
    private final int mPipeType;

    private static class SingletonBluetoothHolder {
        private static FileTransferReceiverImpl INSTANCE = new FileTransferReceiverImpl(FileTransferManager.PIPE_BLUETOOTH);
    }

    private static class SingletonWifiHolder {
        private static FileTransferReceiverImpl INSTANCE = new FileTransferReceiverImpl(FileTransferManager.PIPE_WIFI);
    }

    public static FileTransferReceiverImpl getBluetoothInstance() {
        return getInstance(FileTransferManager.PIPE_BLUETOOTH);
    }

    public static FileTransferReceiverImpl getWifiInstance() {
        return getInstance(FileTransferManager.PIPE_WIFI);
    }

    /**
     * Unlike FileTransferManager, there is no device-type check here, so a valid pipe type always
     * yields an instance.
     */
    private static FileTransferReceiverImpl getInstance(final int pipeType) {
        QRomLog.v(TAG, "getInstance pipeType = " + pipeType);
        FileTransferReceiverImpl transferReceiver;
        if (pipeType == FileTransferManager.PIPE_WIFI) {
            transferReceiver = SingletonWifiHolder.INSTANCE;
        } else if (pipeType == FileTransferManager.PIPE_BLUETOOTH) {
            transferReceiver = SingletonBluetoothHolder.INSTANCE;
        } else {
            throw new RuntimeException("getInstance pipeType " + pipeType + " is wrong.");
        }
        return transferReceiver;
    }

    private FileTransferReceiverImpl(final int pipeType) {
        mPipeType = pipeType;
    }

    public void init() {
        QRomLog.d(TAG, "==================> FileTransferReceiverImpl init() mPipeType = " + mPipeType + " =================>");
        // Each init call builds a new WorkHandler, with this object as the callback that handles
        // its messages.
        mWorkHandler = WorkHandler.build(TAG, this);
        // Only the pipe matching mPipeType is observed, so each singleton sees only its own pipe's
        // messages.
        if (mPipeType == FileTransferManager.PIPE_BLUETOOTH) {
            PipeHelperFactory.getInstance().registerMsgBigDataObserver(mWorkHandler);
        }
        if (mPipeType == FileTransferManager.PIPE_WIFI) {
            WifiPipeHelperFactory.getInstance().registerMsgBigDataObserver(mWorkHandler);
        }
    }

    public void setOnCmdBufferReceivedListener(DataReceivedListener cmdListener) {
        QRomLog.v(TAG, "setOnCmdBufferReceivedListener mPipeType = " + mPipeType + ", cmdListener = " + cmdListener);
        // Posted rather than assigned, so mCmdListener is written on the handler thread that reads
        // it; messages queued before this one still see the previous listener.
        mWorkHandler.obtainMessage(WHAT_SET_CMDLISTENER, cmdListener).sendToTarget();
    }

    //prepare to receive data
    public void prepareToReceive(FTSetupRequest request, File file) {
        QRomLog.v(TAG, "prepareToReceive mPipeType = " + mPipeType + ", file = " + file + ", request = " + request);
        synchronized (mSyncFlag) {
            // Created once and then reused: each new request re-initializes the same DataReceiver
            // before pointing it at the file.
            if (mDataReceiver == null) {
                mDataReceiver = new DataReceiver(mPipeType);
            }
            mDataReceiver.init(mWorkHandler, request);
            mDataReceiver.prepareToReceive(file);
        }
    }

    // handle file data
    public void onFileDataReceived(byte[] buffer) {
        QRomLog.v(TAG, "onFileDataReceived mPipeType = " + mPipeType);
        // Chunks that arrive before any prepareToReceive call, or that are null or empty, are
        // dropped with a warning.
        if (mDataReceiver == null) {
            QRomLog.w(TAG, "onFileDataReceived mPipeType = " + mPipeType + ", mDataReceiver = " + mDataReceiver);
            return;
        }
        if (buffer == null || buffer.length == 0) {
            QRomLog.w(TAG, "onFileDataReceived mPipeType = " + mPipeType + ", buffer is NULL or EMPTY");
            return;
        }
        QRomLog.i(TAG, "onFileDataReceived mPipeType = " + mPipeType + ", bufferLength = " + buffer.length + ", mDataReceiver = " + mDataReceiver);
        synchronized (mSyncFlag) {
            mDataReceiver.handleChunk(buffer);
        }
    }

    // clean some state. like stop receiving data
    public void onDestroy() {
        QRomLog.v(TAG, "onDestroy mPipeType = " + mPipeType);
        if (mWorkHandler == null) {
            QRomLog.w(TAG, "onDestroy mPipeType = " + mPipeType + ", mWorkHandler is NULL");
            return;
        }
        mWorkHandler.quitHandlerThreadSafely();
        cleanUp();
    }


    /**
     * Can also be called on its own to reset the current receive without stopping the handler;
     * before the first prepareToReceive it only logs.
     */
    public void cleanUp() {
        QRomLog.v(TAG, "cleanUp mPipeType = " + mPipeType);
        if (mDataReceiver == null) {
            QRomLog.w(TAG, "cleanUp mPipeType = " + mPipeType + ", mDataReceiver is NULl");
            return;
        }
        synchronized (mSyncFlag) {
            mDataReceiver.cleanup();
        }
    }

    @Override
    public void handleWorkMessage(Message msg) {
        Bundle extra = msg.getData();
        // Message.getData creates an empty Bundle when none is attached, so messages without
        // task_id, such as the listener-setting one, log taskId 0.
        long taskId = extra.getLong("task_id");
        final int what = msg.what;
        QRomLog.d(TAG, "handleWorkMessage mPipeType = " + mPipeType + ", what = " + what + ", taskId = " + taskId);
        switch (what) {
            case WHAT_SET_CMDLISTENER:
                // Runs on the handler thread, the same thread that reads the listener in the cases
                // below.
                mCmdListener = (DataReceivedListener) msg.obj;
                break;
            // MESSAGE_RECEIVER
            case 1:
                // Raw command payloads are forwarded whole; they are dropped if the pack is null,
                // no listener is set yet, or the array is null or empty.
                ReceiverPack dataPack = (ReceiverPack) msg.obj;
                if (dataPack == null) {
                    QRomLog.w(TAG, "handleWorkMessage MESSAGE_RECEIVER mPipeType = " + mPipeType + ", dataPack is NULl");
                    break;
                }
                if (mCmdListener == null) {
                    QRomLog.w(TAG, "handleWorkMessage MESSAGE_RECEIVER mPipeType = " + mPipeType + ", mCmdListener is NULl");
                    break;
                }
                byte[] buffer = dataPack.getArray();
                if (buffer == null || buffer.length == 0) {
                    QRomLog.w(TAG, "handleWorkMessage MESSAGE_RECEIVER mPipeType = " + mPipeType + ", data is NULl or EMPTY");
                    break;
                }
                QRomLog.i(TAG, "handleWorkMessage MESSAGE_RECEIVER mPipeType = " + mPipeType + ", dataLength = " + buffer.length);
                mCmdListener.onDataReceived(buffer);
                break;
            // TWM_FT_MSG_COMPLETE_RSP
            case 15:
                if (mCmdListener == null) {
                    QRomLog.w(TAG, "handleWorkMessage TWM_FT_MSG_COMPLETE_RSP mPipeType = " + mPipeType + ", mCmdListener is NULl");
                    break;
                }
                Bundle data = msg.getData();
                // A missing path defaults to an empty string.
                String path = data.getString("file_path", "");
                QRomLog.i(TAG, "handleWorkMessage TWM_FT_MSG_COMPLETE_RSP mPipeType = " + mPipeType + ",taskId = " + taskId + ", path = " + path);
                mCmdListener.onTransferCompleted(taskId, path);
                break;
            // TWM_FT_MSG_RECEIVE_PROGRESS
            case 16:
                if (mCmdListener == null) {
                    QRomLog.w(TAG, "handleWorkMessage TWM_FT_MSG_RECEIVE_PROGRESS mPipeType = " + mPipeType + ", mCmdListener is NULl");
                    break;
                }
                // Absent keys read as 0 for progress and offset, and as null for the file name.
                long progress = extra.getLong("progress");
                String fileName = extra.getString("file_name");
                long offSet = extra.getLong("offset");
                QRomLog.i(TAG, "handleWorkMessage TWM_FT_MSG_RECEIVE_PROGRESS mPipeType = " + mPipeType + ",taskId = " + taskId +
                        ", progress = " + progress + ", offSet = " + offSet + ", fileName = " + fileName);
                mCmdListener.onProgressUpdate(taskId, fileName, progress, offSet);
                break;
            // TWM_FT_MSG_TRANSFER_ERR
            case 17:
                if (mCmdListener == null) {
                    QRomLog.w(TAG, "handleWorkMessage TWM_FT_MSG_TRANSFER_ERR mPipeType = " + mPipeType + ", mCmdListener is NULl");
                    break;
                }
                // The error code travels in arg1, not in the Bundle.
                int error = msg.arg1;
                QRomLog.i(TAG, "handleWorkMessage TWM_FT_MSG_TRANSFER_ERR mPipeType = " + mPipeType + ",taskId = " + taskId + ", error = " + error);
                mCmdListener.onRecvErr(taskId, error);
                break;
            // Any other what value is ignored.
            default:
                break;
        }

    }
}
