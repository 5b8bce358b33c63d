package com.tencent.tws.pipe.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.tws.pipe.sdk.binder.BnBinderWrapper;

/**
 * A bound service whose methods the peer calls through the pipe (Rpc.Call, cmd 9099): its binder
 * runs the getInterface() method named by the call's methodId on getObject().
 */
public abstract class BasePipeService extends Service {
    private BnBinderWrapper mBinder;

    protected abstract Class<?> getInterface();

    protected abstract Object getObject();

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) {
            mBinder = new BnBinderWrapper(getInterface(), getObject());
        }
        return mBinder;
    }
}
