package com.tencent.remote.wup.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.URL;

/**
 * url 和网络状态工具
 */
public class QubeWupUrlUtil {

    /**
     * 整理为合法的http地址：缺少协议时补上 http://
     * @return 合法地址，不合法返回null
     */
    public static String resolvValidUrl(String url) {
        if (QubeWupStringUtil.isEmpty(url)) {
            return null;
        }
        String ret = url.trim();
        if (!ret.contains("://")) {
            ret = "http://" + ret;
        }
        try {
            URL u = new URL(ret);
            if (QubeWupStringUtil.isEmpty(u.getHost())) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        return ret;
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
