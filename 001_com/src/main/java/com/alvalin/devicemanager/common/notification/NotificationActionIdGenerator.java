package com.alvalin.devicemanager.common.notification;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the ids of the notification actions sent to the watch (SAction), one new id per action.
 */
public class NotificationActionIdGenerator {
    private static final NotificationActionIdGenerator instance = new NotificationActionIdGenerator();
    private final AtomicInteger lastId = new AtomicInteger();

    public static NotificationActionIdGenerator getInstance() {
        return instance;
    }

    public int nextActionId() {
        return lastId.incrementAndGet();
    }
}
