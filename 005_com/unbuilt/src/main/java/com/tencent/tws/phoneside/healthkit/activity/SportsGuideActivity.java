/*
 * Routes the user by account type and UI type taken from the launching intent. Type 0 opens a WX
 * sport screen and type 1 a QQ one. UI type 1 picks the bound screen and anything else the unbound
 * one. The activity shows nothing itself and finishes right after routing.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;

import tws.component.log.TwsLog;

public class SportsGuideActivity extends TwsActivity {

    private static final String TAG = SportsGuideActivity.class.getSimpleName();

    private int mAccountType = -1;
    private int mUIType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent();
    }

    /**
     * A missing intent keeps the defaults, -1 and 1. Any account type other than 0 or 1 starts
     * nothing before finishing.
     */
    private void dispatchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mAccountType = intent.getIntExtra("extra_account_type", -1);
            mUIType = intent.getIntExtra("extra_ui_type", 1);

            TwsLog.d(TAG, "[dispatchIntent] mAccountType=" + mAccountType + "mUIType=" + mUIType);
        }

        switch (mAccountType){
            case 0:
                startWXSportActivity();
                break;
            case 1:
                startQQSportActivity();
                break;
        }

        // Finishes in every case, so this activity never stays on the back stack.
        finish();
    }

    /**
     * Only the unbound screen receives the account and UI type extras.
     */
    private void startWXSportActivity() {
        Intent intent = new Intent();
        if (mUIType == 1) {///已经绑定微信运动界面
            intent.setClass(SportsGuideActivity.this, HealthWXSportBindedActivity.class);
            startActivity(intent);
        } else {//未绑定微信运动界面
            intent.setClass(SportsGuideActivity.this, HealthWXSportUnboundedActivity.class);
            intent.putExtra("extra_account_type", mAccountType);
            intent.putExtra("extra_ui_type", mUIType);
            startActivity(intent);
        }

    }

    /**
     * Unlike the WX route, neither QQ screen is given any extras.
     */
    private void startQQSportActivity(){
        Intent intent = new Intent();
        if (mUIType == 1) {/**已经绑定QQ跑步界面*/
            intent.setClass(SportsGuideActivity.this, HealthQQSportBindedActivity.class);
        } else {//未绑定QQ运动界面
            intent.setClass(SportsGuideActivity.this, HealthQQSportUnboundedActivity.class);
        }
        startActivity(intent);
    }
}
