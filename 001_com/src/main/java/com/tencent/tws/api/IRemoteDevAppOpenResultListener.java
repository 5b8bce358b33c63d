package com.tencent.tws.api;

/** Whether an app or component was opened on the other device. */
public interface IRemoteDevAppOpenResultListener extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IRemoteDevAppOpenResultListener {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IRemoteDevAppOpenResultListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IRemoteDevAppOpenResultListener asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IRemoteDevAppOpenResultListener))) {
				return ((com.tencent.tws.api.IRemoteDevAppOpenResultListener) iin);
			}
			return new com.tencent.tws.api.IRemoteDevAppOpenResultListener.Stub.Proxy(obj);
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
			case TRANSACTION_onRemoteDevAppOpenResult: {
				data.enforceInterface(DESCRIPTOR);
				boolean _arg0;
				_arg0 = (0 != data.readInt());
				int _arg1;
				_arg1 = data.readInt();
				this.onRemoteDevAppOpenResult(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IRemoteDevAppOpenResultListener {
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
			public void onRemoteDevAppOpenResult(boolean isOpened, int resultCode) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(((isOpened) ? (1) : (0)));
					_data.writeInt(resultCode);
					mRemote.transact(Stub.TRANSACTION_onRemoteDevAppOpenResult, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_onRemoteDevAppOpenResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void onRemoteDevAppOpenResult(boolean isOpened, int resultCode) throws android.os.RemoteException;
}
