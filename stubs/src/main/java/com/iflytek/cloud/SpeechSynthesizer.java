// Stands in for iFlytek's SpeechSynthesizer (com.iflytek.cloud): the cloud engine is not reachable here, so each synthesis ends with a network error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int SUCCESS = 0;
    public static final int ERROR_NO_NETWORK = 20001;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21001;

    private final Map<String, String> mParams = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** The listener hears SUCCESS once SpeechUtility was created, else ERROR_COMPONENT_NOT_INSTALLED. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        final int code = SpeechUtility.getUtility() != null ? SUCCESS : ERROR_COMPONENT_NOT_INSTALLED;
        if (listener != null) {
            synthesizer.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(code);
                }
            });
        }
        return synthesizer;
    }

    /** "params" with null clears every parameter; another key with null removes that one. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }


    public int synthesizeToUri(String text, String uri, final SynthesizerListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(new SpeechError(ERROR_NO_NETWORK, "no speech server"));
            }
        });
        return SUCCESS;
    }

    public boolean destroy() {
        mHandler.removeCallbacksAndMessages(null);
        return true;
    }
}
