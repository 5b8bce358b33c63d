/*
 * Reports whether pipe initialisation succeeded, together with an int status.
 */
package com.tencent.tws.wifi.pipe.factory;

public interface OnPipeInitCallback {
    public void onPipeInit(boolean isSucess, int status);
}
