/*
 * Handles incoming device messages about app authorization registration and token errors. Command
 * 2101 decodes a TwsAuthReqAppRespond, maps its proto error code through
 * convertRegAppResultFromProtoToParcel, and broadcasts the result to the package named in the
 * response header. Command 3 decodes a TokenErr and only logs. doCommand returns true for every
 * command, including ones it ignores.
 */
package com.tencent.tws.commonbusiness;

import android.content.Intent;
import android.util.Log;

import com.tencent.tws.api.TwsAuthRegAppResultInfo;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsAuthRegAppResult;
import com.tencent.tws.proto.TwsAuthReqAppRespond;

public class TokenResultHandler implements ICommandHandler {

    private final String TAG = TokenResultHandler.class.getName();

    @Override
    public boolean doCommand(final TwsMsg msg, final Device device) {
        int cmd = msg.cmd();

        switch (cmd) {
            case 2101:
                handleTwsAuthRegResult(msg, device);
                break;

            case 3:
                handleTokenErr(msg, device);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * 处理spp 端的Token错误结果
     */
    private void handleTokenErr(final TwsMsg msg, final Device device) {
        TokenErr oToken = new TokenErr();
        oToken.readFrom(msg.getInputStreamUTF8());
        final int errCode = oToken.getErrCode();

        // Only error code 0 is logged, and no reply is sent for it; any other code is dropped
        // without a log.
        switch (errCode) {
            case 0:

                // 当前Token错误情况暂时为Token本身无效,不需要发送结果给调用方
                Log.e(TAG, "Toke Err, Token Invalid, unneed respond to caller pkg");
                break;

            default:
                break;
        }
    }

    private void handleTwsAuthRegResult(final TwsMsg msg, final Device device) {

        TwsAuthReqAppRespond oRegResult = new TwsAuthReqAppRespond();
        oRegResult.readFrom(msg.getInputStreamUTF8());

        TwsAuthRegAppResult oAuthResult = oRegResult.getOResult();
        // The package and command id come from the response head, so the broadcast reaches the app
        // that made the request, and the app can match the reply by cmdId.
        String pkgName = oRegResult.getORespHead().getStrPkgNameRespondTo();
        long cmdId = oRegResult.getORespHead().getCmdIdRespondTo();

        Intent intent = new Intent();
        intent.setAction("Action.Tws.AuthRegAppResult");
        // setPackage makes the broadcast explicit, so only the requesting package receives it.
        intent.setPackage(pkgName);
        intent.putExtra("Result", new TwsAuthRegAppResultInfo(convertRegAppResultFromProtoToParcel(oAuthResult.getOErrCode())
                , oAuthResult.getLApiPerms(), cmdId, pkgName));

        GlobalObj.g_appContext.sendBroadcast(intent);
    }

    /** 上层认证,Token 错误码转换: proto-> parcel */
    public int convertRegAppResultFromProtoToParcel(int result) {
        int out = 0;

        // The proto codes 1 and 2 swap places in the parcel scheme: 0 stays 0, 1 becomes 2, and 2
        // becomes 1. Any other value, for example 7 or -1, becomes 3.
        switch (result) {
            case 0:
                out = 0;
                break;

            case 1:
                out = 2;
                break;

            case 2:
                out = 1;
                break;

            default:
                out = 3;
                break;
        }

        return out;
    }

}
