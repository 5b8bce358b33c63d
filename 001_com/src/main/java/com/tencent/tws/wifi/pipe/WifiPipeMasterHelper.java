/*
 * Drives the client side of a Wi-Fi pipe as a lazily created singleton. It wraps one
 * MasterWifiPipe and tracks a four-state status guarded by syncStatus. connectPipe moves the
 * status from none to connecting and asks the pipe to connect to the DHCP server address of the
 * current network. closeConnection moves connected or connecting to disconnecting. The pipe
 * reports back through the mConnectionManager callbacks, which set the status and post messages to
 * every registered connection Handler, while sendData hands bytes to the pipe only while the
 * status is connected and otherwise reports a SendResultStatus to the caller's Handler.
 */
package com.tencent.tws.wifi.pipe;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.android.ConnectLostPack;
import com.tencent.tws.pipe.android.SendResultStatus;
import com.tencent.tws.pipe.utils.EnumCoseType;
import com.tencent.tws.wifi.pipe.factory.IWifiPipeHelperInterface;
import com.tencent.tws.wifi.pipe.factory.OnPipeInitCallback;
import com.tencent.tws.wifi.pipe.utils.IConnectionManager;
import com.tencent.tws.wifi.pipe.utils.WifiConstantUtils;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

public class WifiPipeMasterHelper implements IWifiPipeHelperInterface {
    private final static String TAG = "WifiPipeMasterHelper";

    /**
     * Both arrays are used only as monitors: g_SyncCode guards creation of the singleton, and
     * syncStatus guards every check-and-set of mPipeHelperStatus, including the ones inside the
     * connection callbacks.
     */
    final private static byte[] g_SyncCode = new byte[0];
    final private static byte[]  syncStatus = new byte[0];

    private static WifiPipeMasterHelper g_WifiPipeHelper = null;

    private WifiManager mWifiManager = null;
    private MasterWifiPipe mMasterData = null;
    /**
     * Receives message codes 2, 3 and 4 from the send helpers below. Because it is a set, a
     * Handler registered twice is held once; a null entry may be stored but is skipped when
     * sending.
     */
    private Set<Handler> mConnectHandlerSet = new HashSet<Handler>(); //保存连接回掉的handler

    /**
     * onConnectLost reads this flag to choose between status 2 and the reason-based reports.
     * connectPipe clears it and closeConnection sets it.
     */
    private boolean m_IsActiveDisConnect = false; //连接是否被主动关闭，用以区分是主动关闭还是被动关闭的

    // 状态：0 无连接，1 连接中，2 已连接，3 关闭中
    private int mPipeHelperStatus = WifiConstantUtils.STATE_NONE;

    /**
     * Instance field initializers run before the constructor body, so mConnectionManager is
     * already built when it is handed to the pipe here.
     */
    private WifiPipeMasterHelper() {
        mWifiManager = (WifiManager) GlobalObj.g_appContext.getSystemService(Context.WIFI_SERVICE);
        //初始化成员
        mMasterData = new MasterWifiPipe();
        mMasterData.setConnectionHandler(mConnectionManager);
    }

    /**
     * 获取一个单例对象
     */
    public static WifiPipeMasterHelper getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating a helper.
        if ( g_WifiPipeHelper == null ) {
            synchronized (g_SyncCode) {
                if ( g_WifiPipeHelper == null ) {
                    g_WifiPipeHelper = new WifiPipeMasterHelper();
                }
            }
        }
        return g_WifiPipeHelper;
    }

    /**
     * 注册连接状态回传对象（主要告知pipe连接状态）
     * @param handler 回传消息handler
     * @return 是否成功
     */
    @Override
    public boolean registerConnectionObserver(Handler handler) {
        //添加当前的handler到List
        mConnectHandlerSet.add(handler);
        // Always reports success, including when the Handler was already registered.
        return true;
    }

    /**
     * 解注册连接回调
     */
    @Override
    public boolean unregisterConnectionObserver(Handler handler) {
        mConnectHandlerSet.remove(handler);
        return true;
    }

    /**
     * 注册大包数据返回接口
     * @param handler 用来回传msg对象的handler
     */
    @Override
    public boolean registerMsgBigDataObserver(Handler handler) {
        // Forwards the Handler to the pipe's receiver list. The result is false only if
        // mMasterData is null, and the constructor always assigns it.
        boolean ret = true;
        if ( mMasterData != null ) {
            mMasterData.addMsgReceiverHandler(handler);
        } else {
            ret = false;
        }
        return ret;
    }

    @Override
    public boolean unRegisterMsgBigDataObserver(Handler handler) {
        boolean ret = true;
        if ( mMasterData != null ) {
            mMasterData.removeMsgReceiverHandler(handler);
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Returns 0 without touching any state; this side starts through connectPipe instead.
     */
    @Override
    public int initPipe(OnPipeInitCallback callback) {
        return 0;
    }

    @Override
    public int connectPipe(int port) {
        //判断内部对象是否正确
        assert ( mMasterData != null );
        //判断现在是否可以启动连接
        synchronized (syncStatus) {
            // Only a helper in STATE_NONE may start. Any other state is returned unchanged, so a
            // second call while connecting, connected or closing starts nothing. The check and the
            // switch to connecting happen under one lock, so two callers cannot both start.
            if ( mPipeHelperStatus != WifiConstantUtils.STATE_NONE ) {
                return mPipeHelperStatus;
            } else {
                mPipeHelperStatus = WifiConstantUtils.STATE_CONNECTING;
            }
        }
        //如果可以连接，首先设定主动关闭为否
        m_IsActiveDisConnect = false;
        //设定连接类型为被动关闭
        mMasterData.setCloseType(EnumCoseType.INACTIVE);
        //获取连接对端的ip地址
        String serverIp = intToIp(mWifiManager.getDhcpInfo().serverAddress);
        //尝试连接
        mMasterData.startConnect(serverIp, port);

        // Read after startConnect and outside the lock, so a callback that already ran may have
        // moved it past connecting.
        return mPipeHelperStatus;
    }

    @Override
    public boolean isWifiOpened() {
        // False when the manager is missing or client Wi-Fi is off; the pipe's connection state
        // plays no part.
        return (mWifiManager != null  && mWifiManager.isWifiEnabled());
    }

    @Override
    public int getPipeState() {
        assert ( mMasterData != null );
        // Reports the pipe's own state, not mPipeHelperStatus, so the value can differ from what
        // connectPipe and closeConnection return.
        return mMasterData.getState();
    }

    @Override
    public void sendData(byte[] buff, Handler mainHandler, long seqid) {
        QRomLog.d(TAG,"sendData wifi = " + isWifiOpened() + " mPipeHelperStatus = " + mPipeHelperStatus);
        //如果手机没有使用Wifi，返回忘记网络错误
        if ( !isWifiOpened() ) {
            // Wi-Fi off is reported as status 4 in a message with code 5. When there is no
            // Handler, the failure is dropped silently.
            if ( mainHandler != null ) {
                SendResultStatus result = new SendResultStatus();
                result.setId(seqid);
                result.setStatus(4);
                Message msg = mainHandler.obtainMessage(5);
                msg.obj = result;
                mainHandler.sendMessage(msg);
            }
        } else {
            // The status test holds syncStatus. A pipe that is not connected yields status 5 on
            // the same message code, which separates it from the Wi-Fi-off case.
            synchronized (syncStatus) {
                //判断现在的状态是否可以发送数据
                if ( mPipeHelperStatus != WifiConstantUtils.STATE_CONNECTED ) {
                    //连接未建立，或者是关闭失败
                    if ( mainHandler != null ) {
                        SendResultStatus result = new SendResultStatus();
                        result.setId(seqid);
                        result.setStatus(5); //返回带有状态码的错误
                        Message msg = mainHandler.obtainMessage(5);
                        msg.obj = result;
                        mainHandler.sendMessage(msg);
                    }
                    return;
                }
            }
            QRomLog.d(TAG, "start send big Data");
            // The Handler is wrapped in a WeakReference, so the pipe's reference alone does not
            // keep it reachable. seqid goes along with the bytes, just as it is set on the failure
            // results above.
            mMasterData.writeBuffer(new WeakReference<Handler>(mainHandler),buff,seqid);
        }
    }

    @Override
    public int closeConnection() {
        QRomLog.d(TAG, "close the connection....");
        //关闭连接
        synchronized (syncStatus) {
            QRomLog.d(TAG, "start to close the pipe:" + mPipeHelperStatus);
            // Closing is allowed only from connected or connecting. From none or from a close
            // already in progress, the current state is returned and the pipe is not touched.
            if ( (mPipeHelperStatus == WifiConstantUtils.STATE_CONNECTED) ||
                    (mPipeHelperStatus == WifiConstantUtils.STATE_CONNECTING) ) {
                mPipeHelperStatus = WifiConstantUtils.STATE_DISCONNECTING;
            } else {
                return mPipeHelperStatus; //当前状态不能关闭连接。返回当前的状态
            }
        }
        //设置关闭标记
        QRomLog.d(TAG, "set the Active close flag_ACTIVE");
        // Set before closeConnect, so the loss that the close causes reaches onConnectLost as an
        // active close and is reported with status 2.
        m_IsActiveDisConnect = true;
        //设置主动关闭连接
        mMasterData.setCloseType(EnumCoseType.ACTIVE);
        //开始
        mMasterData.closeConnect();

        // Normally STATE_DISCONNECTING, unless onConnectLost has already reset it to none.
        return mPipeHelperStatus;
    }


    /**
     * 将int 类型的ip转化为字符串
     * @param i wifi管理器获取到的ip
     */
    private String intToIp(int i) {
        int part1 = i & 0xff;
        int part2 = (i >> 8) & 0xff;
        int part3 = (i >> 16) & 0xff;
        int part4 = (i >> 24) & 0xff;
        return (part1 + "." + part2 + "." + part3 + "." + part4);
    }

    /**
     * 发送连接断开的消息
     * @param cause 断开原因
     */
    private void sendDisconnectCallback(int cause) {
        // Builds one ConnectLostPack with no device address and shares that single object across
        // every Handler as message code 4.
        ConnectLostPack Pack = new ConnectLostPack();
        Pack.setDeviceAddress(null);
        Pack.setStatus(cause);
        for ( Handler handler : mConnectHandlerSet ) {
            if ( handler != null ) {
                Message msg = handler.obtainMessage(4);
                msg.obj = Pack;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 发送连接失败的错误消息
     */
    private void sendConnectFailCallback(int reason) {
        // Same fan-out as sendDisconnectCallback, but posted with message code 3 and the given
        // reason as the status.
        ConnectLostPack Pack = new ConnectLostPack();
        Pack.setDeviceAddress(null);
        Pack.setStatus(reason);
        for ( Handler handler : mConnectHandlerSet ) {
            if ( handler != null ) {
                Message msg = handler.obtainMessage(3);
                msg.obj = Pack;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * 发送连接成功的消息
     */
    private void sendConnectedCallback() {
        // Message code 2 carries no payload.
        for ( Handler handler : mConnectHandlerSet ) {
            if ( handler != null ) {
                Message msg = handler.obtainMessage(2);
                handler.sendMessage(msg);
            }
        }
    }

    /**
     *  设置连接状态的回调函数
     */
    private IConnectionManager mConnectionManager = new IConnectionManager() {
        //通知已经断开连接的消息
        @Override
        public void onConnectLost(Object sender, int reason) {
            // Every loss resets the status to none, so connectPipe can start again. An active
            // close reports 2 whatever the reason. Otherwise, reasons 4, 5 and 6 become a connect
            // failure with status 8, reason 7 becomes a disconnect with status 3, and any other
            // reason notifies no one.
            synchronized (syncStatus) {
                //设置连接状态为无连接状态
                mPipeHelperStatus = WifiConstantUtils.STATE_NONE;
                //需要判断是谁主动关闭的连接
                if ( m_IsActiveDisConnect ) {
                    //进入到主动关闭的连接的环节
                    //断开通知
                    sendDisconnectCallback(2);
                } else {
                    QRomLog.e(TAG, "the pipe has InActiveClosed");
                    if ((reason == 6)|| (reason == 5)|| (reason == 4) ) {
                        //非主动断开的连接，是连接建立的上苦尽阀连接失败
                        sendConnectFailCallback(8);
                    } else  if ( reason == 7 ) { //非主动连接，是连接断开通知
                        //断开连接了，send和Read的线程已经终止，所以需要通知上层
                        sendDisconnectCallback(3);
                    }
                }
            }
        }

        @Override
        public void onDeviceConnected(Object sender) {
            synchronized (syncStatus) {
                // Guarded so that a repeated connected event does not notify observers twice.
                if ( mPipeHelperStatus != WifiConstantUtils.STATE_CONNECTED ) {
                    QRomLog.d(TAG, "the pipe has connected\u3002..");
                    //修改管道的连接状态
                    mPipeHelperStatus = WifiConstantUtils.STATE_CONNECTED;
                    //send the event to upper
                    sendConnectedCallback();
                }
            }

        }

        @Override
        public void recvEnd(Object sender) {
            synchronized (syncStatus) {
                // Skipped when the status is already none, so a recvEnd that arrives after
                // onConnectLost, or a second recvEnd, sends no further status-8 disconnect.
                if ( mPipeHelperStatus != WifiConstantUtils.STATE_NONE ) {
                    QRomLog.d(TAG, "recvEnd, set mPipeHelperStatus to state none");
                    //连接处于断开状态  设定状态为 none
                    mPipeHelperStatus = WifiConstantUtils.STATE_NONE;
                    sendDisconnectCallback(8);
                }
            }
        }
    };
}
