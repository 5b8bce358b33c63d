package com.tencent.tws.phoneside.account.wechat;

import android.util.Log;

import com.qq.TRom.SendMsgRsp;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parsed WeChat send-message response; compare errCode() with the constants below, where SEND_SUC
 * (0) means success.
 */
public class SendWeChatMsgResp{
	
	/*
	 * 0	ok	发送成功	
	 */
	public static int SEND_SUC=0;
	
	/*
	 * 40014	invalid ATOKEN	不合法的ATOKEN	
	 */
	public static int FAIL_WITH_INVALID_ATOKEN=40014;
	
	/*
	 * 42001	expired AToken	ATOKEN超时	
	 */
	public static int FAIL_WITH_EXPIRE_ATOKEN=42001;
	
	/*
	 * 40001	invalid credential, access_token is invalid or not latest 	获取access_token时AppSecret错误，或者access_token无效	
	 */
	public static int FAIL_WITH_INVALID_CREDENTIAL=40001;
	
	/*
	 * 60000	please check input args  	输入参数错误
	 */
	public static int FAIL_WITH_INPUT_PARAMS_ERROR=60000;
	
	/*
	 * 60001	system error, please again later	系统繁忙请稍候再试
	 */
	public static int FAIL_WITH_SYSTEM_ERROR=60001;
	
	/*
	 * 60002	openid or access_token illegal 	非法的OpenID/ACCESS_TOKEN
	 */
	public static int FAIL_WITH_ILLEGAL_OPENID_OR_ACCESSTOKEN=60002;
	
	/*
	 *  60003	no authority to send msg to the user	发送消息失败，可能是由于用户取消授权
	 */
	public static int FAIL_WITH_AUTHORITY_ERROR=60003;
	
	/*
	 * 60004	send too much	发送消息次数过多了
	 */
	public static int FAIL_WITH_REQUEST_TOO_MUCH=60004;
	
	/*
	 * 60005	some users fail	部分用户不存在
	 */
	public static int FAIL_WITH_SOME_USERS_FAIL = 60005;
	
	
	private static final String TAG=SendMsgRsp.class.getName();
	
	private int m_nErrCode;
	private String m_strErrMsg;
	
	/**
	 * Returns null when the text is not JSON or lacks errcode or errmsg, so callers must check for
	 * null before calling errCode().
	 */
	public static SendWeChatMsgResp parseFrom(String strJson){
		//parse resp to json
		JSONObject oJsonObj;
		try{
			oJsonObj=(JSONObject) new JSONTokener(strJson).nextValue();
		}catch(JSONException ex){
			Log.e(TAG,"parse resp to json fail");
			return null;
		}catch(ClassCastException ex){
			Log.e(TAG,"parse resp to json fail");
			return null;
		}
		
		SendWeChatMsgResp oWeChatMsgResp=null;
		
		try{
			// Both fields are required: a missing errmsg fails the whole parse even when errcode
			// is 0. getInt also accepts a numeric string such as "40014".
			int nErrCode=oJsonObj.getInt("errcode");
			String strErrMsg=oJsonObj.getString("errmsg");
		
			oWeChatMsgResp=new SendWeChatMsgResp(nErrCode,strErrMsg);
		}catch(JSONException ex){
			Log.e(TAG,"get field from json fail, ex is: " + ex.getMessage());
		}
		
		return oWeChatMsgResp;
	}
	
	private SendWeChatMsgResp(int nErrCode,String strErrMsg){
		m_nErrCode=nErrCode;
		m_strErrMsg=strErrMsg;
	}
	
	public int errCode(){
		return m_nErrCode;
	}
	
	public String ErrMsg(){
		return m_strErrMsg;
	}
}
