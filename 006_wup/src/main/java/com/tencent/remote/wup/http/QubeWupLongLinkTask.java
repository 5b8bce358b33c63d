package com.tencent.remote.wup.http;

import com.tencent.remote.wup.utils.QubeWupLog;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * wup 长连接任务：连接 socket 代理（host:port），发送 UniPacket 包（4字节长度头），
 * 连接保持期间每收到一个包回调一次
 */
public class QubeWupLongLinkTask extends QubeWupTask {

    public static final String TAG = "QubeWupLongLinkTask";
    private volatile Socket mSocket;

    public QubeWupLongLinkTask(QubeWupTaskData taskData, IWupTaskCallBack callBack, String proxyAddress) {
        super(null, taskData, callBack, proxyAddress);
    }

    @Override
    public boolean isIsLongLink() {
        return true;
    }

    @Override
    public synchronized boolean sendData(QubeWupTaskData params) {
        Socket socket = mSocket;
        if (socket == null || mIsClosed || params.mData == null) {
            return false;
        }
        try {
            OutputStream os = socket.getOutputStream();
            os.write(params.mData);
            os.flush();
            return true;
        } catch (Exception e) {
            QubeWupLog.w(TAG, e);
            return false;
        }
    }

    @Override
    public boolean closeConnect() {
        mIsClosed = true;
        Socket socket = mSocket;
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
                QubeWupLog.w(TAG, e);
            }
            return true;
        }
        return false;
    }

    @Override
    public void run() {
        mCallBack.onWupTaskStartTimeOut(true, mTaskData);
        int pos = mProxyAddress.lastIndexOf(':');
        try {
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(mProxyAddress.substring(0, pos), Integer.parseInt(mProxyAddress.substring(pos + 1))), getTimeout());
            mSocket = socket;
            if (!sendData(mTaskData)) {
                throw new java.io.IOException("send failed");
            }
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (!mIsClosed) {
                int len = in.readInt();
                byte[] packet = new byte[len];
                // 包长度包含4字节长度头
                packet[0] = (byte) (len >>> 24);
                packet[1] = (byte) (len >>> 16);
                packet[2] = (byte) (len >>> 8);
                packet[3] = (byte) len;
                in.readFully(packet, 4, len - 4);
                mCallBack.onWupReceivedAllDataEnd(true, mTaskData, packet);
            }
        } catch (Exception e) {
            QubeWupLog.w(TAG, e);
            if (!mIsClosed) {
                mCallBack.onWupTaskReceivedError(true, mTaskData, -5, "" + e);
            }
        } finally {
            closeConnect();
        }
    }
}
