package com.tencent.tws.devicemanager.sports.data;

import com.tencent.running.data.FitTrack;
import com.tencent.running.data.Track;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FitArrayData implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<FitTrack> fitTracks;
	private ArrayList<Track> tracks;

	public ArrayList<FitTrack> getFitTracks() {
		return fitTracks;
	}

	public ArrayList<Track> getTracks() {
		return tracks;
	}

	public void setFitTracks(ArrayList<FitTrack> fitTracks) {
		this.fitTracks = fitTracks;
	}

	public void setTracks(ArrayList<Track> tracks) {
		this.tracks = tracks;
	}

}
