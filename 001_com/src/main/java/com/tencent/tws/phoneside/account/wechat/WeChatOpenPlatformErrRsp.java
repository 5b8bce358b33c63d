/*
 * Turns the text of a WeChat Open Platform error reply into an immutable pair of numeric code and
 * message. It yields null when the text is not a JSON object carrying both an errcode and an
 * errmsg field.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.util.Log;

import org.json.JSONObject;
import org.json.JSONTokener;

public class WeChatOpenPlatformErrRsp {
   private static final String TAG = WeChatOpenPlatformErrRsp.class.getName();
   
   /**
    * Known errcode values that callers can compare errCode() against; parseFrom itself accepts any
    * code.
    */
   public static final int ERR_CODE_UNKNOW_ACCESSTOKEN = 40001;
   public static final int ERR_CODE_INVALID_APPID = 40013;
   public static final int ERR_CODE_INVALID_ACCESSTOKEN = 40014;
   public static final int ERR_CODE_EXPIRE_ACCESSTOKEN = 42001;
   public static final int ERR_CODE_EXPIRE_RTOKEN = 42002;
   
   public static final int ERR_CODE_INVALID_REFRESH_TOKEN = 40030;
   
   public static WeChatOpenPlatformErrRsp parseFrom(String strRspText) {
      try {
         // A top-level value that is not an object, such as an array, fails this cast and is
         // caught by the outer handler.
         JSONObject jsonObj = (JSONObject) new JSONTokener(strRspText).nextValue();
         int nErrCode;
         String strErrMsg;
         
         // JSON that is an object but lacks either field lands here. Both failure paths return
         // null and differ only in the log line.
         try {
            nErrCode = jsonObj.getInt("errcode");
            strErrMsg = jsonObj.getString("errmsg");
            
            WeChatOpenPlatformErrRsp rsp = new WeChatOpenPlatformErrRsp(nErrCode, strErrMsg);
            return rsp;
         } catch (Exception e) {
            Log.e(TAG, "Json struct not compatible,fail");
            return null;
         }
      }catch (Exception e) {
         Log.e(TAG, "parse resp to json fail");
         return null;
      }
   }
   
   private int m_nErrCode;
   private String m_strErrMsg;
   public int errCode() {
      return m_nErrCode;
   }
   public String errMsg() {
      return m_strErrMsg;
   }
   private WeChatOpenPlatformErrRsp(int i_nErrCode, String i_strErrMsg) {
      m_nErrCode = i_nErrCode;
      m_strErrMsg = i_strErrMsg;
   }
}
