// Stands in for the QQ health SDK's QQHealthManager (com.tencent.healthsdk): no health server here, so an upload is answered with a local error.
package com.tencent.healthsdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class QQHealthManager {
    private static final QQHealthManager INSTANCE = new QQHealthManager();

    public static QQHealthManager getInstance() {
        return INSTANCE;
    }

    public void uploadHealthData(Context context, QQHealthCallback callback) {
        JSONObject result = new JSONObject();
        try {
            String data = callback.getHealthData();
            if (data == null || new JSONObject(data).optString("access_token", "").isEmpty()) {
                // not signed in
                result.put("ret", -10002).put("msg", "not signed in");
            } else {
                result.put("ret", -1).put("msg", "no health server");
            }
        } catch (JSONException e) {
            try {
                result.put("ret", -1).put("msg", e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        callback.onComplete(result);
    }
}
