/*
 * Runs the server end of a TCP pipe. start() launches an AcceptThread that opens a ServerSocket,
 * reports its Wi-Fi address and port, accepts one client with a few retries, closes the listener,
 * and starts a WriteThread and a ReadThread on the accepted socket. Outgoing payloads pass through
 * composeData into a shared deque, and the writer sends each as type bytes, a 4-byte length and
 * the payload, then reports a per-id result to weakly held handlers. The reader parses the same
 * framing, handles private commands itself and passes other frames to the registered receiver
 * handlers. For shutdown, an over flag is pushed to the front of the deque; each thread clears its
 * own field under syncStatus, and NotifyMessage reports the loss once all three fields are null.
 */
package com.tencent.tws.filetransfermanager.protoband;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.android.SendPipePack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.wifi.pipe.utils.WifiConstantUtils;
import com.tencent.tws.wifi.pipe.factory.OnPipeInitCallback;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

/**
 * 
 * @brief Wifi pipe 的 ServerSocket 端包装器
 * 
 * @class FtV2ConnMasterModule
 */
public class FtV2ConnMasterModule {

    private final static String TAG = "FtV2ConnMasterModule";

    /**
     * Shared monitor for connection teardown: it guards state changes in start and closeConnect,
     * the write-exit flag, clearing the thread fields, and closing mSocket from either worker
     * thread.
     */
    private static final byte[] syncStatus = new byte[0];
    /** 端口号 */
    public static int PORT = 7777;

    /** 当前已连接的socket */
    private Socket mSocket = null;
    /**
     * Set once by writeDataExceptionToExit so that only one over flag is queued per write session;
     * the WriteThread constructor clears it again for the next connection.
     */
    private boolean mIsWriteThreadExit = false;//标示量，避免写线程的退出流程被触发两次
    /**
     * Read by ReadThread.connectionLost: only while this is INACTIVE does the reader close the
     * socket itself and stop the writer when its loop ends.
     */
    private EnumCoseType isActivieColse = EnumCoseType.INACTIVE;

    /**
     * Each worker thread sets its own field back to null as it exits, and NotifyMessage waits for
     * all three fields to be null before reporting the loss upward.
     */
    private ReadThread mRecvThread = null;
    private WriteThread mWriteThread = null;
    private AcceptThread mAcceptThread = null;
    /**
     * A single worker thread, so the onConnectLost calls queued by NotifyMessage run one at a time
     * and outside the syncStatus lock held by the exiting thread.
     */
    private ExecutorService mExecutorService = null;
    //连接管理器
    private IConnectionManager mConnectionManager = null;
    //将要发送的请求
    private BlockingDeque<SendPipePack> mBlockingDeque = null;
    //事件监听管理器
    private Set<Handler> mReceiverHandlerSet = new HashSet<Handler>();
    //发送数据的监听管理器
    private ConcurrentHashMap<Long, WeakReference<Handler>> mWeakSendHandler = null;
    /**
     * Scratch list that the writer reuses to collect packets still queued when it meets the over
     * flag, so each of them can be failed with status 6.
     */
    private ArrayList<SendPipePack> mSendPipePackArrayList = new ArrayList<SendPipePack>();
    //初始化接口
    private OnPipeInitCallback mInitCallback;

    /** 当前连接状态：0 空闲，1 侦听，2 已连接，3 断开连接 */
    private volatile int mState = 0;

    /**
     *
     * @brief 设置关闭类型
     *
     * @fn setCloseType
     * @param closetype :EnumCoseType
     */
    public synchronized void setCloseType(EnumCoseType closetype) {
        isActivieColse = closetype;
    }

    /**
     *
     * @brief 获取关闭类型
     *
     * @fn getCloseType
     * @return EnumCoseType
     */
    public synchronized EnumCoseType getCloseType() {
        return isActivieColse;
    }

    /**
     * 
     * @brief 设置链接的监听器
     * 
     * @ fn setConnectionHandler
     * @param connectionManager : IConnectionManager
     */
    public synchronized void setConnectionHandler(IConnectionManager connectionManager) {
        mConnectionManager = connectionManager;
    }

    /**
     * 
     * @brief 设置消息的监听器
     * 
     * @fn addMsgReceiverHandler
     * @param handler : Handler
     */
    public synchronized void addMsgReceiverHandler(Handler handler) {
        // A HashSet, so adding the same handler twice registers it once; ReadThread.sendCallBack
        // delivers every received data frame to each handler in the set.
        mReceiverHandlerSet.add(handler);
    }

    /**
     *
     * @brief 移除消息的监听器
     *
     * @fn removeMsgReceiverHandler
     * @param handler : Handler
     */
    public synchronized void removeMsgReceiverHandler(Handler handler) {
        mReceiverHandlerSet.remove(handler);
    }

    /**
     * 
     * @brief 设置初始化的回调函数
     * 
     * @fn setInitCallback
     * @param initCallback :设置OnPipeInitCallback
     */
    public synchronized void setInitCallback(OnPipeInitCallback initCallback) {
        // AcceptThread calls this once: with true and the bound local port on success, or with
        // false and port 0 if the ServerSocket cannot be created.
        this.mInitCallback = initCallback;
    }

    /**
     * @param state
     *            :连接的状态
     * 
     * @brief 设置当前连接的状态
     *
     * @ fn setState
     */
    private synchronized void setState(int state) {
        this.mState = state;
    }

    /**
     * 
     * @brief 获取当前的连接状态
     * 
     * @ fn getState
     */
    public int getState() {
        // mState is volatile, so this unsynchronized read still sees the latest value written by
        // any of the worker threads.
        return mState;
    }

    /**
     * 
     * @brief 发送FtV2实体对象
     * 
     * @fn sendFtV2BaseBean
     * @param base : IFtV2Bean
     * @throws IOException
     *             :IOException
     */
    public void sendFtV2BaseBean(IFtV2Bean base) throws IOException {
        // Queued as a normal data frame with id -1, so its write result is delivered only if some
        // handler is mapped under -1 at that moment.
        composeData(FtV2Constant.NORMALDATA_TYPE, base.tobyte(), -1);
    }

    /**
     * @param id
     *            : 发送数据的id
     * @param status
     *            : 发送结果
     *
     * @brief 把发送结果回调给发送数据的监听者
     *
     * @fn sendDataDetectCallback
     */
    private void sendDataDetectCallback(long id, int status) {
        // Only ids registered through writeBuffer or writeExtenderBuffer have an entry; the entry
        // is removed before delivery, so each registration gets at most one result.
        if (mWeakSendHandler.containsKey(id)) {
            SendResultStatus sendresultStatus = new SendResultStatus();
            sendresultStatus.setId(id);
            sendresultStatus.setStatus(status);
            WeakReference<Handler> weakReference = mWeakSendHandler.get(id);
            mWeakSendHandler.remove(id);
            if (weakReference != null) {
                // The weak reference may already be cleared if the listener was garbage collected;
                // in that case the result is dropped silently.
                Handler handler = weakReference.get();
                if (handler != null) {
                    Message msg = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
                    msg.obj = sendresultStatus;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * @param type
     *            :需要发送数据的类型
     * @param array
     *            :需要发送的数据
     * @param id
     *            : 发送数据的id
     *
     * @brief 对发送的数据进行封包，按照自定的协议进行发送数据
     *
     * @fn composeData
     */
    private void composeData(byte[] type, byte[] array, long id) {
        // Passing a null array throws NullPointerException here, before anything is queued or
        // reported.
        int length = array.length;
        // 3145728 bytes is 3 × 1024 × 1024. A payload of that size or larger is never queued, and
        // its listener receives status 7 instead.
        if (length >= 3145728) {//检查验证数据包的长度，不能超过3M字节的限制
            sendDataDetectCallback(id, 7); // 数据过大，回调发送结果
            return;
        }

        SendPipePack sendPipePack = new SendPipePack();
        sendPipePack.setType(type);
        sendPipePack.setId(id);
        sendPipePack.setLength(length);
        sendPipePack.setData(array);
        // Only the payload is compared here, so any payload equal to OVER_FLAG jumps the queue.
        // The writer stops only when the type is also PRIVATECOMMAND_TYPE.
        if (Arrays.equals(array, WifiConstantUtils.OVER_FLAG)) {
            // 结束标志放到队列的最前面
            try {
                // putFirst lets the writer see the stop request before any data still waiting; the
                // writer then fails those leftover packets rather than sending them.
                mBlockingDeque.putFirst(sendPipePack);
                QRomLog.d(TAG, "mBlockingDeque put the data: " + mBlockingDeque.size());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // The deque is unbounded, so put does not wait for space. If put is interrupted,
                // the packet is dropped without any result callback.
                mBlockingDeque.put(sendPipePack);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     *
     * @brief 发送数据
     *
     * @fn writeBuffer
     * @param handler
     *            ：监听的事件，用于监听发送数据后对数据的ACK
     * @param array
     *            :发送的数据
     * @param id
     *            : 发送数据的id
     */
    public void writeBuffer(WeakReference<Handler> handler, byte[] array, long id) {
        // The handler is registered before queueing so that both the writer's result and an
        // immediate size rejection in composeData can find it. Reusing an id replaces the earlier
        // handler.
        mWeakSendHandler.put(id, handler);
        composeData(FtV2Constant.NORMALDATA_TYPE, array, id);
    }

    /**
     * @param handler
     *            ：监听的事件，用于监听发送数据后对数据的ACK
     * @param type
     *            :发送数据的类型
     * @param array
     *            :发送的数据，current
     *
     * @brief 需要发送的数据，扩展
     *
     * @fn writeExtenderBuffer
     */
    private void writeExtenderBuffer(WeakReference<Handler> handler, byte[] type, byte[] array,
            long id) {
        // Called only by the reader's handshake reply, with mHandlerReceiver, so the status of
        // that reply reaches the handler that marks the connection as established.
        mWeakSendHandler.put(id, handler);
        composeData(type, array, id);
    }

    /**
     *
     * @brief 关闭发送数据的socket连接，前提是socket连接是已经连接上的
     *
     * @fn writeDataExceptionToExit
     */
    private void writeDataExceptionToExit() {
        // Holding the lock makes the test and set of the flag atomic, so the reader's
        // connectionLost and the writer's failure path together queue the over flag only once.
        synchronized (syncStatus) {
            QRomLog.d(TAG, "start close the Write pipe A...");
            if (!mIsWriteThreadExit) {
                mIsWriteThreadExit = true;
                QRomLog.d(TAG, "start close the Write pipe B...");
                sendOverDataToQueue();
            }
        }
    }

    /**
     * @brief 结束发送结束的标志，发送数据结束
     *
     * @fn sendOverDataToQueue
     */
    private void sendOverDataToQueue() {
        composeData(FtV2Constant.PRIVATECOMMAND_TYPE, WifiConstantUtils.OVER_FLAG, -1);
    }

    /**
     * @brief 读、写和接受连接的线程都结束后，通知上层连接已断开
     *
     * @fn NotifyMessage
     */
    private void NotifyMessage() {
        QRomLog.e(TAG, "start the Notify...");
        // Each exiting thread nulls its own field under syncStatus before calling this, so only
        // the last of the three to finish sends the loss report and resets mState to 0.
        if ((mWriteThread == null) && (mRecvThread == null) && (mAcceptThread
                == null)) {
            QRomLog.e(TAG, "Actually send back message to the high level");
            mState = 0;
            // Code 7 is reported from the executor thread, not from the exiting worker, so the
            // listener never runs while syncStatus is held.
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    if (mConnectionManager != null) {
                        mConnectionManager.onConnectLost(FtV2ConnMasterModule.this, 7);
                    }
                }
            });
        }
    }

    /**
     *
     * @brief 构造ServerSocket
     *
     * @fn start
     */
    public void start() {
        QRomLog.d(TAG, "start to create the wifi ServerSocket connect.");

        // The check and the change to 1 happen under the lock, so concurrent calls start at most
        // one listener, and only from the idle state 0.
        synchronized (syncStatus) {
            if (mState != 0) {
                return;
            }
            mState = 1;
        }
        if (mAcceptThread == null) {
            mAcceptThread = new AcceptThread();
            mAcceptThread.start();
        }
    }

    /**
     * @brief 初始化发送队列和线程池
     *
     * @fn FtV2ConnMasterModule
     */
    public FtV2ConnMasterModule() {
        // A concurrent map, because callers register ids on their own threads while the writer
        // thread looks them up and removes them.
        mWeakSendHandler = new ConcurrentHashMap<>();
        mBlockingDeque = new LinkedBlockingDeque<>();
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Tears down only a module in state 1 or 2; setting state 3 first makes repeated calls do
     * nothing until NotifyMessage resets the state to 0.
     */
    public void closeConnect() {
        synchronized (syncStatus) {
            if (mState != 3 && mState != 0) {
                mState = 3;
                // stopConnect runs while syncStatus is held; the locks it takes again on that
                // monitor are reentrant, so it does not block itself.
                stopConnect();
            }
        }
    }

    /**
     * @brief 结束连接
     *
     * @fn stopConnect
     */
    private void stopConnect() {
        QRomLog.d(TAG, "stopConnect");
        // Closing the listener makes a blocked accept throw. The accept loop then sees a null
        // listener and takes its branch that resets the state and calls NotifyMessage.
        if (mAcceptThread != null) {
            try {
                mAcceptThread.closeServerSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mWriteThread != null) {
            // The over flag makes the writer fail any queued packets, close its stream and the
            // socket, and leave.
            sendOverDataToQueue();
        }
        if (mRecvThread != null) {
            // Closing the input stream and socket makes the reader's blocking read fail, which
            // ends its loop and its part of the teardown.
            mRecvThread.closeInputStreamAndSocket();
        }
    }

    /**
     * @brief 把发送结果回调给发送数据的监听者
     *
     * @fn sendResultStatus
     */
    private void sendResultStatus(long id, int status) {
        // Called from the writer with status 1 after a successful write, 0 after a failed write,
        // and 6 for packets discarded at shutdown.
        if (mWeakSendHandler.containsKey(id)) {
            SendResultStatus sendresultStatus = new SendResultStatus();
            sendresultStatus.setId(id);
            sendresultStatus.setStatus(status);
            WeakReference<Handler> weakReference = mWeakSendHandler.get(id);
            mWeakSendHandler.remove(id);
            if (weakReference != null) {
                Handler handler = weakReference.get();
                if (handler != null) {
                    Message msg = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
                    msg.obj = sendresultStatus;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * 
     * @brief 开启另一个线程以接受连接
     * 
     *
     */
    private class AcceptThread extends Thread {
        // The local server socket
        private ServerSocket mmServerSocket;

        /**
         * Creates the listener on port 7777, announces its address and port, then loops on accept.
         * If mState is already 2, it goes straight to building the reader and writer on the
         * current mSocket. After five failed accepts it gives up and reports code 6. After a
         * success it closes the listener, so only one peer is served until start() is called
         * again.
         */
        @Override
        public void run() {
            QRomLog.d(TAG, "closeSocket create start..............");
            setName("wifi pipe AcceptThread");
            try {
                if (mmServerSocket == null) {
                    mmServerSocket = new ServerSocket(7777);
                    mmServerSocket.getInetAddress();
                    QRomLog.d(TAG,"origin mmServerSocket recv buffer :"+mmServerSocket.getReceiveBufferSize());
                    QRomLog.d(TAG, "AcceptThread local ip:" + getlocalip());
                    // getlocalip returns null when Wi-Fi has no address, and that null is passed
                    // on to onServerCreate.
                    FtV2MasterManager.onServerCreate(getlocalip(), PORT);
                }
                if (mInitCallback != null) {
                    mInitCallback.onPipeInit(true, mmServerSocket.getLocalPort());
                }
                QRomLog.d(TAG, "create wifi server Socket success");
            } catch (Exception e) {
                QRomLog.e(TAG, "create wifi server Socket Failure:" + e.getMessage());
                // createSocketFail reports code 4 and resets the state and thread field before the
                // init callback is told that setup failed.
                createSocketFail();
                if (mInitCallback != null) {
                    mInitCallback.onPipeInit(false, 0);
                }
                return;
            }
            // Counts failed accepts. Attempts 1 to 4 each sleep one second and retry; the fifth
            // failure closes the listener and reports code 6, so the retries span about four
            // seconds.
            int index = 0;
            while (true) {
                // 状态 2：已连接，直接创建读写线程
                if (mState != 2) {
                    try {
                        QRomLog.d(TAG, "start create the accept socket");
                        // This is a blocking call and will only return on a
                        // successful connection or an exception
                        mSocket = mmServerSocket.accept();
                        QRomLog.d(TAG,"origin mmServerSocket recv buffer :"+mmServerSocket.getReceiveBufferSize());
                        QRomLog.d(TAG,"origin send buffer :"+mSocket.getSendBufferSize());
                        QRomLog.d(TAG,"origin recv buffer :"+mSocket.getReceiveBufferSize());
                    } catch (Exception e) {
                        QRomLog.e(TAG, "build accept Socket failed:" + e.getMessage());
                        if (mmServerSocket != null) {
                            index++;
                            if (index == 5) {
                                try {
                                    mmServerSocket.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                                mmServerSocket = null;
                                mAcceptThread = null;
                                setState(0);
                                //立即通知上次的线程该断开连接了。
                                if (mConnectionManager != null) {
                                    mConnectionManager.onConnectLost(FtV2ConnMasterModule.this, 6);
                                }
                                break;
                            } else {
                                try {
                                    TimeUnit.SECONDS.sleep(1);
                                } catch (InterruptedException e1) {
                                    e1.printStackTrace();
                                }
                                continue;
                            }

                        } else {
                            // A null listener means it was closed and cleared, for example by
                            // stopConnect; calling accept on a null listener also ends up here
                            // through NullPointerException.
                            synchronized (syncStatus) {
                                mState = 0;
                                mAcceptThread = null;
                                NotifyMessage();
                                break;
                            }
                        }
                    }

                    if (mSocket == null) {
                        continue;
                    }
                    try {
                        // The timeout is 300000 ms, five minutes. A read with no data for that
                        // long throws, which ends the reader loop and the connection.
                        mSocket.setSoTimeout(300000);
                        if (mmServerSocket != null) {
                            // Closing the listener once a client is accepted means no second
                            // client can connect while this socket is in use.
                            mmServerSocket.close();
                            mmServerSocket = null;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If setting the timeout or closing the listener fails, the accepted
                        // socket is not used; the loss is reported with code 5 and the module
                        // returns to idle.
                        closeServerSocket();
                        mAcceptThread = null;
                        //立即通知上次的线程该断开连接了。
                        if (mConnectionManager != null) {
                            mConnectionManager.onConnectLost(FtV2ConnMasterModule.this, 5);
                        }
                        setState(0);
                        break;
                    }
                }
                // The thread field is cleared only after the reader and writer exist, so
                // NotifyMessage cannot report a loss while the connection is still being set up.
                createReadWrite(mSocket);
                mAcceptThread = null;
                break;
            }
        }

        private String getlocalip() {
            // WifiInfo.getIpAddress packs the first octet into the low byte; for example
            // 0x0101A8C0 becomes 192.168.1.1. A value of 0 means there is no address, and the
            // method returns null.
            WifiManager wifiManager = (WifiManager) GlobalObj.g_appContext.getSystemService(Context
                    .WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            String ip;
            if (ipAddress == 0)
                return null;
            // Masking each shifted value with 0xff keeps every octet in 0 to 255, even when the
            // int is negative because the last octet is 128 or more.
            ip = ((ipAddress & 0xff) + "." + ((ipAddress >> 8) & 0xff) + "." + ((ipAddress >> 16) &
                    0xff) + "." + (ipAddress >> 24 & 0xff));
            return ip;
        }


        /**
         * Used only when the ServerSocket cannot be created: it reports code 4 and clears the
         * state and thread field so that start() can be called again.
         */
        private void createSocketFail() {
            if (mConnectionManager != null) {
                mConnectionManager.onConnectLost(FtV2ConnMasterModule.this, 4);
            }
            setState(0);
            mAcceptThread = null;
        }

        /**
         * @brief 关闭ServerSocket，结束ServerSocket服务
         *
         * @fn closeServerSocket
         */
        private void closeServerSocket() {
            // Also called from stopConnect on the caller's thread; setting the field to null is
            // what lets the accept loop tell a deliberate close apart from an accept error.
            if (mmServerSocket != null) {
                try {
                    mmServerSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mmServerSocket = null;
            }
        }
    }

    /**
     *
     * @brief 对发送的数据进行读取，进行推送数据
     *
     */
    public class ReadThread extends Thread {
        private InputStream mInputStream = null;

        /**
         * @brief ReadThread初始化
         *
         */
        public ReadThread(Socket socket) {
            // The stream comes from the mSocket field, which createReadWrite has just set to the
            // accepted socket. If this fails, mInputStream stays null and run ends at once through
            // connectionLost.
            try {
                mInputStream = mSocket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Fills the buffer's backing array until length bytes have arrived. For example, with
         * length 10 and reads of 6 then 4 bytes, offset goes 6 then 10. A zero length returns
         * without reading, and end of stream throws. Callers must use buffer(), because the
         * buffer's own length count is never advanced.
         */
        private ByteArrayBuffer readLoop(InputStream inputStream, int startOffset, int length) throws IOException {
            ByteArrayBuffer rawdata = new ByteArrayBuffer(length);
            int readLength;
            int offset = startOffset;
            while (offset < length) {
                readLength = inputStream.read(rawdata.buffer(), offset, length - offset);
                if (readLength < 0) {
                    throw new IOException("end of stream");
                }
                offset += readLength;
                QRomLog.d(TAG, "readLoop mReceivedSize : " + readLength + " offset : " + offset +
                        " length : " + length);
            }
            return rawdata;
        }


        /**
         * @summary 执行本段线程内容
         */
        @Override
        public void run() {
            // Each frame is one type byte, then a 4-byte length, then that many payload bytes,
            // matching the header the writer builds with arrayComb.
            byte[] lengthBuffer = new byte[4];
            byte[] headType = new byte[1];
            int receivedSize;
            byte[] data = null;
            while (true) { //read loop
                try {
                    if (mInputStream == null) {
                        QRomLog.d(TAG, "the mInputStream  is over........");
                        break;
                    }
                    // 获取数据的类型
                    data = null;
                    receivedSize = 0;
                    // Blocks until the first byte of the next frame arrives; end of stream here is
                    // treated like any other read failure.
                    if (mInputStream.read(headType, receivedSize, 1) < 0) {
                        throw new IOException("end of stream");
                    }

                    // 读取4字节的数据长度
                    int readHeadTypeLength;
                    // A read may return fewer than 4 bytes, so the loop keeps reading into the
                    // remaining slots until the whole length field is in.
                    do {
                        readHeadTypeLength = mInputStream.read(lengthBuffer, receivedSize,
                                4 - receivedSize);
                        if (readHeadTypeLength < 0) {
                            throw new IOException("end of stream");
                        }
                        receivedSize += readHeadTypeLength;
                    }
                    while (receivedSize < 4);

                    if (4 != receivedSize) {
                        continue;
                    }

                    // The byte order used here must match ByteUtils.getBytes on the sending side,
                    // or every length read will be wrong.
                    int length = ByteUtils.getInt(lengthBuffer);
                    ByteArrayBuffer byteArrayBuffer = null;
                    // Lengths from 0 up to and including 3145728 are read. A negative or larger
                    // value ends the loop as a corrupt stream, and teardown continues through
                    // connectionLost.
                    if (length >= 0 && length <= 3145728) {
                        try {
                            byteArrayBuffer = readLoop(mInputStream, 0, length);
                            data = byteArrayBuffer.buffer();
                            // The whole payload is written to the log for every frame, including
                            // large ones.
                            QRomLog.d(TAG, "onGet Data:" + BleTool.getString(data));
                        } catch (Exception e) {
                            QRomLog.e(TAG, "read data exception:" + e.getMessage());
                            break;
                        }
                    } else {
                        QRomLog.e(TAG, "busy data");
                        break;
                    }

                    if (byteArrayBuffer == null) {
                        continue;
                    }
                    // Private command frames are handled here and never reach the receiver
                    // handlers.
                    if (Arrays.equals(FtV2Constant.PRIVATECOMMAND_TYPE, headType)) {
                        // The peer announced an active close: the connection manager is told
                        // through recvEnd, and reading continues until the stream actually ends.
                        if (Arrays.equals(WifiConstantUtils.ACTIVE_CLOSE_FLAG, data)) {
                            if (mConnectionManager != null) {
                                mConnectionManager.recvEnd(FtV2ConnMasterModule.this);
                            }
                            continue;
                        } else if (Arrays.equals(WifiConstantUtils.MASTER_SendReqTo_SLAVE, data)) {
                            //Master端收到来自Slave端的请求，发送请求结果到Slave端
                            QRomLog.i(TAG, "recv MASTER_SendReqTo_SLAVE, then prepare to send rsp to peer");
                            // Handshake: the reply is queued under id -1 with mHandlerReceiver.
                            // When the writer sends it with status 1, that handler sets mState to
                            // 2 and reports onDeviceConnected.
                            WeakReference<Handler> handlerWeakReference = new WeakReference<>(
                                    mHandlerReceiver);
                            writeExtenderBuffer(handlerWeakReference, FtV2Constant
                                    .PRIVATECOMMAND_TYPE, WifiConstantUtils.SLAVE_SendAnsTo_MASTER,
                                    -1);
                        }
                        // 私有命令不回调给应用层
                        continue;
                    }
                    // The type byte travels as msg.arg1, so receivers can tell frame kinds apart.
                    sendCallBack(headType[0], byteArrayBuffer);
                } catch (Exception e) {
                    // A read failure, such as the socket timeout or a closed stream, is reported
                    // as code 7 and ends the loop.
                    QRomLog.e(TAG, "IOException message 11111:" + e.getMessage());
                    //读数据出现异常，直接通知应用层断开连接。
                    if (mConnectionManager != null) {
                        mConnectionManager.onConnectLost(FtV2ConnMasterModule.this, 7);
                    }
                    break;
                }
            }
            // connectionLost runs before the field is cleared, so a passive disconnect has queued
            // the writer's stop before NotifyMessage checks the three fields.
            connectionLost();
            synchronized (syncStatus) {
                QRomLog.d(TAG, "call back from the Read Thread");
                mRecvThread = null;
                NotifyMessage();
            }
        }

        /**
         * 
         * @brief 关闭读取socket数据的连接
         * 
         */
        private void closeInputStreamAndSocket() {
            // Reached from both stopConnect and connectionLost; a second call finds the fields
            // already null and does nothing. mSocket is closed under syncStatus because the writer
            // may close it too.
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mInputStream = null;
            }
            synchronized (syncStatus) {
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mSocket = null;
                    }
                }
            }
        }

        /**
         * 
         * @brief 回传数据的监听事件
         * 
         * @param type
         *            ：数据类型
         * 
         * @param buffers
         *            ：数据
         * 
         */
        private void sendCallBack(byte type, ByteArrayBuffer buffers) {
            // Every handler gets its own ReceiverPack, but all of them share the same payload
            // array, so a receiver that changes it affects the others.
            Iterator<Handler> iterator = mReceiverHandlerSet.iterator();
            QRomLog.d(TAG, "slave wifi pipe receive data mReceiverHandlerSet size:" + mReceiverHandlerSet.size());
            QRomLog.d(TAG, "sendCallBack type:" + type);

            while (iterator.hasNext()) {
                Handler handler = iterator.next();
                if (handler != null) {
                    ReceiverPack receiverPack = new ReceiverPack();
                    receiverPack.setArray(buffers.buffer());
                    //将数据回调到调用者的线程执行发送
                    handler.obtainMessage(MessageConstant.MESSAGE_RECEIVER, type, -1, receiverPack)
                            .sendToTarget();
                }
            }
        }

        /**
         * @brief 检查是否连接已经断开
         *
         * @fn connectionLost
         */
        private void connectionLost() {
            // 非主动close时进行断开连接的处理
            if (getCloseType() == EnumCoseType.INACTIVE) {
                QRomLog.d(TAG, "the start to inactive Disconnect");
                mState = 3;
                closeInputStreamAndSocket();
                writeDataExceptionToExit();
            }
        }
    }

    /**
     *
     * @brief 对需要发送的数据进行处理，具体的就是把数据从队列中取出拼接数据类型，其数据大小然后发送出去。
     *
     */
    public class WriteThread extends Thread {
        private OutputStream mOutputStream = null;

        /**
         * @brief WriteThread初始化
         *
         */
        public WriteThread(Socket socket) {
            // Clears the exit flag for the new connection, so a failure on this session can queue
            // its own over flag.
            synchronized (syncStatus) {
                mIsWriteThreadExit = false;//线程重新开启需要把该标示量设置为false
            }
            try {
                // Uses the mSocket field, which createReadWrite set to the same socket it passed
                // in; if this fails, mOutputStream stays null and the first write fails with
                // status 0.
                mOutputStream = mSocket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Blocks on the deque until a packet arrives. An interrupt leaves remove null, and the
         * loop simply waits again. Only the over flag ends the thread.
         */
        @Override
        public void run() {
            while (true) {
                QRomLog.d(TAG, "enter the Write thread....");
                byte[] type = null;
                byte[] array = null;
                long id = -1;
                int length = 0;
                SendPipePack remove = null;
                try {
                    remove = mBlockingDeque.take();
                    QRomLog.d(TAG, "get one data from mBlockingDeque");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (remove != null) {
                    type = remove.getType();
                    array = remove.getData();
                    id = remove.getId();
                    length = remove.getLength();
                    // The stop requires both the private command type and the OVER_FLAG payload;
                    // any other packet is written to the socket.
                    if ((Arrays.equals(type, FtV2Constant.PRIVATECOMMAND_TYPE))
                            && Arrays.equals(array, WifiConstantUtils.OVER_FLAG)) {
                        //收到结束标志，关闭socket连接
                        QRomLog.d(TAG, "over the flag");
                        // Packets queued behind the flag are moved into the scratch list, and each
                        // is reported with status 6 to its listener, if it has one, instead of
                        // being sent.
                        if (!mBlockingDeque.isEmpty()) {
                            QRomLog.d(TAG, "ok");
                            if (!mSendPipePackArrayList.isEmpty()) {
                                mSendPipePackArrayList.clear();
                            }

                            mBlockingDeque.drainTo(mSendPipePackArrayList);
                            mBlockingDeque.clear();
                            for (SendPipePack sendPipePack : mSendPipePackArrayList) {
                                long id1 = sendPipePack.getId();
                                sendResultStatus(id1, 6);
                            }
                        }
                        QRomLog.d(TAG, "ok22222");
                        closeSocketAndOutputStream();
                        synchronized (syncStatus) {
                            QRomLog.d(TAG, "call back from the Write Thread");
                            mWriteThread = null;
                            NotifyMessage();
                        }
                        return;
                    }
                    try {
                        //发送数据
                        QRomLog.d(TAG, "start send data, type = " + type + ", length = " + length);
                        // Header is the type bytes followed by the 4-byte length. For example, a
                        // 1-byte type and a 5-byte payload give a 5-byte header, then 5 payload
                        // bytes. The reader here takes exactly one type byte, so the frames it
                        // parses need one-byte types.
                        type = ByteUtils.arrayComb(type, ByteUtils.getBytes(length));
                        mOutputStream.write(type);
                        mOutputStream.write(array);
                        mOutputStream.flush();
                        QRomLog.i(TAG, "send successfully");
                        //回调发送数据成功事件的result
                        sendResultStatus(id, 1);
                    } catch (Exception e1) {
                        QRomLog.e(TAG, "send data fail:" + e1.getMessage());
                        //回调发送数据失败事件的result
                        sendResultStatus(id, 0);
                        // After reporting status 0, the over flag is queued once at the front, so
                        // the next take ends this loop and the connection.
                        writeDataExceptionToExit();
                    }
                }
            }
        }

        /**
         *
         * @brief 关闭OutputStream和socket的数据
         *
         * @fn closeSocketAndOutputStream
         */
        private void closeSocketAndOutputStream() {
            // Closing the socket here also breaks the reader's pending read, so the reader runs
            // its own exit path as well.
            if (mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mOutputStream = null;
                }
            }
            synchronized (syncStatus) {
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mSocket = null;
                }
            }
        }
    }

    /**
     *
     * @var mHandlerReceiver
     * @brief 监管发送数据的管理者
     */
    private Handler mHandlerReceiver = new Handler(new Handler.Callback() {
        // Receives only the SendResultStatus messages from writeExtenderBuffer for the handshake
        // reply. Success marks the connection as state 2 and reports it if the socket is still
        // open. Because the Handler is created without an explicit Looper, the module must be
        // constructed on a thread that has one.
        @Override
        public boolean handleMessage(Message msg) {
            SendResultStatus status = (SendResultStatus) msg.obj;
            if (StatusCode.STATUS_SUCESS == status.getStatus()) {
                mState = 2;
                if ((mConnectionManager != null) && (mSocket != null)) {
                    mConnectionManager.onDeviceConnected(FtV2ConnMasterModule
                            .this);//通知应用层，wifi连接已经建立成功。
                }
            }
            // Returning false also lets the Handler's own handleMessage run, as usual for a
            // Handler.Callback.
            return false;
        }
    });

    /**
     * 
     * @brief 本端对象建立，创建读写流
     *
     */
    private void createReadWrite(Socket socket) {
        // The writer starts before the reader, so a handshake reply the reader queues already has
        // a consumer. onDeviceConnected is sent here without changing mState, and can be sent
        // again by mHandlerReceiver after the handshake.
        QRomLog.d(TAG,"the thread has connected........");
        if (mWriteThread == null) {
            mWriteThread = new WriteThread(socket);
            mWriteThread.start();
        }
        if (mRecvThread == null) {
            mRecvThread = new ReadThread(socket);
            mRecvThread.start();
        }
        // The manager is told about the connection as soon as both threads exist, before any
        // handshake has been exchanged with the peer.
        if (mConnectionManager != null) {
            mConnectionManager.onDeviceConnected(FtV2ConnMasterModule.this);
        }
    }
}
