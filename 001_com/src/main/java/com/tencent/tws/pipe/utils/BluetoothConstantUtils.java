/*
 * Shared constants for the Bluetooth pipes: connection state codes, socket error codes, pipe names
 * and UUIDs, device and platform codes, buffer sizes, reconnect timing and single-byte flags. Some
 * String values are Settings.System keys read and written by DeviceInfoUtil, so changing them
 * hides values already saved.
 */
package com.tencent.tws.pipe.utils;

import java.util.UUID;

public class BluetoothConstantUtils {
    public static final String BIGDATA_MASTER_SLAVE = "BIGDataPipePhoneToWear";
    public static final String COMMAND_MASTER_SLAVE = "CommandPipePhoneToWear";
    public static final int INTERNAL_SERIAL_ID = -1;
    public static final int BYTE_DATALENGTH_LENGTH = 4;
    public static final int BYTE_TYPE_LENGTH = 1;
    /**
     * Length of one type byte plus a four-byte data length: 1 + 4 = 5 bytes.
     */
    public static final int BYTE_TYPE_AND_DATALENGTH_LENGTH = BYTE_TYPE_LENGTH + BYTE_DATALENGTH_LENGTH;
    /**
     * State codes skip 2, so code that compares states must use these names rather than assume a
     * contiguous range.
     */
    public static final int STATE_NONE = 0; // we're doing nothing
    public static final int STATE_CONNECTING = 1; // now initiating an outgoing
    // connection
    public static final int STATE_CONNECTED = 3; // now connected to a remote device
    public static final int STATE_INVALID = -1; // invalid state
    public static final int STATE_NO_PAIRED_DEVICE = 5; // 没有配对的设备
    public static final int STATE_DISCONNECTING = 4; // 主动断开连接

    /**
     * PHONE_PLATFORM_TYPE and DM_VERSION, along with OS_VERSION below, are the Settings.System
     * keys used by DeviceInfoUtil.
     */
    public static final String PHONE_PLATFORM_TYPE = "phone_platform_type";
    public static final String IOS_PHONE_OS_VERSION = "IOS_PHONE_OS_VERSION";
    public static final String DM_VERSION = "DM_VERSION";
    public static final String PHONE_PLATFORM_CODE_TYPE = "PHONE_PLATFORM_CODE_TYPE";
    public static final String WEAR_SHORT_CONNECT_PHONE = "WEAR_short_connect_Phone";

    public static final String SLAVE = "slave";
    public static final String MASTER = "master";
    /**
     * Parsed once at class load; UUID.fromString throws on a malformed string, which would fail
     * initialization of this class.
     */
    public static final UUID UUID_COMMAND_MASTER = UUID.fromString("0cc9a8e6-c728-4045-bfaf-e54957de511c");
    public static final UUID UUID_BIGDATA_MASTER = UUID.fromString("02f408cc-54a8-4a1b-ad51-f0e7eb2bc4e6");
    public static final UUID UUID_SHORT_CONNECT_WEAR = UUID.fromString("ae78b6a6-0f6d-47ac-a421-2864dc01f68a");

    public static final int DEVICE_NONE = -1;
    public static final int DEVICE_WATCH = 0;
    public static final int DEVICE_BAND = 1;
    public static final int MAX_PIPE_AMOUNT = 2; // 管道的总数
    public static final int FIX_BUFFER_SIZE = 1024; // 管道的固定分片大小
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, which is 2048 times FIX_BUFFER_SIZE.
     */
    public static final int MAX_BUFFER_SIZE = 2 * 1024 * 1024; // 管道的最大分片大小
    /**
     * Type markers are the one-byte arrays 0x00 and 0x01. The flag arrays below use 0x02 to 0x08,
     * so no two markers share a value.
     */
    public static final byte[] NORMAL_DATA_TYPE = {0x00};
    public static final byte[] INTERNAL_COMMAND_TYPE = {0x01};

    public static final int RECONNECT_TIME = 1000;
    public static final int RECONNECT_COUNT = 5;
    public static final int RECONNECT_TIME_LONG = 10000;

    /**
     * 5 * 1000 = 5000 milliseconds.
     */
    public static final int RECREATE_SERVER_SOCKET_DELAY_TIME = 5 * 1000; // 重新创建serversocket前的等待时间, 单位毫秒
    public static final int RECREATE_SERVER_SOCKET_MAX_COUNT = 3; // 重新创建serversocket的最多次数

    public static final byte[] OVER_FLAG = {0x02};
    public static final byte[] RECONNECT_FLAG = {0x03};
    public static final byte[] ACTIVE_CLOSE_FLAG = {0x04};
    public static final byte[] MASTER_SendReqTo_SLAVE = {0x05};
    public static final byte[] SLAVE_SendAnsTo_MASTER = {0x06};
    public static final byte[] WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE = {0x07};//手表连接上别的手机了
    public static final byte[] PIPE_BLOCKING_CHECK_FLAG = {0x08};

    /**
     * Socket error codes run from 6 to 11, above every state code (-1 and 0 to 5).
     */
    public static final int SOCKET_CREATE_FAIL = 6;
    public static final int SOCKET_RECONNECT_OVERTIME = 7;
    public static final int SOCKET_DISCONNECT = 8; // 断开连接
    public static final int SOCKET_CONNECT_TIME_OUT = 9;
    public static final int SOCKET_CANOT_GET_BT_DEV = 10; // 取不到蓝牙设备
    public static final int SOCKET_CONN_IOS_SESSION_CLOSE = 11; //ios platSession 已失效

    public static final String OS_VERSION = "OS_VERSION";
    public final static int PLATFORM_NULL = 0;
    public final static int PLATFORM_ANDROID = 1;
    public final static int PLATFORM_IOS = 2;
    public static final String EXTRA_PLATFORM_TYPE = "key_platform_type";

    public static final String ACTION_DEVICE_ACCEPTED = "Action.Tws.device_accepted";
}
