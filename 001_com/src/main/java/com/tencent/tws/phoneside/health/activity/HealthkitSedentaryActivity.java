/*
 * Lets the user switch the sedentary reminder on or off, pick its start and end hour, and switch
 * the no-tips option. Every value is kept in SportsPreferences, and the whole set is pushed to the
 * band after each change. onCreate reads the stored hours, wires the rows and switches, and then
 * refreshViews restores switch states and row visibility. A row either flips its switch or reveals
 * one of two hour pickers. Moving a picker updates the text at once; when scrolling stops, the
 * hour is saved and sendSedentarySettings builds one SedentarySettings from the four fields.
 */
package com.tencent.tws.phoneside.health.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.notification.BandNotificationHelper;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.assistant.widget.Switch;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.gdevicemanager.settings.sports.utils.SportsPreferences;
import com.tencent.tws.phoneside.controller.BDeviceManager;

import norvaria.SedentarySettings;

import qrom.component.log.QRomLog;

// info 基本设置 – 静坐提醒
public class HealthkitSedentaryActivity extends TwsActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        NumberPicker.Formatter, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener,
        MsgSender.MsgSendCallBack
{

    private RelativeLayout switchLayout;
    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    private RelativeLayout noTipsSwitchLayout;

    private Switch statusSwitch;
    private TextView startTimeText;
    private TextView endTimeText;

    private Switch noTipsSwitch;

    private NumberPicker startTimePicker;
    private NumberPicker endTimePicker;

    /**
     * Hours of the day, 0 to 23. These defaults match the fallback hours used when a stored string
     * can't be parsed.
     */
    private int startHour = 10;
    private int endHour = 22;
    /**
     * These mirror the two switches. sendSedentarySettings reads these fields, so they must be
     * updated before it is called.
     */
    private boolean sedentaryEnabled = false;
    private boolean noTipsEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupTitle();
        setContentView(R.layout.activity_healthkit_sedentary_settings);

        // Order matters. The hours are loaded before refreshViews writes them into the texts and
        // pickers, and initViews must run before refreshViews touches any view.
        loadTimeSettings();
        initViews();
        refreshViews();
    }

    private void setupTitle()
    {
        getTwsActionBar().setTitle(
                getResources().getString(R.string.sedentary_title));
    }

    private void loadTimeSettings()
    {
        String startTimeStr = SportsPreferences.getString(GlobalObj.g_appContext,
                "key_sedentary_start_time", "10:00");
        String endTimeStr = SportsPreferences.getString(GlobalObj.g_appContext,
                "key_sedentary_end_time", "22:00");

        // Stored strings look like "10:00". An unreadable one such as "ab:00" gives -1, which
        // falls back to the default hour.
        startHour = parseHour(startTimeStr);
        if (-1 == startHour)
        {
            startHour = 10;
        }


        endHour = parseHour(endTimeStr);
        if (-1 == endHour)
        {
            endHour = 22;
        }
    }

    /**
     * Returns the part before the colon as an int. It returns -1 when the string is null, doesn't
     * split into exactly two parts, or the first part isn't a number. For example, "7:00" gives 7
     * and "7" gives -1. Minutes are ignored.
     */
    private int parseHour(String str)
    {
        int hour = -1;
        if (str != null)
        {
            String[] splits = str.split(":");
            if (splits != null && splits.length == 2)
            {
                try
                {
                    hour = Integer.parseInt(splits[0]);
                } catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return hour;
    }

    /**
     * No zero padding is added, so 9 becomes "9:00". This same form is saved to preferences,
     * parsed back by parseHour, and shown as-is in the HealthkitSettingsActivity summary.
     */
    private String formatHour(int value)
    {
        return value + ":00";
    }

    private void initViews()
    {
        switchLayout = (RelativeLayout) findViewById(R.id.healthkit_sedentary_switch_layout);
        switchLayout.setOnClickListener(this);
        startTimeLayout = (RelativeLayout) findViewById(R.id.healthkit_sedentary_starttime_layout);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout = (RelativeLayout) findViewById(R.id.healthkit_sedentary_endtime_layout);
        endTimeLayout.setOnClickListener(this);
        noTipsSwitchLayout = (RelativeLayout) findViewById(R.id.healthkit_sedentary_notips_switch_layout);
        noTipsSwitchLayout.setOnClickListener(this);

        statusSwitch = (Switch) findViewById(R.id.sedentary_status_switch);
        statusSwitch.setOnCheckedChangeListener(this);
        startTimeText = (TextView) findViewById(R.id.tv_sedentary_starttime);
        endTimeText = (TextView) findViewById(R.id.tv_sedentary_endtime);
        noTipsSwitch = (Switch) findViewById(R.id.sedentary_notips_switch);
        noTipsSwitch.setOnCheckedChangeListener(this);
    }

    private void refreshViews()
    {
        startTimeText.setText(formatHour(startHour));
        endTimeText.setText(formatHour(endHour));
        // Pickers are set up before the switches are restored, because a switch change can reach
        // onCheckedChanged, which hides the pickers.
        initTimePickers();
        // Defaults to on when nothing is stored yet, which differs from the field's initial false.
        sedentaryEnabled = SportsPreferences.getBoolean(GlobalObj.g_appContext,
                "key_sedentary_total_status", true);
        // The listener is already attached, so a change of state here goes through
        // onCheckedChanged, which also saves and sends the settings. When the state doesn't
        // change, no callback runs, so the visibility below is set explicitly either way.
        statusSwitch.setChecked(sedentaryEnabled);

        noTipsEnabled = SportsPreferences.getBoolean(GlobalObj.g_appContext,
                "key_sedentary_no_tips", true);
        noTipsSwitch.setChecked(noTipsEnabled);

        if (!sedentaryEnabled)
        {
            startTimeLayout.setVisibility(View.GONE);
            endTimeLayout.setVisibility(View.GONE);
            noTipsSwitchLayout.setVisibility(View.GONE);
        } else
        {
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
            noTipsSwitchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both pickers cover hours 0 to 23 and start hidden; onClick shows one of them. The range is
     * set before setValue so that the stored hour falls inside it.
     */
    private void initTimePickers()
    {
        startTimePicker = (NumberPicker) findViewById(R.id.start_time_picker);
        startTimePicker.setFormatter(this);
        startTimePicker.setOnValueChangedListener(this);
        startTimePicker.setOnScrollListener(this);
        startTimePicker.setMaxValue(23);
        startTimePicker.setMinValue(0);
        startTimePicker.setVisibility(View.GONE);
        startTimePicker.setValue(startHour);

        endTimePicker = (NumberPicker) findViewById(R.id.end_time_picker);
        endTimePicker.setFormatter(this);
        endTimePicker.setOnValueChangedListener(this);
        endTimePicker.setOnScrollListener(this);
        endTimePicker.setMaxValue(23);
        endTimePicker.setMinValue(0);
        endTimePicker.setVisibility(View.GONE);
        endTimePicker.setValue(endHour);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.healthkit_sedentary_switch_layout:
                // Tapping the row only flips the switch; saving and sending happen in
                // onCheckedChanged.
                statusSwitch.setChecked(!statusSwitch.isChecked());
                break;
            case R.id.healthkit_sedentary_starttime_layout:
                // At most one picker is visible, because opening one closes the other.
                startTimePicker.setVisibility(View.VISIBLE);
                endTimePicker.setVisibility(View.GONE);
                break;
            case R.id.healthkit_sedentary_endtime_layout:
                startTimePicker.setVisibility(View.GONE);
                endTimePicker.setVisibility(View.VISIBLE);
                break;
            case R.id.healthkit_sedentary_notips_switch_layout:
                noTipsSwitch.setChecked(!noTipsSwitch.isChecked());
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
            case R.id.sedentary_status_switch:
                // Updated before sendSedentarySettings so the message carries the new state.
                // Turning the reminder off hides the time and no-tips rows but leaves the stored
                // hours untouched.
                sedentaryEnabled = isChecked;
                if (sedentaryEnabled)
                {
                    startTimeLayout.setVisibility(View.VISIBLE);
                    endTimeLayout.setVisibility(View.VISIBLE);
                    noTipsSwitchLayout.setVisibility(View.VISIBLE);
                    SportsPreferences.putBoolean(GlobalObj.g_appContext,
                            "key_sedentary_total_status", true);

                } else
                {
                    startTimeLayout.setVisibility(View.GONE);
                    endTimeLayout.setVisibility(View.GONE);
                    noTipsSwitchLayout.setVisibility(View.GONE);
                    SportsPreferences.putBoolean(GlobalObj.g_appContext,
                            "key_sedentary_total_status", false);
                }
                // Either switch closes any open picker.
                startTimePicker.setVisibility(View.GONE);
                endTimePicker.setVisibility(View.GONE);
                sendSedentarySettings();
                break;
            case R.id.sedentary_notips_switch:
                noTipsEnabled = isChecked;
                if (noTipsEnabled) // 静坐时间段无提示（打开）
                {
                    noTipsSwitch.setChecked(true);
                    SportsPreferences.putBoolean(GlobalObj.g_appContext,
                            "key_sedentary_no_tips", true);
                } else			// 静坐时间段无提示（关闭）
                {
                    noTipsSwitch.setChecked(false);
                    SportsPreferences.putBoolean(GlobalObj.g_appContext,
                            "key_sedentary_no_tips", false);
                }
                startTimePicker.setVisibility(View.GONE);
                endTimePicker.setVisibility(View.GONE);
                sendSedentarySettings();
                break;
            default:
                break;

        }
    }

    /**
     * Sends the enable flag, the start and end hours (minutes are not part of the message) and the
     * no-tips flag as 1 or 0, all taken from the current fields. For example, enabled, 9 to 21 and
     * no-tips on give enable 1, start 9, end 21 and exclude 1.
     */
    private void sendSedentarySettings()
    {
        SedentarySettings sedentarySettings = new SedentarySettings();
        sedentarySettings.setEnable(sedentaryEnabled ? 1 : 0);
        sedentarySettings.setStartTime(startHour);	// 开始时段只带小时数据
        sedentarySettings.setEndTime(endHour); 		// 结束时段只带小时数据
        int noTipStatus = 0;
        if (noTipsEnabled == false)
        {
            noTipStatus = 0;
        } else
        {
            noTipStatus = 1;
        }
        sedentarySettings.setExclude(noTipStatus);

        QRomLog.d("HealthkitSedentaryActivity", "setSedentaryEnabled isSedentaryStatus = "
                + sedentaryEnabled + ", mStartTimeHour = " + startHour + ", mEndTimeHour = " + endHour + ", isSedentaryNoTipsStatus = "
                + noTipsEnabled);

        // When the band is disconnected, nothing is sent or queued here; the values remain only in
        // preferences.
        if (!BDeviceManager.getInstance().ismConnectStatus())		// 判断手环是否连接
        {
            QRomLog.e("HealthkitSedentaryActivity", "[setSedentaryEnabled] connectedDev is null");
        } else
        {
            // Send results go to the callback from BandNotificationHelper, not to this activity's
            // onSendResult or onLost.
            MsgSender.getInstance().sendObjectWithoutJce(10046,	// 发送ID:请求设置静坐
                    sedentarySettings, BandNotificationHelper.getSendCallback());
        }
    }

    /**
     * Left empty; the send in sendSedentarySettings passes a different callback.
     */
    @Override
    public void onSendResult(boolean isSuccess, long msgId)
    {
    }

    @Override
    public void onLost(int reason, long msgId)
    {
    }

    /**
     * Picker labels use the same text as formatHour, so a picker value of 8 shows "8:00".
     */
    @Override
    public String format(int value)		// 时间拨轮格式
    {
        return value + ":00";
    }

    /**
     * While the wheel moves, this only updates the field and the row text. Saving and sending wait
     * until the scroll stops.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal)
    {
        if (picker == startTimePicker)
        {
            startHour = newVal;
            startTimeText.setText(formatHour(startHour));
        } else if (picker == endTimePicker)
        {
            endHour = newVal;
            endTimeText.setText(formatHour(endHour));
        }
    }

    @Override
    public void onScrollStateChange(NumberPicker picker, int scrollState)
    {
        // Acting only on the idle state means one preference write and one send per scroll, rather
        // than one for every value passed.
        if (scrollState == 0)	// 拨轮停止滚动
        {
            if (picker == startTimePicker)
            {
                // Stores the hour in the "H:00" form that loadTimeSettings reads back on the next
                // launch.
                SportsPreferences.putString(GlobalObj.g_appContext,
                        "key_sedentary_start_time",
                        formatHour(startHour));
                sendSedentarySettings();
            } else if (picker == endTimePicker)
            {
                SportsPreferences.putString(GlobalObj.g_appContext,
                        "key_sedentary_end_time", formatHour(endHour));
                sendSedentarySettings();
            }
        }
    }
}
