/*
 * Shows the signed-in account's avatar, nickname and account type next to the stored body profile
 * (gender, birthday, height and weight), and handles logout. onCreate sets up the action bar and
 * the views, then asks UserInfoUtils.loadUserInfo for the profile. The callback stores the result
 * and posts the view refresh through mHandler so the refresh runs on the UI thread. onResume
 * redraws from the locally stored profile, so values changed in the editor screens opened by the
 * click handlers appear on return. Logout asks for confirmation, revokes WeChat payment
 * authorization first when it is enabled, then clears device data and restarts the login flow in a
 * fresh task.
 */
package com.tencent.tws.phoneside.userInfo;

import TRom.paceprofile.UserProfile;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.alvalin.devicemanager.common.data.DeviceDataCleaner;
import com.alvalin.devicemanager.common.userInfo.EditBirthdayActivity;
import com.alvalin.devicemanager.common.userInfo.EditGenderActivity;
import com.alvalin.devicemanager.common.userInfo.EditHeightActivity;
import com.alvalin.devicemanager.common.userInfo.EditWeightActivity;
import com.tencent.tws.phoneside.account.wechat.OnDeAuthWeChatPayListener;
import com.tencent.tws.phoneside.account.wechat.WeChatPayManager;
import com.tencent.tws.util.MonkeyUtils;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class UserInfoActivity extends TwsActivity {
    private static final String TAG = "UserInfoActivity";

    private ImageView mAvatarImageView;
    private TextView mNicknameTextView;
    private TextView mAccountTypeTextView;
    private TextView mGenderTextView;
    private TextView mBirthdayTextView;
    private TextView mHeightTextView;
    private TextView mWeitghtTextView;

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread. It
     * moves profile callbacks onto the UI thread and delays the recoloring of the logout button.
     */
    Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this has to come before
        // super.onCreate and setContentView. The overlay lets the layout draw under the
        // transparent action bar set up in setupActionBar.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        super.onCreate(savedInstanceState);

        setupActionBar();

        setContentView(R.layout.activity_user_info);

        // API 19 to 21 inclusive get the translucent status bar treatment. Above 21 the empty API
        // 21 method runs, and below 19 nothing runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarUpperAPI19();
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarUpperAPI21();
        }

        setupContentView();

        // Runs after setupContentView because the callback writes into the view fields found
        // there.
        loadUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateAccountInfoView();
        // onResume also runs right after onCreate, so the cached profile is shown until the remote
        // result is posted.
        updateUserInfoView(UserInfoUtils.getUserProfile(getApplication()));
    }

    /**
     * Has no body, so on API levels above 21 the window keeps the status bar setup that the theme
     * and layout give it.
     */
    private void setStatusBarUpperAPI21() {
    }

    private void setStatusBarUpperAPI19() {
        // A translucent status bar lets the content extend underneath it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewGroup contentFrameLayout = (ViewGroup) UserInfoActivity.this.findViewById(android.R.id.content);
        View parentView = contentFrameLayout.getChildAt(0);
        // Drop a leading placeholder view that only reserves the status bar height
        if (parentView != null && parentView.getLayoutParams() != null
                && parentView.getLayoutParams().height == getStatusBarHeight()) {
            contentFrameLayout.removeView(parentView);
        }
        // Child 0 is read again because the placeholder may just have been removed.
        parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null) {
            // Stops the remaining root from being padded down by the status bar inset, so it
            // really draws beneath the bar.
            ViewCompat.setFitsSystemWindows(parentView, false);
        }
    }

    /**
     * The new value is not pushed back here. It shows up when onResume re-reads the stored
     * profile. The same holds for the three handlers below.
     */
    public void onEditGenderClick(View sender) {
        Intent editGenderIntent = new Intent(this, EditGenderActivity.class);
        startActivity(editGenderIntent);
    }

    public void onEditBirthdayClick(View sender) {
        Intent editBirthdayIntent = new Intent(this, EditBirthdayActivity.class);
        startActivity(editBirthdayIntent);
    }

    public void onEditHeightClick(View sender) {
        Intent editHeightIntent = new Intent(this, EditHeightActivity.class);
        startActivity(editHeightIntent);
    }

    public void onEditWeightClick(View sender) {
        Intent editWeightIntent = new Intent(this, EditWeightActivity.class);
        startActivity(editWeightIntent);
    }

    /**
     * Skipped while an automated monkey test drives the UI. showLogoutDialog makes a second such
     * check through MonkeyUtils.
     */
    public void onLogoutClick(View sender) {
        if (!ActivityManager.isUserAMonkey()) {
            showLogoutDialog();
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getTwsActionBar();
        // A color of 0 is fully transparent, so with the overlay feature the header shows through
        // the action bar.
        actionBar.setBackgroundDrawable(new ColorDrawable(0));
        actionBar.setTitle("");
        actionBar.getActionBarHome().setImageResource(R.drawable.action_bar_back_selector);
    }

    private void setupContentView() {
        mAvatarImageView = (ImageView) findViewById(R.id.avatarImageView);
        mNicknameTextView = (TextView) findViewById(R.id.nicknameTextView);
        mAccountTypeTextView = (TextView) findViewById(R.id.accountTypeTextView);
        mGenderTextView = (TextView) findViewById(R.id.genderTextView);
        mBirthdayTextView = (TextView) findViewById(R.id.birthdayTextView);
        mHeightTextView = (TextView) findViewById(R.id.heightTextView);
        mWeitghtTextView = (TextView) findViewById(R.id.weightTextView);
    }

    /**
     * Falls back to the default avatar drawable when no bitmap is cached. The account type reads
     * WeChat only for ACCOUNT_WX, and every other login type is labelled QQ.
     */
    private void updateAccountInfoView() {
        Bitmap avatarBitmap = AccountManager.getInstance().getHeadImgBitmap();
        if (avatarBitmap != null) {
            mAvatarImageView.setImageBitmap(avatarBitmap);
        } else {
            mAvatarImageView.setImageResource(R.drawable.settings_avatar);
        }

        mNicknameTextView.setText(AccountManager.getInstance().getNickName());

        if (AccountManager.getInstance().getLoginAccountType() == AccountManager.ACCOUNT_WX) {
            mAccountTypeTextView.setText(R.string.notification_wechat_title);
        } else {
            mAccountTypeTextView.setText(R.string.notification_qq_title);
        }
    }

    /**
     * A null profile shows all four fields as unset. Sex 0 shows as man and any other value as
     * woman. A height or weight of 0 counts as unset, and any other value is formatted into its
     * string resource; for example, height 175 fills user_height_text with 175. A null or empty
     * birthday counts as unset.
     */
    final void updateUserInfoView(UserProfile profile) {
        if (profile == null) {
            mGenderTextView.setText(R.string.user_info_unset);
            mBirthdayTextView.setText(R.string.user_info_unset);
            mHeightTextView.setText(R.string.user_info_unset);
            mWeitghtTextView.setText(R.string.user_info_unset);
        } else {
            if (profile.getSex() == 0) {
                mGenderTextView.setText(R.string.sex_man);
            } else {
                mGenderTextView.setText(R.string.sex_woman);
            }

            if (profile.getBirthday() != null && !profile.getBirthday().isEmpty()) {
                mBirthdayTextView.setText(profile.getBirthday());
            } else {
                mBirthdayTextView.setText(R.string.user_info_unset);
            }

            if (profile.getHeight() == 0) {
                mHeightTextView.setText(R.string.user_info_unset);
            } else {
                mHeightTextView.setText(getString(R.string.user_height_text, profile.getHeight()));
            }

            if (profile.getWeight() == 0) {
                mWeitghtTextView.setText(R.string.user_info_unset);
            } else {
                mWeitghtTextView.setText(getString(R.string.user_weight_text, profile.getWeight()));
            }
        }
    }

    /**
     * Only resultCode 0 changes anything. With other codes the views keep showing the cached
     * profile from onResume. The callback returns true in every case.
     */
    private void loadUserInfo() {
        UserInfoUtils.loadUserInfo(new IProfileWupManager.IProfileWupManagerCallback() {
            @Override
            public boolean onWupResult(int resultCode, final UserProfile profile) {
                if (resultCode == 0) {
                    if (profile != null) {
                        QRomLog.i(TAG, "userinfo " + profile.toString());
                        // The profile is stored before the refresh is posted, so a later onResume
                        // reads the same values that were just shown.
                        UserInfoUtils.saveUserProfile(UserInfoActivity.this.getApplication(), profile);

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateUserInfoView(profile);
                            }
                        });
                    } else {
                        // A successful call with no profile overwrites the cache with a new empty
                        // UserProfile, and the screen shows everything as unset.
                        UserInfoUtils.saveUserProfile(UserInfoActivity.this.getApplication(), new UserProfile());

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateUserInfoView(null);
                            }
                        });
                    }

                }
                return true;
            }
        });
    }

    private void showLogoutDialog() {
        if (MonkeyUtils.isMonkey()) {
            QRomLog.e(TAG, "showLogoutDialog, user is a monkey, ignore");
            return;
        }

        // The order matters: onClick treats which == 0 as logout, and the delayed recolor takes
        // bottom button 0 as the logout button.
        final String[] logoutMenuItems = new String[2];
        logoutMenuItems[0] = getString(R.string.login_quit);
        logoutMenuItems[1] = getString(android.R.string.cancel);

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this, true)
                .setMessage(getString(R.string.logout_account_dialog_msg))
                .setBottomButtonItems(logoutMenuItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // With WeChat pay on, logout waits behind a non-cancelable progress
                            // dialog. Success dismisses it and logs out, while failure dismisses
                            // it, shows a toast and keeps the user signed in.
                            if (WeChatPayManager.getInstance().isWeChatPayOpened()) {
                                final ProgressDialog cancelProgress = new ProgressDialog(UserInfoActivity.this);
                                cancelProgress.setMessage(getString(R.string.logout_account_watting_dialog_title));
                                cancelProgress.setCancelable(false);
                                cancelProgress.show();
                                if (NetworkUitls.isNetConnected(UserInfoActivity.this)) {
                                    OnDeAuthWeChatPayListener authListener = new OnDeAuthWeChatPayListener() {
                                        @Override
                                        public void onSuccess() {
                                            if (cancelProgress.isShowing()) {
                                                cancelProgress.dismiss();
                                            }
                                            handleLogout();
                                        }

                                        @Override
                                        public void onFail() {
                                            if (cancelProgress.isShowing()) {
                                                cancelProgress.dismiss();
                                            }
                                            Toast.makeText(UserInfoActivity.this, R.string.logout_account_no_network_dialog_title_error, Toast.LENGTH_SHORT).show();
                                        }
                                    };
                                    WeChatPayManager.getInstance().cancelWeChatPaymentAuthorization(authListener);
                                } else {// 没有网络的时候，出现一个警告的Dialog
                                    if (cancelProgress.isShowing()) {
                                        cancelProgress.dismiss();
                                    }
                                    AlertDialog.Builder alertDlg = new AlertDialog.Builder(UserInfoActivity.this);
                                    alertDlg.setMessage(R.string.logout_account_no_network_dialog_title);
                                    alertDlg.setPositiveButton(R.string.logout_account_dialog_title_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    alertDlg.show();
                                }
                            } else {
                                // With WeChat pay off, logout needs no network step and happens at
                                // once.
                                handleLogout();
                            }
                        }
                    }
                }
        ).show(true);

        // Color the logout button once the dialog's bottom buttons are laid out
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Child 0 of the bottom buttons corresponds to logoutMenuItems[0], the logout
                // entry.
                TextView button1 = (TextView) mAlertDialog.getBottomButtons().getChildAt(0).findViewById(R.id.text1);
                button1.setTextColor(getResources().getColor(R.color.warning_red));
            }
        }, 50);
    }

    /**
     * Clears device data first, then starts the LOGIN action. CLEAR_TASK together with NEW_TASK
     * removes the existing task's activities and starts login in a fresh task, and finish() ends
     * this screen, so Back cannot return to the signed-in screens.
     */
    final void handleLogout() {
        DeviceDataCleaner.getInstance().clean(UserInfoActivity.this);

        Intent intent = new Intent();
        intent.setAction("com.tencent.tws.gdevicemanager.action.LOGIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
