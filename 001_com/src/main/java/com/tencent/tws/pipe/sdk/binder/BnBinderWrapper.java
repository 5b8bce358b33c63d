/*
 * Server-side Binder that runs calls on a target object by method number. The constructor indexes
 * the interface's annotated methods by methodId. onTransact reads a Bundle from the parcel, takes
 * the method id and argument buffer through ParamUtil, and rebuilds the arguments as JceStructs.
 * It then invokes the method and replies with a CallReturn holding state, optional body and error,
 * wrapped back into a Bundle.
 */
package com.tencent.tws.pipe.sdk.binder;

import Rpc.CallReturn;
import Rpc.ErrorMsg;
import Rpc.Methodinfo;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.sdk.annotation.OneAnnotation;
import com.tencent.tws.pipe.sdk.call.Call;
import com.tencent.tws.pipe.sdk.util.ParamUtil;
import com.tencent.tws.pipe.sdk.util.TypeUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * 轻量级RPC框架中云端的代理层
 */
public class BnBinderWrapper extends Binder {
    private static final String TAG = BnBinderWrapper.class.getSimpleName();
    /**
     * Answered for INTERFACE_TRANSACTION and checked by enforceInterface, so clients must write
     * this exact token first.
     */
    public static final String DESCRIPTOR = "com.tencent.tws.pipe.manager.PipeMgrService";
    /**
     * The only call code handled here; any other code except INTERFACE_TRANSACTION goes to
     * Binder.onTransact.
     */
    public static final int FIRST_CODE = 1;

    private SparseArray<Method> mMethodHashMap;
    private Class<?> mTargetClass;
    Object object;

    /**
     * 用于封装实体类，按方法号调用其方法
     *
     * @param service 定义目标接口
     * @param realOb  动态代理到的类
     */
    public BnBinderWrapper(Class<?> service, Object realOb) {
        mMethodHashMap = new SparseArray<Method>();
        mTargetClass = service;
        this.object = realOb;
        // A null owner makes queryLocalInterface return null, so even same-process callers go
        // through onTransact.
        attachInterface(null, DESCRIPTOR);
        TypeUtils.validateServiceInterface(service);
        parseMethod();
    }

    private void parseMethod() {
        // getDeclaredMethods skips inherited methods, so only methods declared on the interface
        // itself can be called.
        Method[] methods = mTargetClass.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            OneAnnotation annotation = methods[i].getAnnotation(OneAnnotation.class);
            int methodID = annotation != null ? annotation.methodId() : -1;

            // Methods without the annotation or with the default -1 are left out. If two share an
            // id, the one seen later replaces the other, and that order is not specified.
            if (annotation != null && methodID != -1) {
                mMethodHashMap.put(methodID, methods[i]);
            }

        }

    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Log.d(TAG, "code:" + code);

        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case FIRST_CODE:
                // The token must be consumed before the Bundle, since the client writes it first.
                data.enforceInterface(DESCRIPTOR);
                Bundle bundle = Bundle.CREATOR.createFromParcel(data);
                Methodinfo info = ParamUtil.getMethodInfo(bundle);
                // An id with no indexed method gives null and falls to the -4 error branch.
                Method method = mMethodHashMap.get(info.getIMethodID());
                CallReturn ret = new CallReturn();
                ErrorMsg errorMsg = new ErrorMsg();
                if (method != null) {
                    if (!method.isAccessible()) {
                        Log.d(TAG, "method find:" + method.toGenericString());
                        method.setAccessible(true);
                    }
                    Type[] typeTypes = method.getGenericParameterTypes();
                    Log.d(TAG, "getGenericParameterTypes:" + (typeTypes == null ? null : typeTypes.length));
                    try {
                        if (typeTypes != null) {
                            Object retValue;
                            if (typeTypes.length > 0) {
                                // Arguments are read in order from one stream: for (A a, B b), A
                                // reads first and B continues where A stopped. Each parameter type
                                // must extend JceStruct and have a no-argument constructor.
                                byte[] datastr = info.getVArgsBuffuer();
                                JceInputStream jis = new JceInputStream(datastr);
                                Object[] ojbs = new Object[typeTypes.length];
                                for (int i = 0; i < typeTypes.length; i++) {
                                    Class<?> typeClass = TypeUtils.getRawType(typeTypes[i]);
                                    JceStruct param = (JceStruct) typeClass.newInstance();
                                    param.readFrom(jis);
                                    ojbs[i]=param;
                                }
                                retValue = method.invoke(this.object, ojbs);
                            } else {
                                retValue = method.invoke(object);
                            }

                            Class returnType = TypeUtils.getRawType(method.getGenericReturnType());
                            Type callOriType = TypeUtils.getCallResponseType(method.getGenericReturnType());
                            Log.d(TAG, "call retur instanceof call ?" + (returnType == Call.class) + "body:" + (callOriType != Void.class) + "obj:" + retValue);
                            // A null return value leaves ret's state and body flag as CallReturn
                            // sets them on construction.
                            if (retValue != null) {

                                // A body is sent only for Call<T> with T other than Void.
                                // Call<Void> gives iHasBody 0, while a JceStruct body sends its
                                // bytes, or a null payload if the body is null.
                                if (returnType == Call.class && callOriType != Void.class) {
                                    ret.iHasBody = 1;
                                    JceStruct jce = (JceStruct) (((Call) retValue).getResonseBody());
                                    byte jceInfo[] = null;
                                    if (jce != null) {
                                        jceInfo = jce.toByteArray();
                                    }
                                    ret.vReturnPayLoad = jceInfo;
                                } else {
                                    ret.iHasBody = 0;
                                }
                                ret.iRturnState = 0;
                            }

                        }
                    } catch (InstantiationException e) {
                        // Each reflection failure sets state -1 and error type 0 with the
                        // exception's message.
                        ret.iRturnState = -1;
                        errorMsg.iType = 0;
                        errorMsg.sErrorMsg = e.getMessage();
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        ret.iRturnState = -1;
                        errorMsg.iType = 0;
                        errorMsg.sErrorMsg = e.getMessage();
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        ret.iRturnState = -1;
                        errorMsg.iType = 0;
                        errorMsg.sErrorMsg = e.getMessage();
                        e.printStackTrace();
                    }

                } else {
                    ret.iRturnState = -1;
                    errorMsg.iType = -4;
                    errorMsg.sErrorMsg = "Method Not Find ---->methodid:" + info.getIMethodID() + "" + "reason:接口定义不正确，是否传错接口，或者接口和客户端没对齐";
                }
                ret.sErrorMsg = errorMsg;

                Bundle respbundle = ParamUtil.wrapperResult(ret);
                // writeNoException goes first so the client's exception check passes before it
                // reads the result Bundle.
                reply.writeNoException();
                respbundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

}
