/*
 * Connects an API client to its service only after a version service confirms that this API's
 * version is supported. init must run first, because it supplies the context and the main-looper
 * handler used by every notification. connectApi records the callback. If the API binder is
 * already held, it notifies only that callback. Otherwise it binds the version service, whose
 * connection checks compatibility and then binds the subclass's intent. Binder state,
 * version-service state and the callback set are read and changed under the lock on this, and
 * callbacks are always invoked from the main looper.
 */
package com.tencent.tws.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.Iterator;

/**
 *         Tws api基类
 * 
 *         用于api连接相关的操作，如监测API与service之间的版本对应关系，
 */
public abstract class TwsApiConnector {

    // 获取的API 与 管理的管家的包名
    private final String PHONE_SIDE_PKG = "com.tencent.tws.devicemanager";
    /**
     * Default target of both binds; getBindPkgName switches to the phone-side package when
     * TwsApiCfg marks this side as the phone.
     */
    private final String WATCH_SIDE_PKG = "com.tencent.tws.watchside";

    private final String API_SERVICE_ACTION = "com.tencent.tws.commonbusiness.TwsApiVersionService";

    protected Context m_oContext = null;

    /**
     * Created lazily by getSetOfConnectCallBack; it is used only while holding the lock on this.
     */
    private HashSet<ITwsApiConnectCallBack> m_oSetOfConnectCallBack;

    private IBinder m_oBinder = null;
    /**
     * While null, connectApi binds the version service instead of the API service.
     */
    private ITwsVersionService m_oApiVersionService = null;

    private Handler m_oHandler = null;

    /**
     * The first code carries a single callback in obj; the others address the whole set.
     */
    private static final int MSG_NOTIFY_CONNECTED_ON_DST_CALLBACK = 1;
    private static final int MSG_NOTIFY_CONNECTED_ON_ALL_CALLBACK = 2;
    private static final int MSG_NOTIFY_DISCONNECT_ON_ALL_CALLBACK = 3;
    private static final int MSG_NOTIFY_API_UNCOMPATIBLE = 4;

    /**
     * Runs on the main looper and holds the lock on this. Callbacks are notified from a copy of the
     * set, so they may connect or disconnect while being notified.
     */
    private Handler.Callback m_oNotifyHandlerCallBack = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            boolean bUsed = true;
            synchronized (TwsApiConnector.this) {
                switch (msg.what) {
                case MSG_NOTIFY_CONNECTED_ON_DST_CALLBACK:
                    notifyApiConnected(msg);
                    break;
                case MSG_NOTIFY_CONNECTED_ON_ALL_CALLBACK:
                    notifyApiConnected();
                    break;
                case MSG_NOTIFY_DISCONNECT_ON_ALL_CALLBACK:
                    notifyApiDisconnected();
                    break;
                case MSG_NOTIFY_API_UNCOMPATIBLE:
                    notifyApiUnCompatible();
                default:
                    bUsed = false;
                }
            }

            return bUsed;
        }

    };

    /**
     * The package of the returned intent is overwritten with getBindPkgName before binding.
     */
    protected abstract Intent getBindIntent();

    protected abstract String getApiName();

    /**
     * Must run before connectApi, because both bind calls and every post rely on these fields.
     */
    public void init(Context context) {
        m_oHandler = new Handler(context.getMainLooper(), m_oNotifyHandlerCallBack);
        m_oContext = context;
    }

    protected IBinder getService() {
        synchronized (this) {
            return m_oBinder;
        }
    }

    /**
     * 初始化接口
     * 
     * @param oCallBack
     *            api连接回掉接口
     * @return 始终返回true，连接结果通过回调通知
     */
    protected boolean connectApi(ITwsApiConnectCallBack oCallBack) {
        // With a binder already held, only this callback is notified, later, through the handler.
        // Otherwise the API service is bound only if the version service is already bound and
        // reports a compatible version. If it is not bound yet, that bind starts here and the API
        // bind follows from its connection callback.
        synchronized (this) {
            recordApiCallBackIfNeed(oCallBack);
            if (m_oBinder != null) {
                postNotifyApiConnected(oCallBack);
            } else if (canContinueToBindApiService()) {
                bindApiService();
            }
            return true;
        }
    }

    /**
     * Only stops future notifications; the bindings stay in place even when the set becomes empty.
     */
    protected void disconnectApi(ITwsApiConnectCallBack oCallBack) {
        synchronized (this) {
            HashSet<ITwsApiConnectCallBack> oSetOfCallBacks = getSetOfConnectCallBack();
            oSetOfCallBacks.remove(oCallBack);
        }
    }

    private ServiceConnection m_oServiceCon;

    {
        m_oServiceCon = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (TwsApiConnector.this) {
                    m_oBinder = null;
                    postNotifyApiDisconnected();
                }

            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {

                synchronized (TwsApiConnector.this) {
                    // Stored under the lock before the posted notice runs, so a callback that
                    // calls getService sees the new binder.
                    m_oBinder = service;
                    postNotifyApiConnected();
                }
            }
        };
    }

    /**
     * A RemoteException just yields false. An incompatible version also posts a notice to all
     * callbacks. An unbound version service starts a bind and yields false.
     */
    private boolean canContinueToBindApiService() {
        boolean bContinue = false;
        if (m_oApiVersionService != null) {
            try {

                if (apiCompatible()) {
                    bContinue = true;
                } else {
                    postNotifyApiUnCompatible();
                }
            } catch (RemoteException e) {
            }
        } else {
            bindTwsVersionService();
        }
        return bContinue;
    }

    private ServiceConnection m_oApiVerServiceCon = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (TwsApiConnector.this) {
                m_oApiVersionService = null;
            }

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (TwsApiConnector.this) {
                m_oApiVersionService = ITwsVersionService.Stub.asInterface(service);
                try {
                    boolean bCompatible = apiCompatible();
                    if (bCompatible) {
                        // The API service is bound only when no binder is held, so a reconnect of
                        // the version service does not bind it twice.
                        if (m_oBinder == null) {
                            bindApiService();
                        }
                    } else {
                        postNotifyApiUnCompatible();
                    }
                } catch (RemoteException e) {
                }
            }

        }
    };

    private boolean bindTwsVersionService() {
        Intent oIntent = new Intent(API_SERVICE_ACTION);
        oIntent.setPackage(getBindPkgName());
        return m_oContext.bindService(oIntent, m_oApiVerServiceCon, Context.BIND_AUTO_CREATE);
    }

    private boolean bindApiService() {
        Intent oIntent = getBindIntent();
        oIntent.setPackage(getBindPkgName());
        return m_oContext.bindService(oIntent, m_oServiceCon, Context.BIND_AUTO_CREATE);
    }

    /**
     * Compatible when the service knows this API name and its version is at least the local one:
     * local 2 against service 3 passes, local 3 against service 2 fails. A null result counts as
     * incompatible.
     */
    private boolean apiCompatible() throws RemoteException {
        boolean compatible = false;
        ApiVersionResult oApiVersion = m_oApiVersionService.getTwsApiVersion(getApiName());
        if (oApiVersion != null) {
            if (oApiVersion.apiExist()) {
                if (TwsApiVersion.getApiVersion(getApiName()) <= oApiVersion.apiVersion()) {
                    compatible = true;
                }
            }
        }

        return compatible;
    }

    private String getBindPkgName() {
        String sPkgName = WATCH_SIDE_PKG;
        // Returns the watch-side package unless TwsApiCfg marks this side as the phone.
        if (TwsApiCfg.API_SIDE_TYPE == TwsApiCfg.TwsApiSideType.TYPE_PHONE) {
            sPkgName = PHONE_SIDE_PKG;

        }
        return sPkgName;
    }

    private void postNotifyApiConnected(ITwsApiConnectCallBack oCallBack) {
        Message oMsg = Message.obtain();
        oMsg.what = MSG_NOTIFY_CONNECTED_ON_DST_CALLBACK;
        oMsg.obj = oCallBack;
        m_oHandler.sendMessage(oMsg);
    }

    private void postNotifyApiDisconnected() {
        Message oMsg = Message.obtain();
        oMsg.what = MSG_NOTIFY_DISCONNECT_ON_ALL_CALLBACK;
        m_oHandler.sendMessage(oMsg);
    }

    private void postNotifyApiConnected() {
        Message oMsg = Message.obtain();
        oMsg.what = MSG_NOTIFY_CONNECTED_ON_ALL_CALLBACK;
        m_oHandler.sendMessage(oMsg);
    }

    private void postNotifyApiUnCompatible() {
        Message oMsg = Message.obtain();
        oMsg.what = MSG_NOTIFY_API_UNCOMPATIBLE;
        m_oHandler.sendMessage(oMsg);
    }

    private void notifyApiUnCompatible() {
        HashSet<ITwsApiConnectCallBack> oSetOfCallBack = new HashSet<ITwsApiConnectCallBack>(getSetOfConnectCallBack());
        Iterator<ITwsApiConnectCallBack> oIter = oSetOfCallBack.iterator();
        while (oIter.hasNext()) {
            ITwsApiConnectCallBack oCallBack = oIter.next();
            oCallBack.onApiUncompatible();
        }
    }

    private void notifyApiConnected(Message oMsg) {
        ITwsApiConnectCallBack oCallBack = (ITwsApiConnectCallBack) oMsg.obj;
        HashSet<ITwsApiConnectCallBack> oSetOfCallBack = getSetOfConnectCallBack();
        // A callback removed between the post and its delivery is skipped.
        if (oSetOfCallBack.contains(oCallBack)) {
            oCallBack.onConnect(this);
        }
    }

    private void notifyApiDisconnected() {
        HashSet<ITwsApiConnectCallBack> oSetOfCallBack = new HashSet<ITwsApiConnectCallBack>(getSetOfConnectCallBack());
        Iterator<ITwsApiConnectCallBack> oIter = oSetOfCallBack.iterator();
        while (oIter.hasNext()) {
            ITwsApiConnectCallBack oCallBack = oIter.next();
            oCallBack.onDisconnect();
        }
    }

    private void notifyApiConnected() {
        HashSet<ITwsApiConnectCallBack> oSetOfCallBack = new HashSet<ITwsApiConnectCallBack>(getSetOfConnectCallBack());
        Iterator<ITwsApiConnectCallBack> oIter = oSetOfCallBack.iterator();
        while (oIter.hasNext()) {
            ITwsApiConnectCallBack oCallBack = oIter.next();
            oCallBack.onConnect(this);
        }
    }

    private void recordApiCallBackIfNeed(ITwsApiConnectCallBack oCallBack) {
        HashSet<ITwsApiConnectCallBack> oSet = getSetOfConnectCallBack();
        if (!oSet.contains(oCallBack)) {
            oSet.add(oCallBack);
        }
    }

    private HashSet<ITwsApiConnectCallBack> getSetOfConnectCallBack() {
        if (m_oSetOfConnectCallBack == null) {

            m_oSetOfConnectCallBack = new HashSet<ITwsApiConnectCallBack>();
        }
        return m_oSetOfConnectCallBack;
    }

}
