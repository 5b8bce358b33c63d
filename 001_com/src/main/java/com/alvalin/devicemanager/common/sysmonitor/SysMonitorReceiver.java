/*
 * Receives system-monitor messages from a connected device and turns each one into stored state or
 * a callback, then wakes whichever thread waits for it. doCommand dispatches by command number,
 * and for util responses by the sub-command carried inside the payload. Monitor callbacks,
 * file-transfer callbacks and result callbacks live in concurrent maps that callers fill and empty
 * through the put and remove methods. Each response is stored in a field first and a matching
 * number is signalled to SysMonitorService or SysMonitorWatchHelperService afterwards, so a thread
 * woken by that signal reads the new value through the getLast getters.
 */
package com.alvalin.devicemanager.common.sysmonitor;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.qrom.qsysmonitor.Jce.FileTxRsp;
import com.tencent.qrom.qsysmonitor.Jce.JceProcInfo;
import com.tencent.qrom.qsysmonitor.Jce.SyncDbRsp;
import com.tencent.qrom.qsysmonitor.Jce.SysMonCmd;
import com.tencent.qrom.qsysmonitor.Jce.UtilCmdRsp;
import com.tencent.qrom.qsysmonitor.common.BundleUtils;
import com.tencent.qrom.qsysmonitor.common.ProcessInfo;
import com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SysMonitorReceiver implements FileTransferListener, ICommandHandler {

    /**
     * Created lazily by getInstance; lock guards only that creation.
     */
    private static SysMonitorReceiver instance;
    private static Object lock = new Object();
    private static final String TAG = "SysMonitorReceiver";

    /**
     * Keyed by monitor command number, so there is at most one callback per command and a new put
     * replaces the old one. ConcurrentHashMap rejects null values, so registering a null callback
     * throws.
     */
    private ConcurrentHashMap<Integer, ISysMonitorCallback> mMonCallbackMap = new ConcurrentHashMap<Integer, ISysMonitorCallback>();
    /**
     * Keyed by file-transfer sequence number; an entry is removed when its response arrives,
     * whatever the result.
     */
    private ConcurrentHashMap<Long, ISysMonitorCallback> mFileTxCallbackMap = new ConcurrentHashMap<Long, ISysMonitorCallback>();
    /**
     * Memory-info responses go to every entry here, and entries stay until removeSysCmdCallback
     * removes them.
     */
    private ConcurrentHashMap<Long, ResultCallback> mSysmonCmdCallbackMap = new ConcurrentHashMap<Long, ResultCallback>();
    /**
     * These lists are cleared and refilled in place by their handlers, never replaced, so a list
     * obtained from a getter changes under its holder when the next response arrives.
     */
    private List<ProcessInfo> mProcessInfos = new ArrayList<ProcessInfo>();;
    private List<ProcessInfo> mPkgHoldInfos = new ArrayList<ProcessInfo>();;
    /**
     * Also updated in place by readFromJce on each response rather than replaced.
     */
    private ProcessInfo mPkgApp = new ProcessInfo();
    private List<ProcessInfo> mAllPkgActs = new ArrayList<ProcessInfo>();
    private String mLastMemInfo = null;
    private String mLastLaunchAct = null;
    private boolean mLastNeedSyncDb = false;

    /**
     * Parameters of the latest check-monitor response, copied out by
     * SysMonitorService.checkMonitor after it is signalled.
     */
    private Bundle mBundle;

    public void putMonCallback(int cmd, ISysMonitorCallback callback) {
        mMonCallbackMap.put(cmd, callback);
    }

    public void removeMonCallback(int cmd) {
        mMonCallbackMap.remove(cmd);
    }

    public void clearMonCallbacks() {
        mMonCallbackMap.clear();
    }

    public void putFileTxCallback(long seq, ISysMonitorCallback callback) {
        Log.d(TAG, "putFileTxCallback: seq=" + seq);
        mFileTxCallbackMap.put(seq, callback);
    }

    public void putSysCmdCallback(long seq, ResultCallback callback) {
        Log.d(TAG, "putSysCmdCallback: seq=" + seq);
        mSysmonCmdCallbackMap.put(seq, callback);
    }

    public void removeSysCmdCallback(long seq){
        Log.d(TAG, "removeSysCmdCallback: seq=" + seq);
        mSysmonCmdCallbackMap.remove(seq);
    }

    public ISysMonitorCallback removeFileTxCallback(long seq) {
        return mFileTxCallbackMap.remove(seq);
    }

    public void clearFileTxCallbacks() {
        mFileTxCallbackMap.clear();
    }

    public Bundle getLastCmdBundle() {
        return mBundle;
    }

    public List<ProcessInfo> getLastProcessInfos() {
        return mProcessInfos;
    }

    public List<ProcessInfo> getLastPkgHoldInfos() {
        return mPkgHoldInfos;
    }

    public ProcessInfo getLastPkgApp() {
        return mPkgApp;
    }

    public List<ProcessInfo> getLastAllPkgActs() {
        return mAllPkgActs;
    }

    public String getLastMemInfo() {
        return mLastMemInfo;
    }

    public String getLastLaunchAct() {
        return mLastLaunchAct;
    }

    public boolean getLastNeedSyncDb() {
        return mLastNeedSyncDb;
    }

    /**
     * The unlocked test skips the lock once the instance exists; the second test inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static SysMonitorReceiver getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) instance = new SysMonitorReceiver();
            }
        }
        return instance;
    }

    /**
     * Returns false for an unknown command or util sub-command and for file-transfer responses;
     * the other handlers return true. For 9085 the UtilCmdRsp is decoded here and its cmd field
     * picks the handler, so a payload with cmd 3 goes to handlePkgHoldRsp.
     */
    @Override
    public boolean doCommand(TwsMsg msg, Device device) {
        boolean result = false;
        int cmd = msg.cmd();
        Log.d(TAG, "doCommand tid=" + Thread.currentThread().getId() + ", cmd=" + cmd);
        switch (cmd) {
            case 9081: // start monitor
                result = handleStartMonitor(msg);
                break;
            case 9082: // check monitor
                result = handleCheckMonitor(msg);
                break;
            case 9080: // stop monitor
                result = handleStopMonitor(msg);
                break;
            case 9086: // monitor callback
                SysMonCmd sysMonCmd = new SysMonCmd();
                sysMonCmd.readFrom(msg.getInputStreamUTF8());
                result = handleCallback(sysMonCmd);
                break;
            case 9083: // file transfer response
                result = handleFileTxRsp(msg);
                break;
            case 9084: // sync db response
                result = handleSyncDbRsp(msg);
                break;
            case 9085: // util command response
                UtilCmdRsp rsp = new UtilCmdRsp();
                rsp.readFrom(msg.getInputStreamUTF8());
                switch (rsp.cmd) {
                    case 2:
                        result = handleProcInfoRsp(rsp);
                        break;
                    case 3:
                        result = handlePkgHoldRsp(rsp);
                        break;
                    case 4:
                        result = handleGetPkgAppRsp(rsp);
                        break;
                    case 5:
                        result = handleGetAllPkgActsRsp(rsp);
                        break;
                    case 6:
                        result = handleGetLaunchActRsp(rsp);
                        break;
                    case 0:
                        result = handlGetMemInfo(rsp);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Copies the parameter map into a fresh Bundle and forwards it to the callback registered for
     * the same command number. With no callback registered the message is dropped but still
     * reported as handled, and a RemoteException from the client is printed, not rethrown.
     */
    private boolean handleCallback(SysMonCmd cmd) {
        Bundle bundle =  new Bundle();
        BundleUtils.addEntry(bundle, (HashMap<String, String>)cmd.getParams());
        
        ISysMonitorCallback cb = mMonCallbackMap.get(cmd.cmd);
        Log.d(TAG, "handleCallback cmd=" + cmd.cmd + ", params=" + cmd.getParams() + ", bundle=" + bundle
                + ", cb=" + cb);
        if (cb != null) {
            try {
                cb.callback(cmd.cmd, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "handleCallback 22222222");
        return true;
    }

    /**
     * Records whether the device asks for a database update and signals 7, a number distinct from
     * the util sub-command signals 0 and 2 to 6.
     */
    private boolean handleSyncDbRsp(TwsMsg msg) {
        SyncDbRsp rsp = new SyncDbRsp();
        rsp.readFrom(msg.getInputStreamUTF8());
        mLastNeedSyncDb = rsp.needUpdate;
        SysMonitorWatchHelperService.signal(7);
        return true;
    }

    /**
     * Each util response handler stores its result and then signals the sub-command number it
     * handled, here 6.
     */
    private boolean handleGetLaunchActRsp(UtilCmdRsp rsp) {
        String ret = rsp.getSRet();
        Log.d(TAG, "handleGetLaunchActRsp ret=" + ret);
        mLastLaunchAct = ret;
        Log.d(TAG, "handleGetLaunchActRsp signal on tid=" + Thread.currentThread().getId());
        SysMonitorWatchHelperService.signal(6);
        return true;
    }
    /**
     * Stores the memory text, then passes it to every registered result callback. Callbacks are
     * not removed, so each later memory response reaches them again; an exception thrown by one
     * callback stops the loop and the signal is not sent.
     */
    private boolean handlGetMemInfo(UtilCmdRsp rsp) {
        String memInfo = rsp.getSRet();
        Log.d(TAG, "handlGetMemInfo ret=" + memInfo);
        mLastMemInfo = memInfo;
        Iterator iter = mSysmonCmdCallbackMap.entrySet().iterator();
        while(iter.hasNext()) {
            Map.Entry< Long, ResultCallback > entry = (Map.Entry<Long, ResultCallback >)iter.next();
            ResultCallback callback = entry.getValue();
            callback.onResult(memInfo);
        }
        
        Log.d(TAG, "handlGetMemInfo signal on tid=" + Thread.currentThread().getId());
        SysMonitorWatchHelperService.signal(0);
        return true;
    }
    /**
     * Rebuilds the activity list with one ProcessInfo per JceProcInfo; an empty response leaves
     * the list empty.
     */
    private boolean handleGetAllPkgActsRsp(UtilCmdRsp rsp) {
        List<JceProcInfo> infos = rsp.getProcInfos();
        Log.d(TAG, "handleGetAllPkgActsRsp infos=" + infos);
        mAllPkgActs.clear();

        for(JceProcInfo jinfo : infos) {
            ProcessInfo info = new ProcessInfo().readFromJce(jinfo);
            mAllPkgActs.add(info);
        }

        Log.d(TAG, "handleGetAllPkgActsRsp signal on tid=" + Thread.currentThread().getId());
        SysMonitorWatchHelperService.signal(5);
        return true;
    }
    /**
     * Overwrites the shared mPkgApp object instead of creating a new one, so a reference kept from
     * getLastPkgApp sees the new values.
     */
    private boolean handleGetPkgAppRsp(UtilCmdRsp rsp) {
        JceProcInfo jpinfo = rsp.getProcInfo();
        Log.d(TAG, "handlegetPkgAppRsp infos=" + jpinfo);
        mPkgApp.readFromJce(jpinfo);

        Log.d(TAG, "handlePkgHoldRsp signal on tid=" + Thread.currentThread().getId());
        SysMonitorWatchHelperService.signal(4);
        return true;
    }

    /**
     * Same clear-and-refill pattern as handleProcInfoRsp, signalled as sub-command 3.
     */
    private boolean handlePkgHoldRsp(UtilCmdRsp rsp) {
        List<JceProcInfo> infos = rsp.getProcInfos();
        Log.d(TAG, "handlePkgHoldRsp infos=" + infos);
        mPkgHoldInfos.clear();

        for(JceProcInfo jinfo : infos) {
            ProcessInfo info = new ProcessInfo().readFromJce(jinfo);
            mPkgHoldInfos.add(info);
        }

        Log.d(TAG, "handlePkgHoldRsp signal on tid=" + Thread.currentThread().getId());
        SysMonitorWatchHelperService.signal(3);
        return true;
    }

    /**
     * Clearing first keeps entries from an earlier response from mixing with the new ones before
     * signal 2 wakes the reader.
     */
    private boolean handleProcInfoRsp(UtilCmdRsp rsp) {
        List<JceProcInfo> infos = rsp.getProcInfos();
        Log.d(TAG, "handleProcInfoRsp infos=" + infos);
        mProcessInfos.clear();

        for(JceProcInfo jinfo : infos) {
            ProcessInfo info = new ProcessInfo().readFromJce(jinfo);
            mProcessInfos.add(info);
        }

        Log.d(TAG, "handleProcInfoRsp signal on tid=" + Thread.currentThread().getId());
        SysMonitorWatchHelperService.signal(2);
        return true;
    }

    /**
     * The callback is removed by sequence number before the result is checked, so a non-zero
     * result consumes the registration without calling it. On result 0 the callback gets code 0
     * and a bundle whose key holds the destination path.
     */
    private boolean handleFileTxRsp(TwsMsg msg) {
        Log.d(TAG, "handleFileTxRsp");
        FileTxRsp rsp = new FileTxRsp();
        rsp.readFrom(msg.getInputStreamUTF8());
        Log.d(TAG, "handleFileTxRsp path=" + rsp.path);
        ISysMonitorCallback cb = removeFileTxCallback(rsp.seq);
        if (cb != null && rsp.result == 0) {
            Bundle bundle = new Bundle();
            BundleUtils.addEntry(bundle, "destnationfilepath", rsp.getPath());
            try {
                cb.callback(0, bundle);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Packs the response parameters into a new Bundle, an empty one when there are none, and
     * stores it before signalling 9082, because the woken checkMonitor reads mBundle straight
     * away.
     */
    private boolean handleCheckMonitor(TwsMsg msg) {
        //parse msg
        SysMonCmd cmd = new SysMonCmd();
        cmd.readFrom(msg.getInputStreamUTF8());

        int actCmd = cmd.getCmd();
        Bundle bundle = new Bundle();


        Log.d(TAG, "handleCheckMonitor cmd=" + actCmd + ", map=" + cmd.getParams());
        if (cmd.getParams() != null) {
            BundleUtils.addEntry(bundle, (HashMap<String, String>) cmd.getParams());
        }
        mBundle = bundle;
        Log.d(TAG, "handleCheckMonitor signal on tid=" + Thread.currentThread().getId());
        SysMonitorService.signal(9082);
        return true;
    }

    /**
     * Registers this object as the file-transfer listener before sending a fixed file, so that
     * transfer's events reach the onTransfer methods below.
     */
    private boolean handleStartMonitor(TwsMsg msg) {
        //parse msg
        SysMonCmd cmd = new SysMonCmd();
        cmd.readFrom(msg.getInputStreamUTF8());

        int actCmd = cmd.getCmd();
        Bundle bundle = new Bundle();


        Log.d(TAG, "handleStartMonitor cmd=" + actCmd + ", map=" + cmd.getParams());
        Log.d(TAG, "handleStartMonitor sendFile");
        FileTransferManager.getInstance().setFileTransferListener(this);
        FileTransferManager.getInstance().sendFile("/data/w.apk");
        if (cmd.getParams() != null) {
            BundleUtils.addEntry(bundle, (HashMap<String, String>) cmd.getParams());
        }

        return true;
    }

    private boolean handleStopMonitor(TwsMsg msg) {
        //parse msg
        SysMonCmd cmd = new SysMonCmd();
        cmd.readFrom(msg.getInputStreamUTF8());

        cmd.getCmd();
        return true;
    }

    /**
     * The four transfer listener methods only log the task id and its details.
     */
    @Override
    public void onTransferProgress(long taskId, String fileName, long progress) {
        Log.d(TAG, "onTransferProgress: " + taskId + ", fileName=" + fileName + ", progress=" + progress);
    }

    @Override
    public void onTransferError(long taskId, String fileName, int errorCode) {
        Log.d(TAG, "onTransferError: " + taskId + ", fileName=" + fileName + ", errorCode=" + errorCode);
    }

    @Override
    public void onTransferComplete(long taskId, String filePath) {
        Log.d(TAG, "onTransferComplete: " + taskId + ", filePath=" + filePath);
    }

    @Override
    public void onTransferCancel(long taskId, int reason) {
        Log.d(TAG, "onTransferCancel: " + taskId + ", reason=" + reason);
    }
}
