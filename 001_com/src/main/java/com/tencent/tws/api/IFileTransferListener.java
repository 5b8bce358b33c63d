package com.tencent.tws.api;

/** Progress and end of one file sent through IFileTransferService. */
public interface IFileTransferListener extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IFileTransferListener {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IFileTransferListener";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IFileTransferListener asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IFileTransferListener))) {
				return ((com.tencent.tws.api.IFileTransferListener) iin);
			}
			return new com.tencent.tws.api.IFileTransferListener.Stub.Proxy(obj);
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
			case TRANSACTION_onTransferProgress: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0;
				_arg0 = data.readLong();
				String _arg1;
				_arg1 = data.readString();
				long _arg2;
				_arg2 = data.readLong();
				this.onTransferProgress(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onTransferError: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0;
				_arg0 = data.readLong();
				String _arg1;
				_arg1 = data.readString();
				int _arg2;
				_arg2 = data.readInt();
				this.onTransferError(_arg0, _arg1, _arg2);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onTransferComplete: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0;
				_arg0 = data.readLong();
				String _arg1;
				_arg1 = data.readString();
				this.onTransferComplete(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_onTransferCancel: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0;
				_arg0 = data.readLong();
				int _arg1;
				_arg1 = data.readInt();
				this.onTransferCancel(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.tencent.tws.api.IFileTransferListener {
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
			public void onTransferProgress(long requestId, String filePath, long progress) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					_data.writeString(filePath);
					_data.writeLong(progress);
					mRemote.transact(Stub.TRANSACTION_onTransferProgress, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onTransferError(long requestId, String filePath, int errorCode) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					_data.writeString(filePath);
					_data.writeInt(errorCode);
					mRemote.transact(Stub.TRANSACTION_onTransferError, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onTransferComplete(long requestId, String filePath) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					_data.writeString(filePath);
					mRemote.transact(Stub.TRANSACTION_onTransferComplete, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void onTransferCancel(long requestId, int cancelType) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					_data.writeInt(cancelType);
					mRemote.transact(Stub.TRANSACTION_onTransferCancel, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		static final int TRANSACTION_onTransferProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onTransferError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_onTransferComplete = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_onTransferCancel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
	}

	public void onTransferProgress(long requestId, String filePath, long progress) throws android.os.RemoteException;

	public void onTransferError(long requestId, String filePath, int errorCode) throws android.os.RemoteException;

	public void onTransferComplete(long requestId, String filePath) throws android.os.RemoteException;

	public void onTransferCancel(long requestId, int cancelType) throws android.os.RemoteException;
}
