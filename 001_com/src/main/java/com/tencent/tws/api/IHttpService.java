/*
 * Declares a Binder service with three calls: sending an HttpPackage, and adding or removing an
 * IHttpCallBack under a string key. Stub.onTransact is the receiving side: it checks the interface
 * token, reads the arguments in the order Proxy wrote them, calls the abstract method and writes
 * an empty success reply. asInterface returns a Proxy for a Binder in another process. Each Proxy
 * method writes the token and arguments, makes a blocking transact and rethrows any remote
 * exception. Callbacks cross as Binder objects, so the service side gets them back through
 * IHttpCallBack.Stub.asInterface.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHttpService extends IInterface {
   void getRequest(HttpPackage httpPackage) throws RemoteException;

   void registerCallback(String key, IHttpCallBack callBack) throws RemoteException;

   void unregisterCallback(String key, IHttpCallBack callBack) throws RemoteException;

   public abstract static class Stub extends Binder implements IHttpService {
      private static final String DESCRIPTOR = "com.tencent.tws.api.IHttpService";
      /**
       * Codes 1 to 3 must match between Stub.onTransact and the Proxy methods; a code neither side
       * knows is passed to Binder.onTransact.
       */
      static final int TRANSACTION_getRequest = 1;
      static final int TRANSACTION_registerCallback = 2;
      static final int TRANSACTION_unregisterCallback = 3;

      public Stub() {
         this.attachInterface(this, "com.tencent.tws.api.IHttpService");
      }

      public static IHttpService asInterface(IBinder binder) {
         IHttpService service;
         if(binder == null) {
            service = null;
         } else {
            // Returns the Stub itself when the binder was created in this process, because its
            // constructor attached it under this descriptor; otherwise the Binder is wrapped in a
            // Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tws.api.IHttpService");
            if(localInterface != null && localInterface instanceof IHttpService) {
               service = (IHttpService)localInterface;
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
         boolean handled = true;
         HttpPackage httpPackage;
         boolean result;
         switch(code) {
         case TRANSACTION_getRequest:
            data.enforceInterface("com.tencent.tws.api.IHttpService");
            // Presence flag from Proxy.getRequest: nonzero means an HttpPackage follows in the
            // parcel, and zero yields a null argument.
            if(data.readInt() != 0) {
               httpPackage = HttpPackage.CREATOR.createFromParcel(data);
            } else {
               httpPackage = null;
            }

            this.getRequest(httpPackage);
            reply.writeNoException();
            result = handled;
            break;
         case TRANSACTION_registerCallback:
            data.enforceInterface("com.tencent.tws.api.IHttpService");
            // The read order, key then callback Binder, mirrors the write order in
            // Proxy.registerCallback; swapping either side misreads the parcel.
            String registerKey = data.readString();
            // A null Binder from the sender gives a null callback; a Binder from another process
            // becomes an IHttpCallBack.Proxy through which showResult calls go back.
            IHttpCallBack registerCallBack = com.tencent.tws.api.IHttpCallBack.Stub.asInterface(data.readStrongBinder());
            this.registerCallback(registerKey, registerCallBack);
            reply.writeNoException();
            result = handled;
            break;
         case TRANSACTION_unregisterCallback:
            data.enforceInterface("com.tencent.tws.api.IHttpService");
            String unregisterKey = data.readString();
            IHttpCallBack unregisterCallBack = com.tencent.tws.api.IHttpCallBack.Stub.asInterface(data.readStrongBinder());
            this.unregisterCallback(unregisterKey, unregisterCallBack);
            reply.writeNoException();
            result = handled;
            break;
         case INTERFACE_TRANSACTION:
            reply.writeString("com.tencent.tws.api.IHttpService");
            result = handled;
            break;
         default:
            result = super.onTransact(code, data, reply, flags);
         }

         return result;
      }

      private static class Proxy implements IHttpService {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.tencent.tws.api.IHttpService";
         }

         public void getRequest(HttpPackage httpPackage) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.tws.api.IHttpService");
               if(httpPackage != null) {
                  data.writeInt(1);
                  httpPackage.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               // Flags 0 make this a two-way call: transact blocks until the service's getRequest
               // returns and the reply is filled.
               this.mRemote.transact(Stub.TRANSACTION_getRequest, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void registerCallback(String key, IHttpCallBack callBack) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.tws.api.IHttpService");
               data.writeString(key);
               IBinder callBackBinder;
               // A null callback is sent as a null Binder rather than failing here, so the service
               // receives null.
               if(callBack != null) {
                  callBackBinder = callBack.asBinder();
               } else {
                  callBackBinder = null;
               }

               // Sends the callback as a live Binder reference so the receiving side can make
               // calls back into it.
               data.writeStrongBinder(callBackBinder);
               this.mRemote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void unregisterCallback(String key, IHttpCallBack callBack) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.tencent.tws.api.IHttpService");
               data.writeString(key);
               IBinder callBackBinder;
               if(callBack != null) {
                  callBackBinder = callBack.asBinder();
               } else {
                  callBackBinder = null;
               }

               data.writeStrongBinder(callBackBinder);
               this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, data, reply, 0);
               // Same reply handling as registerCallback: only an exception marker is read back,
               // and there is no return value.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
