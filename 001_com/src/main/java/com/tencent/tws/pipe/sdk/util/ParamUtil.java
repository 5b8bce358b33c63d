package com.tencent.tws.pipe.sdk.util;

import Rpc.CallReturn;
import Rpc.Methodinfo;
import Rpc.RemoteInfo;

import android.os.Bundle;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries the RPC structs through Binder transactions: each is put in a Bundle as its Jce bytes.
 */
public class ParamUtil {
    private static final String KEY_REMOTE_INFO = "key_remote_info";
    private static final String KEY_CALL_RETURN = "key_call_return";

    public static Bundle wrapperParams(RemoteInfo remoteInfo) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(KEY_REMOTE_INFO, remoteInfo.toByteArray("UTF-8"));
        return bundle;
    }

    public static RemoteInfo getRemoteInfo(Bundle bundle) {
        return read(new RemoteInfo(), bundle.getByteArray(KEY_REMOTE_INFO));
    }

    public static Methodinfo getMethodInfo(Bundle bundle) {
        return getRemoteInfo(bundle).getSMethodinfo();
    }

    public static Bundle wrapperResult(CallReturn ret) {
        Bundle bundle = new Bundle();
        bundle.putByteArray(KEY_CALL_RETURN, ret.toByteArray("UTF-8"));
        return bundle;
    }

    public static CallReturn getResult(Bundle bundle) {
        return read(new CallReturn(), bundle.getByteArray(KEY_CALL_RETURN));
    }

    private static <T extends JceStruct> T read(T struct, byte[] data) {
        JceInputStream in = new JceInputStream(data);
        in.setServerEncoding("UTF-8");
        struct.readFrom(in);
        return struct;
    }
}
