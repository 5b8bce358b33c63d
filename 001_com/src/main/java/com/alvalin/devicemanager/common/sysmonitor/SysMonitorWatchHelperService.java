/*
 * Bridges a local binder client to the connected remote device: each call builds a request and
 * sends it through MsgSender, and most then block until a static signal marks that reply as stored
 * in SysMonitorReceiver. Each of the seven blocking query kinds owns a static lock and ready flag,
 * so signal and the binder methods meet only through those pairs and the receiver's last-result
 * getters. A reply has to be stored in SysMonitorReceiver before signal is called, because a woken
 * query reads it at once. getFile instead returns immediately and leaves delivery to a callback
 * keyed by a sequence number, and launchActivity only sends.
 */
package com.alvalin.devicemanager.common.sysmonitor;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.qrom.qsysmonitor.Jce.FileTxReq;
import com.tencent.qrom.qsysmonitor.Jce.SyncDbReq;
import com.tencent.qrom.qsysmonitor.Jce.UtilCmdReq;
import com.tencent.qrom.qsysmonitor.common.ProcessInfo;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorWatchHelperService;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder service that forwards system-monitor queries to the connected device through MsgSender.
 * Query methods whose request was sent block the calling binder thread until signal() reports
 * that the reply for that query kind has arrived.
 */
public class SysMonitorWatchHelperService extends Service
        implements MsgSender.MsgSendCallBack {
    private static final String TAG = "SysMonitorWatchHelperService";

    /**
     * Each lock and flag pair serves one query kind. signal sets the flag, and the waiting query
     * clears it after reading the result. The wait loops recheck the flag, so a wakeup without a
     * signal goes back to waiting. The pairs are static, so they are shared by every instance of
     * the service.
     */
    private static Object runningProcessInfosLock = new Object();
    private static boolean runningProcessInfosReady = false;

    private static Object packageHoldProcessesLock = new Object();
    private static boolean packageHoldProcessesReady = false;
    
    private static Object packageApplicationInfoLock = new Object();
    private static boolean packageApplicationInfoReady = false;
    
    private static Object allPackagesInfosLock = new Object();
    private static boolean allPackagesInfosReady = false;
    
    private static Object meminfoLock = new Object();
    private static boolean meminfoReady = false;
    
    private static Object firstLaunchActivityLock = new Object();
    private static boolean firstLaunchActivityReady = false;
    
    /**
     * Used by isNeedSyncDb, which is sent as command 9084 with a SyncDbReq rather than a
     * UtilCmdReq, and released by signal(7).
     */
    private static Object syncDbLock = new Object();
    private static boolean syncDbReady = false;
    
    /**
     * The op values match the req.cmd numbers the queries send: 0 meminfo, 2 running processes, 3
     * package processes, 4 application info, 5 all packages, 6 launch activity. 7 is for the
     * sync-db query. Any other op, such as launchActivity's 9, falls through the switch and does
     * nothing.
     */
    public static void signal(int op) {
        switch (op) {
        case 0:
            // The flag is set inside the lock before notifyAll, so a query that has not yet
            // started waiting sees it and skips the wait. A signal with no waiter leaves the flag
            // true, and the next query of that kind returns without waiting.
            synchronized (meminfoLock) {
                meminfoReady = true;
                meminfoLock.notifyAll();
            }
            break;
            
        case 6:
            synchronized (firstLaunchActivityLock) {
                firstLaunchActivityReady = true;
                firstLaunchActivityLock.notifyAll();
            }
            break;
            
        case 3:
            synchronized (packageHoldProcessesLock) {
                packageHoldProcessesReady = true;
                packageHoldProcessesLock.notifyAll();
            }
            break;
            
        case 4:
            synchronized (packageApplicationInfoLock) {
                packageApplicationInfoReady = true;
                packageApplicationInfoLock.notifyAll();
            }
            break;
            
        case 2:
            synchronized (runningProcessInfosLock) {
                runningProcessInfosReady = true;
                runningProcessInfosLock.notifyAll();
            }
            break;
            
        case 5:
            synchronized (allPackagesInfosLock) {
                allPackagesInfosReady = true;
                allPackagesInfosLock.notifyAll();
            }
            break;
            
        case 7:
            synchronized (syncDbLock) {
                syncDbReady = true;
                syncDbLock.notifyAll();
            }
            break;
        }
    }
    
    /**
     * Every blocking query below follows the same order: send, wait on its own lock, read the
     * receiver's last value after leaving the lock, then clear the flag in finally. Two concurrent
     * calls of the same kind are both woken by one notifyAll and both read the same stored value.
     */
    private IBinder binder = new ISysMonitorWatchHelperService.Stub() {
        @Override
        public boolean isDeviceConnected() {
            // getConnectedDevice yields null when no device is connected, which is read here as
            // not connected.
            return getConnectedDevice() != null;
        }
        
        @Override
        public boolean isNeedSyncDb(long lastMod) {
            Log.d(TAG, "isNeedSyncDb");

            Device connDev = getConnectedDevice();
            SyncDbReq req = new SyncDbReq();
            req.lastMod = lastMod;
            // The device's answer is stored in SysMonitorReceiver. Only signal(7) releases the
            // wait below, so a request that was not sent (no device connected, or the command
            // refused) returns at once, here and in the queries below.
            if (MsgSender.getInstance().sendCmd(connDev, 9084, req, SysMonitorWatchHelperService.this) == -1) {
                return false;
            }

            // Stays false if the wait is interrupted, so an interrupt reads as no sync needed.
            boolean needSyncDb = false;
            
            try {
                synchronized (syncDbLock) {
                    // There is no timeout, so this blocks until signal(7). onLost and onSendResult
                    // only log, so a send that fails after it was handed over does not wake the
                    // waiter.
                    while (!syncDbReady) {
                        Log.d(TAG, "isNeedSyncDb wait on tid=" + Thread.currentThread().getId());
                        syncDbLock.wait();
                    }
                }
                
                needSyncDb = SysMonitorReceiver.getInstance().getLastNeedSyncDb();
                Log.d(TAG, "isNeedSyncDb =" + needSyncDb);
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Clearing the flag in finally makes the next call of this kind wait for a fresh
                // signal, whether this call read a result or was interrupted.
                syncDbReady = false;
            }

            return needSyncDb;
            
        }

        @Override
        public void getRunningProcessInfos(List<ProcessInfo> processInfos) {
            Log.d(TAG, "getRunningProcessInfos");

            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            // The cmd value is also the op that signal must receive to wake this query; here both
            // are 2.
            req.cmd = 2;
            if (MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this) == -1) {
                return;
            }

            try {
                synchronized (runningProcessInfosLock) {
                    while (!runningProcessInfosReady) {
                        Log.d(TAG, "getRunningProcessInfos wait on tid=" + Thread.currentThread().getId());
                        runningProcessInfosLock.wait();
                    }
                }
                
                Log.d(TAG, "getRunningProcessInfos 22222");
                List<ProcessInfo> infos = SysMonitorReceiver.getInstance().getLastProcessInfos();
                // Appends to the caller's list rather than replacing it. If nothing was sent or
                // the wait is interrupted, the list is left as it was passed in.
                processInfos.addAll(infos);
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                runningProcessInfosReady = false;
            }

        }
        
        @Override
        public void getFile(int type, String src, String dst, final ISysMonitorCallback callback) {
            Log.d(TAG, "getFile: type=" + type + ", srcPath=" + src + ", dstPath=" + dst);

            Device connDev = getConnectedDevice();

            // The sequence number ties this transfer's later result to the client callback
            // registered below.
            final long seq = SeqGeneratorUtils.getInstance().genSeq();
            FileTxReq req = new FileTxReq(seq, type, src, dst);
            // The return value of sendCmd is not checked here, so a refused send simply returns
            // with nothing registered.
            MsgSender.getInstance().sendCmd(connDev, 9083, req, new MsgSender.MsgSendCallBack() {
                @Override
                public void onSendResult(boolean bSuc, long lUin) {
                    if (bSuc) {
                        // Registered only after a successful send, keyed by seq, so
                        // SysMonitorReceiver can find this caller's callback. When the send fails
                        // or onLost fires, nothing is registered here.
                        SysMonitorReceiver.getInstance().putFileTxCallback(seq, callback);
                    }
                }

                @Override
                public void onLost(int nType, long lUin) {
                }
            });
        }
        
        @Override
        public int execCommand(String command, String resultTag) {
            
            return 0;
        }
        
        @Override
        public List<ProcessInfo> getAllPackagesInfos() {
            Log.d(TAG, "getAllPackagesInfos");

            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            req.cmd = 5;
            if (MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this) == -1) {
                // An empty list rather than null when nothing was sent, unlike the single-value
                // queries, which return null.
                return new ArrayList<ProcessInfo>();
            }

            List<ProcessInfo> infos = new ArrayList<ProcessInfo>();
            
            try {
                synchronized (allPackagesInfosLock) {
                    while (!allPackagesInfosReady) {
                        Log.d(TAG, "getAllPackagesInfos wait on tid=" + Thread.currentThread().getId());
                        allPackagesInfosLock.wait();
                    }
                }
                
                Log.d(TAG, "getAllPackagesInfos 22222");
                
                // Copies into a new list, so the list returned to the client is not the receiver's
                // list object.
                infos.addAll(SysMonitorReceiver.getInstance().getLastAllPkgActs());
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                allPackagesInfosReady = false;
            }
            
            return infos;
        }

        @Override
        public List<ProcessInfo> getPackageHoldProcesses(String pkg) {
            Log.d(TAG, "getPackageHoldProcesses");

            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            // Example: getPackageHoldProcesses("x") sends command 9085 with cmd 3 and sParam "x",
            // then returns only after signal(3).
            req.cmd = 3;
            req.sParam = pkg;
            if (MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this) == -1) {
                return new ArrayList<ProcessInfo>();
            }

            List<ProcessInfo> infos = new ArrayList<ProcessInfo>();
            
            try {
                synchronized (packageHoldProcessesLock) {
                    while (!packageHoldProcessesReady) {
                        Log.d(TAG, "getPackageHoldProcesses wait on tid=" + Thread.currentThread().getId());
                        packageHoldProcessesLock.wait();
                    }
                }
                
                Log.d(TAG, "getPackageHoldProcesses 22222");
                
                infos.addAll(SysMonitorReceiver.getInstance().getLastPkgHoldInfos());
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                packageHoldProcessesReady = false;
            }
            
            return infos;
        }
        
        @Override
        public ProcessInfo getPackageApplicationInfo(String pkg) {
            Log.d(TAG, "getPackageApplicationInfo");

            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            req.cmd = 4;
            req.sParam = pkg;
            if (MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this) == -1) {
                return null;
            }

            // Null is returned when nothing was sent or the wait was interrupted, and a null
            // stored in the receiver is passed through unchanged.
            ProcessInfo info = null;
            
            try {
                synchronized (packageApplicationInfoLock) {
                    while (!packageApplicationInfoReady) {
                        Log.d(TAG, "getPackageApplicationInfo wait on tid=" + Thread.currentThread().getId());
                        packageApplicationInfoLock.wait();
                    }
                }
                
                Log.d(TAG, "getPackageApplicationInfo 22222");
                
                info = SysMonitorReceiver.getInstance().getLastPkgApp();
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                packageApplicationInfoReady = false;
            }
            
            return info;
        }

        @Override
        public String getFirstLaunchActivity(String pkg) {
            Log.d(TAG, "getFirstLaunchActivity");

            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            req.cmd = 6;
            req.sParam = pkg;
            if (MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this) == -1) {
                return null;
            }

            // Stays null if the wait is interrupted, so callers cannot tell an interrupt from a
            // missing answer.
            String componentStr = null;
            
            try {
                synchronized (firstLaunchActivityLock) {
                    while (!firstLaunchActivityReady) {
                        Log.d(TAG, "getFirstLaunchActivity wait on tid=" + Thread.currentThread().getId());
                        firstLaunchActivityLock.wait();
                    }
                }
                
                Log.d(TAG, "getFirstLaunchActivity 22222");
                
                componentStr = SysMonitorReceiver.getInstance().getLastLaunchAct();
                
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                firstLaunchActivityReady = false;
            }
            
            return componentStr;
        }
        
        @Override
        public void launchActivity(String pkg, String act) {
            Log.d(TAG, "launchActivity: " + pkg + "/" + act);
            
            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            req.cmd = 9;
            // flattenToString joins package and class with a slash, so launchActivity("p",
            // "p.Main") sends "p/p.Main" as sParam.
            req.sParam = new ComponentName(pkg, act).flattenToString();
            // No wait follows: signal has no case for cmd 9, and the send result is not checked.
            MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this);
        }
        
        @Override
        public String getMeminfo(String memCmd) {
            Log.d(TAG, "getMeminfo");

            Device connDev = getConnectedDevice();
            UtilCmdReq req = new UtilCmdReq();
            req.cmd = 0;
            req.sParam = memCmd;
            if (MsgSender.getInstance().sendCmd(connDev, 9085, req, SysMonitorWatchHelperService.this) == -1) {
                return null;
            }

            // Stays null if the wait is interrupted or the receiver holds no value.
            String memInfo = null;

            try {
                synchronized (meminfoLock) {
                    while (!meminfoReady) {
                        Log.d(TAG, "getMeminfo wait on tid=" + Thread.currentThread().getId());
                        meminfoLock.wait();
                    }
                }
                
                Log.d(TAG, "getMeminfo 22222");
                
                memInfo = SysMonitorReceiver.getInstance().getLastMemInfo();

            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                meminfoReady = false;
            }
            
            return memInfo;
        }
    };
    
    @Override
    public IBinder onBind(Intent intent) {
        // The same binder instance is handed to every client that binds.
        return binder;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        // The base result is kept and returned, so the rebind behaviour of Service is unchanged.
        boolean res = super.onUnbind(intent);
        
        // Drops every file-transfer callback registered by getFile, so none stays held once
        // clients have unbound.
        SysMonitorReceiver.getInstance().clearFileTxCallbacks();
        
        return res;
    }

    private Device getConnectedDevice() {
        // Looked up on each call rather than cached, so every request goes to whichever device is
        // connected at that moment, or to null if none is.
        return DevMgr.getInstance().connectedDev();
    }
    
    /**
     * 
     * @param bSuc
     *            是否发送成功
     * @param lUin
     *            命令的流水号
     */
    @Override
    public void onSendResult(boolean bSuc, long lUin) {
        Log.d(TAG, "onSendResult: bSuc=" + bSuc + ", reqId=" + lUin);
    }

    /**
     * 
     * @param nType
     *            发送错误类型
     * @param lUin
     *            命令的流水号
     */
    @Override
    public void onLost(int nType, long lUin) {
        Log.d(TAG, "onLost: reason=" + nType + ", reqId=" + lUin);
    }
}
