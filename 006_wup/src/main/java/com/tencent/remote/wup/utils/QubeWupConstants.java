package com.tencent.remote.wup.utils;

/**
 * wup 常量与开关
 */
public class QubeWupConstants {
    /** 调试模式：日志输出到logcat / 文件 */
    public static boolean DEBUG_MODE = false;
    /** 默认是否使用测试环境 */
    public static final boolean IS_SERVICE_TEST = false;
    /** 默认http代理地址：系统属性 wup.address（与程序其它wup请求同一设置） */
    public static final String REMOTE_WUP_PROXY = System.getProperty("wup.address", "http://wup.example:8080");
    /** 默认socket代理地址 host:port */
    public static final String REMOTE_WUP_SOCKET_PROXY = "wup.example:18002";
    /** 无效（默认）guid */
    public static final byte[] DEFAULT_GUID_BYTES = new byte[16];
}
