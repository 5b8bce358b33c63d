// Stands in for the QQ SDK's Tencent (com.tencent.tauth): no QQ app here, so login signs in locally (a token and an open id); setAccessToken/setOpenId sign in too.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final QQToken mToken;

    private Tencent(String appId) {
        mToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The QQ sign-in screen is not there: the user is signed in locally (a new token, the app's open id) and the listener told. */
    public int login(Activity activity, String scope, IUiListener listener) {
        setAccessToken(UUID.randomUUID().toString(), "7776000");
        setOpenId("qq-" + getAppId());
        if (listener != null) {
            try {
                listener.onComplete(new JSONObject().put("access_token", getAccessToken()).put("expires_in", "7776000")
                        .put("openid", getOpenId()));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        }
        return 0;
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    /** No sign-in screen ever returns a result here, so nothing is handled. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public String getAccessToken() {
        return mToken.getAccessToken();
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public String getAppId() {
        return mToken.getAppId();
    }

    public QQToken getQQToken() {
        return mToken;
    }
}
