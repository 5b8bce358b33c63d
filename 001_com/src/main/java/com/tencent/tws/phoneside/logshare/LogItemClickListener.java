package com.tencent.tws.phoneside.logshare;

import android.view.View;
import android.widget.AdapterView;

import com.alvalin.devicemanager.common.logshare.LogManager;

/**
 * A tap on a row of the log list shares that row's log alone.
 */
class LogItemClickListener implements AdapterView.OnItemClickListener {
    private final LogListActivity activity;

    LogItemClickListener(LogListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.busy) {
            return;
        }
        activity.busy = true;
        activity.selectedLogs.clear();
        activity.selectedLogs.add(LogManager.getInstance().selectedLogs.get(position));
        activity.startShareTask();
    }
}
