/*
 * Builds this device's home screen and keeps its clock header current. start fills mEmptyAdapter
 * with fixed entries at locations 1, 2, 5 and 6 plus one cell per known device, then passes the
 * display items to the view. onResume registers a time broadcast receiver, refreshes the header
 * and checks the GPS file; onPause unregisters the receiver, so registration follows the
 * resume/pause cycle. The header is drawn only while a device is connected and rebuilds hour,
 * minute, date and weekday from the current Calendar.
 */
package com.alvalin.devicemanager.lanjing.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import com.alvalin.devicemanager.bohai.GPS.GPSFileManager;
import com.alvalin.devicemanager.common.alarm.AlarmActivity;
import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.home.DeviceListContract;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.alvalin.devicemanager.lanjing.notification.ui.LanjingNotificationManagerActivity;
import com.alvalin.devicemanager.lanjing.setting.CommonSettingActivity;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import tws.component.log.TwsLog;

public class LanjingHomePresenter extends HomePresenter {

    private static final String TAG = "LanjingHomePresenter";
    /**
     * Produces month-day text such as "03-05" for 5 March; refreshData gives it the current time
     * zone before each use.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
    private TimeChangeReceiver timeReceiver;

    public LanjingHomePresenter(Context context, DeviceListContract.DeviceListView deviceManagerView) {
        super(context, deviceManagerView);
    }

    @Override
    public void start() {
        super.start();
        Resources res = mContext.getResources();
        // Replaces the inherited mContentAdapter with the notification entry at location 1;
        // mCellAdapter is later reassigned the same way to the settings entry.
        mContentAdapter = new ContentItem();
        mContentAdapter.setIcon(res.getDrawable(R.drawable.home_item_notification_selector));
        mContentAdapter.setText(res.getString(R.string.band_home_notification));
        mContentAdapter.setClassName(LanjingNotificationManagerActivity.class.getName(), 2);
        mContentAdapter.setLocation(1);
        mEmptyAdapter.add(mContentAdapter);

        // add healthkit item
        ContentItem item = new ContentItem();
        item.setIcon(res.getDrawable(R.drawable.home_item_healthkit_selector));
        item.setText(res.getString(R.string.healthkit_settings_title));
        item.setClassName(HealthkitSettingsActivity.class.getName(), 2);
        item.setLocation(2);
        mEmptyAdapter.add(item);

        // add alarm item
        item = new ContentItem();
        item.setIcon(res.getDrawable(R.drawable.home_item_alarms_selector));
        item.setText(res.getString(R.string.alarmTitle));
        item.setClassName(AlarmActivity.class.getName(), 2);
        item.setLocation(5);
        mEmptyAdapter.add(item);

        // settings
        mCellAdapter = new ContentItem();
        mCellAdapter.setIcon(res.getDrawable(R.drawable.home_item_settings_selector));
        mCellAdapter.setText(res.getString(R.string.settings));
        String title = getSettingsTitle();
        // The title from getSettingsTitle replaces the settings text set on the previous line.
        mCellAdapter.setText(title);
        mCellAdapter.setClassName(CommonSettingActivity.class.getName(), 2);
        mCellAdapter.setLocation(6);
        mEmptyAdapter.add(mCellAdapter);

        // Device cells are added, and the items logged, only when a device list exists; otherwise
        // the view gets just the fixed entries.
        if (mDevices != null) {
            for (PluginDisplayInfo pdi : mDevices) {
                addCellItem(pdi);
            }
            printContentItemsInfo();
        }

        mView.showItems(mEmptyAdapter.getDisplayItems());
    }

    private void registerTimeReceiver() {
        // Reuses one receiver object, so the instance registered in onResume is the same one
        // onPause unregisters.
        if (timeReceiver == null) {
            timeReceiver = new TimeChangeReceiver();
        }

        // refresh the header whenever the time, date or time zone changes
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        mContext.registerReceiver(timeReceiver, filter);
    }

    private void unregisterTimeReceiver() {
        // Called only from onPause, after onResume has registered the receiver; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        mContext.unregisterReceiver(timeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before refreshing so a minute tick that arrives right after this refresh still
        // updates the header.
        registerTimeReceiver();
        refreshData();
        updateGpsFile();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterTimeReceiver();
    }

    private void updateGpsFile() {
        GPSFileManager.getInstance().checkGps();
    }

    @Override
    protected void onDeviceConnected() {
        super.onDeviceConnected();

        // Checks the GPS file again on each new connection as well as on resume.
        updateGpsFile();
    }

    @Override
    public void refreshData() {
        // With no device connected the header is left as it is.
        if (isConnected()) {
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            // Makes the date text follow the Calendar's zone, so a time-zone change also updates
            // the shown date.
            dateFormat.setTimeZone(now.getTimeZone());
            int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
            String todayDate = dateFormat.format(now.getTime());
            // For example, Wednesday 5 March at 14:07 calls showHeader(14, 7, "03-05", Wed
            // string), with the hour on a 24-hour clock.
            mView.showHeader(hour, minute, todayDate, getWeekDayName(dayOfWeek));
        }
    }

    private class TimeChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Skips broadcasts that arrive while the presenter is not in the resumed state.
            if (isResumeFlag()) {
                String action = intent.getAction();
                TwsLog.d(TAG, "DeviceTimeChangeReceiver onReceive, action:" + action);
                // Only the four registered actions trigger a refresh; any other action is logged
                // and ignored.
                if (Intent.ACTION_DATE_CHANGED.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                        || Intent.ACTION_TIMEZONE_CHANGED.equals(action) || Intent.ACTION_TIME_TICK.equals(action)) {
                    refreshData();
                }
            }
        }
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value (SUNDAY 1 through SATURDAY 7) to its short localized name;
     * any other value returns an empty string.
     */
    private String getWeekDayName(int day) {
        String week = "";
        switch (day) {
            case Calendar.SUNDAY:
                week = GlobalObj.g_appContext.getString(R.string.Sun);
                break;
            case Calendar.MONDAY:
                week = GlobalObj.g_appContext.getString(R.string.Mon);
                break;
            case Calendar.TUESDAY:
                week = GlobalObj.g_appContext.getString(R.string.Tue);
                break;
            case Calendar.WEDNESDAY:
                week = GlobalObj.g_appContext.getString(R.string.Wed);
                break;
            case Calendar.THURSDAY:
                week = GlobalObj.g_appContext.getString(R.string.Thu);
                break;
            case Calendar.FRIDAY:
                week = GlobalObj.g_appContext.getString(R.string.Fri);
                break;
            case Calendar.SATURDAY:
                week = GlobalObj.g_appContext.getString(R.string.Sat);
                break;
        }
        return week;
    }
}
