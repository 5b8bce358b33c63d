package com.tencent.tws.devicemanager.healthkit.entity;

/**
 * Account and time range of a health history query.
 */
public class HealthDataQueryParms {
    private String account;
    private long startTime;
    private long endTime;

    public HealthDataQueryParms(String account, long startTime, long endTime) {
        this.account = account;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
