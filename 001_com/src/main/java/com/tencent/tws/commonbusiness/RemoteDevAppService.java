/*
 * Bound service that exposes remote-app search and open operations to client apps through
 * IRemoteDevAppService. Each stub method passes its arguments and the client's listener straight
 * to the RemoteDevAppCmdHandler singleton. That handler sends the request to the connected device
 * and calls the listener when the matching reply comes back, so the stub methods return before any
 * result is known.
 */
package com.tencent.tws.commonbusiness;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.api.IRemoteDevAppOpenResultListener;
import com.tencent.tws.api.IRemoteDevAppSearchResultListener;
import com.tencent.tws.api.IRemoteDevAppService;

public class RemoteDevAppService extends Service{
    private static final String logTag = "RemoteDevAppService";

    @Override
    public IBinder onBind(Intent intent) {

        return stub;
    }

    /**
     * Binder calls can arrive on several threads at once and all reach the one shared handler,
     * whose listener maps are ConcurrentHashMaps.
     */
    IRemoteDevAppService.Stub stub = new IRemoteDevAppService.Stub() {

        @Override
        public void searchRemoteDevApplication(String pkgName, IRemoteDevAppSearchResultListener listener) throws RemoteException {
            RemoteDevAppCmdHandler.getInstance().sendSearchRemoteDevAppIfInstalledCmd(pkgName, listener);
        }

        @Override
        public void openRemoteDevApplication(String pkgName, IRemoteDevAppOpenResultListener listener) throws RemoteException {
            Log.v(logTag, "--------------openRemoteDevApplication---------------");
            RemoteDevAppCmdHandler.getInstance().sendOpenRemoteDevAppCmd(pkgName, listener);
        }

        @Override
        public void openRemoteDevAppComponent(String pkgName, String className, int componentType, IRemoteDevAppOpenResultListener listener) throws RemoteException {
            Log.v(logTag, "--------------openRemoteDevAppComponent---------------");
            RemoteDevAppCmdHandler.getInstance().sendOpenRemoteDevAppComponentCmd(pkgName, className, componentType, listener);
        }
    };
}
