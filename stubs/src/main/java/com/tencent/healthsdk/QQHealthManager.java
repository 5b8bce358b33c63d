// Stands in for the QQ health SDK's QQHealthManager (com.tencent.healthsdk): no health server here, so each signed-in upload is kept per open id and answered 0.
package com.tencent.healthsdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QQHealthManager {
    private static final QQHealthManager INSTANCE = new QQHealthManager();
    /** each open id's uploads, their data as sent */
    private final Map<String, List<String>> uploads = new HashMap<String, List<String>>();

    public static QQHealthManager getInstance() {
        return INSTANCE;
    }

    public void uploadHealthData(Context context, QQHealthCallback callback) {
        JSONObject result = new JSONObject();
        try {
            String data = callback.getHealthData();
            JSONObject upload = data == null ? null : new JSONObject(data);
            if (upload == null || upload.optString("access_token", "").isEmpty()) {
                // not signed in
                result.put("ret", -10002).put("msg", "not signed in");
            } else {
                synchronized (uploads) {
                    String openId = upload.optString("openid", "");
                    if (!uploads.containsKey(openId)) {
                        uploads.put(openId, new ArrayList<String>());
                    }
                    uploads.get(openId).add(upload.optString("data", ""));
                }
                result.put("ret", 0).put("msg", "ok");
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
