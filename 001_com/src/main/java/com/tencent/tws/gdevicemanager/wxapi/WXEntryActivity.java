/*
 * Short-lived activity that hands its intent to the AccountManager singleton and finishes at once
 * without showing anything. A launch through onCreate is passed on only while the static isNoResp
 * flag is false, but an intent delivered later through onNewIntent is always passed on. The other
 * lifecycle callbacks only log before calling super.
 */
package com.tencent.tws.gdevicemanager.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tws.phoneside.account.AccountManager;

import tws.component.log.TwsLog;

public class WXEntryActivity extends Activity {

    private final String logTag = "WXEntryActivity";

    /**
     * Public and static, so it is shared by every instance; nothing in this class assigns it.
     */
    public static boolean isNoResp = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TwsLog.d(logTag, "[onCreate]");
        super.onCreate(savedInstanceState);
        TwsLog.d(logTag, "[onCreate] isNoResp = " + isNoResp);
        if(!isNoResp) {
            AccountManager.getInstance().handleWeChatIntent(getIntent());
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        TwsLog.d(logTag, "[onNewIntent]");
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns this new one instead of the launch
        // intent.
        setIntent(intent);
        AccountManager.getInstance().handleWeChatIntent(getIntent());

    }

    @Override
    protected void onDestroy() {
        TwsLog.d(logTag, "[onDestroy]");
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        TwsLog.d(logTag, "[onPause]");
        super.onPause();

    }

    @Override
    protected void onRestart() {
        TwsLog.d(logTag, "[onRestart]");
        super.onRestart();

    }

    @Override
    protected void onResume() {
        TwsLog.d(logTag, "[onResume]");
        super.onResume();

    }

    @Override
    protected void onStart() {
        TwsLog.d(logTag, "[onStart]");
        super.onStart();

    }

    @Override
    protected void onStop() {
        TwsLog.d(logTag, "[onStop]");
        super.onStop();

    }

}
