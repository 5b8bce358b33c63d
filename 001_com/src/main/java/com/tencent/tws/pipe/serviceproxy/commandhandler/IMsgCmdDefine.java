/*
 * Command codes for RPC messages on the device link: notifications, returns and requests.
 */
package com.tencent.tws.pipe.serviceproxy.commandhandler;

/**
 * 协议类型
 */
public class IMsgCmdDefine {
    public static final int CMD_RPC_NOTIFY = 9097; // 通知协议
    public static final int CMD_RPC_PIPE_RETURN = 9098; // 返回协议
    public static final int CMD_RPC_PIPE = 9099; // 请求协议

}
