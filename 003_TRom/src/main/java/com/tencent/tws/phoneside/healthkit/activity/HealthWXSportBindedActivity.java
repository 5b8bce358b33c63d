/*
 * Shows the screen for a user whose WeChat Sports binding is already in place, with the WeChat
 * nickname and a hint that depends on the device model. Tapping the entry row checks connectivity
 * first. Offline, it only shows a toast; online, it opens WeChat through WXUtils and then forces a
 * report of today's health data through HealthKitManager. Unlike the unbound guides, this screen
 * does not finish itself after the jump.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.WXUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.SharedPreferencesUtils;

import tws.component.log.TwsLog;

/**
 * 微信运动绑定引导页
 */
public class HealthWXSportBindedActivity extends TwsActivity implements View.OnClickListener {

    // 微信运动引导页面场景(由某些场景进入)
    public static final int UI_TYPE_FOR_HOME = 0;
    /**
     * The mode constants and EXTRA_UI_TYPE are declared for callers, but onCreate here reads no
     * intent extras, so the layout is the same for every mode.
     */
    public static final int UI_TYPE_UNBIND_FOR_SETTINGS = 2;

    public static final String EXTRA_UI_TYPE = "extra_ui_type";

    private TextView mExplain; //提示说明文字

    private TextView mNickname;   // 显示微信昵称

    private View mWXSportsEntryView; // 微信运动入口按钮

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_sports_binded_guide);
        initActionBar();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        mWXSportsEntryView = findViewById(R.id.layout_wx_sports_entry); // 进入微信运动
        mWXSportsEntryView.setOnClickListener(this);

        mNickname = (TextView) findViewById(R.id.nickname); // 微信昵称

        mExplain = (TextView)findViewById(R.id.wx_explain);  // 说明文字
        // When the model is neither kind, the explanation keeps the layout's default text.
        String device = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        if(DeviceModelHelper.isBohai(device)) {
            mExplain.setText(R.string.wx_sports_watch_tips);
        } else if(DeviceModelHelper.isLanjing(device)) {
            mExplain.setText(R.string.wx_sports_band_tips);
        }
        // The nickname is taken from AccountManager once, at creation, and is not set again while
        // the screen stays open.
        mNickname.setText(AccountManager.getInstance().getWechatNickname());

    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getString(R.string.wx_sports_actionbar_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wx_sports_entry:
                handleEntryWXSports();
                break;

            default:
                break;
        }
    }

    /**
     * The jump starts before the upload call, and both run only when the network check passes.
     */
    private void handleEntryWXSports() {
        // 检查网络是否可用
        if(!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            // 如果网络未连接，弹出提示
            Toast.makeText(this,R.string.no_net_tips,0).show();
        } else {
            WXUtils.jumpToWeixin();// 跳转进入微信运动
            uploadHealthData(); // 进入后则上传当天数据
        }
    }

    /**
     * 上传当天数据
     */
    private void uploadHealthData() {
        // Reads the flag from the health_history preferences, defaulting to false when the key is
        // absent; the value is only logged.
        boolean isFirstGetFromBand = SharedPreferencesUtils.getBoolean(HealthKitApplication.g_Context,
                "health_history", "sp_key_first_get_data_from_band", false);
        TwsLog.d("HealthWXSportBindedActivity", "onClick isFirstGetFromBand = "
                + isFirstGetFromBand);
        // 强制上传当天最新数据
        HealthKitManager.getInstance().forceReportTodayHealthData(true);
    }
}
