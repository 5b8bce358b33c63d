/*
 * Holds the constants shared by the medal screens: medal video file names, an android.resource URI
 * prefix for the app package, bundle keys, codes for the page that opened the screen, download
 * flags stored in the database, and codes for local versus network loading along with the Handler
 * message types used to refill the splash bitmap pool.
 */
package com.tencent.tws.devicemanager.medal;

public class MedalConst {

    public static final String medal_1_2_50 = "medal_1_2_50.mp4";
    public static final String medal_1_2_100 = "medal_1_2_100.mp4";
    public static final String medal_1_2_200 = "medal_1_2_200.mp4";
    public static final String medal_1_2_500 = "medal_1_2_500.mp4";
    public static final String medal_1_2_1000 = "medal_1_2_1000.mp4";
    public static final String medal_1_2_2000 = "medal_1_2_2000.mp4";
    public static final String medal_2_6_5 = "medal_2_6_5.mp4";
    public static final String medal_2_6_10 = "medal_2_6_10.mp4";
    public static final String medal_2_6_30 = "medal_2_6_30.mp4";
    public static final String medal_2_7_100 = "medal_2_7_100.mp4";
    public static final String medal_2_7_356 = "medal_2_7_356.mp4";
    public static final String medal_2_7_500 = "medal_2_7_500.mp4";

    public static final String medal_3_8_100 = "medal_3_8_100.mp4";
    public static final String medal_3_8_200 = "medal_3_8_200.mp4";
    public static final String medal_3_8_500 = "medal_3_8_500.mp4";
    public static final String medal_4_9 = "medal_4_9.mp4";
    public static final String medal_4_10 = "medal_4_10.mp4";

    /**
     * Ends with a slash so that a resource path can be appended directly.
     */
    public static final String URI_MEDAL_SOURCE = "android.resource://com.tencent.tws.devicemanager.sports/";
    public static final String KEY_NEW_MEDAL = "new_medal";
    public static final String KEY_FORM = "from";
    public static final String KEY_MEDAL_ALL = "key_medal_all";
    public static final String KEY_MEDAL = "medal";


    /**
     * Values stored under KEY_FORM to tell the main page and the history page apart.
     */
    public static final int FROM_MAIN_PAGE = 1;
    public static final int FROM_HISTORY_PAGE = 2;

    /**
     * Flag values kept in the database for whether a medal's asset is present: 1 means downloaded,
     * 0 means not.
     */
    public static final int DB_MEDAL_DOWNLOADED = 1;
    public static final int DB_MEDAL_UNDOWNLOAD = 0;


    /**
     * MedalDynamicView compares its type with both this constant and the literal 1, and only for
     * this type does it pause 10 ms before each splash frame.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_NETWORK = 2;

    /**
     * MedalDynamicView sends these with arg1 set to the pool slot it has just recycled, so the
     * receiver knows which slot to refill.
     */
    public static final int MSG_POOL_LOCAL_NEXT = 1;
    public static final int MSG_POOL_NETWORK_NEXT = 2;

    /**
     * MedalDynamicView picks its slot with a literal mIndex % 3 rather than this constant, so a
     * new value here has to be matched there.
     */
    public static final int BMP_POOL_COUNT = 3;//bitmap 池容量

}
