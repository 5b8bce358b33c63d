/*
 * Fetches synthesized speech for a text over HTTP and forwards it to the watch. requestTTS builds
 * a GET query from the device id, the current translation session id, the URL-encoded text and the
 * language code, then enqueues it through OkHttpUtil. The response callback writes the body bytes
 * to an .mp3 path from CacheInfoMgr and hands that path and the original text to
 * TTSFileToWatchMgr. Nothing is requested while NetStatusUtil reports no connection.
 */
package com.tencent.tws.voiceservice.plugin.qtts;

import android.util.Log;

import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;
import com.tencent.tws.voiceservice.plugin.qutil.AndroidInfoUtil;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;
import com.tencent.tws.voiceservice.plugin.qutil.NetStatusUtil;
import com.tencent.tws.voiceservice.plugin.qutil.OkHttpUtil;
import com.tencent.tws.voiceservice.plugin.towatch.TTSFileToWatchMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class OtherTTSRequest {

    private static final String TAG = "VoiceServicePlugin.OtherTTSRequest";

    /**
     * Host and port come from the system property voice.address, falling back to the built-in
     * default; query parameters are appended after the trailing question mark.
     */
    private static String GET_URL = "http://" + System.getProperty("voice.address", "voice.example:8080") + "/tts?";
    private static String PARAM_TEXT_TRANSLATION_TYPE = "language=";
    private static String PARAM_GUID = "guid=";
    private static String PARAM_SESSIONID = "sessionId=";
    private static String PARAM_TTS_TEXT = "text=";

    /**
     * These are overwritten on every connected call; the response callback uses its captured
     * content parameter rather than these fields.
     */
    private int mLangType = 0;
    private String mText = "";

    public OtherTTSRequest() {
    }

    public void requestTTS(final String content, final int langType){
        if(NetStatusUtil.isNetConnect() ){
            LogControlUtil.logi(TAG,"requestTTS");

            mLangType = langType;
            mText = content;
            String gbkText = "";

            String urlStr = "";
            try {
                // The text is form-encoded as UTF-8 so it cannot break the query, e.g. a space
                // becomes +. If encoding throws, gbkText stays empty and an empty text parameter
                // is sent.
                gbkText = URLEncoder.encode(content, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String imei = AndroidInfoUtil.getIMEI();

            // Parameters are joined by & in the order guid, sessionId, text, language, so for
            // langType 1 the query ends with language=1.
            urlStr = GET_URL + PARAM_GUID + imei + "&";
            urlStr +=  PARAM_SESSIONID + CacheInfoMgr.getVoiceTranslationUUID() + "&";
            urlStr += PARAM_TTS_TEXT + gbkText + "&";
            urlStr += PARAM_TEXT_TRANSLATION_TYPE + langType;

            Log.i(TAG, "requestTTS 4" + urlStr);

            Request request;
            try {
                // Builder.url throws on a malformed URL; in that case the request is dropped
                // without a callback.
                request = new Request.Builder().url(urlStr).build();
            }catch (Exception e)
            {
                return;
            }

            LogControlUtil.logi(TAG,"requestTTS enqueue");

            OkHttpUtil.enqueue(request,new Callback(){
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    LogControlUtil.logi(TAG,"onResponse");

                    if (response == null || !response.isSuccessful()) {
                        LogControlUtil.loge(TAG,"response not succeed");
                        return;
                    }
                    if (response.body() == null) {
                        LogControlUtil.loge(TAG,"response body == null");
                        return;
                    }

                    byte[] ttsBytes = response.body().bytes();
                    if(ttsBytes == null){
                        LogControlUtil.loge(TAG,"response ttsBytes == null");
                        return;
                    }

                    // 记录并传给可穿戴
                    String mp3Path;
                    // The file name is derived from the session id read now, not when the request
                    // was built. A second response for the same session therefore replaces the
                    // earlier file, which is deleted first.
                    mp3Path = CacheInfoMgr.getAudioSavePath(CacheInfoMgr.getVoiceTranslationUUID(), ".mp3");
                    LogControlUtil.loge(TAG,"============mp3 file is============" + mp3Path);
                    File audioFileA;
                    FileOutputStream fileOutputStreamA;
                    try {
                        audioFileA = new File(mp3Path);
                        if (audioFileA.exists()) {
                            audioFileA.delete();
                        }
                        fileOutputStreamA = new FileOutputStream(audioFileA);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogControlUtil.loge(TAG,"============FileOutputStream============" + e.getMessage());
                        return;
                    }
                    try {
                        fileOutputStreamA.write(ttsBytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogControlUtil.loge(TAG,"============write============" + e.getMessage());
                        fileOutputStreamA.close();
                        return;
                    }finally {
                        // The response body is closed whether the write succeeds or fails; the
                        // file stream is closed separately on each path.
                        response.body().close();
                    }
                    fileOutputStreamA.close();

                    LogControlUtil.logi(TAG,"send to watch " + mp3Path );
                    // This is reached only after the whole body is written and the stream closed,
                    // so the watch is handed a complete file.
                    TTSFileToWatchMgr.ttsFileToWatch(mp3Path, content);
                }
            });
        }
    }
}
