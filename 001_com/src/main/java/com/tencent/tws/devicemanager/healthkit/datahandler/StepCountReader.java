/*
 * Reads step data from a HealthDataStore through a HealthDataResolver and hands the results to a
 * StepCountObserver as DayHealth objects. requestDailyStepCount picks the path by the day's start.
 * A day from today's UTC midnight onward is summed from raw step_count records, and earlier days
 * are read from the daily trend type. The raw path reports the day first. It then takes the uuid
 * of the device with the most steps and asks for per-day sums over the seven days ending with that
 * day. Results arrive through result listeners set on the returned holders, and each result is
 * closed after use.
 */
package com.tencent.tws.devicemanager.healthkit.datahandler;

import TRom.RomAccountInfo;

import android.util.Log;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDataUtil;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.entity.StepBinningData;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import qrom.component.log.QRomLog;

public class StepCountReader {
    private static final String TAG = "StepCountReader";

    /**
     * Computed once when the class is loaded, from the clock at that moment; it is not refreshed
     * later.
     */
    public static final long TODAY_START_UTC_TIME = getTodayStartUtcTime();

    /**
     * 24 * 60 * 60 * 1000 milliseconds.
     */
    public static final long ONE_DAY = 86400000;

    /**
     * Data type read for days before today.
     */
    public static final String STEP_SUMMARY_DATA_TYPE_NAME = "com.samsung.shealth.step_daily_trend";

    /**
     * Property names of the daily trend records.
     */
    private static final String PROPERTY_COUNT = "count";
    private static final String PROPERTY_TIME = "day_time";
    private static final String PROPERTY_BINNING_DATA = "binning_data";

    /**
     * Aliases under which aggregate and grouped results are read back.
     */
    private static final String ALIAS_TOTAL_COUNT = "count";
    private static final String ALIAS_BINNING_TIME = "binning_time";
    private static final String ALIAS_DEVICE_UUID = "deviceuuid";

    /**
     * onChanged receives one day's totals, or null when no record matched. onBinningDataChanged
     * receives the per-day list for the seven-day window, or null when no device uuid was found.
     * onError receives the exception thrown while an aggregate request was sent.
     */
    public interface StepCountObserver {
        void onChanged(DayHealth health, long dayStartTime);
        void onBinningDataChanged(ArrayList<DayHealth> dayHealthList, long dayStartTime);
        void onError(Exception e);
    }

    /**
     * Built from the store given to the constructor; every request goes through it.
     */
    private final HealthDataResolver mResolver;
    private final StepCountObserver mObserver;
    /**
     * Parses the binning_time strings using the default locale and time zone.
     */
    private SimpleDateFormat mYyyyMMddFormat = new SimpleDateFormat("yyyy-MM-dd");

    public StepCountReader(HealthDataStore store, StepCountObserver observer) {
        mResolver = new HealthDataResolver(store, null);
        mObserver = observer;
    }

    /**
     * Truncates the current UTC time to the start of its day: 13:45:10.123 UTC becomes
     * 00:00:00.000 UTC of the same day.
     */
    private static long getTodayStartUtcTime() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Log.d(TAG, "Today : " + cal.getTimeInMillis());

        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTimeInMillis();
    }

    // Today is read from step_count, earlier days from the daily trend
    public void requestDailyStepCount(long startTime) {
        // With TODAY_START_UTC_TIME = T, a startTime of T or T + ONE_DAY takes the raw step_count
        // path, while T - ONE_DAY takes the daily trend path.
        if (startTime >= TODAY_START_UTC_TIME) {
            readStepCount(startTime);
        } else {
            readStepDailyTrend(startTime);
        }
    }


    private void readHealthData(final long startTime) {
    }

    private void readStepCount(final long startTime) {
        // Sums count, calorie and distance per device over the local-time range startTime to
        // startTime + ONE_DAY, and sorts devices by step total, highest first.
        HealthDataResolver.AggregateRequest request = new HealthDataResolver.AggregateRequest.Builder()
                .setDataType("com.samsung.health.step_count")
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "count", "count")
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "calorie", "calorie")
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "distance", "distance")
                .addGroup("deviceuuid", "deviceuuid")
                .setLocalTimeRange("start_time", "time_offset", startTime, startTime + ONE_DAY)
                .setSort("count", HealthDataResolver.SortOrder.DESC).
                        build();
        HealthResultHolder<HealthDataResolver.AggregateResult> health = null;
        // If sending fails, the observer gets onError and health stays null, so no listener is
        // attached and no other callback follows.
        try {
            health = mResolver.aggregate(request);
        } catch (Exception e) {
            QRomLog.e(TAG, "Getting step count fails.", e);
            mObserver.onError(e);
        }

        if (health != null) {
            health.setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.AggregateResult>() {
                @Override
                public void onResult(HealthDataResolver.AggregateResult result) {
                    RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                    String accountId = null;
                    if(accountInfo != null){
                        accountId = accountInfo.getSAccount();
                    }

                    DayHealth dayHealth = null;
                    String deviceUuid = null;
                    try {
                        Iterator<HealthData> iterator = result.iterator();
                        // Only the first row is used, which after the descending sort is the
                        // device with the largest step sum; other devices are ignored.
                        if (iterator.hasNext()) {
                            HealthData data = iterator.next();
                            int stepCount = data.getInt(ALIAS_TOTAL_COUNT);
                            int calorie = data.getInt("calorie");
                            int distance = data.getInt("distance");
                            String binningTime = data.getString(ALIAS_BINNING_TIME);
                            deviceUuid = data.getString(ALIAS_DEVICE_UUID);

                            TimeUtils timeUtils = TimeUtils.getInstance();

                            dayHealth = new DayHealth(accountId, stepCount, stepCount, distance, 0, 0, 0, 0, 0, timeUtils.getYYMMDDMillis(startTime, true),
                                    calorie, 0, null, null, DeviceModelHelper.getInstance().getCurrentDeviceId());
                        }
                    } finally {
                        // Closed in finally so the result is released even if reading a field
                        // throws.
                        result.close();
                    }

                    // onChanged runs in every case, with null when no row came back.
                    if (mObserver != null) {
                        mObserver.onChanged(dayHealth, startTime);
                    }
                    // The seven-day query needs a device uuid; without a row there is none, so the
                    // observer gets a null list instead.
                    if (deviceUuid != null) {
                        readStepCountBinning(startTime, deviceUuid);
                    } else if (mObserver != null) {
                        mObserver.onBinningDataChanged(null, startTime);
                    }
                }
            });
        }
    }

    private void readStepDailyTrend(final long startTime) {
        // Matches only a trend record whose day_time equals startTime exactly, so any other value
        // finds nothing; source_type is fixed to -2.
        HealthDataResolver.Filter filter =  HealthDataResolver.Filter.and(
                HealthDataResolver.Filter.eq(PROPERTY_TIME, startTime),
                HealthDataResolver.Filter.eq("source_type", -2));
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType(STEP_SUMMARY_DATA_TYPE_NAME)
                .setProperties(new String[] { PROPERTY_COUNT, PROPERTY_BINNING_DATA })
                .setFilter(filter)
                .build();
        try {
            mResolver.read(request).setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {

                    ArrayList<DayHealth> listDayHeathThisMonth = new ArrayList<>();

                    RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                    String accountId = null;
                    if(accountInfo != null){
                        accountId = accountInfo.getSAccount();
                    }


                    DayHealth dayHealth = null;
                    try {
                        Iterator<HealthData> iterator = result.iterator();
                        // Only the first matching record is used; with none, dayHealth stays null
                        // and onChanged gets null.
                        if (iterator.hasNext()) {
                            HealthData data = iterator.next();
                            int stepCount = data.getInt(PROPERTY_COUNT);
                            byte[] binningData = data.getBlob(PROPERTY_BINNING_DATA);

                            TimeUtils timeUtils = TimeUtils.getInstance();

                            dayHealth = new DayHealth(accountId, stepCount, stepCount, 0, 0, 0, 0, 0, 0, timeUtils.getYYMMDDMillis(startTime, true),
                                    0, 0, null, null, DeviceModelHelper.getInstance().getCurrentDeviceId());
                        }
                    } finally {
                        result.close();
                    }
                    if (mObserver != null) {
                        mObserver.onChanged(dayHealth, startTime);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while sending this request is only logged; the observer is not called.
            Log.e(TAG, "Getting daily step trend fails.", e);
        }
    }

    /**
     * Asks for daily sums of one device from startTime - 6 * ONE_DAY to startTime + ONE_DAY. With
     * startTime at the start of day D, that covers D-6 through D, with one row per day that has
     * data, oldest first.
     */
    private void readStepCountBinning(final long startTime, String deviceUuid) {
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.eq("deviceuuid", deviceUuid);
        HealthDataResolver.AggregateRequest request = new HealthDataResolver.AggregateRequest
                .Builder()
                .setDataType("com.samsung.health.step_count")
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "count", "count")
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "calorie", "calorie")
                .addFunction(HealthDataResolver.AggregateRequest.AggregateFunction.SUM, "distance", "distance")
                .setTimeGroup(HealthDataResolver.AggregateRequest.TimeGroupUnit.DAILY, 1, "start_time",
                        "time_offset", ALIAS_BINNING_TIME)
                .setLocalTimeRange("start_time",
                        "time_offset",
                        startTime - 6 * ONE_DAY,
                        startTime + ONE_DAY)
                .setFilter(filter)
                .setSort(ALIAS_BINNING_TIME, HealthDataResolver.SortOrder.ASC)
                .build();
        HealthResultHolder<HealthDataResolver.AggregateResult> health = null;

        try {
            // As in readStepCount, a send failure goes to onError and leaves health null, so no
            // listener is attached.
            health = mResolver.aggregate(request);

        } catch (Exception e) {
            QRomLog.e(TAG, "Getting step binning data fails.", e);
            mObserver.onError(e);
        }

        if (health != null) {
            health.setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.AggregateResult>() {
                @Override
                public void onResult(HealthDataResolver.AggregateResult result) {

                    ArrayList<DayHealth> listDayHeathThisMonth = new ArrayList<>();

                    try {
                        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                        String accountId = null;
                        if(accountInfo != null){
                            accountId = accountInfo.getSAccount();
                        }

                        // Rows without a binning_time are skipped, so the list may hold fewer than
                        // seven entries, or none at all.
                        for (HealthData data : result) {
                            String time = data.getString(ALIAS_BINNING_TIME);
                            int stepCount = data.getInt("count");
                            int calorie = data.getInt("calorie");
                            int distance = data.getInt("distance");

                            if (time != null) {
                                TimeUtils timeUtils = TimeUtils.getInstance();

                                // Each entry's day comes from the row's binning_time parsed by
                                // getTime, not from startTime.
                                DayHealth dayHealth = new DayHealth(accountId, stepCount, stepCount, distance, 0, 0, 0, 0, 0,
                                        timeUtils.getYYMMDDMillis(getTime(time), true), calorie, 0, null, null,
                                        DeviceModelHelper.getInstance().getCurrentDeviceId());

                                listDayHeathThisMonth.add(dayHealth);
                            }
                        }
                        // The observer is called while the result is still open; the finally block
                        // closes it afterwards.
                        if (mObserver != null) {
                            mObserver.onBinningDataChanged(listDayHeathThisMonth, startTime);
                        }
                    } finally {
                        result.close();
                    }
                }
            });
        }
    }


    /**
     * Parses a yyyy-MM-dd string to milliseconds at midnight in the default time zone; an
     * unparseable string prints the stack trace and yields 0.
     */
    private long getTime(String stringDate){
        Date date = null;
        long result = 0;

        try {
            date = mYyyyMMddFormat.parse(stringDate);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static List<StepBinningData> getBinningData(byte[] buffer) {
        List<StepBinningData> list = HealthDataUtil.getStructuredDataList(buffer, StepBinningData.class);
        for (int i = list.size() - 1; i >= 0; --i) {
            if (list.get(i).count == 0) {
                list.remove(i);
            } else {
                list.get(i).time = String.format(Locale.US, "%02d:%02d", i / 6, i % 6 * 10);
            }
        }
        return list;
    }

}
