/*
 * Turns a serialized weather response into an array of WeatherInfo records, one per forecast
 * entry, ordered by date. getWeatherInfos and getPaceWeatherInfos each parse the bytes through
 * QubeWupDataFactory under the "stRsp" key and cast the result to their own response type. They
 * map every entry through getWeatherInfo or getPaceWeatherInfo, then reorder the array in place
 * with sortWeatherData. Both return null when parsing gives null or the entry list is null or
 * empty.
 */
package com.tencent.weather;

import OPT.QubeWeather;
import OPT.QubeWeatherRes;

import TRom.WeatherDetail;
import TRom.WeatherRes;

import android.util.Log;

import com.tencent.tws.api.WeatherInfo;
import com.tencent.weather.wup.QubeWupDataFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherInfoUtil {

    public static WeatherInfo[] getWeatherInfos(byte[] data) {
        WeatherInfo[] weatherInfos = null;
        WeatherInfo weatherInfo = null;
        // The parsed object must be a QubeWeatherRes; any other runtime type makes this cast throw
        // ClassCastException.
        QubeWeatherRes weatherRes = (QubeWeatherRes) QubeWupDataFactory
                .parseWupResponseByFlg(data, "stRsp");
        if (weatherRes != null) {
            String cityName = weatherRes.getSCityStr();
            ArrayList<QubeWeather> qubeWeathers = weatherRes.getVcQubeWeather();
            // A non-empty En list takes precedence over the default list, which is cleared before
            // the local reference is switched to the En list.
            if (weatherRes.getVcQubeWeatherEn() != null && weatherRes.getVcQubeWeatherEn().size() > 0) {
                if (qubeWeathers != null && !qubeWeathers.isEmpty()) {
                    qubeWeathers.clear();
                }
                qubeWeathers = weatherRes.getVcQubeWeatherEn();
            }

            if (qubeWeathers != null && !qubeWeathers.isEmpty()) {
                // The array is sized to the entry count and filled in response order;
                // sortWeatherData then reorders it in place.
                weatherInfos = new WeatherInfo[qubeWeathers.size()];
                for (int i=0; i<qubeWeathers.size(); i++) {
                    weatherInfo = getWeatherInfo(qubeWeathers.get(i), cityName);
                    weatherInfos[i] = weatherInfo;
                }
                sortWeatherData(weatherInfos);
            }
        }

        return weatherInfos;
    }

    public static WeatherInfo[] getPaceWeatherInfos(byte[] data) {
        WeatherInfo[] weatherInfos = null;
        WeatherInfo weatherInfo = null;
        // Same flow as getWeatherInfos, but the payload must be a WeatherRes and there is no
        // alternative list to prefer.
        WeatherRes weatherRes = (WeatherRes) QubeWupDataFactory
                .parseWupResponseByFlg(data, "stRsp");
        if (weatherRes != null) {
            String cityName = weatherRes.getSCityStr();
            ArrayList<WeatherDetail> qubeWeathers = weatherRes.getVWeather();
            if (qubeWeathers != null && !qubeWeathers.isEmpty()) {
                weatherInfos = new WeatherInfo[qubeWeathers.size()];
                for (int i=0; i<qubeWeathers.size(); i++) {
                    weatherInfo = getPaceWeatherInfo(qubeWeathers.get(i), cityName);
                    // Only the entry at index 0 gets its description replaced by the minutely and
                    // hourly texts joined with " #"; this needs getStRealTimeInfo to be non-null.
                    // It happens before sorting, so that entry may not stay first.
                    if (i == 0) {
                        weatherInfo.mWeatherDescription = weatherRes.getStRealTimeInfo().sMinutelyDesc + " #" + weatherRes.getStRealTimeInfo().getSHourlyDesc();
                    }
                    weatherInfos[i] = weatherInfo;
                }
                sortWeatherData(weatherInfos);
            }
        }

        return weatherInfos;
    }

    /**
     * 对天气预测结果进行按时间排序
     */
    private static void sortWeatherData(WeatherInfo[] weatherInfos) {
        // Null or empty input is logged and left untouched.
        if (weatherInfos == null || weatherInfos.length == 0) {
            Log.e(WeatherInfoUtil.class.getSimpleName(), " sortWeatherData failed for : data is null!!!!!");
            return;
        }

        Log.v("sortWeatherData before ", "-------------------------------------");
        boolean isPassYear = false;
        boolean has01 = false;
        boolean has12 = false;
        List<WeatherInfo> listJanuary = new ArrayList<WeatherInfo>();
        List<WeatherInfo> listDecember = new ArrayList<WeatherInfo>();
        // Entries are bucketed by the month prefix of mDay; an entry can match at most one prefix.
        for (int i=0; i<weatherInfos.length; i++){
            if (weatherInfos[i].mDay.startsWith("01月")){
                listJanuary.add(weatherInfos[i]);
                has01 = true;
            }
            if (weatherInfos[i].mDay.startsWith("12月")){
                listDecember.add(weatherInfos[i]);
                has12 = true;
            }
        }
        // A year boundary is assumed only when both December and January entries are present.
        if (has01 && has12) {
            isPassYear = true;
        }

        Log.v("sortWeatherData", "isPassYear ========== " + isPassYear);
        if (!isPassYear) {
            // When the first entry's mDay contains "th", the array keeps the order it arrived in;
            // otherwise it is sorted with WeatherManager.MyComparator.
            if (!weatherInfos[0].mDay.contains("th")) {
                Arrays.sort(weatherInfos, new WeatherManager.MyComparator());
            }
        } else {
            WeatherInfo[] p01 = new WeatherInfo[listJanuary.size()];
            for (int i=0; i<listJanuary.size(); i++){
                p01[i] = listJanuary.get(i);
            }

            WeatherInfo[] p12 = new WeatherInfo[listDecember.size()];
            for (int i=0; i<listDecember.size(); i++){
                p12[i] = listDecember.get(i);
            }

            Arrays.sort(p01, new WeatherManager.MyComparator());
            Arrays.sort(p12, new WeatherManager.MyComparator());
            // The array is refilled from the two sorted buckets alone, December first, so this
            // relies on every entry being in December or January. Example: 5 entries with 2 in
            // December and 3 in January give indices 0–1 from p12 and indices 2–4 from p01[0..2].
            for (int i=0; i<weatherInfos.length; i++){
                if (i < p12.length){
                    weatherInfos[i] = p12[i];
                } else {
                    weatherInfos[i] = p01[i - p12.length];
                }

            }
        }
        Log.v("sortWeatherData after ", "-------------------------------------");
        for (int i=0; i<weatherInfos.length; i++){
            Log.v("sortWeatherData ", weatherInfos[i].toString());
        }
    }

    /**
     * Returns a one-slot array whose only element is null; callers must fill it.
     */
    public static WeatherInfo[] createWeatherInfos() {
        WeatherInfo[] weatherInfo = new WeatherInfo[1];
        return weatherInfo;
    }

    /**
     * Copies each forecast field one-to-one; the night wind, power, weather and index come from
     * weather.stDetail, so stDetail must be non-null.
     */
    public static WeatherInfo getWeatherInfo(QubeWeather weather, String cityName) {
        WeatherInfo mWeatherInfo = new WeatherInfo();
        mWeatherInfo.mCityName =cityName;
        mWeatherInfo.mMinT = weather.sMinT;
        mWeatherInfo.mMaxT = weather.sMaxT;
        mWeatherInfo.mDay = weather.sTim;
        mWeatherInfo.mDayWeatherDesc = weather.sDweather;
        mWeatherInfo.mDayWind = weather.sWind;
        mWeatherInfo.mDayWindPower = weather.sWindPower;
        mWeatherInfo.mWeek = weather.sWeek;
        mWeatherInfo.mLunarYear = weather.sLunarYear;
        mWeatherInfo.mDayWeatherIndex = weather.sDWeaIndex;
        // The summary text is the day weather, wind and wind power joined by single spaces.
        mWeatherInfo.mWeatherDescription = weather.sDweather+" "+weather.sWind+" "+weather.sWindPower;
        // The query time is the device clock at conversion, not a time taken from the response.
        mWeatherInfo.mQueryTime = System.currentTimeMillis();
        mWeatherInfo.mAQIDes = weather.sAQIDes;
        mWeatherInfo.mAQI = weather.sAQI;
        mWeatherInfo.mPm25 = weather.sPm25;
        mWeatherInfo.mSunDown = weather.sSunDown;
        mWeatherInfo.mSunUp = weather.sSunUp;
        mWeatherInfo.mHoliday = weather.sHoliday;
        mWeatherInfo.mNewCurT = weather.sNewCurT;
        mWeatherInfo.mClothing = weather.sClothing;
        mWeatherInfo.mNightWindPower = weather.stDetail.sNightWindPower;
        mWeatherInfo.mNightWind = weather.stDetail.sNightWind;
        mWeatherInfo.mNightWeatherDesc = weather.stDetail.sNightWeather;
        // The numeric night weather index is turned into a String by concatenating it with an
        // empty string.
        mWeatherInfo.mNightWeatherIndex = weather.stDetail.nNightWeaIndex +"";
        mWeatherInfo.mFullAddress = weather.sName;
        Log.i("-->WeatherInfo ", mWeatherInfo.toString());
        return mWeatherInfo;
    }

    /**
     * Mirrors getWeatherInfo for WeatherDetail entries, except that the night fields are filled
     * with the same day wind, power, description and index values.
     */
    public static WeatherInfo getPaceWeatherInfo(WeatherDetail weather, String cityName) {
        WeatherInfo mWeatherInfo = new WeatherInfo();
        mWeatherInfo.mCityName =cityName;
        mWeatherInfo.mMinT = weather.sMinT;
        mWeatherInfo.mMaxT = weather.sMaxT;
        mWeatherInfo.mDay = weather.sTim;
        mWeatherInfo.mDayWeatherDesc = weather.sDweather;
        mWeatherInfo.mDayWind = weather.sWind;
        mWeatherInfo.mDayWindPower = weather.sWindPower;
        mWeatherInfo.mWeek = weather.sWeek;
        mWeatherInfo.mLunarYear = weather.sLunarYear;
        mWeatherInfo.mDayWeatherIndex = weather.sDWeaIndex;
        mWeatherInfo.mWeatherDescription = weather.sDweather+" "+weather.sWind+" "+weather.sWindPower;
        mWeatherInfo.mQueryTime = System.currentTimeMillis();
        mWeatherInfo.mAQIDes = weather.sAQIDes;
        mWeatherInfo.mAQI = weather.sAQI;
        mWeatherInfo.mPm25 = weather.sPm25;
        mWeatherInfo.mSunDown = weather.sSunDown;
        mWeatherInfo.mSunUp = weather.sSunUp;
        mWeatherInfo.mHoliday = weather.sHoliday;
        mWeatherInfo.mNewCurT = weather.sNewCurT;
        mWeatherInfo.mClothing = weather.sClothing;
        mWeatherInfo.mNightWindPower = weather.sWindPower;
        mWeatherInfo.mNightWind = weather.sWind;
        mWeatherInfo.mNightWeatherDesc = weather.sDweather;
        mWeatherInfo.mNightWeatherIndex = weather.sDWeaIndex;
        mWeatherInfo.mFullAddress = weather.sName;
        Log.i("-->WeatherInfo ", mWeatherInfo.toString());
        return mWeatherInfo;
    }


}
