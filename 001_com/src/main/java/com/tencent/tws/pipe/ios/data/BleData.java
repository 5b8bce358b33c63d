/*
 * Empty data type, used as the parameter of sendBleData.
 */
package com.tencent.tws.pipe.ios.data;

public class BleData {
}
