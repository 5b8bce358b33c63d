/*
 * Persists a single "login account expired" boolean in a SharedPreferences file obtained from the
 * app-wide context GlobalObj.g_appContext. The two setters write true or false, and the reader
 * returns false until something has been written.
 */
package com.tencent.tws.util;

import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;

public class AccountUtils
{
	public static final String ACCOUNT_SHARE_PREFERENCE = "account_share_preference";
	public static final String KEY_LOGIN_ACCOUNT_EXPIRE = "login_account_expire";
	
	public static void setLoginAccountExpire() {
        // Mode 0 is Context.MODE_PRIVATE. The same file name and key tie the setters and the
        // reader together.
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(ACCOUNT_SHARE_PREFERENCE, 0);  
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_LOGIN_ACCOUNT_EXPIRE, true);
		// commit writes synchronously on the calling thread; its boolean result is ignored.
		editor.commit();
    }
	
	public static void setLoginAccountNotExpire() {
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(ACCOUNT_SHARE_PREFERENCE, 0);  
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_LOGIN_ACCOUNT_EXPIRE, false);
		editor.commit();
    }
	
	public static boolean isLoginAccountExpire() {
        SharedPreferences preferences = GlobalObj.g_appContext.getSharedPreferences(ACCOUNT_SHARE_PREFERENCE, 0);  
        return preferences.getBoolean(KEY_LOGIN_ACCOUNT_EXPIRE, false);
    }
}
