package com.tencent.tws.pipe.android;

/**
 * One queued write: the frame type byte(s), the data, its length and the send id results are
 * reported under.
 */
public class SendPipePack {
	private byte[] mType;
	private byte[] mData;
	private long mId;
	private int mLength;

	public byte[] getType() {
		return mType;
	}

	public void setType(byte[] type) {
		mType = type;
	}

	public byte[] getData() {
		return mData;
	}

	public void setData(byte[] data) {
		mData = data;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		mLength = length;
	}
}
