/*
 * Shows the sports settings screen: entries for the WeChat and QQ sports accounts, a daily step
 * goal, heart rate and sedentary switches, a sleep remind time and a sleep duration. Two
 * presenters are created and attached in onCreate. They report back through populateUI,
 * updateQQSportsState, updateWXSportsState and updateUIForFeature, and onStart asks them again
 * each time the screen becomes visible. Switch changes go straight to the sports presenter as
 * "1"/"0" strings under the same keys populateUI reads. Clicks on the other rows open sub-screens,
 * handing over the last cached value through the EXTRA_ keys. Both presenters are detached in
 * onDestroy.
 */
package com.alvalin.devicemanager.common.settings.sports.ui.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.alvalin.devicemanager.common.settings.sports.ui.view.DMSettingPreference;
import com.alvalin.devicemanager.common.settings.sports.ui.view.DMSettingSwitchPreference;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.sport.SportsPresenterImpl;
import com.tencent.tws.devicemanager.sport.SportsSettingsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsPresenterImpl;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;

import java.util.Map;

import qrom.component.log.QRomLog;

/**
 * 运动设置主页
 */
public class SportsSettingsActivity extends TwsActivity
        implements View.OnClickListener, SportsSettingsContract.View, WXAndQQSportsContract.View {
    private static final String TAG = SportsSettingsActivity.class.getSimpleName();

    /**
     * Intent extra key under which each sub-screen receives its current value;
     * StepsTargetSettingsActivity reads it back by this same constant.
     */
    public static final String EXTRA_CUR_DATA = "extra_cur_data";
    /**
     * Extra key for the sleep remind on/off value; only the sleep remind screen is sent it.
     */
    public static final String EXTRA_CUR_SWITCH = "extra_cur_switch";
    private SportsSettingsContract.Presenter sportsPresenter;
    private WXAndQQSportsContract.Presenter wxQqPresenter;
    /**
     * Container whose visibility follows the feature check in updateUIForFeature.
     */
    private View settingsContent;
    // Apps
    private DMSettingPreference wxSportsPreference;
    private DMSettingPreference qqSportsPreference;
    // Goals
    private DMSettingPreference stepsTargetPreference;
    // Watch
    private DMSettingSwitchPreference heartRateSwitch;
    private DMSettingSwitchPreference sedentarySwitch;
    // Night
    private DMSettingPreference sleepRemindTimePreference;
    private DMSettingPreference sleepDurationPreference;

    /**
     * Last values taken from populateUI, kept so the sub-screens can be opened with them; until a
     * non-empty value arrives they stay "-1" and are passed on as that.
     */
    private String stepsTargetValue = DEFAULT_VALUE;
    private String sleepRemindTimeValue = DEFAULT_VALUE;
    private String sleepDurationValue = DEFAULT_VALUE;
    /**
     * Starts as "1" instead of DEFAULT_VALUE and is only replaced by populateUI's
     * sleep_remind_switch entry; no view on this screen shows it, it only travels to the sleep
     * remind screen.
     */
    private String sleepRemindSwitchValue = "1";

    /**
     * Static, so it is set when the class loads, before the instance fields above are initialised
     * from it.
     */
    private static String DEFAULT_VALUE = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_settings_sports);
        createPresenters();
        initViews();
        attachPresenters();
    }

    @Override
    protected void onStop() {
        QRomLog.d(TAG, "[onStop]");
        super.onStop();
    }

    @Override
    protected void onStart() {
        QRomLog.d(TAG, "[onStart]");
        super.onStart();
        sportsPresenter.updateUI();
        wxQqPresenter.loadQQSportsStatus();
        wxQqPresenter.loadWXSportsStatus();
    }

    @Override
    protected void onDestroy() {
        QRomLog.d(TAG, "[onDestroy]");
        sportsPresenter.detachUI(this);
        wxQqPresenter.detachUI(this);
        super.onDestroy();
    }

    private void createPresenters() {
        sportsPresenter = new SportsPresenterImpl();
        wxQqPresenter = new WXAndQQSportsPresenterImpl();
    }

    /**
     * Attaching first lets the results of checkFeature and updateUI come back through this
     * activity's view methods.
     */
    private void attachPresenters() {
        sportsPresenter.attachUI(this);
        wxQqPresenter.attachUI(this);
        checkFeature();
        sportsPresenter.updateUI();
    }

    private void setupActionBar() {
        ActionBar actionBar = getTwsActionBar();
        int colorBg = getResources().getColor(R.color.my_action_bar_bg_color);
        actionBar.setTitle(
                getResources().getString(R.string.settings_sports_actionbar_title));
        actionBar.setBackgroundDrawable(new ColorDrawable(colorBg));
        actionBar.setStackedBackgroundDrawable(
                getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
    }

    private void initViews() {
        findPreferences();
        initExtras();
    }

    private void findPreferences() {
        // app list
        wxSportsPreference = (DMSettingPreference) findViewById(R.id.preference_wx_sports);
        wxSportsPreference.setOnClickListener(this);
        qqSportsPreference = (DMSettingPreference) findViewById(R.id.preference_qq_sports);
        qqSportsPreference.setOnClickListener(this);
        // settings content
        settingsContent = findViewById(R.id.settings_content);
        // step target
        stepsTargetPreference = (DMSettingPreference) findViewById(R.id.preference_steps_target);
        stepsTargetPreference.setOnClickListener(this);
        // heart rate
        heartRateSwitch = (DMSettingSwitchPreference) findViewById(R.id.preference_heart_rate_measurement_switch);
        heartRateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Sends "1" for on and "0" for off under the key populateUI reads the switch from.
                sportsPresenter.changeSettingItemValue("heart_rate_measurement_switch", isChecked ? "1" : "0");
            }
        });
        // sedentary
        sedentarySwitch = (DMSettingSwitchPreference) findViewById(R.id.preference_sedentary_reminder_switch);
        sedentarySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                sportsPresenter.changeSettingItemValue("sedentary_remind_switch", isChecked ? "1" : "0");
            }
        });
        // sleep remind
        sleepRemindTimePreference = (DMSettingPreference) findViewById(R.id.preference_sleep_remind_time);
        sleepRemindTimePreference.setOnClickListener(this);
        // sleep duration
        sleepDurationPreference = (DMSettingPreference) findViewById(R.id.preference_sleep_duration);
        sleepDurationPreference.setOnClickListener(this);
    }

    private void initExtras() {
    }

    private void checkFeature() {
        sportsPresenter.checkFeature();
    }

    @Override
    public void populateUI(Map<String, String> map) {
        setStepsTarget(map.get("daily_steps_num_target"));
        setHeartRateSwitch(map.get("heart_rate_measurement_switch"));
        setSedentarySwitch(map.get("sedentary_remind_switch"));
        // update remind switch
        setSleepRemindSwitch(map.get("sleep_remind_switch"));
        // update remind time
        setSleepRemindTime(map.get("sleep_remind_time"));
        // update sleep duration
        setSleepDuration(map.get("sleep_duration"));
    }

    /**
     * Only caches the value for the sleep remind screen; nothing on this screen is updated.
     */
    private void setSleepRemindSwitch(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        sleepRemindSwitchValue = value;
    }

    @Override
    public void updateQQSportsState(int state) {
        // The caption text is chosen by the presenter's static helper from the state code.
        qqSportsPreference.setCaption(WXAndQQSportsPresenterImpl.getAccountStateDesc(state));
    }

    @Override
    public void updateWXSportsState(int state) {
        wxSportsPreference.setCaption(WXAndQQSportsPresenterImpl.getAccountStateDesc(state));
    }

    @Override
    public void updateUIForFeature(boolean feature) {
        // INVISIBLE hides the settings but keeps their layout space, unlike GONE.
        settingsContent.setVisibility(feature ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the clickable rows are handled here; the two switches report through their checked
        // listeners, and any other id is ignored.
        switch (v.getId()) {
            case R.id.preference_wx_sports: {
                openWxSports();
                break;
            }
            case R.id.preference_qq_sports: {
                openQqSports();
                break;
            }
            case R.id.preference_steps_target: {
                openStepsTargetSettings();
                break;
            }
            case R.id.preference_sleep_remind_time: {
                openSleepRemindSettings();
                break;
            }
            case R.id.preference_sleep_duration: {
                openSleepDurationSettings();
                break;
            }
            default:
        }
    }

    private void setStepsTarget(String stepsTarget) {
        if (TextUtils.isEmpty(stepsTarget)) {
            return;
        }

        stepsTargetValue = stepsTarget;
        // The caption uses the raw string in the resource format, so it shows the value exactly as
        // received.
        String stepsCaption = getString(com.tencent.tws.sharelib.R.string.settings_sports_steps_target_value, stepsTarget);
        stepsTargetPreference.setCaption(stepsCaption);
    }

    private void setHeartRateSwitch(String heartRateSwitchValue) {
        if (TextUtils.isEmpty(heartRateSwitchValue)) {
            return;
        }
        // Any non-empty value other than "0" counts as on, so "1" and "2" both check the switch.
        heartRateSwitch.setChecked(!heartRateSwitchValue.equals("0"));
    }

    private void setSedentarySwitch(String sedentarySwitchValue) {
        if (TextUtils.isEmpty(sedentarySwitchValue)) {
            return;
        }
        sedentarySwitch.setChecked(!sedentarySwitchValue.equals("0"));
    }

    private void setSleepRemindTime(String remindTime) {
        if (TextUtils.isEmpty(remindTime)) {
            return;
        }

        sleepRemindTimeValue = remindTime;
        sleepRemindTimePreference.setCaption(remindTime);
    }

    private void setSleepDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return;
        }

        // convert to hour
        int durationInt = 480;
        try {
            durationInt = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The raw string is cached even when parsing failed, so the sleep duration screen gets
        // what the presenter sent rather than the 480 fallback.
        sleepDurationValue = String.valueOf(duration);
        // Integer division drops leftover minutes: "450" gives 450 / 60 = 7, so the caption shows
        // 7 hours.
        String durationDesc = getString(com.tencent.tws.sharelib.R.string.settings_sports_sleep_duration_value, durationInt / 60);
        sleepDurationPreference.setCaption(durationDesc);
    }

    private void openWxSports() {
        wxQqPresenter.openWechatSports();
    }

    private void openQqSports() {
        wxQqPresenter.openQQSports();
    }

    private void openStepsTargetSettings() {
        Intent intent = new Intent(this, StepsTargetSettingsActivity.class);
        // The steps screen parses this string; "-1" reaches it if no target has been received yet.
        intent.putExtra(EXTRA_CUR_DATA, stepsTargetValue);
        startActivity(intent);
    }

    private void openSleepRemindSettings() {
        Intent intent = new Intent(this, SleepRemiderSettingsActivity.class);
        intent.putExtra(EXTRA_CUR_DATA, sleepRemindTimeValue);
        intent.putExtra(EXTRA_CUR_SWITCH, sleepRemindSwitchValue);
        startActivity(intent);
    }

    private void openSleepDurationSettings() {
        Intent intent = new Intent(this, SleepDurationSettingsActivity.class);
        intent.putExtra(EXTRA_CUR_DATA, sleepDurationValue);
        startActivity(intent);
    }

    @Override
    public void showWXUninstalledDlg() {
        // Offers to install WeChat; the cancel button has no listener and only closes the dialog,
        // while the install button hands the WeChat package name to TMAssistantUtil.
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setMessage(getString(R.string.login_download_mm));
        dlg.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        dlg.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mm", 100, false, false, SportsSettingsActivity.this);
            }
        });
        dlg.create().show();
    }

    @Override
    public void showQQUninstalledDlg() {
        // Same dialog as the WeChat one, but it passes the QQ package name.
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setMessage(getString(R.string.login_download_qq));
        dlg.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        dlg.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mobileqq", 100, false, false, SportsSettingsActivity.this);
            }
        });
        dlg.create().show();
    }
}
