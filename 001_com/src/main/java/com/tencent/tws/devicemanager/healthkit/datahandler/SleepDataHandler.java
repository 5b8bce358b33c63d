/*
 * Stores sleep history received as a SportsHistory into the health database on a background
 * thread, then tells registered listeners. saveSleepData2DB starts the worker thread if needed and
 * posts a delayed task. That task copies each item's value and drops histories whose values are
 * all zero. It turns the rest into a DaySleep via HealthKitDBManager and inserts or updates it.
 * Every run of the task ends in exactly one notificationSleepChanged call, which walks a copy of
 * the listener list that registerSleepListener and unRegisterSleepListener also change. doCommand
 * handles no message.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.RomAccountInfo;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import norvaria.SportsHistory;
import norvaria.SportsHistoryItem;

import tws.component.log.TwsLog;

/**
 * 睡眠数据处理类
 */
public class SleepDataHandler implements ICommandHandler{
    public static final String TAG = "SleepDataHandler";

    /**
     * Singleton slot; volatile so the double-checked lock in getInstance hands other threads a
     * fully built object.
     */
    private static volatile SleepDataHandler g_instance = null;

    /**
     * Name given to the worker HandlerThread.
     */
    private static String UPDATE_DB_NAME = "update_sleep_name";

    private static Object g_lock =  new Object();

    private boolean isDebug = true;

    /**
     * Thread and handler are created together by initUpdateHandler and kept for the object's
     * lifetime, so every save task runs in order on this one looper thread.
     */
    private HandlerThread mHandlerDBThread;

    private Handler mWorkerDBHandler;


    /**
     * The constructor is public, so an instance made here instead of through getInstance gets its
     * own listener list and its own worker thread.
     */
    public SleepDataHandler() {
        if(listIUpdateSleep == null) {
            listIUpdateSleep = new LinkedList<>();
        }
    }

    /**
     * The unlocked check skips g_lock once the instance exists; the inner check stops two racing
     * threads from each creating one.
     */
    public static SleepDataHandler getInstance() {
        if(g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new SleepDataHandler();
                }
            }
        }

        return g_instance;
    }

    /**
     * Returns false for every message, so this handler accepts no command.
     */
    @Override
    public boolean doCommand(TwsMsg msg, Device fromDevice) {
        return false;
    }

    /**
     * Guarded by this so concurrent callers start only one thread; it must run before
     * mWorkerDBHandler is used, since the handler is null until then.
     */
    private void initUpdateHandler(){

        synchronized (this){

            if(mHandlerDBThread == null){
                mHandlerDBThread = new HandlerThread(UPDATE_DB_NAME);
                mHandlerDBThread.start();
                mWorkerDBHandler = new Handler(mHandlerDBThread.getLooper());
            }
        }
    }

    public void saveSleepData2DB(final SportsHistory sleepData, final boolean isToday){
        initUpdateHandler();

        // The task waits 10 ms when the already_pull_health_data_from_server preference is true,
        // and 3000 ms when it is false or unset, since the default passed is false.
        long delayMillis = 10;
        HealthKitManager.getInstance();
        boolean alreadyPull = SharedPreferencesUtils.getBoolean(HealthKitManager.getPluginContext(), "health_history",
                "already_pull_health_data_from_server", false);

        TwsLog.d(TAG, "saveSleepData2DB.............alreadyPull = " + alreadyPull);

        //如果是本地数据存入的话，不要延时太久
        if(!alreadyPull){
            delayMillis = 3000;
        }

        // sleepData is read later on the worker thread, so the caller must not change it after
        // this call.
        mWorkerDBHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG, "saveSleepData2DB..............isToday = " + isToday);

                RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                String accountId = null;
                if(accountInfo != null){
                    accountId = accountInfo.getSAccount();
                }
                String deviceId =  DeviceModelHelper.getInstance().getCurrentDeviceId();

                ArrayList<SportsHistoryItem> sleepItem = sleepData.getVtHistoryItem();

                ArrayList<Integer> sleepDataList = new ArrayList<>();

                int sportCount = sleepData.getItemCount();

                int value = 0;

                // Counts items whose value is 0; the count is compared with sportCount once the
                // loop ends.
                int validCount = 0;
                boolean isValidData = false;
                for (int i = 0 ; i < sportCount ; ++i){
                    value = (sleepItem.get(i)).value;

                    sleepDataList.add(value);

                    if(value == 0){
                        validCount ++;
                    }
                }

                // Values [0,0,0] give 3 == 3 and nothing is stored, while [0,2,1] give 1 != 3 and
                // go on to the database; an empty history gives 0 == 0 and is dropped too.
                if(validCount == sportCount){
                    TwsLog.d(TAG, "saveSleepData2DB..............sleep data is 000000");
                    //无效睡眠数据
                    isValidData = false;

                    sleepDataList.clear();

                    notificationSleepChanged();
                }else{
                    isValidData = true;
                }

                if(isValidData){
                    if(sleepDataList != null && sleepDataList.size() > 0){
                        TwsLog.d(TAG, "saveSleepData2DB sleep_history : origin data=" + sleepDataList.toString());

                        //本地按天处理数据，待同步
                        DaySleep needDbInsertOrUpdate = HealthKitDBManager.getInstance().sleepPoints2DaySleep(sleepDataList, sleepData.getTimestamp());

                        // A null DaySleep from the conversion ends the task here after one
                        // notification, so listeners hear back even when nothing is stored.
                        if(needDbInsertOrUpdate == null){
                            notificationSleepChanged();
                            return;
                        }
                        //数据及相关操作存入数据
                        boolean isNeedDataNotify = true;
                        HealthKitDBManager.getInstance().daySleepInsertOrUpdate(needDbInsertOrUpdate, isNeedDataNotify, -1);
                    }

                    //不管是否成功都通知一下
                    notificationSleepChanged();

                    for(int i = 0 ; i < sportCount ; ++i){
                        SportsHistoryItem item = sleepItem.get(i);
                        if(item.value == 1){
                            //出现清醒的时候
                        }else if(item.value == 2){
                            //出现睡觉的时候
                        }
                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Copies the listeners under the list's lock and calls them outside it, so a listener may
     * register or unregister from inside onUpdateSleep without a ConcurrentModificationException.
     * It is called from the save task, so callbacks run on the worker thread.
     */
    private void notificationSleepChanged(){
        if(listIUpdateSleep == null){
            return;
        }
        LinkedList<IUpdateSleep> listeners;
        synchronized (listIUpdateSleep) {
            listeners = new LinkedList<>(listIUpdateSleep);
        }
        if(listeners.size() > 0){
            for (int i = 0 ; i < listeners.size() ; ++i){
                listeners.get(i).onUpdateSleep();
            }
        }
    }

    //注册睡眠数据数据变更监听
    public void registerSleepListener( IUpdateSleep iUpdateSleep){
        // A listener already in the list is not added again, so each one is called at most once
        // per notification.
        if(listIUpdateSleep != null){
            synchronized (listIUpdateSleep) {
                if(!listIUpdateSleep.contains(iUpdateSleep)){
                    listIUpdateSleep.add(iUpdateSleep);
                }
            }
        }
    }

    /**
     * Removal matches by equals, the same test register uses to reject duplicates; a listener that
     * is not in the list is ignored.
     */
    public void unRegisterSleepListener(IUpdateSleep iUpdateSleep){
        if(listIUpdateSleep != null){
            synchronized (listIUpdateSleep) {
                if(listIUpdateSleep.contains(iUpdateSleep)){
                    listIUpdateSleep.remove(iUpdateSleep);
                }
            }
        }
    }

    /**
     * Created in the constructor and used as its own lock by the register, unregister and notify
     * methods.
     */
    private LinkedList<IUpdateSleep> listIUpdateSleep;
    /**
     * The callback carries no data about what changed.
     */
    public interface IUpdateSleep{
        void onUpdateSleep();
    }

}
