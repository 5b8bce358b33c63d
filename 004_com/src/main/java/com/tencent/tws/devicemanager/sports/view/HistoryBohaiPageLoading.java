/*
 * Extends the base loading indicator for the history track page. On content it also makes the
 * content view visible, and on empty it passes the reason code to a
 * HistoryBohaiTrackEmptyViewHandle built over the given container.
 */
package com.tencent.tws.devicemanager.sports.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;

public class HistoryBohaiPageLoading extends BasePageLoading {
    private HistoryBohaiTrackEmptyViewHandle mEmptyHandle;

    private View mContentView;
    private Context mContext;

    public HistoryBohaiPageLoading(Context context, LottieAnimationView lav, ViewGroup emptyContainer, View contentView) {
        super(lav);
        mContext = context;
        mEmptyHandle = new HistoryBohaiTrackEmptyViewHandle(context, emptyContainer);
        mContentView = contentView;
    }

    @Override
    public void showContent() {
        super.showContent();

        if (mContentView != null && mContentView.getVisibility() != View.VISIBLE) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reason follows the empty handle's numbering, where 1 is all sports and 2 to 6 are single
     * sports.
     */
    @Override
    public void showEmpty(int reason) {
        super.showEmpty(reason);
        if (mEmptyHandle != null) {
            mEmptyHandle.show(reason);
        }
    }
}
