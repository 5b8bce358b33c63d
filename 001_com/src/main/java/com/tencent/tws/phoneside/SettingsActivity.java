/*
 * Settings screen that shows the signed-in account and opens related screens. onCreate binds the
 * profile views once, and onResume fills them again from AccountManager, OtaManager and OtaPrefs,
 * so changes made on other screens show on return. The click handlers named here are public
 * methods that take a View and start other screens. A hidden debug-plugin entry is revealed after
 * a run of fast taps. Once revealed, a static flag keeps it shown for the life of the process.
 */
package com.tencent.tws.phoneside;

import android.app.ActivityManager;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;
import com.alvalin.devicemanager.common.plugindebug.DebugPluginActivity;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.ota.OtaPrefs;
import com.alvalin.devicemanager.common.ota.upgrade.OtaManager;
import com.alvalin.devicemanager.common.userInfo.UserInfoActivity;
import com.tencent.tws.phoneside.utils.BranchUtil;

public class SettingsActivity extends TwsActivity {
    // 调试插件入口是否已解锁
    private static boolean debugUnlocked = false;
    private ImageView avatarImageView;
    private TextView nicknameTextView;
    private TextView accountTypeTextView;
    /**
     * Number of taps in the current run, where each tap followed the previous one within 300 ms;
     * it goes back to zero on any slower tap.
     */
    private int clickCount = 0;
    /**
     * Time in milliseconds of the previous tap, starting at zero so the first tap always counts as
     * slow.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        setContentView(R.layout.activity_settings);

        bindViews();
        // The flag is static, so a screen created after the unlock shows the debug entry straight
        // away without a new run of taps.
        if (debugUnlocked) {
            findViewById(R.id.debugPluginView).setVisibility(View.VISIBLE);
            findViewById(R.id.debugTrapdoorView).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, after the views were bound in onCreate, so the avatar, nickname
        // and red dots track changes made elsewhere.
        refreshProfile();
    }

    /**
     * 跳转到账号信息页面
     */
    public void onAccountInfoClick(View v) {
        Intent intent = new Intent(SettingsActivity.this, UserInfoActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到watchmanage界面
     */
    public void onDeviceManagerClick(View v) {
        Intent intent = new Intent(SettingsActivity.this, WatchManageActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到client的运动设置页面
     */
    public void onSportSettingClick(View v) {

        Intent itSport = new Intent("dm.intent.action.SPORTS_SETTINGS");
        // The sports settings screen is found only through the implicit action, so a device with
        // no handler gets the in-development toast rather than a crash.
        try {
            startActivity(itSport);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SettingsActivity.this, "开发中", 0).show();
        }
    }

    /**
     * 跳转到用户论坛
     */
    public void onUserForumClick(View view) {
        Intent itSport = new Intent();
        itSport.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://bbs.forum.example");
        itSport.setData(content_url);
        startActivity(itSport);
    }


    /**
     * 跳转到关于我们页面
     */
    public void onAboutAppClick(View v) {
        Intent intent = new Intent(SettingsActivity.this, AboutAppActivity.class);
        startActivity(intent);
    }

    public void onOpenDebugPluginClick(View v) {
        // Skips the launch while the UI is driven by the platform's monkey test tool, so random
        // input cannot open the debug screen.
        if (!ActivityManager.isUserAMonkey()) {
            Intent intent = new Intent(SettingsActivity.this, DebugPluginActivity.class);
            startActivity(intent);
        }
    }

    // 连续快速点击多次后显示调试插件入口
    public void onShowDebugPluginViewClick(View v) {
        // Once unlocked, further taps are ignored and the counter stops changing.
        if (debugUnlocked) {
            return;
        }
        final long current = System.currentTimeMillis();
        final long offset = current - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        // Worked example: the first tap is slow and sets the count to 0, and each of the next six
        // taps within 300 ms of the one before adds 1. The seventh tap makes the count 6, which
        // passes 5 and unlocks.
        if (offset < 300) {
            clickCount++;
            if (5 < clickCount) {
                debugUnlocked = true;
                findViewById(R.id.debugPluginView).setVisibility(View.VISIBLE);
                findViewById(R.id.debugTrapdoorView).setVisibility(View.GONE);
            }
        } else {
            clickCount = 0;
        }

    }


    private void setupActionBar() {
        getTwsActionBar().setTitle(R.string.about_tencent_os_watch);
        // Only builds that are not the master release get the long-press listener on the title.
        if (!BranchUtil.isMasterRelease(this)) {
            // 非正式版本监听标题长按
            getTwsActionBar().getTitleView(false).setOnLongClickListener(new ActionBarLongClickListener(this));
        }
    }



    private void bindViews() {

        avatarImageView = (ImageView) findViewById(R.id.avatarImageView);
        nicknameTextView = (TextView) findViewById(R.id.nicknameTextView);
        accountTypeTextView = (TextView) findViewById(R.id.accountTypeTextView);
    }


    private void refreshProfile() {
        Bitmap headBitmap = AccountManager.getInstance().getHeadImgBitmap();
        // Without a stored head image, the bundled default avatar is shown.
        if (headBitmap != null) {
            avatarImageView.setImageBitmap(headBitmap);
        } else {
            avatarImageView.setImageResource(R.drawable.settings_avatar);
        }
        nicknameTextView.setText(AccountManager.getInstance().getNickName());
        // Any account type other than ACCOUNT_WX gets the second title string.
        if (AccountManager.getInstance().getLoginAccountType() == AccountManager.ACCOUNT_WX) {
            accountTypeTextView.setText(R.string.notification_wechat_title);
        } else {
			accountTypeTextView.setText(R.string.notification_qq_title);
        }
		if(OtaManager.getInstance().hasUpdateNotify()){
			findViewById(R.id.watchReddotImageView).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.watchReddotImageView).setVisibility(View.INVISIBLE);
		}

        // 开始红点提醒部分
        boolean cancel = OtaPrefs.getBoolean(getApplication(), "IS_UPGRADE_NOTIFY_CANCEL", false);
        boolean needUpgrade = OtaPrefs.getBoolean(getApplication(), "NEED_UPGRADE", false);
        boolean isRedPoint = OtaPrefs.getBoolean(getApplication(), "REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", true);

        // The about red dot shows only when an upgrade is needed, its notice was not cancelled and
        // REDPOINT_DM_UPDATE_ABOUT_ACTIVITY is true; that flag defaults to true. Example:
        // NEED_UPGRADE true, cancel false, flag unset gives a visible dot, and any cancel gives an
        // invisible one.
        if (cancel || !needUpgrade) { // 升级提醒已取消||不需要升级
            findViewById(R.id.aboutReddotImageView).setVisibility(View.INVISIBLE);
        } else {
            if (isRedPoint) {
                findViewById(R.id.aboutReddotImageView).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.aboutReddotImageView).setVisibility(View.INVISIBLE);
            }
        }
    }
}
