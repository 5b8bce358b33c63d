/*
 * Applies permission settings received from the phone to Android's Settings.System on a dedicated
 * worker thread. doCommand takes an incoming TwsMsg with command 9150, parses its UTF-8 body into
 * an IOSPermissionSync and posts it to a Handler on the HandlerThread that the private constructor
 * starts. handleMessage then applies only the positions listed as changed, reading each value from
 * the same index of the pool. Position 0 maps to the calendar-sync key and position 1 to the
 * weather-GPS key. The single instance comes from getInstance.
 */
package com.tencent.tws.iospermission;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.IOSPermissionSync;

import java.util.ArrayList;

/**
 * Description: IOS权限Sync存储处理类
 */
public class IOSPermissionStoreHandler implements Handler.Callback, ICommandHandler {

    /* 手机--->手表，IOS权限数据 */
    private static final int CMD_IOSPERSSION_FROM_PHONE_TO_WATCH = 9150;

    /**
     * What-code of the only message handleMessage processes. doCommand posts it with the parsed
     * IOSPermissionSync as obj.
     */
    private final int DEAL_IOS_MSG = 0x00;

    private Handler mHandler;
    private HandlerThread mWorkThread;

    public static final String TAG = "IOSPermissionStoreHandler";

    private static IOSPermissionStoreHandler sInstance;

    // 单例模式
    public synchronized static IOSPermissionStoreHandler getInstance() {
        // The instance is created on the first call. Because the method is synchronized,
        // concurrent first calls cannot create two instances, each of which would start its own
        // thread.
        if (null == sInstance) {
            sInstance = new IOSPermissionStoreHandler();
        }
        return sInstance;
    }

    private IOSPermissionStoreHandler() {
        mWorkThread = new HandlerThread(TAG);
        mWorkThread.start();
        // Binding the handler to the worker looper, with this as the callback, makes handleMessage
        // run on that thread.
        mHandler = new Handler(mWorkThread.getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // DEAL_IOS_MSG counts as handled even when obj is null. Any other what returns false.
        boolean handled = true;

        switch (msg.what) {
            case DEAL_IOS_MSG: {
                IOSPermissionSync iosPermissionSync = (IOSPermissionSync) msg.obj;
                if (iosPermissionSync == null) {
                    Log.d(TAG, "IOSPermissionSync is null");
                    break;
                }

                // 遍历手机端发送过来的关于权限的改变，然后循环遍历写入系统。
                ArrayList<Integer> changePermissionPostion = iosPermissionSync.mChangedPermissionPostion;
                ArrayList<Integer> permissionPool = iosPermissionSync.mSyncPermissionPool;
                // Example: changed positions [1] with pool [0, 1] write 1 to
                // WEATHER_GPS_PERMISSION and leave the calendar key untouched. Positions other
                // than 0 and 1 are ignored.
                for (int posttion : changePermissionPostion) {
                    switch (posttion) {
                        case 0 : { /* 日历同步权限 */
                            // Each changed position doubles as the pool index, so the pool must
                            // hold at least position + 1 entries or get throws.
                            int calendarSyncPermission = permissionPool.get(posttion);
                            if (null != GlobalObj.g_appContext) {
                                Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(),
                                        PermissionKeys.CALENDAR_SYNC_PERMISSION_KEY, calendarSyncPermission);
                            }
                            Log.d(TAG, "write IOSPermissionSync _CONTENT_CALENDAR_SYNC_PERMISSION value is " + calendarSyncPermission);
                            break;
                        }
                        case 1 : { /* GPS权限的解码 */
                            int weatherGPSPermission = permissionPool.get(posttion);
                            if (null != GlobalObj.g_appContext) {
                                Settings.System.putInt(GlobalObj.g_appContext.getContentResolver(),
                                        PermissionKeys.WEATHER_GPS_PERMISSION_KEY, weatherGPSPermission);
                            }
                            Log.d(TAG, "write IOSPermissionSync _CONTENT_WEATHER_GPS_PERMISSION value is " + weatherGPSPermission);
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        switch (msg.cmd()) {
            case CMD_IOSPERSSION_FROM_PHONE_TO_WATCH: { /* 手机将IOS权限设置发送给手表端 */
                IOSPermissionSync mIOSPersSync = new IOSPermissionSync();
                // Parsing happens here on the caller's thread. Only the settings writes are
                // deferred to the worker.
                mIOSPersSync.readFrom(msg.getInputStreamUTF8());
                if (null != mHandler) {
                    Message hadlerMsg = mHandler.obtainMessage(DEAL_IOS_MSG, mIOSPersSync);
                    hadlerMsg.sendToTarget();
                    Log.d(TAG, "doCommand is ok");
                }
                break;
            }
            default:
                break;
        }
        // Returns false in every case, including after a message was queued.
        return false;
    }

}
