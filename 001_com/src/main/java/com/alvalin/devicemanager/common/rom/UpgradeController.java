/*
 * Relays upgrade-check results from UpgradeManager to registered listeners. The private
 * constructor builds a Handler with messageCallback, hands that Handler and this object to
 * UpgradeManager, starts a check and registers its receiver, so the first getInstance call
 * triggers a check. Because the Handler is built without an explicit Looper, that first call must
 * run on a thread that has a Looper. Incoming messages are routed by their what code: 40 shows a
 * no-network toast, and 47, 48, 53 and 54 are forwarded to every listener.
 */
package com.alvalin.devicemanager.common.rom;

import TRom.CommAppUpgradeRsp;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import java.util.HashSet;

import qrom.component.log.QRomLog;

public class UpgradeController implements UpgradeManager.UpgradeCallback {

    private final String tag = "DMController";

    private static UpgradeController instance;
    public static final byte[] lock = new byte[0];

    private UpgradeManager romChecker;
    public Handler handler = null;
    /**
     * The HashSet keeps at most one listener per equals or hashCode identity.
     */
    private HashSet<MessageListener> listeners = new HashSet<>();

    public interface MessageListener {
        public void onMessage(int what, Object msg, int arg1);
    }

    /**
     * UpgradeController构造方法
     */
    private UpgradeController() {
        // Field initializers run before the constructor body, so messageCallback is already
        // non-null here.
        handler = new Handler(messageCallback);
        romChecker = UpgradeManager.getInstance();
        romChecker.setHandler(handler);
        romChecker.setCallback(this);
        // The check is started before the receiver is registered, and the Handler and callback
        // must be set first so that results have somewhere to go.
        romChecker.checkUpgrade();

        romChecker.registerReceiver();
    }

    public void addListener(MessageListener addListener) {
        if (addListener == null) {
            return;
        }

        // HashSet.add keeps an existing equal element, so removing it first makes the newly passed
        // object the one that is held.
        if (listeners != null && listeners.contains(addListener)) {
            listeners.remove(addListener);
        }

        listeners.add(addListener);
        Log.d(tag, "callback:" + listeners.size());
    }

    /**
     * 获取UpgradeController单实例
     *
     * @return UpgradeController
     */
    public static UpgradeController getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UpgradeController();
                }
            }
        }
        return instance;
    }

    /**
     * 消息回调
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 40:
                Toast.makeText(
                        GlobalObj.g_appContext,
                        GlobalObj.g_appContext.getResources().getString(
                                R.string.network_not_connected), Toast.LENGTH_SHORT)
                        .show();
                break;
            case 47:
                // A null response only skips the log line; listeners are still notified with the
                // message object.
                CommAppUpgradeRsp rsp = (CommAppUpgradeRsp) msg.obj;
                if (rsp != null)
                    QRomLog.d(tag, "get the Running app path:" + rsp.getSPackageURL());
                notifyListeners(msg.what, msg.obj, 0);
                break;
            case 48:
                notifyListeners(msg.what, msg.obj, msg.arg1);
                break;
            case 53:
                notifyListeners(msg.what, msg.obj, 0);
                break;
            case 54:
                notifyListeners(msg.what, msg.obj, msg.arg1);
                break;
            default:
                break;
            }

            // Returning false lets the Handler's own handleMessage also run, which does nothing
            // for a plain Handler.
            return false;
        }
    };

    /**
     * 通知监听该消息的监听者
     *
     * @param what
     *            消息类型
     * @param obj
     *            消息内容
     * @param arg1
     *            消息参数
     */
    private void notifyListeners(int what, Object obj, int arg1) {
        // The set is iterated directly, so onMessage must not call addListener during this loop,
        // or the iteration fails with ConcurrentModificationException.
        if (listeners.size() > 0) {
            for (MessageListener listener : listeners) {
                if (listener != null) {
                    listener.onMessage(what, obj, arg1);
                }
            }
        }
    }

    /**
     * Connection changes reported by UpgradeManager are ignored here.
     */
    @Override
    public void onConnectionChanged(boolean isConnected) {
    }

}
