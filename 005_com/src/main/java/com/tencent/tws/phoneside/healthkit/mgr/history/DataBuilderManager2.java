/*
 * Converts between local health records and the request and state objects exchanged with the
 * health service, and merges data per day. The request builders combine a cached baseInfo and
 * accountInfo. baseInfo comes from RomBaseInfoBuilder plus connected-watch ids added by
 * attachDeviceInfo; it stays null while no watch is connected, so each builder retries filling it.
 * toHealthDayStates turns stored day totals into outgoing states and adds each day's sedentary
 * rows from the database. toDayHealthList collapses server states into one DayHealth2 per day, and
 * checkTodayBeforeInsert merges an incoming record for today with the stored one. refresh rebuilds
 * both cached values.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import TRom.GetHealthStateReq;
import TRom.HealthDayState;
import TRom.HeartRateDayState;
import TRom.HeartratePoint;
import TRom.ReportHealthStateReq;
import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.SedentaryData;
import TRom.StepDayState;
import TRom.TotalStepRecord;
import TRom.TrainHeartrateCollect;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.HeartRateTrack;
import com.tencent.tws.phoneside.healthkit.entity.TotalHistory;
import com.tencent.tws.phoneside.healthkit.utils.LogConstants;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

public class DataBuilderManager2 {
   private static final String logTag = "DataBuilderManager" + LogConstants.TAG_SUFFIX;
   private static volatile DataBuilderManager2 instance;
   private static Object instanceLock = new Object();
   /**
    * Null when no watch was connected when it was last built. Builders refill it only while it is
    * null, so later device changes are picked up only through refresh.
    */
   RomBaseInfo baseInfo;
   /**
    * buildHealthStateReq and buildAccountReq re-read this on every call; buildReportReq re-reads
    * it only when it is null.
    */
   RomAccountInfo accountInfo;

   public DataBuilderManager2() {
      this.baseInfo = attachDeviceInfo((new RomBaseInfoBuilder()).build());
      this.accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
   }

   /**
    * Returns null when given null or when no device is connected. Otherwise it sets eExtDataType
    * to 1. If a last-connected watch record exists, it builds a map with W-QUA and WID, but
    * attaches the map only when the device id is non-null. With a null id, only an error is
    * logged. With no last-connected record, no map is attached.
    */
   public static RomBaseInfo attachDeviceInfo(RomBaseInfo romBaseInfo) {
      if (romBaseInfo == null){
         romBaseInfo = null;
      } else {
         if (DevMgr.getInstance().connectedDev() == null) {
            romBaseInfo = null;
         } else {
            romBaseInfo.eExtDataType = 1;
            Map<String, String> map = new HashMap<String, String>();
            if (WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo() != null) {
               String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
               // The QUA comes from the currently connected device's info, and the WID from the
               // last-connected record. If the connected device has no info, W-QUA is stored as
               // null.
               WatchDeviceInfo devinfo = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(DevMgr.getInstance().connectedDev());
               String deviceQua = null;
               if (devinfo != null) {
                  deviceQua = devinfo.m_strQua;
               }
               map.put("W-QUA", deviceQua);
               if (deviceId == null) {
                  TwsLog.e(logTag, "deviceId is null,checkout blue device");
               } else {
                  map.put("WID", deviceId);
                  romBaseInfo.setMExtData(map);
               }
            }
         }
      }
      return romBaseInfo;
   }

   /**
    * The first call creates the instance, which captures the device and account state at that
    * moment.
    */
   public static DataBuilderManager2 getInstance() {
      if(instance == null) {
         synchronized(instanceLock) {
            if(instance == null) {
               instance = new DataBuilderManager2();
            }
         }
      }

      return instance;
   }

   /**
    * Re-reads the login account on every call, so the request carries the current account.
    * baseInfo is rebuilt only when it is null.
    */
   public GetHealthStateReq buildHealthStateReq(long starttime, long endtime) {
      if(this.baseInfo == null) {
         this.baseInfo = attachDeviceInfo((new RomBaseInfoBuilder()).build());
      }

      this.accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
      return new GetHealthStateReq(this.baseInfo, this.accountInfo, starttime, endtime, 365L);
   }

   /**
    * Returns null for a null or empty list. Otherwise the request holds the converted day states
    * and a total-step record taken from the stored total history for userId; that record is null
    * when no history exists.
    */
   public ReportHealthStateReq buildReportReq(String userId, ArrayList<DayHealth2> dayHealths) {
      ReportHealthStateReq req = null;
      if(this.baseInfo == null) {
         this.baseInfo = attachDeviceInfo((new RomBaseInfoBuilder()).build());
      }

      if(this.accountInfo == null) {
         this.accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
      }

      if(dayHealths != null && dayHealths.size() != 0) {
         ArrayList<HealthDayState> healthDayStates;
         TotalStepRecord totalStepRecord;
         healthDayStates = this.toHealthDayStates(dayHealths);
         totalStepRecord = this.toTotalStepRecord(HealthDBManager.getInstance().queryTotalHistory(userId));
         req = new ReportHealthStateReq(this.baseInfo, this.accountInfo, healthDayStates, totalStepRecord);
      }
      return req;
   }

   /**
    * Passes 0 and null for the last two fields. A null history gives a null record.
    */
   public TotalStepRecord toTotalStepRecord(TotalHistory totalHistory) {
      TotalStepRecord record = null;
      if(totalHistory != null) {
         record = new TotalStepRecord(totalHistory.getTotalDistance(), totalHistory.getTotalSteps(), totalHistory.getBestSteps(), totalHistory.getBestStepsDay(), 0, null);
      }
      return record;
   }

   /**
    * heartRateTrack must be non-null. A null or empty point list becomes an empty list of points,
    * not null.
    */
   public TrainHeartrateCollect toTrainHeartrateCollect(HeartRateTrack heartRateTrack) {
      ArrayList<HeartratePoint> points = new ArrayList<HeartratePoint>();
      ArrayList<com.tencent.tws.phoneside.healthkit.entity.HeartRatePoint> inHeartRatePointArrayList = heartRateTrack.getPoints();
      if(inHeartRatePointArrayList != null && inHeartRatePointArrayList.size() > 0) {
         for (com.tencent.tws.phoneside.healthkit.entity.HeartRatePoint point : inHeartRatePointArrayList) {
            points.add(new HeartratePoint(point.getTime(), point.getValue(), point.getHeartrateAccuracy(), point.getIsPause()));
         }
      }
      return new TrainHeartrateCollect(heartRateTrack.getTrackId(), heartRateTrack.getUserId(), heartRateTrack.getTrainType(), heartRateTrack.getStartTime(), heartRateTrack.getEndTime(), heartRateTrack.getDuration(), heartRateTrack.getMaxHeartrate(), heartRateTrack.getMinHeartrate(), heartRateTrack.getAvgHeartrate(), heartRateTrack.getTrainLevel(), heartRateTrack.getSectionDuration(), heartRateTrack.getBirthday(), heartRateTrack.getHeight(), heartRateTrack.getGender(), heartRateTrack.getWeight(), points);
   }

   /**
    * Per day, a negative distance or step count is clamped to 0, and a negative step target
    * becomes 10000. For example, steps -5 and target -1 become 0 and 10000. Heart rates are passed
    * unchanged, with -1 in the third heart-state field. Each day's sedentary rows are looked up by
    * its dayTime.
    */
   public ArrayList<HealthDayState> toHealthDayStates(ArrayList<DayHealth2> dayHealths) {
      ArrayList<HealthDayState> healthDayStates = null;
      if(dayHealths != null && dayHealths.size() != 0) {
         // Requires a last-connected watch record. Its device id is read once and applied to every
         // day in the list.
         String deviceId = WatchDeviceInfoHelper.getInstance().getLastConnectedWatchDeviceInfo().m_strDevId;
         healthDayStates = new ArrayList<HealthDayState>();
         for(int i = 0; i < dayHealths.size(); ++i) {
            DayHealth2 dayHealth = dayHealths.get(i);
            float distance = dayHealth.getTotalDistance();
            if(distance < 0.0F) {
               distance = 0.0F;
            }
            int step = dayHealth.getTotalStep();
            if (step < 0){
               step = 0;
            }
            int stepTarget = dayHealth.getStepTarget();
            if (stepTarget < 0) {
               stepTarget = 10000;
            }
            int heartRateMin = dayHealth.getHeartRateMin();
            int heartRateMax = dayHealth.getHeartRateMax();
            int staticHeartRate = dayHealth.getStaticHeartRate();
            StepDayState stepDayState = new StepDayState(distance, step, stepTarget, 0, 0L, null, null);
            HeartRateDayState heartRateDayState = new HeartRateDayState(heartRateMin, heartRateMax,
                    -1, staticHeartRate, null, null);
            ArrayList<SedentaryData> sedentaryDatas = HealthDBManager.getInstance().querySedentaryByDay(dayHealth.getDayTime());
            HealthDayState healthDayState = new HealthDayState(deviceId, dayHealth.getDayTime(), stepDayState, heartRateDayState, null, sedentaryDatas);
            healthDayStates.add(healthDayState);
         }
      }
      return healthDayStates;
   }

   /**
    * Flattens the sedentary entries of all days into one list of new objects, copying device id,
    * user id, start timestamp and sedentary time. Returns null for null or empty input, and an
    * empty list when no day has entries.
    */
   public ArrayList<SedentaryData> toSedentaryData(ArrayList<HealthDayState> healthDayStates) {
      ArrayList<SedentaryData> reportData = null;
      if(healthDayStates != null && healthDayStates.size() != 0) {
         reportData = new ArrayList<SedentaryData>();
         ArrayList<SedentaryData> datas = new ArrayList<SedentaryData>();
         for(int i = 0; i < healthDayStates.size(); ++i) {
            HealthDayState dayState = healthDayStates.get(i);
            if (dayState != null) {
               ArrayList<SedentaryData> sedentaryDatas = dayState.getSedentaryDatas();
               if (sedentaryDatas != null && sedentaryDatas.size() > 0) {
                  for (int j = 0; j < sedentaryDatas.size(); ++j) {
                     SedentaryData sedentaryData = new SedentaryData();
                     sedentaryData.setDeviceid(sedentaryDatas.get(j).getDeviceid());
                     sedentaryData.setUserid(sedentaryDatas.get(j).getUserid());
                     sedentaryData.setStarttimestamp(sedentaryDatas.get(j).getStarttimestamp());
                     sedentaryData.setSedentarytime(sedentaryDatas.get(j).getSedentarytime());
                     reportData.add(sedentaryData);
                  }
               }
            }
         }
      }
      return reportData;
   }

   public void refresh() {
      this.baseInfo = attachDeviceInfo((new RomBaseInfoBuilder()).build());
      this.accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
   }

   public RomAccountReq buildAccountReq() {
      if(this.baseInfo == null) {
         this.baseInfo = attachDeviceInfo((new RomBaseInfoBuilder()).build());
      }

      this.accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
      RomAccountReq accountReq = new RomAccountReq();
      accountReq.setStRomAccountInfo(this.accountInfo);
      accountReq.setStRomBaseInfo(this.baseInfo);
      return accountReq;
   }

   /**
    * States of one day must be adjacent in the input. A day is emitted when the day boundary
    * changes and once more after the loop. Each day keeps the largest step count, the smallest
    * positive min and static rates, and the largest max rate; the target comes from the day's last
    * state. Distance is 0.7 times the steps. For example, two states of one day with 3000 and 5000
    * steps give one entry with 5000 steps and distance 3500.0, with deliver status 1.
    */
   public ArrayList<DayHealth2> toDayHealthList(ArrayList<HealthDayState> healthDayStates) {
      ArrayList<DayHealth2> dayHealthList = null;
      if(healthDayStates != null && healthDayStates.size() != 0) {
         dayHealthList = new ArrayList<DayHealth2>();
         long lastDayTime = 0L;
         int daySteps = 0;
         int dayHeartMinRate = 0;
         int dayHeartMaxRate = 0;
         int dayHeartStaticRate = 0;
         int dayTargetStep = 0;
         String userId = null;
         RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
         if(accountInfo != null) {
            userId = accountInfo.getSAccount();
         }

         // states are merged per day; a finished day is flushed when the day changes
         for(int i = 0; i < healthDayStates.size(); ++i) {
            HealthDayState healthDayState = healthDayStates.get(i);
            long dayTime = TimeUtils2.getInstance().getDayBoundary(healthDayState.getLDay());
            // A lastDayTime of 0 marks the first iteration, so nothing is flushed before any day
            // has been seen. dayTargetStep is not reset here because every iteration overwrites
            // it.
            if(lastDayTime != dayTime && lastDayTime != 0L) {
               dayHealthList.add(new DayHealth2(userId, daySteps, daySteps * 0.7F, dayHeartMinRate, dayHeartMaxRate, dayHeartStaticRate, dayTargetStep, 1, lastDayTime));
               dayHeartMinRate = 0;
               dayHeartMaxRate = 0;
               dayHeartStaticRate = 0;
               daySteps = 0;
            }

            // Keeps the largest step count seen for the day instead of summing the states.
            if(healthDayState.getStStepState().getISteps() > daySteps) {
               daySteps = healthDayState.getStStepState().getISteps();
            }

            // Zero or negative readings are ignored, and 0 in the accumulator means no reading
            // yet. For example, 0, 62 and 58 give 58.
            if(healthDayState.getStRateState().getIMinRate() > 0 && (healthDayState.getStRateState().getIMinRate() < dayHeartMinRate || dayHeartMinRate == 0)) {
               dayHeartMinRate = healthDayState.getStRateState().getIMinRate();
            }

            if(healthDayState.getStRateState().getIMaxRate() > dayHeartMaxRate) {
               dayHeartMaxRate = healthDayState.getStRateState().getIMaxRate();
            }

            if(healthDayState.getStRateState().getIStaticRate() > 0 && (healthDayState.getStRateState().getIStaticRate() < dayHeartStaticRate || dayHeartStaticRate == 0)) {
               dayHeartStaticRate = healthDayState.getStRateState().getIStaticRate();
            }

            dayTargetStep = healthDayState.getStStepState().getITargetSteps();
            lastDayTime = dayTime;
         }

         // Flushes the last day, because the loop only flushes when the day changes.
         dayHealthList.add(new DayHealth2(userId, daySteps, daySteps * 0.7F, dayHeartMinRate, dayHeartMaxRate, dayHeartStaticRate, dayTargetStep, 1, lastDayTime));
      }

      return dayHealthList;
   }

   /**
    * Merges only when the last element falls on today and a stored record for today exists. In
    * every other case the input list itself is returned. The latest day must be last in the list.
    */
   public ArrayList<DayHealth2> checkTodayBeforeInsert(ArrayList<DayHealth2> dayHealths) {
      ArrayList<DayHealth2> dayHealthList = null;
      if(dayHealths != null && dayHealths.size() != 0) {
         dayHealthList = new ArrayList<DayHealth2>();
         long lastDayTime = dayHealths.get(dayHealths.size() - 1).getDayTime();
         long todayTime = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
         if(TimeUtils2.isSameDay(lastDayTime, todayTime)) {
            TwsLog.d(logTag, "dayHealthCheckTodayBeforeInsert health_history : calc last DayTime");
            String userId = null;
            RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            if(accountInfo != null) {
               userId = accountInfo.getSAccount();
            }

            // merge the stored record of today with the last incoming record
            DayHealth2 todayHealth = HealthDBManager.getInstance().queryDayHealth(userId, todayTime);
            DayHealth2 lastDayHealth = dayHealths.get(dayHealths.size() - 1);
            if(todayHealth != null && lastDayHealth != null) {
               int daySteps = 0;
               int dayHeartMax = 0;
               int dayHeartMin = 0;
               int dayHeartStaticRate = 0;
               // Takes the larger step count; the distance is 0.7 times it. For example, 8000
               // steps give 5600.0.
               if(lastDayHealth.getTotalStep() > todayHealth.getTotalStep()) {
                  daySteps = lastDayHealth.getTotalStep();
               } else {
                  daySteps = todayHealth.getTotalStep();
               }

               float dayDistance = 0.7F * daySteps;
               // If only one side is positive, that value is used; if both are positive, the
               // smaller one; otherwise -1. For example, -1 and 60 give 60, and 55 and 60 give 55.
               // A 0 on one side with a positive value on the other matches no branch and also
               // gives -1.
               if(lastDayHealth.getHeartRateMin() < 0 && todayHealth.getHeartRateMin() > 0) {
                  dayHeartMin = todayHealth.getHeartRateMin();
               } else if(lastDayHealth.getHeartRateMin() > 0 && todayHealth.getHeartRateMin() < 0) {
                  dayHeartMin = lastDayHealth.getHeartRateMin();
               } else if(lastDayHealth.getHeartRateMin() > 0 && todayHealth.getHeartRateMin() > 0) {
                  if(lastDayHealth.getHeartRateMin() < todayHealth.getHeartRateMin()) {
                     dayHeartMin = lastDayHealth.getHeartRateMin();
                  } else {
                     dayHeartMin = todayHealth.getHeartRateMin();
                  }
               } else {
                  dayHeartMin = -1;
               }

               // The max is compared directly, with no check for positive values.
               if(lastDayHealth.getHeartRateMax() > todayHealth.getHeartRateMax()) {
                  dayHeartMax = lastDayHealth.getHeartRateMax();
               } else {
                  dayHeartMax = todayHealth.getHeartRateMax();
               }

               if(lastDayHealth.getStaticHeartRate() < 0 && todayHealth.getStaticHeartRate() > 0) {
                  dayHeartStaticRate = todayHealth.getStaticHeartRate();
               } else if(lastDayHealth.getStaticHeartRate() > 0 && todayHealth.getStaticHeartRate() < 0) {
                  dayHeartStaticRate = lastDayHealth.getStaticHeartRate();
               } else if(lastDayHealth.getStaticHeartRate() > 0 && todayHealth.getStaticHeartRate() > 0) {
                  if(lastDayHealth.getStaticHeartRate() < todayHealth.getStaticHeartRate()) {
                     dayHeartStaticRate = lastDayHealth.getStaticHeartRate();
                  } else {
                     dayHeartStaticRate = todayHealth.getStaticHeartRate();
                  }
               } else {
                  dayHeartStaticRate = -1;
               }

               // Prefers the stored positive target, then the incoming positive target, and
               // otherwise falls back to 10000.
               int dayTargetStep = todayHealth.getStepTarget() > 0?todayHealth.getStepTarget():(lastDayHealth.getStepTarget() > 0?lastDayHealth.getStepTarget():10000);
               DayHealth2 resultDayHealth = new DayHealth2(userId, daySteps, dayDistance, dayHeartMin, dayHeartMax, dayHeartStaticRate, dayTargetStep, -1, todayTime);
               TwsLog.d(logTag, "dayHealthCheckTodayBeforeInsert health_history : resultDayHealth=" + resultDayHealth.toString());
               // The merged record replaces the last input element, and earlier elements are
               // copied in order. The size-1 branch gives the same result as the loop with zero
               // iterations.
               if(dayHealths.size() == 1) {
                  dayHealthList.add(resultDayHealth);
               } else {
                  for(int i = 0; i < dayHealths.size() - 1; ++i) {
                     dayHealthList.add(dayHealths.get(i));
                  }

                  dayHealthList.add(resultDayHealth);
               }
            } else {
               dayHealthList = dayHealths;
            }
         } else {
            dayHealthList = dayHealths;
         }
      }

      return dayHealthList;
   }
}
