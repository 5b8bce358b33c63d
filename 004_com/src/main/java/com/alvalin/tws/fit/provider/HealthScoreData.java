/*
 * Loads a user's daily health, sedentary and exercise-track records over a time window, averages
 * each metric per valid day, and turns the four averages into a 0–100 health score and display
 * percentages. LoadHealthScoreData must run first: it resets the four ava_ fields to −1 and fills
 * them, and the get*ScoreData, get*Percent and getAva* methods read only those fields. Each
 * sub-score is a fixed base (21 step, 18 exercise, 15 sedentary, 6 heart rate, 60 in all) plus a
 * dynamic part worth at most 14, 12, 10 and 4, so getTotalScore reaches at most 100. The remaining
 * fields form a plain record filled by the ten-argument constructor and setters and take no part
 * in scoring.
 */
package com.alvalin.tws.fit.provider;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.tencent.running.data.DayHealth;
import com.tencent.running.data.Sedentary;
import com.tencent.running.data.TimeUtils;
import com.tencent.running.data.Track;
import com.tencent.running.utils.DateUtil;
import com.tencent.tws.devicemanager.sports.data.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tws.component.log.TwsLog;

public class HealthScoreData {
	private static final String TAG = "HealthScoreDataForSport";
	/**
	 * Window length in days: a record whose daysToToday exceeds 7 falls outside it, and 7 is the
	 * divisor for established users.
	 */
	private static final int SCORE_TOTAL_DAY = 7;
	/**
	 * Each weight gives its sub-score a fixed base of weight*60/100 with integer division, e.g.
	 * 35*60/100 = 21 for steps and 25*60/100 = 15 for sedentary.
	 */
	private static final int EXERCISE_SCORE_PERCENT = 30;
	private static final int EXERCISE_STEP_PERCENT = 35;
	private static final int EXERCISE_HEARTHATE_PERCENT = 10;
	private static final int EXERCISE_SEDENTARY_PERCENT = 25;
	private String mUserId;
	Context mContext =  null;
	/**
	 * −1 marks "no data"; an ava_ field is overwritten only when both its valid-day count and its
	 * total are positive.
	 */
	float ava_step = -1.0f;
	float ava_exercise = -1.0f;
	float ava_heartrate = -1.0f;
	float ava_sedentary = -1.0f;
	
	/**
	 * Plain record fields, set only by the ten-argument constructor and setters;
	 * LoadHealthScoreData neither reads nor writes them.
	 */
	private String userId;
	private long time;
	private int totalStep;
	private int heartMin;
	private int heartMax;
	private int staticHeart;
	private int targetStep;
	private int stepDays;
	private int averageStep;
	private int finishDays;

	/**
	 * Last day-health list loaded, returned as is by getAllDayHealth; null before the first load
	 * or when the provider query yields null.
	 */
	private ArrayList<DayHealth> mDayHealths;
	
    /**
     * The four float sub-scores are summed and truncated once, e.g. 8 + 25.2 + 18.33 + 28 = 79.53
     * gives 79.
     */
    public int getTotalScore() {
		float heartRateScore = getHeartRateScoreData();
		float exerciseScore = getExerciseScoreData();
		float sedentaryScore = getSedentaryScoreData();
		float stepScore = getStepScoreData();
		TwsLog.d(TAG, "a:"+heartRateScore+",b:"+exerciseScore+",c:"+sedentaryScore+",d:"+stepScore);
		return (int) (heartRateScore + exerciseScore + sedentaryScore + stepScore);
	}
    
	public float getStepPercent() {
    	// Maps average steps to a percent as steps/100, capped at 100 above 10000; e.g. 7500 steps
    	// gives 75.
    	return ava_step <= 10000 ? ava_step/100:100;
    }
    
    public float getStepScoreData() {
		// The dynamic part rises linearly to 14 at 6000 steps and stays there; zero or the −1
		// no-data value gives 0. E.g. 3000 steps gives 7, so the method returns 7 + 21 = 28.
		float step_dynam_score = ava_step <= 0 ? 0 : (ava_step <= 6000 ? (float) (ava_step * 1.0 / 6000 * 14) : 14);
		
    	return step_dynam_score + EXERCISE_STEP_PERCENT * 60 / 100;
    }
    
    public float getAvaStep() {
    	return ava_step;
    }
    
    public float getHeartRatePercent() {
    	// A lower resting rate gives a higher percent: 40 or below gives 100, 90 or above gives 0,
    	// and in between it falls by 2 per beat, e.g. 60 gives 60. The −1 no-data value also takes
    	// the first branch.
    	return ava_heartrate <= 40 ? 100 : ((ava_heartrate >= 90) ? 0 : 180 - 2 * ava_heartrate);
    }
    
    public float getHeartRateScoreData() {
		// Rates above 50 give 50/rate*4, so the part shrinks as the rate rises, e.g. 100 gives 2;
		// rates in (0, 50] get the full 4 and no data gives 0. The return adds the base of 6.
		float heartrate_dynam_score = ava_heartrate > 50 ? (float) (50.0 / ava_heartrate * 4) : (ava_heartrate > 0 ? 4 : 0);
    	return heartrate_dynam_score + EXERCISE_HEARTHATE_PERCENT * 60 / 100;

    }
    
    public float getAvaHeartRate() {
    	return ava_heartrate;
    }
    
    /**
     * 0-240返回100-0
     */
    public float getSedentaryPercent() {
    	// Each minute costs 5/12 of a point, so 120 minutes gives 100 − 50 = 50.
    	return ava_sedentary > (8 * 30) ? 0 : 100 - (ava_sedentary * 5/12);
    }
    
    public float getSedentaryScoreData() {
		// Under 60 minutes gives the full 10; from 60 on it is 10/(1 + minutes/60), so it drops to
		// 5 at 60 and to about 3.33 at 120. No data gives 0, and the return adds the base of 15.
		float sedentary_dynam_score = ava_sedentary > 0 ? (ava_sedentary < 60 ? 10
				: (float) (1.0 / (1 + ava_sedentary / 60.0f) * 10)) : 0;
		
    	return sedentary_dynam_score + EXERCISE_SEDENTARY_PERCENT * 60 / 100;
    }
    
    public float getAvaSedentary() {
    	return ava_sedentary;
    }
    
    public float getExercisePercent() {
    	// Linear to 100 at 60 minutes, e.g. 30 minutes gives 50; anything above 60 is capped at
    	// 100.
    	return ava_exercise > 60.0 ? 100 : ava_exercise * 5 / 3;
    }
    
    /**
     * Buckets the daily average into 15-minute steps worth 0–5, scales that to at most 12 and adds
     * the base of 18; e.g. 40 minutes lands in bucket 3, giving 12*3/5 = 7.2 and 25.2 in all. 60
     * minutes or more reaches bucket 5.
     */
    public float getExerciseScoreData() {
    	int dayScore = 0;
    	if (ava_exercise <= 0) {
    		dayScore = 0;
    	} else if (ava_exercise > 0 && ava_exercise < 15) {
    		dayScore = 1;
    	} else if (ava_exercise >= 15 && ava_exercise < 30) {
    		dayScore = 2;
    	}else if (ava_exercise >= 30 && ava_exercise < 45) {
    		dayScore = 3;
    	}else if (ava_exercise >= 45 && ava_exercise < 60) {
    		dayScore = 4;
    	}else {
    		dayScore = 5;
    	}
    	float exercise_dynam_score = (float) (12.0 * dayScore / 5);
    	return exercise_dynam_score + EXERCISE_SCORE_PERCENT * 60 / 100;
    }
    
    public float getAvaExercise() {
    	return ava_exercise;
    }
    
    public ArrayList<DayHealth> getAllDayHealth() {
    	return mDayHealths;
    }
    
    /**
     * Order matters: the averages are reset first so a load that finds no data leaves −1, then the
     * three windowed queries run, then a 12-month look-back decides for each metric whether the
     * user is new. The userid argument drives the provider queries, while tracks are read for the
     * mUserId given to the constructor.
     */
    public void LoadHealthScoreData(String userid, long startTime, long endTime) {
    	
    	ava_step = -1.0f;
    	ava_exercise = -1.0f;
    	ava_heartrate = -1.0f;
    	ava_sedentary = -1.0f;
    	mDayHealths = RemoteProviderManager.getInstance().queryDayHealthProvider(userid, startTime, endTime);
    	ArrayList<Sedentary> listSedentary = RemoteProviderManager.getInstance().querySedentaryProvider(userid, startTime,
				endTime);
    	ArrayList<Track> listTrack = queryExerciseData(startTime, endTime);
    	// A metric counts as a new user only while no record beyond the 7-day window is seen; new
    	// users are averaged over the days they have, others over all 7.
    	boolean isNewUserForStep = true, isNewUserForExercise = true, isNewUserForSedentary = true; 
    	int validDaysForStep = 0, validDaysForExercise = 0, validDaysForSedentary = 0;
    	int total_step = 0, total_heartrate = 0, total_sedentary = 0;
    	long total_exercise = 0;
    	int validDaysForHeartrate = 0;
    	
    	if (mDayHealths != null) {
    		for (DayHealth healthdata : mDayHealths) {
    			
    			Log.v("HealthScoreData", healthdata.toString());
    			// calculate total step
    			if (healthdata.getTotalStep() > 0) {
    				total_step += healthdata.getTotalStep();
    			}
    			
    			// calculate total heartrate
    			if (healthdata.getStaticHeartRate() > 0) {
    				total_heartrate += healthdata.getStaticHeartRate();
    				validDaysForHeartrate++;
    			}
    		
    			// calculate valid days
    			int daysToToday = DateUtil.getDaysBetweenTwoDays(DateUtil.getCurrentTimestamp(), healthdata.getDayTime()) + 1;
    			if(daysToToday > SCORE_TOTAL_DAY) {
    				isNewUserForStep = false;// when daysToToday>7, isNewUserForStep change to false
    				continue;
    			}
    			if(daysToToday > validDaysForStep) {
    				validDaysForStep = daysToToday;
    			}
    		}
    	}

		if(listSedentary != null) {
			// Declared outside the loop so the log below shows the value for the last record, or 0
			// for an empty list.
			int daysToToday = 0;
			
			for (Sedentary sedentary: listSedentary) {
				daysToToday = DateUtil.getDaysBetweenTwoDays(DateUtil.getCurrentTimestamp(), sedentary.getTimestamp()) + 1;
				if(daysToToday > SCORE_TOTAL_DAY) {
					isNewUserForSedentary = false;// when daysToToday>7, isNewUserForSedentary change to false
					continue;
				}
				if(daysToToday > validDaysForSedentary) {
					validDaysForSedentary = daysToToday;
				}
			}
			TwsLog.d(TAG, "HealthScoreData_listSedentary_daysToToday = "+daysToToday);
		}
		
		if (listSedentary != null) {
			
			// The total comes from per-day sums for the last 7 days, each capped at 480, not from
			// the raw records, so at most 7*480 = 3360 is added.
			ArrayList<DrawSedentaryData> mDrawDatas = getDrawSedentaryData(listSedentary, SCORE_TOTAL_DAY);
			
			for (int i = 0; i < mDrawDatas.size(); i++) {
				DrawSedentaryData drawSedentaryData = mDrawDatas.get(i);
				total_sedentary += drawSedentaryData.getSedentaryTime();
				TwsLog.d(TAG, "HealthScoreData_drawSedentaryData.getSedentaryTime() = "+drawSedentaryData.getSedentaryTime()+", and total_sedentary = "+total_sedentary);
			}
			
			TwsLog.d(TAG, "HealthScoreData_DaySedentaryData_total_sedentary = "+total_sedentary);
		}
		
		if(listTrack != null) {
			
			for (Track track: listTrack) {
				// There is no continue here: a track beyond 7 days clears the new-user flag, but
				// its duration is still added to the total.
				int daysToToday = DateUtil.getDaysBetweenTwoDays(DateUtil.getCurrentTimestamp(), track.getStartTime()) + 1;
				if(daysToToday > SCORE_TOTAL_DAY) {
					isNewUserForExercise = false;// when daysToToday>7, isNewUserForExercise change to false
				}else if(daysToToday > validDaysForExercise){
					validDaysForExercise = daysToToday;
				}	
				total_exercise += track.getDuration();
				TwsLog.d(TAG, "HealthScoreData_DayExerciseData_daysToToday = "+daysToToday+", total_exercise = "+total_exercise);
			}
		}
		
		// Runs only when the window held no older record: it scans up to 12 months before endTime
		// and stops at the first record more than 7 days back.
		if(isNewUserForStep) {
			ArrayList<DayHealth> tempListDayHealth = RemoteProviderManager.getInstance().queryDayHealthProvider(userid, TimeUtils.getInstance().get12MonthAgo(endTime), endTime);
			if(tempListDayHealth != null) {
				for (DayHealth tempHealthData: tempListDayHealth) {
					int daysToToday = DateUtil.getDaysBetweenTwoDays(DateUtil.getCurrentTimestamp(), tempHealthData.getDayTime()) + 1;
					if(daysToToday > SCORE_TOTAL_DAY) {
						isNewUserForStep = false;// when daysToToday>7, isNewUserForStep change to false
						TwsLog.d(TAG, "HealthScoreData_one_year_healthdata_daysToToday = "+daysToToday);
						break;
					}
				}
			}
		}
		
		// The same 12-month look-back as for steps, applied to tracks.
		if(isNewUserForExercise){
			ArrayList<Track> tempListTrack = queryExerciseData(TimeUtils.getInstance().get12MonthAgo(endTime), endTime);
			if(tempListTrack != null) {
				for (Track tempTrack: tempListTrack) {
					int daysToToday = DateUtil.getDaysBetweenTwoDays(DateUtil.getCurrentTimestamp(), tempTrack.getStartTime()) + 1;
					if(daysToToday > SCORE_TOTAL_DAY) {
						isNewUserForExercise = false;// when daysToToday>7, isNewUserForExercise change to false
						TwsLog.d(TAG, "HealthScoreData_one_year_DayExerciseData_daysToToday = "+daysToToday);
						break;
					}
				}
			}
		}
		
		// The same 12-month look-back, applied to sedentary records.
		if(isNewUserForSedentary){
			ArrayList<Sedentary> tempListSedentary = RemoteProviderManager.getInstance().querySedentaryProvider(userid, TimeUtils.getInstance().get12MonthAgo(endTime), endTime);
			if(tempListSedentary != null) {
				for (Sedentary sedentary: tempListSedentary) {
					int daysToToday = DateUtil.getDaysBetweenTwoDays(DateUtil.getCurrentTimestamp(), sedentary.getTimestamp()) + 1;
					if(daysToToday > SCORE_TOTAL_DAY) {
						isNewUserForSedentary = false;// when daysToToday>7, isNewUserForSedentary change to false
						TwsLog.d(TAG, "HealthScoreData_one_year_listSedentary_daysToToday = "+daysToToday);
						break;
					}
				}
			}
		}
		
		// Established users divide by 7; e.g. a new user whose oldest in-window step record has
		// daysToToday 3 divides by 3. A new user with no records keeps 0, so the average stays −1.
		validDaysForStep = (isNewUserForStep && validDaysForStep <= SCORE_TOTAL_DAY) ? validDaysForStep : SCORE_TOTAL_DAY;
		validDaysForExercise = (isNewUserForExercise && validDaysForExercise <= SCORE_TOTAL_DAY) ? validDaysForExercise : SCORE_TOTAL_DAY;
		validDaysForSedentary = (isNewUserForSedentary && validDaysForSedentary <= SCORE_TOTAL_DAY) ? validDaysForSedentary : SCORE_TOTAL_DAY;

		if(validDaysForStep > 0 && total_step > 0) {
			// Integer division truncates before the float assignment, e.g. 10001 steps over 7 days
			// gives 1428.
			ava_step = total_step / validDaysForStep;
		}
		if(validDaysForExercise > 0 && total_exercise > 0) {
			// Long division by 60*1000 leaves whole minutes before the float division by days,
			// e.g. 9,000,000 over 7 days gives 150/7 ≈ 21.43.
			ava_exercise = (float) (total_exercise / (60*1000)) / (float) validDaysForExercise;
		}
		if(validDaysForHeartrate > 0 && total_heartrate > 0) {
			// Heart rate is averaged over the days with a positive reading, not over the window,
			// again with integer division.
			ava_heartrate = total_heartrate / validDaysForHeartrate;
		}
		if(validDaysForSedentary > 0 && total_sedentary > 0) {
			ava_sedentary = total_sedentary / validDaysForSedentary;
		}

		TwsLog.d(TAG, "total_step = "+total_step+", isNewUserForStep = "+isNewUserForStep+", validDaysForStep = "
				+validDaysForStep+", ava_step = "+ava_step+", total_heartrate = "+total_heartrate
				+", validDaysForHeartrate = "+validDaysForHeartrate+", ava_heartrate = "+ava_heartrate
				+", total_sedentary = "+total_sedentary+", isNewUserForSedentary = "+isNewUserForSedentary
				+", validDaysForSedentary = "+validDaysForSedentary+", ava_sedentary = "+ava_sedentary
				+", total_exercise = "+total_exercise+", isNewUserForExercise = "+isNewUserForExercise
				+", validDaysForExercise = "+validDaysForExercise+", ava_exercise = "+ava_exercise);
    }
    
	/**
	 * 每天久坐时间
	 */
	private ArrayList<DaySedentaryData> getDaySedentaryData(
			ArrayList<Sedentary> listSedentary, int days) {
		// Index i holds day i back from now; each record is checked against each day, so cost is
		// days × records, and each day's sum is capped at 480 before it is stored.
		long todayCurTime = System.currentTimeMillis();
		ArrayList<DaySedentaryData> listDatas = new ArrayList<DaySedentaryData>();

		for (int i = 0; i < days; i++) {
			int sedentaryTime = 0;
			long curDrawTimestamp = TimeUtils.getInstance().getDaysAgoTime(
					todayCurTime, i);
			for (int j = 0; j < listSedentary.size(); j++) {
				Sedentary curSedent = listSedentary.get(j);
				long curSedentaryTimestamp = curSedent.getTimestamp();
				int curSedentaryTime = curSedent.getSedentaryTime();

				if (TimeUtils.getInstance().isSameDay(curDrawTimestamp,
						curSedentaryTimestamp)) {
					sedentaryTime += curSedentaryTime;
				}
			}
			
			if (sedentaryTime >= 480) {
				sedentaryTime = 480;
			}
			
			listDatas.add(new DaySedentaryData(sedentaryTime, curDrawTimestamp));
		}

		return listDatas;
	}

	private ArrayList<DrawSedentaryData> getDrawSedentaryData(
			ArrayList<Sedentary> listSedentary, int days) {
		// The same per-day summing and 480 cap as getDaySedentaryData, plus whole hours by integer
		// division, e.g. 200 gives 3.
		long todayCurTime = System.currentTimeMillis();
		ArrayList<DrawSedentaryData> listDatas = new ArrayList<DrawSedentaryData>();
		for (int i = 0; i < days; i++) {

			int sedentaryTime = 0;
			long curDrawTimestamp = TimeUtils.getInstance().getDaysAgoTime(
					todayCurTime, i);
			for (int j = 0; j < listSedentary.size(); j++) {
				Sedentary curSedent = listSedentary.get(j);
				long curSedentaryTimestamp = curSedent.getTimestamp();
				int curSedentaryTime = curSedent.getSedentaryTime();

				if (TimeUtils.getInstance().isSameDay(curDrawTimestamp,
						curSedentaryTimestamp)) {
					sedentaryTime += curSedentaryTime;
				}
			}
			
			if (sedentaryTime >= 480) {
				sedentaryTime = 480;
			}
			TwsLog.d(TAG, "getDrawSedentaryData&sedentaryTime ="+sedentaryTime+", curDrawTimestamp = "+curDrawTimestamp);
			listDatas.add(new DrawSedentaryData(sedentaryTime, sedentaryTime / 60, curDrawTimestamp));
		}

		return listDatas;
	}
	  
	/**
	 * 每天运动时间
	 */ 
	private ArrayList<DayExerciseData> getDayExerciseData(ArrayList<Track> listExercise, int days) {
		// Sums Track durations by calendar day for the given number of days back from now; unlike
		// the sedentary versions it applies no cap.
		long todayCurTime = System.currentTimeMillis();
		ArrayList<DayExerciseData> listDatas = new ArrayList<DayExerciseData>();
		for (int i = 0; i < days; i++) {

			float exerciseTime = 0;
			long curExerciseTimestamp = TimeUtils.getInstance().getDaysAgoTime(
					todayCurTime, i);
			for (int j = 0; j < listExercise.size(); j++) {
				Track curtrack = listExercise.get(j);
				long curTrackTimestamp = curtrack.getStartTime();
				float curTrackTime = curtrack.getDuration();

				if (TimeUtils.getInstance().isSameDay(curExerciseTimestamp,
						curTrackTimestamp)) {
					exerciseTime += curTrackTime;
				}
			}
			listDatas.add(new DayExerciseData(exerciseTime, curExerciseTimestamp));
		}

		return listDatas;
	}
    
	/**
	 * Returns averageStep from the plain record, not a value computed by LoadHealthScoreData.
	 */
	public int getStepScore() {
		return averageStep;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}

	public int getTotalStep() {
		return totalStep;
	}
	public void setTotalStep(int totalStep) {
		this.totalStep = totalStep;
	}
	public int getHeartMin() {
		return heartMin;
	}
	public void setHeartMin(int heartMin) {
		this.heartMin = heartMin;
	}
	public int getHeartMax() {
		return heartMax;
	}
	public void setHeartMax(int heartMax) {
		this.heartMax = heartMax;
	}

	public int getStaticHeart() {
		return staticHeart;
	}
	public void setStaticHeart(int staticHeart) {
		this.staticHeart = staticHeart;
	}
	public int getTargetStep() {
		return targetStep;
	}
	public void setTargetStep(int targetStep) {
		this.targetStep = targetStep;
	}
	public int getStepDays() {
		return stepDays;
	}
	public void setStepDays(int stepDays) {
		this.stepDays = stepDays;
	}
	public int getAverageStep() {
		return averageStep;
	}
	public void setAverageStep(int averageStep) {
		this.averageStep = averageStep;
	}
	public int getFinishDays() {
		return finishDays;
	}
	public void setFinishDays(int finishDays) {
		this.finishDays = finishDays;
	}

	/**
	 * This is the only constructor that sets mUserId, which queryExerciseData uses for every track
	 * lookup.
	 */
	public HealthScoreData(String userid) {
		this.mUserId = userid;
	}

	/**
	 * Fills only the plain record fields; mUserId stays unset and the ava_ averages keep −1.
	 */
	public HealthScoreData(String userId, long time, int totalStep, int heartMin, 
    		int heartMax, int staticHeart, int targetStep, int stepDays, int averageStep, 
    		int finishDays) {
    	this.userId = userId;
    	this.time = time;
    	this.totalStep = totalStep;
    	this.heartMin = heartMin;
    	this.heartMax = heartMax;
    	this.staticHeart = staticHeart;
    	this.targetStep = targetStep;
    	this.stepDays = stepDays;
    	this.averageStep = averageStep;
    	this.finishDays = finishDays;
    }
    
    private ArrayList<Track> queryExerciseData(long startTime, long endTime) {
		// Delegates to DBManager for mUserId's tracks between the two times; callers check the
		// result for null.
		ArrayList<Track> trackList = DBManager.getInstance().getAscOnceTrackItems(
		        mUserId, startTime, endTime);
		return trackList;
	}

	private Track composeTrackList(String userID, Cursor cursor) {
		// Reads the cursor's current row, so the caller must position it first; a null cursor
		// yields null.
		if (cursor == null)
			return null;

		Track track = new Track();
		track.setUserid(userID);
		track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
		track.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
		track.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
		track.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
		track.setYear(cursor.getInt(cursor.getColumnIndex("year")));
		track.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
		track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
		track.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));  
		track.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
		track.setAverageSpeed(cursor.getFloat(cursor.getColumnIndex("averageSpeed")));
		track.setAverageHeartRate(cursor.getInt(cursor.getColumnIndex("averageHeartRate")));
		track.setIndoor(cursor.getInt(cursor.getColumnIndex("indoor")));
		track.setLocationCount(cursor.getInt(cursor.getColumnIndex("locationCount")));
		track.setDeliverStatus(cursor.getInt(cursor.getColumnIndex("deliver_status")));
		// From here on, columns use getColumnIndexOrThrow, which throws IllegalArgumentException
		// when a column is missing.
		track.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
		track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
		track.setMedalCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count")));
		int Max_HeartRate =cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
		String RangeHeartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
		int runType= cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
		int country = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));
		// Columns without their own setter are kept as strings in the track map; the range value
		// is stored as read and may be null.
		Map<String, String> map = new HashMap<String, String>();
		map.put("max_heartrate", String.valueOf(Max_HeartRate));
		map.put("range_heartrate", RangeHeartRate);
		map.put("run_type", String.valueOf(runType));
		map.put("run_inchina", String.valueOf(country));
		track.setTrackMap(map);
		return track;
	}
}
