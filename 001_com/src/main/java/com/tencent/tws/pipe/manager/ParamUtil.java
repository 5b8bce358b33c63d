package com.tencent.tws.pipe.manager;

import android.os.Bundle;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.pipe.manager.Rpc.ArgDataInfo;
import com.tencent.tws.pipe.manager.Rpc.MethodInfo;

import java.util.ArrayList;
import java.util.Arrays;

import qrom.component.log.QRomLog;

/**
 * Turns a forwarded call into the Bundle a called service reads (see PipeServcieMgr.unwrapperParams):
 * the method name, the argument count and each argument under its index.
 */
public class ParamUtil {
    private static final String TAG = ParamUtil.class.getSimpleName();

    public static Bundle wrapperParams(MethodInfo methodInfo) {
        Bundle bundle = new Bundle();
        bundle.putString(PipeServcieMgr.method_name, methodInfo.getMethodName());
        ArrayList<ArgDataInfo> args = methodInfo.getArgDataInfo();
        int count = args == null ? 0 : args.size();
        bundle.putInt(PipeServcieMgr.method_args_count, count);
        for (int i = 0; i < count; i++) {
            bundle.putSerializable(String.valueOf(i), readArg(args.get(i), methodInfo.getParamBuffer()));
        }
        return bundle;
    }

    /** The argument is the Jce struct named by className, written in paramBuffer from start to end. */
    private static JceStruct readArg(ArgDataInfo arg, byte[] paramBuffer) {
        try {
            JceStruct struct = (JceStruct) Class.forName(arg.getClassName()).newInstance();
            struct.readFrom(new JceInputStream(Arrays.copyOfRange(paramBuffer, arg.getStart(), arg.getEnd())));
            return struct;
        } catch (ReflectiveOperationException e) {
            QRomLog.e(TAG, "readArg " + arg.getClassName() + ": " + e);
            return null;
        }
    }
}
