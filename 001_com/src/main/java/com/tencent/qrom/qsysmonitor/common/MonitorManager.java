/*
 * Gives callers one shared entry point for starting, stopping, checking and re-targeting monitors
 * by command number in an ISysMonitorService. The service is not held here: each public call asks
 * the pluggable MonitorServiceStrategy for it, so setServiceStartegy must run before any call can
 * succeed. Listeners are wrapped in callback binders that the service calls back through. Every
 * public operation runs under one lock and reports failure as false instead of throwing.
 */
package com.tencent.qrom.qsysmonitor.common;

import android.os.Bundle;
import android.os.RemoteException;

import com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorService;

import java.util.HashMap;

public class MonitorManager {
    /**
     * Guards only the lazy creation of the shared instance, kept apart from mLock so getInstance
     * never waits on a service call.
     */
    private static Object mInstanceLock = new Object();
    private static MonitorManager mMonitorManager = null;
    /**
     * Lets one listener passed to startMonitor and later to replaceListener reach the service as
     * the same binder object; entries are never removed here.
     */
    private HashMap<MonitorListener, SysMonitorCallbackBinder> mListeners = new HashMap<>();
    private Object mLock = new Object();
    /**
     * Null until setServiceStartegy is called, and while null every operation returns false.
     */
    protected MonitorServiceStrategy mServiceStrategy;

    public interface MonitorServiceStrategy {
        ISysMonitorService getService();

        boolean isConnected();
    }

    /**
     * Returns this so the strategy can be set in a chain straight off getInstance().
     */
    public MonitorManager setServiceStartegy(MonitorServiceStrategy s) {
        this.mServiceStrategy = s;
        return this;
    }

    public MonitorServiceStrategy getStrategy() {
        return this.mServiceStrategy;
    }

    public static MonitorManager getInstance() {
        synchronized (mInstanceLock) {
            if (mMonitorManager == null) {
                mMonitorManager = new MonitorManager();
            }
        }
        return mMonitorManager;
    }

    private ISysMonitorService getService() {
        if (this.mServiceStrategy != null) {
            return this.mServiceStrategy.getService();
        }
        return null;
    }

    /**
     * Reuses the binder already made for this listener and creates one only on first sight; a null
     * listener gives null, which makes the callers skip the service and return false.
     */
    private SysMonitorCallbackBinder wrapListener(MonitorListener listener) {
        if (listener == null) {
            return null;
        }
        SysMonitorCallbackBinder binder;
        synchronized (this.mListeners) {
            binder = this.mListeners.get(listener);
            if (binder == null) {
                binder = new SysMonitorCallbackBinder(listener);
            }
            this.mListeners.put(listener, binder);
        }
        return binder;
    }

    /**
     * Stays false when there is no strategy or service, the listener is null, or the remote call
     * throws; otherwise it is the service's answer.
     */
    public boolean startMonitor(int cmd, Bundle args, MonitorListener listener) {
        boolean result;
        synchronized (this.mLock) {
            result = false;
            ISysMonitorService service = getService();
            if (service != null) {
                SysMonitorCallbackBinder binder = wrapListener(listener);
                if (binder != null) {
                    try {
                        result = service.startMonitor(cmd, args, binder);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Needs no listener, and the cached binder stays in the map after stopping.
     */
    public boolean stopMonitor(int cmd) {
        boolean result = false;
        synchronized (this.mLock) {
            ISysMonitorService service = getService();
            if (service != null) {
                try {
                    result = service.stopMonitor(cmd);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public boolean replaceListener(int cmd, MonitorListener listener) {
        boolean result;
        synchronized (this.mLock) {
            result = false;
            ISysMonitorService service = getService();
            if (service != null) {
                SysMonitorCallbackBinder binder = wrapListener(listener);
                if (binder != null) {
                    try {
                        result = service.replaceCallback(cmd, binder);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public boolean checkMonitor(int cmd, Bundle args) {
        boolean result = false;
        synchronized (this.mLock) {
            ISysMonitorService service = getService();
            if (service != null) {
                try {
                    result = service.checkMonitor(cmd, args);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public interface MonitorListener {
        void callback(int cmd, Bundle args);
    }

    /**
     * Forwards each service callback, with its command number, to the wrapped MonitorListener on
     * whatever thread the call arrives.
     */
    public class SysMonitorCallbackBinder extends ISysMonitorCallback.Stub {
        private MonitorListener mListener;

        public SysMonitorCallbackBinder(MonitorListener listener) {
            this.mListener = listener;
        }

        public void callback(int cmd, Bundle args) throws RemoteException {
            if (this.mListener != null) {
                this.mListener.callback(cmd, args);
            }
        }
    }
}
