/*
 * Provides the phone-side account API (QQ, WeChat, phone and Pace login, tokens, head image,
 * notifications, observer registration) as a facade over one static implementation object.
 * Stub.setInstance stores the first AccountManager it is given in sInstance and calls init() on
 * it. Nearly every public method here then forwards the call to sInstance. Most forwarders throw a
 * RuntimeException while sInstance is null, but several getters return a fallback (ACCOUNT_LOGOUT,
 * null or an empty string) and a few pay-related calls silently do nothing. The only work added on
 * top of forwarding is that logout also clears stored user info, and getTencentApi lazily builds a
 * QQ SDK client on the object it is called on.
 */
package com.tencent.tws.phoneside.account;

import TRom.RomAccountInfo;
import TRom.paceunifyaccount.PaceLoginRsp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.wechat.WeChatAccessTokenInfo;
import com.tencent.tws.phoneside.account.wechat.WeChatUserInfo;
import com.tencent.tws.util.UserInfoUtils;

import qrom.component.log.QRomLog;

/**
 * The registered implementation is itself an AccountManager, since Stub.setInstance takes that
 * type. The forwarders therefore reach that object's own versions of these same methods.
 */
public class AccountManager {

    /**
     * Log tag; it is an instance field, and getWechatLoginUnionId is the only method here that
     * uses it.
     */
    private final String TAG = "AccountManager";

    /**
     * Callbacks for account lifecycle events, added with addAccountObserver and removed with
     * removeAccountObserver. AccountTokenRefreshListener is a base implementation that reacts only
     * to token refreshes and ignores everything else.
     */
    public interface IAccountObserver
    {
        void onQQLoginFail(String strRet);
        void onQQRefreshToken();
        void onFirstLoginSuccess(int loginType);
        void onAccountUpdate(String nickName);
        void onNeedRelogin(int notifyType);
        /**
         * reqId is a long, the same type that asyncGetAccessToken returns.
         */
        void onWXGetAccessTokenResult(long reqId, boolean isSuc);
        void onWXCanGetATokenWithNewAccount(String newWXAccountOpenId);
        void onWXRTokenExpireOfMsg();
        void onWXGetUserInfoSuc(WeChatUserInfo mUserInfo);
        void onWXRevMsgNotSupport();
        void onWXAccountChanged();
        void onLogout();
    }

    /**
     * Head-image callbacks, added with addHeadimgObserver and removed with removeHeadimgObserver.
     * strPath and imgPath are file paths passed as strings.
     */
    public interface IHeadimgObserver {
        void onHeadimgGet(String strPath);
        void onNeedRepushToWatch(String imgPath);
        /**
         * 连上设备、设备准备好接收文件的时候回调
         */
        void onDeviceConnceted();
    }

    /**
     * Pace login callbacks; register with addPaceLoginObserver and unregister with
     * removePaceLoginObserver. A failure carries an int resultCode.
     */
    public interface IPaceLoginObserver {
        void onLoginSuccess();
        void onLoginFailed(int resultCode);
    }

    /**
     * Login-status check callbacks, paired with addCheckLoginStatusObserver and
     * removeCheckLoginStatusObserver.
     */
    public interface ICheckLoginStatusObserver {
        void onCheckSuccess();
        void onCheckFailed(int resultCode);
    }

    public interface IHaveSendReqToGetATokenFromPriServerListener {
        void onHaveSendReqToGetATokenFromPriServer();
    }

    /**
     * Stored through setWXAuthStateListener, read back through getWXAuthStateListener, and handed
     * to startWechatAuthForPay. All three calls tolerate a missing implementation: the setter and
     * start do nothing, and the getter returns null.
     */
    public interface IWXAuthStateListener {

        /**
         * 用户同意微信授权登录后，有些没有安装微信的，需要转跳到应用商店下载微信。
         * 然后再启动微信完成授权。弹框选取消时此回调。
         */
        void onWXInstallCancel();

        /**
         * 用户同意微信授权登录后，有些没有安装微信的，需要转跳到应用商店下载微信。
         * 然后再启动微信完成授权。弹框选确定时次回调
         */
        void onWXInstallConfirm();

        /**
         * 在授权登录页面点叉时给次回调
         */
        void onWXAuthCancel();

        /**
         * 在授权登录页面点击确定时给次回调
         *
         */
        void onWXAuthConfirm();
    }


    /**
     * Login account types, as reported by getLoginAccountType. ACCOUNT_LOGOUT (2) is also what
     * that getter returns before any implementation is registered. ACCOUNT_PACE_QQ is 32, outside
     * the 0 to 3 run, so a range check such as type <= ACCOUNT_PHONE would not catch it; compare
     * against the constants themselves.
     */
    public static final int ACCOUNT_QQ = 0;
    public static final int ACCOUNT_WX = 1;
    public static final int ACCOUNT_LOGOUT = 2;
    public static final int ACCOUNT_PHONE = 3;
    public static final int ACCOUNT_PACE_QQ = 32;

    /**
     * QQ app id passed to Tencent.createInstance in getTencentApi.
     */
    private static final String APPID_QQ = "YOUR_QQ_APP_ID";

    public static final int AUTH_TYPE_LOGIN = 1;  // 登录票据失效，发生在用户登录操作中
    public static final int AUTH_TYPE_MSG = 2; // 接收/发送消息票据失效，发生在日常消息通信中

    public static final String KEY_FROM_NOTIFICATION = "key_from_notification";//启动之前检查是否通知栏拉取
    public static final String KEY_NOTIFY_TYPE = "notify_type";//用以区分通知栏类型：
    /**
     * Together with NOTIFY_TYPE_ADVANCE_REMIND to NOTIFY_TYPE_RTOKEN_EXPIRE_MSG below (1 to 4),
     * this gives five distinct notify-type values, 1 to 5.
     */
    public static final int NOTIFY_TYPE_WECHAT_AUTH = 5;

    /**
     * Not final, unlike the neighbouring constants, so any code holding the class can reassign
     * this id at runtime.
     */
    public static int NOTIFICATION_ID_WECHAT_AUTH = 20005;

    public static final int NOTIFY_TYPE_ADVANCE_REMIND = 1;
    public static final int NOTIFY_TYPE_RTOKEN_EXPIRE_LOGIN = 2;
    public static final int NOTIFY_TYPE_WX_ACCOUNT_CHANGED = 3;//微信换了账号
    public static final int NOTIFY_TYPE_RTOKEN_EXPIRE_MSG = 4; // 接收/发送消息票据失效


    public final String SP_WX_KET_OPENID_FOR_PAY = "sp_wx_key_openid_pay";

    //头像名字
    public static String ACCOUNT_HEAD_IMG_FILE_NAME = "headimg.png";
    //头像保存路径
    public static String ACCOUNT_QQ_FILE_FOLDER;
    //头像保存路径
    public static String ACCOUNT_WX_FILE_FOLDER;


    //单例，由Stub设置实现
    private static AccountManager sInstance;

    /**
     * QQ SDK client cache, filled on the first getTencentApi call. It belongs to whichever
     * AccountManager object getTencentApi is called on, not to sInstance, so each object keeps its
     * own client.
     */
    private Tencent mTencent;

    /**
     * Throws instead of returning null, so any use before Stub.setInstance fails immediately.
     * Stub.setInstance relies on this to reach the object it has just stored.
     */
    public static AccountManager getInstance() {
        if (sInstance == null) {
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance;
    }
    /**
     * Stub.setInstance calls this right after a successful registration, so it runs once for each
     * time sInstance goes from null to set.
     */
    public void init(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.init();
    }
    public void notifyQQNeedRelogin(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.notifyQQNeedRelogin();
    }
    public void notifyWXRTokenExpire(int reqId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.notifyWXRTokenExpire(reqId);
    }
    public void notifyPhoneLoginExpire(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.notifyPhoneLoginExpire();
    }
    public void showNotification(int type,int leftType){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.showNotification(type,leftType);
    }
    public void removeNotify(int id){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.removeNotify(id);
    }
    public void notifyQQRefreshToken(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.notifyQQRefreshToken();
    }
    public void refreshLoginAccessToken(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.refreshLoginAccessToken();
    }
    public long getNewRefreshTokenForMsg(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getNewRefreshTokenForMsg();
    }
    public void loginQQ(Activity activityLayer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.loginQQ(activityLayer);
    }
    public void loginWX(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.loginWX();
    }
    public void loginPaceServer(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.loginPaceServer();
    }
    public int checkPaceLoginStatus(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.checkPaceLoginStatus();
    }
    /**
     * Delegates first and then clears the user info kept by UserInfoUtils for the global app
     * context. If the delegate throws, the clearing step does not run.
     */
    public void logout(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.logout();
        UserInfoUtils.clearUserInfo(GlobalObj.g_appContext);
    }
    public void saveNickName(String nickName){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveNickName(nickName);
    }
    public void saveAccount(int mAccountType, String uin, String accessTokenString){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveAccount(mAccountType,uin,accessTokenString);
    }
    public void saveLoginRsp(PaceLoginRsp rsp){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveLoginRsp(rsp);
    }
    public void updatePhoneNumber(String phone){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.updatePhoneNumber(phone);
    }
    public void notifyWXRevMsgNotSupport(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.notifyWXRevMsgNotSupport();
    }
    public void notifyWXAccountChanged(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.notifyWXAccountChanged();
    }
    public void saveWXUserInfo(WeChatUserInfo userInfo){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveWXUserInfo(userInfo);
    }
    public void clearSPAccount(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.clearSPAccount();
    }
    public void setLoginAccountType(int type){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setLoginAccountType(type);
    }
    /**
     * Never throws. Before registration it reports ACCOUNT_LOGOUT (2); for example, a check like
     * getLoginAccountType() == ACCOUNT_WX is simply false at that point.
     */
    public int getLoginAccountType(){
        return sInstance==null?ACCOUNT_LOGOUT: sInstance.getLoginAccountType();
    }
    /**
     * Like the other null-tolerant getters here, this returns null before registration. A caller
     * cannot tell that apart from a registered implementation that holds no value.
     */
    public String getWechatOpenId(){
        return sInstance==null? null 
                : sInstance.getWechatOpenId();
    }
    /**
     * This call and the three below it skip work silently when nothing is registered, instead of
     * throwing. A pay flow started too early therefore does nothing and reports nothing.
     */
    public void saveWechatOpenIdForPay(String openId){
        if(sInstance!=null){
            sInstance.saveWechatOpenIdForPay(openId);
        }
    }
    public void startWechatAuthForPay(IWXAuthStateListener listener){
        if(sInstance!=null){
            sInstance.startWechatAuthForPay(listener);
        }
    }
    public IWXAuthStateListener getWXAuthStateListener(){
        return sInstance!=null? sInstance.getWXAuthStateListener(): null;
    }
    public void setWXAuthStateListener(IWXAuthStateListener wxAuthStateListener){
        if(sInstance!=null){
            sInstance.setWXAuthStateListener(wxAuthStateListener);
        }
    }
    /**
     * Returns null before registration rather than an empty RomAccountInfo.
     */
    public RomAccountInfo getLoginAccountIdInfo(){
        return sInstance==null? null: sInstance.getLoginAccountIdInfo();
    }
    /**
     * Falls back to an empty string, not null, so the result can go straight into string
     * operations. Most other null-tolerant getters here return null instead.
     */
    public String getNickName(){
        return sInstance==null?"":sInstance.getNickName();
    }
    public IWXAPI getWXApi(){
        return sInstance==null? null: sInstance.getWXApi();
    }

    /**
     * The OfLogin and OfActual ids are stored separately, each with its own save, delete and get.
     * The getter for the second one is named getRecvMsgIdOfActual.
     */
    public void saveRecvMsgOpenIdOfLogin(String openId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveRecvMsgOpenIdOfLogin(openId);
    }
    public void saveRecvMsgOpenIdOfActual(String openId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveRecvMsgOpenIdOfActual(openId);
    }
    public void deleteRecvMsgOpenIdOfActual(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.deleteRecvMsgOpenIdOfActual();
    }
    public void deleteRecvMsgOpenIdOfLogin(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.deleteRecvMsgOpenIdOfLogin();
    }
    public String getRecvMsgOpenIdOfLogin(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getRecvMsgOpenIdOfLogin();
    }
    public String getRecvMsgIdOfActual(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getRecvMsgIdOfActual();
    }
    /**
     * Together with isFirstLogin this forms a one-way flag: this method marks it, and nothing
     * shown here sets it back. Both throw before registration.
     */
    public void setNotFirstLogin(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setNotFirstLogin();
    }
    public boolean isFirstLogin(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.isFirstLogin();
    }
    public void setWXMsgRTokenNotExpire(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setWXMsgRTokenNotExpire();
    }
    public boolean isWXMsgRTokenExpire(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.isWXMsgRTokenExpire();
    }
    /**
     * Null-tolerant, unlike the head-image path and bitmap getters below, which throw before
     * registration.
     */
    public String getLastHeadImgUrl(){
        return sInstance==null? null: sInstance.getLastHeadImgUrl();
    }
    public void savePushHeadImgToWatchResult(boolean mWXHeadImgPush){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.savePushHeadImgToWatchResult(mWXHeadImgPush);
    }
    public void resetLastPushHeadImgToWatchResult(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.resetLastPushHeadImgToWatchResult();
    }
    public void getUserProfile(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.getUserProfile();
    }
    public String getHeadImgPath(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getHeadImgPath();
    }
    public Bitmap getHeadImgBitmap(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getHeadImgBitmap();
    }
    /**
     * Overload that forwards both int arguments unchanged to the implementation's two-argument
     * getHeadImgBitmap.
     */
    public Bitmap getHeadImgBitmap(int widthResId,int heightResId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getHeadImgBitmap(widthResId,heightResId);
    }
    public Bitmap getOrignHeadImgBitmap(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getOrignHeadImgBitmap();
    }
    /**
     * All observer add and remove methods throw before registration, so observers must be
     * registered after Stub.setInstance has run.
     */
    public void addAccountObserver(IAccountObserver observer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.addAccountObserver(observer);

    }
    public void removeAccountObserver(IAccountObserver observer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.removeAccountObserver(observer);
    }
    public void addHeadimgObserver(IHeadimgObserver observer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.addHeadimgObserver(observer);

    }
    public void removeHeadimgObserver(IHeadimgObserver observer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.removeHeadimgObserver(observer);
    }
    public void addPaceLoginObserver(IPaceLoginObserver listener){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.addPaceLoginObserver(listener);
    }
    public void removePaceLoginObserver(IPaceLoginObserver listener){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.removePaceLoginObserver(listener);
    }
    public void addCheckLoginStatusObserver(ICheckLoginStatusObserver observer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.addCheckLoginStatusObserver(observer);
    }
    public void removeCheckLoginStatusObserver(ICheckLoginStatusObserver observer){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.removeCheckLoginStatusObserver(observer);
    }
    /**
     * Save, get and delete for the WeChat token info object all go to the implementation; none of
     * them is null-tolerant.
     */
    public void saveWeChatAccessTokenInfo(WeChatAccessTokenInfo weChatAccessTokenInfo){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveWeChatAccessTokenInfo(weChatAccessTokenInfo);
    }
    public WeChatAccessTokenInfo getWeChatAccessTokenInfo(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getWeChatAccessTokenInfo();
    }
    public void deleteWechatAccessTokenInfo(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.deleteWechatAccessTokenInfo();
    }
    public String getWeChatAppId(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
       return sInstance.getWeChatAppId();
    }
    public String getWeChatAppSecret(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getWeChatAppSecret();
    }
    public boolean isMoreThan25DaysLessThan30Days(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.isMoreThan25DaysLessThan30Days();
    }
    public void refreshGetHeadImage(String info){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.refreshGetHeadImage(info);
    }
    public void setRefreshTokenTimeToCurrentTime(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setRefreshTokenTimeToCurrentTime();
    }
    /**
     * Takes both a raw token string and the WeChat token info object, and forwards the two
     * together.
     */
    public void saveAccessTokenToFile(String accessToken, WeChatAccessTokenInfo weChatAccessTokenInfo){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.saveAccessTokenToFile(accessToken,weChatAccessTokenInfo);
    }
    /**
     * Returned by accessToken(StringBuffer, StringBuffer); the value comments describe each
     * outcome.
     */
    public static  enum  ENUM_GET_ATOKEN_RESULT {
        GET_ATOKEN_SUC,//能够拿到
        GET_ATOKEN_FAIL_WITH_AGETTING,//正在获取
        GET_ATOKEN_FAIL_WITH_NOTGETED, //没有获取
        GET_ATOKEN_FAIL_WITH_ACCOUNTCHANGING,//微信账号正在切换
    }
    /**
     * Added through addAccessTokenObserver. Its onGetAccessTokenResult reports a long reqId, the
     * same type that asyncGetAccessToken returns.
     */
    public interface IAccessTokenObserver{
        void onCanGetATokenWithNewAccount(String newOpenId);
        void onGetAccessTokenResult(long reqId, boolean suc);
    }

    /**
     * The two StringBuffer arguments are mutable, so the implementation can write the token and
     * openid into buffers the caller supplies. The returned enum value says which outcome
     * occurred.
     */
    public ENUM_GET_ATOKEN_RESULT accessToken(StringBuffer accessToken, StringBuffer openId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.accessToken(accessToken, openId);
    }
    public void addAccessTokenObserver(AccountManager.IAccessTokenObserver listener){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.addAccessTokenObserver(listener);
    }
    /**
     * The int argument is named after NOTIFY_TYPE_RTOKEN_EXPIRE_MSG (4). The long it returns has
     * the same type as the reqId in the token-result callbacks.
     */
    public long asyncGetAccessToken(int notifyTypeRtokenExpireMsg) {
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.asyncGetAccessToken(notifyTypeRtokenExpireMsg);
    }
    /**
     * The incoming WeChat Intent is forwarded unchanged; its handling happens in the
     * implementation.
     */
    public void handleWeChatIntent(Intent intent){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.handleWeChatIntent(intent);
    }
    public WeChatAccessTokenInfo getWeChatAccessTokenInfoFromRomFile(String filePath){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.getWeChatAccessTokenInfoFromRomFile(filePath);
    }
    public void setWeChatAccessToken(String openId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setWeChatAccessToken(openId);
    }
    public boolean isReceivedWXRsp(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.isReceivedWXRsp();
    }
    public void clearLoginReq(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.clearLoginReq();
    }
    public boolean registerWeChatApp(){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        return sInstance.registerWeChatApp();
    }
    /**
     * QQ login result Intents are likewise forwarded unchanged.
     */
    public void handleQQLoginResult(Intent intent){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.handleQQLoginResult(intent);
    }
    /**
     * Works without a registered implementation, because it never touches sInstance. The client is
     * created on the first call with APPID_QQ and GlobalObj.g_appContext and then reused.
     */
    public Tencent getTencentApi(){
        if(mTencent==null){
            mTencent=Tencent.createInstance(APPID_QQ, GlobalObj.g_appContext);
        }
        return mTencent;
    }


    /**
     * Registration point for the implementation. Only the first call that finds sInstance null
     * stores its argument; every later call is ignored. Passing null while nothing is registered
     * leaves sInstance null, and getInstance() then throws.
     */
    public static class Stub{
        public static void setInstance(AccountManager managerImp){
            // Logs before the null check, so calls that end up ignored are still logged.
            QRomLog.d("acctdev", "setInstance accountManager==" + managerImp);
            if(sInstance==null){
                sInstance=managerImp;
                // Goes through getInstance(), which at this point returns the object just stored,
                // so init runs on the new implementation.
                getInstance().init();
            }

        }
    }

    /**
     * Null-tolerant getter, while its setter below throws before registration.
     */
    public String getWechatMsgUnionId(){
        return sInstance==null? null: sInstance.getWechatMsgUnionId();
    }
    public void setWechatMsgUnionId(String msgUid){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setWechatMsgUnionId(msgUid);
    }
    /**
     * Logs the sInstance reference on every call, including when it is null and the method returns
     * null.
     */
    public String getWechatLoginUnionId(){
        QRomLog.d(TAG, "getWechatLoginUnionId sInstance==" + sInstance);
        return sInstance==null? null: sInstance.getWechatLoginUnionId();
    }

    public void setWechatNickname(String nickname){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setWechatNickname(nickname);
    }

    /*
     * 微信的用户昵称
     */
    public String getWechatNickname(){
        return sInstance==null? null: sInstance.getWechatNickname();
    }

    /**
     * Phone number and Pace account UUID getters return null before registration.
     */
    public String getPhoneNumber(){
        return sInstance==null? null: sInstance.getPhoneNumber();
    }

    public String getPaceAccountUUID(){
        return sInstance==null? null: sInstance.getPaceAccountUUID();
    }

    /**
     * @return QQ账号的授权码OpenId
     */
    public String getQQAccountOpenId(){
        return sInstance==null? null: sInstance.getQQAccountOpenId();
    }

    public void setQQAccountOpenId(String qqAccountOpenId){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setQQAccountOpenId(qqAccountOpenId);
    }

    /**
     * @return QQ账号的授权码 Access_Token
     */
    public String getQQAccountAccesstoken(){
        return sInstance==null? null: sInstance.getQQAccountAccesstoken();
    }

    public void setQQAccountAccesstoken(String qqAccountAccesstoken){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setQQAccountAccesstoken(qqAccountAccesstoken);
    }

    /**
     * @return QQ账号的授权码过期时间
     */
    public String getQQAccountExpirein(){
        return sInstance==null? null: sInstance.getQQAccountExpirein();
    }

    public void setQQAccountExpirein(String qqAccountExpirein){
        if(sInstance==null){
            throw new RuntimeException("AccountManagerImp is null");
        }
        sInstance.setQQAccountExpirein(qqAccountExpirein);
    }

}
