/*
 * Runs the master side of a TCP link over Wi-Fi. startConnect starts a ConnectThread that tries
 * the socket up to five times, then starts one WriteThread and one ReadThread on that same socket.
 * writeBuffer queues packs in a blocking deque, and the writer takes each one, writes a type
 * field, a length field and the payload, and sends per-id results to weakly held Handlers. The
 * reader parses the same framing, marks the pipe connected when the slave's answer command
 * arrives, and passes other payloads to every registered receiver Handler. A private-command
 * OVER_FLAG pack stops the writer; each exiting worker nulls its field under syncStatus and calls
 * NotifyMessage, which resets the state and reports the loss once writer, reader and connect
 * thread are all gone.
 */
package com.tencent.tws.wifi.pipe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.pipe.android.SendPipePack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.wifi.pipe.utils.WifiConstantUtils;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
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

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

public class MasterWifiPipe {

    private static final String TAG = "MasterWifiPipe";
    /**
     * Checked and set under syncStatus so that writer and reader failures together queue only one
     * OVER_FLAG; a new WriteThread resets it.
     */
    private boolean mIsWriteThreadExit = false;
    /**
     * ACTIVE makes closeConnect send ACTIVE_CLOSE_FLAG before stopping, and makes connectionLost
     * skip the reader's own teardown; INACTIVE is the default.
     */
    private EnumCoseType isActivieColse = EnumCoseType.INACTIVE;
    private ReadThread mRecvThread = null;
    private WriteThread mWriteThread = null;
    private ConnectThread mConnectThread = null;
    /**
     * Monitor for state changes, thread fields and socket closing; the zero-length array is used
     * only as a lock.
     */
    private static final byte[] syncStatus = new byte[0];
    private ExecutorService mExecutorService = null;
    private IConnectionManager mConnectionManager = null;
    private BlockingDeque<SendPipePack> mBlockingDeque = null;
    private Set<Handler> mReceiverHandlerSet = new HashSet<>();
    /**
     * Maps a pack id to the Handler waiting for its result; the first result delivered removes the
     * entry, so each registration gets at most one message with what 5.
     */
    private ConcurrentHashMap<Long, WeakReference<Handler>> mWeakSendHandler = null;
    /**
     * Scratch list the stopping writer drains leftover packs into, so each can be reported with
     * status 6.
     */
    private ArrayList<SendPipePack> mSendPipePackArrayList = new ArrayList<SendPipePack>();

    // pipe state: 0 unconnected, 1 connecting, 2 connected, 3 closed
    private int mState = WifiConstantUtils.STATE_NONE;

    /**
     * close type
     *
     */

    public synchronized void setCloseType(EnumCoseType closeType) {
        isActivieColse = closeType;
    }

    public synchronized EnumCoseType getCloseType() {
        return isActivieColse;
    }

    public synchronized void setConnectionHandler(IConnectionManager connectHandler) {
        mConnectionManager = connectHandler;
    }

    public synchronized void addMsgReceiverHandler(Handler handler) {
        mReceiverHandlerSet.add(handler);
    }

    public synchronized void removeMsgReceiverHandler(Handler handler) {
        mReceiverHandlerSet.remove(handler);
    }

    /**
     * Locks the pipe object, not syncStatus, so it does not serialize against startConnect or
     * closeConnect, which change mState under syncStatus.
     */
    private synchronized void setState(int state) {
        mState = state;
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * The deque is unbounded, so put never waits for space; the single-thread executor runs
     * onConnectLost callbacks one after another, away from the worker threads.
     */
    public MasterWifiPipe() {
        mWeakSendHandler = new ConcurrentHashMap<>();
        mBlockingDeque =  new LinkedBlockingDeque();
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Registers the Handler before queueing, so a buffer that composeData rejects still gets its
     * status 7 callback. A second write reusing a fileId replaces the earlier Handler.
     */
    public void writeBuffer(WeakReference<Handler> wHandler,byte[] buffer,long fileId) {
        mWeakSendHandler.put(fileId,wHandler);
        composeData(WifiConstantUtils.NORMALDATA_TYPE,buffer,fileId);
    }

    private void writeExtenderBuffer(byte[] commandType,byte[] Command,long id) {
        composeData(commandType,Command,id);
    }

    /**
     * Wraps the payload in a SendPipePack for the writer. 3145728 is 3 × 1024 × 1024; a payload of
     * exactly that length is refused here with status 7, although the reader accepts lengths up to
     * and including it.
     */
    private void composeData(byte[] commandType,byte[] Command,long id) {
        int length = Command.length;

        // data of 3 MB or more is rejected
        if(length >= 3145728) {
            sendDataDetectCallback(id,7);
            return;
        } else  {
            SendPipePack sendPipePack = new SendPipePack();
            sendPipePack.setType(commandType);
            sendPipePack.setId(id);
            sendPipePack.setLength(length);
            sendPipePack.setData(Command);

            // A payload equal to OVER_FLAG goes to the head of the deque, so the writer stops
            // before anything still queued, and those leftovers are reported as status 6.
            if(Arrays.equals(Command,WifiConstantUtils.OVER_FLAG)) {
                try {
                    mBlockingDeque.putFirst(sendPipePack);
                    QRomLog.d(TAG, "mBlockingDeque put the data: " + mBlockingDeque.size());
                } catch (InterruptedException e) {
                    // On interrupt the pack is dropped after the stack trace, with no status sent
                    // to its Handler.
                    e.printStackTrace();
                }

            } else {
                try {
                    mBlockingDeque.put(sendPipePack);
                    QRomLog.d(TAG, "current blockingqueue size = " + mBlockingDeque.size());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Builds a SendResultStatus, removes the id's entry and posts what 5 to its Handler; nothing
     * is sent if no Handler was registered for the id or it was already collected.
     */
    private void sendDataDetectCallback(long fileId, int status) {
        if(mWeakSendHandler.containsKey(fileId)) {
            SendResultStatus sendResultStatus = new SendResultStatus();
            sendResultStatus.setId(fileId);
            sendResultStatus.setStatus(status);
            WeakReference<Handler> weakReference = mWeakSendHandler.get(fileId);
            mWeakSendHandler.remove(fileId);
            if (null != weakReference) {
                Handler sendHandler = weakReference.get();
                if (null != sendHandler) {
                    Message msg = sendHandler.obtainMessage(5);
                    msg.obj = sendResultStatus;
                    sendHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Goes through composeData, so this stop marker jumps to the front of the queue.
     */
    private void sendOverDataToQueue() {
        QRomLog.d(TAG, "send the over flag..............");
        composeData(WifiConstantUtils.PRIVATECOMMAND_TYPE,WifiConstantUtils.OVER_FLAG,-1);
    }

    /**
     * Adds the stop marker at the tail instead, so every pack queued before it, including the
     * active-close command just queued, is written before the writer stops. On the unbounded deque
     * offerLast always succeeds.
     */
    private void sendOverDataAfterQueued() {
        SendPipePack sendPipePack = new SendPipePack();
        sendPipePack.setType(WifiConstantUtils.PRIVATECOMMAND_TYPE);
        sendPipePack.setId(-1);
        sendPipePack.setLength(WifiConstantUtils.OVER_FLAG.length);
        sendPipePack.setData(WifiConstantUtils.OVER_FLAG);
        mBlockingDeque.offerLast(sendPipePack);
    }

    private void sendActiveCloseFlag() {
        QRomLog.d(TAG, "send the active close flag..............");
        composeData(WifiConstantUtils.PRIVATECOMMAND_TYPE,WifiConstantUtils.ACTIVE_CLOSE_FLAG,-1);

    }

    /**
     *
     * set WriteThreadExit state.
     *
     * */

    private void writeDataExceptionToExit(){
        // The reader's connectionLost and the writer's write failure can both arrive here; the
        // flag lets only the first queue OVER_FLAG.
        synchronized(syncStatus) {
            if(!mIsWriteThreadExit) {
                mIsWriteThreadExit = true;
                sendOverDataToQueue();
            }
        }
    }

    /**
     * Only a pipe in STATE_NONE moves to STATE_CONNECTING; any other state returns at once, so
     * repeated calls start at most one ConnectThread. The mConnectThread check that follows runs
     * outside the lock.
     */
    public void startConnect(String hostAddress, final int port) {

        QRomLog.d(TAG, "start to create the connect:" + mState);
        synchronized(syncStatus) {
            {
                QRomLog.d(TAG, "enter to modify the state");
                if(mState != WifiConstantUtils.STATE_NONE) {
                    return;
                }
                mState = WifiConstantUtils.STATE_CONNECTING;
            }
        }

        if (mConnectThread == null) {
            QRomLog.d(TAG, "mConnectThread is null, to new one");
            mConnectThread = new ConnectThread(hostAddress,port);
            mConnectThread.start();
        }
    }

    /**
     * Does nothing when the pipe is already disconnecting or idle. A connected pipe with ACTIVE
     * close type and a live writer sends the close command and lets the writer shut the socket.
     * Otherwise, including while still connecting, stopConnect tears everything down directly.
     */
    public void closeConnect() {

        synchronized(syncStatus) {
            //最终设置状态为关闭
            if(mState != WifiConstantUtils.STATE_DISCONNECTING && mState != WifiConstantUtils.STATE_NONE) {

                int oldState = mState;
                // With the state already changed, a second closeConnect or a startConnect returns
                // without acting until NotifyMessage puts it back to STATE_NONE.
                mState = WifiConstantUtils.STATE_DISCONNECTING;

                if(oldState == WifiConstantUtils.STATE_CONNECTED && EnumCoseType.ACTIVE == getCloseType() && mWriteThread != null) {

                    QRomLog.d(TAG, "send the active close flag");
                    sendActiveCloseFlag();
                    // The writer sends the command first, then closes the shared socket, which
                    // ends the reader.
                    sendOverDataAfterQueued();

                } else {
                    stopConnect();
                }
            }
        }
    }

    /**
     * Closes the connect thread's socket, which makes a pending connect throw. It then queues
     * OVER_FLAG at the head so the writer stops and reports its backlog as status 6. Last, it
     * closes the reader's stream and socket, so its blocking read fails and the loop ends.
     */
    private void stopConnect() {
        QRomLog.d(TAG, "stopConnect");
        if(mConnectThread != null ) {
            try {
                mConnectThread.closeSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(mWriteThread != null ) {
            sendOverDataToQueue();
        }

        if(mRecvThread != null ) {
            QRomLog.d(TAG, "stopConnect the InputStream..........");
            mRecvThread.closeInputStreamAndSocket();
        }

    }

    /**
     * Used when Wi-Fi drops during connect attempts; no writer or reader exists yet, so only the
     * connect socket is closed.
     */
    private void stopConnecting() {
        QRomLog.d(TAG, "start to disconnect from Connecting");
        if (mConnectThread != null ) {
            try {
                mConnectThread.closeSocket();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Reports the lost connection once all worker threads have exited
    private void NotifyMessage() {
        // Each exiting worker calls this while holding syncStatus after nulling its own field.
        // Only the call that finds all three fields null resets the state and reports reason 7.
        if (null == mWriteThread && null == mRecvThread && null == mConnectThread) {
            QRomLog.e(TAG, "Actually call back to the high level");
            mState = WifiConstantUtils.STATE_NONE;
            // Submitting to the executor runs onConnectLost outside syncStatus and off the exiting
            // worker thread.
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    if (null != mConnectionManager) {
                        mConnectionManager.onConnectLost(MasterWifiPipe.this, 7);
                    }
                }
            });
        }
    }

    /**
     * Owns the sending side of the socket: each pack is framed and flushed in turn, and the thread
     * ends only when it takes a private-command OVER_FLAG pack.
     */
    public class WriteThread extends Thread {

        private OutputStream mOutputStream = null;
        private Socket mSocket = null;

        public WriteThread(Socket socket) {
            super("MasterWifiPipe%WriteThread");
            this.mSocket = socket;
            // Clears the exit flag so that writeDataExceptionToExit can queue a stop marker for
            // this new writer.
            mIsWriteThreadExit = false;

            try {
                // If this fails, the stream stays null and the first write throws. That is caught,
                // reports status 0 and queues a stop.
                mOutputStream = mSocket.getOutputStream();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        /**
         * Delivers results the same way as sendDataDetectCallback: status 1 after a flush, 0 on a
         * write error, 6 for packs still queued at shutdown.
         */
        private void sendResultStatus(long fileId,int status) {
            if(mWeakSendHandler.containsKey(fileId)) {
                SendResultStatus sendResultStatus = new SendResultStatus();
                sendResultStatus.setId(fileId);
                sendResultStatus.setStatus(status);
                WeakReference<Handler> weakReference = mWeakSendHandler.get(fileId);
                mWeakSendHandler.remove(fileId);
                if (null != weakReference) {
                    Handler sendHandler = weakReference.get();
                    if (null != sendHandler) {
                        Message msg = sendHandler.obtainMessage(5);
                        msg.obj = sendResultStatus;
                        sendHandler.sendMessage(msg);
                    }
                }
            }
        }

        @Override
        public void run() {

            QRomLog.d(TAG, "write thread start 。。。。。。。。。。");

            // Clear the mBlockingDeque
            if (!mBlockingDeque.isEmpty()) {
                mBlockingDeque.clear();
            }

            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // 发送请求类型
            writeExtenderBuffer(WifiConstantUtils.PRIVATECOMMAND_TYPE,WifiConstantUtils.MASTER_SendReqTo_SLAVE,-1);
            // The first pack sent is the request command queued just above; the reader marks the
            // pipe connected only when the slave's answer to it arrives.
            while(true) {
                SendPipePack sendPipePack = null;
                QRomLog.d(TAG, "mBlockingDeque.take.....");
                try {
                    // take blocks until a pack arrives; an interrupt leaves the pack null and the
                    // loop just takes again.
                    sendPipePack = mBlockingDeque.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(null != sendPipePack) {
                    QRomLog.d(TAG, "get the sendData ===> 1");
                    byte[] sendDataType = sendPipePack.getType();
                    byte[] sendData = sendPipePack.getData();
                    long fileId = sendPipePack.getId();
                    int sendSize = sendPipePack.getLength();

                    // Only a private-command pack whose data is OVER_FLAG ends the loop.
                    if((Arrays.equals(sendDataType,WifiConstantUtils.PRIVATECOMMAND_TYPE)) && (Arrays.equals(sendData,WifiConstantUtils.OVER_FLAG))) {
                        QRomLog.d(TAG, "over the flag");
                        if (!mBlockingDeque.isEmpty()) {
                            QRomLog.d(TAG, "ok");
                            if (!mSendPipePackArrayList.isEmpty()) {
                                mSendPipePackArrayList.clear();
                            }
                            // drainTo moves every remaining pack into the list, and each one then
                            // gets status 6 so its sender learns it was never written.
                            mBlockingDeque.drainTo(mSendPipePackArrayList);
                            mBlockingDeque.clear();
                            SendPipePack sended;
                            Iterator iterator = mSendPipePackArrayList.iterator();

                            while (iterator.hasNext()) {
                                sended = (SendPipePack) iterator.next();
                                sendResultStatus(sended.getId(), 6);
                            }
                        }
                        QRomLog.d(TAG, "ok22222");
                        // The reader uses the same socket, so closing it here also ends the
                        // reader's blocked read.
                        closeSocketAndOutputStream();
                        // Nulls its field under syncStatus before NotifyMessage, so the loss is
                        // reported only if the reader and connect thread are also gone.
                        synchronized (syncStatus) {
                            QRomLog.e(TAG, "callback form the Write Thread");
                            mWriteThread = null;
                            NotifyMessage();
                        }
                        return;
                    } else {

                        QRomLog.d(TAG, "send the Data really ===> 2");
                        try {

                            // The type bytes and the encoded length go first, matching the reader,
                            // which reads one type byte and then four length bytes. For example, a
                            // 10-byte payload goes out as type, length 10, then the 10 bytes.
                            byte[] arrayHeadInfo = ByteUtils.arrayComb(sendDataType, ByteUtils.getBytes(sendSize));
                            mOutputStream.write(arrayHeadInfo);
                            QRomLog.d(TAG, "send the Data really ===> 3");
                            mOutputStream.write(sendData);
                            QRomLog.d(TAG, "send the Data really ===> 4");
                            mOutputStream.flush();
                            QRomLog.d(TAG, "send successfully");
                            sendResultStatus(fileId, 1);
                        } catch (Exception e) {
                            QRomLog.e(TAG, "send data fail:" + e.getMessage());
                            // A failed write reports status 0 for this pack and queues one
                            // OVER_FLAG at the head, so the next take ends the writer.
                            sendResultStatus(fileId, 0);
                            writeDataExceptionToExit();
                        }
                    }
                }
            }

        }

        /**
         * Holding syncStatus keeps this from interleaving with the reader closing the same socket;
         * each field is nulled in finally even if close throws.
         */
        private void closeSocketAndOutputStream() {
            synchronized (syncStatus) {
                if(mOutputStream != null) {
                    try {
                        mOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mOutputStream = null;
                    }

                }
                if(mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        QRomLog.e(TAG, "closeSocketAndOutputStream-- close -->:" + e);
                    } finally {
                        mSocket = null;

                    }

                }
            }
        }
    }

    /**
     * Reads frames from the shared socket until the stream ends, an I/O error occurs or a length
     * is out of range, then runs connectionLost and reports its own exit.
     */
    public class ReadThread extends Thread {

        private InputStream mInputStream = null;
        private Socket mSocket = null;

        public ReadThread(Socket socket) {
            super("MasterWifiPipe%ReadThread");

            this.mSocket = socket;

            try {
                this.mInputStream = mSocket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        /**
         * Reads into the buffer's backing array until offset reaches dataLen, because read may
         * return fewer bytes than asked. For example, dataLen 10 with reads of 6 and 4 ends after
         * two reads. End of stream before that throws EOFException, and dataLen 0 skips the loop.
         * Callers use buffer(), an array of exactly dataLen bytes.
         */
        private ByteArrayBuffer readLoop(InputStream instream, int offset, int dataLen)
                throws IOException {
            ByteArrayBuffer readBuffer = new ByteArrayBuffer(dataLen);
            int leftLen = dataLen - offset;
            int len;

            while(offset < dataLen) {

                len = instream.read(readBuffer.buffer(),offset, leftLen);
                if (len < 0) {
                    throw new EOFException("end of stream");
                }
                offset = offset + len;
                leftLen = leftLen - len;
            }

            return readBuffer;
        }

        @Override
        public void run() {

            ByteArrayBuffer readBuffer = null;
            byte[] dataLengthBuffer = new byte[4];
            byte[] stateBuffer = new byte[1];
            int readLength = 0;
            int dataLen = 0;
            int offset = 0;// 偏移量
            int len = 0;

            while (true) {

                try {
                    if (null == mInputStream) {
                        QRomLog.d(TAG, "the mInputStream  is over........");
                        break;
                    }
                    try {
                        // 从InputStream当中读取包头前一个字节，标识该数据的类型
                        len = mInputStream.read(stateBuffer, 0, 1);
                        // read returns -1 only at end of stream; turning that into EOFException
                        // lets the catch below break the loop.
                        if (len < 0) {
                            throw new EOFException("end of stream");
                        }
                        offset = 0;

                        // 从InputStream当中读取包头后四个字节，标识该包的大小
                        readLength = 4;
                        // Loops until all four length bytes are in, since one read may return
                        // fewer.
                        while (offset < readLength) {
                            len = mInputStream.read(dataLengthBuffer, offset, readLength
                                    - offset);
                            if (len < 0) {
                                throw new EOFException("end of stream");
                            }
                            offset += len;
                        }

                        if (offset != readLength) {
                            continue;
                        }

                        offset = 0;

                        // A negative length, or one above 3145728, breaks the loop, and the
                        // connection is then torn down.
                        dataLen = ByteUtils.getInt(dataLengthBuffer);
                        QRomLog.d(TAG, "dataLength:" + dataLen);

                        if(dataLen < 0 || dataLen > 3145728) {
                            // too big data
                            QRomLog.e(TAG, "busy data");
                            break;

                        }
                    } catch (Exception e) {
                        QRomLog.e(TAG, "IOException message 11111:" + e.getMessage());
                        break;
                    }

                    try {
                        //读取实际数据
                        readBuffer = readLoop(mInputStream,offset,dataLen);

                        // Private commands are handled here and never reach receiver Handlers; any
                        // command other than the slave's answer is ignored.
                        if (Arrays.equals(WifiConstantUtils.PRIVATECOMMAND_TYPE, stateBuffer)) {
                            if (Arrays.equals(WifiConstantUtils.SLAVE_SendAnsTo_MASTER,readBuffer.buffer())) {
                                // STATE_CONNECTED is set only here, so closeConnect can take its
                                // active-close path only after the slave has answered.
                                mState = WifiConstantUtils.STATE_CONNECTED;
                                if(null != mConnectionManager) {
                                    mConnectionManager.onDeviceConnected(MasterWifiPipe.this);
                                }

                            }
                        } else {
                            sendCallBack(readBuffer);
                        }

                    } catch (Exception e) {
                        QRomLog.e(TAG, "read data exception:" + e.getMessage());
                        break;
                    }
                } catch (Exception e) {
                    QRomLog.e(TAG, "IOException from the socket:" + e.getMessage());
                    break;
                }
            }

            // Runs on every exit from the loop, including a normal end of stream.
            connectionLost();
            synchronized (syncStatus) {
                QRomLog.e(TAG, "callback form the Read Thread");
                mRecvThread = null;
                NotifyMessage();
            }

        }

        /**
         * Closing the stream or socket while run is blocked in read makes that read throw, which
         * is how stopConnect ends the reader; the null stream then makes the loop's first check
         * break.
         */
        private void closeInputStreamAndSocket() {
            synchronized (syncStatus) {
                {
                    QRomLog.d(TAG, "close the InputStream....");
                    if (mInputStream != null) {
                        try {
                            mInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mInputStream = null;
                    }

                    QRomLog.d(TAG, "close the Socket....");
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
         * Copies the set under the pipe's monitor, the same lock that add and remove use, so
         * Handlers can register or unregister while this loop posts. Each Handler gets what 1 with
         * a new ReceiverPack wrapping readBuffer.buffer().
         */
        private void sendCallBack(ByteArrayBuffer readBuffer) {
            QRomLog.d(TAG, "receiver sendCallBack mReceiverHandlerSet.size:" + mReceiverHandlerSet.size());
            Handler[] handlers;
            synchronized (MasterWifiPipe.this) {
                handlers = mReceiverHandlerSet.toArray(new Handler[0]);
            }
            for(Handler receiverHandler : handlers) {
                if(null != receiverHandler) {
                    ReceiverPack receiverPack = new ReceiverPack();
                    receiverPack.setArray(readBuffer.buffer());
                    Message msg = receiverHandler.obtainMessage(1,-1,-1,receiverPack);
                    msg.sendToTarget();
                }
            }

        }

        /**
         * If the close was not requested actively, the reader sets DISCONNECTING, closes its
         * socket and stops the writer. With an ACTIVE close, shutdown is left to the path
         * closeConnect started.
         */
        private void connectionLost() {
            if (MasterWifiPipe.this.getCloseType() == EnumCoseType.INACTIVE) {
                mState = WifiConstantUtils.STATE_DISCONNECTING;
                closeInputStreamAndSocket();
                writeDataExceptionToExit();
            }

        }

    }




    /**
     * Connects the socket with retries, then hands it to createReadWrite.
     */
    private class ConnectThread extends Thread {
        private Socket mmSocket = null;
        private String mIp = null;
        private int mPort;

        public ConnectThread(String ip, int port) {
            super();
            mIp = ip;
            mPort = port;
        }

        @Override
        public void run() {
            int connectFail = 0;
            setName("wifi pipe ConnectThread");

            if (mmSocket == null) {
                mmSocket = new Socket();
                // Loops until connect succeeds. Each attempt first checks Wi-Fi; if Wi-Fi is down,
                // it tears down, resets to STATE_NONE and calls recvEnd instead of onConnectLost.
                while (mState != WifiConstantUtils.STATE_CONNECTED) {
                    try {
                        QRomLog.d(TAG, "getBoundStatus : " + getBoundStatus());
                        if (!getBoundStatus()) {
                            stopConnecting();
                            setState(WifiConstantUtils.STATE_NONE);
                            mConnectThread = null;
                            if (mConnectionManager != null) {
                                mConnectionManager.recvEnd(MasterWifiPipe.this);
                            }
                            return;
                        }
                        // connect is given no timeout, so an attempt blocks until the OS gives up
                        // or another thread closes the socket.
                        mmSocket.connect(new InetSocketAddress(mIp, mPort));
                        QRomLog.d(TAG, "origin send buffer :" + mmSocket.getSendBufferSize());
                        QRomLog.d(TAG, "origin recv buffer :" + mmSocket.getReceiveBufferSize());
                        break;
                    } catch (Exception e) {
                        QRomLog.d(TAG, "connect failure:" + e.getMessage());
                        connectFail += 1;
                        QRomLog.d(TAG, "enter the connect data:" + connectFail);

                        // The fifth failure gives up with reason 6. After failures one to four the
                        // thread sleeps 1000 ms and retries on a fresh Socket, since a socket
                        // whose connect failed is closed.
                        if (connectFail == 5) {
                            closeSocketAndExit();
                            if(null != mConnectionManager) {
                                mConnectionManager.onConnectLost(MasterWifiPipe.this, 6);
                            }
                            return;
                        } else {
                            if (mmSocket != null) {
                                mmSocket = new Socket();
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e1) {
                                // An interrupt during the pause gives up at once with reason 5.
                                QRomLog.e(TAG, "InterruptedException:" + e1.getMessage());
                                closeSocketAndExit();
                                if(null != mConnectionManager) {
                                    mConnectionManager.onConnectLost(MasterWifiPipe.this, 5);
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached only after a successful connect; the field is then cleared without
                // syncStatus and without calling NotifyMessage.
                createReadWrite(mmSocket);
                mConnectThread = null;
            }
        }

        /**
         * True only when ConnectivityManager reports the Wi-Fi network as CONNECTED.
         */
        private boolean getBoundStatus() {
            ConnectivityManager manager = (ConnectivityManager) GlobalObj.g_appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return mWifi.getState() == NetworkInfo.State.CONNECTED;
        }

        /**
         * Called from other threads through stopConnect; closing the socket makes a blocked
         * connect throw, which counts as a failed attempt.
         */
        private void closeSocket() {
            if (mmSocket != null) {
                try {
                    mmSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mmSocket = null;
            }
        }

        /**
         * Unlike closeSocket, also returns the pipe to STATE_NONE and clears mConnectThread, so
         * startConnect can run again.
         */
        private void closeSocketAndExit() {
            if (mmSocket != null) {
                try {
                    mmSocket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mmSocket = null;
            }
            setState(WifiConstantUtils.STATE_NONE);
            mConnectThread = null;
        }

        /**
         * Each thread is created only if its field is null. Both get the same socket, so whichever
         * one closes it ends the other's I/O.
         */
        private void createReadWrite(Socket socket) {
            if (null == mWriteThread) {
                mWriteThread = new WriteThread(socket);
                mWriteThread.start();
            }

            if (null == mRecvThread) {
                mRecvThread = new ReadThread(socket);
                mRecvThread.start();
            }

        }
    }





}
