/*
 * Bound service that lets a client start, stop, check and re-target system monitors on the
 * connected device. Each binder call turns the Bundle into a string map, wraps it in a SysMonCmd
 * and sends it through MsgSender with a fixed command number, while callbacks are kept in the
 * SysMonitorReceiver singleton. checkMonitor blocks the calling binder thread on a static lock
 * until the receiver calls signal(9082), then copies the stored response bundle into the caller's
 * params. Unbinding clears every registered monitor callback.
 */
package com.alvalin.devicemanager.common.sysmonitor;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.tencent.qrom.qsysmonitor.Jce.SysMonCmd;
import com.tencent.qrom.qsysmonitor.common.BundleUtils;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorService;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;

import java.util.HashMap;

public class SysMonitorService extends Service implements MsgSender.MsgSendCallBack{

    private static final String TAG = "SysMonitorService";
    private static Object LOCK = new Object();
    /**
     * Set by signal and reset by checkMonitor; the flag, not wait alone, records a response that
     * arrived before the waiter reached wait().
     */
    private static boolean signaled = false;

    private IBinder binder = new ISysMonitorService.Stub() {

        // Drops the callback before sending stop, so monitor messages still arriving for this
        // command find no callback and are discarded.
        @Override
        public boolean stopMonitor(int cmd) {
            Log.d(TAG, "stopMonitor");
            Device dev = getConnectedDevice();
            SysMonCmd sysMonCmd = new SysMonCmd(cmd, null);
            SysMonitorReceiver.getInstance().removeMonCallback(cmd);
            MsgSender.getInstance().sendCmd(dev, 9080, sysMonCmd, SysMonitorService.this);
            return true;
        }

        // The callback is registered before the start command goes out, so a monitor message
        // arriving right after sending already finds it.
        @Override
        public boolean startMonitor(int cmd, Bundle params, ISysMonitorCallback callback) {
            Device dev = getConnectedDevice();
            HashMap<String, String> entryMap = new HashMap<String, String>();
            BundleUtils.getEntries(params, entryMap);
            Log.d(TAG, "startMonitor entryMap=" + entryMap);
            SysMonCmd sysMonCmd = new SysMonCmd(cmd, entryMap);
            SysMonitorReceiver.getInstance().putMonCallback(cmd, callback);
            MsgSender.getInstance().sendCmd(dev, 9081, sysMonCmd, SysMonitorService.this);
            return true;
        }

        // Swaps the callback for a command locally without sending anything to the device.
        @Override
        public boolean replaceCallback(int cmd, ISysMonitorCallback callback) {
            Log.d(TAG, "replaceCallback");
            getConnectedDevice();
            SysMonitorReceiver.getInstance().putMonCallback(cmd, callback);
            return true;
        }

        @Override
        public boolean checkMonitor(int cmd, Bundle params) {
            Log.d(TAG, "checkMonitor");
            Device dev = getConnectedDevice();
            HashMap<String, String> entryMap = new HashMap<String, String>();
            BundleUtils.getEntries(params, entryMap);
            Log.d(TAG, "checkMonitor entryMap=" + entryMap);
            SysMonCmd sysMonCmd = new SysMonCmd(cmd, entryMap);
            // A check that was not sent (no device connected, or the command refused) fails at once.
            if (MsgSender.getInstance().sendCmd(dev, 9082, sysMonCmd, SysMonitorService.this) == -1) {
                return false;
            }
            try {
                synchronized (LOCK) {
                    // Looping on the flag keeps the thread waiting after a wakeup that signal did
                    // not cause.
                    while (!signaled) {
                        Log.d(TAG, "checkMonitor wait on tid=" + Thread.currentThread().getId());
                        LOCK.wait();
                    }
                }
                Log.d(TAG, "checkMonitor 22222222");
                params.putAll(SysMonitorReceiver.getInstance().getLastCmdBundle());
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Resetting in finally makes the next check wait for its own response, also after
                // an interruption.
                signaled = false;
            }
            return true;
        }
    };

    /**
     * Only 9082 is acted on; any other number is ignored.
     */
    public static void signal(int cmd) {
        switch (cmd) {
            case 9082: // check monitor response arrived
                synchronized (LOCK) {
                    signaled = true;
                    LOCK.notifyAll();
                }
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Clears all monitor callbacks so later monitor messages invoke no callback of an unbound
     * client.
     */
    @Override
    public boolean onUnbind(Intent in) {
        SysMonitorReceiver.getInstance().clearMonCallbacks();
        return super.onUnbind(in);
    }

    private Device getConnectedDevice() {
        return DevMgr.getInstance().connectedDev();
    }

    @Override
    public void onSendResult(boolean bSuc, long reqId) {
        Log.d(TAG, "onSendResult: bSuc=" + bSuc + ", reqId=" + reqId);
    }

    @Override
    public void onLost(int reason, long reqId) {
        Log.d(TAG, "onLost: reason=" + reason + ", reqId=" + reqId);
    }
}
