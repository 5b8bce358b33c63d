// Stands in for the QQ SDK's UserInfo (com.tencent.connect): the profile server is not reachable here.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (!mToken.isSessionValid()) {
            listener.onError(new UiError(-1, "not signed in", null));
        } else {
            listener.onError(new UiError(-2, "no user info server", null));
        }
    }
}
