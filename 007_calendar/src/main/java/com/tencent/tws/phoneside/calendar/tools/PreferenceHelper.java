package com.tencent.tws.phoneside.calendar.tools;

/**
 * 同一个配置存储（PreferenceUtil）
 */
public class PreferenceHelper extends PreferenceUtil {
}
