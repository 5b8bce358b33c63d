package com.tencent.tws.phoneside.qq;

/**
 * A QQ contact as kept in the contact table: nickname and face file with the times they were last fetched.
 */
public class ContactInfo2 {
    public String uin;
    public int uinType;
    public String nickname;
    public String facePath;
    public long lastGetNickNameTime;
    public long lastGetFaceTime;
    public String ownerUin;
    public String faceMd5;
}
