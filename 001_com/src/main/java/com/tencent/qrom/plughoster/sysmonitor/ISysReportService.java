/*
 * Defines a Binder interface through which a process reports activity launch times, out-of-memory
 * events with stack and heap data, and app deaths to a service. On the calling side, Proxy writes
 * each call's arguments into a Parcel and sends it as a one-way transaction. On the receiving
 * side, Stub.onTransact reads the arguments back in the same order and calls the matching abstract
 * method. asInterface decides which side a caller gets, based on whether the binder lives in its
 * own process.
 */
package com.tencent.qrom.plughoster.sysmonitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISysReportService extends IInterface
{
  public abstract void reportActivityLaunchTime(String componetName, long thisTime) throws RemoteException;
  
  public abstract void notifyOom(String processName, String stackTrace, String hProfData) throws RemoteException;
  
  public abstract void notifyAppDied(String packageName, int reason) throws RemoteException;
  
  public static abstract class Stub extends Binder implements ISysReportService
  {
    private static final String DESCRIPTOR = "com.tencent.qrom.plughoster.sysmonitor.ISysReportService";
    /**
     * Stub.onTransact and Proxy both use these codes, so each method's code must be the same on
     * both sides and unique among the three.
     */
    static final int TRANSACTION_reportActivityLaunchTime = 1;
    static final int TRANSACTION_notifyOom = 2;
    static final int TRANSACTION_notifyAppDied = 3;
    
    public Stub()
    {
      // Registering here lets queryLocalInterface in asInterface find this object when caller and
      // service share a process.
      attachInterface(this, "com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
    }
    
    public static ISysReportService asInterface(IBinder obj)
    {
      if (obj == null) {
        return null;
      }
      // A non-null result means the binder is local, so calls go straight to the object without
      // parceling; otherwise a Proxy wraps the remote binder.
      IInterface iin = obj.queryLocalInterface("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
      if ((iin != null) && ((iin instanceof ISysReportService))) {
        return (ISysReportService)iin;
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
      // Answers a descriptor query from the framework by writing the interface name into the
      // reply.
      case INTERFACE_TRANSACTION: 
        reply.writeString("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
        return true;
      case TRANSACTION_reportActivityLaunchTime: 
        // Checks the token written by writeInterfaceToken in Proxy; a mismatch makes
        // enforceInterface throw SecurityException before any argument is read.
        data.enforceInterface("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
        // Arguments are read in the order Proxy wrote them, string then long; changing the order
        // on one side only would misread every field.
        String name = data.readString();
        long launchTime = data.readLong();
        reportActivityLaunchTime(name, launchTime);
        // No reply is written, because every Proxy call is one-way and passes a null reply parcel.
        return true;
      case TRANSACTION_notifyOom: 
        data.enforceInterface("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
        name = data.readString();
        String stackTrace = data.readString();
        String hProfData = data.readString();
        notifyOom(name, stackTrace, hProfData);
        return true;
      case TRANSACTION_notifyAppDied: 
        data.enforceInterface("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
        name = data.readString();
        int reason = data.readInt();
        notifyAppDied(name, reason);
        return true;
      }
      // Codes not handled here fall through to Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
    
    private static class Proxy
      implements ISysReportService
    {
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return mRemote;
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.tencent.qrom.plughoster.sysmonitor.ISysReportService";
      }
      
      public void reportActivityLaunchTime(String componetName, long thisTime)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
          _data.writeString(componetName);
          _data.writeLong(thisTime);
          // FLAG_ONEWAY makes transact return without waiting for the service to run the method,
          // so the caller sees no result or exception from the implementation.
          mRemote.transact(Stub.TRANSACTION_reportActivityLaunchTime, _data, null, IBinder.FLAG_ONEWAY);
          
          return;
        }
        finally
        {
          // The finally block returns the parcel to the pool even when transact throws
          // RemoteException.
          _data.recycle();
        }
      }
      
      public void notifyOom(String processName, String stackTrace, String hProfData)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          // The token comes first so that enforceInterface in onTransact can check it before
          // reading the three strings in this order.
          _data.writeInterfaceToken("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
          _data.writeString(processName);
          _data.writeString(stackTrace);
          _data.writeString(hProfData);
          mRemote.transact(Stub.TRANSACTION_notifyOom, _data, null, IBinder.FLAG_ONEWAY);
          
          return;
        }
        finally
        {
          _data.recycle();
        }
      }
      
      public void notifyAppDied(String packageName, int reason)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.tencent.qrom.plughoster.sysmonitor.ISysReportService");
          _data.writeString(packageName);
          _data.writeInt(reason);
          mRemote.transact(Stub.TRANSACTION_notifyAppDied, _data, null, IBinder.FLAG_ONEWAY);
          
          return;
        }
        finally
        {
          _data.recycle();
        }
      }
    }
  }
}
