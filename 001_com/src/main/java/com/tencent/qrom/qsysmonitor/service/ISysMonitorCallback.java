/*
 * Defines a Binder interface through which a monitoring service pushes a command code and an
 * optional Bundle to a client. Stub is the receiving side: asInterface returns the local object
 * when the binder lives in the same process, and otherwise wraps the binder in Proxy. Proxy writes
 * the interface token, the command, a 0/1 presence flag and the Bundle into a Parcel, and
 * Stub.onTransact reads them back in that same order before invoking callback.
 */
package com.tencent.qrom.qsysmonitor.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISysMonitorCallback extends IInterface
{
  public abstract void callback(int command, Bundle param)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements ISysMonitorCallback
  {
    private static final String DESCRIPTOR = "com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback";
    /**
     * Proxy sends this code and onTransact switches on it, so both sides must keep the same value.
     */
    static final int TRANSACTION_callback = 1;

    public Stub()
    {
      // Registering this object under the descriptor lets queryLocalInterface in asInterface find
      // it for same-process callers, which skips parceling.
      attachInterface(this, "com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback");
    }

    public static ISysMonitorCallback asInterface(IBinder binder)
    {
      ISysMonitorCallback callback;
      if (binder == null)
        callback = null;
      else
      {
        IInterface localInterface = binder.queryLocalInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback");
        if ((localInterface != null) && ((localInterface instanceof ISysMonitorCallback)))
          callback = (ISysMonitorCallback)localInterface;
        else
          callback = new Proxy(binder);
      }
      return callback;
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
      case TRANSACTION_callback:
      {
        data.enforceInterface("com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback");
        int command = data.readInt();
        Bundle param;
        // The 0/1 flag lets the receiver tell a null Bundle apart from an empty one, and it must
        // be read before the Bundle because Proxy writes it first.
        if (data.readInt() != 0)
          param = Bundle.CREATOR.createFromParcel(data);
        else
          param = null;
        // Nothing is written to reply here because Proxy sends this call one-way with no reply
        // Parcel.
        callback(command, param);
        break;
      }
      case INTERFACE_TRANSACTION:
        reply.writeString("com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback");
        break;
      default:
        // Codes other than these two are passed to Binder's own handling.
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }

    private static class Proxy
      implements ISysMonitorCallback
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

      public void callback(int command, Bundle param)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback");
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
          // one-way call, no reply
          this.mRemote.transact(Stub.TRANSACTION_callback, data, null, IBinder.FLAG_ONEWAY);
        }
        finally
        {
          // Recycling in finally returns the Parcel to the pool even when transact throws.
          data.recycle();
        }
      }

      public String getInterfaceDescriptor()
      {
        return "com.tencent.qrom.qsysmonitor.service.ISysMonitorCallback";
      }
    }
  }
}
