/*
 * Plain holder for one contact's display name, contact id, photo id and version, with toString
 * giving a comma-separated debug line.
 */
package com.tencent.tws.phoneside.notification;

public class ContactInfo {
    public String mDisplayName;
    /**
     * The ids are boxed Long, so they may be null; toString then prints "null".
     */
    public Long mContactId ;
    public Long mPhotoId;
    public int mVersion;
    public ContactInfo (String name, Long id, Long photo, int version){
        mDisplayName = name;
        mContactId = id;
        mPhotoId = photo;
        mVersion = version;
    }
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("mDisplayName : " + mDisplayName + ",");
        stringBuffer.append("mContactId : " + mContactId + ",");
        stringBuffer.append("mPhotoId : " + mPhotoId + ",");
        stringBuffer.append("mVersion : " + mVersion);
        return stringBuffer.toString();
    }
}
