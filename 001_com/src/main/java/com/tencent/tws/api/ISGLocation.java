package com.tencent.tws.api;

/** Location service on the watch side: apps register their SGLocationCallback and send location requests. */
public interface ISGLocation extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.ISGLocation {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.ISGLocation";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.ISGLocation asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.ISGLocation))) {
				return ((com.tencent.tws.api.ISGLocation) iin);
			}
			return new com.tencent.tws.api.ISGLocation.Stub.Proxy(obj);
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
			case TRANSACTION_registerSGLocationCallback: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				com.tencent.tws.api.SGLocationCallback _arg1;
				_arg1 = com.tencent.tws.api.SGLocationCallback.Stub.asInterface(data.readStrongBinder());
				this.registerSGLocationCallback(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unRegisterSGLocationCallback: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				com.tencent.tws.api.SGLocationCallback _arg1;
				_arg1 = com.tencent.tws.api.SGLocationCallback.Stub.asInterface(data.readStrongBinder());
				this.unRegisterSGLocationCallback(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_sendSGLocationRequest: {
				data.enforceInterface(DESCRIPTOR);
				com.tencent.tws.api.SGLocationPackage _arg0;
				if ((0 != data.readInt())) {
					_arg0 = com.tencent.tws.api.SGLocationPackage.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				this.sendSGLocationRequest(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.ISGLocation {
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
			public void registerSGLocationCallback(String packageName, com.tencent.tws.api.SGLocationCallback callback) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_registerSGLocationCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unRegisterSGLocationCallback(String packageName, com.tencent.tws.api.SGLocationCallback callback) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					_data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_unRegisterSGLocationCallback, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void sendSGLocationRequest(com.tencent.tws.api.SGLocationPackage sglp) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((sglp != null)) {
						_data.writeInt(1);
						sglp.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_sendSGLocationRequest, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_registerSGLocationCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_unRegisterSGLocationCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_sendSGLocationRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
	}

	public void registerSGLocationCallback(String packageName, com.tencent.tws.api.SGLocationCallback callback) throws android.os.RemoteException;

	public void unRegisterSGLocationCallback(String packageName, com.tencent.tws.api.SGLocationCallback callback) throws android.os.RemoteException;

	public void sendSGLocationRequest(com.tencent.tws.api.SGLocationPackage sglp) throws android.os.RemoteException;
}
