package com.tencent.tws.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import qrom.component.log.QRomLog;

/**
 * Connection state of the watch for apps, through the host's IConnectService.
 */
public class TwsDeviceManager {
    private static final String TAG = "TwsDeviceManager";
    private static final String HOST_PKG = "com.tencent.tws.gdevicemanager";
    private static final String CONNECT_SERVICE_ACTION = "com.tencent.tws.framework.common.DevConnectService";

    private static volatile TwsDeviceManager sInstance;

    private final Context mContext;
    private volatile IConnectService mService;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IConnectService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private TwsDeviceManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(CONNECT_SERVICE_ACTION);
        intent.setPackage(HOST_PKG);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public static TwsDeviceManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TwsDeviceManager.class) {
                if (sInstance == null) {
                    sInstance = new TwsDeviceManager(context);
                }
            }
        }
        return sInstance;
    }

    /** False while the host service is not bound yet. */
    public boolean isDeviceConnected() {
        IConnectService service = mService;
        if (service == null) {
            return false;
        }
        try {
            return service.isDevConnected(mContext.getPackageName());
        } catch (RemoteException e) {
            QRomLog.e(TAG, "isDeviceConnected: " + e);
            return false;
        }
    }
}
