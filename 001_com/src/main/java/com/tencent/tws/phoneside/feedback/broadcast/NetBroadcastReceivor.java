/*
 * Keeps one process-wide receiver for connectivity-change broadcasts and passes each broadcast on
 * to its registered INetworkListener objects. register must run before get returns anything other
 * than null. Listeners are attached to the instance that get returns. After unregister followed by
 * register, the new instance starts with an empty listener list, so listeners must be added again.
 */
package com.tencent.tws.phoneside.feedback.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tws.phoneside.feedback.config.Variables;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * 需要监听网络的，通过此类调用注册、注销即可
 * 
 * NetBroadcastReceivor.register(context);
 * NetBroadcastReceivor.unregister(context);
 * 
 * register为单例.
 * 
 * 注册NetBroadcastReceivor后，也可以注册INetworkListener来监听网络变化， 若需要监听网络变化的则实现INetworkListener
 */
public class NetBroadcastReceivor extends BroadcastReceiver {

    private static final String ACTION_NET = "android.net.conn.CONNECTIVITY_CHANGE";

    private static NetBroadcastReceivor sReceivor;
    private List<INetworkListener> mListenerList = new ArrayList<INetworkListener>();

    /**
     * Only the first call while no receiver exists creates and registers the receiver. Later calls
     * do nothing, whatever context they pass.
     */
    public static synchronized void register(Context context) {
        if (sReceivor == null) {
            sReceivor = new NetBroadcastReceivor();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_NET);
            context.registerReceiver(sReceivor, filter);
        }
    }

    /**
     * The passed context must be able to unregister a receiver registered through the context
     * given to register.
     */
    public static synchronized void unregister(Context context) {
        if (sReceivor != null) {
            context.unregisterReceiver(sReceivor);
            sReceivor = null;
        }
    }

    public static synchronized NetBroadcastReceivor get() {
        return sReceivor;
    }

    protected NetBroadcastReceivor() {
    }

    /**
     * Null and already-present listeners are ignored, so each listener is stored and notified at
     * most once.
     */
    public void registerListener(INetworkListener listener) {
        ThreadUtils.checkInMainThread();
        if (listener == null)
            return;
        if (mListenerList.contains(listener))
            return;
        mListenerList.add(listener);
    }

    public void unregisterListener(INetworkListener listener) {
        ThreadUtils.checkInMainThread();
        if (listener == null)
            return;
        mListenerList.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_NET)) {
            QRomLog.d(Variables.LOG_TAG, "NetBroadcastReceivor received network changed!");

            if (NetworkUitls.isNetConnected())
                ;

            // Iterating over a copy lets a listener unregister itself, or others, inside
            // onNetworkChanged without disturbing this loop.
            for (INetworkListener listener : new ArrayList<INetworkListener>(mListenerList))
                listener.onNetworkChanged();
        }
    }

}
