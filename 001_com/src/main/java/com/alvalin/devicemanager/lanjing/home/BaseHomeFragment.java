/*
 * Base fragment for the device home screen. It inflates a common layout with a Bluetooth status
 * banner and a card list, and passes user actions to a DeviceListPresenter. The presenter must be
 * bound through setPresenter or bindPresenter before onCreateView, which starts it, and onFocus
 * asks it to refresh. The presenter calls back into the update and show methods to switch the
 * banner between disabled, connecting, connected and disconnected, and to replace the cards. The
 * fragment also shows WX authorization progress and install prompts for WX and QQ; many view
 * callbacks have empty bodies here.
 */
package com.alvalin.devicemanager.lanjing.home;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TwsLottieProgressDialog;

import com.alvalin.devicemanager.band.activity.TryConnectTipActivity;
import com.alvalin.devicemanager.band.notify.BandStateNotifier;
import com.alvalin.devicemanager.common.fragments.ContentListAdapter;
import com.alvalin.devicemanager.common.fragments.adapter.ContentItem;
import com.alvalin.devicemanager.common.home.DeviceListContract;
import com.alvalin.devicemanager.common.home.HomeContract;
import com.alvalin.devicemanager.common.home.HomeFragment;
import com.alvalin.devicemanager.common.home.HomeLifecycle;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.ota.config.RomInfo;
import com.tencent.tws.devicemanager.sport.WXAndQQSportsContract;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Subclasses can override onViewReady and use bohaiStub and lanjingStub, which are only looked up
 * here, never inflated.
 */
abstract public class BaseHomeFragment extends HomeFragment implements HomeContract.HomeView, DeviceListContract.DeviceListView, WXAndQQSportsContract.View {
    /**
     * Backing list handed to the card adapter in initViews; later updates go through
     * cardView.setData, not this list.
     */
    ArrayList<ContentItem> cardItems = new ArrayList<ContentItem>();
    private static final String TAG = "BaseHomeFragment";
    protected TextView btState;
    protected ImageView btIcon;
    protected TextView btProblem;
    private ContentListAdapter cardView;
    private LinearLayout cardContainer;
    private RelativeLayout btConnectLayout;
    private TextView tryAgainView;
    protected View rootView;
    private Animation loadingAnim;
    private TwsLottieProgressDialog authProgress;
    /**
     * Set in onResume and cleared in onDestroy; here it is only logged.
     */
    private boolean hasResumed = false;
    /**
     * Copy of the constructor's items, passed to the presenter whenever one is bound.
     */
    private ArrayList<PluginDisplayInfo> viewItems = new ArrayList<PluginDisplayInfo>();
    protected DeviceListContract.DeviceListPresenter presenter;
    protected ViewStub bohaiStub;
    protected ViewStub lanjingStub;

    @Override
    public void setPresenter(DeviceListContract.DeviceListPresenter presenter) {
        bindPresenter(presenter);
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach viewItems.
     */
    public BaseHomeFragment(ArrayList<PluginDisplayInfo> items) {
        viewItems.addAll(items);
    }

    /**
     * Each bind replaces the presenter and hands it the same viewItems list.
     */
    public void bindPresenter(DeviceListContract.DeviceListPresenter presenter) {
        this.presenter = presenter;
        this.presenter.setItems(viewItems);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        QRomLog.e(TAG, "=========onCreateView=========");
        rootView = inflater.inflate(R.layout.fragment_myband_common, container, false);
        initViews(rootView);
        getActivity().setTitle(R.string.main_management);
        BandStateNotifier.getInstance().register(this);

        // Runs after initViews and BandStateNotifier registration, so callbacks from start find
        // the views in place. With no presenter bound this throws NullPointerException.
        presenter.start();
        super.onCreateView(inflater, container, savedInstanceState);

        // Subclass hook called once the root view is inflated and the presenter is started.
        onViewReady();
        return rootView;
    }

    protected void onViewReady() {
    }


    @Override
    public void onResume() {
        super.onResume();
        hasResumed = true;
        // The title is set again on every resume as well as in onCreateView.
        getActivity().setTitle(R.string.main_management);
        QRomLog.e(TAG, "=========onResume=========");
    }


    @Override
    public void onFocus(Activity activity) {
        super.onFocus(activity);
        QRomLog.d(TAG, "onFocus:mHasResume" + hasResumed);
        // Each focus triggers a presenter refresh, whether or not the fragment has resumed before.
        presenter.onRefresh();
    }


    private void initViews(View root) {
        cardContainer = (LinearLayout) root.findViewById(R.id.my_watch_revision_item_layout);
        loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_bt_connect);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);

        btConnectLayout = (RelativeLayout) root.findViewById(R.id.bluetooth_conenct_layout);
        btIcon = (ImageView) root.findViewById(R.id.bluetooth_icon);
        btState = (TextView) root.findViewById(R.id.bluetooth_state);
        btProblem = (TextView) root.findViewById(R.id.bt_problem);
        // Both links are drawn underlined through their paint flags.
        btProblem.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tryAgainView = (TextView) root.findViewById(R.id.try_again);
        tryAgainView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bohaiStub = (ViewStub) root.findViewById(R.id.viewStub_bohai);
        lanjingStub = (ViewStub) root.findViewById(R.id.viewStub_lanjing);


        // The adapter is itself a view, added to fill the card container; it starts with the empty
        // cardItems list.
        cardView = new ContentListAdapter(getActivity(), cardItems);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardContainer.addView(cardView, params);
    }


    /**
     * The header is pushed down only when the window overlays the action bar. The padding is the
     * action bar height plus the status bar height, and the status bar counts only inside a
     * TwsActivity. Example: a 144 px action bar and a 72 px status bar give 216 px of top padding;
     * in another activity it is 144 px.
     */
    protected void applyStatusBarPadding(View header) {
        if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            int actionBarHeight = (int) getResources().getDimension(R.dimen.tws_action_bar_height);
            int statusBarHeight = 0;
            if (getActivity() instanceof TwsActivity) {
                statusBarHeight = TwsActivity.getStatusBarHeight();
            }
            header.setPadding(0, actionBarHeight + statusBarHeight, 0, 0);
        }
    }

    /**
     * Returns the bound presenter, or null if none has been bound yet.
     */
    @Override
    public HomeLifecycle createPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        QRomLog.d(TAG, "=========onDestroyView=========");
        // Pairs with the register call in onCreateView, so each created view is registered once
        // and removed with it.
        BandStateNotifier.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        QRomLog.e(TAG, "=========onPause=========");
    }

    @Override
    public void onStart() {
        super.onStart();
        QRomLog.e(TAG, "=========onStart=========");
    }

    @Override
    public void onStop() {
        super.onStop();
        QRomLog.e(TAG, "=========onStop=========");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hasResumed = false;
    }

    @Override
    public void updateQQSportsState(int state) {
        TwsLog.d(TAG, "[updateQQSportsState] state=" + state);
    }

    @Override
    public void updateWXSportsState(int state) {
        TwsLog.d(TAG, "[updateWXSportsState] state=" + state);
        // 1: authorization in progress
        if (state == 1) {
            showAuthProgress();
        } else {
            // Every other state value hides the dialog.
            hideAuthProgress();
        }
    }

    private void showAuthProgress() {
        // The dialog is created once with its message and reused. show is skipped when it is
        // already visible, so repeated state 1 updates do not stack.
        if (null == authProgress) {
            authProgress = new TwsLottieProgressDialog(getActivity());
            authProgress.setMessage(getString(R.string.wx_authing));
        }
        if (!authProgress.isShowing()) {
            authProgress.show();
        }
    }

    private void hideAuthProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (null != authProgress && authProgress.isShowing()) {
            authProgress.dismiss();
        }
    }

    @Override
    public void showWXUninstalledDlg() {
        // The negative button has no listener and only dismisses; the positive one calls
        // TMAssistantUtil for the com.tencent.mm package.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.login_download_mm));
        builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mm", 100, false, false, getActivity());
            }
        });
        builder.create().show();
    }

    @Override
    public void showQQUninstalledDlg() {
        // Same dialog as showWXUninstalledDlg, but for the QQ package.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.login_download_qq));
        builder.setNegativeButton(getString(com.tencent.tws.sharelib.R.string.cancel), null);
        builder.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TMAssistantUtil.openTMAssistantBySDK("com.tencent.mobileqq", 100, false, false, getActivity());
            }
        });
        builder.create().show();
    }

    @Override
    public void showHeader(int imageRes, int brightColor, String titleText, String subtitleText) {

    }

    /**
     * Shows the Bluetooth-off banner. Tapping the link hides the banner and
     * asks the presenter to load data.
     */
    @Override
    public void updateBtDisable() {
        btConnectLayout.setVisibility(View.VISIBLE);
        // The problem link is hidden because updateDisconnected may have left it visible.
        btProblem.setVisibility(View.GONE);
        btIcon.setBackgroundResource(com.tencent.tws.sharelib.R.drawable.ic_bluetooth_icon);
        btState.setText(R.string.bluetooth_not_open_title);
        tryAgainView.setText(R.string.open_bluetooth_title);
        // The click listener is replaced on every call, so tryAgainView always acts for the latest
        // banner state.
        tryAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRomLog.d(TAG, "updateBtDisable:onClick");
                btConnectLayout.setVisibility(View.GONE);
                presenter.enableBluetooth();
            }
        });

    }

    @Override
    public void updateConnected() {
        QRomLog.d(TAG, "updateConnected");
        // Connected and connecting states both hide the banner entirely.
        btConnectLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateConnecting() {
        QRomLog.d(TAG, "updateConnecting");

        btConnectLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the connection-failed banner with a problem link and a retry
     * link. Retry hides the banner and calls presenter.retryConnect().
     */
    @Override
    public void updateDisconnected() {
        QRomLog.d(TAG, "xyztest_updateDisconnected");
        btConnectLayout.setVisibility(View.VISIBLE);
        btIcon.setBackgroundResource(com.tencent.tws.sharelib.R.drawable.ic_connect_failed);
        btProblem.setVisibility(View.VISIBLE);
        btProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The problem page is started by a class name string, so renaming that activity
                // breaks this link without a compile error.
                intent.setClassName(getActivity(), "com.alvalin.devicemanager.common.guide.ProblemWebActivity");
                getActivity().startActivity(intent);
            }
        });
        tryAgainView.setText(R.string.connecting_try_again_title);
        tryAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btConnectLayout.setVisibility(View.GONE);
                // The banner is hidden first; a later updateDisconnected call shows it again.
                presenter.retryConnect();
            }
        });
    }

    /**
     * Shows the reset-Bluetooth dialog. Only the positive button acts, by calling
     * presenter.resetBluetooth().
     */
    @Override
    public void showResetBTDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.my_watch_dialog_bluetooth_disconnect_msg);
        builder.setPositiveButton(R.string.my_watch_dialog_btn_reset_bt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QRomLog.d(TAG, "showResetBTDialog onClick positive");
                presenter.resetBluetooth();
            }
        });
        // The cancel button has no listener, so it only closes the dialog.
        builder.setNegativeButton(R.string.cancel_text, null);
        builder.show();
    }

    @Override
    public void showTryConnectTips() {
        // Opens the connection tips as a separate activity started from this fragment.
        startActivity(new Intent(getActivity(), TryConnectTipActivity.class));
    }

    @Override
    public void showError() {

    }

    @Override
    public void onViewDestroyed() {

    }

    @Override
    public void clearItems() {
        // Clears by handing the adapter a new empty list rather than null.
        cardView.setData(new ArrayList<ContentItem>());
    }

    @Override
    public void showItems(List<ContentItem> items) {
        // The presenter's list is passed straight to the adapter.
        cardView.setData(items);
    }

    @Override
    public void showForceUpgradeDialog() {

    }

    @Override
    public void dismissForceUpgradeDialog() {

    }


    @Override
    public void dismissAllDialogs() {

    }

    @Override
    public void showUpgradeActivity(RomInfo romInfo) {

    }

    @Override
    public void dismissUpgradeDialog() {

    }
}
