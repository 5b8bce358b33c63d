/*
 * Binder service interface through which an app sends weather or location requests and registers
 * the callbacks that receive answers. The service extends Stub and implements the three methods.
 * Clients call Stub.asInterface and, for a remote service, go through Proxy, which writes the
 * interface token and the arguments into a Parcel and performs a blocking transact. onTransact
 * checks the token, reads the arguments in the order Proxy wrote them, calls the matching method
 * and writes an empty success reply. Registration and unregistration use the same wire layout and
 * differ only in transaction code.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 天气与定位请求的服务接口
 */
public interface LbsRequest extends IInterface {
    public void sendWeatherRequest(LBSRequestPackage pck) throws RemoteException;
    public void registerWeatherCallBack(String packageName, IWeatherRequestCallBack weatherCallBack, ILocationRequestCallBack locationCallBack) throws RemoteException;
    public void unnRegisterWeatherCallBack(String packageName, IWeatherRequestCallBack weatherCallBack, ILocationRequestCallBack locationCallBack) throws RemoteException;

    public abstract static class Stub extends Binder implements
            LbsRequest {

        /**
         * The codes run consecutively from FIRST_CALL_TRANSACTION and name the method on the wire;
         * a peer built with different numbers would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_sendWeatherRequest = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerWeatherCallBack = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_unnRegisterWeatherCallBack = IBinder.FIRST_CALL_TRANSACTION + 2;
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface;
         * it is also the reply to INTERFACE_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.tencent.tws.api.LbsRequest";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static LbsRequest asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
                // Inside the service process this returns the Stub itself, so calls run directly
                // without parceling; elsewhere a new Proxy wraps the binder on each call.
                return (iface != null && iface instanceof LbsRequest) ? (LbsRequest) iface
                        : new Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendWeatherRequest: {
                    data.enforceInterface(DESCRIPTOR);

                    // A leading int of 0 stands for a null package; any other value means
                    // LBSRequestPackage.CREATOR reads the fields that follow.
                    this.sendWeatherRequest(0 != data.readInt() ? LBSRequestPackage.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerWeatherCallBack: {
                    data.enforceInterface(DESCRIPTOR);

                    // Arguments are read in declaration order: package name, weather callback
                    // binder, then location callback binder. A null weather binder becomes a null
                    // callback, because asInterface returns null for null.
                    this.registerWeatherCallBack(data.readString(),
                            IWeatherRequestCallBack.Stub.asInterface(data.readStrongBinder()),
                            ILocationRequestCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unnRegisterWeatherCallBack: {
                    data.enforceInterface(DESCRIPTOR);

                    // For a remote caller, asInterface builds a fresh Proxy here, so this weather
                    // callback object is not the same instance received at registration. Its
                    // asBinder() returns the underlying binder.
                    this.unnRegisterWeatherCallBack(data.readString(),
                        IWeatherRequestCallBack.Stub.asInterface(data.readStrongBinder()),
                        ILocationRequestCallBack.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
            }

            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);

        }

        private static class Proxy implements LbsRequest {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void sendWeatherRequest(LBSRequestPackage pck) throws RemoteException {
                Parcel toBinderObj = Parcel.obtain();
                Parcel fromBinderObj = Parcel.obtain();

                try {
                    toBinderObj.writeInterfaceToken(DESCRIPTOR);

                    // This 1/0 flag matches the check in onTransact and lets a null package be
                    // sent.
                    if (pck != null) {
                        toBinderObj.writeInt(1);
                        pck.writeToParcel(toBinderObj, 0);
                    } else
                        toBinderObj.writeInt(0);

                    // Flags 0 makes the call synchronous: the caller waits until the service
                    // method returns, and readException rethrows any exception it reported.
                    this.mRemote.transact(Stub.TRANSACTION_sendWeatherRequest,
                            toBinderObj, fromBinderObj, 0);
                    fromBinderObj.readException();

                } finally {
                    fromBinderObj.recycle();
                    toBinderObj.recycle();
                }
            }

            @Override
            public void registerWeatherCallBack(String packageName, IWeatherRequestCallBack weatherCallBack, ILocationRequestCallBack locationCallBack) throws RemoteException {
                Parcel toBinderObj = Parcel.obtain();
                Parcel fromBinderObj = Parcel.obtain();

                try {
                    toBinderObj.writeInterfaceToken(DESCRIPTOR);
                    toBinderObj.writeString(packageName);
                    // Each callback travels as its binder so the service can call back into this
                    // process; a null callback is sent as a null binder.
                    toBinderObj.writeStrongBinder(weatherCallBack != null ? weatherCallBack.asBinder() : null);
                    toBinderObj.writeStrongBinder(locationCallBack != null ? locationCallBack.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_registerWeatherCallBack, toBinderObj, fromBinderObj, 0);
                    fromBinderObj.readException();
                } finally {
                    // Both Parcels are recycled even when transact or readException throws, which
                    // returns them to the pool.
                    fromBinderObj.recycle();
                    toBinderObj.recycle();
                }
            }

            @Override
            public void unnRegisterWeatherCallBack(String packageName, IWeatherRequestCallBack weatherCallBack, ILocationRequestCallBack locationCallBack) throws RemoteException {
                Parcel toBinderObj = Parcel.obtain();
                Parcel fromBinderObj = Parcel.obtain();

                try {
                    toBinderObj.writeInterfaceToken(DESCRIPTOR);
                    toBinderObj.writeString(packageName);
                    toBinderObj.writeStrongBinder(weatherCallBack != null ? weatherCallBack.asBinder() : null);
                    toBinderObj.writeStrongBinder(locationCallBack != null ? locationCallBack.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_unnRegisterWeatherCallBack, toBinderObj, fromBinderObj, 0);
                    fromBinderObj.readException();
                } finally {
                    fromBinderObj.recycle();
                    toBinderObj.recycle();
                }
            }

        }
    }
}
