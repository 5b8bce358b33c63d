/*
 * Pushes a synthesized speech cache file to the watch over the file-transfer channel, then reports
 * the outcome as a JSON message. ttsFileToWatch starts the transfer, and its listener calls either
 * the completion-message builder or the error-message builder. Both builders tag the message with
 * the request UUID and watch package read from CacheInfoMgr, then send it through RemoteHelper.
 * Progress and cancel callbacks are empty, so a cancelled transfer sends the watch nothing.
 */
package com.tencent.tws.voiceservice.plugin.towatch;

import com.tencent.tws.api.FileTransferManager;
import com.tencent.tws.voiceservice.plugin.BridgeConstants;
import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;
import com.tencent.tws.voiceservice.plugin.RemoteHelper;
import com.tencent.tws.voiceservice.plugin.VoiceServiceApplication;
import com.tencent.tws.voiceservice.plugin.qutil.FileUtil;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TTSFileToWatchMgr {
    private static final String TAG = "VoiceServicePlugin.TTSFileToWatchMgr";

    /**
     * send tts cache file to watch
     * @param filePath tts cache file path,and it will be delete
     * @param text text for TTS
     */
    public static void ttsFileToWatch(final String filePath, final String text) {
        LogControlUtil.logi(TAG, "sendFileToWatch " + filePath + text);
        // The file goes into the watch-side directory "twsonlinetts/cache/", and the listener
        // reacts to the outcome asynchronously.
        FileTransferManager.getInstance(VoiceServiceApplication.getContext()).sendFile(filePath,
                "twsonlinetts/cache/", new FileTransferManager.FileTransferListener() {
                    @Override
                    public void onTransferProgress(long fileHandle, String file,
                                                   long progress) {
                    }

                    @Override
                    public void onTransferError(long fileHandle, String file, int reason) {
                        LogControlUtil.logi(TAG, "on Transfer tts file to watch Error");
                        // The transfer's reason code is dropped; the watch always receives error
                        // code 0 for a failed transfer, and the local cache file is left in place.
                        ttsErrorToWatchImpl(0, text);
                    }

                    @Override
                    public void onTransferComplete(long fileHandle, String file) {
                        LogControlUtil.logi(TAG, "on Transfer tts file to watch Complete " + file);
                        // The local cache file is deleted only after a successful transfer, before
                        // the watch is notified.
                        FileUtil.deleteFile(filePath);

                        LogControlUtil.logi(TAG, "Delete tts cache file Complete!!!");
                        // The file name reported by the transfer callback, not the local filePath,
                        // becomes content_save_path for the watch.
                        ttsFileCompleteMsgToWatchImpl(file, text);
                    }

                    // Nothing is sent or deleted on cancel, so the watch gets no response for that
                    // text.
                    @Override
                    public void onTransferCancel(long fileHandle, int reason) {
                    }
                });
    }

    /**
     * send message of tts complete to watch.
     * @param savePath cache file path in watch
     * @param text text of TTS
     */
    public static void ttsFileCompleteMsgToWatchImpl(String savePath, String text) {
        LogControlUtil.logi(TAG, "ttsFileCompleteMsgToWatchImpl");
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmd_type", BridgeConstants.TYPE_TTS_RESPONSE);
            obj.put("content_save_path", savePath);
            // The UUID, language and package are read when the message is built, not when the
            // transfer started.
            obj.put("content_req_uuid", CacheInfoMgr.getVoiceTranslationUUID());
            obj.put("content_string", text);
            obj.put("content_language", CacheInfoMgr.getTargetLangType());
            obj.put("request_package", CacheInfoMgr.getWatchPkgName());
            RemoteHelper.sendDataToWatch(obj.toString(), null);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * send error message of tts to watch.
     * @param errorCode error code of TTS
     * @param text text of TTS
     */
    public static void ttsErrorToWatchImpl(int errorCode, String text) {
        LogControlUtil.logi(TAG, "ttsErrorToWatchImpl");
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmd_type", BridgeConstants.TYPE_TTS_ERROR);
            obj.put("content_req_uuid", CacheInfoMgr.getVoiceTranslationUUID());
            obj.put("content_string", text);
            // The caller-supplied code is sent unchanged; the transfer error path passes 0.
            obj.put("error_code", errorCode);
            obj.put("request_package", CacheInfoMgr.getWatchPkgName());
            RemoteHelper.sendDataToWatch(obj.toString(), null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
