/*
 * Declares what a paged list offers to fetch more rows: callers attach a data handler, a footer
 * view and its UI handler, then report each page's result through loadMoreFinish or loadMoreError.
 */
package com.tencent.tws.devicemanager.music.views.loadmore;

import android.view.View;
import android.widget.AbsListView;

public interface LoadMoreContainer {
    void setOnScrollListener(AbsListView.OnScrollListener onScrollListener);

    void setLoadMoreHandler(LoadMoreHandler loadMoreHandler);

    void setLoadMoreView(View view);

    void setLoadMoreUIHandler(LoadMoreUIHandler loadMoreUIHandler);

    void setAutoLoadMore(boolean autoLoad);

    void setShowLoadingForFirstPage(boolean showLoading);

    /**
     * @param empty Whether has data.
     * @param more  More page to fetch.
     */
    void loadMoreFinish(boolean empty, boolean more);

    /**
     * The failure counterpart of loadMoreFinish, carrying the error code and message for the page
     * that failed to load.
     */
    void loadMoreError(int errorCode, String errorMessage);
}
