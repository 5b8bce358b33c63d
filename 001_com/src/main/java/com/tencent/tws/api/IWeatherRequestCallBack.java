/*
 * Binder callback that delivers a weather result and an error code across processes. The receiving
 * side extends Stub and implements showResult. The sending side gets an instance from
 * Stub.asInterface, which yields the local object itself for a same-process binder and otherwise a
 * Proxy that packs the arguments into a Parcel. Proxy writes the interface token, the error code,
 * a presence flag and then the result, and onTransact reads them back in exactly that order, so
 * both sides must change together.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
* 天气请求结果的回调
*/
public interface IWeatherRequestCallBack extends IInterface {

    void showResult(final int errCode, final LBSWeatherResult lbsWeatherResult)
            throws RemoteException;

    public static abstract class Stub extends Binder implements
            IWeatherRequestCallBack {
        private static final String DESCRIPTOR = "com.tencent.tws.api.IWeatherRequestCallBack";
        /**
         * Value 1 equals IBinder.FIRST_CALL_TRANSACTION, the lowest code open to user calls; Proxy
         * and onTransact both dispatch on this constant.
         */
        static final int TRANSACTION_showResult = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IWeatherRequestCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
                // A same-process binder gives back the Stub itself, so calls skip parceling;
                // otherwise a new Proxy is built on every call.
                return (iface != null && iface instanceof IWeatherRequestCallBack) ? (IWeatherRequestCallBack) iface
                        : new IWeatherRequestCallBack.Stub.Proxy(obj);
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
                case TRANSACTION_showResult: {
                    data.enforceInterface(DESCRIPTOR);

                    // Reads follow argument order: first the error code, then a flag where 0 means
                    // a null result and any other value means a parcelled LBSWeatherResult
                    // follows.
                    this.showResult(
                            data.readInt(),
                            0 != data.readInt() ? LBSWeatherResult.CREATOR
                                    .createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IWeatherRequestCallBack {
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
            public void showResult(int errCode,
                                   LBSWeatherResult lbsWeatherResult) throws RemoteException {
                Parcel toBinderObj = Parcel.obtain();
                Parcel fromBinderObj = Parcel.obtain();

                try {
                    toBinderObj.writeInterfaceToken(DESCRIPTOR);
                    toBinderObj.writeInt(errCode);

                    // The int flag lets a null result cross the binder; without it the reader
                    // could not tell an absent object from the first field of a present one.
                    if (lbsWeatherResult != null) {
                        toBinderObj.writeInt(1);
                        lbsWeatherResult.writeToParcel(toBinderObj, 0);
                    } else
                        toBinderObj.writeInt(0);

                    // Flags 0 makes this a blocking two-way call; readException then rethrows any
                    // exception the remote showResult reported.
                    this.mRemote.transact(Stub.TRANSACTION_showResult,
                            toBinderObj, fromBinderObj, 0);
                    fromBinderObj.readException();

                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    fromBinderObj.recycle();
                    toBinderObj.recycle();
                }
            }
        }
    }
}
