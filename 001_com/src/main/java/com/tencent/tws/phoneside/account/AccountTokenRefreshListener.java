/*
 * Turns the full IAccountObserver callback set into one abstract onAccountTokenRefreshSuc hook. A
 * QQ token refresh or a successful WeChat access-token fetch triggers it; every other event has an
 * empty body and is ignored. Subclasses implement only that hook and register through
 * addAccountObserver like any other account observer.
 */
package com.tencent.tws.phoneside.account;

import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

public abstract class AccountTokenRefreshListener implements AccountManager.IAccountObserver{

    public abstract void onAccountTokenRefreshSuc();

    @Override
    public void onFirstLoginSuccess(int loginType) {

    }

    @Override
    public void onAccountUpdate(String nickName) {

    }

    @Override
    public void onNeedRelogin(int notifyType) {

    }

    @Override
    public void onWXRTokenExpireOfMsg() {

    }

    @Override
    public void onWXGetUserInfoSuc(WeChatUserInfo mUserInfo) {

    }

    @Override
    public void onQQLoginFail(String strRet) {

    }

    @Override
    public void onQQRefreshToken() {
        // Every QQ refresh notification is treated as success. QQ login failures arrive separately
        // through onQQLoginFail, which this class ignores.
        onAccountTokenRefreshSuc();
    }

    @Override
    public void onWXGetAccessTokenResult(long reqId, boolean isSuc) {
        // Called for both outcomes; only a successful fetch is passed on. reqId is dropped.
        if (isSuc) {
            onAccountTokenRefreshSuc();
        }
    }

    @Override
    public void onWXCanGetATokenWithNewAccount(String newWXAccountOpenId) {

    }

    @Override
    public void onWXRevMsgNotSupport() {

    }

    @Override
    public void onWXAccountChanged() {

    }

    @Override
    public void onLogout() {

    }

}
