/*
 * Fetches a weather forecast, either for a city the caller gives or for the device's current
 * location, and passes the raw reply to a listener. For a named city the request is sent at once.
 * Otherwise a location lookup is posted to a background handler thread, and onLocationChanged
 * builds the city and sends the request. Replies and errors come in through onDispatchWupEndData
 * and onDispatchWupErr, which post a message to a main-thread handler; handleMessage marks the
 * request finished and reports failures. The listener, language code and reply-type flag are
 * shared fields, so each new request replaces the state of one still pending.
 */
package com.tencent.weather;

import OPT.QubeWeather;
import OPT.QubeWeatherRes;

import TRom.WeatherDetail;
import TRom.WeatherRes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.qq.taf.jce.JceStruct;
import com.tencent.lbs.LocationManager;
import com.tencent.tws.api.WeatherInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.ChinaCityHelper;
import com.tencent.tws.util.LauncherConstants;
import com.tencent.tws.util.LocationUtils;
import com.tencent.weather.wup.QWearWupManager;
import com.tencent.weather.wup.QubeWupDataFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

import qrom.component.log.QRomLog;

/**
 * One shared instance acts as both the main-thread message callback and the location listener, and
 * it holds the state of one request at a time.
 */
public class WeatherManager implements Handler.Callback, AMapLocationListener{
    private static final String TAG = "WeatherManager";

    public static final String ACTION_QUERY_WEATHER_RESULT = LauncherConstants.PACKAGE_NAME
            + ".action.ACTION_QUERY_WEATHER_RESULT";
    public static final String EXTRA_DATA_WEATHER = "WeatherWidgetDataService.EXTRA_DATA";
    public static final String EXTRA_REQ_ID = "WeatherWidgetDataService.EXTRA_REQ_ID";
    /**
     * Pattern for the request timestamp: abbreviated weekday and month, two-digit day, 24-hour
     * time, four-digit year, then a literal GMT followed by the zone offset such as +0800. No
     * Locale is passed, so the default locale names the weekday and month.
     */
    private static final String DATE_FORMAT_STR = "EEE MMM dd HH:mm:ss yyyy 'GMT'Z";
    /**
     * Each send resets this calendar to the current time before formatting, so no time carries
     * over between requests.
     */
    private Calendar mCalendar = null;
    private SimpleDateFormat mSimpleDateFormat = null;
    /**
     * Timeout passed with every weather request: 20 * 1000 = 20000 ms.
     */
    private final static int CONNECTION_TIMEOUT   = 20*1000;

    private final static int MSG_NOTIFY_WEATHER_RESULT     = 1;
    private final static int MSG_NOTIFY_WEATHER_DATA_NULL  = 2;

    /**
     * Starts true, so a manager that has sent nothing reads as finished. requestWeatherInfoOnline
     * sets it false, and only handleMessage sets it back to true, on the main thread.
     */
    private boolean isFinished = true;

    private static WeatherManager sInstance = null;

    private LocationManager mLocationManager = null;

    /** Background thread that runs the LBS location request. */
    private HandlerThread mWorkerThread;
    private Handler mThreadHandler;

    /** Delivers results on the main thread. */
    private Handler mHandler;

    /**
     * Language sent with the request: 1 only for exactly "en", and 0 for anything else, including
     * null, empty or "EN", because equals is case-sensitive.
     */
    private int mlanguageCode ;
    public interface IWeatherInfoCallback {

        void onLoadLocalDBCacheCompleted();

        void onUpdateWeatherInfoResult(boolean isUpdateSuccess);

        void onLocationResult(boolean isLocation);
    }

    private WeatherInfoListener mWeatherInfoListener;
    /**
     * Selects both the request that onLocationChanged sends and the reply type that
     * onDispatchWupEndData casts to, so it must keep its send-time value until the reply arrives.
     */
    private boolean isWatchVersionNew;
    public interface WeatherInfoListener {
        public void onGetWeatherResult(byte[] weatherBuffer);
        public void onGetWeatherFailed(int errCode); /* 12: location failed, 10: no weather data */
    }

    private WeatherManager() {
        mCalendar = Calendar.getInstance();
        mSimpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STR);
        mLocationManager = LocationManager.getInstance();
        // Bound to the main looper with this class as its callback, so handleMessage and the
        // listener's onGetWeatherFailed run on the main thread whichever thread posts the message.
        mHandler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WeatherManager getInstance() {
        if (sInstance == null) {
            sInstance = new WeatherManager();
        }

        return sInstance;
    }

    /***
     * @param city city stored by ChinaCityHelper.City.save(), or empty to locate via LBS
     * @param listener result listener
     */
    public void requestWeatherInfoOnline(final String city, WeatherInfoListener listener) {
        // "zh" is not "en", so this overload always asks for language code 0.
        requestWeatherInfoOnline(city, "zh", listener);
    }

    /***
     * @param city city stored by ChinaCityHelper.City.save(), or empty to locate via LBS
     * @param language "en" for English, otherwise Chinese
     * @param listener result listener
     */
    public void requestWeatherInfoOnline(final String city,String language, WeatherInfoListener listener) {
        // Cleared before anything is sent, so the reply to a regular request is parsed as
        // QubeWeatherRes even after an earlier pace request set the flag.
        isFinished = false;
        isWatchVersionNew = false;
        mWeatherInfoListener = listener;
        if(TextUtils.isEmpty(language)){
            mlanguageCode = 0;
        }
        if("en".equals(language)){
            mlanguageCode = 1;
        }else{
            mlanguageCode = 0;
        }
        if (TextUtils.isEmpty(city)) {
            QRomLog.d(TAG, "\u542f\u52a8LBS\u5b9a\u4f4d");
            // The worker thread is created on the first LBS request and kept until destroy(). Any
            // later call reuses it and its handler.
            if (mWorkerThread == null) {
                mWorkerThread = new HandlerThread("wear_location_service");
                mWorkerThread.start();
            }
            if (mThreadHandler == null) {
                mThreadHandler = new Handler(mWorkerThread.getLooper());
            } else {
                // Drops a location lookup posted by an earlier request that has not run yet, so
                // only the newest request locates.
                mThreadHandler.removeCallbacksAndMessages(null);
            }
            mThreadHandler.post(mLocationRunnable);
        } else {
            QRomLog.d(TAG, "Get Location Base On User setting: " + city);
            // In a Chinese default locale the stored string is restored into province, city and
            // area parts. Otherwise it is sent as plain text.
            if(LocationUtils.isCHDefaultLocale()){
                ChinaCityHelper.City chinaCity = ChinaCityHelper.City.restore(city);
                QRomLog.d(TAG, "ChinaCityHelper :::::::::::::: -> " + chinaCity.province + "," + chinaCity.city + "," + chinaCity.area);
                sendWeatherWupRequestWithUserSetting(chinaCity,mlanguageCode);
            }else{
                sendWeatherWupRequestWithUserSetting(city,mlanguageCode);
            }
            // The city path does not need the worker, so any location thread left from an earlier
            // LBS request is stopped here. The reply still comes back through
            // onDispatchWupEndData.
            destroy();
        }
    }

    /***
     * @param city city stored by ChinaCityHelper.City.save(), or empty to locate via LBS
     * @param language "en" for English, otherwise Chinese
     * @param listener result listener
     */
    public void requestPaceWeatherInfoOnline(final String city,String language,boolean isWatchVersionNew, WeatherInfoListener listener) {
        QRomLog.e("PaceWeather", "WeatherManager ====>requestWeatherInfoOnline() \u8bf7\u6c42\u5929\u6c142");
        // The flag is kept only on the LBS path, where onLocationChanged sends the pace request
        // that carries the location itself.
        this.isWatchVersionNew = isWatchVersionNew;
        mWeatherInfoListener = listener;
        if(TextUtils.isEmpty(language)){
            mlanguageCode = 0;
        }
        if("en".equals(language)){
            mlanguageCode = 1;
        }else{
            mlanguageCode = 0;
        }
        if (TextUtils.isEmpty(city)) {
            QRomLog.d(TAG, "\u542f\u52a8LBS\u5b9a\u4f4d");
            if (mWorkerThread == null) {
                mWorkerThread = new HandlerThread("wear_location_service");
                mWorkerThread.start();
            }
            if (mThreadHandler == null) {
                mThreadHandler = new Handler(mWorkerThread.getLooper());
            } else {
                mThreadHandler.removeCallbacksAndMessages(null);
            }
            mThreadHandler.post(mLocationRunnable);
        } else {
            QRomLog.d(TAG, "Get Location Base On User setting: " + city);
            // The regular request is sent here, so its response is parsed as the regular type.
            this.isWatchVersionNew = false;
            if(LocationUtils.isCHDefaultLocale()){
                ChinaCityHelper.City chinaCity = ChinaCityHelper.City.restore(city);
                QRomLog.d(TAG, "ChinaCityHelper :::::::::::::: -> " + chinaCity.province + "," + chinaCity.city + "," + chinaCity.area);
                sendWeatherWupRequestWithUserSetting(chinaCity,mlanguageCode);
            }else{
                sendWeatherWupRequestWithUserSetting(city,mlanguageCode);
            }
            destroy();
        }
    }

    /***
     * Stops the location worker thread.
     */
    public void destroy() {

        // Clears pending lookups, quits the worker looper and drops both references, so the next
        // LBS request builds a fresh thread and handler.
        if (mThreadHandler != null) {
            mThreadHandler.removeCallbacksAndMessages(null);
            if (mThreadHandler.getLooper() != null) {
                mThreadHandler.getLooper().quit();
            }
            mThreadHandler = null;
        }

        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
        }
    }

    /***
     * Sends the weather Wup request with LBS data.
     * @param wb wb
     */
    public void sendWeatherWupRequestWithLBS(byte[] wb) {
        QRomLog.e(TAG, "=====sendWeatherWupRequestWithLBS=====");
        QWearWupManager wupManager = QWearWupManager.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Every send here uses command id 100 with no retry. Replies are taken in
        // onDispatchWupEndData, which does not look at cmdId, so only one request's reply can be
        // told apart at a time.
        wupManager.requestWupNoRetry(
                100,
                QubeWupDataFactory.createWeatherReq(wupManager.getUserInfo(), wupManager.getGUIDBytes(),
                		wb, null, mSimpleDateFormat.format(mCalendar.getTime()),"",""),
                CONNECTION_TIMEOUT);
    }
    /***
     * Sends the weather Wup request for the given city.
     */
    private void sendWeatherWupRequestWithUserSetting(ChinaCityHelper.City city,int languageCode) {
        QRomLog.e(TAG, "=====sendWeatherWupRequestWithUserSetting===");
        QWearWupManager wupManager = QWearWupManager.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Takes the structured city from ChinaCityHelper. The String overload below sends a
        // free-text city with the same id, timeout and timestamp.
        wupManager.requestWupNoRetry(
                100,
                QubeWupDataFactory.createWeatherReq(wupManager.getUserInfo(), wupManager.getGUIDBytes(),
                		 null, city,languageCode, mSimpleDateFormat.format(mCalendar.getTime())  ),
                CONNECTION_TIMEOUT);
    }

    /***
     * Sends the Pace weather Wup request for the given city and location.
     */
    private void sendPaceWeatherWupRequestWithUserSetting(ChinaCityHelper.City city,int languageCode,AMapLocation Location ) {
        QRomLog.e("PaceWeather", "WeatherManager ====>sendPaceWeatherWupRequestWithUserSetting() \u8bf7\u6c42\u5929\u6c145");
        QRomLog.e(TAG, "=====sendWeatherWupRequestWithUserSetting===");
        QWearWupManager wupManager = QWearWupManager.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Unlike the regular send, the pace request also carries the AMapLocation, so the server
        // gets the fix along with the city names.
        wupManager.requestWupNoRetry(
                100,
                QubeWupDataFactory.createPaceWeatherReq(wupManager.getUserInfo(), wupManager.getGUIDBytes(),
                		null, city,languageCode, mSimpleDateFormat.format(mCalendar.getTime()), Location ),
                CONNECTION_TIMEOUT);
    }

    /***
     * Sends the weather Wup request for a city given as plain text.
     * @param city
     */
    private void sendWeatherWupRequestWithUserSetting(String city,int languageCode) {
        QRomLog.e(TAG, "=====sendWeatherWupRequestWithUserSetting===");
        QWearWupManager wupManager = QWearWupManager.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        wupManager.requestWupNoRetry(
                100,
                QubeWupDataFactory.createWeatherReq(wupManager.getUserInfo(), wupManager.getGUIDBytes(),
                		 null, city,languageCode, mSimpleDateFormat.format(mCalendar.getTime()) ),
                CONNECTION_TIMEOUT);
    }

    @Override
    public void onLocationChanged(AMapLocation qqLocation) {
        // A fix is accepted only when it is non-null, has error code 0 and names a city that is
        // neither empty nor "Unknown" in any letter case. For example, error code 0 with city
        // "unknown" still fails with code 12.
        if (qqLocation != null
                && qqLocation.getErrorCode() == 0
                && !TextUtils.isEmpty(qqLocation.getCity()) && !"Unknown".equalsIgnoreCase(qqLocation.getCity())) {
            QRomLog.d(TAG, "AMapLocation Res :::::::::::: " + qqLocation.toString());
            QRomLog.d(TAG, qqLocation.getProvince() + qqLocation.getCity() + qqLocation.getDistrict());
            // The located city code is stored before either request is sent, whatever the outcome
            // of the request.
            saveUserCityCode(qqLocation.getCityCode());

            // Both branches build the same City from province, city and district. Only the request
            // type differs, and the reply is parsed to match.
            if (!isWatchVersionNew) {
                ChinaCityHelper.City city = new ChinaCityHelper.City(qqLocation.getProvince(), qqLocation.getCity(), qqLocation.getDistrict());
                sendWeatherWupRequestWithUserSetting(city, mlanguageCode);

            } else {
                ChinaCityHelper.City city = new ChinaCityHelper.City(qqLocation.getProvince(), qqLocation.getCity(), qqLocation.getDistrict());
                sendPaceWeatherWupRequestWithUserSetting(city, mlanguageCode, qqLocation);

            }
        } else {

            if (qqLocation != null) {
                QRomLog.d(TAG, "get AMapLocation failed error : " + qqLocation.getErrorCode() + " , reason : " + qqLocation.getErrorInfo());
            }

            // location failed
            Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_DATA_NULL);
            msg.arg1 = 12;
            mHandler.sendMessage(msg);


        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reports the failure code carried in arg1 and marks the request finished, even when
            // no listener is set.
            case MSG_NOTIFY_WEATHER_DATA_NULL: {
                isFinished = true;
                if (mWeatherInfoListener != null) {
                    // A zero arg1, as posted by onDispatchWupErr or by a location start that
                    // threw, is reported as 10.
                    if (msg.arg1 != 0){
                        mWeatherInfoListener.onGetWeatherFailed(msg.arg1);
                    } else {
                        mWeatherInfoListener.onGetWeatherFailed(10);
                    }
                }
            }
            break;
            // A successful result only marks the request finished, because the listener already
            // got the raw bytes in onDispatchWupEndData.
            case MSG_NOTIFY_WEATHER_RESULT:
            default: {
                isFinished = true;
            }
            break;
        }

        // Returning false lets the Handler also call its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /***
     *
     * @param data wup response
     */
    public void onDispatchWupEndData(int cmdId, byte[] data) {
		QRomLog.e(TAG, "======onDispatchWupEndData======");
        // Without a listener nothing is parsed and no message is posted, so isFinished stays
        // false. The listener gets the raw bytes before parsing, so it can receive
        // onGetWeatherResult and then onGetWeatherFailed(10) when the reply holds no entries.
        if(mWeatherInfoListener != null){
			mWeatherInfoListener.onGetWeatherResult(data);

            if (data != null) {
                QRomLog.d(TAG, "onDispatchWupEndData rsp length=================== " + data.length);
            }

            // Reads the reply's "stRsp" field. The result is cast below according to
            // isWatchVersionNew, so the flag must match the request that produced this data.
            JceStruct jceRsp = QubeWupDataFactory.parseWupResponseByFlg(data,"stRsp");

            QubeWeather[] weatherArr = null;
            WeatherDetail[] weatherDetails = null;
            WeatherInfo[] weatherInfoArr = null;

            if (!isWatchVersionNew) {
                QubeWeatherRes res = (QubeWeatherRes) jceRsp;
                String cityName = null;
                if (res != null) {
                    cityName = res.getSCityStr();
                    QRomLog.d(TAG, "cityName :::::::::::::::::::::: " + cityName);
                    ArrayList<QubeWeather> wa = res.getVcQubeWeather();
                    // A null or empty entry list leaves weatherInfoArr null, which falls through
                    // to failure code 10.
                    if (wa != null && !wa.isEmpty()) {
                        // a city set by the user overrides the one from the response
                        String qqlocationcity = getUserSetCity();
                        if (!TextUtils.isEmpty(qqlocationcity)) {
                            cityName = qqlocationcity;
                        }
                        // Each entry becomes a WeatherInfo labelled with the same city name, and
                        // the array is then ordered by day.
                        weatherArr = new QubeWeather[wa.size()];
                        wa.toArray(weatherArr);
                        weatherInfoArr = new WeatherInfo[weatherArr.length];
                        for (int i = 0; i < weatherArr.length; i++) {
                            weatherInfoArr[i] = WeatherInfoUtil.getWeatherInfo(weatherArr[i], cityName);
                        }
                        /*** sort by day */
                        Arrays.sort(weatherInfoArr, new MyComparator());

                    }
                }

                // The parsed entries are not passed on from here. Whether at least one exists only
                // decides between finishing quietly and reporting code 10.
                if (weatherInfoArr != null && weatherInfoArr.length > 0) {
                    QRomLog.d(TAG, " onDispatchWupEndData :::::::: " + weatherInfoArr.length);
                    Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_RESULT);
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_DATA_NULL);
                    msg.arg1 = 10;
                    mHandler.sendMessage(msg);
                    QRomLog.d(TAG, "Get Weather data Failed!");
                }
            } else {
                // Pace replies carry WeatherDetail entries, converted by getPaceWeatherInfo.
                // Otherwise the flow matches the regular branch.
                WeatherRes res = (WeatherRes) jceRsp;
                String cityName = null;
                if (res != null) {
                    cityName = res.getSCityStr();
                    QRomLog.d(TAG, "cityName :::::::::::::::::::::: " + cityName);
                    ArrayList<WeatherDetail> wa = res.getVWeather();
                    if (wa != null && !wa.isEmpty()) {
                        // a city set by the user overrides the one from the response
                        String qqlocationcity = getUserSetCity();
                        if (!TextUtils.isEmpty(qqlocationcity)) {
                            cityName = qqlocationcity;
                        }
                        weatherDetails = new WeatherDetail[wa.size()];
                        wa.toArray(weatherDetails);
                        weatherInfoArr = new WeatherInfo[weatherDetails.length];
                        for (int i = 0; i < weatherDetails.length; i++) {
                            weatherInfoArr[i] = WeatherInfoUtil.getPaceWeatherInfo(weatherDetails[i], cityName);
                        }
                        /*** sort by day */
                        Arrays.sort(weatherInfoArr, new MyComparator());

                    }
                }

                if (weatherInfoArr != null && weatherInfoArr.length > 0) {
                    QRomLog.d(TAG, " onDispatchWupEndData :::::::: " + weatherInfoArr.toString());
                    Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_RESULT);
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_DATA_NULL);
                    msg.arg1 = 10;
                    mHandler.sendMessage(msg);
                    QRomLog.d(TAG, "Get Location Failed\uff01");
                }
            }
        }
    }

    public void onDispatchWupErr(int cmdId) {
		QRomLog.e("cdd", "======onDispatchWupErr====== : Get Location Failed");
        // arg1 stays 0, so handleMessage reports this transport error as code 10.
        Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_DATA_NULL);
        mHandler.sendMessage(msg);
    }

    /** Orders weather entries by day. */
    static class MyComparator implements Comparator<WeatherInfo> {
        @Override
        public int compare(WeatherInfo weatherInfo, WeatherInfo t1) {
            // Orders by the natural order of mDay. A null mDay compares as smaller than any day,
            // and two null days as equal.
            if (weatherInfo.mDay != null && t1.mDay != null) {
                return weatherInfo.mDay.compareTo(t1.mDay);
            }
            return weatherInfo.mDay != null ? 1 : (t1.mDay == null ? 0 : -1);
        }
    }

    /**
     * Runs on the worker thread. The fix comes back through onLocationChanged, which then sends
     * the weather request.
     */
    private Runnable mLocationRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "==========Start AMap LBS Location===========");
            try{
                mLocationManager.requestAMapLocationInfoOnline(WeatherManager.this);
            }catch (Exception e){
                QRomLog.e(TAG, "LBS Location Failed...");
                // arg1 is left at 0 here, so a location start that throws is reported as 10, not
                // as the location-failure code 12.
                Message msg = mHandler.obtainMessage(MSG_NOTIFY_WEATHER_DATA_NULL);
                mHandler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    };

    private static String getUserSetCity() {
        return null;
    }

    /**
     * Written on the caller's thread when a request starts and on the main thread when it ends,
     * and read from any thread.
     */
    public boolean isFinished() {
        return isFinished;
    }


    /**
     * Stores the located city code in the "city" preferences.
     **/
    private void saveUserCityCode(String citycode) {
        // Needs GlobalObj's application context to be set before a location result arrives.
        Context context = GlobalObj.g_appContext;
        SharedPreferences sp = context.getSharedPreferences("city", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Private preferences file "city", key "city_code". commit() writes synchronously, and its
        // boolean result is ignored.
        editor.putString("city_code", citycode);
        editor.commit();
    }
    /**
     * Parses a weather response and joins the sorted entries into one string.
     **/
    public static String getStringWeatherInfo(byte[] data) {
        QubeWeather[] weatherArr = null;
        WeatherInfo[] weatherInfoArr = null;
        StringBuffer s = new StringBuffer();
        // Static and stateless: it always parses as QubeWeatherRes, whatever isWatchVersionNew
        // holds, so it suits only regular replies.
        QubeWeatherRes res = (QubeWeatherRes) QubeWupDataFactory.parseWupResponseByFlg(data,"stRsp");

        String cityName = null;
        if (res != null) {
            cityName = res.getSCityStr();
            QRomLog.d(TAG, "cityName :::::::::::::::::::::: " + cityName);
            ArrayList<QubeWeather> wa = res.getVcQubeWeather();
            if (wa != null && !wa.isEmpty()) {
                // a city set by the user overrides the one from the response
                String qqlocationcity = getUserSetCity();
                if (!TextUtils.isEmpty(qqlocationcity)) {
                    cityName = qqlocationcity;
                }
                weatherArr = new QubeWeather[wa.size()];
                wa.toArray(weatherArr);
                weatherInfoArr = new WeatherInfo[weatherArr.length];
                for (int i = 0; i < weatherArr.length; i++) {
                    weatherInfoArr[i] = WeatherInfoUtil.getWeatherInfo(weatherArr[i], cityName);
                }
                /*** sort by day */
                Arrays.sort(weatherInfoArr, new MyComparator());
            }
        }

        // Entries are joined back to back in day order with no separator. A null reply or one with
        // no entries yields an empty string.
        if (weatherInfoArr != null && weatherInfoArr.length > 0) {
            for (int i = 0; i < weatherInfoArr.length; i++) {
                s.append(weatherInfoArr[i].toString());
            }
        }
        return s.toString();
    }

}
