package com.tencent.tws.phoneside.logshare;

import android.os.AsyncTask;
import android.view.View;

import com.alvalin.devicemanager.common.logshare.LogItem;
import com.alvalin.devicemanager.common.logshare.LogManager;
import com.alvalin.devicemanager.common.logshare.LogShareReq;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Shares the selected logs as one zip: the watch's logs are asked for first (5003, one each) and
 * waited for (at most five minutes), then everything is zipped and handed to a share screen.
 */
class ShareLogsTask extends AsyncTask<Void, Void, String> {
    private static final int REMOTE_FILE_TIMEOUT = 1000 * 60 * 5;
    private final LogListActivity activity;

    ShareLogsTask(LogListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(Void... params) {
        List<LogItem> remoteLogs = new ArrayList<LogItem>();
        synchronized (activity.selectedLogs) {
            // The watch's logs (type 1) leave the list; each comes back through onLogShared.
            for (Iterator<LogItem> it = activity.selectedLogs.iterator(); it.hasNext(); ) {
                LogItem item = it.next();
                if (item.logInfo.type == 1) {
                    remoteLogs.add(item);
                    it.remove();
                }
            }
            activity.latch = new CountDownLatch(remoteLogs.size());
        }
        for (LogItem item : remoteLogs) {
            LogShareReq req = new LogShareReq();
            req.mLogInfo = item.logInfo;
            if (DevMgr.getInstance().connectedDev() != null) {
                MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 5003, req, null);
            }
        }
        try {
            activity.latch.await(REMOTE_FILE_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
        }
        return LogManager.getInstance().zipLogs(activity.selectedLogs, activity);
    }

    @Override
    protected void onPostExecute(String zipPath) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.busy = false;
        if (zipPath != null) {
            LogManager.getInstance().shareLogFile(zipPath, activity);
        } else {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
