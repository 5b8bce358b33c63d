/*
 * Turns lists of timestamped HealthDataEx heart-rate samples into summary numbers: a lowest
 * positive value, min/max pairs, and a 96-slot array of 15-minute averages for a day.
 * getHourHRData sorts the samples in place, groups them into 15-minute buckets and averages each
 * bucket with getValue. It then fills gaps with zeros and pads or trims the result to exactly 96
 * entries. Zero readings count as missing: they are skipped when picking minimums and averages.
 * The sort helpers reorder the caller's list, not a copy.
 */
package com.tencent.tws.devicemanager.healthkit.utils;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;

import com.tencent.tws.proto.HealthDataEx;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class HealthKitDataUtil {

    public static final String TAG = "HealthKitDataUtil";
    public static final long DATA_RESAMPLE_INTERVAL_15MINS = 15;        //十五分钟
    public static final long DATA_RESAMPLE_INTERVAL_60MINS = 60;        //一个小时
    /**
     * Number of 15-minute slots per hour; 24 * 4 gives the 96 slots built by getHourHRData.
     */
    public static final long DATA_RESAMPLE_RATE = 4;
    public static final int HISTORY_COUNT_MAX = 29;
    public static final int HISTORY_COUNT_MIN = 6;
    /**
     * 86,400,000 ms; the product fits in int range before it is widened to long.
     */
    public static final long ONE_DAY_INTERVAL = 86400 * 1000;//一天毫秒数

    public static final int AWARENESS_STATIC = 0;
    public static final int AWARENESS_WALK = 1;
    public static final int AWARENESS_RUN = 2;
    public static final int AWARENESS_LONG_STATIC = 3;

    /**
     * 获取静息心率值
     */
    public static int getRestingValue(List<HealthDataEx> value) {
        // Starts from the first value and keeps the smallest positive value, but a current result
        // of 0 is replaced by whatever value comes next. Example: values 0, 72, 65, 0 move result
        // through 0, 72, 65, 65, giving 65; an all-zero or null list gives 0.
        int result = 0;
        if ((value != null) && (value.size() > 0)) {
            result = value.get(0).getValue();
            int val;
            for (HealthDataEx data : value) {
                val = data.getValue();
                TwsLog.d(TAG, "getRestingValue value : " + val);
                result = (result == 0 || ((val > 0) && (val < result))) ?
                        val : result;
            }
        }
        return result;
    }

    /**
     * list must not be null. Max is a plain maximum, while min starts at the first value and takes
     * a later value only if it is positive and smaller, or if min is still 0. Example: 0, 80, 60,
     * 0 gives min 60 and max 80; an empty list gives {0, 0}.
     */
    public static int[] getMaxAndMinRate(List<HealthDataEx> list) {
        int[] rate = {0, 0};
        int min = 0;
        int max = 0;
        if (!list.isEmpty()) {
            min = list.get(0).value;
            max = list.get(0).value;
            if (list.size() > 1) {
                int size = list.size();
                for (int index = 1; index < size; index++) {
                    HealthDataEx point = list.get(index);
                    int value = point.value;
                    TwsLog.d(TAG, "getDayHealthRate value : " + value);
                    if (value > max)
                        max = value;

                    if ((value > 0 && value < min) || min == 0)
                        min = value;
                }
            }

            rate[0] = min;
            rate[1] = max;
        }
        return rate;
    }

    /**
     * Same rules as getMaxAndMinRate but for plain ints: null is also allowed and gives {0, 0},
     * and any non-zero value, including a negative one, can lower min.
     */
    public static int[] getMaxAndMinRateAtAvg(ArrayList<Integer> list) {
        int[] rate = {0, 0};
        int min = 0;
        int max = 0;
        if ((list != null) && (list.size() != 0)) {
            min = list.get(0);
            max = list.get(0);
            if (list.size() > 1) {
                int size = list.size();
                for (int index = 1; index < size; index++) {
                    int value = list.get(index);
                    TwsLog.d(TAG, "getMaxAndMinRateAtAvg value : " + value);
                    if (value > max)
                        max = value;

                    if ((value != 0 && value < min) || min == 0)
                        min = value;
                }
            }
            rate[0] = min;
            rate[1] = max;
        }

        return rate;
    }

    /**
     * Sorts the caller's list in place, newest first.
     */
    public static void sortByTimeDesc(List<HealthDataEx> list) {
        Collections.sort(list, new Comparator<HealthDataEx>() {
            @SuppressLint("NewApi")
            @Override
            public int compare(HealthDataEx lhs, HealthDataEx rhs) {
                return Long.compare(rhs.getTimestamp(), lhs.getTimestamp());
            }
        });
    }

    public static void sortByTimeAsc(List<HealthDataEx> list) {
        Collections.sort(list, new Comparator<HealthDataEx>() {
            @SuppressLint("NewApi")
            @Override
            public int compare(HealthDataEx lhs, HealthDataEx rhs) {
                return Long.compare(lhs.getTimestamp(), rhs.getTimestamp());
            }
        });
    }

    /**
     * 获取Hr值,每15分钟一个,共96个
     */
    public static ArrayList<Integer> getHourHRData(List<HealthDataEx> list) {
        // Each reading goes into bucket timestamp / 900000, its 15-minute slot counted from the
        // epoch, while the leading zeros come from the first reading's local hour and minute.
        // Example: a first reading at 08:40 adds 8 * 4 + 40 / 15 = 34 zeros, so its bucket lands
        // at index 34.
        ArrayList<Integer> hrList;
        ArrayList<Integer> hourHRData;
        if (list != null && list.size() != 0) {
            hrList = new ArrayList<Integer>();
            // Sorts the caller's list in place; the bucket walk below needs ascending timestamps.
            sortByTimeAsc(list);
            long lastTime = 0;//记录上一个数据的时间
            SparseIntArray sparseIntArray = new SparseIntArray();//<HR值,HR值出现次数>
            //添加hStart * 4 + mStart / 15 的零值
            int hourStart = TimeUtils.getInstance().getHour(list.get(0).getTimestamp());
            int minStart = TimeUtils.getInstance().getMins(list.get(0).getTimestamp());
            QRomLog.d(TAG, "getHourHRData hourStart = " + hourStart +
                    ", minStart = " + minStart);
            for (int i = 0; i < hourStart * DATA_RESAMPLE_RATE + minStart / DATA_RESAMPLE_INTERVAL_15MINS; i++) {
                hrList.add(0);//添加零点开始的0值
            }
            for (int i = 0, size = list.size(); i < size; i++) {
                HealthDataEx hr = list.get(i);
                if (i == 0) {//记录第一个心率值
                    lastTime = hr.getTimestamp() / (DATA_RESAMPLE_INTERVAL_15MINS * 60 * 1000);
                    sparseIntArray.put(hr.getValue(), 1);
                } else {
                    long curTime = hr.getTimestamp() / (DATA_RESAMPLE_INTERVAL_15MINS * 60 * 1000);
                    if (curTime == lastTime) {//当前心率值与前一个心率值在同一个15分钟内,加入计数中
                        int count = sparseIntArray.get(hr.getValue());
                        sparseIntArray.put(hr.getValue(), count + 1);
                    } else {//与上一个心率值时间不同,取新的HR值
                        if (sparseIntArray.size() > 0) {//添加当前记录的时间内的值
                            int value = getValue(sparseIntArray);
                            hrList.add(value);
                        }

                        // A jump of n buckets leaves n - 1 empty slots: with lastTime 100 and
                        // curTime 103, bucket 100 is flushed, then two zeros are added for 101 and
                        // 102 before bucket 103 starts.
                        if (curTime - lastTime > 1) {
                            //添加归零前序数据0值
                            for (int index = 1; index < (curTime - lastTime); index++) {
                                hrList.add(0);
                            }
                        }
                        //处理完归零数据之后清空list中保存的点
                        sparseIntArray.clear();
                        //记录此轮的起始时间点和此时的心率值
                        sparseIntArray.put(hr.getValue(), 1);
                        //更新上一个多心率点时间,以15分钟为单位
                        lastTime = curTime;
                    }
                }
            }

            //处理未计算完的最后一组心率值
            if (sparseIntArray.size() > 0) {//添加当前记录的时间内的值
                int value = getValue(sparseIntArray);
                hrList.add(value);
                sparseIntArray.clear();
            }

            int sizeTmp = hrList.size();
            QRomLog.d(TAG, "getHourHRData " + "hourEnd = "
                    + TimeUtils.getInstance().getHour(list.get(list.size() - 1).getTimestamp()) + ", " +
                    "minEnd = " + TimeUtils.getInstance().getMins(list.get(list.size() - 1).getTimestamp())
                    + ", sizeTmp = " + sizeTmp);
            // Pads with zeros up to 96 or keeps only the first 96, so readings that fall past slot
            // 96, for example when they run into the next day, are dropped.
            if (sizeTmp < 24 * DATA_RESAMPLE_RATE) {//补足到96个
                for (; sizeTmp < (24 * DATA_RESAMPLE_RATE); sizeTmp++) {
                    hrList.add(0);
                }
                hourHRData = hrList;
            } else if (sizeTmp > 24 * DATA_RESAMPLE_RATE) {//去掉多余的数据
                hourHRData = new ArrayList<Integer>();
                for (int index = 0; index < (24 * DATA_RESAMPLE_RATE); index++)
                    hourHRData.add(hrList.get(index));
                hrList.clear();
            } else {
                hourHRData = hrList;
            }
            QRomLog.d(TAG, "getHourHRData hourHRData.size = " + hourHRData.size());
        } else {//list为空的时候,生成96个0
            QRomLog.d(TAG, "getHourHRData no data pull from server");
            hrList = new ArrayList<Integer>();
            for (int i = 0; i < (24 * DATA_RESAMPLE_RATE); i++) {
                hrList.add(0);
            }
            hourHRData = hrList;
        }

        return hourHRData;
    }

    /**
     * 同一个时间段内的多个点,取平均值(只计正值的次数)
     */
    public static int getValue(SparseIntArray sparseIntArray) {
        // Sums value * count over every key but adds to the divisor only the counts of positive
        // keys, so zero readings add to neither the total nor the count. Example: {70: 2, 0: 1,
        // 80: 1} gives (140 + 0 + 80) / 3 = 73 with integer division; an array holding only zeros
        // gives 0.
        int totalValue = 0;
        int totalCount = 0;
        int intValue = 0;
        int size = sparseIntArray.size();
        for (int i = 0; i < size; i++) {
            int key = sparseIntArray.keyAt(i);
            int hrCount = sparseIntArray.valueAt(i);
            totalValue += key * hrCount;
            if (key > 0) {
                totalCount += hrCount;
            }
        }
        intValue = (totalCount > 0 ? (totalValue / totalCount) : 0);
        return intValue;
    }
}
