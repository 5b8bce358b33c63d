/*
 * Holds one weather alert push as thirteen public string fields, from city and station through
 * alert type, level, issue time, title, content and link suffix. The full constructor copies its
 * arguments into the matching fields in order. jsonString2WeatherPushStandardFormat returns an
 * instance with every one of those fields null, whatever string it is given.
 */
package com.tencent.tws.api;

/**
 * 天气推送消息的标准格式
 *
 */
public class WeatherPushStandardFormat {

    public static final String TAG = WeatherPushStandardFormat.class.toString();
    public String sCityId;
    public String sProvince;
    public String sCity;
    public String sStation;
    public String sType;
    public String sLevel;
    public String sIssueTime;
    public String sTitle;
    public String sContent;
    public String sAlertId;

    public String sAlarmTypeNum;
    public String sAlarmLevelNum;
    public String sLinkSuffix;

    /**
     * cityID and alertID are stored in sCityId and sAlertId. All thirteen parameters are String,
     * so argument order is the only check.
     */
    public WeatherPushStandardFormat(String cityID, String province, String city, String station, String type,
                                     String level, String issueTime, String title, String content, String alertID,
                                     String alarmTypeNum, String alarmLevelNum, String linkSuffix) {
        this.sCityId = cityID;
        this.sProvince = province;
        this.sCity = city;
        this.sStation = station;
        this.sType = type;
        this.sLevel = level;
        this.sIssueTime = issueTime;
        this.sTitle = title;
        this.sContent = content;
        this.sAlertId = alertID;

        this.sAlarmTypeNum = alarmTypeNum;
        this.sAlarmLevelNum = alarmLevelNum;
        this.sLinkSuffix = linkSuffix;
    }

    public WeatherPushStandardFormat() {

    }

    public static WeatherPushStandardFormat jsonString2WeatherPushStandardFormat(String data){
        return new WeatherPushStandardFormat();
    }
}
