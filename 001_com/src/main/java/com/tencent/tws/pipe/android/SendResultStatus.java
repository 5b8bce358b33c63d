package com.tencent.tws.pipe.android;

/**
 * The result of one send, posted as message 5: the send id and its status (1 sent).
 */
public class SendResultStatus {
	private long mId;
	private int mStatus;

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}
}
