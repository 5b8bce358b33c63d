/*
 * Holds one weather report as public fields and packs it for transfer in two forms: a JSON string
 * carrying an extra integer "index", and an Android Parcel. WeatherInfoToString and
 * StringToWeatherInfo are a pair: the writer puts "index" beside the fields, and the reader
 * returns the fields with that index in an InternalWeatherInfo. When only mFullAddress is missing,
 * the reader still succeeds and sets the address to "NONE". writeToParcel and the private Parcel
 * constructor, reached through CREATOR, must keep the same field order. Every field except
 * mQueryTime is a String, so the many-argument constructor and createWeatherInfo depend on
 * argument position alone.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气信息实体类
 *
 */
public class WeatherInfo implements Parcelable {

    //晴
    public static final int INDEX_SUNNY = 0;
    //多云
    public static final int INDEX_CLOUDY = 1;
    //阴
    public static final int INDEX_OVERCAST = 2;
    //小雨
    public static final int INDEX_LIGHT_RAIN = 3;
    //中雨
    public static final int INDEX_MODERATE_RAIN = 4;
    //大雨
    public static final int INDEX_HEAVY_RAIN = 5;
    //暴雨
    public static final int INDEX_RAIN_STORM = 6;
    //雷阵雨
    public static final int INDEX_THUNDER_SHOWER = 7;
    //阵雨
    public static final int INDEX_SHOWER = 8;
    //小雪
    public static final int INDEX_SLIGHT_SNOW = 9;
    //中雪
    public static final int INDEX_SNOW = 10;
    //大雪
    public static final int INDEX_HEAVY_SNOW = 11;
    //暴雪
    public static final int INDEX_BLIZZARD = 12;
    //雾
    public static final int INDEX_FOG = 13;
    //沙尘
    public static final int INDEX_DUST = 14;
    //雨夹雪
    public static final int INDEX_RAIN_AND_SNOW = 15;
    //台风
    public static final int INDEX_TYPHOON = 16;

    public String mCityName;  //城市名称

    public String mMaxT;  //最高气温

    public String mMinT;  //最低气温

    public String mDayWeatherIndex;  	//白天天气指数

    public String mDayWeatherDesc;  //白天天气描述

    public String mDayWind;  //白天风向

    public String mDayWindPower;  //白天风力

    public String mWeatherDescription;  //天气描述

    public String mDay;  //时间

    public String mWeek;  //星期

    public String mLunarYear;  //阴历日期

    /**
     * The only numeric field. It is written as a long to JSON and Parcel and read back with
     * getLong and readLong. equals does not compare it.
     */
    public long mQueryTime;  //查询时间

    public String mAQIDes;  //空气质量描述

    public String mAQI;  //空气质量

    /**
     * Serialized and parcelled like the other strings, but left out of the equals comparison.
     */
    public String mHoliday; //节假日

    public String mNewCurT;  //实况气温

    public String mClothing; //衣著

    public String mSunUp;  //日出

    public String mSunDown;  //日落

    public String mPm25;  //PM25

    public String mNightWeatherIndex;  //夜间天气指数

    public String mNightWeatherDesc;  //夜间天气描述

    public String mNightWind;  //夜间风向

    public String mNightWindPower;  //夜间风力

    /**
     * Full address text. StringToWeatherInfo sets it to "NONE" when a JSON string has "index" but
     * lacks this key. It is compared by equals and travels in both JSON and Parcel forms.
     */
    public String mFullAddress;

    public WeatherInfo() {
    }

    @Override
    public String toString() {
        // Lists the fields in one bracketed line. mFullAddress is added after the closing bracket
        // with no separator, for example "...mNightWindPower=3]mFullAddress:X".
        return "WeatherInfo [mCityName=" + mCityName + ", mMaxT=" + mMaxT
                + ", mMinT=" + mMinT + ", mDayWeatherIndex=" + mDayWeatherIndex
                + ", mDayWeatherDesc=" + mDayWeatherDesc + ", mDayWind="
                + mDayWind + ", mDayWindPower=" + mDayWindPower
                + ", mWeatherDescription=" + mWeatherDescription + ", mDay="
                + mDay + ", mWeek=" + mWeek + ", mLunarYear=" + mLunarYear
                + ", mQueryTime=" + mQueryTime + ", mAQIDes=" + mAQIDes
                + ", mAQI=" + mAQI + ", mHoliday=" + mHoliday
                + ", mNewCurT=" + mNewCurT + ", mClothing=" + mClothing
                + ", mSunUp=" + mSunUp + ", mSunDown=" + mSunDown + ", mPm25="
                + mPm25 + ", mNightWeatherIndex=" + mNightWeatherIndex
                + ", mNightWeatherDesc=" + mNightWeatherDesc + ", mNightWind="
                + mNightWind + ", mNightWindPower=" + mNightWindPower + "]"
                + "mFullAddress:" + mFullAddress;
    }

    /**
     * Static factory that passes all 25 arguments to the public constructor unchanged and in the
     * same order. It gives no defaults or checks of its own.
     */
    public static WeatherInfo createWeatherInfo(String nightWindPower,
                                                String nightWind, String nightWeatherDesc,
                                                String nightWeatherIndex, String pm25, String sunDown,
                                                String sunUp, String clothing, String newCurT,
                                                String holiday, String cityName, String maxT, String minT,
                                                String dayWeatherIndex, String dayWeatherDesc,
                                                String dayWind, String dayWindPower, String weatherDescription,
                                                String day, String weekDay, String lunarYear, long queryTime,
                                                String aQIDes, String aQI, String fullAddress) {
        return new WeatherInfo(nightWindPower, nightWind, nightWeatherDesc,
                nightWeatherIndex, pm25, sunDown, sunUp, clothing, newCurT, holiday,
                cityName, maxT, minT, dayWeatherIndex, dayWeatherDesc, dayWind,
                dayWindPower, weatherDescription, day, weekDay, lunarYear,
                queryTime, aQIDes, aQI,fullAddress);
    }

    /**
     * Parameters start with the night fields and end with fullAddress, an order unlike the field
     * declarations. All but queryTime are String, so a swapped pair still compiles. weekDay is
     * stored in mWeek.
     */
    public WeatherInfo(String nightWindPower, String nightWind,
                        String nightWeatherDesc, String nightWeatherIndex, String pm25,
                        String sunDown, String sunUp, String clothing, String newCurT,
                        String holiday, String cityName, String maxT, String minT,
                        String dayWeatherIndex, String dayWeatherDesc, String dayWind,
                        String dayWindPower, String weatherDescription, String day,
                        String weekDay, String lunarYear, long queryTime, String aQIDes,
                        String aQI, String fullAddress) {
        super();
        this.mNightWindPower = nightWindPower;
        this.mNightWind = nightWind;
        this.mNightWeatherDesc = nightWeatherDesc;
        this.mNightWeatherIndex = nightWeatherIndex;
        this.mPm25 = pm25;
        this.mSunDown = sunDown;
        this.mSunUp = sunUp ;
        this.mClothing = clothing;
        this.mNewCurT = newCurT;
        this.mHoliday = holiday;
        this.mCityName = cityName;
        this.mMaxT = maxT;
        this.mMinT = minT;
        this.mDayWeatherIndex = dayWeatherIndex;
        this.mDayWeatherDesc = dayWeatherDesc;
        this.mDayWind = dayWind;
        this.mDayWindPower = dayWindPower;
        this.mWeatherDescription = weatherDescription;
        this.mDay = day;
        this.mWeek = weekDay;
        this.mLunarYear = lunarYear;
        this.mQueryTime = queryTime;
        this.mAQIDes = aQIDes;
        this.mAQI = aQI;
        this.mFullAddress = fullAddress;
    }

    /**
     * Writes every field under a key equal to its field name, plus inNewIndex under "index".
     * StringToWeatherInfo reads the same keys, so a key renamed here must be renamed there too.
     * JSONObject.put with a null value removes the key, so any null field is left out of the
     * output. weatherInfo must be non-null.
     */
    public static String WeatherInfoToString(WeatherInfo weatherInfo, int inNewIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mNightWindPower", weatherInfo.mNightWindPower);
            jsonObject.put("mNightWind", weatherInfo.mNightWind);
            jsonObject.put("mNightWeatherDesc", weatherInfo.mNightWeatherDesc);
            jsonObject.put("mNightWeatherIndex", weatherInfo.mNightWeatherIndex);
            jsonObject.put("mPm25",weatherInfo.mPm25);
            jsonObject.put("mSunDown", weatherInfo.mSunDown);
            jsonObject.put("mSunUp", weatherInfo.mSunUp);
            jsonObject.put("mClothing", weatherInfo.mClothing);
            jsonObject.put("mNewCurT",weatherInfo.mNewCurT);
            jsonObject.put("mHoliday", weatherInfo.mHoliday);
            jsonObject.put("mCityName", weatherInfo.mCityName);
            jsonObject.put("mMaxT", weatherInfo.mMaxT);
            jsonObject.put("mMinT", weatherInfo.mMinT);
            jsonObject.put("mDayWeatherIndex",weatherInfo.mDayWeatherIndex);
            jsonObject.put("mDayWeatherDesc",weatherInfo.mDayWeatherDesc);
            jsonObject.put("mDayWind", weatherInfo.mDayWind);
            jsonObject.put("mDayWindPower",weatherInfo.mDayWindPower);
            jsonObject.put("mWeatherDescription", weatherInfo.mWeatherDescription);
            jsonObject.put("mDay", weatherInfo.mDay);
            jsonObject.put("mWeek",weatherInfo.mWeek);
            jsonObject.put("mLunarYear", weatherInfo.mLunarYear);
            // Stored as a JSON number, matching the getLong used by the reader.
            jsonObject.put("mQueryTime", weatherInfo.mQueryTime);
            jsonObject.put("mAQIDes", weatherInfo.mAQIDes);
            jsonObject.put("mAQI", weatherInfo.mAQI);
            jsonObject.put("mFullAddress", weatherInfo.mFullAddress);
            // The reader stores this in InternalWeatherInfo.index. Having it in the string lets
            // the reader accept a missing address.
            jsonObject.put("index", inNewIndex);
            Log.d("testNow","weatherinfo to string is ok + " + weatherInfo.mFullAddress);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException the partial object is discarded and null is returned, so callers
            // must check for null before sending.
            return null;
        }
        return jsonObject.toString();
    }

    //表示因为位置，新的在外面可以显示的第一位的变量
    public static class InternalWeatherInfo {
        /**
         * Both fields get their values from the only constructor. The initial values are replaced
         * as soon as an instance is built.
         */
        public WeatherInfo info = null;
        /**
         * StringToWeatherInfo fills this from the JSON "index" value, so it can be any int the
         * sender wrote, including -1.
         */
        public int index = -1;

        public InternalWeatherInfo(WeatherInfo info, int index) {
            this.info = info;
            this.index = index;
        }
    }

    /**
     * Rebuilds a WeatherInfo from the JSON made by WeatherInfoToString and pairs it with the
     * stored index. It returns null if any key up to and including "index" is missing or the text
     * is not a JSON object. If only mFullAddress fails, it returns the object with address "NONE".
     */
    public static InternalWeatherInfo StringToWeatherInfo(String jsonString) {

    	// -1 means "index not read yet". The catch block uses it to tell a broken string from one
    	// that only lacks the address.
    	int inType = -1;

        WeatherInfo weatherInfo = new WeatherInfo();
        Log.d("testNow","StringToWeatherInfo enter now");
        try {
            // Text that is not a JSON object throws here, before any field is read. inType stays
            // -1 and the result is null.
            JSONObject jsonObject = new JSONObject(jsonString);
            weatherInfo.mNightWindPower = jsonObject.getString("mNightWindPower");
            weatherInfo.mNightWind = jsonObject.getString("mNightWind");
            weatherInfo.mNightWeatherDesc = jsonObject.getString("mNightWeatherDesc");
            weatherInfo.mNightWeatherIndex = jsonObject.getString("mNightWeatherIndex");
            weatherInfo.mPm25 = jsonObject.getString("mPm25");
            weatherInfo.mSunDown = jsonObject.getString("mSunDown");
            weatherInfo.mSunUp = jsonObject.getString("mSunUp");
            weatherInfo.mClothing = jsonObject.getString("mClothing");
            weatherInfo.mNewCurT = jsonObject.getString("mNewCurT");
            weatherInfo.mHoliday = jsonObject.getString("mHoliday");
            weatherInfo.mCityName = jsonObject.getString("mCityName");
            weatherInfo.mMaxT = jsonObject.getString("mMaxT");
            weatherInfo.mMinT = jsonObject.getString("mMinT");
            weatherInfo.mDayWeatherIndex = jsonObject.getString("mDayWeatherIndex");
            weatherInfo.mDayWeatherDesc = jsonObject.getString("mDayWeatherDesc");
            weatherInfo.mDayWind = jsonObject.getString("mDayWind");
            weatherInfo.mDayWindPower = jsonObject.getString("mDayWindPower");
            weatherInfo.mWeatherDescription = jsonObject.getString("mWeatherDescription");
            weatherInfo.mDay = jsonObject.getString("mDay");
            weatherInfo.mWeek = jsonObject.getString("mWeek");
            weatherInfo.mLunarYear = jsonObject.getString("mLunarYear");
            weatherInfo.mQueryTime = jsonObject.getLong("mQueryTime");
            weatherInfo.mAQIDes = jsonObject.getString("mAQIDes");
            weatherInfo.mAQI = jsonObject.getString("mAQI");
            // "index" is read before mFullAddress. Once it succeeds, inType is no longer -1, so a
            // missing address falls through to the compatibility branch instead of returning null.
            // Moving this read after mFullAddress would make such strings fail.
            inType = jsonObject.getInt("index");
            // If this key was absent because the writer's mFullAddress was null, the JSONException
            // is thrown here, after every other field is already set.
            weatherInfo.mFullAddress = jsonObject.getString("mFullAddress");
            Log.d("testNow","string to weatherinfo is ok");
        } catch (JSONException e) {
            e.printStackTrace();
            // Still -1 means a key before "index" failed, or the text itself did not parse. No
            // partial object is returned.
            if (inType == -1) {
                Log.d("testNow", "error info get now");
                return null;
            } else {     //版本兼容不带FullAddress的情况
                // Example: JSON with every key except mFullAddress and "index":2 gives an object
                // with mFullAddress "NONE" and index 2. If that JSON held "index":-1 instead, the
                // branch above would return null.
                weatherInfo.mFullAddress = "NONE";
                Log.d("testNow","we have to do version compatiable");
                InternalWeatherInfo iw = new InternalWeatherInfo(weatherInfo, inType);

                return iw;
            }
        }

        // Normal path: every key was read, so the object has real values for all fields and
        // carries the sender's index.
        InternalWeatherInfo iw = new InternalWeatherInfo(weatherInfo, inType);

        return iw;
    }

    /**
     * Compares the string fields one by one with String.equals and returns false at the first
     * difference. mHoliday and mQueryTime are not compared. Every compared field of this object
     * and the argument itself must be non-null. A null field in the argument only makes the result
     * false.
     */
    public boolean equals(WeatherInfo weatherInfo) {

        if (!mNightWindPower.equals(weatherInfo.mNightWindPower) ||
                !mNightWind.equals(weatherInfo.mNightWind) ||
                !mNightWeatherDesc.equals(weatherInfo.mNightWeatherDesc) ||
                !mNightWeatherIndex.equals(weatherInfo.mNightWeatherIndex) ||
                !mPm25.equals(weatherInfo.mPm25) ||
                !mSunDown.equals(weatherInfo.mSunDown)||
                !mSunUp.equals(weatherInfo.mSunUp) ||
                !mClothing.equals(weatherInfo.mClothing) ||
                !mNewCurT.equals(weatherInfo.mNewCurT) ||
                !mCityName.equals(weatherInfo.mCityName) ||
                !mMaxT.equals(weatherInfo.mMaxT) ||
                !mMinT.equals(weatherInfo.mMinT) ||
                !mDayWeatherIndex.equals(weatherInfo.mDayWeatherIndex) ||
                !mDayWeatherDesc.equals(weatherInfo.mDayWeatherDesc) ||
                !mDayWind.equals(weatherInfo.mDayWind) ||
                !mDayWindPower.equals(weatherInfo.mDayWindPower) ||
                !mWeatherDescription.equals(weatherInfo.mWeatherDescription) ||
                !mDay.equals(weatherInfo.mDay) ||
                !mWeek.equals(weatherInfo.mWeek) ||
                !mLunarYear.equals(weatherInfo.mLunarYear) ||
                !mAQIDes.equals(weatherInfo.mAQIDes) ||
                !mAQI.equals(weatherInfo.mAQI) ||
                !mWeek.equals(weatherInfo.mWeek) ||
                !mFullAddress.equals(weatherInfo.mFullAddress)) {
            return false;
        }

        return true;
    }

    /**
     * Reads in exactly the order writeToParcel writes, with mQueryTime as the one long between
     * mLunarYear and mAQIDes. Any change to one order must be copied to the other, or every later
     * field is read from the wrong slot.
     */
    private WeatherInfo(Parcel in) {
        mNightWindPower = in.readString();
        mNightWind = in.readString();
        mNightWeatherDesc = in.readString();
        mNightWeatherIndex = in.readString();
        mPm25 = in.readString();
        mSunDown = in.readString();
        mSunUp = in.readString();
        mClothing = in.readString();
        mNewCurT = in.readString();
        mHoliday = in.readString();
        mCityName = in.readString();
        mMaxT = in.readString();
        mMinT = in.readString();
        mDayWeatherIndex = in.readString();
        mDayWeatherDesc = in.readString();
        mDayWind = in.readString();
        mDayWindPower = in.readString();
        mWeatherDescription = in.readString();
        mDay = in.readString();
        mWeek = in.readString();
        mLunarYear = in.readString();
        mQueryTime = in.readLong();
        mAQIDes = in.readString();
        mAQI = in.readString();
        mFullAddress = in.readString();
    }

    @Override
    public int describeContents()
    {
        // Returns 0 because the parcel holds only strings and one long, with no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. flags is not used. A null
     * string is written as a null entry and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mNightWindPower);
        dest.writeString(mNightWind);
        dest.writeString(mNightWeatherDesc);
        dest.writeString(mNightWeatherIndex);
        dest.writeString(mPm25);
        dest.writeString(mSunDown);
        dest.writeString(mSunUp);
        dest.writeString(mClothing);
        dest.writeString(mNewCurT);
        dest.writeString(mHoliday);
        dest.writeString(mCityName);
        dest.writeString(mMaxT);
        dest.writeString(mMinT);
        dest.writeString(mDayWeatherIndex);
        dest.writeString(mDayWeatherDesc);
        dest.writeString(mDayWind);
        dest.writeString(mDayWindPower);
        dest.writeString(mWeatherDescription);
        dest.writeString(mDay);
        dest.writeString(mWeek);
        dest.writeString(mLunarYear);
        dest.writeLong(mQueryTime);
        dest.writeString(mAQIDes);
        dest.writeString(mAQI);
        dest.writeString(mFullAddress);
    }

    /**
     * Android finds this static field by its name CREATOR when rebuilding instances.
     * createFromParcel uses the private Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<WeatherInfo> CREATOR = new Creator<WeatherInfo>()
    { 	//实现Parcelable接口对象
        @Override
        public WeatherInfo createFromParcel(Parcel source)
        {
            return new WeatherInfo(source);
        }
        @Override
        public WeatherInfo[] newArray(int size)
        {
            return new WeatherInfo[size];
        }
    };
}
