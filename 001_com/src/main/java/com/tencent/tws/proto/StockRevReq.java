/*
 * Groups an installed flag with eight string fields of login and session data into one JCE struct:
 * state, type, user uin, open id, token, app id, g_openid and cookie. writeTo assigns tags 0 to 8
 * in declaration order, and readFrom reads the same tags back, all as required. Adding or
 * reordering a field means changing writeTo, readFrom, equals, both display methods and the
 * constructors together, so the tag numbers stay aligned.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StockRevReq extends JceStruct implements Cloneable
{
	public boolean isInstalled;
	public String loginState;
	public String loginType;
	public String userUin;
	public String openId;
	public String token;
	public String appId;
	public String g_openid;
	public String cookie;

	/**
	 * isInstalled defaults to true, not false. Every string starts empty, so none is null before
	 * it is set.
	 */
	public StockRevReq()
	{
		isInstalled = true;

		loginState = "";

		loginType = "";

		userUin = "";

		openId = "";

		token = "";

		appId = "";

		g_openid = "";

		cookie = "";

	}
	/**
	 * Stores each argument as given, so a null string passed here stays null.
	 */
	public StockRevReq(boolean isInstalled, String loginState, String loginType, String userUin, String openId, String token, String appId, String g_openid, String cookie)
	{
		this.isInstalled = isInstalled;
		this.loginState = loginState;
		this.loginType = loginType;
		this.userUin = userUin;
		this.openId = openId;
		this.token = token;
		this.appId = appId;
		this.g_openid = g_openid;
		this.cookie = cookie;
	}

	public String className()
	{
		return "proto.StockRevReq";
	}
	public String fullClassName()
	{
		return "com.tencent.tws.proto.StockRevReq";
	}

	public boolean getIsInstalled() {
		return isInstalled;
	}

	public void setIsInstalled(boolean isInstalled) {
		this.isInstalled = isInstalled;
	}

	public String getLoginState() {
		return loginState;
	}

	public void setLoginState(String loginState) {
		this.loginState = loginState;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getUserUin() {
		return userUin;
	}

	public void setUserUin(String userUin) {
		this.userUin = userUin;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getG_openid() {
		return g_openid;
	}

	public void setG_openid(String g_openid) {
		this.g_openid = g_openid;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	/**
	 * Compares all nine fields with JceUtil.equals. The cast throws ClassCastException for a
	 * non-null argument of another type.
	 */
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		}

		StockRevReq t = (StockRevReq) o;
		return (JceUtil.equals(this.isInstalled, t.isInstalled))
		&& (JceUtil.equals(this.loginState, t.loginState))
		&& (JceUtil.equals(this.loginType, t.loginType))
		&& (JceUtil.equals(this.userUin, t.userUin))
		&& (JceUtil.equals(this.openId, t.openId))
		&& (JceUtil.equals(this.token, t.token))
		&& (JceUtil.equals(this.appId, t.appId))
		&& (JceUtil.equals(this.g_openid, t.g_openid))
		&& (JceUtil.equals(this.cookie, t.cookie));
	}

	/**
	 * Prints a stack trace and returns 0 on every call, whatever the field values are.
	 */
	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shallow copy, so the clone refers to the same String objects as the original.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false;
		}
		return o;
	}

	/**
	 * These tag numbers define the wire format: tag 0 carries the boolean and tags 1 to 8 carry
	 * the strings in field order. readFrom must use the same numbers.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.isInstalled, 0);
		_os.write(this.loginState, 1);
		_os.write(this.loginType, 2);
		_os.write(this.userUin, 3);
		_os.write(this.openId, 4);
		_os.write(this.token, 5);
		_os.write(this.appId, 6);
		_os.write(this.g_openid, 7);
		_os.write(this.cookie, 8);
	}

	/**
	 * All nine tags are required, so a stream missing any one of them makes the JCE reader fail
	 * rather than keep the defaults.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.isInstalled = _is.read(this.isInstalled, 0, true);
		this.loginState = _is.readString(1, true);
		this.loginType = _is.readString(2, true);
		this.userUin = _is.readString(3, true);
		this.openId = _is.readString(4, true);
		this.token = _is.readString(5, true);
		this.appId = _is.readString(6, true);
		this.g_openid = _is.readString(7, true);
		this.cookie = _is.readString(8, true);
	}

	/**
	 * Writes each field with its name into the given builder, and that output includes the token
	 * and cookie text.
	 */
	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.isInstalled, "isInstalled");
		_ds.display(this.loginState, "loginState");
		_ds.display(this.loginType, "loginType");
		_ds.display(this.userUin, "userUin");
		_ds.display(this.openId, "openId");
		_ds.display(this.token, "token");
		_ds.display(this.appId, "appId");
		_ds.display(this.g_openid, "g_openid");
		_ds.display(this.cookie, "cookie");
	}

	/**
	 * Emits values only, with a separator after each one except cookie, the last.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.isInstalled, true);
		_ds.displaySimple(this.loginState, true);
		_ds.displaySimple(this.loginType, true);
		_ds.displaySimple(this.userUin, true);
		_ds.displaySimple(this.openId, true);
		_ds.displaySimple(this.token, true);
		_ds.displaySimple(this.appId, true);
		_ds.displaySimple(this.g_openid, true);
		_ds.displaySimple(this.cookie, false);
	}

}
