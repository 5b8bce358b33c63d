/*
 * Callback interface that hands one String result back to the caller.
 */
package com.alvalin.devicemanager.common.sysmonitor;

public interface ResultCallback {
    void onResult(String result);
}
