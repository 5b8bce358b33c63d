/*
 * Runs the notification settings list from the presenter side: it loads the app list from the
 * shared data source and hands it to the view, works out caption text for the WeChat, QQ and
 * message groups, checks install and login state before opening a detail screen, saves switch
 * changes and opens the app store. Two handlers split the work. The work thread computes captions,
 * handles WeChat auth changes and opens the store. The UI handler delivers each caption resource
 * id to the view through handleMessage. The constructor binds to the view and registers three
 * listeners, and quitWorkThread must be called to remove them and stop the thread.
 */
package com.alvalin.devicemanager.common.notification.management;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.alvalin.devicemanager.common.notification.WechatAuthStatus;
import com.alvalin.devicemanager.common.notification.management.NotificationContract.NotificationContractPresenter;
import com.alvalin.devicemanager.common.notification.management.NotificationContract.NotificationContractView;
import com.alvalin.devicemanager.common.notification.management.fragment.MessageNotificationFragment;
import com.alvalin.devicemanager.common.notification.management.fragment.QqNotificationFragment;
import com.alvalin.devicemanager.common.notification.management.fragment.WechatNotificationFragment;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSource;
import com.alvalin.devicemanager.common.notification.management.data.source.NotificationDataSourceProvider;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.handler.UIHandler;
import com.tencent.tws.handler.WorkHandler;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatSupport;
import com.tencent.tws.phoneside.download.store.TMAssistantUtil;
import com.tencent.tws.phoneside.notification.AppNotificationInfo;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.phoneside.notification.util.NotificationUtils;
import com.tencent.tws.phoneside.qq.QQMsgManager;
import com.tencent.tws.phoneside.wechat.WechatSDKSwitcherRetriever;

import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

public class NotificationPresenter implements Handler.Callback,
        NotificationContractView, WorkHandler.Callback{

    private static final String LOG_TAG = "NotificationPresenter";
    /**
     * Holds the fragment, even though its type is NotificationContractPresenter; every view-side
     * call, such as loadNotifications or setWechatCaption, goes through it.
     */
    private final NotificationContractPresenter view;
    private UIHandler<Handler.Callback> uiHandler;
    private WorkHandler<WorkHandler.Callback> workHandler;

    /**
     * Codes 101 to 103 are sent to workHandler and read by handleWorkMessage.
     */
    private static final int MSG_OPEN_APP_STORE = 101;
    private static final int MSG_LOAD_DATA = 102;
    private static final int MSG_WECHAT_STATE = 103;

    /**
     * Codes 10 to 12 are sent to uiHandler, and each one carries a string resource id in arg1.
     */
    private static final int MSG_SET_WECHAT_CAPTION = 10;
    private static final int MSG_SET_QQ_CAPTION = 11;
    private static final int MSG_SET_MESSAGE_CAPTION = 12;

    /**
     * True until the first loadAppList call.
     */
    private boolean firstLoad = true;
    /**
     * Set when a token request starts. refreshCaptions clears it once the user returns without a
     * response.
     */
    private boolean wechatLoginPending = false;

    /**
     * Receives lists that the data source pushes outside an explicit query. They pass pull as
     * false, so the view's enabled state is not toggled.
     */
    private NotificationDataSource.AppListCallback dataSourceListener = new NotificationDataSource.AppListCallback(){

        @Override
        public void onAppListLoaded(List<AppNotificationInfo> appInfoList) {
            NotificationPresenter.this.onNotificationData(false, appInfoList);
        }
    };

    private NotificationManager2.NotificationListener wechatStateListener = new NotificationManager2.NotificationListener(){
        @Override
        public void onAuthStateChanged(final boolean authStatus, final boolean allow){
            // Auth changes may arrive on any thread, so the two flags are boxed into a Pair and
            // handled on the work thread.
            workHandler.obtainMessage(MSG_WECHAT_STATE, new Pair(authStatus, allow)).sendToTarget();
        }
    };

    /**
     * Passes icon changes to the view. The first argument is the phone package and the second is
     * the watch package used for the icon.
     */
    private NotificationDataSourceProvider.ProviderListener providerListener = new NotificationDataSourceProvider.ProviderListener() {

        @Override
        public void onIconUpdated(String notificationPackageName, String appPackageName) {
            view.updateAppSetting(notificationPackageName, appPackageName);
        }

    };

    public NotificationPresenter(final NotificationContractPresenter presenter){
        // Both handlers must exist before setPresenter, because binding calls start. That load
        // path can reach updateWechatStatus and the others, which post to uiHandler.
        uiHandler = new UIHandler(NotificationPresenter.this);
        workHandler = WorkHandler.build("NotificationPresenter", this);

        this.view = presenter;
        this.view.setPresenter(this);

        // These registrations are undone in quitWorkThread.
        NotificationDataSourceProvider.getDataSource().addAppListCallback(dataSourceListener);
        NotificationDataSourceProvider.getDataSource().addProviderListener(providerListener);
        NotificationManager2.getInstance().setListener(wechatStateListener);
    }

    @Override
    public void start() {
        // Called from the fragment's bindPresenter right after binding.
        loadAppList(false);
    }

    /**
     * Refreshes the captions and settles a pending login. It does not reload the list.
     */
    @Override
    public void refreshCaptions() {
        // The captions are computed off the UI thread, because reading the notify registry and the
        // auth state runs in updatePreferenceCaptions on the work thread.
        workHandler.obtainMessage(MSG_LOAD_DATA).sendToTarget();
        // A token request that started from canOpenWechatSetting but got no WeChat reply by the
        // time the user came back is treated as abandoned, so the request is cleared.
        if (wechatLoginPending && !AccountManager.getInstance().isReceivedWXRsp()) {
            QRomLog.d(LOG_TAG, "click wechat login just now, but not received wechat rsp, must click cancel in wechat authorization activity");
            wechatLoginPending = false;
            AccountManager.getInstance().clearLoginReq();
        }
    }

    private void updatePreferenceCaptions() {
        QRomLog.v(LOG_TAG, "updatePreferenceGroupCaption");
        final long startTime = System.currentTimeMillis();

        // Each update method below posts its own message to uiHandler, so the three captions reach
        // the view one by one.
        final boolean isWechatAuthorized = WechatAuthStatus.isWechatAuthorized();
        final boolean isWechatListening = AppNotifyRegistry.isNotifyEnabled("com.tencent.mm");
        updateWechatCaption(isWechatAuthorized, isWechatListening);

        final boolean isQQListening = AppNotifyRegistry.isNotifyEnabled("com.tencent.mobileqq");
        final boolean isQQAuthorized = NotificationUtils.isQQAuthorized();
        updateQqCaption(isQQAuthorized, isQQListening);

        final boolean isMessageListening = AppNotifyRegistry.isNotifyEnabled("com.tencent.mms");
        updateMessageCaption(isMessageListening);

        final long endTime = System.currentTimeMillis();
        QRomLog.v(LOG_TAG, "updatePreferenceGroupCaption time = " + (endTime - startTime) + "ms");
    }

    @Override
    public void loadAppList(final boolean pull) {
        final boolean forceRefresh = pull || firstLoad;
        refreshData(forceRefresh, true);
        firstLoad = false;
    }

    private void refreshData(final boolean auto, final boolean showDataNow) {
        // When showDataNow is set, the query is bracketed: the view gets true before it and false
        // when the list arrives, in onNotificationData.
        if (showDataNow) {
            view.setAllNotificationEnabled(true);
        }

        NotificationDataSourceProvider.getDataSource().queryAll(
                new NotificationDataSource.AppListCallback() {
                    @Override
                    public void onAppListLoaded(final List<AppNotificationInfo> appList) {
                        onNotificationData(showDataNow, appList);
                    }
                });
    }

    private void onNotificationData(final boolean pull, final List<AppNotificationInfo> appInfoList) {
        if (pull) {
            view.setAllNotificationEnabled(false);
        }

        view.loadNotifications(appInfoList);
    }

    @Override
    public void openWechatSetting() {
        // The red point is cleared on every WeChat tap, even when the detail screen does not open.
        view.hideWechatRedPoint();

        if (canOpenWechatSetting()) {
            view.openDetail(WechatNotificationFragment.class.getName(), null);
        }
    }

    /**
     * Checks run in order and the first that matches wins. Not installed shows the install dialog;
     * SDK disabled opens at once with no login checks; an unsupported version shows the update
     * dialog; an expired refresh token or a missing access token starts a token request. Only the
     * SDK-disabled branch and the final else return true.
     */
    private boolean canOpenWechatSetting(){
        boolean canOpen = false;
        if(!NotificationUtils.isWeChatInstalled()){
            QRomLog.w(LOG_TAG, "checkBeforeOpenWechatSettingDetailUi wechat no installed.");
            view.showWechatInstallDialog();
        }else if (!WechatSDKSwitcherRetriever.getInstance().isWechatSDKEnable()) {
            QRomLog.i(LOG_TAG, "checkBeforeOpenWechatSettingDetailUi wechat SDK disable.");
            canOpen = true;
        }else if (!WeChatSupport.isSupportWeChat()) {
            QRomLog.w(LOG_TAG, "checkBeforeOpenWechatSettingDetailUi wechat version not support");
            view.showWechatUpdateDialog();
        }else if (AccountManager.getInstance().isWXMsgRTokenExpire()) {
            QRomLog.w(LOG_TAG, "checkBeforeOpenWechatSettingDetailUi wechat RToken expired");
            wechatLoginPending = true;
            NotificationManager2.getInstance().requestWechatToken();
        }else if (WechatAuthStatus.getWeChatAccessTokenInfo2() == null) {
            QRomLog.w(LOG_TAG, "checkBeforeOpenWechatSettingDetailUi weChatAccessTokenInfo is NULL");
            wechatLoginPending = true;
            // An earlier request that got no reply is cleared before a new one is sent.
            if (!AccountManager.getInstance().isReceivedWXRsp()) {
                QRomLog.d(LOG_TAG, "click wechat login just now, but not received wechat rsp, must click cancel in wechat authorization activity");
                AccountManager.getInstance().clearLoginReq();
            }
            NotificationManager2.getInstance().requestWechatToken();
        }else{
            canOpen = true;
        }

        return canOpen;
    }

    @Override
    public void updateWechatStatus(final boolean allowed) {
        final boolean isWechatAuthorized = WechatAuthStatus.isWechatAuthorized();
        updateWechatCaption(isWechatAuthorized, allowed);

        QRomLog.v(LOG_TAG, "updateWechatStatus switchOn = " + allowed + ", authorized = " + isWechatAuthorized
                + ", allow = " + (isWechatAuthorized && allowed));
    }

    private void updateWechatCaption(final boolean isWechatAuthorized, final boolean isWechatListening){
        QRomLog.v(LOG_TAG, "updateWechatCaption authorized = " + isWechatAuthorized + ", switchOn = " + isWechatListening);

        int resId;

        // Example: authorized and not listening gives notification_switch_off; unauthorized gives
        // notification_wechat_unauthorized whatever the switch is.
        if (isWechatAuthorized){
            resId = isWechatListening? R.string.notification_switch_on : R.string.notification_switch_off;
        } else {
            resId = R.string.notification_wechat_unauthorized;
        }

        // The resource id rides in arg1, and handleMessage passes it to the view on the UI thread.
        uiHandler.obtainMessage(MSG_SET_WECHAT_CAPTION, resId, 0).sendToTarget();
    }

    @Override
    public void openQqSetting() {
        if (canOpenQqSetting()) {
            view.openDetail(QqNotificationFragment.class.getName(), null);
        }
    }

    private boolean canOpenQqSetting(){
        boolean canOpen = false;
        if (!NotificationUtils.isQQInstalled()) {
            QRomLog.w(LOG_TAG, "checkBeforeOpenQQSettingDetailUi QQ no installed.");
            view.showQqInstallDialog();
        } else {
            // Only code 0 opens the screen. -5 shows the update dialog, -1 launches QQ, and -1000,
            // -7 and any other code are only logged, so nothing visible happens.
            final int qqLoginCode = NotificationUtils.getQQLoginCode();
            if (0 == qqLoginCode) {
                QRomLog.i(LOG_TAG, "checkBeforeOpenQQSettingDetailUi is QQ login.");
                canOpen = true;
            } else {
                QRomLog.w(LOG_TAG, "checkBeforeOpenQQSettingDetailUi code = " + qqLoginCode);
                switch(qqLoginCode){
                    case -1000:
                    case -7:
                        QRomLog.e(LOG_TAG, "onPreferenceTreeClick QQ Signature error code = " + qqLoginCode);
                        break;
                    case -5:
                        view.showQqUpdateDialog();
                        break;
                    case -1:
                        QQMsgManager.getInstance(GlobalObj.g_appContext).launchQQ();
                        break;
                    default:
                        QRomLog.e(LOG_TAG, "onPreferenceTreeClick QQ code = " + qqLoginCode);
                        break;
                }
            }
        }

        return canOpen;
    }

    @Override
    public void updateQqStatus(final boolean allowed) {
        final boolean isQQAuthorized = NotificationUtils.isQQAuthorized();
        final boolean isQQListening = allowed;

        QRomLog.v(LOG_TAG, "updateQQStatus authorized = " + isQQAuthorized + ", switchOn = " + allowed);

        updateQqCaption(isQQAuthorized, isQQListening);
    }

    private void updateQqCaption(final boolean isQQAuthorized, final boolean isQQListening){
        QRomLog.v(LOG_TAG, "updateQQCaption authorized = " + isQQAuthorized + ", switchOn = " + isQQListening);

        int resId;

        if (isQQAuthorized){
            resId = isQQListening? R.string.notification_switch_on : R.string.notification_switch_off;
        } else {
            resId = R.string.notification_qq_logout;
        }

        uiHandler.obtainMessage(MSG_SET_QQ_CAPTION, resId, 0).sendToTarget();
    }

    @Override
    public void openMessageSetting() {
        QRomLog.v(LOG_TAG, "openMessageDetailSetting...");
        view.openDetail(MessageNotificationFragment.class.getName(), null);
    }

    @Override
    public void updateMessageStatus(final boolean allowed) {
        updateMessageCaption(allowed);
    }

    private void updateMessageCaption(final boolean isMessageListening){
        QRomLog.v(LOG_TAG, "updateMessageCaption switchOn = " + isMessageListening);

        int resId;

        // The message group has no auth state, so only the switch picks the text.
        resId = isMessageListening? R.string.notification_switch_on : R.string.notification_switch_off;

        uiHandler.obtainMessage(MSG_SET_MESSAGE_CAPTION, resId, 0).sendToTarget();
    }

    @Override
    public void updateSwitchStatus(final String key, final boolean isChecked) {
        QRomLog.v(LOG_TAG, "updateSwitchStatus key = " + key + ", switchOn = " + isChecked);
        // The key is a package name or a top-level switch key, and the data source saves it as an
        // app switch either way.
        NotificationDataSourceProvider.getDataSource().setAppSwitch(key, isChecked);
        triggerUserStat(key, isChecked);
    }

    /**
     * Only the two top-level switch keys are reported; per-app keys are ignored.
     */
    private void triggerUserStat(String key, boolean checked) {
        if("notification_switch".equals(key)){
            QRomLog.v(LOG_TAG, "triggerUserState K: " + key + ", V: " + String.valueOf(checked));
            QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_44", String.valueOf(checked));
        }else if("notification_switch_when_using_phone".equals(key)){
            QRomLog.v(LOG_TAG, "triggerUserState K: " + key + ", V: " + String.valueOf(checked));
            QStatExecutor.triggerUserStateNewByWifi("TWS_DM_WIFI_STATE_45", String.valueOf(checked));
        }
    }

    @Override
    public void openAppStore(String packageName){
        // The store is opened on the work thread with the view's host activity.
        workHandler.obtainMessage(MSG_OPEN_APP_STORE, packageName).sendToTarget();
    }

    @Override
    public boolean handleMessage(final Message msg) {
        final int what = msg.what;
        final int resId = msg.arg1;

        switch (what) {
            case MSG_SET_WECHAT_CAPTION:
                view.setWechatCaption(resId);
                break;

            case MSG_SET_QQ_CAPTION:
                view.setQqCaption(resId);
                break;

            case MSG_SET_MESSAGE_CAPTION:
                view.setMessageCaption(resId);
                break;
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well, as Handler.Callback
        // defines.
        return false;
    }

    @Override
    public void handleWorkMessage(final Message message) {
        final int what = message.what;
            switch (what) {
                case MSG_OPEN_APP_STORE:
                    final String packageName = (String)message.obj;
                    TMAssistantUtil.openTMAssistantBySDK(packageName, 100, false, false, view.getHostActivity());
                    break;

                case MSG_LOAD_DATA:
                    updatePreferenceCaptions();
                    break;

                case MSG_WECHAT_STATE:
                    // The two Boolean values posted by wechatStateListener are unboxed back in
                    // their order: auth status first, then the allow flag.
                    final Pair p = (Pair) message.obj;
                    final boolean hasWechatAuthorized = (boolean)p.first;
                    final boolean isWechatListening = (boolean)p.second;
                    updateWechatCaption(hasWechatAuthorized, isWechatListening);
                    break;

                default:
                    break;
            }
    }

    /**
     * Called from the fragment's onDestroy to take off the listeners registered in the constructor
     * and stop the work thread created there.
     */
    @Override
    public void quitWorkThread() {
        NotificationDataSourceProvider.getDataSource().removeListeners(dataSourceListener, providerListener);
        NotificationManager2.getInstance().removeListener(wechatStateListener);
        // Listeners are removed before the null check so they come off even if no work handler
        // exists.
        if (null != workHandler) {
            workHandler.quitHandlerThreadSafely();
        }
    }
}
