package com.tencent.tws.api;

/**
 *  天气拉取失败成功类型
 */
public class WeatherPullResponseResult {

    //成功
    public static int SUC = 0;
    //拉取数据过期
    public static int EXPIREDATA = -1;
    //拉取错误
    public static int ERROR = -2;

}
