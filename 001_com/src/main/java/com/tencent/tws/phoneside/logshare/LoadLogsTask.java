package com.tencent.tws.phoneside.logshare;

import android.os.AsyncTask;
import android.view.View;

import com.alvalin.devicemanager.common.logshare.LogCatReq;
import com.alvalin.devicemanager.common.logshare.LogItem;
import com.alvalin.devicemanager.common.logshare.LogManager;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;

import java.util.List;

import qrom.component.log.QRomLog;

/**
 * Loads the phone's log files into the list, then, with a watch connected and logging on, asks the
 * watch for its logs (5002); the watch's list comes back through LogApiModule.
 */
class LoadLogsTask extends AsyncTask<Void, Void, List<LogItem>> {
    private final LogListActivity activity;

    LoadLogsTask(LogListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        LogManager.getInstance().clearSelection();
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected List<LogItem> doInBackground(Void... params) {
        return LogManager.getInstance().loadLogFiles();
    }

    @Override
    protected void onPostExecute(List<LogItem> logs) {
        LogManager.getInstance().selectLogs(logs);
        activity.adapter.notifyDataSetChanged();
        activity.progressLayout.setVisibility(View.GONE);
        activity.busy = false;
        if (DevMgr.getInstance().connectedDev() != null && LogManager.getInstance().isLogSwitchOn()) {
            MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 5002, new LogCatReq(), new MsgSender.MsgSendCallBack() {
                @Override
                public void onSendResult(boolean success, long msgId) {
                    QRomLog.i("LogApiModule", "send cat");
                }

                @Override
                public void onLost(int errCode, long msgId) {
                }
            });
        }
    }
}
