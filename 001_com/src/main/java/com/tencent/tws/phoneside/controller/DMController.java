/*
 * Singleton that turns WupManager results into calls on every registered IMessageCallback. Its
 * Handler is set as WupManager's receive observer. Message codes 47, 48, 53 and 54 are fanned out
 * to the callback set, and code 40 shows a "network not connected" toast. The callbacks run on the
 * thread whose Looper backs the Handler.
 */
package com.tencent.tws.phoneside.controller;

import TRom.CommAppUpgradeRsp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import java.util.HashSet;
import java.util.Iterator;

import qrom.component.log.QRomLog;

/**
 * 应程控制器，负责响应并分发系统产生的事件
 *
 */
public class DMController implements WupManager.INetWorkConnectCallback {

    private static DMController mController = null;
    /**
     * Empty array used only as the lock object for lazy creation in getInstance.
     */
    public static final byte[] SYNC_STATUS = new byte[0];
    private final String TAG = "DMController";
    public Handler mMainHandler = null;
    private WupManager mWupManager;
    /**
     * A HashSet, so registering the same callback twice keeps one entry; the order in which
     * callbacks are notified is not defined.
     */
    private HashSet<IMessageCallback> mMessageCallback = new HashSet<IMessageCallback>();

    private DMController() {
        mCallback = new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 54:
                        // Codes 54 and 48 forward arg1 as the param. Codes 53 and 47 log the
                        // package URL and always pass 0.
                        traverseHashSet(msg.what, msg.obj, msg.arg1);
                        break;
                    case 53:
                        final CommAppUpgradeRsp romRsp = (CommAppUpgradeRsp) msg.obj;
                        if (null != romRsp) {
                            QRomLog.d(TAG, "get the Running ROM path:" + romRsp.getSPackageURL());
                        }
                        traverseHashSet(msg.what, msg.obj, 0);
                        break;
                    case 48:
                        traverseHashSet(msg.what, msg.obj, msg.arg1);
                        break;
                    case 47:
                        final CommAppUpgradeRsp appRsp = (CommAppUpgradeRsp) msg.obj;
                        if (null != appRsp) {
                            QRomLog.d(TAG, "get the Running app path:" + appRsp.getSPackageURL());
                        }
                        traverseHashSet(msg.what, msg.obj, 0);
                        break;
                    case 40:
                        Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getResources().getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler go on to its own handleMessage after this
                // callback.
                return false;
            }
        };
        // Handler(Callback) binds to the calling thread's Looper, so the first getInstance call
        // must come from a thread that has one, such as the main thread.
        mMainHandler = new Handler(mCallback);

        mWupManager = WupManager.getInstance();
        mWupManager.setReceiveObserver(mMainHandler);
        mWupManager.setINetWorkConnectCallback(this);
        // The observer and network callback are set before the receiver is registered, so network
        // events after registration find both in place.
        mWupManager.registerNetworkReceiver();
    }

    public void registerMessageCallback(IMessageCallback callback) {
        if (callback != null) {
            // Removing and then re-adding the same object leaves the set as a plain add would, so
            // repeated registration does not grow it.
            if (mMessageCallback != null && mMessageCallback.contains(callback)) {
                mMessageCallback.remove(callback);
            }
            mMessageCallback.add(callback);
            Log.d(TAG, "callback:" + mMessageCallback.size());
        }
    }

    /**
     * Double-checked creation: the unlocked check skips locking once the instance exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static DMController getInstance() {
        if (null == mController) {
            synchronized (SYNC_STATUS) {
                if (null == mController) {
                    mController = new DMController();
                }
            }
        }
        return mController;
    }

    private Handler.Callback mCallback;

    /**
     * 从容器里面循环每个注册的消息回调接口
     *
     * @param cmd 指定的cmd数值
     * @param obj 参数一
     * @param param 参数二
     */
    final void traverseHashSet(int cmd, Object obj, int param) {
        // With no registered callbacks the message is dropped without notice.
        if (mMessageCallback.size() > 0) {
            Iterator<IMessageCallback> iterator = mMessageCallback.iterator();
            while (iterator.hasNext()) {
                IMessageCallback callback = iterator.next();
                if (callback != null) {
                    callback.onHandlerCallback(cmd, obj, param);
                }
            }
        }
    }

    /**
     * 网络状态发生变化进行回调
     *
     * @param isConnectSuccess 网络是否已连接
     */
    @Override
    public void onConnectCallback(boolean isConnectSuccess) {
    }

    /**
     * Receives the message code as cmd, with msg.obj and the code-specific int param described in
     * the handler.
     */
    public interface IMessageCallback {
        void onHandlerCallback(int cmd, Object obj, int param);
    }
}
