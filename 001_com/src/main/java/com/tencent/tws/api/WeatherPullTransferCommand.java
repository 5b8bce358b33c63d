/*
 * Describes one request, subscribe (1) or unsubscribe (2), with the sender's package name and the
 * area address. The two static methods convert it to and from a flat JSON object whose keys are
 * the field names. They are inverses of each other, and both return null when JSON handling fails.
 */
package com.tencent.tws.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气拉去命令类
 */
public class WeatherPullTransferCommand {

    //订阅服务
    public static final int subscribeToTopic = 1;
    //取消订阅服务
    public static final int unSubscribeToTopic = 2;
    //自定义额外配置
    private static final int mExtraRequest = 3;
    //命令类型
    public int mType = -1;
    //包名
    public String mPackageName;
    //地址全称
    public String mAreaAddress;

    public WeatherPullTransferCommand(String packageName,int type, String areaAddress) {
        this.mPackageName = packageName;
        this.mType = type;
        this.mAreaAddress = areaAddress;
    }

    public static String WeatherPullTransferCommand2String(WeatherPullTransferCommand wptc) {
        JSONObject json = new JSONObject();

        try {
            json.put("mPackageName", wptc.mPackageName);
            json.put("mType", wptc.mType);
            json.put("mAreaAddress", wptc.mAreaAddress);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json.toString();
    }

    /**
     * A string missing any of the three keys, or with a non-numeric mType, is rejected whole. The
     * method returns null, never a half-filled command.
     */
    public static WeatherPullTransferCommand String2WeatherPullTransferCommand(String data) {

        String inPackageName;
        int inType;
        String inAreaAddress;
        try {
            JSONObject json = new JSONObject(data);
            inPackageName = json.getString("mPackageName");
            inType = json.getInt("mType");
            inAreaAddress = json.getString("mAreaAddress");
        } catch(JSONException e) {
            e.printStackTrace();
            return null;
        }
        return new WeatherPullTransferCommand(inPackageName, inType, inAreaAddress);
    }
}
