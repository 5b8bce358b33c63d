/*
 * Carries recording callbacks across processes over Binder. A caller holding a remote IBinder gets
 * a Proxy from Stub.asInterface. Each Proxy method packs the interface token and its arguments
 * into a Parcel, sends it under a fixed transaction code and waits for the reply. In the receiving
 * process, Stub.onTransact matches the code, checks the token, reads the arguments back in the
 * same order, calls the abstract method a subclass implements, and writes an empty reply. Both
 * sides take their codes and descriptor from Stub, which keeps them in step.
 */
package com.tencent.tws.wear.record.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface for recording callbacks. Stub receives the calls in the callee's process, and
 * Proxy sends them from a caller in another process.
 */
public interface IRecordResult extends IInterface {

    void onGetError(int resultCode) throws RemoteException;

    void onGetDmStatus(int status) throws RemoteException;

    void onGetVoiceRecordState(int state) throws RemoteException;

    void onVolumeChanged(int volume) throws RemoteException;

    void onGetResult(byte[] recordTitle, String result, boolean isEnd) throws RemoteException;

    void onGetRecordData(byte[] buffer, int begin, int readBytes, boolean isUL) throws RemoteException;

    public static abstract class Stub extends Binder implements IRecordResult {
        /**
         * This is the interface token written before every call and checked by enforceInterface.
         * The receiving Stub rejects a parcel whose token differs, so both processes must use this
         * exact string.
         */
        private static final java.lang.String DESCRIPTOR = "com.tencent.tws.wear.record.aidl.IRecordResult";
        /**
         * The codes are numbered in a different order than the methods are declared. The Stub
         * dispatches on the number alone, so a peer in another process must give each method the
         * same number.
         */
        static final int TRANSACTION_onGetError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onVolumeChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onGetVoiceRecordState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onGetDmStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onGetResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onGetRecordData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is how
         * asInterface detects a caller in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A same-process binder yields the local object, so calls
         * skip parceling; any other binder is wrapped in Proxy.
         */
        public static IRecordResult asInterface(android.os.IBinder binder) {
            if ((binder == null)) {
                return null;
            }
            android.os.IInterface iin = (android.os.IInterface) binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check covers a local object registered under this descriptor that
            // does not implement IRecordResult; such a binder falls through to a Proxy.
            if (((iin != null) && (iin instanceof IRecordResult))) {
                return ((IRecordResult) iin);
            }
            return new Proxy(binder);
        }

        /**
         * The Stub is itself the Binder, so it returns itself; Proxy instead returns the remote
         * binder it wraps.
         */
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface-descriptor query by writing DESCRIPTOR into
                // the reply.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onGetError: {
                    // enforceInterface throws SecurityException when the token at the head of the
                    // parcel is not DESCRIPTOR, so a caller with the wrong token never reaches
                    // onGetError.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onGetError(_arg0);
                    // Marks the reply as successful, so the caller's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVolumeChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onVolumeChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetVoiceRecordState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onGetVoiceRecordState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetDmStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onGetDmStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetResult: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    // The read order must mirror Proxy.onGetResult's write order: byte array,
                    // string, then an int for the boolean.
                    _arg0 = data.createByteArray();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    boolean _arg2;
                    _arg2 = (0 != data.readInt());
                    this.onGetResult(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGetRecordData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0;
                    // createByteArray yields null when the sender wrote a null array, so
                    // implementations may receive a null buffer.
                    _arg0 = data.createByteArray();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    boolean _arg3;
                    // Same read order as Proxy.onGetRecordData writes: array, begin, readBytes,
                    // flag.
                    _arg3 = (0 != data.readInt());
                    // begin and readBytes are passed through as received, and any range check
                    // against the array is left to the implementation.
                    this.onGetRecordData(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling, which returns false for codes
                    // it does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side, used from a process that holds only a remote IBinder. It keeps no other
         * state, so each call stands alone.
         */
        private static class Proxy implements IRecordResult {
            private IBinder binder;

            Proxy(android.os.IBinder remote) {
                binder = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return binder;
            }

            /**
             * Not part of IRecordResult; it only exposes the same token the proxy writes.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onGetError(int resultCode) throws RemoteException {
                // Each call takes two pooled parcels and returns them to the pool in finally, even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    // Flag 0 makes this a synchronous call: the thread blocks until the Stub has
                    // run onGetError and replied.
                    binder.transact(Stub.TRANSACTION_onGetError, _data, _reply, 0);
                    // Rethrows any exception the Stub recorded in the reply; after
                    // writeNoException it returns quietly.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVolumeChanged(int volume) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(volume);
                    binder.transact(Stub.TRANSACTION_onVolumeChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetVoiceRecordState(int state) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    binder.transact(Stub.TRANSACTION_onGetVoiceRecordState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetDmStatus(int status) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    binder.transact(Stub.TRANSACTION_onGetDmStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetResult(byte[] recordTitle, java.lang.String result, boolean isEnd) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(recordTitle);
                    _data.writeString(result);
                    // A boolean travels as the int 1 or 0, and the Stub treats any nonzero value
                    // as true.
                    _data.writeInt(((isEnd) ? (1) : (0)));
                    binder.transact(Stub.TRANSACTION_onGetResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGetRecordData(byte[] buffer, int begin, int readBytes, boolean isUL) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The whole array is sent whatever begin and readBytes say; those two travel
                    // as plain ints for the receiver to apply.
                    _data.writeByteArray(buffer);
                    _data.writeInt(begin);
                    _data.writeInt(readBytes);
                    _data.writeInt(((isUL) ? (1) : (0)));
                    // A RemoteException here, such as one raised when the remote process has died,
                    // passes to the caller, and the parcels are still recycled.
                    binder.transact(Stub.TRANSACTION_onGetRecordData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
