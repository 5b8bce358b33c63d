/*
 * A base binder death recipient that keeps the binder and a string key, so that a subclass's
 * binderDied can tell which pooled entry to drop.
 */
package com.tencent.tws.pipe.manager;

import android.os.IBinder;

/**
 * 死亡通知对象
 */
public abstract class PaceDeathRecipient implements IBinder.DeathRecipient {

    private String keyBinder;
    private IBinder binder;

    public PaceDeathRecipient(String keyBinder,IBinder binder) {
        this.binder = binder;
        this.keyBinder = keyBinder;
    }

    public IBinder getBinder() {
        return binder;
    }

    public String getBinderKey() {
        return keyBinder;
    }
}
