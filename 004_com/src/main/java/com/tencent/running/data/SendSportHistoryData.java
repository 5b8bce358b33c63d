/*
 * Bundles per-sport history lists from the protocol model into one object: running, riding,
 * swimming, walking and free training. Walking reuses RunningHistory, so run and walk entries
 * share a type and differ only by which list holds them. All five lists start null, and the
 * setters store the caller's own list reference. Callers must null-check what the getters return,
 * and later changes to a list are visible through this object.
 */
package com.tencent.running.data;

import com.alvalin.protocal.model.sport.FreeTrainningHistory;
import com.alvalin.protocal.model.sport.RidingHistory;
import com.alvalin.protocal.model.sport.RunningHistory;
import com.alvalin.protocal.model.sport.SwimmingHistory;

import java.util.ArrayList;

public class SendSportHistoryData {
    private ArrayList<RunningHistory> RunArrayList = null;
    private ArrayList<RidingHistory> RideArrayList = null;
    private ArrayList<SwimmingHistory> SwimArrayList = null;
    private ArrayList<RunningHistory> walkArrayList = null;
    private ArrayList<FreeTrainningHistory> freeTrainning;


    public ArrayList<RunningHistory> getRunArrayList() {
        return RunArrayList;
    }

    public void setRunArrayList(ArrayList<RunningHistory> runArrayList) {
        RunArrayList = runArrayList;
    }

    public ArrayList<RidingHistory> getRideArrayList() {
        return RideArrayList;
    }

    public void setRideArrayList(ArrayList<RidingHistory> rideArrayList) {
        RideArrayList = rideArrayList;
    }

    public ArrayList<SwimmingHistory> getSwimArrayList() {
        return SwimArrayList;
    }

    public void setSwimArrayList(ArrayList<SwimmingHistory> swimArrayList) {
        SwimArrayList = swimArrayList;
    }

    public ArrayList<RunningHistory> getWalkArrayList() {
        return walkArrayList;
    }

    public void setWalkArrayList(ArrayList<RunningHistory> walkArrayList) {
        this.walkArrayList = walkArrayList;
    }

    public ArrayList<FreeTrainningHistory> getFreeTrainning() {
        return freeTrainning;
    }

    public void setFreeTrainning(ArrayList<FreeTrainningHistory> freeTrainning) {
        this.freeTrainning = freeTrainning;
    }
}
