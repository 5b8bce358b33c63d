package com.tencent.tws.api;

/** Takes a screenshot of the watch screen into a file on the phone. */
public interface IScreenShotService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IScreenShotService {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IScreenShotService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IScreenShotService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IScreenShotService))) {
				return ((com.tencent.tws.api.IScreenShotService) iin);
			}
			return new com.tencent.tws.api.IScreenShotService.Stub.Proxy(obj);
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
			case TRANSACTION_screenshot: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0;
				_arg0 = data.readLong();
				int _arg1;
				_arg1 = data.readInt();
				int _arg2;
				_arg2 = data.readInt();
				String _arg3;
				_arg3 = data.readString();
				IScreenShotCallBack _arg4;
				_arg4 = IScreenShotCallBack.Stub.asInterface(data.readStrongBinder());
				this.screenshot(_arg0, _arg1, _arg2, _arg3, _arg4);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IScreenShotService {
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
			public void screenshot(long id, int width, int height, String filePath, IScreenShotCallBack callBack) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(id);
					_data.writeInt(width);
					_data.writeInt(height);
					_data.writeString(filePath);
					_data.writeStrongBinder((((callBack != null)) ? (callBack.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_screenshot, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_screenshot = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}

	public void screenshot(long id, int width, int height, String filePath, IScreenShotCallBack callBack) throws android.os.RemoteException;
}
