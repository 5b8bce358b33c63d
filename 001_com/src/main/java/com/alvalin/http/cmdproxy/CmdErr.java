/*
 * Error codes for command handling: the positive value marks self-handling, and each negative
 * value marks a distinct kind of failure.
 */
package com.alvalin.http.cmdproxy;

public class CmdErr {
    //错误码
    public static final int ERR_SELF_HANDLE = 1;//自处理
    public static final int ERR_COMMON = -1;//各种未定义错误
    public static final int ERR_BINDSERVICE_ERR = -2;//bindservice失败错误
    public static final int ERR_NULLOBJECT = -3;//核心对象为空
    public static final int ERR_BT_EXCEPTION = -4;//解析过程中异常
}
