/*
 * Declares a Binder callback that delivers an int result code together with an LBSLocationResult,
 * which may be null. The sending side uses Proxy.showResult, which writes the token, the code, a
 * presence flag and the result, then blocks on transact. The receiving side extends Stub, whose
 * onTransact reads those values in the same order and calls its own showResult. asInterface
 * chooses the Stub itself for an in-process Binder and a Proxy otherwise.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILocationRequestCallBack extends IInterface {
   void showResult(int resultCode, LBSLocationResult locationResult) throws RemoteException;

   public abstract static class Stub extends Binder implements ILocationRequestCallBack {
      private static final String DESCRIPTOR = "com.tencent.tws.api.ILocationRequestCallBack";
      /**
       * Single code shared by Stub and Proxy; codes other than this and INTERFACE_TRANSACTION go
       * to Binder.onTransact.
       */
      static final int TRANSACTION_showResult = 1;

      public Stub() {
         this.attachInterface(this, "com.tencent.tws.api.ILocationRequestCallBack");
      }

      public static ILocationRequestCallBack asInterface(IBinder binder) {
         ILocationRequestCallBack callBack;
         if(binder == null) {
            callBack = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tws.api.ILocationRequestCallBack");
            if(localInterface != null && localInterface instanceof ILocationRequestCallBack) {
               callBack = (ILocationRequestCallBack)localInterface;
            } else {
               callBack = new Proxy(binder);
            }
         }

         return callBack;
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled = true;
         boolean result;
         switch(code) {
         case TRANSACTION_showResult:
            data.enforceInterface("com.tencent.tws.api.ILocationRequestCallBack");
            // The result code is read before the presence flag because Proxy writes it first;
            // otherwise the two ints would be swapped.
            int resultCode = data.readInt();
            LBSLocationResult locationResult;
            // Example: Proxy.showResult(code, null) sends the code and then 0, so this branch
            // yields null and showResult gets the code with no location.
            if(data.readInt() != 0) {
               locationResult = LBSLocationResult.CREATOR.createFromParcel(data);
            } else {
               locationResult = null;
            }

            this.showResult(resultCode, locationResult);
            reply.writeNoException();
            result = handled;
            break;
         case INTERFACE_TRANSACTION:
            // Answers a descriptor query without calling showResult.
            reply.writeString("com.tencent.tws.api.ILocationRequestCallBack");
            result = handled;
            break;
         default:
            result = super.onTransact(code, data, reply, flags);
         }

         return result;
      }

      private static class Proxy implements ILocationRequestCallBack {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.tws.api.ILocationRequestCallBack";
         }

         public void showResult(int resultCode, LBSLocationResult locationResult) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.tws.api.ILocationRequestCallBack");
               data.writeInt(resultCode);
               if(locationResult != null) {
                  data.writeInt(1);
                  locationResult.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               this.mRemote.transact(Stub.TRANSACTION_showResult, data, reply, 0);
               // Rethrows an exception the receiver reported instead of a normal reply; the
               // parcels are still recycled in the finally block.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
