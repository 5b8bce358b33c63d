/*
 * Holds the fields of a JSON token response. parseFrom reads access_token, expires_in,
 * refresh_token, openid and scope, and splits scope on commas. It returns null when the text is
 * not a JSON object, or when any of these keys is missing or has the wrong type. Instances are
 * Serializable and can be changed through the setters, which replace fields without checks.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WeChatAccessTokenInfo implements Serializable {
	private static final String TAG=WeChatAccessTokenInfo.class.getName();
	
	private String m_strAccessToken;
	private int m_nExpireIn;
	private String m_strRefreshToken;
	private String m_strOpenId;
	/**
	 * Scopes split from the comma-separated scope string; "a,b" becomes {"a","b"}, and
	 * String.split drops trailing empty pieces.
	 */
	private String[] m_oArrScope;
	
	@Override
	public String toString(){
		return "m_strAccessToken = " + m_strAccessToken 
				+ "m_nExpireIn = " + m_nExpireIn 
				+ "m_strRefreshToken = " + m_strRefreshToken
				+ "m_strOpenId = " + m_strOpenId;
	}
	
	public static WeChatAccessTokenInfo parseFrom(String strJson){
		JSONObject jsonObj;
		try{
			// nextValue returns whatever value the text starts with; a top-level array or string
			// fails the cast and is handled like malformed JSON.
			jsonObj=(JSONObject) new JSONTokener(strJson).nextValue();
		}catch(JSONException | ClassCastException ex){
			Log.e(TAG,"parse resp to json fail");
			return null;
		}
		
		WeChatAccessTokenInfo tokenInfo=null;
		
		try{
			String strAccessToken=jsonObj.getString("access_token");
			// org.json's getInt also accepts a numeric string such as "7200". A non-numeric value
			// throws JSONException, and the whole parse returns null.
			int nExpireIn=jsonObj.getInt("expires_in");
			String strRefreshToken=jsonObj.getString("refresh_token");
			String strOpenId=jsonObj.getString("openid");
			String strScope=jsonObj.getString("scope");
			String[] oArrScope=strScope.split(",");
			
			tokenInfo=new WeChatAccessTokenInfo(strAccessToken,
												nExpireIn,
												strRefreshToken,
												strOpenId,
												oArrScope);
		}catch(JSONException ex){
			Log.e(TAG,"Json struct not compatible,fail");
			return null;
		}
		
		return tokenInfo;
	}
	
	public WeChatAccessTokenInfo(String strAccessToken,int nExpireIn,String strRefreshToken,
			String strOpenId,String[] oArrScope){
		m_strAccessToken=strAccessToken;
		m_nExpireIn=nExpireIn;
		m_strRefreshToken=strRefreshToken;
		m_strOpenId=strOpenId;
		m_oArrScope=oArrScope;
	}
	
	/**
	 * Same fields as toString, but separated by commas; scope is left out.
	 */
	public String infoDescription(){
		String strDescription="";
		strDescription+="m_strAccessToken: "+m_strAccessToken+", ";
		strDescription+="m_nExpireIn: "+String.valueOf(m_nExpireIn)+", ";
		strDescription+="m_strRefreshToken: "+m_strRefreshToken+", ";
		strDescription+="m_strOpenId: "+m_strOpenId;
		
		return strDescription;
	}
	
	public String accessToken(){
		return m_strAccessToken;
	}

	public int expireIn(){
		return m_nExpireIn;
	}

	public String refreshToken(){
		return m_strRefreshToken;
	}
	
	public String openId(){
		return m_strOpenId;
	}
	
	public String[] arrOfScope(){
		return m_oArrScope;
	}

	public void setM_strAccessToken(String m_strAccessToken) {
		this.m_strAccessToken = m_strAccessToken;
	}

	public void setM_nExpireIn(int m_nExpireIn) {
		this.m_nExpireIn = m_nExpireIn;
	}

	public void setM_strRefreshToken(String m_strRefreshToken) {
		this.m_strRefreshToken = m_strRefreshToken;
	}

	public void setM_strOpenId(String m_strOpenId) {
		this.m_strOpenId = m_strOpenId;
	}

	public void setM_oArrScope(String[] m_oArrScope) {
		this.m_oArrScope = m_oArrScope;
	}
}
