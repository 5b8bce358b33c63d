package com.tencent.tws.filetransfermanager.listener;

/**
 * A high-priority task entered the send queue.
 */
public interface onHighPriorityTaskReceivedListener {
    public void onHighPriorityTaskReceived();
}
