package com.tencent.tws.pipe.ios.proto;

import java.io.Serializable;

/**
 * 
 * 内部命令
 *
 */
public final class Command implements Serializable {
    /**
     * These codes travel on the wire, so each value must stay fixed and unique and match the
     * peer's table.
     */
    public static final int _HEART_BEAT = 0x00;         // Heart beat request
    public static final int _HEART_BEAT_RSP = 0x01;     // Heart beat response
    public static final int _DETECT = 0x02;             // Connection detect request
    public static final int _DETECT_RSP = 0x03;         // Connection detect response
    public static final int _MESSAGE = 0x04;		    // Message command
    public static final int _CONNECT_STATE = 0x05;      // Connection state command
    public static final int _TRANSFER_DATA = 0x06;      // Transfer data command
    public static final int _BIG_DATA = 0x07;           // Big data command
}
