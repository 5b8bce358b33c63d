/*
 * Defines the Binder IPC contract for a health service. The contract covers pedometer queries,
 * broadcast registration, heart-rate start and stop, and a pedometer multiple setting. A client
 * passes an IBinder to asInterface and gets back either the in-process implementation or a Proxy.
 * Each Proxy method writes the interface token and its arguments into a Parcel, calls transact
 * with a numbered code, and reads back an exception marker and, for most calls, an optional
 * RequestHealthResult. Stub.onTransact switches on that code, checks the token, reads the
 * arguments in the same order, calls the abstract method and writes the reply in the same layout.
 */
package com.tencent.tws.api.healthkit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IHealthKitService extends IInterface {
	public static abstract class Stub extends Binder implements
			IHealthKitService {
		/**
		 * Every Proxy call writes this as the interface token, and enforceInterface checks it in
		 * onTransact. It is also the key for finding a local implementation, so both sides must
		 * use this exact string.
		 */
		private static final String DESCRIPTOR = "com.tencent.tws.api.healthkit.IHealthKitService";
		/**
		 * Codes start at FIRST_CALL_TRANSACTION and go up by one. The Proxy and onTransact share
		 * these constants, so renumbering one changes the wire contract for both sides.
		 */
		static final int TRANSACTION_getPedometerPeriod = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_getPedometerHistory = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_registerBroadcast = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_unregisterBroadcast = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_startHeartRateBPM = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_stopHeartRateBPM = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_setPedometerMultiple = IBinder.FIRST_CALL_TRANSACTION + 6;
		
		
		public Stub() {
			// Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
			// returns it directly when caller and service share a process.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder and the local object when it was attached in this
		 * process. Otherwise it wraps the binder in a new Proxy that marshals each call.
		 */
		public static IHealthKitService asInterface(IBinder b) {
			if (b == null) {
				return null;
			}

			IInterface iface = b.queryLocalInterface(DESCRIPTOR);
			if (iface != null && iface instanceof IHealthKitService) {
				return (IHealthKitService) iface;
			} else {
				return (IHealthKitService) new Proxy(b);
			}
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			// Each case must read arguments in exactly the order and types the matching Proxy
			// method wrote them; any mismatch misreads the values.
			switch (code) {
			case TRANSACTION_getPedometerPeriod: {
				data.enforceInterface(DESCRIPTOR);
				// Java evaluates arguments left to right, so the string is read before the int,
				// matching the Proxy's write order.
				RequestHealthResult _result = getPedometerPeriod(
						data.readString(), data.readInt());
				reply.writeNoException();
				// A leading int flag tells the Proxy whether a result follows: 1 is followed by
				// the parceled fields, and 0 stands for a null result, which the Proxy turns back
				// into null.
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_getPedometerHistory: {
				data.enforceInterface(DESCRIPTOR);
				// Reads the device id, then the begin timestamp, then the end timestamp, by
				// left-to-right argument evaluation.
				RequestHealthResult _result = getPedometerHistory(
						data.readString(), data.readLong(), data.readLong());
				reply.writeNoException();
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_registerBroadcast:{
				data.enforceInterface(DESCRIPTOR);
				RequestHealthResult _result = registerBroadcast();
				reply.writeNoException();
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_unregisterBroadcast:{
				data.enforceInterface(DESCRIPTOR);
				RequestHealthResult _result = unregisterBroadcast();
				reply.writeNoException();
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;	
			}
			case TRANSACTION_startHeartRateBPM:{
				data.enforceInterface(DESCRIPTOR);
				RequestHealthResult _result = startHeartRateBPM(data.readString());
				reply.writeNoException();
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_stopHeartRateBPM:{
				data.enforceInterface(DESCRIPTOR);
				RequestHealthResult _result = stopHeartRateBPM(data.readString());
				reply.writeNoException();
				if (_result != null) {
					reply.writeInt(1);
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
			    return true;
			}
			case TRANSACTION_setPedometerMultiple:{
				data.enforceInterface(DESCRIPTOR);
				// This is the one call with no result, so its reply carries only the no-exception
				// marker that the Proxy checks with readException.
				setPedometerMultiple(data.readInt());
				reply.writeNoException();
				return true;
			}
			// Answers the framework's descriptor query with DESCRIPTOR. Codes not matched above
			// fall through to Binder's default handling.
			case INTERFACE_TRANSACTION: 
				reply.writeString(DESCRIPTOR); 
	            return true; 
	            
			}
			return super.onTransact(code, data, reply, flags);
			
		}
		
		/**
		 * Client-side object that holds the remote binder and turns each interface method into one
		 * transact call with flags 0. With flags 0 the call is not one-way, so it waits for the
		 * service's reply.
		 */
		private static class Proxy implements IHealthKitService{
			private IBinder mRemote;
			
			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public RequestHealthResult getPedometerPeriod(String deviceid, int period)
					throws RemoteException {
				// Both parcels come from the pool and are recycled in finally, so they go back
				// even when transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				RequestHealthResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(deviceid);
					_data.writeInt(period);
					mRemote.transact(TRANSACTION_getPedometerPeriod, _data,
							_reply, 0);
					// Rethrows any exception the service wrote into the reply, before the result
					// flag is read.
					_reply.readException();
					// Mirrors the 1/0 flag written by onTransact: a nonzero value means a
					// RequestHealthResult follows in the reply.
					if (0 != _reply.readInt()) {
						_result = RequestHealthResult.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public RequestHealthResult getPedometerHistory(String deviceid, long beginTimeStamp,
					long endTimeStamp) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				RequestHealthResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(deviceid);
					_data.writeLong(beginTimeStamp);
					_data.writeLong(endTimeStamp);
					mRemote.transact(TRANSACTION_getPedometerHistory, _data,
							_reply, 0);
					_reply.readException();
					if (0 != _reply.readInt()) {
						_result = RequestHealthResult.CREATOR
								.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public RequestHealthResult registerBroadcast() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				RequestHealthResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_registerBroadcast, _data,
							_reply, 0);
					_reply.readException();
					if (0 != _reply.readInt()) {
						_result = RequestHealthResult.CREATOR
								.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public RequestHealthResult unregisterBroadcast()
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				RequestHealthResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_unregisterBroadcast, _data,
							_reply, 0);
					_reply.readException();
					if (0 != _reply.readInt()) {
						_result = RequestHealthResult.CREATOR
								.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public RequestHealthResult startHeartRateBPM(String name)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				RequestHealthResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(name);
					mRemote.transact(TRANSACTION_startHeartRateBPM, _data,
							_reply, 0);
					_reply.readException();
					if (0 != _reply.readInt()) {
						_result = RequestHealthResult.CREATOR
								.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public RequestHealthResult stopHeartRateBPM(String name)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				RequestHealthResult _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(name);
					mRemote.transact(TRANSACTION_stopHeartRateBPM, _data,
							_reply, 0);
					_reply.readException();
					if (0 != _reply.readInt()) {
						_result = RequestHealthResult.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void setPedometerMultiple(int multiple)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(multiple);
					mRemote.transact(TRANSACTION_setPedometerMultiple, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}
			
		}
		
	}

	/**
	 * The service implements these by extending Stub, and onTransact calls them with the
	 * unmarshalled arguments.
	 */
	RequestHealthResult getPedometerPeriod(String deviceid, int perioid)throws RemoteException;

	RequestHealthResult getPedometerHistory(String deviceid, long beginTimeStamp,
			long endTimeStamp) throws RemoteException;
	
	RequestHealthResult registerBroadcast() throws RemoteException;
	
	RequestHealthResult unregisterBroadcast() throws RemoteException;
	
	RequestHealthResult startHeartRateBPM(String deviceid) throws RemoteException;
	
	RequestHealthResult stopHeartRateBPM(String deviceid) throws RemoteException;
	
	void setPedometerMultiple(int multiple) throws RemoteException;
}
