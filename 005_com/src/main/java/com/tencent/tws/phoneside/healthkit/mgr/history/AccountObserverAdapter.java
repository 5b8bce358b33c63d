/*
 * Implements every callback of the account observer interface with an empty body. A subclass can
 * therefore override only the login, logout or WeChat events it needs, and every other event is
 * ignored.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

public class AccountObserverAdapter implements AccountManager.IAccountObserver {
   public AccountObserverAdapter() {
   }

   public void onFirstLoginSuccess(int loginType) {
   }

   public void onQQRefreshToken() {
   }

   public void onLogout() {
   }

   public void onAccountUpdate(String qq) {
   }

   public void onNeedRelogin(int loginType) {
   }

   public void onQQLoginFail(String reason) {
   }

   public void onWXRTokenExpireOfMsg() {
   }

   public void onWXGetAccessTokenResult(long retCode, boolean bNeedfulDPathErrMsg) {
   }

   public void onWXAccountChanged() {
   }

   public void onWXRevMsgNotSupport() {
   }

   public void onWXCanGetATokenWithNewAccount(String newAccount) {
   }

   public void onWXGetUserInfoSuc(WeChatUserInfo weChatUserInfo) {
   }
}
