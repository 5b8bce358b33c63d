/*
 * Declares the calls a client makes on a service across a Binder; most return an int status, one
 * fills a PaceInfo out-parameter and one exchanges byte arrays. Stub is the service-side base
 * class: its onTransact maps each transaction code to one method and writes the result into the
 * reply. Proxy is the client side: it marshals each call into a Parcel, sends it synchronously and
 * reads the reply in the same order the Stub wrote it. The IPaceCallBack handed to create and
 * destory travels as a binder, so the service can call back into the client's process.
 */
package com.calvirio.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface PaceServiceAIDL extends IInterface
{
  public int create(IPaceCallBack callBack) throws RemoteException;
  
  public int destory(IPaceCallBack callBack) throws RemoteException;
  
  public int connect(String macAddess) throws RemoteException;
  
  public int disconnect() throws RemoteException;
  
  public int scan() throws RemoteException;
 
  public int getDeviceInfo(PaceInfo paceInfo) throws RemoteException;
  
  public int selectAid(String aid) throws RemoteException;
  
  public byte[] transmit(byte[] sendData) throws RemoteException;
  
  public int close() throws RemoteException;
  
	public abstract class Stub extends Binder implements PaceServiceAIDL
	{

		private static final java.lang.String DESCRIPTOR = "com.calvirio.plugin.aidl.PaceServiceAIDL";
		/**
		 * Codes 1 to 9 identify each method on the wire and start at
		 * IBinder.FIRST_CALL_TRANSACTION, which is 1. Proxy and onTransact must agree on every one
		 * of them.
		 */
		static final int TRANSACTION_create = 1;
		static final int TRANSACTION_destory = 2;
		static final int TRANSACTION_connect = 3;
		static final int TRANSACTION_disconnect = 4;
		static final int TRANSACTION_scan = 5;
		static final int TRANSACTION_getDeviceInfo = 6;
		static final int TRANSACTION_selectAid = 7;
		static final int TRANSACTION_transmit = 8;
		static final int TRANSACTION_close = 9;

		/**
	   	* Construct the stub and attach it to the interface.
	   	*/
		public Stub() { this.attachInterface(this, DESCRIPTOR); }

		/**
	   	* Cast an IBinder object into a PaceServiceAIDL interface,
	   	* generating a proxy if needed.
	   	*/
		public static PaceServiceAIDL asInterface(IBinder obj)
		{
			if ((obj==null)) {
				return null;
			}
			// A Stub in the same process is returned directly, so calls run without parceling; a
			// binder from another process is wrapped in a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin!=null)&&(iin instanceof PaceServiceAIDL))) {
				return ((PaceServiceAIDL)iin);
			}
			return new Proxy(obj);
		}

		public IBinder asBinder()
		{
			return this;
		}

		@Override 
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			switch (code)
			{
			case TRANSACTION_destory:
	        		data.enforceInterface(DESCRIPTOR);
	        		// The callback arrives as a raw binder, and IPaceCallBack.Stub.asInterface
	        		// turns it back into a callable object. A null binder yields null.
	        		IPaceCallBack parameter  = IPaceCallBack.Stub.asInterface(data.readStrongBinder());
	        		int returnVal = this.destory(parameter);
				// writeNoException must come before the result because Proxy calls readException
				// before readInt; swapping them would make the client misread the reply.
				reply.writeNoException();
				reply.writeInt(returnVal);
				return true;
			case TRANSACTION_create:
	        		data.enforceInterface(DESCRIPTOR);
	        		IPaceCallBack parameter1  = IPaceCallBack.Stub.asInterface(data.readStrongBinder());
	        		int returnVal1 = this.create(parameter1);
	  			reply.writeNoException();
	  			reply.writeInt(returnVal1);
				return true;
			case TRANSACTION_connect:
	        		data.enforceInterface(DESCRIPTOR);
	        		String parameter2  = data.readString();
				int returnVal2 = this.connect(parameter2);
				reply.writeNoException();
				reply.writeInt(returnVal2);
				return true;
			case TRANSACTION_disconnect:
				data.enforceInterface(DESCRIPTOR);
				int returnVal3 = this.disconnect();
				reply.writeNoException();
				reply.writeInt(returnVal3);
				return true;
			case TRANSACTION_scan:
				data.enforceInterface(DESCRIPTOR);
	        		int returnVal4 = this.scan();
	   			reply.writeNoException();
	   			reply.writeInt(returnVal4);
				return true;
			case TRANSACTION_getDeviceInfo:
				data.enforceInterface(DESCRIPTOR);
				// getDeviceInfo uses an out-parameter: the request carries nothing of the caller's
				// object, so the service fills a fresh PaceInfo here.
				PaceInfo paceInfo = new PaceInfo();
	        		int returnVal5 = this.getDeviceInfo(paceInfo);
				reply.writeNoException();
				reply.writeInt(returnVal5);
				// After the int result comes a presence flag. For a status of 0, the reply holds
				// the no-exception header, 0, 1 and then the parcelled PaceInfo fields, and Proxy
				// reads them in that order.
				if (paceInfo!=null) {
					reply.writeInt(1);
					paceInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			case TRANSACTION_selectAid:
				data.enforceInterface(DESCRIPTOR);
	        		String aid = data.readString();
	        		int returnVal6 = this.selectAid(aid);
				reply.writeNoException();
				reply.writeInt(returnVal6);
				return true;
			case TRANSACTION_transmit :
             			data.enforceInterface(DESCRIPTOR);
             			// createByteArray reads the length and bytes written by writeByteArray in
             			// the Proxy; a null array sent by the client arrives here as null.
             			byte[]  sendData = data.createByteArray();
				byte[] returnVal7 = this.transmit(sendData);

				reply.writeNoException();
	        			reply.writeByteArray(returnVal7);
				return true;
			case TRANSACTION_close :
             			data.enforceInterface(DESCRIPTOR);
             			int returnVal8 = this.close();

				reply.writeNoException();
	        			reply.writeInt(returnVal8);
				return true;
			// Answers descriptor queries, which a remote caller uses to learn which interface this
			// binder implements.
			case IBinder.INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes not matched above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements PaceServiceAIDL {
			/**
			 * The service's binder in the other process; every call is sent through its transact.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) { mRemote = remote; }
				

			public IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override
			public int create(IPaceCallBack paceCallback) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder, and the Stub turns it back into
					// null before calling create.
					_data.writeStrongBinder((paceCallback != null)?paceCallback.asBinder():null);
					// Flags 0 makes the call synchronous: transact blocks until the service's
					// onTransact has filled _reply.
					mRemote.transact(TRANSACTION_create, _data, _reply, 0);
					// readException rethrows any exception that the service side wrote into the
					// reply, so result is read only after a normal return.
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					// Both parcels go back to the pool in finally, so a RemoteException from
					// transact does not leak them.
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int destory(IPaceCallBack cb) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((cb != null)?cb.asBinder():null);
					mRemote.transact(TRANSACTION_destory, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int connect(String macAddress) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(macAddress);
					mRemote.transact(TRANSACTION_connect, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int disconnect() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_disconnect, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int scan() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_scan, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int getDeviceInfo(PaceInfo paceInfo) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_getDeviceInfo, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
					// This flag mirrors the Stub's write: the PaceInfo fields follow only when it
					// is nonzero, and they are copied into the caller's object, which must not be
					// null.
					if (_reply.readInt() != 0)
					{
						paceInfo.readFromParcel(_reply);
					}
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int selectAid(String aid) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(aid);
					mRemote.transact(TRANSACTION_selectAid, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public byte[] transmit(byte[] sendData)throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				byte[] result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeByteArray(sendData);
					mRemote.transact(TRANSACTION_transmit, _data, _reply, 0);
					_reply.readException();

					// createByteArray returns the bytes that the service's transmit returned, or
					// null if it returned null.
					result = _reply.createByteArray();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}

			@Override
			public int close() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int result;
				try
				{
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(TRANSACTION_close, _data, _reply, 0);
					_reply.readException();
					result = _reply.readInt();
				}
				finally
				{
					_reply.recycle();
					_data.recycle();
				}
				return result;
			}
			

		}
	}
}
