package com.tencent.tws.phoneside.healthkit.utils;

/**
 * Log settings of the health kit: the suffix added to each class's log tag and the debug switch.
 */
public class LogConfig {
    public static final String TAG_SUFFIX = "#WATCH#";
    public static final boolean DEBUG = false;
}
