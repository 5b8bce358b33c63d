/*
 * Result listener that receives a typed value on success or a Throwable on failure.
 */
package com.alvalin.blecore.util;

public interface Callback<T> {
    void onSuccess(T result);
    void onError(Throwable throwable);
}
