package com.tencent.tws.phoneside.feedback.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import qrom.component.log.QRomLog;

/**
 * Message 1, sent when a page starts and removed when it finishes: the page did not load in time,
 * so the screen shows its error page.
 */
class TimeoutHandler extends Handler {

    private final FeedBackActivity mActivity;

    TimeoutHandler(FeedBackActivity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            QRomLog.d("FeedBack", "page load timed out");
            mActivity.loadErrorPage();
        }
    }
}
