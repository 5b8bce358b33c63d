/*
 * Declares a Binder service with four requests, one for location and three for weather. Each takes
 * a request id string, some also take a city and a language code, and each returns an LBSApiResult
 * or null. Stub.onTransact decodes the strings, calls the abstract method and writes the result
 * behind a presence flag. The Proxy methods write the same strings in the same order, block on
 * transact and rebuild the result from the reply. asInterface picks between the local Stub and a
 * Proxy. Although the names start with async, each Proxy call blocks until the service returns.
 */
package com.tencent.tws.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILbsApiService extends IInterface {
   LBSApiResult asyncGetLocationInfo(String requestId) throws RemoteException;

   LBSApiResult asyncGetWeatherInfo(String requestId) throws RemoteException;

   LBSApiResult asyncGetWeatherInfoWithCity(String requestId, String city) throws RemoteException;

   LBSApiResult asyncGetWeatherInfoWithCityAndLanguageCode(String requestId, String city, String languageCode) throws RemoteException;

   public abstract static class Stub extends Binder implements ILbsApiService {
      private static final String DESCRIPTOR = "com.tencent.tws.api.ILbsApiService";
      /**
       * Codes are not numbered in declaration order: location is 3 while plain weather is 1, so
       * both sides must use these constants rather than positions.
       */
      static final int TRANSACTION_asyncGetLocationInfo = 3;
      static final int TRANSACTION_asyncGetWeatherInfo = 1;
      static final int TRANSACTION_asyncGetWeatherInfoWithCity = 2;
      static final int TRANSACTION_asyncGetWeatherInfoWithCityAndLanguageCode = 4;

      /**
       * Attaching under the descriptor is what lets asInterface in this process return this object
       * instead of a Proxy.
       */
      public Stub() {
         this.attachInterface(this, "com.tencent.tws.api.ILbsApiService");
      }

      public static ILbsApiService asInterface(IBinder binder) {
         ILbsApiService service;
         if(binder == null) {
            service = null;
         } else {
            // In-process callers get the Stub object directly and skip parceling; a Binder from
            // another process is wrapped in a Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.tencent.tws.api.ILbsApiService");
            if(localInterface != null && localInterface instanceof ILbsApiService) {
               service = (ILbsApiService)localInterface;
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
         switch(code) {
         case TRANSACTION_asyncGetWeatherInfo:
            // Rejects the call if the parcel does not start with this interface's token as written
            // by Proxy.
            data.enforceInterface("com.tencent.tws.api.ILbsApiService");
            String weatherRequestId = data.readString();
            LBSApiResult weatherResult = this.asyncGetWeatherInfo(weatherRequestId);
            reply.writeNoException();
            // The result is written as a flag and then the object: 1 followed by its parcel data,
            // or 0 alone for null, which Proxy reads back as null.
            if(weatherResult != null) {
               reply.writeInt(1);
               // Marks the write as a method's return value rather than an argument.
               weatherResult.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }
            break;
         case TRANSACTION_asyncGetWeatherInfoWithCity:
            data.enforceInterface("com.tencent.tws.api.ILbsApiService");
            String cityRequestId = data.readString();
            // City is read right after the request id, matching Proxy.asyncGetWeatherInfoWithCity;
            // reading out of order would swap the two strings.
            String city = data.readString();
            LBSApiResult cityResult = this.asyncGetWeatherInfoWithCity(cityRequestId, city);
            reply.writeNoException();
            if(cityResult != null) {
               reply.writeInt(1);
               cityResult.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }
            break;
         case TRANSACTION_asyncGetLocationInfo:
            data.enforceInterface("com.tencent.tws.api.ILbsApiService");
            String locationRequestId = data.readString();
            LBSApiResult locationResult = this.asyncGetLocationInfo(locationRequestId);
            reply.writeNoException();
            if(locationResult != null) {
               reply.writeInt(1);
               locationResult.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }
            break;
         case TRANSACTION_asyncGetWeatherInfoWithCityAndLanguageCode:
            data.enforceInterface("com.tencent.tws.api.ILbsApiService");
            String languageRequestId = data.readString();
            String languageCity = data.readString();
            // Third string; the order request id, city, language code mirrors the Proxy writes
            // exactly.
            String languageCode = data.readString();
            LBSApiResult languageResult = this.asyncGetWeatherInfoWithCityAndLanguageCode(languageRequestId, languageCity, languageCode);
            reply.writeNoException();
            if(languageResult != null) {
               reply.writeInt(1);
               languageResult.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
               reply.writeInt(0);
            }
            break;
         case INTERFACE_TRANSACTION:
            reply.writeString("com.tencent.tws.api.ILbsApiService");
            break;
         default:
            // Any code not listed, including a mismatched one, goes to Binder.onTransact, whose
            // return value becomes the handled flag.
            handled = super.onTransact(code, data, reply, flags);
         }

         return handled;
      }

      private static class Proxy implements ILbsApiService {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public LBSApiResult asyncGetLocationInfo(String requestId) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            LBSApiResult result;
            try {
               data.writeInterfaceToken("com.tencent.tws.api.ILbsApiService");
               data.writeString(requestId);
               // Blocking two-way call; the reply is read only after transact returns.
               this.mRemote.transact(Stub.TRANSACTION_asyncGetLocationInfo, data, reply, 0);
               reply.readException();
               // A zero flag means the service returned null, so no LBSApiResult data follows in
               // the reply.
               if(reply.readInt() != 0) {
                  result = LBSApiResult.CREATOR.createFromParcel(reply);
               } else {
                  result = null;
               }
            } finally {
               // Recycles both parcels on every path, including when transact or readException
               // throws.
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public LBSApiResult asyncGetWeatherInfo(String requestId) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            LBSApiResult result;
            try {
               data.writeInterfaceToken("com.tencent.tws.api.ILbsApiService");
               data.writeString(requestId);
               this.mRemote.transact(Stub.TRANSACTION_asyncGetWeatherInfo, data, reply, 0);
               // Rethrows an exception raised by the service-side asyncGetWeatherInfo before any
               // result bytes are read, because writeNoException comes before the result in the
               // reply.
               reply.readException();
               if(reply.readInt() != 0) {
                  result = LBSApiResult.CREATOR.createFromParcel(reply);
               } else {
                  result = null;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public LBSApiResult asyncGetWeatherInfoWithCity(String requestId, String city) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            LBSApiResult result;
            try {
               data.writeInterfaceToken("com.tencent.tws.api.ILbsApiService");
               data.writeString(requestId);
               // City goes after the request id; Stub reads them in this same order.
               data.writeString(city);
               this.mRemote.transact(Stub.TRANSACTION_asyncGetWeatherInfoWithCity, data, reply, 0);
               reply.readException();
               // Example: a null result from the service reaches here as flag 0, and this method
               // returns null without calling CREATOR.
               if(reply.readInt() != 0) {
                  result = LBSApiResult.CREATOR.createFromParcel(reply);
               } else {
                  result = null;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public LBSApiResult asyncGetWeatherInfoWithCityAndLanguageCode(String requestId, String city, String languageCode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            LBSApiResult result;
            try {
               data.writeInterfaceToken("com.tencent.tws.api.ILbsApiService");
               data.writeString(requestId);
               data.writeString(city);
               data.writeString(languageCode);
               this.mRemote.transact(Stub.TRANSACTION_asyncGetWeatherInfoWithCityAndLanguageCode, data, reply, 0);
               reply.readException();
               if(reply.readInt() != 0) {
                  result = LBSApiResult.CREATOR.createFromParcel(reply);
               } else {
                  result = null;
               }
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * Lets callers of this Proxy read the descriptor that every transaction here writes as
          * its interface token.
          */
         public String getInterfaceDescriptor() {
            return "com.tencent.tws.api.ILbsApiService";
         }
      }
   }
}
