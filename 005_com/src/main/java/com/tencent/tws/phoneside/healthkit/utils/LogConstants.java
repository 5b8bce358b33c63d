package com.tencent.tws.phoneside.healthkit.utils;

/**
 * Log tag suffix used by the sedentary handler, the data builder and the content provider.
 */
public class LogConstants {
    public static final String TAG_SUFFIX = LogConfig.TAG_SUFFIX;
}
