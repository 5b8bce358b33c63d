/*
 * Shows the bound QQ account's nickname and last step-sync time, and lets the user upload steps,
 * open the QQ sport page in the QQ app, or unbind. The views are filled from HealthKitQQManager in
 * onCreate. Nickname refreshes and sync results arrive through callbacks that post messages to
 * MyHandler, and the handler then changes the views. The account listener is registered in
 * onCreate and removed in onDestroy, so it lives only as long as the activity. onActivityResult
 * passes a login result to the manager and then either finishes or checks the bind state.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import biz.source_code.base64Coder.Base64Coder;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.assistant.widget.TwsButton;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public class HealthQQSportActivity extends TwsActivity implements View.OnClickListener{
    private static final String TAG = "HealthQQSportActivity";

    private static final String kQQPackageName = "com.tencent.mobileqq";
    /**
     * The QQ deep link is this prefix followed by the Base64 form of kOpenQQUrl, as built in
     * jumpToQQHealth.
     */
    private static final String kOpenQQPrefix = "mqqapi://forward/url?src_type=web&version=1&url_prefix=";
    private static final String kOpenQQUrl = "http://yundong.qq.com/sport/home?_wv=2172899&asyncMode=1&adtag=yundong.outside.alvalin";

    /**
     * Message codes shared by the callbacks that post them and MyHandler.handleMessage, which
     * dispatches on them.
     */
    private static final int MSG_UPDATE_QQ_INFO = 1000;
    private static final int MSG_QQ_SYNC_RET = 1001;

    private TextView mNickNameTv;
    private TextView mSyncDateTv;

    private TwsButton mSyncBtn;
    private TwsButton mQQSportBtn;

    private Handler mHandler;

    /**
     * Uses a two-digit year and a 24-hour clock in the default locale, and is used only by
     * updateSyncTimeView.
     */
    private SimpleDateFormat MySdf = new SimpleDateFormat
            ("yy/MM/dd HH:mm", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_qqsport_manager);

        initActionBar();
        initViews();

        // The handler is created before the listener is registered because onQQAcountUpdate posts
        // to mHandler and would hit a null field if it fired first.
        mHandler = new MyHandler(this);
        HealthKitQQManager.getInstance().registerQQInfoListener(mQQInfoUpdateListener);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        HealthKitQQManager.getInstance().unRegisterQQInfoListener(mQQInfoUpdateListener);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * activity reachable; once the activity has been collected, get() returns null and the message
     * is ignored.
     */
    static class MyHandler extends Handler{
        WeakReference<HealthQQSportActivity> mActivityReference;
        MyHandler(HealthQQSportActivity activity) {
            mActivityReference = new WeakReference<HealthQQSportActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            final HealthQQSportActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_UPDATE_QQ_INFO:
                        activity.mNickNameTv.setText(HealthKitQQManager.getInstance().getQQNickName());
                        break;
                    case MSG_QQ_SYNC_RET:
                        int retCode = msg.arg1;
                        String toast = "";
                        // A result of 0 refreshes the sync time shown, -20003 selects the
                        // qq_sport_report_fail_empty text, and any other code selects the generic
                        // failure text.
                        if(retCode == 0){
                            activity.updateSyncTimeView();
                            toast = activity.getString(R.string.qq_sport_report_succ);
                        }else if(retCode == -20003){
                            toast = activity.getString(R.string.qq_sport_report_fail_empty);
                        }else{
                            toast = activity.getString(R.string.qq_sport_report_fail);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Posts MSG_UPDATE_QQ_INFO instead of writing the text view itself, so the view is changed on
     * the handler's thread; relogin events are ignored.
     */
    private HealthKitQQManager.IQQAccountListener mQQInfoUpdateListener = new HealthKitQQManager
            .IQQAccountListener() {
        @Override
        public void onQQAcountUpdate() {
            mHandler.sendEmptyMessage(MSG_UPDATE_QQ_INFO);
        }

        @Override
        public void onQQAcountRelogin() {
        }
    };

    /**
     * The check passes only when an account is logged in and its token has not expired; otherwise
     * the method only writes the first log line.
     */
    private void showBindSucceedToast() {
        TwsLog.d(TAG, "-->showBindSucceedToast " + HealthKitQQManager.getInstance().isQQLogin() + " " + HealthKitQQManager.getInstance().isQQTokenExpired());

        if(HealthKitQQManager.getInstance().isQQLogin() && !HealthKitQQManager.getInstance().isQQTokenExpired()) {
            TwsLog.d(TAG, "-->show ");
        }

    }


    /**
     * Adds a fixed-text toggle labelled with the unbind string to the action bar; tapping it opens
     * the unbind dialog.
     */
    private void initActionBar(){
        ActionBar actionBar = getTwsActionBar();
        actionBar.twsSetActionBarTabHasTitle(true);
        actionBar.setNavigationMode(0);
        actionBar.setTitle(getString(R.string.qqsport_manager));

        ToggleButton button = (ToggleButton)actionBar.getMultiChoiceView(false);
        button.setText(getString(R.string.qqsport_unbind));
        button.setFixedText(true);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnbindQQDialog();
            }
        });
    }

    /**
     * If the manager reports the logout limit, the dialog only offers an acknowledge button;
     * otherwise it offers cancel and unbind.
     */
    private void showUnbindQQDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        boolean isLimit = HealthKitQQManager.getInstance().isLogoutLimit();
        if(isLimit){
            builder.setMessage(getString(R.string.qqsport_unbind_limit));
            builder.setNegativeButton(getString(R.string.qqsport_unbind_limit_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }else{
            builder.setMessage(getString(R.string.qqsport_unbind_alert));
            builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(getString(R.string.qqsport_unbind), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Logs out through the manager before finish(), so the account is already
                    // unbound when the screen closes.
                    HealthKitQQManager.getInstance().logoutQQ();
                    finish();
                }
            });
        }

        builder.create().show();
    }

    private void initViews(){
        mNickNameTv = (TextView) findViewById(R.id.nickname);
        mSyncDateTv = (TextView) findViewById(R.id.sync_date);
        mSyncBtn = (TwsButton) findViewById(R.id.qqsport_sync_btn);
        mQQSportBtn = (TwsButton) findViewById(R.id.qqsport_browse_btn);
        mSyncBtn.setText(getResources().getString(R.string.qqsport_sync));
        mSyncBtn.setOnClickListener(this);
        mQQSportBtn.setText(getResources().getString(R.string.qqsport_browse));
        mQQSportBtn.setOnClickListener(this);

        // Fills the sync time before the nickname, so the date row is set even when the nickname
        // has to be fetched.
        updateSyncTimeView();

        String nickName = HealthKitQQManager.getInstance().getQQNickName();
        if(!TextUtils.isEmpty(nickName)){
            mNickNameTv.setText(nickName);
        }else{
            // An empty or null nickname triggers a refresh; the name is shown later, when
            // onQQAcountUpdate posts MSG_UPDATE_QQ_INFO.
            HealthKitQQManager.getInstance().updateUserInfo();
        }
    }

    private void updateSyncTimeView(){
        long time  = HealthKitQQManager.getInstance().getLastUpdateTime();
        //若没同步过, 用getString显示未同步提示
        String syncStr;

        // Any time of zero or less counts as never synced.
        if(time > 0){
            syncStr = MySdf.format(new Date(time));
        }else{
            syncStr = getString(R.string.qqsport_no_update);
        }

        mSyncDateTv.setText(syncStr);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qqsport_sync_btn:
                // The result code travels in arg1 to MSG_QQ_SYNC_RET.
                HealthKitQQManager.getInstance().uploadSteps(new HealthKitQQManager.IUpdateQQHealth() {
                    @Override
                    public void onResult(int resultCode) {
                        // Posts the result code as arg1; arg2 is unused and set to 0.
                        mHandler.obtainMessage(MSG_QQ_SYNC_RET, resultCode, 0).sendToTarget();
                    }
                }, true);
                break;
            case R.id.qqsport_browse_btn:
                jumpToQQHealth();
                break;
        }
    }

    /**
     * When QQ is installed, opens the sport page through the mqqapi URL with an ACTION_VIEW
     * intent.
     */
    private void jumpToQQHealth(){

        boolean installed = DeviceUtils.checkAppInstalled(this, kQQPackageName);
        if(!installed){
            String toast = getString(R.string.qq_uninstall);
        }else {
            TwsLog.d(TAG, "jumpToQQHealth");
            String url = kOpenQQPrefix + Base64Coder.encodeString(kOpenQQUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TwsLog.d(TAG, "-->onActivityResult " + requestCode+" resultCode="+resultCode);
        // The result goes to the manager first, so its login state is current before the branch
        // below reads it.
        HealthKitQQManager.getInstance().loginQQResultData(requestCode, resultCode, data);
        // A resultCode of 0, Activity.RESULT_CANCELED, closes this screen; any other code leads to
        // the login and token check.
        if(resultCode == 0) {
            finish();
        }else{
            showBindSucceedToast();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
