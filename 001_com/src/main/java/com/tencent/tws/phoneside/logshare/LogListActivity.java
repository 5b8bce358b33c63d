/*
 * Screen that lists the logs held by LogManager and lets the user share, delete or toggle logging.
 * In onCreate it registers with LogApiModule, starts a background load and turns on modal
 * multi-select. The module's callbacks are posted back to the UI thread as runnables that update
 * the list. The busy flag blocks menu actions while a share or logging toggle is running.
 * Selection actions copy the checked rows into selectedLogs by position before sharing or deleting
 * them.
 */
package com.tencent.tws.phoneside.logshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.devicemanager.common.logshare.LogInfo;
import com.alvalin.devicemanager.common.logshare.LogItem;
import com.alvalin.devicemanager.common.logshare.LogListAdapter;
import com.alvalin.devicemanager.common.logshare.LogManager;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class LogListActivity extends Activity implements LogApiModule.LogStatusListener {

    /**
     * The adapter is built over LogManager's selectedLogs list. List positions therefore index
     * straight into that list.
     */
    LogListAdapter adapter;


    /**
     * When true, the next checked-state change shows a count of 0 instead of the real checked
     * count. That change then clears the flag.
     */
    private boolean skipCountUpdate = false;

    /**
     * shareAll, toggleLogging and shareSelected set this flag. Of the code here, toggleLogging
     * clears it, and only when logging is switched off.
     */
    boolean busy = false;

    /**
     * Holds the snapshot of items chosen for sharing or deleting. It is refilled from scratch by
     * each action.
     */
    List<LogItem> selectedLogs = Collections.synchronizedList(new ArrayList<LogItem>());
    RelativeLayout progressLayout;

    ListView listView;
    MultiSelectCallback multiSelectCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_list);
        listView = (ListView) findViewById(R.id.loglist);
        progressLayout = (RelativeLayout) findViewById(R.id.pro);

        adapter = new LogListAdapter(this, LogManager.getInstance().selectedLogs, R.layout.log_list_item);
        adapter.setListView(listView);

        listView.setAdapter(adapter);

        LogItemClickListener logItemClickListener = new LogItemClickListener(this);
        listView.setOnItemClickListener(logItemClickListener);
        // The matching unregister is in onDestroy. Without it the singleton would keep a reference
        // to this activity.
        LogApiModule.getInstance().registerLogStatusUpdateListener(this);

        loadLogs();
        initSelection();


    }

    private void initSelection() {
        enableMultiSelect();
    }

    private void enableMultiSelect() {
        // In MULTIPLE_MODAL mode, checking an item starts the action mode that multiSelectCallback
        // handles.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        if (multiSelectCallback == null) {
            multiSelectCallback = new MultiSelectCallback();
        }

        listView.setMultiChoiceModeListener(multiSelectCallback);
        listView.clearChoices();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.log_list_menu, menu);

        MenuItem logItem = menu.findItem(R.id.action_close);
        // The title names the action that the next tap performs: close while logging is on, open
        // while it is off.
        if (LogManager.getInstance().isLogSwitchOn()) {
            logItem.setTitle("关闭log");
        } else {
            logItem.setTitle("开启log");
        }


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true while busy consumes the tap, so no second share or toggle can start.
        if (busy) {
            return true;
        }

        switch (item.getItemId()) {
            case R.id.action_shareall: {
                shareAll();
                return true;

            }
            case R.id.action_delete: {
                deleteAll();
                return true;
            }
            case R.id.action_close: {
                toggleLogging(item);

                return true;

            }
            case R.id.action_mutiply: {
                resetSelection();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * Checking item 0 starts the action mode, and clearChoices then unchecks everything.
     * skipCountUpdate makes the change triggered by the check display 0 instead of 1.
     */
    private void resetSelection() {
        skipCountUpdate = true;
        listView.setItemChecked(0, true);
        listView.clearChoices();
    }

    private synchronized void toggleLogging(MenuItem item) {
        busy = true;
        // A true result means logging is now on. The logs are reloaded and busy is left set. A
        // false result clears busy straight away.
        if (LogManager.getInstance().updateLogSwitch()) {
            item.setTitle("关闭log");
            Toast.makeText(this, "log开启成功", Toast.LENGTH_SHORT).show();
            loadLogs();
        } else {
            item.setTitle("开启log");
            Toast.makeText(this, "log关闭成功", Toast.LENGTH_SHORT).show();
            busy = false;
        }
    }

    private void loadLogs() {


        new LoadLogsTask(this).execute();


    }


    @Override
    public void onLogsCatted(List<LogItem> logs) {

        // The module calls this outside the activity's UI code, so the list update is posted to
        // the UI thread.
        runOnUiThread(new UpdateListRunnable(this, logs));
    }

    private synchronized void shareAll() {
        busy = true;
        selectedLogs.clear();
        // Copies every listed log, not just the checked rows.
        selectedLogs.addAll(LogManager.getInstance().selectedLogs);
        startShareTask();
    }

    public CountDownLatch latch;

    final void startShareTask() {
        new ShareLogsTask(this).execute();
    }


    @Override
    public void onLogShared(LogInfo src) {
        runOnUiThread(new AppendLogRunnable(this, src));
    }

    private void deleteAll() {
        LogManager.getInstance().deleteSelected();
        adapter.notifyDataSetChanged();
    }

    private class MultiSelectCallback implements AbsListView.MultiChoiceModeListener {
        private View actionBarView;
        private TextView countView;


        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.multi_select_menu, menu);
            // The custom bar is inflated once and reused each time the action mode starts again.
            // countView keeps pointing at the same TextView.
            if (actionBarView == null) {
                actionBarView = LayoutInflater.from(LogListActivity.this).inflate(R.layout.loglist_multi_select_actionbar, null);
                countView = (TextView) actionBarView.findViewById(R.id.selected_conv_count);
                TextView title = (TextView) actionBarView.findViewById(R.id.title);
                title.setText("已选择");
            }

            mode.setCustomView(actionBarView);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the action menu is not updated when the mode is prepared
            // again.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_slelect_all: {
                    selectAll();
                    break;

                }
                case R.id.action_slelect_opposite: {
                    invertSelection();
                    break;

                }
                case R.id.action_slelect_share: {
                    shareSelected();
                    break;
                }
                case R.id.action_slelect_cancel: {
                    cancelSelection(mode);
                    break;

                }
                case R.id.action_slelect_delete: {
                    deleteSelected();
                    break;
                }
                default:
                    break;
            }

            // Returns true for every item, including ids that no case handles.
            return true;
        }


        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the flag so a pending skip does not carry over into the next action mode.
            skipCountUpdate = false;
            listView.clearChoices();

        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            if (skipCountUpdate) {
                countView.setText("" + 0);
                skipCountUpdate = false;
            } else {
                countView.setText("" + listView.getCheckedItemCount());
            }

            adapter.notifyDataSetChanged();
        }

        private synchronized void shareSelected() {
            if (!busy) {


                selectedLogs.clear();
                // Row i is mapped to LogManager's selectedLogs entry i, which holds only because
                // the adapter shows that same list in order. For example, checked rows 0 and 2
                // pick entries 0 and 2.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (listView.isItemChecked(i)) {
                        selectedLogs.add(LogManager.getInstance().selectedLogs.get(i));
                    }
                }

                // With nothing checked, no task starts and busy stays false.
                if (selectedLogs.size() != 0) {
                    busy = true;
                    startShareTask();
                }
            }
        }

        private void selectAll() {
            for (int i = 0; i < adapter.getCount(); i++) {
                listView.setItemChecked(i, true);
            }
        }

        private void invertSelection() {
            for (int i = 0; i < adapter.getCount(); i++) {
                listView.setItemChecked(i, !listView.isItemChecked(i));
            }

            // When inversion leaves nothing checked, the platform has ended the action mode.
            // Checking item 0 restarts it, and clearChoices then drops that check, so the bar
            // stays open showing 0.
            if (listView.getCheckedItemCount() == 0) {
                listView.setItemChecked(0, true);
                listView.clearChoices();
                countView.setText(listView.getCheckedItemCount() + "");
            }
        }

        private void deleteSelected() {
            selectedLogs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (listView.isItemChecked(i)) {
                    selectedLogs.add(LogManager.getInstance().selectedLogs.get(i));
                }
            }

            if(selectedLogs.size() != 0){
                // After removal the checks are cleared and the counter reset. Stale positions
                // would otherwise point at shifted rows.
                LogManager.getInstance().removeLogs(selectedLogs);
                listView.clearChoices();
                countView.setText("0");

                adapter.notifyDataSetChanged();
            }
        }

        private void cancelSelection(ActionMode mode) {
            // Ending the mode this way also runs onDestroyActionMode, which resets
            // skipCountUpdate.
            listView.clearChoices();
            mode.finish();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogApiModule.getInstance().unRegisterLogStatusUpdateListener(this);
    }
}
