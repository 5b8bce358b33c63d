/*
 * Holds one device's identity and build details as plain fields filled through setters, and turns
 * them into a flat JSON object string with toJson. Every string field is written even when unset,
 * as an empty string, so the output always has the same nine keys. The numeric id is written as a
 * JSON number, and it is 0 when never set.
 */
package com.tencent.tws.phoneside.feedback.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SysInfo {

    private String mGuid;
    /**
     * This is a primitive, so unlike the string fields it has no unset state; it defaults to 0,
     * and toJson writes that value as a number.
     */
    private long mQRomId;
    private String mImsi;
    private String mImei;
    private String mPhoneNum;
    private String mBuildVersion;
    private String mBuildModel;
    private String mBuildBrand;
    private String mQua;

    public String getGuid() {
        return mGuid;
    }

    public void setGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    public long getmQRomId() {
        return mQRomId;
    }

    public void setmQRomId(long qRomId) {
        this.mQRomId = qRomId;
    }

    public String getImsi() {
        return mImsi;
    }

    public void setImsi(String imsi) {
        this.mImsi = imsi;
    }

    public String getImei() {
        return mImei;
    }

    public void setImei(String imei) {
        this.mImei = imei;
    }

    public String getBuildVersion() {
        return mBuildVersion;
    }

    public void setBuildVersion(String buildVersion) {
        this.mBuildVersion = buildVersion;
    }

    public String getBuildModel() {
        return mBuildModel;
    }

    public void setBuildModel(String buildModel) {
        this.mBuildModel = buildModel;
    }

    public String getBuildBrand() {
        return mBuildBrand;
    }

    public void setBuildBrand(String buildBrand) {
        this.mBuildBrand = buildBrand;
    }

    public String getQua() {
        return mQua;
    }

    public void setQua(String qua) {
        this.mQua = qua;
    }


    /**
     * A new JSONObject is built on each call, so later setter calls don't change a string already
     * returned. Null strings become "", so a reader sees "guid":"" rather than a missing key. For
     * example, an instance with only setImei("123") yields imei "123", qRomId 0 and empty strings
     * for the other seven keys.
     */
    public String toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (mGuid != null) {
            jsonObject.put("guid", mGuid);
        } else {
            jsonObject.put("guid", "");
        }
        jsonObject.put("qRomId", mQRomId);
        if (mImei != null) {
            jsonObject.put("imei", mImei);
        } else {
            jsonObject.put("imei", "");
        }

        if (mImsi != null) {
            jsonObject.put("imsi", mImsi);
        } else {
            jsonObject.put("imsi", "");
        }
        if (mPhoneNum != null) {
            jsonObject.put("phoneNum", mPhoneNum);
        } else {
            jsonObject.put("phoneNum", "");
        }
        if (mBuildVersion != null) {
            jsonObject.put("buildVersion", mBuildVersion);
        } else {
            jsonObject.put("buildVersion", "");
        }
        if (mBuildModel != null) {
            jsonObject.put("buildModel", mBuildModel);
        } else {
            jsonObject.put("buildModel", "");
        }
        if (mBuildBrand != null) {
            jsonObject.put("buildBrand", mBuildBrand);
        } else {
            jsonObject.put("buildBrand", "");
        }
        if (mQua != null) {
            jsonObject.put("qua", mQua);
        } else {
            jsonObject.put("qua", "");
        }
        // JSONObject escapes quotes and control characters inside the values as it writes the
        // string.
        return jsonObject.toString();
    }
}
