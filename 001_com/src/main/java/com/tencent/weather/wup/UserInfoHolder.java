/*
 * Keeps a UserInfo struct plus LC id and channel id strings, with public getters and mostly
 * private setters. reSet replaces the struct with a new one and empties both strings. load writes
 * the SDK level and package name into the struct and then calls loadQua, which does nothing in
 * this class.
 */
package com.tencent.weather.wup;

import OPT.UserInfo;

import android.content.Context;
import android.os.Build;

import com.tencent.tws.util.LauncherConstants;
import com.tencent.tws.util.StringUtils;

import qrom.component.log.QRomLog;

/**
 * 用于持有用户信息
 *
 */
public class UserInfoHolder {
	private static final String TAG = "UserInfoHolder";

	private UserInfo mUserInfo;
	private String mLCID = "";
	private String mChannelId = "";


	public UserInfoHolder(){
		mUserInfo = new UserInfo();
	}

	public void reSet(){
		QRomLog.w(TAG, "reSet");
		mUserInfo = new UserInfo();
		mLCID = "";
		mChannelId = "";
	}

	/**
	 * Synchronized, so two concurrent loads do not interleave their writes into the struct.
	 */
	public synchronized void load(){
		QRomLog.d(TAG, "load");
		loadUserCurVersionInfo();
	}
	
	
	public UserInfo getUserInfo(){
		return mUserInfo;
	}

	public byte[] getGuidBytes() {
		// Returns the GUID held in the struct; getGuidStr renders the same bytes as hex.
		return mUserInfo.getVGUID();
	}
	
	public String getGuidStr() {
		return StringUtils.toHexString(mUserInfo.getVGUID());
	}

	public String getLC() {
		return mUserInfo.sLC;
	}

	private void setLC(String lc) {
		mUserInfo.setSLC(lc);
	}

	public String getLCID() {
		return mLCID;
	}

	private void setLCID(String lcid) {
		mLCID = lcid;
	}

	public String getChannelId() {
		return mChannelId;
	}

	private void setChannelId(String mChannelId) {
		this.mChannelId = mChannelId;
	}

	public String getQua() {
		// A null QUA reads as an empty string.
		return mUserInfo.sQUA == null ? "" : mUserInfo.sQUA;
	}

	public void setQua(String qua) {
		mUserInfo.setSQUA(qua);
		QRomLog.i(TAG,"qua = "+qua);
	}

	public String getImei() {
		return mUserInfo.sIMEI;
	}

	private void setImei(String imei) {
		mUserInfo.setSIMEI(imei);
	}

	private void setScreenHeight(int screenHeight) {
		mUserInfo.iScreenHeight = screenHeight;
	}

	public int getScreenHeight() {
		return mUserInfo.iScreenHeight;
	}

	private void setScreenWidth(int screenWidth) {
		mUserInfo.iScreenWidth = screenWidth;
	}

	public int getScreenWidth() {
		return mUserInfo.iScreenWidth;
	}

    /**
     * Empty hooks for subclasses; nothing in this class calls them.
     */
    protected void loadPhoneInfo(Context context)
    {
    }

    protected void loadConfig(){
    }
	
	private void loadUserCurVersionInfo(){
		mUserInfo.iRomVersion = Build.VERSION.SDK_INT;
        mUserInfo.sPackageName = LauncherConstants.PACKAGE_NAME;// 发包名
		loadQua();
	}
	
	public void loadQua(){
	}
}
