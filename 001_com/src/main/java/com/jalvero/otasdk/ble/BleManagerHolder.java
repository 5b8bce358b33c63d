/*
 * Holds the single BleManager, created when this class first loads.
 */
package com.jalvero.otasdk.ble;

final class BleManagerHolder {
    static final BleManager instance = new BleManager((byte) 0);
}
