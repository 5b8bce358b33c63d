/*
 * Defines a one-method Binder callback through which another process hands back a location
 * package. Stub is the receiving side: asInterface returns the local object when the binder lives
 * in this process and otherwise wraps it in Proxy. Proxy writes the interface token, a presence
 * flag and the package into a Parcel and calls transact with code 1. Stub.onTransact checks the
 * token, reads the flag and the package in the same order, and calls showResult, so both sides
 * must keep that order in step.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SGLocationCallback extends IInterface
{
	public void showResult(SGLocationPackage sglp) throws RemoteException;

	public static abstract class Stub extends Binder implements SGLocationCallback
	{
		private static final String DESCRIPTOR = "com.tencent.tws.api.SGLocationCallback";
		/**
		 * Transaction code shared by Proxy.showResult and Stub.onTransact; both must use the same
		 * value.
		 */
		static final int TRANSACTION_showResult = 1;

		public Stub()
		{
			// Registers this object under the descriptor so that queryLocalInterface in the same
			// process finds it and asInterface skips the Proxy.
			attachInterface(this, "com.tencent.tws.api.SGLocationCallback");
		}

		public static SGLocationCallback asInterface(IBinder obj)
		{
			if (obj == null) {
				return null;
			}
			IInterface localInterface = obj.queryLocalInterface(
					"com.tencent.tws.api.SGLocationCallback");
			if ((localInterface != null) && ((localInterface instanceof SGLocationCallback))) {
				return (SGLocationCallback) localInterface;
			}
			return new Proxy(obj);
		}

		public IBinder asBinder()
		{
			return this;
		}

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException
		{
			switch (code)
			{
			case INTERFACE_TRANSACTION:
				reply.writeString("com.tencent.tws.api.SGLocationCallback");
				return true;
			case TRANSACTION_showResult:
				data.enforceInterface("com.tencent.tws.api.SGLocationCallback");
				SGLocationPackage _arg0;
				// A leading int of 0 marks a null package, matching the 0/1 flag Proxy writes, so
				// showResult may receive null.
				if (data.readInt() != 0) {
					_arg0 = SGLocationPackage.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				showResult(_arg0);
				// Writes the no-exception marker that Proxy's readException checks for.
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements SGLocationCallback
		{
			private IBinder mRemote;

			Proxy(IBinder remote)
			{
				this.mRemote = remote;
			}

			public IBinder asBinder()
			{
				return this.mRemote;
			}

			public String getInterfaceDescriptor()
			{
				return "com.tencent.tws.api.SGLocationCallback";
			}

			public void showResult(SGLocationPackage sglp) throws RemoteException
			{
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try
				{
					_data.writeInterfaceToken("com.tencent.tws.api.SGLocationCallback");
					if (sglp != null)
					{
						_data.writeInt(1);
						sglp.writeToParcel(_data, 0);

					}
					else
					{
						_data.writeInt(0);
					}
					// Flags 0 makes this a two-way call that blocks until the remote showResult
					// returns; readException then rethrows any exception reported in the reply.
					this.mRemote.transact(Stub.TRANSACTION_showResult, _data, _reply, 0);
					_reply.readException();
					return;
				}
				finally
				{
					// Both parcels come from the shared pool and go back to it whether or not
					// transact throws.
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

}
