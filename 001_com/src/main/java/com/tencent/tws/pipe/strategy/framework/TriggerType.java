/*
 * Int codes for Bluetooth events, numbered 100 to 103. Strategies switch on them, and
 * ConnectExtraStrategy uses them as registry keys.
 */
package com.tencent.tws.pipe.strategy.framework;

public class TriggerType {
    /** 蓝牙断开 */
    public static final int TRIGGER_TYPE_CLOSE_BT = 100;
    /** 蓝牙打开 */
    public static final int TRIGGER_TYPE_OPEN_BT = 101;
    /** 蓝牙连接失败 */
    public static final int TRIGGER_TYPE_BT_CONNECT_FAIL = 102;
    /** BLE连接失败 */
    public static final int TRIGGER_TYPE_BLE_CONNECT_FAIL = 103;
}
