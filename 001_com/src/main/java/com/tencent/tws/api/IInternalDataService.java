/*
 * Declares a Binder call that passes a target string, a byte array and a tag string to another
 * process and returns a long from it. Proxy.sendData writes the token and the three arguments,
 * blocks on transact, rethrows any remote exception and then reads the long. Stub.onTransact reads
 * the same three values in the same order, calls the implementation's sendData, and writes the
 * success marker before the long.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IInternalDataService extends IInterface {
   long sendData(String target, byte[] payload, String tag) throws RemoteException;

   public abstract static class Stub extends Binder implements IInternalDataService {
      private static final String DESCRIPTOR = "com.tencent.tws.api.IInternalDataService";
      static final int TRANSACTION_sendData = 1;

      public Stub() {
         this.attachInterface(this, "com.tencent.tws.api.IInternalDataService");
      }

      public static IInternalDataService asInterface(IBinder binder) {
         IInternalDataService service;
         if(binder == null) {
            service = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tws.api.IInternalDataService");
            if(localInterface != null && localInterface instanceof IInternalDataService) {
               service = (IInternalDataService)localInterface;
            } else {
               service = new Proxy(binder);
            }
         }

         return service;
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Starts true so both known codes report handled; only the default branch can change it,
         // taking the answer from Binder.onTransact.
         boolean result = true;
         switch(code) {
         case TRANSACTION_sendData:
            data.enforceInterface("com.tencent.tws.api.IInternalDataService");
            String target = data.readString();
            // createByteArray reads the length-prefixed array written by writeByteArray, so the
            // payload arrives as a new array in this process.
            byte[] payload = data.createByteArray();
            String tag = data.readString();
            long sendResult = this.sendData(target, payload, tag);
            reply.writeNoException();
            // The long must come after writeNoException because Proxy reads the exception marker
            // first and the value second.
            reply.writeLong(sendResult);
            break;
         case INTERFACE_TRANSACTION:
            reply.writeString("com.tencent.tws.api.IInternalDataService");
            break;
         default:
            result = super.onTransact(code, data, reply, flags);
         }

         return result;
      }

      private static class Proxy implements IInternalDataService {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.tws.api.IInternalDataService";
         }

         public long sendData(String target, byte[] payload, String tag) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            long sendResult;
            try {
               data.writeInterfaceToken("com.tencent.tws.api.IInternalDataService");
               data.writeString(target);
               data.writeByteArray(payload);
               data.writeString(tag);
               // Two-way call with flags 0; the returned long is only valid after readException
               // has passed, which is why it is read last.
               this.mRemote.transact(Stub.TRANSACTION_sendData, data, reply, 0);
               reply.readException();
               sendResult = reply.readLong();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return sendResult;
         }
      }
   }
}
