/*
 * Holds shared constants for the Wi-Fi pipe: buffer sizes, reconnect timing and counts, socket
 * failure codes, master and slave role names, connection states and single-byte packet markers.
 */
package com.tencent.tws.wifi.pipe.utils;

public class WifiConstantUtils {

    public static final int FIX_BUFFER_SIZE = 1024;
    /**
     * 3 × 1024 × 1024 = 3,145,728 bytes.
     */
    public static final int MAX_BUFFER_SIZE = 1024 * 1024 * 3;
    public static final int RECONNECT_TIME = 1000;
    public static final int RECONNECT_COUNT = 5;
    public static final int SOCEKT_CREAT_FAIL = 4;
    public static final int SOCEKT_CONNECT_FAIL = 5;
    public static final int SOCEKT_RECONNECT_OVERTIME = 6;
    public static final int SOCEKT_RECONNECT_OTHER = 7;
    /**
     * Ten times RECONNECT_TIME: 10 × 1000 = 10,000.
     */
    public static final int RECONNECT_TIME_LONG = 1000 * 10;
    public static final int MAX_PIPE_AMOUNT = 2;

    public static final String MASTER = "master";
    public static final String SLAVE = "slave";
    /**
     * The state codes run from 0 to 3, in a range separate from the socket failure codes 4 to 7
     * above.
     */
    public static final int STATE_NONE = 0;
    public final static int STATE_CONNECTING = 1;
    public final static int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
    
    /** Single-byte packet type and control flags */
    public static final byte[] NORMALDATA_TYPE = { 0 };
    /**
     * The markers hold the distinct values 0 to 6, so a receiver can tell each one apart from its
     * single byte.
     */
    public static final byte[] PRIVATECOMMAND_TYPE = { 1 };
    public static final byte[] OVER_FLAG = { 2 };
    public static final byte[] RECONNECT_FLAG = { 3 };
    public static final byte[] ACTIVE_CLOSE_FLAG = { 4 };
    public static final byte[] MASTER_SendReqTo_SLAVE = { 5 };
    public static final byte[] SLAVE_SendAnsTo_MASTER = { 6 };
}
