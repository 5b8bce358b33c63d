/*
 * Keeps a QQ login that is used to push daily step totals to the QQ health service. init must run
 * first. It loads the login flag, upload time, nickname and saved token from HealthBandPrefs,
 * restores that token into the Tencent object from AccountManager, and registers a pedometer
 * listener and an account observer. login starts the SDK flow, and its listener saves the token
 * and then fetches the nickname, after which each QQAccountListener is notified. uploadSteps sends
 * up to seven days of steps through QQHealthManager and records either the success time or a
 * token-expired flag.
 */
package com.tencent.tws.phoneside.healthkit.mgr.history;

import TRom.RomAccountInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.connect.UserInfo;
import com.tencent.healthsdk.QQHealthCallback;
import com.tencent.healthsdk.QQHealthManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2.PedometerListener;
import com.tencent.tws.phoneside.healthkit.utils.HealthBandPrefs;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tws.component.log.TwsLog;

/**
 * QQ健康账号管理类
 * 
 * 
 */
public class QQHealthLoginManager {
	private static QQHealthLoginManager instance;
	private static Object LOCK = new Object();

	/**
	 * The list is created by init, and addLoginListener and removeLoginListener use it without a
	 * null check, so init must run before either of them.
	 */
	private ArrayList<QQAccountListener> loginListeners;

	/**
	 * Holds the millis of the last successful upload. It is loaded from prefs in init and
	 * refreshed in the upload reply when ret is 0.
	 */
	private long lastUpdateTime;
	private boolean isLogin;
	String nickname;

	private Tencent tencent;
	private UserInfo userInfo;
	/**
	 * init sets this to GlobalObj.g_appContext, not to the context argument it receives.
	 */
	Context context;

	/** 健康监听 **/
	private PedometerListener healthListener;

	private QQHealthLoginManager() {
	}

	public static QQHealthLoginManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new QQHealthLoginManager();
				}
			}
		}

		return instance;
	}

	/** 监听QQ 账号的变更 **/
	private AccountManager.IAccountObserver accountObserver = new AccountObserverAdapter() {

		// When the stored account differs from the new one, the new account is saved and the last
		// logout time is zeroed, so a same-day logout from the previous account no longer makes
		// isRecentlyLoggedOut return true.
		@Override
		public void onAccountUpdate(String account) {
			// 账号切换时清除登出时间
			String oldAcc = HealthHistoryPrefs.getString(context, "dm_account", "");
			if (oldAcc == null || (oldAcc != null && !oldAcc.equals(account))) {
				HealthHistoryPrefs.setString(context, "dm_account", account);
				HealthHistoryPrefs.setLong(context, "qqsport_account_last_logout_time",
						0L);
			}
		};
	};

	/**
	 * BaseUiListener first drops null or empty replies; doComplete then stores the token and
	 * requests the nickname.
	 */
	private IUiListener loginListener = new BaseUiListener() {
		protected void doComplete(JSONObject values) {
			TwsLog.d("HealthKitQQManager#WATCH#", "IUiListener Login Complete :"+SystemClock.elapsedRealtime());
			saveOpenIdAndToken(values);
			updateUserInfo();
		}

		public void onCancel() {
			super.onCancel();
			TwsLog.d("HealthKitQQManager#WATCH#", "IUiListener onCancel ");
		}

		public void onComplete(Object response) {
			// The base onComplete runs the null and empty checks and then dispatches to doComplete
			// above.
			super.onComplete(response);
			TwsLog.d("HealthKitQQManager#WATCH#", "IUiListener onComplete response received");
		}

		public void onError(UiError e) {
			super.onError(e);
			TwsLog.d("HealthKitQQManager#WATCH#","IUiListener UiError errorCode = " + e.errorCode + ",  UiError toString = " + e.toString());
		}
	};

	/**
	 * Base class for SDK callbacks. onComplete casts the reply to JSONObject, ignores a null or
	 * empty reply, and forwards any other reply to doComplete, which subclasses override.
	 */
	class BaseUiListener implements IUiListener {
		public void onComplete(Object response) {

			if (null == response) {
				TwsLog.d("HealthKitQQManager#WATCH#", "BaseUiListener return is null login error");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				TwsLog.d("HealthKitQQManager#WATCH#", "BaseUiListener jsonResponse.length()");
				return;
			}
			TwsLog.d("HealthKitQQManager#WATCH#", "BaseUiListener login success");
			doComplete((JSONObject) response);

		}

		protected void doComplete(JSONObject values) {
			TwsLog.d("HealthKitQQManager#WATCH#", "BaseUiListener doComplete values = " + values.toString());
		}

		public void onError(UiError e) {
			TwsLog.d("HealthKitQQManager#WATCH#", "onError: " + e.errorDetail);
		}

		public void onCancel() {
			TwsLog.d("HealthKitQQManager#WATCH#", "onCancel");
		}
	}

	/**
	 * The token is stored only when all three fields are non-empty, and storing it also clears the
	 * expired flag so uploadSteps runs again. A missing key makes getString throw, and that
	 * exception is swallowed with no state changed.
	 */
	private void saveOpenIdAndToken(JSONObject jsonObject) {
		try {
			TwsLog.d("HealthKitQQManager#WATCH#", "initOpenidAndToken jsonObject received");
			String token = jsonObject.getString("access_token");
			String expires = jsonObject.getString("expires_in");
			String openId = jsonObject.getString("openid");
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(token, expires);
				tencent.setOpenId(openId);
				isLogin = true;

				HealthBandPrefs.setBoolean(context, "qqsport_account_login", true);
				HealthBandPrefs.setString(context, "qqsport_account_token", token);
				HealthBandPrefs
						.setString(context, "qqsport_account_expires", expires);
				HealthBandPrefs.setString(context, "qqsport_account_openId", openId);
				HealthBandPrefs
						.setBoolean(context, "qqsport_account_token_expired", false);

				TwsLog.d("HealthKitQQManager#WATCH#", "initOpenidAndToken openId:" + openId);
				TwsLog.d("HealthKitQQManager#WATCH#", "initOpenidAndToken token saved");
				TwsLog.d("HealthKitQQManager#WATCH#", "initOpenidAndToken expires:" + expires);
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Called after logout and after the nickname request completes, and walks the listener list by
	 * index.
	 */
	final void notifyQQAccountUpdate() {
		if (loginListeners != null && loginListeners.size() > 0) {
			for (int i = 0; i < loginListeners.size(); i++) {
				QQAccountListener qqAccountListener = loginListeners.get(i);
				qqAccountListener.onQQAcountUpdate();
			}
		}
	}

	/**
	 * Fired only from the upload reply, when ret is -10002 or -73.
	 */
	private void notifyQQAccountRelogin() {
		if (loginListeners != null && loginListeners.size() > 0) {
			for (int i = 0; i < loginListeners.size(); i++) {
				QQAccountListener qqAccountListener = loginListeners.get(i);
				qqAccountListener.onQQAcountRelogin();
			}
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request codes 11101 and 10102 are passed to Tencent.onActivityResultData, with no
		// listener argument; all other codes are ignored.
		if (requestCode == 11101
				|| requestCode == 10102) {
			Tencent
					.onActivityResultData(requestCode, resultCode, data, null);
		}
	}

	public void login(Activity activity) {
		TwsLog.d("HealthKitQQManager#WATCH#", "logintQQ");
		// This needs tencent to have been set by init, and the result of the login arrives through
		// loginListener.
		tencent.login(activity, "all", loginListener);
	}

	public void init(Context context) {
		this.context = GlobalObj.g_appContext;

		isLogin = HealthBandPrefs.getBoolean(this.context,
				"qqsport_account_login", false);
		lastUpdateTime = HealthBandPrefs.getLong(this.context,
				"qq_health_last_update_time", 0L);
		nickname = HealthBandPrefs.getString(this.context,
				"qqsport_account_nickname", "");

		tencent = AccountManager.getInstance().getTencentApi();
		
		TwsLog.d("HealthKitQQManager#WATCH#", "mIsLogin = " + isLogin + " , mLastUpdateTime = " + lastUpdateTime + ", mQQNickName = " + nickname + ", mTencent = " + tencent);

		String mToken = HealthBandPrefs.getString(this.context,
				"qqsport_account_token", "");
		String mExpires = HealthBandPrefs.getString(
				this.context,
				"qqsport_account_expires", "");
		String mOpenId = HealthBandPrefs.getString(this.context,
				"qqsport_account_openId", "");
		// The saved token is restored only when all three values are non-empty, which matches the
		// check in saveOpenIdAndToken.
		if (tencent != null) {
			if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mExpires)
					&& !TextUtils.isEmpty(mOpenId)) {
				tencent.setAccessToken(mToken, mExpires);
				tencent.setOpenId(mOpenId);
			}
		}

		if (loginListeners == null) {
			loginListeners = new ArrayList<QQAccountListener>();
		}

		// The null check stops repeated init calls from registering a second pedometer listener.
		// uninit resets the field, so a later init registers a listener again.
		if (healthListener == null) {
			healthListener = new PedometerListener() {
				
				@Override
				public void onUpdatePedometer() {
					// Each pedometer update starts an upload with no callback.
					uploadSteps(null);
				}
			};
			TwsLog.d("HealthKitQQManager#WATCH#", "HealthDataHandler.getInstance()  HealthKitQQManager#WATCH#");
			HealthDataHandler2.getInstance().addPedometerListener(healthListener);
		}

		AccountManager.getInstance().addAccountObserver(accountObserver);

	}

	public void addLoginListener(QQAccountListener loginListener) {
		// Null listeners and listeners already in the list are ignored.
		if (loginListener != null && !loginListeners.contains(loginListener)) {
			loginListeners.add(loginListener);
		}
	}

	/**
	 * <b>上传历史步数数据</b>
	 * 
	 * @param callback
	 */
	public void uploadSteps(final UploadCallback callback) {
		// An expired token ends the call with result -10002 before the service is contacted. The
		// flag is cleared only by a new login or by logout.
		if (isTokenExpired()) {
			if (callback != null) {
				callback.onUploadResult(-10002);
			}
			return;
		}

		QQHealthManager.getInstance().uploadHealthData(context,new QQHealthCallback() {

					@Override
					public String getHealthData() {
						// Builds the request body. When no day has steps, it reports -20003 to the
						// callback and returns an empty string.
						RomAccountInfo accountInfo = AccountManager.getInstance()
								.getLoginAccountIdInfo();
						String account = null;
						if (accountInfo != null)
							account = accountInfo.getSAccount();

						// This local variable shadows the field, so the field is not changed here.
						long lastUpdateTime = HealthBandPrefs.getLong(
								context, "qq_health_last_update_time", 0L);
						long curTime = System.currentTimeMillis();
						TwsLog.v("HealthKitQQManager#WATCH#",
								"uploadSteps lastUpdateTime:" + lastUpdateTime
										+ " curTime:" + curTime);

						// The window is capped at seven days. With no earlier upload the stored
						// value is 0, the gap is far above 604,800,000 ms, and so the range starts
						// exactly seven days before now.
						if ((curTime - lastUpdateTime) > 7 * 24 * 3600 * 1000L) {
							lastUpdateTime = curTime - 7 * 24 * 3600 * 1000L;
						}

						ArrayList<DayHealth2> dayHelath = HealthDBManager
								.getInstance().queryDayHealthByRange(
										account, lastUpdateTime, curTime);

						if (dayHelath != null && dayHelath.size() > 0) {
							JSONObject jsonObject = new JSONObject();
							try {
								JSONArray dataArray = new JSONArray();
								for (DayHealth2 health : dayHelath) {
									int steps = health.getTotalStep();
									if (steps > 0) {
										long date = health.getDayTime();
										// Today's entry is stamped with the current time and
										// earlier days with their day end time; both are then
										// converted to whole seconds.
										long time = TimeUtils2.getInstance().isSameDay(date, curTime) ? curTime
												: TimeUtils2.getInstance()
														.getDayEndTime(date);
										int resultTime = (int) (time / 1000);
										int goal = health.getStepTarget();

										JSONObject stepObject = new JSONObject();
										stepObject.put("time", resultTime);
										stepObject.put("target", goal);
										stepObject.put("steps", steps);
										// Distance, calories and duration are derived from the
										// step count alone. For 1000 steps this gives distance
										// 900, calories (int)62.16 = 62 and duration 500.
										stepObject.put("distance",(int) (steps * 0.9));
										stepObject.put("calories",(int) (steps * 60 * 1.036 / 1000));
										stepObject.put("duration", steps / 2);
										stepObject.put("type", 1);
										dataArray.put(stepObject);

										TwsLog.v("HealthKitQQManager#WATCH#",
												"report step data dataArray :"
														+ dataArray.toString());
									}
								}

								// If every day had zero steps, nothing is built and the callback
								// receives -20003.
								if (dataArray.length() <= 0) {
									if (callback != null) {
										callback.onUploadResult(-20003);
									}
									return "";
								}

								// The body carries the SDK's current token, app id and openid
								// together with the step array serialized as a string.
								jsonObject.put("access_token", tencent
										.getAccessToken());
								jsonObject.put("oauth_consumer_key", tencent
										.getAppId());
								jsonObject.put("openid", tencent.getOpenId());
								jsonObject.put("pf", "qzone");
								jsonObject.put("type", 1);
								jsonObject.put("data", dataArray.toString());
								TwsLog
										.v("HealthKitQQManager#WATCH#",
												"report step data jsonObject prepared");
							} catch (Exception e) {
								e.printStackTrace();
							}
							// If building the JSON throws, whatever was added to the object so far
							// is still returned.
							return jsonObject.toString();
						}
						TwsLog
								.d("HealthKitQQManager#WATCH#",
										"getHealthData dayHealth is null");
						if (callback != null) {
							callback.onUploadResult(-20003);
						}
						return "";
					}

					@Override
					public void onComplete(JSONObject result) {
						TwsLog.v("HealthKitQQManager#WATCH#",
								"report step data onComplete result :"
										+ result.toString());
						// resultCode stays -1 when the reply has no integer ret.
						int resultCode = -1;

						try {
							resultCode = result.getInt("ret");
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// On success the time is saved, so the next upload starts from that point.
						// Codes -10002 and -73 set the expired flag, which blocks later uploads,
						// and ask the listeners to log in again.
						if (resultCode == 0) {
							lastUpdateTime = System.currentTimeMillis();
							HealthBandPrefs.setLong(context,
									"qq_health_last_update_time", lastUpdateTime);
						} else if (resultCode == -10002 || resultCode == -73) {
							// token失效
							HealthBandPrefs.setBoolean(context,
									"qqsport_account_token_expired", true);
							notifyQQAccountRelogin();
						}
						TwsLog.v("HealthKitQQManager#WATCH#",
								"report step data onComplete resultCode :"
										+ resultCode);
						if (callback != null) {
							callback.onUploadResult(resultCode);
						}

					}

				});
	}

	/**
	 * 上传步数数据回调接口
	 * 
	 */
	public interface UploadCallback {
		public void onUploadResult(int resultCode);
	}

	/**
	 * Undoes the registrations made by init; loginListeners and the saved token are left as they
	 * are.
	 */
	public void uninit() {
		TwsLog.d("HealthKitQQManager#WATCH#", "### ### uninit removeObserverOrListener");
		AccountManager.getInstance().removeAccountObserver(accountObserver);
		TwsLog.d("HealthKitQQManager#WATCH#", "HealthDataHandler.getInstance()  HealthKitQQManager#WATCH#  removeObserverOrListener() ");
		HealthDataHandler2.getInstance().removePedometerListener(healthListener);
		healthListener = null;
	}

	public void removeLoginListener(QQAccountListener loginListener) {
		if (loginListener != null && loginListeners.contains(loginListener)) {
			loginListeners.remove(loginListener);
		}
	}

	public boolean isLogin() {
		return isLogin;
	}

	public String getNickname() {
		return nickname;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public interface QQAccountListener {
		public void onQQAcountUpdate();

		public void onQQAcountRelogin();
	}

	public boolean isTokenExpired() {
		// Reads prefs instead of a field, so a flag set by the upload reply takes effect at once.
		return HealthBandPrefs.getBoolean(context,
				"qqsport_account_token_expired", false);
	}

	/**
	 * True when the last logout falls on the same calendar day as now, as judged by TimeUtils2.
	 * The stored time is 0 before any logout and after an account switch.
	 */
	public boolean isRecentlyLoggedOut() {
		long curTime = System.currentTimeMillis();
		long lastLogoutTime = HealthBandPrefs.getLong(context,
				"qqsport_account_last_logout_time", 0L);

		return (TimeUtils2.getInstance().isSameDay(curTime, lastLogoutTime));
	}

	/**
	 * Clears the token and nickname in memory and in prefs, records the logout time that
	 * isRecentlyLoggedOut reads, and then notifies listeners.
	 */
	public void logout() {
		TwsLog.d("HealthKitQQManager#WATCH#", "logoutQQ");
		tencent.logout(context);
		isLogin = false;
		nickname = "";

		HealthBandPrefs.setBoolean(context, "qqsport_account_login", false);
		HealthBandPrefs.setString(context, "qqsport_account_token", "");
		HealthBandPrefs.setString(context, "qqsport_account_expires", "");
		HealthBandPrefs.setString(context, "qqsport_account_openId", "");
		HealthBandPrefs.setString(context, "qqsport_account_nickname", "");
		HealthBandPrefs
				.setBoolean(context, "qqsport_account_token_expired", false);
		HealthBandPrefs.setLong(context, "qqsport_account_last_logout_time",
				System.currentTimeMillis());
		notifyQQAccountUpdate();
	}

	public void updateUserInfo() {
		TwsLog.d("HealthKitQQManager#WATCH#", "updateUserInfo");
		// This onComplete does not call the base checks. A nickname in the reply is cached in the
		// field and in prefs, and listeners are notified whether or not a nickname was present.
		IUiListener listener = new BaseUiListener() {
			@Override
			public void onComplete(Object response) {
				JSONObject json = (JSONObject) response;
				TwsLog.d("HealthKitQQManager#WATCH#", "updateUserInfo onComplete " + json.toString());

				if (json.has("nickname")) {
					try {
						nickname = json.getString("nickname");
						HealthBandPrefs.setString(context,
								"qqsport_account_nickname", nickname);
						TwsLog.d("HealthKitQQManager#WATCH#", "updateUserInfo nickname : " + nickname);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				notifyQQAccountUpdate();
			}
		};
		// The request uses the QQToken currently held by tencent, so it reflects the token just
		// saved by the login flow.
		userInfo = new UserInfo(context, tencent.getQQToken());
		userInfo.getUserInfo(listener);
	}

}
