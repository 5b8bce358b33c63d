/*
 * Sends one file at a time in chunks over a pipe: type 1 uses PipeHelperFactory and type 2 uses
 * WifiPipeHelperFactory. sendFile stores the request, and optionally the response, then has a
 * reused DataSender prepare and start sending. The writer handed to DataSender wraps each buffer
 * in a chunk request, frames it with packData and sends it. After every send it arms SenderTimer
 * for TIMEOUT ms. onProgressReceived disarms the timer and asks for the next chunk, while a timer
 * firing reports error 18 and releases the sender. init must run before any other instance method,
 * because the handler and writer are created there; mCurRequest and mSender setup and teardown are
 * serialized on syncFlag.
 */
package com.tencent.tws.filetransfermanager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.filetransfermanager.listener.PipeHelperWriter;
import com.tencent.tws.filetransfermanager.listener.onSenderErrListener;
import com.tencent.tws.filetransfermanager.model.FTChunk;
import com.tencent.tws.filetransfermanager.model.FTChunkCRC;
import com.tencent.tws.filetransfermanager.model.FTChunkRequest;
import com.tencent.tws.filetransfermanager.model.FTChunkRequestCRC;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.filetransfermanager.model.FTSetupResponse;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.wifi.pipe.factory.WifiPipeHelperFactory;

import java.util.zip.CRC32;

import qrom.component.log.QRomLog;

public class FileTransferSenderImpl {
    private static final String TAG = "FileTransferSenderImpl";
    /**
     * Fixed per singleton: 1 routes sends to PipeHelperFactory and 2 to WifiPipeHelperFactory.
     */
    private final int mPipeType;
    /**
     * Set by initDataSender and recycled then nulled by releaseDataSender; while it is null, write
     * returns false and the construct methods return null.
     */
    private FTSetupRequest mCurRequest;
    /**
     * Read only to pick the chunk format: iJceVersion 2 selects the CRC variant. releaseDataSender
     * leaves it set, and the two-argument sendFile does not overwrite it.
     */
    private FTSetupResponse mCurResponse;
    private DataSender mSender;
    /**
     * Zero-length array used only as a monitor around request and sender state.
     */
    private final byte[] syncFlag = new byte[0];
    /**
     * handler for transfer event
     */
    private SenderEventHandler mEventHandler;

    /**
     * wrapper of data writer
     */
    private PipeHelperWriter mPipeHelperWriter;

    /**
     * Posted on mEventHandler after each write; onProgressReceived, cancelSendingFile and cleanUp
     * remove it.
     */
    private SenderTimer mSenderTimer;

    /**
     * Milliseconds, 20 s by default. It is static, so getInstance(2) raising it to 40 s also
     * changes the wait used by the type 1 instance from then on.
     */
    private static long TIMEOUT = 20 * 1000;
    
    /**
     * May be null; every call site checks before reporting codes 1, 2 or 18.
     */
    private onSenderErrListener callBack;
    
    /**
     * The holder class is only initialized on first access, and JVM class initialization runs
     * once, so each pipe type gets exactly one instance.
     */
    private static class SingletonBluetoothHolder {
    	private static FileTransferSenderImpl INSTANCE = new FileTransferSenderImpl(1);
    }
    
    private static class SingletonWifiHolder {
    	private static FileTransferSenderImpl INSTANCE = new FileTransferSenderImpl(2);
    }
    
    public static FileTransferSenderImpl getBluetoothInstance() {
    	return getInstance(1);
    }
    
    public static FileTransferSenderImpl getWifiInstance() {
    	return getInstance(2);
    }
    
    /**
     * Any type other than 1 or 2 throws; for example, getInstance(3) raises a RuntimeException.
     */
    private static FileTransferSenderImpl getInstance(int pipeType) {
    	QRomLog.v(TAG, "getInstance pipeType = " + pipeType);
    	FileTransferSenderImpl mInstance = null;
    	if (pipeType == 2) {
    		TIMEOUT = 40000L;
    		mInstance = SingletonWifiHolder.INSTANCE;
    	} else if (pipeType == 1) {
    		mInstance = SingletonBluetoothHolder.INSTANCE;
    	} else {
    		throw new RuntimeException("getInstance pipeType " + pipeType + " is wrong.");
    	}
    	return mInstance;
    }

    private FileTransferSenderImpl(int mPipeType) {
    	this.mPipeType = mPipeType;
    }
    
    /**
     * Calling this twice starts a second HandlerThread and replaces the handler, timer and writer;
     * the old thread's looper keeps running.
     */
    public void init() {
    	QRomLog.d(TAG, "==================> " + "FileTransferSenderImpl init() mPipeType = " + mPipeType + " =================>");
        HandlerThread handlerThread = new HandlerThread("FileTransferSenderImpl");
        handlerThread.start();
        // getLooper waits for the started thread to prepare its looper and returns null only if
        // the thread has died, in which case mEventHandler stays null.
        if (handlerThread.getLooper() != null) {
        	mEventHandler = new SenderEventHandler(handlerThread.getLooper());
        }

        mSenderTimer = new SenderTimer();

        // setup wrapper of pipe writer
        mPipeHelperWriter = new PipeHelperWriter() {
            // package = command(4) | size(4) | real message object

            @Override
            public boolean write(byte[] buf, final int fileBytes) {
                // A null buffer or a missing request returns false before anything is built or
                // sent, and no timer is armed.
                if (buf == null) {
                	QRomLog.w(TAG, "mPipeHelperWriter write mPipeType = " + mPipeType + ", buffer is NULL");
                    return false;
                }
                if (mCurRequest == null) {
                	QRomLog.w(TAG, "mPipeHelperWriter write mPipeType = " + mPipeType + ", mCurRequest is NULL");
                    return false;
                }
                QRomLog.v(TAG, "mPipeHelperWriter write mPipeType = " + mPipeType + ", size = " + fileBytes + ", bufferLength = " + buf.length + ", mCurRequest = " + mCurRequest.toString());
                // A null response or any other version falls through to the plain chunk format.
                if (mCurResponse != null && mCurResponse.iJceVersion == 2) {
                    FTChunkRequestCRC fileData = constructFileDataCRCPackage(mCurRequest.getTaskId(), buf, fileBytes);
                    if (fileData == null) {
                    	QRomLog.w(TAG, "mPipeHelperWriter write mPipeType = " + mPipeType + ", fileData is NULL");
                        return false;
                    }
                    // Both formats use command 12 in the header built by packData.
                    byte[] writeBuf = packData(12, fileData.toByteArray());
                    long taskId = mCurRequest.getTaskId();
                    if (mPipeType == 1) {
                        PipeHelperFactory.getInstance().sendData(writeBuf, mEventHandler, taskId);
                    } else if (mPipeType == 2) {
                        WifiPipeHelperFactory.getInstance().sendData(writeBuf, mEventHandler, taskId);
                    }
                } else {
                    FTChunkRequest fileData = constructFileDataPackage(mCurRequest.getTaskId(), buf, fileBytes);
                    if (fileData == null) {
                    	QRomLog.w(TAG, "mPipeHelperWriter write mPipeType = " + mPipeType + ", fileData is NULL");
                        return false;
                    }
                    byte[] writeBuf = packData(12, fileData.toByteArray());
                    if (mCurRequest == null) {
                    	QRomLog.w(TAG, "mCurRequest is NULL");
                        return false;
                    }
                    long taskId = mCurRequest.getTaskId();
                    if (mPipeType == 1) {
                        PipeHelperFactory.getInstance().sendData(writeBuf, mEventHandler, taskId);
                    } else if (mPipeType == 2) {
                        WifiPipeHelperFactory.getInstance().sendData(writeBuf, mEventHandler, taskId);
                    }
                }
                QRomLog.i(TAG, "mPipeHelperWriter write mPipeType = " + mPipeType + ", postDelayed. TIMEOUT = " + TIMEOUT);
                // Each successful write posts another timer without removing earlier ones, and
                // removeCallbacks later drops every pending copy. If progress does not arrive
                // within TIMEOUT, handleRecvResponseTimeout runs on the handler thread.
                mEventHandler.postDelayed(mSenderTimer, TIMEOUT);
                return true;
            }
        };


    }

    /**
     * Quitting the looper discards pending timers and messages; init must be called again before
     * this instance sends anything.
     */
    public void onDestroy() {
    	QRomLog.v(TAG, "onDestroy mPipeType = " + mPipeType);
        mEventHandler.getLooper().quit();
    }
    
    public void setSenderErrListener(onSenderErrListener callBack) {
    	QRomLog.v(TAG, "setSenderErrListener mPipeType = " + mPipeType);
        this.callBack = callBack;
    }

    /**
     * Handling the sending result
     * @param status
     */
    private void handleSendResult(SendResultStatus status) {
    	// Only the three failure statuses act: the sender is released and error 1 is reported.
    	// Every other status is ignored here.
    	QRomLog.i(TAG, "handleSendResult mPipeType = " + mPipeType + ", status = " +status.toString());
        switch (status.getStatus()) {
            case StatusCode.STATUS_FAIL:
            case StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE:
            case StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT:
            	releaseDataSender();
                if (callBack != null) {
                    callBack.onError(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Layout is cmdId in 4 bytes, payload length in 4 bytes, then the payload. For a 100-byte
     * payload the buffer is 108 bytes: 0–3 hold the command, 4–7 the value 100, and 8–107 the
     * payload.
     */
    private byte[] packData(int cmdId, byte[] dataByte) {
        QRomLog.v(TAG, "packData mPipeType = " + mPipeType + ", cmdType = " + cmdId + ", dataLength = " + dataByte.length);
        byte[] buffer = new byte[4 * 2 + dataByte.length];
        int pos = 0;
        int dataLength = dataByte.length;
        System.arraycopy(ByteUtils.getBytes(cmdId), 0, buffer, pos, 4);
        pos = pos + 4;
        System.arraycopy(ByteUtils.getBytes(dataLength), 0, buffer, pos, 4);
        pos = pos + 4;
        System.arraycopy(dataByte, 0, buffer, pos, dataLength);

        return buffer;
    }

    /**
     * init the dataSender and start sending
     * @param request
     */
    private void initDataSender(FTSetupRequest request, long offSet) {
    	QRomLog.v(TAG, "initDataSender mPipeType = " + mPipeType + ", offSet = " + offSet + ", request = " + request.toString());
    	// Holding the lock keeps releaseDataSender from recycling the request midway. The
    	// DataSender is created once and re-initialized with the current handler and writer on
    	// every send.
    	synchronized (syncFlag) {
			mCurRequest = request;
    		if (mSender == null) {
    			mSender = new DataSender(mPipeType);
        	}
    		mSender.init(mEventHandler, mPipeHelperWriter);
            // When preparation fails, error 2 is reported and nothing is sent, but mCurRequest
            // stays set until a release.
            if (mSender.prepareToSend(request, offSet)) {
                mSender.startSending();
            } else {
                if (callBack != null) {
                    callBack.onError(2);
                }
            }
		}
    }
    
    /**
     * init the dataSender and start sending
     * @param request
     */
    private void initDataSender(FTSetupRequest request, FTSetupResponse response, long offSet) {
    	QRomLog.v(TAG, "initDataSender mPipeType = " + mPipeType + ", offSet = " + offSet + ", request = " + request.toString());
    	synchronized (syncFlag) {
			mCurRequest = request;
			// This response is what write later checks to choose between CRC and plain chunks.
			mCurResponse = response;
    		if (mSender == null) {
    			mSender = new DataSender(mPipeType);
        	}
    		mSender.init(mEventHandler, mPipeHelperWriter);
            if (mSender.prepareToSend(request, offSet)) {
                mSender.startSending();
            } else {
                if (callBack != null) {
                    callBack.onError(2);
                }
            }
		}
    }

    /**
     * release the resources for dataSender
     */
    private void releaseDataSender() {
    	QRomLog.v(TAG, "releaseDataSender mPipeType = " + mPipeType);
        // The DataSender is cleaned up but kept for reuse. The request is recycled and nulled, so
        // later writes from the sender return false.
        synchronized (syncFlag) {
        	if (mSender != null) {
        		mSender.cleanup();
			}
            if (mCurRequest != null) {
                mCurRequest.recyle();
                mCurRequest = null;
            }
		}
    }
    
    private FTChunkRequest constructFileDataPackage(long curReqId, byte[] buffer, int bufferLength) {
        FTChunkRequest fileRequest = null;
        // This unlocked check is repeated under the lock, because a release on another thread can
        // null the request in between.
        if (mCurRequest == null) {
        	QRomLog.w(TAG, "constructFileDataPackage mPipeType = " + mPipeType + ", mCurRequest is NULL." + "  size = " + bufferLength + ", bufferLength = " + buffer.length + ", curReqId = " + curReqId);
            return null;
        }
        QRomLog.v(TAG, "constructFileDataPackage mPipeType = " + mPipeType + ", size = " + bufferLength + ", bufferLength = " + buffer.length + ", curReqId = " + curReqId);
        int transactionId = 0;
        String fileName = null;
        long fileSize = 0;
        synchronized (syncFlag) {
            if (mCurRequest == null) {
                QRomLog.w(TAG, "mCurRequest is NULL. ");
                return null;
            }
            // The file fields are read together under the lock so they come from one request.
            fileName = mCurRequest.getFileName();
            fileSize = mCurRequest.getFileSize();
            transactionId = mCurRequest.getTransactionId();
		}
        
        // The offset comes from the sender and is 0 when no sender exists; it is an int even
        // though fileSize is a long.
        int offSet = 0;
        if (mSender != null) {
        	offSet = mSender.getOffset();
		}
        QRomLog.i(TAG, "constructFileDataPackage mPipeType = " + mPipeType + ", size = " + bufferLength + ", bufferLength = " + buffer.length + ", curReqId = " + curReqId + ", offset = " + offSet 
        		+ ", fileSize = " + fileSize + ", transactionId = " + transactionId + ", fileName = " + fileName);
        //filename, filesize, offset, bufferLength
        FTChunk chunk = new FTChunk(transactionId, fileName, fileSize, offSet, bufferLength);
        // Only the first bufferLength bytes go into the payload. For example, a 4096-byte buffer
        // with fileBytes 1000 yields a chunk of length 1000.
        fileRequest = new FTChunkRequest("file-chunk-data", curReqId, chunk, ByteUtils.readBytes(buffer, 0, bufferLength));
        return fileRequest;
    }
    
    /**
     * Same steps as constructFileDataPackage, with a checksum added to the chunk.
     */
    private FTChunkRequestCRC constructFileDataCRCPackage(long curReqId, byte[] buffer, int bufferLength) {
        FTChunkRequestCRC fileRequest = null;
        if (mCurRequest == null) {
        	QRomLog.w(TAG, "constructFileDataPackage mPipeType = " + mPipeType + ", mCurRequest is NULL." + "  size = " + bufferLength + ", bufferLength = " + buffer.length + ", curReqId = " + curReqId);
            return null;
        }
        QRomLog.v(TAG, "constructFileDataPackage mPipeType = " + mPipeType + ", size = " + bufferLength + ", bufferLength = " + buffer.length + ", curReqId = " + curReqId);
        int transactionId = 0;
        String fileName = null;
        long fileSize = 0;
        synchronized (syncFlag) {
            if (mCurRequest == null) {
                QRomLog.w(TAG, "mCurRequest is NULL. ");
                return null;
            }
            fileName = mCurRequest.getFileName();
            fileSize = mCurRequest.getFileSize();
            transactionId = mCurRequest.getTransactionId();
		}
        
        int offSet = 0;
        if (mSender != null) {
        	offSet = mSender.getOffset();
		}
        QRomLog.i(TAG, "constructFileDataPackage mPipeType = " + mPipeType + ", size = " + bufferLength + ", bufferLength = " + buffer.length + ", curReqId = " + curReqId + ", offset = " + offSet 
        		+ ", fileSize = " + fileSize + ", transactionId = " + transactionId + ", fileName = " + fileName);
        QRomLog.i(TAG, "phone package crc start");
        // The CRC32 covers exactly the bytes 0..bufferLength that become the payload, so the
        // stored value matches what is sent.
        CRC32 crc = new CRC32();
        crc.update(buffer, 0, bufferLength);
        long checksum = crc.getValue();
        QRomLog.i(TAG, "phone package crc end");
        //filename, filesize, offset, bufferLength
        FTChunkCRC chunk = new FTChunkCRC(transactionId, fileName, fileSize, offSet, bufferLength, checksum);
        fileRequest = new FTChunkRequestCRC("file-chunk-data", curReqId, chunk, ByteUtils.readBytes(buffer, 0, bufferLength));
        return fileRequest;
    }
    
    /**
     * @param taskId
     *            id of the task the progress belongs to
     */
    public void onProgressReceived(long taskId) {
    	QRomLog.v(TAG, "onProgressReceived mPipeType = " + mPipeType + ", taskId = " + taskId + ", mCurRequest = " + mCurRequest);
    	// The timer is removed before anything else, so a late progress report still cancels the
    	// pending timeout. taskId is only logged.
    	mEventHandler.removeCallbacks(mSenderTimer);
        if (mSender == null) {
        	QRomLog.w(TAG, "onProgressReceived mPipeType = " + mPipeType + ", mSender is NULL");
        	
        } else {
        	QRomLog.v(TAG, "onProgressReceived mPipeType = " + mPipeType + ", sendNextChuck...");
            // With no sender, the transfer stops here without an error callback.
            mSender.sendNextChuck();
        }
    }

    /**
     * cancel the current file sending
     */
    public void cancelSendingFile() {
    	QRomLog.v(TAG, "cancelSendingFile mPipeType = " + mPipeType);
    	// Unlike handleRecvResponseTimeout, cancelling reports nothing to the listener.
    	mEventHandler.removeCallbacks(mSenderTimer);
        releaseDataSender();
    }
    
    public void sendFile(FTSetupRequest request, long offset) {
    	QRomLog.v(TAG, "sendFile mPipeType = " + mPipeType + ", offSet = " + offset + ", request = " + request);
    	// A null request is ignored without a callback.
    	if (request != null) {
    		initDataSender(request, offset);
		}
    }
    
    public void sendFile(FTSetupRequest request, FTSetupResponse response, long offset) {
    	QRomLog.v(TAG, "sendFile mPipeType = " + mPipeType + ", offSet = " + offset + ", request = " + request + ", response =" + response);
    	if (request != null) {
    		initDataSender(request, response, offset);
		}
    }

    /**
     * clean up all the resources
     */
    public void cleanUp() {
    	QRomLog.v(TAG, "cleanUp mPipeType = " + mPipeType);
        // Does the same work as cancelSendingFile.
        mEventHandler.removeCallbacks(mSenderTimer);
        
        releaseDataSender();
    }
    
    /**
     * Runs on the thread created in init. It is passed to the pipe sendData calls and to
     * DataSender.init, and the SenderTimer also runs on it.
     */
    private class SenderEventHandler extends Handler {

        public SenderEventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
        	QRomLog.v(TAG, "SenderEventHandler handleMessage mPipeType = " + mPipeType + ", what = " + what);
            switch (what) {
                case 5:
                    // The message object is cast without a check, so a what value of 5 must carry
                    // a SendResultStatus.
                    SendResultStatus statusObj = (SendResultStatus) msg.obj;
                    handleSendResult(statusObj);
                    break;
                case 4:
                	// The listener is told error 1 first, then the timer is removed and the sender
                	// released.
                	if (callBack != null) {
                        callBack.onError(1);
                    }
                	cancelSendingFile();
                    break;
                default:
                	QRomLog.w(TAG, "SenderEventHandler handleMessage mPipeType = " + mPipeType + ", unkown message type what = " + what);
            }
        }
    }

    public void handleRecvResponseTimeout() {
    	QRomLog.v(TAG, "handleRecvResponseTimeout mPipeType = " + mPipeType);
    	if (callBack != null) {
            // The listener sees error 18 before the request is recycled.
            callBack.onError(18);
        }
    	releaseDataSender();
    }

    private class SenderTimer implements Runnable {

        @Override
        public void run() {
        	handleRecvResponseTimeout();
        }
        
    };
    
}
