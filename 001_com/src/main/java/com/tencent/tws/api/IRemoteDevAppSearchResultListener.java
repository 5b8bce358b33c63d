package com.tencent.tws.api;

/** Whether a package is installed on the other device. */
public interface IRemoteDevAppSearchResultListener extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IRemoteDevAppSearchResultListener {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IRemoteDevAppSearchResultListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IRemoteDevAppSearchResultListener asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IRemoteDevAppSearchResultListener))) {
				return ((com.tencent.tws.api.IRemoteDevAppSearchResultListener) iin);
			}
			return new com.tencent.tws.api.IRemoteDevAppSearchResultListener.Stub.Proxy(obj);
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
			case TRANSACTION_onRemoteDevAppSearchResult: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0;
				_arg0 = data.readInt();
				boolean _arg1;
				_arg1 = (0 != data.readInt());
				this.onRemoteDevAppSearchResult(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IRemoteDevAppSearchResultListener {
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
			public void onRemoteDevAppSearchResult(int resultCode, boolean isInstalled) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(resultCode);
					_data.writeInt(((isInstalled) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_onRemoteDevAppSearchResult, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_onRemoteDevAppSearchResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void onRemoteDevAppSearchResult(int resultCode, boolean isInstalled) throws android.os.RemoteException;
}
