/*
 * Callbacks through which a container drives its footer view through four states: waiting,
 * loading, finished and failed.
 */
package com.tencent.tws.devicemanager.music.views.loadmore;

public interface LoadMoreUIHandler {
    void onLoading(LoadMoreContainer container);

    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    void onWaitToLoadMore(LoadMoreContainer container);

    void onLoadError(LoadMoreContainer container, int errorCode, String errorMessage);
}
