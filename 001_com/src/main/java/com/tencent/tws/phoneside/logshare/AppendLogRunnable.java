package com.tencent.tws.phoneside.logshare;

import com.alvalin.devicemanager.common.logshare.LogInfo;
import com.alvalin.devicemanager.common.logshare.LogItem;

/**
 * On the UI thread: a log the watch sent for sharing joins the logs to share, and the share task
 * waiting for the watch's logs counts it.
 */
class AppendLogRunnable implements Runnable {
    private final LogListActivity activity;
    private final LogInfo src;

    AppendLogRunnable(LogListActivity activity, LogInfo src) {
        this.activity = activity;
        this.src = src;
    }

    @Override
    public void run() {
        activity.selectedLogs.add(new LogItem(src));
        activity.adapter.notifyDataSetChanged();
        activity.latch.countDown();
    }
}
