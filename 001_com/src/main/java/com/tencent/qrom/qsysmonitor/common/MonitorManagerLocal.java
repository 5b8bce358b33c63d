/*
 * Supplies MonitorManager with the service registered as "qsysmonitor", looked up through
 * ServiceManager on every getService call rather than cached.
 */
package com.tencent.qrom.qsysmonitor.common;

import android.os.IBinder;
import android.os.ServiceManager;

import com.tencent.qrom.qsysmonitor.service.ISysMonitorService;

public class MonitorManagerLocal implements MonitorManager.MonitorServiceStrategy {
    private static MonitorManagerLocal sInstance;

    public static synchronized MonitorManagerLocal getInstance() {
        MonitorManagerLocal monitorManagerLocal;
        synchronized (MonitorManagerLocal.class) {
            if (sInstance == null) {
                sInstance = new MonitorManagerLocal();
            }
            monitorManagerLocal = sInstance;
        }
        return monitorManagerLocal;
    }

    /**
     * Always true because there is no binding step; a missing service shows up only as null from
     * getService.
     */
    public boolean isConnected() {
        return true;
    }

    public ISysMonitorService getService() {
        // Null when nothing is registered under this name, which MonitorManager turns into a false
        // result.
        IBinder b = ServiceManager.getService("qsysmonitor");
        if (b != null) {
            return ISysMonitorService.Stub.asInterface(b);
        }
        return null;
    }
}
