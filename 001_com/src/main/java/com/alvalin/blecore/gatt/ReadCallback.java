package com.alvalin.blecore.gatt;

/**
 * Outcome of one characteristic read.
 */
public interface ReadCallback {
    boolean onSuccess(byte[] data);

    void onError(Throwable error);
}
