/*
 * Reads and writes per-app notification settings rows through the content provider at
 * Notification.URI, converting rows to and from AppNotificationInfo with its fromCursor and
 * toContentValues helpers. Almost every operation first fetches the current account uin from
 * AccountHelper and does nothing, or returns an empty or null result, when it is empty. Inserts
 * and full updates go through addFlag, which validates the app and stamps it with that uin before
 * it is converted. All queries sort by label ascending. The resolver comes from the global
 * application context, except in updateDb, which takes one from its caller.
 */
package com.tencent.tws.phoneside.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.tws.api.Notification;
import com.tencent.tws.assistant.support.v4.util.ArrayMap;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.util.AccountHelper;
import com.tencent.tws.phoneside.notification.management.util.SwitchStatusHelper;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.proto.NotifyItem;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

public class NotifyDatabaseUtil
{
	private static final String TAG = "NotifyDatabaseUtil";
	/**
	 * Sort clause on the label column used by every query here, so single-row lookups take the
	 * alphabetically first label when several rows match.
	 */
	private static final String ORDER = "label ASC";
	
	/**
	 * Inserts only after addFlag has validated the app and stamped it with the current uin; a null
	 * app, an empty uin or an empty package name leads to a log line and no insert.
	 */
	public static void insert(final AppNotificationInfo notifyApp)
	{
		boolean addFlag = addFlag(notifyApp);
		if(!addFlag)
		{
			QRomLog.w(TAG, "insert addFlag failed. app = " + notifyApp);
		}
		else
		{
			QRomLog.w(TAG, "insert app = " + notifyApp.toString());
			
			// Built after addFlag, so the object already carries the current uin when it is
			// converted.
			final ContentValues values = AppNotificationInfo.toContentValues(notifyApp);
			final Uri uri = getContentResolver().insert(Notification.URI, values);
			// A null result from the resolver is only logged; the method returns nothing, so
			// callers get no signal either way.
			if(null == uri)
			{
				QRomLog.v(TAG, "insert uri is NULl");
			}
			else
			{
				QRomLog.v(TAG, "insert pathSegments" + uri.getPathSegments().get(1) + ", uri = " + uri.toString() + ", app = " + notifyApp.toString());
			}
		}
	}
	
	/**
	 * Returns true only when the app is non-null, a uin is available and the package name is
	 * non-empty; on success it writes the uin into notifyApp as a side effect, which insert and
	 * updateDb rely on.
	 */
	private static boolean addFlag(final AppNotificationInfo notifyApp)
	{
		boolean addFlag = false;
		
		if(null == notifyApp)
		{
			QRomLog.w(TAG, "addFlag app is NULL");
		}
		else
		{
			final String uin = AccountHelper.getUin();
			if(TextUtils.isEmpty(uin))
			{
				QRomLog.w(TAG, "addFlag uin is NULL");
			}
			else
			{
				final String packageName = notifyApp.packageName;
				if(TextUtils.isEmpty(packageName))
				{
					QRomLog.w(TAG, "addFlag packageName is NULL");
				}
				else
				{
					notifyApp.uin = uin;
					QRomLog.v(TAG, "addFlag uin = " + uin + ", packageName = " + packageName);
					addFlag = true;
				}
			}
		}
		
		return addFlag;
	}
	
	/**
	 * Removes this package's rows for the current account only, so rows stored under other uins
	 * stay; an empty package name or uin deletes nothing.
	 */
	public static void delete(final String packageName)
	{
		if(TextUtils.isEmpty(packageName))
		{
			QRomLog.w(TAG, "delete packageName is EMPTY");
		}
		else
		{
			final String uin = AccountHelper.getUin();
			if(TextUtils.isEmpty(uin))
			{
				QRomLog.w(TAG, "delete uin is EMPTY. packageName = " + packageName);
			}
			else
			{
				final String selection = "package_name=? AND uin=?";
				final String[] selectionArgs = {packageName, uin};
				final int numberOfRowsDeleted = getContentResolver().delete(Notification.URI, selection, selectionArgs);
				QRomLog.v(TAG, "delete packageName = " + packageName + ", numberOfRowsDeleted = " + numberOfRowsDeleted);
			}
		}
	}
	
	/**
	 * Returns the first matching row, the one with the lowest label, as an AppNotificationInfo, or
	 * null when the package name or uin is empty or no row matches.
	 */
	public static AppNotificationInfo query(final String packageName)
	{
		AppNotificationInfo notifyApp = null;
		
		if(TextUtils.isEmpty(packageName))
		{
			QRomLog.w(TAG, "query packageName is EMPTY");
		}
		else
		{
			final String uin = AccountHelper.getUin();
			if(TextUtils.isEmpty(uin))
			{
				QRomLog.w(TAG, "query uin is EMPTY. packageName = " + packageName);
			}
			else
			{
				final String selection = "package_name=? AND uin=?";
				final String[] selectionArgs = new String[] {packageName, uin};
				final Cursor cursor = getContentResolver().query(Notification.URI, null, selection, selectionArgs, ORDER);
				try
				{
					// A null cursor or an empty result returns early; the finally block still runs
					// and closes any non-null cursor.
					if(cursor == null || !cursor.moveToFirst())
					{
						QRomLog.v(TAG, "query cursor is NULl or can not move to first. cursor = " + cursor + ", packageName = " + packageName);
						return notifyApp;
					}
										
					notifyApp = AppNotificationInfo.fromCursor(cursor);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				finally
				{
					if(cursor != null)
					{
						cursor.close();
					}
				}
				
				QRomLog.v(TAG, "query AppNotificationInfo = " + notifyApp.toString());
			}
		}
		
		return notifyApp;
	}
	
	/**
	 * Overwrites only the label column on this package's rows for the current account; exceptions
	 * from the provider are printed and swallowed.
	 */
	public static void updateLabel(final String packageName, final String newLabel)
	{
		if(TextUtils.isEmpty(packageName))
		{
			QRomLog.w(TAG, "query packageName is EMPTY");
		}
		else
		{
			final String uin = AccountHelper.getUin();
			if(TextUtils.isEmpty(uin))
			{
				QRomLog.w(TAG, "query uin is EMPTY. packageName = " + packageName);
			}
			else
			{
				try
				{
					final ContentValues values = new ContentValues();
					values.put("label", newLabel);
					final String where = "package_name=? AND uin=?";  
					final String[] whereArgs = {packageName, uin};
					int theNumberOfRowsUpdated = getContentResolver().update(Notification.URI, values, where, whereArgs);
					QRomLog.i(TAG, "updateSyncCommandType packageName = " + packageName + ", label = " + newLabel + ", theNumberOfRowsUpdated = " + theNumberOfRowsUpdated);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Missing rows count as not allowed: for a package that was never inserted, query returns
	 * null, so allow stays false.
	 */
	public static boolean querySwitch(final String packageName)
	{
		boolean allow = false;
		AppNotificationInfo app = query(packageName);
		if(null == app)
		{
			QRomLog.w(TAG, "querySwitch app is NULL.");
		}
		else
		{
			allow = SwitchStatusHelper.isAllowed(app.switchStatus);
			QRomLog.i(TAG, "querySwitch packageName = " + packageName + ", allow = " + allow);
		}
		
		return allow;
	}
	
	/**
	 * Maps the boolean to the stored status code through SwitchStatusHelper and passes it to the
	 * int overload.
	 */
	public static void updateSwitch(final String packageName, final boolean enable)
	{
		final int status = SwitchStatusHelper.toStatus(enable);
		updateSwitch(packageName, status);
	}
	
	/**
	 * Writes switch_status for the package; an empty package name or an empty uin skips the
	 * update, and provider exceptions are printed and swallowed.
	 */
	public static void updateSwitch(final String packageName, final int status)
	{
		if(TextUtils.isEmpty(packageName))
		{
			QRomLog.w(TAG, "updateSwitch packageName is EMPTY");
		}
		else
		{
			final String uin = AccountHelper.getUin();
			if(TextUtils.isEmpty(uin))
			{
				QRomLog.w(TAG, "updateSwitch uin is EMPTY. packageName = " + packageName);
			}
			else
			{
				try
				{
					final ContentValues values = new ContentValues();
					values.put("switch_status", status);
					final String where = "package_name=?";  
					final String[] whereArgs = {packageName};
					int theNumberOfRowsUpdated = getContentResolver().update(Notification.URI, values, where, whereArgs);
					QRomLog.i(TAG, "updateSwitch packageName = " + packageName + ", status = " + status + ", theNumberOfRowsUpdated = " + theNumberOfRowsUpdated);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Sets sync_command_type and app_platform_type in a single update, so both columns change
	 * together for this package and account.
	 */
	public static void updateSyncCommandType(final String packageName, final int syncCommandType, final int appPlatformType)
	{
		if(TextUtils.isEmpty(packageName))
		{
			QRomLog.w(TAG, "query packageName is EMPTY");
		}
		else
		{
			final String uin = AccountHelper.getUin();
			if(TextUtils.isEmpty(uin))
			{
				QRomLog.w(TAG, "query uin is EMPTY. packageName = " + packageName);
			}
			else
			{
				try
				{
					final ContentValues values = new ContentValues();
					values.put("sync_command_type", syncCommandType);
					values.put("app_platform_type", appPlatformType);
					final String where = "package_name=? AND uin=?";  
					final String[] whereArgs = {packageName, uin};
					int theNumberOfRowsUpdated = getContentResolver().update(Notification.URI, values, where, whereArgs);
					QRomLog.i(TAG, "updateSyncCommandType packageName = " + packageName + ", syncCommandType = " + syncCommandType + ", appPlatformType = " + appPlatformType + ", theNumberOfRowsUpdated = " + theNumberOfRowsUpdated);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads the global application context on each call, so that context must be set before any
	 * method that uses it runs.
	 */
	private static ContentResolver getContentResolver()
	{
		final Context context = GlobalObj.g_appContext;
		return context.getContentResolver();
	}
	
	/**
	 * Maps each package name to its row for the current account. If several rows share a package
	 * name, put replaces the earlier entry, so the row last in label order wins. An empty uin or a
	 * null cursor gives an empty map, and an exception keeps whatever entries were added before
	 * it.
	 */
	public static ArrayMap<String, AppNotificationInfo> queryArrays()
	{
		final ArrayMap<String, AppNotificationInfo> arrays = new ArrayMap<String, AppNotificationInfo>();
		
		final String uin = AccountHelper.getUin();
		if(TextUtils.isEmpty(uin))
		{
			QRomLog.w(TAG, "queryArrays uin is EMPTY.");
		}
		else
		{
			final String selection = "uin=?";
			final String[] selectionArgs = new String[] {uin};
			Cursor cursor = null;
			
			try
			{
				cursor = getContentResolver().query(Notification.URI, null, selection, selectionArgs, NotifyDatabaseUtil.ORDER);
				if(null == cursor)
				{
					return arrays;
				}
				
				while(cursor.moveToNext())
				{
					final AppNotificationInfo app = AppNotificationInfo.fromCursor(cursor);
					arrays.put(app.packageName, app);
					QRomLog.d(TAG, "queryArrays K = " + app.packageName + ", V = " + app.toString());
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}
		}
		
		return arrays;
	}
	
	/**
	 * Lists the current account's rows in label order, leaving out the row whose package name
	 * equals this application's own package; an empty uin or a null cursor yields an empty list.
	 */
	public static List<AppNotificationInfo> queryAll()
	{
		final List<AppNotificationInfo> notifyApps = new ArrayList<AppNotificationInfo>();
		final long startTime = System.currentTimeMillis();
		
		final String uin = AccountHelper.getUin();
		if(TextUtils.isEmpty(uin))
		{
			QRomLog.w(TAG, "queryAll uin is EMPTY.");
		}
		else
		{
			final String selection = "uin=?";
			final String[] selectionArgs = new String[] {uin};
			Cursor cursor = null;
			
			try
			{
				cursor = getContentResolver().query(Notification.URI, null, selection, selectionArgs, NotifyDatabaseUtil.ORDER);
				if(null == cursor)
				{
					return notifyApps;
				}
				
				while(cursor.moveToNext())
				{
					final AppNotificationInfo app = AppNotificationInfo.fromCursor(cursor);
					//skip this app's own package
					if(!GlobalObj.g_appContext.getPackageName().equals(app.packageName))
					{
						notifyApps.add(app);
						QRomLog.d(TAG, "queryAll value = " + app.toString());
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}
			
			// The elapsed time is logged only when a uin was present, and it covers both the query
			// and the conversion loop.
			QRomLog.v(TAG, "queryAll time = " + (System.currentTimeMillis() - startTime) + "ms");
		}
		
		return notifyApps;
	}
	
	/**
	 * Converts each of the account's rows to a NotifyItem for the watch. Unlike the other list
	 * queries, a null cursor makes this return null rather than an empty list, while an empty uin
	 * still returns an empty list, so callers must handle both results.
	 */
	public static ArrayList<NotifyItem> queryAllForWatch()
	{
		ArrayList<NotifyItem> items = new ArrayList<NotifyItem>();
		
		final String uin = AccountHelper.getUin();
		if(TextUtils.isEmpty(uin))
		{
			QRomLog.w(TAG, "queryAllForWatch uin is EMPTY.");
		}
		else
		{
			StringBuilder stringBuilder = new StringBuilder();
			//uin check
			stringBuilder.append("uin=?");
			
			final String selection = stringBuilder.toString();
			QRomLog.i(TAG, "queryAllForWatch selection = " + selection);  
			
			final String[] selectionArgs = new String[] {uin};
			Cursor cursor = null;
			
			try
			{
				cursor = getContentResolver().query(Notification.URI, null, selection, selectionArgs, NotifyDatabaseUtil.ORDER);
				if(null == cursor)
				{
					items = null;
				}
				else
				{
					while(cursor.moveToNext())
					{
						final NotifyItem item = AppNotificationInfo.toNotifyItem(AppNotificationInfo.fromCursor(cursor));
						QRomLog.v(TAG, "queryAllForWatch item = " + item.toString());
						items.add(item);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}
		}
		
		return items;
	}
	
	/**
	 * Replaces the columns from app on rows matching its package and the uin that addFlag has just
	 * set, using the caller's resolver; zero updated rows are only logged and no insert follows.
	 */
	public static void updateDb(final ContentResolver contentResolver, final AppNotificationInfo app)
	{
		boolean addFlag = addFlag(app);
		if(!addFlag)
		{
			QRomLog.w(TAG, "updateDb addFlag failed. app = " + app);
		}
		else
		{
			final String selection = "package_name=? AND uin=?";
			final String[] selectionArgs = new String[] {app.packageName, app.uin};
			final ContentValues values = AppNotificationInfo.toContentValues(app);
			final int numberOfRowsUpdated = contentResolver.update(Notification.URI, values, selection, selectionArgs);
			QRomLog.v(TAG, "update " + app.toString() + ", numberOfRowsUpdated = " + numberOfRowsUpdated);
		}
	}
	
	/**
	 * Collects only the package_name column of each of the account's rows, in label order; an
	 * empty uin or a null cursor returns an empty list.
	 */
	public static ArrayList<String> getAllData()
	{
		ArrayList<String> arrayList = new ArrayList<String>();
		
		final String uin = AccountHelper.getUin();
		if(TextUtils.isEmpty(uin))
		{
			QRomLog.w(TAG, "getAllData uin is EMPTY");
		}
		else
		{
			ContentResolver contentResolver = GlobalObj.g_appContext.getContentResolver();
			String selection = "uin=?";  
			String[] selectionArgs = new String[] {uin};
			Cursor cursor = contentResolver.query(Notification.URI, null, selection, selectionArgs, NotifyDatabaseUtil.ORDER);
			if(null == cursor)
			{
				return arrayList;
			}
			
			while(cursor.moveToNext())
			{
				String packageName = cursor.getString(cursor.getColumnIndex("package_name"));
				arrayList.add(packageName);
			}
			
			if(cursor != null)
			{
				cursor.close();
			}
		}
		
		return arrayList;
	}
	
	/**
	 * Returns null both when the uin is empty and when the query gives no cursor, and otherwise a
	 * list that may be empty; unlike queryAll, it keeps this application's own package.
	 */
	public static ArrayList<AppNotificationInfo> getAllNotifyData()
	{
		ArrayList<AppNotificationInfo> arrayList = null;
		final String uin = AccountHelper.getUin();
		if(TextUtils.isEmpty(uin))
		{
			QRomLog.w(TAG, "getAllNotifyData uin is EMPTY");
		}
		else
		{
			arrayList = new ArrayList<AppNotificationInfo>();
			ContentResolver contentResolver = GlobalObj.g_appContext.getContentResolver();
			String selection = "uin=?";  
			String[] selectionArgs = new String[] {uin};
			Cursor cursor = contentResolver.query(Notification.URI, null, selection, selectionArgs, NotifyDatabaseUtil.ORDER);
			if(null == cursor)
			{
				return null;
			}
			
			while(cursor.moveToNext())
			{
				final AppNotificationInfo app = AppNotificationInfo.fromCursor(cursor);
				arrayList.add(app);
			}
			
			if(cursor != null)
			{
				cursor.close();
			}
		}
		
		return arrayList;
	}
	
	/**
	 * Finds the row whose mapped watch package matches, using the uin passed in rather than the
	 * current one, and returns the first match by label or null.
	 */
	public static AppNotificationInfo getMapApp(final String watchPackageName, final String uin)
	{
		AppNotificationInfo app = null;
		ContentResolver contentResolver = GlobalObj.g_appContext.getContentResolver();
		String selection = "uin=? AND mappping_watch_app_packagename =? ";  
		String[] selectionArgs = new String[] {uin, watchPackageName};
		Cursor cursor = contentResolver.query(Notification.URI, null, selection, selectionArgs, NotifyDatabaseUtil.ORDER);
		if(cursor != null)
		{
			try
			{
				if(cursor.moveToFirst())
				{
					app = AppNotificationInfo.fromCursor(cursor);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if(cursor != null)
				{
					cursor.close();
				}
			}
		}
		
		return app;
	}
	
}
