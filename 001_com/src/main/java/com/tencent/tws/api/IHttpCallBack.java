/*
 * Defines a one-method Binder callback that carries a single HttpPackage, or null, between
 * processes. The receiving side extends Stub: its constructor registers it under the descriptor
 * string, and onTransact unpacks incoming parcels and calls showResult. asInterface gives callers
 * either the local Stub itself or a Proxy. Proxy.showResult writes the interface token, a presence
 * flag and the package, then blocks on transact. Both sides must agree on the descriptor and on
 * code 1.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHttpCallBack extends IInterface {
   void showResult(HttpPackage httpPackage) throws RemoteException;

   public abstract static class Stub extends Binder implements IHttpCallBack {
      private static final String DESCRIPTOR = "com.tencent.tws.api.IHttpCallBack";
      /**
       * Transaction code shared by Stub.onTransact and Proxy.showResult; changing it on one side
       * only makes calls fall through to the default branch.
       */
      static final int TRANSACTION_showResult = 1;

      public Stub() {
         this.attachInterface(this, "com.tencent.tws.api.IHttpCallBack");
      }

      public static IHttpCallBack asInterface(IBinder binder) {
         IHttpCallBack callBack;
         if(binder == null) {
            callBack = null;
         } else {
            // A non-null result means the Binder lives in this process, so calls go straight to
            // the object without parceling.
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tws.api.IHttpCallBack");
            if(localInterface != null && localInterface instanceof IHttpCallBack) {
               callBack = (IHttpCallBack)localInterface;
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
            data.enforceInterface("com.tencent.tws.api.IHttpCallBack");
            HttpPackage httpPackage;
            // Flag written by Proxy: 1 means a package follows and 0 means the caller passed null,
            // so showResult receives null.
            if(data.readInt() != 0) {
               httpPackage = HttpPackage.CREATOR.createFromParcel(data);
            } else {
               httpPackage = null;
            }

            this.showResult(httpPackage);
            reply.writeNoException();
            result = handled;
            break;
         case INTERFACE_TRANSACTION:
            reply.writeString("com.tencent.tws.api.IHttpCallBack");
            result = handled;
            break;
         default:
            result = super.onTransact(code, data, reply, flags);
         }

         return result;
      }

      private static class Proxy implements IHttpCallBack {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.tws.api.IHttpCallBack";
         }

         public void showResult(HttpPackage httpPackage) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.tws.api.IHttpCallBack");
               if(httpPackage != null) {
                  data.writeInt(1);
                  httpPackage.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               this.mRemote.transact(Stub.TRANSACTION_showResult, data, reply, 0);
               // Rethrows an exception reported by the remote side; the finally block still
               // recycles both parcels.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
