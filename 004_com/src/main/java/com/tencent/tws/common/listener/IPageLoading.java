package com.tencent.tws.common.listener;

/**
 * Interface definition for a page loading callback be invoked when a request is come
 */

public interface IPageLoading {
    public void showError();
    public void showContent();
    /**
     * This is the only state that carries data: a friend count supplied by the caller.
     */
    public void showEmpty(int nFriendNum);
    public void showLoading();
}
