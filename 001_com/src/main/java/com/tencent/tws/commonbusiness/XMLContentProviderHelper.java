package com.tencent.tws.commonbusiness;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.tencent.tws.api.LBSWeatherResult;
import com.tencent.tws.api.LbsManager;
import com.tencent.tws.api.WeatherInfo;

import java.util.HashMap;

import qrom.component.log.QRomLog;

public class XMLContentProviderHelper extends ContentProvider{
    private Context context = null;
    private LBSWeatherDbHelper dbHelper = null;
    public static final String TAG = "XMLHelper";
    private static final String AUTHORITY = "com.tencent.tws.provider.weather";
    private static final int WEATHER_CODE = 1;
    @SuppressWarnings("unused")
	private static final int WEATHER_ID_CODE = 2;
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
            + "/weather");
    
    private static final UriMatcher URI_MATCHER = new UriMatcher(-1);
    private static HashMap<String, String> PROJECTION_MAP;
    
    static {
        URI_MATCHER.addURI(AUTHORITY, "weather", WEATHER_CODE);
        PROJECTION_MAP = new HashMap<String, String>();
        PROJECTION_MAP.put("city", "city");
        PROJECTION_MAP.put("storeTime", "storeTime");
        PROJECTION_MAP.put("weatherInfo", "weatherInfo");
    }
    
    @Override
    public boolean onCreate() {
        context = getContext();
        // The helper is only constructed here; the database file opens on the first
        // getReadableDatabase or getWritableDatabase call.
        dbHelper = new LBSWeatherDbHelper(context);
        return true;
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        
            SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The uri is not matched, so any uri given to this provider queries the weather table;
            // projection, selection and sort order pass straight to SQLite.
            qb.setTables(LBSWeatherDbHelper.TABLE_NAME);
            Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
        
        return c;
    }
    
    @Override
    public String getType(Uri uri) {
        return null;
    }
    
    private boolean hasWeatherChanged(LbsManager.WeatherInfoCacher cacheWeather,
            LbsManager.WeatherInfoCacher storeWeatherInfo)
    {
        // Defaults to changed; only a full match below clears it.
        boolean flag = true;
        QRomLog.d("XMLContentProviderHelper", "XMLContentProviderHelper start0");
        // A stored record whose position is the marker "city" or "invalid-info" always counts as
        // changed.
        if (!storeWeatherInfo.mPosition.equals("city")
                && !storeWeatherInfo.mPosition.equals("invalid-info")) {
            QRomLog.d("XMLContentProviderHelper", "XMLContentProviderHelper start1");
            LBSWeatherResult s = storeWeatherInfo.StringToWeatherResult();
            LBSWeatherResult n = cacheWeather.StringToWeatherResult();
            // If either record fails to parse, the weather also counts as changed.
            if(s != null && n != null)
            {
	            WeatherInfo[] XMLweathers = s.getWeatherInfos();
	            WeatherInfo[] Netweathers = n.getWeatherInfos();
	            if (XMLweathers != null && Netweathers != null
	                    && XMLweathers.length > 0 && Netweathers.length > 0) {
	                // Only the first WeatherInfo of each result is compared, using
	                // WeatherInfo.equals, so later entries can differ without counting as a
	                // change.
	                if(XMLweathers[0].equals(Netweathers[0])) {
	                    flag = false;
	                }	                
	            }
            }
        }
        return flag;
    }
    
    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	 // The stored record must be loaded before clearRecords below; otherwise there would be
    	 // nothing to compare the new row against.
    	 LbsManager.WeatherInfoCacher weatherInfo =
             LocalWeatherDataUpdate.loadLocalWeather(dbHelper);
    	 
        String cWeathercity = values.getAsString("city");
        String cWeatherstoreTime = values.getAsString("storeTime");
        // The key is lowercase weatherinfo to match the table column; the same ContentValues are
        // inserted unchanged below.
        String cWeatherweatherinfo = values.getAsString("weatherinfo");

        LbsManager.WeatherInfoCacher cacheWeather =
                new LbsManager.WeatherInfoCacher(cWeathercity,
                        cWeatherstoreTime, cWeatherweatherinfo);
        boolean isChanged = hasWeatherChanged(cacheWeather, weatherInfo);
        
        // Clearing first means each insert leaves the table with at most the new row, whatever its
        // city.
        dbHelper.clearRecords();
        
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert(LBSWeatherDbHelper.TABLE_NAME, null, values);
        
        // Observers of the uri hear only about changed weather; an identical first forecast is
        // stored silently.
        if(isChanged) {
            context.getContentResolver().notifyChange(uri, null);
            QRomLog.d("XMLContentProviderHelper", "XMLContentProviderHelper start2" +" + flag +" + isChanged);
        }
        // Returns null instead of a row uri, even on success.
        return null;
    }
    
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
    
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
    
}
