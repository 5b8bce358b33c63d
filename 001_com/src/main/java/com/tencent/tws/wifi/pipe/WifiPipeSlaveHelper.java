/*
 * Drives the hotspot side of the Wi-Fi pipe as a lazily created singleton around one
 * SlaveWifiPipe, tracking a four-state status under syncStatus. initPipe moves the status from
 * none to connecting and starts the pipe with the caller's init callback. closeConnection moves
 * connected or connecting to disconnecting and closes the pipe actively. The pipe reports through
 * mConnectionManager, whose callbacks set the status and notify every registered connection
 * Handler. A separate flag, set by recvEnd and cleared on each new connection, lets a later
 * reason-7 loss be reported as a peer-initiated close rather than an unexpected one.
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
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

/**
 * WifiPipeSlaveHelper：wifi组件（热点端）的对外主要接口。
 */
public class WifiPipeSlaveHelper implements IWifiPipeHelperInterface {
    private final static String TAG = WifiPipeSlaveHelper.class.getName();

    //单例中必须使用的对象
    final private static byte[] g_SyncCode = new byte[0];
    /**
     * g_SyncCode guards singleton creation. syncStatus guards the status check-and-set in initPipe
     * and closeConnection and in the connect and loss callbacks.
     */
    final private static byte[]  syncStatus = new byte[0];

    private static WifiPipeSlaveHelper g_WifiPipeHelper = null;

    private WifiManager mWifiManager = null;
    private SlaveWifiPipe mSlaveData = null;
    /**
     * Observers for message codes 2, 3 and 4; a Handler registered twice is held once.
     */
    private Set<Handler> mConnectHandlerSet = new HashSet<>();
    private boolean m_IsActivieClose = false; //表示当前的管道是主动关闭的还是被动关闭的 true 为主动关闭false 为被动关闭
    /**
     * Accessed only through the synchronized getter and setter, which lock the helper instance
     * rather than syncStatus.
     */
    private boolean m_IsActiveByMaster = false; //表示当前的管道结束是对方连接主动断开的。

    //保存当前pipe的状态：0 无连接，1 初始化/连接中，2 已连接，3 关闭中
    private int mPipeHelperStatus = WifiConstantUtils.STATE_NONE;

    /**
     * 构造函数私有化
     * 初始化Helper所依赖的两个对象
     */
    private WifiPipeSlaveHelper() {
        //初始化WifiPipeHelper的wifi管理对象
        mWifiManager = (WifiManager) GlobalObj.g_appContext.getSystemService(Context.WIFI_SERVICE);
        //初始化wifi服务器
        mSlaveData = new SlaveWifiPipe();
        //设定连接测状态的获取回调接口
        mSlaveData.setConnectionHandler(mConnectionManager);
    }

    /**
     * 获取一个单例对象
     */
    public static WifiPipeSlaveHelper getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under
        // g_SyncCode, keeps racing first calls from creating two helpers.
        if ( g_WifiPipeHelper == null ) {
            synchronized (g_SyncCode) {
                if ( g_WifiPipeHelper == null ) {
                    g_WifiPipeHelper = new WifiPipeSlaveHelper();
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
        // Always true, even for a Handler that is already present.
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
        // Relies on the constructor having created the pipe; the assert runs only when assertions
        // are enabled.
        assert (mSlaveData != null);
        mSlaveData.addMsgReceiverHandler(handler);
        return true;
    }

    @Override
    public boolean unRegisterMsgBigDataObserver(Handler handler) {
        assert(mSlaveData != null);
        mSlaveData.removeMsgReceiverHandler(handler);
        return true;
    }

    /**
     * init the slave pipe
     */
    @Override
    public int initPipe(OnPipeInitCallback initCallback) {
        QRomLog.d(TAG, "slave initPipe mState = " + mPipeHelperStatus);
        assert ( mSlaveData != null );
        synchronized (syncStatus) {
            // Only STATE_NONE may start, and any other state is returned without restarting the
            // pipe. Testing and setting under one lock keeps two callers from both starting.
            if ( mPipeHelperStatus != WifiConstantUtils.STATE_NONE) {
                return mPipeHelperStatus;
            } else {
                mPipeHelperStatus = WifiConstantUtils.STATE_CONNECTING;
            }
        }

        //设定主动断开的标志位
        m_IsActivieClose = false;
        //设置为被动关闭
        mSlaveData.setCloseType(EnumCoseType.INACTIVE);
        //开启对象
        mSlaveData.setInitCallback(initCallback);
        // The init callback is handed over before start is called, so the pipe already has it when
        // it begins.
        mSlaveData.start();

        // Read outside the lock, so a callback may already have moved the status past connecting.
        return mPipeHelperStatus;
    }

    @Override
    public int connectPipe(int port) {
        // Returns 0 without changing state; this side starts through initPipe instead.
        return 0;
    }

    @Override
    public int getPipeState() {
        // Reports the helper's own status, unlike the master helper, which asks its pipe.
        return mPipeHelperStatus;
    }

    /**
     * 判断wifi是否是打开的状态，wifi热点的状态
     */
    @Override
    public boolean isWifiOpened() {
        if (mWifiManager != null) {
            try {
                // Checks the hotspot rather than client Wi-Fi by calling isWifiApEnabled through
                // reflection. A missing method, a failed call, or a null result (whose unboxing
                // throws inside the try) all fall through to false.
                Method method = mWifiManager.getClass().getMethod("isWifiApEnabled");
                method.setAccessible(true);
                return (Boolean) method.invoke(mWifiManager);
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                // 处理异常
                ex.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void sendData(byte[] buf, Handler mainHandler, long seqid) {
        //判断手机当前wifi的状态的连接状态
        boolean isWifiOpen = isWifiOpened();
        // With the hotspot off, status 4 is posted as message code 5 and nothing is queued.
        if ( !isWifiOpen ) {
            //wifi未被打开或连接，不进行发送，直接返回状态
            if (mainHandler != null) {
                SendResultStatus result = new SendResultStatus();
                result.setId(seqid);
                result.setStatus(4);
                Message msg = mainHandler.obtainMessage(5);
                msg.obj = result;
                mainHandler.sendMessage(msg);
            }
            return;
        }
        //判断是否能够执行发送操作
        if ( mPipeHelperStatus != WifiConstantUtils.STATE_CONNECTED ) {
            //连接未建立，或者是关闭失败
            if (mainHandler != null) {
                // Any state other than connected yields status 5 on the same message code. Here
                // the status is read without taking syncStatus.
                SendResultStatus result = new SendResultStatus();
                result.setId(seqid);
                result.setStatus(5); //返回带有状态码的错误
                Message msg = mainHandler.obtainMessage(5);
                msg.obj = result;
                mainHandler.sendMessage(msg);
            }
            return;
        }
        //将需要发送的数据压入到队列
        mSlaveData.writeBuffer(new WeakReference<Handler>(mainHandler),buf,seqid);
    }

    /**
     * 关闭当前的连接
     */
    @Override
    public int closeConnection() {
        //检测当前的状态是否允许关闭
        QRomLog.d(TAG, "start close the pipe mPipeHelperStatus =" + mPipeHelperStatus);
        synchronized (syncStatus) {
            // Closing is allowed only from connected or connecting; otherwise the current state is
            // returned and the pipe is left alone. The active-close flag and close type are set
            // after the switch to disconnecting and before closeConnect, so the resulting loss is
            // reported as a local close.
            if ((mPipeHelperStatus != WifiConstantUtils.STATE_CONNECTED)
                    && (mPipeHelperStatus != WifiConstantUtils.STATE_CONNECTING)) {
                return mPipeHelperStatus; // 不允许关闭将返回当前的状态
            } else {
                mPipeHelperStatus = WifiConstantUtils.STATE_DISCONNECTING;
            }
        }

        //设置主动断开的标志位
        m_IsActivieClose = true;
        //设置管道建立类型 主动关闭
        mSlaveData.setCloseType(EnumCoseType.ACTIVE);
        //主动关闭管道
        mSlaveData.closeConnect();
        // Normally disconnecting, unless onConnectLost has already reset it to none.
        return mPipeHelperStatus;
    }

    /**
     * 设置当前的状态是由于对方的链接主动关闭的还是被动关闭的
     * @param isActive
     */
    private synchronized void setActiveStatus(boolean isActive) {
        // Locks the helper instance, not syncStatus, so recvEnd can set the flag without waiting
        // for the status lock.
        m_IsActiveByMaster = isActive;
    }

    /**
     * 获取当前的连接是谁主动关闭的
     */
    private synchronized boolean getActiveStatus() {
        // Called from onConnectLost while syncStatus is held. In the shown code this monitor is
        // always taken after syncStatus, never before it.
        return m_IsActiveByMaster;
    }

    /**
     * 发送连接断开的消息
     * @param cause 断开原因
     */
    private void sendDisconnectCallback(int cause) {
        // Unlike the master helper, no device address is set on the pack. One pack object is
        // shared by every Handler as message code 4, and null entries are skipped.
        ConnectLostPack Pack = new ConnectLostPack();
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
     * 发送连接失败的错误消息
     */
    private void sendConnectFailCallback(int reason) {
        // Posts message code 3 to each non-null Handler, with the reason as the shared pack's
        // status.
        ConnectLostPack Pack = new ConnectLostPack();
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
     * Read by the constructor; instance initializers run before the constructor body, so this
     * field is already set by then.
     */
    IConnectionManager mConnectionManager = new IConnectionManager() {
        @Override
        public void onDeviceConnected(Object sender) {
            synchronized (syncStatus) {
                // A repeated connected event is ignored. A fresh connection clears the peer-close
                // flag, so a recvEnd from an earlier connection does not change how the next loss
                // is reported.
                if ( mPipeHelperStatus != WifiConstantUtils.STATE_CONNECTED ) {
                    //修改管道的连接状态
                    mPipeHelperStatus = WifiConstantUtils.STATE_CONNECTED;
                    //管道当前为被动关闭
                     setActiveStatus(false);
                    //send the event to upper
                    sendConnectedCallback();

                }
            }
        }

        @Override
        public void onConnectLost(Object sender, int reason) {
            QRomLog.d(TAG, "onConnectLost--------A.");
            // Every loss resets the status to none so initPipe can start again. A local close
            // reports 2. Otherwise, reasons 4, 5 and 6 become a connect failure with status 8.
            // Reason 7 reports 2 if recvEnd marked the close as the peer's, else 3, and other
            // reasons notify no one.
            synchronized (syncStatus) {
                //设定连接状态为none
                mPipeHelperStatus = WifiConstantUtils.STATE_NONE;
                //判断主动关闭还是被动关闭
                if ( m_IsActivieClose) {
                    QRomLog.d(TAG, "Active close the PipeHelper.....");
                    //进入到主动关闭的连接的环节
                    //断开通知
                    sendDisconnectCallback(2);
                } else {
                    QRomLog.d(TAG, "Inactive close the PipeHelper.....");
                    if ((reason == 6)|| (reason == 5)|| (reason == 4)) {
                        //非主动断开的连接，是连接建立的上苦尽阀连接失败
                        sendConnectFailCallback(8);
                    } else  if ( reason == 7 ) { //非主动连接，是连接断开通知
                        if (getActiveStatus()) {
                            QRomLog.d(TAG,"Active disconnect");
                            sendDisconnectCallback(2);
                        } else {
                            QRomLog.d(TAG,"inActive disconnect");
                            //断开连接了，send和Read的线程已经终止，所以需要通知上层
                            sendDisconnectCallback(3);
                        }
                    }
                }
            }
        }

        // 当接收到对端断开连接的消息时调用此函数
        // 此消息不能操作覆盖锁
        @Override
        public void recvEnd(Object sender) {
            //标记管道为对端主动关闭
            QRomLog.d(TAG,"get active disconnect message");
          // Only records the flag: no status changes and no observer is notified here.
          // onConnectLost reads the flag when a reason-7 loss arrives.
          setActiveStatus(true);
        }
    };
}
