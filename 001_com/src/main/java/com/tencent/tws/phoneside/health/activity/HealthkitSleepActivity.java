/*
 * Lets the user switch sleep monitoring on or off and choose a bedtime, stored as an "HH:mm"
 * string in SportsPreferences. The switch saves at once and, when the band is connected, sends a
 * BandSleep on/off value. Bedtime edits update the row text immediately but are queued in
 * timeHandler as a delayed message, so a burst of wheel moves leaves only the last time pending.
 * onPause saves and sends a still-pending time straight away. sendAlarmToBand turns the time into
 * a single AlarmSetting and sends it only while the band is connected and sleep is enabled.
 */
package com.tencent.tws.phoneside.health.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.assistant.widget.TimePicker;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.settings.sports.utils.SportsPreferences;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import java.util.ArrayList;
import java.util.Calendar;

import norvaria.AlarmSetting;
import norvaria.AlarmSettingArray;
import norvaria.BandSleep;

import qrom.component.log.QRomLog;

// info 基本设置-睡觉提醒
public class HealthkitSleepActivity extends TwsActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, TimePicker.OnTimeChangedListener
{

    private RelativeLayout switchLayout;
    private RelativeLayout timeLayout;

    private Switch statusSwitch;
    private TextView timeText;

    /**
     * Hidden until the time row is tapped.
     */
    private TimePicker startTimePicker;

    private boolean sleepEnabled = true;

    /**
     * Current bedtime text; initTimePicker parses it and onTimeChanged rewrites it.
     */
    private String startTime = "22:00";
    private int startHour = 10;
    private int startMinute = 0;

    /**
     * Holds the pending time change as message 1000.
     */
    private Handler timeHandler = new SleepTimeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupTitle();
        setContentView(R.layout.activity_healthkit_sleep_settings);
        // Views are bound first because loadSettings writes to timeText and the switch.
        initViews();
        loadSettings();
    }

    private void setupTitle()
    {
        getTwsActionBar().setTitle(
                getResources().getString(R.string.sleep_title));
    }

    private void initViews()
    {
        switchLayout = (RelativeLayout) findViewById(R.id.healthkit_sleep_switch_layout);
        switchLayout.setOnClickListener(this);
        timeLayout = (RelativeLayout) findViewById(R.id.healthkit_sleep_time_layout);
        timeLayout.setOnClickListener(this);

        statusSwitch = (Switch) findViewById(R.id.sleep_status_switch);
        statusSwitch.setOnCheckedChangeListener(this);
        timeText = (TextView) findViewById(R.id.tv_sleep_time);
    }

    private void loadSettings()
    {
        startTime = SportsPreferences.getString(GlobalObj.g_appContext,
                "key_sleep_start_time", "22:00");
        timeText.setText(startTime);
        // The picker is set up before the switch is restored, since a switch change reaches
        // onCheckedChanged, which hides the picker.
        initTimePicker();
        sleepEnabled = SportsPreferences.getBoolean(GlobalObj.g_appContext,
                "key_start_sleep_status", true);
        // A state change here runs onCheckedChanged, which saves the value and sends it if the
        // band is connected.
        statusSwitch.setChecked(sleepEnabled);
    }

    private void initTimePicker()
    {
        // For example, "22:30" gives hour 22 and minute 30. If parsing fails, the fields keep
        // their earlier values.
        String[] splits = startTime.split(":");
        if (splits != null && splits.length == 2)
        {
            try
            {
                startHour = Integer.parseInt(splits[0]);
                startMinute = Integer.parseInt(splits[1]);
            } catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        startTimePicker = (TimePicker) findViewById(R.id.sleep_start_time_picker);
        // Uses the 24-hour view, matching the 0 to 23 hour that is stored.
        startTimePicker.setIs24HourView(true);
        startTimePicker.setOnTimeChangedListener(this);
        startTimePicker.setCurrentHour(startHour);
        startTimePicker.setCurrentMinute(startMinute);
        startTimePicker.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.healthkit_sleep_switch_layout:
                statusSwitch.setChecked(!statusSwitch.isChecked());
                break;
            case R.id.healthkit_sleep_time_layout:
                // Only shows the picker; the switch handler hides it again.
                startTimePicker.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            case R.id.sleep_status_switch:
                sleepEnabled = isChecked;
                // Saved before the connection check, so the choice persists even when nothing is
                // sent.
                SportsPreferences.putBoolean(GlobalObj.g_appContext,
                        "key_start_sleep_status", isChecked);
                if (sleepEnabled)
                {
                    timeLayout.setVisibility(View.VISIBLE);
                } else
                {
                    timeLayout.setVisibility(View.GONE);
                }
                startTimePicker.setVisibility(View.GONE);

                if (!BDeviceManager.getInstance().ismConnectStatus())		// 判断手环是否连接
                {
                    QRomLog.e("HealthkitSleepActivity", "[onCheckedChanged] set sleep monitor connectedDev is null");
                } else
                {
                    // 1 means on and 0 means off.
                    BandSleep openSleep = new BandSleep(isChecked ? 1 : 0);
                    MsgSender.getInstance().sendObjectWithoutJce(10049,	// 发送ID:请求设置开启睡眠监测
                            openSleep, null);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // 仍有待发送的时间修改时，立即保存并发送
        if (timeHandler.hasMessages(1000))
        {

            // Removing the message first keeps the queued copy from being delivered after this
            // flush.
            timeHandler.removeMessages(1000);
            SportsPreferences.putString(GlobalObj.g_appContext,
                    "key_sleep_start_time", startTime);
            sendAlarmToBand(startTime);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onTimeChanged(TimePicker view, int hour, int minute)
    {
        // Both parts are zero-padded; for example, hour 7 and minute 5 give "07:05".
        // initTimePicker and sendAlarmToBand both split this form on the colon.
        startTime = (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? ("0" + minute) : "" + minute);
        timeText.setText(startTime);
        Message msg = timeHandler.obtainMessage();
        msg.what = 1000;
        msg.obj = startTime;
        // Cancels any earlier pending change so only the newest time stays queued, delivered 2000
        // ms after the last move.
        timeHandler.removeMessages(1000);
        timeHandler.sendMessageDelayed(msg, 2000);
    }

    final void sendAlarmToBand(final String time)
    {
        // Does nothing unless the band is connected and sleep is enabled.
        if (!BDeviceManager.getInstance().ismConnectStatus())		// 判断手环是否连接
        {
            QRomLog.e("HealthkitSleepActivity", "[sendData2Band]  connectedDev is null");
        } else if (sleepEnabled)
        {
            String[] splits = time.split(":");
            int hours = -1;
            int mins = -1;
            // A string without a colon, such as "2200", sets hours to 2200 and then throws on
            // splits[1]. mins stays -1, so nothing is sent.
            try
            {
                hours = Integer.parseInt(splits[0]);
                mins = Integer.parseInt(splits[1]);
            } catch (Exception e)
            {
                e.printStackTrace();
            }

            QRomLog.d("HealthkitSleepActivity", "sendData2Band hours = " + hours + ", mins = " + mins);
            if (hours != -1 && mins != -1)
            {
                // Arguments run mins, then hours, then today's day, month and year. Calendar.MONTH
                // is zero-based, hence the +1.
                AlarmSetting setting = new AlarmSetting(127, 9, 1, mins, hours,
                        Calendar.getInstance().get(Calendar.DATE), Calendar.getInstance()
                        .get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.YEAR));
                ArrayList<AlarmSetting> list = new ArrayList<AlarmSetting>();
                list.add(setting);
                // The list holds only this one alarm.
                AlarmSettingArray array = new AlarmSettingArray(list);
                MsgSender.getInstance().sendObjectWithoutJce(10011, array, null);	// 发送ID:请求设置闹钟列表
            }
        }
    }
}
