/*
 * Routes to a sport screen: onCreate reads the UI type and account type extras from the launching
 * intent and passes them to jumpToWechatOrQQSport. That method starts the WeChat sport guide
 * screen for account 0 or the QQ sport screen for account 1, then this activity finishes. The UI
 * type is forwarded unchanged to whichever screen opens.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;

import tws.component.log.TwsLog;

/**
 * 用于启动微信或者qq运动页面
 *
 */
public class HealthkitActivity  extends TwsActivity {
    private final static String TAG = "HealthkitActivity";
    public final static String EXTRA_UI_TYPE = "extra_ui_type";//控制页面跳转传入的标签
    public  final static String EXTRA_ACCOUNT_TYPE = "extra_account_type";// 控制跳转到微信或者QQ运动的标签,0表示微信，1表示qq运动
    //控制跳转的类型
    public final static int  UI_TYPE_FOR_HOME = 0; // 首页进入运动页面
    public final static int  UI_TYPE_BIND_FOR_SETTINGS = 1;//设置页面进入绑定
    public final static int UI_TYPE_UNBIND_FOR_SETTINGS = 2;// 设置页面解绑
    public final static int SPORTS_ACCOUNT_TYPE_WX = 0;
    public final static int SPORTS_ACCOUNT_TYPE_QQ = 1;
    /**
     * These defaults match the getIntExtra fallbacks. A missing UI type means entry from the home
     * page, and a missing account type (-1) matches neither account constant.
     */
    private int mUIType = 0;
    private int mAccountType = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwsLog.d(TAG, "HealthkitActivity  onCreate");
        Intent intent = getIntent();
        if(intent != null) {
            mUIType = intent.getIntExtra(HealthkitActivity.EXTRA_UI_TYPE, 0);

            mAccountType = intent.getIntExtra(HealthkitActivity.EXTRA_ACCOUNT_TYPE, -1);
            TwsLog.d(TAG, "HealthkitActivity  mUIType = " + mUIType + ", mAccountType = " + mAccountType);
            jumpToWechatOrQQSport(mAccountType, mUIType);
            // finish runs after the jump whatever the account type. With -1, or any value other
            // than 0 or 1, nothing is started and the screen simply closes.
            finish();
        }

    }
    private void jumpToWechatOrQQSport(int nType, int uiType) {
        if (nType == SPORTS_ACCOUNT_TYPE_WX) {
            Intent intent = new Intent();
            // Both branches set FLAG_ACTIVITY_NEW_TASK and pass the stored UI type, so the target
            // screen receives the same entry tag this activity was given.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HealthkitActivity.EXTRA_UI_TYPE, mUIType);
            intent.setClass(HealthkitActivity.this, HealthSportGuideActivity.class);
            startActivity(intent);

        } else if (nType == SPORTS_ACCOUNT_TYPE_QQ) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HealthkitActivity.EXTRA_UI_TYPE, mUIType);
            intent.setClass(HealthkitActivity.this, HealthQQSportActivity.class);
            startActivity(intent);

        }
    }
}
