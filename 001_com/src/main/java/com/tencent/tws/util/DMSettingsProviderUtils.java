/*
 * Reads and writes name/value settings rows through the content provider at
 * SettingsContract.SETTINGS_URI. queryAll loads every row into a map through readCursor.
 * updateSettingsItem rewrites the value column of the rows that match one name, and updateSettings
 * repeats that for each map entry and adds up the counts. Failures are logged and turned into an
 * empty or partial result rather than thrown.
 */
package com.tencent.tws.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import com.tencent.tws.settings.SettingsContract;

import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;

public class DMSettingsProviderUtils {
	
	private static final String TAG = DMSettingsProviderUtils.class.getSimpleName();
	
	/** 获取所有的设置项 */
	public static Map<String, String> queryAll(Context context) {
		// This map is returned as it is when the context or the cursor is null, so callers get an
		// empty map and never null.
		Map<String, String> settingsMap = new HashMap<String, String>();
		
		if(context == null) {
			QRomLog.w(TAG, "[queryAll] context is NULl");
			return settingsMap;
		}
		
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(SettingsContract.SETTINGS_URI, 
													null, null, null, null);
			if(cursor == null) {
				QRomLog.w(TAG, "[queryAll] cursor is null");
				return settingsMap;
			}
			
			while(cursor.moveToNext()) {
				Pair<String, String> settingsPair = readCursor(cursor);
				// If a name appears twice, the value from the later row wins. If an exception
				// stops the loop, the rows read so far are still returned.
				settingsMap.put(settingsPair.first, settingsPair.second);
			}
			
		} catch (Exception e) {
			QRomLog.d(TAG, "[queryAll] occured exception " + e.getMessage());
			QRomLog.d(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();			
			}
			
		}
		
		return settingsMap;
	}
	
	/** 更新一条设置项 */
	public static int updateSettingsItem(Context context, String name, String value) {
		int rowsUpdated = 0;
		
		ContentValues values = new ContentValues();
		values.put("value", value);
		String selection = "name=?";
		String[] selectionArgs = new String[] {name};
		
		try {
			// Only rows whose name column equals name are changed. An unknown name gives 0, and so
			// does any exception, including the one a null context causes here.
			rowsUpdated = context.getContentResolver().update(SettingsContract.SETTINGS_URI, 
														values, selection, selectionArgs);
		} catch (Exception e) {
			QRomLog.d(TAG, "[updateSettingsItem] occured exception " + e.getMessage());
			QRomLog.d(TAG, e.getMessage(), e);
		}	
		QRomLog.d(TAG, "[updateSettingsItem] rowsUpdated=" + rowsUpdated);		
		return rowsUpdated;
	}
	
	/** 更新若干条设置项 */
	public static int updateSettings(Context context, Map<String, String> settings) {
		int rowsUpdated = 0;
		
		if(settings != null && !settings.isEmpty()) {
			for(Map.Entry<String, String> setting : settings.entrySet()) {
				rowsUpdated += updateSettingsItem(context, setting.getKey(), setting.getValue());			
			}
			QRomLog.d(TAG, "[updateSettingsItem] rowsUpdated=" + rowsUpdated);
		}
		
		return rowsUpdated;	
	}
	
	public static Pair<String, String> readCursor(Cursor cursor) {
		String name = cursor.getString(cursor.getColumnIndex("name"));    		
		String value = cursor.getString(cursor.getColumnIndex("value"));    
		return new Pair<String, String>(name, value);
	}

}
