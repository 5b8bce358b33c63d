// Stands in for the app-store SDK's entry (com.tencent.tmassistantagentsdk): there is no store client here, so init has nothing to set up.
package com.tencent.tmassistantagentsdk.opensdk;

import android.content.Context;

public class TMAssistantSDKOpenSDKAPI {

    public static void initOpenSDKAPI(Context context) {
    }
}
