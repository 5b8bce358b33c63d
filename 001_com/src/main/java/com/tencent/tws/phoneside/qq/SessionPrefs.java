/*
 * Mutable static fields holding a session id that starts at 0L, plus preference file and key
 * names.
 */
package com.tencent.tws.phoneside.qq;

public class SessionPrefs {
    public static long   sessionId         = 0L;
    public static String sessionPrefName   = "qq_session";
    public static String currentUinKey     = "current_uin";
    public static String spFileName        = "qq_sp";
}
