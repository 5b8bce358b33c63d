/*
 * Acts as the view for two presenters: a settings presenter and an unpair presenter. It implements
 * both contracts' callbacks, which switch the layout by device type, fill in name, version and
 * upgrade status, and show the unpair, progress, network-error and login-expired dialogs. Clicks
 * are handed to the settings presenter, except the name tip, which opens
 * DeviceNameDescriptionActivity. The settings presenter is created and started in initViews,
 * version info is refreshed in each onResume, and onDestroy dismisses open dialogs and unregisters
 * the version receiver.
 */
package com.alvalin.devicemanager.common.settings;

import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TwsLottieDialog;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.ota.config.OtaConfig;
import com.tencent.tws.gdevicemanager.R;

import qrom.component.log.QRomLog;

public class DeviceSettingsActivity extends TwsActivity implements View.OnClickListener,
        SettingsContract.SettingsView, UnpairContract.UnpairView {

    private static final String TAG = "DeviceSettingsActivity";
    private RelativeLayout unpairLayout;

    private View deviceNameTipLayout;
    private View bandVersionLayout;
    private TextView bandVersionText;
    private TextView bandVersionTipsText;
    private View bandVersionRedPoint;

    private TextView deviceNameText, versionText;
    private ImageView deviceImage;
    private TwsLottieDialog progressDialog;

    /**
     * onResume, onDestroy, the click handlers and the login-expired dialog all dereference this
     * field. They rely on setPresenter having been called during creation in initViews.
     */
    private SettingsContract.SettingsPresenter presenter;
    private UnpairContract.UnpairPresenter unpairPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_device_settings);
        initViews();
    }

    private void setupActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.device_manager_title));
    }

    private void initViews() {
        unpairLayout = (RelativeLayout)findViewById(R.id.device_settings_unpair_layout);
        unpairLayout.setOnClickListener(this);

        deviceNameTipLayout = findViewById(R.id.fl_device_name_tip);
        deviceNameText = (TextView) findViewById(R.id.tv_device_name);
        versionText = (TextView) findViewById(R.id.tv_device_version);
        deviceNameTipLayout.setOnClickListener(this);

        deviceImage = (ImageView) findViewById(R.id.deviceImageView);

        bandVersionLayout = findViewById(R.id.about_band_version_layout);
        bandVersionLayout.setOnClickListener(this);
        bandVersionText = (TextView) findViewById(R.id.about_band_version_text);
        bandVersionTipsText = (TextView) findViewById(R.id.about_band_version_tips_text);
        bandVersionRedPoint = findViewById(R.id.about_band_version_redpoint_img);

        // the presenter field is assigned through setPresenter
        SettingsContract.SettingsPresenter settingsPresenter = DeviceSettingPresenter.createPresenter(getApplicationContext(), this);
        // Started before its version receiver is registered and before onResume first asks it to
        // refresh.
        settingsPresenter.start();
        unpairPresenter = UnpairPresenterFactory.createUnpairPresenter(this, this);
        settingsPresenter.registerVersionReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Version info is re-read every time the screen returns to the foreground, for example
        // after the page opened by goToOtaActivity closes.
        presenter.refreshVersionInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only while showing, and its field is cleared afterwards.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog=null;
        }

        if(loginExpiredDialog != null && loginExpiredDialog.isShowing()){
            loginExpiredDialog.dismiss();
            loginExpiredDialog = null;
        }

        if (unpairDialog != null && unpairDialog.isShowing()) {
            unpairDialog.dismiss();
            unpairDialog = null;
        }
        // The version receiver registered in initViews is released here.
        presenter.unregisterVersionReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_device_name_tip:
                startActivity(new Intent(this, DeviceNameDescriptionActivity.class));
                // Opens from the bottom. DeviceNameDescriptionActivity's finish slides back out to
                // the bottom.
                overridePendingTransition(R.anim.slide_in_from_bottom, com.tencent.tws.sharelib.R.anim.abc_fade_out);
                break;
            case R.id.about_band_version_layout:
                presenter.openOtaPage();
                break;
            case R.id.device_settings_unpair_layout:
                presenter.onUnpairClick();
                break;
            default:
                break;
        }
    }

    public void onDisconnected() {
        QRomLog.e(TAG, "onDisconnected");
        // Once the activity is destroyed, no dialog is built. The dialog's single button only
        // logs.
        if (isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.dfu_disconnect_title);
        builder.setMessage(R.string.dfu_disconnect_msg);
        builder.setPositiveButton(R.string.dfu_error_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                QRomLog.d(TAG, "onDisconnected retry");
            }
        });
        builder.show();

    }

    @Override
    public void showUnpairDialog(final boolean s9needRebind) {
        // The bottom buttons are index 0 (unpair) and index 1 (cancel). Only index 0 triggers
        // confirmUnpair.
        String[] textList = {getString(R.string.unpair_band), getString(R.string.Cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        // s9needRebind picks the message: true warns that the watch must be bonded again for
        // reuse, false uses the plain unpair text.
        unpairDialog = builder.setMessage(s9needRebind ? getString(R.string.need_rebond_if_you_reuse_the_watch_after_unbond) : getString(R.string.unpair_band_content))
                .setBottomButtonItems(textList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which==  0) {
                            unpairPresenter.confirmUnpair();
                        }
                    }
                }).show(true);

        // Runs 50 ms after show through a view post. It reaches into the dialog's first bottom
        // button to turn its text red.
        versionText.postDelayed(new Runnable() {
            @Override
            public void run() {
                TextView textView = (TextView) unpairDialog.getBottomButtons().getChildAt(0).findViewById(R.id.text1);
                textView.setTextColor(getResources().getColor(R.color.warning_red));
            }
        }, 50);
    }

    @Override
    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgressDialog() {
        // Each call replaces the field, and closeProgressDialog dismisses whichever dialog the
        // field holds at that moment.
        progressDialog = TwsLottieDialog.show(this, getString(R.string.logout_account_watting_dialog_title), false, null);
    }

    @Override
    public void showNetErrorDialog() {
        if (isDestroyed()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.my_watch_dialog_no_net_title);
        builder.setMessage(R.string.my_watch_dialog_no_net_msg);
        builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                QRomLog.d(TAG, "showNetErrorDialog onClick positive");

            }
        });
        builder.show();
    }

    @Override
    public void gotoReadyPairActivity() {
        Intent ideaIntent = new Intent();
        ideaIntent.setAction("com.tencent.tws.gdevicemanager.action.READY_PAIR");
        // NEW_TASK with CLEAR_TASK empties the current task, so the ready-pair screen becomes its
        // root. This screen finishes only if the start succeeded; otherwise the exception is
        // printed and the screen stays.
        ideaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ideaIntent.putExtra("showanimation", true);
        try {
            startActivity(ideaIntent);
            this.finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so this view ignores that request.
     */
    @Override
    public void showNoPairedWatchDialog() {

    }

    private AlertDialog loginExpiredDialog;
    private AlertDialog unpairDialog;
    @Override
    public void showLoginExpired() {
        // Not cancelable, so only the confirm button closes it. Confirm logs out through the
        // presenter, opens the login action in a cleared task and finishes.
        loginExpiredDialog = new AlertDialog.Builder(this)
                .setTitle(com.tencent.tws.sharelib.R.string.relogin_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.logout();
                        Intent mainIdea = new Intent();
                        mainIdea.setAction("com.tencent.tws.gdevicemanager.action.LOGIN");
                        mainIdea.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(mainIdea);
                        finish();
                    }
                })
                .create();
        loginExpiredDialog.show();
    }

    @Override
    public void updateUpgradeUI(String desc, boolean haveNew) {
        bandVersionTipsText.setText(desc);
        // INVISIBLE keeps the red point's space in the layout, so the row does not shift when it
        // appears.
        bandVersionRedPoint.setVisibility(haveNew ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void goToOtaActivity() {
        OtaConfig.getInstance().startOtaActivity(this);
    }

    @Override
    public void setPresenter(SettingsContract.SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBandView() {
        // Plain band layout: no version row, but the name tip stays reachable.
        bandVersionLayout.setVisibility(View.GONE);
        deviceNameTipLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLanjingView() {
        // Lanjing layout: its own device image, the version row titled as band version, and the
        // name tip.
        deviceImage.setImageResource(R.drawable.band_settings_s9_black);
        bandVersionLayout.setVisibility(View.VISIBLE);
        deviceNameTipLayout.setVisibility(View.VISIBLE);
        bandVersionText.setText(R.string.band_version);
    }

    @Override
    public void showBohaiView() {
        // Bohai layout: the version row titled as watch firmware update, and no name tip.
        deviceImage.setImageResource(R.drawable.watch_bohai_settings);
        bandVersionLayout.setVisibility(View.VISIBLE);
        deviceNameTipLayout.setVisibility(View.GONE);
        bandVersionText.setText(R.string.watch_dfu_title);
    }

    @Override
    public void updateDeviceName(String name) {
        deviceNameText.setText(name);
    }

    @Override
    public void updateVersion(String version) {
        versionText.setText(version);
    }
}
