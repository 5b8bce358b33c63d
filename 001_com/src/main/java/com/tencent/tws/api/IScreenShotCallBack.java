package com.tencent.tws.api;

/** Result of a watch screenshot request. */
public interface IScreenShotCallBack extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IScreenShotCallBack {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IScreenShotCallBack";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IScreenShotCallBack asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IScreenShotCallBack))) {
				return ((com.tencent.tws.api.IScreenShotCallBack) iin);
			}
			return new com.tencent.tws.api.IScreenShotCallBack.Stub.Proxy(obj);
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
			case TRANSACTION_dispatchScreenShotResult: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0;
				_arg0 = data.readLong();
				int _arg1;
				_arg1 = data.readInt();
				this.dispatchScreenShotResult(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IScreenShotCallBack {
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
			public void dispatchScreenShotResult(long id, int result) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(id);
					_data.writeInt(result);
					mRemote.transact(Stub.TRANSACTION_dispatchScreenShotResult, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_dispatchScreenShotResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void dispatchScreenShotResult(long id, int result) throws android.os.RemoteException;
}
