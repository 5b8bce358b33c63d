package com.alvalin.future;

/**
 * Receives the error of a rejected {@link Future}.
 */
public interface FailCallback {
    void onFail(Throwable e);
}
