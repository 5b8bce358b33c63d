/*
 * Keeps a single process-wide SparseArray that maps medal-title string resource ids to display
 * names in Chinese or English. initSparseArray fills it for the chosen language, and
 * getCurrentArray returns the live array, which stays empty until initSparseArray has run.
 */
package com.tencent.tws.devicemanager.medal;

import android.util.SparseArray;

import com.tencent.tws.devicemanager.sports.R;

public class MedalDataController {

    /**
     * Creates the instance on first use. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static MedalDataController getInstance() {
        if (mController == null) {
            synchronized (sync_medal) {
                if (mController == null) {
                    mController = new MedalDataController();
                }
            }
        }
        return mController;
    }

    private MedalDataController() {
    }

    private static MedalDataController mController = null;

    /**
     * A zero-length array used only as a lock object.
     */
    private static final byte[] sync_medal = new byte[0];


    /**
     * Returns the same array on every call, so a later initSparseArray changes what earlier
     * callers hold.
     */
    public SparseArray<String> getCurrentArray() {
        return mSparseArray;
    }

    private SparseArray<String> mSparseArray = new SparseArray<>();


    /**
     * Parallel to Chinese_Medal and English_Medal: entry i in each array describes the same medal,
     * so each name array needs at least 8 entries in the same order.
     */
    int[] Medal_Key = {R.string.medal_single_distance, R.string.medal_single_distance_21,
            R.string.medal_single_distance_42, R.string.medal_total_distance,
            R.string.medal_persist_days, R.string.medal_calory,
            R.string.medal_break_distance, R.string.medal_break_speed};
    public static String[] Chinese_Medal = {"单次跑步", "半程马拉松", "马拉松", "累计跑步", "连续跑步", "卡路里消耗", "最远距离", "最快配速"};
    public static String[] English_Medal = {"Run for", "Half marathon", "Marathon", "Accumulated running", "Continued running", "Calories", "Farthest", "Fatest"};

    /**
     * Clears the array and then refills all 8 keys, so switching language replaces every name. For
     * example, with isZh true, medal_break_speed maps to "最快配速", and with false it maps to
     * "Fatest".
     */
    public void initSparseArray(boolean isZh) {

        if (mSparseArray.size() > 0) {
            mSparseArray.clear();
        }

        if (isZh) {
            for (int i = 0; i < Medal_Key.length; i++) {
                mSparseArray.put(Medal_Key[i], Chinese_Medal[i]);
            }
        } else {
            for (int i = 0; i < Medal_Key.length; i++) {
                mSparseArray.put(Medal_Key[i], English_Medal[i]);
            }
        }
    }
}
