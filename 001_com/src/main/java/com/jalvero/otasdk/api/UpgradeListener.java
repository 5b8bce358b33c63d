/*
 * Adds a progress callback to OtaCallback, so startUpgrade's listener gets progress updates along
 * with success or failure.
 */
package com.jalvero.otasdk.api;

public interface UpgradeListener extends OtaCallback {
    void onUpgradeProgress(int progress);

}
