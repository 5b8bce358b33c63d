/*
 * Drives the watch firmware-update screen, acting as the DfuView for a presenter that calls back
 * into the state methods here: version check, new version found, transfer progress, push success,
 * device updating, success, failure and several error dialogs. Nearly every state method first
 * calls hideResultViews and then makes only its own group of views visible, so the screen shows
 * one state at a time. User actions flow the other way into the presenter: the update button, the
 * Wi-Fi link, dialog buttons and the Wi-Fi guide result call startUpdate, switchToWifiTransport,
 * startWifiTransfer, continueBleTransfer, toReadyDfu and similar methods. Most alert dialogs are
 * kept in fields and checked with isDialogShowing so that repeated callbacks do not stack copies.
 */
package com.alvalin.devicemanager.common.ota.amota;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TwsLottieDialog;

import com.alvalin.devicemanager.common.ota.presenter.BaseDFUPresenter;
import com.alvalin.devicemanager.common.ota.presenter.BohaiTestOTAPresenter;
import com.alvalin.devicemanager.common.ota.view.DfuView;
import com.alvalin.devicemanager.common.ota.wifi.WifiGuideActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.framework.mvp.MVPBaseActivity;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.TestConfigManager;
import com.tencent.tws.util.TextUtils;

import qrom.component.log.QRomLog;

public class BohaiOTAActivity extends MVPBaseActivity<DfuView, BaseDFUPresenter>  implements View.OnClickListener, DfuView {

    private String logTag = "BohaiOTAActivity";
    private View updateMsg1View;
    private View updateMsg2View;
    private View updateMsg3View;
    private View waitProgressView;
    private TwsLottieDialog loadingDialog;

    private AlertDialog spaceInsufficientDialog;

    private View checkVersionView;
    private View downloadAndPushView;
    private TextView romVersionTextView;
    private TextView warnTextView;
    private TextView noteTextView;
    private TextView dfuUpdateTextView;

    private View upgradeView;
    private View upgradeFailView;
    private ImageView statusImageView;
    private TextView status1TextView;
    private TextView status2TextView;
    private TextView knowTextView;
    private TextView upgradeFailKnowTextView;
    private TextView cancelTextView;
    private ProgressBar updateProgressBar;
    private RelativeLayout upgradeProgressView;

    private TextView wifiSwitchTextView;

    private TextView updateTitleTextView;

    private WebView webView; //新功能介绍的view
    private TextView leftTimeTextView; //显示剩余时间
    /**
     * Request code for the Wi-Fi guide screen; onActivityResult uses it to tell that screen's
     * result apart from any other.
     */
    private static final int REQUEST_WIFI_CODE = 102; //进入WiFi传输引导页面


    /**
     * Intent extra read in readForcedUpgradeExtra; when the extra is absent the flag stays false.
     */
    private static final String FORCED_UPGRADE_KEY = "key_is_forced_upgrade"; // 是否是强制升级

    private boolean forcedUpgrade = false;

    @Override
    protected BaseDFUPresenter createPresenter() {
        return createDefaultPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QRomLog.d(logTag, "onCreate");
        readForcedUpgradeExtra();
        setContentView(R.layout.activity_bohai_ota);
        mPresenter.setActivity(this);
        mPresenter.setForcedUpgrade(forcedUpgrade);
        mPresenter.create();
        initViews();
        hideResultViews();
    }


    private void readForcedUpgradeExtra() {
        Intent intent = getIntent();
        forcedUpgrade = intent.getBooleanExtra(FORCED_UPGRADE_KEY, false);
    }

    /**
     * Binds every view field and wires its listeners. Of the clickable views set up here, only
     * dfuUpdateTextView is routed through the activity's own onClick.
     */
    private void initViews() {
        checkVersionView = findViewById(R.id.checkVersionView);
        downloadAndPushView = findViewById(R.id.downloadAndPushView);
        romVersionTextView = (TextView) findViewById(R.id.romVersionTextView);
        warnTextView = (TextView) findViewById(R.id.warnTextView);
        noteTextView = (TextView) findViewById(R.id.noteTextView);
        dfuUpdateTextView = (TextView) this.findViewById(R.id.dfu_update_tv);
        dfuUpdateTextView.setOnClickListener(this);

        getTwsActionBar().setTitle(getResources().getString(R.string.watch_dfu_title));


        //更新详情的views
        upgradeView = findViewById(R.id.upgradeView);
        upgradeFailView = findViewById(R.id.upgradeView_fail);
        waitProgressView = findViewById(R.id.pb_wait_update);
        statusImageView = (ImageView) findViewById(R.id.statusImageView);
        status1TextView = (TextView) findViewById(R.id.status1TextView);
        status2TextView = (TextView) findViewById(R.id.status2TextView);
        cancelTextView = (TextView) findViewById(R.id.cancelTextView);
        // Cancel simply closes the activity without telling the presenter anything.
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        knowTextView = (TextView) findViewById(R.id.dfu_i_know);
        upgradeFailKnowTextView = (TextView) findViewById(R.id.upgradeView_fail_dfu_i_know);
        upgradeProgressView = (RelativeLayout) findViewById(R.id.upgradeProgressView);
        updateProgressBar = (ProgressBar) findViewById(R.id.update_progress);
        wifiSwitchTextView = (TextView) findViewById(R.id.tv_bottom_wifi);
        updateTitleTextView = (TextView) findViewById(R.id.update_title);
        leftTimeTextView = (TextView) findViewById(R.id.update_left_time);
        updateMsg1View = findViewById(R.id.update_msg1);
        updateMsg2View = findViewById(R.id.update_msg2);
        updateMsg3View = findViewById(R.id.update_msg3);
        setupWifiSwitchText();
        findViewById(R.id.dfu_pace_os).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        // Keeps link navigation inside the release-notes view, and on a load error swaps the web
        // view for the plain note text so that the notes area is not left blank.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps the page in this view instead of
                // handing it to another app.
                view.loadUrl(url);
                QRomLog.d("mWebView", "shouldOverrideUrlLoading");
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                QRomLog.e("mWebView", "onReceivedError");
                webView.setVisibility(View.GONE);
                findViewById(R.id.noteTextView).setVisibility(View.VISIBLE);
            }

        });


    }

    /**
     * The label is the two strings joined, and only the second part is clickable. For example, if
     * st1 has 10 characters and st2 has 8, the span covers 10 to 18. A click asks the presenter to
     * switch to Wi-Fi transport.
     */
    private void setupWifiSwitchText() {
        String st1 = getString(R.string.is_transport_too_slow);
        String st2 = getString(R.string.change_to_wifi_transport);
        SpannableString spanableInfo = new SpannableString(st1 + st2);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.wifi_text_color));   //设置文字颜色
                ds.setUnderlineText(true);      //设置下划线
            }

            @Override
            public void onClick(View view) {
                mPresenter.switchToWifiTransport();
            }
        }, st1.length(), spanableInfo.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wifiSwitchTextView.setText(spanableInfo);
        // A transparent highlight removes the press background. LinkMovementMethod is what lets
        // the ClickableSpan receive taps at all.
        wifiSwitchTextView.setHighlightColor(Color.TRANSPARENT);
        wifiSwitchTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Resets the screen by setting every state view to GONE and showing the action bar again. The
     * progress title, the left-time text and the three update message views are not touched here;
     * startUpdate, updatePushRomUI and showFilePushSuccess set their visibility themselves.
     */
    private void hideResultViews() {
        if (getTwsActionBar() != null)
            getTwsActionBar().show();
        hideView(checkVersionView);
        hideView(downloadAndPushView);
        hideView(romVersionTextView);
        hideView(warnTextView);
        hideView(noteTextView);
        hideView(dfuUpdateTextView);
        hideView(upgradeView);
        hideView(statusImageView);
        hideView(status1TextView);
        hideView(status2TextView);
        hideView(upgradeProgressView);
        hideView(knowTextView);
        hideView(cancelTextView);
        hideView(upgradeFailView);
        hideView(wifiSwitchTextView);
        hideView(webView);
        hideView(waitProgressView);
        getTwsActionBar().show();

    }

    /**
     * The null check tolerates a field whose id was not found in the layout, since findViewById
     * returns null in that case.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        QRomLog.d(logTag, "onResume");
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        QRomLog.d(logTag, "onDestroy ");
        super.onDestroy();
        mPresenter.destroy();
        hideLoading();
    }


    /**
     * 创建默认数据处理对象
     *
     * @return 默认设备管理数据处理对象
     */
    protected BaseDFUPresenter createDefaultPresenter() {
        return TestConfigManager.getUseLocal() ? new BohaiTestOTAPresenter()
                : new BohaiTestOTAPresenter();
    }


    @Override
    public void checkView() {
        QRomLog.d(logTag, "checkView");
        hideResultViews();
        checkVersionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void nothingNewVersion(String version) {
        QRomLog.d(logTag, "nothingNewVersion");
        hideResultViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_paceos2_big));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(version);
        status2TextView.setVisibility(View.VISIBLE);
        waitProgressView.setVisibility(View.GONE);
        status2TextView.setText(getString(R.string.ota_watch_upgrade_state_newest));
    }

    @Override
    public void checkoutNewVersionFail() {
        QRomLog.d(logTag, "checkoutNewVersionFail");
        hideResultViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_fail));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.ota_watch_upgrade_check_invalid));

    }


    @Override
    public void findNewVersion(RomInfo info, boolean showRestoreTips) {
        QRomLog.d(logTag, "findNewVersion");
        hideResultViews();

        downloadAndPushView.setVisibility(View.VISIBLE);
        romVersionTextView.setVisibility(View.VISIBLE);
        warnTextView.setVisibility(View.VISIBLE);
        dfuUpdateTextView.setVisibility(View.VISIBLE);
        romVersionTextView.setText("V" + info.getVersion() + "." + info.getBuildNo());
        warnTextView.setText(info.getShowSize());
        String text = info.getText();
        if (TextUtils.isEmpty(text)) {
            noteTextView.setVisibility(View.VISIBLE);
        } else if (URLUtil.isNetworkUrl(text)) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(text);
        } else {
            noteTextView.setVisibility(View.VISIBLE);
            noteTextView.setText(text);
        }
        dfuUpdateTextView.setVisibility(View.VISIBLE);
        if (showRestoreTips) {
            dfuUpdateTextView.setText(getText(R.string.dfu_continue_update));
        } else {
            dfuUpdateTextView.setText(getText(R.string.dfu_now_update));

        }

    }

    @Override
    public void startUpdate(int pct) {
        QRomLog.d(logTag, "startUpdate:" + pct);
        hideResultViews();
        if (getTwsActionBar() != null)
            getTwsActionBar().hide();
        upgradeProgressView.setVisibility(View.VISIBLE);
        updateProgressBar.setMax(BaseDFUPresenter.DFU_FINISH_PCT);
        updateProgressBar.setProgress(pct);
        updateMsg1View.setVisibility(View.VISIBLE);
        updateMsg2View.setVisibility(View.VISIBLE);
        updateMsg3View.setVisibility(View.GONE);
    }

    @Override
    public void updateSuccess(String msg) {
        QRomLog.d(logTag, "updateSuccess");
        hideResultViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(R.drawable.ota_upgrade_success));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(getString(R.string.dfu_pair_success_text));
        status2TextView.setVisibility(View.VISIBLE);
        status2TextView.setText(msg);
    }

    @Override
    public void updateFail() {
        QRomLog.d(logTag, "updateFail");
        hideResultViews();
        getTwsActionBar().hide();
        upgradeFailView.setVisibility(View.VISIBLE);
        upgradeFailKnowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnToReadyState();
            }
        });
    }

    @Override
    public void onNetNoConnect() {
        QRomLog.d(logTag, "onNetNoConnect");
        hideResultViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setImageDrawable(getResources().getDrawable(com.tencent.tws.sharelib.R.drawable.ic_wifi));
        status1TextView.setVisibility(View.VISIBLE);
        status1TextView.setText(R.string.dfu_no_net_tips1);
        status2TextView.setVisibility(View.VISIBLE);
        status2TextView.setText(R.string.dfu_no_net_tips2);
    }

    @Override
    public void goToWifiSetActivity() {
        Intent intent = new Intent(this, WifiGuideActivity.class);
        startActivityForResult(intent, REQUEST_WIFI_CODE);

    }

    @Override
    public void updateDownloadUI() {
        QRomLog.d(logTag, "updateDownloadUI");
        updateTitleTextView.setText(R.string.ota_downloading);
        wifiSwitchTextView.setVisibility(View.GONE);
    }

    @Override
    public void updatePushRomUI(boolean isWifi) {
        QRomLog.d(logTag, "updatePushRomUI");
        if (isWifi) {
            updateTitleTextView.setText(R.string.ota_pushing_rom_by_wifi);
            wifiSwitchTextView.setVisibility(View.GONE);
            updateMsg3View.setVisibility(View.VISIBLE);
        } else {
            updateTitleTextView.setText(R.string.ota_pushing_rom);
            wifiSwitchTextView.setVisibility(View.VISIBLE);
            updateMsg3View.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLeftTime(String leftTime) {
        leftTimeTextView.setText(leftTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WIFI_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String ip = data.getStringExtra("ip");
                int port = data.getIntExtra("port", 0);
                mPresenter.startWifiTransfer(ip, port);
            } else {
                QRomLog.d(logTag, "wifi data error");
            }

        } else if (requestCode == REQUEST_WIFI_CODE) {
            mPresenter.continueBleTransfer();
        }
    }


    @Override
    public void onClick(View v) {
        QRomLog.w(logTag, "onClick");
        switch (v.getId()) {
            case R.id.rom_download_btn:
                startDfuUpdate();
                break;
            case R.id.rom_progress_bar:
                startDfuUpdate();
                break;
            case R.id.dfu_update_tv:
                startDfuUpdate();
                break;
            default:
                break;
        }
    }


    private void startDfuUpdate() {
        // Passes true; the continue button of the not-Wi-Fi dialog calls the same presenter method
        // with false.
        mPresenter.startUpdate(true);

    }


    private AlertDialog notWifiDialog;


    @Override
    public void showNotWifiDialog() {
        QRomLog.w(logTag, "showNotWifiDialog");
        if (!isDialogShowing(notWifiDialog)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.no_wifi_dialog_title);
            builder.setMessage(R.string.no_wifi_dialog_des);
            builder.setNegativeButton(AlertDialog.ButtonColor.BTN_RED, R.string.dfu_continue_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.startUpdate(false);
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.dfu_not_update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            notWifiDialog = builder.show();
        }
    }

    @Override
    public void showFilePushSuccess() {
        QRomLog.w(logTag, "showFilePushSuccess");
        hideResultViews();
        upgradeProgressView.setVisibility(View.VISIBLE);
        updateProgressBar.setMax(BaseDFUPresenter.DFU_FINISH_PCT);
        updateProgressBar.setProgress(BaseDFUPresenter.DFU_FINISH_PCT);
        updateTitleTextView.setText(R.string.ota_push_rom_success);
        wifiSwitchTextView.setVisibility(View.GONE);
        updateMsg1View.setVisibility(View.GONE);
        updateMsg2View.setVisibility(View.GONE);
        updateMsg3View.setVisibility(View.GONE);
    }


    @Override
    public void showDeviceUpdating() {
        QRomLog.w(logTag, "showDeviceUpdating");
        hideResultViews();
        upgradeView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.VISIBLE);
        statusImageView.setVisibility(View.INVISIBLE);
        status1TextView.setText(R.string.ota_watch_upgrading);
        status1TextView.setVisibility(View.VISIBLE);
        status2TextView.setVisibility(View.VISIBLE);
        waitProgressView.setVisibility(View.VISIBLE);
        status2TextView.setText(R.string.ota_watch_upgrading_tip);
    }

    @Override
    public void showReadPowerFail() {
        if (!isDialogShowing(lowPowerDialog)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.ota_watch_read_power_fail);
            builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QRomLog.d(logTag, "showReadPowerFail onClick positive");
                    mPresenter.onOtaFailedByOne();
                    returnToReadyState();
                }
            });
            lowPowerDialog = builder.show();
        }
    }


    @Override
    public void showLoading() {
        loadingDialog = TwsLottieDialog.show(this, null, false, null);


    }

    @Override
    public void hideLoading() {
        // The null check lets hideLoading run before any showLoading, which onDestroy relies on.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void showSpaceInsufficient() {
        if (!isDialogShowing(spaceInsufficientDialog)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.ota_watch_upgrade_space_full_note);
            builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.toReadyDfu();
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            spaceInsufficientDialog = builder.show();
        }
    }

    @Override
    public void hideDialog() {

    }

    private boolean isDialogShowing(AlertDialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onBackPressed() {
        QRomLog.d(logTag, "onBackPressed " + mPresenter.getState());
        if (mPresenter.getState() == 1001) {
            Intent HTTPIntent = new Intent(Intent.ACTION_MAIN);
            HTTPIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            HTTPIntent.addCategory(Intent.CATEGORY_HOME);
            HTTPIntent.putExtra("back_to_launcher", "GoerHomeActivity");
            startActivity(HTTPIntent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Confirming stops the OTA and resets the presenter to ready, while the button labelled Cancel
     * does nothing. The isDestroyed guard avoids building a dialog on an activity whose window is
     * gone.
     */
    private void showStopConfirmDialog() {
        if (!isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.dfu_back_notify_msg);
            builder.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNegativeButton(R.string.positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.stopOta();
                    returnToReadyState();
                }
            });
            builder.show();
        }
    }

    private AlertDialog lowPowerDialog;

    @Override
    public void onBatLow() {

        if (!isDialogShowing(lowPowerDialog)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.ota_watch_battey_low_dialog_title);
            builder.setMessage(R.string.ota_watch_battey_low_dialog_des);
            builder.setPositiveButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QRomLog.d(logTag, "showNetErrorDialog onClick positive");
                    mPresenter.onOtaFailedByOne();
                    returnToReadyState();
                }
            });
            lowPowerDialog = builder.show();
        }
    }

    private AlertDialog btClosedDialog;

    @Override
    public void onBtClosed() {
        if (!isDestroyed()) {
            if (disconnectDialog != null && disconnectDialog.isShowing()) {
                disconnectDialog.dismiss();
            }
            if (!isDialogShowing(btClosedDialog)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.ota_watch_bt_close_msg);
                builder.setPositiveButton(R.string.dfu_error_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QRomLog.d(logTag, "onBtClosed");
                        mPresenter.onOtaFailedByOne();
                        returnToReadyState();
                    }
                });
                btClosedDialog = builder.show();
            }
        }
    }


    private AlertDialog disconnectDialog;

    @Override
    public void onDisconnected() {
        if (!isDestroyed()) {
            if (!isDialogShowing(disconnectDialog)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.ota_disconnect_title);
                builder.setMessage(R.string.ota_disconnect_msg);
                builder.setNegativeButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QRomLog.d(logTag, "onDisconnected not_update");
                        returnToReadyState();
                    }
                });
                disconnectDialog = builder.show();
            }
        }
    }


    private AlertDialog netErrorDialog;

    @Override
    public void onNetError() {
        if (!isDestroyed() && !isDialogShowing(netErrorDialog)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.dfu_net_msg);
            builder.setNegativeButton(R.string.my_watch_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    QRomLog.d(logTag, "onNetError not_update");
                    returnToReadyState();
                }
            });
            netErrorDialog = builder.show();
        }
    }

    /**
     * The single path through which the view sends the presenter back to its ready state; every
     * error and failure handler above ends here.
     */
    private void returnToReadyState() {
        mPresenter.toReadyDfu();
    }
}
