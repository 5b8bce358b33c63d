/*
 * Debounces repeated actions by keeping, for each string key, the time of the last call that was
 * let through, in one map shared by the whole process. isFrequency decides and records,
 * refreshCallFuncTime records without deciding, and reset forgets every key.
 */
package com.tencent.running.utils;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import tws.component.log.TwsLog;

//防抖动功能
public class FuncShakeUtils {

    private static final String TAG = "FuncShakeUtils";

    private static ConcurrentHashMap<String, Long> funcRequestTimeMap = new ConcurrentHashMap<String, Long>();

    private static final long DEFAULT_TIME = 2 * 1000;

    /**
     * 防抖动
     *
     * @param func 功能唯一标志
     * @param intervalTime 防抖时间(两次调用时间间隔)
     * @return true 抖动频繁（需要屏蔽调用） false 正常（不需要屏蔽）
     */
    public synchronized static boolean isFrequency(String func, long intervalTime) {
        boolean isFrequency = false;    //按下抖动频繁吗？
        // An empty or null key is never blocked and never recorded.
        if (!TextUtils.isEmpty(func) && funcRequestTimeMap != null) {
            long currentTime = System.currentTimeMillis();
            Long lastTime = funcRequestTimeMap.get(func);
            if (lastTime == null) {
                // Integer.MIN_VALUE as a long makes the gap over two billion ms, so the first call
                // for a key is accepted unless the interval is larger than that.
                lastTime = Integer.MIN_VALUE + 0L; //第一次这个值肯定为null，设为最小整数
            }
            // Only accepted calls store their time, so rejected calls do not extend the window.
            // With a 2000 ms interval, a call accepted at 10,000 blocks one at 11,500 (gap 1,500)
            // but lets one at 12,100 through (gap 2,100).
            if ((currentTime - lastTime) < intervalTime) {
                isFrequency = true;
                TwsLog.d(TAG, "request frequency:" + func + " currentTime:" + currentTime + " ,lastTime:" + lastTime);
            } else {
                isFrequency = false;
                funcRequestTimeMap.put(func, currentTime); //有可能只有一次操作，但没有两次操作间时间长的情况，所以每次都刷新时间
            }
        }
        return isFrequency;
    }

    public static boolean isFrequency(String func) {
        return isFrequency(func, DEFAULT_TIME);
    }

    public static void refreshCallFuncTime(String func){
        long currentTime = System.currentTimeMillis();
        TwsLog.d(TAG, "refreshCallFuncTime :" + func + " currentTime:" + currentTime);
        // Stamps the key as if a call had just been accepted, which blocks isFrequency for that
        // key for the next interval.
        funcRequestTimeMap.put(func, currentTime);
    }

    public static void reset(){
        if(funcRequestTimeMap!=null){
            funcRequestTimeMap.clear();
        }
    }
}
