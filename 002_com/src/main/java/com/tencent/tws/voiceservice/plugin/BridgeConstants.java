/*
 * Shared constants for the voice messages exchanged with the watch: a single command id under
 * which every voice message travels, numeric message types carried in the cmd_type JSON field, and
 * the JSON key strings. The application registers its handler under CMD_VOICE_REMOTE_MSG and
 * RemoteHelper sends under the same id, while VoiceServiceInvokeHandler switches on the request
 * types and reads the audio fields by these keys.
 */
package com.tencent.tws.voiceservice.plugin;

public class BridgeConstants {

    //Tws协议内，插件与框架协议类型
    public static final int CMD_VOICE_REMOTE_MSG = 0x2351;
    
    /**
     * TTS types use the 1000 range and voice-to-text, network and notify types the 2000 range; the
     * handler recognises only 1000, 2000, 2005 and 2007 and silently ignores any other value.
     */
    public static final int TYPE_TTS_REQUEST = 1000;
    public static final int TYPE_TTS_RESPONSE = 1001;

    public static final int TYPE_VOICE_TO_TEXT_REQUEST = 2000;
    public static final int TYPE_VOICE_TO_TEXT_RESPONSE = 2001;
    public static final int TYPE_VOICE_TO_TEXT_ERROR = 2002;
    public static final int TYPE_VOICE_TO_TEXT_REGOGNITION = 2003;
    public static final int TYPE_VOICE_TO_TEXT_TRANSLATION = 2004;
    public static final int TYPE_NET_INFO_REQUEST = 2005;
    public static final int TYPE_NET_INFO_RESPONSE = 2006;
    public static final int TYPE_NEED_VOICE_TRANSLATION_NOTIFY = 2007;
    
    public static final int TYPE_TTS_ERROR = 1003;

    public static final int JASON_VALUE_TRANSLATION_RESULT_ERROR_RET_NEGATIVE = 2100;
    public static final int JASON_VALUE_TRANSLATION_RESULT_ERROR_NO_MATCH = 2101;
    public static final int JASON_VALUE_TRANSLATION_RESULT_ERROR_EMPTY_TEXT = 2102;    

    //Tws JASON.
    public static final String EXTRA_CMD_TYPE = "cmd_type";
    public static final String EXTRA_CONTENT_REQ_UUID = "content_req_uuid";
    public static final String EXTRA_CONTENT_STR = "content_string";
    public static final String EXTRA_CMD_DATA = "cmd_data";
    public static final String ACTION_VOICE_RESPONSE = "com.tencent.tws.tts.ACTION_VOICE_RESPONSE";
    public static final String ACTION_VOICE_REQUEST = "com.tencent.tws.tts.ACTION_VOICE_REQUEST";
    
    
    //Tws Voice JASON
    public static final String EXTRA_CMD_JASON = "cmd_jason";
    public static final String EXTRA_PACKAGE = "request_package";
    public static final String EXTRA_ERRORCODE = "error_code";
    public static final String EXTRA_PATH = "content_save_path";
    public static final String EXTRA_LANGUAGE = "content_language";
    public static final String EXTRA_DATA_LEN = "data_length";

    /**
     * A voice-to-text request must carry every key from audioFormat through targetLangType,
     * because the handler reads each with a throwing getter and drops the request if one is
     * missing; the strings must match what the watch sends exactly, including the space in net
     * status.
     */
    public static String JASON_KEY_AUDIO_FORMAT = "audioFormat";
    public static String JASON_KEY_VOICE_POS = "voicePos";
    public static String JASON_KEY_SESSION_ID = "sessionID";
    public static String JASON_KEY_SESSION_UUID = "sessionUUID";
    public static String JASON_KEY_SEGMENT_ID = "segmentID";
    public static String JASON_KEY_IF_TRANSLATION = "ifTranslation";
    public static String JASON_KEY_SRC_LANG_TYPE = "srcLangType";
    public static String JASON_KEY_TARGET_LANG_TYPE = "targetLangType";
    public static String JASON_KEY_SRC_LANG_TEXT = "srcLangTypeText";
    public static String JASON_KEY_TARGET_LANG_TEXT = "targetLangTypeText";
    public static String JASON_KEY_TRANSLATION_STATUS = "voiceTranslationStatus";
    public static String JASON_KEY_TRANSLATION_RESULT_ERROR = "voiceTranslationError";
    public static String JASON_KEY_NET_STATUS = "net status";
}
