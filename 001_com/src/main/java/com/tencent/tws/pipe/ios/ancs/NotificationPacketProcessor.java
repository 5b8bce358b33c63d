package com.tencent.tws.pipe.ios.ancs;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import qrom.component.log.QRomLog;

/**
 * Reads one Get Notification Attributes response, which may come in several Data Source packets:
 * command (1), UID (4), then per attribute its id (1), length (2, little endian) and UTF-8 value.
 * Expects app identifier, title, message and date, plus the action labels the notification has.
 */
public class NotificationPacketProcessor {
	private static final String TAG = "NotificationPacketProcessor";
	private static final int HEADER_LENGTH = 5;

	private final NotificationData notificationData;
	private int attributesLeft;
	private byte[] buffer = new byte[0];
	private int pos = HEADER_LENGTH;

	public NotificationPacketProcessor(NotificationData notificationData) {
		this.notificationData = notificationData;
		attributesLeft = 4 + (notificationData.hasPositiveAction() ? 1 : 0)
				+ (notificationData.hasNegativeAction() ? 1 : 0);
	}

	public void process(byte[] packet) {
		buffer = concat(buffer, packet);
		while (attributesLeft > 0 && pos + 3 <= buffer.length) {
			int id = buffer[pos] & 0xff;
			int length = (buffer[pos + 1] & 0xff) | ((buffer[pos + 2] & 0xff) << 8);
			if (pos + 3 + length > buffer.length) {
				return;
			}
			setAttribute(id, new String(buffer, pos + 3, length, StandardCharsets.UTF_8));
			pos += 3 + length;
			attributesLeft--;
		}
	}

	private void setAttribute(int id, String value) {
		switch (id) {
		case 0:
			notificationData.setAppId(value);
			break;
		case 1:
			notificationData.setTitle(value);
			break;
		case 3:
			notificationData.setMessage(value);
			break;
		case 5:
			try {
				notificationData.setTime(new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.US).parse(value).getTime());
			} catch (ParseException e) {
				QRomLog.w(TAG, "bad date: " + value);
			}
			break;
		case 6:
			notificationData.setPositiveAction(value);
			break;
		}
	}

	public boolean hasFinishedProcessing() {
		return attributesLeft == 0;
	}

	public NotificationData getNotificationData() {
		return notificationData;
	}

	public static byte[] concat(byte[] first, byte[] second) {
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
