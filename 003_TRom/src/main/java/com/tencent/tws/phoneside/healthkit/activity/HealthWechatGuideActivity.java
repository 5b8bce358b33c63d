/*
 * Shows a full-screen prompt to bind WeChat, with a skip link that closes it and a bind link that
 * opens the device's public-account profile inside WeChat. The jump uses the WeChat SDK with a
 * profile ID and a QR-code payload cached in HealthDeviceInfoPreference. When no ID is cached yet,
 * it asks the server for the device QR code instead, so no profile opens on that tap. When WeChat
 * is missing, a dialog queues the store download on a single background thread.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.graphics.Paint;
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

public class HealthWechatGuideActivity extends TwsActivity {

    private static final String TAG = "HealthWechatGuideActivity";

    public static final String MM_PKG = "com.tencent.mm";
    /**
     * This is the app ID handed to WXAPIFactory when jumpToWeixin builds the SDK handle.
     */
    private static final String WEIXIN_MOBILE_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * One worker thread means install taps start store requests one after another rather than at
     * once.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(1);

    private TextView mCloseView;

    private TextView mBind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat_guide);
        ActionBar actionBar = getTwsActionBar();
        // The title is set and then the bar is hidden right after, so the title is not visible on
        // this screen.
        actionBar.setTitle(getResources().getString(
                R.string.wechat_sport_text));

        getTwsActionBar().hide();
        mCloseView = (TextView) findViewById(R.id.nobind_wechat);
        // setFlags replaces the paint's flags with the underline flag alone.
        mCloseView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 给跳过按钮添加下划线
        mCloseView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HealthWechatGuideActivity.this.finish();
            }
        });

        mBind = (TextView) findViewById(R.id.bind_wechat);
        mBind.setText(getResources().getString(R.string.bind_wechat));
        mBind.setTextColor(getResources().getColor(
                R.color.date_btn_text_color_select));

        mBind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!DeviceUtils.checkAppInstalled(HealthKitApplication.g_Context,
                        MM_PKG)) {
                    TwsLog.e(TAG, "wechat is not installed, show dialog!");
                    showMMInstallDialog();
                } else {
                    jumpToWeixin();
                    // The screen finishes even when jumpToWeixin only sent a QR-code request and
                    // opened nothing.
                    HealthWechatGuideActivity.this.finish();
                }

            }
        });
    }

    private void jumpToWeixin() {
        TwsLog.d(TAG, "jumpToWeixin");
        IWXAPI wxApi = WXAPIFactory.createWXAPI(HealthKitApplication.g_Context,
                WEIXIN_MOBILE_APP_ID);
        String mDeviceType = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context,
                "health_sp_sdevicetype");
        // With no cached profile ID, the device QR-code request is sent if the network is up and
        // nothing happens otherwise; either way, no jump is made on this call.
        if (mDeviceType == null) {

            if (HealthSendSvrReceiversManager.getInstance(HealthKitApplication.g_Context)
                    .isNetConnect()) {
                HealthDeviceInfoHandler.getInstance(HealthKitApplication.g_Context)
                        .sendGetDeviceQCodeReq();
            }

        } else {
            TwsLog.d(TAG, "mDeviceType :" + mDeviceType);
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            // The preference is read again rather than reusing mDeviceType, with both reads using
            // the same key.
            req.toUserName = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context,
                    "health_sp_sdevicetype"); // 公众号原始ID
            req.profileType = 1;
            // The cached QR-code string from the same preference store is sent as the request's
            // extra message.
            req.extMsg = HealthDeviceInfoPreference.getString(HealthKitApplication.g_Context,
                    "health_sp_qrcode");
            // The request is sent before logging, so the log shows exactly the ID and message that
            // went out.
            wxApi.sendReq(req);
            TwsLog.d(TAG, "toUserName :" + req.toUserName + " extMsg:"
                    + req.extMsg);
        }

    }

    // 微信未安装时的弹出框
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
                        // The store call is queued on threadPool, off the UI thread, and the
                        // dialog is dismissed without waiting for it.
                        threadPool.execute(new Runnable() {

                            @Override
                            public void run() {
                                TMAssistantUtil.openTMAssistantBySDK(MM_PKG, 100,
                                        false, false, HealthWechatGuideActivity.this);
                            }
                        });
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

}
