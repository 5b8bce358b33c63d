/*
 * Turns incoming broadcasts into calls on empty protected hook methods that a subclass overrides
 * to react to login, logout, new, sent, read, media-status and pay-message events. Login and
 * logout match fixed action strings. Every other action must end with the receiving app's own
 * package name, so only broadcasts aimed at this package reach those hooks. Extras are read from
 * the intent, with defaults for missing values, and passed to the matching hook. Unmatched actions
 * are ignored.
 */
package com.tencent.mobileqq.openapi.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import qrom.component.log.QRomLog;

public class MqqEventReceiver extends BroadcastReceiver {
    private static final String TAG = "QQ.PHONE_DM.MqqEventReceiver";

    /**
     * The hooks do nothing by default, so a subclass only needs to override the events it cares
     * about.
     */
    protected void onMobileQQLogin(Context context, boolean immReg) {
    }

    protected void onMobileQQLogout(Context context) {
    }

    protected void onReceiveNewMessage(String uin, int uintype, String senderuin, int unReadMsgCount, Context context) {
    }

    protected void onMessageSended(int rsCode, String msgId) {
    }

    protected void onMessageSetReaded(String src_uin, int src_uintype, boolean mult, long msgTime) {
    }

    protected void onMediaStatusChanged(String uuid, int msgStatus, String path) {
    }

    protected void onPayMsgRcv() {
    }

    public void onReceive(Context context, Intent intent) {
        // The package name is appended to the per-app action strings below to form the exact
        // action this receiver answers.
        String recvPkgName = context.getPackageName();
        String intentAction = intent.getAction();
        if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_LOGIN")) {
            // A broadcast without the extra is treated as immediate registration, since the
            // default is true.
            boolean immReg = intent.getBooleanExtra("imm_reg", true);
            QRomLog.d("QQ.PHONE_DM.MqqEventReceiver.onReceive()", "immediateReg:" + immReg);
            onMobileQQLogin(context, immReg);
        } else if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_LOGOUT")) {
            onMobileQQLogout(context);
        } else if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_NEW_MSG." + recvPkgName)) {
            String tarUin = intent.getStringExtra("uin");
            int uintype = intent.getIntExtra("uin_type", 0);
            String senderUin = intent.getStringExtra("senderUin");
            int unReadMsgCount = intent.getIntExtra("unreadCount", 0);
            // The hook is skipped when the target uin is null or empty, or when uin_type is
            // missing or 0.
            if (!TextUtils.isEmpty(tarUin) && uintype != 0) {
                onReceiveNewMessage(tarUin, uintype, senderUin, unReadMsgCount, context);
            }
        } else if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_MSG_SENDED." + recvPkgName)) {
            String msgId = intent.getStringExtra("msgid");
            int rsCode = intent.getIntExtra("rs_code", 0);
            onMessageSended(rsCode, msgId);
        } else if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_MSG_READED." + recvPkgName)) {
            // A missing is_all extra counts as true (all read), and a missing msgTime is passed as
            // 0.
            onMessageSetReaded(intent.getStringExtra("uin"), intent.getIntExtra("uin_type", 0), intent.getBooleanExtra("is_all", true), intent.getLongExtra("msgTime", 0));
        } else if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_MSG_STATUS_UPDATE." + recvPkgName)) {
            String tarUin2 = intent.getStringExtra("uin");
            // A missing mediaStatus extra is passed on as 1007.
            onMediaStatusChanged(intent.getStringExtra("msgid"), intent.getIntExtra("mediaStatus", 1007), intent.getStringExtra("media_path"));
        } else if (intentAction.equals("com.tencent.mobileqq.openapi.ACTION_PAYMSG_RCV." + recvPkgName)) {
            onPayMsgRcv();
        }
    }
}
