/*
 * Draws the band's home header: a looping connecting animation, a disconnect icon, status text,
 * and a clock built from per-digit images with month and weekday. Each state method starts from
 * the blank header that showError leaves. Every state other than connected hides the clock through
 * hideAuthProgress. showHeader fills the clock in only while SmartBle reports a connection.
 */
package com.alvalin.devicemanager.lanjing.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.view.PluginDisplayInfo;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.TypefaceManager;

import java.util.ArrayList;

/**
 * Home screen for this band. The presenter calls updateBtDisable, updateDisconnected, updateConnecting
 * and updateConnected for Bluetooth off, disconnected, connecting and connected respectively, and
 * calls showError before each of them.
 */
public class LanjingHomeFragment extends BaseHomeFragment {
    private static final String TAG = "LanjingHomeFragment";

    private TextView mTimeHourText;
    private TextView mConnectingText;

    private TextView mTimeMinText;

    private View mCursorMin;

    private RelativeLayout mWatchInfoLayout;

    private LottieAnimationView mConnectingView;
    private ImageView mDisconnectIcon;

    private View mCursorHour;
    private ImageView mHourTensIcon;
    private ImageView mHourDigitsIcon;
    private ImageView mMinTensIcon;
    private ImageView mMinDigitsIcon;
    private TextView mMonthText;
    private TextView mWeekText;

    public LanjingHomeFragment(ArrayList<PluginDisplayInfo> pluginDisplayInfoArrayList) {
        super(pluginDisplayInfoArrayList);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        // The band layout is inflated from the stub before the lookups below, which find views
        // inside it.
        lanjingStub.inflate();

        mWatchInfoLayout = (RelativeLayout) rootView.findViewById(R.id.my_watch_revision_watch_info_layout);
        applyStatusBarPadding(mWatchInfoLayout);

        mConnectingText = (TextView) rootView.findViewById(R.id.my_watch_revision_connecting_or_sync_text);
        mConnectingText.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());

        mTimeHourText = (TextView) rootView.findViewById(R.id.my_watch_revision_time_hour_text);
        mTimeHourText.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());


        mTimeMinText = (TextView) rootView.findViewById(R.id.my_watch_revision_time_min_text);
        mTimeMinText.setTypeface(TypefaceManager.getInstance().getAkrobatRegularType());

        mCursorMin = rootView.findViewById(R.id.cursor_min);
        mCursorHour = rootView.findViewById(R.id.cursor_hour);

        mHourTensIcon = (ImageView) rootView.findViewById(R.id.iv_hour_tens);
        mHourDigitsIcon = (ImageView) rootView.findViewById(R.id.iv_hour_digits);
        mMinTensIcon = (ImageView) rootView.findViewById(R.id.iv_min_tens);
        mMinDigitsIcon = (ImageView) rootView.findViewById(R.id.iv_min_digits);
        mMonthText = (TextView) rootView.findViewById(R.id.tv_home_month);
        mWeekText = (TextView) rootView.findViewById(R.id.tv_home_week);
        mConnectingView = (LottieAnimationView) rootView.findViewById(R.id.my_watch_revision_connecting_view);
        mDisconnectIcon = (ImageView) rootView.findViewById(R.id.my_watch_disconnect_syncfail_state);
    }

    @Override
    public void updateBtDisable() {
        super.updateBtDisable();
        // With Bluetooth off, the disconnect icon shows ic_disconnect_new and the clock is hidden.
        mConnectingText.setVisibility(View.GONE);
        mDisconnectIcon.setVisibility(View.VISIBLE);
        mDisconnectIcon.setImageResource(R.drawable.ic_disconnect_new);
        btState.setText(R.string.bluetooth_not_open_title_band);
        hideAuthProgress();
    }

    @Override
    public void updateDisconnected() {
        super.updateDisconnected();
        // Only the text is cleared; mConnectingText keeps whatever visibility it already had.
        btState.setText(R.string.connecting_failed_title);
        mConnectingText.setText("");
        // The icon keeps its current image; only updateBtDisable sets one.
        mDisconnectIcon.setVisibility(View.VISIBLE);
        hideAuthProgress();
    }

    @Override
    public void updateConnecting() {
        super.updateConnecting();
        // The clock is hidden first. The animation is then loaded from the band_connecting.json
        // asset, set to loop and started, and it keeps running until showError cancels it.
        hideAuthProgress();
        mConnectingText.setVisibility(View.GONE);
        mConnectingView.setVisibility(View.VISIBLE);
        mConnectingView.setAnimation("band_connecting.json");
        mConnectingView.loop(true);
        mConnectingView.playAnimation();
    }

    @Override
    public void updateConnected() {
        super.updateConnected();
        mConnectingView.setVisibility(View.GONE);
        mConnectingText.setVisibility(View.GONE);
        // Asks the presenter to refresh its data once the header has switched to connected.
        presenter.refreshData();
    }

    @Override
    public void showHeader(int hour, int min, String month, String week) {
        super.showHeader(hour, min, month, week);
        // Without a SmartBle connection, nothing beyond the superclass call changes and the values
        // passed in are not shown.
        if (SmartBle.getInstance().isConnect()) {
            mConnectingText.setVisibility(View.GONE);
            showAuthProgress();
            // Each two-digit value is split into tens and units. For example, 9:05 gives hour
            // digits 0 and 9 and minute digits 0 and 5, so home_hour_0, home_hour_9, home_mins_0
            // and home_mins_5 are shown.
            int hourTensRes = hourResId(hour / 10);
            int hourDigitsRes = hourResId(hour % 10);
            int minTensRes = minResId(min / 10);
            int minDigitsRes = minResId(min % 10);
            mHourTensIcon.setImageResource(hourTensRes);
            mHourDigitsIcon.setImageResource(hourDigitsRes);
            mMinTensIcon.setImageResource(minTensRes);
            mMinDigitsIcon.setImageResource(minDigitsRes);
            mMonthText.setText(month);
            mWeekText.setText(week);
        }
    }

    /**
     * Maps one digit to its hour image. Any value outside 0 to 9, such as a negative one, falls
     * back to home_hour_0.
     */
    private int hourResId(int digits) {
        int res = R.drawable.home_hour_0;

        switch (digits) {
            case 0:
                break;
            case 1:
                res = R.drawable.home_hour_1;
                break;
            case 2:
                res = R.drawable.home_hour_2;
                break;
            case 3:
                res = R.drawable.home_hour_3;
                break;
            case 4:
                res = R.drawable.home_hour_4;
                break;
            case 5:
                res = R.drawable.home_hour_5;
                break;
            case 6:
                res = R.drawable.home_hour_6;
                break;
            case 7:
                res = R.drawable.home_hour_7;
                break;
            case 8:
                res = R.drawable.home_hour_8;
                break;
            case 9:
                res = R.drawable.home_hour_9;
                break;
            default:
                break;
        }
        return res;
    }


    /**
     * Same mapping using the minute image set, falling back to home_mins_0.
     */
    private int minResId(int digits) {
        int res = R.drawable.home_mins_0;

        switch (digits) {
            case 0:
                break;
            case 1:
                res = R.drawable.home_mins_1;
                break;
            case 2:
                res = R.drawable.home_mins_2;
                break;
            case 3:
                res = R.drawable.home_mins_3;
                break;
            case 4:
                res = R.drawable.home_mins_4;
                break;
            case 5:
                res = R.drawable.home_mins_5;
                break;
            case 6:
                res = R.drawable.home_mins_6;
                break;
            case 7:
                res = R.drawable.home_mins_7;
                break;
            case 8:
                res = R.drawable.home_mins_8;
                break;
            case 9:
                res = R.drawable.home_mins_9;
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Switches to the image clock: the text clock and cursors are hidden, and the digit images,
     * month and weekday are shown.
     */
    private void showAuthProgress() {
        mTimeHourText.setVisibility(View.GONE);
        mTimeMinText.setVisibility(View.GONE);
        mCursorMin.setVisibility(View.GONE);
        mCursorHour.setVisibility(View.GONE);
        mHourTensIcon.setVisibility(View.VISIBLE);
        mHourDigitsIcon.setVisibility(View.VISIBLE);
        mMinTensIcon.setVisibility(View.VISIBLE);
        mMinDigitsIcon.setVisibility(View.VISIBLE);
        mMonthText.setVisibility(View.VISIBLE);
        mWeekText.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both clock forms and the date, leaving the status text and icons to the state methods.
     */
    private void hideAuthProgress() {
        mHourTensIcon.setVisibility(View.GONE);
        mHourDigitsIcon.setVisibility(View.GONE);
        mMinTensIcon.setVisibility(View.GONE);
        mMinDigitsIcon.setVisibility(View.GONE);
        mMonthText.setVisibility(View.GONE);
        mWeekText.setVisibility(View.GONE);
        mTimeHourText.setVisibility(View.GONE);
        mTimeMinText.setVisibility(View.GONE);
        mCursorMin.setVisibility(View.GONE);
        mCursorHour.setVisibility(View.GONE);
    }


    @Override
    public void showError() {
        super.showError();
        // Runs before every state method, so the animation is stopped and both it and the
        // disconnect icon stay hidden until a state shows them again.
        mConnectingView.cancelAnimation();
        mConnectingView.setVisibility(View.GONE);
        mDisconnectIcon.setVisibility(View.GONE);
    }

    /**
     * Left empty, so force-upgrade requests show nothing on this screen.
     */
    @Override
    public void showForceUpgradeDialog() {

    }

    @Override
    public void dismissForceUpgradeDialog() {

    }
}
