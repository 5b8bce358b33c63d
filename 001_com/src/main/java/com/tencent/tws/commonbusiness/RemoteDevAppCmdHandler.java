/*
 * Asks the connected device whether a package is installed, launches a package there, or starts
 * one of its activities or services, and answers the same requests when they come from the peer.
 * Outgoing calls generate a request id, store the caller's listener under that id, and send
 * command 1150, 1152 or 1154. doCommand routes replies to the stored listener and then removes it.
 * Incoming requests are checked against the local PackageManager and answered with a
 * SearchDeviceAppRsp carrying a result code (0 success, 3 failure) and a 1/0 flag. Both kinds of
 * open request are answered with 1153.
 */
package com.tencent.tws.commonbusiness;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.api.IRemoteDevAppOpenResultListener;
import com.tencent.tws.api.IRemoteDevAppSearchResultListener;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.SearchDeviceAppReq;
import com.tencent.tws.proto.SearchDeviceAppRsp;
import com.tencent.tws.util.SeqGeneratorUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteDevAppCmdHandler implements ICommandHandler {
    private static final String TAG = "RemoteDevAppCmdHandler";
    /**
     * Component types carried in a component request; only activity and service can pass the
     * checks, while broadcast and none always fail.
     */
    public static final int COMPONENT_TYPE_NONE = -1;
    public static final int COMPONENT_TYPE_ACTIVITY =1;
    public static final int COMPONENT_TYPE_SERVICE =2;
    public static final int COMPONENT_TYPE_BROADCAST =3;

    private static volatile RemoteDevAppCmdHandler g_instance = null;
    private  static Object g_oLock = new Object();
    // requests are added on the callers' threads and answered on the dispatcher's
    private Map<Long, IRemoteDevAppSearchResultListener> reqSearchListeners = new ConcurrentHashMap<Long, IRemoteDevAppSearchResultListener>();
    /**
     * Holds listeners for both plain open and component open requests, because both are answered
     * through the same reply path.
     */
    private Map<Long, IRemoteDevAppOpenResultListener> reqOpenListeners = new ConcurrentHashMap<Long, IRemoteDevAppOpenResultListener>();

    private RemoteDevAppCmdHandler(){
    }

    public static RemoteDevAppCmdHandler getInstance(){
        if(g_instance == null){
            synchronized (g_oLock){
                if(g_instance == null){
                    g_instance = new RemoteDevAppCmdHandler();
                }
            }
        }
        return g_instance;
    }

    @Override
    public boolean doCommand(TwsMsg msg, Device fromDev){
        // Commands come in request/reply pairs: 1150/1151 search, 1152/1153 open app, 1154/1155
        // open component. Other commands are ignored.
        switch (msg.cmd()){
            case 1150:
                handlerSearchDeviceAppReq(msg, fromDev);
                break;
            case 1151:
                handlerSearchDeviceAppRsp(msg, fromDev);
                break;
            case 1152:
                handlerOpenRemoteDevAppReq(msg, fromDev);
                break;
            case 1153:
                handlerOpenRemoteDevAppRsp(msg, fromDev);
                break;
            case 1154:
                handlerOpenRemoteDevAppComponentReq(msg, fromDev);
                break;
            case 1155:
                handlerOpenRemoteDevAppComponentRsp(msg, fromDev);
                break;
            default: break;
        }

        // Returns false for every command, handled or not.
        return false;
    }

    private void handlerSearchDeviceAppReq(TwsMsg msg, Device fromDev) {
        Log.d(TAG, "---------------- handlerSearchDeviceAppReq ------------------");
        try {
            // Without a connected device the request is dropped and no reply is sent; the reply
            // otherwise goes to fromDev.
            Device self = DevMgr.getInstance().connectedDev();
            if (self == null) {
                Log.e(TAG, "Send Data, fail with no connected dev");
            } else {
                SearchDeviceAppReq queryCmd = new SearchDeviceAppReq();
                queryCmd.readFrom(msg.getInputStreamUTF8());
                final String searchPhoneApp = queryCmd.getStrPkgName();
                final long lReqId = queryCmd.getLReqId();
                boolean isPkgExist = isPkgInstalled(searchPhoneApp);
                Log.d(TAG, "Send SearchDeviceAppRsp Cmd : pkgName=" + searchPhoneApp + " , reqId=" + lReqId + " , isInstalled=" + isPkgExist);
                // The result code is always 0 here; whether the package exists travels in the last
                // field as 1 or 0.
                SearchDeviceAppRsp respCmd = new SearchDeviceAppRsp(lReqId, searchPhoneApp, 0, isPkgExist?1:0);
                MsgSender.getInstance().sendCmd(fromDev, 1151, respCmd, null);
            }
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    private void handlerSearchDeviceAppRsp(TwsMsg msg, Device fromDev) {
        Log.d(TAG, "---------------- handlerSearchDeviceAppRsp ------------------");
        SearchDeviceAppRsp respCmd = new SearchDeviceAppRsp();
        respCmd.readFrom(msg.getInputStreamUTF8());
        final long lReqId = respCmd.getLReqId();
        final String pkgName = respCmd.getStrPkgName();
        final int resultCode = respCmd.getIResultCode();
        final boolean isInstalled = (respCmd.getIIsInstalled() == 1);
        Log.d(TAG, "Got Search Phone App Cmd Response : lReqId=" + lReqId + " , pkgName=" + pkgName + " , resultCode=" + resultCode + " , isInstalled=" + isInstalled);
        // The listener is removed in finally, so the entry is freed even when the callback throws
        // RemoteException. A reply whose id has no entry, such as a second reply for the same
        // request, finds no listener and is dropped.
        IRemoteDevAppSearchResultListener listener = reqSearchListeners.get(lReqId);
        Log.e(TAG, "reqSearchListeners size is " + reqSearchListeners.size()+" , PhoneAppService("+this.hashCode()+")");
        for(Map.Entry<Long, IRemoteDevAppSearchResultListener> entry : reqSearchListeners.entrySet()){
            long key = entry.getKey();
            IRemoteDevAppSearchResultListener value = entry.getValue();
            Log.e(TAG, "");
        }
        if(listener != null){
            try {
                listener.onRemoteDevAppSearchResult(resultCode, isInstalled);
            }catch (RemoteException e){
                e.printStackTrace();
            }finally {
                reqSearchListeners.remove(lReqId);
            }

        }
    }

    private void handlerOpenRemoteDevAppComponentReq(TwsMsg msg, Device fromDev){
        Log.d(TAG, "---------------- handlerOpenRemoteDevAppComponentReq ------------------");
        try {
            Device self = DevMgr.getInstance().connectedDev();
            if (self == null) {
                Log.e(TAG, "Open Remote Dev App, fail with no connected dev");
            } else {
                // Component requests reuse SearchDeviceAppReq, which also carries a class name and
                // a component type.
                SearchDeviceAppReq respCmd = new SearchDeviceAppReq();
                respCmd.readFrom(msg.getInputStreamUTF8());
                final long lReqId = respCmd.getLReqId();
                final String pkgName = respCmd.getStrPkgName();
                final String className = respCmd.getStrClassName();
                final int iComponentType = respCmd.getIComponentType();
                Intent i = new Intent();
                i.setComponent(new ComponentName(pkgName, className));
                // The component must resolve and also be exported without a required permission
                // before anything is started. Any type other than activity or service fails both
                // checks.
                boolean isCmExist = isIntentAvailable(GlobalObj.g_appContext, i, iComponentType)
                        && isPublicComponent(GlobalObj.g_appContext, i, iComponentType);
                if(isCmExist) {
                    // Starting can still throw at run time, for example a SecurityException; that
                    // is caught and reported as not opened.
                    try {
                        openAppComponent(iComponentType, i);
                    } catch (RuntimeException e) {
                        Log.e(TAG, e.toString());
                        isCmExist = false;
                    }
                }
                Log.d(TAG, "Send SOpenRemoteDevAppRsp Cmd : pkgName=" + pkgName + " , reqId=" + lReqId + " , isCmExist=" + isCmExist);
                int resultCode = 0;
                // Example: a component that is found and started gives code 0 and flag 1. A
                // missing or non-public component, or one that fails to start, gives code 3 and
                // flag 0.
                resultCode = isCmExist?resultCode:3;
                SearchDeviceAppRsp respCmd2 = new SearchDeviceAppRsp(lReqId, pkgName, resultCode, isCmExist?1:0);
                // Replies with 1153, the same command as a plain open, so the asker completes it
                // through handlerOpenRemoteDevAppRsp and reqOpenListeners.
                MsgSender.getInstance().sendCmd(fromDev, 1153, respCmd2, null);
            }
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    private void handlerOpenRemoteDevAppReq(TwsMsg msg, Device fromDev){
        Log.d(TAG, "---------------- handlerOpenRemoteDevAppReq ------------------");
        try {
            Device self = DevMgr.getInstance().connectedDev();
            if (self == null) {
                Log.e(TAG, "Open Remote Dev App, fail with no connected dev");
            } else {
                SearchDeviceAppReq respCmd = new SearchDeviceAppReq();
                respCmd.readFrom(msg.getInputStreamUTF8());
                final String pkgName = respCmd.getStrPkgName();
                final long lReqId = respCmd.getLReqId();
                // Opens the package's launcher activity; a package without one counts as not
                // opened.
                final boolean isOpened = startAPPFromPackageName(GlobalObj.g_appContext, pkgName);
                Log.d(TAG, "Send SOpenRemoteDevAppRsp Cmd : pkgName=" + pkgName + " , reqId=" + lReqId + " , isOpened=" + isOpened);
                int resultCode = 0;
                resultCode = isOpened?resultCode:3;
                SearchDeviceAppRsp respCmd2 = new SearchDeviceAppRsp(lReqId, pkgName, resultCode, isOpened?1:0);
                MsgSender.getInstance().sendCmd(fromDev, 1153, respCmd2, null);
            }
        }catch (Exception e){
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns false only when there is no launch intent. An exception from startActivity
     * propagates, and handlerOpenRemoteDevAppReq catches it, so no reply is sent in that case.
     */
    public boolean startAPPFromPackageName(Context context, String pkgName)
    {
        Intent localIntent = isexit(context, pkgName);
        if (localIntent == null)
        {
            Log.i(TAG, "APP not found!");
            return false;
        }
        context.startActivity(localIntent);
        return true;
    }
    /**
     * Returns the package's launch intent, or null when the package is not installed or has no
     * launcher entry.
     */
    public static Intent isexit(Context context, String pkgName) {
        PackageManager localPackageManager = context.getPackageManager();
        return localPackageManager.getLaunchIntentForPackage(pkgName);
    }

    private void handlerOpenRemoteDevAppRsp(TwsMsg msg, Device fromDev) {
        Log.d(TAG, "---------------- handlerOpenRemoteDevAppRsp ------------------");
        SearchDeviceAppRsp respCmd = new SearchDeviceAppRsp();
        respCmd.readFrom(msg.getInputStreamUTF8());
        final long lReqId = respCmd.getLReqId();
        final String pkgName = respCmd.getStrPkgName();
        final int resultCode = respCmd.getIResultCode();
        // The reply's installed field is reused as the opened flag.
        final boolean isOpened = (respCmd.getIIsInstalled() == 1);
        Log.d(TAG, "Got OpenRemoteDevAppRsp : lReqId=" + lReqId + " , pkgName=" + pkgName + " , resultCode=" + resultCode + " , isOpened=" + isOpened);
        IRemoteDevAppOpenResultListener listener = reqOpenListeners.get(lReqId);
        Log.e(TAG, "reqOpenListeners size is " + reqOpenListeners.size()+" , RemoteDevAppCmdHandler("+this.hashCode()+")");
        for(Map.Entry<Long, IRemoteDevAppOpenResultListener> entry : reqOpenListeners.entrySet()){
            long key = entry.getKey();
            IRemoteDevAppOpenResultListener value = entry.getValue();
            Log.e(TAG, "");
        }
        if(listener != null){
            try {
                listener.onRemoteDevAppOpenResult(isOpened, resultCode);
            }catch (RemoteException e){
                e.printStackTrace();
            }finally {
                reqOpenListeners.remove(lReqId);
            }

        }
    }

    private void handlerOpenRemoteDevAppComponentRsp(TwsMsg msg, Device fromDev) {
        Log.d(TAG, "---------------- handlerOpenRemoteDevAppComponentRsp ------------------");
        SearchDeviceAppRsp respCmd = new SearchDeviceAppRsp();
        respCmd.readFrom(msg.getInputStreamUTF8());
        final long lReqId = respCmd.getLReqId();
        final String pkgName = respCmd.getStrPkgName();
        final int resultCode = respCmd.getIResultCode();
        final boolean isOpened = (respCmd.getIIsInstalled() == 1);
        Log.d(TAG, "Got OpenRemoteDevAppRsp : lReqId=" + lReqId + " , pkgName=" + pkgName + " , resultCode=" + resultCode + " , isOpened=" + isOpened);
        // Handles 1155 replies the same way the 1153 handler does, with the same listener map and
        // removal rule.
        IRemoteDevAppOpenResultListener listener = reqOpenListeners.get(lReqId);
        Log.e(TAG, "reqOpenListeners size is " + reqOpenListeners.size()+" , RemoteDevAppCmdHandler("+this.hashCode()+")");
        for(Map.Entry<Long, IRemoteDevAppOpenResultListener> entry : reqOpenListeners.entrySet()){
            long key = entry.getKey();
            IRemoteDevAppOpenResultListener value = entry.getValue();
            Log.e(TAG, "Key = " + entry.getKey() + " , Value = " + entry.getValue());
        }
        if(listener != null){
            try {
                listener.onRemoteDevAppOpenResult(isOpened, resultCode);
            }catch (RemoteException e){
                e.printStackTrace();
            }finally {
                reqOpenListeners.remove(lReqId);
            }

        }
    }

    /**
     * Gives false as soon as any resolved component is not exported or declares a permission, so
     * only components any app may start count as public. Null or empty results, and types other
     * than activity or service, also give false.
     */
    private static boolean isPublicComponent(Context context, Intent intent, int componentType) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list;
        if (componentType == COMPONENT_TYPE_ACTIVITY) {
            list = packageManager.queryIntentActivities(intent, 0);
        } else if (componentType == COMPONENT_TYPE_SERVICE) {
            list = packageManager.queryIntentServices(intent, 0);
        } else {
            return false;
        }
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (ResolveInfo info : list) {
            ComponentInfo ci;
            String permission;
            // Activity queries fill activityInfo and service queries fill serviceInfo; an entry
            // with neither is treated as not public.
            if (info.activityInfo != null) {
                ci = info.activityInfo;
                permission = info.activityInfo.permission;
            } else if (info.serviceInfo != null) {
                ci = info.serviceInfo;
                permission = info.serviceInfo.permission;
            } else {
                return false;
            }
            if (!ci.exported || permission != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * getPackageInfo throws instead of returning null for a missing package; the catch leaves
     * pkgInfo null, so the method returns false.
     */
    private boolean isPkgInstalled(String pkgName){
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = GlobalObj.g_appContext.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pkgInfo != null;
    }

    /**
     * Without a connected device the listener gets code 1 and false straight away on the caller's
     * thread, and nothing is stored.
     */
    public void sendSearchRemoteDevAppIfInstalledCmd(String pkgName, IRemoteDevAppSearchResultListener listener){
        try {
            Device self = DevMgr.getInstance().connectedDev();
            if (self == null) {
                Log.e(TAG, "Send Data, fail with no connected dev");
                listener.onRemoteDevAppSearchResult(1, false);
            } else {
                Log.d(TAG, "Send Search Phone App("+pkgName+") Cmd to phone and wait for result!");
                final long lReqId = SeqGeneratorUtils.getInstance().genSeq();
                SearchDeviceAppReq queryCmd = new SearchDeviceAppReq(lReqId, pkgName);
                Log.e(TAG, "reqSearchListeners add("+lReqId+") , PhoneAppService("+this.hashCode()+")");
                // The listener is stored before sending, so even a fast reply finds it. The entry
                // stays in the map until a reply with the same id arrives.
                reqSearchListeners.put(lReqId, listener);
                MsgSender.getInstance().sendCmd(self, 1150, queryCmd, null);
            }
        }catch (RemoteException e){
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    public void sendOpenRemoteDevAppCmd(String pkgName, IRemoteDevAppOpenResultListener listener){
        try {
            Device self = DevMgr.getInstance().connectedDev();
            if (self == null) {
                Log.e(TAG, "Send Data, fail with no connected dev");
                listener.onRemoteDevAppOpenResult(false, 1);
            } else {
                Log.d(TAG, "Send Open Remote Dev App("+pkgName+") Cmd to phone and wait for result!");
                final long lReqId = SeqGeneratorUtils.getInstance().genSeq();
                // A plain open sends only the id and package name; the receiving side starts that
                // package's launcher activity.
                SearchDeviceAppReq queryCmd = new SearchDeviceAppReq(lReqId, pkgName);
                Log.e(TAG, "reqOpenListeners add("+lReqId+") , RemoteDevAppCmdHandler("+this.hashCode()+")");
                reqOpenListeners.put(lReqId, listener);
                MsgSender.getInstance().sendCmd(self, 1152, queryCmd, null);
            }
        }catch (RemoteException e){
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    public void sendOpenRemoteDevAppComponentCmd(String pkgName, String className, int componentType, IRemoteDevAppOpenResultListener listener){
        try {
            Device self = DevMgr.getInstance().connectedDev();
            if (self == null) {
                Log.e(TAG, "Send Data, fail with no connected dev");
                listener.onRemoteDevAppOpenResult(false, 1);
            } else {
                Log.d(TAG, "Send Open Remote Dev App("+pkgName+"/"+className+") Cmd to phone and wait for result!");
                final long lReqId = SeqGeneratorUtils.getInstance().genSeq();
                // Class name and component type travel with the request; the receiving side opens
                // only an activity or service that is exported and needs no permission.
                SearchDeviceAppReq queryCmd = new SearchDeviceAppReq(lReqId, pkgName, className, componentType);
                Log.e(TAG, "reqOpenListeners add("+lReqId+") , RemoteDevAppCmdHandler("+this.hashCode()+")");
                reqOpenListeners.put(lReqId, listener);
                MsgSender.getInstance().sendCmd(self, 1154, queryCmd, null);
            }
        }catch (RemoteException e){
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }

    private void openAppComponent(int componentType, Intent intent){
        if(componentType == COMPONENT_TYPE_ACTIVITY) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GlobalObj.g_appContext.startActivity(intent);
        }else if(componentType == COMPONENT_TYPE_SERVICE) {
            GlobalObj.g_appContext.startService(intent);
        }

    }
    /**
     * Only checks that at least one component matches. The component request needs both this and
     * isPublicComponent to pass before it opens anything.
     */
    public static boolean isIntentAvailable(Context context, Intent intent, int componentType) {
        boolean isAvail = true;
        PackageManager packageManager = context.getPackageManager();
        if(componentType == COMPONENT_TYPE_ACTIVITY) {
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                    PackageManager.GET_ACTIVITIES);
            isAvail = list.size() > 0;

        }else if(componentType == COMPONENT_TYPE_SERVICE){
            List<ResolveInfo> list = packageManager.queryIntentServices(intent,
                    PackageManager.GET_SERVICES);
            isAvail = list.size() > 0;


        }else if(componentType == COMPONENT_TYPE_BROADCAST){
            isAvail = false;

        }else
            isAvail = false;
        return isAvail;
    }
}
