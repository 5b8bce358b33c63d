/*
 * Singleton entry point for speech synthesis requests. requestTTS logs the text and language, then
 * posts the work to a Handler on the main looper, where the single OtherTTSRequest instance builds
 * and enqueues the HTTP call.
 */
package com.tencent.tws.voiceservice.plugin.qtts;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;

public class TTSRequestMgr {

    private static final String TAG = "VoiceServicePlugin.TTSRequestMgr";

    private static TTSRequestMgr sInstance = null;
    private OtherTTSRequest mOtherTTSRequest = null;
    private Handler mMainHandler = null;

    public static TTSRequestMgr getInstance() {
        if(sInstance == null) {
            sInstance = new TTSRequestMgr();
        }
        return sInstance;
    }

    private TTSRequestMgr(){
        mOtherTTSRequest = new OtherTTSRequest();
        mMainHandler = new Handler(Looper.getMainLooper());
    }

    public void requestTTS(String text, int langType) {
        LogControlUtil.logi(TAG,"requestTTS = " + text + langType);

        requestOtherTTS(text, langType);
    }

    private void requestOtherTTS(final String text, final int langType) {
        if(mOtherTTSRequest != null) {
            // Posting defers the request, so requestTTS returns at once. Calls from any thread
            // then run one after another on the main thread.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mOtherTTSRequest.requestTTS(text, langType);
                }
            });
        }
    }
}
