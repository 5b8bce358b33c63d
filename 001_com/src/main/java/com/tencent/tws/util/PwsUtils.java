/*
 * Launches the password-guide screen and reads or writes a stored lock password in the
 * "password_lock" SharedPreferences file, using SharedPreferencesUtils with the global application
 * context. hasSetPassword combines getPassword and checkPwClose, so any value that checkPwClose
 * treats as closed counts as no password.
 */
package com.tencent.tws.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

public class PwsUtils {
    private static final String TAG = "PwsUtils";
    public static final String ACTION_PASSWORD_GUIDE = "com.tencent.tws.gdevicemanager.intent.action.PasswordGuide";
    private static final String SP_NAME = "password_lock";
    private static final String KEY_PASSWORD_UNLOCK_TIME_OVER = "KEY_PASSWORD_UNLOCK_TIME_OVER";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";//保存的密码
    private static final String KEY_FIRST_CREATE_PASSWORD = "KEY_FIRST_CREATE_PASSWORD";//第一次创建密码

	/**
	 * Any exception from building or starting the intent, such as having no matching activity, is
	 * caught and logged at debug level, so the caller gets neither an error nor a result callback.
	 */
	public static void startPwdGuideActivityForResult(Fragment fragment, int requestCode, boolean needFinishActivity) {
       try{
           Intent intent = new Intent();
           intent.setAction(ACTION_PASSWORD_GUIDE);
           intent.putExtra("extra_need_finish",needFinishActivity);
           fragment.startActivityForResult(intent, requestCode);
       }
       catch (Exception e) {
           QRomLog.d(TAG,"启动密码引导界面失败 ",e);
       }
    }

    public static void startPwdGuideActivityForResult(Activity activity, int requestCode, boolean needFinishActivity) {
        try{
            Intent intent = new Intent();
            intent.setAction(ACTION_PASSWORD_GUIDE);
            intent.putExtra("extra_need_finish",needFinishActivity);
            activity.startActivityForResult(intent, requestCode);
        }
        catch (Exception e) {
            QRomLog.d(TAG,"启动密码引导界面失败 ",e);
        }
    }

    /**
     * 判断是否已经设置密码
     */
	public static boolean hasSetPassword(){
		return !checkPwClose(getPassword());
	}
	/**
	 * 获取保存的密码
	 */
	public static String getPassword(){
		return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SP_NAME, KEY_PASSWORD);
	}
	
	/**
	 * 返回true代表密码锁已关闭
	 */
	public static boolean checkPwClose(String pwd) {
		// A null, empty or "000000" password counts as closed; "123456" returns false, so
		// hasSetPassword reports true.
		if (TextUtils.isEmpty(pwd) || TextUtils.equals(pwd, "") || TextUtils.equals(pwd, "000000")) {
			return true;
		}
		return false;
	}
	
	/**
	 * 保存密码
	 */
	public static void savePassword(String pwd) {
		// Saving "" or "000000" therefore leaves hasSetPassword false.
		SharedPreferencesUtils.putString(GlobalObj.g_appContext, SP_NAME, KEY_PASSWORD, pwd).commit();
	}
	
}
