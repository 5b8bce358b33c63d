/*
 * A command handler that takes command 90 from a device, reads a RemoteInfo from the message's
 * UTF-8 JCE payload, and hands it with the message id to the PipeServcieMgr singleton. That
 * singleton runs the call and sends the reply later under command 91. The class also repeats the
 * Parcel marshalling helpers of PipeMgrHandlerService.
 */
package com.tencent.tws.pipe.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.manager.Rpc.RemoteInfo;

public class PipeMgrModule implements ICommandHandler {
    private final String TAG = PipeMgrModule.class.getSimpleName();

    public static final String method_name = "method_name";
    public static final String action_name = "action_name";
    public static final String package_name = "package_name";
    public static final String result = "result";
    public static final String method_args_count = "method_args_count";

    @Override
    public boolean doCommand(TwsMsg msg, Device from) {
        switch (msg.cmd()) {
            case 90: {
                msg.msgByte();
                JceInputStream jceInputStream = msg.getInputStreamUTF8();
                RemoteInfo remoteInfo = new RemoteInfo();
                remoteInfo.readFrom(jceInputStream);
                // msgId becomes the callId that is echoed in every RpcPack reply for this call,
                // which lets the sender match the reply to its request.
                PipeServcieMgr.getInstance(GlobalObj.g_appContext).callMethod(remoteInfo, msg.msgId());
            }
            break;

            default:
                break;
        }
        // Returns false for every command, including command 90 after it has been dispatched.
        return false;
    }


    /**
     * Loads the bytes into a rewound Parcel, builds the object through the creator and recycles
     * the Parcel before returning.
     */
    public static <T> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
        Parcel parcel = unmarshall(data);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    public static byte[] marshall(Parcelable p) {
        Parcel prl = Parcel.obtain();
        p.writeToParcel(prl, 0);
        byte[] data = prl.marshall();
        prl.recycle();
        return data;
    }

    /**
     * The rewind to position 0 lets a creator read from the start, and the caller owns the
     * returned Parcel and must recycle it.
     */
    public static Parcel unmarshall(byte[] data) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0); // This is extremely important!
        return parcel;
    }
}
