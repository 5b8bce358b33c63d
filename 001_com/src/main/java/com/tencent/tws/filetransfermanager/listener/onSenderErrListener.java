package com.tencent.tws.filetransfermanager.listener;

/**
 * Error of the file sender.
 */
public interface onSenderErrListener {
    public void onError(int error);
}
