/*
 * Hosts the notification-management screen and chooses which fragment fills it. onCreate sets up
 * the layout, a long-press test entry on non-master builds, the action bar and the red-dot state.
 * Every onStart re-reads whether the app is an enabled notification listener and reports that
 * through NotificationManager2. It then shows either the management fragment or the unauthorized
 * fragment. switchToFragment keeps one tagged fragment in place and pairs a NotificationPresenter
 * with it when the fragment implements the contract.
 */
package com.alvalin.devicemanager.common.notification.management;

import android.content.Intent;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import com.alvalin.devicemanager.common.convenientfortest.AccesstokenActivity;
import com.alvalin.devicemanager.common.notification.WechatAuthStatus;
import com.alvalin.devicemanager.common.notification.management.fragment.UnauthorizedNotificationFragment;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerUtils.RedPointStatus;
import com.alvalin.devicemanager.hype.home.GoerHomeActivity;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.app.FragmentTransaction;
import com.tencent.tws.assistant.support.v4.app.TwsFragmentActivity;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.utils.BranchUtil;
import com.tencent.tws.util.PermissionUtils;

import qrom.component.log.QRomLog;

public class NotificationManagerActivity extends TwsFragmentActivity {

    private static final String TAG = "NotificationManagerActivity";


    /**
     * Name given to back-stack entries that switchToFragment adds when asked to.
     */
    public static final String BACK_STACK_PREFS = ":twsnotify:prefs";


    /**
     * Created in switchToFragment and cleared in onDestroy; the activity holds this reference.
     */
    private NotificationPresenter mNotificationPresenter;
    private ViewGroup mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_manager_layout);
        mContent = (ViewGroup) findViewById(R.id.notification_main_content);
        initAccessTokenTestEntrance();
        initActionBar();
        updateNotificationRedDotStatus();
    }

    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(R.string.notification_manager_title);
        actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
    }

    /**
     * The entry exists only on builds that are not master releases; returning false from
     * onLongClick reports the long press as not consumed.
     */
    private void initAccessTokenTestEntrance() {
        if (!BranchUtil.isMasterRelease(this)) {
            getTwsActionBar().getTitleView(false).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    startActivity(new Intent(getBaseContext(), AccesstokenActivity.class));
                    return false;
                }
            });
        }
    }

    @Override
    protected void onStart() {

        // This runs on every onStart, so coming back after granting or revoking listener access in
        // system settings swaps the fragment.
        boolean isEnable = PermissionUtils.isEnabledListenerPackage(GlobalObj.g_appContext);
        NotificationManager2.getInstance().setSystemNotificationPermissionEnable(isEnable);
        // Both branches use no arguments, no back stack and the same tag, so one screen replaces
        // the other in place; only the authorized screen animates.
        if (isEnable) {
            switchToFragment(NotificationManagerFragment.class.getName(), null, false, "notify", true);
        } else {
            switchToFragment(UnauthorizedNotificationFragment.class.getName(), null, false, "notify", false);
        }
        // The fragment switch has finished before super.onStart runs.
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows the given fragment in the main content area unless a fragment of
     * the same class is already shown there.
     *
     * @param fragmentName        The name of the fragment to display.
     * @param args                Optional arguments to supply to the fragment.
     * @param bToBackStack        Whether to add the transaction to the back stack.
     * @param shortTitle          Bread crumb title of the transaction.
     * @param bNeedAnim           Whether to animate the change (API 19 and up).
     */
    private void switchToFragment(String fragmentName, Bundle args, boolean bToBackStack, CharSequence shortTitle,
                                  boolean bNeedAnim) {
        // All fragments share one tag, so this finds the single shown fragment, if any. Matching
        // its class name against fragmentName turns a repeat onStart into a no-op when the right
        // screen is already up.
        Fragment f = getSupportFragmentManager().findFragmentByTag("NotificationManagerActivity");
        if (null == f || !f.getClass().getName().equals(fragmentName)) {
            // Example: on the first onStart with access granted, f is null, so
            // NotificationManagerFragment is built. On a later onStart with access still granted,
            // the class names match and nothing is replaced.
            f = Fragment.instantiate(this, fragmentName, args);
            // A presenter is made for each new fragment that implements the presenter interface.
            if(f instanceof NotificationContract.NotificationContractPresenter) {
                mNotificationPresenter = new NotificationPresenter((NotificationContract.NotificationContractPresenter)f);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.notification_main_content, f, "NotificationManagerActivity");
            // TransitionManager exists from API 19, so the check keeps older devices from calling
            // it; the delayed transition on mContent animates the replacement.
            if(bNeedAnim && android.os.Build.VERSION.SDK_INT >= 19) {
                TransitionManager.beginDelayedTransition(mContent);
            }
            if (bToBackStack) {
                // Add the fragment to the back stack for back navigation.
                transaction.addToBackStack(BACK_STACK_PREFS);
            }
            transaction.setBreadCrumbTitle(shortTitle);
            // commitAllowingStateLoss lets the commit proceed even after state has been saved.
            // executePendingTransactions applies it at once, so the fragment is in place when this
            // method returns.
            transaction.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else if (f instanceof NotificationContract.NotificationContractPresenter && mNotificationPresenter == null) {
            // A fragment restored with a recreated activity still needs a presenter.
            mNotificationPresenter = new NotificationPresenter((NotificationContract.NotificationContractPresenter) f);
        }
    }

    @Override
    public void onBackPressed() {
        // Back pops an entry while the back stack has one. Once it is empty, back opens
        // GoerHomeActivity and then runs the default back handling.
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        QRomLog.v(TAG, "onBackPressed backStackCount = " + backStackCount);
        if (backStackCount > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            startActivity(new Intent(NotificationManagerActivity.this, GoerHomeActivity.class));
            super.onBackPressed();
        }
    }

    /**
     * Opening the screen while WeChat is unauthorized and the manager red point is visible marks
     * that red point gone.
     */
    private void updateNotificationRedDotStatus() {
        if(isShowNotificationRedDot())
            RedPointStatus.markManagerRedPointGone();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference so it does not outlive this activity.
        mNotificationPresenter = null;
        super.onDestroy();
    }

    /**
     * isWechatAuthorized is evaluated first, and it checks the install state and account tokens on
     * every call.
     */
    private boolean isShowNotificationRedDot(){
        return !WechatAuthStatus.isWechatAuthorized() && RedPointStatus.isManagerRedPointVisible();
    }
}
