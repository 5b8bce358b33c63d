/*
 * Static helpers that send JCE-encoded package-management commands to the currently connected
 * device through MsgSender and return the message id. Execute-install and delete requests both use
 * command 3002, and install queries use 3000. The constructors keep no state.
 */
package com.tencent.tws.packagemanager;

import android.os.Handler;
import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.packagemanager.module.AppInstallRequest;
import com.tencent.tws.packagemanager.module.AppMgrRequest;

public class AppMgrCommandManager {
    private static final String TAG = AppMgrCommandManager.class.getSimpleName();

    public AppMgrCommandManager() {

    }

    public AppMgrCommandManager(Handler mWorkHander) {

    }

    public static long sendRequest(AppMgrRequest appMgrRequest) {
        return sendCmd(3002, appMgrRequest, null);
    }

    public static long sendInstallPackageRequest(AppInstallRequest appInstallRequest) {
        return sendCmd(3000, appInstallRequest, null);
    }

    public static long sendCmd(int cmd, JceStruct jReq, MsgSender.MsgSendCallBack callback) {
        Log.d(TAG, String.format("sendCmd cmd = %d", cmd));
        long msgId = -1L;
        // The connected device is looked up on every call. With none, nothing is sent and -1 is
        // returned, which callers such as fetchAppInfoByPkgNames test for.
        Device dev = DevMgr.getInstance().connectedDev();
        if (dev == null) {
            Log.d(TAG, "no connected device");
            return msgId;
        }

        msgId = MsgSender.getInstance().sendCmd(dev, cmd, jReq, null);
        return msgId;
    }

    public static long sendDeletePackageRequest(String filePath) {
        return sendCmd(3002,
                new AppMgrRequest("execute-deleteapp-req", filePath), null);
    }

}
