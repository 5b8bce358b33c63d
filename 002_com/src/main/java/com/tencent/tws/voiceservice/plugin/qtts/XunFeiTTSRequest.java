/*
 * Turns text into speech with the iFlytek cloud synthesizer and passes the result on as an AMR
 * file. init creates the synthesizer, and its init listener records readiness in mbInit.
 * requestTTS checks the network, the gender flag and the synthesizer, sets voice and 8 kHz output,
 * then starts synthesis to a PCM file named by a UUID in the TTS folder. On completion, a
 * per-request listener encodes that PCM to an AMR file of the same name, deletes the PCM, and
 * hands the AMR path and text to TTSFileToWatchMgr.
 */
package com.tencent.tws.voiceservice.plugin.qtts;

import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.tencent.tws.voiceservice.codec.AmrEncoder;
import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;
import com.tencent.tws.voiceservice.plugin.VoiceServiceApplication;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;
import com.tencent.tws.voiceservice.plugin.qutil.NetStatusUtil;
import com.tencent.tws.voiceservice.plugin.towatch.TTSFileToWatchMgr;

import java.io.File;

public class XunFeiTTSRequest {

    private static final String TAG = "VoiceServicePlugin.XunFeiTTSRequest";
    private SpeechSynthesizer mTts;
    /**
     * Set only from the init callback: true when the synthesizer reports code 0, false otherwise.
     */
    boolean mbInit = false;

    public void init() {
        LogControlUtil.logi(TAG, "init");
        mTts = SpeechSynthesizer.createSynthesizer(VoiceServiceApplication.getContext(), mTtsInitListener);
    }

    /**
     * Nulling mTts makes later requestTTS calls return false until init runs again.
     */
    public void release() {
        if(mTts != null) {
            mTts.destroy();
            mTts = null;
            LogControlUtil.logi(TAG, "release succeed");
        }
    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                mbInit = false;
                LogControlUtil.logi(TAG, "init failed");
            } else {
                mbInit = true;
                LogControlUtil.logi(TAG, "init succeed");
            }
        }
    };

    //return true means start service succeed
    public boolean requestTTS(String requestString, int isMale) {
        // Stays false for every early exit: no network, isMale other than 0 or 1, or no
        // synthesizer because init was not called or release ran.
        boolean bRet = false;
        if(!NetStatusUtil.isNetConnect()) {
            return bRet;
        }

        if (isMale != 0 && isMale != 1) {
            return bRet;
        }

        LogControlUtil.logi(TAG, "requestTTS = " + requestString + isMale);
        if(mTts == null) {
            LogControlUtil.logi(TAG, "requestTTS but mTts == null");
            return bRet;
        }

        LogControlUtil.logi(TAG, "begin set param");
        // Parameters are reapplied on each request, so the voice follows this call's isMale.
        setParam(isMale == 1);

        LogControlUtil.logi(TAG, "start requestTTS " + requestString);
        String uuid = CacheInfoMgr.getVoiceTranslationUUID();
        // With no translation UUID, the name falls back to "twstts" plus the millisecond clock, so
        // the PCM becomes, for example, twstts<millis>.pcm in the TTS folder.
        if (uuid.isEmpty()) {
            uuid = "twstts" + System.currentTimeMillis();
        }
        String pcmPath = CacheInfoMgr.getTTSFolder() + uuid + ".pcm";
        LogControlUtil.logi(TAG, "tts file path " + pcmPath);
        // A zero code only means synthesis started; the audio is handled later in onCompleted. The
        // listener gets the same uuid so it can rebuild this exact path.
        int code = mTts.synthesizeToUri(requestString, pcmPath, new MySynthesizerListener(uuid, requestString));
        if (code != 0) {
            LogControlUtil.logi(TAG, "synthesizeToUri failed, error code " + code);
        } else {
            bRet = true;
            LogControlUtil.logi(TAG, "start synthesizeToUri succeed");
        }
        return bRet;
    }

    private void setParam(boolean isMale) {
        // Clears earlier parameters so each request starts from the settings below alone.
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type", "cloud");
        // True selects "vimary", false selects "xiaoyan".
        if (isMale)
            mTts.setParameter("voice_name", "vimary");
        else
            mTts.setParameter("voice_name", "xiaoyan");

        mTts.setParameter("speed", "50");
        mTts.setParameter("pitch", "50");
        mTts.setParameter("volume", "100");
        mTts.setParameter("stream_type", "3");
        mTts.setParameter("request_audio_focus", "false");
        // Synthesis writes 8 kHz PCM, which is the file later given to AmrEncoder.pcm2Amr.
        mTts.setParameter("sample_rate", "8000");
    }

    /**
     * One instance per request, carrying that request's uuid and text to the completion callback.
     */
    private class MySynthesizerListener implements SynthesizerListener {
        String mFileName;
        String mText;
        public MySynthesizerListener(String fileuuid, String text) {
            this.mFileName = fileuuid;
            this.mText = text;
        }
        @Override
        public void onSpeakBegin() { }

        @Override
        public void onSpeakPaused() { }

        @Override
        public void onSpeakResumed() { }

        @Override
        public void onBufferProgress(int i, int i1
                , int i2, String s) { }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) { }

        @Override
        public void onCompleted(SpeechError speechError) {
            // On a synthesis error nothing is encoded or forwarded, and no PCM file is deleted.
            if(speechError != null) {
                LogControlUtil.logi(TAG, "MySynthesizerListener, onCompleted failed, error " + speechError);
                return;
            } else {
                LogControlUtil.logi(TAG, "MySynthesizerListener, onCompleted ");
            }


            // Rebuilt from the same folder and uuid that requestTTS used for synthesizeToUri.
            String pcmPath = CacheInfoMgr.getTTSFolder() + mFileName + ".pcm";
            File file = new File(pcmPath);
            if(!file.exists()) {
                LogControlUtil.logi(TAG, pcmPath + ", onCompleted succeed, but file not exist");
                return;
            }
            LogControlUtil.logi(TAG, pcmPath + ", onCompleted succeed, lenth " + file.length());

            String amrFilePath = CacheInfoMgr.getTTSFolder() + mFileName + ".amr";
            long startTime = System.currentTimeMillis();
            boolean bSucc = AmrEncoder.pcm2Amr(pcmPath, amrFilePath);
            // The PCM is deleted whether or not encoding succeeded. The AMR file is forwarded only
            // when pcm2Amr returns true.
            file.delete();
            if(!bSucc) {
                LogControlUtil.logi(TAG, pcmPath + ", onCompleted encode failed");
            } else {
                long currentTime = System.currentTimeMillis();
                LogControlUtil.logi(TAG, pcmPath + ", onCompleted encode succeed, time " + (currentTime - startTime)
                        + ", len " + new File(amrFilePath).length());
                TTSFileToWatchMgr.ttsFileToWatch(amrFilePath, mText);
            }
        }

        @Override
        public void onEvent(int i, int i1
                , int i2, Bundle bundle) { }
    }
}
