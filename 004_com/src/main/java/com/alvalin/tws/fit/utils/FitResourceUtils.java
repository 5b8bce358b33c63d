/*
 * Maps numeric fitness record type codes to Android string resource ids through one lazily created
 * instance whose HashMap is filled once in the constructor. Callers pass a code to getString and
 * get back the resource id, or -1 for a code with no entry.
 */
package com.alvalin.tws.fit.utils;

import com.tencent.tws.devicemanager.sports.R;

import java.util.HashMap;
import java.util.Map;

public class FitResourceUtils {

    private static FitResourceUtils mFitResourceUtils = null;

    private Map<Integer, Integer> mStringMap;

    /**
     * Lock object used only for the one-time creation in getInstance.
     */
    private static final byte[] syncRes = new byte[0];

    private FitResourceUtils() {
        mStringMap = new HashMap<Integer, Integer>();
        initStringMap();
    }

    /**
     * Codes run 1 to 12 and 15 to 26; 13 and 14 have no entry, so getString returns -1 for them.
     */
    private void initStringMap() {
        mStringMap.put(1, R.string.fit_record_TYPE_SINGLE);
        mStringMap.put(2, R.string.fit_record_TYPE_ROUND);
        mStringMap.put(3, R.string.fit_record_TYPE_SIT_UPS);
        mStringMap.put(4, R.string.fit_record_TYPE_SQUAT);
        mStringMap.put(5, R.string.fit_record_TYPE_PUSH_UPS);
        mStringMap.put(6, R.string.fit_record_TYPE_DUMBELL);
        mStringMap.put(7, R.string.fit_record_TYPE_JUMPING);
        mStringMap.put(8, R.string.fit_record_ARM_ROWING);
        mStringMap.put(9, R.string.fit_record_ARM_ADEQ);
        mStringMap.put(10, R.string.fit_record_ARM_LIFT);
        mStringMap.put(11, R.string.fit_record_DUMB_PRESS);
        mStringMap.put(12, R.string.fit_record_DUMB_CURL);
        mStringMap.put(15, R.string.fit_record_ARM_ABDO);
        mStringMap.put(16, R.string.fit_record_YUJIA_JIANZI);
        mStringMap.put(17, R.string.fit_record_SHUIZI_PRIM);
        mStringMap.put(18, R.string.fit_record_QUANSHEN_HUOLI);
        mStringMap.put(19, R.string.fit_record_JIANZHI_DAZHAN);
        mStringMap.put(20, R.string.fit_record_FAT_REDUCE);
        mStringMap.put(21, R.string.fit_record_ARM_RIPPER);
        mStringMap.put(22, R.string.fit_record_CORE_POWER_ZERO);
        mStringMap.put(23, R.string.fit_record_ARM_PUSH_UPS);
        mStringMap.put(24, R.string.fit_record_ARM_DUMBELL_INIT);
        mStringMap.put(25, R.string.fit_record_ARM_DUMBELL_CORE);
        mStringMap.put(26, R.string.fit_record_ARM_COMPLETE_PULL);
    }

    /**
     * The lock is taken only while the instance is still null, and the inner test stops two racing
     * threads from building two maps.
     */
    public static FitResourceUtils getInstance() {
        if (mFitResourceUtils == null) {
            synchronized (syncRes) {
                if (mFitResourceUtils == null) {
                    mFitResourceUtils = new FitResourceUtils();
                }
            }
        }

        return mFitResourceUtils;
    }

    /**
     * return the string resource id for the record type <b>key</b>, or -1 if unknown
     */
    public int getString(int key) {
        // containsKey is checked first because get on a missing key returns null, and unboxing
        // that null into int would throw; key 5 yields R.string.fit_record_TYPE_PUSH_UPS, key 13
        // yields -1.
        return mStringMap.containsKey(key) ? mStringMap.get(key) : -1;
    }
}
