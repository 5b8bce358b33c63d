/*
 * Shows the log entries held by LogManager and lets the user share one entry, all entries or a
 * checked set, delete entries, and switch logging on or off. Loading runs in an AsyncTask over
 * LogManager.loadLogFiles. If a device is connected and logging is on, it then sends command 5002,
 * and the device's list later comes back through onCatLog. Sharing sends a 5003 request for each
 * type-1 entry, waits on a CountDownLatch for one onShareLog per request or five minutes, then
 * zips selectedLogs. The sharing flag blocks menu actions, item clicks and multi-select sharing
 * while work runs.
 */
package com.alvalin.devicemanager.common.logshare;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.gdevicemanager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import qrom.component.log.QRomLog;

public class LogListActivity extends Activity implements LogApiModule.LogStatusListener {

    ListView listView;
    LogListAdapter adapter;
    RelativeLayout progressLayout;
    MultiSelectCallback multiChoiceListener;
    /**
     * Set by enterMultiSelect so that the check-state callback from checking item 0 shows a count
     * of 0 rather than 1; that callback then clears it.
     */
    private boolean multiSelectMode = false;
    /**
     * Busy flag. Share, toggle and item-click paths set it, and onZipFinished or onLogsLoaded
     * clear it.
     */
    private boolean sharing = false;
    /**
     * Entries of the share in progress. The background zip task removes entries from it while
     * onShareLog adds entries on the UI thread, which is why it is a synchronized list.
     */
    private List<LogItem> selectedLogs = Collections.synchronizedList(new ArrayList<LogItem>());
    /**
     * 1000 * 60 * 5 = 300000 ms, the longest the zip task waits for device files.
     */
    public static final int RECEVICE_REMOTE_FILE_TIMEOUT = 1000 * 60 * 5;

    /**
     * Replaced by each share with a count equal to the number of type-1 entries; each onShareLog
     * counts it down once.
     */
    public CountDownLatch latch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        listView = (ListView) findViewById(R.id.loglist);
        progressLayout = (RelativeLayout) findViewById(R.id.pro);
        // The adapter wraps LogManager's own list, so calling notifyDataSetChanged after any
        // LogManager change refreshes the rows.
        adapter = new LogListAdapter(this, LogManager.getInstance().selectedLogs, R.layout.log_list_item);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (sharing) {
                    return;
                }
                sharing = true;
                selectedLogs.clear();
                // Position i indexes the same LogManager list the adapter shows.
                selectedLogs.add(LogManager.getInstance().selectedLogs.get(i));
                shareSelectedLogs();
            }
        });
        // Registered before loadLogList so that the 5002 reply it may trigger reaches this
        // activity.
        LogApiModule.getInstance().registerLogStatusUpdateListener(this);
        loadLogList();
        setupListView();
    }

    private void setupListView() {
        setupChoiceMode();
    }

    private void setupChoiceMode() {
        // In modal multiple-choice mode a long press starts an action mode run by
        // MultiSelectCallback.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        if (multiChoiceListener == null) {
            multiChoiceListener = new MultiSelectCallback();
        }
        listView.setMultiChoiceModeListener(multiChoiceListener);
        listView.clearChoices();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.log_list_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_close);
        // The title is set from the switch state each time the menu is created.
        if (LogManager.getInstance().isLogSwitchOn()) {
            menuItem.setTitle("关闭log");
        } else {
            menuItem.setTitle("开启log");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // While busy the event is reported as handled but nothing runs.
        if (sharing) {
            //处理过程中不响应菜单
            return result;
        }
        switch (item.getItemId()) {
            case R.id.action_shareall:
                shareAll();
                break;
            case R.id.action_delete:
                deleteSelected();
                break;
            case R.id.action_close:
                toggleLogging(item);
                break;
            case R.id.action_mutiply:
                enterMultiSelect();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void enterMultiSelect() {
        multiSelectMode = true;
        listView.setItemChecked(0, true);
        listView.clearChoices();
    }

    /**
     * The return value of updateLogSwitch is read as the new state. When true, the list reloads
     * and sharing stays set until onLogsLoaded clears it; when false, sharing is cleared at once.
     */
    private synchronized void toggleLogging(MenuItem menuItem) {
        sharing = true;
        if (LogManager.getInstance().updateLogSwitch()) {
            menuItem.setTitle("关闭log");
            Toast.makeText(this, "log开启成功", 0).show();
            loadLogList();
            return;
        }
        menuItem.setTitle("开启log");
        Toast.makeText(this, "log关闭成功", 0).show();
        sharing = false;
    }

    private void loadLogList() {
        new AsyncTask<Void, Void, List<LogItem>>() {

            @Override
            protected List<LogItem> doInBackground(Void... voids) {
                return loadLogs(voids);
            }

            @Override
            protected void onPostExecute(List<LogItem> logList) {
                onLogsLoaded(logList);
            }

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before the background load, clearing LogManager's
                // selection and showing the progress view.
                LogManager.getInstance().clearSelection();
                progressLayout.setVisibility(View.VISIBLE);
            }

            protected List<LogItem> loadLogs(Void... voids) {
                return LogManager.getInstance().loadLogFiles();
            }

            // Called from onPostExecute, so it runs on the UI thread after the background load.
            protected void onLogsLoaded(List<LogItem> logList) {
                LogManager.getInstance().selectLogs(logList);
                adapter.notifyDataSetChanged();
                progressLayout.setVisibility(View.GONE);
                // Clears the busy flag that toggleLogging leaves set.
                sharing = false;
                // With no connected device, only the entries that were loaded here are shown.
                if (DevMgr.getInstance().connectedDev() == null) {
                    super.onPostExecute(logList);
                    return;
                }
                if (LogManager.getInstance().isLogSwitchOn()) {
                    // The reply comes back through LogApiModule as command 5002 and ends in
                    // onCatLog.
                    MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 5002, new LogCatReq(), new MsgSender.MsgSendCallBack() {
                        @Override
                        public void onSendResult(boolean b, long l) {
                            QRomLog.i("LogApiModule", "send cat");
                        }

                        @Override
                        public void onLost(int i, long l) {

                        }
                    });
                }
                super.onPostExecute(logList);
            }
        }.execute();
    }

    @Override
    public void onCatLog(final List<LogItem> logItems) {
        // LogApiModule calls this inside doCommand, so the list and adapter update are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogManager.getInstance().selectLogs(logItems);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private synchronized void shareAll() {
        sharing = true;
        selectedLogs.clear();
        // Copies LogManager's entire list as the share set.
        selectedLogs.addAll(LogManager.getInstance().selectedLogs);
        shareSelectedLogs();
    }

    private void shareSelectedLogs() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return zipSelectedLogs(voids);
            }

            @Override
            protected void onPostExecute(String files) {
                onZipFinished(files);
            }

            @Override
            protected void onPreExecute() {
                progressLayout.setVisibility(View.VISIBLE);
            }

            // Example: with three selected entries of which two have type 1, both are moved to
            // localLogs, the latch starts at 2, and two 5003 requests are sent. Zipping begins
            // after two onShareLog calls or after 300000 ms.
            protected String zipSelectedLogs(Void... voids) {
                //先处理远程文件
                int counter = 0;
                List<LogItem> localLogs = new ArrayList<LogItem>();
                // The iterator of a synchronized list is not guarded by the list itself, so the
                // loop and its removals hold its lock.
                synchronized (selectedLogs) {
                    for (Iterator<LogItem> it = selectedLogs.iterator(); it.hasNext(); ) {
                        LogItem item = it.next();
                        if (item.logInfo.type == 1) {
                            counter++;
                            localLogs.add(item);
                            // Device entries leave the share set here; onShareLog adds their
                            // returned replacements.
                            it.remove();
                        }
                    }
                    latch = new CountDownLatch(counter);
                }
                for (LogItem item : localLogs) {
                    LogShareReq req = new LogShareReq();
                    req.mLogInfo = item.logInfo;
                    // With no connected device, nothing is sent for an entry, yet the latch still
                    // counts it, so the wait can last the full timeout.
                    if (DevMgr.getInstance().connectedDev() != null) {
                        MsgSender.getInstance().sendCmd(DevMgr.getInstance().connectedDev(), 5003, req, new MsgSender.MsgSendCallBack() {
                            @Override
                            public void onSendResult(boolean b, long l) {
                                QRomLog.i("LogApiModule", "zip remote file");
                            }

                            @Override
                            public void onLost(int i, long l) {

                            }
                        });
                    }
                }
                try {
                    // The timeout result and any interrupt are both ignored, and zipping proceeds
                    // with whatever entries have arrived.
                    latch.await(RECEVICE_REMOTE_FILE_TIMEOUT, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {

                }
                return LogManager.getInstance().zipLogs(selectedLogs, LogListActivity.this);
            }

            protected void onZipFinished(String files) {
                progressLayout.setVisibility(View.GONE);

                QRomLog.i("LogApiModule", "coundowngone");
                sharing = false;
                // A null result from zipLogs is shown as a failure toast.
                if (files != null) {
                    LogManager.getInstance().shareLogFile(files, LogListActivity.this);
                } else {
                    Toast.makeText(LogListActivity.this, "分享失败", 0).show();
                }
            }
        }.execute();
    }

    @Override
    public void onShareLog(final LogInfo logInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Adds the entry the device returned, then counts the latch down to release the
                // waiting zip task.
                selectedLogs.add(new LogItem(logInfo));
                adapter.notifyDataSetChanged();
                latch.countDown();
                QRomLog.i("LogApiModule", "coundown");

            }
        });
    }

    private class MultiSelectCallback implements AbsListView.MultiChoiceModeListener {
        private View actionView;
        private TextView selectedCountView;

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.multi_select_menu, menu);
            // The custom action bar view is inflated once and reused for later action modes.
            if (actionView == null) {
                actionView = LayoutInflater.from(LogListActivity.this).inflate(R.layout.loglist_multi_select_actionbar, null);
                selectedCountView = (TextView) actionView.findViewById(R.id.selected_conv_count);
                TextView title = (TextView) actionView.findViewById(R.id.title);
                title.setText("已选择");
            }
            mode.setCustomView(actionView);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_slelect_all:
                    selectAll();
                    break;
                case R.id.action_slelect_opposite:
                    selectOpposite();
                    break;
                case R.id.action_slelect_share:
                    shareSelected();
                    break;
                case R.id.action_slelect_cancel:
                    cancelSelection(actionMode);
                    break;
                case R.id.action_slelect_delete:
                    deleteChecked();
                    break;
                default:
                    break;

            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Leaving the action mode resets the flag and clears every check.
            multiSelectMode = false;
            listView.clearChoices();
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

            // The first callback after enterMultiSelect shows 0; later callbacks show the real
            // checked count.
            if (multiSelectMode) {
                selectedCountView.setText("0");
                multiSelectMode = false;
            } else {
                selectedCountView.setText("" + listView.getCheckedItemCount());
            }
            adapter.notifyDataSetChanged();
        }

        /**
         * Checked positions index LogManager's list. If nothing is checked, it returns before
         * sharing is set, so no task starts.
         */
        private synchronized void shareSelected() {
            if (sharing) {
                return;
            }
            selectedLogs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (listView.isItemChecked(i)) {
                    selectedLogs.add(LogManager.getInstance().selectedLogs.get(i));
                }
            }
            if (selectedLogs.size() == 0) return;
            sharing = true;
            shareSelectedLogs();
        }

        private void selectAll() {
            for (int i = 0; i < adapter.getCount(); i++) {
                listView.setItemChecked(i, true);
            }
        }

        /**
         * Inverts every row's check. If none stay checked, it repeats the check-then-clear step
         * and shows the resulting count.
         */
        private void selectOpposite() {
            for (int i = 0; i < adapter.getCount(); i++) {
                listView.setItemChecked(i, !listView.isItemChecked(i));
            }
            if (listView.getCheckedItemCount() == 0) {
                listView.setItemChecked(0, true);
                listView.clearChoices();
                selectedCountView.setText("" + listView.getCheckedItemCount());
            }
        }

        /**
         * Gathers the checked entries and hands them to LogManager.removeLogs, then clears the
         * checks and resets the count to 0. Unlike sharing, it does not check the busy flag.
         */
        private void deleteChecked() {
            selectedLogs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (listView.isItemChecked(i)) {
                    selectedLogs.add(LogManager.getInstance().selectedLogs.get(i));
                }
            }
            if (selectedLogs.size() == 0) return;
            LogManager.getInstance().removeLogs(selectedLogs);
            listView.clearChoices();
            selectedCountView.setText("0");
            adapter.notifyDataSetChanged();
        }

        private void cancelSelection(ActionMode mode) {
            listView.clearChoices();
            // Finishing the mode leads to onDestroyActionMode, which resets multiSelectMode.
            mode.finish();
        }

    }

    private void deleteSelected() {
        // The menu delete works through LogManager.deleteSelected, not through the list's checked
        // rows.
        LogManager.getInstance().deleteSelected();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops LogApiModule from calling this finished activity.
        LogApiModule.getInstance().unRegisterLogStatusUpdateListener(this);
    }
}
