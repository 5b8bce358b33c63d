/*
 * Takes step-goal messages from a connected device and stores the goal in the logged-in account's
 * record for that day. doCommand decodes a StepGoalInfo from the message bytes. When the goal is
 * nonzero and the time is positive, it reduces the time to a day key and hands the rest to a
 * two-thread pool. That task reads or creates the DayHealth row, writes the goal to preferences
 * and the database, then calls every listener added through registerStepTargetListener.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import TRom.RomAccountInfo;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.utils.HealthDeviceInfoPreference;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.Constants;
import com.tencent.tws.proto.StepGoalInfo;
import com.tencent.tws.util.TimeUtils;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HealthGoalInfoHandler implements ICommandHandler {

    private static final String TAG = "HealthGoalInfoHandler" + Constants.WATCHTAG;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HealthGoalInfoHandler instance;
    /**
     * Two worker threads, so two goal messages can be handled at the same time.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);
    /**
     * Listeners are called from a pool thread, not from the thread that called doCommand.
     */
    private LinkedList<IUpdateStepTarget> listIUpdateStepTarget;

    public static HealthGoalInfoHandler getInstance() {
        if (instance == null) {
            synchronized (HealthGoalInfoHandler.class) {
                if (instance == null) {
                    instance = new HealthGoalInfoHandler();
                }
            }
        }
        return instance;
    }

    public HealthGoalInfoHandler() {
        // The field has no initializer, so this branch always runs and creates the list.
        if (listIUpdateStepTarget == null) {
            listIUpdateStepTarget = new LinkedList<IUpdateStepTarget>();
        }
    }

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        final StepGoalInfo stepGaolInfo = new StepGoalInfo();
        // Decoding starts at startPosOfContent, which skips the message header bytes in front of
        // the payload.
        JceInputStream jceInputStream = new JceInputStream(twsMsg.msgByte(), twsMsg.startPosOfContent());
        stepGaolInfo.readFrom(jceInputStream);
        StringBuilder jceStr = new StringBuilder();
        stepGaolInfo.display(jceStr, 1);
        TwsLog.d(TAG, "health_history : stepGaolInfo=" + jceStr.toString());
        
        // A zero goal or a non-positive time is logged and ignored, with no database write and no
        // notification.
        if (stepGaolInfo.getStepGoal()!=0 && stepGaolInfo.getTime() > 0) {
            final long tmpTime=stepGaolInfo.getTime();
            // The day key that dayHealthQuery and the stored row use; the log prints both times so
            // they can be compared.
            final long dayTime = TimeUtils.getInstance().getYYMMDDMillis(tmpTime,true);
            TwsLog.d(TAG, String.format("HealthGoalInfoHandler health_history stepGaolInfo tmpTime=%s , dayTime=%s", TimeUtils.getInstance().formatTime(tmpTime),
                    TimeUtils.getInstance().formatTime(dayTime)));
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Stays null when no account is logged in, and null is then passed as-is to
                    // the query and the new row.
                    String account = null;
                    RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                    if (romAccountInfo != null) {
                        account = romAccountInfo.getSAccount();
                    }

                    DayHealth dayHealth = HealthKitDBManager.getInstance().dayHealthQuery(account, dayTime);
                    // No row for that day yet: create one that holds only the goal, with its
                    // counters zeroed.
                    if (dayHealth == null) {
                        TwsLog.d(TAG, "====================HealthGoalInfoHandler health_history :dayHealth=null and set stepTarget=" + stepGaolInfo.getStepGoal());
                        HealthDeviceInfoPreference.putInt(HealthKitApplication.g_Context, "health_sp_goal_value", stepGaolInfo.getStepGoal());
                        dayHealth = new DayHealth(account, 0, 0, 0.0F, 0, 0, 0, stepGaolInfo.getStepGoal(), -1, dayTime, 0, 0L, null, null, "");
                    } else {
                        // An unchanged goal returns early, which skips the preference write, the
                        // database write and the listener calls.
                        if (dayHealth.getStepTarget() == stepGaolInfo.getStepGoal()) {
                            return;
                        }
                        TwsLog.d(TAG, "=====================HealthGoalInfoHandler health_history :dayHealth !=null and set stepTarget=" + stepGaolInfo.getStepGoal());
                        HealthDeviceInfoPreference.putInt(HealthKitApplication.g_Context, "health_sp_goal_value", stepGaolInfo.getStepGoal());
                        dayHealth.setStepTarget(stepGaolInfo.getStepGoal());
                        dayHealth.setDeliverStatus(-1);
                    }
                    HealthKitDBManager.getInstance().dayHealthInsertOrUpdate(dayHealth, -1, false);
                    // Runs on the pool thread after the database write, so listeners see the new
                    // target.
                    notificationStepTargetChanged();
                }
            });
        }
        // Returns false even when an update was queued.
        return false;
    }

    /**
     * 通知目标值改变
     */
    private void notificationStepTargetChanged() {
        if (listIUpdateStepTarget != null && listIUpdateStepTarget.size() > 0) {
            for (int i = 0; i < listIUpdateStepTarget.size(); i++) {
                listIUpdateStepTarget.get(i).onUpdateStepTarget();
            }
        }
    }

    public void registerStepTargetListener(IUpdateStepTarget listener) {
        // The contains check keeps out duplicates, so each listener is called once per change.
        if (listIUpdateStepTarget != null && !listIUpdateStepTarget.contains(listener)) {
            listIUpdateStepTarget.add(listener);
        }
    }

    public void unRegisterStepTargetListener(IUpdateStepTarget listener) {
        if (listIUpdateStepTarget != null && listIUpdateStepTarget.contains(listener)) {
            listIUpdateStepTarget.remove(listener);
        }
    }

    /**
     * The callback carries no value; the new goal is held in preference "health_sp_goal_value" and
     * in the day's row.
     */
    public static interface IUpdateStepTarget {
        void onUpdateStepTarget();
    }

}
