package com.alvalin.blecore.scan;

/**
 * A way of scanning for bands, started and stopped through SmartBle.
 */
public abstract class ScanBase {

    public abstract void startScan();

    public abstract void stopScan();
}
