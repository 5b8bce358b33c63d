/*
 * Contract for sending Wup packets by command, switching request encryption, querying the test
 * environment, and adding or removing response listeners.
 */
package com.alvalin.http.httpserver;

import com.qq.jce.wup.UniPacket;

public abstract interface IServerHandler {
    abstract boolean registerServerHandlerListener(IServerHandlerListener listener);

    abstract boolean unregisterServerHandlerListener(IServerHandlerListener listener);

    abstract void setRequestEncrypt(boolean encrypt);

    abstract boolean isTestEnv();

    abstract int reqServer(int cmd, UniPacket packet);

}
