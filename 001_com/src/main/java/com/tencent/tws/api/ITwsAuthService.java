package com.tencent.tws.api;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service interface with which an app asks to be registered for the TWS APIs it names; the answer
 * comes later as a broadcast to the app.
 */
public interface ITwsAuthService extends IInterface {
   TwsAuthApiResult asyncRegApp(String api) throws RemoteException;

   public abstract static class Stub extends Binder implements ITwsAuthService {
      private static final String DESCRIPTOR = "com.tencent.tws.api.ITwsAuthService";

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      public android.os.IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1: {
            data.enforceInterface(DESCRIPTOR);
            TwsAuthApiResult result = this.asyncRegApp(data.readString());
            reply.writeNoException();
            // presence flag, then the result
            if(result != null) {
               reply.writeInt(1);
               result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }
            return true;
         }
         case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }
   }
}
