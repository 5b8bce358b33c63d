/*
 * Starts the phone-side calendar plugin when the process starts. onCreate publishes the
 * application as the shared static context, registers the handler for incoming calendar commands,
 * then wires up device broadcasts, the calendar worker, the account observer and a content
 * observer on calendar events. The static mContext and TAG are read by the receivers, observers
 * and helpers, so mContext has to be set before any of them run. Calendar changes reach
 * CalendarInfoManager through CalendarObserver, device link changes reach BluetoothSyncManager,
 * and account switches reach DeviceSyncManager.
 */
package com.tencent.tws.phoneside.calendar;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.proxy.PluginCommandHandler;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.calendar.observer.CalendarObserver;
import com.tencent.tws.phoneside.calendar.tools.BluetoothSyncManager;
import com.tencent.tws.phoneside.calendar.tools.CalendarCommandHandler;
import com.tencent.tws.phoneside.calendar.tools.CalendarInfoManager;

import qrom.component.log.QRomLog;

/**
 * 手机侧日历插件的Application入口
 *
 */
public class TheApplication extends Application {
    public static final String TAG = "CalendarPhone";
    public static Context mContext;
    private Handler mMainHandler;
    private AccountObserver iAccountObserver;
    private CalendarObserver mCalendarObserver;

    private BroadcastReceiver mReceiverBluetooth = new BluetoothStatusReceiver(TheApplication.this);

    private BroadcastReceiver mFirstConnectReceiver = new FirstConnectReceiver(TheApplication.this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the command handler, both receivers and AccountObserver all read this static
        // context.
        mContext = this;
        // Main-looper handler given to CalendarObserver, so content change callbacks arrive on the
        // main thread.
        mMainHandler = new Handler(Looper.getMainLooper());
        registerCommandHandler();
        init();
    }

    /**
     * 注册插件接收消息的命令处理器
     */
    private void registerCommandHandler() {
        SparseArray cmds = new SparseArray<>();
        // Messages tagged CMD_CALENDAR go to a PluginCommandHandler that is given
        // CalendarCommandHandler by class name, not as an instance.
        cmds.put(BluetoothSyncManager.CMD_CALENDAR, new PluginCommandHandler(mContext, CalendarCommandHandler.class.getName()));
        MsgDispatcher.getInstance().appendPluginRecvMsg(cmds);
    }

    private void init() {
        QRomLog.d(TAG, "calendar_phone_plugin calendarApplication init");
        /***  Register bluetooth status listener. ***/
        registerBluetoothDevice();

        /***  Register first scran listener. ***/
        registerFirstScranDevice();

        // The worker is started ahead of the first-launch sync request and before any observer can
        // ask it for a refresh.
        CalendarInfoManager.getInstance().startWorker();

        CalendarInfoManager.getInstance().syncOnFirstLaunch();

        /**  register account observer. **/
        addAccountObserver();

        /**  register calendar data observer. **/
        registerCalendarObesever();
    }

    /**
     * 注册监听蓝牙设备的广播；
     */
    private void registerBluetoothDevice() {
        IntentFilter ift = new IntentFilter();
        ift.addAction("Action.Tws.device_connected");
        ift.addAction("Action.Tws.device_active_disconnected");
        ift.addAction("Action.Tws.device_passive_disconnected");
        mContext.registerReceiver(mReceiverBluetooth, ift);
    }

    /**
     * 注册监听首次扫码设备的广播
     */
    private void registerFirstScranDevice() {
        IntentFilter ift = new IntentFilter();
        ift.addAction("action_first_connect_by_scan");
        mContext.registerReceiver(mFirstConnectReceiver, ift);
    }

    public void registerCalendarObesever() {
        mCalendarObserver = new CalendarObserver(mContext, mMainHandler);
        // The true flag also reports changes to URIs below the events URI, such as a single
        // event's URI.
        mContext.getContentResolver().registerContentObserver(
                CalendarObserver.EVENTS_URI,
                true,
                mCalendarObserver);
    }

    public void unregisterCalendarObserver() {
        mContext.getContentResolver().unregisterContentObserver(mCalendarObserver);
    }

    /**
     * 添加账号登录改变的监听器
     */
    private void addAccountObserver() {
        // Kept in a field so the same instance stays registered with AccountManager.
        iAccountObserver = new AccountObserver(this, (byte) 0);
        AccountManager.getInstance().addAccountObserver(iAccountObserver);
    }

}
