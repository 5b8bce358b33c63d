package com.tencent.tws.pipe.ios.ancs;

import java.util.Arrays;

/**
 * One iOS notification: from its Notification Source packet (event, flags, category, count,
 * 4-byte UID) and then the attributes a NotificationPacketProcessor reads from the Data Source.
 */
public class NotificationData {
	private static final int FLAG_POSITIVE_ACTION = 0x08;
	private static final int FLAG_NEGATIVE_ACTION = 0x10;
	private static final int CATEGORY_INCOMING_CALL = 1;

	private byte[] uid;
	private int eventFlags;
	private int categoryId;
	private String appId = "";
	private String title = "";
	private String message = "";
	private String positiveAction = "";
	// posting time in ms; the time it was made until a date attribute is read
	private long time = System.currentTimeMillis();

	public NotificationData(byte[] notificationSourcePacket) {
		eventFlags = notificationSourcePacket[1] & 0xff;
		categoryId = notificationSourcePacket[2] & 0xff;
		uid = Arrays.copyOfRange(notificationSourcePacket, 4, 8);
	}

	public NotificationData(int id, String appId, String title, String message) {
		this.uid = new byte[] { (byte) (id >> 24), (byte) (id >> 16), (byte) (id >> 8), (byte) id };
		this.appId = appId;
		this.title = title;
		this.message = message;
	}

	public boolean compareUID(byte[] otherUid) {
		return Arrays.equals(uid, otherUid);
	}

	public byte[] getUID() {
		return uid;
	}

	public boolean isIncomingCall() {
		return categoryId == CATEGORY_INCOMING_CALL;
	}

	public boolean hasPositiveAction() {
		return (eventFlags & FLAG_POSITIVE_ACTION) != 0;
	}

	public boolean hasNegativeAction() {
		return (eventFlags & FLAG_NEGATIVE_ACTION) != 0;
	}

	public String getAppId() {
		return appId;
	}

	void setAppId(String appId) {
		this.appId = appId;
	}

	public String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	void setMessage(String message) {
		this.message = message;
	}

	public String getPositiveAction() {
		return positiveAction;
	}

	void setPositiveAction(String positiveAction) {
		this.positiveAction = positiveAction;
	}

	public long getTime() {
		return time;
	}

	void setTime(long time) {
		this.time = time;
	}

	@Override
	public String toString() {
		return "NotificationData[" + appId + ", " + title + ", " + message + ", " + time + "]";
	}
}
