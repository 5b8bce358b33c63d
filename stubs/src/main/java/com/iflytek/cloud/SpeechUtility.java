// Stands in for iFlytek's SpeechUtility (com.iflytek.cloud): holds the app id the synthesizer needs.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sUtility;

    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    /** params: "appid=..." */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility(params);
        }
        return sUtility;
    }

    public static synchronized SpeechUtility getUtility() {
        return sUtility;
    }

    @Override
    public String toString() {
        return "SpeechUtility[" + mParams + "]";
    }
}
