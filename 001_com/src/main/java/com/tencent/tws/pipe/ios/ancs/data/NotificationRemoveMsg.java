/*
 * Describes a notification removal as a BleTwsMsg, keyed by an int id plus a package name and tag.
 * The fields stay 0 and null until their setters run; the no-argument form passes null bytes to
 * the parent.
 */
package com.tencent.tws.pipe.ios.ancs.data;

import com.tencent.tws.pipe.ios.framework.BleTwsMsg;

/**
 * 消息
 * 
 */
public class NotificationRemoveMsg extends BleTwsMsg{
	private int notificationId;
	private String pkgName;
	private String tag;
	
	public NotificationRemoveMsg(byte[] data){
		super(data);
	}
	
	public NotificationRemoveMsg(){
		super(null);
	}
	
	public int getNotificationId() {
		return notificationId;
	}

	public void setNotificationId(int notificationId) {
		this.notificationId = notificationId;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
}
