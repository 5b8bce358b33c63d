/*
 * Holder that pairs a FitSyncData record with a long send id, with a getter and a setter for each
 * of the two mutable fields.
 */
package com.tencent.tws.devicemanager.sports.data;

import Selvatia.FitSyncData;

/**
 * 用于封装FIT数据
 */

public class SendFitData {
    private long sendId;

    private FitSyncData data;

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public FitSyncData getData() {
        return data;
    }

    public void setData(FitSyncData data) {
        this.data = data;
    }
}
