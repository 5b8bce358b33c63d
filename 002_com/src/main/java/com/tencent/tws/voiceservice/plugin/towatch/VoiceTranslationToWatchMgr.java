package com.tencent.tws.voiceservice.plugin.towatch;

import com.tencent.tws.voiceservice.plugin.BridgeConstants;
import com.tencent.tws.voiceservice.plugin.CacheInfoMgr;
import com.tencent.tws.voiceservice.plugin.RemoteHelper;
import com.tencent.tws.voiceservice.plugin.qtts.TTSRequestMgr;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VoiceTranslation send message to watch.
 */
public class VoiceTranslationToWatchMgr {

    private static final String TAG = "VoiceServicePlugin.VoiceTranslationToWatchMgr";

    /**
     * send message each step of voice translation to watch.
     *
     * @param dataType voice translation status
     * @param sessionUuid unique id of voice translation
     * @param srcText src text of voice translation
     * @param targetText target text of voice translation
     */
    public static void voiceTranslationToWatchImpl(int dataType, String sessionUuid, String srcText, String targetText) {
        // Sends the status as cmd_type 2001. A status of 2004 also starts TTS of the target text,
        // after the status message is sent.
        LogControlUtil.logi(TAG, "voiceTranslationToWatchImpl");
        LogControlUtil.logi(TAG, dataType+srcText+targetText);
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmd_type", BridgeConstants.TYPE_VOICE_TO_TEXT_RESPONSE);
            obj.put(BridgeConstants.JASON_KEY_TRANSLATION_STATUS, dataType);
            obj.put(BridgeConstants.JASON_KEY_SESSION_UUID, sessionUuid);
            obj.put(BridgeConstants.JASON_KEY_SRC_LANG_TEXT, srcText);
            // With org.json, putting a null value removes the key, so a null srcText or targetText
            // is absent from the message.
            obj.put(BridgeConstants.JASON_KEY_TARGET_LANG_TEXT, targetText);
            obj.put("request_package", CacheInfoMgr.getWatchPkgName());
            RemoteHelper.sendDataToWatch(obj.toString(), null);

            //TTS
            if(BridgeConstants.TYPE_VOICE_TO_TEXT_TRANSLATION == dataType){
                // This call is inside the try, so a JSONException also skips the TTS request. The
                // language is the cached target language, not one taken from the arguments.
                TTSRequestMgr.getInstance().requestTTS(targetText,CacheInfoMgr.getTargetLangType());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * send error message of voice translation to watch.
     *
     * @param sessionUuid unique id of voice translation
     * @param resultError error code of voice translation
     */
    public static void voiceTranslationErrorToWatchImpl(String sessionUuid, int resultError) {
        LogControlUtil.logi(TAG, "voiceTranslationErrorToWatchImpl");
        try {
            JSONObject obj = new JSONObject();
            // Errors use cmd_type 2002 with the same session key as status messages.
            obj.put("cmd_type", BridgeConstants.TYPE_VOICE_TO_TEXT_ERROR);
            obj.put(BridgeConstants.JASON_KEY_SESSION_UUID, sessionUuid);
            obj.put(BridgeConstants.JASON_KEY_TRANSLATION_RESULT_ERROR, resultError);
            obj.put("request_package", CacheInfoMgr.getWatchPkgName());
            RemoteHelper.sendDataToWatch(obj.toString(), null);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * send message of net status.
     *
     * @param isConnect true:net is ok,otherwise net is disconnect.
     */
    public static void netInfoToWatchImpl(boolean isConnect) {
        LogControlUtil.logi(TAG, "netInfoToWatchImpl");
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmd_type", BridgeConstants.TYPE_NET_INFO_RESPONSE);
            // Net status is sent as 1 or 0, not as a JSON boolean.
            if(isConnect){
                obj.put(BridgeConstants.JASON_KEY_NET_STATUS, 1);
            }else{
                obj.put(BridgeConstants.JASON_KEY_NET_STATUS, 0);
            }

            obj.put("request_package", CacheInfoMgr.getWatchPkgName());
            RemoteHelper.sendDataToWatch(obj.toString(), null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
