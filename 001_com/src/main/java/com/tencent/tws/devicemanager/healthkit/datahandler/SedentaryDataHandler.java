/*
 * Turns a SportsHistory series of sedentary readings into a DaySedentary record and stores it
 * through HealthKitDBManager. saveSedentaryData2DB posts the work to a lazily started
 * HandlerThread, so conversion and storage run off the caller's thread. When that work ends, the
 * registered IUpdateSedentary listeners are called on the worker thread; registration and
 * notification share a lock on the listener list.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.RomAccountInfo;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import norvaria.SportsHistory;
import norvaria.SportsHistoryItem;

import tws.component.log.TwsLog;

public class SedentaryDataHandler {
    public static final String TAG = "SedentaryDataHandler";
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    private static volatile SedentaryDataHandler g_instance = null;
    private boolean isDebug = true;
    public SedentaryDataHandler() {
        if (listIUpdateSedentary == null)
            listIUpdateSedentary = new LinkedList<IUpdateSedentary>();
    }

    public static SedentaryDataHandler getInstance() {
        if (g_instance == null) {
            synchronized (g_lock) {
                if (g_instance == null) {
                    g_instance = new SedentaryDataHandler();
                }
            }
        }
        return g_instance;
    }

    private static String UPDATE_DB_NAME = "update_sedentary_name";
    private static Object g_lock = new Object();
    private HandlerThread mHandlerDBThread;
    private Handler mWorkerDBHandler;
    private LinkedList<IUpdateSedentary> listIUpdateSedentary;

    /**
     * Synchronized so concurrent first calls start one thread; nothing here quits it, so it lives
     * as long as the instance.
     */
    private void initUpdateHandler() {
        synchronized (this) {
            if (mHandlerDBThread == null) {
                mHandlerDBThread = new HandlerThread(UPDATE_DB_NAME);
                mHandlerDBThread.start();
                mWorkerDBHandler = new Handler(mHandlerDBThread.getLooper());
            }
        }
    }
    
    /**
     * @param historyContent : SportsHistory
     */
    public void saveSedentaryData2DB(final SportsHistory historyContent, final boolean isToday) {
        // Work waits 10 ms, or 3 s while the health_history flag says server data has not been
        // pulled; isToday is only logged.
        initUpdateHandler();

        boolean alreadyPull = SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, "health_history", 
        		"already_pull_health_data_from_server", false);
        TwsLog.d(TAG, "saveSedentaryData2DB............."+"alreadyPull = "+alreadyPull);
        long delayTimes = 10;
        if (!alreadyPull){
            delayTimes = 3000;
        }
        mWorkerDBHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	TwsLog.d(TAG, "saveSedentaryData2DB.............."+"isToday = "+isToday);
                RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                if (accountInfo != null) {
                    accountInfo.getSAccount();
                }
                
                ArrayList<SportsHistoryItem> itemArrayList = historyContent.getVtHistoryItem();  
                ArrayList<Integer> data = new ArrayList<Integer>(); //原始时序数据
                int countZero = 0;
                // Items are read by index up to getItemCount(), so the item list must hold at
                // least that many.
                for (int i =0; i< historyContent.getItemCount(); i++) {  
                	int value = itemArrayList.get(i).value;
                	data.add(value);
     	            if(value == 0){
                    	countZero++;
                    }
                }
                // A count of 0 also lands here, since zero zeros equals zero items; nothing is
                // stored, but listeners are still told.
                if(countZero == historyContent.getItemCount()){ //如果是全为0，不转换
                	TwsLog.d(TAG, "saveSedentaryData2DB..............selendary data is 000000");
                	data.clear();
                	notificationSedentaryChanged();
                }else{
                	if(data != null && data.size() > 0){
                		TwsLog.d(TAG, "saveSedentaryData2DB : origin data="+data.toString());
                		//把原始时序数据转换为久坐数据
                		DaySedentary daySedentary = HealthKitDBManager.getInstance().sedentaryPoints2DaySedentary(data, historyContent.getTimestamp());
                		if(daySedentary == null){
                			notificationSedentaryChanged();
                			return;
                		}
                        HealthKitDBManager.getInstance().insertOrUpdateDaySedentaryData(daySedentary);
                	}
                    // Each path through run notifies listeners exactly once.
                    notificationSedentaryChanged();
                }
            }
        }, delayTimes);

    }
    
	private void notificationSedentaryChanged() {
    	if(listIUpdateSedentary == null){
    		return;
    	}
		LinkedList<IUpdateSedentary> listeners;
		synchronized (listIUpdateSedentary) {
			// Copying under the lock lets a listener register or unregister from inside its
			// callback without disturbing this loop, and keeps the callbacks outside the lock.
			listeners = new LinkedList<>(listIUpdateSedentary);
		}
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onUpdateSedentary();
		}
	}
    
	public void registerSedentaryListener(IUpdateSedentary iSerdentary) {
		if (listIUpdateSedentary != null) {
			synchronized (listIUpdateSedentary) {
				// An already registered listener is not added twice.
				if (!listIUpdateSedentary.contains(iSerdentary)) {
					listIUpdateSedentary.add(iSerdentary);
				}
			}
		}
	}
	
	public void unRegisterSedentaryListener(IUpdateSedentary iSedentary) {
		if (listIUpdateSedentary != null) {
			synchronized (listIUpdateSedentary) {
				listIUpdateSedentary.remove(iSedentary);
			}
		}
	}

	public interface IUpdateSedentary {
		public void onUpdateSedentary();
	}
}
