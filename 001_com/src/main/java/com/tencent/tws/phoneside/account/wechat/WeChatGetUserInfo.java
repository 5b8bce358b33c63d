/*
 * Fetches a WeChat user's profile for an access token. gotoGetWechatUserInfo performs a blocking
 * HTTPS GET to the userinfo endpoint, passing the token and open ID as query parameters, and reads
 * the body into a buffer. constructUserInfo then parses that JSON into a WeChatUserInfo. Each
 * failure step logs and ends in a null result, and because the call blocks on the network it
 * belongs off the Android UI thread.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

public class WeChatGetUserInfo {
	
	private final String TAG = getClass().getSimpleName(); 				
	public static final String IPAD_USERAGENT = "Mozilla/5.0 (iPad; U; CPU OS 5_1 like Mac OS X)" +
			" AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B367 Safari/531.21.10";

	private final String GET_METHOD = "GET";
	private final int CONNECT_TIMEOUT = 15 * 1000;
	private final int READ_TIMEOUT = 15 * 1000;
	
	public WeChatGetUserInfo(){}
	
	/**
	 * Returns null when the request fails, the body is empty, or the JSON lacks a required field;
	 * the JSONException is caught here and never reaches the caller.
	 */
	public WeChatUserInfo getWeChatUserInfo(WeChatAccessTokenInfo accessTokenInfo){
		QRomLog.d(TAG, "getWeChatUserInfo, current thread id is : " + Thread.currentThread().getId());
		String strUserInfo = gotoGetWechatUserInfo(accessTokenInfo);
		QRomLog.d(TAG, accessTokenInfo+" getWeChatUserInfo end result = "+strUserInfo);
		WeChatUserInfo weChatUserInfo = null;
		try {
			weChatUserInfo = constructUserInfo(strUserInfo);
			if(weChatUserInfo == null){
				QRomLog.e(TAG, "getWeChatUserInfo, weChatUserInfo is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			QRomLog.e(TAG, "getWeChatUserInfo, constructUserInfo err : " + e.getMessage());
		}
		return weChatUserInfo;
	}
	
	/**
	 * getString, getInt and getJSONArray throw when a key is absent, so a body without, say,
	 * "unionid" fails the whole parse. The privilege array is stored as its JSON text, for example
	 * "[]".
	 */
	private WeChatUserInfo constructUserInfo(String strUserInfo) throws JSONException{	
		if(TextUtils.isEmpty(strUserInfo)){
			QRomLog.e(TAG, "constructUserInfo failed: userInfoString is empty.");
			return null;//userinfo is empty
		}
		
		JSONObject json = new JSONObject(strUserInfo);
		String strOpenId = json.getString("openid");
		String strNickName = json.getString("nickname");
		int nSex = json.getInt("sex");
		String strProvince = json.getString("province");
		String strCity = json.getString("city");
		String strCountry = json.getString("country");
		String strHeadImage = json.getString("headimgurl");
		JSONArray jsonArayPrivilege = json.getJSONArray("privilege");
		String strUnionid = json.getString("unionid");
		QRomLog.d(TAG, String.format("openid: %s\nnickname: %s\nsex: %d\nprovince: %s\ncity: %s\ncountry: %s\nheadimgurl:%s\nunionid : %s",
				strOpenId == null ? "null" : strOpenId, strNickName == null ? "null" : strNickName, nSex, strProvince == null ? "null" : strProvince,
				strCity == null ? "null" : strCity, strCountry == null ? "null" : strCountry, strHeadImage == null ? "null" : strHeadImage,
				strUnionid == null ? "null" : strUnionid));
		
		WeChatUserInfo weChatUserInfo = new WeChatUserInfo();
		weChatUserInfo.openId = strOpenId;
		weChatUserInfo.nickName = strNickName;
		weChatUserInfo.sex = nSex;
		weChatUserInfo.province = strProvince;
		weChatUserInfo.city = strCity;
		weChatUserInfo.country = strCountry;
		weChatUserInfo.headimgurl = strHeadImage;
		weChatUserInfo.privilege = jsonArayPrivilege.toString();
		weChatUserInfo.unionid = strUnionid;
		
		return weChatUserInfo;
	}
	
	/**
	 * Builds the request from the token's accessToken and openId. Every failing step, from
	 * building the URL to reading the body, returns null rather than throwing.
	 */
	private String gotoGetWechatUserInfo(WeChatAccessTokenInfo accessTokenInfo){
		StringBuffer sbUrl = new StringBuffer();
		StringBuffer sbAccessToken = new StringBuffer();
		StringBuffer sbOpenId = new StringBuffer();
		sbAccessToken.append(accessTokenInfo.accessToken());
		sbOpenId.append(accessTokenInfo.openId());
		sbUrl.append("https://api.weixin.qq.com/sns/userinfo?access_token=");
		sbUrl.append(sbAccessToken.toString());
		sbUrl.append("&openid=");
		sbUrl.append(sbOpenId.toString());
		 
		String strRenewTokenUrl = sbUrl.toString();
		QRomLog.d(TAG, accessTokenInfo+" gotoGetWechatUserInfo start");
		URL url = null;
		String strResult = null;
		
		try {
			url = new URL(strRenewTokenUrl);
		} catch (MalformedURLException e) {
			QRomLog.e(TAG, "gotoGetWechatUserInfo,Url invalid", e);
			return null;
		}
		
		HttpURLConnection conn = null;
		
		try {
			conn = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			QRomLog.e(TAG, "GetRespFromRefreshAccessTokenUrl,urlconnection exception", e);
			return null;
		}

		try {
			conn.setRequestMethod(GET_METHOD);
		} catch (ProtocolException e) {
			QRomLog.e(TAG, "Set GET_METHOD FAIL", e);
			return null;
		}

		conn.setUseCaches(false);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		// Both the connect and read timeouts are 15 seconds, so one call can block for up to about
		// 30 seconds.
		conn.setReadTimeout(READ_TIMEOUT);

		try {
			conn.connect();
		} catch (IOException e) {
			QRomLog.e(TAG, "gotoGetWechatUserInfo,Connect Refresh token fail");
			return null;
		}

		InputStream inputStream = null;
		try {
			inputStream = conn.getInputStream();
		} catch (IOException e1) {
			QRomLog.e(TAG, "GetRespFromRefreshAccessTokenUrl,get inputstream fail");
			return null;
		}

		InputStream ois = inputStream;

		ByteArrayBuffer baf = null;
		int nOffset = 0;
		boolean bHasContentLength = true;
		// getContentLength returns -1 when the header is missing; reading is then capped at 5120
		// bytes, and whatever arrives is accepted.
		int nContentLength = conn.getContentLength();

		if (nContentLength == -1) {
			nContentLength = 5120;
			bHasContentLength = false;
		}

		int nBufferSz = nContentLength - 0;
		baf = new ByteArrayBuffer(nContentLength);

		try {
			int nByteRead = 0;
			// Fills the buffer from the running offset until the expected length is reached or the
			// stream ends. For a 300-byte body read as 200 and then 100 bytes, the offset stops at
			// 300.
			do {
				nByteRead = ois.read(baf.buffer(), nOffset, nBufferSz);
				nOffset += nByteRead;
				nBufferSz = nContentLength - nOffset;
			} while (nOffset < nContentLength && nByteRead != -1);

		} catch (IOException e) {
			QRomLog.e(TAG, "GetRespFromRefreshAccessTokenUrl,Reads byte from inputstream err");
			return null;
		}
		
		QRomLog.d(TAG, "gotoGetWechatUserInfo, nOffset is : " + nOffset + ", nContentLength is : " + nContentLength + ", bHasContentLength is : " + bHasContentLength);
		
		// With a declared length, a short read returns null. Otherwise the whole backing array is
		// decoded with the platform default charset.
		if (bHasContentLength && nOffset != nContentLength) {
			QRomLog.e(TAG, "GetRespFromRefreshAccessTokenUrl,cant read full msg from http, err");
			strResult = null;
		}else {
			strResult = new String(baf.buffer());
		}
		return strResult;
	}
	

}
