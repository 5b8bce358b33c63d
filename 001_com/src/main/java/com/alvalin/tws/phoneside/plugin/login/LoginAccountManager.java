// Stand-in for the login plug-in's account service (com.alvalin.tws.phoneside.plugin.login): signed out until LoginActivity signs in a name, locally; tells its observers of each sign-in, device connection and token request.
package com.alvalin.tws.phoneside.plugin.login;

import TRom.RomAccountInfo;
import TRom.paceunifyaccount.PaceLoginRsp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatAccessTokenInfo;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;

import java.util.ArrayList;
import java.util.List;

public class LoginAccountManager extends AccountManager {

	private final List<IAccountObserver> observers = new ArrayList<IAccountObserver>();
	private final List<IHeadimgObserver> headimgObservers = new ArrayList<IHeadimgObserver>();
	private IWXAPI wxApi;
	private final Handler main = new Handler(Looper.getMainLooper());
	private long lastTokenRequest;

	/** The watch connected: the head image observers push the account to it. */
	private final BroadcastReceiver deviceConnected = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			for (IHeadimgObserver observer : new ArrayList<IHeadimgObserver>(headimgObservers)) {
				observer.onDeviceConnceted();
			}
		}
	};

	private static SharedPreferences prefs() {
		return GlobalObj.g_appContext.getSharedPreferences("login_plugin_account", Context.MODE_PRIVATE);
	}

	@Override
	public void init() {
	}

	@Override
	public int getLoginAccountType() {
		return prefs().getInt("type", ACCOUNT_LOGOUT);
	}

	@Override
	public void setLoginAccountType(int type) {
		prefs().edit().putInt("type", type).apply();
	}

	/** The name signed in stands for the account's nickname, and for its phone number when it is a phone account. */
	@Override
	public void saveAccount(int accountType, String uin, String accessTokenString) {
		prefs().edit().putInt("type", accountType).putString("uin", uin).remove("phone").apply();
		for (IAccountObserver observer : new ArrayList<IAccountObserver>(observers)) {
			observer.onFirstLoginSuccess(accountType);
			observer.onAccountUpdate(uin);
		}
		for (IHeadimgObserver observer : new ArrayList<IHeadimgObserver>(headimgObservers)) {
			observer.onHeadimgGet(getHeadImgPath());
		}
	}

	@Override
	public String getPhoneNumber() {
		return prefs().getString("phone", getLoginAccountType() == ACCOUNT_PHONE ? prefs().getString("uin", "") : "");
	}

	/** The number bound on the sign-in screen (action MSG_LOGIN). */
	@Override
	public void updatePhoneNumber(String phone) {
		prefs().edit().putString("phone", phone).apply();
	}

	@Override
	public String getNickName() {
		return prefs().getString("uin", "");
	}

	@Override
	public void logout() {
		prefs().edit().clear().apply();
		for (IAccountObserver observer : new ArrayList<IAccountObserver>(observers)) {
			observer.onLogout();
		}
	}

	@Override
	public void addAccountObserver(IAccountObserver observer) {
		observers.add(observer);
	}

	@Override
	public void removeAccountObserver(IAccountObserver observer) {
		observers.remove(observer);
	}

	// The account service's other calls: nothing is kept beyond the signed-in name, phone number and message union id.
	@Override
	public void notifyQQNeedRelogin() {}

	@Override
	public void notifyWXRTokenExpire(int reqId) {}

	@Override
	public void notifyPhoneLoginExpire() {}

	@Override
	public void showNotification(int type, int leftType) {}

	@Override
	public void removeNotify(int id) {}

	/** A token request is answered as the login service answers it: later, on the main thread, the observers hear it got. */
	@Override
	public void notifyQQRefreshToken() {
		main.post(() -> {
			for (IAccountObserver observer : new ArrayList<IAccountObserver>(observers)) {
				observer.onQQRefreshToken();
			}
		});
	}

	@Override
	public void refreshLoginAccessToken() {
		if (getLoginAccountType() == ACCOUNT_QQ) {
			notifyQQRefreshToken();
		} else {
			tellWXAccessToken();
		}
	}

	/** WeChat's message token: granted, the account has its message union id. */
	@Override
	public long getNewRefreshTokenForMsg() {
		prefs().edit().putString("msg_union_id", "wx-" + getNickName()).apply();
		return tellWXAccessToken();
	}

	/** Numbers the request; the observers hear its WeChat token got. */
	private long tellWXAccessToken() {
		final long reqId = ++lastTokenRequest;
		main.post(() -> {
			for (IAccountObserver observer : new ArrayList<IAccountObserver>(observers)) {
				observer.onWXGetAccessTokenResult(reqId, true);
			}
		});
		return reqId;
	}

	@Override
	public void loginQQ(Activity activityLayer) {}

	@Override
	public void loginWX() {}

	@Override
	public void loginPaceServer() {}

	@Override
	public int checkPaceLoginStatus() {
		return 0;
	}

	@Override
	public void saveNickName(String nickName) {}

	@Override
	public void saveLoginRsp(PaceLoginRsp rsp) {}

	@Override
	public void notifyWXRevMsgNotSupport() {}

	@Override
	public void notifyWXAccountChanged() {}

	@Override
	public void saveWXUserInfo(WeChatUserInfo userInfo) {}

	@Override
	public void clearSPAccount() {}

	@Override
	public String getWechatOpenId() {
		return null;
	}

	@Override
	public void saveWechatOpenIdForPay(String openId) {}

	@Override
	public void startWechatAuthForPay(IWXAuthStateListener listener) {}

	@Override
	public IWXAuthStateListener getWXAuthStateListener() {
		return null;
	}

	@Override
	public void setWXAuthStateListener(IWXAuthStateListener wxAuthStateListener) {}

	@Override
	public RomAccountInfo getLoginAccountIdInfo() {
		return getLoginAccountType() == ACCOUNT_LOGOUT ? null : new RomAccountInfo(getPhoneNumber(), "", getLoginAccountType(), 0, 0, "");
	}

	@Override
	public IWXAPI getWXApi() {
		if (wxApi == null) {
			wxApi = WXAPIFactory.createWXAPI(GlobalObj.g_appContext, getWeChatAppId());
		}
		return wxApi;
	}

	@Override
	public void saveRecvMsgOpenIdOfLogin(String openId) {}

	@Override
	public void saveRecvMsgOpenIdOfActual(String openId) {}

	@Override
	public void deleteRecvMsgOpenIdOfActual() {}

	@Override
	public void deleteRecvMsgOpenIdOfLogin() {}

	@Override
	public String getRecvMsgOpenIdOfLogin() {
		return null;
	}

	@Override
	public String getRecvMsgIdOfActual() {
		return null;
	}

	@Override
	public void setNotFirstLogin() {}

	@Override
	public boolean isFirstLogin() {
		return false;
	}

	@Override
	public void setWXMsgRTokenNotExpire() {}

	@Override
	public boolean isWXMsgRTokenExpire() {
		return false;
	}

	@Override
	public String getLastHeadImgUrl() {
		return null;
	}

	@Override
	public void savePushHeadImgToWatchResult(boolean mWXHeadImgPush) {}

	@Override
	public void resetLastPushHeadImgToWatchResult() {}

	@Override
	public void getUserProfile() {}

	@Override
	public String getHeadImgPath() {
		return null;
	}

	@Override
	public Bitmap getHeadImgBitmap() {
		return null;
	}

	@Override
	public Bitmap getHeadImgBitmap(int widthResId, int heightResId) {
		return null;
	}

	@Override
	public Bitmap getOrignHeadImgBitmap() {
		return null;
	}

	@Override
	public void addHeadimgObserver(IHeadimgObserver observer) {
		if (headimgObservers.isEmpty()) {
			GlobalObj.g_appContext.registerReceiver(deviceConnected, new IntentFilter("Action.Tws.device_connected"));
		}
		headimgObservers.add(observer);
	}

	@Override
	public void removeHeadimgObserver(IHeadimgObserver observer) {
		headimgObservers.remove(observer);
	}

	@Override
	public void addPaceLoginObserver(IPaceLoginObserver listener) {}

	@Override
	public void removePaceLoginObserver(IPaceLoginObserver listener) {}

	@Override
	public void addCheckLoginStatusObserver(ICheckLoginStatusObserver observer) {}

	@Override
	public void removeCheckLoginStatusObserver(ICheckLoginStatusObserver observer) {}

	@Override
	public void saveWeChatAccessTokenInfo(WeChatAccessTokenInfo weChatAccessTokenInfo) {}

	@Override
	public WeChatAccessTokenInfo getWeChatAccessTokenInfo() {
		return null;
	}

	@Override
	public void deleteWechatAccessTokenInfo() {}

	@Override
	public String getWeChatAppId() {
		return null;
	}

	@Override
	public String getWeChatAppSecret() {
		return null;
	}

	@Override
	public boolean isMoreThan25DaysLessThan30Days() {
		return false;
	}

	@Override
	public void refreshGetHeadImage(String info) {}

	@Override
	public void setRefreshTokenTimeToCurrentTime() {}

	@Override
	public void saveAccessTokenToFile(String accessToken, WeChatAccessTokenInfo weChatAccessTokenInfo) {}

	@Override
	public ENUM_GET_ATOKEN_RESULT accessToken(StringBuffer accessToken, StringBuffer openId) {
		return null;
	}

	@Override
	public void addAccessTokenObserver(AccountManager.IAccessTokenObserver listener) {}

	@Override
	public long asyncGetAccessToken(int notifyTypeRtokenExpireMsg) {
		return 0;
	}

	@Override
	public void handleWeChatIntent(Intent intent) {}

	@Override
	public WeChatAccessTokenInfo getWeChatAccessTokenInfoFromRomFile(String filePath) {
		return null;
	}

	@Override
	public void setWeChatAccessToken(String openId) {}

	@Override
	public boolean isReceivedWXRsp() {
		return false;
	}

	@Override
	public void clearLoginReq() {}

	@Override
	public boolean registerWeChatApp() {
		return false;
	}

	@Override
	public void handleQQLoginResult(Intent intent) {}

	@Override
	public String getWechatMsgUnionId() {
		return prefs().getString("msg_union_id", "");
	}

	@Override
	public void setWechatMsgUnionId(String msgUid) {
		prefs().edit().putString("msg_union_id", msgUid).apply();
	}

	@Override
	public String getWechatLoginUnionId() {
		return "";
	}

	@Override
	public void setWechatNickname(String nickname) {}

	@Override
	public String getWechatNickname() {
		return null;
	}

	@Override
	public String getPaceAccountUUID() {
		return null;
	}

	@Override
	public String getQQAccountOpenId() {
		return null;
	}

	@Override
	public void setQQAccountOpenId(String qqAccountOpenId) {}

	@Override
	public String getQQAccountAccesstoken() {
		return null;
	}

	@Override
	public void setQQAccountAccesstoken(String qqAccountAccesstoken) {}

	@Override
	public String getQQAccountExpirein() {
		return null;
	}

	@Override
	public void setQQAccountExpirein(String qqAccountExpirein) {}
}
