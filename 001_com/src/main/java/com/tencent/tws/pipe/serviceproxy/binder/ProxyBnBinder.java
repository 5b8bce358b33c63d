/*
 * Exposes a local Binder that unpacks a Bundle from a transaction and passes it to the shared
 * MessageDispatcher, which forwards it to the remote server. The Bundle that comes back is written
 * to the reply. Interface queries get the descriptor string, and other codes fall through to
 * Binder's default handling. The static unmarshall helpers rebuild a Parcel, or a Parcelable read
 * from it, from raw bytes.
 */
package com.tencent.tws.pipe.serviceproxy.binder;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.tencent.tws.pipe.serviceproxy.dispatcher.IDispatcher;
import com.tencent.tws.pipe.serviceproxy.dispatcher.MessageDispatcher;

public class ProxyBnBinder extends Binder implements IInterface {

    private static final String TAG = ProxyBnBinder.class.getSimpleName();
	/**
	 * Callers must write this same token first in the data Parcel, because onTransact checks it
	 * with enforceInterface.
	 */
	private static final java.lang.String DESCRIPTOR = "com.tencent.tws.pipe.manager.PipeMgrService";
    public static final int FIRST_CODE = (IBinder.FIRST_CALL_TRANSACTION + 0);
    private IDispatcher mDispatcher = MessageDispatcher.getInstance();

	public ProxyBnBinder() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/**
	 * Rewinds to position 0 so the returned Parcel can be read from its first byte; the caller
	 * owns it and must recycle it.
	 */
	public static Parcel unmarshall(byte[] data) {
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(data, 0, data.length);
		parcel.setDataPosition(0);
		return parcel;
	}

	
	/**
	 * The temporary Parcel is recycled once the creator has read from it, so only the created
	 * object is returned.
	 */
	public static <T> T unmarshall(byte[] data,
			Parcelable.Creator<T> creator) {
		Parcel parcel = unmarshall(data);
		T result = creator.createFromParcel(parcel);
		parcel.recycle();
		
		return result;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
        Log.d(TAG, "onTransact") ;
        switch (code) {

		case FIRST_CODE:
		{
            Log.d(TAG, "onTransact FIRST_CODE:" + Thread.currentThread()) ;
			// Throws SecurityException when the caller's token differs, before any Bundle is read.
			data.enforceInterface(DESCRIPTOR);
            Bundle bundle =  Bundle.CREATOR.createFromParcel(data);
            Bundle resultBunle = mDispatcher.dispatchClientReqToRemoteServer(bundle);
			// The no-exception header must come before the Bundle, matching the order in which the
			// calling side reads a reply.
			reply.writeNoException();
            Log.d(TAG, "onTransact after writeNoException") ;
            resultBunle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);

			return true;
		}
		
		case INTERFACE_TRANSACTION:
        {
            Log.d(TAG, "onTransact INTERFACE_TRANSACTION");
            reply.writeString(DESCRIPTOR);
            return true;
        }

		}
		return super.onTransact(code, data, reply, flags);
	}
}
