/*
 * Plain holder of a watch's descriptive strings, model id and account info, exposed as public
 * mutable fields with no methods.
 */
package com.tencent.tws.framework.common;

public class WatchDeviceInfo {
    /**
     * Marks a model id that has not been assigned; m_nModelId starts at this value, so compare
     * against it before using the id.
     */
    public static final int INVALID_MODEL_ID = -1;
    public String m_strQua = null;
    public String m_strAndroidOsVer = null;
    public String m_strDevId = null;
    public String m_strTosVer = null;
    public String m_strBuildNo = null;
    public String m_strLC = null;
    public String m_strLCID = null;
    public String m_strVendorName = null;
    public String m_strProductName = null;
    public String m_strCHID = null;
    public String m_strSn = null;
    public String m_strWatchModel = null;
    public String m_strTosBuildType = null;

    public String m_strTosModel = null;
    public int m_nModelId = INVALID_MODEL_ID;
    public WatchAccountInfo m_oWatchAccountInfo = null;

}
