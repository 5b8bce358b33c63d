/*
 * Defines a Binder callback interface for screen-on and screen-off events, written in the style of
 * generated AIDL code. Stub is the receiving side: it decodes each incoming transaction code and
 * calls the matching method. Proxy is the calling side: it writes the interface token and sends
 * each call one-way. Both sides must agree on the descriptor string and on the transaction codes.
 */
package com.tencent.tws.dozeservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScreenStatusChangedListener extends IInterface {
	void onScreenOn() throws RemoteException;

	void onScreenOff() throws RemoteException;

	public abstract class Stub extends Binder implements
			IScreenStatusChangedListener {
		/**
		 * The same string appears literally in every call below; all copies must stay identical,
		 * because enforceInterface checks the token that writeInterfaceToken wrote.
		 */
		private static final String DESCRIPTOR = "com.tencent.tws.qdozeservice.IScreenStatusChangedListener";
		/**
		 * These codes must match the numbers Proxy passes to transact.
		 */
		static final int TRANSACTION_onScreenOn = 1;
		static final int TRANSACTION_onScreenOff = 2;

		public Stub() {
			// Registering this object lets queryLocalInterface in asInterface return it directly
			// for callers in the same process.
			this.attachInterface(this,
					"com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
		}

		/**
		 * A null binder gives null. A same-process binder returns the local object directly; any
		 * other binder is wrapped in Proxy.
		 */
		public static IScreenStatusChangedListener asInterface(IBinder binder) {
			Object listener;
			if (binder == null) {
				listener = null;
			} else {
				IInterface localInterface = binder
						.queryLocalInterface("com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
				if (localInterface != null
						&& localInterface instanceof IScreenStatusChangedListener) {
					listener = (IScreenStatusChangedListener) localInterface;
				} else {
					listener = new Stub.Proxy(binder);
				}
			}

			return (IScreenStatusChangedListener) listener;
		}

		public IBinder asBinder() {
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Handled codes report true; unknown codes get whatever Binder's default handling
			// returns.
			boolean result = true;
			switch (code) {
			case TRANSACTION_onScreenOn:
				data.enforceInterface("com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
				this.onScreenOn();
				break;
			case TRANSACTION_onScreenOff:
				data.enforceInterface("com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
				this.onScreenOff();
				break;
			case INTERFACE_TRANSACTION:
				// Replies with the descriptor when a caller asks which interface this binder
				// implements.
				reply.writeString("com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
				break;
			default:
				result = super.onTransact(code, data, reply, flags);
			}

			return result;
		}

		private static class Proxy implements IScreenStatusChangedListener {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			public IBinder asBinder() {
				return this.remote;
			}

			public String getInterfaceDescriptor() {
				return "com.tencent.tws.qdozeservice.IScreenStatusChangedListener";
			}

			public void onScreenOn() throws RemoteException {
				Parcel data = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
					// FLAG_ONEWAY with a null reply means the caller does not wait for the remote
					// method, and any failure inside it is not returned to the caller.
					this.remote.transact(TRANSACTION_onScreenOn, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					// Recycling in finally returns the parcel to the pool even when transact
					// throws.
					data.recycle();
				}

			}

			public void onScreenOff() throws RemoteException {
				Parcel data = Parcel.obtain();

				try {
					data.writeInterfaceToken("com.tencent.tws.qdozeservice.IScreenStatusChangedListener");
					// Same one-way pattern as onScreenOn, but with the code that onTransact maps
					// to onScreenOff.
					this.remote.transact(TRANSACTION_onScreenOff, data, null, IBinder.FLAG_ONEWAY);
				} finally {
					data.recycle();
				}

			}
		}
	}
}
