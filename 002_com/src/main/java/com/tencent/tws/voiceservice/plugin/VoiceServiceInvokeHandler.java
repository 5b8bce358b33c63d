/*
 * Entry point for voice messages arriving from the watch. doCommand first checks network status;
 * without a connection it reports that to the watch and rejects the message unread. Otherwise it
 * decodes the InvokeItem, parses its JSON, records the sender's package name in CacheInfoMgr and
 * dispatches on cmd_type to a private handler that reports network state, revives the web socket,
 * or forwards audio through AsyncSocketUtil.
 */
package com.tencent.tws.voiceservice.plugin;

import android.annotation.SuppressLint;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.proto.InvokeItem;
import com.tencent.tws.voiceservice.plugin.qutil.AsyncSocketUtil;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;
import com.tencent.tws.voiceservice.plugin.qutil.NetStatusUtil;
import com.tencent.tws.voiceservice.plugin.towatch.VoiceTranslationToWatchMgr;

import org.json.JSONObject;

public class VoiceServiceInvokeHandler implements ICommandHandler{
    
    private static final String TAG = "VoiceServicePlugin.VoiceServiceInvokeHandler";

    @SuppressLint("NewApi")
	@Override
    public boolean doCommand(TwsMsg msg, Device from) {
        
        LogControlUtil.logi(TAG, "doCommand");
        
        boolean result = false;
        
        // This is the only path that returns false; any message, whatever its type, is answered
        // here with a not-connected network report.
        if (!NetStatusUtil.isNetConnect()) {
            LogControlUtil.logi(TAG, "doCommand, net not connect");    
            
            VoiceTranslationToWatchMgr.netInfoToWatchImpl(false);
        }else{
            try {
                InvokeItem invokeItem = new InvokeItem();
                invokeItem.readFrom(msg.getInputStreamUTF8());
                String strJaSon = invokeItem.json;
                JSONObject object = new JSONObject(strJaSon);
                int type = object.getInt(BridgeConstants.EXTRA_CMD_TYPE);
              
                // getString throws when request_package is absent, so such a message is dropped by
                // the catch below before any dispatch; an empty value is accepted but leaves the
                // stored name unchanged.
                String strPkgName = object.getString(BridgeConstants.EXTRA_PACKAGE);
                if (!strPkgName.isEmpty()){
                	CacheInfoMgr.setWatchPkgName(strPkgName);
                	LogControlUtil.logi(TAG, "watch pkg name is "+ strPkgName);
                }
                                
                if (BridgeConstants.TYPE_NEED_VOICE_TRANSLATION_NOTIFY == type) {
                    LogControlUtil.logi(TAG, "doCommand, receive from watch notify voice translation");
                    onReceiveFromWatchNotifyVoiceTrans();
                    
                }else if(type == BridgeConstants.TYPE_TTS_REQUEST){
                    // TTS requests are only logged; types matching no branch fall through and are
                    // ignored.
                    LogControlUtil.logi(TAG, "doCommand, receive from watch TTS request");
                    
                }else if(BridgeConstants.TYPE_VOICE_TO_TEXT_REQUEST == type) {
                    LogControlUtil.logi(TAG, "doCommand, receive from watch voice to text request");
                    onReceiveFromWatchVoiceRequest(object, invokeItem.data);
                    
                }else if (BridgeConstants.TYPE_NET_INFO_REQUEST == type) {
                    LogControlUtil.logi(TAG, "doCommand, receive from watch net status request");
                    onReceiveFromWatchNetStatusRequest();
                }        
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // True is returned whenever the network was up, even if decoding or handling threw.
            result = true;
        }
        
        return result;
    }
    
   
    /**
     *  响应手表查询手机网络情况
     *  
     */
    private void onReceiveFromWatchNetStatusRequest(){
        boolean netStatus = NetStatusUtil.isNetConnect();
        VoiceTranslationToWatchMgr.netInfoToWatchImpl(netStatus);
    }
    
    private void onReceiveFromWatchNotifyVoiceTrans(){
        // Reinitialises only when the socket is not available, so repeated notifications do not
        // open it again.
        if (!AsyncSocketUtil.isWebSocketAvailable()) {
            AsyncSocketUtil.initWebSocket();
        }        
    }
    
    
    /**
     * 处理手表发送来的语音翻译请求，包括文字和音频数据 
     * @param jsonObj
     * @param data 音频数据
     */
    private void onReceiveFromWatchVoiceRequest(JSONObject jsonObj, byte[] data){
        // A missing or empty audio payload is ignored silently, with no reply to the watch.
        if (jsonObj == null || data == null) return;
        
        if (data.length == 0) return;
    
        try {
            // Each of the eight fields is required; getInt, getString and getBoolean throw on a
            // missing or unconvertible key, so the whole request is dropped and nothing is sent.
            int audioFormat = jsonObj.getInt(BridgeConstants.JASON_KEY_AUDIO_FORMAT);
            int voicePos = jsonObj.getInt(BridgeConstants.JASON_KEY_VOICE_POS);
            int sessionID = jsonObj.getInt(BridgeConstants.JASON_KEY_SESSION_ID);
            String sessionUUID = jsonObj.getString(BridgeConstants.JASON_KEY_SESSION_UUID);
            int segmentID = jsonObj.getInt(BridgeConstants.JASON_KEY_SEGMENT_ID);
            boolean isTranslate = jsonObj.getBoolean(BridgeConstants.JASON_KEY_IF_TRANSLATION);
            int srclanguage = jsonObj.getInt(BridgeConstants.JASON_KEY_SRC_LANG_TYPE);
            int desLanguage = jsonObj.getInt(BridgeConstants.JASON_KEY_TARGET_LANG_TYPE);
            
            AsyncSocketUtil.sendAudioData(data, audioFormat, voicePos, sessionID, sessionUUID, segmentID, 
                    isTranslate, srclanguage, desLanguage);
            
            // The target language and session UUID are cached only after sendAudioData returns
            // normally, so a failed send leaves the previous request's values in place.
            CacheInfoMgr.setTargetLangType(desLanguage);
            CacheInfoMgr.setVoiceTranslationUUID(sessionUUID);
                
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
