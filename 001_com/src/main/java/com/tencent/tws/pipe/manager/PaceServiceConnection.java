/*
 * A ServiceConnection that stores the binder received in onServiceConnected and a string key given
 * at construction.
 */
package com.tencent.tws.pipe.manager;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class PaceServiceConnection implements ServiceConnection {
    private IBinder binder;
    private String actionPkg;

    public PaceServiceConnection(String actionPkg) {
        this.actionPkg = actionPkg;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
    }

    /**
     * This does nothing, so the stored binder stays set after a disconnect, and PipeServcieMgr
     * overrides it to drop its pool entry.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    public IBinder getBinder() {
        return binder;
    }

    public String getActionPkg() {
        return actionPkg;
    }
}
