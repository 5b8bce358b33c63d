/*
 * Parcelable pair of an error code and a request id handed back to callers, with the possible
 * codes listed as constants. The constructor sets both values, and writeToParcel and the private
 * Parcel constructor carry them as an int followed by a long.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 传递给上层的结果，提供方法方便上层获取错误原因
 */
public class LBSApiResult implements Parcelable {
    public static final Creator<LBSApiResult> CREATOR
            = new Creator<LBSApiResult>() {
        public LBSApiResult createFromParcel(Parcel in) {
            return new LBSApiResult(in);
        }

        public LBSApiResult[] newArray(int size) {
            return new LBSApiResult[size];
        }
    };
    //  SUC 
    public static final int SUC = 0;
    //  不能获取app的签名，包名无法确认。
    public static final int FAIL_WITH_CANT_GET_CALLER_INFO = 1;
    //  内部逻辑错误
    public static final int FAIL_WITH_INTERNAL_LOGIC = 2;
    //  表带与手机的连接问题
    public static final int FAIL_WITH_CONNECTION_BETWEEN_DM_AND_WEAR = 3;
    // 不兼容这个api，可能原因：平台版本不匹配
    public static final int FAIL_WITH_API_NO_COMPATIBLE = 4;

    //  协议通讯过程中出错，服务器通讯或网络通信出错
    public static final int FAIL_WITH_SERVER_OR_NETWORK = 5;
    // IOS权限没添加
    public static final int FAIL_WITH_IOS_PERMISSION_REFUSE = 6;
    // IOS权限允许
    public static final int SUC_WITH_IOS_PERMISSION_ALLOWED = 7;
    // 手表与手机断开连接
    public static final int FAIL_WITH_WATCH_IS_DISCONNECTED_WITH_PHONE = 8;
    // 手机处于下线状态
    public static final int FAIL_WITH_PHONE_IS_OFFLINE = 9;
    //天气服务内部发生错误
    public static final int FAIL_WITH_WEATHER_SERVER_ERROR = 10;
    //手表处于后台模式
    public static final int FAIL_WITH_WATCH_IN_BACKGROUND_MODE = 11;
    //无法获取手机的经纬度信息
    public static final int FAIL_WITH_CAN_NOT_GET_LOACTION = 12;
    //经纬度信息转换成省市信息的时候发生错误
    public static final int FAIL_WITH_LOCATION_SERVER_ERROR = 13;
    //数据过期状态，仍旧返回缓存数据
    public static final int SUC_WITH_EXPIREDATA = 16;

    // 错误码
    private int m_nErrCode = 0;
    // 请求ID
    private long m_lApiReqId = 0;

    /**
     * Any int and long are accepted as they are; no range check is made against the constants
     * above.
     */
    public LBSApiResult(int nErrCode, long lApiReqId) {
        m_nErrCode = nErrCode;
        m_lApiReqId = lApiReqId;
    }

    public int errCode() {
        return m_nErrCode;
    }

    public long apiReqId() {
        return m_lApiReqId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(m_nErrCode);
        out.writeLong(m_lApiReqId);
    }

    /**
     * Reads must mirror writeToParcel: the int error code first, then the long request id.
     * Reordering either side corrupts both fields.
     */
    private LBSApiResult(Parcel in) {
        m_nErrCode = in.readInt();
        m_lApiReqId = in.readLong();
    }
}
