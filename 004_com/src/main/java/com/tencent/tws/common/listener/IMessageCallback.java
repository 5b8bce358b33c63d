package com.tencent.tws.common.listener;

/**
 * Interface definition for a callback to be invoked when a message is come
 */

public interface IMessageCallback {
    /**
     * The meaning of arg1 and arg2 depends on nActionId; this interface fixes none of them.
     */
    public void onHandlerCallback(int nActionId, Object arg1, int arg2);
}
