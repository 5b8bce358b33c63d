package com.tencent.tws.api;

/** Which version of a named API the host offers. */
public interface ITwsVersionService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.ITwsVersionService {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.ITwsVersionService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.ITwsVersionService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.ITwsVersionService))) {
				return ((com.tencent.tws.api.ITwsVersionService) iin);
			}
			return new com.tencent.tws.api.ITwsVersionService.Stub.Proxy(obj);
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
			case TRANSACTION_getTwsApiVersion: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				ApiVersionResult _result = this.getTwsApiVersion(_arg0);
				reply.writeNoException();
				if ((_result != null)) {
					reply.writeInt(1);
					_result.writeToParcel(reply, 0);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.ITwsVersionService {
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
			public ApiVersionResult getTwsApiVersion(String apiName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				ApiVersionResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(apiName);
					mRemote.transact(Stub.TRANSACTION_getTwsApiVersion, _data, _reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt())) {
						_result = ApiVersionResult.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		static final int TRANSACTION_getTwsApiVersion = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public ApiVersionResult getTwsApiVersion(String apiName) throws android.os.RemoteException;
}
