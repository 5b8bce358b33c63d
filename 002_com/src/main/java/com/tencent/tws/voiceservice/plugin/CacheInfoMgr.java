/*
 * Holds process-wide static state recorded while handling watch requests, namely the target
 * language and session UUID of the latest voice request and the watch's package name, and builds
 * file paths under a tts folder in the app cache directory.
 */
package com.tencent.tws.voiceservice.plugin;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;

public class CacheInfoMgr {
    // 保存翻译的目标语言类型
    private static int mTargetLangType = 0;

    // 保存翻译请求的UUID
    private static String mVoiceTranslationUUID = "";
    
    private static String mPkgName = "";

    /**
     * 保存翻译结果语音播放的目标语言类
     * @param targetType
     */
    public static void setTargetLangType(int targetType) {
        mTargetLangType = targetType;
    }

    /**
     * 获取语音翻译目标语言类型
     * @return 目标语言类型
     */
    public static int getTargetLangType() {
        return mTargetLangType;
    }

    /**
     * 保存翻译request的UUID
     * @param uuid
     */
    public static void setVoiceTranslationUUID(String uuid) {
        mVoiceTranslationUUID = uuid;
    }    

    /**
     * 获取语音翻译request UUID 
     * @return uuid
     */
    public static String getVoiceTranslationUUID() {
        return mVoiceTranslationUUID;
    }
    
    public static void setWatchPkgName(String strPkgName){
    	mPkgName = strPkgName;
    }
    
    public static String getWatchPkgName(){
    	return mPkgName;
    }

    /**
     * The path is plain concatenation, so folder and name must carry their own separators; for
     * folder "amr/" and name "a.amr" the result is <cache>/tts/amr/a.amr, and the amr directory is
     * created if absent.
     */
    public static String getAudioSavePath(String folder, String name) {
        String path = getSavePath() + folder + name;

        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            if (!parent.exists()) {
                parent.mkdirs();
            }
        }
        return path;
    }

    /**
     * The tts folder of the cache dir, created if missing.
     */
    public static String getTTSFolder() {
        return getAudioSavePath("", "");
    }

    /**
     * Needs GlobalObj.g_appContext to be set before the call; the result always ends with a
     * separator.
     */
    public static String getSavePath() {
        return GlobalObj.g_appContext.getCacheDir() + File.separator + "tts" 
                + File.separator;
    }
}
