package com.alvalin.blecore.listener;

/**
 * Hears the raw GATT connection state changes.
 */
public abstract class AConncetStateLinstener implements IBaseListener {

    public abstract void onConnectionStateChange(int status, int newState);

    public abstract void onBonded();
}
