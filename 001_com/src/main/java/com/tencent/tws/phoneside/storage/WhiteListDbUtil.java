/*
 * Adds package names to the notification white list and checks membership through
 * NotificationProvider.WHITE_LIST_URI, using a resolver supplied by the caller.
 */
package com.tencent.tws.phoneside.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.tws.phoneside.notification.data.NotificationProvider;

public class WhiteListDbUtil {
	
	/**
	 * No existence check is made before inserting.
	 */
	public static void insert(String pkg, ContentResolver cr) {    
		ContentValues cv = new ContentValues();
		cv.put(NotifyWhiteListTable.PKG, pkg);
		cr.insert(NotificationProvider.WHITE_LIST_URI, cv);
	}
	
	/**
	 * True when at least one row holds this package; a null cursor gives false.
	 */
	public static boolean isExist(String pkg, ContentResolver cr) {
		String where = NotifyWhiteListTable.PKG + "=?";
		String[] whereIndexs = new String[]{pkg};
		Cursor cursor = cr.query(NotificationProvider.WHITE_LIST_URI, null, where, whereIndexs, null);
		if(null == cursor) {
			return false;
		}
		try {
			return cursor.moveToFirst();
		} catch(Exception e) {
			e.printStackTrace();
			// a cursor that cannot be read is treated as an existing entry
			return true;
		} finally {
			cursor.close();
		}
	}
}
