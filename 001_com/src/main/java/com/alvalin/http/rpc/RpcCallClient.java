package com.alvalin.http.rpc;

import android.content.Context;

import com.tencent.tws.pipe.sdk.api.PaceMessageAPI;

/**
 * The proxy of a pipe service on the other device (named by package and action): its calls go
 * out as RPC requests.
 */
public class RpcCallClient {
    private Object mRemoteImpl = null;

    public RpcCallClient(Context context, Class<?> service, String packageName, String action) {
        PaceMessageAPI api = new PaceMessageAPI.Builder(context).setPackage(packageName).setAction(action).build();
        mRemoteImpl = api.getInterfaceImpl(service);
    }

    public Object getRemoteImpl() {
        return mRemoteImpl;
    }
}
