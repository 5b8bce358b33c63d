/*
 * A list view that asks for more sport-track data when scrolling stops at the bottom, with a
 * different path for each device type. For Bohai and Lanjing devices, onScrollStateChanged walks a
 * fixed order of sports and passes the first one with data to setCallback, which notifies an
 * OnRefreshListener and shows the loading footer. For other devices it checks a pulled-track size
 * and calls an onTaishanListener. isLoadingMore blocks repeated loads until loadMoreComplete runs.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.ViewUtils;
import com.tencent.tws.assistant.widget.AbsListView;
import com.tencent.tws.assistant.widget.ListView;
import com.tencent.tws.devicemanager.sports.R;

import tws.component.log.TwsLog;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private static final int DATA_OVER = 9999;
    private static final String TAG = "LoadMoreListView";

    private boolean isScrollToBottom;
    private View vLoading;
    private TextView tvNoMoreRecord;
    private OnRefreshListener mOnRefreshListener;
    /**
     * Used only on the path for devices that are neither Bohai nor Lanjing.
     */
    private onTaishanListener mTaishanListener;

    private boolean isLoadingMore = false;
    private View footerView;
    private int footerViewHeight;
    /**
     * True for Bohai or Lanjing devices; it is fixed in initFooterView and decides how the footer
     * is hidden.
     */
    private boolean isBohaiDevice = true;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooterView();
        setOnScrollListener(this);
    }

    public LoadMoreListView(Context context) {
        super(context);
        initFooterView();
        setOnScrollListener(this);
    }

    public void setonTaishanListener(onTaishanListener callback) {
        mTaishanListener = callback;
    }

    private void initFooterView() {
        isBohaiDevice = (DeviceTypeController.getInstance().isBohaiDevice() || DeviceTypeController.getInstance().isLanjingDevice());
        footerView = View.inflate(getContext(), R.layout.footer_layout, null);
        footerView.measure(0, 0);
        footerViewHeight = footerView.getMeasuredHeight();

        tvNoMoreRecord = (TextView) footerView.findViewById(R.id.tv_no_more_record);
        vLoading = footerView.findViewById(R.id.load_more_layout);
        // On other devices the footer is pushed out of sight with a negative top padding equal to
        // its measured height, e.g. -60 for a 60-pixel footer; Bohai and Lanjing devices toggle
        // the footer's children instead.
        if (!isBohaiDevice) {
            footerView.setPadding(0, -footerViewHeight, 0, 0);
        } else {
            ViewUtils.setGone(tvNoMoreRecord, false);
            ViewUtils.setGone(vLoading, true);
        }

        // An empty ViewStub footer comes before the real footer, which is added without data and
        // as not selectable.
        addFooterView(new ViewStub(getContext()));
        addFooterView(footerView, null, false);
        setFooterDividersEnabled(true);
    }

    // type is a load-data code (walk 1, run 2, ride 4, swim 5, free train 6) or DATA_OVER
    private void setCallback(int type) {
        switch (type) {
            case 2:
            case 4:
            case 1:
            case 6:
            case 5:
                // The load callback and footer change run only at the bottom and when no load is
                // already in progress.
                if (isScrollToBottom && !isLoadingMore) {
                    isLoadingMore = true;
                    setSelection(getCount());

                    if (null != mOnRefreshListener) {
                        mOnRefreshListener.onLoadingData(type);
                    }
                    ViewUtils.setGone(vLoading, false);
                    ViewUtils.setGone(tvNoMoreRecord, true);
                }
                break;
            // Not guarded by the flags, so on Bohai and Lanjing devices each scroll stop with no
            // data left calls onDataOver again.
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
     * Only idle and fling states trigger a check. On Bohai devices the order is run, ride, swim;
     * Lanjing adds walk and free train. Example: on Lanjing, run size 0, ride over and swim not
     * over give setCallback(5). Walk counts only when its left size is exactly 1.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if ((scrollState == OnScrollListener.SCROLL_STATE_IDLE)
                || (scrollState == OnScrollListener.SCROLL_STATE_FLING)) {
            //is bohai device
            if (DeviceTypeController.getInstance().isBohaiDevice()) {
                //Run
                int runDataSize = SharePreferenceUtils.getRunTrackLeftSize();
                if (runDataSize > 0) {
                    setCallback(2);
                } else {
                    //Ride
                    boolean rideDataSize = SharePreferenceUtils.IsPullRideOver();
                    if (!rideDataSize) {
                        setCallback(4);
                    } else {
                        boolean swimData = SharePreferenceUtils.IsPullSwimOver();
                        if (!swimData) {
                            setCallback(5);
                        } else {
                            TwsLog.d(TAG, "pull swim data over.");
                            setCallback(DATA_OVER);
                        }
                    }
                }
            } else if (DeviceTypeController.getInstance().isLanjingDevice()) {
                //Run
                int runDataSize = SharePreferenceUtils.getRunTrackLeftSize();
                if (runDataSize > 0) {
                    setCallback(2);
                } else {
                    //Ride
                    boolean rideDataSize = SharePreferenceUtils.IsPullRideOver();
                    if (!rideDataSize) {
                        setCallback(4);
                    } else {
                        boolean swimData = SharePreferenceUtils.IsPullSwimOver();
                        if (!swimData) {
                            setCallback(5);
                        } else {
                            int hasWalkMore = SharePreferenceUtils.getWalkTrackLeftSize();
                            if (hasWalkMore == 1) {
                                setCallback(1);
                            } else {
                                int hasFreeTrainMore = SharePreferenceUtils.getFreeTrainningTrackLeftSize();
                                if (hasFreeTrainMore == 1) {
                                    setCallback(6);
                                } else {
                                    setCallback(DATA_OVER);
                                }
                            }
                        }
                    }
                }
            } else {
                // For other devices a size of zero returns without any callback. Otherwise, at the
                // bottom with no load running, the footer is revealed by clearing its padding, the
                // list jumps to the end, and the Taishan listener is told.
                int size = (int) SharePreferenceUtils.getPullTrackSize(GlobelDef.getInstance().getContext());
                if (size == 0) {
                    TwsLog.d(TAG, "getChangeLeftSize is zero");
                    return;
                } else if (isScrollToBottom && !isLoadingMore) {
                    isLoadingMore = true;
                    if (!isBohaiDevice) {
                        footerView.setPadding(0, 0, 0, 0);
                    }
                    setSelection(getCount());
                    if (mTaishanListener != null) {
                        mTaishanListener.onLoadingMore();
                    }
                }
            }
        }
    }

    /**
     * The bottom flag is recomputed on every scroll frame: with totalItemCount 12, it holds only
     * while the last visible position is 11.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (getLastVisiblePosition() == totalItemCount - 1) {
            isScrollToBottom = true;
        } else {
            isScrollToBottom = false;
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Undoes the footer change for the device type, either padding the footer away again or
     * restoring the no-more text, and clears isLoadingMore so the next bottom scroll can start a
     * load.
     */
    public void loadMoreComplete() {
        if (!isBohaiDevice) {
            footerView.setPadding(0, -footerViewHeight, 0, 0);
        } else {
            ViewUtils.setGone(vLoading, true);
            ViewUtils.setGone(tvNoMoreRecord, false);
        }
        isLoadingMore = false;
    }

    public interface onTaishanListener {
        void onLoadingMore();
    }

    /**
     * Listener for Bohai and Lanjing devices; onLoadingData receives the code passed to
     * setCallback.
     */
    public interface OnRefreshListener {
        void onDataOver();

        void onLoadingData(int type);
    }
}
