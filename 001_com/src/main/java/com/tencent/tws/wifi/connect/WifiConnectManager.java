/*
 * Sets up a Wi-Fi link between two paired devices over a Bluetooth command channel. One side sends
 * command 235; the other side starts a hotspot, opens a pipe and answers with 236 carrying the
 * SSID, password and port. The first side then joins that hotspot and connects the pipe. Incoming
 * commands are run on a private event thread, and pipe state changes arrive on a second thread
 * through WifiCallback. mConnectState moves from NONE to CONNECTING to CONNECTED, and passes
 * through DISCONNECTING back to NONE on cancel or failure, with the user's earlier Wi-Fi state
 * saved before connecting and restored afterwards.
 */
package com.tencent.tws.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.SparseArray;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.filetransfermanager.model.FTEndRequest;
import com.tencent.tws.filetransfermanager.model.FTEndResponse;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.PipeSlaveHelper;
import com.tencent.tws.proto.WIFIConnect;
import com.tencent.tws.wifi.pipe.factory.OnPipeInitCallback;
import com.tencent.tws.wifi.pipe.factory.WifiPipeHelperFactory;
import com.tencent.tws.wifi.pipe.utils.WifiConstantUtils;

import java.security.SecureRandom;
import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * WiFi连接管理器
 */
public class WifiConnectManager implements ICommandHandler, MsgSender.MsgSendCallBack {
    private static final String TAG = "WifiConnectManager";

    /**
     * Milliseconds, so 10 * 1000 = 10 s. ReceiveTimeout is posted with this delay once the 235
     * request is handed to the sender, and it is removed when the 236 reply arrives or the attempt
     * fails or is cancelled.
     */
    private static final int Timeout = 10 * 1000;//等待响应超时
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;
    private static final int STATE_DISCONNECTING = 3;
    /**
     * Entry points change this under INSTANCE_LOCK, so that only one caller can start or cancel an
     * attempt; notifyConnectResult sets it without the lock.
     */
    private int mConnectState = STATE_NONE;

    /**
     * Used by restoreWifiState only when mCurWifiEnabled is true and this id is not
     * INVALID_NETWORK_ID.
     */
    private int mCurNetworkId = WifiConfiguration.INVALID_NETWORK_ID;//当前连接的网络id
    private boolean mCurWifiEnabled = false;//当前wifi是否打开
    /**
     * Set by saveCurrentWifiState and cleared on the first restore, so restoreWifiState acts at
     * most once per save even though cancel and several failure paths all call it.
     */
    private boolean mNeedRestoreWifi = false;//当前wifi连接情况是否保存
    /**
     * Each listener hears exactly one result per notification, because notifyConnectResult clears
     * the list after calling them all; a new request must register again.
     */
    private ArrayList<WifiConnectListener> mListeners = null;
    private WifiAdmin mWifiAdmin = null;//Master端使用
    private WifiApAdmin mWifiApAdmin = null;//Slave端使用

    private static WifiConnectManager INSTANCE;
    /**
     * Also serves as the lock for the connect and cancel state transitions.
     */
    private static Object INSTANCE_LOCK = new Object();

    private WifiManager mWifiManager = null;
    private Handler mEventHandler = null;//用自己的事件分发handler
    private Handler mWifiConnectHandler = null;//wifi连接管道观察
    private Context mContext;
    private ReceiveTimeout mReceiveTimeout = new ReceiveTimeout();
    /**
     * True from the start of buildWifiAp until the hotspot callback arrives; while true, a socket
     * or AP-connect failure leaves the hotspot being built alone.
     */
    private boolean mBuildingAp = false;//是否正在建立AP过程中

    /**
     * Written only from a 235 payload, and only when the peer platform type is 2.
     */
    private int mReqIndex = -1;//请求index

    public static final int POWER_SAVE_MODE_NONE = 0;
    public static final int POWER_SAVE_MODE_SUPER = 1;
    public static final String SETTINGS_POWER_SAVE_MODE = "tws_power_save_mode";
    public static final String EXTRA_MODE = "mode";
    public static final String ACTION_POWER_SAVE_MODE_CHANGE = "tws.intent.action.POWER_SAVE_MODE_CHANGED";
    /**
     * Registered only on the "slave" side. A missing extra defaults to NONE and does nothing;
     * super mode closes the pipe and any hotspot this manager started.
     */
    private BroadcastReceiver mSavePowerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int mode = intent.getIntExtra(EXTRA_MODE, POWER_SAVE_MODE_NONE);
            if (mode == POWER_SAVE_MODE_SUPER) {
                //超省电模式下，断开性能管道
                WifiPipeHelperFactory.getInstance().closeConnection();

                if (mWifiApAdmin != null) {
                    mWifiApAdmin.closeWifiAp(mContext);
                    mWifiApAdmin = null;
                }

            }

        }
    };

    /**
     * Two handler threads are started: one runs received commands, the timeout and the hotspot and
     * Wi-Fi callbacks, and the other receives pipe state messages. The command ids registered
     * depend on CODE_SIDE; any other value registers none.
     */
    private WifiConnectManager() {
        mContext = GlobalObj.g_appContext;
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

        HandlerThread handlerThread = new HandlerThread("WifiConnectManager");
        handlerThread.start();
        mEventHandler = new Handler(handlerThread.getLooper());

        HandlerThread wifihandlerThread = new HandlerThread("wificonnect");
        wifihandlerThread.start();
        mWifiConnectHandler = new Handler(wifihandlerThread.getLooper(),new WifiCallback());
        mListeners = new ArrayList<WifiConnectListener>();

        SparseArray<CommandHandler> handlerMap = new SparseArray<CommandHandler>();
        if (GlobalObj.CODE_SIDE.equals("master")) {
            handlerMap.put(236,
                    new CommandHandler(WifiConnectManager.class.getName()));
        } else if (GlobalObj.CODE_SIDE.equals("slave")) {
            handlerMap.put(235,
                    new CommandHandler(WifiConnectManager.class.getName()));
            handlerMap.put(238,
                    new CommandHandler(WifiConnectManager.class.getName()));
            handlerMap.put(239,
                    new CommandHandler(WifiConnectManager.class.getName()));

            // The receiver stays registered for the life of the manager; nothing in this class
            // unregisters it.
            mContext.registerReceiver(mSavePowerReceiver, new IntentFilter(ACTION_POWER_SAVE_MODE_CHANGE));
        }

        MsgDispatcher.getInstance().appendPluginRecvMsg(handlerMap);

        // Pipe state changes are delivered as messages to mWifiConnectHandler and handled by
        // WifiCallback.
        WifiPipeHelperFactory.getInstance().registerConnectionObserver(mWifiConnectHandler);
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads that passed
     * the first check from building two managers.
     */
    public static WifiConnectManager getInstance() {
        if (INSTANCE == null) {
            synchronized (INSTANCE_LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new WifiConnectManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 与master建立WiFi连接
     */
    public void buildWifiConnection(WifiConnectListener listener) {
        // A listener is added even while an attempt is in progress, so it receives that attempt's
        // result. If the state is already CONNECTED, every waiting listener is told success at
        // once. Only the caller that finds the state NONE moves it to CONNECTING and starts a new
        // attempt.
        QRomLog.v(TAG, "buildWifiConnection mConnectState:" + mConnectState);
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }

        synchronized (INSTANCE_LOCK) {
            if (mConnectState != STATE_NONE) {
                if (mConnectState == STATE_CONNECTED) {
                    notifyConnectResult(ConnectStatus.STATUS_SUCCESS);
                }
                return;
            }

            mConnectState = STATE_CONNECTING;
        }

        // The current network must be saved and disabled before the hotspot exchange, so that each
        // later failure or cancel can put it back.
        saveCurrentWifiState();
        sendBuildApRequest();

    }

    private void sendBuildApRequest() {
        // Sends 235 to the connected device. There are two failure paths: sendCommand returns -1
        // when no device is connected, which fails at once, or the asynchronous send reports
        // failure, which also cancels the timeout. Both end in STATUS_BT_SEND_FAIL.
        QRomLog.v(TAG, "sendBuildApRequest");
        //向master发送请求建立ap
        FTEndRequest stuSend = new FTEndRequest();
        long rspId = sendCommand(235, stuSend,
                new MsgSender.MsgSendCallBack() {

                    @Override
                    public void onSendResult(boolean isSuccess, long reqId) {
                        if (!isSuccess) {
                            mEventHandler.removeCallbacks(mReceiveTimeout);
                            notifyConnectResult(ConnectStatus.STATUS_BT_SEND_FAIL);
                        }
                    }

                    @Override
                    public void onLost(int cmdId, long reqId) {
                    }

                });
        if(rspId == -1){
            notifyConnectResult(ConnectStatus.STATUS_BT_SEND_FAIL);
        } else {
            // Any earlier timeout is removed before posting, so only one 10 s timer is pending at
            // a time.
            mEventHandler.removeCallbacks(mReceiveTimeout);
            mEventHandler.postDelayed(mReceiveTimeout, Timeout);
        }
    }

    /**
     * 取消WiFi连接
     */
    public void cancelWifiConnection() {
        // Acts only from CONNECTED or CONNECTING; any other state returns without doing anything.
        // The timeout is removed first so that it cannot fire a failure notification in the middle
        // of this teardown.
        QRomLog.d(TAG, "cancelWifiConnection mConnectState : " + mConnectState);
        synchronized (INSTANCE_LOCK) {
            if(mConnectState == STATE_CONNECTED || mConnectState == STATE_CONNECTING) {
                mConnectState = STATE_DISCONNECTING;
            }else{
                return ;
            }
        }

        mEventHandler.removeCallbacks(mReceiveTimeout);

        //断开管道连接
        WifiPipeHelperFactory.getInstance().closeConnection();
        //发送关闭管道的命令。
        FTEndRequest cancel = new FTEndRequest();
        // Sent without a callback, so a failed send does not stop the local teardown that follows.
        sendCommand(239, cancel, null);

        if (mWifiAdmin != null) {
            mWifiAdmin.cancelConnect();
            mWifiAdmin = null;
        }

        restoreWifiState();
        // Listeners are not notified on cancel; they stay registered until the next result.
        mConnectState = STATE_NONE;

    }

    /**
     * 判断wifi是否连接或者性能管道是否初始化
     * @return                          true: wifi已经连接性能管道已经初始化
     */
    public boolean isWifiConnect() {
        // Looks only at the pipe state, not at whether the Wi-Fi radio itself is associated.
        if(WifiPipeHelperFactory.getInstance().getPipeState() == WifiConstantUtils.STATE_CONNECTED) {
            return  true;
        }

        return false;
    }

    /**
     * Returns -1 when no Bluetooth device is connected; otherwise it returns whatever id
     * MsgSender.sendCmd gives back. Callers treat -1 as an immediate send failure.
     */
    private long sendCommand(int cmdId, JceStruct stuSend, MsgSender.MsgSendCallBack callBack) {
        QRomLog.d(TAG, "sendCommand : " + cmdId);
        Device btDev = DevMgr.getInstance().connectedDev();
        if (btDev == null) {
            QRomLog.d(TAG, "no connected device");
            return -1;
        }

        return MsgSender.getInstance().sendCmd(btDev, cmdId, stuSend, callBack);
    }

    private void notifyConnectResult(int result) {
        // Listeners are called before the state is changed, so a listener that calls
        // buildWifiConnection from its callback during a failure still finds the old state.
        for (WifiConnectListener listener : mListeners) {
            listener.onConnectCallback(result);
        }
        mListeners.clear();

        switch (result) {
            // Success only records CONNECTED; the saved Wi-Fi state is kept for
            // cancelWifiConnection to restore.
            case ConnectStatus.STATUS_SUCCESS:
                mConnectState = STATE_CONNECTED;
                break;

            // 请求发送失败、等待响应超时、ap建立失败时，不发cancel，直接关闭ap和管道.
            case ConnectStatus.STATUS_BT_SEND_FAIL:
            case ConnectStatus.STATUS_BT_REV_FAIL:
            case ConnectStatus.STATUS_BUILD_AP_FAIL:
                // In these cases the exchange never reached the joining stage, so nothing is sent
                // to the peer and only the local resources are released.
                mConnectState = STATE_DISCONNECTING;

                //恢复当前网络
                restoreWifiState();

                WifiPipeHelperFactory.getInstance().closeConnection();

                if (mWifiApAdmin != null) {
                    mWifiApAdmin.closeWifiAp(mContext);
                    mWifiApAdmin = null;
                }

                mConnectState = STATE_NONE;
                break;

            // 连接ap失败，或管道连接失败、断开时，需发cancel消息。
            case ConnectStatus.STATUS_CONNECT_AP_FAIL:
            case ConnectStatus.STATUS_SOCKET_FAIL:
                // Here the peer already holds a hotspot and a pipe, so 239 is sent to make it
                // release them, in addition to the local cleanup.
                mConnectState = STATE_DISCONNECTING;
                WifiPipeHelperFactory.getInstance().closeConnection();
                FTEndRequest cancel = new FTEndRequest();
                sendCommand(239, cancel, null);

                if (mWifiAdmin != null) {
                    mWifiAdmin.cancelConnect();
                    mWifiAdmin = null;
                }

                // 未处于建立ap过程中时，关闭ap
                if (!mBuildingAp && mWifiApAdmin != null) {
                    mWifiApAdmin.closeWifiAp(mContext);
                    mWifiApAdmin = null;
                }

                restoreWifiState();
                mConnectState = STATE_NONE;
                break;

            default:
                break;
        }
    }

    /**
     * 保存当前wifi状态，改变wifi网络
     */
    private void saveCurrentWifiState() {
        // When Wi-Fi is off, mCurNetworkId keeps its old value, but restoreWifiState ignores it in
        // that case. For example, if Wi-Fi is on with network 5, this disables 5; a later restore
        // calls setWifiEnabled(true) and then enableNetwork(5, true).
        mCurWifiEnabled = mWifiManager.isWifiEnabled();
        if (mCurWifiEnabled) {
            WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                mCurNetworkId = wifiInfo.getNetworkId();
                mWifiManager.disableNetwork(mCurNetworkId);
            } else {
                mCurNetworkId = WifiConfiguration.INVALID_NETWORK_ID;
            }
        }

        mNeedRestoreWifi = true;
        QRomLog.d(TAG, "saveCurrentWifiState enable = " + mCurWifiEnabled + " id = " + mCurNetworkId);
    }

    /**
     * 改变wifi网络后，恢复之前的wifi状态
     */
    private void restoreWifiState() {
        // The flag is cleared before any Wi-Fi calls, so a second call made during or after the
        // restore does nothing.
        if (mNeedRestoreWifi) {
            mNeedRestoreWifi = false;
            QRomLog.d(TAG, "restoreWifiState enabled = " + mCurWifiEnabled + " id = " + mCurNetworkId);
            mWifiManager.setWifiEnabled(mCurWifiEnabled);
            if (mCurWifiEnabled && mCurNetworkId != WifiConfiguration.INVALID_NETWORK_ID) {
                mWifiManager.enableNetwork(mCurNetworkId, true);
            }
        }
    }

    private void buildWifiAp() {
        // Reads the global power-save setting and defaults to NONE when it is absent. In super
        // mode it replies with failure and the name "save_mode" and starts nothing.
        QRomLog.v(TAG, "buildWifiAp");
        //判断省电模式，省电模式下不允许建立ap
        int powerSaveMode = Settings.Global.getInt(GlobalObj.g_appContext.getContentResolver(),
                SETTINGS_POWER_SAVE_MODE, POWER_SAVE_MODE_NONE);
        QRomLog.v(TAG, "powerSaveMode :" + powerSaveMode);
        if (powerSaveMode == POWER_SAVE_MODE_SUPER) {
            sendBuildApResponse(false, "save_mode", null, 0);
        } else {
            // Set before the hotspot starts so that failure handling elsewhere cannot close a
            // hotspot still being set up.
            mBuildingAp = true;
            //异步建立新的wifi网络
            mWifiApAdmin = new WifiApAdmin(mContext, mEventHandler, new WifiApAdmin.WifiApListener() {

                @Override
                public void onWifiApEnabled(boolean enable, String ssid, String password) {
                    QRomLog.v(TAG, "onWifiApEnabled enable :" + enable);

                    if (enable) {//建立ap成功
                        initSlavePipe(ssid, password);

                    } else {//建立ap失败
                        // A failed start closes the hotspot and replies with result 1, so the
                        // other side fails with STATUS_BUILD_AP_FAIL.
                        if (mWifiApAdmin != null) {
                            mWifiApAdmin.closeWifiAp(mContext);
                            mWifiApAdmin = null;
                        }

                        sendBuildApResponse(enable, ssid, password, 0);
                    }

                    mBuildingAp = false;
                }

            });
            //建立wifi ap的ssid规则是 : Alvalin_随机三位字符
            String ssid = "Alvalin_" + getRandomString(3);
            //密码规则：密码长度8位，由小写字母或数字组成
            String password = getRandomString(8);
            // Both values come from getRandomString over 36 symbols: the SSID suffix has 36^3 =
            // 46656 possibilities and the password 36^8.
            mWifiApAdmin.startWifiAp(ssid, password);
        }
    }

    /**
     * 建立与pc端通信的管道,对于wifi传输引擎，在这建立管道
     * @param ssid    wifi热点名称
     * @param password  wifi热点密码
     */
    private void initSlavePipe(final String ssid,final String password) {
        //在重复初始化化管道时，先关闭管道再初始化。或管道已建立且还可用，先关闭再初始化。
        if(WifiPipeHelperFactory.getInstance().getPipeState() != WifiConstantUtils.STATE_NONE) {
            //关闭管道连接
            WifiPipeHelperFactory.getInstance().closeConnection();

            // Polls up to five times: the counter goes 5,4,3,2,1, each check sleeps 1 s if the
            // pipe is not yet NONE. This blocks the event thread for about 5 s at most, and
            // commands and timeouts queued behind it wait.
            int maxWaitTime = 5;
            while(maxWaitTime-- > 0 ) {
                if(WifiPipeHelperFactory.getInstance().getPipeState() == WifiConstantUtils.STATE_NONE) {
                    break;
                }else {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //还是没释放完，返回初始化失败，并关闭管道连接，关闭wifi热点
        if(WifiPipeHelperFactory.getInstance().getPipeState() != WifiConstantUtils.STATE_NONE) {
            // After the wait the pipe is still not released, so the code replies with failure and
            // drops the hotspot instead of starting a second pipe.
            sendBuildApResponse(false, ssid, password, 0);
            if (mWifiApAdmin != null) {
                mWifiApAdmin.closeWifiAp(mContext);
                mWifiApAdmin = null;
            }
            return ;
        }

        WifiPipeHelperFactory.getInstance().initPipe(new OnPipeInitCallback() {
            @Override
            public void onPipeInit(boolean isSuccess ,int port) {
                QRomLog.v(TAG, "onPipeInit ssid :" + ssid + " port:" + port);
                // The success reply is sent from the pipe-init callback and carries the port that
                // the pipe reported.
                sendBuildApResponse(true, ssid, password, port);
            }
        });
    }

    private void connectWifiAp(String ssid, String password, String port) {
        QRomLog.v(TAG, "connectWifiAp " + ssid + " " + port);
        // The port arrives as a string in the 236 reply; Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        final int wifiPort = Integer.valueOf(port);
        mWifiAdmin = new WifiAdmin(mContext, mEventHandler, new WifiAdmin.WifiListener() {

            @Override
            public void onNotifyWifiConnected(boolean isSuccess) {
                QRomLog.v(TAG, "Wifi connect : " + isSuccess);
                // Joining the hotspot is only half of the link; the final result comes later
                // through WifiCallback, once the pipe on the given port connects or fails.
                if (isSuccess) {
                    //连接上master建立的ap，等待连接 pc端建立的通信管道，如果正常连接了，就用管道传输文件。
                    WifiPipeHelperFactory.getInstance().connectPipe(wifiPort);
                } else {
                    // 没连上master的ap，无法用性能管道传输文件。
                    notifyConnectResult(ConnectStatus.STATUS_CONNECT_AP_FAIL);
                }
            }

        });
        //连接Master端提供的WiFi热点
        mWifiAdmin.connectAp(ssid, password);
    }

    private void sendBuildApResponse(boolean isSuccess, String ssid, String password, int port) {
        // Result 0 carries the name, password and port; result 1 carries only the name, which is
        // "save_mode" when the power-save check caused the refusal.
        WIFIConnect connect = new WIFIConnect();
        if (isSuccess) {
            connect.setStrWifiName(ssid);
            connect.setStrWifiPwd(password);
            connect.setStrWifiPort(String.valueOf(port));
            //buildApResult:0 ap建立成功
            connect.setResult(0);
            // If this reply is lost, the other side can never join, so both send-failure paths
            // release the pipe and the hotspot.
            long rspId = sendCommand(236, connect, new MsgSender.MsgSendCallBack() {
                @Override
                public void onSendResult(boolean isSuccess, long rspId) {
                    if (!isSuccess){
                        QRomLog.e(TAG,"sendBuildApResponse, send fail!!!");
                        //手机发出WiFi热点信息到pc端失败，pc端获取不到热点信息，无法连接热点，则释放建立的热点。
                        WifiPipeHelperFactory.getInstance().closeConnection();
                        //release wifiap
                        if (mWifiApAdmin != null) {
                            mWifiApAdmin.closeWifiAp(mContext);
                            mWifiApAdmin = null;
                        }
                    }
                }

                @Override
                public void onLost(int cmdId, long rspId) {
                }
            });

            // -1 means no connected device, so nothing was sent and no callback will come.
            if(rspId == -1) {//发送失败，关闭热点和建立的管道连接。
                QRomLog.i(TAG,"sendBuildApResponse, rspId is -1");
                WifiPipeHelperFactory.getInstance().closeConnection();
                //release wifiap
                if (mWifiApAdmin != null) {
                    mWifiApAdmin.closeWifiAp(mContext);
                    mWifiApAdmin = null;
                }
            }

        } else {
            //buildApResult:1 ap建立失败
            QRomLog.i(TAG,"sendBuildApResponse, wifi ap build fail");
            connect.setStrWifiName(ssid);
            connect.setResult(1);
            // Failure replies are sent without a callback; the other side handles them through its
            // timeout or its 236 handling.
            sendCommand(236, connect, null);
        }
    }

    /**
     * 获得指定数目的小写英文字母和数字组成的字符串
     * @param num  需要的字符串长度
     * @return   字符串
     */
    private String getRandomString(int num) {
        // Each character is drawn independently from these 36 symbols with SecureRandom; num of 0
        // gives an empty string.
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < num; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }

        return sb.toString();
    }

    private class WifiCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the "wificonnect" thread, not the event thread. Values other than 2, 3 and 4
            // are ignored. Returning false lets the Handler also run its own handleMessage.
            QRomLog.d(TAG, "wifi connect msg = " + msg.what);

            FTEndResponse stuRsp = new FTEndResponse();
            //acceptResult: 0 连接WIFI成功，1 连接WIFI失败
            //msg.what: 2 管道连接成功，3 管道连接失败，4 管道断开
            if (msg.what == 2) {
                stuRsp.setResult(0);
                // 238 tells the peer whether the pipe came up; on a non-zero result the peer
                // closes its pipe and hotspot.
                sendCommand(238, stuRsp, null);
                notifyConnectResult(ConnectStatus.STATUS_SUCCESS);
            } else if (msg.what == 3) {
                stuRsp.setResult(1);
                sendCommand(238, stuRsp, null);
                notifyConnectResult(ConnectStatus.STATUS_SOCKET_FAIL);
            }else if (msg.what == 4) {
                 // A disconnect sends no 238 and goes straight to STATUS_SOCKET_FAIL, which sends
                 // 239 itself.
                 notifyConnectResult(ConnectStatus.STATUS_SOCKET_FAIL);
            }
            return false;
        }

    };

    /*超时判断任务*/
    private class ReceiveTimeout implements Runnable {
        @Override
        public void run() {
            // Runs on the event thread 10 s after the request unless it has been removed; reports
            // STATUS_BT_REV_FAIL, which restores Wi-Fi and closes local resources without telling
            // the peer.
            notifyConnectResult(ConnectStatus.STATUS_BT_REV_FAIL);
        }
    }

    @Override
    public void onSendResult(boolean isSuccess, long rspId) {
        // Only a failed send triggers a notification; a successful send is ignored here.
        QRomLog.d(TAG, "onSendResult : " + isSuccess);
        if (!isSuccess) {
            notifyConnectResult(ConnectStatus.STATUS_BT_SEND_FAIL);
        }
    }

    @Override
    public void onLost(int cmdId, long rspId) {

    }

    @Override
    public boolean doCommand(final TwsMsg oMsg,Device dev) {

        // Always returns false; the command is only queued here and is handled on the event
        // thread.
        handleRecCmd(oMsg,dev);

        return false;
    }

    void handleRecCmd(final TwsMsg oMsg,Device dev){
        // Posting to mEventHandler runs commands one at a time, in order with the timeout and with
        // the hotspot and Wi-Fi callbacks that share this handler.
        QRomLog.v(TAG, "handleRecCmd 2 " + oMsg.cmd() + " mConnectState = " + mConnectState);
        mEventHandler.post(new Runnable(){
            @Override
            public void run() {
                //当前正处于连接中状态，或者不是主端时，才处理接收到的连接指令
                if(mConnectState == STATE_CONNECTING || !GlobalObj.CODE_SIDE.equals("master")) {
                    switch (oMsg.cmd()) {
                        //从端创建指令
                        case 235:
                            //处理ios请求指令后，再建立ap服务
                            parseProtoForIos(oMsg);
                            // The payload is read before the hotspot starts, so the request index
                            // is set before any reply is built.
                            buildWifiAp();
                            break;

                        // AP ，SSID 和pc建立好性能管道信道的接受消息.
                        case 236:
                            // The timeout is removed first so that it cannot report a receive
                            // failure after this reply has been accepted.
                            mEventHandler.removeCallbacks(mReceiveTimeout);
                            WIFIConnect stuRsp = new WIFIConnect();
                            stuRsp.readFrom(oMsg.getInputStreamUTF8());
                            //buildApResult 建立ap结果标志，0：成功，1：失败
                            if (stuRsp.getResult() == 0) {
                                connectWifiAp(stuRsp.getStrWifiName(), stuRsp.getStrWifiPwd(), stuRsp.getStrWifiPort());
                            } else {//建立ap失败
                                notifyConnectResult(ConnectStatus.STATUS_BUILD_AP_FAIL);
                            }
                            break;

                        case 238:
                            FTEndResponse rsp = new FTEndResponse();
                            rsp.readFrom(oMsg.getInputStreamUTF8());
                            // Any non-zero result means the other side's pipe did not connect, so
                            // this side frees its pipe and hotspot.
                            if (rsp.getResult() != 0) {
                                WifiPipeHelperFactory.getInstance().closeConnection();
                                if (mWifiApAdmin != null) {
                                    mWifiApAdmin.closeWifiAp(mContext);
                                    mWifiApAdmin = null;
                                }
                            }
                            break;

                        // 从端创建的接收消息.
                        case 239:
                            // The peer cancelled or failed after joining, so the pipe and hotspot
                            // held for it are released.
                            WifiPipeHelperFactory.getInstance().closeConnection();
                            if (mWifiApAdmin != null) {
                                mWifiApAdmin.closeWifiAp(mContext);
                                mWifiApAdmin = null;
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 处理ios请求指令后的wifi连接指令
     * @param msg           传输字节
     */
    private void parseProtoForIos(TwsMsg msg) {
        // For any platform type other than 2 the payload is left unread and mReqIndex keeps its
        // previous value.
        if (PipeSlaveHelper.getInstance().getPlatformType() != 2){
            QRomLog.i(TAG, "parseProtoForIos, peer is not ios, ignore");
            return;
        }

        WIFIConnect wifiConnect = new WIFIConnect();
        wifiConnect.readFrom(msg.getInputStreamUTF8());
        mReqIndex = wifiConnect.getIndex();
    }

    public void unInit(){
        QRomLog.d(TAG,"unInit");
        // Only the static reference is cleared; the next getInstance builds a new manager with new
        // handler threads and registrations.
        INSTANCE = null;
    }

}
