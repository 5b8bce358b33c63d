package com.alvalin.devicemanager.common.notification.management;

import android.content.SharedPreferences;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.util.TimeUtils;

import qrom.component.log.QRomLog;

/**
 * Helpers of the notification manager screens.
 */
public final class NotificationManagerUtils {

	/**
	 * Tracks two independent red points, the manager one and the wechat one. Each is tracked by a
	 * dismissal count and the time of its last dismissal, both kept in the notification preferences
	 * file.
	 */
	public static final class RedPointStatus {
		private static final String logTag = "NotificationRedPointStatus";

		/**
		 * These strings are the stored keys, so renaming any of them loses the counts and times
		 * already saved on the device.
		 */
		private static final String managerShowCountKey = "notification_manager_red_point_show_count";
		private static final String managerLastGoneTimeKey = "NOTIFICATION_MANAGER_RED_POINT_LAST_GONE_TIME";
		private static final String wechatShowCountKey = "wechat_red_point_show_count";
		private static final String wechatLastGoneTimeKey = "wechat_red_point_last_gone_time";

		private static SharedPreferences getPrefs() {
			String name = NotificationUtils.getNotificationPreferencesFileName();
			QRomLog.v(logTag, "getPref name = " + name);
			// Mode 0 keeps the file private to the app.
			return GlobalObj.g_appContext.getSharedPreferences(name, 0);
		}

		private static void setManagerShowCount(int value) {
			// apply() updates the in-memory value at once and writes to disk in the background, so a
			// read straight after sees the new value.
			getPrefs().edit().putInt(managerShowCountKey, value).apply();
			QRomLog.v(logTag, "setNotificationManagerRedPointShowCount value = " + value);
		}

		private static int getManagerShowCount() {
			// Defaults to 0 when nothing has been stored, which makes the point visible.
			return getPrefs().getInt(managerShowCountKey, 0);
		}

		private static void incrementManagerShowCount() {
			int count = getManagerShowCount();
			setManagerShowCount(++count);
		}

		private static void setManagerLastGoneTime(long value) {
			getPrefs().edit().putLong(managerLastGoneTimeKey, value).apply();
			QRomLog.v(logTag, "setNotificationManagerRedPointLastGoneTime time = " + value + "(" + TimeUtils.getTimeDayString(value) + ")");
		}

		private static long getManagerLastGoneTime() {
			return getPrefs().getLong(managerLastGoneTimeKey, 0);
		}

		private static void updateManagerLastGoneTime() {
			setManagerLastGoneTime(System.currentTimeMillis());
		}

		private static boolean isManagerOver3Days() {
			long threeDaysAgo = TimeUtils.getCalculatedDate(3);
			long fiveDaysAgo = TimeUtils.getCalculatedDate(5);
			long goneTime = getManagerLastGoneTime();
			// Both bounds are exclusive. A gone time equal to threeDaysAgo or fiveDaysAgo fails this
			// check, and one equal to fiveDaysAgo also fails the 5-day check.
			boolean isOver3Days = goneTime < threeDaysAgo && goneTime > fiveDaysAgo;

			QRomLog.v(logTag, "isNotificationManagerOver3Days isOver3Days"
					+ " nowTime = " + TimeUtils.getNowStringTimeForLog()
					+ ", threeDaysAgo = " + TimeUtils.getTimeDayString(threeDaysAgo)
					+ ", fiveDaysAgo = " + TimeUtils.getTimeDayString(fiveDaysAgo)
					+ ", goneTime = " + TimeUtils.getTimeDayString(goneTime)
					+ ", result = " + isOver3Days);

			return isOver3Days;
		}

		private static boolean isManagerOver5Days() {
			long fiveDaysAgo = TimeUtils.getCalculatedDate(5);
			long goneTime = getManagerLastGoneTime();
			boolean isOver5Days = goneTime < fiveDaysAgo;

			QRomLog.v(logTag, "isNotificationManagerOver5Days isOver5Days"
					+ " nowTime = " + TimeUtils.getNowStringTimeForLog()
					+ ", fiveDaysAgo = " + TimeUtils.getTimeDayString(fiveDaysAgo)
					+ ", goneTime = " + TimeUtils.getTimeDayString(goneTime)
					+ ", result = " + isOver5Days);

			return isOver5Days;
		}

		// Visible until first dismissed, then again when the last dismissal is 3 to 5 days old
		// (after one dismissal) or over 5 days old (after up to two dismissals).
		public static boolean isManagerRedPointVisible() {
			int count = getManagerShowCount();
			QRomLog.v(logTag, "isNotificationManagerRedPointVisible count = " + count);
			// Example: with count 1 and a gone time between the two bounds, the point is visible. With
			// count 2 and the same time, it is hidden. With count 2 and a time before fiveDaysAgo, it
			// is visible. At count 3 or more it is never visible again.
			boolean isVisible = count == 0 || (count == 1 && isManagerOver3Days()) || (count <= 2 && isManagerOver5Days());
			return isVisible;
		}

		public static void markManagerRedPointGone() {
			incrementManagerShowCount();
			// Each dismissal raises the count by one and restarts the timing from now.
			updateManagerLastGoneTime();
		}


		private static void setWechatShowCount(int value) {
			getPrefs().edit().putInt(wechatShowCountKey, value).apply();
			QRomLog.v(logTag, "setWechatRedPointShowCount value = " + value);
		}

		private static int getWechatShowCount() {
			return getPrefs().getInt(wechatShowCountKey, 0);
		}

		private static void incrementWechatShowCount() {
			int count = getWechatShowCount();
			setWechatShowCount(++count);
		}

		private static void setWechatLastGoneTime(long value) {
			getPrefs().edit().putLong(wechatLastGoneTimeKey, value).apply();
			QRomLog.v(logTag, "setWechatRedPointLastGoneTime time = " + value + "(" + TimeUtils.getTimeDayString(value) + ")");
		}

		private static long getWechatLastGoneTime() {
			return getPrefs().getLong(wechatLastGoneTimeKey, 0);
		}

		private static void updateWechatLastGoneTime() {
			setWechatLastGoneTime(System.currentTimeMillis());
		}

		private static boolean isWechatOver3Days() {
			long threeDaysAgo = TimeUtils.getCalculatedDate(3);
			long fiveDaysAgo = TimeUtils.getCalculatedDate(5);
			long goneTime = getWechatLastGoneTime();
			boolean isOver3Days = goneTime < threeDaysAgo && goneTime > fiveDaysAgo;

			QRomLog.v(logTag, "isWechatRedPointLastGoneOver3Days isOver3Days"
					+ " nowTime = " + TimeUtils.getNowStringTimeForLog()
					+ ", threeDaysAgo = " + TimeUtils.getTimeDayString(threeDaysAgo)
					+ ", fiveDaysAgo = " + TimeUtils.getTimeDayString(fiveDaysAgo)
					+ ", goneTime = " + TimeUtils.getTimeDayString(goneTime)
					+ ", result = " + isOver3Days);

			return isOver3Days;
		}

		private static boolean isWechatOver5Days() {
			long fiveDaysAgo = TimeUtils.getCalculatedDate(5);
			long goneTime = getWechatLastGoneTime();
			boolean isOver5Days = goneTime < fiveDaysAgo;

			QRomLog.v(logTag, "isWechatRedPointLastGoneOver5Days isOver5Days"
					+ " nowTime = " + TimeUtils.getNowStringTimeForLog()
					+ ", fiveDaysAgo = " + TimeUtils.getTimeDayString(fiveDaysAgo)
					+ ", goneTime = " + TimeUtils.getTimeDayString(goneTime)
					+ ", result = " + isOver5Days);

			return isOver5Days;
		}

		/**
		 * Applies the same rules as the manager point, but to the wechat count and time.
		 */
		public static boolean isWechatRedPointVisible() {
			int count = getWechatShowCount();
			QRomLog.v(logTag, "isWechatRedPointVisible count = " + count);
			boolean isVisible = count == 0 || (count == 1 && isWechatOver3Days()) || (count <= 2 && isWechatOver5Days());
			return isVisible;
		}

		public static void markWechatRedPointGone() {
			RedPointStatus.incrementWechatShowCount();
			RedPointStatus.updateWechatLastGoneTime();
		}
	}
}
