package com.tencent.tws.phoneside.alarm;

import android.view.View;

import com.tencent.tws.gdevicemanager.R;

/**
 * The select-all button of selection mode: unchecked (showing "cancel select all") selects every
 * alarm, checked again deselects them.
 */
class SelectAllClickListener implements View.OnClickListener {

    private final AlarmActivity activity;

    SelectAllClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.setAllSelected(!activity.selectAllButton.isChecked());
        updateSelectionTitle(activity);
    }

    static void updateSelectionTitle(AlarmActivity activity) {
        if (activity.actionMode == null) {
            return;
        }
        int count = activity.adapter.getSelectedCount();
        activity.actionMode.setTitle(count == 0 ? activity.getString(R.string.select_none_title)
                : activity.getString(R.string.selected_item_count, count));
    }
}
