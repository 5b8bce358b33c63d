package com.tencent.tws.pipe.ios.ancs.data;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A message read on this side: the BLE module removes its iOS notification.
 */
public class SyncPhoneSmsReadMsg extends JceStruct {

	private int notificationId;

	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// 空实现
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// 空实现
	}
}
