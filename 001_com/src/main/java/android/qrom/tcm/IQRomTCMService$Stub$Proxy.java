package android.qrom.tcm;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IQRomTCMService$Stub$Proxy implements IQRomTCMService {
    private IBinder binder;

    IQRomTCMService$Stub$Proxy(IBinder binder) {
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
