/*
 * Parcelable carrying one location lookup: latitude and longitude, the address split into nation,
 * province, city, district, town, village, street and house number, plus a result code and a
 * request id. Instances are built through the static factory or rebuilt from a Parcel through
 * CREATOR. All fields are public and can be changed after construction. writeToParcel and the
 * Parcel constructor move the twelve values in one fixed order, and toString prints them in that
 * same order for logging.
 */
package com.tencent.tws.api;

import android.os.Parcel;
import android.os.Parcelable;

public class LBSLocationResult implements Parcelable {
    /**
     * The empty-string defaults hold only until a constructor runs; both constructors overwrite
     * every field, so a null argument leaves a null field.
     */
    public double m_dLatitude = 0;					    //纬度
    public double m_dLongitude = 0;					//经度
    public String m_strNation = "";					//返回数据：国家
    public String m_strProvince = "";					//返回数据：省（直辖市）
    public String m_strCity = "";						//返回数据：市
    public String m_strDistrict = "";					//返回数据：区（县）
    public String m_strTown = "";						//返回数据：镇（乡）
    public String m_strVillage = "";					//返回数据：村
    public String m_strStreet = "";					//街道信息
    public String m_strStreetNo = "";					//门牌号
    public int m_iResultCode = 0;	//结果返回码
    public long m_lRequestId = 0;                      //请求Id 用于跟与请求配对

    /**
     * This is the only way for outside code to build an instance, since both constructors are
     * private; it forwards all twelve arguments unchanged and in the same order.
     */
    static public LBSLocationResult createLBSLocationResult(double dLatitude,
                                                            double dLongitude, String strNation, String strProvince,
                                                            String strCity, String strDistrict, String strTown,
                                                            String strVillage, String strStreet, String strStreetNo,
                                                            final int iResultCode, final long lRequestId) {
        return new LBSLocationResult(dLatitude, dLongitude, strNation,
                strProvince, strCity, strDistrict, strTown, strVillage, strStreet,
                strStreetNo,	iResultCode, lRequestId);
    }

    private LBSLocationResult(double dLatitude, double dLongitude, String strNation, String strProvince,
                              String strCity, String strDistrict, String strTown, String strVillage,
                              String strStreet, String strStreetNo, final int iResultCode, final long lRequestId){
        m_dLatitude = dLatitude;
        m_dLongitude = dLongitude;
        m_strNation = strNation;
        m_strProvince = strProvince;
        m_strCity = strCity;
        m_strDistrict = strDistrict;
        m_strTown = strTown;
        m_strVillage = strVillage;
        m_strStreet = strStreet;
        m_strStreetNo = strStreetNo;
        m_iResultCode = iResultCode;
        m_lRequestId = lRequestId;
    }

    /**
     * Reads follow writeToParcel exactly: two doubles, eight strings, an int, then a long. A new
     * field has to be added at the same position in both methods, or every later field is misread.
     */
    private LBSLocationResult(Parcel in) {
        m_dLatitude = in.readDouble();
        m_dLongitude = in.readDouble();
        // readString returns null where the writer wrote a null string, so the address fields can
        // come back null even though they default to empty.
        m_strNation = in.readString();
        m_strProvince = in.readString();
        m_strCity = in.readString();
        m_strDistrict = in.readString();
        m_strTown = in.readString();
        m_strVillage = in.readString();
        m_strStreet = in.readString();
        m_strStreetNo = in.readString();
        m_iResultCode = in.readInt();
        m_lRequestId = in.readLong();
    }

    public static final Creator<LBSLocationResult> CREATOR
            = new Creator<LBSLocationResult>() {
        public LBSLocationResult createFromParcel(Parcel in) {
            return new LBSLocationResult(in);
        }

        public LBSLocationResult[] newArray(int size) {
            return new LBSLocationResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used, since no field needs special handling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(m_dLatitude);
        parcel.writeDouble(m_dLongitude);
        parcel.writeString(m_strNation);
        parcel.writeString(m_strProvince);
        parcel.writeString(m_strCity);
        parcel.writeString(m_strDistrict);
        parcel.writeString(m_strTown);
        parcel.writeString(m_strVillage);
        parcel.writeString(m_strStreet);
        parcel.writeString(m_strStreetNo);
        parcel.writeInt(m_iResultCode);
        parcel.writeLong(m_lRequestId);
    }

    @Override
    public String toString(){
        // For example, latitude 22.5 produces text beginning "LBSLocationResult[m_dLatitude:22.5",
        // and null strings print as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("LBSLocationResult[");
        sb.append("m_dLatitude:" + m_dLatitude);
        sb.append(", m_dLongitude:" + m_dLongitude);
        sb.append(", m_strNation:" + m_strNation);
        sb.append(", m_strProvince:" + m_strProvince);
        sb.append(", m_strCity:" + m_strCity);
        sb.append(", m_strDistrict:" + m_strDistrict);
        sb.append(", m_strTown:" + m_strTown);
        sb.append(", m_strVillage:" + m_strVillage);
        sb.append(", m_strStreet:" + m_strStreet);
        sb.append(", m_strStreetNo:" + m_strStreetNo);
        sb.append(", m_iResultCode:" + m_iResultCode);
        sb.append(", m_lRequestId:" + m_lRequestId);
        sb.append("]");
        return sb.toString();
    }
}
