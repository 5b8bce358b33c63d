/*
 * Frames outgoing payloads and reassembles incoming ones over a byte transport that a subclass
 * supplies through sendToRemoteData and onGetPack. Callers queue data through writeBuffer,
 * sendCommand or sendInternalCommand, and composeData wraps it in a SendPipePack on a blocking
 * deque. A loop on the write HandlerThread takes each pack and writes a five-byte header, one type
 * byte plus four length bytes, followed by the payload, splitting it into PACK_SEND_LENGTH chunks
 * when large and reporting a status per id. A TYPE_INTERNAL over-flag pack ends that loop, reports
 * every pack still queued with code 6, and notifies the ITransferCallBacks. Inbound bytes passed
 * to onGetRemoteData build up in allData, and resolvePack cuts them into frames. initWriteHandler
 * must run before startWriteThread.
 */
package com.tencent.tws.pipe.ios.onlyble;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.android.SendPipePack;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import qrom.component.log.QRomLog;

public abstract class CommonPipe extends BaseHelper {

    protected String TAG = "CommonPipe";

    /************************** Common **************************/
    protected static final long UNBIND_DELAY_CLOSE = 1000;
    /**
     * Each value here becomes the first header byte. The write loop stops only on a TYPE_INTERNAL
     * pack whose payload equals BluetoothUtils.OVER_FLAG.
     */
    protected static final byte[] TYPE_COMMAND = new byte[] { 0x01 };
    protected static final byte[] TYPE_FILE = new byte[] { 0x00 };
    protected static final byte[] TYPE_INTERNAL = new byte[] { 0x02 };

    private static final int SHAKE_HANDS_CODE = 1;

    /**
     * Maps a pack id to the caller's Handler, filled by writeBuffer and sendCommand. The weak
     * reference means an entry here does not by itself keep that Handler reachable.
     */
    protected ConcurrentHashMap<Long, WeakReference<Handler>> mWeakSendHandler;

    /************************** Write Read **************************/
    public static final int PACKAGE_LENGTH = 204 * 512;
    /**
     * Spare room, 2 * 1018 = 2036 bytes, added on top of the declared payload when the overflow
     * buffer mTempAllBuffer is sized.
     */
    public static final int LENGTH_IAP_READ = 2 * 1018;
    private static final int MSG_READ_START_LOOP = 5;
    private static final int MSG_WRITE_START_LOOP = 6;
    protected HandlerThread mReadHandlerThread;

    protected Handler mReadHandler;

    /************************** thread WriteHandler of write **************************/
    protected final String TAG_WRITE_HANDLER = "Pipe_Write_Handler";
    protected HandlerThread mWriteHandlerThread;

    protected Handler mWriteHandler;
    /**
     * Unbounded queue between the composeData producers and the single write-loop consumer. take()
     * blocks the loop until a pack arrives.
     */
    protected BlockingDeque<SendPipePack> mBlockingDeque = null;
    /**
     * Scratch list reused by handlePrivateCommandOverFlag to collect the packs still queued behind
     * the over flag.
     */
    private ArrayList<SendPipePack> mSendPipePackArrayList = new ArrayList<SendPipePack>();
    /**
     * Set on every pass of the write loop and cleared only when the over flag is handled. It stops
     * a second start from running a second loop, and it decides whether sendOverDataToQueue queues
     * the flag or notifies at once.
     */
    private boolean isStartWriteLoopRun = false;

    /************************** thread ReadHandler of write **************************/
    protected final String TAG_READ_HANDLER = "Pipe_Read_Handler";

    /************************** concurrent object **************************/
    protected final byte[] syncStatus = new byte[0];
    /**
     * A set, so registering the same callback twice still yields one onWriteLoopFinished call per
     * stop.
     */
    private Set<ITransferCallBack> transferCallBacks = new HashSet<>();

    /************************** variable of read **************************/
    private class ReadCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                default:
                    break;
            }
            return true;
        }
    }

    /************************** handle for spp or ble **************************/
    public int PACK_SEND_LENGTH = 500;

    /**
     * Creates only the id map and the queue; the write thread comes from initWriteHandler.
     */
    public CommonPipe() {
        mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<Handler>>();
        mBlockingDeque = new LinkedBlockingDeque<SendPipePack>();
    }

    public void setTransferCallBack(ITransferCallBack transferCallBack) {
        transferCallBacks.add(transferCallBack);
    }

    public void removeTransferCallBack(ITransferCallBack transferCallBack) {
        transferCallBacks.remove(transferCallBack);
    }

    /**
     * Posts the loop start after 100 ms. This throws if initWriteHandler has not yet created
     * mWriteHandler.
     */
    protected void startWriteThread() {
        mWriteHandler.sendEmptyMessageDelayed(MSG_WRITE_START_LOOP, 100);
    }

    /**
     * Once started, startWriteLoop occupies this looper until the over flag arrives, so no other
     * message posted to mWriteHandler runs in the meantime.
     */
    protected void initWriteHandler() {
        mWriteHandlerThread = new HandlerThread(TAG_WRITE_HANDLER);
        mWriteHandlerThread.start();
        mWriteHandler = new Handler(mWriteHandlerThread.getLooper(), new WriteCallback());
    }

    private class WriteCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_WRITE_START_LOOP:
                    startWriteLoop();
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Runs on the write thread and blocks in take() between packs. A second MSG_WRITE_START_LOOP
     * only logs and returns while the flag is set.
     */
    private void startWriteLoop() {
        QRomLog.d(TAG, "startWriteLoop");
        if (isStartWriteLoopRun) {
            QRomLog.d(TAG, "startWriteLoop isStartWriteLoopRun true return!");
            return;
        }

        for (;;) {
            isStartWriteLoopRun = true;
            SendPipePack sendData = getSendPipePack();
            // A null pack comes only from an interrupted take(), and the loop simply waits again.
            if (sendData == null)
                continue;
            byte[] type = sendData.getType();
            byte[] data = sendData.getData();
            long uuId = sendData.getId();
            int length = sendData.getLength();
            QRomLog.d(TAG, "startWriteLoop(), get the sendData, data length = " + length);

            // Both the type and the payload must match; any other TYPE_INTERNAL payload is sent
            // like an ordinary pack.
            if (Arrays.equals(type, TYPE_INTERNAL) && Arrays.equals(data, BluetoothUtils.OVER_FLAG)) {
                QRomLog.d(TAG, "startWriteLoop(), this is private command : over flag");
                isStartWriteLoopRun  = false;
                handlePrivateCommandOverFlag();
                break;
            }
            sendDataToRemoteAndRspResult(type, data, uuId, length);
        }
    }

    /**
     * Packs queued after the over flag are not sent: they are moved out in insertion order and
     * each reported with code 6. The write-loop listeners are then notified while holding
     * syncStatus.
     */
    private void handlePrivateCommandOverFlag() {
        if (!mBlockingDeque.isEmpty()) {
            QRomLog.d(TAG, "handlePrivateCommandOverFlag(), mBlockingDeque is not empty");

            if (!mSendPipePackArrayList.isEmpty()) {
                mSendPipePackArrayList.clear();
            }
            mBlockingDeque.drainTo(mSendPipePackArrayList);
            // 最后数组所有的项目
            // 是按插入队列的顺序排列
            mBlockingDeque.clear();

            for (SendPipePack pack : mSendPipePackArrayList) {
                sendResultStatus(pack.getId(), 6);
            }
        }

        QRomLog.d(TAG, "handlePrivateCommandOverFlag(), to closeSocketAndOutputStream");
        synchronized (syncStatus) {
            onStopWriteLooper();
        }
    }

    /**
     * When the loop is running, the flag joins the back of the queue, so every pack queued before
     * it is written first; it carries id -1. Otherwise the listeners are told immediately.
     */
    public void sendOverDataToQueue() {
        QRomLog.d(TAG, "send the over flag isStartWriteLoopRun:" + isStartWriteLoopRun);
        if (isStartWriteLoopRun) {
            composeData(TYPE_INTERNAL, BluetoothUtils.OVER_FLAG, -1L);
        } else {
            QRomLog.d(TAG, "WriteLoop has closed");
            onStopWriteLooper();
        }
    }

    private void onStopWriteLooper() {
        QRomLog.d(TAG, "onStopWriteLooper");
        for (ITransferCallBack transferCallBack : transferCallBacks) {
            if (transferCallBack != null) {
                transferCallBack.onWriteLoopFinished();
            }
        }
    }

    /**
     * Writes packLength bytes from pack for the given id. A negative return counts as failure and
     * abandons the rest of that payload.
     */
    protected abstract int sendToRemoteData(byte[] pack, int packLength, long id);

    /**
     * Worked example with PACK_SEND_LENGTH at 500. For a length of 300, the total of 305 is below
     * 500, so header and data are copied into pack and written once. For a length of 1200, the
     * 5-byte header goes alone, then chunks of 500, 500 and 200. For a length of 495, the total
     * reaches 500, so the header is written and then one 495-byte chunk.
     */
    private void sendDataToRemoteAndRspResult(byte[] type, byte[] data, long uuId, int length) {
        QRomLog.d(TAG, "sendDataToRemoteAndRspResult:"+length);
        try {
            byte[] head = ByteUtils.arrayComb(type, ByteUtils.getBytes(length));
            final int headAndLength = HEADER_LENGTH + length;
            int state = 0;
            if (headAndLength >= PACK_SEND_LENGTH) {// 总长不小于分包长度
                // send head first
                state = (sendToRemoteData(head, HEADER_LENGTH, uuId));
                QRomLog.d(TAG, "sendDataToRemoteAndRspResult, send header:state:" + state + "," + BleTool.getString(head));

                int temp = length;
                int cur = 0;
                while (temp > 0) {//分包发送数据
                    // Strictly greater than: a remainder of exactly PACK_SEND_LENGTH goes through
                    // the final-chunk branch and ends the loop.
                    if (temp > PACK_SEND_LENGTH) {
                        System.arraycopy(data, cur, pack, 0, PACK_SEND_LENGTH);
                        state = sendToRemoteData(pack, PACK_SEND_LENGTH, uuId);
                        if (state < 0) {
                            onSendDataError(uuId);
                            return;
                        }
                        temp -= PACK_SEND_LENGTH;
                        cur += PACK_SEND_LENGTH;
                        QRomLog.d(TAG, "sendDataToRemoteAndRspResult, send finish buffer:state:" + state);
                    } else {
                        System.arraycopy(data, cur, pack, 0, temp);
                        state = sendToRemoteData(pack, temp, uuId);
                        if (state < 0) {
                            onSendDataError(uuId);
                            return;
                        }
                        QRomLog.d(TAG, "sendDataToRemoteAndRspResult, send finish buffer:state:" + state);
                        break;
                    }
                }
            } else {
                System.arraycopy(head, 0, pack, 0, HEADER_LENGTH);
                System.arraycopy(data, 0, pack, HEADER_LENGTH, length);
                state = sendToRemoteData(pack, headAndLength, uuId);
                QRomLog.d(TAG, "sendDataToRemoteAndRspResult:length<pack:" + headAndLength + "," + state);
                if (state < 0) {
                    onSendDataError(uuId);
                    return;
                }
            }

            QRomLog.d(TAG, "write length over:" + length);

            // Code 1 is reported only after every data write returned a non-negative state.
            sendResultStatus(uuId, 1);
        } catch (Exception e) {
            QRomLog.e(TAG, "sendDataToRemoteAndRspResult, send data fail : " + e.getMessage());
            // Any exception during framing or writing reports code 0 for this id, and the loop
            // moves on to the next pack.
            sendResultStatus(uuId, 0);
        }
    }

    private void onSendDataError(long uuId) {
        sendResultStatus(uuId, 0);
    }

    private SendPipePack getSendPipePack() {
        SendPipePack sendPipePack = null;
        try {
            sendPipePack = mBlockingDeque.take();
        } catch (InterruptedException e) {
            QRomLog.e(TAG, "getSendPipePack(), getSendPipePack fail : " + e.getMessage());
        }
        return sendPipePack;
    }

    /**
     * Payloads of 2097152 bytes or more are never queued; they are reported through
     * sendDataDetectCallback with code 7. If put() is interrupted, the pack is dropped with only a
     * stack trace.
     */
    public void composeData(byte[] type, byte[] sendData, long uuId) {
        int dataLength = sendData.length;
        QRomLog.d(TAG, "composeData, data length = " + dataLength);
        if (dataLength >= 2097152) {
            sendDataDetectCallback(uuId, 7);
        } else {
            SendPipePack sendPipePack = createSendPipePack(type, sendData, uuId, dataLength);
            try {
                mBlockingDeque.put(sendPipePack);
                QRomLog.d(TAG, "put data pack to mBlockingDeque, size is : " + mBlockingDeque.size());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public SendPipePack createSendPipePack(byte[] type, byte[] sendData, long uuId, int dataLength) {
        SendPipePack sendPipePack = new SendPipePack();
        sendPipePack.setType(type);
        sendPipePack.setId(uuId);
        sendPipePack.setLength(dataLength);
        sendPipePack.setData(sendData);
        return sendPipePack;
    }

    /**
     * Registers the handler under uuId, replacing any earlier entry for that id, then queues the
     * data as TYPE_FILE; sendCommand does the same with TYPE_COMMAND.
     */
    public void writeBuffer(WeakReference<Handler> weakReference, byte[] sendData, long uuId) {
        mWeakSendHandler.put(uuId, weakReference);
        composeData(TYPE_FILE, sendData, uuId);
    }

    public void sendCommand(WeakReference<Handler> weakReference, byte[] sendData, long uuId) {
        mWeakSendHandler.put(uuId, weakReference);
        composeData(TYPE_COMMAND, sendData, uuId);
    }

    /**
     * Called on the thread that calls onGetRemoteData, once per complete frame, with the header's
     * type byte and a fresh array holding just that frame's payload.
     */
    protected abstract void onGetPack(byte type, byte[] pack);

    boolean isReadLoopRun;
    byte[] mTempAllBuffer;

    /**
     * Returns 1 when length is zero or negative, which also clears isReadLoopRun, and 2 when the
     * incoming data cannot be accepted; otherwise it returns 0. For example, 100 buffered bytes
     * plus 200 new ones fit in allData, so they are appended there and parsed. When the total
     * would pass PACKAGE_LENGTH, bytes go to mTempAllBuffer instead.
     */
    public int onGetRemoteData(byte[] data, int length) {
        int result = 0;
        if (length <= 0) {
            result = 1;
            QRomLog.d(TAG, "<------------length:" + length + ", break readLoop!");
            isReadLoopRun = false;
        } else {
            if ((mReceivedDataLength + length) <= PACKAGE_LENGTH) {
                final byte[] buffer = data;
                System.arraycopy(buffer, 0, allData, mReceivedDataLength, length);
                mReceivedDataLength += length;
                QRomLog.d(TAG, "<------------mReceivedDataLength:" + mReceivedDataLength);
                if (mReceivedDataLength > 0) {
                    if (mReceivedDataLength > PACKAGE_LENGTH) {
                        QRomLog.e(TAG, "mReceivedDataLength > PACKAGE_LENGTH:" + mReceivedDataLength);
                        mReceivedDataLength = 0;
                        isInPack = false;
                        type = (byte) -1;
                        dataLength = 0;
                        result = 2;
                    } else {
                        resolvePack(allData);
                    }
                } else {
                    QRomLog.d(TAG, "mReceivedDataLength<0:" + mReceivedDataLength);
                    mReceivedDataLength = 0;
                    isInPack = false;
                    type = (byte) -1;
                    dataLength = 0;
                    result = 2;
                }
            } else {
                // 防止读取到的数据越来越多，把内存撑爆
                QRomLog.e(TAG, "mReceivedDataLength > PACKAGE_LENGTH!!!---dataLength:" + dataLength);
                // dataLength is the length declared by the current frame's header. With 208896 or
                // more, the new bytes are not stored and 2 is returned.
                if (dataLength >= (PACKAGE_LENGTH << 1)) {
                    QRomLog.e(TAG, "IOS send data pack error!! close socket");
                    result = 2;
                } else {
                    // The overflow buffer is created once per oversized frame, sized to the
                    // declared payload plus 2036 bytes, and receives a one-time copy of what
                    // allData already held. Later reads append to it directly.
                    if (mTempAllBuffer == null) {
                        mTempAllBuffer = new byte[dataLength + LENGTH_IAP_READ];//保存最大数据包的大小
                        System.arraycopy(allData, 0, mTempAllBuffer, 0, mReceivedDataLength);
                    }
                    System.arraycopy(data, 0, mTempAllBuffer, mReceivedDataLength, length);
                    mReceivedDataLength += length;
                    resolvePack(mTempAllBuffer);
                    result = 0;
                }
            }
        }
        return result;
    }

    /**
     * One type byte followed by four length bytes.
     */
    private static final int HEADER_LENGTH = 5;
    /**
     * Parser state kept across calls. type and dataLength come from the header of the frame in
     * progress, isInPack is true once that header is parsed, and mReceivedDataLength counts the
     * buffered bytes not yet consumed.
     */
    byte type = (byte) -1;
    int dataLength = 0;
    /**
     * Outgoing scratch buffer, reused for every header-plus-data write and every chunk.
     */
    byte[] pack = new byte[PACK_SEND_LENGTH];
    byte[] allData = new byte[PACKAGE_LENGTH];
    byte[] typeAndDataLengthBytes = new byte[HEADER_LENGTH];
    boolean isInPack = false;
    int mReceivedDataLength = 0;

    /**
     * Parses the header once, then waits until header plus payload are buffered, delivers the
     * payload, moves any leftover bytes to the front of this.allData and calls itself for the next
     * frame. For example, 12 buffered bytes holding a frame with a 3-byte payload: 8 bytes are
     * consumed, 4 remain and are moved, and the recursive call waits because 4 is below
     * HEADER_LENGTH. The parameter shadows the field, so the source can be mTempAllBuffer.
     */
    private void resolvePack(final byte[] allData) {
        if (!isInPack) {
            QRomLog.d(TAG, ":start pack");
            if (mReceivedDataLength < HEADER_LENGTH) {
                QRomLog.d(TAG, " startReadLoop less than 5");
                return;
            }
            System.arraycopy(allData, 0, typeAndDataLengthBytes, 0, HEADER_LENGTH);
            type = typeAndDataLengthBytes[0];
            byte[] dataLengthBuffer = ByteUtils.cutLastBytesFromPosition(typeAndDataLengthBytes, HEADER_LENGTH, 1);
            dataLength = ByteUtils.getInt(dataLengthBuffer);
            // A negative or oversized declared length discards everything buffered, including the
            // overflow buffer, and restarts parsing from the next bytes received.
            if (dataLength < 0 || dataLength >= (PACKAGE_LENGTH << 1)) {
                QRomLog.e(TAG, "resolvePack, invalid dataLength : " + dataLength + ",type:" + type);
                mTempAllBuffer = null;
                clearReadLoopCache();
                return;
            }
            isInPack = true;
            QRomLog.d(TAG, " dataLength : " + dataLength + ",type:" + type);
        }
        if (mReceivedDataLength < (HEADER_LENGTH + dataLength)) {
            QRomLog.d(TAG, " startReadLoop less a pack");
            return;
        }

        byte[] datas = new byte[dataLength];
        System.arraycopy(allData, HEADER_LENGTH, datas, 0, dataLength);
        onGetPack(type, datas);
        mReceivedDataLength = mReceivedDataLength - dataLength - HEADER_LENGTH;
        if (mReceivedDataLength <= 0) {// 0才清空是因为缓冲区刚好读取完(没有读入下一个数据包)，否则不应该
            // <0，因为原来缓冲区肯定有数据
            QRomLog.d(TAG, " resolvePack:mReceivedDataLength <= 0," + mReceivedDataLength);
            mTempAllBuffer = null;// 释放空间
            clearReadLoopCacheWhenResolvePack();
            mReceivedDataLength = 0;
            return;
        } else {// mReceivedDataLength > 0
            QRomLog.d(TAG, "after onGetPack mReceivedDataLength:" + mReceivedDataLength);
            // Source and destination can be the same array. System.arraycopy copies overlapping
            // ranges correctly, so shifting the leftover to the front is sound.
            System.arraycopy(allData, dataLength + HEADER_LENGTH, this.allData, 0, mReceivedDataLength);
            mTempAllBuffer = null;// 释放空间
            clearReadLoopCacheWhenResolvePack();
            resolvePack(this.allData);
        }
    }

    /**
     * Drops all buffered bytes and parser state. clearReadLoopCacheWhenResolvePack resets only the
     * parser state and keeps the byte count.
     */
    protected void clearReadLoopCache() {
        mReceivedDataLength = 0;
        isInPack = false;
        type = (byte) -1;
        dataLength = 0;
    }

    private void clearReadLoopCacheWhenResolvePack() {
        isInPack = false;
        type = (byte) -1;
        dataLength = 0;
    }

    /**
     * The payload is the 8-byte big-endian id from DataOutputStream, the 4-byte cmdId, then the
     * JCE bytes, queued as TYPE_INTERNAL under that same id. With 20 JCE bytes, the payload is 32
     * bytes and the frame 37. It returns false only on IOException, so a payload that composeData
     * refuses for size still returns true.
     */
    public boolean sendInternalCommand(JceStruct info, int cmdId) {
        final long packageId = SeqGeneratorUtils.getInstance().genSeq();
        ByteArrayOutputStream stcWriteBaos = new ByteArrayOutputStream();
        DataOutputStream stcWriteStream = new DataOutputStream(stcWriteBaos);
        boolean ret = true;
        try {
            stcWriteStream.writeLong(packageId);
            stcWriteStream.writeInt(cmdId);
            stcWriteBaos.write(info.toByteArray());
            composeData(TYPE_INTERNAL, stcWriteBaos.toByteArray(), packageId);
        } catch (IOException e) {
            QRomLog.e(TAG, "sendCmd, cmd is " + cmdId + " fail with exception: " + e.toString());
            ret = false;
        }
        return ret;
    }

    /**
     * Same layout and return rule as the JceStruct overload, but with raw bytes in place of the
     * serialized struct.
     */
    public boolean sendInternalCommand(byte[] info, int cmdId) {
        final long packageId = SeqGeneratorUtils.getInstance().genSeq();
        ByteArrayOutputStream stcWriteBaos = new ByteArrayOutputStream();
        DataOutputStream stcWriteStream = new DataOutputStream(stcWriteBaos);
        boolean ret = true;
        try {
            stcWriteStream.writeLong(packageId);
            stcWriteStream.writeInt(cmdId);
            stcWriteBaos.write(info);
            composeData(TYPE_INTERNAL, stcWriteBaos.toByteArray(), packageId);
        } catch (IOException e) {
            QRomLog.e(TAG, "sendCmd, cmd is " + cmdId + " fail with exception: " + e.toString());
            ret = false;
        }
        return ret;
    }

}
