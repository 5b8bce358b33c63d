package com.alvalin.devicemanager.bohai;

import com.alvalin.devicemanager.lanjing.LanjingOperation;

/**
 * Teardown of the Bohai watch: paired over BLE through the same device manager as Lanjing.
 */
public class BohaiAdapter extends LanjingOperation {
}
