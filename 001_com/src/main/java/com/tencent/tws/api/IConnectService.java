package com.tencent.tws.api;

import java.util.List;

/** Connection of the paired watch for other apps: connected/last device, connect, disconnect. */
public interface IConnectService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IConnectService {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IConnectService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IConnectService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IConnectService))) {
				return ((com.tencent.tws.api.IConnectService) iin);
			}
			return new com.tencent.tws.api.IConnectService.Stub.Proxy(obj);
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
			case TRANSACTION_getConnectedBtDevs: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				List<String> _result = this.getConnectedBtDevs(_arg0);
				reply.writeNoException();
				reply.writeStringList(_result);
				return true;
			}
			case TRANSACTION_asyncStartConnectBtDev: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				int _result = this.asyncStartConnectBtDev(_arg0, _arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_asyncDisConnecteBtDev: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _arg1;
				_arg1 = data.readString();
				int _result = this.asyncDisConnecteBtDev(_arg0, _arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getLastConnectedBtDevs: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				String _result = this.getLastConnectedBtDevs(_arg0);
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_isDevConnected: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0;
				_arg0 = data.readString();
				boolean _result = this.isDevConnected(_arg0);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IConnectService {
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
			public List<String> getConnectedBtDevs(String packageName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				List<String> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					mRemote.transact(Stub.TRANSACTION_getConnectedBtDevs, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createStringArrayList();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int asyncStartConnectBtDev(String strAddress, String packageName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(strAddress);
					_data.writeString(packageName);
					mRemote.transact(Stub.TRANSACTION_asyncStartConnectBtDev, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int asyncDisConnecteBtDev(String strAddress, String packageName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(strAddress);
					_data.writeString(packageName);
					mRemote.transact(Stub.TRANSACTION_asyncDisConnecteBtDev, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public String getLastConnectedBtDevs(String packageName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					mRemote.transact(Stub.TRANSACTION_getLastConnectedBtDevs, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean isDevConnected(String packageName) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(packageName);
					mRemote.transact(Stub.TRANSACTION_isDevConnected, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		static final int TRANSACTION_getConnectedBtDevs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_asyncStartConnectBtDev = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_asyncDisConnecteBtDev = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_getLastConnectedBtDevs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_isDevConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
	}

	public List<String> getConnectedBtDevs(String packageName) throws android.os.RemoteException;

	public int asyncStartConnectBtDev(String strAddress, String packageName) throws android.os.RemoteException;

	public int asyncDisConnecteBtDev(String strAddress, String packageName) throws android.os.RemoteException;

	public String getLastConnectedBtDevs(String packageName) throws android.os.RemoteException;

	public boolean isDevConnected(String packageName) throws android.os.RemoteException;
}
