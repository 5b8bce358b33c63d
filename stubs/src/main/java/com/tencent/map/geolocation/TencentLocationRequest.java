// Stands in for Tencent location's request (com.tencent.map.geolocation): level and update interval.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_GEO = 0;

    private int requestLevel = REQUEST_LEVEL_GEO;
    private long interval = 10000;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        requestLevel = level;
        return this;
    }

    public TencentLocationRequest setInterval(long intervalMs) {
        interval = intervalMs;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
