/*
 * Plain mutable holder for one WeChat user's profile fields, with no validation or behaviour of
 * its own.
 */
package com.tencent.tws.phoneside.account.wechat;

public class WeChatUserInfo {
    public String openId;
    public String unionid;
    public String nickName;
    public int  sex;
    public String country;
    public String province;
    public String city;
    public String headimgurl;
    public String privilege;
}
