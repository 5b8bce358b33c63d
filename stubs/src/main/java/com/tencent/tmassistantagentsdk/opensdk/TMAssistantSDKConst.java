// Stands in for the app-store SDK's parameter names (com.tencent.tmassistantagentsdk).
package com.tencent.tmassistantagentsdk.opensdk;

public class TMAssistantSDKConst {
    public static final String PARAM_SNG_APPID = "sngappid";
    public static final String PARAM_TASK_PACKAGENAME = "taskpackagename";
    public static final String PARAM_IS_AUTO_DOWNLOAD = "isautodownload";
    public static final String PARAM_IS_AUTO_INSTALL = "isautoinstall";
    public static final String PARAM_TASK_APPID = "taskappid";
    public static final String PARAM_CHANNELID = "channelid";
    public static final String PARAM_TASK_VERSIONCODE = "taskversioncode";
    public static final String PARAM_VIA = "via";
}
