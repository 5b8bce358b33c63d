// Stands in for the watch ROM's doze service API (its AIDL callback DozeModeListener), which the phone build does not hold.
package com.tencent.tws.dozeservice;

/** Doze service callback: the service tells a client that its action starts, is suspended, ends, or that doze began. One-way calls. */
public interface DozeModeListener extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.dozeservice.DozeModeListener {
		/** Same descriptor family as the ROM's IScreenStatusChangedListener. */
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.qdozeservice.DozeModeListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.dozeservice.DozeModeListener asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.dozeservice.DozeModeListener))) {
				return ((com.tencent.tws.dozeservice.DozeModeListener) iin);
			}
			return new com.tencent.tws.dozeservice.DozeModeListener.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_onModeChanged: {
				data.enforceInterface(DESCRIPTOR);
				this.onModeChanged(data.readInt());
				return true;
			}
			case TRANSACTION_onModeReset: {
				data.enforceInterface(DESCRIPTOR);
				this.onModeReset(data.readInt());
				return true;
			}
			case TRANSACTION_onModeUpdated: {
				data.enforceInterface(DESCRIPTOR);
				this.onModeUpdated(data.readInt());
				return true;
			}
			case TRANSACTION_onDozeStopped: {
				data.enforceInterface(DESCRIPTOR);
				this.onDozeStopped();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.dozeservice.DozeModeListener {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void onModeChanged(int token) throws android.os.RemoteException {
				sendToken(Stub.TRANSACTION_onModeChanged, token);
			}

			@Override
			public void onModeReset(int token) throws android.os.RemoteException {
				sendToken(Stub.TRANSACTION_onModeReset, token);
			}

			@Override
			public void onModeUpdated(int token) throws android.os.RemoteException {
				sendToken(Stub.TRANSACTION_onModeUpdated, token);
			}

			@Override
			public void onDozeStopped() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onDozeStopped, _data, null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}

			private void sendToken(int code, int token) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(token);
					mRemote.transact(code, _data, null, android.os.IBinder.FLAG_ONEWAY);
				} finally {
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_onModeChanged = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onModeReset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onModeUpdated = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_onDozeStopped = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
	}

	/** The client's action starts; the client answers through the service's setDozeMode(token). */
	public void onModeChanged(int token) throws android.os.RemoteException;

	/** The client's action is suspended. */
	public void onModeReset(int token) throws android.os.RemoteException;

	/** The client's action ends. */
	public void onModeUpdated(int token) throws android.os.RemoteException;

	/** Doze mode began. */
	public void onDozeStopped() throws android.os.RemoteException;
}
