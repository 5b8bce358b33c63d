/*
 * A routing activity with no layout of its own. It reads an account type and a UI type from its
 * intent, opens the bind or unbind screen for that account, and finishes at once. Any UI type
 * other than UI_TYPE_BIND_FOR_SETTINGS, including UI_TYPE_FOR_HOME, leads to the unbound screen. A
 * missing or unknown account type opens nothing.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;

import tws.component.log.TwsLog;

public class SportsGuideActivity extends TwsActivity {

    private static final String TAG = SportsGuideActivity.class.getSimpleName();

    public static final String EXTRA_ACCOUNT_TYPE = "extra_account_type";
    public static final int SPORTS_ACCOUNT_TYPE_WX = 0;
    public static final int SPORTS_ACCOUNT_TYPE_QQ = 1;

    public static final String EXTRA_UI_TYPE = "extra_ui_type";
    public static final int UI_TYPE_FOR_HOME = 0;
    public static final int UI_TYPE_BIND_FOR_SETTINGS = 1;
    public static final int UI_TYPE_UNBIND_FOR_SETTINGS = 2;

    /**
     * -1 matches no account type, so the activity only finishes.
     */
    private int mAccountType = -1;
    private int mUIType = UI_TYPE_BIND_FOR_SETTINGS;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent();
    }

    private void dispatchIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            mAccountType = intent.getIntExtra(EXTRA_ACCOUNT_TYPE, -1);
            mUIType = intent.getIntExtra(EXTRA_UI_TYPE, UI_TYPE_BIND_FOR_SETTINGS);
            TwsLog.d(TAG, "[dispatchIntent] mAccountType=" + mAccountType + "mUIType=" + mUIType);
        }

        switch (mAccountType) {
            case SPORTS_ACCOUNT_TYPE_WX:
                launchWXSport();
                break;
            case SPORTS_ACCOUNT_TYPE_QQ:
                launchQQSport();
                break;
            default:
                break;
        }
        // finish runs on every path, whether or not a screen was started, so this activity never
        // stays on the back stack.
        finish();
    }

    private void launchWXSport() {
        Intent intent = new Intent();
        // Only the unbound WX screen receives the account and UI type extras; the bound screen is
        // started without extras.
        if (mUIType == UI_TYPE_BIND_FOR_SETTINGS) {
            intent.setClass(this, HealthWXSportBindedActivity.class);
            startActivity(intent);
        } else {
            intent.setClass(this, HealthWXSportUnboundedActivity.class);
            intent.putExtra(EXTRA_ACCOUNT_TYPE, mAccountType);
            intent.putExtra(EXTRA_UI_TYPE, mUIType);
            startActivity(intent);
        }
    }

    private void launchQQSport() {
        Intent intent = new Intent();
        // The QQ screens are started with no extras, whichever branch is taken.
        if (mUIType == UI_TYPE_BIND_FOR_SETTINGS) {
            intent.setClass(this, HealthQQSportBindedActivity.class);
        } else {
            intent.setClass(this, HealthQQSportUnboundedActivity.class);
        }
        startActivity(intent);
    }

}
