/*
 * Defines a Binder interface of six calls that pass a package name, and for some calls watchface
 * lists, results, request ids or error codes, and that each return a WatchfaceApiResult. Stub is
 * the receiving side: a service extends it, and onTransact unpacks each incoming Parcel by
 * transaction code and calls the matching method. Proxy is the sending side: asInterface wraps a
 * remote binder in it, and each of its methods packs the arguments into a Parcel, sends it with
 * transact and blocks until the reply comes. The order of writes in Proxy must match the order of
 * reads in onTransact field for field, because a Parcel holds no field names.
 */
package com.tencent.tws.watchfaceapi;

public interface IWatchfaceService extends android.os.IInterface
{

	/**
	 * A service implements the six methods on a subclass; attachInterface ties this Binder to
	 * DESCRIPTOR so that queryLocalInterface can return the object itself to callers in the same
	 * process.
	 */
	public static abstract class Stub extends android.os.Binder implements
			com.tencent.tws.watchfaceapi.IWatchfaceService
	{
		/**
		 * Written as the interface token at the start of every request and checked by
		 * enforceInterface, so both sides must use exactly this string.
		 */
		private static final java.lang.String DESCRIPTOR = "com.tencent.tws.watchfaceapi.IWatchfaceService";

		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. It returns the local object when the binder lives in
		 * this process, so calls skip parceling, and otherwise returns a new Proxy that sends each
		 * call across processes.
		 */
		public static com.tencent.tws.watchfaceapi.IWatchfaceService asInterface(
				android.os.IBinder obj)
		{
			if ((obj == null))
			{
				return null;
			}
			android.os.IInterface iin = (android.os.IInterface) obj
					.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof com.tencent.tws.watchfaceapi.IWatchfaceService)))
			{
				return ((com.tencent.tws.watchfaceapi.IWatchfaceService) iin);
			}
			return new com.tencent.tws.watchfaceapi.IWatchfaceService.Stub.Proxy(obj);
		}

		public android.os.IBinder asBinder()
		{
			return this;
		}

		/**
		 * Unpacks a request by code and sends back the method's result. The reply carries no
		 * exception first, then the flag 1 followed by the result's fields, or the flag 0 when the
		 * method returned null.
		 */
		@Override
		public boolean onTransact(int code, android.os.Parcel data,
				android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				// Answers the framework's descriptor query and needs no interface token check.
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				// Reads a string, a WatchfaceData list, a long request id, then an int error code,
				// the same order Proxy.asyncRespAllWatchfaces writes them.
				case TRANSACTION_asyncRespAllWatchfaces:
				{
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					java.util.List<com.tencent.tws.watchfaceapi.WatchfaceData> _arg1;
					_arg1 = data
							.createTypedArrayList(com.tencent.tws.watchfaceapi.WatchfaceData.CREATOR);
					long _arg2;
					_arg2 = data.readLong();
					int _arg3;
					_arg3 = data.readInt();
					com.tencent.tws.watchfaceapi.WatchfaceApiResult _result = this
							.asyncRespAllWatchfaces(_arg0, _arg1, _arg2, _arg3);
					// The no-exception marker must come before the result flag, since Proxy calls
					// readException before it reads anything else.
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply,
								android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_asyncRespReplaceWatchface:
				{
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					com.tencent.tws.watchfaceapi.WatchfaceReplaceResult _arg1;
					// A leading int marks whether a WatchfaceReplaceResult follows; 0 passes null
					// to the method and reads nothing more.
					if ((0 != data.readInt()))
					{
						_arg1 = com.tencent.tws.watchfaceapi.WatchfaceReplaceResult.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					com.tencent.tws.watchfaceapi.WatchfaceApiResult _result = this
							.asyncRespReplaceWatchface(_arg0, _arg1);
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply,
								android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_asyncRespDeleteWatchfaces:
				{
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					java.util.List<java.lang.String> _arg1;
					// This call takes the error code before the request id, the reverse of the two
					// list-reply calls, to match its method signature.
					_arg1 = data.createStringArrayList();
					int _arg2;
					_arg2 = data.readInt();
					long _arg3;
					_arg3 = data.readLong();
					com.tencent.tws.watchfaceapi.WatchfaceApiResult _result = this
							.asyncRespDeleteWatchfaces(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply,
								android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				// Uses the same layout as asyncRespAllWatchfaces: string, typed list, long, int.
				case TRANSACTION_asyncRespGetSpecifiedPkgWatchfaces:
				{
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					java.util.List<com.tencent.tws.watchfaceapi.WatchfaceData> _arg1;
					_arg1 = data
							.createTypedArrayList(com.tencent.tws.watchfaceapi.WatchfaceData.CREATOR);
					long _arg2;
					_arg2 = data.readLong();
					int _arg3;
					_arg3 = data.readInt();
					com.tencent.tws.watchfaceapi.WatchfaceApiResult _result = this
							.asyncRespGetSpecifiedPkgWatchfaces(_arg0, _arg1, _arg2,
									_arg3);
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply,
								android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_asyncRespInstallWatchface:
				{
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					com.tencent.tws.watchfaceapi.WatchfaceInstallResult _arg1;
					// Same null-marker scheme as the replace call, here for a
					// WatchfaceInstallResult.
					if ((0 != data.readInt()))
					{
						_arg1 = com.tencent.tws.watchfaceapi.WatchfaceInstallResult.CREATOR
								.createFromParcel(data);
					}
					else
					{
						_arg1 = null;
					}
					com.tencent.tws.watchfaceapi.WatchfaceApiResult _result = this
							.asyncRespInstallWatchface(_arg0, _arg1);
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply,
								android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
				// Carries only the target package name.
				case TRANSACTION_asyncReqPhoneToGetWatchfaces:
				{
					data.enforceInterface(DESCRIPTOR);
					java.lang.String _arg0;
					_arg0 = data.readString();
					com.tencent.tws.watchfaceapi.WatchfaceApiResult _result = this
							.asyncReqPhoneToGetWatchfaces(_arg0);
					reply.writeNoException();
					if ((_result != null))
					{
						reply.writeInt(1);
						_result.writeToParcel(reply,
								android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else
					{
						reply.writeInt(0);
					}
					return true;
				}
			}
			// Codes not listed here, and the framework's own codes, are handled by Binder's
			// default implementation.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Holds the remote binder; getInterfaceDescriptor and asBinder let the framework identify
		 * it.
		 */
		private static class Proxy implements com.tencent.tws.watchfaceapi.IWatchfaceService
		{
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}

			public android.os.IBinder asBinder()
			{
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespAllWatchfaces(
					java.lang.String fromWhichPkgName,
					java.util.List<com.tencent.tws.watchfaceapi.WatchfaceData> vAllWatchfaceDatas,
					long reqId, int errCode) throws android.os.RemoteException
			{
				// Both parcels come from the shared pool and are handed back in the finally block,
				// even if transact or readException throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.tencent.tws.watchfaceapi.WatchfaceApiResult _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(fromWhichPkgName);
					_data.writeTypedList(vAllWatchfaceDatas);
					_data.writeLong(reqId);
					_data.writeInt(errCode);
					// Flags 0 makes a blocking two-way call, so the reply parcel holds the
					// callee's answer once transact returns.
					mRemote.transact(Stub.TRANSACTION_asyncRespAllWatchfaces, _data,
							_reply, 0);
					// Rethrows on this side an exception the service wrote into the reply, before
					// any result bytes are read.
					_reply.readException();
					// A 0 flag means the service returned null, and then no result fields follow.
					if ((0 != _reply.readInt()))
					{
						_result = com.tencent.tws.watchfaceapi.WatchfaceApiResult.CREATOR
								.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespReplaceWatchface(
					java.lang.String fromWhichPkgName,
					com.tencent.tws.watchfaceapi.WatchfaceReplaceResult result)
					throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.tencent.tws.watchfaceapi.WatchfaceApiResult _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(fromWhichPkgName);
					// Writes 1 and the result's fields, or 0 alone for null, which matches the
					// read at the Stub side.
					if ((result != null))
					{
						_data.writeInt(1);
						result.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_asyncRespReplaceWatchface, _data,
							_reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt()))
					{
						_result = com.tencent.tws.watchfaceapi.WatchfaceApiResult.CREATOR
								.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespDeleteWatchfaces(
					java.lang.String fromWhichPkgName, java.util.List<java.lang.String> vDeleteDpkgNames,
					int errCode, long reqId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.tencent.tws.watchfaceapi.WatchfaceApiResult _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(fromWhichPkgName);
					// Error code before request id, matching the order the Stub reads for
					// asyncRespDeleteWatchfaces.
					_data.writeStringList(vDeleteDpkgNames);
					_data.writeInt(errCode);
					_data.writeLong(reqId);
					mRemote.transact(Stub.TRANSACTION_asyncRespDeleteWatchfaces, _data,
							_reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt()))
					{
						_result = com.tencent.tws.watchfaceapi.WatchfaceApiResult.CREATOR
								.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespGetSpecifiedPkgWatchfaces(
					java.lang.String fromWhichPkgName,
					java.util.List<com.tencent.tws.watchfaceapi.WatchfaceData> vAllWatchfaceDatas,
					long reqId, int errCode) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.tencent.tws.watchfaceapi.WatchfaceApiResult _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(fromWhichPkgName);
					_data.writeTypedList(vAllWatchfaceDatas);
					_data.writeLong(reqId);
					_data.writeInt(errCode);
					mRemote.transact(Stub.TRANSACTION_asyncRespGetSpecifiedPkgWatchfaces,
							_data, _reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt()))
					{
						_result = com.tencent.tws.watchfaceapi.WatchfaceApiResult.CREATOR
								.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespInstallWatchface(
					java.lang.String fromWhichPkgName,
					com.tencent.tws.watchfaceapi.WatchfaceInstallResult result)
					throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.tencent.tws.watchfaceapi.WatchfaceApiResult _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(fromWhichPkgName);
					if ((result != null))
					{
						_data.writeInt(1);
						result.writeToParcel(_data, 0);
					}
					else
					{
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_asyncRespInstallWatchface, _data,
							_reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt()))
					{
						_result = com.tencent.tws.watchfaceapi.WatchfaceApiResult.CREATOR
								.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncReqPhoneToGetWatchfaces(
					java.lang.String toWhichPkgName) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				com.tencent.tws.watchfaceapi.WatchfaceApiResult _result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// The only value sent for this call is the package name.
					_data.writeString(toWhichPkgName);
					mRemote.transact(Stub.TRANSACTION_asyncReqPhoneToGetWatchfaces, _data,
							_reply, 0);
					_reply.readException();
					if ((0 != _reply.readInt()))
					{
						_result = com.tencent.tws.watchfaceapi.WatchfaceApiResult.CREATOR
								.createFromParcel(_reply);
					}
					else
					{
						_result = null;
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

		}

		/**
		 * Codes count up from FIRST_CALL_TRANSACTION in declaration order, 0 to 5. Sender and
		 * receiver must agree on them, so reordering or inserting a call changes the code of every
		 * later call.
		 */
		static final int TRANSACTION_asyncRespAllWatchfaces = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_asyncRespReplaceWatchface = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_asyncRespDeleteWatchfaces = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_asyncRespGetSpecifiedPkgWatchfaces = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_asyncRespInstallWatchface = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_asyncReqPhoneToGetWatchfaces = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
	}

	/**
	 * Receives a package name, a WatchfaceData list, a request id and an error code, and returns a
	 * result that a remote caller sees as null or a WatchfaceApiResult.
	 */
	public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespAllWatchfaces(
			java.lang.String fromWhichPkgName,
			java.util.List<com.tencent.tws.watchfaceapi.WatchfaceData> vAllWatchfaceDatas,
			long reqId, int errCode) throws android.os.RemoteException;

	public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespReplaceWatchface(
			java.lang.String fromWhichPkgName,
			com.tencent.tws.watchfaceapi.WatchfaceReplaceResult result)
			throws android.os.RemoteException;

	public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespDeleteWatchfaces(
			java.lang.String fromWhichPkgName, java.util.List<java.lang.String> vDeleteDpkgNames,
			int errCode, long reqId) throws android.os.RemoteException;

	public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespGetSpecifiedPkgWatchfaces(
			java.lang.String fromWhichPkgName,
			java.util.List<com.tencent.tws.watchfaceapi.WatchfaceData> vAllWatchfaceDatas,
			long reqId, int errCode) throws android.os.RemoteException;

	public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncRespInstallWatchface(
			java.lang.String fromWhichPkgName,
			com.tencent.tws.watchfaceapi.WatchfaceInstallResult result)
			throws android.os.RemoteException;

	/**
	 * The only call whose string parameter is named as a target package rather than a source
	 * package.
	 */
	public com.tencent.tws.watchfaceapi.WatchfaceApiResult asyncReqPhoneToGetWatchfaces(
			java.lang.String toWhichPkgName) throws android.os.RemoteException;

}
