package com.alvalin.future;

/**
 * Receives the value of a resolved {@link Future}.
 */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
