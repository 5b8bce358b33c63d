/*
 * Binds a QQ account through the Tencent SDK and uploads recent daily step records to the QQ
 * health service. A single process-wide instance is used. init loads the login flag, last upload
 * time, nickname and any saved token, expiry and openId from shared preferences, restores them
 * into the Tencent API object and registers an account observer. logintQQ starts SDK login, and
 * the activity result must be passed to loginQQResultData so that mLoginListener can store the
 * credentials and then fetch the nickname. uploadSteps builds its JSON payload from the database
 * when the SDK asks for it; the result either updates the stored upload time or marks the token
 * expired, and registered IQQAccountListener objects hear about account updates and required
 * relogins.
 */
package com.tencent.tws.devicemanager.healthkit.mgr;

import TRom.RomAccountInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.tencent.connect.UserInfo;
import com.tencent.healthsdk.QQHealthCallback;
import com.tencent.healthsdk.QQHealthManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.utils.PublicSharedPreferencesUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tws.component.log.TwsLog;

/**
 * 手机QQ健康平台Sdk交互的接口（处理登录/绑定账号，上传数据）
 */
public class HealthKitQQManager {

    private static final String TAG = "HealthKitQQManager";

    /**
     * Used only for the second, locked null check in getInstance.
     */
    private static Object g_lock = new Object();// 用于单例多线程调用

    /**
     * Keys into the shared preference store. The login, token, expiry and openId keys are written
     * together in initOpenidAndToken and cleared together in logoutQQ.
     */
    private static final String QQ_ACCOUNT_LOGIN = "qqsport_account_login";

    private static final String QQ_ACCOUNT_TOKEN = "qqsport_account_token";

    private static final String QQ_ACCOUNT_EXPIRES = "qqsport_account_expires";

    private static final String QQ_ACCOUNT_OPENID = "qqsport_account_openId";

    private static final String QQ_ACCOUNT_NICKNAME = "qqsport_account_nickname";

    private static final String QQ_ACCOUNT_LAST_LOGOUT_TIME = "qqsport_account_last_logout_time";

    /**
     * Holds the device-manager account last seen by onAccountUpdate, so a change of account can be
     * detected.
     */
    private static final String DM_ACCOUNT = "dm_account";

    /**
     * Set to true when an upload returns RET_TOKEN_EXPIRED or RET_USER_CHANGE_PWD. While it is
     * true, uploadSteps returns early, until a new login or a logout sets it back to false.
     */
    private static final String QQ_ACCOUNT_TOKEN_EXPIRED = "qqsport_account_token_expired";

    /**
     * Millisecond time of the last upload the server accepted (ret 0); it is the start of the next
     * upload's query window.
     */
    private static final String LAST_UPDATE_TIME = "qq_health_last_update_time";

    // 手机QQ客户端运动健康的APPID
    private static final String APPID = "YOUR_QQ_APP_ID";

    /**
     * Created lazily by getInstance.
     */
    private static HealthKitQQManager mInstance = null;

    /**
     * Taken from AccountManager in init. Almost every other method dereferences it, so init must
     * run before login, logout or upload.
     */
    private Tencent mTencent;

    /**
     * Replaced by a new request object on each updateUserInfo call.
     */
    private UserInfo mInfo;

    private HealthDataHandler.IUpdatePedometer mPedometerListener;// 监听健康数据回调

    /**
     * In-memory copy of LAST_UPDATE_TIME, loaded in init and refreshed after each successful
     * upload.
     */
    private long mLastUpdateTime;

    /**
     * Mirrors QQ_ACCOUNT_LOGIN: set to true once initOpenidAndToken accepts credentials, set to
     * false by logoutQQ.
     */
    private boolean mIsLogin;

    private String mQQNickName;

    /**
     * Created in init. The register, unregister and notify methods read it, and register and
     * unregister have no null check, so init must run first.
     */
    private ArrayList<IQQAccountListener> mIQQAccountListenerList;

    /**
     * Ignores null and a listener that is already registered, so each listener is notified at most
     * once per event.
     */
    public void registerQQInfoListener(IQQAccountListener listener) {
        if (listener == null) {
            return;
        }
        if (!mIQQAccountListenerList.contains(listener)) {
            mIQQAccountListenerList.add(listener);
        }
    }

    public void unRegisterQQInfoListener(IQQAccountListener listener) {
        if (listener == null) {
            return;
        }
        if (mIQQAccountListenerList.contains(listener)) {
            mIQQAccountListenerList.remove(listener);
        }
    }
    
    /**
     * Called after logoutQQ and after each user-info response, whether or not that response held a
     * nickname.
     */
    private void notifyQQInfo() {
        if (mIQQAccountListenerList != null && mIQQAccountListenerList.size() > 0) {
            for (int i = 0; i < mIQQAccountListenerList.size(); i++) {
                mIQQAccountListenerList.get(i).onQQAcountUpdate();
            }
        }
    }

    /**
     * Called only from the upload result, when the server reports an expired token or a changed
     * password.
     */
    private void notifyQQRelogin() {
        if (mIQQAccountListenerList != null && mIQQAccountListenerList.size() > 0) {
            for (int i = 0; i < mIQQAccountListenerList.size(); i++) {
                mIQQAccountListenerList.get(i).onQQAcountRelogin();
            }
        }
    }

    public interface IQQAccountListener {

        void onQQAcountUpdate();

        void onQQAcountRelogin();
    }

    private Context mContext;

    /**
     * Double-checked creation: the unlocked check avoids taking the lock once the instance exists.
     */
    public static HealthKitQQManager getInstance() {
        if (null == mInstance) {
            synchronized (g_lock) {
                if (null == mInstance) {
                    mInstance = new HealthKitQQManager();
                }
            }
        }
        return mInstance;
    }

    private HealthKitQQManager() {
    }

    /**
     * The context argument is not read; the global application context is used instead.
     */
    public void init(Context context) {
        mContext = GlobalObj.g_appContext;

        mIsLogin = PublicSharedPreferencesUtil.getBooleanData(mContext, QQ_ACCOUNT_LOGIN, false);

        mLastUpdateTime = PublicSharedPreferencesUtil.getLongData(mContext, LAST_UPDATE_TIME, 0);

        mQQNickName = PublicSharedPreferencesUtil.getStringData(mContext, QQ_ACCOUNT_NICKNAME, "");

        mTencent = AccountManager.getInstance().getTencentApi();

        String token = PublicSharedPreferencesUtil.getStringData(mContext, QQ_ACCOUNT_TOKEN, "");
        String expires = PublicSharedPreferencesUtil.getStringData(mContext, QQ_ACCOUNT_EXPIRES, "");
        String openId = PublicSharedPreferencesUtil.getStringData(mContext, QQ_ACCOUNT_OPENID, "");
        // Credentials are restored only when all three are non-empty. After logoutQQ all three are
        // "", so a fresh start leaves the Tencent object without a token.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
            mTencent.setAccessToken(token, expires);
            mTencent.setOpenId(openId);
        }

        if (mIQQAccountListenerList == null) {
            mIQQAccountListenerList = new ArrayList<HealthKitQQManager.IQQAccountListener>();
        }
        AccountManager.getInstance().addAccountObserver(mAccountObserver);
    }

    /**
     * Undoes the observer registration made in init and unregisters the pedometer listener from
     * HealthDataHandler.
     */
    public void removeObserverOrListener() {
        AccountManager.getInstance().removeAccountObserver(mAccountObserver);
        HealthDataHandler.getInstance().unRegisterPedometerListener(mPedometerListener);
    }

    /**
     * 手机QQ是否登录
     */
    public boolean isQQLogin() {
        return mIsLogin;
    }

    /**
     * 手机QQ昵称
     */
    public String getQQNickName() {
        return mQQNickName;
    }

    /**
     * 当前登录手机qq的openId
     */
    public String getQQOpenId() {
        // Read from preferences rather than from the Tencent object, so it returns "" after logout
        // even if the SDK still holds state.
        return PublicSharedPreferencesUtil.getStringData(mContext, QQ_ACCOUNT_OPENID, "");
    }

    /**
     * 上次更新QQ步数的时间
     */
    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }

    /**
     * qq的token过期,过期需要手动重新登录
     */
    public boolean isQQTokenExpired() {
        return PublicSharedPreferencesUtil.getBooleanData(mContext, QQ_ACCOUNT_TOKEN_EXPIRED, false);
    }

    /**
     * True when the last logout fell on the same calendar day as now. onAccountUpdate resets the
     * stored time to 0, which compares against the epoch, so a new account is not limited.
     */
    public boolean isLogoutLimit() {
        long cur = System.currentTimeMillis();
        long lastLogoutTime = PublicSharedPreferencesUtil.getLongData(mContext, QQ_ACCOUNT_LAST_LOGOUT_TIME, 0);
        return TimeUtils.getInstance().isSameDay(cur, lastLogoutTime);
    }

    /**
     * logout qq account
     */
    public void logoutQQ() {
        TwsLog.d(TAG, "logoutQQ");
        mTencent.logout(mContext);
        mIsLogin = false;
        mQQNickName = "";
        PublicSharedPreferencesUtil.saveBooleanData(mContext, QQ_ACCOUNT_LOGIN, mIsLogin);
        PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_TOKEN, "");
        PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_EXPIRES, "");
        PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_OPENID, "");
        PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_NICKNAME, "");
        PublicSharedPreferencesUtil.saveBooleanData(mContext, QQ_ACCOUNT_TOKEN_EXPIRED, false);
        PublicSharedPreferencesUtil.saveLongData(mContext, QQ_ACCOUNT_LAST_LOGOUT_TIME, System.currentTimeMillis());
        notifyQQInfo();
    }

    /**
     * Requests the "all" scope; the SDK's reply reaches mLoginListener once the activity result is
     * forwarded through loginQQResultData.
     */
    public void logintQQ(Activity activity) {
        mTencent.login(activity, "all", mLoginListener);
    }

    /**
     * Results with any other request code are ignored, so callers may forward every activity
     * result here.
     */
    public void loginQQResultData(int requestCode, int resultCode, Intent data) {
        // QQ登录/接口调用的请求码
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, null);
        }
    }

    /**
     * getString throws when a field is missing; the exception is swallowed and the stored state is
     * left as it was. The nickname is not touched here; updateUserInfo fetches it afterwards.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            TwsLog.d(TAG, "initOpenidAndToken");
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {

                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                mIsLogin = true;
                PublicSharedPreferencesUtil.saveBooleanData(mContext, QQ_ACCOUNT_LOGIN, mIsLogin);
                PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_TOKEN, token);
                PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_EXPIRES, expires);
                PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_OPENID, openId);
                PublicSharedPreferencesUtil.saveBooleanData(mContext, QQ_ACCOUNT_TOKEN_EXPIRED, false);
                TwsLog.d(TAG, "initOpenidAndToken openId:" + openId);
                TwsLog.d(TAG, "initOpenidAndToken expires:" + expires);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the token currently held by mTencent, so it gives a valid answer only after
     * initOpenidAndToken or the restore in init.
     */
    public void updateUserInfo() {
        TwsLog.d(TAG, "updateUserInfo");
        IUiListener listener = new BaseUiListener() {
            // Overrides onComplete directly instead of doComplete, so BaseUiListener's checks for
            // null and empty responses do not apply here.
            @Override
            public void onComplete(Object response) {
                JSONObject rst = (JSONObject) response;
                TwsLog.d(TAG, "updateUserInfo onComplete " + rst.toString());
                if (rst.has("nickname")) {
                    try {
                        mQQNickName = rst.getString("nickname");
                        PublicSharedPreferencesUtil.saveStringData(mContext, QQ_ACCOUNT_NICKNAME, mQQNickName);
                        TwsLog.d(TAG, "updateUserInfo nickname : " + mQQNickName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                notifyQQInfo();
            }
        };
        mInfo = new UserInfo(mContext, mTencent.getQQToken());
        mInfo.getUserInfo(listener);
    }

    public interface IUpdateQQHealth {
        void onResult(int ret);
    }

    /**
     * Set at the start of each upload attempt that passes the expired-token check; stays -1 until
     * the first such attempt.
     */
    public static long mLastPushTime = -1;

    /**
     * 上传步数
     *                          手机QQ健康运动
     */
    public void uploadSteps(final IUpdateQQHealth callback, boolean isPhone) {
        if (isQQTokenExpired()) {
            if (callback != null) {
                callback.onResult(RET_TOKEN_EXPIRED);
            }
            return;
        }
        mLastPushTime = System.currentTimeMillis();
        // 调用上传接口
        QQHealthManager.getInstance().uploadHealthData(mContext, new QQHealthCallback() {
            @Override
            public String getHealthData() {
                // 获取需要上传到QQ健康数据
                // 获取当前登录的账号
                RomAccountInfo info = AccountManager.getInstance().getLoginAccountIdInfo();
                String account = null;
                if (info != null) {
                    account = info.getSAccount();
                }

                long lastUpdateTime = PublicSharedPreferencesUtil.getLongData(mContext, LAST_UPDATE_TIME, 0);
                long curTime = System.currentTimeMillis();
                TwsLog.v(TAG, "uploadSteps lastUpdateTime:" + lastUpdateTime + " curTime:" + curTime);
                // Limits the window to at most one week. Example: the last upload was 10 days ago,
                // or never happened (0), so the query starts at now minus 7 days.
                if (curTime - lastUpdateTime > DateUtils.WEEK_IN_MILLIS) {
                    lastUpdateTime = curTime - DateUtils.WEEK_IN_MILLIS;
                }
                ArrayList<DayHealth> dayHealthList = HealthKitDBManager.getInstance().dayHealthListQuery(account, lastUpdateTime, curTime);
                String jsonString = "";
                if (dayHealthList != null && dayHealthList.size() > 0) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray dataArray = new JSONArray();
                        for (DayHealth dayHealth : dayHealthList) {
                            int curStep = dayHealth.getCurStep();
                            // Days with no steps are left out of the upload.
                            if(curStep <= 0){
                               continue;
                            }
                            long statTime = dayHealth.getDayTime();
                            int timeStamp;
                            // Today's entry is stamped with the current time and a past day with
                            // that day's end time, both in seconds to fit an int.
                            if (TimeUtils.getInstance().isSameDay(statTime, curTime)) {
                                timeStamp = (int) (curTime / 1000);
                            } else {
                                timeStamp = (int) (TimeUtils.getInstance().getDayEndTime(statTime) / 1000);
                            }

                            int dayBaseStep = dayHealth.getStepTarget();

                            JSONObject data = new JSONObject();
                            data.put("time", timeStamp);
                            data.put("target", dayBaseStep);
                            data.put("steps", curStep);
                            // Example for 10000 steps: distance 7000 m, calories
                            // (int)(10000*60*1.036/1000) = 621, duration 5000 s.
                            data.put("distance", (int)(0.7f * curStep));// 计算距离 按0.7m/步，单位为米
                            data.put("calories", (int) (curStep * 60 * 1.036f / 1000.0f));// 计算卡路里
                            data.put("duration", curStep / 2);// 计算时间 按每秒2步，单位为秒
                            data.put("type", 1);

                            dataArray.put(data);
                            TwsLog.d(TAG, "report step data dataArray :"+ dataArray.toString());
                        }
                        // Every day in the window had zero steps. The callback gets the empty-step
                        // code and an empty payload is returned.
                        if (dataArray.length() <= 0) {
                            if (callback != null) {
                                callback.onResult(ERT_EMPTY_STEP_ERROR);
                            }
                            return "";
                        }
                        // The server identifies the user by the token, app id and openId the SDK
                        // currently holds.
                        jsonObject.put("access_token", mTencent.getAccessToken());
                        jsonObject.put("oauth_consumer_key", mTencent.getAppId());
                        jsonObject.put("openid", mTencent.getOpenId());

                        jsonObject.put("pf", "qzone");
                        jsonObject.put("type", 1);// 1代表上报步数
                        // The day array is stored as a JSON string, not as a nested array.
                        jsonObject.put("data", dataArray.toString());
                        TwsLog.v(TAG, "report step data :"+ dataArray.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    jsonString = jsonObject.toString();

                } else {
                    TwsLog.d(TAG, "getHealthData dayHealth is null");
                    if (callback != null) {
                        callback .onResult(ERT_EMPTY_STEP_ERROR);
                    }
                    return "";
                }

                return jsonString;
            }

            @Override
            public void onComplete(JSONObject result) {
                // 结果回调
                TwsLog.v(TAG, "report step data onComplete result :"+ result.toString());
                // Stays RET_LOCAL_ERR when the response has no readable "ret".
                int resultCode = RET_LOCAL_ERR;
                try {
                    resultCode = result.getInt("ret");
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                if (resultCode == 0) {// 成功 ret=0
                    // Only a success moves the window start forward, so after a failure the same
                    // days are sent again next time.
                    mLastUpdateTime = System.currentTimeMillis();
                    PublicSharedPreferencesUtil.saveLongData(mContext, LAST_UPDATE_TIME, mLastUpdateTime);
                } else {// 失败
                    if (resultCode == RET_TOKEN_EXPIRED || resultCode == RET_USER_CHANGE_PWD) {// token过期，请重新登录绑定 RET_TOKEN_EXPIRED
                        // Sets the flag that makes later uploadSteps calls return early, then asks
                        // listeners to prompt a new login.
                        PublicSharedPreferencesUtil.saveBooleanData(mContext, QQ_ACCOUNT_TOKEN_EXPIRED, true);
                        notifyQQRelogin();
                    }
                }
                TwsLog.v(TAG, "report step data onComplete resultCode :"+ resultCode);

                // The callback gets the raw code in every case, including server codes that have
                // no constant here.
                if (callback != null) {
                    callback.onResult(resultCode);
                }
            }
        });
    }

    /**
     * Returned locally when no day in the window has a positive step count.
     */
    public static final int ERT_EMPTY_STEP_ERROR = -20003;// 步数为0，不能同步

    public static final int RET_USER_CHANGE_PWD = -73;// Uid登录，用户密码发生变化

    /**
     * Used both as a server code and as the local answer while the expired flag is set.
     */
    public static final int RET_TOKEN_EXPIRED = -10002;// token过期，请重新登录绑定

    public static final int RET_LOCAL_ERR = -1;// 其它错误，请重试

    /**
     * 登录QQ授权回调
     */
    private IUiListener mLoginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            TwsLog.d(TAG, "Login Complete :" + SystemClock.elapsedRealtime());
            initOpenidAndToken(values);
            updateUserInfo();
        }
    };

    /**
     * 监听账号改变
     */
    private AccountManager.IAccountObserver mAccountObserver = new AccountManager.IAccountObserver() {

        @Override
        public void onFirstLoginSuccess(int loginType) {

        }

        @Override
        public void onLogout() {

        }

        @Override
        public void onNeedRelogin(int reason) {

        }

        @Override
        public void onWXAccountChanged() {

        }

        @Override
        public void onWXCanGetATokenWithNewAccount(String account) {

        }

        @Override
        public void onWXGetAccessTokenResult(long time, boolean success) {

        }

        @Override
        public void onWXGetUserInfoSuc(WeChatUserInfo info) {

        }

        @Override
        public void onWXRTokenExpireOfMsg() {

        }

        @Override
        public void onWXRevMsgNotSupport() {

        }

        @Override
        public void onQQLoginFail(String reason) {

        }

        @Override
        public void onQQRefreshToken() {

        }

        @Override
        public void onAccountUpdate(String newAccount) {
            // The first time an account is seen, the stored value is "" and so differs. The new
            // account is saved and its logout time reset, which clears the daily logout limit for
            // it.
            String oldAccount = PublicSharedPreferencesUtil.getStringData(mContext, DM_ACCOUNT, "");
            if (oldAccount == null || (oldAccount != null && !oldAccount.equals(newAccount))) {
                PublicSharedPreferencesUtil.saveStringData(mContext, DM_ACCOUNT, newAccount);
                PublicSharedPreferencesUtil.saveLongData(mContext, QQ_ACCOUNT_LAST_LOGOUT_TIME, 0);
            }
        }

    };

    /**
     * Filters out null and empty JSON responses before passing them to doComplete. Cancel and
     * error are only logged, so a failed login leaves the stored state unchanged.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                TwsLog.d(TAG, "返回为空,登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                TwsLog.d(TAG, "返回为空,登录失败");
                return;
            }
            TwsLog.d(TAG, "登录成功");
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
        }

        @Override
        public void onCancel() {
            TwsLog.d(TAG, "onCancel");
        }

        @Override
        public void onError(UiError e) {
            TwsLog.d(TAG, "onError: " + e.errorDetail);
        }
    }

}
