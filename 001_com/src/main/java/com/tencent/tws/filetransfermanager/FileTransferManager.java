/*
 * Fronts a FileTransferCore for one pipe type, Bluetooth or Wi-Fi, each held as its own lazily
 * created singleton. getInstance yields null when the device type is none or band, so callers must
 * check the result. init builds the core and installs one internal listener that passes each core
 * callback on to every registered listener; unInit detaches and releases the core. The sendFile
 * overloads all funnel into the five-argument form. sendFile and the cancel methods dereference
 * the core, so they need init first and must not follow unInit.
 */
package com.tencent.tws.filetransfermanager;

import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import qrom.component.log.QRomLog;

public class FileTransferManager {

    public static final int PIPE_BLUETOOTH = 1;
    public static final int PIPE_WIFI = 2;

    private static final String TAG = "FileTransferManager";
    /**
     * Guards init and unInit, so repeated calls build or release the core only once per cycle.
     */
    private boolean mIsInit = false;
    private FileTransferCore mFileTransferCore;
    /**
     * LinkedBlockingQueue is thread-safe and its iterator is weakly consistent, so listeners can
     * be added or removed while a callback is being dispatched without a
     * ConcurrentModificationException. unInit does not clear it, so registrations survive a
     * re-init.
     */
    private Queue<FileTransferListener> mListeners = new LinkedBlockingQueue<>();
    private FileTransferListener mTransferListener;
    private final int mPipeType;

    private FileTransferManager(final int pipeType) {
        mPipeType = pipeType;
    }

    /**
     * Holder idiom: the instance is built on the first access to this class, and JVM class
     * initialization makes that creation happen only once.
     */
    private static class SingletonBluetoothHolder {
        private static FileTransferManager INSTANCE = new FileTransferManager(PIPE_BLUETOOTH);
    }

    private static class SingletonWifiHolder {
        private static FileTransferManager INSTANCE = new FileTransferManager(PIPE_WIFI);
    }

    public static FileTransferManager getInstance() {
        return getInstance(PIPE_BLUETOOTH);
    }

    public static FileTransferManager getWifiInstance() {
        return getInstance(PIPE_WIFI);
    }

    private static FileTransferManager getInstance(final int pipeType) {
        QRomLog.v(TAG, "getInstance pipeType = " + pipeType);
        FileTransferManager transferManager = null;
        // Checked on every call, before either holder class is touched, so on these device types
        // no instance is ever created.
        if (DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_NONE || DevMgr.getInstance().getDeviceType() == BluetoothConstantUtils.DEVICE_BAND) {
            return transferManager;
        }
        if (pipeType == PIPE_WIFI) {
            transferManager = SingletonWifiHolder.INSTANCE;
        } else if (pipeType == PIPE_BLUETOOTH) {
            transferManager = SingletonBluetoothHolder.INSTANCE;
        } else {
            // Not reached through the public accessors, which only pass the two constants.
            throw new RuntimeException("getInstance pipeType " + pipeType + " is wrong.");
        }
        return transferManager;
    }

    public void init() {
        QRomLog.d(TAG, "FileTransferManager init mIsInit = " + mIsInit);
        if (!mIsInit) {
            mFileTransferCore = new FileTransferCore(mPipeType);
            // Created once per init and handed to the core; each callback loops over mListeners in
            // registration order, since the queue is FIFO.
            mTransferListener = new FileTransferListener() {
                @Override
                public void onTransferError(long taskId, String fileName, int error) {
                    QRomLog.e(TAG, "onTransferError : listener size " + mListeners.size() + ", taskId = " + taskId +
                            ", fileName = " + fileName + ", errorCode = " + error + ", mPipeType = " + mPipeType);
                    for (FileTransferListener listener : mListeners) {
                        listener.onTransferError(taskId, fileName, error);
                    }
                }

                @Override
                public void onTransferComplete(long taskId, String filePath) {
                    QRomLog.i(TAG, "onTransferComplete : listener " + mListeners.size() + ", taskId = " + taskId +
                            ", filePath = " + filePath + ", mPipeType = " + mPipeType);
                    for (FileTransferListener listener : mListeners) {
                        QRomLog.i(TAG, "onTransferComplete taskId = " + taskId + ", filePath = " +
                                filePath + ", listener = " + listener + ", mPipeType = " + mPipeType);
                        listener.onTransferComplete(taskId, filePath);
                    }
                }

                @Override
                public void onTransferCancel(long taskId, int reason) {
                    QRomLog.w(TAG, "onTransferCancel : listener " + mListeners.size() + ", taskId =" + taskId +
                            ", reason = " + reason + ", mPipeType = " + mPipeType);
                    for (FileTransferListener listener : mListeners) {
                        QRomLog.i(TAG, "onTransferCancel taskId = " + taskId + ", listener = "
                                + listener + ", mPipeType = " + mPipeType);
                        listener.onTransferCancel(taskId, reason);
                    }
                }

                @Override
                public void onTransferProgress(long taskId, String fileName, long progress) {
                    QRomLog.v(TAG, "onTransferProgress : listener " + mListeners.size() + ", taskId = " + taskId +
                            ", fileName = " + fileName + ", progress = " + progress + ", mPipeType = " + mPipeType);
                    for (FileTransferListener listener : mListeners) {
                        listener.onTransferProgress(taskId, fileName, progress);
                    }
                }
            };
            mFileTransferCore.setFileTransferListener(mTransferListener);
            mIsInit = true;
        }
    }

    public void unInit() {
        QRomLog.d(TAG, "FileTransferManager unInit mIsInit = " + mIsInit);
        if (mIsInit) {
            if (mFileTransferCore != null) {
                // Detaches the listener, then releases the core and drops the reference, so the
                // next init builds a fresh core.
                mFileTransferCore.unRegisterTransferListener();
                mFileTransferCore.release();
                mFileTransferCore = null;
            }
            mIsInit = false;
        }
    }

    public void setFileTransferListener(final FileTransferListener listener) {
        // Registering the same listener twice keeps one entry, so each callback reaches it only
        // once; the match uses equals.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterTransferListener(FileTransferListener listener) {
        // Removing a listener that was never registered has no effect.
        mListeners.remove(listener);
    }

    public int sendFile(String path) {
        QRomLog.d(TAG, "Going to send file:" + path + ", mPipeType = " + mPipeType);
        // Defaults are filled in along the chain: a null destination path here, then task id 0,
        // auto-transfer on connection true, and a required-size factor of 1.5 in the overloads
        // below.
        return sendFile(path, null);
    }

    public int sendFile(final String srcPath, final String dstPath) {
        return this.sendFile(0, srcPath, dstPath);
    }

    public int sendFile(long taskId, String srcPath, String dstPath) {
        return sendFile(taskId, srcPath, dstPath, true);
    }

    public int sendFile(long taskId, final String srcPath, final String dstPath, final float timesOfFileSizeRequired) {
        return sendFile(taskId, srcPath, dstPath, true, timesOfFileSizeRequired);
    }

    public int sendFile(long taskId, final String srcPath, final String dstPath, final boolean autoTransferWhenConnected) {
        return sendFile(taskId, srcPath, dstPath, autoTransferWhenConnected, 1.5f);
    }

    /**
     * All overloads end here and pass their arguments unchanged to the core; for example,
     * sendFile(path) becomes core.sendFile(0, path, null, true, 1.5f).
     */
    public int sendFile(long taskId, final String srcPath, final String dstPath,
                        final boolean autoTransferWhenConnected, final float timesOfFileSizeRequired) {
        QRomLog.d(TAG, "sendFile mPipeType = " + mPipeType + ", taskId = " + taskId + ", autoTransferWhenConnected = " + autoTransferWhenConnected +
                ", timesOfFileSizeRequired = " + timesOfFileSizeRequired + ", filePath = " + srcPath + ", dstPath = " + dstPath);
        return mFileTransferCore.sendFile(taskId, srcPath, dstPath, autoTransferWhenConnected, timesOfFileSizeRequired);
    }

    public void cancelCurrentTask() {
        QRomLog.d(TAG, "cancelCurrentTask mPipeType = " + mPipeType);
        mFileTransferCore.cancelCurrentTask();
    }

    /**
     * cancel and cancelAndDelete differ only in the flag passed to cancelTask: false here, true
     * there.
     */
    public void cancel(long id) {
        QRomLog.d(TAG, "cancel id = " + id + ", mPipeType = " + mPipeType);
        mFileTransferCore.cancelTask(id, false);
    }

    public void cancelAndDelete(long id) {
        QRomLog.d(TAG, "cancelAndDelete id = " + id + ", mPipeType = " + mPipeType);
        mFileTransferCore.cancelTask(id, true);
    }

}
