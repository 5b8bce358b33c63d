/*
 * Wraps one NotificationData in a BleTwsMsg; both constructors leave the payload null until
 * setNotificationData is called, and the no-argument form passes null bytes to the parent.
 */
package com.tencent.tws.pipe.ios.ancs.data;

import com.tencent.tws.pipe.ios.ancs.NotificationData;
import com.tencent.tws.pipe.ios.framework.BleTwsMsg;

/**
 * 消息
 * 
 */
public class NotificationMsg extends BleTwsMsg{

	private NotificationData notificationData;
	
	public NotificationMsg(byte[] data) {
		super(data);
	}
	
	public NotificationMsg(){
		super(null);
	}

	public NotificationData getNotificationData() {
		return notificationData;
	}

	public void setNotificationData(NotificationData notificationData) {
		this.notificationData = notificationData;
	}
}
