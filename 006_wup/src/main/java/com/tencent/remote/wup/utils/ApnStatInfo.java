package com.tencent.remote.wup.utils;

import qrom.component.download.http.BaseApnInfo;

/**
 * wup 使用的网络接入点状态，即 BaseApnInfo（init, getApnType, getCurApnProxyIndex, getWifiBSSID, isNetConnected）
 */
public class ApnStatInfo extends BaseApnInfo {
}
