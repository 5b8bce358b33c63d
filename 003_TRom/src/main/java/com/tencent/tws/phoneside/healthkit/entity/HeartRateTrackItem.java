/*
 * Mutable record of one track entry: an id, a training type, valid and total millisecond counts, a
 * time, a group flag and an int average. It is set all at once by the seven-argument constructor
 * or field by field through setters.
 */
package com.tencent.tws.phoneside.healthkit.entity;

public class HeartRateTrackItem {
	/**
	 * Codes 0 to 3 for trainType; the class stores any int and never checks it against these.
	 */
	public final static int TRAIN_TYPE_DEFAT_DEFAULT = 0;
    public final static int TRAIN_TYPE_DEFAT = 1;
	public final static int TRAIN_TYPE_LUNG = 2;
	public final static int TRAIN_TYPE_MUSCLE = 3;
	/**
	 * A key string kept beside the type codes; nothing in this class reads it.
	 */
	public final static String TRAIN_TYPE = "train_type";

	private String trackId;
	private int trainType;
	private long validMillis;
	private long totalMillis;
	private long time;
	private boolean isGroup;
	private int averageValue;

	public HeartRateTrackItem() {
	}

	/**
	 * The argument order (group flag, time, id, type, valid, total, average) differs from the
	 * field declaration order, so positional calls must follow this parameter list.
	 */
	public HeartRateTrackItem(boolean isGroup , long time , String trackId, int trainType,
							  long validMillis, long totalMillis , int averageValue) {
		this.trackId = trackId;
		this.trainType = trainType;
		this.validMillis = validMillis;
		this.totalMillis = totalMillis;
		this.time = time;
		this.isGroup = isGroup;
		this.averageValue = averageValue;
	}

	public String getTrackId() {
		return trackId;
	}

	public void setTrackId(String trackId) {
		this.trackId = trackId;
	}

	public int getTainType() {
		return trainType;
	}

	public void setTrainType(int trainType) {
		this.trainType = trainType;
	}

	public long getValidMillis() {
		return validMillis;
	}

	public void setValidMillis(long validMillis) {
		this.validMillis = validMillis;
	}

	public long getTotalMillis() {
		return totalMillis;
	}

	public void setTotalMillis(long totalMillis) {
		this.totalMillis = totalMillis;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isGroup() {
		return isGroup;
	}

	public void setGroup(boolean isGroup) {
		this.isGroup = isGroup;
	}

    public int getAverageValue() {
        return averageValue;
    }

    public void setAverageValue(int averageValue) {
        this.averageValue = averageValue;
    }
}
