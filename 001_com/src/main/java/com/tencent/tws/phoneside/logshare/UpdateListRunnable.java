package com.tencent.tws.phoneside.logshare;

import com.alvalin.devicemanager.common.logshare.LogItem;
import com.alvalin.devicemanager.common.logshare.LogManager;

import java.util.List;

/**
 * On the UI thread: adds the logs the watch listed to the log list.
 */
class UpdateListRunnable implements Runnable {
    private final LogListActivity activity;
    private final List<LogItem> logs;

    UpdateListRunnable(LogListActivity activity, List<LogItem> logs) {
        this.activity = activity;
        this.logs = logs;
    }

    @Override
    public void run() {
        LogManager.getInstance().selectLogs(logs);
        activity.adapter.notifyDataSetChanged();
    }
}
