package com.tencent.tws.phoneside.alarm;

/**
 * A row tapped in selection mode: the selection title follows the number of selected alarms.
 */
class AlarmItemClickListener implements AlarmListAdapter.OnItemClickListener {

    private final AlarmActivity activity;

    AlarmItemClickListener(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        SelectAllClickListener.updateSelectionTitle(activity);
    }
}
