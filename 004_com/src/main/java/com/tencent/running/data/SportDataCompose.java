/*
 * Groups the local track lists for each sport type into one value: Track entries from this
 * package, plus running, swimming, riding, free-training and walking tracks. Each of the six lists
 * has only a getter and a setter, and none is created here. Every getter returns null until its
 * setter runs. The stored list is the caller's own instance, not a copy.
 */
package com.tencent.running.data;

import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.swim.data.LocalSwimTrack;

import java.util.ArrayList;

public class SportDataCompose {
    /**
     * Track is the only element type taken from this package without an import; the other five
     * come from sport-specific packages.
     */
    private ArrayList<Track> tracks;
    private ArrayList<LocalRunningTrack> runningTracks;
    private ArrayList<LocalSwimTrack> swimTracks;
    private ArrayList<LocalRideTrack> rideTracks;
    private ArrayList<FreeTrainningTrack> freeTrainningTracks;
    private ArrayList<WalkTrack> walkTracks;

    public ArrayList<LocalRideTrack> getRideTracks() {
        return rideTracks;
    }

    public void setRideTracks(ArrayList<LocalRideTrack> rideTracks) {
        this.rideTracks = rideTracks;
    }

    public ArrayList<LocalSwimTrack> getSwimTracks() {
        return swimTracks;
    }

    public void setSwimTracks(ArrayList<LocalSwimTrack> swimTracks) {
        this.swimTracks = swimTracks;
    }

    public ArrayList<Track> getTracks() {
        return tracks;
    }

    public void setTracks(ArrayList<Track> tracks) {
        this.tracks = tracks;
    }

    public ArrayList<LocalRunningTrack> getRunningTracks() {
        return runningTracks;
    }

    public void setRunningTracks(ArrayList<LocalRunningTrack> runningTracks) {
        this.runningTracks = runningTracks;
    }

    public ArrayList<FreeTrainningTrack> getFreeTrainningTracks() {
        return freeTrainningTracks;
    }

    public void setFreeTrainningTracks(ArrayList<FreeTrainningTrack> freeTrainningTracks) {
        this.freeTrainningTracks = freeTrainningTracks;
    }

    public ArrayList<WalkTrack> getWalkTracks() {
        return walkTracks;
    }

    public void setWalkTracks(ArrayList<WalkTrack> walkTracks) {
        this.walkTracks = walkTracks;
    }
}
