/*
 * Builds the request objects used to upload and download step and health data, and turns health
 * records returned by the server back into local day records. Every request builder first
 * refreshes the shared romBaseInfo and romAccountInfo fields through getRomBaseInfo,
 * convert2NewRomInfo and the account manager, then wraps them with its payload, so each request
 * carries the account and device extras current when it is built. On upload, local DayHealth,
 * DaySleep and DaySedentary lists are merged into one HealthStateByDay per day and sorted by day.
 * On download, healthDayState2DayHealthAndSleep splits server states back into the three local
 * types, and the replaceLastDay and isReplaceLastDay methods keep today's database copy instead of
 * the server's when the database holds more.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.pacesportstep.DownloadHealthStateReq;
import TRom.pacesportstep.DownloadStepReq;
import TRom.pacesportstep.HealthStateByDay;
import TRom.pacesportstep.HeartRateStateByDay;
import TRom.pacesportstep.SedentaryDataPerTime;
import TRom.pacesportstep.SleepStateByDay;
import TRom.pacesportstep.StepPerDay;
import TRom.pacesportstep.StepPerMin;
import TRom.pacesportstep.UploadHealthStateReq;
import TRom.pacesportstep.UploadStepReq;
import TRom.pacesportstep.UploadTotalStepReq;

import android.annotation.SuppressLint;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.entity.SleepSectionData;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.TextUtils;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton; the two instance fields are overwritten by each builder call, so a
 * request is built from values read at that moment rather than at construction time.
 */
public class DataBuilderManager {
    private static final String TAG = DataBuilderManager.class.getSimpleName();
    private static volatile DataBuilderManager instance = null;
    /**
     * Passed as the last constructor argument of DownloadHealthStateReq in
     * buildDownloadHealthStateReq.
     */
    private static final int DEFAULT_BATCH_SIZE = 30;
    /**
     * Keys and value of the extension map that convert2NewRomInfo attaches: VERSION_1 goes under
     * BAND_ADD_EXT, the device id under BAND_WID, and an entry under BAND_INFO_KEY.
     */
    private static final String VERSION_1 = "1";
    private static final String BAND_INFO_KEY = "W-QUA";
    private static final String BAND_ADD_EXT = "ADD_EXT";
    private static final String BAND_WID = "WID";
    /**
     * Guards instance creation only; the builder methods themselves take no lock.
     */
    private static Object lock  = new Object();
    /**
     * Filled once at construction and then replaced by refreshAuthInfo and by every builder;
     * convert2NewRomInfo passes a null input through unchanged, so this can be null.
     */
    RomBaseInfo romBaseInfo = convert2NewRomInfo(getRomBaseInfo());
    /**
     * Account of the logged-in user as of the last refresh; the conversion and replace methods
     * below ask the account manager directly instead of reading this field.
     */
    RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static DataBuilderManager getInstance() {
        if(instance == null) {
            synchronized (lock) {
                if(instance == null)  {
                    instance = new DataBuilderManager();
                }
            }
        }
        return instance;
    }

    /**
     * Re-reads base info and account into the fields without building a request; each builder
     * repeats this same refresh on its own.
     */
    public void refreshAuthInfo() {
        TwsLog.d(TAG, "[DataBuilderManager] refreshAuthInfo.............");
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
    }

    /**
     * Returns null when all three lists are null or empty, so callers must check before sending.
     * The sleep and sedentary lists are changed in place: entries matched to a DayHealth are
     * removed by dayHealth2HealthStateByDay.
     */
    public UploadHealthStateReq buildUploadHealthStateReq(String account, ArrayList<DayHealth> dayHealthDatas,
                                                          ArrayList<DaySleep> daySleeps, ArrayList<DaySedentary> daySedentaries) {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
        ArrayList<HealthStateByDay> healthStateByDays = null;
        UploadHealthStateReq uploadHealthStateReq = null;
        if(((dayHealthDatas != null && dayHealthDatas.size() != 0))|| (daySleeps != null && daySleeps.size() != 0)
                || (daySedentaries != null && daySedentaries.size() != 0)) {
            healthStateByDays = dayHealth2HealthStateByDay(dayHealthDatas,daySleeps, daySedentaries);
            // Sorting after the merge puts days in ascending lDay order whatever the order of
            // dayHealthDatas was.
            sortByDayTimeAsc(healthStateByDays);
            uploadHealthStateReq  = new UploadHealthStateReq(romBaseInfo, romAccountInfo, healthStateByDays);
        }

        return uploadHealthStateReq;
    }

    /**
     * Sorts the list in place; Long.compare avoids the overflow that subtracting two long day
     * values and casting to int could produce.
     */
    private void sortByDayTimeAsc(ArrayList<HealthStateByDay> healthStateByDays) {
        Collections.sort(healthStateByDays, new Comparator<HealthStateByDay>() {
            @Override
            @SuppressLint("NewApi")
            public int compare(HealthStateByDay o1, HealthStateByDay o2) {
                return Long.compare(o1.lDay, o2.lDay);
            }
        });
    }

    /**
     * Passes startTime and endTime through unchanged, together with DEFAULT_BATCH_SIZE.
     */
    public DownloadHealthStateReq buildDownloadHealthStateReq(long startTime, long endTime) {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
        DownloadHealthStateReq downloadHealthStateReq = new DownloadHealthStateReq(romBaseInfo, romAccountInfo, startTime, endTime, DEFAULT_BATCH_SIZE);
        return downloadHealthStateReq;
    }

    public DownloadStepReq buildDownloadStepReq(long startTime, long endTime) {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
        DownloadStepReq downloadStepReq = new DownloadStepReq(romBaseInfo, romAccountInfo, startTime, endTime);
        return downloadStepReq;
    }

    /**
     * Wraps one day's totals and per-minute steps into a one-element StepPerDay list; the list
     * overload sends several days in one request.
     */
    public UploadStepReq builduploadStepReq(long dayTime, int step, int calories, ArrayList<StepPerMin> stepPerMins) {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
        ArrayList<StepPerDay> stepPerDays = new ArrayList<>();
        stepPerDays.add(new StepPerDay(dayTime, step, calories, stepPerMins));
        UploadStepReq uploadStepReq = new UploadStepReq(romBaseInfo, romAccountInfo, stepPerDays);

        return uploadStepReq;
    }

    /**
     * Sends the given list as it is, with no sorting, filtering or null check.
     */
    public UploadStepReq builduploadStepReq(ArrayList<StepPerDay> steps) {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();

        UploadStepReq uploadStepReq = new UploadStepReq(romBaseInfo, romAccountInfo, steps);
        return uploadStepReq;
    }

    /**
     * Carries only a day's totals, with no per-minute data.
     */
    public UploadTotalStepReq buildUploadOnlyTotalStepReq(long dayTime, int step, int calories) {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
        UploadTotalStepReq req = new UploadTotalStepReq(romBaseInfo, romAccountInfo, dayTime, step, calories);
        return req;
    }

    /**
     * Filled through setters rather than a constructor, but from the same refresh as the other
     * requests.
     */
    public RomAccountReq buildRomAccountReq() {
        romBaseInfo = getRomBaseInfo();
        romBaseInfo = convert2NewRomInfo(romBaseInfo);
        romAccountInfo =  AccountManager.getInstance().getLoginAccountIdInfo();
        RomAccountReq romAccountReq = new RomAccountReq();
        romAccountReq.setStRomAccountInfo(romAccountInfo);
        romAccountReq.setStRomBaseInfo(romBaseInfo);
        return romAccountReq;
    }

    /**
     * Produces one HealthStateByDay per DayHealth, in the order of dayHealthDatas; days present
     * only in daySleeps or daySedentaries give no entry. All three lists must be non-null. Sleep
     * and sedentary records are matched by exact equality of getDayTime, so both sides must hold
     * the same day-start timestamp, and matched records are removed from the caller's lists.
     */
    public ArrayList<HealthStateByDay> dayHealth2HealthStateByDay(ArrayList<DayHealth> dayHealthDatas, ArrayList<DaySleep> daySleeps,
                                                                  ArrayList<DaySedentary> daySedentaries) {
        ArrayList<HealthStateByDay> healthStateByDays = new ArrayList<>();
        // Read once, so every day in the batch is tagged with the same device id.
        String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
        for(int i=0; i<dayHealthDatas.size(); i++) {
            DayHealth dayHealthData = dayHealthDatas.get(i);
            float distance = dayHealthData.getTotalDistance();
            if(distance < 0) {
                distance = 0;
            }
            int curSteps = dayHealthData.getCurStep();
            if(curSteps < 0) {
                curSteps = 0;
            }
            int targetSteps = dayHealthData.getStepTarget();
            if(targetSteps <= 0) {
                targetSteps = 10000;
            }

            int minHr = dayHealthData.getHeartRateMin();
            int maxHR =  dayHealthData.getHeartRateMax();
            int staticHR = dayHealthData.getStaticHeartRate();
            // Passed as the third argument of HeartRateStateByDay; no DayHealth field supplies it.
            int invalid = -1;
            ArrayList<Integer> hourHr = dayHealthData.getmHourHRData();
            HeartRateStateByDay heartRateState = new HeartRateStateByDay(minHr, maxHR, invalid, staticHR, hourHr);
            long day = dayHealthData.getDayTime();// 获取零点对应的毫秒时间戳
            DaySleep daySleep = null;
            boolean findSleepData = false;
            int index = -1;
            // Only the first sleep record with the same day is taken; if two DaySleep entries
            // share a day, the second stays in the list and can match a later DayHealth for that
            // day.
            for(int k = 0; k<daySleeps.size(); k++) {//  query sleep data for this day health.
                if(daySleeps.get(k).getDayTime() == day) {
                    findSleepData = true;
                    index = k;
                    break;
                }
            }

            SleepStateByDay sleepState = null;
            if(findSleepData) {
                daySleep = daySleeps.get(index);
                sleepState = daySleepSingle2SleepStateByDay(daySleep);
            }

            // Removing the matched record shortens the searches for later days and keeps it from
            // being attached to a second DayHealth of the same day.
            if(findSleepData) {
                daySleeps.remove(daySleep);
            }

            DaySedentary daySedentary = null;
            boolean findSedentaryData = false;
            // When nothing matches, daySedentary is left holding the last element scanned, so
            // findSedentaryData, not a null check, decides whether it is used.
            for(int j=0;j<daySedentaries.size();j++) {
                daySedentary = daySedentaries.get(j);
                if(daySedentary.getDayTime() == day) {
                    findSedentaryData = true;
                    break;
                }
            }

            ArrayList<SedentaryDataPerTime> sedentaryDataPerTimeList = null;

            if(findSedentaryData) {
                // Yields a one-element list; a day with no matching sedentary record gets null
                // instead.
                sedentaryDataPerTimeList = daySedentary2SedentaryDataPerTime(daySedentary);
            }

            if(findSedentaryData) {
                daySedentaries.remove(daySedentary);
            }

            HealthStateByDay healthStateByDay = new HealthStateByDay(deviceId, day, heartRateState, sleepState, sedentaryDataPerTimeList);
            healthStateByDays.add(healthStateByDay);
        }

        return healthStateByDays;
    }

    /**
     * Returns null, not an empty list, for a null or empty input; otherwise one SleepStateByDay
     * per DaySleep, in the same order.
     */
    public ArrayList<SleepStateByDay> daySleep2SleepStateByDay(ArrayList<DaySleep> daySleeps) {
        ArrayList<SleepStateByDay> sleepStateByDays = null;
        if(daySleeps != null && daySleeps.size() != 0) {
            sleepStateByDays = new ArrayList<>();
            for(int i=0;i<daySleeps.size();i++) {
                DaySleep daySleep = daySleeps.get(i);
                SleepStateByDay sleepStateByDay= new SleepStateByDay(daySleep.getSleepDuraion(),daySleep.getDeepSleepDuraion(),
                        daySleep.getLightSleepDuraion(), daySleep.getStartSleepIndex(),
                        daySleep.getStopSleepIndex(), daySleep.getWakeDuration(),
                        daySleep.getmSleepPoints());
                sleepStateByDays.add(sleepStateByDay);
            }
        }
        return sleepStateByDays;
    }

    /**
     * Same field mapping as daySleep2SleepStateByDay, for a single record; a null record gives
     * null.
     */
    public SleepStateByDay daySleepSingle2SleepStateByDay(DaySleep daySleeps) {
        SleepStateByDay sleepStateByDays = null;
        if(daySleeps != null) {
            sleepStateByDays = new SleepStateByDay(daySleeps.getSleepDuraion(),daySleeps.getDeepSleepDuraion(),
                    daySleeps.getLightSleepDuraion(), daySleeps.getStartSleepIndex(),
                    daySleeps.getStopSleepIndex(), daySleeps.getWakeDuration(),
                    daySleeps.getmSleepPoints());
        }
        return sleepStateByDays;
    }

    /**
     * Never returns null: a null record gives an empty list, any other gives a list of one entry.
     * The sedentary duration is narrowed to int by the cast.
     */
    public ArrayList<SedentaryDataPerTime> daySedentary2SedentaryDataPerTime(DaySedentary daySedentary) {
        ArrayList<SedentaryDataPerTime> daySedentaries = new ArrayList<>();
        if(daySedentary != null) {
            SedentaryDataPerTime sedentaryDataPerTime = new SedentaryDataPerTime(daySedentary.getDeviceId(), daySedentary.getUserId(),
                    daySedentary.getStartSedentaryTime(), (int) daySedentary.getSedentaryDuraion(), daySedentary.getStopSedentaryTime(),
                    daySedentary.getmSedentaryPoints()
                    );
            daySedentaries.add(sedentaryDataPerTime);
        }
        return daySedentaries;
    }

    /**
     * Splits a sequence of sleep codes into runs of equal values and adds each run as
     * SleepSectionData(start index, length): code 2 to mDeepSleepDatas, 1 to mLightSleepDatas, 0
     * to mAwakeSleepDatas; runs of any other code are dropped. Example: [1,1,2,2,2,0] gives light
     * (0,2), deep (2,3), awake (5,1). If any code-2 run is 180 or longer, it returns true and
     * leaves all three lists empty. A null or empty input returns false and adds nothing.
     */
    private boolean point2SleepData(ArrayList<Integer> daySleepPoints, ArrayList<SleepSectionData> mDeepSleepDatas,
                                    ArrayList<SleepSectionData> mLightSleepDatas, ArrayList<SleepSectionData> mAwakeSleepDatas) {
        boolean ret = false;
        if(daySleepPoints != null) {
            int iSize = daySleepPoints.size();
            if(iSize > 0)
            {
                int nIndex = 0;
                // Seeding with the first element lets the loop start at index 1 with a run of
                // length one already open.
                int iValue = daySleepPoints.get(0).intValue();

                int typeCnt = 1;
                for(int m = 1; m < iSize; m++) {
                    int iCurItem = daySleepPoints.get(m).intValue();
                    if(iValue == iCurItem) {
                        typeCnt++;
                        continue;
                    }

                    // A change of value closes the open run, which is stored under its code before
                    // a new run starts at m.
                    if(iValue == 2) {
                        if(typeCnt >= 180) {
                            ret = true;
                            // Stops at the first code-2 run of 180 or more; the lists collected so
                            // far are cleared below.
                            break;
                        } else {
                            mDeepSleepDatas.add(new SleepSectionData(nIndex, typeCnt));
                        }
                    } else if(iValue == 1) {
                        mLightSleepDatas.add(new SleepSectionData(nIndex, typeCnt));
                    } else if(iValue == 0) {
                        mAwakeSleepDatas.add(new SleepSectionData(nIndex, typeCnt));
                    }

                    nIndex = m;
                    iValue = iCurItem;
                    typeCnt = 1;
                }

                // The last run is never closed inside the loop, so it is stored here; after a
                // break this sees the same long run again and sets ret once more.
                if(typeCnt >= 1)
                {
                    if(iValue == 2) {
                        if(typeCnt >= 180) {
                            ret = true;
                        } else {
                            mDeepSleepDatas.add(new SleepSectionData(nIndex, typeCnt));
                        }
                    } else if(iValue == 1) {
                        mLightSleepDatas.add(new SleepSectionData(nIndex, typeCnt));
                    } else if(iValue == 0) {
                        mAwakeSleepDatas.add(new SleepSectionData(nIndex, typeCnt));
                    }
                }

                // A long deep run makes every section of the night unusable, so the caller gets
                // empty lists and a true result, which healthDayState2DayHealthAndSleep uses to
                // zero the sleep durations.
                if(ret) {
                    mDeepSleepDatas.clear();
                    mLightSleepDatas.clear();
                    mAwakeSleepDatas.clear();
                    ArrayList<Integer> invalidPoints = new ArrayList<>();
                    for(int k=1; k < iSize; k++) {
                        invalidPoints.add(0);
                    }
                    TwsLog.d(TAG, "point2SleepData deep sleep > 3hours ");
                }
            }
        }

        return ret;
    }

    /**
     * Splits server day states into local records: heart rate becomes DayHealth in the returned
     * list, sleep becomes DaySleep appended to daySleeps, sedentary becomes DaySedentary appended
     * to daySedentarys. Returns null when serverHealthStates is null or empty; otherwise dbHealths
     * must be non-null. A state is skipped only when it falls on the same day as the last accepted
     * one, so the server list is expected in day order. Matched database entries are taken out of
     * dbHealths.
     */
    public ArrayList<DayHealth> healthDayState2DayHealthAndSleep(ArrayList<DayHealth> dbHealths,
                                                                 ArrayList<HealthStateByDay> serverHealthStates, ArrayList<DaySleep> daySleeps,ArrayList<DaySedentary> daySedentarys) {
        ArrayList<DayHealth> dayHealths = null;
        if(serverHealthStates != null && serverHealthStates.size() != 0) {
            dayHealths = new ArrayList<>();
            // Read from the account manager rather than from the romAccountInfo field, so no
            // builder call is needed first; account stays null when nobody is logged in.
            RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String account = null;
            if (romAccountInfo != null) {
                account = romAccountInfo.getSAccount();
            }
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            HealthStateByDay lastHealthStateByDay = null;
            for (int i=0; i < serverHealthStates.size(); i++) {
                HealthStateByDay healthStateByDay = serverHealthStates.get(i);
                // A non-positive day carries no usable timestamp; it is dropped without becoming
                // lastHealthStateByDay.
                if (healthStateByDay.getLDay() <= 0) {
                    continue;
                }

                if (lastHealthStateByDay != null) {
                    // Both days are normalized before comparing, so a second state for a day
                    // already accepted, such as one stamped at another hour of that day, is
                    // dropped.
                    long lastDayTime = TimeUtils.getInstance().getYYMMDDMillis(lastHealthStateByDay.getLDay(), true);
                    long curDayTime = TimeUtils.getInstance().getYYMMDDMillis(healthStateByDay.getLDay(), true);
                    if (TimeUtils.getInstance().isSameDay(lastDayTime, curDayTime)) {
                        QRomLog.d(TAG, "healthDayState2DayHealthAndSleep heartrate and sleep data  has the same time with the before, dayTime = "
                            + curDayTime);
                        continue;
                    }
                }
                // Updated only for accepted states, so the duplicate check always compares against
                // the last state actually processed.
                lastHealthStateByDay = healthStateByDay;
                if (healthStateByDay.getStRateState() != null) {
                    int minRate = healthStateByDay.getStRateState().getIMinRate();// 当天最低的心率
                    int maxRate = healthStateByDay.getStRateState().getIMaxRate(); //当天最高的心率
                    int averageRate = healthStateByDay.getStRateState().getIStaticRate();
                    // Normalized so it can match DayHealth.getDayTime by exact equality.
                    long recDayTime = TimeUtils.getInstance().getYYMMDDMillis(healthStateByDay.getLDay(), true);
                    ArrayList<Integer> heartRatePoints = healthStateByDay.getStRateState().getVHeartRatePoints();
                    DayHealth dbDayHealth = null;
                    for (DayHealth dayHealth : dbHealths) {
                        if (dayHealth.getDayTime() == recDayTime) {
                            dbDayHealth = dayHealth;
                            break;
                        }
                    }
                    DayHealth mergedDayHealth;
                    // Steps, distance, calories, activity time and hourly steps come from the
                    // database and the heart rates from the server; the step target is set to
                    // 10000 and the field after it to 1 whatever the database held.
                    if (dbDayHealth != null) {
                        long dayTime = TimeUtils.getInstance().getYYMMDDMillis(dbDayHealth.getDayTime(), true);
                        mergedDayHealth = new DayHealth(account, dbDayHealth.getBgStep(), dbDayHealth.getCurStep(),
                                dbDayHealth.getTotalDistance(),
                                minRate, maxRate, averageRate, 10000, 1, dayTime, dbDayHealth.getCalories(),
                                dbDayHealth.getmActivityDuration(),
                                dbDayHealth.getmHourStepData(), heartRatePoints, deviceId);
                        // Taking the match out of dbHealths keeps the addAll at the end from
                        // adding this day a second time.
                        dbHealths.remove(dbDayHealth);
                    } else {
                        // With no database record for the day, the result holds only the server
                        // heart rates, with zero steps, distance and calories and null hourly
                        // steps.
                        mergedDayHealth = new DayHealth(account, 0, 0, 0, minRate, maxRate, averageRate, 10000, 1, recDayTime, 0, 0, null, heartRatePoints, deviceId);
                    }
                    TwsLog.d(TAG, "trigger2PullHealthStateFromServer :healthDayState2DayHealthAndSleep dayHealth="+mergedDayHealth.toString());
                    dayHealths.add(mergedDayHealth);
                } else {
                    TwsLog.d(TAG, "trigger2PullHealthStateFromServer :healthDayState.getStRateState() data is null");
                }
                SleepStateByDay sleepDayState = healthStateByDay.getStSleepState();
                if (sleepDayState != null && sleepDayState.getVSleepPoints() != null && sleepDayState.getVSleepPoints().size() > 0) {
                    TwsLog.d(TAG, "trigger2PullHealthStateFromServer :healthDayState2DayHealthAndSleep sleepDayState="
                            + sleepDayState + ", sleepDayState.getVSleepPoints() = " + sleepDayState.getVSleepPoints());
                    ArrayList<SleepSectionData> deepSleepSectionDatas = new ArrayList<>();
                    ArrayList<SleepSectionData> enterSleepSectionDatas = new ArrayList<>();
                    ArrayList<SleepSectionData> wakeSleepSectionDatas = new ArrayList<>();
                    ArrayList<Integer> sleepPoints = sleepDayState.getVSleepPoints();
                    // Fills the three section lists; true means a deep run of 180 or more was
                    // found and the lists were emptied.
                    boolean isClearDeep = point2SleepData(sleepPoints, deepSleepSectionDatas, enterSleepSectionDatas, wakeSleepSectionDatas);
                    long dayTime = TimeUtils.getInstance().getYYMMDDMillis(healthStateByDay.getLDay(), true);
                    long startTime = sleepDayState.getLStartSleepTime();
                    long endTime = sleepDayState.getLStopSleepTime();
                    // small values are minute offsets counted from 4 hours before the day start
                    if (endTime < 1000L) {
                        // Example: start 60 and end 540 become 3 hours before and 4 hours 59
                        // minutes after the day start returned by getDayStartTime.
                        long dayZeroTimestamp = TimeUtils.getInstance().getDayStartTime(dayTime) - 4 * 60 * 60 * 1000L;
                        startTime = dayZeroTimestamp + (60 * startTime * 1000L);
                        endTime = dayZeroTimestamp + (60 * endTime * 1000L) - 60 * 1000L;
                    }

                    // Clamping keeps the computed span from going negative when the stop time lies
                    // before the start.
                    if (endTime < startTime) {
                        endTime = startTime;
                    }
                    // Wake time is taken as this span minus the reported sleep duration, floored
                    // at zero; e.g. a span of 500 with a sleep duration of 450 gives 50, and a
                    // sleep duration of 520 gives 0.
                    long realSleepDuration = endTime - startTime;
                    long wakeDuration = sleepDayState.getLWakeDuration();
                    wakeDuration = realSleepDuration - sleepDayState.getLSleepDuration();
                    if (wakeDuration < 0) {
                        wakeDuration = 0;
                    }

                    long deepSleepDuraion = sleepDayState.getLDeepSleepDuration();
                    long sleepDuraion = sleepDayState.getLSleepDuration();
                    // Deep sleep of half or more of total sleep is treated like a long deep run;
                    // e.g. deep 240 of 480 is cleared, deep 239 of 480 is kept, and a day with
                    // both at 0 is cleared as well.
                    if (!isClearDeep && 2 * deepSleepDuraion >= sleepDuraion) {
                        isClearDeep = true;
                        TwsLog.d(TAG, "trigger2PullHealthStateFromServer deepSleepDuration more than 50% of sleepDuration, so data is invalid so clear, deepSleepDuraion = " + deepSleepDuraion + ", sleepDuraion = " + sleepDuraion);
                    }

                    DaySleep daySleep;
                    // A cleared day keeps its start, end, points and section lists but stores zero
                    // for sleep, deep, light and wake durations.
                    if (isClearDeep) {
                        daySleep = new DaySleep(account, dayTime, 0, 0, 0, startTime, endTime, 0, sleepPoints,
                                deepSleepSectionDatas, enterSleepSectionDatas, wakeSleepSectionDatas, 1, deviceId);
                    } else {
                        daySleep = new DaySleep(account, dayTime, sleepDayState.getLSleepDuration(),
                                sleepDayState.getLDeepSleepDuration(),
                                sleepDayState.getLLightSleepDuration(), startTime, endTime, wakeDuration, sleepPoints,
                                deepSleepSectionDatas, enterSleepSectionDatas, wakeSleepSectionDatas, 1, deviceId);
                    }

                    TwsLog.d(TAG, "trigger2PullHealthStateFromServer :healthDayState2DayHealthAndSleep daySleep=" + daySleep.toString());

                    // Sleep results reach the caller only through this list; the return value
                    // holds DayHealth records alone.
                    daySleeps.add(daySleep);
                } else {
                    TwsLog.d(TAG, "trigger2PullHealthStateFromServer :sleep data is null");
                }
                ArrayList<SedentaryDataPerTime> sedentaryDatas = healthStateByDay.getSedentaryDatas();
                if (sedentaryDatas != null && sedentaryDatas.size() > 0) {
                    // Only the first sedentary entry of a day is converted, and only when it has
                    // at least one point.
                    SedentaryDataPerTime sedentaryDataPerTime = sedentaryDatas.get(0);
                    if(sedentaryDataPerTime.getVSedentaryPoints() != null && sedentaryDataPerTime.getVSedentaryPoints().size() > 0) {
                        TwsLog.d(TAG, "trigger2PullHealthStateFromServer : size = " + sedentaryDataPerTime.getVSedentaryPoints().size());
                        long dayTime = TimeUtils.getInstance().getYYMMDDMillis(healthStateByDay.getLDay(), true);
                        DaySedentary daySedentary = new DaySedentary(account, deviceId, dayTime, sedentaryDataPerTime.getSedentarytime(),
                                sedentaryDataPerTime.getStarttimestamp(),
                                sedentaryDataPerTime.getLStopSedentaryTime(),
                                sedentaryDataPerTime.getVSedentaryPoints(), new ArrayList<SleepSectionData>(), 1);
                        TwsLog.d(TAG, "sedentaryPoints2DaySedentary daySedentary == " + daySedentary.toString());
                        daySedentarys.add(daySedentary);
                    } else {
                        TwsLog.d(TAG, "trigger2PullHealthStateFromServer :sedentaryDataPerTime.getVSedentaryPoints() data is null");
                    }
                } else {
                    TwsLog.d(TAG, "trigger2PullHealthStateFromServer :sedentary data is null");
                }
            }
            // Database days with no server heart-rate state are appended after the merged days, so
            // the returned list is not sorted by day as a whole.
            dayHealths.addAll(dbHealths);
        }
        return dayHealths;
    }

    /**
     * When the last server entry falls on the same day as the one derived from timeZone, today's
     * database record is compared: if its getBgStep is larger, the server entry is removed so the
     * local day wins. Only the last element is checked, so the list is expected in day order.
     * Returns the same list, possibly shortened, or null for a null or empty input.
     */
    public ArrayList<DayHealth> replaceLastDayDayHealth(ArrayList<DayHealth> healthDatasOfServer, long timeZone) {
        ArrayList<DayHealth> dayHealths = null;
        if (healthDatasOfServer != null && healthDatasOfServer.size() != 0) {
            DayHealth lastDayHealth = healthDatasOfServer.get(healthDatasOfServer.size() - 1);
            long lastDayTime = lastDayHealth.getDayTime();
            long curDayTime = TimeUtils.getInstance().getYYMMDDMillis(timeZone, true);
            boolean needCalcLastDayData = TimeUtils.getInstance().isSameDay(lastDayTime, curDayTime);
            if (needCalcLastDayData) {
                RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                String account = null;
                if (romAccountInfo != null) {
                    account = romAccountInfo.getSAccount();
                }
                // Looked up by the normalized current day; without a database row the server entry
                // stays in place.
                DayHealth lastDbDayHealth = HealthKitDBManager.getInstance().dayHealthQuery(account, curDayTime);
                DayHealth lastServerDayHealth = healthDatasOfServer.get(healthDatasOfServer.size() - 1);
                if (lastDbDayHealth != null) {
                    if (lastDbDayHealth.getBgStep() > lastServerDayHealth.getBgStep()) {
                        healthDatasOfServer.remove(lastServerDayHealth);
                    }
                }
                dayHealths = healthDatasOfServer;
            } else {
                dayHealths = healthDatasOfServer;
            }

        }

        return dayHealths;
    }

    /**
     * Same rule as replaceLastDayDayHealth for sleep, compared on getSleepDuraion; returns true
     * only when the last entry was removed. The list must be non-empty, since get(size - 1) throws
     * IndexOutOfBoundsException on an empty list.
     */
    public boolean isReplaceLastDaySleep(ArrayList<DaySleep> dbDaySleeps, long timeZone) {
        DaySleep lastDayHealth = dbDaySleeps.get(dbDaySleeps.size() - 1);
        long lastDayTime = lastDayHealth.getDayTime();
        long curDayTime = TimeUtils.getInstance().getYYMMDDMillis(timeZone, true);
        boolean needCalcLastDayData = TimeUtils.getInstance().isSameDay(lastDayTime, curDayTime);
        boolean removeLastDayData =  false;
        if (needCalcLastDayData) {
            TwsLog.d(TAG, "isReplaceLastDaySleep sleep_history : calc last DayTime");
            RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String account = null;
            if (romAccountInfo != null) {
                account = romAccountInfo.getSAccount();
            }
            DaySleep lastDbDayHealth = HealthKitDBManager.getInstance().queryDaySleepData(account, curDayTime);
            DaySleep lastServerDayHealth = dbDaySleeps.get(dbDaySleeps.size() - 1);
            if (lastDbDayHealth != null && lastServerDayHealth != null
                    && lastDbDayHealth.getSleepDuraion() > lastServerDayHealth.getSleepDuraion()) {
                dbDaySleeps.remove(lastServerDayHealth);
                removeLastDayData =  true;
            }
        }

        return removeLastDayData;

    }

    /**
     * Sedentary counterpart of isReplaceLastDaySleep, compared on getSedentaryDuraion, with the
     * same non-empty precondition and the same true-only-on-removal result.
     */
    public boolean isReplaceLastDaySedentary(ArrayList<DaySedentary> dbDaySedentaries, long timeZone) {
        DaySedentary lastDayHealth = dbDaySedentaries.get(dbDaySedentaries.size() - 1);
        long lastDayTime = lastDayHealth.getDayTime();
        long curDayTime = TimeUtils.getInstance().getYYMMDDMillis(timeZone, true);
        boolean needCalcLastDayData = TimeUtils.getInstance().isSameDay(lastDayTime, curDayTime);
        boolean removeLastDayData =  false;
        if (needCalcLastDayData) {
            TwsLog.d(TAG, "isReplaceLastDaySedentary : calc last DayTime");
            RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
            String account = null;
            if (romAccountInfo != null) {
                account = romAccountInfo.getSAccount();
            }
            DaySedentary lastDbDayHealth = HealthKitDBManager.getInstance().queryDaySedentaryData(account, curDayTime);
            DaySedentary lastServerDayHealth = dbDaySedentaries.get(dbDaySedentaries.size() - 1);
            if (lastDbDayHealth != null && lastServerDayHealth != null
                    && lastDbDayHealth.getSedentaryDuraion() > lastServerDayHealth.getSedentaryDuraion()) {
                dbDaySedentaries.remove(lastServerDayHealth);
                removeLastDayData =  true;
            }
        }

        return removeLastDayData;
    }

    /**
     * Changes and returns the given object, passing null through. Sets eExtDataType to 1 and
     * builds a new extension map, which is attached by setMExtData only when a current device id
     * exists; with no device id, setMExtData is not called.
     */
    public static RomBaseInfo convert2NewRomInfo(RomBaseInfo romBaseInfo) {
        if(romBaseInfo == null) {
            romBaseInfo = null;
        } else {
            romBaseInfo.eExtDataType = 1;
            //deal with extdata
            Map<String,String> oldMap = new HashMap<String,String>();
            String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
            // The ADD_EXT entry is added for every device model except PACEMOBILE.
            if(!"PACEMOBILE".equals(deviceModel)) {
                TwsLog.d(TAG, "convert2NewRomInfo put VERSION_1 ");
                oldMap.put(BAND_ADD_EXT,VERSION_1);
            }
            String deviceId = DeviceModelHelper.getInstance().getCurrentDeviceId();
            String watchQua = "";
            // Put before the device id check, so the entry is present whenever the map is
            // attached.
            oldMap.put(BAND_INFO_KEY, watchQua);
            if(TextUtils.isEmpty(deviceId)) {
                TwsLog.e(TAG,"deviceId is null,checkout blue device, deviceid = " + deviceId + ", watchQua = " + watchQua);
            } else {
                TwsLog.d(TAG,"convert2NewRomInfo deviceid = " + deviceId + ", watchQua = " + watchQua);
                oldMap.put(BAND_WID, deviceId);
                romBaseInfo.setMExtData(oldMap);
            }
        }

        return romBaseInfo;
    }

    /**
     * A new builder is made on each call, so every refresh rebuilds the base info rather than
     * reusing an earlier object.
     */
    public RomBaseInfo getRomBaseInfo() {
        RomBaseInfoBuilder builder = new RomBaseInfoBuilder();
        return builder.build();
    }
}
