package com.alvalin.devicemanager.bohai.password.lock;

/**
 * A screen that shows the progress of a password request and why it cannot reach the watch.
 */
public interface ConnectStateView {
    void showProgressDialog();

    void showProgressDialog(String text);

    void closeProgressDialog();

    void showNetError();

    void showBtDisconnect();

    void showNetErrorDialog();

    void showBtDisconnectDialog();

    void showBtNotOpen();
}
