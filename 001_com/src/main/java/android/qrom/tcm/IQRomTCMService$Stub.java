package android.qrom.tcm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IQRomTCMService$Stub extends Binder
    implements IQRomTCMService
{

    public static IQRomTCMService asInterface(IBinder binder)
    {
        if(binder == null)
            return null;
        IInterface iinterface = binder.queryLocalInterface("android.qrom.tcm.IQRomTCMService");
        if(iinterface != null && (iinterface instanceof IQRomTCMService))
            return (IQRomTCMService)iinterface;
        else
            return new IQRomTCMService$Stub$Proxy(binder);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
    {
        switch(code)
        {
        default:
            return super.onTransact(code, data, reply, flags);

        case IBinder.INTERFACE_TRANSACTION: 
            reply.writeString("android.qrom.tcm.IQRomTCMService");
            return true;

        case 1:
            data.enforceInterface("android.qrom.tcm.IQRomTCMService");
            init();
            reply.writeNoException();
            return true;

        case 2:
            break;
        }
        data.enforceInterface("android.qrom.tcm.IQRomTCMService");
        String packageName = getPackageName();
        reply.writeNoException();
        reply.writeString(packageName);
        return true;
    }

    public IQRomTCMService$Stub()
    {
        attachInterface(this, "android.qrom.tcm.IQRomTCMService");
    }
}
