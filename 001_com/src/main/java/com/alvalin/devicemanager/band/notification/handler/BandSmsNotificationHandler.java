package com.alvalin.devicemanager.band.notification.handler;

import tws.component.log.TwsLog;

/**
 * Sends the newest unread SMS to the band: a subclass says whether SMS forwarding is on and the
 * band connected, reads the message and sends it.
 */
public abstract class BandSmsNotificationHandler {
    private static final String TAG = "BandSmsNotificationHandler";

    protected abstract boolean isSmsEnabled();

    protected abstract boolean isDeviceConnected();

    protected abstract Object parseContent();

    protected abstract boolean sendContent(Object content);

    /** Returns whether a message went out. */
    public boolean handle() {
        if (!isSmsEnabled() || !isDeviceConnected()) {
            TwsLog.d(TAG, "[handle] sms disabled or device not connected, return");
            return false;
        }
        Object content = parseContent();
        return content != null && sendContent(content);
    }
}
