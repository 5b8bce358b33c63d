/*
 * Keeps alarm settings in the private preferences file sp_alarm. The alarm list is stored under
 * one key as a Java-serialized object encoded with Base64, and readAlarmInfos reverses that
 * encoding. Two boolean flags, first-set and alarm-push, are kept beside it, and both read as true
 * until they are written.
 */
package com.tencent.tws.devicemanager.alarm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.tws.framework.global.GlobalObj;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class AlarmPreferences {

	private static final String PREF_NAME = "sp_alarm";

	private static final String KEY_FIRST_SET = "first_set"; // 是否第一次设置
	private static final String KEY_DATA = "data";
	private static final String KEY_ALARMS_PUSH = "key_alarms_push"; //闹钟推送

	private static final String TAG = AlarmPreferences.class.getSimpleName();

	public static void saveAlarmInfos(Context context, Object object) {
		// Writes under KEY_DATA, the same key readAlarmInfos reads, so the two calls form a round
		// trip.
		saveAlarmValue(context, KEY_DATA, object);
	}

	/**
	 * The object must be serializable; otherwise writeObject throws an IOException, which is only
	 * logged, and the key keeps its previous value. commit writes synchronously before returning.
	 */
	private static void saveAlarmValue(Context context, String key,
			Object object) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			String dataStr = Base64.encodeToString(baos.toByteArray(),
					Base64.DEFAULT);
			SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
			prefsPrivateEditor.putString(key, dataStr);

			prefsPrivateEditor.commit();
		} catch (IOException e) {
			TwsLog.e(TAG, "[saveAlarmInfos] exception " + e.getMessage());
		}
	}

	public static Object readAlarmInfos(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		String key = KEY_DATA;
		// A missing or empty entry returns null, and so does any failure while deserializing, such
		// as a class that cannot be loaded.
		String dataStr = prefs.getString(key, "");
		Object object = null;
		if (!TextUtils.isEmpty(dataStr)) {
			byte[] data = Base64.decode(dataStr, Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			try {
				ObjectInputStream ois = new ObjectInputStream(bais);
				// The result is untyped, so callers cast it themselves.
				object = ois.readObject();
			} catch (Exception e) {
				TwsLog.d(TAG, "[readAlarmInfos] Exception:" + e.getMessage());
				return null;
			}
		}
		return object;
	}
	
	/**
	 * Defaults to true until setFirstSet stores a value.
	 */
	public static boolean isFirstSet(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		boolean firstSet = prefs.getBoolean(KEY_FIRST_SET, true);
		TwsLog.d(TAG, "[firstSet] firstSet=" + firstSet);
		return firstSet;
	}

	public static void setFirstSet(Context context, boolean firstSet) {
		SharedPreferences prefs = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		prefs.edit().putBoolean(KEY_FIRST_SET, firstSet).commit();
	}

	/**
	 * Without an application context the flag is not written at all.
	 */
	public static void setAlarmPush(boolean push) {
		if (GlobalObj.g_appContext == null) {
			QRomLog.d(TAG, "setAlarmPush GlobalObj.g_appContext == null");
			return;
		}
		SharedPreferences prefs = GlobalObj.g_appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(KEY_ALARMS_PUSH, push);
		prefsEditor.commit();
	}

	/**
	 * Both the missing-context case and an unset key answer true, so pushing is on by default.
	 */
	public static boolean isAlarmPush() {
		if (GlobalObj.g_appContext == null) {
			QRomLog.d(TAG, "isAlarmPush GlobalObj.g_appContext == null");
			return true;
		}
		SharedPreferences prefs = GlobalObj.g_appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		boolean push = prefs.getBoolean(KEY_ALARMS_PUSH, true);
		return push;
	}
}
