/*
 * A list view that pages in more sport-track records when a scroll stops at the bottom of the
 * list. onScroll keeps a bottom flag up to date. onScrollStateChanged reads remaining-data sizes
 * and pull-over flags from SharePreferenceUtils and chooses, by the current sport type, which load
 * to start. It then either tells an OnRefreshListener through setCallback or, in the all-sports
 * view, calls the sport controllers directly. isLoadingMore blocks a second load until
 * loadMoreComplete runs, and the footer switches between a loading view and a no-more-records
 * text.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alvalin.tws.sports.BleFreeTrainController;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.ViewUtils;
import com.tencent.tws.assistant.widget.AbsListView;
import com.tencent.tws.assistant.widget.ListView;
import com.tencent.tws.devicemanager.sports.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tws.component.log.TwsLog;

public class BoHaiLoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    /**
     * Callback code meaning no sport in scope has more data; kept apart from the load codes 1, 2,
     * 4, 5 and 6.
     */
    private static final int DATA_OVER = 9999;
    private static final String TAG = "BoHaiLoadMoreListView";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SPORT_TYPE {

    }

    /**
     * Values for the current sport type; they differ from the load codes passed to setCallback,
     * e.g. SPORT_RIDE 2 maps to load code 4.
     */
    public static final int SPORT_ALL = 0;
    public static final int SPORT_RUN = 1;
    public static final int SPORT_RIDE = 2;
    public static final int SPORT_SWIM = 3;
    public static final int SPORT_WALK = 4;
    public static final int SPORT_FREE_TRAIN = 5;

    /**
     * Set by onScroll when the last visible row is the last item; a load only starts while it is
     * true.
     */
    private boolean isScrollToBottom;
    private View vLoading;
    private TextView tvNoMoreRecord;
    private OnRefreshListener mOnRefreshListener;

    /**
     * Blocks a second load until loadMoreComplete clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * Set once the all-sports view finds every sport out of data; from then on each scroll stop
     * returns early. Nothing in this class clears it.
     */
    private boolean isLoadOver = false;
    private View footerView;
    private int footerViewHeight;
    private int mCurrentSportType = SPORT_ALL;

    public BoHaiLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView();
        setOnScrollListener(this);
    }

    public BoHaiLoadMoreListView(Context context) {
        super(context);
        initFooterView();
        setOnScrollListener(this);
    }

    public int getCurrentSportType() {
        return mCurrentSportType;
    }

    /**
     * Changing the sport type clears the loading flag and resets the footer, so a load begun for
     * the old type does not block the new one; setting the same type keeps the state.
     */
    public void setCurrentSportType(int currentSportType) {
        if (mCurrentSportType != currentSportType) {
            loadMoreComplete();
        }
        this.mCurrentSportType = currentSportType;
    }

    private void initFooterView() {
        footerView = View.inflate(getContext(), R.layout.footer_layout, null);
        // Measured with unspecified specs so the footer's natural height is known before layout.
        footerView.measure(0, 0);
        footerViewHeight = footerView.getMeasuredHeight();

        tvNoMoreRecord = (TextView)footerView.findViewById(R.id.tv_no_more_record);
        vLoading = footerView.findViewById(R.id.load_more_layout);
        // The two footer children always get opposite flags; this start state shows the
        // no-more-records text rather than the loading view.
        ViewUtils.setGone(tvNoMoreRecord, false);
        ViewUtils.setGone(vLoading, true);

        // An empty ViewStub footer goes in first, then the real footer, which is added with no
        // data and as not selectable.
        addFooterView(new ViewStub(getContext()));
        addFooterView(footerView, null, false);
        setFooterDividersEnabled(true);
    }

    // type is a load-data code (walk 1, run 2, ride 4, swim 5, free train 6) or DATA_OVER
    private void setCallback(int type) {
        switch (type) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
                // The jump to the end and the listener call happen only once per load, at the
                // bottom.
                if (isScrollToBottom && !isLoadingMore) {
                    isLoadingMore = true;
                    // Jumps to the last position so the footer with the loading view comes into
                    // sight.
                    setSelection(getCount());

                    if (null != mOnRefreshListener) {
                        mOnRefreshListener.onLoadingData(type);
                    }
                    ViewUtils.setGone(vLoading, false);
                    ViewUtils.setGone(tvNoMoreRecord, true);
                }
                break;
            // Unlike the load codes, this branch ignores the bottom and loading flags, so each
            // time a single-sport view stops scrolling with no data left, the listener is told
            // again.
            case DATA_OVER:
                if (null != mOnRefreshListener) {
                    mOnRefreshListener.onDataOver();
                }
                ViewUtils.setGone(vLoading, true);
                ViewUtils.setGone(tvNoMoreRecord, false);
                break;

        }
    }

    /**
     * Acts only when scrolling comes to rest or starts a fling; touch scrolling is ignored.
     * Remaining-data state is re-read on each call, so it reflects the latest stored values.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE)
                || (scrollState == OnScrollListener.SCROLL_STATE_FLING)) {

            if (isLoadOver) {
                TwsLog.d(TAG, "no more track data");
                return;
            }

            int callBackType = DATA_OVER;
            // Run, walk and free train count as having more when their left size is above zero;
            // ride and swim count as having more while their pull-over flag is false.
            boolean isRunHasMore = (SharePreferenceUtils.getRunTrackLeftSize() > 0 ? true : false);
            boolean isRideHasMore = (SharePreferenceUtils.IsPullRideOver() ? false : true);
            boolean isSwimHaveMore = (SharePreferenceUtils.IsPullSwimOver() ? false : true);
            boolean isWalkHaveMore = (SharePreferenceUtils.getWalkTrackLeftSize() > 0 ? true : false);
            boolean isFreeTrainHaveMore =
                    (SharePreferenceUtils.getFreeTrainningTrackLeftSize() > 0 ? true : false);

            switch (getCurrentSportType()) {
                case SPORT_ALL:
                    TwsLog.d(TAG,
                            "isBoHai:" + DeviceTypeController.getInstance().isBohaiDevice() + ",isRunHasMore:"
                                    + isRunHasMore + "isRideHasMore:" + isRideHasMore
                                    + "isSwimHaveMore:" + isSwimHaveMore + ",isWalkHaveMore:"
                                    + isWalkHaveMore + ",isFreeTrainHaveMore:"
                                    + isFreeTrainHaveMore);

                    // On a Bohai device free train is left out of the all-done test. Example: run
                    // size 0, ride and swim over, walk size 0 and free train size 3 give load over
                    // on Bohai but not on other devices.
                    if(DeviceTypeController.getInstance().isBohaiDevice()){
                        if (!isRunHasMore && !isSwimHaveMore && !isRideHasMore
                                && !isWalkHaveMore) {
                            TwsLog.d(TAG, "BoHai load over");
                            setCallback(callBackType);
                            // Set after the DATA_OVER callback, so the listener hears about it
                            // once before later scroll stops return early.
                            isLoadOver = true;
                            return;
                        }
                    } else {
                        if (!isRunHasMore && !isSwimHaveMore && !isRideHasMore
                                && !isWalkHaveMore && !isFreeTrainHaveMore) {
                            TwsLog.d(TAG, "LanJing load over");
                            setCallback(callBackType);
                            isLoadOver = true;
                            return;
                        }

                    }
                    // In the all-sports view every sport with more data is loaded at once.
                    // setCallback is bypassed, so the listener is not told.
                    if (!isScrollToBottom || isLoadingMore) {
                        return;
                    }
                    // One flag covers all the loads started here; loadMoreComplete must run before
                    // another all-sports load can start.
                    isLoadingMore = true;
                    if (isRunHasMore) {
                        TwsLog.d(TAG, "load run list");
                        BleSportController.Instance.loadData(2);
                    }

                    if (isRideHasMore) {
                        TwsLog.d(TAG, "load ride list");
                        BleRideController.Instance.loadData(2);
                    }

                    if (isSwimHaveMore) {
                        TwsLog.d(TAG, "load swim list");
                        BleSwimController.Instance.loadData(2);
                    }

                    if(isWalkHaveMore){
                        TwsLog.d(TAG, "load walk list");
                        BleWalkController.Instance.loadData(2);
                    }

                    // Free train is loaded only when the device is also a Lanjing device.
                    if(DeviceTypeController.getInstance().isLanjingDevice() && isFreeTrainHaveMore){
                        TwsLog.d(TAG, "load FreeTrain list");
                        BleFreeTrainController.Instance.loadData(2);
                    }

                    // The footer switches to the loading view here because setCallback, which
                    // normally does this, is skipped.
                    ViewUtils.setGone(vLoading, false);
                    ViewUtils.setGone(tvNoMoreRecord, true);
                    return;
                // Single-sport views map the sport type to its load code when that sport has more,
                // e.g. SPORT_SWIM with swim not over gives 5; otherwise DATA_OVER is kept. These
                // cases never set isLoadOver, and an unknown type keeps DATA_OVER.
                case SPORT_RUN:
                    callBackType = (isRunHasMore ? 2 : callBackType);
                    break;
                case SPORT_RIDE:
                    callBackType = (isRideHasMore ? 4 : callBackType);
                    break;
                case SPORT_SWIM:
                    callBackType = (isSwimHaveMore ? 5 : callBackType);
                    break;
                case SPORT_WALK:
                    callBackType = (isWalkHaveMore ? 1 : callBackType);
                    break;
                case SPORT_FREE_TRAIN:
                    callBackType = (isFreeTrainHaveMore ? 6 : callBackType);
                    break;
            }

            setCallback(callBackType);
        }
    }

    /**
     * Older selection that picks only the first sport with data, in the order run, ride, swim,
     * then walk and free train when not Bohai, and sends that one code through setCallback. It has
     * no isLoadOver check.
     */
    @Deprecated
    public void onScrollStateChanged1(AbsListView view, int scrollState) {
        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE)
                || (scrollState == OnScrollListener.SCROLL_STATE_FLING)) {

            int callBackType = DATA_OVER;

            switch (getCurrentSportType()) {
                case SPORT_ALL:
                    int runDataSize = SharePreferenceUtils.getRunTrackLeftSize();
                    if (runDataSize > 0) {
                        callBackType = 2;
                    } else {
                        boolean rideDataSize = SharePreferenceUtils.IsPullRideOver();
                        if (!rideDataSize) {
                            callBackType = 4;
                        } else {
                            boolean swimData = SharePreferenceUtils.IsPullSwimOver();
                            if (!swimData) {
                                callBackType = 5;
                            } else {
                                if(DeviceTypeController.getInstance().isBohaiDevice()){
                                    callBackType = DATA_OVER;
                                } else {
                                    int hasWalkMore = SharePreferenceUtils.getWalkTrackLeftSize();
                                    // Here walk and free train count only when the left size is
                                    // exactly 1, not above zero as in the single-sport cases
                                    // below.
                                    if(hasWalkMore == 1){
                                        callBackType = 1;
                                    } else {
                                        int hasFreeTrainMore = SharePreferenceUtils.getFreeTrainningTrackLeftSize();
                                        if(hasFreeTrainMore == 1){
                                            callBackType = 6;
                                        } else {
                                            callBackType = DATA_OVER;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                case SPORT_RUN:
                    if (SharePreferenceUtils.getRunTrackLeftSize() > 0) {
                        callBackType = 2;
                    }
                    break;
                case SPORT_RIDE:
                    if (!SharePreferenceUtils.IsPullRideOver()) {
                        callBackType = 4;
                    }
                    break;
                case SPORT_SWIM:
                    if (!SharePreferenceUtils.IsPullSwimOver()) {
                        callBackType = 5;
                    }
                    break;
                case SPORT_WALK:
                    if(SharePreferenceUtils.getWalkTrackLeftSize() > 0){
                        callBackType = 1;
                    }
                    break;
                case SPORT_FREE_TRAIN:
                    if(SharePreferenceUtils.getFreeTrainningTrackLeftSize() > 0){
                        callBackType = 6;
                    }
                    break;
 
            }

            setCallback(callBackType);
        }
    }

    /**
     * The bottom flag is recomputed on every scroll frame. Example: with totalItemCount 12, it is
     * true only while getLastVisiblePosition returns 11.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if(getLastVisiblePosition() == totalItemCount - 1){
            isScrollToBottom = true;
        }else{
            isScrollToBottom = false;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener){
        mOnRefreshListener = listener;
    }

    /**
     * Ends the current load: restores the no-more-records footer and clears isLoadingMore so the
     * next bottom scroll can start a load; it also runs when the sport type changes.
     */
    public void loadMoreComplete(){
        ViewUtils.setGone(vLoading, true);
        ViewUtils.setGone(tvNoMoreRecord, false);
        isLoadingMore = false;
    }

    /**
     * onLoadingData receives the load code chosen in setCallback; onDataOver is sent when the
     * sports in scope have nothing more.
     */
    public interface OnRefreshListener{
        void onDataOver();
        void onLoadingData(int type);
    }
}
