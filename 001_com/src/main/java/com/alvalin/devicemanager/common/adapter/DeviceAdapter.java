package com.alvalin.devicemanager.common.adapter;

/**
 * The per-model teardown on sign-out and unpair, chosen by DeviceModelFactory.
 */
public interface DeviceAdapter {
    void logout();

    void unpairDevice();
}
