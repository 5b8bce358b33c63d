/*
 * Runs calls from a paired device against local bound services and sends each outcome back.
 * callMethod looks up a binder in servicePool by a package||action key, and on a miss it binds
 * with BIND_AUTO_CREATE, so the first call is served from onServiceConnected and later calls reuse
 * the pooled binder. transactToRemote wraps the method info in a Bundle, sends it through a
 * FIRST_CALL_TRANSACTION transact, and forwards the returned type and buffer as an RpcPack under
 * command 91. A failed bind or transact sends an RpcError pack instead, and pool entries are
 * removed on disconnect or binder death.
 */
package com.tencent.tws.pipe.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.ArrayMap;
import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.pipe.manager.Rpc.RemoteInfo;
import com.tencent.tws.pipe.manager.Rpc.RpcError;
import com.tencent.tws.pipe.manager.Rpc.RpcPack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

public class PipeServcieMgr {

    protected static final String TAG = PipeServcieMgr.class.getSimpleName();
    static Context mContext;
    private static PipeServcieMgr mPipeServcieMgr;
    /**
     * Binders are keyed by creatAcitonAndPkg, filled in onServiceConnected, and removed per key by
     * onServiceDisconnected and binderDied.
     */
    HashMap<String, IBinder> servicePool = new HashMap<>();
    /**
     * The interface token written first into every transact data Parcel.
     */
    protected static final String DESCRIPTOR = "com.tencent.tws.pipe.manager.PipeMgrService";
    public static final int FIRST_CODE = IBinder.FIRST_CALL_TRANSACTION;
    private static final String RPC_ERROR_NAME = "com.tencent.tws.pipe.manager.Rpc.RpcError";
    /**
     * Separates package and action in pool keys, so package "a.b" with action "x" gives the key
     * "a.b||x".
     */
    private static final String PRIVATE_SYMBOL = "||";


    /**
     * Bundle keys, where runMethod reads method_name and writes result, and unwrapperParams reads
     * method_args_count along with the index keys "0", "1" and so on.
     */
    public static final String method_name = "method_name";
    public static final String action_name = "action_name";
    public static final String package_name = "package_name";
    public static final String result = "result";
    public static final String method_args_count = "method_args_count";

    private PipeServcieMgr(Context context) {
        PipeServcieMgr.mContext = context;
    }

    /**
     * A double-checked lazy singleton in which only the context from the first call is stored, in
     * a static field, and later contexts are ignored.
     */
    public static PipeServcieMgr getInstance(Context context) {
        if (mPipeServcieMgr == null) {
            synchronized (PipeServcieMgr.class) {
                if (mPipeServcieMgr == null) {
                    mPipeServcieMgr = new PipeServcieMgr(context);
                }
            }
        }
        return mPipeServcieMgr;
    }

    public static String creatAcitonAndPkg(String pkgName,String action){
        return new StringBuilder().append(pkgName).append(PRIVATE_SYMBOL).append(action).toString();
    }

    public void callMethod(final RemoteInfo remoteInfo, final long callId) {
        QRomLog.d(TAG, "callMethod:" + remoteInfo.action + "," + remoteInfo.getPkgName());
        String keyBinder = creatAcitonAndPkg(remoteInfo.pkgName,remoteInfo.action);
        IBinder iBinder = servicePool.get(keyBinder);
        QRomLog.d(TAG, "callMethod iBinder:" + iBinder);
        // On a miss, bindService returns at once and the call is finished later in
        // onServiceConnected, so this branch sends nothing itself unless the bind fails.
        if (iBinder == null) {
            Intent intent = new Intent();
            intent.setPackage(remoteInfo.getPkgName());
            intent.setAction(remoteInfo.action);
            boolean bound = mContext.bindService(intent, new PaceServiceConnection(keyBinder) {
                @Override
                public void onServiceDisconnected(ComponentName name) {
                    super.onServiceDisconnected(name);
                    // Drops the pooled binder so that the next call for this key binds again.
                    servicePool.remove(keyBinder);
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder iBinderC) {
                    QRomLog.d(TAG, "onServiceConnected");
                    try {
                        // Links to death so that a dead service's binder is removed from the pool
                        // by its key, while a failed link is only logged and the call still goes
                        // ahead.
                        iBinderC.linkToDeath(new PaceDeathRecipient(keyBinder, iBinderC) {
                            @Override
                            public void binderDied() {
                                QRomLog.d(TAG, "onServiceConnected linkToDeath");
                                servicePool.remove(getBinderKey());
                            }
                        }, 0);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        QRomLog.e(TAG, "onServiceConnected linkToDeath error:" + e.getMessage());
                    }
                    // The pending call is served first, and only then is the binder pooled for
                    // later calls.
                    transactToRemote(remoteInfo, callId, iBinderC);
                    servicePool.put(keyBinder, iBinderC);
                }
            }, Context.BIND_AUTO_CREATE);
            if (!bound) {
                // When bindService reports false, the caller is answered at once with RpcError
                // code 100 under its callId.
                onRpcError(100, "remote service bind failed", callId);
            }
        } else {
            transactToRemote(remoteInfo, callId, iBinder);
        }
    }

    /**
     * Builds an RpcPack with result 2, the RpcError class name and the serialized error, and sends
     * it under command 91 to the currently connected device, tagged with msgId.
     */
    private void onRpcError(int pipeError, String errorMsg, long msgId) {
        QRomLog.d(TAG, "onRpcError:" + pipeError + "," + errorMsg);
        RpcError error = new RpcError(pipeError, errorMsg);

        RpcPack pack = new RpcPack();
        pack.setCallId(msgId);
        pack.setResult(2);
        pack.setClassName(RPC_ERROR_NAME);
        pack.setClassBuffer(error.toByteArray());

        MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 91, pack, null);
    }

    /**
     * A null reply Bundle gives a pack with a null class name and no buffer, while otherwise the
     * pack copies the key_return_type and key_return_buffer entries. The result field is not set
     * here, unlike the 2 set by onRpcError, and any RemoteException becomes error 100 carrying its
     * message.
     */
    final void transactToRemote(final RemoteInfo remoteInfo, final long msgId, IBinder iBinderC) {
        QRomLog.d(TAG, "transactToRemote");
        try {
            Bundle bundle = transact(DESCRIPTOR, iBinderC, ParamUtil.wrapperParams(remoteInfo.getMethodInfo()));
            RpcPack pack = new RpcPack();
            pack.setCallId(msgId);
            if (bundle == null) {
                pack.setClassName(null);
            } else {
                pack.setClassName(bundle.getString("key_return_type"));
                pack.setClassBuffer(bundle.getByteArray("key_return_buffer"));
            }
            MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 91, pack, null);
        } catch (RemoteException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "onServiceConnected exception:" + e.getMessage());
            onRpcError(100, "remote service transact failed:" + e.getMessage(), msgId);
        }
    }

    /**
     * Follows the AIDL proxy layout: the interface token, then 1 as a non-null marker before the
     * Bundle, and in the reply an exception header and then an int that is 0 for a null Bundle.
     * readException rethrows an exception reported by the remote side, and both parcels are
     * recycled even when something throws.
     */
    private Bundle transact(String descriptor, IBinder iBinderC, Bundle info) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result = null;
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(1);
            info.writeToParcel(data, 0);
            // Flag 0 makes this a two-way call that blocks until the reply Parcel is filled.
            iBinderC.transact(FIRST_CODE, data, reply, 0);
            Log.d(TAG, "transact");
            reply.readException();
            if (reply.readInt() != 0) {
                result = Bundle.CREATOR.createFromParcel(reply);
            }
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }

    /**
     * Searches the first interface of target's class for a method whose toGenericString equals the
     * method_name entry, invokes it with the unwrapped arguments, and stops at the first match or
     * on an invocation error. A null target, no match or a failed call leaves result null.
     */
    private void runMethod(Object target, Bundle info) {
        QRomLog.d(TAG, "runMethod");
        String methodName = info.getString(method_name);
        Object result = null;
        if (target != null) {
            // target's class must implement at least one interface, because otherwise index 0
            // throws ArrayIndexOutOfBoundsException.
            Method[] methods = target.getClass().getInterfaces()[0].getDeclaredMethods();
            if (methods != null) {
                QRomLog.d(TAG, "runMethod methods != null");
                for (Method method : methods) {
                    QRomLog.d(TAG, "runMethod name:" + method.getName());
                    // Matches the full generic signature string, such as "public abstract
                    // java.lang.String Foo.get(int)", not just the method name.
                    if (method.toGenericString().equals(methodName)) {
                        try {
                            if (!method.isAccessible()) {
                                method.setAccessible(true);
                            }
                            result = method.invoke(target, unwrapperParams(info));
                            QRomLog.d(TAG, "runMethod result:" + result);
                            break;
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                            break;
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
            }
        }
        Bundle bundle = new Bundle();
        putObject(bundle, PipeServcieMgr.result, result);
        return;
    }

    /**
     * Stores any Object in a Bundle by writing directly into its private mMap through reflection,
     * after unparcel has moved any lazily parcelled data into the map. Before KitKat mMap is a Map
     * on Bundle, on KitKat it is an ArrayMap on Bundle, and after KitKat it is an ArrayMap on
     * BaseBundle.
     */
    public static void putObject(Bundle bundle, String key, Object value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            RefIectUtil.invokeMethod(bundle, Bundle.class, "unparcel", null, null);
            Map map = (Map) RefIectUtil.getFieldObject(bundle, Bundle.class, "mMap");
            map.put(key, value);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            RefIectUtil.invokeMethod(bundle, Bundle.class, "unparcel", null, null);
            ArrayMap map = (ArrayMap) RefIectUtil.getFieldObject(bundle, Bundle.class, "mMap");
            map.put(key, value);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            RefIectUtil.invokeMethod(bundle, BaseBundle.class, "unparcel", null, null);
            ArrayMap map = (ArrayMap) RefIectUtil.getFieldObject(bundle, BaseBundle.class, "mMap");
            map.put(key, value);
        }
    }

    /**
     * Reads method_args_count and collects the entries under keys "0" to "n-1" in order, so a
     * count of 2 gives {get("0"), get("1")}. A count of 0 or a missing count returns null rather
     * than an empty array, and Method.invoke treats that as no arguments.
     */
    public static Object[] unwrapperParams(Bundle bundle) {
        int length = bundle.getInt(method_args_count);
        Object[] mParams = null;
        if (length > 0) {
            mParams = new Object[length];
            for (int i = 0; i < length; i++) {
                mParams[i] = bundle.get(String.valueOf(i));
            }
        }
        return mParams;
    }
}
