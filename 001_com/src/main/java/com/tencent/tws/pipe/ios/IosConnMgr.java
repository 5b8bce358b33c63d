/*
 * Manages one Bluetooth link to a phone through two helpers. mMfiHelper carries commands and bulk
 * data; mBleHelper carries BLE commands and is closed once mMfiHelper reports an accept. The link
 * state lives in mIosConnState and is mostly changed under syncStatus, moving through NONE,
 * CONNECTING, CONNECTED and DISCONNECTING as callbacks arrive from mMfiHelper. Pipe start-up is
 * posted with a delay to a private HandlerThread, and init, connect and reconnect each call
 * mMfiHelper.start with the stored device and isAccepted. Outcomes are sent as Messages to every
 * handler in mConnectHandlerSet and to the optional result callbacks, and lost links are retried a
 * bounded number of times.
 */
package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.pipe.android.ConnectLostPack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.ios.framework.BaseHelper;
import com.tencent.tws.pipe.ios.framework.IConnectionListener;
import com.tencent.tws.pipe.ios.iinterface.IDmStatusCallback;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.pipe.utils.MessageConstant;
import com.tencent.tws.pipe.utils.StatusCode;
import com.tencent.tws.util.BluetoothUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import qrom.component.log.QRomLog;

/**
 * ios连接管理
 */
public class IosConnMgr implements Handler.Callback, IiosConnMgr {
    public static final String ACTION_IOS_ONLY_BLE_DISCONN = "action_ios_only_ble_disconn"; //ble断开的注册广播
    /**
     * Sent by sendDmIsKilledBroadcast through the application context when mMfiHelper reports that
     * the peer side was killed.
     */
    public static final String ACTION_IOS_DM_IS_KILLED = "action_ios_dm_is_killed"; //ios sdk被杀的广播
    private static final String TAG = "IosConnMgr";
    /**
     * volatile is needed for the double-checked locking in getInstance, so that a thread skipping
     * the lock still sees a fully built instance.
     */
    private static volatile IosConnMgr instance = null;
    private static final int RECONNECT_STATE_INIT = 0;
    private static final int RECONNECT_STATE_CONNECTING = 1;
    /**
     * Caps reconnects per loss chain. Trace: first loss, count 0 to 1 and start; second loss,
     * count 1 to 2 and start; third loss, 2 >= 2, so give up. That gives at most two restarts
     * until initMfiReconnect resets the count.
     */
    private static final int MAX_RECONNECT_NUM = 2;
    /**
     * Milliseconds between initPipe posting MSG_INIT_PIPE and handleInitPipe running on the worker
     * thread.
     */
    private static final int DELAY_TIME_INIT_PIPE = 2000;
    /**
     * Message codes dispatched by handleMessage on mWorkHandler; MSG_CONNECT_MFI is also the key
     * that removeMfiConnectReq drops from mConnectMsgSet.
     */
    private static final int MSG_INIT_PIPE = 1;
    private static final int MSG_CLOSE_MFI_PIPE = 2;
    private static final int MSG_CONNECT_MFI = 3;

    private HandlerThread handlerThread;
    private Handler mWorkHandler;
    /**
     * Pending connect message codes; MSG_CONNECT_MFI is removed on a successful connect, and the
     * whole set is cleared when a connect attempt is abandoned.
     */
    private Set<Integer> mConnectMsgSet;
    private int mMfiReconnectCount = 0; //mfi重连次数
    private BluetoothAdapter mBluetoothAdapter = null; //System default adapter
    /**
     * A zero-length array used only as a monitor. It guards mIosConnState in the helper callbacks,
     * but getPipeHelperStatus, setActive and getActiveStatus lock the instance instead.
     */
    protected final byte[] syncStatus = new byte[0];      // status lock Object

    private IIosConnCallback mIIosConnCallback; //ios连接的回调(包括准备执行连接/ble serverName回来/ ios sdk杀掉)
    private IIosConnResultCallback mIIosConnResultCallback; //ios连上的具体回调(连上 不断链需要,断链需要)
    private MfiCommandDataHelper.IMfiCallback mIMfiAcceptCallback; //ios sdk 对accept()的回调
    private PipeSlaveHelper.IConnectResultCallback mIConnectResultCallback;
    private IDmStatusCallback mIDmStatusCallback;

    private BleCommandHelper mBleHelper;
    private MfiCommandDataHelper mMfiHelper;
    /**
     * One of the BluetoothConstantUtils STATE_ values. handleInitPipe and connectDevice act only
     * from STATE_NONE, and sendCommand and sendData send only in STATE_CONNECTED.
     */
    private int mIosConnState = BluetoothConstantUtils.STATE_NONE; //ios连接状态
    /**
     * Set to CONNECTING on the first loss. While it is not INIT, connectDevice does not call
     * mMfiHelper.start.
     */
    private int mMfiReconnectState = RECONNECT_STATE_INIT; //mfi重连状态
    private BluetoothDevice mBluetoothDevice = null;  // To keep the connected device
    /**
     * While true, connectDevice refuses with 8 and notifyDisconnectReason reports
     * STATUS_DISCONNECT_ACTIVE. closeConnection and handleConnectionAbort set it; handleInitPipe
     * and the session-close loss path clear it.
     */
    private boolean m_IsActiveDisConnect = false;     // it was a toggle flag to judge whether Active Close.
    /**
     * A plain HashSet that each send*Callback walks; null handlers are never added, and a handler
     * registered twice is stored once.
     */
    private Set<Handler> mConnectHandlerSet = new HashSet<Handler>(); //连接状态监测broadcast的handler
    /**
     * Passed as-is to every mMfiHelper.start call. connectDevice and onBleServerNameObtained reset
     * it to false.
     */
    private boolean isAccepted = false;
    private Context context;
    /**
     * Set when the peer side is reported killed; cleared on its restart and on the first loss of a
     * reconnect chain.
     */
    private AtomicBoolean isDmKilled;

    /**
     * Registered in the constructor on the application context for the device-connected action.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("Action.Tws.device_connected")) {
                handleDeviceConnected();
            }
        }

        private void handleDeviceConnected() {
        }
    };

    /**
     * connect listener in IosConnMgr
     */
    protected IConnectionListener mConnectionListener = new IConnectionListener() {

        @Override
        public void onWatchIsConnectedWithAnotherPhone(BluetoothDevice btDevice) {
            //暂且先不实现
        }

        // Routes the event to handleDeviceConnected, which acts only when the reporting helper is
        // mMfiHelper.
        @Override
        public void onDeviceConnected(BluetoothDevice btDevice, BaseHelper helper) {
            handleDeviceConnected(btDevice, helper);
        }

        @Override
        public void onConnectLost(BaseHelper helper, int status) {
            handleDeviceConnectLost(helper, status);
        }

        // Treated as a peer-initiated unbind: the state is reset and the pipe is re-initialised.
        @Override
        public void onConnectionAbort(BaseHelper mHelper) {
            handleConnectionAbort();
        }
    };

    /**
     * Listeners and callbacks are attached to mMfiHelper before any start, so no early accept,
     * connect or loss event is missed. The HandlerThread must be started before its looper is
     * taken for mWorkHandler.
     */
    private IosConnMgr() {
        QRomLog.d(TAG, "IOSConnMgr()");
        context = GlobalObj.g_appContext;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBleHelper = BleCommandHelper.getInstance();
        mMfiHelper = MfiCommandDataHelper.getInstance();
        mMfiHelper.setConnectionListener(mConnectionListener);
        setMfiAcceptCallback();
        isDmKilled = new AtomicBoolean(false);
        setDmStatusCallback();
        this.handlerThread = new HandlerThread(TAG);
        this.handlerThread.start();
        // Passing this as the Handler.Callback makes handleMessage run on handlerThread, away from
        // the caller's thread.
        this.mWorkHandler = new Handler(handlerThread.getLooper(), this);
        this.mConnectMsgSet = new HashSet<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");
        GlobalObj.g_appContext.registerReceiver(statusReceiver, filter);
    }

    /**
     * 获取单例
     *
     * @return getInstance
     */
    public static IosConnMgr getInstance() {
        // Double-checked locking: the unlocked check skips the monitor once the instance exists,
        // and the locked check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (IosConnMgr.class) {
                if (instance == null) {
                    instance = new IosConnMgr();
                }
            }
        }
        return instance;
    }

    public void setOnIosConnCallback(IIosConnCallback iosConnCallback) {
        mIIosConnCallback = iosConnCallback;
    }

    public void setOnIosConnResultCallback(IIosConnResultCallback iIosConnResultCallback) {
        mIIosConnResultCallback = iIosConnResultCallback;
    }

    /**
     * for the vice status : accept
     */
    private void setMfiAcceptCallback() {
        // onAccepted moves the state only to CONNECTING; CONNECTED comes later, from
        // afterMfiConnected when mMfiHelper reports the connection.
        mIMfiAcceptCallback = new MfiCommandDataHelper.IMfiCallback() {
            @Override
            public void onAccepted(BluetoothDevice btDevice) {
                synchronized (syncStatus) {
                    QRomLog.d(TAG, "onAccepted, set mIosConnState to state_connecting, btDevice.getAddress = " + btDevice.getAddress());
                    mBluetoothDevice = btDevice;
                    mIosConnState = BluetoothConstantUtils.STATE_CONNECTING;
                    // The BLE helper is closed under the same lock that sets the state, so the
                    // state and the transport change together.
                    mBleHelper.close(); //ios连接上后，就关闭ble
                }
            }

            @Override
            public void onBleServerNameObtained(String macAddress, String serverName) {
                QRomLog.d(TAG, "onBleServerNameObtained:macAddress : " + macAddress + ", ServerName : " + serverName);
                // Clearing the flag makes the next mMfiHelper.start receive false, before the
                // server name is passed on.
                isAccepted = false;
                if (mIIosConnCallback != null) {
                    mIIosConnCallback.onBleServerNameGet(serverName);
                }
            }
        };
        mMfiHelper.setOnAcceptCallback(mIMfiAcceptCallback);
    }

    private void setDmStatusCallback() {
        mIDmStatusCallback = new IDmStatusCallback() {

            @Override
            public void onDmIsKilled() {
                handleDmIsKilled();
            }

            @Override
            public void onDmRestart(BluetoothDevice btDevice) {
                handleDmRestart(btDevice);
            }
        };
        mMfiHelper.setOnDmStatusCallback(mIDmStatusCallback);
    }

    /**
     * The state goes to CONNECTING rather than NONE, so handleInitPipe and connectDevice ignore
     * requests while waiting for handleDmRestart. Reason 8 goes through notifyDisconnectReason to
     * an active or inactive disconnect callback.
     */
    private void handleDmIsKilled() {
        synchronized (syncStatus) {
            QRomLog.d(TAG, "handleDmIsKilled");
            sendDmIsKilledBroadcast();
            isDmKilled.set(true);
            mIosConnState = BluetoothConstantUtils.STATE_CONNECTING;
            notifyDisconnectReason(8); //标记一下断开原因
        }
    }

    /**
     * ios sdk is killed. send this message to ui.
     */
    private void sendDmIsKilledBroadcast() {
        Intent intent = new Intent();
        intent.setAction(ACTION_IOS_DM_IS_KILLED);
        context.sendBroadcast(intent);
    }

    /**
     * The device is stored before taking the lock. The state jumps straight to CONNECTED and the
     * handshake starts without afterMfiConnected, so the reconnect counters and connect callbacks
     * are left untouched.
     */
    private void handleDmRestart(BluetoothDevice btDevice) {
        mBluetoothDevice = btDevice;
        synchronized (syncStatus) {
            QRomLog.d(TAG, "handleDmRestart");
            isDmKilled.set(false);
            mIosConnState = BluetoothConstantUtils.STATE_CONNECTED;
            notifyReadyToStartShakeHands();
        }
    }

    @Override
    public void setOnConnectResultCallback(PipeSlaveHelper.IConnectResultCallback callback) {
        mIConnectResultCallback = callback;
    }

    @Override
    public void setOnServerAcceptSucCallback(PipeSlaveHelper.IServerAcceptSucCallback callback) {
        mMfiHelper.setOnServerAcceptSucCallback(callback);
    }

    @Override
    public void terminateConnectStepsBaseOnServerAccept() {
        mMfiHelper.terminateConnectStepsBaseOnServerAccept();
    }

    @Override
    public boolean registerMsgCommandObserver(Handler handler) {
        QRomLog.d(TAG, "registerMsgCommandObserver : " + handler);
        mBleHelper.addMsgReceiverHandler(handler);
        mMfiHelper.addCommandReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean unRegisterMsgCommandObserver(Handler handler) {
        QRomLog.d(TAG, "unRegisterMsgCommandObserver:" + handler);
        mBleHelper.removeMsgReceiverHandler(handler);
        mMfiHelper.removeCommandReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean registerMsgBigDataObserver(Handler handler) {
        QRomLog.d(TAG, "registerMsgBigDataObserver:" + handler);
        QRomLog.d(TAG, "registerMsgBigDataObserver : " + handler);
        mMfiHelper.addMsgReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean unRegisterMsgBigDataObserver(Handler handler) {
        QRomLog.d(TAG, "unRegisterMsgBigDataObserver:" + handler);
        mMfiHelper.removeMsgReceiverHandler(handler);
        return true;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return this.mBluetoothDevice;
    }

    @Override
    public void initPipe() {
        QRomLog.d(TAG, "initPipe");

        // 延时一段时间后再初始化管道
        BluetoothController.getInstance(); // 确保此单例已创建
        this.mWorkHandler.sendEmptyMessageDelayed(MSG_INIT_PIPE, DELAY_TIME_INIT_PIPE);
    }

    /**
     * Runs on the worker thread. With Bluetooth off it does nothing and the state is kept.
     * Otherwise the active flag is cleared even when the state check then ignores the request.
     */
    private void handleInitPipe() {
        if (!BluetoothUtils.isBluetoothOpened(mBluetoothAdapter)) {
            QRomLog.d(TAG, "handleInitPipe, bluetooth is not opened");
        } else {
            //set the state to not in active disconnect
            setActive(false);

            synchronized (syncStatus) {
                if (mIosConnState != BluetoothConstantUtils.STATE_NONE) {
                    QRomLog.d(TAG, "handleInitPipe, mPipeHelperStatus = " + mIosConnState + ", ignore");
                    return;
                }

                initStateFlag();

                // The stored device is dropped before start, so the helper starts with a null
                // device and close type INACTIVE.
                mBluetoothDevice = null;
                mMfiHelper.setCloseType(EnumCoseType.INACTIVE);
                QRomLog.d(TAG, "handleInitPipe, mMfiHelper.start()");
                mMfiHelper.start(mBluetoothDevice, isAccepted);
            }
        }
    }

    /**
     * Goes straight to the BLE helper, with no Bluetooth or state check and no result message.
     */
    public void sendBleCommand(long sessionId, int seq, JceStruct request) {
        mBleHelper.sendIosBleCommand(sessionId, seq, request);
    }

    /**
     * Checks run in order: Bluetooth off gives STATUS_FAIL_BLUETOOTH_UNENABLE, then any state but
     * CONNECTED gives STATUS_FAIL_BLUETOOTH_UNCONNECT. Each failure goes back as MESSAGE_SEND
     * carrying id; with a null callback it is dropped silently.
     */
    @Override
    public void sendCommand(byte[] value, Handler clientCallback, long id) {
        if (!BluetoothUtils.isBluetoothOpened()) {
            if (null != clientCallback) {
                SendResultStatus mSendResultStatus = new SendResultStatus();
                mSendResultStatus.setId(id);
                mSendResultStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE);
                Message msg = clientCallback.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg.obj = mSendResultStatus;
                clientCallback.sendMessage(msg);
            }
        } else if (BluetoothConstantUtils.STATE_CONNECTED != getPipeHelperStatus()) {
            if (null != clientCallback) {
                SendResultStatus mSendResultStatus = new SendResultStatus();
                mSendResultStatus.setId(id);
                mSendResultStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT);
                Message msg = clientCallback.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg.obj = mSendResultStatus;
                clientCallback.sendMessage(msg);
            }
        } else {
            // The callback is wrapped in a WeakReference, so the helper holds it only weakly while
            // the send is pending.
            mMfiHelper.sendCommand(new WeakReference<>(clientCallback), value, id);
        }
    }

    private void initStateFlag() {
        m_IsActiveDisConnect = false;
    }

    /**
     * Same checks and failure messages as sendCommand, but the payload goes through
     * mMfiHelper.writeBuffer, the bulk-data path.
     */
    @Override
    public void sendData(byte[] value, Handler clientCallback, long id) {
        if (!BluetoothUtils.isBluetoothOpened()) {
            if (null != clientCallback) {
                SendResultStatus mSendResultStatus = new SendResultStatus();
                mSendResultStatus.setId(id);
                mSendResultStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNENABLE);
                Message msg = clientCallback.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg.obj = mSendResultStatus;
                clientCallback.sendMessage(msg);
            }
        } else if (BluetoothConstantUtils.STATE_CONNECTED != getPipeHelperStatus()) {
            if (null != clientCallback) {
                SendResultStatus mSendResultStatus = new SendResultStatus();
                mSendResultStatus.setId(id);
                mSendResultStatus.setStatus(StatusCode.STATUS_FAIL_BLUETOOTH_UNCONNECT);
                Message msg = clientCallback.obtainMessage(MessageConstant.MESSAGE_SEND);
                msg.obj = mSendResultStatus;
                clientCallback.sendMessage(msg);
            }
        } else {
            mMfiHelper.writeBuffer(new WeakReference<>(clientCallback), value, id);
        }
    }

    @Override
    public int getPipeState() {
        return mIosConnState;
    }

    /**
     * Returning true for every code, known or not, tells Handler that the message was consumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_INIT_PIPE:
                handleInitPipe();
                break;
            case MSG_CLOSE_MFI_PIPE:
                handleCloseMfiPipe();
                break;
            case MSG_CONNECT_MFI:
                QRomLog.d(TAG, "handleMessage, mMfiHelper.start()");
                mMfiHelper.start(mBluetoothDevice, isAccepted);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * The state is reset to NONE only when close() returns 0; any other result leaves
     * mIosConnState as it was.
     */
    private void handleCloseMfiPipe() {
        int mfiHelperState = mMfiHelper.close();
        QRomLog.d(TAG, "handleCloseMfiPipe, mfiHelperState is : " + mfiHelperState);

        if (mfiHelperState == 0) {
            synchronized (syncStatus) {
                QRomLog.d(TAG, "handleCloseMfiPipe, set mPipeHelperStatus to state none");
                mIosConnState = BluetoothConstantUtils.STATE_NONE;
            }
        }
    }

    @Override
    public int closeConnection() {
        QRomLog.d(TAG, "start close the pipe");

        synchronized (syncStatus) {
            if ((mIosConnState != BluetoothConstantUtils.STATE_CONNECTED) && (mIosConnState != BluetoothConstantUtils.STATE_CONNECTING)) {
                return mIosConnState;
            }
            mIosConnState = BluetoothConstantUtils.STATE_DISCONNECTING;
        }

        //设定主动断开管道的标识
        setActive(true);

        //set the status to active pipe
        mMfiHelper.setCloseType(EnumCoseType.ACTIVE);
        close();
        // Read after close() without the lock, so it reflects any state change that close
        // triggered.
        return mIosConnState;
    }

    @Override
    public int connectDevice(BluetoothDevice btDevice) {
        // 如果是主动断开状态，则不允许连接
        if (getActiveStatus()) {
            QRomLog.d(TAG, "phone side is active disconnection");
            return 8;
        }

        // judge the connect condition
        if (btDevice == null) {
            QRomLog.d(TAG, "device is null");
            return -1;
        }

        //set device info
        mBluetoothDevice = btDevice;
        synchronized (syncStatus) {
            if (mIosConnState != BluetoothConstantUtils.STATE_NONE) {
                QRomLog.d(TAG, "connectDevice, mIosConnState = " + mIosConnState + ", ignore");
                return mIosConnState;
            }

            mIosConnState = BluetoothConstantUtils.STATE_CONNECTING;
            int mfiState = mMfiHelper.getState();
            QRomLog.d(TAG, "connectDevice, mfiState = " + mfiState + ", mMfiReconnectState = " + mMfiReconnectState);
            // Start happens only if the helper reports state 0 and no reconnect chain is running;
            // otherwise the state stays CONNECTING without a start.
            if ((mfiState == 0) && (mMfiReconnectState == RECONNECT_STATE_INIT)) {
                isAccepted = false;
                QRomLog.d(TAG, "connectDevice, mMfiHelper.start()");
                mMfiHelper.start(mBluetoothDevice, isAccepted);
                if (mIIosConnCallback != null) {
                    mIIosConnCallback.onToConnectDevice(mBluetoothDevice);
                }
            }
        }
        return mIosConnState;
    }

    private void close() {
        //关闭连接
        mMfiHelper.close();
    }

    /**
     * Locks the instance, not syncStatus, so this flag and mIosConnState are guarded by different
     * monitors.
     */
    private synchronized void setActive(boolean active) {
        m_IsActiveDisConnect = active;
    }

    private synchronized boolean getActiveStatus() {
        return m_IsActiveDisConnect;
    }

    private void handleDeviceConnectLost(Object helper, int status) {
        synchronized (syncStatus) {
            if (helper == mMfiHelper) {
                afterMfiLost(status);
            }
        }
    }

    private void handleDeviceConnected(BluetoothDevice btDevice, Object helper) {
        synchronized (syncStatus) {
            if (helper == mMfiHelper) {
                afterMfiConnected(btDevice);
            }
        }
    }

    /**
     * Observers get MESSAGE_DEVICE_CONNECTED before the handshake begins on mMfiHelper.
     */
    private void notifyReadyToStartShakeHands() {
        sendConnectedCallback(mBluetoothDevice);
        mMfiHelper.startShakeHands();
    }

    /**
     * Runs with syncStatus held by handleDeviceConnected. Resetting the counter first gives the
     * next loss a full set of reconnects, and callbacks fire before the handshake.
     */
    private void afterMfiConnected(BluetoothDevice btDevice) {
        initMfiReconnect();
        removeMfiConnectReq();
        mBluetoothDevice = btDevice;
        QRomLog.d(TAG, "afterMfiConnected, notify iosConnected!");
        mIosConnState = BluetoothConstantUtils.STATE_CONNECTED;
        if (mIConnectResultCallback != null) {
            mIConnectResultCallback.onConnectResult(true);
        }
        if (mIIosConnResultCallback != null) {
            mIIosConnResultCallback.onIosConnSuc();
        }
        notifyReadyToStartShakeHands();
    }


    /**
     * Runs without syncStatus. The active flag is set before the reason is sent, so observers get
     * STATUS_DISCONNECT_ACTIVE, and the device is cleared only after that because
     * sendDisconnectCallback needs its address.
     */
    protected void handleConnectionAbort() {
        QRomLog.d(TAG, "get active disconnect message");

        if (mIIosConnResultCallback != null) {
            mIIosConnResultCallback.onIosUnbind();
        }
        // close the ble connection
        mBleHelper.close();

        // mark as active disconnect
        setActive(true);

        mIosConnState = BluetoothConstantUtils.STATE_NONE;
        notifyDisconnectReason(2);

        mBluetoothDevice = null;

        // Clears the stored server-accept records for the application context before the pipe
        // restarts.
        SharedPreferencesUtils.clearServerAcceptAll(context);

        // restart pipe
        initPipe();
    }

    /**
     * Called with syncStatus held. With Bluetooth off the connect is abandoned; status 11 ends
     * without reconnecting; any other status goes to the bounded reconnect below.
     */
    private void afterMfiLost(int status) {
        //ios sdk离开
        if (!BluetoothUtils.isBluetoothOpened()) {
            QRomLog.e(TAG, "afterMfiLost, bt is not open, init state");
            mIosConnState = BluetoothConstantUtils.STATE_NONE;
            notifyDisconnectReason(status);
            initMfiReconnect();
            removeAllConnectReq();
            if (mIConnectResultCallback != null) {
                mIConnectResultCallback.onConnectResult(false);
            }
        } else if (status == 11) {
            //session closed when device disconnect
            QRomLog.e(TAG, "afterMfiLost, reason is SOCKET_CONN_IOS_SESSION_CLOSE, dont reconnect!");
            mIosConnState = BluetoothConstantUtils.STATE_NONE;
            if (mIIosConnResultCallback != null) {
                mIIosConnResultCallback.onSessionCloseWhenDevDisconn();
            }
            //notify the state to UI
            mIosConnState = BluetoothConstantUtils.STATE_NONE;
            // The active flag is cleared before notifying, so reason 8 reaches
            // notifyConnectFailAndDisconnect and becomes STATUS_DISCONNECT_INACTIVE.
            setActive(false);
            notifyDisconnectReason(8);
        } else {
            // isnotMfiFirstLost returns false only when the count is 0. Only that first loss
            // notifies observers, marks the chain CONNECTING and increments the count to 1 before
            // restarting.
            if (!isnotMfiFirstLost(status)) {
                isDmKilled.set(false);
                //notify status to UI first
                notifyDisconnectReason(status);
                mMfiReconnectState = RECONNECT_STATE_CONNECTING;
                mIosConnState = BluetoothConstantUtils.STATE_CONNECTING;
                QRomLog.d(TAG, "afterMfiLost, first lost, to reconnect");

                ++mMfiReconnectCount;
                mMfiHelper.start(mBluetoothDevice, isAccepted);
            }
        }
    }

    /**
     * Returns true when it has dealt with the loss itself, either by giving up at
     * MAX_RECONNECT_NUM or by restarting with count 1 or more. Later losses in a chain send no
     * disconnect reason to observers.
     */
    private boolean isnotMfiFirstLost(int status) {
        //已经重连次数过多
        if (mMfiReconnectCount >= MAX_RECONNECT_NUM) {
            QRomLog.i(TAG, "afterMfiLost, reason = " + status + ", mMfiReconnectCount reach max_reconnect_num!");
            mIosConnState = BluetoothConstantUtils.STATE_NONE;
            initMfiReconnect();
            removeAllConnectReq();
            if (mIConnectResultCallback != null) {
                mIConnectResultCallback.onConnectResult(false);
            }
            if (mIIosConnResultCallback != null) {
                mIIosConnResultCallback.onIosReconncetFail();
            }
        } else if (mMfiReconnectCount != 0) {
            QRomLog.d(TAG, "afterMfiLost, reason = " + status + ", mMfiReconnectCount = " + mMfiReconnectCount + ", mMfiHelper.start()");
            ++mMfiReconnectCount;
            mMfiHelper.start(mBluetoothDevice, isAccepted);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Puts the chain back to its start, so the next loss is treated as a first loss.
     */
    private void initMfiReconnect() {
        mMfiReconnectState = RECONNECT_STATE_INIT;
        mMfiReconnectCount = 0;
    }

    /**
     * Drops only MSG_CONNECT_MFI; other pending codes stay in the set.
     */
    private void removeMfiConnectReq() {
        if (mConnectMsgSet.contains(MSG_CONNECT_MFI)) {
            mConnectMsgSet.remove(MSG_CONNECT_MFI);
        }
    }

    private void removeAllConnectReq() {
        mConnectMsgSet.clear();
    }

    /**
     * Notify UI of the disconnect reason
     *
     * @param status reason
     */
    private void notifyDisconnectReason(int status) {
        //如果是主动断开的则通知对应的原因
        if (m_IsActiveDisConnect) {
            QRomLog.e(TAG, "the pipe is ActiveClosed from watch side");
            sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_ACTIVE);
        } else {
            QRomLog.e(TAG, "notifyDisconnectReason, reason is : " + status);
            notifyConnectFailAndDisconnect(status);
        }
    }

    /**
     * 根据断开的具体原因, 来告诉上层断开 或 连接失败.
     *
     * @param status reason
     */
    private void notifyConnectFailAndDisconnect(int status) {
        // 7 and 6 send a connect failure with STATUS_SOCKET_CONNECT_FAIL; 8 sends an active or
        // inactive disconnect based on getActiveStatus; every other value sends
        // STATUS_DISCONNECT_INACTIVE.
        if (status == 7) {
            //回调连接失败
            sendConnectFailCallback(StatusCode.STATUS_SOCKET_CONNECT_FAIL);
        } else if (status == 8) {
            if (getActiveStatus()) {
                QRomLog.d(TAG, "notifyConnectFailAndDisconnect, Active disconnect");
                sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_ACTIVE);
            } else {
                QRomLog.d(TAG, "notifyConnectFailAndDisconnect, inActive disconnect");
                sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_INACTIVE);
            }
        } else if (status == 6) {
            sendConnectFailCallback(StatusCode.STATUS_SOCKET_CONNECT_FAIL);
        } else {
            sendDisconnectCallback(StatusCode.STATUS_DISCONNECT_INACTIVE);
        }
    }

    @Override
    public void handleBTStateChanged(Intent intent) {
        BluetoothController.getInstance().handleBTStateChanged(intent);

        int currentBTAdapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        if (currentBTAdapterState == BluetoothAdapter.STATE_ON) {
            QRomLog.d(TAG, "handleBTStateChanged, bt is on, to init pipe");
            initPipe();
        }
    }

    /**
     * Used by sendCommand and sendData; it locks the instance rather than syncStatus.
     */
    private synchronized int getPipeHelperStatus() {
        return mIosConnState;
    }

    @Override
    public boolean registerConnectionObserver(Handler handler) {
        if (null != handler) {
            mConnectHandlerSet.add(handler);
        }

        return true;
    }

    @Override
    public boolean unregisterConnectionObserver(Handler handler) {
        if (null != handler) {
            mConnectHandlerSet.remove(handler);
        }
        return true;
    }

    /**
     * Each registered handler gets MESSAGE_DEVICE_CONNECTED with the device as obj.
     */
    private void sendConnectedCallback(BluetoothDevice btDevice) {
        for (Handler handler : this.mConnectHandlerSet) {
            if (handler != null) {
                Message msg = handler.obtainMessage(MessageConstant.MESSAGE_DEVICE_CONNECTED);
                msg.obj = btDevice;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * @param status disconnect status
     */
    public void sendDisconnectCallback(int status) {
        if (mBluetoothDevice == null) {
            QRomLog.d("BasicBluetoothPipeHelper", "sendDisconnectCallback, mBluetoothDevice is null, return");
            return;
        }

        ConnectLostPack connectLostPack = new ConnectLostPack();
        connectLostPack.setDeviceAddress(mBluetoothDevice.getAddress());
        connectLostPack.setStatus(status);

        for (Handler handler : this.mConnectHandlerSet) {
            if (handler != null) {
                Message msg = handler.obtainMessage(MessageConstant.MESSAGE_CONNECT_LOST);
                msg.obj = connectLostPack;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Same null guard and shared pack as sendDisconnectCallback, but sent as
     * MESSAGE_CONNECT_FAILURE.
     */
    public void sendConnectFailCallback(int status) {
        if (mBluetoothDevice == null) {
            QRomLog.d("BasicBluetoothPipeHelper", "sendConnectFailCallback, mBluetoothDevice is null, return");
            return;
        }

        ConnectLostPack connectLostPack = new ConnectLostPack();
        connectLostPack.setDeviceAddress(mBluetoothDevice.getAddress());
        connectLostPack.setStatus(status);

        for (Handler handler : this.mConnectHandlerSet) {
            if (handler != null) {
                Message msg = handler.obtainMessage(MessageConstant.MESSAGE_CONNECT_FAILURE);
                msg.obj = connectLostPack;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 关闭连接
     */
    @Override
    public void destory() {
        closeConnection();
    }

    /**
     * onToConnectDevice fires when connectDevice actually starts mMfiHelper; onBleServerNameGet
     * fires from the accept callback.
     */
    public interface IIosConnCallback {
        void onToConnectDevice(BluetoothDevice btDevice);

        void onBleServerNameGet(String serverName);

        void onDmIsKilled();
    }

    /**
     * Called from afterMfiConnected, handleConnectionAbort, the session-close loss path and the
     * give-up branch of isnotMfiFirstLost.
     */
    public interface IIosConnResultCallback {
        void onIosConnSuc();

        void onIosUnbind();

        void onIosReconncetFail();

        void onSessionCloseWhenDevDisconn();
    }
}
