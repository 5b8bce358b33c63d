package com.tencent.tws.api;

/** WeChat operations offered to apps on this device; each answers at once, results come as broadcasts. */
public interface IWeChatApiService extends android.os.IInterface {
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.tencent.tws.api.IWeChatApiService {
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.api.IWeChatApiService";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static com.tencent.tws.api.IWeChatApiService asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.api.IWeChatApiService))) {
				return ((com.tencent.tws.api.IWeChatApiService) iin);
			}
			return new com.tencent.tws.api.IWeChatApiService.Stub.Proxy(obj);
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
			case TRANSACTION_registRecvMsg: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatApiResult _result = this.registRecvMsg(_arg0);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_unRegistRecvMsg: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatApiResult _result = this.unRegistRecvMsg(_arg0);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_asyncGetCurrentAccount: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatApiResult _result = this.asyncGetCurrentAccount(_arg0);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_sendTextMsg: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatTextMsg _arg1 = (0 != data.readInt()) ? WeChatTextMsg.CREATOR.createFromParcel(data) : null;
				WeChatApiResult _result = this.sendTextMsg(_arg0, _arg1);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_sendNotificationIconSyncStatus: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				String _arg1 = data.readString();
				int _arg2 = data.readInt();
				WeChatApiResult _result = this.sendNotificationIconSyncStatus(_arg0, _arg1, _arg2);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_isBluetoothConnected: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatApiResult _result = this.isBluetoothConnected(_arg0);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_sendVoiceMsg: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatVoiceMsg _arg1 = (0 != data.readInt()) ? WeChatVoiceMsg.CREATOR.createFromParcel(data) : null;
				WeChatApiResult _result = this.sendVoiceMsg(_arg0, _arg1);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_asyncGetHeadIcon: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatHeadIconReq _arg1 = (0 != data.readInt()) ? WeChatHeadIconReq.CREATOR.createFromParcel(data) : null;
				WeChatApiResult _result = this.asyncGetHeadIcon(_arg0, _arg1);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_asyncMsgSetReaded: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatMsgSetReaded _arg1 = (0 != data.readInt()) ? WeChatMsgSetReaded.CREATOR.createFromParcel(data) : null;
				WeChatApiResult _result = this.asyncMsgSetReaded(_arg0, _arg1);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			case TRANSACTION_NotifyUserGetAuthOnPhone: {
				data.enforceInterface(DESCRIPTOR);
				String _arg0 = data.readString();
				WeChatApiResult _result = this.NotifyUserGetAuthOnPhone(_arg0);
				reply.writeNoException();
				writeResult(reply, _result);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static void writeResult(android.os.Parcel reply, WeChatApiResult result) {
			if (result != null) {
				reply.writeInt(1);
				result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
		}

		private static class Proxy implements com.tencent.tws.api.IWeChatApiService {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			private WeChatApiResult call(int code, android.os.Parcel _data) throws android.os.RemoteException {
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					mRemote.transact(code, _data, _reply, 0);
					_reply.readException();
					return (0 != _reply.readInt()) ? WeChatApiResult.CREATOR.createFromParcel(_reply) : null;
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public WeChatApiResult registRecvMsg(String i_strCallerInfo) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_strCallerInfo);
				return call(Stub.TRANSACTION_registRecvMsg, _data);
			}

			@Override
			public WeChatApiResult unRegistRecvMsg(String i_strCallerInfo) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_strCallerInfo);
				return call(Stub.TRANSACTION_unRegistRecvMsg, _data);
			}

			@Override
			public WeChatApiResult asyncGetCurrentAccount(String i_strCallerInfo) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_strCallerInfo);
				return call(Stub.TRANSACTION_asyncGetCurrentAccount, _data);
			}

			@Override
			public WeChatApiResult sendTextMsg(String i_strCallerInfo, WeChatTextMsg i_oWeChatTextMsg) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_strCallerInfo);
				if (i_oWeChatTextMsg != null) {
					_data.writeInt(1);
					i_oWeChatTextMsg.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				return call(Stub.TRANSACTION_sendTextMsg, _data);
			}

			@Override
			public WeChatApiResult sendNotificationIconSyncStatus(String i_sInfo, String deviceId, int status) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_sInfo);
				_data.writeString(deviceId);
				_data.writeInt(status);
				return call(Stub.TRANSACTION_sendNotificationIconSyncStatus, _data);
			}

			@Override
			public WeChatApiResult isBluetoothConnected(String i_sInfo) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_sInfo);
				return call(Stub.TRANSACTION_isBluetoothConnected, _data);
			}

			@Override
			public WeChatApiResult sendVoiceMsg(String i_strCallerInfo, WeChatVoiceMsg i_oWeChatVoiceMsg) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_strCallerInfo);
				if (i_oWeChatVoiceMsg != null) {
					_data.writeInt(1);
					i_oWeChatVoiceMsg.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				return call(Stub.TRANSACTION_sendVoiceMsg, _data);
			}

			@Override
			public WeChatApiResult asyncGetHeadIcon(String i_sCallerInfo, WeChatHeadIconReq i_oWeChatGetHeadIconReq) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_sCallerInfo);
				if (i_oWeChatGetHeadIconReq != null) {
					_data.writeInt(1);
					i_oWeChatGetHeadIconReq.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				return call(Stub.TRANSACTION_asyncGetHeadIcon, _data);
			}

			@Override
			public WeChatApiResult asyncMsgSetReaded(String i_sCallerInfo, WeChatMsgSetReaded i_oWeChatMsgSetReadedReq) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_sCallerInfo);
				if (i_oWeChatMsgSetReadedReq != null) {
					_data.writeInt(1);
					i_oWeChatMsgSetReadedReq.writeToParcel(_data, 0);
				} else {
					_data.writeInt(0);
				}
				return call(Stub.TRANSACTION_asyncMsgSetReaded, _data);
			}

			@Override
			public WeChatApiResult NotifyUserGetAuthOnPhone(String i_sCallerInfo) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				_data.writeInterfaceToken(DESCRIPTOR);
				_data.writeString(i_sCallerInfo);
				return call(Stub.TRANSACTION_NotifyUserGetAuthOnPhone, _data);
			}
		}

		static final int TRANSACTION_registRecvMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_unRegistRecvMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_asyncGetCurrentAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_sendTextMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_sendNotificationIconSyncStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_isBluetoothConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_sendVoiceMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_asyncGetHeadIcon = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_asyncMsgSetReaded = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_NotifyUserGetAuthOnPhone = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
	}

	public WeChatApiResult registRecvMsg(String i_strCallerInfo) throws android.os.RemoteException;

	public WeChatApiResult unRegistRecvMsg(String i_strCallerInfo) throws android.os.RemoteException;

	public WeChatApiResult asyncGetCurrentAccount(String i_strCallerInfo) throws android.os.RemoteException;

	public WeChatApiResult sendTextMsg(String i_strCallerInfo, WeChatTextMsg i_oWeChatTextMsg) throws android.os.RemoteException;

	public WeChatApiResult sendNotificationIconSyncStatus(String i_sInfo, String deviceId, int status) throws android.os.RemoteException;

	public WeChatApiResult isBluetoothConnected(String i_sInfo) throws android.os.RemoteException;

	public WeChatApiResult sendVoiceMsg(String i_strCallerInfo, WeChatVoiceMsg i_oWeChatVoiceMsg) throws android.os.RemoteException;

	public WeChatApiResult asyncGetHeadIcon(String i_sCallerInfo, WeChatHeadIconReq i_oWeChatGetHeadIconReq) throws android.os.RemoteException;

	public WeChatApiResult asyncMsgSetReaded(String i_sCallerInfo, WeChatMsgSetReaded i_oWeChatMsgSetReadedReq) throws android.os.RemoteException;

	public WeChatApiResult NotifyUserGetAuthOnPhone(String i_sCallerInfo) throws android.os.RemoteException;
}
