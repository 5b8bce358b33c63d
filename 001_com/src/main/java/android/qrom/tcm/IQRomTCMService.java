package android.qrom.tcm;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the ROM's TCM service ("qrom_framework_tcm"): transaction 1 init, 2 getPackageName.
 */
public interface IQRomTCMService extends IInterface {

    public void init() throws RemoteException;

    public String getPackageName() throws RemoteException;
}
