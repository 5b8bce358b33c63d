package com.tencent.tws.pipe.ios.proto;

import java.io.Serializable;

/**
 * 
 * 连接相关命令
 *
 */
public final class ConCommand implements Serializable {
    /**
     * Values are fixed on the wire; renumbering or reusing one changes its meaning for the peer.
     */
    public static final int _SEND_NAME = 0x00;              // Send name request
    public static final int _APP_TERMINATE = 0x01;          // App terminate request
    public static final int _PAIR_FIN = 0x02;               // Pair finish command
    public static final int _UNBIND = 0x03;                 // Unbind command
}
