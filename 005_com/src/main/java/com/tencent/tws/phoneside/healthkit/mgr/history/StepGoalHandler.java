/*
 * Handles a watch-to-phone message that carries a step goal and applies that goal to the logged-in
 * account's day and month records. doCommand decodes a StepGoalInfo, drops it when the goal is
 * zero or the time is not positive, and works out the day boundary. It then passes the database
 * work to a two-thread pool. The worker updates or creates the DayHealth2 and MonthHealthSummary
 * rows through HealthDBManager, writes the goal to HealthSpStore, and calls every registered
 * StepTargetListener. doCommand returns false on every path.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import TRom.RomAccountInfo;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.MonthHealthSummary;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.proto.StepGoalInfo;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * 同步手表->手机的运动目标变化
 * 
 */
public class  StepGoalHandler implements ICommandHandler{
	
	/**
	 * Declared volatile so that the double-checked lock in getInstance publishes a fully built
	 * handler.
	 */
	private volatile static StepGoalHandler instance;
	private  static final String TAG = "HealthGoalInfoHandler"+LogConfig.TAG_SUFFIX;
	private LinkedList<StepTargetListener> listeners;
    /**
     * The database work runs on these two threads, so doCommand returns without waiting for it.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    
   public  StepGoalHandler(){
        if (listeners == null) {
            listeners = new LinkedList<StepTargetListener>();
        }
    }

    public static StepGoalHandler getInstance() {
        if (null == instance) {
            synchronized (StepGoalHandler.class) {
                if (null == instance) {
                    instance = new StepGoalHandler();
                }
            }
        }
        return instance;
    }
    
    /**
     * 通知监听者运动目标已更新
     */
    private void  notifyStepTargetChanged(){
    	// This runs on a pool thread after both rows are saved, so listeners are called off the
    	// thread that delivered the message.
    	if(listeners != null && listeners.size()>0){
    		for(int i=0;i<listeners.size();i++){
    			StepTargetListener l = listeners.get(i);
    			l.onUpdateStepTarget();
    		}
    	}
    }
    
    public void addListener(StepTargetListener listener) {
        // A listener that is already in the list is not added a second time.
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StepTargetListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
    
	@Override
	public boolean doCommand(final TwsMsg msg, final Device remoteDevice) {
		
		final StepGoalInfo stepGaolInfo = new StepGoalInfo();
		// Decoding starts at the content offset inside the message bytes.
		JceInputStream jisUnpackage = new JceInputStream(msg.msgByte(), msg.startPosOfContent());
		stepGaolInfo.readFrom(jisUnpackage);
		StringBuilder sb = new StringBuilder();
		stepGaolInfo.display(sb, 1);
		TwsLog.d(TAG, "health_history : stepGaolInfo="+sb.toString());
		
		// A zero goal or a non-positive time ends handling before any database work.
		if (stepGaolInfo.getStepGoal() == 0 
				||  stepGaolInfo.getTime() <= 0) {
			return false;
		}
		
		final long tmpTime = stepGaolInfo.getTime() ;
		// The goal is keyed to the day boundary of the reported time, so every report from one day
		// targets the same row.
		final long dayTime = TimeUtils2.getInstance().getDayBoundary(tmpTime);
		TwsLog.d(TAG, String.format("HealthGoalInfoHandler health_history stepGaolInfo tmpTime=%s , dayTime=%s",TimeUtils2.getInstance().formatTime(tmpTime),TimeUtils2.getInstance().formatTime(dayTime)));		
		
		
		executor.execute(new Runnable() {
			@Override
			public void run() {
		       String account = null;
		       RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
		       if(accountInfo != null)
				 account = accountInfo.getSAccount();

		       DayHealth2  dayHealth = HealthDBManager.getInstance().queryDayHealth(account, dayTime);
		       
				if(dayHealth == null){
					// When the day has no row, a new one is created with -1 in the other metrics
					// and the new goal.
					TwsLog.d(TAG,"====================HealthGoalInfoHandler health_history :dayHealth=null and set stepTarget=" + stepGaolInfo.getStepGoal());
					HealthSpStore.putInt(HealthKitApplication.appContext, "health_sp_goal_value",stepGaolInfo.getStepGoal());
					dayHealth = new DayHealth2 (account, -1, -1f, -1, -1, -1, stepGaolInfo.getStepGoal(),
							-1, dayTime);
				}else{
					//目标未变则不更新，否则更新目标步数
					if( dayHealth.getStepTarget() == stepGaolInfo.getStepGoal() )
						return;
					
					// Reached only when the goal has changed. The delivery status is reset to -1
					// and the month summary is updated as well.
					TwsLog.d(TAG,"=====================HealthGoalInfoHandler health_history :dayHealth !=null and set stepTarget="+stepGaolInfo.getStepGoal());
					HealthSpStore.putInt(HealthKitApplication.appContext, "health_sp_goal_value",stepGaolInfo.getStepGoal());
					dayHealth.setStepTarget(stepGaolInfo.getStepGoal());
					dayHealth.setDeliverStatus(-1);
				}
				//更新当天数据
				HealthDBManager.getInstance().saveDayHealth(dayHealth);
				//更新月数据
				long month = TimeUtils2.getInstance().getMonthEnd(dayTime);
				// Month rows are keyed by getMonthEnd of the day, so the new goal replaces the
				// target of that whole month's summary.
				MonthHealthSummary summary = HealthDBManager.getInstance().queryMonthHealth( account, month);
				if( summary == null){					
					TwsLog.d(TAG,"====================HealthGoalInfoHandler health_history :month=null and set stepTarget="+stepGaolInfo.getStepGoal());
					HealthSpStore.putInt(HealthKitApplication.appContext, "health_sp_goal_value",stepGaolInfo.getStepGoal());
					// A new summary is filled with -1 placeholders, the new goal, and 0 in its
					// last field.
					summary = new MonthHealthSummary(account, month, -1, -1, -1, -1, stepGaolInfo.getStepGoal(), -1, -1, 0);
				}else{
					summary.setTargetStep(stepGaolInfo.getStepGoal());
				}
				
				//更新月数据
				HealthDBManager.getInstance().saveMonthHealth(summary);
				//通知监听者
				notifyStepTargetChanged();
				
		      }
		});
		// Returns false even after the message has been handled, while the database work may still
		// be pending on the executor.
		return false;
	}
	
	public interface StepTargetListener{
		public void onUpdateStepTarget();
	}
	

}
