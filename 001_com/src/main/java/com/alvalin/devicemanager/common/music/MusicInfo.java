/*
 * Carries one track's id, name, artist, album, duration, thumbnail path and playback state as a
 * Parcelable, so it can be passed between Android components. writeToParcel and CREATOR must write
 * and read the fields in the same order, because a Parcel stores values by position, not by name.
 */
package com.alvalin.devicemanager.common.music;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicInfo implements Parcelable {
	private long trackId;
	private String trackName;
	private String artist;
	private String album;
	private long duration;
	private String thumbnailPath;
	private int playbackState;
	
	public MusicInfo() {
		super();
	}
	
	/**
	 * Leaves artist, album and thumbnail path null, and duration and playback state 0, until their
	 * setters are called.
	 */
	public MusicInfo(long trackId, String trackName) {
		this.trackId = trackId;
		this.trackName = trackName;		
	}

	

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public long getTrackId() {
		return trackId;
	}

	public void setTrackId(long trackId) {
		this.trackId = trackId;
	}

	public String getTrackName() {
		return trackName;
	}

	public void setTrackName(String trackName) {
		this.trackName = trackName;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public int getPlaybackState() {
		return playbackState;
	}

	public void setPlaybackState(int playbackState) {
		this.playbackState = playbackState;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}

	

	public static final Parcelable.Creator<MusicInfo> CREATOR = new Parcelable.Creator<MusicInfo>() {
		@Override
		public MusicInfo createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the id is read before the name, matching
			// the first two writes in writeToParcel.
			MusicInfo info = new MusicInfo(in.readLong(), in.readString());
			info.artist = in.readString();
			info.album = in.readString();
			info.thumbnailPath = in.readString();
			info.playbackState = in.readInt();
			info.duration = in.readLong();
			return info;
		}

		@Override
		public MusicInfo[] newArray(int size) {
			return new MusicInfo[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 means the parcel contents include no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(trackId);
		dest.writeString(trackName);
		dest.writeString(artist);
		dest.writeString(album);
		dest.writeString(thumbnailPath);
		dest.writeInt(playbackState);
		// Duration is written last; a new field must be added at the same position here and in
		// createFromParcel.
		dest.writeLong(duration);
				
	}
	
	
}
