/*
 * Shows the notification management screen and, on each start, picks its content from whether the
 * app holds notification-listener access: the managing fragment when it does, the unauthorized
 * fragment when it does not. The chosen fragment is swapped into the content container under a
 * single tag. A fragment that implements the presenter contract gets a NotificationPresenter that
 * this activity holds until it is destroyed. Creation sets up the action bar, adds a long-press
 * test entry in non-master builds and may clear the manager red point. Back pops the fragment back
 * stack first, then opens the home activity.
 */
package com.tencent.tws.phoneside.notification.management;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.alvalin.devicemanager.common.notification.management.NotificationContract;
import com.alvalin.devicemanager.common.notification.management.NotificationManager2;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerFragment;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerUtils.RedPointStatus;
import com.alvalin.devicemanager.common.notification.management.NotificationPresenter;
import com.alvalin.devicemanager.common.notification.management.fragment.UnauthorizedNotificationFragment;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.notifications.NotificationGuidePrefs;
import com.tencent.tws.phoneside.utils.BranchUtil;
import com.tencent.tws.util.PermissionUtils;

import qrom.component.log.QRomLog;

/**
 * 通知管理页面
 *@see NotificationManagerFragment
 *@see UnauthorizedNotificationFragment
 */
public class NotificationManagerActivity extends TwsFragmentActivity {
    /**
     * Also used as the tag of the fragment in the content container, so switchToFragment only ever
     * finds and replaces one fragment.
     */
    private static final String TAG = "NotificationManagerActivity";
    private ViewGroup mContent;
    // Fragment 回退栈的名称
    public static final String BACK_STACK_PREFS = ":twsnotify:prefs";
    /**
     * Replaced whenever a new contract fragment is instantiated, and cleared in onDestroy.
     */
    private NotificationPresenter mNotificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_manager_layout);
        // Must be set before onStart, since switchToFragment passes it to beginDelayedTransition.
        mContent = (ViewGroup) findViewById(R.id.notification_main_content);

        initAccessTokenTestEntrance();
        initActionBar();
        updateNotificationRedDotStatus();
    }

    private void initActionBar() {
        final com.tencent.tws.assistant.app.ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(R.string.notification_manager_title);
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
    }

    //非正式发布版本：长按标题栏打开 access token 测试入口
    private void initAccessTokenTestEntrance() {
        if (!BranchUtil.isMasterRelease(this)) {
            final com.tencent.tws.assistant.app.ActionBar actionBar = getTwsActionBar();
            actionBar.getTitleView(false).setOnLongClickListener(new AccessTokenEntranceListener(this));
        }
    }

    //根据通知监听权限是否开启切换显示的fragment
    @Override
    protected void onStart() {
        // Checked on every start, so after the user grants or revokes access in system settings
        // and comes back, the matching fragment is shown.
        final boolean isEnableNotificationListener = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        // Stores the permission state on the NotificationManager2 singleton before any fragment is
        // switched in.
        NotificationManager2.getInstance().setSystemNotificationPermissionEnable(isEnableNotificationListener);
        final String fragmentClassName;
        if (isEnableNotificationListener){
            fragmentClassName = NotificationManagerFragment.class.getName();
            // Only the switch to the managing fragment is animated, for example when returning
            // after granting access.
            switchToFragment(fragmentClassName, null, false, "notify", true);
        }else {
            fragmentClassName = UnauthorizedNotificationFragment.class.getName();
            switchToFragment(fragmentClassName, null, false, "notify", false);
        }
        // switchToFragment executes its transaction right away, so the fragment is already in
        // place when super.onStart() runs.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 切换显示的fragment，目标fragment已显示时不做处理
     * @param fragmentClassName
     * @param args
     * @param addToBackStack
     * @param breadCrumbTitle
     * @param animationTransition   是否使用切换动画
     */
    private void switchToFragment(String fragmentClassName, Bundle args,
                                  boolean addToBackStack, CharSequence breadCrumbTitle, boolean animationTransition) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG);
        // A same-class fragment is kept, along with its presenter. Example: the managing fragment
        // is shown and access was revoked, so the class names differ and the unauthorized fragment
        // replaces it.
        if (fragment == null || !fragment.getClass().getName().equals(fragmentClassName)) {
            fragment = Fragment.instantiate(this, fragmentClassName, args);
            // Every new fragment implementing NotificationContract.NotificationContractPresenter is
            // handed a presenter of its own.
            if (fragment instanceof NotificationContract.NotificationContractPresenter) {
                mNotificationPresenter = new NotificationPresenter((NotificationContract.NotificationContractPresenter) fragment);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment currently sits in the container before adding the
            // new one.
            transaction.replace(R.id.notification_main_content, fragment, TAG);

            // The delayed transition must begin before the transaction is executed so that the
            // layout change is captured and animated. android.transition needs API 19 (KITKAT).
            if (animationTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(mContent);
            }
            if (addToBackStack) {
                transaction.addToBackStack(BACK_STACK_PREFS);
            }
            transaction.setBreadCrumbTitle(breadCrumbTitle);
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved. executePendingTransactions applies the replace at once, so a later
            // findFragmentByTag(TAG) sees the new fragment.
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else if (fragment instanceof NotificationContract.NotificationContractPresenter && mNotificationPresenter == null) {
            // A fragment restored with the activity has no presenter in this instance yet.
            mNotificationPresenter = new NotificationPresenter((NotificationContract.NotificationContractPresenter) fragment);
        }
    }

    @Override
    public void onBackPressed() {
        int backstack = getSupportFragmentManager().getBackStackEntryCount();
        QRomLog.v(TAG, "onBackPressed backStackCount = " + backstack);
        // Example: with one back stack entry, back only pops it. With zero entries, it starts
        // GoerHomeActivity and then lets the activity finish.
        if (backstack > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            startActivity(new Intent(this, GoerHomeActivity.class));
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // 界面销毁时释放presenter
        mNotificationPresenter = null;
        super.onDestroy();
    }

    private void updateNotificationRedDotStatus() {
        // When the red point would be shown, opening this screen marks it gone.
        if (isShowNotificationRedDot()){
            RedPointStatus.markManagerRedPointGone();
        }
    }

    private boolean isShowNotificationRedDot(){
        boolean isHomeEnterGuideShowed = NotificationGuidePrefs.isHomeEnterGuideShowed();
        // Show the red dot only if the home entry guide has not been shown yet and the manager red
        // point is still visible.
        return (!isHomeEnterGuideShowed) && RedPointStatus.isManagerRedPointVisible();
    }
}
