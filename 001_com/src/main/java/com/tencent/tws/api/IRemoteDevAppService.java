package com.tencent.tws.api;

/** Searches or opens an app (or one of its components) on the other device. */
public interface IRemoteDevAppService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IRemoteDevAppService {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IRemoteDevAppService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IRemoteDevAppService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IRemoteDevAppService))) {
				return ((com.tencent.tws.api.IRemoteDevAppService) iin);
			}
			return new com.tencent.tws.api.IRemoteDevAppService.Stub.Proxy(obj);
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
			case TRANSACTION_searchRemoteDevApplication: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				IRemoteDevAppSearchResultListener _arg1;
				_arg1 = IRemoteDevAppSearchResultListener.Stub.asInterface(data.readStrongBinder());
				this.searchRemoteDevApplication(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_openRemoteDevApplication: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				IRemoteDevAppOpenResultListener _arg1;
				_arg1 = IRemoteDevAppOpenResultListener.Stub.asInterface(data.readStrongBinder());
				this.openRemoteDevApplication(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_openRemoteDevAppComponent: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				int _arg2;
				_arg2 = data.readInt();
				IRemoteDevAppOpenResultListener _arg3;
				_arg3 = IRemoteDevAppOpenResultListener.Stub.asInterface(data.readStrongBinder());
				this.openRemoteDevAppComponent(_arg0, _arg1, _arg2, _arg3);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IRemoteDevAppService {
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
			public void searchRemoteDevApplication(String pkgName, IRemoteDevAppSearchResultListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_searchRemoteDevApplication, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void openRemoteDevApplication(String pkgName, IRemoteDevAppOpenResultListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_openRemoteDevApplication, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void openRemoteDevAppComponent(String pkgName, String className, int componentType, IRemoteDevAppOpenResultListener listener) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(pkgName);
					_data.writeString(className);
					_data.writeInt(componentType);
					_data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_openRemoteDevAppComponent, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_searchRemoteDevApplication = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_openRemoteDevApplication = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_openRemoteDevAppComponent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
	}

	public void searchRemoteDevApplication(String pkgName, IRemoteDevAppSearchResultListener listener) throws android.os.RemoteException;

	public void openRemoteDevApplication(String pkgName, IRemoteDevAppOpenResultListener listener) throws android.os.RemoteException;

	public void openRemoteDevAppComponent(String pkgName, String className, int componentType, IRemoteDevAppOpenResultListener listener) throws android.os.RemoteException;
}
