package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Message;

import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.ByteUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.http.util.ByteArrayBuffer;

import qrom.component.log.QRomLog;

public class SlavePipe extends BasicPipe {

    private BluetoothAdapter mAdapter = null;
    //用与连接手机
    private BluetoothServerSocket mServerSocket;

    private String mPipeName = null;

    private PipeSlaveHelper.IServerAcceptSucCallback mServerAcceptSucCallback;
    private int recreateServerSocketCount = 0;
    private final int DELAY_TO_CLOSE_TEMP_SOCKET = 1 * 1000;
    private boolean isTermitated = false;


    public SlavePipe() {
        mAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    public synchronized void setPipeName(String pipeName) {
        this.mPipeName = pipeName;
    }

    public void setServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback serverAcceptSucCallback) {
        this.mServerAcceptSucCallback = serverAcceptSucCallback;
    }

    @Override
    public void handleConnectSocket(Message msg) {
        QRomLog.d(TAG, "handleConnectSocket");
        bHadSendDisconnectMsg = false;
        isTermitated = false;
        mBlockingDeque.clear();
        if (createServerSocket()) {
            prepareServerSocketAccept();
        }
    }

    private boolean createServerSocket() {
        boolean result = true;
        if (mServerSocket != null) {
            QRomLog.d(TAG, "createServerSocket(), mServerSocket != null");
        } else {
            try {
                QRomLog.d(TAG, "createServerSocket(), create the listenUsingRfcommWithServiceRecord Socket");
                mServerSocket = mAdapter.listenUsingRfcommWithServiceRecord(mPipeName, mUuid);
            } catch (Exception e) {
                QRomLog.e(TAG, "create listenUsingRfcommWithServiceRecord Socket Failure:" + e.getMessage());
                handleServerSocketCreateException();
                result = false;
            }
        }

        return result;
    }

    private void handleServerSocketCreateException() {
        recreateServerSocketCount++;
        QRomLog.d(TAG, "handleServerSocketCreateException, recreateServerSocketCount = " + recreateServerSocketCount);
        if (recreateServerSocketCount > BluetoothConstantUtils.RECREATE_SERVER_SOCKET_MAX_COUNT) {
            QRomLog.d(TAG, "handleServerSocketCreateException, recreateServerSocketCount exceed max count : 3");
            synchronized (syncStatus) {
                mState = BluetoothConstantUtils.STATE_NONE;
                sendConnectLost(BluetoothConstantUtils.SOCKET_CREATE_FAIL, this);
            }
        } else {
            recreateServerSocket();
        }
    }

    private void recreateServerSocket() {
        mConnectWorkHandler.sendEmptyMessageDelayed(1, 5000L);
    }

    private void prepareServerSocketAccept() {
        if (mState == BluetoothConstantUtils.STATE_CONNECTED) {
            QRomLog.d(TAG, "prepareServerSocketAccept(), state connected, ignore");
        } else {
            startServerSocketAccept();
        }

    }

    private void startServerSocketAccept() {
        QRomLog.d(TAG, "startServerSocketAccept, bluetoothServerSocket accept");
        try {
            mBluetoothSocket = mServerSocket.accept();
            QRomLog.d(TAG, "startServerSocketAccept, bluetoothServerSocket accept success!");
            if (mServerAcceptSucCallback != null) {
                QRomLog.d(TAG, "startServerSocketAccept, bluetoothServerSocket accept success, but mServerAcceptSucCallback != null, onServerAcceptSucCallback");
                mServerAcceptSucCallback.onServerAcceptSuc();
            }
            QRomLog.d(TAG, "startServerSocketAccept, bluetoothServerSocket accept success, continueConnectStepsBaseOnServerAccept!");
            continueConnectStepsBaseOnServerAccept();
        } catch (IOException e) {
            QRomLog.e(TAG, "build accept Socket failed:" + e.getMessage());
            handleServerSocketAcceptException();
        }
    }

    private void continueConnectStepsBaseOnServerAccept() {
        QRomLog.d(TAG, "continueConnectStepsBaseOnServerAccept, then init read and write loop, and to accept another phone");
        setBluetoothDevice(mBluetoothSocket.getRemoteDevice());
        initReadAndWrite();
    }

    public void terminateConnectStepsBaseOnServerAccept() {
        isTermitated = true;
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                QRomLog.e(TAG, "terminateConnectStepsBaseOnServerAccept, close server socket failed : " + e.getMessage());
            } finally {
                mServerSocket = null;
            }
        }
    }

    private boolean writeRefuseAcceptMsgToRemote(BluetoothSocket anotherBluetoothSocket) {
        boolean result = true;
        try {
            OutputStream anotherOutputStream = anotherBluetoothSocket.getOutputStream();
            anotherOutputStream.write(BluetoothUtils.INTERNAL_COMMAND_TYPE);
            anotherOutputStream.write(ByteUtils.getBytes(BluetoothUtils.WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE.length));
            anotherOutputStream.write(BluetoothUtils.WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE);
            anotherOutputStream.flush();
        } catch (IOException e) {
            QRomLog.d(TAG, "writeRefuseAcceptMsgToRemote, exception : " + e);
            result = false;
        }

        return result;
    }

    private void handleServerSocketAcceptException() {
        if (isTermitated) {
            QRomLog.i(TAG, "handleServerSocketAcceptException, isTermitated is true, return");
        } else {
            reconnectCount++;
            QRomLog.d(TAG, "handleServerSocketAcceptException, reconnectCount = " + reconnectCount);
            if (reconnectCount > BluetoothConstantUtils.RECONNECT_COUNT) {
                QRomLog.d(TAG, "handleServerSocketAcceptException, reconnectCount exceed max count : 5, close server socket");
                synchronized (syncStatus) {
                    closeServerSocket();
                    mState = BluetoothConstantUtils.STATE_NONE;
                    sendConnectLost(BluetoothConstantUtils.SOCKET_RECONNECT_OVERTIME, this);
                }

            } else {
                reaccept();
            }
        }

    }


    private void reaccept() {
        mConnectWorkHandler.sendEmptyMessageDelayed(1, 1000L);
    }


    @Override
    public void handleWriteDataInit() {
        QRomLog.i(TAG, "handleWriteDataInit");
        if (mBluetoothSocket == null) {
            QRomLog.e(TAG, "handleWriteDataInit, mBluetoothSocket is null");
            return;
        }
        try {
            mOutputStream = mBluetoothSocket.getOutputStream();
        } catch (IOException e) {
            QRomLog.e(TAG, "handleWriteDataInit, mBluetoothSocket.getOutputStream() exception : " + e.getMessage());
            return;
        }
        startWriteLoop(this);
    }

    private void closeServerSocket() {
        if (mServerSocket != null) {
            try {
                mServerSocket.close();
            } catch (IOException e) {
                QRomLog.e(TAG, "closeServerSocket(), server socket close fail : " + e.getMessage());
            } finally {
                mServerSocket = null;
            }
        }
    }

    public void start() {
        QRomLog.d(TAG, "start to create the connect.");
        //启动Accept线程，接受传出来的bluetoothSocket
        synchronized (syncStatus) {
            QRomLog.d(TAG, "start(), mState = " + mState);
            if (mState != BluetoothConstantUtils.STATE_NONE) {
                return;
            }
            mState = BluetoothConstantUtils.STATE_CONNECTING;
        }
        reconnectCount = 0;
        recreateServerSocketCount = 0;
        mConnectWorkHandler.sendEmptyMessage(1);
    }


    public int closeConnect() {
        synchronized (syncStatus) {
            if (mState == BluetoothConstantUtils.STATE_DISCONNECTING
                    || mState == BluetoothConstantUtils.STATE_NONE
                    || mState == BluetoothConstantUtils.STATE_CONNECTING) {
                QRomLog.d(TAG, "closeConnect(), mState = " + mState + ", ignore");

            } else {
                mState = BluetoothConstantUtils.STATE_DISCONNECTING;
                stopConnect();
            }

            return mState;
        }

    }

    /*
     * 处理底层通知的内部信令
     */
    @Override
    public void parseInternalCommandType(ByteArrayBuffer serialPackageLenData, BasicPipe basicPipe) {
        //手表根据标识位确定是否的确是用户主动关闭退出service
        if (Arrays.equals(BluetoothUtils.ACTIVE_CLOSE_FLAG, serialPackageLenData.buffer())) {
            QRomLog.d(TAG, "parseInternalCommandType, receive active close flag, to abort connect");
            if (mConnectionListener != null) {
                mConnectionListener.onConnectionAbort(basicPipe);
            }

        } else if (Arrays.equals(BluetoothUtils.MASTER_SendReqTo_SLAVE, serialPackageLenData.buffer())) {
            QRomLog.d(TAG, "parseInternalCommandType, receive MASTER_SendReqTo_SLAVE req, write SLAVE_SendAnsTo_MASTER rsp to phone");
            writeInternalMsgToBuffer(BluetoothUtils.INTERNAL_COMMAND_TYPE, BluetoothUtils.SLAVE_SendAnsTo_MASTER, -1L);
            notifyDeviceConnected(basicPipe);
            prepareToAcceptAnotherPhone();

        } else if (Arrays.equals(BluetoothUtils.PIPE_BLOCKING_CHECK_FLAG, serialPackageLenData.buffer())) {
            QRomLog.d(TAG, "recieve check blocking flag!");
            setTimeoutWaiterInactive();
            mIsSendCheckBlockingMsg = false;
        }
    }

    // 空实现
    private void prepareToAcceptAnotherPhone() {

    }


    @Override
    protected void handleToAcceptAnotherPhone() {
        QRomLog.i(TAG, "handleToAcceptAnotherPhone");
        if (!dertermineCanAccept()) {
            return;
        }

        BluetoothSocket anotherBluetoothSocket;
        try {
            QRomLog.d(TAG, "handleToAcceptAnotherPhone, mServerSocket.accept()...");
            anotherBluetoothSocket = mServerSocket.accept();
            QRomLog.d(TAG, "handleToAcceptAnotherPhone, mServerSocket.accept() success!");
        } catch (IOException e) {
            QRomLog.e(TAG, "handleToAcceptAnoterPhone, accept fail : " + e);
            return;
        }

        if (!dertermineAnotherPhone(anotherBluetoothSocket.getRemoteDevice())) {
            return;
        }

        if (!writeRefuseAcceptMsgToRemote(anotherBluetoothSocket)) {
            return;
        }

        QRomLog.d(TAG, "handleToAcceptAnoterPhone, writeRefuseAcceptMsgToRemote success, delay to close slave temp socket");
        Message msg = Message.obtain(mConnectWorkHandler, 2, anotherBluetoothSocket);
        mConnectWorkHandler.sendMessageDelayed(msg, DELAY_TO_CLOSE_TEMP_SOCKET);

    }


    private boolean dertermineCanAccept() {
        boolean canAccept = false;

        if (mPipeName.equalsIgnoreCase("BIGDataPipePhoneToWear")) {
            QRomLog.d(TAG, "dertermineCanAccept, this is pipe_data, return false");

        } else if (mServerSocket == null) {
            QRomLog.e(TAG, "dertermineCanAccept, doAcceptAnotherPhone is null, return false");

        } else {
            synchronized (syncStatus) {
                if (mState != BluetoothConstantUtils.STATE_CONNECTED) {
                    QRomLog.e(TAG, "dertermineCanAccept, this pipe state is not connected, return false");
                } else {
                    canAccept = true;
                }
            }

        }

        return canAccept;
    }


    private boolean dertermineAnotherPhone(BluetoothDevice anotherBluetoothDevice) {
        boolean result = false;

        if (anotherBluetoothDevice == null) {
            QRomLog.e(TAG, "dertermineAnotherPhone, anotherBluetoothDevice is null, return false");
        } else {
            QRomLog.i(TAG, "dertermineAnotherPhone, anotherBluetoothDevice address = " + anotherBluetoothDevice.getAddress());

            if (mBluetoothDevice == null) {
                //可能连接已经断卡掉了
                QRomLog.e(TAG, "dertermineAnotherPhone, mBluetoothDevice is null, maybe disconnect, return false");
            } else {
                QRomLog.i(TAG, "dertermineAnotherPhone, mBluetoothDevice address = " + mBluetoothDevice.getAddress());
                if (anotherBluetoothDevice.getAddress().equalsIgnoreCase(mBluetoothDevice.getAddress())) {
                    QRomLog.e(TAG, "dertermineAnotherPhone, this is the same phone, return false");
                } else {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void onBluetoothSocketClosed() {
        synchronized (syncStatus) {
            QRomLog.d(TAG, "onBluetoothSocketClosed, close serverSocket");
            mIsSendCheckBlockingMsg = false;
            closeServerSocket();

        }
    }


    @Override
    public void handleCloseSlaveAnotherPhoneSocket(Message msg) {
        BluetoothSocket anotherBluetoothSocket = (BluetoothSocket) msg.obj;
        if (anotherBluetoothSocket == null) {
            QRomLog.e(TAG, "handleCloseSlaveAnotherPhoneSocket, anotherBluetoothSocket is null");
        } else {
            try {
                anotherBluetoothSocket.close();
            } catch (IOException e) {
                QRomLog.e(TAG, "handleCloseSlaveAnotherPhoneSocket, exception : " + e);
            }
            QRomLog.i(TAG, "handleCloseSlaveAnotherPhoneSocket, prepareToAcceptAnotherPhone");
            prepareToAcceptAnotherPhone();

        }
    }
}
