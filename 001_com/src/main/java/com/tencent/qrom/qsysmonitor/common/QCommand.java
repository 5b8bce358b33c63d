/*
 * Integer command codes grouped as memory requests (1–4), performance requests (5–6) and exception
 * reports (7–9); each of the nine constants has a distinct value.
 */
package com.tencent.qrom.qsysmonitor.common;

/**
 * 定义进程/执行命令命令
 *
 */
public final class QCommand {

    // 低内存相关指令
    public static final int COMMAND_MEMORY_LOWMEM            = 1;

    // App堆内存指令
    public static final int COMMAND_MEMORY_APPMEM            = 2;

    // 系统内存相关指令
    public static final int COMMAND_MEMORY_SYSMEM            = 3;

    // App GC 相关指令
    public static final int COMMAND_MEMORY_APPGC             = 4;

    // FPS 和 GFXInfo信息
    public static final int COMMAND_PERFORMANCE_FPS_AND_GFXINFO = 5;

    // APP 启动时间统计
    public static final int COMMAND_PERFORMANCE_APP_STARTUP_TIME = 6;

    // 异常相关指令
    public static final int COMMAND_EXCEPTION_OOM = 7;

    /**
     * Exception-group code, following the OOM code.
     */
    public static final int COMMAND_EXCEPTION_APP_DIED = 8;

    public static final int COMMAND_EXCEPTION_RESTART = 9;

}
