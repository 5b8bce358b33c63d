// Stands in for the scene-SMS SDK's ParseManager (cn.com.xy.sms.util): records that the SDK was started; it has no parser data here.
package cn.com.xy.sms.util;

import android.content.Context;

import java.util.HashMap;

public class ParseManager {
    private static volatile boolean sInit;

    public static void initSdk(Context context, String channel, String smsLocateId, boolean loadAllData,
            boolean supportNetwork, HashMap<String, String> extend) {
        sInit = true;
    }

    public static void unRegisterReceiver(Context context) {
        sInit = false;
    }

}
