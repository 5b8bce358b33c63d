/*
 * Callback asked to fetch the next page; it receives the container to report the result back to.
 */
package com.tencent.tws.devicemanager.music.views.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
