/*
 * Settings hub screen whose four rows open the account, device settings, health settings and about
 * screens. Each row uses this activity as its click listener, and onClick chooses the target by
 * view id. The profile header is filled once in onCreate and is not refreshed on resume. A
 * receiver registered in onCreate and removed in onDestroy closes the screen when the
 * "action_unpair_device" broadcast arrives.
 */
package com.tencent.tws.phoneside;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.common.plugindebug.DebugPluginActivity;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.alvalin.devicemanager.common.settings.DeviceSettingsActivity;
import com.alvalin.devicemanager.common.health.activity.HealthkitSettingsActivity;
import com.alvalin.devicemanager.common.userInfo.UserInfoActivity;

import qrom.component.log.QRomLog;

public class SettingsManagerActivity extends TwsActivity implements View.OnClickListener {
    private RelativeLayout accountLayout;
    private RelativeLayout deviceManagerLayout;
    private RelativeLayout healthkitLayout;
    private RelativeLayout assistantLayout;
    private ImageView avatarImageView;
    private TextView nicknameTextView;
    private TextView accountTypeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_settings_manager);

        bindViews();
        // Called only here, so the header shows the account as it was when the screen was created.
        refreshProfile();

        IntentFilter filter = new IntentFilter();
        filter.addAction("action_unpair_device");
        // The receiver stays registered for the whole life of the activity, and it must be removed
        // in onDestroy to match.
        registerReceiver(unpairReceiver, filter);
    }

    private void setupActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.about_tencent_os_watch));
    }



    private void bindViews() {

        accountLayout = (RelativeLayout) findViewById(R.id.about_watch_assistant_account_layout);
        // Every row shares this activity as its listener, so a new row also needs a case in
        // onClick.
        accountLayout.setOnClickListener(this);
        deviceManagerLayout = (RelativeLayout) findViewById(R.id.about_device_manager_layout);
        deviceManagerLayout.setOnClickListener(this);
        healthkitLayout = (RelativeLayout) findViewById(R.id.about_healthkit_settings_layout);
        healthkitLayout.setOnClickListener(this);
        assistantLayout = (RelativeLayout) findViewById(R.id.about_assistant_layout);
        assistantLayout.setOnClickListener(this);

        nicknameTextView = (TextView) findViewById(R.id.about_watch_assistant_account_nicname);
        avatarImageView = (ImageView) findViewById(R.id.about_watch_assistant_account_img);
        accountTypeTextView = (TextView) findViewById(R.id.accountTypeTextView);
    }


    private void refreshProfile() {
        Bitmap headBitmap = AccountManager.getInstance().getHeadImgBitmap();
        if (headBitmap == null) {
            QRomLog.d("SettingsManagerActivity", "setHeadimg, bitmap is empty, use default headimg");
            // The default avatar is set as the background, not as the image content, so a bitmap
            // set later is drawn over it.
            avatarImageView.setBackgroundResource(R.drawable.settings_avatar);
        } else {
            avatarImageView.setImageBitmap(headBitmap);
        }
        nicknameTextView.setText(AccountManager.getInstance().getNickName());
        // Any account type other than ACCOUNT_WX gets the second preference title.
        if (AccountManager.getInstance().getLoginAccountType() == AccountManager.ACCOUNT_WX) {
            accountTypeTextView.setText(R.string.notification_preference_title_wechat);
        } else {
            accountTypeTextView.setText(R.string.notification_preference_title_qq);
        }
    }

    @Override
    public void onClick(View v) {
        // A view id with no case falls through the switch, and nothing happens.
        switch (v.getId()) {
            case R.id.about_watch_assistant_account_layout:
                Intent intent = new Intent(SettingsManagerActivity.this, UserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.about_device_manager_layout:
                Intent intentDeviceMgr = new Intent(SettingsManagerActivity.this, DeviceSettingsActivity.class);
                startActivity(intentDeviceMgr);
                break;
            case R.id.about_healthkit_settings_layout:
                Intent intentHealthKit = new Intent(SettingsManagerActivity.this, HealthkitSettingsActivity.class);
                startActivity(intentHealthKit);
                break;
            case R.id.about_assistant_layout:
                Intent intentAssistant = new Intent(SettingsManagerActivity.this, AboutAppActivity.class);
                startActivity(intentAssistant);
                break;
        }
    }



    public void onOpenDebugPluginClick(View v) {
        // Does nothing while the monkey test tool drives the UI.
        if (!ActivityManager.isUserAMonkey()) {
            Intent intent = new Intent(SettingsManagerActivity.this,
                    DebugPluginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(unpairReceiver);
    }

    private final BroadcastReceiver unpairReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the unpair action closes this screen, whatever extras it carries.
            SettingsManagerActivity.this.finish();
        }
    };
}
