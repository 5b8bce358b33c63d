/*
 * Holder that pairs a SportsData record with a long send id, with a getter and a setter for each
 * of the two mutable fields.
 */
package com.tencent.tws.devicemanager.sports.data;

import com.tencent.running.data.SportsData;

public class SendSportData {
    private long sendId;

    private SportsData data;

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public SportsData getData() {
        return data;
    }

    public void setData(SportsData data) {
        this.data = data;
    }
}
