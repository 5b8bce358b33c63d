/*
 * Defines the Binder contract a client uses to start, stop, re-target and query monitors in a
 * remote service, with each monitor chosen by an int command. Stub unpacks incoming Parcels and
 * dispatches to the four abstract methods, while Proxy packs the same fields in the same order on
 * the client side, so both must agree on transaction codes and field order. Every call here blocks
 * and returns a boolean, and checkMonitor also sends its Bundle back so the caller's copy is
 * updated in place. Callbacks travel as strong binders, which lets the service later call into the
 * client through ISysMonitorCallback.
 */
package com.tencent.qrom.qsysmonitor.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISysMonitorService extends IInterface
{
  public abstract boolean checkMonitor(int command, Bundle param)
    throws RemoteException;

  public abstract boolean replaceCallback(int command, ISysMonitorCallback callback)
    throws RemoteException;

  public abstract boolean startMonitor(int command, Bundle param, ISysMonitorCallback callback)
    throws RemoteException;

  public abstract boolean stopMonitor(int command)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ISysMonitorService
  {
    private static final String DESCRIPTOR = "com.tencent.qrom.qsysmonitor.service.ISysMonitorService";
    /**
     * The codes run 1 to 4 in the order start, replace, stop, check, and Proxy and onTransact both
     * use these constants, so a peer built with different values would dispatch to the wrong
     * method.
     */
    static final int TRANSACTION_checkMonitor = 4;
    static final int TRANSACTION_replaceCallback = 2;
    static final int TRANSACTION_startMonitor = 1;
    static final int TRANSACTION_stopMonitor = 3;

    public Stub()
    {
      attachInterface(this, "com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
    }

    public static ISysMonitorService asInterface(IBinder binder)
    {
      ISysMonitorService service;
      if (binder == null)
        service = null;
      else
      {
        IInterface localInterface = binder.queryLocalInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
        if ((localInterface != null) && ((localInterface instanceof ISysMonitorService)))
          service = (ISysMonitorService)localInterface;
        else
          service = new Proxy(binder);
      }
      return service;
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      switch (code)
      {
      case TRANSACTION_startMonitor:
      {
        data.enforceInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
        int command = data.readInt();
        Bundle param;
        if (data.readInt() != 0)
          param = Bundle.CREATOR.createFromParcel(data);
        else
          param = null;
        // If the client passed no callback, readStrongBinder yields null and asInterface maps that
        // to null, so startMonitor must accept a null callback.
        ISysMonitorCallback callback = ISysMonitorCallback.Stub.asInterface(data.readStrongBinder());
        boolean result = startMonitor(command, param, callback);
        // The exception header goes first so that Proxy's readException finds it before reading
        // the result int.
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        break;
      }
      case TRANSACTION_replaceCallback:
      {
        data.enforceInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
        int command = data.readInt();
        ISysMonitorCallback callback = ISysMonitorCallback.Stub.asInterface(data.readStrongBinder());
        boolean result = replaceCallback(command, callback);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        break;
      }
      case TRANSACTION_stopMonitor:
      {
        data.enforceInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
        int command = data.readInt();
        boolean result = stopMonitor(command);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        break;
      }
      case TRANSACTION_checkMonitor:
      {
        data.enforceInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
        int command = data.readInt();
        Bundle param;
        if (data.readInt() != 0)
          param = Bundle.CREATOR.createFromParcel(data);
        else
          param = null;
        // The implementation may change param, and that is why it is written back into the reply
        // below.
        boolean result = checkMonitor(command, param);
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        // the bundle is an in/out parameter and is sent back
        if (param != null)
        {
          reply.writeInt(1);
          // The reply layout is exception header, result, presence flag, then the Bundle.
          param.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        break;
      }
      case INTERFACE_TRANSACTION:
        reply.writeString("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
        break;
      default:
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }

    private static class Proxy
      implements ISysMonitorService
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

      public boolean checkMonitor(int command, Bundle param)
        throws RemoteException
      {
        // result starts true and flips only when the reply int is 0, so any nonzero reply counts
        // as true.
        boolean result = true;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
          data.writeInt(command);
          if (param != null)
          {
            data.writeInt(1);
            param.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          this.mRemote.transact(Stub.TRANSACTION_checkMonitor, data, reply, 0);
          // readException rethrows any exception the service reported, before any result is read.
          reply.readException();
          if (reply.readInt() == 0)
            result = false;
          // The second int is the presence flag that Stub writes after the result. When it is
          // nonzero, the returned contents are read into the caller's own Bundle instead of into a
          // new object.
          if (reply.readInt() != 0)
            param.readFromParcel(reply);
        }
        finally
        {
          // Both Parcels go back to the pool even if transact or a read throws.
          reply.recycle();
          data.recycle();
        }
        return result;
      }

      public String getInterfaceDescriptor()
      {
        return "com.tencent.qrom.qsysmonitor.service.ISysMonitorService";
      }

      public boolean replaceCallback(int command, ISysMonitorCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
          data.writeInt(command);
          // A null callback is sent as a null binder, and Stub turns it back into null through
          // asInterface.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(Stub.TRANSACTION_replaceCallback, data, reply, 0);
          reply.readException();
          // The value is read before the finally block recycles the reply, so returning from
          // inside try is safe for the Parcel contents.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean startMonitor(int command, Bundle param, ISysMonitorCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
          data.writeInt(command);
          if (param != null)
          {
            data.writeInt(1);
            param.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // The callback binder comes after the Bundle, which matches the read order in
          // onTransact's startMonitor case.
          data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(Stub.TRANSACTION_startMonitor, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean stopMonitor(int command)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.qrom.qsysmonitor.service.ISysMonitorService");
          data.writeInt(command);
          // Flags of 0 make this a two-way call, so the caller blocks until the service writes its
          // reply.
          this.mRemote.transact(Stub.TRANSACTION_stopMonitor, data, reply, 0);
          reply.readException();
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
