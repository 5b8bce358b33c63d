/*
 * Static accessors keep OTA test settings and counters in one shared-preferences file named by
 * SP_NAME, through SharedPreferencesUtils and the global application context, and every setter
 * commits at once. Event counters are chosen by an int type constant that getKeyName turns into a
 * preference key, so addTimes, saveTimes and getTimes all share that mapping. Daily notification
 * counts are stored as a single JSON string holding a map from each day's local-midnight timestamp
 * to that day's count. Reading it parses through the shared Gson instance, changing it adds one to
 * today's entry, and saving writes the whole map back.
 */
package com.tencent.tws.util;

import android.os.Environment;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qrom.component.log.QRomLog;

public class TestConfigManager {
    private static final String TAG = TestConfigManager.class.getSimpleName();
    private static final String SP_NAME = "ota_test_config";
    public static final int TYPE_START_TIMES = 1;
    public static final int TYPE_PUSH_SUCCESS_TIMES = 2;
    public static final int TYPE_UPGRADE_SUCCESS_TIMES = 3;
    public static final int TYPE_UPGRADE_FAIL_TIMES = 4;
    public static final int TYPE_PUSH_FAIL_TIMES = 5;
    public static final int TYPE_NOTIFICATION_TIMES = 6;

    public static final String ROM_TYPE = "rom_type";
    public static final String ROM_PATH_1 = "rom_path_1";
    public static final String ROM_PATH_2 = "rom_path_2";
    public static final String OTA_CANCEL_CMD = "ota_cancel_cmd";
    public static final String USE_LOCAL = "use_local";
    public static final String USE_CUSTOM_SEDENTARY_TIME = "use_custom_sedentary_time";
    public static final String SEDENTARY_TIME = "Sedentary_time";
    public static final String NOTIFICATION_COUNT = "notification_count";
    public static final String START_OTA_TIMES = "start_ota_times";
    public static final String PUSH_SUCCESS_TIMES = "push_success_times";
    public static final String PUSH_FAIL_TIMES = "push_fail_times";
    public static final String UPGRADE_SUCCESS_TIMES = "upgrade_success_times";
    public static final String UPGRADE_FAIL_TIMES = "upgrade_fail_times";
    public static final String NOTIFICATION_TIMES = "notification_times";
    public static final String RE_UPDATE = "reUpdate";
    public static final String AUTO_WIFI = "auto_wifi";
    public static final String WIFI_NAME = "wifi_name";
    public static final String WIFI_PASSWORD = "wifi_password";


    /**
     * The defaults are built from the external storage root, e.g. <root>/testOta/ota_package.bin,
     * and getRomPath1 returns one whenever no path has been saved.
     */
    public static final String DEFAULT_ROM_PATH_1 = Environment.getExternalStorageDirectory() + File.separator +"testOta" + File.separator +"ota_package.bin";
    public static final String DEFAULT_ROM_PATH_2 = Environment.getExternalStorageDirectory() + File.separator +"testOta2" + File.separator +"ota_package.bin";

    public static String getRomPath1() {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SP_NAME, ROM_PATH_1, DEFAULT_ROM_PATH_1);
    }

    public static void saveRomPath1(String romPath1) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext,  SP_NAME, ROM_PATH_1, romPath1).commit();
    }

    public static void saveRomPath2(String romPath2) {
        SharedPreferencesUtils.putString(GlobalObj.g_appContext,  SP_NAME, ROM_PATH_2, romPath2).commit();
    }

    public static String getRomPath2() {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SP_NAME, ROM_PATH_2, DEFAULT_ROM_PATH_2);
    }

    public static void saveWifiName(String wifiName){
        SharedPreferencesUtils.putString(GlobalObj.g_appContext,  SP_NAME,WIFI_NAME, wifiName).commit();
    }

    public static String getWifiName(){
        // No default is passed here, so what comes back for a missing key depends on
        // SharedPreferencesUtils.
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SP_NAME, WIFI_NAME);
    }

    public static void saveWifiPassword(String password){
        SharedPreferencesUtils.putString(GlobalObj.g_appContext, SP_NAME,WIFI_PASSWORD, password).commit();
    }

    public static String getWifiPassword(){
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext, SP_NAME,WIFI_PASSWORD);
    }

    /**
     * Flips the stored ROM type: 0 becomes 1 and any other stored value becomes 0; with nothing
     * stored yet getLastRomType gives 0, so the first call stores 1.
     */
    public static void setLastRomType() {
        int lastRomType = getLastRomType();
        SharedPreferencesUtils.putInt(GlobalObj.g_appContext,  SP_NAME, ROM_TYPE, lastRomType == 0 ? 1 : 0).commit();
    }

    public static int getLastRomType() {
        return SharedPreferencesUtils.getInt(GlobalObj.g_appContext, SP_NAME, ROM_TYPE, 0);
    }

    public static boolean getAutoWifi(){
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,SP_NAME,AUTO_WIFI,false);
    }

    public static void setAutoWifi(boolean autoWifi){
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,SP_NAME,AUTO_WIFI,autoWifi).commit();
    }


    public static boolean getUseLocal(){
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,SP_NAME,USE_LOCAL,false);
    }

    public static void setUseLocal(boolean useLocal){
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,SP_NAME,USE_LOCAL,useLocal).commit();
    }


    public static boolean getReUpdate(){
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,SP_NAME,RE_UPDATE,false);
    }

    public static void setReUpdate(boolean useLocal){
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,SP_NAME,RE_UPDATE,useLocal).commit();
    }

    /**
     * The parameter is a type constant, not a count; e.g. with 4 stored under push_success_times,
     * addTimes(TYPE_PUSH_SUCCESS_TIMES) reads 4 and stores 5.
     */
    public static void addTimes(int times) {
        saveTimes(times ,getTimes(times) + 1);
    }

    public static void saveTimes(int type , int times) {
        SharedPreferencesUtils.putInt(GlobalObj.g_appContext,SP_NAME,getKeyName(type), times).commit();
    }

    public static int getTimes(int type)  {
        return SharedPreferencesUtils.getInt(GlobalObj.g_appContext,SP_NAME, getKeyName(type) , 0);
    }

    /**
     * Constants 1 to 6 map to their own keys; any other value, e.g. 0 or 7, falls to the default
     * and reads or overwrites the start_ota_times counter.
     */
    private static String getKeyName(int type) {
        String keyName ;
        switch (type) {
            case TYPE_START_TIMES:
                keyName = START_OTA_TIMES;
                break;
            case TYPE_PUSH_SUCCESS_TIMES:
                keyName = PUSH_SUCCESS_TIMES;

                break;
            case TYPE_UPGRADE_SUCCESS_TIMES:
                keyName = UPGRADE_SUCCESS_TIMES;

                break;
            case TYPE_UPGRADE_FAIL_TIMES:
                keyName = UPGRADE_FAIL_TIMES;

                break;

            case TYPE_PUSH_FAIL_TIMES:
                keyName = PUSH_FAIL_TIMES;

                break;
            case TYPE_NOTIFICATION_TIMES:
                keyName = NOTIFICATION_TIMES;

                break;
            default:
                keyName = START_OTA_TIMES;

                break;
        }
        return keyName;
    }

    public static boolean getSendOtaCancelCmd() {
        // Defaults to true, so the cancel command is sent until it is turned off explicitly.
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,SP_NAME, OTA_CANCEL_CMD , true);
    }

    public static void setSendOtaCancelCmd(boolean send) {
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,SP_NAME, OTA_CANCEL_CMD , send).commit();
    }

    public static void setTestSedentaryTime(int time){
        SharedPreferencesUtils.putInt(GlobalObj.g_appContext,SP_NAME, SEDENTARY_TIME , time).commit();
    }

    public static int getTestSedentaryTime(){
        // Gives 60 when nothing has been saved.
        return SharedPreferencesUtils.getInt(GlobalObj.g_appContext, SP_NAME,SEDENTARY_TIME , 60);
    }

    public static boolean getUseCustomSedentaryTime(){
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,SP_NAME, USE_CUSTOM_SEDENTARY_TIME , false);
    }

    public static void setUseCustomSedentaryTime(boolean useIt){
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,SP_NAME, USE_CUSTOM_SEDENTARY_TIME , useIt).commit();
    }


    /**
     * Loads the whole map, adds one to the entry for today's midnight key, starting from 0 when
     * that day has no entry, and saves the map back; entries for earlier days stay.
     */
    public static void addNotificationCount() {

        HashMap<Long,Integer> notificationMap = getNotificationMap();
        long startTimeOfDay = getStartTimeOfDay(System.currentTimeMillis());
        // gson.fromJson can return null, for example when the stored text is the JSON literal
        // null, so a fresh map is used instead.
        if(null  == notificationMap) {
            notificationMap = new HashMap<>();
        }
        Integer todayCount = 0 ;
        try {

            // A stored value that is not an Integer fails at this assignment; the catch keeps the
            // count at 0, so today's entry is reset to 1.
            todayCount = notificationMap.get(startTimeOfDay);
            if (null == todayCount) {
                todayCount = 0;
            }
        }catch (Exception e){
            QRomLog.d(TAG, "本地数据有错误 : ", e);
        }
        todayCount ++;
        // The same day key is overwritten, so each day has exactly one entry.
        notificationMap.put(startTimeOfDay,todayCount );
        saveNotificationMap(notificationMap);

    }


    private static void saveNotificationMap(HashMap<Long,Integer> countMap) {
        // Gson writes the Long keys as JSON object names, e.g. {"<midnight millis>":3}.
        String json = gson.toJson(countMap);
        SharedPreferencesUtils.putString(GlobalObj.g_appContext ,SP_NAME,NOTIFICATION_COUNT,json).commit();
    }

    public static HashMap<Long,Integer> getNotificationMap() {
        String notificationCountJson = getNotificationCountJson();
        HashMap<Long,Integer> countMap;
        // Missing or empty text and unparsable JSON all give an empty map, so corrupt history is
        // lost on the next save.
        if(!android.text.TextUtils.isEmpty(notificationCountJson)){
            try {
                // The TypeToken keeps the generic types, so keys parse back to Long and values to
                // Integer.
                Type mapType = new TypeToken<HashMap<Long,Integer>>() {}.getType();
                countMap = gson.fromJson(notificationCountJson , mapType);
            }catch (Exception e){
                countMap = new HashMap<>();
            }
        }else{
            countMap = new HashMap<>();
        }
        return countMap;
    }

    private static String getNotificationCountJson() {
        return SharedPreferencesUtils.getString(GlobalObj.g_appContext , SP_NAME,NOTIFICATION_COUNT,"");
    }


    /**
     * Shared Gson instance; the custom adapter is used only when the requested type is exactly
     * LongSparseArray<Integer>.
     */
    static Gson gson = new GsonBuilder().registerTypeAdapter(new TypeToken< LongSparseArray<Integer> >(){}.getType(), new GsonTypeAdapter()).create();

    /**
     * Truncates to midnight in the default time zone, so every moment of one calendar day maps to
     * the same key; e.g. 14:35:12.500 becomes 00:00:00.000 of that day.
     */
    private static long getStartTimeOfDay(long timeMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    /**
     * Turns any JSON value into plain Java objects: arrays become ArrayList, objects become
     * HashMap keyed by name, and nested values are read by recursion.
     */
    public static class GsonTypeAdapter extends TypeAdapter<Object> {

        /**
         * Writing this type produces no output.
         */
        public void write(JsonWriter out, Object value) {
            // Ignore
        }

        public Object read(JsonReader in) throws IOException {
            final JsonToken token = in.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    in.beginArray();
                    while (in.hasNext()) {
                        list.add(read(in));
                    }
                    in.endArray();
                    return list;

                case BEGIN_OBJECT:
                    Map<String, Object> map = new HashMap<String, Object>();
                    in.beginObject();
                    while (in.hasNext()) {
                        map.put(in.nextName(), read(in));
                    }
                    in.endObject();
                    return map;

                case STRING:
                    return in.nextString();

                case NUMBER:
                    // Whole numbers within the long range become Long, everything else stays Double
                    double dbNum = in.nextDouble();
                    // Values above the long range stay double, because casting them to long would
                    // clamp them to Long.MAX_VALUE.
                    if (dbNum > Long.MAX_VALUE) {
                        return dbNum;
                    }
                    // A whole number comes back as a Long, e.g. 3.0 gives 3L, while 3.5 stays a
                    // Double.
                    if (dbNum == (long) dbNum) {
                        return (long) dbNum;
                    } else {
                        return dbNum;
                    }


                case BOOLEAN:
                    return in.nextBoolean();

                case NULL:
                    in.nextNull();
                    return null;

                default:
                    // END_ARRAY, END_OBJECT, NAME and END_DOCUMENT are not values at this point,
                    // so reading one of them throws.
                    throw new IllegalStateException();
            }
        }
    }

}
