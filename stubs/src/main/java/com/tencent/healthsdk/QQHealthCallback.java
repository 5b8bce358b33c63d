// Stands in for the QQ health SDK's callback (com.tencent.healthsdk): supplies the upload and gets the server's answer.
package com.tencent.healthsdk;

import org.json.JSONObject;

public abstract class QQHealthCallback {
    /** The JSON to upload, with access_token, oauth_consumer_key and openid. */
    public abstract String getHealthData();

    public abstract void onComplete(JSONObject result);
}
