/*
 * Static helpers that build and read WUP packets: they wrap a JCE request struct into a UniPacket,
 * flatten a packet into the Bundle that QubeRemoteWupManager sends, and parse reply bytes back
 * into JCE structs. Most methods delegate to QRomWupDataBuilder and fill in the default tags "req"
 * or "rsp" or a null charset. The weather builders fill a request with the GUID (or a default
 * GUID), a five-day range, local time and user info. They then send either an encoded location
 * payload or a city string; the city path builds the packet with UTF-8.
 */
package com.tencent.weather.wup;

import OPT.QubeLocation;
import OPT.QubeWeatherReq;
import OPT.UserInfo;

import TRom.WeatherReq;

import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.remote.wup.utils.QubeWupConstants;
import com.tencent.tws.util.ChinaCityHelper;

import java.util.ArrayList;

import qrom.component.wup.QRomWupCodecUtils;
import qrom.component.wup.QRomWupDataBuilder;

/**
 * 该类用于构造发送wup请求时需要的参数
 */
public final class QubeWupDataFactory
{
    public static final String TAG = "QubeWupDataFactory";

    /**
     * Servant name of the weather service, used by every createWeatherReq overload.
     */
    public static final String WEATHER_REQ_SERVICENAME = "qubeweatherobj";
    /**
     * Servant name used only by createPaceWeatherReq.
     */
    public static final String PACE_WEATHER_REQ_SERVICENAME = "pace_weather";
    /**
     * 用于加解密天气位置信息的密钥
     */
    public static final byte[] WEATHER_LBS_KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Private constructor because the class only holds static methods.
     */
    private QubeWupDataFactory()
    {
    }

    /**
     * Returns null when the packet is null or encodes to null. Otherwise the Bundle holds the
     * encoded bytes, timeout, operation type and servant name under the keys that sendWupRequest
     * and sendRemoteRequest read back, and remote_req_type is always 0.
     */
    public static Bundle getWupSendDatas(int operType, UniPacket unipkg, long timeout)
    {
        Bundle bundle = null;
        byte[] encode = null;
        if(unipkg != null)
            encode = unipkg.encode();
        if(encode != null)
        {
            bundle = new Bundle();
            bundle.putInt("remote_req_type", 0);
            bundle.putByteArray("wupdata", encode);
            bundle.putLong("timeout", timeout);
            bundle.putInt("reqType", operType);
            bundle.putString("serviceName", unipkg.getServantName());
        }
        return bundle;
    }


    public static UniPacket createReqUnipackage(String servantName, String funcname, JceStruct reqtbl)
    {
        // Uses the default request tag "req" and, through the next overload, a null charset.
        return createReqUnipackage(servantName, funcname, "req", reqtbl);
    }

    public static UniPacket createReqUnipackage(String servantName, String funcname, String flgRsp, Object reqtbl)
    {
        return createReqUnipackage(servantName, funcname, flgRsp, reqtbl, null);
    }

    public static UniPacket createReqUnipackage(String servantName, String funcname, String flgRsp, Object reqtbl, String charset)
    {
        // Every createReqUnipackage overload ends here; a null charset leaves the choice to the
        // builder.
        return QRomWupDataBuilder.createReqUnipackage(servantName, funcname, flgRsp, reqtbl, charset);
    }

    public static byte[] parseWupUnipackage2Bytes(UniPacket unitpkg)
    {
        return QRomWupDataBuilder.parseWupUnipackage2Bytes(unitpkg);
    }

    public static JceStruct parseWupResponseByFlg(byte[] wupdata)
    {
        // Reads the reply stored under the default tag "rsp".
        return parseWupResponseByFlg(wupdata, "rsp");
    }

    public static JceStruct parseWupResponseByFlg(byte[] wupdata, String flgRsp)
    {
        return parseWupResponseByFlg(wupdata, flgRsp, null);
    }

    public static JceStruct parseWupResponseByFlg(byte[] wupdata, String flgRsp, String charset)
    {
        return QRomWupDataBuilder.parseWupResponseByFlg(wupdata, flgRsp, charset);
    }

    public static JceStruct parseWupResponseWithResultMore0(byte[] wupdata)
    {
        // Same default tag "rsp" as parseWupResponseByFlg, but through the builder's ResultMore0
        // variant.
        return QRomWupDataBuilder.parseWupResponseWithResultMore0(wupdata, "rsp");
    }

    public static JceStruct parseWupResponseWithResultMore0(byte[] wupdata, String flgRsp)
    {
        return QRomWupDataBuilder.parseWupResponseWithResultMore0(wupdata, flgRsp);
    }


    public static UniPacket getuniPacket(byte[] bys, String charset)
    {
        // Decodes raw bytes back into a UniPacket using the given charset.
        return QRomWupDataBuilder.getuniPacket(bys, charset);
    }

    /**
     * 获取UniPacket 的returnCode
     *
     * @param bys 将UniPacket 使用 encode() 之后的数据
     */
    public static Integer getuniPacketResultCode(byte[] bys, String flgRsp)
    {
        return QRomWupDataBuilder.getuniPacketResultCode(bys, flgRsp);
    }

    /**
     * 获得最终的天气请求实例
     */
    public static UniPacket createWeatherReq(UserInfo userInfo, byte[] guid, byte[] lbsData, ChinaCityHelper.City city, int needEn, String mlocaltime){
        // A null or empty GUID is replaced with the default GUID bytes, so the request always
        // carries one.
        if(guid == null || guid.length == 0){
            guid = QubeWupConstants.DEFAULT_GUID_BYTES;
        }
        QubeWeatherReq req = new QubeWeatherReq();
        if(userInfo != null){
            req.setStUserInfo(userInfo);
        }
        req.setSGUID(guid);
        // Asks for five days starting at day index 0.
        req.setNDayIndex(0);
        req.setNCountDay(5);
        req.setSLocalTime(mlocaltime);
        req.setINeedEn(needEn);
        Log.e(TAG, "createWeatherReq  mlanguageCode======" + 1);
        UniPacket uniPacket = null;
        // With location bytes, they are encoded with WEATHER_LBS_KEY and sent with the default
        // charset and no city string. Without them, the city's query string (empty when city is
        // null) is sent and the packet is built with UTF-8.
        if(lbsData != null){
            lbsData = QRomWupCodecUtils.codecEncode(WEATHER_LBS_KEY, lbsData);
            req.setVLBSKeyData(lbsData);
            uniPacket = createReqUnipackage(WEATHER_REQ_SERVICENAME, "GetWeatherForQube", "stReq", req);
        }else{
            req.setSCityStr( city != null ? city.toQueryString() : "");
            uniPacket = createReqUnipackage(WEATHER_REQ_SERVICENAME, "GetWeatherForQube", "stReq", req, "UTF-8");
        }
        return uniPacket;
    }

    /**
     * pace 天气协议
     */
    public static UniPacket createPaceWeatherReq(UserInfo userInfo, byte[] guid, byte[] lbsData, ChinaCityHelper.City city, int needEn, String mlocaltime, AMapLocation ammap){
        Log.e("PaceWeather", "QubeWupDataFactory ====>createPaceWeatherReq() 请求天气6");
        if(guid == null || guid.length == 0){
            guid = QubeWupConstants.DEFAULT_GUID_BYTES;
        }
        WeatherReq req = new WeatherReq();
        if(userInfo != null){
            // Copies GUID, QUA, IMEI and package name from the OPT UserInfo into the TRom type
            // this request needs; no other fields are carried over.
            req.setStUserInfo(new TRom.UserInfo(userInfo.vGUID, userInfo.sQUA, userInfo.sIMEI, userInfo.sPackageName));

        }
        req.setSGUID(guid);
        req.setNCountDay(5);
        req.setINeedEn(needEn);
        // The bare city name is set first; the branch without location bytes below overwrites it
        // with the full query string.
        req.setSCityStr(city != null ? city.city : "");
        // Coordinates are turned into decimal strings by concatenation; ammap is dereferenced
        // without a check, so it must not be null.
        String longitude = "" + ammap.getLongitude();
        String latitude = "" + ammap.getLatitude();
        req.setSInfoLongitude(longitude);
        req.setSInfoLatitude(latitude);
        Log.e(TAG, "createWeatherReq  mlanguageCode======" + 1);
        UniPacket uniPacket = null;
        if(lbsData != null){
            lbsData = QRomWupCodecUtils.codecEncode(WEATHER_LBS_KEY, lbsData);
            uniPacket = createReqUnipackage(PACE_WEATHER_REQ_SERVICENAME, "GetWeather", "stReq", req);
        }else{
            // Without location bytes the city name is replaced by the full query string and the
            // packet is built with UTF-8.
            req.setSCityStr( city != null ? city.toQueryString() : "");
            uniPacket = createReqUnipackage(PACE_WEATHER_REQ_SERVICENAME, "GetWeather", "stReq", req, "UTF-8");
        }
        return uniPacket;
    }

    /**
     * 获得最终的天气请求实例
     */
    public static UniPacket createWeatherReq(UserInfo userInfo, byte[] guid, byte[] lbsData, ArrayList<QubeLocation> location, String localtime,
                                             String mlongitude, String mlatitude){
        // Variant that sends a list of locations and coordinate strings in place of a city; needEn
        // is not set here.
        if(guid == null || guid.length == 0){
            guid = QubeWupConstants.DEFAULT_GUID_BYTES;
        }
        QubeWeatherReq req = new QubeWeatherReq();
        if(userInfo != null){
            req.setStUserInfo(userInfo);
        }
        req.setSGUID(guid);
        req.setNDayIndex(0);
        req.setNCountDay(5);
        req.setSLocalTime(localtime);
        req.setSInfoLatitude(mlatitude);
        req.setSInfoLongitude(mlongitude);
        req.setVQubeLocation(location);
        UniPacket uniPacket = null;
        if(lbsData != null){
            lbsData = QRomWupCodecUtils.codecEncode(WEATHER_LBS_KEY, lbsData);
            req.setVLBSKeyData(lbsData);
            uniPacket = createReqUnipackage(WEATHER_REQ_SERVICENAME, "GetWeatherForQube", "stReq", req);
        }else{
            uniPacket = createReqUnipackage(WEATHER_REQ_SERVICENAME, "GetWeatherForQube", "stReq", req, "UTF-8");
        }
        return uniPacket;
    }


    /**
     * 获得最终的天气请求实例
     */
    public static UniPacket createWeatherReq(UserInfo userInfo, byte[] guid, byte[] lbsData, String cityStr, int needEn, String mlocaltime){
        // Same as the City overload, except the city string is passed in ready-made and set on
        // both branches.
        if(guid == null || guid.length == 0){
            guid = QubeWupConstants.DEFAULT_GUID_BYTES;
        }
        QubeWeatherReq req = new QubeWeatherReq();
        if(userInfo != null){
            req.setStUserInfo(userInfo);
        }
        req.setSGUID(guid);
        req.setNDayIndex(0);
        req.setNCountDay(5);
        req.setSLocalTime(mlocaltime);
        req.setSCityStr(cityStr);
        req.setINeedEn(needEn);
        UniPacket uniPacket = null;
        if(lbsData != null){
            lbsData = QRomWupCodecUtils.codecEncode(WEATHER_LBS_KEY, lbsData);
            req.setVLBSKeyData(lbsData);
            uniPacket = createReqUnipackage(WEATHER_REQ_SERVICENAME, "GetWeatherForQube", "stReq", req);
        }else{
            uniPacket = createReqUnipackage(WEATHER_REQ_SERVICENAME, "GetWeatherForQube", "stReq", req, "UTF-8");
        }
        return uniPacket;
    }
    
    public static JceStruct parseBytesToJceStructInUTF_8(byte[] data, JceStruct struct){
        // UTF-8 shortcut for parseBytesToJceStruct, which passes the struct and charset on to the
        // builder.
        return  parseBytesToJceStruct(data, struct, "UTF-8");
    }
    
    public static JceStruct parseBytesToJceStruct(byte[] data, JceStruct struct, String encode){
        return QRomWupDataBuilder.parseBytesToJceStruct(data, struct, encode);
    }
   


}
