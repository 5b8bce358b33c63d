/*
 * Pairs a history request type with an integer time, both given to the constructor.
 */
package com.tencent.tws.pipe.ring.model;

public class RscHistoryRequestInfo {
    public int type;
    public int time;
    public RscHistoryRequestInfo(int type,int time)
    {
        this.type = type;
        this.time = time;
    }
}
