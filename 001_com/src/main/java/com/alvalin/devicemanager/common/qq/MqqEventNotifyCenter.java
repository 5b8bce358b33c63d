/*
 * Receives mobile QQ events and relays each one to QQMsgService as a started-service Intent with
 * its own action string and extras, so message handling happens in that service rather than in
 * this receiver. Broadcasts reach the superclass only for three device models, and pay events go
 * to PayCommandHandlerPS instead of the service.
 */
package com.alvalin.devicemanager.common.qq;

import android.content.Context;
import android.content.Intent;

import com.alvalin.devicemanager.common.pay.PayCommandHandlerPS;
import com.tencent.mobileqq.openapi.sdk.MqqEventReceiver;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.qq.QQMsgService;

import qrom.component.log.QRomLog;

public class MqqEventNotifyCenter extends MqqEventReceiver {

    private static final String TAG = "QQ.PHONE_DM.MqqEventNotifyCenter";

    @Override
    public void onReceive(Context context, Intent intent) {
        QRomLog.d("QQ.PHONE_DM.MqqEventNotifyCenter.onReceive()","onReceive");

        String model = DeviceModelHelper.getInstance().getDeviceModel(context);
        // Any other model, including a null one, returns without calling super.onReceive, so the
        // broadcast goes no further.
        if ("ALVALIN_HYPE_1".equals(model)
                || "PACE_HENGSHAN".equals(model)
                || "PACE_PANGU".equals(model)) {
            super.onReceive(context, intent);
        }
    }

    @Override
    protected void onMobileQQLogin(Context context, boolean first) {
        QRomLog.d("QQ.PHONE_DM.MqqEventNotifyCenter.onMobileQQLogin()","onMobileQQLogin");

        Intent eIntent = new Intent(context, QQMsgService.class);
        eIntent.setAction("action_qq_account_login");
        eIntent.putExtra("is_reg_immediate", first);
        // Each callback calls startService, which delivers the Intent to the running service or
        // creates it first.
        context.startService(eIntent);
    }

    @Override
    protected void onMobileQQLogout(Context context) {
        Intent eIntent = new Intent(context, QQMsgService.class);
        eIntent.setAction("action_qq_account_logout");
        context.startService(eIntent);
    }

    @Override
    protected void onReceiveNewMessage(String uin, int uinType, String msgId, int unreaded, Context context) {
        QRomLog.d(TAG, "onReceiveNewMessage, uin = " + uin + ", type = " + uinType);

        Intent eIntent = new Intent(context, QQMsgService.class);
        eIntent.setAction("action_new_msg");
        eIntent.putExtra("uin", uin);
        eIntent.putExtra("uin_type", uinType);
        eIntent.putExtra("unread_count", unreaded);
        context.startService(eIntent);
    }

    @Override
    protected void onMessageSended(int result, String msgId) {
        QRomLog.d(TAG, "onMessageSended, result = " + result + ", msgid = " + msgId);

        // This callback gets no Context, so the process-wide GlobalObj.g_appContext starts the
        // service; the read and media callbacks below do the same.
        Intent eIntent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
        eIntent.setAction("action_qq_msg_sended_notify");
        eIntent.putExtra("result", result);
        eIntent.putExtra("msg_id", msgId);
        GlobalObj.g_appContext.startService(eIntent);
    }

    @Override
    protected void onMessageSetReaded(String uin, int uinType, boolean everyMsg, long time) {
        QRomLog.d(TAG, "onMsgSetReaded, uin : " + uin + "| type : " + uinType + "|isAllReaded:" + everyMsg + "|from:" + time);

        // Only an all-read notice is relayed; partial read updates are just logged, and the time
        // value is never forwarded.
        if(everyMsg) {
            Intent eIntent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
            eIntent.setAction("action_qq_msg_readed_notify");
            eIntent.putExtra("uin", uin);
            eIntent.putExtra("uin_type", uinType);
            GlobalObj.g_appContext.startService(eIntent);
        }
    }

    @Override
    protected void onMediaStatusChanged(String msgid, int status, String mediaPath) {
        QRomLog.d("QQ.PHONE_DM.MqqEventNotifyCenter.onMediaStatusChanged()","msgId:"+msgid+"|mediaState:"+status+"|mediaPath:"+mediaPath);
        // 1003: media file has been fully created
        if (status == 1003) {
            Intent eIntent = new Intent(GlobalObj.g_appContext, QQMsgService.class);
            eIntent.setAction("action_qq_media_file_created_finished");
            eIntent.putExtra("msg_id",  msgid);
            eIntent.putExtra("media_status", status);
            eIntent.putExtra("media_path",  mediaPath);
            GlobalObj.g_appContext.startService(eIntent);
        }
        // The superclass is called for every status, after the forward for 1003, so its own
        // handling is not skipped.
        super.onMediaStatusChanged(msgid, status, mediaPath);
    }

    @Override
    protected void onPayMsgRcv() {
        // Pay messages bypass QQMsgService and go straight to the pay command handler singleton.
        PayCommandHandlerPS.getInstance().onPayCodeRcv();
    }
}
