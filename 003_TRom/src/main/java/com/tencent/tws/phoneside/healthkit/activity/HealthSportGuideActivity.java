/*
 * Shows a guide screen that invites the user to open WeChat Sports, in one of three layouts chosen
 * by an int extra in the launching intent. onCreate reads that mode first, because the mode
 * decides two things: a window feature that must be requested before the layout is set, and how
 * the action bar and views are adjusted afterwards. When the MM_PKG app is installed, tapping the
 * bind button hands off to WeChat through WXUtils and closes the screen. When it is missing, the
 * tap instead opens a dialog whose install action runs the store download on a single background
 * thread. Tapping skip only closes the screen.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.WXUtils;
import com.tencent.tws.util.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * 微信运动引导页
 */
public class HealthSportGuideActivity extends TwsActivity implements View.OnClickListener{

    private static final String TAG = "HealthWechatGuideActivity";

    // 微信运动引导页面场景(由某些场景进入)
    public static final int UI_TYPE_FOR_HOME = 0;
    /**
     * These mode values arrive through EXTRA_UI_TYPE, and UI_TYPE_FOR_HOME is also the fallback
     * when the extra is absent.
     */
    public static final int UI_TYPE_BIND_FOR_SETTINGS = 1;
    public static final int UI_TYPE_UNBIND_FOR_SETTINGS = 2;

    public static final String EXTRA_UI_TYPE = "extra_ui_type";
    public static final String MM_PKG = "com.tencent.mm";

    private TextView mTitle;
    private Button mBindBtn; //绑定微信运动
    private TextView mSkipBtn; //跳过
    private TextView mWechatmsg; //微信运动提示消息

    /**
     * A single worker thread means store-download requests from repeated install taps run one at a
     * time, in submission order, off the UI thread.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(1);
    private int mUIType = UI_TYPE_FOR_HOME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before requestWindowFeature and setContentView, because the overlay
        // feature depends on mUIType and Android rejects window features requested after the
        // content is set.
        parseIntent();
        if(mUIType == UI_TYPE_FOR_HOME) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        setContentView(R.layout.activity_bind_health_sport_guide);
        // Views are looked up before initActionBar and setViewStatus run, because setViewStatus
        // changes their visibility and text.
        initView();
        initActionBar(mUIType);
        setViewStatus(mUIType);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra yields UI_TYPE_FOR_HOME. An unknown value such as 5 is kept, matches
            // no case in initActionBar or setViewStatus, and so leaves the action bar shown and
            // every view as laid out.
            mUIType = intent.getIntExtra(EXTRA_UI_TYPE, UI_TYPE_FOR_HOME);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTitle = (TextView)findViewById(R.id.bind_wechat_title);

        mBindBtn = (Button) findViewById(R.id.btn_bind_wx_sports);
        mBindBtn.setOnClickListener(this);

        mSkipBtn = (TextView) findViewById(R.id.btn_bind_wx_sports_later);

        mWechatmsg = (TextView) findViewById(R.id.bind_wechat_msg);
        String device = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // For a device model that matches neither check, the message keeps whatever text the
        // layout gives it.
        if (DeviceModelHelper.isBohai(device)) {
            mWechatmsg.setText(R.string.watch_bind_wechat_msg);
        } else if (DeviceModelHelper.isLanjing(device)) {
            mWechatmsg.setText(R.string.band_bind_wechat_msg);
        }

        // setFlags replaces the paint's whole flag set with the underline flag alone, rather than
        // adding the underline to the existing flags.
        mSkipBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 给跳过按钮添加下划线
        mSkipBtn.setOnClickListener(this);
    }

    private void setViewStatus(int uiType) {
        switch (uiType) {
            // The settings entry for binding hides the title and the skip link and relabels the
            // bind button, while UI_TYPE_FOR_HOME leaves the layout untouched.
            case UI_TYPE_BIND_FOR_SETTINGS:
                mTitle.setVisibility(View.GONE);
                mSkipBtn.setVisibility(View.GONE);
                mBindBtn.setText(getString(R.string.enter_wx_sports));
                break;
            case UI_TYPE_UNBIND_FOR_SETTINGS:
                mTitle.setVisibility(View.GONE);
                mSkipBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 初始化标题栏（来自设置界面时可见）
     */
    private void initActionBar(int uiType) {
        switch (uiType) {
            case UI_TYPE_FOR_HOME:
                // 隐藏标题栏
                ActionBar actionBar = getTwsActionBar();
                actionBar.hide();
                break;
            case UI_TYPE_BIND_FOR_SETTINGS:
            case UI_TYPE_UNBIND_FOR_SETTINGS:
                actionBar = getTwsActionBar();
                actionBar.setTitle(getString(R.string.wx_sports_actionbar_title));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bind_wx_sports:
                handleBindWXSports();
                break;
            case R.id.btn_bind_wx_sports_later:
                handleSkip();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定微信运动
     */
    private void handleBindWXSports() {
        // When the app is missing, the screen stays open behind the dialog; only the installed
        // path hands off and finishes.
        if (!DeviceUtils.checkAppInstalled(HealthKitApplication.g_Context,MM_PKG)) {
            TwsLog.e(TAG, "wechat is not installed, show dialog!");
            showMMInstallDialog();
        } else {
            WXUtils.jumpToWeixin();
            finish();
        }
    }

    /**
     * 跳过
     */
    private void handleSkip() {
        finish();
    }

    /**
     * 提示安装微信
     */
    private void showMMInstallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_download_mm));
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The store call is queued on threadPool instead of running in this UI-thread
                // click callback, and the dialog is dismissed right after queueing without waiting
                // for the call.
                threadPool.execute(new Runnable() {

                    @Override
                    public void run() {
                        TMAssistantUtil.openTMAssistantBySDK(MM_PKG, 100, false, false, HealthSportGuideActivity.this);
                    }
                });
                dialog.dismiss();
            }
        });

        builder.create().show();
    }
}
