package com.alvalin.protocal.model.watchid;

import java.util.List;

/**
 * The band's current watch face and all it holds.
 */
public class WatchFaceIdList {
    private int currentWatchfaceId;
    private List<Integer> allWatchfaceId;

    public void setCurrentWatchfaceId(int currentWatchfaceId) {
        this.currentWatchfaceId = currentWatchfaceId;
    }

    public void setAllWatchfaceId(List<Integer> allWatchfaceId) {
        this.allWatchfaceId = allWatchfaceId;
    }

    @Override
    public String toString() {
        return "WatchFaceIdList{current=" + currentWatchfaceId + ", all=" + allWatchfaceId + "}";
    }
}
