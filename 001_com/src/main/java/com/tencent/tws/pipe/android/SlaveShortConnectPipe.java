package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import qrom.component.log.QRomLog;

//手表做主动方连接手机的情况时会触发此pipe
public class SlaveShortConnectPipe {


    private static final int MSG_START_CONNECT = 1;
    private static final int MSG_DELAY_TO_CLOSE_SOCKET = 2;


    private final String TAG = getClass().getName();

    private Set<Handler> mConnectHashSet = new HashSet<Handler>();
    private HandlerThread mHandlerThread;
    private Handler mHandler;

    private OutputStream mOutputStream;

    private BluetoothSocket mSocket;

    private UUID mUuid;
    private final int CLOSE_SOCKET_DELAY_TIME = 5000;

    /**
     * 当前连接的重试次数
     */
    private int reconnectCount = 0;
    private int mState = 0;


    public SlaveShortConnectPipe() {
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), new ConnectCallback());
    }

    public synchronized void setUUID(UUID uuid) {
        mUuid = uuid;
    }


    public synchronized int getState() {
        return mState;
    }


    public boolean addConnectionHandler(Handler eventHandler) {
        mConnectHashSet.add(eventHandler);
        return true;
    }


    private void handleStartConnect(Message msg) {
        BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
        if (createSocket(bluetoothDevice)) {
            startSocketConnect();
        }
    }


    private boolean createSocket(BluetoothDevice bluetoothDevice) {
        boolean result = true;
        if (mSocket == null) {
            try {
                QRomLog.d(TAG, "createSocket(), to createRfcommSocketToServiceRecord");
                mSocket = bluetoothDevice.createRfcommSocketToServiceRecord(mUuid);
            } catch (IOException e) {
                QRomLog.e(TAG, "createSocket(), createRfcommSocketToServiceRecord fail : " + e.getMessage() + ", set state to state none");
                synchronized (this) {
                    mState = 0;
                    result = false;
                }
            }
        }

        return result;
    }

    /**
     * 连接远端设备
     */
    private void startSocketConnect() {
        try {
            mSocket.connect();
        } catch (IOException e) {
            QRomLog.e(TAG, "startSocketConnect, IOException : " + e.getMessage());
            handleSocketConnectException();
            return;
        }

        //连接成功
        synchronized (this) {
            mState = 3;
        }
        QRomLog.d(TAG, "socket connect success! to write reconnect req to phone, set state to state connected");
        write(BluetoothUtils.RECONNECT_FLAG);
    }


    private void handleCloseSocket() {
        closeSocket();
        closeOutputStream();
        synchronized (this) {
            QRomLog.d(TAG, "handleCloseSocket, set state to state none");
            mState = 0;
        }

    }


    private void write(byte[] writeBuf) {
        try {
            mOutputStream = mSocket.getOutputStream();
            mOutputStream.write(writeBuf);
        } catch (IOException e) {
            QRomLog.e(TAG, "write, IOException : " + e.getMessage() + ", close socket, close outputstream and set state to state none");
            closeSocket();
            closeOutputStream();
            synchronized (this) {
                mState = 0;
            }
            return;
        }

        QRomLog.d(TAG, "write, send RECONNECT_FLAG to remote success, delay to close socket and outputstream");
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_TO_CLOSE_SOCKET, CLOSE_SOCKET_DELAY_TIME);
    }

    private void closeOutputStream() {
        if (mOutputStream == null) {
            QRomLog.d(TAG, "closeOutStream(), mOutStream is null, ignore");
        } else {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                QRomLog.d(TAG, "closeOutStream(), IOException : " + e.getMessage());
            } finally {
                mOutputStream = null;
            }
        }
    }


    private void handleSocketConnectException() {
        //连接失败，检测该设备是否被删除(取消连接)
        if (!BluetoothUtils.isInBondedDevices(SharedPreferencesUtils.getDevicePreference(GlobalObj.g_appContext))) {
            //没绑定关系
            QRomLog.d(TAG, "handleSocketConnectException(), device is unbounded, close socket and set state to state none");
            synchronized (this) {
                closeSocket();
                mState = 0;
            }
        } else {
            reconnectCount++;
            QRomLog.d(TAG, "handleSocketConnectException(), reconnectCount = " + reconnectCount);

            if (reconnectCount > BluetoothConstantUtils.RECONNECT_COUNT) {
                QRomLog.d(TAG, "handleSocketConnectException(), reconnectCount exceed max count : 5, close socket and set state to state none");
                synchronized (this) {
                    closeSocket();
                    mState = 0;
                }
            } else {
                reconnect();
            }


        }
    }

    private void reconnect() {
        BluetoothDevice bluetoothDevice = mSocket.getRemoteDevice();
        closeSocket();
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_START_CONNECT, bluetoothDevice), 1000L);
    }


    private void closeSocket() {
        if (mSocket == null) {
            QRomLog.d(TAG, "closeSocket(), mSocket is null, ignore");
        } else {
            try {
                mSocket.close();
            } catch (IOException e) {
                QRomLog.e(TAG, "closeSocket(), mSocket.close() fail : " + e.getMessage());
            } finally {
                QRomLog.d(TAG, "closeSocket(), set mSocket to null");
                mSocket = null;
            }
        }
    }


    public void startConnect(BluetoothDevice bluetoothDevice) {

        synchronized (SlaveShortConnectPipe.this) {
            if (mState != 0) {
                QRomLog.d(TAG, "startConnect, state = " + mState + ", return");
                return;
            }

            QRomLog.d(TAG, "startConnect, state is state none, set it to state connecting");
            mState = 1;
        }


        reconnectCount = 0;
        Message.obtain(mHandler, MSG_START_CONNECT, bluetoothDevice).sendToTarget();
    }


    private class ConnectCallback implements Handler.Callback {


        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_CONNECT:
                    handleStartConnect(msg);
                    break;
                case MSG_DELAY_TO_CLOSE_SOCKET:
                    handleCloseSocket();
                default:
                    break;
            }

            return true;
        }
    }

}
