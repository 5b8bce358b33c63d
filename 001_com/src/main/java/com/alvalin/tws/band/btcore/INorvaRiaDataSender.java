/*
 * Hook handed to the manager through setDataSender for pushing raw bytes out.
 */
package com.alvalin.tws.band.btcore;

public interface INorvaRiaDataSender {
    public int sendDataFunc(byte[] senddata, int datalen);
}
