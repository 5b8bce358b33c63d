/*
 * Shows the guide for a user who has not yet bound WeChat Sports, in a home or settings layout
 * chosen by an int extra in the launching intent. onCreate reads that mode before anything else,
 * because it decides whether the action-bar overlay feature is requested ahead of setContentView.
 * It then looks up the views before hiding or retitling anything. When WX_PKG is installed, the
 * bind button hands off to WeChat through WXUtils and closes the screen; otherwise it opens a
 * dialog whose install button calls the store helper directly. The skip link only closes the
 * screen.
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
import com.tencent.tws.phoneside.healthkit.utils.WXUtils;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;

import tws.component.log.TwsLog;

/**
 * 微信运动未绑定引导页
 */
public class HealthWXSportUnboundedActivity extends TwsActivity implements View.OnClickListener{

    private static final String TAG = "HealthWXSportUnboundedActivity";

    // 微信运动引导页面场景(由某些场景进入)
    public static final int UI_TYPE_FOR_HOME = 0;
    /**
     * There is no value 1 here: a caller passing 1 gets a visible action bar with its default
     * title and an untouched layout, since neither switch has a case for it.
     */
    public static final int UI_TYPE_UNBIND_FOR_SETTINGS = 2;

    public static final String EXTRA_UI_TYPE = "extra_ui_type";
    public static final String WX_PKG = "com.tencent.mm";

    private TextView mTitle;
    private Button mBindBtn; //绑定微信运动
    private TextView mSkipBtn; //跳过
    private TextView mWechatmsg; //微信运动提示消息

    private int mUIType = UI_TYPE_FOR_HOME;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        parseIntent();
        if(mUIType == UI_TYPE_FOR_HOME) {
            // The feature is requested only in home mode, and only before setContentView, which
            // Android requires for window features.
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        setContentView(R.layout.activity_wx_sports_unboundedbind_guide);
        initView();
        initActionBar(mUIType);
        setViewStatus(mUIType);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra or a null intent leaves UI_TYPE_FOR_HOME in place.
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
        if (DeviceModelHelper.isBohai(device)) {
            mWechatmsg.setText(R.string.watch_bind_wechat_msg);
        } else if (DeviceModelHelper.isLanjing(device)) {
            mWechatmsg.setText(R.string.band_bind_wechat_msg);
        }

        // setFlags replaces all of the paint's flags with the underline flag alone.
        mSkipBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 给跳过按钮添加下划线
        mSkipBtn.setOnClickListener(this);
    }

    private void setViewStatus(int uiType) {
        switch (uiType) {
            // Settings mode hides the title and the skip link, while home mode keeps the full
            // layout.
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
        // Checks the package through the application returned by HostProxy and logs the result
        // before branching.
        boolean wxInstalled = DeviceUtils.checkAppInstalled(HostProxy.getApplication(),WX_PKG);
        TwsLog.d(TAG, "[handleBindWXSports] wxInstalled=" + wxInstalled);
        if (wxInstalled) {
            WXUtils.jumpToWeixin();
            finish();
        } else { // 未安装微信
            showWXUninstalledDlg();
        }
    }

    /**
     * 跳过
     */
    private void handleSkip() {
        finish();
    }

    /**
     * 当微信没安装时弹出，推荐安装微信
     */
    public void showWXUninstalledDlg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.login_download_mm));
        // Cancel is given no listener, so tapping it runs no code of this class.
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Unlike HealthSportGuideActivity, this calls the store helper directly inside the
                // click callback, on the UI thread, with no explicit dismiss.
                TMAssistantUtil.openTMAssistantBySDK(WX_PKG, 100, false, false, HealthWXSportUnboundedActivity.this);
            }
        });
        builder.create().show();
    }
}
