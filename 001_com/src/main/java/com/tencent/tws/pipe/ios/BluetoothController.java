/*
 * Keeps Bluetooth on or off to follow the iOS connection lifecycle, using two flags, need-close
 * and need-open, kept in a private SharedPreferences file. Events come from the iOS connection
 * callbacks, a power-save-mode broadcast, restartBt and handleBTStateChanged, and each handler
 * posts its work to one HandlerThread, so flag reads and writes run one at a time in posting
 * order. A successful connection marks Bluetooth as to be closed. A reconnect failure in that
 * state, an unbind or a session close turns Bluetooth off and marks it to be reopened. When the
 * off state is then reported, Bluetooth is reopened after a delay unless airplane mode or super
 * power saving is on, and a reported on state clears both flags.
 */
package com.tencent.tws.pipe.ios;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.BluetoothUtils;

import qrom.component.log.QRomLog;

/**
 * ios连接时对蓝牙的推荐控制
 */
public class BluetoothController {
    private static BluetoothController instance = null;
    private static Object lockObject = new Object(); //单例锁

    private final String TAG = "BluetoothController";
    /**
     * Delay between a reported off state and the check that may reopen Bluetooth.
     */
    private final int DELAY_OPEN_BT = 500; //ms

    private HandlerThread mHandlerThread = null;
    private Handler mWorkHandler = null;

    public static final int POWER_SAVE_MODE_NONE = 0; //普通模式
    public static final int POWER_SAVE_MODE_SUPER = 1; //超级省电模式; 强制关闭蓝牙

    private final String SP_NAME = "bt_controller"; //在这里保存boolean数据
    /**
     * Both flags are committed to disk, so a pending close or reopen survives a process restart,
     * and each reads as false if it was never written.
     */
    private final String SP_KEY_NEED_OPEN_BT = "key_need_open_bt";
    private final String SP_KEY_NEED_CLOSE_BT = "key_need_close_bt";

    private static final String ACTION_POWER_SAVE_MODE_CHANGE = "tws.intent.action.POWER_SAVE_MODE_CHANGED";
    private static final String EXTRA_MODE = "mode";

    private static final String SETTINGS_POWER_SAVE_MODE = "tws_power_save_mode";

    private SharedPreferences sp = null;

    /**
     * The first call builds the controller, which starts the worker thread and registers the
     * broadcast receiver and the iOS callback. Later calls return the same object.
     */
    public static synchronized BluetoothController getInstance()
    {
        if(null == instance)
        {
            synchronized(lockObject)
            {
                if(null == instance)
                {
                    instance = new BluetoothController();
                }
            }
        }

        return instance;
    }

    private BluetoothController() {
        // Mode 0 is Context.MODE_PRIVATE.
        sp = GlobalObj.g_appContext.getSharedPreferences(SP_NAME, 0);

        mHandlerThread = new HandlerThread("BluetoothController");
        mHandlerThread.start();
        // The handler is bound to the worker thread's looper, so every Runnable posted below runs
        // there, one after another.
        mWorkHandler = new Handler(mHandlerThread.getLooper());

        setOnIosConnResultCallback(); //关注ios连接结果的通知
        // mReceiver is set by a field initializer, which Java runs before this constructor body,
        // so it is already non-null when it is registered here.
        registerPowerSaveModeReceiver(); //关注省电模式改变的广播
    }

    //省电模式改变的广播, 收到后在工作线程中处理
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // onReceive runs on the main thread. The work is moved to the worker thread so its
            // flag read stays in order with the other handlers.
            if (intent.getAction().equals(ACTION_POWER_SAVE_MODE_CHANGE)) {
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handlePowerSaveModeChange(intent);
                    }
                });
            }
        }
    };

    //关注省电模式改变的广播
    private void registerPowerSaveModeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_POWER_SAVE_MODE_CHANGE);
        GlobalObj.g_appContext.registerReceiver(mReceiver, intentFilter);
    }

    //关注ios连接结果的通知
    private void setOnIosConnResultCallback() {
        QRomLog.d(TAG, "setOnIosConnResultCallback");
        // Each callback only logs and calls a handler that posts to the worker thread, so the disk
        // commits and Bluetooth calls never run on the caller's thread.
        IosConnMgr.IIosConnResultCallback connResultCallback = new IosConnMgr.IIosConnResultCallback(){

            //ios重连失败
            @Override
            public void onIosReconncetFail() {
                QRomLog.i(TAG, "onIosReconncetFail");
                handleIosReconncetFail();
            }

            //ios连接回调成功
            @Override
            public void onIosConnSuc() {
                QRomLog.i(TAG, "onIosConnSuc");
                handleIosConnSuc();
            }

            //和ios解绑
            @Override
            public void onIosUnbind() {
                QRomLog.i(TAG, "onIosUnbind");
                handleIosUnbind();
            }

            @Override
            public void onSessionCloseWhenDevDisconn() {
                QRomLog.i(TAG, "onSessionCloseWhenDevDisconn");
                handleIosSessionCloseWhenDevDisconn();
            }
        };

        IosConnMgr.getInstance().setOnIosConnResultCallback(connResultCallback);
    }

    //省电模式改变时的处理: 变为普通模式且标记需要打开蓝牙时, 在非飞行模式下打开蓝牙
    private void handlePowerSaveModeChange(Intent intent) {
        // If the extra is missing, the value reads as POWER_SAVE_MODE_SUPER and nothing is done.
        int mode = intent.getIntExtra(EXTRA_MODE, POWER_SAVE_MODE_SUPER); //当前省电模式
        QRomLog.e(TAG, "handlePowerSaveModeChange, mode = " + mode + ", getNeedOpenBt = " + getNeedOpenBt());

        // Only a switch back to normal mode with a pending reopen does anything. The need-open
        // flag is not cleared here; it stays set until a reported on state reaches
        // handleBTStateChanged.
        if (mode == POWER_SAVE_MODE_NONE && getNeedOpenBt()) {
            QRomLog.d(TAG, "handlePowerSaveModeChange, mode is POWER_SAVE_MODE_NONE and getNeedOpenBt is true");

            // A missing airplane setting reads as 0, meaning airplane mode is off.
            boolean airplaneMode = (android.provider.Settings.Global.getInt(GlobalObj.g_appContext.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) == 1);
            if (airplaneMode) {
                QRomLog.e(TAG, "handlePowerSaveModeChange, is in airplane_mode, ignore");
            } else {
                QRomLog.d(TAG, "handlePowerSaveModeChange, not in airplane_mode, to open bt!");
                BluetoothUtils.openBluetooth();
            }
        }
    }

    //——————————— 以下为关闭蓝牙并在需要时打开蓝牙的处理 ————————————————————————————————————————————————————————————

    //关闭蓝牙, 并标记需要再打开
    public void restartBt() {
        // Closing is expected to produce an off-state report. Because need-open is set,
        // handleBTStateChanged then reopens Bluetooth after DELAY_OPEN_BT, so this acts as a
        // restart unless airplane mode or super power saving blocks it.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.i(TAG, "restartBt");
                BluetoothUtils.closeBluetooth();
                // need-close is cleared because Bluetooth is already being closed, so a later
                // reconnect failure will not close it a second time.
                setNeedCloseBt(false);
                setNeedOpenBt(true);
            }
        });
    }

    //和ios解绑: 需关闭蓝牙
    private void handleIosUnbind() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.i(TAG, "handleIosUnbind, setNeedCloseBt to false, setNeedOpenBt to true and close bluetooth!");
                BluetoothUtils.closeBluetooth();
                setNeedCloseBt(false);
                setNeedOpenBt(true);
            }
        });
    }

    //设备断开时会话关闭的处理: 需关闭蓝牙
    private void handleIosSessionCloseWhenDevDisconn() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.i(TAG, "handleIosSessionCloseWhenDevDisconn, setNeedCloseBt to false, setNeedOpenBt to true and close bluetooth!");
                BluetoothUtils.closeBluetooth();
                setNeedCloseBt(false);
                setNeedOpenBt(true);
            }
        });
    }

    //ios连接成功时的处理: 标记需要关闭蓝牙, 不需要打开蓝牙
    private void handleIosConnSuc() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.i(TAG, "handleIosConnSuc, setNeedCloseBt to true, setNeedOpenBt to false");
                // After this, a reconnect failure closes Bluetooth. A reported on state in between
                // clears this mark again.
                setNeedCloseBt(true);
                setNeedOpenBt(false);
            }
        });
    }

    //ios重联失败时, 需根据不同的情况(标记的sp)判断是否需要关闭蓝牙
    private void handleIosReconncetFail() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                QRomLog.i(TAG, "handleIosReconncetFail, getNeedCloseBt = " + getNeedCloseBt());

                // Bluetooth is closed only when a successful connection was the last event to set
                // the flags; an unbind, a session close or a reported on state clears it. Example:
                // connect succeeds (need-close true), reconnect then fails, so Bluetooth is closed
                // and need-open becomes true.
                if(getNeedCloseBt() ) {
                    QRomLog.d(TAG, "handleIosReconncetFail, getNeedCloseBt is true, close bt! then " +
                            "setNeedCloseBt to false and setNeedOpenBt to true");
                    BluetoothUtils.closeBluetooth();
                    setNeedCloseBt(false);
                    setNeedOpenBt(true);
                }
            }
        });
    }


    public void handleBTStateChanged(Intent intent) {
        // A missing extra reads as 0, which matches neither branch. Intermediate states such as
        // turning on or turning off are also ignored.
        final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
        QRomLog.i(TAG, "handleBTStateChanged, blueState = " + blueState);

        // 10 and 12 are the values of BluetoothAdapter.STATE_OFF and STATE_ON.
        if (blueState == 10) { //蓝牙已关闭
            //如果有需要打开蓝牙
            mWorkHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    prepareToOpenBluetooth();
                }
            }, DELAY_OPEN_BT);

        } else if (blueState == 0x0000000c) { //蓝牙已打开
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    QRomLog.i(TAG, "bt is on, setNeedCloseBt to false, setNeedOpenBt to false");
                    setNeedCloseBt(false); //蓝牙不再需要关闭
                    setNeedOpenBt(false);
                }
            });
        }
    }

    private void prepareToOpenBluetooth() {
        QRomLog.i(TAG, "prepareToOpenBluetooth");
        // An off state reported while no handler has set need-open is left alone.
        if (!getNeedOpenBt()) {
            QRomLog.e(TAG, "prepareToOpenBluetooth, getNeedOpenBt is flase, ignore");

        } else {
            boolean airplaneMode = (android.provider.Settings.Global.getInt(GlobalObj.g_appContext.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) == 1); //是否是在飞行模式

            // A missing setting reads as POWER_SAVE_MODE_NONE, so Bluetooth is allowed to open.
            int powerSaveMode = android.provider.Settings.Global.getInt(GlobalObj.g_appContext.getContentResolver(),
                    SETTINGS_POWER_SAVE_MODE, POWER_SAVE_MODE_NONE); //是否是在超级省电模式

            if (airplaneMode) { //飞行模式下不能打开蓝牙
                QRomLog.e(TAG, "prepareToOpenBluetooth, is in airplane_mode, ignore");

            } else if (powerSaveMode == POWER_SAVE_MODE_SUPER){ //超级省电模式下不能打开蓝牙
                QRomLog.e(TAG, "prepareToOpenBluetooth, is in power_save_mode_super, ignore");

            } else {
                QRomLog.d(TAG, "prepareToOpenBluetooth, setNeedOpenBt to false and openBluetooth...");
                // The flag is cleared before opening, so another off report that arrives before
                // the on state does not open Bluetooth a second time. When airplane mode or super
                // mode blocks the open, the flag stays set, so handlePowerSaveModeChange can still
                // reopen Bluetooth later.
                setNeedOpenBt(false);
                BluetoothUtils.openBluetooth();
            }
        }
    }

    //标记是否需要打开蓝牙
    private void setNeedOpenBt(boolean isNeedOpenBt) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SP_KEY_NEED_OPEN_BT, isNeedOpenBt);
        // commit writes synchronously. It always runs on the worker thread, not on the caller's
        // thread.
        editor.commit();
    }

    //返回true表示需要打开蓝牙
    private boolean getNeedOpenBt() {
        return sp.getBoolean(SP_KEY_NEED_OPEN_BT, false);
    }

    //标记是否需要关闭蓝牙
    private void setNeedCloseBt(boolean isNeedCloseBt) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(SP_KEY_NEED_CLOSE_BT, isNeedCloseBt);
        editor.commit();
    }

    //返回true表示需要关闭蓝牙
    private boolean getNeedCloseBt() {
        return sp.getBoolean(SP_KEY_NEED_CLOSE_BT, false);
    }
}
