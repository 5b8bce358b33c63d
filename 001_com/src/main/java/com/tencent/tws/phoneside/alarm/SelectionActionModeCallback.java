package com.tencent.tws.phoneside.alarm;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.tencent.tws.gdevicemanager.R;

/**
 * Selection mode of the alarm list: its one action deletes the selected alarms after asking;
 * leaving it ends selection.
 */
class SelectionActionModeCallback implements ActionMode.Callback {

    private final AlarmActivity activity;

    SelectionActionModeCallback(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(R.string.alarm_delete_dialog_confirm);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (activity.adapter.getSelectedCount() > 0) {
            activity.showDeleteDialog();
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        activity.adapter.setSelectionMode(false);
        activity.actionMode = null;
    }
}
