/*
 * Keeps one bound connection to a pass-through service in the package named on the bind intent,
 * and reacts to data the watch sends back over it. init binds the service and registers a
 * permission-protected broadcast receiver. Once the binding connects, the callback registers a
 * receiver package name with the service. An incoming 3-byte frame whose first two bytes match the
 * find-phone type can raise the phone's volumes and trigger an alarm. unInit unbinds the same
 * connection and unregisters the same receiver, and mIsInit stops either call from running twice
 * in a row.
 */
package com.alvalin.devicemanager.hype;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.tws.api.IPassThroughService;
import com.tencent.tws.framework.common.AlarmMgr;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.AppConstants;

import qrom.component.log.QRomLog;

/**
 * 透传管理器，通过init和unInit进行初始化和反初始化
 */
public class PassThroughManager {

    //日志TAG
    private static final String TAG = "PassThroughManager";
    //消息类型
    private static final byte MSG_TYPE_DEFAULT = 0;
    /**
     * A third-byte value that raises the volumes and then triggers the alarm.
     */
    private static final byte MSG_SUB_DEFAULT = 0;
    //丢失报警
    private static final byte MSG_TYPE_FIND_PHONE = 3;
    /**
     * A third-byte value that triggers a different alarm without touching the volumes.
     */
    private static final byte MSG_SUB_RING = 1;
    //单例
    private static PassThroughManager instance;

    // 透传接口
    private IPassThroughService mIPassService = null;
    // 是否已初始化
    private boolean mIsInit = false;

    // 绑定服务的Intent
    private Intent bindIntent;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PassThroughManager getInstance() {
        if (instance == null) {
            instance = new PassThroughManager();
        }
        return instance;
    }

    private PassThroughManager() {

    }

    /**
     * Guarded by mIsInit, so repeated init calls bind and register only once until unInit runs.
     */
    public void init() {
        QRomLog.d(TAG, "PassThroughManager init mIsInit = " + mIsInit);
        if (!mIsInit) {
            // 绑定透传服务
            bindPassThroughService();
            // 注册消息广播，接收从手环发来的信息
            registerDataReceiver();
            mIsInit = true;
        }
    }

    /**
     * Unbinds the same serviceConnection and unregisters the same dataReceiver that init used.
     * Without a prior init, mIsInit is false and nothing is done.
     */
    public void unInit() {
        QRomLog.d(TAG, "PassThroughManager unInit mIsInit = " + mIsInit);
        if (mIsInit) {
            // 解绑透传服务
            GlobalObj.g_appContext.unbindService(serviceConnection);
            // 反注册数据广播
            GlobalObj.g_appContext.unregisterReceiver(dataReceiver);
            mIsInit = false;
        }
    }

    /**
     * 绑定透传服务
     *
     * @return 是否绑定成功
     */
    private boolean bindPassThroughService() {
        // The action plus setPackage make the intent explicit, which bindService requires for
        // service intents on Android 5.0 and later.
        bindIntent = new Intent();
        bindIntent.setAction("com.tencent.tws.commonbusiness.PassThroughService");
        bindIntent.setPackage("com.tencent.tws.gdevicemanager");
        // BIND_AUTO_CREATE starts the service if it is not running. The result only says whether
        // the bind request was accepted; the binder itself arrives later in onServiceConnected.
        return GlobalObj.g_appContext.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 绑定服务时的回调接口
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect. If the service restarts, the system reconnects a
            // BIND_AUTO_CREATE binding and calls onServiceConnected again, which registers the
            // receiver package once more.
            mIPassService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface wraps the binder in an IPassThroughService proxy, or returns the local
            // object when the service runs in the same process.
            mIPassService = IPassThroughService.Stub.asInterface(service);
            try {
                if (mIPassService != null) {
                    // 向手环端注册可以接收手环发送过来的信息
                    mIPassService.regDataRecver("com.tencent.tws.gdevicemanager");
                } else {
                    System.out.println("phone _ mIPassService is null...");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 监听从手环侧发送过来的数据，用于手环侧与手机侧数据交互
     */
    private final BroadcastReceiver dataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("Action.Tws.PassThroughData.Recv".equals(intent.getAction())) {
                byte[] recData = intent.getByteArrayExtra("Data");
                // Only frames of exactly three bytes are accepted. For example, [0, 3, 0] passes,
                // while [0, 3] or [0, 3, 0, 1] is dropped with an error log.
                if (recData == null || recData.length < 3 || recData.length > 3) {
                    QRomLog.e(TAG, "findphone, recData err, return");
                    return;
                }
                // Byte 0 must be MSG_TYPE_DEFAULT and byte 1 must be MSG_TYPE_FIND_PHONE; any
                // other pair is ignored without a log. Byte 2 then picks the action, and unknown
                // values do nothing.
                if (recData[0] == MSG_TYPE_DEFAULT && recData[1] == MSG_TYPE_FIND_PHONE) {
                    switch (recData[2]) {
                        case MSG_SUB_DEFAULT:
                            adjustVolumesForFindPhone();
                            AlarmMgr.GetInstance(GlobalObj.g_appContext).alarm(3);
                            break;
                        case MSG_SUB_RING:
                            AlarmMgr.GetInstance(GlobalObj.g_appContext).alarm(5);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * 调整手机音量，将媒体、铃声、闹钟的音量调整为最高
     */
    private void adjustVolumesForFindPhone() {
        // Reads the current volumes and ringer mode first. Only the branches below change them,
        // and nothing here restores the old levels.
        AudioManager am = (AudioManager) GlobalObj.g_appContext.getSystemService(Context.AUDIO_SERVICE);
        int mCurMediaVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        int mCurRingVolume = am.getStreamVolume(AudioManager.STREAM_RING);
        int mCurRingerMode = am.getRingerMode();
        int mCurNoticeVolume = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
        // A muted system stream is set two steps below its maximum; for example, a maximum of 7
        // gives 5.
        if (mCurNoticeVolume <= 0) {
            am.setStreamVolume(AudioManager.STREAM_SYSTEM, am.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) - 2, 0);
        }
        // In normal mode the streams are raised only if media or ring is at 1 or below. With media
        // 5 and ring 1, music, ring and alarm all go to their maximum. With media 5 and ring 4,
        // nothing changes.
        if (AudioManager.RINGER_MODE_NORMAL == mCurRingerMode) {
            if (mCurMediaVolume <= 1 || mCurRingVolume <= 1) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                am.setStreamVolume(AudioManager.STREAM_RING, am.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
                am.setStreamVolume(AudioManager.STREAM_ALARM, am.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
            }
        } else if (AudioManager.RINGER_MODE_VIBRATE == mCurRingerMode ||
                AudioManager.RINGER_MODE_SILENT == mCurRingerMode) {
            // In vibrate or silent mode the three streams always go to their maximum, and the
            // ringer mode itself is left unchanged. Flags 0 means no volume UI is shown.
            am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
            am.setStreamVolume(AudioManager.STREAM_RING, am.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
            am.setStreamVolume(AudioManager.STREAM_ALARM, am.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        }
    }

    /**
     * 注册透传数据广播
     */
    private void registerDataReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("Action.Tws.PassThroughData.Recv");
        // Registered with the TWS_BROADCAST permission, so only senders holding it can deliver to
        // this receiver. With a null scheduler, onReceive runs on the main thread.
        GlobalObj.g_appContext.registerReceiver(dataReceiver, mFilter, AppConstants.Permissions.TWS_BROADCAST, null);
    }

}
