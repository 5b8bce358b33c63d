/*
 * Footer for a paged list that shows a spinner while a page loads and a text message when loading
 * ends with no more pages or fails; it stays invisible, still taking up space, while more pages
 * remain.
 */
package com.tencent.tws.devicemanager.music.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.devicemanager.sports.R;

import tws.component.log.TwsLog;

/**
 * implement of load more view (footer)
 */
public class LoadMoreDefaultFooterView extends RelativeLayout implements LoadMoreUIHandler {

    private static final String TAG = "LoadMoreDefaultFooterView";

    private TextView mTextView;
    private ProgressBar mSpinner;

    public LoadMoreDefaultFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is inflated and both child views are
     * found before any handler callback can use them.
     */
    public LoadMoreDefaultFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this view as the root attaches the footer layout's children directly to
        // this RelativeLayout.
        inflater.inflate(R.layout.load_more_default_footer, this);

        mTextView = (TextView) findViewById(R.id.load_more_footer_text_view);
        mSpinner = (ProgressBar) findViewById(R.id.load_more_footer_spinner_view);
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        TwsLog.i(TAG, "onLoading() .....");
        setVisibility(VISIBLE);
        mTextView.setVisibility(GONE);
        mSpinner.setVisibility(VISIBLE);
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        TwsLog.i(TAG, "onLoadFinish() .....");
        // Only hasMore decides the result here; with no further pages the spinner is replaced by
        // the no-more-data text.
        if (!hasMore) {
            setVisibility(VISIBLE);
            mSpinner.setVisibility(GONE);
            mTextView.setVisibility(VISIBLE);
            mTextView.setText(R.string.recommend_music_load_more_no_more_data);
        } else {
            // INVISIBLE rather than GONE keeps the footer's height in the list until the next
            // load.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {
        TwsLog.i(TAG, "onWaitToLoadMore() .....");
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage) {
        TwsLog.i(TAG, "onLoadError() .....");
        // Uses the same layout as the no-more-data state, with the error text instead.
        setVisibility(VISIBLE);
        mSpinner.setVisibility(GONE);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(R.string.recommend_music_load_more_error);
    }
}
