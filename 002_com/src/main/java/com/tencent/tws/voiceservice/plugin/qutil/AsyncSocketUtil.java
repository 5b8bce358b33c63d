/*
 * Keeps one process-wide WebSocket to the voice server and exchanges JCE-encoded recognition
 * traffic over it. initWebSocket connects asynchronously and stores the socket only after the
 * handshake succeeds. sendAudioData wraps the audio and session fields in a VoiceRecognizeReq,
 * nests its bytes in an AudioDetectReq and sends them while the socket is open. Binary replies
 * reach onResponseData, which unpacks the same two layers in reverse and turns the recognition
 * status into a result or an error message for the watch; text frames are ignored.
 */
package com.tencent.tws.voiceservice.plugin.qutil;

import CyraZo.QB.AudioDetectReq;
import CyraZo.QB.AudioDetectRsp;
import CyraZo.QB.E_AUDIO_DETECT_REQ_TYPE;
import CyraZo.QB.E_AUDIO_DETECT_RSP_TYPE;
import CyraZo.QB.E_RECOGNIZE_STATUS;
import CyraZo.QB.VoiceRecognizeReq;
import CyraZo.QB.VoiceRecognizeRsp;

import android.annotation.SuppressLint;
import android.util.Log;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.voiceservice.plugin.BridgeConstants;
import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;
import com.tencent.tws.voiceservice.plugin.towatch.VoiceTranslationToWatchMgr;

public class AsyncSocketUtil {

    private static final String TAG = "VoiceServicePlugin.AsyncSocketUtil";

    /**
     * This socket is shared by every method here and replaced on each successful connect. It stays
     * null until the first handshake completes.
     */
    private static WebSocket mWebSocket = null;

    public static boolean isWebSocketNull() {
        return mWebSocket == null;
    }

    public static boolean isWebSocketAvailable() {
        // The null test runs first, so isOpen is never called on an absent socket.
        return !isWebSocketNull() && mWebSocket.isOpen();
    }

    public static void closeWebSocket() {
        if(isWebSocketAvailable()) {
            mWebSocket.close();
        }
    }

    public static void initWebSocket(){
        AsyncHttpClient client = AsyncHttpClient.getDefaultInstance();
        if(client != null){
            LogControlUtil.logi(TAG,"initWebSocket");

            // The host comes from the voice.address system property, and translate_v1 is passed as
            // the WebSocket protocol. The callback runs later, so a caller cannot assume the
            // socket is set when this method returns.
            client.websocket("ws://" + System.getProperty("voice.address", "voice.example:8080") + "/", "translate_v1", new AsyncHttpClient.WebSocketConnectCallback() {
                @Override
                public void onCompleted(Exception ex, WebSocket webSocket) {
                    if (ex != null) {
                        Log.e(TAG, "WebSocketConnectCallback onCompleted ex == null");
                        ex.printStackTrace();
                        return;
                    }

                    // The socket is stored only on success, so a failed attempt leaves any
                    // previous socket in place.
                    mWebSocket = webSocket;
                    LogControlUtil.logi(TAG,"initWebSocket onCompleted: " +  mWebSocket);
                    webSocket.setDataCallback(new DataCallback() {
                        public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList byteBufferList) {
                            onResponseData(byteBufferList);
                        }
                    });
                    webSocket.setStringCallback(new WebSocket.StringCallback() {
                        public void onStringAvailable(String s) {
                            onResponseStr(s);
                        }
                    });
                    // The closed callback does nothing; a closed socket is noticed through isOpen
                    // in isWebSocketAvailable.
                    webSocket.setClosedCallback(new CompletedCallback() {
                        @Override
                        public void onCompleted(Exception ex) {
                        }
                    });

                    LogControlUtil.logi(TAG,"initWebSocket leave");
                }
            });
        }
    }

    /**
     * Sends one audio segment. When no open socket exists, the segment is dropped without any
     * error reaching the caller. A null audioData leaves the request's data field unset.
     */
    public static void sendAudioData(byte[] audioData, int sampleRate, int position, int sessionId, String sessionUUID,  int segmentId,
                               boolean isTranslate, int sourceLang, int targetLang) {

        if (mWebSocket == null || !isWebSocketAvailable()) {
            return;
        }

        VoiceRecognizeReq req = new VoiceRecognizeReq();
        req.setSourceLang(sourceLang);
        req.setTargetLang(targetLang);

        if(audioData != null) {
            req.setData(audioData);
        }

        req.setIsAuto(false);
        req.setAudioFormat(sampleRate);
        req.setPosition(position);
        req.setSessionId(sessionId);
        req.setSessionUuid(sessionUUID);
        req.setSegmentId(segmentId);
        req.setNetType(NetStatusUtil.getNetworkTypeInt());
        req.setIsTranslate(isTranslate);

        // Uses two-layer encoding. The recognition request is serialized first, and its bytes
        // become the payload of the outer AudioDetectReq, which adds the device id, the request
        // type and a send time from UtcTimeUtil.
        JceOutputStream jceOutputStream = new JceOutputStream();
        req.writeTo(jceOutputStream);

        AudioDetectReq audioDetectReq = new AudioDetectReq();
        audioDetectReq.setData(jceOutputStream.toByteArray());
        audioDetectReq.setGuid(AndroidInfoUtil.getIMEI());
        audioDetectReq.setType(E_AUDIO_DETECT_REQ_TYPE._E_VOICE_RECOGNIZE_REQ);
        audioDetectReq.setReqSendTime(UtcTimeUtil.getUTCTimeLong());


        JceOutputStream outputStreamReq = new JceOutputStream();
        audioDetectReq.writeTo(outputStreamReq);
        byte[] request = outputStreamReq.toByteArray();

        try {
            LogControlUtil.logi(TAG,"mWebSocket send");

            // The target language is cached before the send, so CacheInfoMgr holds the language of
            // the latest attempt even if send then throws.
            CacheInfoMgr.setTargetLangType(targetLang);
            mWebSocket.send(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("NewApi")
    private static void onResponseData(ByteBufferList byteBufferList) {
        LogControlUtil.logi(TAG,"mWebSocket onResponseData");

        // The whole frame is flattened into one array and decoded with UTF-8 strings, mirroring
        // the two layers written by sendAudioData.
        byte[] array = byteBufferList.getAllByteArray();
        if (array == null || array.length == 0) {
            LogControlUtil.logi(TAG,"onResponseData ByteBufferList is null!!!");
        }
        LogControlUtil.logi(TAG,"onResponseData byteArray.length == " + array.length);

        JceInputStream detectJceInputStream = new JceInputStream(array);
        detectJceInputStream.setServerEncoding("UTF-8");
        AudioDetectRsp detectRsp = new AudioDetectRsp();
        detectRsp.readFrom(detectJceInputStream);

        LogControlUtil.logi(TAG,"detectRsp: " + detectRsp.toString());

        // 类型1的响应不含识别结果
        if(detectRsp != null && E_AUDIO_DETECT_RSP_TYPE._E_TRANSLATE_RSP != detectRsp.getType()) {
            byte[] back = detectRsp.getData();
            JceInputStream jisRsp = new JceInputStream(back);
            jisRsp.setServerEncoding("UTF-8");

            VoiceRecognizeRsp recognizeRsp = new VoiceRecognizeRsp();
            recognizeRsp.readFrom(jisRsp);
            if(recognizeRsp != null){
                recognizeRsp.toString();

                String sessionUUID = recognizeRsp.getSessionUuid();
                int segmentId = recognizeRsp.getSegmentId();
                Log.i(TAG,"recognizeRsp.getRet(): " + recognizeRsp.getRet());

                // A negative ret reports an error for the session before the recognition status is
                // examined.
                if(recognizeRsp.getRet() < 0) {
                    VoiceTranslationToWatchMgr.voiceTranslationErrorToWatchImpl(sessionUUID, BridgeConstants.JASON_VALUE_TRANSLATION_RESULT_ERROR_RET_NEGATIVE);
                } else {

                    int status = recognizeRsp.getRecognizeStatus();

                    // Status mapping: NO_MATCH sends an error, INCOMPLETE sends nothing, COMPLETE
                    // sends a translation, SUCCESS with non-empty source text and
                    // COMPLETE_RECOGNIZE send recognition text only, and any other status is
                    // dropped.
                    if (E_RECOGNIZE_STATUS._E_REC_STATUS_NO_MATCH == status) {
                        VoiceTranslationToWatchMgr.voiceTranslationErrorToWatchImpl(sessionUUID, BridgeConstants.JASON_VALUE_TRANSLATION_RESULT_ERROR_NO_MATCH);
                    } else if (E_RECOGNIZE_STATUS._E_REC_STATUS_INCOMPLETE == status) {
                        // 状态2不通知手表
                    } else {
                        String sourceText = recognizeRsp.getSourceText();
                        String targetText = recognizeRsp.getTargetText();
                        if (E_RECOGNIZE_STATUS._E_REC_STATUS_COMPLETE == status) {
                            // A translation goes out if either text has content left after
                            // removing newlines and full stops. For example, a source of only "."
                            // and a target of only a newline both fail, which yields error code
                            // 2100.
                            if(checkTheStrValid(sourceText) || checkTheStrValid(targetText)) {
                                VoiceTranslationToWatchMgr.voiceTranslationToWatchImpl(BridgeConstants.TYPE_VOICE_TO_TEXT_TRANSLATION, sessionUUID, sourceText, targetText);
                            } else {
                                VoiceTranslationToWatchMgr.voiceTranslationErrorToWatchImpl(sessionUUID, 2100);
                            }
                        } else if (E_RECOGNIZE_STATUS._E_REC_STATUS_SUCCESS == status && !sourceText.isEmpty()) {
                            VoiceTranslationToWatchMgr.voiceTranslationToWatchImpl(BridgeConstants.TYPE_VOICE_TO_TEXT_REGOGNITION, sessionUUID, sourceText, "");
                            LogControlUtil.logi(TAG," on receive regognition" + System.currentTimeMillis());
                        } else if (E_RECOGNIZE_STATUS._E_REC_STATUS_COMPLETE_RECOGNIZE == status) {
                            VoiceTranslationToWatchMgr.voiceTranslationToWatchImpl(BridgeConstants.TYPE_VOICE_TO_TEXT_REGOGNITION, sessionUUID, sourceText, "");
                            LogControlUtil.logi(TAG,"on receive regognition: " + System.currentTimeMillis());
                        }

                    }
                }
            }
        }


    }

    // 文本消息不做处理
    private static void onResponseStr(String msg) {
    }

    @SuppressLint("NewApi")
    private static boolean checkTheStrValid(String translateStr) {
        boolean valid;
        translateStr = translateStr.replace("\n", "");
        if (translateStr.isEmpty()) {
            valid = false;
        } else {
            translateStr = translateStr.replace(".", "");
            if (translateStr.isEmpty()) {
                valid = false;
            } else {
                translateStr = translateStr.replace("\u3002", "");
                if (translateStr.isEmpty()) {
                    valid = false;
                } else {
                    valid = true;
                }
            }

        }
        return valid;
    }

}
