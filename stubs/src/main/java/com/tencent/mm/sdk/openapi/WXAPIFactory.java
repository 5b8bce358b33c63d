// Stands in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk): sends requests to the WeChat app by intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                if (intent == null) {
                    return false;
                }
                Bundle extras = new Bundle();
                req.toBundle(extras);
                extras.putString("_mmessage_appPackage", context.getPackageName());
                extras.putString("_wxapi_appid", appId);
                intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        };
    }
}
