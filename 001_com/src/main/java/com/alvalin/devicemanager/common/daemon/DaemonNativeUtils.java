/*
 * Declares the native entry points; the library is loaded by DaemonManager, which treats a 0
 * connect result as success.
 */
package com.alvalin.devicemanager.common.daemon;

/**
 * JNI接口类
 *
 */
public class DaemonNativeUtils {
    /**
     * 调用底层代码连接
     */
    public static native int connectToDaemonSocketServer();

    /**
     * android开启底层daemon，需要传入socket name和path name
     */
    public static native int start(String socket, String pathName);

    public static native String stringFromJNI();
}
