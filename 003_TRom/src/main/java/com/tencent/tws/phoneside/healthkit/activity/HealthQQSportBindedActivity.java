/*
 * Manages an already bound QQ sport account: it shows the nickname and the last sync result and
 * time, and handles three taps, which are sync, open the QQ sport page and unbind. onCreate builds
 * the views and then runs initData, which creates the handler, fills the sync result and nickname,
 * and registers the account listener that onDestroy removes. A sync puts the UI into its syncing
 * state, and the uploadSteps callback posts MSG_QQ_SYNC_RET with the result in arg1. MyHandler
 * then restores the idle state, refreshes the result on success and shows a toast. Unbinding uses
 * managed TwsDialogs: handleUnbind picks a dialog id and onCreateTwsDialog builds the matching
 * dialog.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import biz.source_code.base64Coder.Base64Coder;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitQQManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tws.component.log.TwsLog;

public class HealthQQSportBindedActivity extends TwsActivity implements View.OnClickListener {
    private static final String TAG = HealthQQSportBindedActivity.class.getSimpleName();

    /**
     * Ids passed to showTwsDialog and dismissTwsDialog, and mapped to builders in
     * onCreateTwsDialog.
     */
    private static final int DIALOG_ID_UNBIND_CONFIRM = 1;
    private static final int DIALOG_ID_UNBIND_OVER_LIMIT = 2;

    private TextView mNickNameTv;
    private TextView mSyncStatusTV;
    private TextView mSyncDateTV;
    private TextView mSyncResultTV;
    private TextView mUnbindTV;
    private View mQQSportSyncView;
    private View mQQSportEntryView;
    private ProgressBar mProgressBar;


    private Handler mHandler;

    /**
     * Static formats built with the default locale when the class loads; buildSyncedTimeStr picks
     * between them. The English pattern puts the time first and the month abbreviation last, with
     * a trailing space, while the other pattern puts month and day first.
     */
    private static final SimpleDateFormat formatEN = new SimpleDateFormat("HH:mm dd MMM ");
    private static final SimpleDateFormat formatCH = new SimpleDateFormat("MM月dd日 HH:mm");

    private static final String SYNC_DATE_EN = "HH:mm dd MMM ";
    private static final String SYNC_DATE_CH = "MM月dd日 HH:mm";

    private static final String kQQPackageName = "com.tencent.mobileqq";
    private static final String kOpenQQPrefix = "mqqapi://forward/url?src_type=web&version=1&url_prefix=";
    private static final String kOpenQQUrl = "http://yundong.qq.com/sport/home?_wv=2172899&asyncMode=1&adtag=yundong.outside.alvalin";
    private static final int MSG_UPDATE_QQ_INFO = 1000;
    private static final int MSG_QQ_SYNC_RET = 1001;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qqsport_manager);
        initActionBar();
        initViews();
        // initData must follow initViews because updateSyncResult and updateNickname write to
        // views that initViews looks up.
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        HealthKitQQManager.getInstance().unRegisterQQInfoListener(mQQInfoUpdateListener);
    }

    private void showBindSucceedToast() {
        TwsLog.d(TAG, "-->showBindSucceedToast " + HealthKitQQManager.getInstance().isQQLogin() + " " + HealthKitQQManager.getInstance().isQQTokenExpired());
        if (HealthKitQQManager.getInstance().isQQLogin() && !HealthKitQQManager.getInstance().isQQTokenExpired()) {
            TwsLog.d(TAG, "-->show ");
            Toast.makeText(HostProxy.getApplication(), getString(R.string.qqsport_bind_succ), Toast.LENGTH_SHORT).show();
        }
    }

    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getString(R.string.qq_sport));
    }

    @Override
    protected TwsDialog onCreateTwsDialog(int id) {
        TwsDialog dialog = null;
        switch (id) {
            case DIALOG_ID_UNBIND_CONFIRM:
                dialog = createUnbindConfirmDialog();
                break;
            case DIALOG_ID_UNBIND_OVER_LIMIT:
                dialog = createUnbindOverLimitDialog();
                break;
            default:
                break;
        }
        return dialog;
    }

    /**
     * The bottom buttons are ordered unbind, then cancel, so the listener treats index 0 as the
     * unbind choice.
     */
    private TwsDialog createUnbindConfirmDialog() {
        CharSequence uninstallCH = getResources().getString(R.string.unbind);
        CharSequence cancelCH = getResources().getString(R.string.cancel);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        DialogInterface.OnClickListener cancelLisener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 logs out, shows the success toast through HostProxy.getApplication()
                // rather than this activity, and then finishes; any other index only dismisses the
                // dialog.
                if (which == 0) {
                    HealthKitQQManager.getInstance().logoutQQ();
                    Toast.makeText(HostProxy.getApplication(), getString(R.string.qqsport_unbind_succ), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    dismissTwsDialog(DIALOG_ID_UNBIND_CONFIRM);
                }
            }
        };
        builder.setTitle(R.string.qqsport_unbind_alert);
        builder.setBottomButtonItems(new CharSequence[]{uninstallCH, cancelCH}, cancelLisener);
        builder.setBottomButtonColorItems(new int[]{1, Color.BLACK});

        TwsDialog dialog = builder.create(true);
        dialog.setTitleTextColor(getResources().getColor(R.color.item_text_primary_color));
        // Both unbind dialogs use the same title color and a title text size of 14.
        dialog.setTitleTextSize(14);

        return dialog;
    }

    /**
     * Shown when the manager reports the logout limit; its single button only dismisses the
     * dialog, and the account stays bound.
     */
    private TwsDialog createUnbindOverLimitDialog() {
        int colors[] = {Color.BLACK};
        CharSequence know = getResources().getString(R.string.qqsport_unbind_limit_ok);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, true);
        DialogInterface.OnClickListener lisener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissTwsDialog(DIALOG_ID_UNBIND_OVER_LIMIT);
            }
        };

        builder.setTitle(R.string.qqsport_unbind_limit);
        builder.setBottomButtonItems(new CharSequence[]{know}, lisener);
        builder.setBottomButtonColorItems(colors);

        TwsDialog dialog = builder.create(true);
        dialog.setTitleTextColor(getResources().getColor(R.color.item_text_primary_color));
        dialog.setTitleTextSize(14);

        return dialog;
    }


    /**
     * The whole sync row and the QQ sport entry row are click targets, and onClick routes on their
     * ids.
     */
    private void initViews() {
        mProgressBar = (ProgressBar) findViewById(R.id.progress);

        mQQSportSyncView = findViewById(R.id.layout_sync);
        mQQSportSyncView.setOnClickListener(this);

        mQQSportEntryView = findViewById(R.id.layout_qq_sports_entry);
        mQQSportEntryView.setOnClickListener(this);

        mSyncDateTV = (TextView) findViewById(R.id.sync_date);
        mSyncResultTV = (TextView) findViewById(R.id.sync_result);
        mSyncStatusTV = (TextView) findViewById(R.id.sync_status);
        mNickNameTv = (TextView) findViewById(R.id.nickname);

        mUnbindTV = (TextView) findViewById(R.id.unbind);
        mUnbindTV.setOnClickListener(this);

    }

    private void initData() {
        // The handler must exist before the listener is registered, because onQQAcountUpdate posts
        // to mHandler.
        mHandler = new MyHandler(this);
        updateSyncResult();
        updateNickname();

        HealthKitQQManager.getInstance().registerQQInfoListener(mQQInfoUpdateListener);

    }


    class MyHandler extends Handler {
        WeakReference<HealthQQSportBindedActivity> mActivityReference;

        MyHandler(HealthQQSportBindedActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the activity has been collected.
            final HealthQQSportBindedActivity activity = mActivityReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_UPDATE_QQ_INFO:
                        activity.mNickNameTv.setText(HealthKitQQManager.getInstance().getQQNickName());
                        break;
                    case MSG_QQ_SYNC_RET:
                        // Restores the idle state before the result is checked, so the sync row
                        // becomes clickable again after any result code.
                        updateSyncStatus(false);
                        int retCode = msg.arg1;

                        String toast = "";
                        // A result of 0 refreshes the sync time and result text, -20003 selects
                        // the qq_sport_report_fail_empty text, and any other code selects the
                        // generic failure text; a toast is shown in every case.
                        if (retCode == 0) {
                            activity.updateSyncResult();
                            toast = activity.getString(R.string.qq_sport_report_succ);
                        } else if (retCode == -20003) {
                            toast = activity.getString(R.string.qq_sport_report_fail_empty);
                        } else {
                            toast = activity.getString(R.string.qq_sport_report_fail);

                        }
                        Toast.makeText(activity.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    ;

    private HealthKitQQManager.IQQAccountListener mQQInfoUpdateListener = new HealthKitQQManager
            .IQQAccountListener() {
        @Override
        public void onQQAcountUpdate() {
            // Posts instead of setting the text here, so the view is changed on the handler's
            // thread.
            mHandler.sendEmptyMessage(MSG_UPDATE_QQ_INFO);
        }

        @Override
        public void onQQAcountRelogin() {
        }
    };

    private void updateNickname() {
        String nickName = HealthKitQQManager.getInstance().getQQNickName();
        // An empty or null nickname starts a refresh; the name is shown when onQQAcountUpdate
        // posts MSG_UPDATE_QQ_INFO.
        if (!TextUtils.isEmpty(nickName)) {
            mNickNameTv.setText(nickName);
        } else {
            HealthKitQQManager.getInstance().updateUserInfo();
        }
    }

    private void updateSyncResult() {
        long time = HealthKitQQManager.getInstance().getLastUpdateTime();
        String syncResult, date = "";
        // A time above 0 shows the formatted date and the success text. Zero or less hides the
        // date row with GONE, so it takes no space, and shows the qqsport_sync_failed text.
        if (time > 0) {
            date = buildSyncedTimeStr(new Date(time));
            syncResult = getString(R.string.qqsport_sync_suc);
            mSyncDateTV.setVisibility(View.VISIBLE);
            mSyncDateTV.setText(date);
            mSyncResultTV.setText(syncResult);
        } else {
            syncResult = getString(R.string.qqsport_sync_failed);
            mSyncDateTV.setVisibility(View.GONE);
            mSyncResultTV.setText(syncResult);
        }
    }

    private String buildSyncedTimeStr(Date time) {
        boolean isEn;
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Only the language is compared, so every English locale, for example en_US or en_GB, uses
        // formatEN, and every other language uses formatCH.
        if (language.equals(new Locale("en").getLanguage())) {
            isEn = true;
        } else {
            isEn = false;
        }
        String str;
        if (isEn) {
            str = formatEN.format(time);
        } else {
            str = formatCH.format(time);
        }
        return str;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_qq_sports_entry:
                jumpToQQHealth();
                break;
            case R.id.layout_sync:
                handleSync();
                break;
            case R.id.unbind:
                handleUnbind();
                break;
        }
    }

    private void handleSync() {
        TwsLog.d(TAG, "[handleSync]");
        // Switches to the syncing state first, which disables clicks on the sync row until
        // MSG_QQ_SYNC_RET switches it back.
        updateSyncStatus(true);
        HealthKitQQManager.getInstance().uploadSteps(new HealthKitQQManager.IUpdateQQHealth() {
            @Override
            public void onResult(int resultCode) {
                TwsLog.d(TAG, "[handleSync] onResult resultCode=" + resultCode);
                // The result code travels in arg1 and is read back in MyHandler.handleMessage.
                Message msg = mHandler.obtainMessage(MSG_QQ_SYNC_RET);
                msg.arg1 = resultCode;
                mHandler.sendMessage(msg);
            }
        }, true);
    }

    /**
     * true shows the progress bar and the syncing text and makes the row unclickable; false
     * reverses all three.
     */
    private void updateSyncStatus(boolean isSyncing) {
        if (isSyncing) {
            mProgressBar.setVisibility(View.VISIBLE);
            mSyncStatusTV.setText(getString(R.string.qq_sport_step_syncing));
            mQQSportSyncView.setClickable(false);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mSyncStatusTV.setText(getString(R.string.qq_sport_step_sync));
            mQQSportSyncView.setClickable(true);
        }
    }

    private void jumpToQQHealth() {
        boolean installed = DeviceUtils.checkAppInstalled(this, kQQPackageName);
        // Without QQ installed, it shows a toast instead of starting the deep link.
        if (!installed) {
            String toast = getString(R.string.qq_uninstall);
            Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
        } else {
            TwsLog.d(TAG, "jumpToQQHealth");
            // The page URL is Base64-encoded and appended to the mqqapi prefix, then opened with
            // ACTION_VIEW.
            String url = kOpenQQPrefix + Base64Coder.encodeString(kOpenQQUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }


    private void handleUnbind() {
        // Picks the dialog by the manager's logout-limit flag, and showTwsDialog builds it through
        // onCreateTwsDialog.
        boolean isLimit = HealthKitQQManager.getInstance().isLogoutLimit();
        if (isLimit) {
            showTwsDialog(DIALOG_ID_UNBIND_OVER_LIMIT);
        } else {
            showTwsDialog(DIALOG_ID_UNBIND_CONFIRM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TwsLog.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // The manager receives the result before the branch below, so showBindSucceedToast sees
        // the updated login state.
        HealthKitQQManager.getInstance().loginQQResultData(requestCode, resultCode, data);
        // A resultCode of 0, Activity.RESULT_CANCELED, closes this screen; any other code leads to
        // the login and token check.
        if (resultCode == 0) {
            finish();
        } else {
            showBindSucceedToast();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
