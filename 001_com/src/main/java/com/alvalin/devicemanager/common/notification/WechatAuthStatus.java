/*
 * Decides whether WeChat counts as authorized for notifications. isWechatAuthorized runs its
 * checks in a fixed order: the app is installed, the SDK switch is on, WeChat is supported, the
 * message refresh token has not expired, and a token can be found. It returns false at the first
 * check that fails. getWeChatAccessTokenInfo2 supplies the last check by choosing where to read
 * the token from. No state is kept, so every call queries the account singletons again.
 */
package com.alvalin.devicemanager.common.notification;

import android.text.TextUtils;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatAccessTokenInfo;
import com.tencent.tws.phoneside.account.wechat.WeChatAccountMgr;
import com.tencent.tws.phoneside.account.wechat.WeChatSupport;
import com.tencent.tws.phoneside.wechat.WechatSDKSwitcherRetriever;
import com.tencent.tws.util.DeviceUtils;

import qrom.component.log.QRomLog;

public final class WechatAuthStatus {

    private static final String TAG = "WechatAuthStatus";

    /**
     * When the SDK switch is off, only the install check applies and the method returns true, so a
     * true result does not always mean a token exists.
     */
    public static boolean isWechatAuthorized() {
        QRomLog.v(TAG, "getWechatAuthStatus");

        // The start time is used only by the elapsed-time log on the fully checked path.
        long millis = System.currentTimeMillis();
        boolean isWechatInstalled = DeviceUtils.checkAppInstalled(GlobalObj.g_appContext, "com.tencent.mm");
        if (!isWechatInstalled) {
            QRomLog.v(TAG, "getWechatAuthStatus isWechatInstalled = false, AuthStatus return false");
            return false;
        }

        boolean isWechatSDKEnable = WechatSDKSwitcherRetriever.getInstance().isWechatSDKEnable();
        QRomLog.v(TAG, "getWechatAuthStatus isWechatSDKEnable = " + isWechatSDKEnable
                + ", AuthStatus return true");

        if (isWechatSDKEnable) {
            boolean isSupportWeChat = WeChatSupport.isSupportWeChat();
            if (!isSupportWeChat) {
                QRomLog.v(TAG, "getWechatAuthStatus isSupportWeChat = false, AuthStatus return false");
                return false;
            }

            boolean isWXMsgRTokenExpire = AccountManager.getInstance().isWXMsgRTokenExpire();
            if (isWXMsgRTokenExpire) {
                QRomLog.i(TAG, "getWechatAuthStatus isWXMsgRTokenExpire = true, AuthStatus return false");
                return false;
            }


            // A null result means no token was found for the account that
            // getWeChatAccessTokenInfo2 chose, and that counts as unauthorized.
            WeChatAccessTokenInfo weChatAccessTokenInfo = getWeChatAccessTokenInfo2();
            if (weChatAccessTokenInfo == null) {
                QRomLog.v(TAG, "getWechatAuthStatus weChatAccessTokenInfo is NULL, AuthStatus return false");
                return false;
            }

            QRomLog.v(TAG, "getWechatAuthStatus return true, time = " + (System.currentTimeMillis() - millis) + "ms");
        }

        return true;
    }

    /**
     * Chooses the token source from two open ids. If the current WeChat account id is empty, it
     * reads the ROM-file token of the login receive-message id. If the two ids match, it uses
     * AccountManager's own token. Otherwise it reads the ROM-file token of the current account.
     * The result may be null.
     */
    public static WeChatAccessTokenInfo getWeChatAccessTokenInfo2() {
        WeChatAccessTokenInfo weChatAccessTokenInfo;
        String currentAccount = WeChatAccountMgr.getInstace().curAccountOpenId();
        String openId = AccountManager.getInstance().getRecvMsgOpenIdOfLogin();
        // TextUtils.isEmpty is true for both null and "", so a null currentAccount never reaches
        // the equals call below.
        if (TextUtils.isEmpty(currentAccount)) {
            QRomLog.e(TAG, "getWeChatAccessTokenInfo, currentAccount is null, maybe wechat not rsp and retrying! use pre-RecvMsgOpenIdOfLogin \uff1a " + openId);
            weChatAccessTokenInfo = AccountManager.getInstance().getWeChatAccessTokenInfoFromRomFile(openId);
        } else {
            // If openId is null, equals returns false and the ROM-file branch for currentAccount
            // is taken.
            if (currentAccount.equals(openId)) {
                weChatAccessTokenInfo = AccountManager.getInstance().getWeChatAccessTokenInfo();
            } else {
                weChatAccessTokenInfo = AccountManager.getInstance().getWeChatAccessTokenInfoFromRomFile(currentAccount);
            }
            QRomLog.d(TAG, "getWeChatAccessTokenInfo openId = " + openId
                    + ", currentAccount = " + currentAccount
                    + ", weChatAccessTokenInfo = " + weChatAccessTokenInfo
            );
        }
        return weChatAccessTokenInfo;
    }
}
