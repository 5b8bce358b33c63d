/*
 * Lets bound clients push raw byte data to the connected device and reports each send's outcome
 * back to the caller by a package-targeted broadcast. A client calls sendData through the binder.
 * The call checks the caller's package against its uid, picks the connected device and hands an
 * InternalData message to MsgSender with a per-call SendResultCallback. That callback later turns
 * the send result into a success or failure broadcast carrying the sequence number that sendData
 * returned.
 */
package com.tencent.tws.findphone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.tws.api.IInternalDataService;
import com.tencent.tws.api.PassThroughDataResultInfo;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.PkgInfoCacher;
import com.tencent.tws.framework.common.SimplePkgInfo;
import com.tencent.tws.proto.InternalData;

public class InternalDataService extends Service
{
    public static final String TAG = InternalDataService.class.getSimpleName();

    /**
     * Binder returned from onBind. sendData runs on a binder thread, so getCallingUid reflects the
     * client process.
     */
    private IInternalDataService.Stub binder = new IInternalDataService.Stub()
    {
        @Override
        public long sendData(String pkgName, byte[] rawData, String compressAlgo)
        {
            // -1 is the value returned whenever nothing is sent, so clients can tell a rejected
            // call from a real sequence number.
            long seq = -1;

            // 取调用方uid对应的pkginfo
            int uid = getCallingUid();
            // The lookup uses both the claimed package name and the caller's uid. If they do not
            // resolve together, the call returns -1 without any broadcast.
            SimplePkgInfo simplePkgInfo = PkgInfoCacher.getInstance().getSimplePkgInfo(pkgName, uid);
            if (simplePkgInfo == null)
            {
                Log.e(TAG, "SendData, cant find pkginf of PkgName " + pkgName);
                return seq;
            }

            // With no connected device, a failure broadcast carrying seq -1 is sent before
            // returning, so the caller gets the same result action as for a failed send.
            Device connectedDev = DevMgr.getInstance().connectedDev();
            if (connectedDev == null)
            {
                Log.e(TAG, "Send Data, fail with no connected dev");
                sendFailureBroadcast(simplePkgInfo.pkgName(), seq);
                return seq;
            }

            InternalData sendData = new InternalData(pkgName, rawData, compressAlgo);

            // Each send gets its own callback holding the package name, so concurrent sends from
            // different clients are reported to the right receiver.
            SendResultCallback callback = new SendResultCallback(pkgName);

            seq = MsgSender.getInstance().sendCmd(connectedDev, 9104, sendData, callback);

            return seq;
        }

    };

    /**
     * Result code 0 marks success here and 2 marks failure in sendFailureBroadcast. Both use the
     * same action and the "Result" extra, and setPackage limits delivery to the caller's package.
     */
    private void sendSuccessBroadcast(String pkgName, long seq)
    {
        // 通知调用方传输成功
        PassThroughDataResultInfo resultInfo = new PassThroughDataResultInfo(seq, 0);

        Intent intent = new Intent();
        intent.setAction("Action.Tws.PassThroughData.SendResult");
        intent.setPackage(pkgName);
        intent.putExtra("Result", resultInfo);
        sendBroadcast(intent);
    }

    private void sendFailureBroadcast(String pkgName, long seq)
    {
        // 通知调用方传输失败
        PassThroughDataResultInfo resultInfo = new PassThroughDataResultInfo(seq, 2);

        Intent intent = new Intent();
        intent.setAction("Action.Tws.PassThroughData.SendResult");
        intent.setPackage(pkgName);
        intent.putExtra("Result", resultInfo);
        sendBroadcast(intent);
    }

    private class SendResultCallback implements MsgSender.MsgSendCallBack
    {

        private String pkgName;
        
        public SendResultCallback(String pkgName)
        {
            this.pkgName = pkgName;
        }
        
        @Override
        public void onSendResult(boolean bSendSuccess, final long seq)
        {
            if (!bSendSuccess)
            {
                sendFailureBroadcast(pkgName, seq);
                return;
            }

            sendSuccessBroadcast(pkgName, seq);
        }

        @Override
        public void onLost(int iVer, long seq)
        {
        }

    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

}
