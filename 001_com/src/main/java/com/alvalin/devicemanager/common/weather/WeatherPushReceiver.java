/*
 * Receives the weather push broadcast scheduled by WeatherAlarm and, for that action only, asks
 * the weather manager singleton to request fresh weather info.
 */
package com.alvalin.devicemanager.common.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import qrom.component.log.QRomLog;

public class WeatherPushReceiver extends BroadcastReceiver {
  private static final String TAG = "WeatherPushReceiver";

  @Override
  public void onReceive(Context context, Intent intent) {
    // This literal must stay equal to WeatherAlarm.WEATHER_PUSH_ACTION, or the alarm's broadcasts
    // are ignored.
    if ("action.push.weather".equals(intent.getAction())) {
      QRomLog.d(TAG, "触发定时推送天气啦...");
      requestWeatherUpdate();
    }
  }

  private void requestWeatherUpdate() {
    PaceWeatherManager.getInstance().requestWeatherInfo();
  }
}
