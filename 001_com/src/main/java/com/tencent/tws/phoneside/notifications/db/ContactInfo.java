/*
 * Plain holder for one contact: display name, boxed contact and photo IDs that may be null, and an
 * int version, with toString joining all four as comma-separated name : value pairs.
 */
package com.tencent.tws.phoneside.notifications.db;

/** 联系人信息的数据模型 */
public class ContactInfo {
	public String mDisplayName;
	public Long mContactId;
	public Long mPhotoId;
	public int mVersion;
	
	public ContactInfo(String displayName, Long contactId, Long photoId, int version) {
		mDisplayName = displayName;
		mContactId = contactId;
		mPhotoId = photoId;
		mVersion = version;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("mDisplayName : " + mDisplayName + ",");
		sb.append("mContactId : " + mContactId + ",");
		sb.append("mPhotoId : " + mPhotoId + ",");
		sb.append("mVersion : " + mVersion);
		
		return sb.toString();
	}
}
