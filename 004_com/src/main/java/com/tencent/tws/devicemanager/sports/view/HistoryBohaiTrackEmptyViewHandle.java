/*
 * Shows the empty state of the history track page inside a given container. show takes a reason
 * code and sets the visibility of a text, an image and an all-sports layout, filling in the image
 * and text for a single sport. All three views are looked up once in the constructor.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.running.utils.ViewUtils;
import com.tencent.tws.devicemanager.sports.R;

import tws.component.log.TwsLog;

public class HistoryBohaiTrackEmptyViewHandle {
    private ViewGroup mContainerView;
    private TextView mEmptyTextView;
    private ImageView mEmptyImageView;
    private LinearLayout mAllEmptyLL;
    private Context mContext;

    private final String TAG = "HistoryBohaiTrackEmptyViewHandle";

    /**
     * Reason codes for show. NONE is static and the others are instance fields; their values
     * differ from the sport types in BoHaiLoadMoreListView, where all sports is 0, not 1.
     */
    public final static int NONE = 0;
    public final int SPORT_ALL = 1;
    public final int SPORT_RUNNING = 2;
    public final int SPORT_RIDING = 3;
    public final int SPORT_SWIMING = 4;
    public final int SPORT_WALK = 5;
    public final int SPORT_FREE_TRAIN = 6;

    /**
     * With a null container nothing is looked up, and every later show call logs and returns
     * early.
     */
    public HistoryBohaiTrackEmptyViewHandle(Context context, ViewGroup container) {
        mContext = context;
        if (container == null) {
            TwsLog.d(TAG, "HistoryBohaiTrackEmptyViewHandle containerView is null");
        } else {
            mContainerView = container;
            mEmptyTextView = (TextView) mContainerView.findViewById(R.id.history_tv_empty);
            mEmptyImageView = (ImageView) mContainerView.findViewById(R.id.history_iv_empty);
            mAllEmptyLL = (LinearLayout) mContainerView.findViewById(R.id.ll_history_bohai_track_all_empty);
        }
    }

    public void show(int reason) {
        // Any missing view, including one absent from the container's layout, turns show into a
        // no-op.
        if (mEmptyTextView == null || mEmptyImageView == null || mAllEmptyLL == null) {
            TwsLog.d(TAG, "Empty view is null");
            return;
        }
        // The instance fields work as case labels because they are final ints with constant
        // initializers.
        switch (reason) {
            // All sports uses the combined layout alone; the single-sport text and image are
            // hidden.
            case SPORT_ALL:
                mEmptyTextView.setVisibility(View.GONE);
                mEmptyImageView.setVisibility(View.GONE);
                mAllEmptyLL.setVisibility(View.VISIBLE);
                break;
            // Each single-sport case shows the text and image, hides the combined layout, and sets
            // a sport-specific image background and message.
            case SPORT_RUNNING:
                mEmptyTextView.setVisibility(View.VISIBLE);
                mEmptyImageView.setVisibility(View.VISIBLE);
                mAllEmptyLL.setVisibility(View.GONE);
                mEmptyImageView.setBackgroundResource(R.drawable.ic_sport_null_running);
                ViewUtils.setText(mContext, mEmptyTextView, R.string.run_data_empty);
                break;
            case SPORT_RIDING:
                mEmptyTextView.setVisibility(View.VISIBLE);
                mEmptyImageView.setVisibility(View.VISIBLE);
                mAllEmptyLL.setVisibility(View.GONE);
                mEmptyImageView.setBackgroundResource(R.drawable.ic_sport_null_riding);
                ViewUtils.setText(mContext, mEmptyTextView, R.string.ride_data_empty);
                break;
            case SPORT_SWIMING:
                mEmptyTextView.setVisibility(View.VISIBLE);
                mEmptyImageView.setVisibility(View.VISIBLE);
                mAllEmptyLL.setVisibility(View.GONE);
                mEmptyImageView.setBackgroundResource(R.drawable.ic_sport_swimming_null);
                ViewUtils.setText(mContext, mEmptyTextView, R.string.swim_data_empty);
                break;
            case SPORT_WALK:
                mEmptyTextView.setVisibility(View.VISIBLE);
                mEmptyImageView.setVisibility(View.VISIBLE);
                mAllEmptyLL.setVisibility(View.GONE);
                mEmptyImageView.setBackgroundResource(R.drawable.ic_sport_null_walking);
                ViewUtils.setText(mContext, mEmptyTextView, R.string.walking_data_empty);
                break;
            case SPORT_FREE_TRAIN:
                mEmptyTextView.setVisibility(View.VISIBLE);
                mEmptyImageView.setVisibility(View.VISIBLE);
                mAllEmptyLL.setVisibility(View.GONE);
                mEmptyImageView.setBackgroundResource(R.drawable.ic_sport_null_free);
                ViewUtils.setText(mContext, mEmptyTextView, R.string.free_trainning_data_empty);
                break;
            // NONE and any unknown code hide all three views.
            default:
                mEmptyTextView.setVisibility(View.GONE);
                mEmptyImageView.setVisibility(View.GONE);
                mAllEmptyLL.setVisibility(View.GONE);
                break;
        }
    }

}
