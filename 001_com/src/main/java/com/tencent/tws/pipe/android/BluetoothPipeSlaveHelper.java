/*
 * Runs the wearable end of a Bluetooth link made of a command pipe and a bulk-data pipe, each
 * listening on its own UUID. A third, short-connect pipe dials the bonded device whose address was
 * saved earlier. Work such as init, closing the surviving pipe after a loss and starting the short
 * connect is queued as messages on a private HandlerThread. Status changes are guarded by the
 * inherited syncStatus lock. The link counts as connected only once both pipes report state 3;
 * losing one pipe closes the other, resets to STATE_NONE, notifies listeners and queues
 * MSG_INIT_PIPE so the pipes listen again.
 */
package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.lang.ref.WeakReference;

import qrom.component.log.QRomLog;

public class BluetoothPipeSlaveHelper extends BasicBluetoothPipeHelper implements Handler.Callback{

    /**
     * Message codes read by handleMessage on the worker thread; each lifecycle step is queued
     * there instead of running on the caller's thread.
     */
    private final int MSG_INIT_PIPE = 1;
    private final int MSG_CLOSE_COMMAND_PIPE = 2;
    private final int MSG_CLOSE_DATA_PIPE = 3;
    private final int MSG_START_SHORT_CONNECT = 4;
    
    private static final String TAG = "BluetoothPipeSlaveHelper";
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile BluetoothPipeSlaveHelper mSlaveHelper = null;
    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    
    private SlavePipe mSlaveCommand = null;
    private SlavePipe mSlaveData = null;
    /**
     * Set by handleConnectionAbort when the remote side reports an active disconnect. While set,
     * connectDevice refuses with 8 and notifyConnectFailAndDisconnect reports
     * STATUS_DISCONNECT_ACTIVE; handleDeviceConnected clears it once both pipes connect again.
     */
    private boolean mIsActiveDisconnectFromRemote = false;
    
    private PipeSlaveHelper.IConnectResultCallback mIConnectResultCallback;
    
    private SlaveShortConnectPipe mSlaveShortConnectPipe;

    /**
     * Both pipes share mConnectionListener, so their connect and loss events reach
     * handleDeviceConnected and handleConnectLost along with the pipe object that raised them.
     */
    private BluetoothPipeSlaveHelper() {
        mSlaveCommand = new SlavePipe();
        mSlaveData = new SlavePipe();

        mSlaveCommand.setCommandPipe(true);
        mSlaveData.setCommandPipe(false);

        mSlaveShortConnectPipe = new SlaveShortConnectPipe();
        mSlaveCommand.setConnectionListener(mConnectionListener);
        mSlaveData.setConnectionListener(mConnectionListener);
        
        // init must follow the creation of mSlaveShortConnectPipe above, because it sets that
        // pipe's UUID.
        init();
        
        // The worker thread is started before the Handler is bound to its looper; getLooper needs
        // a started thread.
        mHandlerThread = new HandlerThread("BluetoothPipeSlaveHelper");
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), this);
    }
    
    private void init()
    {
        mSlaveCommand.setUUID(BluetoothUtils.UUID_COMMAND_MASTER);
        mSlaveCommand.setPipeName("CommandPipePhoneToWear");

        mSlaveData.setUUID(BluetoothUtils.UUID_BIGDATA_MASTER);
        mSlaveData.setPipeName("BIGDataPipePhoneToWear");
        
        mSlaveShortConnectPipe.setUUID(BluetoothUtils.UUID_SHORT_CONNECT_WEAR);
    }

    public void setOnConnectResultCallback(PipeSlaveHelper.IConnectResultCallback callback) {
        mIConnectResultCallback = callback;
    }

    /**
     * set server accept success call back
     *
     * @param callBack callback
     */
    public void setOnServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback callBack) {
        mSlaveCommand.setServerAcceptSucCallback(callBack);
    }


    public void terminateConnectStepsBaseOnServerAccept() {
        mSlaveCommand.terminateConnectStepsBaseOnServerAccept();
        mSlaveData.terminateConnectStepsBaseOnServerAccept();
    }

    public boolean registerShortConnectionObserver(Handler handler) {
        assert mSlaveShortConnectPipe != null;
        return mSlaveShortConnectPipe.addConnectionHandler(handler);
    }

    @Override
    public boolean registerMsgCommandObserver(Handler handler) {
        assert mSlaveCommand != null;
        mSlaveCommand.addMsgReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean unRegisterMsgCommandObserver(Handler handler) {
        assert mSlaveCommand != null;
        mSlaveCommand.removeMsgReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean registerMsgBigDataObserver(Handler handler) {
        assert mSlaveData != null;
        mSlaveData.addMsgReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean unRegisterMsgBigDataObserver(Handler handler) {
        assert mSlaveData != null;
        mSlaveData.removeMsgReceiverHandler(handler);
        return true;
    }

    public boolean registerShortConnectRecvHandler(Handler handler)
    {
        assert mSlaveShortConnectPipe != null;
        return true;
    }

    /**
     * 得到当前连接的设备
     *
     * @return BluetoothDevice
     */
    @Override
    public BluetoothDevice getConnectedDevice() {
        assert mSlaveCommand != null;
        return mSlaveCommand.getBluetoothDevice();
    }

    @Override
    public void initPipe() {
        // Asynchronous, so callers get no result; if the helper is not in STATE_NONE when the
        // message runs, nothing happens.
        mWorkHandler.sendEmptyMessage(MSG_INIT_PIPE);
    }

    private void handleInitPipe() {
        if (!BluetoothUtils.isBluetoothOpened(mBluetoothAdapter)) {
            QRomLog.d(TAG, "doInitPipe, bluetooth is not opened");
            return;
        }

        // Check-and-set under syncStatus, so when several MSG_INIT_PIPE messages are queued (from
        // the close handlers, reconnect handling and Bluetooth turning on), only the first one
        // starts the pipes. The rest return because the status has left STATE_NONE.
        synchronized (syncStatus) {
            QRomLog.d(TAG, "handleInitPipe, mPipeHelperStatus = " + mPipeHelperStatus);
            if (mPipeHelperStatus != BluetoothConstantUtils.STATE_NONE) {
                return;
            }
            mPipeHelperStatus = BluetoothConstantUtils.STATE_CONNECTING;
        }
        // Cleared for the new session; handleDeviceConnected sets it again once both pipes
        // connect.
        mBluetoothDevice = null;
        // 如果未在连接状态，启动pipe，支持同时监听多个sppuuid
        mSlaveCommand.setCloseType(EnumCoseType.INACTIVE);
        mSlaveData.setCloseType(EnumCoseType.INACTIVE);
        mSlaveCommand.start();
        mSlaveData.start();
    }

    /**
     * 得到BluetoothPipeSlaveHelper
     *
     * @return BluetoothPipeSlaveHelper
     */
    public static BluetoothPipeSlaveHelper getInstance() {
        // Double-checked locking on the inherited g_SyncCode lock. The first call builds the pipes
        // and starts the worker thread.
        if (mSlaveHelper == null) {
            synchronized (g_SyncCode) {
                if (mSlaveHelper == null) {
                    mSlaveHelper = new BluetoothPipeSlaveHelper();
                }
            }
        }
        return mSlaveHelper;
    }

    /**
     * 发送命令
     */
    @Override
    public void sendCommand(byte[] msg, Handler handler, long id) {
        // Failures are posted to the caller's handler as MESSAGE_SEND carrying a SendResultStatus
        // with the caller's id, so the caller can match the result to its request. Bluetooth off
        // gives STATUS_FAIL_BLUETOOTH_UNENABLE; otherwise a status other than STATE_CONNECTED
        // gives STATUS_FAIL_BLUETOOTH_UNCONNECT. With a null handler the failure is dropped
        // silently.
        if (!BluetoothUtils.isBluetoothOpened()) {
            if (handler != null) {
                SendResultStatus retStatus = new SendResultStatus();
                retStatus.setId(id);
                retStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE);
                Message msg2 = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg2.obj = retStatus;
                handler.sendMessage(msg2);
            }
            return;
        }
        if (getPipeState() != BluetoothConstantUtils.STATE_CONNECTED) {
            if (handler != null) {
                SendResultStatus retStatus = new SendResultStatus();
                retStatus.setId(id);
                retStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT);
                Message msg2 = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg2.obj = retStatus;
                handler.sendMessage(msg2);
            }
            return;
        }

        QRomLog.d(TAG, "slave sendCommand ==>");
        // The handler is held weakly, so the queued write does not keep the caller's handler
        // alive; id travels with the buffer for the result report.
        mSlaveCommand.writeBuffer(new WeakReference<Handler>(handler), msg, id);
    }

    /**
     * Same two checks as sendCommand, but the bytes go to the bulk-data pipe.
     */
    @Override
    public void sendData(byte[] msg, Handler handler, long id) {
        if (!BluetoothUtils.isBluetoothOpened()) {
            if (handler != null) {
                SendResultStatus retStatus = new SendResultStatus();
                retStatus.setId(id);
                retStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE);
                Message msg2 = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg2.obj = retStatus;
                handler.sendMessage(msg2);
            }
            return;
        }
        if (getPipeState() != BluetoothConstantUtils.STATE_CONNECTED) {
            if (handler != null) {
                SendResultStatus retStatus = new SendResultStatus();
                retStatus.setId(id);
                retStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT);
                Message msg2 = handler.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg2.obj = retStatus;
                handler.sendMessage(msg2);
            }
            return;
        }

        mSlaveData.writeBuffer(new WeakReference<Handler>(handler), msg, id);
    }

    /**
     * 得到当前状态
     *
     * @return int
     */
    @Override
    public synchronized int getPipeState() {
        return mPipeHelperStatus;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The close messages carry the exception type as a boxed Integer in obj, put there by
        // asyncCloseDataPipe and asyncCloseCommandPipe. Any what value, known or not, is reported
        // as handled.
        switch (msg.what) {
            case MSG_INIT_PIPE:
                handleInitPipe();
                break;
            case MSG_CLOSE_COMMAND_PIPE:
                handleCloseCommandPipe((int)(msg.obj));
                break;
            case MSG_CLOSE_DATA_PIPE:
                handleCloseDataPipe((int)(msg.obj));
                break;
            case MSG_START_SHORT_CONNECT:
                handleStartShortConnect();
                break;
        }
        
        return true;
    }

    private void handleStartShortConnect()
    {
        QRomLog.d(TAG, "handleStartShortConnect");


        // Reconnects only to the address that handleDeviceConnected saved, and only while that
        // address is still among the bonded devices.
        String devicedres = SharedPreferencesUtils.getDevicePreference(GlobalObj.g_appContext);


        if (BluetoothUtils.isInBondedDevices(devicedres)) {
            QRomLog.d(TAG, "handleStartShortConnect, in the Bound, to connect device");
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(devicedres);
            connectDevice(device);
        }
    }
    
    /**
     * Runs 1000 ms after the command pipe was lost. closeConnect returns the data pipe's state;
     * only 0 or 1 triggers the reset to STATE_NONE, the queued re-init and the disconnect
     * notification.
     */
    private void handleCloseDataPipe(int bleExeceptionType) {
        int dataPipeState = mSlaveData.closeConnect();
        QRomLog.d(TAG, "closeDataPipe, dataPipeState is : " + dataPipeState);
        if (dataPipeState == 0 || dataPipeState == 1) {
            synchronized (this.syncStatus) {
                mPipeHelperStatus = BluetoothConstantUtils.STATE_NONE;
            }
            // The init message is queued on this same worker thread, so it runs only after this
            // handler returns; listeners are therefore notified before the pipes restart.
            mWorkHandler.sendEmptyMessage(MSG_INIT_PIPE);

            notifyDisconnectReason(bleExeceptionType);
        }
    }

    /**
     * Counterpart of handleCloseDataPipe for a lost data pipe, except that only state 0 from
     * closeConnect triggers the reset.
     */
    private void handleCloseCommandPipe(int bleExeceptionType) {

        int commandPipeState = mSlaveCommand.closeConnect();
        QRomLog.d(TAG, "closeCommandPipe, commandPipeState is : " + commandPipeState);
        if (commandPipeState == 0) {
            synchronized (syncStatus) {
                QRomLog.d(TAG, "closeCommandPipe, commandPipeState is : " + commandPipeState + " set mPipeHelperStatus to state none");
                mPipeHelperStatus = BluetoothConstantUtils.STATE_NONE;
            }
            mWorkHandler.sendEmptyMessage(MSG_INIT_PIPE);

            notifyDisconnectReason(bleExeceptionType);
        }
    }

    /**
     * Acts only from STATE_CONNECTED or STATE_CONNECTING and returns any other status unchanged.
     * The status is set to DISCONNECTING before the pipes are closed, and the status read after
     * close() is returned.
     */
    @Override
    public int closeConnection() {

        QRomLog.d(TAG, "start close the pipe");

        synchronized (syncStatus) {
            if (mPipeHelperStatus == BluetoothConstantUtils.STATE_CONNECTED || mPipeHelperStatus == BluetoothConstantUtils.STATE_CONNECTING) {
                mPipeHelperStatus = BluetoothConstantUtils.STATE_DISCONNECTING;
            } else {
                return mPipeHelperStatus;
            }
        }

        mSlaveCommand.setCloseType(EnumCoseType.ACTIVE);
        mSlaveData.setCloseType(EnumCoseType.ACTIVE);
        close();

        return mPipeHelperStatus;
    }

    @Override
    public int connectDevice(BluetoothDevice device) {
        QRomLog.d(TAG, "connectDevice");

        // Returns 8 while the remote-active flag is set and -1 for a null device. Only in
        // STATE_CONNECTING, while the pipes are listening, does it start the short-connect pipe
        // toward the device. In every other case it returns the current status.
        if (getActiveStatus()) {
            QRomLog.d(TAG, "phone side is active disconnection");
            return 8;
        }

        if (device == null) {
            QRomLog.d(TAG, "device is null");
            return -1;
        }

        synchronized (syncStatus) {
            QRomLog.d(TAG, "connectDevice:" + mSlaveCommand.getBluetoothDevice());

            // 如果是监听状态，开始连接
            if (mPipeHelperStatus == BluetoothConstantUtils.STATE_CONNECTING) {
                QRomLog.d(TAG, "connectDevice address : " + device.getAddress());
                mSlaveShortConnectPipe.startConnect(device);
                return mPipeHelperStatus;
            }
        }

        QRomLog.d(TAG, "current connect state is:" + mPipeHelperStatus);
        return mPipeHelperStatus;
    }

    /**
     * Synchronous form of handleStartShortConnect that acts only in STATE_CONNECTING.
     * connectDevice takes syncStatus again, which works because Java monitors are reentrant.
     */
    public int connectRemoteDevice()
    {
        synchronized (syncStatus) {
            QRomLog.d(TAG, "start connect");

            if (mPipeHelperStatus == BluetoothConstantUtils.STATE_CONNECTING) {
                String devicedres = SharedPreferencesUtils.getDevicePreference(GlobalObj.g_appContext);
                if (BluetoothUtils.isInBondedDevices(devicedres)) {
                    QRomLog.d(TAG, "in the Bound");
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(devicedres);
                    connectDevice(device);
                }
            }
        }

        return mPipeHelperStatus;
    }

    private void close() {
        if(mSlaveCommand != null)
        {
            mSlaveCommand.closeConnect();
        }

        if(mSlaveData != null)
        {
            mSlaveData.closeConnect();
        }

    }

    /**
     * Synchronized on this, not on syncStatus, so it can be called while syncStatus is held.
     */
    private synchronized void setActive(boolean isActive) {
        mIsActiveDisconnectFromRemote = isActive;
    }

    private synchronized boolean getActiveStatus() {
        return mIsActiveDisconnectFromRemote;
    }


    @Override
    protected void handleConnectLost(Object closedPipe, int bleExeceptionType) {
        synchronized (syncStatus) {
            // Loss events that arrive after the status has already fallen back to STATE_NONE are
            // dropped without any notification.
            if (mPipeHelperStatus == BluetoothConstantUtils.STATE_NONE) {
                QRomLog.d(TAG, "onConnectLost, mPipeHelperStatus is state none, ignore");
            } else {
                doWhichPipeLost(closedPipe, bleExeceptionType);
            }
        }
    }

    @Override
    protected void handleDeviceConnected(BluetoothDevice connectDevice, Object connectedPipe) {
        synchronized (syncStatus) {
            // 两个通道都连上才算连上
            if (mSlaveCommand.getState() == 3 && mSlaveData.getState() == 3) {
                mBluetoothDevice = connectDevice;
                // Clearing the flag here lets connectDevice work again after a remote-active
                // disconnect.
                setActive(false);

                SharedPreferencesUtils.setDevicePreference(GlobalObj.g_appContext, mBluetoothDevice.getAddress());

                mPipeHelperStatus = BluetoothConstantUtils.STATE_CONNECTED;
                sendConnectedCallback(connectDevice);

                if (mIConnectResultCallback != null) {
                    mIConnectResultCallback.onConnectResult(true);
                }
            } else {
                QRomLog.d(TAG, "handleDeviceConnected, mSlaveCommand.getState() = " + mSlaveCommand.getState() + ", mSlaveData.getState() = " + mSlaveData.getState());
            }
        }
    }

    @Override
    protected void handleConnectionAbort() {
        QRomLog.d(TAG, "get active disconnect message");
        setActive(true);
    }

    private void doWhichPipeLost(Object connectedPipe, int bleExeceptionType) {
        // Runs with syncStatus held by handleConnectLost and examines the pipe that did not fail.
        // Example: the command pipe is lost while data reports 3, so the status becomes
        // DISCONNECTING and a data-pipe close is queued for 1000 ms later. If the other pipe
        // reports 0, the status goes to STATE_NONE and listeners are notified at once. Any other
        // state changes nothing.
        int anotherPipeState = connectedPipe == mSlaveCommand ? mSlaveData.getState()
                : mSlaveCommand.getState();
        QRomLog.d(TAG, "doWhichPipeLost, to close " + (connectedPipe == mSlaveCommand ? "data"
                : "command") + " pipe, state = " + anotherPipeState);
        int anotherState = anotherPipeState;
        if (anotherState == 0) {
            mPipeHelperStatus = BluetoothConstantUtils.STATE_NONE;
            notifyDisconnectReason(bleExeceptionType);
        } else if (anotherState == 3 || anotherState == 1) {
            mPipeHelperStatus = BluetoothConstantUtils.STATE_DISCONNECTING;
            // true means the lost pipe was the command pipe, so the data pipe is the one to close.
            closeAnotherPipe(connectedPipe == mSlaveCommand, bleExeceptionType);
            return;
        }
    }

    /**
     * The connect-result callback always gets false first; the exception type then decides which
     * further callbacks fire and whether listening restarts.
     */
    private void notifyDisconnectReason(int bleExeceptionType) {

        if (mIConnectResultCallback != null) {
            mIConnectResultCallback.onConnectResult(false);
        }

        QRomLog.e(TAG, "notifyDisconnectReason, reason is : " + bleExeceptionType);
        notifyConnectFailAndDisconnect(bleExeceptionType);
    }

    private void notifyConnectFailAndDisconnect(int bleExceptionType) {
        // Reconnect overtime gives a connect-fail callback and an immediate re-init. Socket
        // disconnect gives an active or inactive disconnect callback, depending on the remote
        // flag, and a re-init after 1000 ms. Socket create failure gives a connect-fail callback
        // only. Any other type reaches only the result callback and the log.
        if (bleExceptionType == BluetoothConstantUtils.SOCKET_RECONNECT_OVERTIME) {
            sendConnectFailCallback(StatusCode.STATUS_SOCKET_CONNECT_FAIL);
            mWorkHandler.sendEmptyMessage(MSG_INIT_PIPE);
        } else if (bleExceptionType == BluetoothConstantUtils.SOCKET_DISCONNECT) {
            // 判断是否从手机端主动断开连接的

            if (getActiveStatus()) {
                QRomLog.d(TAG, "notifyConnectFailAndDisconnect, the pipe is ActiveClosed from remote, Active disconnect");
                sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_ACTIVE);
            } else {
                QRomLog.d(TAG, "notifyConnectFailAndDisconnect, inActive disconnect");
                sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_INACTIVE);
            }
            mWorkHandler.sendEmptyMessageDelayed(MSG_INIT_PIPE, 1000);
        } else if (bleExceptionType == BluetoothConstantUtils.SOCKET_CREATE_FAIL) {
            sendConnectFailCallback(StatusCode.STATUS_SOCKET_CONNECT_FAIL);
        }
    }

    private void closeAnotherPipe(boolean closeDataPipe, int bleExeceptionType) {
        QRomLog.d(TAG, "closeAnotherPipe, " + (closeDataPipe ? "closeDataPipe()" : "closeCommandPipe()"));
        if (closeDataPipe) {
            asyncCloseDataPipe(bleExeceptionType);
        } else {
            asyncCloseCommandPipe(bleExeceptionType);
        }
    }

    private void asyncCloseDataPipe(int bleExeceptionType) {
        // The exception type rides in obj and is unboxed in handleMessage; the 1000 ms delay
        // leaves time before the surviving pipe is closed.
        Message msg = Message.obtain(mWorkHandler, MSG_CLOSE_DATA_PIPE, Integer.valueOf(bleExeceptionType));
        mWorkHandler.sendMessageDelayed(msg, 1000);
    }

    private void asyncCloseCommandPipe(int bleExeceptionType) {
        Message msg = Message.obtain(mWorkHandler, MSG_CLOSE_COMMAND_PIPE, Integer.valueOf(bleExeceptionType));
        mWorkHandler.sendMessageDelayed(msg, 1000);
    }
    
    /**
     * Only STATE_ON acts. Init is queued ahead of the short connect, so on the single worker
     * thread the pipes start listening and the status reaches CONNECTING first, which
     * connectDevice requires.
     */
    public void handleBTStateChanged(Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        if (state == BluetoothAdapter.STATE_ON) {
            QRomLog.d(TAG, "handleBTStateChanged, bt is on, to init pipe");
            mWorkHandler.sendEmptyMessage(MSG_INIT_PIPE);
            mWorkHandler.sendEmptyMessage(MSG_START_SHORT_CONNECT);
        }
    }

    /**
     * Tears down through closeConnection, so its status checks apply here too.
     */
    @Override
    public void destory() 
    {
        closeConnection();
    }
}
