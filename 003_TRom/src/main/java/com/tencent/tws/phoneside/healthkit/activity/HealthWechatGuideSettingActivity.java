/*
 * Shows the WeChat Sports guide reached from settings, worded either for binding or for checking
 * an existing binding, depending on the launching intent's flags. The bind link follows the same
 * path as HealthWechatGuideActivity. With WeChat installed, it opens the device's public-account
 * profile via the SDK using the cached profile ID and QR code, or requests the QR code from the
 * server when none is cached, and then finishes. Without WeChat, it offers a store download queued
 * on one background thread. Unlike that screen, this one keeps the action bar visible with its
 * title.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDeviceInfoHandler;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthSendSvrReceiversManager;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.util.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

// 设置页面的微信运动引导界面
public class HealthWechatGuideSettingActivity extends TwsActivity {

    private static final String TAG = "HealthWechatGuideActivity";

    public static final String MM_PKG = "com.tencent.mm";
    private static final String WEIXIN_MOBILE_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * A single worker thread means store requests from repeated install taps run one at a time, in
     * order.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(1);

    private TextView icText;

    private TextView mBind;
    /**
     * Holds the launching intent's raw flag bits, which are used only to pick the wording.
     */
    int tpye = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat_setting_guide);

        icText = (TextView)findViewById(R.id.ic_text);
        mBind = (TextView) findViewById(R.id.bind_wechat);
        mBind.setText(getResources().getString(R.string.bind_wechat));
        mBind.setTextColor(getResources().getColor(
                R.color.date_btn_text_color_select));

        // Any flag at all counts as non-zero: an intent launched with FLAG_ACTIVITY_NEW_TASK alone
        // gets the check wording, and only a flag-free intent gets the bind wording.
        tpye =  getIntent().getFlags();
        if(tpye == 0){
            icText.setText(getResources().getString(
                    R.string.bind_wechat_text_2));
            mBind.setText(getResources().getString(R.string.bind_wechat));
        }else{
            icText.setText(getResources().getString(
                    R.string.bind_wechat_text_3));
            // In this branch the bind link reads as a check action, yet its click still runs the
            // same jumpToWeixin path.
            mBind.setText(getResources().getString(R.string.check_wechat));
        }

        initActionBar();

        mBind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!DeviceUtils.checkAppInstalled(HealthKitApplication.g_Context,
                        MM_PKG)) {
                    TwsLog.e(TAG, "wechat is not installed, show dialog!");
                    showMMInstallDialog();
                } else {
                    jumpToWeixin();
                    // The screen finishes even when jumpToWeixin only requested a QR code and
                    // opened nothing.
                    HealthWechatGuideSettingActivity.this.finish();
                }

            }
        });
    }

    private void initActionBar() {

        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getResources().getString(
                R.string.wechat_sport_text));
    }

    private void jumpToWeixin() {
        TwsLog.d(TAG, "jumpToWeixin");
        IWXAPI wxApi = WXAPIFactory.createWXAPI(HealthKitApplication.g_Context,
                WEIXIN_MOBILE_APP_ID);
        String mDeviceType = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context,
                "health_sp_sdevicetype");
        // Without a cached profile ID the jump cannot be built, so the device QR-code request is
        // sent if the network is up, nothing is sent otherwise, and no profile opens on this call.
        if (mDeviceType == null) {

            if (HealthSendSvrReceiversManager.getInstance(HealthKitApplication.g_Context)
                    .isNetConnect()) {
                HealthDeviceInfoHandler.getInstance(HealthKitApplication.g_Context)
                        .sendGetDeviceQCodeReq();
            }

        } else {
            TwsLog.d(TAG, "mDeviceType :" + mDeviceType);
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            // The ID is read from the preference again instead of reusing mDeviceType, with both
            // reads using the same key.
            req.toUserName = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context,
                    "health_sp_sdevicetype"); // 公众号原始ID
            req.profileType = 1;
            // Pairs the profile ID with the cached QR-code string, which is sent as the extra
            // message.
            req.extMsg = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context,
                    "health_sp_qrcode");
            wxApi.sendReq(req);
            TwsLog.d(TAG, "toUserName :" + req.toUserName + " extMsg:"
                    + req.extMsg);
        }

    }

    private void showMMInstallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_download_mm));
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setPositiveButton(getString(R.string.login_install),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The store helper runs on threadPool rather than in this UI-thread
                        // callback, and the dialog is dismissed without waiting for it.
                        threadPool.execute(new Runnable() {

                            @Override
                            public void run() {
                                TMAssistantUtil.openTMAssistantBySDK(MM_PKG, 100,
                                        false, false, HealthWechatGuideSettingActivity.this);
                            }
                        });
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

}
