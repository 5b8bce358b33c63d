package com.tencent.qrom.qsysmonitor.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qrom.qsysmonitor.common.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface of the phone's watch helper for the system monitor: watch connection, process and
 * package queries, file fetch, commands and meminfo, each answered from the watch.
 */
public interface ISysMonitorWatchHelperService extends IInterface
{
  public boolean isDeviceConnected() throws RemoteException;
  public boolean isNeedSyncDb(long lastMod) throws RemoteException;
  /** Fills processInfos (an out list) with the watch's running processes. */
  public void getRunningProcessInfos(List<ProcessInfo> processInfos) throws RemoteException;
  public void getFile(int type, String src, String dst, ISysMonitorCallback callback) throws RemoteException;
  public int execCommand(String command, String resultTag) throws RemoteException;
  public List<ProcessInfo> getAllPackagesInfos() throws RemoteException;
  public List<ProcessInfo> getPackageHoldProcesses(String pkg) throws RemoteException;
  public ProcessInfo getPackageApplicationInfo(String pkg) throws RemoteException;
  public String getFirstLaunchActivity(String pkg) throws RemoteException;
  public void launchActivity(String pkg, String act) throws RemoteException;
  public String getMeminfo(String memCmd) throws RemoteException;

  /** Service side: reads each call's arguments in declaration order and writes the result to reply. */
  public static abstract class Stub extends Binder
    implements ISysMonitorWatchHelperService
  {
    private static final String DESCRIPTOR = "com.tencent.qrom.qsysmonitor.service.ISysMonitorWatchHelperService";

    public Stub()
    {
      attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      if (code == INTERFACE_TRANSACTION)
      {
        reply.writeString(DESCRIPTOR);
        return true;
      }
      if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 10)
        return super.onTransact(code, data, reply, flags);
      data.enforceInterface(DESCRIPTOR);
      switch (code - FIRST_CALL_TRANSACTION)
      {
      case 0:
        reply.writeNoException();
        reply.writeInt(isDeviceConnected() ? 1 : 0);
        break;
      case 1:
      {
        boolean need = isNeedSyncDb(data.readLong());
        reply.writeNoException();
        reply.writeInt(need ? 1 : 0);
        break;
      }
      case 2:
      {
        List<ProcessInfo> infos = new ArrayList<ProcessInfo>();
        getRunningProcessInfos(infos);
        reply.writeNoException();
        reply.writeTypedList(infos);
        break;
      }
      case 3:
        getFile(data.readInt(), data.readString(), data.readString(),
            ISysMonitorCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case 4:
      {
        int ret = execCommand(data.readString(), data.readString());
        reply.writeNoException();
        reply.writeInt(ret);
        break;
      }
      case 5:
      {
        List<ProcessInfo> infos = getAllPackagesInfos();
        reply.writeNoException();
        reply.writeTypedList(infos);
        break;
      }
      case 6:
      {
        List<ProcessInfo> infos = getPackageHoldProcesses(data.readString());
        reply.writeNoException();
        reply.writeTypedList(infos);
        break;
      }
      case 7:
      {
        ProcessInfo info = getPackageApplicationInfo(data.readString());
        reply.writeNoException();
        if (info != null)
        {
          reply.writeInt(1);
          info.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        else
        {
          reply.writeInt(0);
        }
        break;
      }
      case 8:
      {
        String act = getFirstLaunchActivity(data.readString());
        reply.writeNoException();
        reply.writeString(act);
        break;
      }
      case 9:
        launchActivity(data.readString(), data.readString());
        reply.writeNoException();
        break;
      case 10:
      {
        String mem = getMeminfo(data.readString());
        reply.writeNoException();
        reply.writeString(mem);
        break;
      }
      }
      return true;
    }
  }
}
