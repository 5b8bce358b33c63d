/*
 * Awards running medals for the signed-in user on the current device, using the stored best-record
 * summary, the list of all stored tracks and the track just finished (looked up by id).
 * obtainNewMedalList is the only public entry that computes anything. It clears the per-run lists
 * and then runs one check per medal kind, each identified by a fixed standard/category pair. Each
 * check reads an unearned medal from MedalDBManager, compares its threshold with the record or
 * track history, and on success writes the medal back, adds it to the in-memory lists and appends
 * a line to a file. Callers then read the results through the two getters.
 */
package com.tencent.tws.devicemanager.medal;

import android.text.TextUtils;

import com.alvalin.tws.ble.running.BleRunningDBManager;
import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.Medal;
import com.tencent.running.utils.DateUtil;
import com.tencent.running.utils.GlobelDef;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton. Its result lists live across calls and are reset only by clearList, so
 * results from one run stay readable until the next run starts.
 */
public class BleMedalCaculator {
	
	private final String TAG = "BleMedalCaculator";
    
    private BleSportController mBleSportController;
    private BleRunningDBManager mDbManager;
    private MedalWupManager mMedalWupManager;
    private static BleMedalCaculator sInstance;
    /**
     * Holds at most one medal per key, the one with the largest threshold passed to
     * insertNewGetMedalList since the last clearList.
     */
    private LinkedHashMap<String, Medal> mMaxInCategoryMedalList; // standard_category -> medal
    /**
     * Collects every non-break medal awarded in the current run, in award order. Duplicates are
     * kept because nothing checks for them.
     */
    private ArrayList<Medal> mCurrentTrackMedalList;
    private ArrayList<Medal> mAllGetMedalList;
    
    public static final int MIN_BREAK_SPEED = 8; // 配速上限
    public static final int MAX_BREAK_SPEED = 3; // 配速下限
    private final int TRACK_MINI_DISTANCE = 2000; // 最短2公里
    
    private final String UNIT_MINUTE = "'";
    private final String UNIT_SECOND = "\"";
    private final String UNIT_SPEED = "/KM";
    
    private BleMedalCaculator() {
        TwsLog.d(TAG, "MedalCaculator constructor");
        
        mBleSportController = BleSportController.Instance;
        mDbManager = BleRunningDBManager.getInstance();
        mMedalWupManager = MedalWupManager.getInstance();
        mMaxInCategoryMedalList = new LinkedHashMap<String, Medal>();
        mCurrentTrackMedalList = new ArrayList<Medal>();
        mAllGetMedalList = new ArrayList<Medal>();
    }
    
    /**
     * Double-checked lazy creation, so the constructor runs only once until unInit drops the
     * instance.
     */
    public static BleMedalCaculator getInstance() {
        if(sInstance == null) {
            synchronized (MedalPuller.class) {
                if(sInstance == null) {
                    sInstance = new BleMedalCaculator();
                }
            }
        }
        
        return sInstance;
    }
    
    /**
     * Only clears the static reference. Code that already holds this object can keep using it, and
     * the next getInstance builds a fresh instance with empty lists.
     */
    public void unInit(){
        if(sInstance != null){
            sInstance = null;
        }
    }
    
    /**
     * Resets the two lists exposed by the getters. mAllGetMedalList is not cleared here, so it
     * keeps growing across runs.
     */
    public void clearList(){
    	TwsLog.d(TAG, "===========clearList===============");
       
    	mMaxInCategoryMedalList.clear();
    	mCurrentTrackMedalList.clear();
    }
    
    /**
     * 先清掉上一次的结果，再根据最新历史跑步记录计算奖牌
     */
    public void obtainNewMedalList(int trackId){
    	TwsLog.d(TAG, "===========obtainNewMedalList===============");
    	
    	 // Without a user id no record can be looked up. The method returns before clearList, so
    	 // the previous run's results stay in place.
    	 String userId = DeviceTypeController.getInstance().getUserId();
         if(TextUtils.isEmpty(userId)){
             TwsLog.d(TAG, "obtainNewMedalList account id empty");
             return;
         }
         
         String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
         
         //历史跑步
         LocalRunningTrack currentTrack = mDbManager.getCurrentTrackFromTrackID(userId, trackId, deviceId);
         LocalRunningRecord recordTrack = mDbManager.queryRunningRecord(userId, deviceId);
         
         
         ArrayList<LocalRunningTrack> alltrackrecort = mDbManager.getAllRunningTrack(userId, deviceId);  
         
         // A missing best-record row or an empty track history also returns before clearing,
         // leaving the previous results visible.
         if(recordTrack == null || alltrackrecort == null|| alltrackrecort.size() <= 0) {
        	 return;
         }

         
         TwsLog.d(TAG, "obtainNewMedalList record:"+recordTrack.toString());
        
         // Clearing happens only after the inputs are known to exist, so every award below lands
         // in freshly emptied lists.
         clearList();
         
         //奖牌计数
         obtainSingleMaxDistance(recordTrack,currentTrack); 
         obtainBreakMaxDistance(recordTrack,currentTrack);
         obtainBreakMaxSpeed(recordTrack,currentTrack);
         obtainTotalMaxDistance(recordTrack,currentTrack); 
         
       
         // Day-count medals ignore tracks shorter than 2000 m. filterTrackAbove2km always returns
         // a list, which may be empty, in which case both loops simply do nothing.
         ArrayList<LocalRunningTrack>alltracks = filterTrackAbove2km(alltrackrecort);
         if(alltracks != null && alltrackrecort.size() != 0) {
         
	         //跑步天数
	         obtainPersistDays(alltracks, currentTrack);
	         
	         //跑步次数部分
	         obtainTotalTimes(alltracks, currentTrack);
         }
         
         //卡路里部分
         obtainSingleMaxCalory(recordTrack, currentTrack);
    }
    
    /**
     * Keeps a single "best pace" medal (standard 4, category 10) in step with the record. It is
     * updated only when the current track is the one holding the record's max speed and the pace
     * is within [MAX_BREAK_SPEED, MAX_SPEED range 3..8].
     */
    private void obtainBreakMaxSpeed(LocalRunningRecord recordTrack,
			LocalRunningTrack currentTrack) {
    	
    	String userId = DeviceTypeController.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)) {
            TwsLog.e(TAG, "obtainBreakMaxSpeed userId empty.");
            return;
        }
        
        int standard = 4;
        int category = 10;
        
        
        Medal medal = MedalDBManager.getInstance().queryUnGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                standard,category, true); 
        
       
        if(medal == null) {
            TwsLog.d(TAG,"obtainBreakMaxSpeed medal == null");
            return;
        }
        
        double originMaxSpeed = recordTrack.getMaxSpeed();
        // Stops before the division when the stored value is exactly zero, which means no max
        // speed has been recorded yet.
        if(Double.compare(originMaxSpeed, 0) == 0) {
        	TwsLog.d(TAG,"origin data is 0,can not produce max Speed medal");
        	return;
        }
        
        // Dividing by 60 gives the value whose two-decimal form is compared against the pace range
        // and the stored threshold. For example, 330 becomes 5.5 and is kept.
        double recordMaxSpeed = originMaxSpeed/60.0;
     
        if(recordMaxSpeed <= 0) {
        	return;
        }
        
        TwsLog.d(TAG,"obtainBreakMaxSpeed recordMaxSpeed:"+recordMaxSpeed);
        
        float formatSpeed = getBreakSpeedFormatedThresHold(recordMaxSpeed);
        // A pace above 8 or below 3 is treated as out of range and produces no medal. For example,
        // 2.9 and 8.01 are both rejected, while 3.0 and 8.0 pass.
        if(formatSpeed > MIN_BREAK_SPEED || formatSpeed < MAX_BREAK_SPEED) {  
        	return;
        }
        
        // Tracks of 1000 m or less never update a break medal, even when they hold the record.
        if(currentTrack.getDistance() <= 1000) {
        	return;
        }
        
        // Only the track that set the record may claim the medal, so re-running for an older track
        // leaves it untouched.
        if(recordTrack.getMaxSpeedTrackid() != currentTrack.getTrackid()) {
        	TwsLog.d(TAG,"obtainBreakMaxSpeed record CurrentId:"+recordTrack.getMaxSpeedTrackid());
        	TwsLog.d(TAG,"obtainBreakMaxSpeed currentTrack CurrentId:"+currentTrack.getTrackid());
        	return;
        }
        
        float threshold = medal.getThreshold();
        boolean isUnLock = medal.getIsGet()==1?true:false;
        
        TwsLog.d(TAG,"obtainBreakMaxSpeed formatSpeed:"+formatSpeed+",threshold:"+threshold);
        // An unlocked medal is left alone unless the new pace is strictly smaller than the stored
        // one. For example, a threshold of 5.20 and a new pace of 5.20 means no change, while 5.10
        // replaces it.
        if(isUnLock && formatSpeed >= threshold) {
        	//配速值越小，速度越快
        }else{
        	if(!isUnLock) {
                medal.setIsGet(1);
            }
            
            // The threshold column now stores the achieved pace rather than a target. setIsSync(0)
            // marks the row as changed locally.
            medal.setThreshold(formatSpeed);
            medal.setText(GlobelDef.getInstance().getContext().getString(R.string.medal_break_speed));
            
            medal.setInsertTime(currentTrack.getStartTime());
            medal.setTrackId(currentTrack.getTrackid());
            medal.setIsSync(0);
            
            int res = MedalDBManager.getInstance().updateHaveGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                    standard, category, medal);
            
            TwsLog.d(TAG, "update res:"+res);
            
            // Passed as a break medal, so it enters the per-category map but not the current-track
            // list.
            insertNewGetMedalList(medal,true);
   
            saveToSDCard(medal,currentTrack,recordTrack,0);
             
        }	
	}
	
	/**
	 * Keeps a single "longest run" medal (standard 4, category 9) in step with the record's max
	 * distance in kilometres, under the same ownership and 1000 m rules as the break-speed check.
	 */
	private void obtainBreakMaxDistance(LocalRunningRecord recordTrack,
            LocalRunningTrack currentTrack) {
	    
	    String userId = DeviceTypeController.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)) {
            TwsLog.e(TAG, "obtainBreakMaxDistance userId empty.");
            return;
        }
        
        int standard = 4;
        int category = 9;
        
        Medal medal = MedalDBManager.getInstance().queryUnGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                standard,category, true); 
        
        if(medal == null) {
            TwsLog.d(TAG,"obtainBreakMaxDistance medal == null");
            return;
        }
           
        // Floating division keeps the fraction. For example, 12345 m gives 12.345 km, which is
        // then rounded to two decimals for the threshold.
        double recordMaxDistance = recordTrack.getMaxDistance()/1000.0f; 
        
        if(recordMaxDistance <= 0) {
        	return;
        }
        
        if(currentTrack.getDistance() <= 1000) {
        	return;
        }
        
        if(recordTrack.getMaxDistanceTrackid() != currentTrack.getTrackid()) {
        	TwsLog.d(TAG,"obtainBreakMaxDistance record CurrentId:"+recordTrack.getMaxDistanceTrackid());
        	TwsLog.d(TAG,"obtainBreakMaxDistance currentTrack CurrentId:"+currentTrack.getTrackid());
        	return;
        }
  
        float threshold = medal.getThreshold();
        boolean isUnLock = medal.getIsGet()==1?true:false;
        
        float formatDistance = getBreakDistanceFormatedThresHold(recordMaxDistance);
        
        // Larger is better here, so an unlocked medal is replaced only when the new distance
        // exceeds the stored one. For example, 10.5 over 10.0 replaces it, while 10.0 over 10.0
        // leaves it.
        if(isUnLock && formatDistance <= threshold) {
            //单位是千米，值越大说明胜利
        }else{
            if(!isUnLock) {
                medal.setIsGet(1);
            }
            
            TwsLog.d(TAG,"obtainBreakMaxDistance recordMaxDistance:"+formatDistance);
            medal.setThreshold(formatDistance);
            medal.setText(GlobelDef.getInstance().getContext().getString(R.string.medal_break_distance));
            medal.setInsertTime(currentTrack.getStartTime());
            medal.setTrackId(currentTrack.getTrackid());
            medal.setIsSync(0);
            
            int res = MedalDBManager.getInstance().updateHaveGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                    standard, category, medal);
                    
            TwsLog.d(TAG, "update res:"+res);
            
            insertNewGetMedalList(medal,true);
            
            saveToSDCard(medal,currentTrack,recordTrack,0);
            
        }

	}

	/**
	 * Counts distinct calendar days among the filtered tracks and awards the running-times medal
	 * (standard 2, category 7) when the count reaches its threshold.
	 */
	private void obtainTotalTimes(ArrayList<LocalRunningTrack> alltracks,
			LocalRunningTrack currentTrack) {
    	String userId = DeviceTypeController.getInstance().getUserId();
    	
        int standard = 2;
        int category = 7;
        
        String selection =  getSelection(standard,category);
        
        String[] selectionArgs = getSelectionArgs();
        
        Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userId, selection,
                selectionArgs, false); 
       
        if(medal == null) {
            TwsLog.d(TAG,"obtainTotalTimes medal == null");
            return;
        }
        
        // A new day is counted only when a track's day differs from the previous counted track.
        // For example, three tracks on Mon, Mon, Tue give totalDays 2.
        int totalDays  = 0;
        //遍历跑步天数
        LocalRunningTrack recentlyTrack = null;
        for(int i = 0; i < alltracks.size(); i++) {
        	LocalRunningTrack track = alltracks.get(i);
        	if(recentlyTrack == null) {
        		recentlyTrack = track;
        		totalDays = 1;  
        	}else{
        	
        	     if(!DateUtil.isSameDay(recentlyTrack.getStartTime(), track.getStartTime())) {
        	    	 recentlyTrack = track;
        	    	 totalDays++;  
        	    	 
        	    	 // The threshold is re-read on every new day from the same medal object, and
        	    	 // setIsGet does not change it, so at most one award happens per call.
        	    	 int threshold = (int) medal.getThreshold();
        	    	 // Fires once, on the first new day past the threshold.
        	    	 if (totalDays == threshold + 1){ 
        	    		 TwsLog.d(TAG,"obtainTotalTimes totalDays:"+totalDays);
        	    		 medal.setIsGet(1);
        	    		 medal.setInsertTime(currentTrack.getStartTime());
        	    		 medal.setTrackId(currentTrack.getTrackid());
        	    		
        	    		 String updateselectiion = getUpdateSelection(standard,category);
        	    		 // The update is keyed by user, standard, category and the medal's own
        	    		 // threshold, so only that tier's row changes. The argument order matches
        	    		 // the two '?' placeholders.
        	    		 String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf(threshold));
        	    		 MedalDBManager.getInstance().updateMedal(userId, updateselectiion, updateSelectionArgs, medal);
        	    		 
        	    		 insertNewGetMedalList(medal,false);
        	    		 
        	    		 //totalDays 是总共跑了多少天，而不是超过阈值的天数
        	    		 saveToSDCard(medal,currentTrack,null,totalDays);
        	    	 
        	    	}
        	     }
            }	
                  
        }
		
	}
    
    /**
     * Looks for a run of consecutive calendar days among the filtered tracks and awards the
     * persistence medal (standard 2, category 6) once the run length equals the threshold.
     */
    private void obtainPersistDays(ArrayList<LocalRunningTrack> alltracks,LocalRunningTrack currentTrack) {
    	
    	String userId = DeviceTypeController.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)) {
            TwsLog.e(TAG, "obtainPersistDays userId empty.");
            return;
        }
        
        int standard = 2;
        int category = 6;
        
        String selection =  getSelection(standard,category);
        
        String[] selectionArgs = getSelectionArgs();
        
        Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userId, selection,
                selectionArgs, false); 
       
        if(medal == null) {
            TwsLog.d(TAG,"obtainPersistDays medal == null");
            return;
        }
        
        int persistDays  = 0;
        //遍历跑步天数
        LocalRunningTrack recentlyTrack = null;
        
        for(int i = 0; i < alltracks.size(); i++) {
        	LocalRunningTrack track = alltracks.get(i);
        	
        	if(recentlyTrack == null) {
        		recentlyTrack = track;
        		persistDays = 1;  
        	}else{
        		
        		// A track on a different day extends the streak only if it falls on the same day
        		// as this derived value for the previous counted track. Otherwise the streak
        		// restarts at 1. Same-day tracks are skipped without changing the count.
        		long recentlyTrackYestoday = DateUtil.getBleYestoday(recentlyTrack);
        	
        	     if(!DateUtil.isSameDay(recentlyTrack.getStartTime(), track.getStartTime())) {
        	    	 if(DateUtil.isSameDay(recentlyTrackYestoday,track.getStartTime())) {
        	    		recentlyTrack = track;
        	    		persistDays++;
        	    		
        	    		int threshold = (int) medal.getThreshold();
           	    	 	// With a threshold of 3 and tracks on three adjacent days, the count goes
           	    	 	// 1, 2, 3 and the medal fires on the third track.
           	    	 	if(persistDays == threshold) {
           	    		 TwsLog.d(TAG,"obtainPersistDays persistDays:"+persistDays);
           	    		 
           	    		 medal.setIsGet(1);
            	    	 medal.setInsertTime(currentTrack.getStartTime());
            	    	 medal.setTrackId(currentTrack.getTrackid());
            	    
            	    	 String updateselectiion = getUpdateSelection(standard,category);
            	    	 String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf(threshold));
            	    	 MedalDBManager.getInstance().updateMedal(userId, updateselectiion, updateSelectionArgs, medal);
            	    	 
            	    	 insertNewGetMedalList(medal,false);
            	    	 
            	    	 // The file record uses the track that completed the streak, while the
            	    	 // database row uses the current track.
            	    	 saveToSDCard(medal,track,null,0);
            	    	 // The loop stops after the first award, so a single call grants at most
            	    	 // one persistence medal.
            	    	 break;
           	    		
            	    	}
        	    		 
        	    	}else{//清0
        	    		 recentlyTrack = track;
        	    		 persistDays  = 1;
        	    	} 
        	     }
        	}	       
        	    	    
        }
    }

	/**
	 * Keeps tracks of at least TRACK_MINI_DISTANCE metres, inclusive, so a track of exactly 2000 m
	 * counts. The input order is preserved.
	 */
	private ArrayList<LocalRunningTrack> filterTrackAbove2km(ArrayList<LocalRunningTrack> alltracks) {
		ArrayList<LocalRunningTrack> filterTracks  = new ArrayList<LocalRunningTrack>();
		for(int i = 0; i < alltracks.size(); i++) {
			LocalRunningTrack		filterTrack = alltracks.get(i);
			if(filterTrack.getDistance() >= TRACK_MINI_DISTANCE){
				filterTracks.add(filterTrack);
			}

		}
		return filterTracks;
	}

	/**
     * 卡路里部分
     * @param recordTrack
     */
    private void obtainSingleMaxCalory(LocalRunningRecord recordTrack,LocalRunningTrack currentTrack) {
    	
    	String userId = DeviceTypeController.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)) {
            TwsLog.e(TAG, "obtainSingleMaxCalory userId empty.");
            return;
        }
        
        int standard = 3;
        int category = 8;
        
        Medal medal = MedalDBManager.getInstance().queryUnGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                standard,category, false); 
        
        if(medal == null) {
            TwsLog.d(TAG,"obtainSingleMaxCalory medal == null");
            return;
        }
        
        // Compares the record's largest single-run calories with the lowest-threshold unearned
        // medal returned by the query.
        int recordMaxCalory = recordTrack.getMaxCalories();
        int threshold = (int) medal.getThreshold();
        
        TwsLog.d(TAG,"obtainSingleMaxCalory recordMaxCalory:"+recordMaxCalory+",threshold:"+threshold);
        
        if(recordMaxCalory >= threshold) {
        	// When the record qualifies but belongs to another track, the method returns, so this
        	// run awards no calorie medal.
        	if(recordTrack.getMaxCaloriesTrackid() != currentTrack.getTrackid()) {
            	TwsLog.d(TAG,"obtainSingleMaxCalory record CurrentId:"+recordTrack.getMaxCaloriesTrackid());
            	TwsLog.d(TAG,"obtainSingleMaxCalory currentTrack CurrentId:"+currentTrack.getTrackid());
            	return;
            }
        	
            medal.setIsGet(1);
            medal.setInsertTime(currentTrack.getStartTime());
            medal.setTrackId(currentTrack.getTrackid());
            // The threshold is passed separately so that the update targets exactly this tier's
            // row.
            int res = MedalDBManager.getInstance().updateHaveGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                    standard, category,threshold, medal);
                    
            TwsLog.d(TAG, "update res:"+res);
            
            insertNewGetMedalList(medal,false);
            
            saveToSDCard(medal,currentTrack,recordTrack,0);
            
            
          //再递归调用一次
            obtainSingleMaxCalory(recordTrack, currentTrack);
        }
	}
    
   

	/**
     * 总里程
     * @param recordTrack
     */
    private void obtainTotalMaxDistance(LocalRunningRecord recordTrack,LocalRunningTrack currentTrack) {
    	String userId = DeviceTypeController.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)) {
            TwsLog.e(TAG, "obtainTotalMaxDistance userId empty.");
            return;
        }
        
        int standard = 1;
        int category = 2;
        
        Medal medal = MedalDBManager.getInstance().queryUnGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                standard,category, false); 
        
       
        if(medal == null) {
            TwsLog.d(TAG,"obtainTotalMaxDistance medal == null");
            return;
        }
           
        // Both operands are long, so the division truncates to whole kilometres before the double
        // conversion. For example, 2999 m gives 2.0.
        long totalDistance = recordTrack.getTotalDistance();
        long metersPerKm = 1000;
        
        double recordTotalDistance = totalDistance/metersPerKm;
        
        int threshold = (int) medal.getThreshold();
        
        recordTotalDistance = formatTwoDecimal(recordTotalDistance);
        
        TwsLog.d(TAG,"obtainTotalMaxDistance recordTotalDistance:"+recordTotalDistance+",threshold:"+threshold);
        // This medal has no track-ownership check, so any run whose record total passes the
        // threshold awards it.
        if(recordTotalDistance >= threshold) {           
           
            medal.setIsGet(1);
            medal.setInsertTime(currentTrack.getStartTime());
            medal.setTrackId(currentTrack.getTrackid());
            int res = MedalDBManager.getInstance().updateHaveGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                    standard, category,threshold, medal);
                    
            TwsLog.d(TAG, "update res:"+res);
            
            insertNewGetMedalList(medal,false);
            
            saveToSDCard(medal,currentTrack,recordTrack,0);
            
            //再递归调用一次
            obtainTotalMaxDistance(recordTrack, currentTrack);
        }
	}

    /**
     *  单次最大距离
     * @param recordTrack
     * @param currentTrack
     */
    private void obtainSingleMaxDistance(LocalRunningRecord recordTrack,LocalRunningTrack currentTrack) {
        
        String userId = DeviceTypeController.getInstance().getUserId();
        if(TextUtils.isEmpty(userId)) {
            TwsLog.e(TAG, "obtainSingleMaxDistance userId empty.");
            return;
        }
        
        int standard = 1;
        int category = 1;
        
        Medal medal = MedalDBManager.getInstance().queryUnGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                standard,category, false); 
       
        if(medal == null) {
            TwsLog.d(TAG,"obtainSingleMaxDistance medal == null");
            return;
        }
        
        // As with the total, long division drops the metres. For example, 42195 m gives 42.0
        // before formatting.
        long maxDistance = recordTrack.getMaxDistance();
        long metersPerKm = 1000;
        
        double recordMaxDistance = maxDistance/metersPerKm;
        
        int threshold = (int) medal.getThreshold();
        
        recordMaxDistance = formatTwoDecimal(recordMaxDistance);
        
        TwsLog.d(TAG,"obtainSingleMaxDistance recordMaxDistance:"+recordMaxDistance+",threshold:"+threshold);
        if(recordMaxDistance >= threshold) {
        	// Only the track that holds the record distance can trigger these tiers.
        	if(recordTrack.getMaxDistanceTrackid() != currentTrack.getTrackid()) {
            	TwsLog.d(TAG,"obtainSingleMaxDistance record CurrentId:"+recordTrack.getMaxDistanceTrackid());
            	TwsLog.d(TAG,"obtainBreakMaxSpeed currentTrack CurrentId:"+currentTrack.getTrackid());
            	return;
            }
        	
            medal.setIsGet(1);
            medal.setInsertTime(currentTrack.getStartTime());
            medal.setTrackId(currentTrack.getTrackid());
            int res = MedalDBManager.getInstance().updateHaveGetMedal(userId, DeviceModelHelper.getInstance().getCurrentDeviceId(),
                    standard, category,threshold, medal);     
            TwsLog.d(TAG, "update res:"+res);
            
            insertNewGetMedalList(medal,false);
            
            saveToSDCard(medal,currentTrack,recordTrack,0);
            
            //再递归调用一次
            obtainSingleMaxDistance(recordTrack, currentTrack);
        }

    }

	/**
	 * Rounds to two decimals by formatting and re-parsing. Locale.US guarantees a '.' separator,
	 * so parseDouble can read the text. For example, 3.14159 gives "3.14" and then 3.14. A parse
	 * failure yields 0.
	 */
	private double formatTwoDecimal(double recordTotalDistance) {
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US)); 
		double temp = 0;
		try {
			temp = Double.parseDouble(df.format(recordTotalDistance));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return temp;
	}

   
    
    /**
     * Appends a text trace of each award under MedalManager.MEDAL_INFO_DIR. IO errors are printed
     * and swallowed, so award logic never depends on this write.
     */
    private void saveToSDCard(Medal medal,LocalRunningTrack currentTrack,LocalRunningRecord recordTrack,int totalDays){
    	//保存到SD卡上
        File fileDir = new File(MedalManager.MEDAL_INFO_DIR);
        if(!fileDir.exists()) {
            fileDir.mkdirs();
        }
        
        // One file per standard_category pair, matching the map key format.
        String fileName = medal.getStandard()+"_"+medal.getCategory();
        File file = new File(fileDir, fileName);
        if(!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        
        try {
            // Opened in append mode, so entries from every run build up in the same file.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(fileName);
            bufferedWriter.newLine();
            // The track id and the record text go on the same line with no trailing newline, so
            // the next entry's name starts right after them.
            bufferedWriter.write(String.valueOf(currentTrack.getTrackid()));
            if(recordTrack != null) {
            	 bufferedWriter.write(recordTrack.toString());
            }
           
            bufferedWriter.flush();
            
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(bufferedWriter != null) {
                    bufferedWriter.close();
                }
                if(fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}

	/**
	 * Registers an award in the per-run structures. The map keeps, for each standard_category key,
	 * whichever medal has the larger threshold.
	 */
	private void insertNewGetMedalList(Medal newGetMedal,boolean isBreakMedal){
    	String key = String.valueOf(newGetMedal.getStandard())+"_"+String.valueOf(newGetMedal.getCategory());
    	
    	Medal medal = mMaxInCategoryMedalList.get(key);
    	if(medal == null) {
    		mMaxInCategoryMedalList.put(key, newGetMedal);
    	}else{	
    		float newThreshold = newGetMedal.getThreshold();
    		float threshold = medal.getThreshold();
    		// Ties keep the earlier medal. For example, thresholds 10 and then 10 leave the first
    		// one in place.
    		if(newThreshold > threshold) {
    			mMaxInCategoryMedalList.put(key, newGetMedal);
    		}
    	}
    	
    	if(!isBreakMedal){ //仅仅只针对记录 出最好奖牌
    		TwsLog.d(TAG, "======insertNewGetMedalList add to mCurrentTrackMedalList=======");

    		mCurrentTrackMedalList.add(newGetMedal);
    	}
    	 mAllGetMedalList.add(medal);
    }
    
    
  
    /**
     * Rounds to two decimals with US symbols so that parseFloat can read the output. For example,
     * 5.456 gives "5.46" and then 5.46.
     */
    private float getBreakSpeedFormatedThresHold(double recordMaxSpeed) {
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));  
		return Float.parseFloat(df.format(recordMaxSpeed));
	}

	/**
     * 格式化配速
     * @param recordMaxSpeed
     * @return
     */
	private String getBreakSpeedFormatedMedalText(double recordMaxSpeed) {
        DecimalFormat df = new DecimalFormat("#0.00");  
        String medalText = df.format(recordMaxSpeed);
        
        int ileft = medalText.indexOf(".");
        String left = medalText.substring(0, ileft);
        String right = medalText.substring(ileft, medalText.length());
        
        return GlobelDef.getInstance().getContext().getString(R.string.medal_break_speed)+left+UNIT_MINUTE+right+UNIT_SECOND+UNIT_SPEED;
	}
    
    private String getBreakDistanceFormatedMedalText(double recordMaxDistance) {
        DecimalFormat df = new DecimalFormat("##0.0#");  
        String medalText = df.format(recordMaxDistance);
        
        return String.format(GlobelDef.getInstance().getContext().getString(R.string.medal_break_distance), medalText);
    }
    
    /**
     * Same two-decimal rounding for kilometres, but a parse failure returns 0 instead of throwing.
     */
    private float getBreakDistanceFormatedThresHold(double recordMaxDistance) {
        DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));  
        float temp = 0;
        try {
        	temp = Float.parseFloat(df.format(recordMaxDistance));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
         return temp;
    }

	/**
	 * The order must match getUpdateSelection's placeholders: user id first, then threshold.
	 */
	private String[] getUpdateSelectionArgs(String threshold) {
	   
        String[] selectionArgs = new String[] {
                DeviceTypeController.getInstance().getUserId(),
                
                threshold
        };
        
        return selectionArgs;
	}

	/**
	 * Narrows the base selection to one tier by adding the threshold placeholder.
	 */
	private String getUpdateSelection(int standard, int category) {
		return getSelection(standard,category)+" AND threshold=?";
	}

	/**
	 * Only the user id is bound as an argument. The standard and category ints are written
	 * straight into the SQL text.
	 */
	private String getSelection(int standard, int category) {
		return "userid=? AND standard="+standard+" AND category="+category;
	}

	
    
    /**
     * Supplies the single value for the userid placeholder in getSelection.
     */
    private String[] getSelectionArgs() {
        String[] selectionArgs = new String[] {
                DeviceTypeController.getInstance().getUserId()
        };
        return selectionArgs;
    }

	/**
	 * Returns the live list, not a copy, so the next obtainNewMedalList run clears what a caller
	 * is holding.
	 */
	public ArrayList<Medal> getCurrentTrackMedalList() {
		return mCurrentTrackMedalList;
	}

	/**
	 * Also the live map, which is emptied by clearList at the start of each run.
	 */
	public LinkedHashMap<String, Medal> getMaxInCatoryMedalList() {
		return mMaxInCategoryMedalList;
	}
}
