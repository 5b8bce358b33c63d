/*
 * Client-side entry point for calling a remote service by interface. A Builder collects the
 * context, action, package and executors, and build() requires action and package and fills in
 * default executors. getInterfaceImpl passes a RemoteInfo with the action and package, plus this
 * API, to BpBindProxyWrapper to get a proxy. getBtState instead calls a fixed content provider
 * directly.
 */
package com.tencent.tws.pipe.sdk.api;

import Rpc.RemoteInfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.tencent.tws.pipe.sdk.binder.BpBindProxyWrapper;
import com.tencent.tws.pipe.sdk.executor.AndroidCallBackExecutor;
import com.tencent.tws.pipe.sdk.executor.ConcurrencyCallExecutor;
import com.tencent.tws.pipe.sdk.executor.SerialCallExecutor;
import com.tencent.tws.pipe.sdk.util.TypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PaceMessageAPI {


    private String mAction = null;
    private String mPackege = null;
    private Context mContext;
    /**
     * volatile so a value set through setIndepent on one thread is seen by isIndepent on another.
     */
    private volatile boolean isIndepent = false;
    /**
     * Created once in the constructor and passed to every proxy from getInterfaceImpl, so all
     * proxies made by one API share this object.
     */
    private RemoteInfo mRemoteInfo;
    private Executor mCallbackExecutor;
    private Executor mCallExecutor;


    private Uri mUri = Uri.parse("content://com.tencent.tws.pipe.serviceproxy.dispatcher.RPCProvider");

    /**
     * 通过建造器创建api
     *
     * @param builder 建造器
     */
    private PaceMessageAPI(Builder builder) {
        mAction = builder.action;
        mPackege = builder.mPcakge;
        mRemoteInfo = new RemoteInfo();
        mRemoteInfo.sAction = mAction;
        mRemoteInfo.sPackage = mPackege;
        mContext = builder.context;
        mCallbackExecutor = builder.callBackExcutor;
        this.isIndepent = builder.isIndependent;
        mCallExecutor = builder.mCallExecutor;

    }

    /**
     * 是否运行在独立进程
     *
     * @return 是否独立运行
     */
    public boolean isIndepent() {
        return isIndepent;
    }

    /**
     * 设置是否运行在独立进程
     *
     * @param isIndepent 是否独立运行
     */
    public void setIndepent(boolean isIndepent) {
        this.isIndepent = isIndepent;
    }

    /**
     * 检查设备上是否安装了指定name的apk
     *
     * @param context 上下文
     * @param name 包名
     * @return 是否已安装
     */
    public boolean isAppInstalled(Context context, String name) {
        PackageManager pm = context.getPackageManager();
        // Names are gathered into a list and searched, so a null package list simply gives false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();

        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String pn = packages.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(name);
    }


    public Executor getCallbackExecutor() {
        return mCallbackExecutor;
    }

    public Executor getCallExecutor() {
        return mCallExecutor;
    }

    public <T> T getInterfaceImpl(Class<T> service) {
        // Validation runs before any proxy is made, and the proxy is created with the interface's
        // own class loader.
        TypeUtils.validateServiceInterface(service);
        ClassLoader classLoader = service.getClassLoader();
        // Passing this gives the proxy access to the executors through getCallExecutor and
        // getCallbackExecutor.
        T proxy = (T) BpBindProxyWrapper.getProxyService(mContext.getContentResolver(),mRemoteInfo,service,classLoader,this);
        return proxy;
    }


    /**
     * ContentResolver.call needs API 11, hence the TargetApi mark.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean getBtState() {
        Bundle res = null;
        try {
            // The catch only rethrows, so an IllegalArgumentException for an unknown provider
            // still reaches the caller.
            res = mContext.getContentResolver().call(mUri, "getBtState", null, null);
        } catch (IllegalArgumentException e) {
            throw e;
        }
        // A Bundle without BT_STATE yields false.
        boolean state = res.getBoolean("BT_STATE", false);
        return state;


    }



    /**
     * PaceMessage 用于构建指定的接口实例
     */
    public static class Builder {
        /**
         * Package-private so the PaceMessageAPI constructor can read them directly.
         */
        String action;
        String mPcakge;

        private Executor mCallExecutor;
        Executor callBackExcutor;
        Context context;
        /**
         * 是否指定的云端服务代理单独运行在独立进程
         */
        boolean isIndependent;

        public Builder(Context context) {
            action = null;
            mPcakge = null;
            isIndependent = false;
            // Keeps the application context so the API does not hold a short-lived one such as an
            // Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * 设置接口保护的云端接口名称
         *
         * @param action 接口名称
         * @return PaceMessage的建造器
         */
        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * 设置云端apk的应用包名
         *
         * @param packege 包名
         * @return PaceMessage的建造器
         */
        public Builder setPackage(String packege) {
            this.mPcakge = packege;
            return this;
        }

        /**
         * This and setSerialCall write the same field, so whichever is called last decides the
         * call executor.
         */
        public Builder setCallExecutor(Executor executor) {
            mCallExecutor = executor;
            return this;
        }

        public Builder setIsIndependent(boolean isIndependent) {
            this.isIndependent = isIndependent;
            return this;
        }

        /**
         * true picks SerialCallExecutor, and false picks ConcurrencyCallExecutor.
         */
        public Builder setSerialCall(boolean isSerial)
        {
            if(isSerial)
            {
                mCallExecutor = new SerialCallExecutor();
            }else{
                mCallExecutor = new ConcurrencyCallExecutor();
            }

            return this;

        }


        public Builder setCallBackExcutor(Executor executor) {
            callBackExcutor = executor;
            return this;
        }

        public PaceMessageAPI build() {

            // Both action and package are required, and a missing one throws RuntimeException
            // before anything is built.
            if (mPcakge == null || action == null) {
                throw new RuntimeException("class pacakge or action must not be  null !!!!");
            }

            // Defaults are written back into the builder, so building twice from one builder
            // shares the same default executor instances.
            if (callBackExcutor == null)
                callBackExcutor = new AndroidCallBackExecutor();

            if (mCallExecutor == null)
                mCallExecutor = new ConcurrencyCallExecutor();
            PaceMessageAPI message = new PaceMessageAPI(this);
            return message;
        }
    }


}
