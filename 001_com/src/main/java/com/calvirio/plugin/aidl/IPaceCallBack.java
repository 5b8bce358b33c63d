/*
 * Carries connection outcomes and scan results from a service back to a client across a Binder.
 * The receiving process extends Stub and implements the two methods, and onTransact unpacks each
 * incoming transaction by its code and calls them. The sending side gets a Proxy through
 * asInterface. Each Proxy call writes the interface token and then the arguments in exactly the
 * order that onTransact reads them back.
 */
package com.calvirio.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPaceCallBack extends IInterface
{
	public void onConnectResult(boolean result, String message) throws RemoteException;
 
    public void onScanResult(PaceInfo[]  paceInfos) throws RemoteException;
    
	abstract class Stub extends Binder implements IPaceCallBack
	{
		private static final java.lang.String DESCRIPTOR = "com.calvirio.plugin.aidl.IPaceCallBack";
		/**
		 * These transaction codes are the wire contract: Proxy sends the same numbers that
		 * onTransact matches, so changing one on only one side routes calls to the wrong method.
		 */
		static final int TRANSACTION_onConnectResult = 1;
		static final int TRANSACTION_onScanResult = 2;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IPaceCallBack asInterface(IBinder binder)
		{
			if (binder == null)
				return null;
			// When the binder lives in this process, the Stub object itself is returned, so calls
			// skip parceling entirely; only a binder from another process gets wrapped in a Proxy.
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if ((local != null) && (local instanceof IPaceCallBack))
				return (IPaceCallBack)local;
			return new Proxy(binder);
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			switch (code)
			{
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onConnectResult:
	        		// enforceInterface checks the token that Proxy wrote with writeInterfaceToken
	        		// and rejects a parcel meant for a different interface before any argument is
	        		// read.
	        		data.enforceInterface(DESCRIPTOR);
	        		// A boolean travels as an int: Proxy writes 1 or 0, and any nonzero value
	        		// reads back as true.
	        		boolean valueResult = data.readInt()!= 0;
	        		String message = data.readString();
	        		onConnectResult(valueResult, message);
	        		reply.writeNoException();
	        		return true;
			case TRANSACTION_onScanResult:
	        		data.enforceInterface(DESCRIPTOR);
	        		// createTypedArray reads the length and then each PaceInfo through its
	        		// CREATOR, mirroring writeTypedArray in the Proxy.
	        		PaceInfo[] parameter = data.createTypedArray(PaceInfo.CREATOR);
	        		onScanResult(parameter);
	        		reply.writeNoException();
	        		return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		// Client-side proxy that forwards calls to the remote binder
		private static class Proxy implements IPaceCallBack
		{
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onConnectResult(boolean result, String message) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(result?1:0);
					data.writeString(message);

					mRemote.transact(TRANSACTION_onConnectResult, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void onScanResult(PaceInfo[]  paceInfos) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeTypedArray(paceInfos, 0);
					mRemote.transact(TRANSACTION_onScanResult, _data, _reply, 0);
					_reply.readException();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}
}
