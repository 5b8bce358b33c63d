// Stands in for the app-store SDK's entry (com.tencent.tmassistantagentsdk): keeps the context; there is no store client here.
package com.tencent.tmassistantagentsdk.opensdk;

import android.content.Context;

public class TMAssistantSDKOpenSDKAPI {
    private static Context sContext;

    public static void initOpenSDKAPI(Context context) {
        sContext = context.getApplicationContext();
    }
}
