package com.tencent.tws.phoneside.alarm;

import android.os.Handler;
import android.os.Message;

/**
 * The alarm list's messages: a tapped row opens its editor, a switched alarm is saved and sent.
 */
class AlarmListHandler extends Handler {

    private final AlarmActivity activity;

    AlarmListHandler(AlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AlarmListAdapter.MSG_EDIT_ALARM:
                AlarmActivity.openAlarmEditor(activity, msg.arg1);
                break;
            case AlarmListAdapter.MSG_ALARM_SWITCHED:
                activity.notifyAlarmsChanged();
                break;
            default:
                break;
        }
    }
}
