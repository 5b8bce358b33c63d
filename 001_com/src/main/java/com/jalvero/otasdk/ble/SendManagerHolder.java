/*
 * Holds the single SendManager, created once when this class is first initialized.
 */
package com.jalvero.otasdk.ble;

final class SendManagerHolder {
    static final SendManager instance = new SendManager();
}
