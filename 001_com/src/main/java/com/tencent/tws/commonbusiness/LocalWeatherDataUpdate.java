/*
 * Caches a weather lookup in a local SQLite table named weather and reads it back.
 * saveWeatherResult replaces any stored row with a single row holding three text values: the first
 * city's name, the save time in epoch milliseconds, and every city's weather packed into one JSON
 * string. loadLocalWeather takes the first row of that table and wraps its three columns in a
 * LbsManager.WeatherInfoCacher.
 */
package com.tencent.tws.commonbusiness;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.LbsManager;
import com.tencent.tws.api.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalWeatherDataUpdate {
    
    /**
     * When the table has no rows, the returned cacher holds the literal placeholder strings
     * "city", "storeTime" and "weatherinfo" instead of nulls, so callers see those strings.
     */
    public static LbsManager.WeatherInfoCacher loadLocalWeather(LBSWeatherDbHelper helper){
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from weather",null);
        String cityName = "city";
        String storeTime = "storeTime";
        String weatherInfo = "weatherinfo";
        if (cursor.moveToFirst()){
            cityName = cursor.getString(cursor.getColumnIndex("city"));
            storeTime = cursor.getString(cursor.getColumnIndex("storeTime"));
            weatherInfo = cursor.getString(cursor.getColumnIndex("weatherinfo"));
            Log.d("LocalWeatherDataUpdate","cityName is "+cityName);
        }
        cursor.close();
        return new LbsManager.WeatherInfoCacher(cityName,storeTime,weatherInfo);
    }
    
    public static void saveWeatherResult(LBSWeatherResult result,LBSWeatherDbHelper helper){
        Long currentTime = null;
        String weatherInfoString = null;
        if(result != null) {
            WeatherInfo[] tws_weatherinfos = result.getWeatherInfos();
            if(tws_weatherinfos != null) {
                String cityname = tws_weatherinfos[0].mCityName;
                currentTime = System.currentTimeMillis();
                // Existing rows are cleared before the JSON is built, so if a JSONException makes
                // the method return early below, the table is left with no row.
                helper.clearRecords();
                int cityCount = tws_weatherinfos.length;
                //convert into org.json.JSONObject
                JSONObject jsonObject = new JSONObject();
                Integer index = 0;
                try {
                    jsonObject.put("TotalNumber",cityCount);
                    // Keys are the indices as strings plus a count: two cities give TotalNumber 2
                    // and the keys "0" and "1".
                    for(index = 0; index < cityCount; index++) {
                        jsonObject.put(index.toString(),WeatherInfo.WeatherInfoToString(tws_weatherinfos[index],index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("LocalWeatherDataUpdate","store error");
                    return;
                }
                weatherInfoString = jsonObject.toString();
                helper.insertRecord(cityname,currentTime.toString(),weatherInfoString);  
                return;
            }
        }
    }
}
