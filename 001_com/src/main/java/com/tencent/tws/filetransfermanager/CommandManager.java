/*
 * Frames file transfer control messages and sends them over one of two pipes chosen at
 * construction. Each public send method serializes a setup, progress or end message, and
 * sendCommand prefixes it with a command code and the body length before sending it. The request
 * given to sendSetupRequest is kept, and sendCompleteRequest reads its task id and file name, so
 * it must follow a setup request on the same instance. The codes in use are 5 for the setup
 * request, 7 for the setup response, 2 for progress, 3 for end requests and 4 for end responses.
 */
package com.tencent.tws.filetransfermanager;

import android.os.Handler;

import com.tencent.tws.filetransfermanager.model.FTChunkResponse;
import com.tencent.tws.filetransfermanager.model.FTEndRequest;
import com.tencent.tws.filetransfermanager.model.FTEndResponse;
import com.tencent.tws.filetransfermanager.model.FTSetupRequest;
import com.tencent.tws.filetransfermanager.model.FTSetupResponse;
import com.tencent.tws.pipe.PipeHelperFactory;
import com.tencent.tws.util.ByteUtils;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.util.TimeUtils;
import com.tencent.tws.wifi.pipe.factory.WifiPipeHelperFactory;

import qrom.component.log.QRomLog;

/**
 * 文件传输命令包通信层
 */
public class CommandManager {
    private static final String TAG = "CommandManager";

    /**
     * 发送数据时交给管道使用的handler
     */
    private Handler mEventHandler;
    /**
     * Selects the pipe in send: 1 uses the general pipe helper and 2 the Wi-Fi one. With any other
     * value, send transmits nothing.
     */
    private final int mPipeType;

    protected CommandManager(Handler handler, int pipeType) {
        mEventHandler = handler;
        mPipeType = pipeType;
    }

    private FTSetupRequest mCurRequest;

    public void sendSetupRequest(FTSetupRequest setupRequest) {
        assert (setupRequest != null);
        if (mCurRequest != setupRequest) {
            mCurRequest = setupRequest;
        }

        sendCommand(5, mCurRequest.toByteArray());
    }


    //set up response
    public void sendFTSetupResponse(FTSetupResponse setupResponse) {
        sendCommand(7, setupResponse.toByteArray());
    }

    //progress
    public void sendProgressToSender(String fileName, long taskId, long progress, long offset) {
        QRomLog.v(TAG, "sendProgressToSender mPipeType = " + mPipeType + ", taskId = " + taskId + ", offSet = " + offset + ", progress = " + progress + ", fileName = " + fileName);
        // The send is timed, and the elapsed milliseconds are logged at warning level.
        long before = System.currentTimeMillis();
        sendCommand(2, new FTChunkResponse(taskId, fileName, progress, offset).toByteArray());
        long after = System.currentTimeMillis() - before;
        QRomLog.w(TAG, "<<< progress timeout problem: sendProgressToSender time = " + after + " --- " + TimeUtils.getNowStringTimeForLog() + ", progress = " + progress + ", fileName = " + fileName);
    }

    public void sendCompleteRequest() {
        sendCommand(3, new FTEndRequest("filetransfer-complete-req", mCurRequest.getTaskId(), mCurRequest.getFileName()).toByteArray());
    }

    //complete the transfer
    public void sendCompleteResponse(long taskId, String integrityCheckSum) {
        // Complete responses pass 0 and 0 in the last two fields, while cancel, pause and verify
        // responses pass 1 and the caller's error code.
        sendCommand(4, new FTEndResponse("filetransfer-complete-rsp", taskId, integrityCheckSum, 0, 0).toByteArray());
    }

    //cancel the transfer
    public void sendCancelRequest(FTEndRequest endRequest) {
        sendCommand(3, endRequest.toByteArray());
    }

    public void sendCancelResponse(long taskId, String integrityCheckSum, int errCode) {
        sendCommand(4, new FTEndResponse("filetransfer-cancel-rsp", taskId, integrityCheckSum, 1, errCode).toByteArray());
    }

    //pause the transfer
    public void sendPauseRequest(FTEndRequest endRequest) {
        sendCommand(3, endRequest.toByteArray());
    }

    public void sendPauseResponse(long taskId, String integrityCheckSum, int errCode) {
        sendCommand(4, new FTEndResponse("filetransfer-pause-rsp", taskId, integrityCheckSum, 1, errCode).toByteArray());
    }

    //verify
    public void sendVerifyResponse(long taskId, String integrityCheckSum, int errCode) {
        // Shares code 4 and the same field pattern as the cancel and pause responses; only its
        // label string tells it apart.
        sendCommand(4, new FTEndResponse("file-transfer-error", taskId, integrityCheckSum, 1, errCode).toByteArray());
    }


    /**
     * Each command gets its own number from SeqGeneratorUtils.genSeq, which send logs and hands to
     * the pipe.
     */
    private void sendCommand(int cmd, byte[] body) {
        send(packCmd(cmd, body), SeqGeneratorUtils.getInstance().genSeq());
    }

    private byte[] packCmd(int cmd, byte[] body) {
        // The packet layout is a 4-byte command code, a 4-byte body length, then the body. For
        // example, a 20-byte body with code 5 gives a 28-byte packet: bytes 0-3 hold 5, bytes 4-7
        // hold 20, and bytes 8-27 hold the body.
        int bodyLen = body.length;
        int CmdPackLength = 8 + bodyLen;
        byte[] packedCmd = new byte[CmdPackLength];

        //CMD|BodyLen|...
        System.arraycopy(ByteUtils.getBytes(cmd), 0, packedCmd, 0, 4);
        System.arraycopy(ByteUtils.getBytes(bodyLen), 0, packedCmd, 4, 4);
        System.arraycopy(body, 0, packedCmd, 8, bodyLen);
        return packedCmd;
    }

    public void send(byte[] buff, long seq) {
        QRomLog.d(TAG, "send mPipeType = " + mPipeType + ", reqId = " + seq + ", bufferLength = " + buff.length);
        // Pipe types 1 and 2 each route through their own singleton, and the event handler goes to
        // the pipe together with the data.
        if (mPipeType == 1) {
            PipeHelperFactory.getInstance().sendData(buff, mEventHandler, seq);
        } else if (mPipeType == 2) {
            WifiPipeHelperFactory.getInstance().sendData(buff, mEventHandler, seq);
        }
    }

    public void cleanUp() {
    }
}
