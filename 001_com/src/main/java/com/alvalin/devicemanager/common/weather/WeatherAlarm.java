/*
 * Schedules and cancels a wake-up alarm that broadcasts the weather push action, first two hours
 * from now and then every two hours. Both methods build the PendingIntent the same way, from
 * request code 101 and an Intent with that action, so cancelWeatherPush matches and removes what
 * scheduleWeatherPush set. The static enabled flag gates both calls.
 */
package com.alvalin.devicemanager.common.weather;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.TimeZone;

import qrom.component.log.QRomLog;

public class WeatherAlarm {
  public static final String WEATHER_PUSH_ACTION = "action.push.weather";
  /**
   * When false, scheduling and cancelling both return at once without touching the alarm service.
   */
  private static boolean enabled = true;

  public static void scheduleWeatherPush(Context context) {
    if (!enabled) return;
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    long currentTimeMills = System.currentTimeMillis();
    calendar.setTimeInMillis(System.currentTimeMillis());
    // Changing the time zone keeps the same instant, so the target below is now plus two hours:
    // 10:00 gives 12:00.
    calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    calendar.add(Calendar.HOUR_OF_DAY, 2);
    if (currentTimeMills > calendar.getTimeInMillis()) {
      calendar.add(Calendar.DATE, 1);
    }
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 101, new Intent(WEATHER_PUSH_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager == null) {
      QRomLog.e("AlarmUtil", "note: get Alarm Service fail");
    } else {
      long timestamp = calendar.getTimeInMillis();
      if (Build.VERSION.SDK_INT >= 19) {
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, timestamp, pendingIntent);
      } else {
        alarmManager.set(AlarmManager.RTC_WAKEUP, timestamp, pendingIntent);
      }
      // Reuses the same PendingIntent, so the system replaces the one-shot alarm above with one
      // that repeats every two hours from the same start.
      alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_HOUR*2, pendingIntent);
    }
  }

  public static void cancelWeatherPush(Context context) {
    if (!enabled) return;
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 101, new Intent(WEATHER_PUSH_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    if (alarmManager == null) {
      QRomLog.e("AlarmUtil", "note: get Alarm Service fail");
    } else {
      alarmManager.cancel(pendingIntent);
    }
  }


}
