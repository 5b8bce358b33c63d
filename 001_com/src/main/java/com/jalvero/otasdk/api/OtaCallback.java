package com.jalvero.otasdk.api;

/**
 * RequestQueue2 passes error code 3 when it refuses a command because the queue is full.
 */
public interface OtaCallback {
    /**
     * called on success
     * @param result result object
     */
    void onSuccess(Object result);

    /**
     * called on failure
     * @param errorCode error code
     */
    void onFailed(int errorCode);
}
