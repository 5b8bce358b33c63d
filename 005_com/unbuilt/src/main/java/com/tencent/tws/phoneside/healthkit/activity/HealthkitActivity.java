/*
 * Works as a pass-through screen that reads the account type and UI type extras from its Intent
 * and forwards the UI type to one of two sport screens. It then finishes itself, so it does not
 * stay in the back stack.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;

import tws.component.log.TwsLog;

public class HealthkitActivity extends TwsActivity {
    private int  uiType = 0;
    private int accountType = -1;
    
    /**
     * Account type 0 opens HealthSportGuideActivity and 1 opens HealthQQSportActivity, each in a
     * new task with extra_ui_type copied. Any other value, including the default -1, starts
     * nothing.
     */
    private void  startSportActivity(int  accountType,int uiType) {
        if(accountType == 0) {
            Intent sportsIntent = new Intent();
            sportsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sportsIntent.putExtra("extra_ui_type", uiType);
            sportsIntent.setClass(this , HealthSportGuideActivity.class);
            startActivity(sportsIntent);
        } else if(accountType == 1) {
            Intent sportsIntent = new Intent();
            sportsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sportsIntent.putExtra("extra_ui_type", uiType);
            sportsIntent.setClass(this , HealthQQSportActivity.class);
            startActivity(sportsIntent);
        } 
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwsLog.d("HealthkitActivity","HealthkitActivity  onCreate");
        Intent intent = getIntent();
        // The activity dispatches and finishes only when an Intent is present.
        if( null != intent) {
            uiType = intent.getIntExtra("extra_ui_type", 0) ;
            // With no extra_account_type, the value is -1, so the call below starts no screen but
            // finish still closes this one.
            this.accountType = intent.getIntExtra("extra_account_type", -1) ;
            TwsLog.d("HealthkitActivity","HealthkitActivity  mUIType = " + this.uiType + ", mAccountType = " + this.accountType);
            startSportActivity(accountType, uiType);
            finish();
        }

    }
    
}
