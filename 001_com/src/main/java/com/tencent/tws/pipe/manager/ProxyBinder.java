/*
 * Serves a Binder interface whose one custom transaction reads a RemoteInfo from a Bundle and
 * sends it to the connected device. Unless the caller marks the call one-way, the binder thread
 * then waits until the matching RpcPack reply arrives or the timeout ends. RpcBackModule delivers
 * each reply: it stores the pack in rpcPacks under its call id, or in rpcPack when no waiter is
 * registered yet, then notifies the lock it finds in lockMap. The three static members are
 * accessed under the lockMap monitor, and each binder thread reuses one lock object kept in locks.
 */
package com.tencent.tws.pipe.manager;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.LongSparseArray;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.pipe.manager.Rpc.RemoteInfo;
import com.tencent.tws.pipe.manager.Rpc.RpcPack;

import qrom.component.log.QRomLog;

public class ProxyBinder extends Binder implements IInterface{
    private static final String TAG=ProxyBinder.class.getSimpleName();
    private static final String DESCRIPTOR ="com.tencent.tws.pipe.manager.PipeMgrService";
    public static final int FIRST_CODE=1;
    /**
     * One lock object per binder thread, created on its first call and reused for every later call
     * on that thread; lockMap points a call id at it while the thread waits.
     */
    public static ThreadLocal<Object> locks = new ThreadLocal();
    /**
     * Maps a call id to the lock of the thread awaiting that reply; its monitor also guards
     * rpcPacks and rpcPack.
     */
    public static LongSparseArray<Object> lockMap = new LongSparseArray();
    /**
     * Replies by call id to calls registered in lockMap; a reply that finds no call registered
     * for its id is kept in rpcPack.
     */
    public static LongSparseArray<RpcPack> rpcPacks = new LongSparseArray();
    /**
     * Holds at most one unclaimed reply; a newer early reply overwrites it.
     */
    public static RpcPack rpcPack=null;
    public ProxyBinder(){
        // Registers this object under DESCRIPTOR, so queryLocalInterface with that descriptor in
        // the same process returns this instance rather than a proxy.
        this.attachInterface(this,DESCRIPTOR);
    }
    @Override
    public IBinder asBinder() {
        return this;
    }
    /**
     * Serializes through writeToParcel into a pooled Parcel and returns its raw bytes; the Parcel
     * is recycled, so only the byte array survives.
     */
    public static byte[] marshall(Parcelable parcelable) {
        Parcel build = Parcel.obtain();
        parcelable.writeToParcel(build, 0);
        byte[] marshall = build.marshall();
        build.recycle();
        return marshall;
    }
    /**
     * Rewinds to position 0 so reads start at the first byte; the caller owns the returned Parcel
     * and must recycle it.
     */
    public static Parcel unmarshall(byte[] data) {
        Parcel obtain = Parcel.obtain();
        obtain.unmarshall(data, 0, data.length);
        obtain.setDataPosition(0);
        return obtain;
    }
    /**
     * Rebuilds an object from bytes made by marshall with the given Creator, recycling the
     * temporary Parcel afterwards.
     */
    public static <T> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
        Parcel unmarshall = unmarshall(data);
        T createFromParcel = creator.createFromParcel(unmarshall);
        unmarshall.recycle();
        return createFromParcel;
    }

    @Override
    public boolean onTransact(int code, Parcel data, final Parcel reply, int flags) throws RemoteException {
        QRomLog.d(TAG,"onTransact");
        switch (code) {
            case INTERFACE_TRANSACTION:
                QRomLog.d(TAG,"onTransact INTERFACE_TRANSACTION");
                reply.writeString(DESCRIPTOR);
                return true;
            case FIRST_CODE:
                QRomLog.d(TAG,"onTransact FIRST_CODE:"+Thread.currentThread());
                // Throws SecurityException unless the caller wrote this DESCRIPTOR token first.
                data.enforceInterface(DESCRIPTOR);
                // Request layout after the token: an int flag (1 means one-way), a long timeout in
                // milliseconds, then a Bundle holding the RemoteInfo under key_remoteInfo.
                boolean isOneWay = data.readInt()==1;
                final long timeOut =data.readLong();
                Bundle requestBundle = Bundle.CREATOR.createFromParcel(data);
                QRomLog.d(TAG,"onTransact bundle");
                RemoteInfo remoteInfo = (RemoteInfo) requestBundle.get("key_remoteInfo");
                QRomLog.d(TAG,"after Bundle.CREATOR.createFromParcel");
                // The request goes out before any waiting starts, so the reply can arrive before
                // the lock is registered; the rpcPack check made during registration covers that
                // case.
                long callId = MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(),90,remoteInfo,null);
                QRomLog.d(TAG,"onTransact FIRST_CODE isOneWay:"+isOneWay+",timeOut:"+timeOut);

                Object lock = locks.get();
                if(lock == null){
                    lock = creatLock();
                    locks.set(lock);
                }

                // Holding the lock across registration and wait means RpcBackModule's notify
                // cannot land between them: it blocks on this monitor until wait releases it.
                synchronized (lock){
                    if (!isOneWay) {
                        try {
                            boolean replied;
                            synchronized (lockMap) {
                                lockMap.put(Long.valueOf(callId), lock);
                                replied = rpcPack != null && rpcPack.getCallId() == callId;
                            }
                            if (replied) {
                                // the reply came before the lock was registered: no wait
                            } else if (timeOut == -1) {
                                // A timeout of -1 waits with no limit; 0 does too, since
                                // Object.wait(0) has no time limit.
                                lock.wait();
                            } else {
                                // Example: with timeOut 5000 this returns after about 5 s even
                                // without a reply; no pack with this id is found below, so the
                                // reply holds int 1 and no Bundle. Any other negative value makes
                                // wait throw IllegalArgumentException.
                                lock.wait(timeOut);
                            }
                        } catch (InterruptedException e) {
                            // An interrupt ends the wait early; the call still replies with
                            // whatever pack has arrived.
                            e.printStackTrace();
                        }
                        // A late reply to this call must not wake the thread's next call.
                        synchronized (lockMap) {
                            lockMap.remove(Long.valueOf(callId));
                        }
                    }
                }
                // Reply layout: the no-exception header, then int 0 for one-way calls. Two-way
                // calls get int 1, then a Bundle with "result", but only if the reply pack of
                // this call is present.
                reply.writeNoException();
                QRomLog.d(TAG,"onTransact after writeNoException");

                if (!isOneWay) {
                    reply.writeInt(1);
                    Bundle bundle = new Bundle();
                    RpcPack pack;
                    synchronized (lockMap) {
                        // Falls back to rpcPack when no entry exists for this id, which covers a
                        // reply that came before the lock was registered; the entry is removed so
                        // rpcPacks does not keep answered calls.
                        pack = rpcPacks.get(callId, rpcPack);
                        rpcPacks.remove(callId);
                    }
                    // The id check rejects a fallback rpcPack that belongs to another call.
                    if(pack!=null && pack.getCallId() == callId) {
                        PipeServcieMgr.putObject(bundle, "result", pack);
                        bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                } else {
                    reply.writeInt(0);
                }
                // Cleared so a later call does not pick up this reply; another call's is kept.
                synchronized (lockMap) {
                    if (rpcPack != null && rpcPack.getCallId() == callId) {
                        rpcPack =null;
                    }
                }
                return true;

            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
    public Object creatLock(){
            return new Object();
    }

}
