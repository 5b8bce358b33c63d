package com.alvalin.devicemanager.common.ota.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * The plug-in upgrade service: checks the given plug-ins for updates and reports to the registered
 * callback. The service runs in the host's process: the binder a client gets is the Stub itself.
 */
public interface IPluginUpgradeService extends IInterface {

    String DESCRIPTOR = "com.alvalin.devicemanager.common.ota.aidl.IPluginUpgradeService";

    boolean checkUpdate(List<String> pluginPackages) throws RemoteException;

    void registerCallback(DownloadCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPluginUpgradeService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPluginUpgradeService asInterface(IBinder obj) {
            return obj == null ? null : (IPluginUpgradeService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
