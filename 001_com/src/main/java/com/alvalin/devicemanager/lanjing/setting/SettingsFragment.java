/*
 * Builds the settings screen: it inflates one layout, makes its rows open other activities on
 * click, and shows what the presenter pushes in through the View2 callbacks (avatar, nickname,
 * account type, upgrade tips, red points and the screen-on switch). The device model changes the
 * layout. Bohai models get a sports-health row and lose the band version row, the screen-on row
 * and two divider lines. The screen-on switch writes to BandCommandManager whenever its checked
 * state changes, and that includes changes made by the presenter through setSwitchChecked. A debug
 * plugin row appears only when DebugConstant.debug_plugin_mode is set.
 */
package com.alvalin.devicemanager.lanjing.setting;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webview.util.WebActivity;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.band.settings.command.BandCommandManager;
import com.tencent.tws.phoneside.AboutAppActivity;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.health.activity.HealthkitTargetStepReminderActivity;
import com.alvalin.devicemanager.common.home.HomeFragment;
import com.alvalin.devicemanager.common.home.HomeLifecycle;
import com.alvalin.devicemanager.common.ota.view.DFUActivity;
import com.alvalin.devicemanager.common.plugindebug.DebugPluginActivity;
import com.alvalin.devicemanager.common.settings.BandTimeSettingsLRActivity;
import com.alvalin.devicemanager.common.settings.DeviceSettingsActivity;
import com.alvalin.devicemanager.common.settings.RunningProtectionHelper;
import com.alvalin.devicemanager.common.userInfo.UserInfoActivity;
import com.tencent.tws.assistant.widget.ConditionSwitch;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.DebugConstant;
import com.tencent.tws.util.PwsUtils;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

/**
 * Settings screen view. The presenter arrives through setPresenter and must be bound before
 * onCreateView, which calls presenter.start() with no null check. createPresenter hands the same
 * object to HomeFragment, so it is null until then too.
 */
public class SettingsFragment extends HomeFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CommonSettingContract.View2 {

    /**
     * Log tag, used here only by showShareImage when it falls back to the default avatar.
     */
    private static final String  TAG                     = "SettingsManagerActivity";
    private View                 rootView;

    private TextView dmVersionTips;

    private TextView accountTypeText;
    private ImageView accountAvatar;
    private TextView accountNickname;

    private ImageView deviceVersionRedPoint;

    private TextView deviceNameText;
    private TextView myDeviceText;
    private View              passwordSettingsLayout;
    private TextView          passwordSettingsText;

    private TextView versionNumText;

    private RelativeLayout deviceManagerLayout;
    
    private RelativeLayout healthkitSettingsLayout;
    private RelativeLayout assistantLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout bandVersionLayout;
    private RelativeLayout bandTimeSettingsLayout;
    private RelativeLayout targetStepsReminderLayout;

    private TextView             bandVersionTips         = null;
    private ImageView            bandVersionRedPoint     = null;
    private long                 reservedTime;

    private ConditionSwitch      screenOnSwitch;
    private static final String  lastRedPointVersionKey  = "KEY_LAST_RED_POINT_VERSION";

    private TextView targetStepReminderStatus;

    /**
     * Holds the same object that createPresenter returns, so the base fragment and this view share
     * one presenter.
     */
    private CommonSettingContract.Presenter presenter;

    @Override
    public void setPresenter(CommonSettingContract.Presenter presenter) {
        // SettingsPresenter's constructor calls setPresenter with itself, so building that
        // presenter with this fragment is what fills this field.
        bindPresenter(presenter);
    }


    public void bindPresenter(CommonSettingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Casts the host activity to TwsActivity, so this fragment can only be hosted by a
        // TwsActivity; any other host throws ClassCastException.
        initActionBar();
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_lanjing_setting, container, false);
        // The views must be looked up before super.onCreateView and presenter.start(). Presenter
        // callbacks such as setSwitchChecked or setItemState write into fields assigned here, and
        // would hit null otherwise.
        initViews();
        super.onCreateView(inflater, container, savedInstanceState);
        // With SettingsPresenter, start() is empty, so the screen is filled later by that
        // presenter's onResume refresh and its receiver callbacks.
        presenter.start();

        return rootView;
    }

    private void initActionBar() {
        ((TwsActivity) getActivity()).getTwsActionBar().setTitle(getResources().getString(R.string.about_tencent_os_watch));
    }

    /**
     * Needs rootView to be inflated first. Every lookup below is dereferenced without a null
     * check, so each id must exist in fragment_lanjing_setting.
     */
    private void initViews() {

        accountLayout = (RelativeLayout) rootView
                        .findViewById(R.id.about_watch_assistant_account_layout);
        accountLayout.setOnClickListener(this);

        deviceManagerLayout = (RelativeLayout) rootView.findViewById(R.id.about_device_manager_layout);
        deviceManagerLayout.setOnClickListener(this);

        healthkitSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.about_healthkit_settings_layout);
        healthkitSettingsLayout.setOnClickListener(this);


        assistantLayout = (RelativeLayout) rootView.findViewById(R.id.about_assistant_layout);
        assistantLayout.setOnClickListener(this);
        passwordSettingsLayout = rootView.findViewById(R.id.device_password_settings_layout);
        passwordSettingsLayout.setOnClickListener(this);

        // Account Section
        accountNickname = (TextView) rootView
                        .findViewById(R.id.about_watch_assistant_account_nicname);
        accountAvatar = (ImageView) rootView
                        .findViewById(R.id.about_watch_assistant_account_img);
        accountTypeText = (TextView) rootView.findViewById(R.id.accountTypeTextView);

        // Device Section

        bandTimeSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.device_band_time_settings_layout);
        deviceNameText = (TextView) rootView.findViewById(R.id.tv_device_name);
        myDeviceText=(TextView) rootView.findViewById(R.id.tv_my_device);
        // Starts the device name hidden; nothing else in this class touches deviceNameText.
        deviceNameText.setVisibility(View.INVISIBLE);
        passwordSettingsText = (TextView) rootView.findViewById(R.id.tv_device_password_settings);

        bandVersionLayout = (RelativeLayout) rootView.findViewById(R.id.about_band_version_layout);

        bandVersionRedPoint = (ImageView) rootView.findViewById(R.id.about_band_version_redpoint_img);

        deviceVersionRedPoint = (ImageView) rootView.findViewById(R.id.about_device_version_redpoint_img);

        bandVersionTips = (TextView) rootView.findViewById(R.id.about_band_version_tips_text);
        versionNumText = (TextView) rootView.findViewById(R.id.tv_version_num);


        // Kept as a local because it is only needed to hide the row on Bohai models below.
        View screenOnLayout = rootView.findViewById(R.id.screen_on_layout);



        // DM Version Section
        dmVersionTips = (TextView) rootView.findViewById(R.id.about_dm_version_tips_text);

        // Always visible; setItemState later sets its text, which is empty when no upgrade is
        // needed.
        dmVersionTips.setVisibility(View.VISIBLE);


        targetStepsReminderLayout = (RelativeLayout) rootView.findViewById(R.id.target_steps_reminder_layout);
        targetStepsReminderLayout.setOnClickListener(this);

        targetStepReminderStatus = (TextView)rootView.findViewById(R.id.target_step_reminder_status);

        bandTimeSettingsLayout.setOnClickListener(this);
        bandVersionLayout.setOnClickListener(this);
        screenOnSwitch = (ConditionSwitch) rootView.findViewById(R.id.screen_on_switch);
        screenOnSwitch.setOnCheckedChangeListener(this);

        if (DebugConstant.debug_plugin_mode) {
            rootView.findViewById(R.id.debugPluginView).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.debugPluginViewLine).setVisibility(View.VISIBLE);
            // Uses its own listener because the debug row's id has no case in this class's onClick
            // switch.
            rootView.findViewById(R.id.debugPluginView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOpenDebugPluginClick(v);
                }
            });

        } else {
            rootView.findViewById(R.id.debugPluginView).setVisibility(View.GONE);
            rootView.findViewById(R.id.debugPluginViewLine).setVisibility(View.GONE);
        }

        rootView.findViewById(R.id.running_protection_layout).setOnClickListener(this);
        // The Bohai password label is set for every model, before the model check and outside it.
        passwordSettingsText.setText(R.string.band_password_settings_bohai);

        // Reads the model from GlobalObj.g_appContext; showShareImage repeats the same check to
        // hide the account type on these models.
        if (DeviceModelHelper.isBohai(DeviceModelHelper.getInstance().getDeviceModel(
                GlobalObj.g_appContext))) {
            View sportHealthLayout = rootView.findViewById(R.id.device_sport_health_settings_layout);
            sportHealthLayout.setOnClickListener(this);
            sportHealthLayout.setVisibility(View.VISIBLE);
            // The extra spacer and the sports-health row are shown only on Bohai; other models
            // keep the layout defaults.
            rootView.findViewById(R.id.large_space).setVisibility(View.VISIBLE);
            myDeviceText.setText(R.string.setting_device_manager);
            bandVersionLayout.setVisibility(View.GONE);
            screenOnLayout.setVisibility(View.GONE);
            rootView.findViewById(R.id.v_line1).setVisibility(View.GONE);
            rootView.findViewById(R.id.v_line2).setVisibility(View.GONE);
        }

    }

    @Override
    public HomeLifecycle createPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case falls to default and does
        // nothing. Most cases start an explicit activity in the host.
        switch (v.getId()) {
            case R.id.about_band_version_layout:
                Intent intent1 = new Intent(getActivity(), DFUActivity.class);
                startActivity(intent1);
                break;
            case R.id.about_watch_assistant_account_layout:
                Intent intent2 = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent2);
                break;
            case R.id.about_assistant_layout:
                Intent intent = new Intent(getActivity(), AboutAppActivity.class);
                startActivity(intent);
                break;
            case R.id.about_device_manager_layout:
                Intent intent5 = new Intent(getActivity(), DeviceSettingsActivity.class);
                startActivity(intent5);
                break;
            case R.id.device_band_time_settings_layout:
                Intent intent7 = new Intent(getActivity(), BandTimeSettingsLRActivity.class);
                startActivity(intent7);
                break;
            case R.id.target_steps_reminder_layout:
                Intent intent8 = new Intent(getActivity(), HealthkitTargetStepReminderActivity.class);
                startActivity(intent8);
                break;
            case R.id.about_healthkit_settings_layout:
                Intent intent6 = new Intent(getActivity(), HealthkitSettingsActivity.class);
                startActivity(intent6);
                break;
            case R.id.running_protection_layout:
                openRunningProtection();
                break;
            case R.id.device_password_settings_layout:
                // Hands the host activity, request code 123 and false to PwsUtils to open the
                // password guide.
                PwsUtils.startPwdGuideActivityForResult(getActivity(), 123, false);
                break;
            case R.id.device_sport_health_settings_layout:
                openSportsSettings();
                break;

            default:
                break;
        }

    }

    /**
     * Opens the same HealthkitSettingsActivity as the healthkit row, but adds a "title" extra with
     * the sports action-bar title.
     */
    private void openSportsSettings() {

        Intent intent = new Intent(getActivity(), HealthkitSettingsActivity.class);
        try {
            intent.putExtra("title", getString(R.string.settings_sports_actionbar_title));
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when the target is not declared. That
            // error is caught here and shown as a short toast instead of crashing.
            Toast.makeText(getActivity(), "开发中", 0).show();
        }

    }

    /**
     * Opens a WebActivity on the forum URL from RunningProtectionHelper. Unlike openSportsSettings
     * there is no catch, so a missing activity throws.
     */
    private void openRunningProtection() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url", RunningProtectionHelper.getInstance().getForumUrl());
        intent.putExtra("title", getString(R.string.running_protection_title));
        startActivity(intent);
    }

    public void onOpenDebugPluginClick(View v) {
        // Skips the debug screen while the UI is driven by the monkey test tool, so random taps
        // cannot open it.
        if (!ActivityManager.isUserAMonkey()) {
            Intent intent_plugin = new Intent(getActivity(), DebugPluginActivity.class);
            startActivity(intent_plugin);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the screen-on switch is handled; any other button is ignored.
        switch (buttonView.getId()) {
            case R.id.screen_on_switch:
                saveScreenOnSetting();
                break;
            default:
                break;
        }
    }

    private void saveScreenOnSetting() {
        // Reads the switch's current state rather than the callback argument; both hold the same
        // value when this runs from onCheckedChanged.
        BandCommandManager.setScreenOn(screenOnSwitch.isChecked());
    }

    @Override
    public void finishActivity() {
        // Closes the host activity. The presenter calls it when the device
        // is unpaired.
        getActivity().finish();
    }

    @Override
    public void showNameAndState(String nameTex, boolean showRedPoint) {
        // INVISIBLE, not GONE, so the row keeps its layout whether or not the red point shows.
        deviceVersionRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        // CompoundButton.setChecked calls onCheckedChanged when the state actually changes, so a
        // sync from the presenter can also send setScreenOn back to the band.
        screenOnSwitch.setChecked(checked);
    }

    @Override
    public void setItemState(String text, boolean showRedPoint) {
        // An empty text clears the tip, for example when DMUpgradeWupManager reports no upgrade is
        // needed.
        dmVersionTips.setText(text);
        // This red point has no field, so it is looked up in rootView on every call.
        rootView.findViewById(R.id.about_dm_version_redpoint_img).setVisibility( showRedPoint ? View.VISIBLE: View.INVISIBLE );
    }

    @Override
    public void showShareImage(Bitmap bitmap, String nickname, String accountType) {
        // A null bitmap means AccountManager had no avatar; the default drawable is then set as
        // the view background.
        if (bitmap != null) {
            accountAvatar.setImageBitmap(bitmap);
        } else {
            QRomLog.d(TAG, "setHeadimg, bitmap is empty, use default headimg");
            accountAvatar.setBackgroundResource(R.drawable.settings_avatar);
        }
        accountNickname.setText(nickname);
        // On Bohai the account type is hidden whatever is passed. On other models an empty type,
        // which the presenter returns for unmapped login types, also hides it.
        if (DeviceModelHelper.isBohai(DeviceModelHelper.getInstance().getDeviceModel(
                GlobalObj.g_appContext))) {
            accountTypeText.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(accountType)) {
                accountTypeText.setVisibility(View.GONE);
            } else {
                accountTypeText.setVisibility(View.VISIBLE);
                accountTypeText.setText(accountType);
            }
        }

    }

    @Override
    public void showTitle(String title) {
        // Writes the same TextView that showShareImage fills with the nickname, so whichever call
        // runs last decides what is shown.
        accountNickname.setText(title);
    }
}
