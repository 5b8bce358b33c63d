/*
 * Carries four notification calls across a binder. Each Proxy method writes the interface token
 * and its arguments into a Parcel, transacts with a fixed code, then reads back any exception and
 * result. Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * implementation and writes the reply. Booleans travel as ints, with 0 meaning false, and a
 * Notification is preceded by a presence flag.
 */
package com.tencent.tws.assistant.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for the notification service. Stub runs in the service and Proxy in callers, so
 * both must agree on the descriptor, the codes and the argument order.
 */
public interface ITwsNotificationManager extends IInterface {

    public static abstract class Stub extends Binder implements ITwsNotificationManager {
        /**
         * Written as the token by every Proxy call and returned for INTERFACE_TRANSACTION;
         * enforceInterface throws when the incoming token differs.
         */
        private static final String DESCRIPTOR = "com.tencent.tws.assistant.services.ITwsNotificationManager";

        /**
         * The codes are matched against onTransact's code argument, so each must be unique and the
         * same on both sides.
         */
        static final int TRANSACTION_updateNotification = 1;
        static final int TRANSACTION_enqueueNotification = 2;
        static final int TRANSACTION_isNotificationEnabled = 3;
        static final int TRANSACTION_setNotificationEnabled =  4;


        public Stub() {
            // Registering under DESCRIPTOR lets asInterface hand same-process callers this object
            // directly instead of a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. When caller and service share a process it returns the
         * local object, so nothing is parceled. Otherwise it wraps the binder in a Proxy.
         */
        public static ITwsNotificationManager asInterface(IBinder object) {
           if (object == null) {
                return null;
           }
           IInterface i = object.queryLocalInterface(DESCRIPTOR);
           // A local object that does not implement this interface is wrapped in a Proxy instead
           // of being cast.
           if (i != null && i instanceof ITwsNotificationManager) {
               return (ITwsNotificationManager) i;
           }
           return new ITwsNotificationManager.Stub.Proxy(object);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean bRtn = true;
            switch (code) {
                // A descriptor query is answered without a token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    bRtn = true;
                    break;
                case TRANSACTION_updateNotification:
                    data.enforceInterface(DESCRIPTOR);
                {
                    // Reads must follow the order Proxy.updateNotification writes: a string, a
                    // boolean as an int, then two ints.
                    String pkgName = data.readString();
                    // Any nonzero int reads as true, matching the 1 or 0 that Proxy writes.
                    boolean enabled = (0 != data.readInt());
                    int view1 = data.readInt();
                    int view2 = data.readInt();
                    updateNotification(pkgName, enabled, view1, view2);
                    // The no-exception header goes in the reply before any result, because the
                    // caller's readException consumes it first.
                    reply.writeNoException();
                }
                    bRtn = true;
                    break;
                case TRANSACTION_enqueueNotification:
                    data.enforceInterface(DESCRIPTOR);
                {
                    // A flag of 0 yields a null notification and nothing more is read for it;
                    // otherwise the Notification follows, then the package name.
                    Notification notification =
                            (0 != data.readInt() ? Notification.CREATOR.createFromParcel(data) : null);
                    String pkgName = data.readString();
                    boolean success = enqueueNotification(notification, pkgName);
                    reply.writeNoException();
                    // The result follows the header, where Proxy reads it after readException.
                    reply.writeInt(success ? 1 : 0);
                }
                    bRtn = true;
                    break;
                case TRANSACTION_isNotificationEnabled:
                    data.enforceInterface(DESCRIPTOR);
                {
                    String pkgName = data.readString();
                    boolean bEnabled = isNotificationEnabled(pkgName);
                    reply.writeNoException();
                    reply.writeInt(bEnabled ? 1 : 0);
                }
                    bRtn = true;
                    break;
                case TRANSACTION_setNotificationEnabled:
                    data.enforceInterface(DESCRIPTOR);
                {
                    String pkgName = data.readString();
                    boolean enabled = (0 != data.readInt());
                    setNotificationEnabled(pkgName, enabled);
                    reply.writeNoException();
                }
                    bRtn = true;
                    break;
                default:
                   // Unknown codes go to Binder, which handles its own system codes and otherwise
                   // returns false.
                   bRtn = super.onTransact(code, data, reply, flags);
                   break;
            }

            return bRtn;
        }

        /**
         * Client side: holds the remote binder and turns each call into a synchronous transact
         * with flags 0.
         */
        private static class Proxy implements ITwsNotificationManager {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this Proxy.
                return mRemote;
            }

            public String getDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void updateNotification(final String pkgName, final boolean bMulti,
                                                 final int view1, final int view2) throws RemoteException {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The token must come first, because Stub calls enforceInterface before it
                        // reads any argument.
                        data.writeInterfaceToken(DESCRIPTOR);
                        data.writeString(pkgName);
                        data.writeInt(bMulti ? 1 : 0);
                        data.writeInt(view1);
                        data.writeInt(view2);
                        mRemote.transact(Stub.TRANSACTION_updateNotification, data, reply, 0);
                        // Rethrows an exception the service recorded in the reply, and must come
                        // before any result is read.
                        reply.readException();
                    } finally {
                        // The finally block returns both Parcels to the pool even when transact or
                        // readException throws; neither may be touched afterwards.
                        reply.recycle();
                        data.recycle();
                    }
            }

            @Override
            public boolean enqueueNotification(final Notification notification, final String pkgName) throws RemoteException {
                boolean bResult = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);

                    // A null notification is sent as a lone 0; otherwise a 1 flag precedes the
                    // parceled notification.
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeString(pkgName);
                    mRemote.transact(Stub.TRANSACTION_enqueueNotification, data, reply, 0);
                    reply.readException();
                    // Reads the int Stub wrote after the header, 1 for success.
                    bResult = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return  bResult;
            }

            @Override
            public boolean isNotificationEnabled(final String pkgName) throws RemoteException {
                boolean bResult = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(Stub.TRANSACTION_isNotificationEnabled, data, reply, 0);
                    reply.readException();
                    // Any nonzero reply int means enabled.
                    bResult = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return  bResult;
            }

            @Override
            public void setNotificationEnabled(String pkgName, boolean enabled)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    // The flag is encoded as 1 or 0, and Stub treats any nonzero value as true.
                    data.writeInt((enabled ? 1 : 0));
                    mRemote.transact(Stub.TRANSACTION_setNotificationEnabled, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }


    /**
     * The arguments go over the wire in this order: package name, flag as an int, then view1 and
     * view2.
     */
    void updateNotification(String pkgName, boolean bMulti, int view1, int view2) throws RemoteException;

    /**
     * A null notification is allowed; it arrives in the service as null.
     */
    boolean enqueueNotification(Notification notification, String pkgName) throws RemoteException;

    boolean isNotificationEnabled(String pkgName) throws RemoteException;

    void setNotificationEnabled(String pkgName, boolean enabled) throws RemoteException;
}
