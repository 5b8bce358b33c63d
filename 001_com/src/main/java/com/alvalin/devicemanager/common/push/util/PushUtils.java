/*
 * Static helpers for push handling: reading one field out of a JSON payload, checking for a
 * connected active network, and mapping an action pair to a page name. They share no state and can
 * be called in any order.
 */
package com.alvalin.devicemanager.common.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tencent.tws.sharelib.util.HostProxy;

import org.json.JSONException;
import org.json.JSONObject;

import tws.component.log.TwsLog;

public class PushUtils {
    private static final String TAG = PushUtils.class.getSimpleName();
    public static final String KEY_TYPE = "type";
    public static final String KEY_GOTO_PAGE = "goto_page";
    public static final String KEY_PAGE = "page";
    public static final String KEY_ACT = "act";

    public static final String VALUE_MAIN_FRAGMENT = "main_fragment";

    /**
     * Returns null when either argument is empty, when the payload is not valid JSON, or when the
     * key is absent, since getString throws JSONException for a missing key and the catch leaves
     * result null.
     */
    public static String parseCustomContent(String customPush, String key) {
        String result = null;

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(customPush)) {
            return result;
        }

        try {
            JSONObject jsonObject = new JSONObject(customPush);
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[parseCustomContent] JSONException=" + e.getMessage());
        }
        return result;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) HostProxy.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkIfo = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so it is checked before
        // isConnected.
        if (networkIfo != null && networkIfo.isConnected()) {
            return true;
        }

        return false;
    }

    public static String getMainFragmentPage(String act, String gotoPage) {
        // Compares against the literal strings "goto_page" and "act"; for example act "act" with
        // gotoPage "goto_page" yields "main_fragment", and any other pair yields null.
        if (KEY_GOTO_PAGE.equals(gotoPage) && KEY_ACT.equals(act)) {
            return VALUE_MAIN_FRAGMENT;
        }

        return null;
    }
}
