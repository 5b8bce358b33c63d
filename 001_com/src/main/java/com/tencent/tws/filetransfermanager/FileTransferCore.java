/*
 * Runs file transfers in both directions over one pipe type: 1 selects the Bluetooth sender and
 * receiver services and observer registry, 2 the Wi-Fi ones. The public methods sendFile,
 * cancelTask and cancelCurrentTask only post messages to one WorkHandler, and handleWorkMessage
 * does the queue and protocol work on that handler's thread. As sender, it queues FTSetupRequests
 * and sends one setup request at a time, guarded by mCurrentStatus and a timeout. It streams the
 * file after a successful setup response and moves the queue on after completion, error or cancel.
 * As receiver, it decodes command buffers, picks a destination and resume offset, answers setup,
 * chunk, cancel and pause commands, and passes the data to the bound receiver service. Both roles
 * share mCurRequest.
 */
package com.tencent.tws.filetransfermanager;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.util.Pair;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.filetransfermanager.listener.DataReceivedListener;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.filetransfermanager.listener.onHighPriorityTaskReceivedListener;
import com.tencent.tws.filetransfermanager.listener.onSenderErrListener;
import com.tencent.tws.filetransfermanager.model.Contant;
import com.tencent.tws.filetransfermanager.model.FTChunk;
import com.tencent.tws.filetransfermanager.model.FTChunkCRC;
import com.tencent.tws.filetransfermanager.model.FTChunkRequest;
import com.tencent.tws.filetransfermanager.model.FTChunkRequestCRC;
import com.tencent.tws.filetransfermanager.model.FTChunkResponse;
import com.tencent.tws.filetransfermanager.model.FTEndRequest;
import com.tencent.tws.filetransfermanager.model.FTEndResponse;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.filetransfermanager.model.FTSetupResponse;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.TimeUtils;
import com.tencent.tws.wifi.pipe.factory.WifiPipeHelperFactory;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import qrom.component.log.QRomLog;

/**
 * Works as the WorkHandler callback, so handleWorkMessage gets every message posted to
 * mWorkHandler. That covers this class's own WHAT_ codes, the MessageConstant connection and
 * send-result codes, and the SetupTimeout runnable, which runs on the same handler.
 */
public class FileTransferCore implements WorkHandler.Callback {

    private static final String TAG = "FileTransferCore";

    /**
     * One mebibyte, 1,048,576 bytes. The block, threshold and package sizes below are derived from
     * it.
     */
    public static final int SIZEMB = 1024 * 1024;
    /**
     * Length of the command header: bytes 0-3 hold the command type and bytes 4-7 the command
     * length. Every Jce decode starts reading at this offset.
     */
    private static final int DEFAULT_BUFFER_OFFSET = 8;
    /**
     * 2 MiB, 2,097,152 bytes. parseSetupRequest rounds the resume offset of a large file down to a
     * multiple of this.
     */
    public static final int BLOCKSIZE = SIZEMB * 2;
    /**
     * Used only on the receiving side. Example: a 50 MB file with a 5 MB temp file gives block
     * index 5,242,880 / 2,097,152 = 2, so the setup response asks the sender to resume at (2 - 1)
     * * 2 MiB = 2 MiB.
     */
    public static final int RESETTRANSFERSIZE = SIZEMB * 40; // 40 MB 传送大于这个size的分块传送，每一块大小为BLOCKSIZE
    /**
     * Setup-response timeout in milliseconds, used for files of 20 MiB or less.
     */
    private static final int SETUPTIMEOUT = 5000;
    /**
     * Setup-response timeout in milliseconds, used for files over 20 MiB (20,971,520 bytes).
     */
    private static final int SETUPTIMEOUT_LARGEFILE = 20 * 1000;
    /**
     * 1,048,576 * 0.09375 = 98,304 bytes. A chunk of exactly this size is checked by CRC in
     * handleFileData, and ten of them (983,040 bytes) make the window used to drop duplicate
     * chunks.
     */
    private static final int DEFAULT_PACKGESIZE = (int) (SIZEMB * 0.09375);

    /**
     * Passed to each RequestQueueManager this class creates. When the queue fires it,
     * pauseCurrentFileSending stops the file now being sent and leaves mCurRequest set.
     */
    private onHighPriorityTaskReceivedListener mPriorityTaskReceivedListener = new onHighPriorityTaskReceivedListener() {
        @Override
        public void onHighPriorityTaskReceived() {
            pauseCurrentFileSending();
        }
    };

    private ServiceConnection mSenderConnection;
    private ServiceConnection mReceiverConnection;

    private AbstractFileTransferSender mFileTransferSender;
    private AbstractFileTransferReceiver mFileTransferReceiver;

    /**
     * Set true on the handler thread once the sender binder has yielded a service
     * (WHAT_HANDLE_RECONNECT_TRANSFER_SERVICER). Set false on unbind or disconnect. While it is
     * true, bindSenderService does not bind again.
     */
    private boolean mIsSenderBound = false;
    /**
     * Unlike the sender flag, this is set directly in the receiver's onServiceConnected, and only
     * when getService returned a non-null receiver.
     */
    private boolean mIsReceiverBound = false;

    private FileCleaner mCleaner;
    private WorkHandler<WorkHandler.Callback> mWorkHandler;
    private CommandManager mCommandManager;

    private DataReceivedListener mDataReceivedListener;
    private onFileCleanListener mCleanListener;

    private LowStorageBroadcastReceiver mLowStorageBroadcastReceiver;
    private FileTransferListener listener;

    private Context mContext;

    /**
     * Chunk offset of the last chunk accepted by handleFileData. parseSetupRequest resets it to -1
     * for each new receive, so no chunk at offset 0 or above can be taken for a duplicate of that
     * value.
     */
    long last_handle_data_offset = -1;

    // 自定义发送队列
    private RequestQueueManager requestQueueManager = null;

    // 0: idle, 1: busy
    private AtomicInteger mCurrentStatus = new AtomicInteger(0);

    /**
     * Static, so it is shared by every instance of either pipe type. getTrancactionId waits until
     * the clock differs from it, so no two consecutive ids come from the same seed.
     */
    private static long mLastGeneratedSeed = 0;

    /**
     * Reseeded on every call to getTrancactionId, so each id is the first nextInt of a
     * millisecond-based seed.
     */
    private static Random transactionIdGenerator = new Random(System.currentTimeMillis());

    /**
     * The task in flight on this instance. On the sending side it is set after the setup request
     * goes out; on the receiving side it is set from an incoming setup request. It is null when
     * idle, and releaseCurrentRequest recycles it before clearing it.
     */
    private volatile FTSetupRequest mCurRequest = null;

    /**
     * A single reused runnable. sendSetupRequest removes any pending instance before posting it
     * again, so at most one setup timeout is scheduled at a time.
     */
    private SetupTimeout mSetupTimeout = new SetupTimeout();

    private onSenderErrListener mSenderErrListener;

    /**
     * 1 or 2. It selects the service classes in the bind methods and the connection-observer
     * factory in init, and it is only read after the constructor sets it.
     */
    private final int mPipeType;

    /**
     * Private codes for messages posted to mWorkHandler. They share one switch with the
     * MessageConstant codes, so the values must stay distinct from those.
     */
    private static final int WHAT_HANDLE_RECVE_RROR = 10001;
    private static final int WHAT_HANDLE_SENDER_ERROR = 10002;
    private static final int WHAT_HANDLE_RECEIVED_BUFFER = 10003;
    private static final int WHAT_HANDLE_SEND_FILE = 10004;
    private static final int WHAT_HANDLE_CANCEL_SENDING_TASK = 10005;
    private static final int WHAT_HANDLE_CANCEL_TASK = 10006;
    private static final int WHAT_HANDLE_REBIND_TRANSFER_SERVICER = 10007;
    private static final int WHAT_HANDLE_RECONNECT_TRANSFER_SERVICER = 10008;

    /**
     * Jce version of the incoming transfer. It stays -1 until postSetupResponse sets it or
     * handleFileData copies it from mCurRequest. The value 2 selects the CRC chunk format.
     */
    private int curversion = -1;

    /**
     * mPipeType must be assigned before init, because init's service classes, observer
     * registration and CommandManager all read it.
     */
    protected FileTransferCore(int pipeType) {
        mPipeType = pipeType;
        mContext = GlobalObj.g_appContext;
        init();
    }

    /**
     * Each handle method reached from here runs on the handler's thread, one message at a time, so
     * queue changes and the sending flow stay in posting order.
     */
    @Override
    public void handleWorkMessage(Message msg) {
        QRomLog.i(TAG, "EventHandler handleMessage what = " + msg.what + ", mPipeType = "
                + mPipeType);

        switch (msg.what) {
            case WHAT_HANDLE_RECVE_RROR:
                // onRecvErr posts the task id as a boxed Long in obj and the error code in arg1.
                if (msg.obj != null && msg.obj instanceof Long) {
                    handleRecvError(((Long) msg.obj).longValue(), msg.arg1);
                }
                break;
            case WHAT_HANDLE_SENDER_ERROR:
                handleOnSenderError(msg.arg1);
                break;
            case WHAT_HANDLE_RECEIVED_BUFFER:
                if (msg.obj != null) {
                    handleReceivedBuffer((byte[]) msg.obj);
                }
                break;
            case WHAT_HANDLE_SEND_FILE:
                handleSendFile((FTSetupRequest) msg.obj);
                break;
            case WHAT_HANDLE_CANCEL_SENDING_TASK:
                handleCancelSendingTask();
                break;
            case WHAT_HANDLE_CANCEL_TASK:
                // The Pair is built by cancelTask; the cast is unchecked.
                if (msg.obj instanceof Pair) {
                    Pair<Long, Boolean> params = (Pair<Long, Boolean>) msg.obj;
                    Long id = params.first;
                    Boolean delete = params.second;
                    handleCancelTask(id, delete);
                }
                break;
            case WHAT_HANDLE_REBIND_TRANSFER_SERVICER:
                handleTryToRebindService();
                break;
            // Clears the busy flag, then calls performTask(false). That sends only tasks marked to
            // auto-transfer when connected and drops the others from the queue.
            case MessageConstant.MESSAGE_DEVICE_CONNECTED:
                QRomLog.w(TAG, "handleMessage MESSAGE_DEVICE_CONNECTED mPipeType = " + mPipeType);
                mCurrentStatus.set(0);
                tryToSendNextCanAutoTransferTask();
                break;
            // Only clears the busy flag; queued tasks wait for a later trigger.
            case MessageConstant.MESSAGE_CONNECT_FAILURE:
                QRomLog.w(TAG, "handleMessage MESSAGE_CONNECT_FAILURE mPipeType = " + mPipeType);
                mCurrentStatus.set(0);
                break;
            case MessageConstant.MESSAGE_CONNECT_LOST:
                QRomLog.w(TAG, "handleMessage MESSAGE_CONNECT_LOST mPipeType = " + mPipeType);
                onPipeDisConnected();
                break;
            // handleSendResult releases the current request for status 4 or 5 and ignores other
            // statuses.
            case MessageConstant.MESSAGE_SEND:
                SendResultStatus resultStatus = (SendResultStatus) msg.obj;
                Log.i(TAG, "handleMessage MESSAGE_SEND mPipeType = " + mPipeType
                        + ", resultStatus = " + resultStatus.toString());

                handleSendResult(resultStatus.getStatus());
                break;
            // Posted by the sender connection once the binder has given a service. Marking the
            // sender bound here and calling tryToSendNext resumes the queue, including a queue
            // that performTask left untouched when the sender was null.
            case WHAT_HANDLE_RECONNECT_TRANSFER_SERVICER:
                if (mFileTransferSender == null) {
                    QRomLog.e(TAG,
                            "onServiceConnected() --> mFileTransferSender == null, mPipeType = "
                                    + mPipeType);
                    break;
                }
                QRomLog.e(TAG,
                        "onServiceConnected() --> mFileTransferSender != null, tryToSendNext ...........");
                // 表明连接已经可用
                mIsSenderBound = true;
                tryToSendNext();
                break;
            default:
                break;
        }
    }

    /**
     * Receiving-side error path. It sends a verify response carrying the error to the sending
     * side, cleans the receiver's temporary files and drops the current request. Without a current
     * request it does nothing.
     */
    private void handleRecvError(long taskId, int error) {
        QRomLog.v(TAG, "handleRecvError mPipeType = " + mPipeType
                + ", taskId = " + taskId + ", error = " + error + ", curRequest = " + mCurRequest);
        // 发送状态检查错误消息给发送方
        if (mCurRequest != null) {
            mCommandManager.sendVerifyResponse(mCurRequest.getTaskId(), mCurRequest.getFileName(),
                    error);
            // 清理临时目录文件
            if (mFileTransferReceiver != null) {
                mFileTransferReceiver.cleanUp();
            }
            releaseCurrentRequest();
        }
    }

    /**
     * Reports error 1 for the current task and sends it a local cancel without deleting the other
     * side's file. It then reports error 1 for every waiting task and releases the current
     * request. Waiting tasks stay queued, so after MESSAGE_DEVICE_CONNECTED the auto-transfer ones
     * can be sent again.
     */
    private void onPipeDisConnected() {
        QRomLog
                .v(TAG, "onPipeDisConnected mPipeType = " + mPipeType + ", curRequest = "
                        + mCurRequest);
        if (listener != null && mCurRequest != null) {
            long id = mCurRequest.getTaskId();
            listener.onTransferError(id, mCurRequest.getFileName(), 1);
            cancelSendingTask(false); // 本地取消
        }
        notifyErrorForWaitingTask();
        releaseCurrentRequest();
    }

    /**
     * Walks the high-priority queue, then the normal one. It reports error 1 for each request
     * except mCurRequest, which the caller has already reported and which is still set at this
     * point.
     */
    private void notifyErrorForWaitingTask() {
        QRomLog.v(TAG, "notifyErrorForWaitingTask mPipeType = " + mPipeType
                + ", curRequest = " + mCurRequest);
        if (listener == null) {
            QRomLog.w(TAG, "notifyErrorForWaitingTask is NULl. mPipeType = "
                    + mPipeType);
            return;
        }
        if (requestQueueManager == null) {
            QRomLog.v(TAG, "notifyErrorForWaitingTask requestQueueManager is NULL. mPipeType = " + mPipeType);
            return;
        }
        List<FTSetupRequest> highPriorityQueue = requestQueueManager
                .getHighPriorityQueue();
        if (highPriorityQueue != null && !highPriorityQueue.isEmpty()) {
            int size = highPriorityQueue.size();
            for (int i = 0; i < size; i++) {
                FTSetupRequest request = highPriorityQueue.get(i);
                // Compared by identity, because mCurRequest is the same object that performTask
                // took from the queue.
                if (request == mCurRequest) {
                    continue;
                }

                listener.onTransferError(request.getTaskId(), request.getFileName(), 1);
                QRomLog.v(TAG, "notifyErrorForWaitingTask mPipeType = " + mPipeType
                        + ", highPriorityQueue " + request.toString());
            }
        }
        List<FTSetupRequest> normalPriorityQueue = requestQueueManager
                .getNormalPriorityQueue();
        if (normalPriorityQueue != null && !normalPriorityQueue.isEmpty()) {
            int size = normalPriorityQueue.size();
            for (int i = 0; i < size; i++) {
                FTSetupRequest request = normalPriorityQueue.get(i);
                if (request == mCurRequest) {
                    continue;
                }
                listener.onTransferError(request.getTaskId(), request.getFileName(), 1);
                QRomLog.v(TAG, "notifyErrorForWaitingTask mPipeType = " + mPipeType
                        + ", normalPriorityQueue " + request.toString());
            }
        }
    }

    private void doBindService() {
        bindSenderService();
        bindReceiverService();
    }

    /**
     * Binds with BIND_AUTO_CREATE. A false result is only logged; performTask later posts a rebind
     * if the sender is still null.
     */
    private void bindSenderService() {
        QRomLog.v(TAG, "bindSenderService mPipeType = " + mPipeType + ", mIsSenderBound = "
                + mIsSenderBound);
        if (!mIsSenderBound) {
            Class<?> clz = null;
            if (mPipeType == 1) {
                clz = FileTransferSender.class;
            } else if (mPipeType == 2) {
                clz = WifiFileTransferSender.class;
            }
            if (!mContext.bindService(new Intent(mContext, clz), mSenderConnection,
                    Context.BIND_AUTO_CREATE)) {
                QRomLog.e(TAG, "bindSenderService FileTransferSender failed. mPipeType = "
                        + mPipeType);
            }
        }

    }

    private void bindReceiverService() {
        QRomLog.v(TAG, "bindReceiverService mPipeType = " + mPipeType + ", mIsReceiverBound = "
                + mIsReceiverBound);

        if (!mIsReceiverBound) {
            Class<?> clz = null;
            if (mPipeType == 1) {
                clz = FileTransferReceiver.class;
            } else if (mPipeType == 2) {
                clz = WifiFileTransferReceiver.class;
            }
            if (!mContext.bindService(new Intent(mContext, clz), mReceiverConnection,
                    Context.BIND_AUTO_CREATE)) {
                QRomLog.e(TAG, "bindReceiverService FileTransferReceiver__ failed. mPipeType = "
                        + mPipeType);
            }
        }
    }

    private void doUnbindService() {
        unBindSenderService();
        unBindReceiverService();
    }

    /**
     * Clears mSenderConnection, so binding again needs initServiceConnection first, as
     * handleTryToRebindService does.
     */
    private void unBindSenderService() {
        QRomLog.v(TAG, "unBindSenderService mPipeType = " + mPipeType + ", mIsSenderBound = "
                + mIsSenderBound);

        if (mIsSenderBound) {
            mContext.unbindService(mSenderConnection);
            mSenderConnection = null;
            mIsSenderBound = false;
        }
    }

    private void unBindReceiverService() {
        QRomLog.v(TAG, "unBindReceiverService mPipeType = " + mPipeType
                + ", mIsReceiverBound = " + mIsReceiverBound);

        if (mIsReceiverBound) {
            mContext.unbindService(mReceiverConnection);
            mReceiverConnection = null;
            mIsReceiverBound = false;
        }
    }

    /**
     * Creates new connection objects on every call, replacing the previous ones. The sender
     * connection resumes the queue through the handler; the receiver connection connects incoming
     * data to mDataReceivedListener.
     */
    private void initServiceConnection() {
        QRomLog.v(TAG, "initServiceConnection mPipeType = " + mPipeType);
        mSenderConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                QRomLog.v(TAG, "onServiceDisconnected " + name);
                // With the sender cleared, the next performTask finds it null and posts
                // WHAT_HANDLE_REBIND_TRANSFER_SERVICER.
                mFileTransferSender = null;
                mIsSenderBound = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    mFileTransferSender = ((AbstractFileTransferSender.FileTransferSenderBinder) service)
                            .getService();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Passes sender errors to mSenderErrListener, which sends them to the handler as
                // WHAT_HANDLE_SENDER_ERROR. The bound flag and the queue resume then happen on the
                // handler thread.
                mFileTransferSender.setSenderErrListener(mSenderErrListener);
                insureWorkHandler();
                if (mWorkHandler != null) {
                    mWorkHandler.sendEmptyMessage(WHAT_HANDLE_RECONNECT_TRANSFER_SERVICER);
                }
            }
        };

        mReceiverConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                QRomLog.e(TAG,
                        "onServiceDisconnected() --> mFileTransferReceiver == null, mPipeType = "
                                + mPipeType);
                mFileTransferReceiver = null;
                // 允许重连
                mIsReceiverBound = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mFileTransferReceiver = ((AbstractFileTransferReceiver.FileTransferReceiverBinder) service)
                        .getService();
                // A null service leaves mIsReceiverBound false, so a later bindReceiverService
                // call will try again.
                if (mFileTransferReceiver == null) {
                    QRomLog.e(TAG,
                            "onServiceConnected() --> mFileTransferReceiver == null, mPipeType = "
                                    + mPipeType);
                    return;
                }
                mIsReceiverBound = true;
                mFileTransferReceiver.setOnCmdBufferReceivedListener(mDataReceivedListener);
            }
        };
    }

    /**
     * Builds the handler on first use. init always calls it, so the later calls only guard against
     * a missing handler.
     */
    private void insureWorkHandler() {
        if (mWorkHandler == null) {
            mWorkHandler = WorkHandler.build("FileTransferCore", this);
        }
    }

    /**
     * The order matters. The connections must exist before doBindService, and the handler must
     * exist before it is registered as connection observer and passed to CommandManager. The
     * listeners created afterwards are only read from callbacks.
     */
    private void init() {
        QRomLog.v(TAG, "init mPipeType = " + mPipeType);
        initServiceConnection();
        doBindService();
        insureWorkHandler();
        switch (mPipeType) {
            case 1: // bluetooth
                PipeHelperFactory.getInstance().registerConnectionObserver(mWorkHandler);
                break;
            case 2: // wifi
                WifiPipeHelperFactory.getInstance().registerConnectionObserver(mWorkHandler);
                break;
            default:
                break;
        }
        mCommandManager = new CommandManager(mWorkHandler, mPipeType);
        // Data buffers and receive errors are sent to the handler thread. Progress and completion
        // are handled directly on the thread of the calling receiver.
        mDataReceivedListener = new DataReceivedListener() {
            @Override
            public void onDataReceived(byte[] buffer) {
                mWorkHandler
                        .obtainMessage(WHAT_HANDLE_RECEIVED_BUFFER, buffer).sendToTarget();
            }

            @Override
            public void onProgressUpdate(long id, String fileName, long offset, long filesize) {
                mCommandManager.sendProgressToSender(fileName, id, offset, filesize);
            }

            @Override
            public void onTransferCompleted(long id, String filePathString) {
                onFileTransferCompleted(id, filePathString);
            }

            @Override
            public void onRecvErr(long id, int error) {
                mWorkHandler.obtainMessage(WHAT_HANDLE_RECVE_RROR, error, 0,
                        Long.valueOf(id)).sendToTarget();
            }
        };

        mCleanListener = new onFileCleanListener() {
            @Override
            public void onFileCleanFinish() {
                QRomLog.v(TAG, "mCleanListener onFileCleanFinish");
            }
        };

        // The low-storage broadcast and handleFTSetupRequest both use this cleaner on
        // Contant.SAVE_PATH.
        mCleaner = new FileCleaner(mCleanListener, 7);

        regitsterLowStorageBroadcastReceiver();

        mSenderErrListener = new onSenderErrListener() {
            @Override
            public void onError(int error) {
                mWorkHandler.obtainMessage(WHAT_HANDLE_SENDER_ERROR, error, 0).sendToTarget();
            }
        };
    }

    /**
     * The type is read from bytes 0-3; buffers of 4 bytes or fewer give -1. Type 1 is skipped
     * here, and every other type is parsed again as a command.
     */
    private void handleReceivedBuffer(byte[] buffer) {
        int type = parseDataType(buffer);
        QRomLog.v(TAG, "handleReceivedBuffer mPipeType = " + mPipeType
                + ", type = " + type);
        switch (type) {
            case -1:
                QRomLog.e(TAG, "handleReceivedBuffer invalid data type. mPipeType = "
                        + mPipeType);
                break;
            case 1:
                // stream data is not handled here
                break;
            default:
                handleIncommingCommand(buffer);
                break;
        }
    }

    /**
     * Reports the error for the current task and clears the busy flag. For codes 2, 6 and 9 it
     * drops the current task from the queue and sends the next one if any remain. For other codes
     * the task stays queued and mCurRequest stays set until the next performTask releases it.
     */
    private void handleOnSenderError(int errorCode) {
        if (listener != null && mCurRequest != null) {
            listener.onTransferError(mCurRequest.getTaskId(), mCurRequest.getFileName(),
                    errorCode);
        }
        mCurrentStatus.set(0);
        // Only 1 is logged as a broken channel; any code not listed just leaves the queue as it
        // is.
        switch (errorCode) {
            case 1:
                QRomLog.e(TAG, "channel io error, bluetooth pipe helper broken. mPipeType = "
                        + mPipeType);
                break;
            case 2:
            case 6:
            case 9:
                // 继续发送下一个
                if (requestQueueManager != null && mCurRequest != null) {
                    requestQueueManager.remove(mCurRequest);
                    if (requestQueueManager.size() > 0) {
                        tryToSendNext();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Registers for ACTION_DEVICE_STORAGE_LOW with the application context; release unregisters
     * it.
     */
    protected void regitsterLowStorageBroadcastReceiver() {
        QRomLog.v(TAG, "regitsterLowStorageBroadcastReceiver mPipeType = " + mPipeType);
        mLowStorageBroadcastReceiver = new LowStorageBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        mContext.registerReceiver(mLowStorageBroadcastReceiver, intentFilter);
    }

    protected void unRegisterLowStorageBroadcastReceiver() {
        QRomLog.v(TAG, "unRegisterLowStorageBroadcastReceiver mPipeType = " + mPipeType);
        mContext.unregisterReceiver(mLowStorageBroadcastReceiver);
    }

    /**
     * Unbinds both services, then unregisters the storage receiver. It should be called once,
     * because unregistering an unknown receiver makes Android throw IllegalArgumentException.
     */
    public void release() {
        doUnbindService();
        unRegisterLowStorageBroadcastReceiver();
    }

    /**
     * Clears the busy flag in every case. Only when a request exists does it recycle it, clear it
     * and clean up both sender and receiver. Both roles call it, so it resets whichever side was
     * active.
     */
    private void releaseCurrentRequest() {
        QRomLog.v(TAG, "releaseCurrentRequest mPipeType = " + mPipeType
                + ", curRequest = " + mCurRequest);
        mCurrentStatus.set(0);
        if (mCurRequest != null) {
            mCurRequest.recyle();
            mCurRequest = null;

            if (mFileTransferSender != null) {
                mFileTransferSender.cleanUp();
            }

            if (mFileTransferReceiver != null) {
                mFileTransferReceiver.cleanUp();
            }
        }
    }

    /**
     * On a low-storage broadcast it cleans Contant.SAVE_PATH through mCleaner.
     */
    public class LowStorageBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_DEVICE_STORAGE_LOW)) {
                QRomLog.e(TAG, "mPipeType = " + mPipeType + ", device storage low broadcast.");
                if (mCleaner != null) {
                    mCleaner.clean(Contant.SAVE_PATH);
                }
            }
        }
    }

    /**
     * Only one listener is held; a new call replaces the old one.
     */
    public void setFileTransferListener(FileTransferListener lis) {
        QRomLog.v(TAG, "setFileTransferListener mPipeType = " + mPipeType
                + ", callback = " + lis);
        this.listener = lis;
    }

    public void unRegisterTransferListener() {
        QRomLog.v(TAG, "unRegisterTransferListener mPipeType = " + mPipeType);
        this.listener = null;
    }

    /**
     * Returns -1 when the path is invalid or no request could be built, and 0 once the request is
     * posted. 0 means only queued, not sent. times below 1 throws. The MD5 in createFTRequest is
     * computed on the caller's thread, before posting.
     */
    public int sendFile(long id, String filePathString, String destDirName,
                        boolean autoTransferChecked, float times) {
        int ret = -1;
        QRomLog.v(TAG, "sendFile mPipeType = " + mPipeType + ", taskId = " + id
                + ", autoTransferWhenConnected = " + autoTransferChecked + ", timesOfFileSizeRequired = "
                + times + ", filePath = " + filePathString + ", dstDir = " + destDirName);
        if (times < 1) {
            throw new RuntimeException("timesOfFileSizeRequired can not < 1");
        }

        QRomLog.d(TAG, "sendFile Going to send mPipeType = " + mPipeType
                + ", file:" + filePathString);
        // An id of 0 skips this check, but createFTRequest still rejects an empty, missing or
        // zero-length file.
        if (id != 0 && (TextUtils.isEmpty(filePathString) || !FileUtils.isFileExist(filePathString))) {
            QRomLog.e(TAG, "sendFile invalid file path. abort. mPipeType = " + mPipeType);
            return ret;
        }
        final FTSetupRequest request = createFTRequest(id, filePathString, destDirName,
                autoTransferChecked, times);

        if (request == null) {
            QRomLog.e(TAG, "sendFile request is NULL. mPipeType = " + mPipeType);
            return ret;
        }
        QRomLog.d(TAG, "sendFile mPipeType = " + mPipeType + ", request = "
                + request.toString());
        insureWorkHandler();
        mWorkHandler.obtainMessage(WHAT_HANDLE_SEND_FILE, request).sendToTarget();

        ret = 0;
        return ret;
    }

    /**
     * The queue is created on the first send, so before any sendFile it is null, and the handlers
     * that use it check for that.
     */
    private void handleSendFile(FTSetupRequest request) {
        if (requestQueueManager == null) {
            requestQueueManager = new RequestQueueManager(mPriorityTaskReceivedListener, mPipeType);
        }
        requestQueueManager.add(request);
        tryToSendNext();
    }

    /**
     * On the handler this sends a cancel without delete and stops the sender. The current request
     * is released only when the cancel response arrives.
     */
    public void cancelCurrentTask() {
        insureWorkHandler();
        mWorkHandler.obtainMessage(WHAT_HANDLE_CANCEL_SENDING_TASK).sendToTarget();
    }

    private void handleCancelSendingTask() {
        cancelSendingTask(false);
    }

    /**
     * Neither step clears mCurRequest or the busy flag. That happens later, when
     * handleCancelResponse reaches handleExceptionResponse, or when onPipeDisConnected releases
     * the request itself.
     */
    private void cancelSendingTask(boolean delete) {
        QRomLog.v(TAG, "cancelSendingTask() mPipeType = " + mPipeType
                + ", deleteOtherSideFile = " + delete);
        sendCancelRequest(delete);
        releaseSender();
    }

    /**
     * Needs a current request; without one no cancel is sent.
     */
    private void sendCancelRequest(boolean delete) {
        if (mCurRequest == null) {
            QRomLog.w(TAG, "sendCancelRequest() --> curRequest is NULL. mPipeType = "
                    + mPipeType + ", deleteOtherSideFile = " + delete);
            return;
        }
        QRomLog.i(TAG, "sendCancelRequest() --> mPipeType = " + mPipeType
                + ", deleteOtherSideFile = " + delete + ", curRequest = " + mCurRequest.toString());
        FTEndRequest endRequest = new FTEndRequest("filetransfer-cancel-req",
                mCurRequest.getTaskId(), mCurRequest.getFileName());
        // On the receiving side, handleFTRequest deletes the matching temp file only when this
        // flag is true.
        endRequest.setDelete(delete);
        mCommandManager.sendCancelRequest(endRequest);
    }

    private void releaseSender() {
        // 取消当前任务
        if (mFileTransferSender == null) {
            QRomLog.w(TAG, "releaseSender() --> mFileTransferSender is NULL mPipeType = "
                    + mPipeType);
            return;
        }
        QRomLog.i(TAG, "releaseSender() --> cancelSendingFile mPipeType = " + mPipeType);
        mFileTransferSender.cancelSendingFile();
    }

    /**
     * Cancels the current task through the pipe. Otherwise it searches the high-priority queue,
     * then the normal one, reports code 9 for the first match in each, and removes it. Each loop
     * stops right after remove, so the index shift caused by removal never matters.
     */
    private void handleCancelTask(long id, boolean delete) {
        QRomLog.v(TAG, "handleCancelTask mPipeType = " + mPipeType
                + ", id = " + id + ", deleteOtherSideFile = " + delete);
        // False when nothing is in flight, so every id then goes to the queue search.
        boolean isCurrent = mCurRequest != null ? (id == mCurRequest.getTaskId()) : false;
        if (isCurrent) {
            cancelSendingTask(delete);
        } else {
            QRomLog.i(TAG, "handleCancelTask not current task mPipeType = "
                    + mPipeType + ", id = " + id);
            if (requestQueueManager == null || requestQueueManager.isEmpty()) {
                QRomLog.v(TAG, "handleCancelTask requestQueueManager is Null or EMPTY, mPipeType = " + mPipeType + ", id = " + id);
                return;
            }
            // 在高优先级和低优先级队列中查找
            List<FTSetupRequest> highPriorityQueue = requestQueueManager.getHighPriorityQueue();
            if (highPriorityQueue != null) {
                int size = highPriorityQueue.size();
                for (int i = 0; i < size; i++) {
                    FTSetupRequest request = highPriorityQueue.get(i);
                    // A break here still lets the normal queue be searched; only the normal
                    // queue's match returns at once.
                    if (id == request.getTaskId()) {
                        triggerWaitingTaskCancel(request);
                        requestQueueManager.remove(request);
                        QRomLog.v(TAG, "handleCancelTask highPriorityQueue mPipeType = " + mPipeType + ", id = " + id + ", request = " + request.toString());
                        break;
                    }

                }
            }
            List<FTSetupRequest> normalPriorityQueue = requestQueueManager.getNormalPriorityQueue();
            if (normalPriorityQueue != null) {
                int size = normalPriorityQueue.size();
                for (int i = 0; i < size; i++) {
                    FTSetupRequest request = normalPriorityQueue.get(i);
                    if (id == request.getTaskId()) {
                        triggerWaitingTaskCancel(request);
                        requestQueueManager.remove(request);
                        QRomLog.v(TAG, "handleCancelTask normalPriorityQueue mPipeType = " + mPipeType + ", id = " + id + ", request = " + request.toString());
                        return;
                    }
                }
            }
        }

    }

    /**
     * Posts the id and flag as a boxed Pair, which handleWorkMessage unpacks.
     */
    public void cancelTask(long id, boolean delete) {
        insureWorkHandler();
        mWorkHandler.obtainMessage(WHAT_HANDLE_CANCEL_TASK, new Pair<Long, Boolean>(id, delete)).sendToTarget();
    }

    /**
     * Reports code 9 through onTransferCancel for a task that was only waiting. Nothing was sent
     * for it, so no message goes to the other side.
     */
    private void triggerWaitingTaskCancel(FTSetupRequest request) {
        QRomLog.v(TAG, "triggerWaitingTaskCancelError mPipeType = " + mPipeType + ", request = " + request);
        if (listener == null) {
            QRomLog.w(TAG, "triggerWaitingTaskCancelError mPipeType = " + mPipeType + ", listener is NULl");
            return;
        }
        if (request == null) {
            QRomLog.w(TAG, "triggerWaitingTaskCancelError mPipeType = " + mPipeType + ", request is NULl");
            return;
        }
        listener.onTransferCancel(request.getTaskId(), 9);
        QRomLog.w(TAG, "triggerWaitingTaskCancelError mPipeType = " + mPipeType
                + ", id = " + request.getTaskId() + ", fileName = "
                + request.getFileName() + ", errorCode = 9(Contant.ERROR_USER_CANCELLED)");
    }

    /**
     * Returns null for an empty path, a missing path, a directory or a zero-length file. If MD5
     * reading fails, it still builds the request with a null checksum.
     */
    private FTSetupRequest createFTRequest(long id, String filePathString, String destDirName,
                                           boolean autoTransferChecked, float timesOfFileSizeRequired) {
        QRomLog.v(TAG, "createFTRequest mPipeType = " + mPipeType
                + ", taskId = " + id + ", autoTransferWhenConnected = " + autoTransferChecked
                + ", timesOfFileSizeRequired = " + timesOfFileSizeRequired + ", filePath = "
                + filePathString + ", dstDir = " + destDirName);
        FTSetupRequest request = null;

        if (TextUtils.isEmpty(filePathString)) {
            QRomLog.e(TAG, "createFTRequest Illegal file path. mPipeType = " + mPipeType
                    + ", Abort!!!");
            return request;
        }

        // The id is taken before the file checks, so a rejected file still moves
        // mLastGeneratedSeed forward.
        int id1 = getTrancactionId();
        File file = new File(filePathString);
        long fileSize = file.length();
        if (!file.exists() || !file.isFile() || fileSize <= 0) {
            QRomLog.e(TAG, "createFTRequest mPipeType = " + mPipeType
                    + ", file does not exist or is directory or size = 0.");
            return request;
        }
        String fileName = file.getName();
        String md5 = null;
        try {
            md5 = FileUtils.getMD5FromFile(filePathString);
        } catch (IOException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "createFTRequest get MD5 from file failed: mPipeType = " + mPipeType
                    + ", --- " + e);
        }
        request = new FTSetupRequest(id, id1, fileName, fileSize,
                filePathString, destDirName, md5);
        request.setAutoTransferWhenConnected(autoTransferChecked);
        request.setTimesOfFileSizeRequired(timesOfFileSizeRequired);

        return request;
    }

    /**
     * Example: two calls in the same millisecond. The second busy-waits until currentTimeMillis
     * moves on, so the seeds differ. Reseeding with the new seed and taking one nextInt gives an
     * id that depends only on that millisecond.
     */
    private int getTrancactionId() {
        long seed;
        // Spins without sleeping; a call waits at most until the clock next changes.
        do {
            seed = System.currentTimeMillis();
        } while (seed == mLastGeneratedSeed);
        mLastGeneratedSeed = seed;
        transactionIdGenerator.setSeed(seed);
        return Math.abs(transactionIdGenerator.nextInt());
    }

    private void tryToSendNextCanAutoTransferTask() {
        QRomLog.d(TAG, "tryToSendNextCanAutoTransferTask...mPipeType = " + mPipeType);
        performTask(false);
    }

    protected void tryToSendNext() {
        QRomLog.d(TAG, "tryToSendNext...mPipeType = " + mPipeType);
        performTask(true);
    }

    /**
     * Sends the next queued task if the instance is idle. ignoreBoolean true sends any task; false
     * sends only auto-transfer tasks and silently removes the others. On success it sets the busy
     * flag and mCurRequest. A busy instance, an empty queue or a missing sender returns without
     * sending.
     */
    private void performTask(boolean ignoreBoolean) {
        if (mCurrentStatus.intValue() != 0) {
            // 不执行任何操作
            QRomLog.d(TAG, "performTask Contant.CURRENT_STATUS_BUSY, can not send right now. mPipeType = " + mPipeType
                    + ", ignoreAutoTransferConfig = " + ignoreBoolean);
            return;
        }
        QRomLog.d(TAG, "performTask mPipeType = " + mPipeType + ", ignoreAutoTransferConfig = " + ignoreBoolean);
        // Drops whatever earlier task is still held, including one left by a sender error, before
        // choosing the next one.
        releaseCurrentRequest();
        FTSetupRequest request;

        if (requestQueueManager == null || requestQueueManager.isEmpty()) {
            QRomLog.d(TAG, "performTask mPipeType = " + mPipeType + ", request queue is empty, do nothing.");
            return;
        }

        // The queue is left as is. The rebind leads to onServiceConnected, then
        // WHAT_HANDLE_RECONNECT_TRANSFER_SERVICER, then tryToSendNext.
        if (mFileTransferSender == null) {
            QRomLog.e(TAG, "performTask mPipeType = " + mPipeType + ", mFileTransferSender is NULL");
            // 如果数据为空则重新绑定
            QRomLog.e(TAG, "performTask mPipeType = " + mPipeType + ", Try to rebind trasnfer servier!!!");
            insureWorkHandler();
            mWorkHandler.sendEmptyMessage(WHAT_HANDLE_REBIND_TRANSFER_SERVICER);
            return;
        }

        // Tasks leave the queue only through explicit remove calls, here and in the completion,
        // error and cancel handlers. Each pass therefore sees the next candidate after a non-auto
        // task is removed.
        while (true) {
            request = requestQueueManager.get();
            if (request == null) {
                QRomLog.e(TAG, "performTask mPipeType = " + mPipeType + ", no current request, do nothing.");
                return;

            }

            // Removed tasks get no listener callback.
            if (!ignoreBoolean) {
                boolean isAutoTransferWhenConnected = request.getAutoTransferWhenConnected();
                if (!isAutoTransferWhenConnected) {
                    QRomLog.w(TAG, "performTask mPipeType = " + mPipeType
                            + ", request is NOT a AUTO TRANSFER TASK when connected.");
                    requestQueueManager.remove(request);
                    QRomLog.i(TAG, "performTask = " + request.toString());
                    continue;
                }
            }
            QRomLog.i(TAG, "performTask = " + request.toString());
            break;
        }

        // The setup request and its timeout go out before mCurRequest is set; both run on this
        // thread, so the timeout cannot fire in between.
        sendSetupRequest(request);
        mCurrentStatus.set(1);
        mCurRequest = request;


    }

    /**
     * Sends the setup request, cancels any earlier timeout and schedules a new one for this
     * request. The timeout is cancelled again by a setup response, a transfer-error response or a
     * completion response.
     */
    private void sendSetupRequest(FTSetupRequest request) {
        QRomLog.i(TAG, "sendSetupRequest mPipeType = " + mPipeType + ", request = " + request.toString());
        mCommandManager.sendSetupRequest(request);
        insureWorkHandler();
        mWorkHandler.removeCallbacks(mSetupTimeout);
        mSetupTimeout.setFTSetupRequest(request);
        // Example: a 30 MB file gets 20 s. A file of exactly 20 MiB is not greater than 20L *
        // SIZEMB, so it gets 5 s.
        if (request.fileSize > 20L * SIZEMB) {
            mWorkHandler.postDelayed(mSetupTimeout, SETUPTIMEOUT_LARGEFILE);
        } else {
            mWorkHandler.postDelayed(mSetupTimeout, SETUPTIMEOUT);
        }
    }

    /**
     * Carries the request the timeout was scheduled for, so handleSetupTimeout can log and report
     * its file name.
     */
    private class SetupTimeout implements Runnable {
        private FTSetupRequest request;

        public void setFTSetupRequest(FTSetupRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            handleSetupTimeout(request);
        }
    }

    /**
     * Reports error 18 with the timed-out request's file name and mCurRequest's task id, then
     * releases. The task is not removed from the queue and the next task is not started, so it
     * waits for the next trigger.
     */
    protected void handleSetupTimeout(FTSetupRequest request) {
        QRomLog.v(TAG, "handleSetupTimeout mPipeType = " + mPipeType + ", request = " + request.toString());
        // 这里要回调通知错误
        if (listener != null && mCurRequest != null) {
            String fileName = request.getFileName();
            long taskId = mCurRequest.getTaskId();
            listener.onTransferError(taskId, fileName, 18);
        }
        releaseCurrentRequest();
    }


    /**
     * Sends a pause request and stops the sender, but keeps mCurRequest and the busy flag. On the
     * receiving side this class answers a pause request with a cancel response of reason 16, and
     * handleExceptionResponse keeps reason-16 tasks queued.
     */
    private void pauseCurrentFileSending() {
        if (mCurRequest != null) {
            String fileName = mCurRequest.getFileName();
            FTEndRequest request = new FTEndRequest("filetransfer-pause-req", mCurRequest.getTaskId(),
                    fileName);
            mCommandManager.sendPauseRequest(request);
        }
        if (mFileTransferSender != null) {
            QRomLog.d(TAG, "cancelFile() --> mFileTransferSender != null");
            mFileTransferSender.cancelSendingFile();
            // 这里不调用cleanUp();
        }
    }

    /**
     * Needs a non-zero type and a length field between 1 and the buffer length, then dispatches by
     * type. Example: a header-only 8-byte buffer gives length 0 from getCmdLenght and is rejected.
     */
    private void handleIncommingCommand(byte[] buffer) {
        int length = buffer.length;
        QRomLog.d(TAG, "handleIncommingCommand mPipeType = " + mPipeType + ", bufferLenght = "
                + length);
        int type = getCmdType(buffer);// 命令的类型
        QRomLog.i(TAG, "handleIncommingCommand mPipeType = " + mPipeType + ", type = " + type);
        if (type == 0) {
            QRomLog.e(TAG, "handleIncommingCommand mPipeType = " + mPipeType + ", get wrong data.");
            return;
        }
        // Read as a sanity check only; the Jce decoders below read from offset 8 to the end of the
        // buffer.
        int cmdLenght = getCmdLenght(buffer);
        if (cmdLenght <= 0 || cmdLenght > length) {
            QRomLog.e(TAG, "handleIncommingCommand mPipeType = " + mPipeType
                    + ", invalid buffer.");
            return;
        }
        switch (type) {
            case 5: // setup request
                handleFTSetupRequest(buffer);
                break;
            case 7: // setup response
                handleFTSetupReponse(buffer);
                break;
            case 12: // file chunk data
                QRomLog.w(TAG, "handleIncommingCommand >>>> mPipeType = " + mPipeType
                        + ", progress timeout problem:  TWM_FT_TYPE_FILE_CHUCK_DATA --- "
                        + TimeUtils.getNowStringTimeForLog());
                handleFileData(buffer);
                break;
            case 3: // file request
                handleFTRequest(buffer);
                break;
            case 4: // file response
                handleFTResponse(buffer);
                break;
            case 2: // file progress
                handleFTProgress(buffer);
                break;
            default:
                QRomLog.e(TAG, "handleIncommingCommand mPipeType = " + mPipeType
                        + ", unkown wup type");
                break;
        }
    }

    /**
     * Buffers of 5 bytes or more give bytes 0-3 as an int; shorter ones give 0, which the caller
     * rejects.
     */
    private int getCmdType(byte[] buffer) {
        int result = 0;
        int length = buffer.length;
        if (length > DEFAULT_BUFFER_OFFSET - 4) {// 命令的类型
            result = ByteUtils.getInt(ByteUtils.readBytes(buffer, 0, 4));
        }
        return result;
    }

    /**
     * Needs more than 8 bytes, so a buffer holding only the header yields 0.
     */
    private int getCmdLenght(byte[] buffer) {
        int result = 0;
        int length = buffer.length;
        if (length > DEFAULT_BUFFER_OFFSET) {// 包大小
            result = ByteUtils.getInt(ByteUtils.readBytes(buffer, 4, 4));
        }
        return result;
    }

    /**
     * Same read as getCmdType, but returns -1 instead of 0 for a short buffer.
     */
    private int parseDataType(byte[] buffer) {
        int type = -1;
        int length = buffer.length;
        if (length > DEFAULT_BUFFER_OFFSET - 4) {
            type = ByteUtils.getInt(ByteUtils.readBytes(buffer, 0, 4));
        }
        return type;
    }

    /**
     * Entry point of the receiving side. It drops the previous request and checks the destination.
     * If a finished file already matches, it reports completion at once; otherwise it stores a
     * copy as mCurRequest, frees space if needed and answers through parseSetupRequest. A rejected
     * destination returns without any reply, so the sending side waits for its setup timeout.
     */
    protected void handleFTSetupRequest(byte[] buffer) {
        QRomLog.v(TAG, "handleFTSetupRequest mPipeType = " + mPipeType);
        // A new setup request replaces whatever transfer was in progress; its receiver state is
        // cleaned first.
        if (mCurRequest != null) {
            mCurRequest.recyle();
            mCurRequest = null;

            if (mFileTransferReceiver != null) {
                mFileTransferReceiver.cleanUp();
            }
        }
        FTSetupRequest request = buildFTSetupRequestFromBuffer(buffer);
        if (request == null) {
            QRomLog.e(TAG, "handleFTSetupRequest build FTSetupRequest from buffer failure. mPipeType = " + mPipeType);
            return;
        }

        // Both fields arrive URL-encoded and are decoded before any path checks.
        String fileName = request.getFileName();
        if (!TextUtils.isEmpty(fileName)) {
            fileName = URLDecoder.decode(fileName);
        }
        String dstFilePath = request.getDstFilePath();
        if (!TextUtils.isEmpty(dstFilePath)) {
            dstFilePath = URLDecoder.decode(dstFilePath);
        }
        // Example: dst "Download/x" is checked as Contant.SDCARD_DIR + "Download/x", an absolute
        // dst is checked as given, and an empty dst is checked as Contant.SAVE_PATH.
        String dirToCheck = TextUtils.isEmpty(dstFilePath) ? Contant.SAVE_PATH + ""
                : (dstFilePath.startsWith("/") ? dstFilePath : Contant.SDCARD_DIR + dstFilePath);
        // The file name must not hold a separator or be exactly "..", so it cannot leave the
        // checked directory.
        if ((fileName != null && (fileName.contains("/") || fileName.equals("..")))
                || !isInsideStorage(dirToCheck)) {
            QRomLog.e(TAG, "handleFTSetupRequest invalid destination. mPipeType = " + mPipeType);
            return;
        }
        // updateDstFilePath can take the name from an absolute dst instead of fileName. This
        // second containment check covers the full final path.
        String filePathString = updateDstFilePath(fileName, dstFilePath);
        if (!isInsideStorage(filePathString)) {
            QRomLog.e(TAG, "handleFTSetupRequest invalid destination. mPipeType = " + mPipeType);
            return;
        }
        request.setDstFilePath(filePathString);
        long requestFileSize = request.getFileSize();
        String md5 = request.getChecksum();
        QRomLog.d(TAG, "handleFTSetupRequest mPipeType = " + mPipeType + ", filePathString = "
                + filePathString);
        // A destination that already has the same size and checksum is treated as done: a
        // completion response is sent and no setup response.
        if (FileUtils.isFileExist(filePathString, requestFileSize, md5)) {
            onFileTransferCompleted(request.getTaskId(), filePathString);
        } else {
            // Stores a copy; postSetupResponse later stores the request object itself.
            mCurRequest = (FTSetupRequest) request.clone();
            int offset = getOffsetOfToReceiveFile(getTempFileName(request.getFileName(),
                    request.getDstFilePath(), request.getChecksum()));
            // The space check here uses only the bytes still missing after the temp file's offset,
            // times the request's factor. Cleaning is tried, but postSetupResponse checks space
            // again before answering.
            if (isSpaceNotAvailable(request.getFileSize() - offset, request
                    .getTimesOfFileSizeRequired())
                    && mCleaner != null) {
                mCleaner.clean(Contant.SAVE_PATH);
            }
            parseSetupRequest(request);
        }

    }

    /**
     * Compares canonical paths, which resolve ".." and symlinks, against Contant.SDCARD_DIR and
     * Contant.SAVE_PATH. An IOException counts as outside.
     */
    private boolean isInsideStorage(String path) {
        try {
            String target = new File(path).getCanonicalPath();
            String[] roots = {Contant.SDCARD_DIR + "", Contant.SAVE_PATH + ""};
            for (String r : roots) {
                String root = new File(r).getCanonicalPath();
                // Adding the separator keeps a sibling such as root + "X" from matching root as a
                // plain prefix.
                if (target.equals(root) || target.startsWith(root + File.separator)) {
                    return true;
                }
            }
        } catch (IOException e) {
            QRomLog.e(TAG, "isInsideStorage failed: " + e);
        }
        return false;
    }

    /**
     * Sets the resume offset from the temp file's length. A complete temp file is renamed and
     * reported at once. A temp file longer than the request is recreated empty. Otherwise the
     * receiver is prepared and a setup response carries the offset the sender should start from.
     */
    private void parseSetupRequest(FTSetupRequest request) {
        if (request == null) {
            QRomLog.w(TAG, "parseSetupRequest mPipeType = " + mPipeType + ", request is NULL");
            return;
        }
        final int chuck = BLOCKSIZE;
        String tempFilePath = getTempFileName(request.getFileName(), request.getDstFilePath(), request
                .getChecksum());
        File dir = new File(tempFilePath);
        int offset = 0;
        // A missing, non-regular or read-only temp file gives offset 0, so the transfer starts
        // from the beginning.
        if (dir.exists() && dir.isFile() && dir.canWrite()) {
            offset = (int) dir.length();
        }
        final long requestFileSize = request.getFileSize();
        QRomLog.d(TAG, "parseSetupRequest mPipeType = " + mPipeType + ", offset = " + offset
                + ", requestFileSize = " + requestFileSize + ", tempFilePath = " + tempFilePath);

        // A completion response is sent even if the rename fails; the failure is only logged.
        if (offset == requestFileSize) {
            if (!FileUtils.fileRename(tempFilePath, request.getDstFilePath())) {
                QRomLog.e(TAG, "parseSetupRequest mPipeType = " + mPipeType
                        + ", File rename failed. fromPath = " + tempFilePath + ", toPath = "
                        + request.getDstFilePath());

            }

            mCommandManager.sendCompleteResponse(request.getTaskId(),
                    request.getDstFilePath());
        } else {
            // Example: 12 MB on disk for a 10 MB request. The temp file is recreated empty and the
            // offset becomes 0.
            if (offset > requestFileSize) {
                QRomLog.e(TAG, "parseSetupRequest mPipeType = " + mPipeType
                        + ", wrong temp file: size not match. delete it.");

                dir.delete();
                try {
                    dir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    QRomLog.e(TAG, "parseSetupRequest mPipeType = " + mPipeType
                            + ", create new file failed.");
                }
                offset = 0;
            }

            if (mFileTransferReceiver != null) {
                mFileTransferReceiver.prepareToReceive(request, dir);
            }

            // Resets duplicate detection, so no chunk of the new transfer is dropped for matching
            // the previous transfer's offsets.
            last_handle_data_offset = -1;

            // 大文件按块续传，从上一个完整块之前开始
            int iPackageIndex = 0;
            // Files of 40 MB or less resume at the exact temp size. Larger files resume one block
            // before the last full block, which resends up to 4 MiB. A temp file under 2 MiB gives
            // index 0, so its exact offset is used.
            if (requestFileSize > RESETTRANSFERSIZE) {
                iPackageIndex = offset / chuck;
            }
            if (iPackageIndex == 0) {
                postSetupResponse(request, offset);
            } else {
                postSetupResponse(request, (iPackageIndex - 1) * chuck);
            }

        }
    }

    /**
     * Same rule as parseSetupRequest: 0 when the temp file is missing, not a regular file or not
     * writable, otherwise its length.
     */
    private int getOffsetOfToReceiveFile(String tempFilePath) {
        File dir = new File(tempFilePath);
        int offset = 0;
        if (dir.exists() && dir.isFile() && dir.canWrite()) {
            offset = (int) dir.length();
        }
        return offset;
    }

    /**
     * Sending-side handler for the answer to our setup request. Any answer cancels the setup
     * timeout. Result 0 starts streaming mCurRequest from the receiver's chosen offset. Of the
     * failure reasons, only 11 is acted on here: it is reported and the task is dropped through
     * handleExceptionResponse.
     */
    private void handleFTSetupReponse(byte[] buffer) {
        // 取消超时事件(一旦收到回应，说明连接正常)
        mWorkHandler.removeCallbacks(mSetupTimeout);

        FTSetupResponse response = new FTSetupResponse();
        response.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
        String fileName = response.getFileName();
        int result = response.getResult();
        // The sender gets both the request and the response, so it can use the offset and other
        // response fields.
        if (result == 0) { // succeed
            if (mCurRequest != null && mFileTransferSender != null) {
                long offset = response.getOffset();
                mFileTransferSender.sendFile(mCurRequest, response, offset);
            }
        } else {
            int reason = response.getReason();
            if (reason == 11) { // remote space insufficient
                if (listener != null && mCurRequest != null) {
                    listener.onTransferError(mCurRequest.getTaskId(), fileName, reason);
                }
                handleExceptionResponse(reason);
            }
        }
    }

    /**
     * Receiving-side handler for end requests, chosen by msgId string: complete, cancel or pause.
     * Any other msgId is ignored.
     */
    private void handleFTRequest(byte[] buffer) {
        FTEndRequest request = null;
        request = new FTEndRequest();
        request.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
        if (request != null) {
            String msgID = request.getMsgId();
            if (msgID.equals("filetransfer-complete-req")) {
                mCommandManager.sendCompleteResponse(request.getTaskId(),
                        request.getFileName());
            } else if (msgID.equals("filetransfer-cancel-req")) {
                handleCancelled(request.getTaskId(), request.getFileName());

                //---如果是停止命令不是暂停命令，要删除暂存文件夹中的
                if (request.getDelete()) {
                    // The temp file is deleted only if the cancel names the same file as the
                    // current destination. The path is built by getTempFileName, the same way
                    // parseSetupRequest built it.
                    if (mCurRequest != null) {
                        String fileName = FileUtils.getFileName(mCurRequest.getDstFilePath());
                        if (request.getFileName().equals(fileName)) {
                            boolean result = FileUtils.deleteFile(getTempFileName(fileName, mCurRequest.getDstFilePath(), mCurRequest.getChecksum()));
                            QRomLog.v(TAG, "TWM_FT_MSGID_CANCEL_REQ mPipeType = " + mPipeType + ", result = "
                                    + result);
                        }

                    } else {
                        QRomLog.w(TAG, "TWM_FT_MSGID_CANCEL_REQ mPipeType = " + mPipeType
                                + ", curRequest is NULL");
                    }
                }
            } else if (msgID.equals("filetransfer-pause-req")) {
                handlePauseRequest(request.getTaskId(), request.getFileName());
            }

        }
    }

    /**
     * 处理暂停命令
     *
     * @param fileName
     */
    private void handlePauseRequest(long id, String fileName) {
        // Answers with reason 16 through a cancel response and cleans the receiver. Unlike a
        // cancel with delete, nothing here deletes the temp file by name. handleFileData also
        // calls it when a chunk fails its CRC check.
        QRomLog.v(TAG, "handlePauseRequest mPipeType = " + mPipeType + ", taskId = " + id
                + ", fileName = " + fileName);
        // ---回复暂停命令
        mCommandManager.sendCancelResponse(id, fileName, 16);
        if (mFileTransferReceiver != null) {
            mFileTransferReceiver.cleanUp();
        }
    }

    /**
     * Sending-side handler for end responses, chosen by msgId string. Each handled branch ends in
     * handleExceptionResponse or in the completion path, which frees the instance for the next
     * task.
     */
    private void handleFTResponse(byte[] buffer) {
        FTEndResponse response = new FTEndResponse();
        response.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
        String msgID = response.getMsgId();
        QRomLog.v(TAG, "handleFTResponse mPipeType = " + mPipeType + ", msgId = " + msgID);
        if (msgID.equals("filetransfer-cancel-rsp")) {
            handleCancelResponse(response);
        } else if (msgID.equals("filetransfer-complete-rsp")) {
            handleFTCompleteResponse(response.getFileName());
        } else if (msgID.equals("filetransfer-pause-rsp")) {
            handlePauseResponse(response);
        } else if (msgID.equals("file-transfer-error")) {
            handleTransferErrorReponse(response);
        }
    }

    /**
     * Common end of a failed or interrupted send. Reasons 1 and 16 keep the current task queued so
     * it can be sent again; any other reason removes it. The instance is then released and the
     * next task is tried.
     */
    protected void handleExceptionResponse(int reason) {
        QRomLog.w(TAG, "handleExceptionResponse mPipeType = " + mPipeType + ", reason = "
                + reason);
        // Example: reason 11 (no space on the other side) removes the task; reason 16, sent in
        // answer to a pause, keeps it.
        if (reason != 1 && reason != 16 && requestQueueManager != null) {
            requestQueueManager.remove(mCurRequest);
        }

        // 释放当前的发送器
        releaseCurrentRequest();
        tryToSendNext();
    }

    /**
     * Cancels the setup timeout and moves the queue on first. The listener then gets the id and
     * file name from the response itself, because mCurRequest has already been released by then.
     */
    private void handleTransferErrorReponse(FTEndResponse response) {
        long id = response.getTaskId();
        String fileName = response.getFileName();
        int reason = response.getReason();
        QRomLog.v(TAG, "handleTransferErrorReponse mPipeType = " + mPipeType
                + ", id = " + id + ", reason = " + reason + ", fileName = " + fileName);
        // 取消超时事件(收到回应，说明连接正常)
        mWorkHandler.removeCallbacks(mSetupTimeout);
        // Runs before the listener call, so the next task's setup request may already have gone
        // out when onTransferError fires.
        handleExceptionResponse(reason);
        if (listener != null) {
            listener.onTransferError(id, fileName, reason);
        }
    }

    /**
     * Only result 1 is reported to the listener, using mCurRequest's id before
     * handleExceptionResponse releases it.
     */
    private void handlePauseResponse(FTEndResponse response) {
        int reason = response.getReason();
        if (response.getResult() == 1) {
            if (listener != null && mCurRequest != null) {
                String fileName = response.getFileName();
                listener.onTransferError(mCurRequest.getTaskId(), fileName, reason);
            }
        }
        handleExceptionResponse(reason);
    }

    /**
     * The sender is told which task id the other side acknowledged. The listener gets
     * mCurRequest's id with the file name and progress from the response.
     */
    private void handleFTProgress(byte[] buffer) {
        FTChunkResponse response = new FTChunkResponse();
        response.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
        if (mFileTransferSender != null) {
            mFileTransferSender.onProgressReceived(response.getTaskId());
        }
        if (listener != null && mCurRequest != null) {
            long id = mCurRequest.getTaskId();
            String fileName = response.getFileName();
            listener.onTransferProgress(id, fileName, response.getProgress());
        }
    }

    /**
     * Cleans the receiver, then reports a cancel only when the reason is not 16 and the result is
     * 1. A pause, which comes back as reason 16, never surfaces as onTransferCancel.
     */
    private void handleCancelResponse(FTEndResponse response) {
        if (mFileTransferReceiver != null) {
            mFileTransferReceiver.cleanUp();
        }
        int reason = response.getReason();
        // Reason 16 is also what handleExceptionResponse keeps queued, so a paused task is resent
        // later instead of being dropped.
        if (reason != 16) {
            if (response.getResult() == 1) {
                if (listener != null && mCurRequest != null) {
                    listener.onTransferCancel(mCurRequest.getTaskId(), reason);
                }
            }
        }
        handleExceptionResponse(reason);
    }

    /**
     * Cancels the setup timeout, removes the finished task from the queue, reports it, releases it
     * and starts the next queued task if any remain.
     */
    private void handleFTCompleteResponse(String fileName) {
        QRomLog.v(TAG, "handleFTCompleteResponse mPipeType = " + mPipeType + ", fileName = "
                + fileName);
        insureWorkHandler();
        // 取消超时事件
        mWorkHandler.removeCallbacks(mSetupTimeout);

        if (mCurRequest != null) {
            // The task is removed before releaseCurrentRequest recycles it, while the reference
            // still matches the queued object.
            requestQueueManager.remove(mCurRequest);
            if (listener != null) {
                long id = mCurRequest.getTaskId();
                listener.onTransferComplete(id, fileName);
            }
            QRomLog.i(TAG, "handleFTCompleteResponse mPipeType = " + mPipeType + ", fileName = "
                    + fileName + ", requestQueueManager.size() = " + requestQueueManager.size()
                    + ", curRequest = " + mCurRequest.toString());

        }
        // 释放当前的发送器
        releaseCurrentRequest();
        if (requestQueueManager == null || requestQueueManager.isEmpty()) {

            QRomLog.v(TAG, "requestQueueManager == null || requestQueueManager.isEmpty()");
            return;
        }
        if (requestQueueManager.size() > 0) {
            tryToSendNext();
        }
    }

    /**
     * Receiving-side chunk handler. It drops recent duplicate chunks and, in version 2, checks
     * full-size chunks by CRC32. Accepted data goes to the receiver service in arrival order.
     */
    private void handleFileData(byte[] buffer) {
        long t1 = System.currentTimeMillis();
        // postSetupResponse sets curversion for every transfer; this fallback only applies when no
        // setup response has been sent yet.
        if (curversion < 0) {
            if (mCurRequest != null) curversion = mCurRequest.iJceVersion;
        }

        if (curversion == 2) {
            FTChunkRequestCRC request = new FTChunkRequestCRC();

            try {
                request.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
            } catch (JceDecodeException e) {
                e.printStackTrace();
            }
            FTChunkCRC chunk = request.getFtStatus();
            QRomLog.v(TAG, "handleFileData mPipeType = " + mPipeType + ", FTChunkRequest = "
                    + request.toString());
            // A chunk is dropped when its offset is above 0, not above the last accepted offset,
            // and at most 983,040 bytes behind it. Example: after 491,520, offset 393,216 is
            // dropped and offset 0 is accepted.
            long newOffset = chunk.offset;
            // 丢弃最近已处理过的重复数据块
            if (newOffset <= last_handle_data_offset && newOffset >= last_handle_data_offset - DEFAULT_PACKGESIZE * 10 && newOffset > 0) {
                QRomLog.v(TAG, "offset is not correct return");

                long timecost = System.currentTimeMillis() - t1;
                QRomLog.i(TAG, "return progress timeout problem: handleFileData mPipeType = " + mPipeType + ", handleFileData time = " + timecost + "ms, FTChunk = "
                        + chunk);
                return;
            } else {
                QRomLog.i(TAG, "watch get crc start");
                // The checksum covers only the chunk's file data, not the Jce envelope.
                CRC32 crc = new CRC32();
                crc.update(request.getFileData());
                long value = crc.getValue();
                QRomLog.i(TAG, "watch get crc end");
                // Only a chunk of exactly 98,304 bytes can fail this check. A shorter chunk, such
                // as the last one of a file, is accepted whatever its CRC.
                if (value != chunk.crcCode && DEFAULT_PACKGESIZE == chunk.curChunkSize) {
                    //暂停重新发送
                    QRomLog.i(TAG, "crc not match ,pause");
                    handlePauseRequest(mCurRequest.getTaskId(), mCurRequest.getFileName());

                } else {
                    // Updated only for accepted chunks, so a chunk that failed its CRC check does
                    // not move the duplicate window.
                    last_handle_data_offset = chunk.offset;
                    if (mFileTransferReceiver != null) {
                        mFileTransferReceiver.onFileDataReceived(request.getFileData());
                    }
                    long timecost = System.currentTimeMillis() - t1;
                    QRomLog.i(TAG, "progress timeout problem: handleFileData mPipeType = " + mPipeType + ", handleFileData time = " + timecost + "ms, FTChunk = "
                            + chunk);
                }
            }

        } else {
            // Older format without a CRC: only the duplicate filter applies before the data is
            // written.
            FTChunkRequest request = new FTChunkRequest();

            try {
                request.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
            } catch (JceDecodeException e) {
                e.printStackTrace();
            }
            FTChunk chunk = request.getFtStatus();
            QRomLog.v(TAG, "handleFileData mPipeType = " + mPipeType + ", FTChunkRequest = "
                    + request.toString());
            long newOffset = chunk.offset;
            // Same duplicate window as the CRC branch, 983,040 bytes.
            if (newOffset <= last_handle_data_offset && newOffset >= last_handle_data_offset - DEFAULT_PACKGESIZE * 10 && newOffset > 0) {
                QRomLog.v(TAG, "offset is not correct return");

                long timecost = System.currentTimeMillis() - t1;
                QRomLog.i(TAG, "return progress timeout problem: handleFileData mPipeType = " + mPipeType + ", handleFileData time = " + timecost + "ms, FTChunk = "
                        + chunk);
                return;
            }

            last_handle_data_offset = chunk.offset;

            if (mFileTransferReceiver != null) {
                mFileTransferReceiver.onFileDataReceived(request.getFileData());
            }
            long timecost = System.currentTimeMillis() - t1;
            QRomLog.i(TAG, "progress timeout problem: handleFileData mPipeType = " + mPipeType + ", handleFileData time = " + timecost + "ms, FTChunk = "
                    + chunk);
        }
    }

    /**
     * Builds the final path and creates its directory. An empty dst gives SAVE_PATH/fileName. An
     * absolute dst without a trailing slash uses its last segment as the name and its parent as
     * the directory. A relative dst becomes a directory under SDCARD_DIR, unless its last name
     * equals fileName.
     */
    protected String updateDstFilePath(String fileName, String dstDir) {
        QRomLog.v(TAG, "updateDstFilePath mPipeType = " + mPipeType + ", fileName = " + fileName
                + ", dstDir = " + dstDir);
        File dir = null;
        // mkdirs at the end runs before the caller's final isInsideStorage check, so a rejected
        // path can still leave an empty directory behind.
        if (TextUtils.isEmpty(dstDir)) {// 条件1
            dir = new File(Contant.SAVE_PATH + "");
        } else if (dstDir.startsWith("/")) {// 条件2
            dir = new File(dstDir);
            // Example: "/sdcard/a/b.txt" gives directory "/sdcard/a" and name "b.txt", replacing
            // the sent name. "/sdcard/a/" keeps the sent name.
            if (!dstDir.endsWith("/")) { // 条件3
                if (!TextUtils.isEmpty(dir.getName())) {
                    fileName = dir.getName();
                }
                dir = dir.getParentFile();
            }
        } else if (FileUtils.getFileName(dstDir).equalsIgnoreCase(fileName)) { // 条件4
            // Example: dst "docs/A.txt" with file name "a.txt" matches ignoring case, so the file
            // goes straight into SAVE_PATH.
            dir = new File(Contant.SAVE_PATH + "");
        } else { // 条件5
            // SDCARD_DIR is joined by plain concatenation, so the dst is used exactly as sent
            // after it.
            dir = new File(Contant.SDCARD_DIR + dstDir);
        }
        // mkdirs failing is not checked here; the write into the directory happens later, in the
        // receiver service.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePathString = dir.getAbsolutePath() + File.separator + fileName;
        return filePathString;
    }

    /**
     * Decodes the Jce body after the 8-byte header into a new request.
     */
    protected FTSetupRequest buildFTSetupRequestFromBuffer(byte[] buffer) {
        FTSetupRequest request = new FTSetupRequest();
        request.readFrom(new JceInputStream(buffer, DEFAULT_BUFFER_OFFSET));
        QRomLog.d(TAG, "buildFTSetupRequestFromBuffer mPipeType = " + mPipeType + ", "
                + request.toString());
        return request;
    }

    /**
     * Called from the receiver service's completion callback and from handleFTSetupRequest when
     * the file already exists. It reports completion to the sending side and cleans the receiver.
     */
    private void onFileTransferCompleted(long id, String fileName) {
        QRomLog.i(TAG,
                "onFileTransferCompleted mPipeType = " + mPipeType + ", taskId = " + id
                        + ", path = " + fileName);
        mCommandManager.sendCompleteResponse(id, fileName);
        // 清理临时目录文件
        if (mFileTransferReceiver != null) {
            mFileTransferReceiver.cleanUp();
        }
    }

    /**
     * Example: destination "/sdcard/x/a.bin" with checksum "m" gives "/sdcard/x/a.bin_m". With a
     * null checksum, string concatenation makes the suffix "_null".
     */
    protected String getTempFileName(String name, String dstFilePath, String md5) {
        QRomLog.i(TAG, "getTempFileName mPipeType = " + mPipeType + ", name = " + name + ", dstFilePath = " + dstFilePath
                + ", checksum = " + md5);
        // The name is added to SAVE_PATH by plain concatenation; it is used only when no
        // destination path is given.
        if (TextUtils.isEmpty(dstFilePath)) {
            dstFilePath = Contant.SAVE_PATH + name;
        }
        File file = new File(dstFilePath);
        // Tying the temp name to the checksum makes a changed source file start a new temp file
        // instead of resuming an old one.
        String tempFilePath = file.getAbsolutePath() + "_" + md5;
        QRomLog.d(TAG, "tempFilePath: ----->" + tempFilePath);
        QRomLog.d(TAG, tempFilePath);
        return tempFilePath;
    }

    /**
     * Sends the setup response with the chosen offset. It refuses with result 1 and reason 11 when
     * the remaining bytes times the request's factor do not fit. It also records the request's Jce
     * version for chunk decoding.
     */
    protected void postSetupResponse(FTSetupRequest request, int currentOffset) {
        QRomLog.i(TAG,
                "postSetupResponse mPipeType = " + mPipeType + ", request = " + request.toString()
                        + ", offset = " + currentOffset);
        int result = 0;
        int reason = 0;

        final long fileSize = request.getFileSize();
        boolean isNotEnough = false;
        curversion = request.iJceVersion;
        // Example: a 100 MB file resuming at 40 MB with factor 1.5 needs 90 MB free.
        isNotEnough = isSpaceNotAvailable(fileSize - currentOffset, request
                .getTimesOfFileSizeRequired());
        if (isNotEnough) {
            QRomLog.e(TAG, "postSetupResponse mPipeType = " + mPipeType
                    + ", device storage space not available, reject setup request.");
            result = 1;
            reason = 11; // remote space insufficient
            releaseCurrentRequest();
        } else {
            QRomLog.d(TAG, "postSetupResponse mPipeType = " + mPipeType
                    + ", device storage space available.");
        }

        // The response returns the resolved destination path with the offset, so the sender knows
        // where the file goes and where to resume.
        final FTSetupResponse response = new FTSetupResponse(
                "filetransfer-setup-rsp", request.getDstFilePath(), currentOffset,
                result, reason, request.getTaskId());
        mCommandManager.sendFTSetupResponse(response);
        mCurRequest = request;
    }

    /**
     * @param id
     * @param fileName This method is to handle the cancel event. After receiving
     *                 this message, the cancel response should be sent out, and the
     *                 receiver is cleaned up.
     */
    protected void handleCancelled(long id, String fileName) {
        // Answers a cancel with code 9 and cleans the receiver. handleFTRequest deletes the temp
        // file separately when the request asks for it.
        QRomLog.d(TAG, "handleCancelled() -----> mPipeType = " + mPipeType + ", taskId = " + id + ", fileName = " + fileName);
        mCommandManager.sendCancelResponse(id, fileName, 9);
        if (mFileTransferReceiver != null) {
            mFileTransferReceiver.cleanUp();
        }
    }

    /**
     * Measures the primary external storage root, not the destination path. It returns true when
     * the available bytes are strictly less than the bytes needed.
     */
    private boolean isSpaceNotAvailable(long fileSize, double timesOfFileSizeRequired) {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long externalSpace = sf.getAvailableBlocksLong() * blockSize;

        // Truncates to long. Example: 1,000 bytes with factor 1.5 needs 1,500 bytes.
        long requiredSpace = (long) ((fileSize) * timesOfFileSizeRequired);
        QRomLog.v(TAG,
                "isSpaceNotAvailable , mPipeType = " + mPipeType + ", externalSpace = "
                        + externalSpace + " ("
                        + Formatter.formatFileSize(mContext, externalSpace) + "), fileSize = "
                        + fileSize + " ("
                        + Formatter.formatFileSize(mContext, fileSize)
                        + "), timesOfFileSizeRequired = " + timesOfFileSizeRequired
                        + ", requiredSpace = " + requiredSpace + " ("
                        + Formatter.formatFileSize(mContext, requiredSpace) + ")");

        boolean result = false;
        if (externalSpace < requiredSpace) {
            result = true;
        }
        return result;
    }

    /**
     * Statuses 4 and 5 release the current request and clear the busy flag. The task stays queued
     * and the next one is not started here.
     */
    private void handleSendResult(int status) {
        QRomLog.v(TAG, "handleSendResult mPipeType = " + mPipeType
                + ", status = " + status);

        switch (status) {
            case 4:
            case 5:
                releaseCurrentRequest();
                break;
            default:
                break;
        }
    }

    /**
     * Recreates both connection objects before binding, because unbinding sets them to null. A
     * service already marked bound is not bound again.
     */
    protected void handleTryToRebindService() {
        initServiceConnection();
        doBindService();
    }

    /**
     * Callback for FileCleaner; the listener built in init only logs when cleaning finishes.
     */
    public interface onFileCleanListener {
        public abstract void onFileCleanFinish();
    }
}
