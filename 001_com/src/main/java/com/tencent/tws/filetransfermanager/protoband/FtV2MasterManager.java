/*
 * Receiving side of a chunked file transfer, used as one lazily built instance. Messages arrive
 * through mMsgReceiverHandler, are unpacked to read the command code in element 0, and go to one
 * handler per request type: a setup request opens and truncates the target file under SAVE_PATH
 * and answers, each send request appends its data and answers, and an end request answers and
 * closes the file. The handlers share mRandomAccessFile and mTotalReceivedSize, so a setup must
 * come before sends. Connection callbacks update mPipeHelperStatus under syncStatus and forward to
 * the static listener.
 */
package com.tencent.tws.filetransfermanager.protoband;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.pipe.android.ReceiverPack;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import org.msgpack.value.Value;

import qrom.component.log.QRomLog;

public class FtV2MasterManager {
    private static final String TAG = "FtV2MasterManager";

    /**
     * Values for mFtState, written only through changeFtState under syncStatus.
     */
    private static final byte STATE_INIT = 0x00;
    private static final byte STATE_SETUP = 0x11;
    private static final byte STATE_SEND = 0x12;
    private static final byte STATE_END = 0x13;
    private static final byte STATE_CLOSE = 0x14;

    /**
     * Zero-length array used purely as the lock for status changes.
     */
    private static final byte[] syncStatus = new byte[0];

    private static int CHUNK_LENGTH = FtV2Constant.PACKET_LENGTH;

    private static FtV2MasterManager mFtV2MasterManager = null;
    /**
     * Static, so the static onServerCreate can reach it; a later setOnFtMasterListener replaces it
     * for every caller.
     */
    private static OnFtMasterListener mOnFtMasterListener = null;

    /**
     * Target file of the current transfer; null before setup and after closeRaf, in which case
     * writeData does nothing.
     */
    private RandomAccessFile mRandomAccessFile;

    protected BlockingDeque<FtV2BaseBean> mBlockingDeque = null;

    private final FtV2ConnMasterModule mFtV2ConnMasterModule;

    private volatile int mFtState = STATE_INIT;
    /**
     * Set to 0 after a lost connection and 2 once connected; no other values are set here.
     */
    private volatile int mPipeHelperStatus = 0;

    private FtV2SetupRequest ftV2SetupRequest = null;


    private byte[] mSendBuffer;

    /**
     * Wires the message handler and connection callbacks but does not start the module;
     * startServer does that.
     */
    private FtV2MasterManager() {
        //阻塞队列
        mBlockingDeque = new LinkedBlockingDeque();
        mFtV2ConnMasterModule = new FtV2ConnMasterModule();
        mSendBuffer = new byte[CHUNK_LENGTH];
        mFtV2ConnMasterModule.addMsgReceiverHandler(mMsgReceiverHandler);
        mFtV2ConnMasterModule.setConnectionHandler(new IConnectionManager() {
            @Override
            public void onDeviceConnected(Object device) {
                synchronized (syncStatus) {
                    // Repeated connect callbacks notify the listener once; the status must drop
                    // back to 0 through onConnectLost before onConnect fires again.
                    if (mPipeHelperStatus != 2) {
                        QRomLog.d(TAG, "the pipe has connected。..");
                        mPipeHelperStatus = 2;
                        if (mOnFtMasterListener != null) {
                            mOnFtMasterListener.onConnect();
                        }
                    }

                }

            }

            @Override
            public void onConnectLost(Object device, int reason) {
                // Unlike connect, this notifies on every call, even if the status is already 0.
                synchronized (syncStatus) {
                    QRomLog.d(TAG, "the pipe has disconnect。..");
                    mPipeHelperStatus = 0;
                    if (mOnFtMasterListener != null) {
                        mOnFtMasterListener.onDisConnect();
                    }

                }
            }

            @Override
            public void recvEnd(Object device) {

            }
        });
    }

    public static FtV2MasterManager getInstance() {
        if (mFtV2MasterManager == null) {
            // The second check under the class lock keeps two callers that both saw null from each
            // building an instance.
            synchronized (FtV2MasterManager.class) {
                if (mFtV2MasterManager == null) {
                    mFtV2MasterManager = new FtV2MasterManager();
                }
            }
        }
        return mFtV2MasterManager;
    }

    public void startServer() {
        QRomLog.d(TAG, "startServer");
        mFtV2ConnMasterModule.start();
    }

    /**
     * Static, so it needs no instance; nothing happens while no listener is set.
     */
    public static void onServerCreate(String address, int port) {
        if (mOnFtMasterListener != null) {
            mOnFtMasterListener.onCreateServerSocket(address, port);
        }
    }

    public void setOnFtMasterListener(OnFtMasterListener listener) {
        mOnFtMasterListener = listener;
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * first calls getInstance, which must have one; only what 0x01 is handled.
     */
    Handler mMsgReceiverHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0x01:
                    onRecieveData(message);
                    break;
            }
        }
    };

    private void onRecieveData(Message message) {
        byte[] array = ((ReceiverPack) message.obj).getArray();

        // Stays 0 if unpacking throws an IOException; 0 matches no case, so the message is
        // dropped.
        int type = 0x00;
        try {
            // Each request is decoded twice: here only for element 0, then fully by its handler.
            // Example: an array starting with 13 goes to onGetSendRequest.
            Value value = FtV2BeanUtil.unpackReceivedValue(array);
            List<Value> valueList = value.asArrayValue().list();
            type = valueList.get(0).asIntegerValue().asInt();

        } catch (IOException e) {
            e.printStackTrace();
        }

        QRomLog.d(TAG, "onRecieveData type:" + type);

        switch (type) {
            case FtV2Constant.FT_SETUP_REQUEST:
                onGetSetupRequest(message);
                break;
            case FtV2Constant.FT_SEND_REQUEST:
                onGetSendRequest(message);
                break;
            case FtV2Constant.FT_END_REQUEST:
                onGetEndRequest(message);
                break;
        }
    }

    private long mTotalDataLength = 0;  //传输总数据大小
    /**
     * Bytes written since prepareStream set the position; onGetSendRequest compares it before and
     * after each write.
     */
    private long mTotalReceivedSize = 0;  //接收的总的大小


    private void onGetEndRequest(Message message) {
        QRomLog.d(TAG, "onGetEndRequest");
        byte[] array = ((ReceiverPack) message.obj).getArray();
        // A decode failure is only logged; the end response still goes out and the file is still
        // closed.
        FtV2EndRequest request = new FtV2EndRequest();
        try {
            request.toModel(array);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //关闭流。。。
        changeFtState(STATE_SEND);
        sendFtEndResponse();
        // Once closed, a late send request finds no file: writeData returns without counting, the
        // size check throws, and no send response is sent.
        closeRaf();
    }

    /**
     * Chunks must arrive in order: each one is written at the current file position. A response
     * follows only a chunk that was fully written.
     */
    private void onGetSendRequest(Message message) {
        byte[] array = ((ReceiverPack) message.obj).getArray();
        FtV2SendRequest request = new FtV2SendRequest();
        try {
            request.toModel(array);
            QRomLog.d(TAG, "onGetSendRequest crc code" + request.crcCode);

            // Example: with 8000 bytes received and a 4000-byte chunk, expected is 12000; if the
            // write failed the counter stays 8000 and the check throws.
            long expected = mTotalReceivedSize + request.data.length;
            writeData(request.data);
            if (mTotalReceivedSize != expected) {
                throw new IOException("chunk not written");
            }

            sendNextSendResponse();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets counters and creates the file and its parent directories if needed. An existing file
     * keeps its length here; its size goes to mTotalDataLength, and the setup handler truncates it
     * before writes start from offset 0.
     */
    public void prepareToReceive(File inPathFile) {
        QRomLog.v(TAG, "prepareToReceive  file:" + inPathFile);

        mTotalDataLength = 0;  //传输总数据大小
        mTotalReceivedSize = 0;  //接收的总的大小

        if (!inPathFile.exists()) {
            QRomLog.v(TAG, "prepareToReceive  file not exist");
            try {
                File file = inPathFile.getParentFile();
                // When the path comes from resolveSaveFile it lies strictly inside SAVE_PATH, so a
                // parent exists; the results of mkdirs and createNewFile are not checked.
                if (!file.exists()) {
                    file.mkdirs();
                }
                inPathFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            mTotalDataLength = inPathFile.length();
        }
    }

    private void sendNextSendResponse() {
        // The reply carries a fixed success result and no offset, so it acknowledges the chunk
        // without reporting progress.
        FtV2SendReponse reponse = getNextV2SendResponse();
        try {
            mFtV2ConnMasterModule.sendFtV2BaseBean(reponse);
        } catch (IOException e) {
            QRomLog.e(TAG, "sendNextSendRequest", e);
        }
    }

    private void sendFtEndResponse() {
        QRomLog.d(TAG, "sendFtEndResponse");
        // taskId 0 and the success result are fixed, whatever the request held.
        FtV2EndReponse reponse = new FtV2EndReponse();
        reponse.cmdType = FtV2Constant.FT_END_RESPONSE;
        reponse.taskId = 0;
        reponse.result = FtV2Constant.FT_SETUP_RESULT_SUCCESS;
        try {
            mFtV2ConnMasterModule.sendFtV2BaseBean(reponse);
        } catch (IOException e) {
            QRomLog.e(TAG, "sendFtEndResponse", e);
        }
    }

    /**
     * Order matters: resolve the name, reset counters and create the file, open it at offset 0,
     * truncate, then answer; any IOException on the way is logged and no setup response is sent.
     */
    private void onGetSetupRequest(Message message) {
        QRomLog.d(TAG, "onGetSetupResonse");
        byte[] array = ((ReceiverPack) message.obj).getArray();
        ftV2SetupRequest = new FtV2SetupRequest();
        try {
            ftV2SetupRequest.toModel(array);
            QRomLog.d(TAG, "onGetSetupResonse total length:" + ftV2SetupRequest.fileSize);
            QRomLog.d(TAG, "onGetSetupResonse crc code" + ftV2SetupRequest.crcCode);

            // fileName comes from the peer's message and is checked by resolveSaveFile before use.
            File saveFile = resolveSaveFile(ftV2SetupRequest.fileName);
            prepareToReceive(saveFile);
            if (!prepareStream(saveFile.getPath(), 0)) {
                throw new IOException("cannot open " + saveFile);
            }
            // Without this, a 10,000-byte file left from before that then receives 4000 bytes
            // would keep its bytes 4000 to 9999.
            mRandomAccessFile.setLength(0);
            sendSetupResponse();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links before the prefix check, and the trailing
     * separator rejects both the directory itself and look-alike siblings: "../x" resolves beside
     * twsReceived and fails, and so does "../twsReceivedX/a".
     */
    private static File resolveSaveFile(String fileName) throws IOException {
        File baseDir = new File(FtV2Constant.SAVE_PATH).getCanonicalFile();
        File target = new File(baseDir, fileName).getCanonicalFile();
        if (!target.getPath().startsWith(baseDir.getPath() + File.separator)) {
            throw new IOException("invalid file name: " + fileName);
        }
        return target;
    }

    private void sendSetupResponse() {
        QRomLog.d(TAG, "sendSetupResponse");
        FtV2SetupReponse reponse = creatSetupResponse();
        try {
            mFtV2ConnMasterModule.sendFtV2BaseBean(reponse);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offset 0 agrees with the truncation in onGetSetupRequest, so the file is received from its
     * start.
     */
    private FtV2SetupReponse creatSetupResponse() {
        FtV2SetupReponse reponse = new FtV2SetupReponse();
        reponse.cmdType = FtV2Constant.FT_SETUP_RESPONSE;
        reponse.taskId = 0;
        reponse.result = FtV2Constant.FT_SETUP_RESULT_SUCCESS;
        reponse.offset = 0;
        return reponse;
    }

    public interface OnFtMasterListener {
        void onGetPackData(byte[] data);

        void onConnect();

        void onDisConnect();

        void onCreateServerSocket(String address, int port);
    }

    /**
     * Clears only the stored setup request; the open file and the counters are left as they are.
     */
    public void reset() {
        ftV2SetupRequest = null;
    }

    /**
     * Writes under syncStatus, the same lock the connection callbacks hold.
     */
    private void changeFtState(int state) {
        synchronized (syncStatus) {
            mFtState = state;
        }
    }

    protected boolean prepareStream(String pathName, long seekPos) {
        QRomLog.v(TAG, "prepareStream mPipeType");

        boolean prepared = true;
        // A bare path has no scheme and becomes a file URI; only the file and content schemes open
        // anything, and for any other scheme nothing is opened and true is still returned.
        Uri uri = Uri.parse(pathName);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uri.toString()));
        }

        if ("content".equalsIgnoreCase(uri.getScheme())
                || "file".equalsIgnoreCase(uri.getScheme())) {

            try {
                // Mode "rw" creates a missing file; the counter is set to seekPos so it tracks the
                // write position from here on.
                mRandomAccessFile = new RandomAccessFile(uri.getPath(), "rw");
                prepared = true;
                mRandomAccessFile.seek(seekPos);
                mTotalReceivedSize = seekPos;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "FileNotFoundException:" + e);
                prepared = false;
            } catch (IOException e) {
                e.printStackTrace();
                QRomLog.e(TAG, "IOException:" + e);

                prepared = false;
            }
        }
        return prepared;
    }


    private void writeData(byte[] data) {
        if (mRandomAccessFile == null) {
            QRomLog.e(TAG, "writeData no open file");
            return;
        }
        try {
            mRandomAccessFile.write(data);
            mTotalReceivedSize += data.length;
            QRomLog.v(TAG, "writeData mTotalReceivedSize:" + mTotalReceivedSize);
        } catch (IOException e) {
            // A failed write is logged and leaves mTotalReceivedSize unchanged; onGetSendRequest
            // relies on that to withhold the response.
            e.printStackTrace();
        }
    }

    private FtV2SendReponse getNextV2SendResponse() {
        FtV2SendReponse reponse = new FtV2SendReponse();
        reponse.cmdType = FtV2Constant.FT_SEND_RESPONSE;
        reponse.result = FtV2Constant.FT_SETUP_RESULT_SUCCESS;
        reponse.taskId = 0;
        return reponse;
    }


    private void closeRaf() {
        QRomLog.v(TAG, "closeRaf");
        try {
            if (mRandomAccessFile != null) {
                mRandomAccessFile.close();
            }

        } catch (IOException e) {

        } finally {
            // Cleared even when close throws, so later writes see no file.
            mRandomAccessFile = null;
        }
    }
}
