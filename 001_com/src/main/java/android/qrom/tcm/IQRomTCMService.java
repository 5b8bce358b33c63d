package android.qrom.tcm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the ROM's TCM service ("qrom_framework_tcm"): transaction 1 init, 2 getPackageName.
 */
public interface IQRomTCMService extends IInterface {

    public void init() throws RemoteException;

    public String getPackageName() throws RemoteException;

    public abstract class Stub extends Binder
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
                return new Proxy(binder);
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

        public Stub()
        {
            attachInterface(this, "android.qrom.tcm.IQRomTCMService");
        }

        static class Proxy implements IQRomTCMService {
            private IBinder binder;

            Proxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            public String getInterfaceDescriptor() {
                return "android.qrom.tcm.IQRomTCMService";
            }

            @Override
            public void init() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.qrom.tcm.IQRomTCMService");
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPackageName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.qrom.tcm.IQRomTCMService");
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
