/*
 * Turns the act alarm, the one whose AlarmNo is ACT_ALARM_NO, on or off. setActAlarmEnabled loads
 * the saved alarm list, finds that alarm in it, and hands both to openActAlarm or closeActAlarm.
 * Those check the device connection before touching the list, then either change the alarm in
 * place or append a new one. They then store the whole list with AlarmPreferences and pass it to
 * AlarmSyncUtils.syncAlarms. A false result means the connection check failed and nothing was
 * changed or stored.
 */
package com.tencent.tws.devicemanager.alarm;

import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class AlarmManager {
    private static final String TAG = "AlarmManager";

    //动速闹钟开关
    public static boolean setActAlarmEnabled(boolean enable){
        // Returns true when the alarm already has the requested state or the change was saved and
        // synced, and false only when the device is disconnected.
        TwsLog.d(TAG, "[setActAlarmEnabled] enabled=" + enable);
        List<NewAlarmInfo> alarmInfos = null;
        //从本地获取
        Object obj = null;
        obj = AlarmDataUtils.normalizeAlarmList(SharedPreferencesUtils.readAlarmInfos(GlobalObj.g_appContext));
        try {
            // A stored object that is not a List makes this cast throw; the error is logged and
            // handled like missing data, which gives an empty list.
            if (obj != null) {
                alarmInfos = (List<NewAlarmInfo>) obj;
            }
        } catch (ClassCastException e) {
            QRomLog.d(TAG, "local data error ", e);
        }
        if (alarmInfos == null) {
            TwsLog.d(TAG, "[setActAlarmEnabled] alarms info of sp is emtpry");
            alarmInfos = new ArrayList<>();
        }
         // May be null. The returned object is the list's own element, so setting its isOpen
         // changes the same list that is later saved and synced.
         NewAlarmInfo actAlarm = findActAlarmInfo(alarmInfos);

        boolean res = false;
        if (enable)  {
            res = openActAlarm(alarmInfos, actAlarm);
        } else {
            res = closeActAlarm(alarmInfos, actAlarm);
        }
        return res;
    }

    /**
     * There are three cases. With no act alarm, one is created by ActAlarmFactory and appended; an
     * alarm that is already open returns true with no save or sync; a closed one is set open.
     * Creating and reopening both need a connected device, otherwise a toast worded for a watch or
     * a band is shown and false is returned before the list is touched.
     */
    private static boolean openActAlarm(List<NewAlarmInfo> alarmInfos, NewAlarmInfo actAlarm) {
        if (actAlarm == null) {
            TwsLog.d(TAG, "[openActAlarm] has not act alarm, now to setting");
            actAlarm = ActAlarmFactory.createActAlarm();

            if (!BDeviceManager.getInstance().ismConnectStatus()) {
                TwsLog.d(TAG, "[openActAlarm] now band is disconected, add act alarm failed");
                //蓝牙未连接状态提示
                if (DeviceModelHelper.getInstance().isWatch()) {
                    Toast.makeText(GlobalObj.g_appContext, R.string.act_alarm_setting_failed_tips_watch, 0).show();
                } else {
                    Toast.makeText(GlobalObj.g_appContext, R.string.act_alarm_setting_failed_tips, 0).show();
                }
                return false;
            }

            alarmInfos.add(actAlarm);
            TwsLog.d(TAG, "[openActAlarm] add act alarm successed");
        } else if (actAlarm.isOpen) {
            TwsLog.d(TAG, "[openActAlarm] act alarm is on, do not need open");
            return true;
        } else {
            if (!BDeviceManager.getInstance().ismConnectStatus()) {
                TwsLog.d(TAG, "[openActAlarm] now band is disconected, open failed");
                if (DeviceModelHelper.getInstance().isWatch()) {
                    Toast.makeText(GlobalObj.g_appContext, R.string.act_alarm_setting_failed_tips_watch, 0).show();
                } else {
                    Toast.makeText(GlobalObj.g_appContext, R.string.act_alarm_setting_failed_tips, 0).show();
                }
                return false;
            }
            actAlarm.isOpen = true;
            TwsLog.d(TAG, "[openActAlarm] open act alarm successed");
        }

        // Reached only after the list was changed, and the same list object is both stored and
        // synced.
        AlarmPreferences.saveAlarmInfos(GlobalObj.g_appContext, alarmInfos);

        AlarmSyncUtils.syncAlarms(alarmInfos);
        return true;
    }

    /**
     * A missing or already closed act alarm counts as success without saving. Unlike openActAlarm,
     * a disconnected device gives false with no toast.
     */
    private static boolean closeActAlarm(List<NewAlarmInfo> alarmInfos, NewAlarmInfo actAlarm) {
        if (actAlarm == null) {
            TwsLog.d(TAG, "[closeActAlarm] has not act alarm");
            return true;
        } else if (!actAlarm.isOpen) {
            TwsLog.d(TAG, "[closeActAlarm] act alarm is off, do not need close");
            return true;
        } else if (!BDeviceManager.getInstance().ismConnectStatus()) {
            TwsLog.d(TAG, "[closeActAlarm] now band is disconected, close failed");
            return false;
        }
        actAlarm.isOpen = false;

        AlarmPreferences.saveAlarmInfos(GlobalObj.g_appContext, alarmInfos);

        AlarmSyncUtils.syncAlarms(alarmInfos);
        TwsLog.d(TAG, "[closeActAlarm] close act alarm successed");
        return true;
    }

    private static NewAlarmInfo findActAlarmInfo(List<NewAlarmInfo> alarmInfos) {
        if (alarmInfos != null) {
            for (NewAlarmInfo alarmInfo : alarmInfos) {
                if (AlarmConstants.isActAlarm(alarmInfo)) {
                    return alarmInfo;
                }
            }
        }
        return null;
    }
}
