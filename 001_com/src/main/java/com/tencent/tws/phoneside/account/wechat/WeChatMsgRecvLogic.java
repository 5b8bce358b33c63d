/*
 * Forwards new WeChat messages received on the phone to watch-side packages that registered
 * through regRecvMsg. Messages come from two broadcast sources: the WeChat SDK, whose receiver is
 * registered only after prepareToRecvMsg obtains a message open id, and notification broadcasts
 * that carry a title, content and icon. Two HandlerThreads split the work. mWorkerHandler runs SDK
 * registration, read marks, watch result intents and the delayed flush of cached notification
 * messages. mWorkerHandlerForGetWChatMsg receives both broadcast kinds and sends each batch to the
 * watch, blocking on this object's monitor for up to 5 s until handleNotifyMsgResult calls notify.
 * Cached notification messages wait in mCatchedNotificationMsgs so that an SDK message from the
 * same contact can claim them before the flush decides whether to send them as notifications.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.commonbusiness.WeChatNotifyMsgResultInfo;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.phoneside.notification.privacy.NotificationPrivacyUtil;
import com.tencent.tws.phoneside.notification.data.AppListDB;
import com.tencent.tws.phoneside.wechat.ContactEntity;
import com.tencent.tws.phoneside.wechat.WechatMsgFormatter;
import com.tencent.tws.phoneside.wechat.WechatNotificationContactBiz;
import com.tencent.tws.phoneside.wechat.WechatNotificationMsg;
import com.tencent.tws.phoneside.wechat.WechatSDKSwitcherRetriever;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi.SdkResult;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi.VoiceData;
import com.tencent.tws.phoneside.wechat.sdk.WeChatSdkApi.WeChatMsgItem;
import com.tencent.tws.proto.GetCurrentAccountReq;
import com.tencent.tws.proto.GetCurrentAccountResult;
import com.tencent.tws.proto.MsgSetReadedReq;
import com.tencent.tws.proto.PcmVoiceData;
import com.tencent.tws.proto.RegRecvMsgReq;
import com.tencent.tws.proto.RegRecvMsgResult;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.proto.UnRegRecvMsgReq;
import com.tencent.tws.proto.UnRegRecvMsgResult;
import com.tencent.tws.proto.WeChatMsgInfo;
import com.tencent.tws.proto.WeChatMsgRecvNotify;
import com.tencent.tws.sharelib.R;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import qrom.component.log.QRomLog;

/**
 * Acts as the Handler.Callback of mWorkerHandler, and as a switcher listener so the SDK receiver
 * follows the SDK enable switch.
 */
public class WeChatMsgRecvLogic implements Handler.Callback, WechatSDKSwitcherRetriever.SwitcherListener {

    /**
     * Callbacks fired on the mWorkerHandler thread after SDK registration: the open id on a
     * non-reauth success, an error on wrong args, not logged in or exhausted retries, and a save
     * confirmation on a reauth (authType 2).
     */
    public interface RecvMsgOpenIdListener {
        void onMsgOpenIdOfLoginGetSuc(String msgOpenId, WeChatAccessTokenInfo oInfo);

        void onRegRecvMsgOpenIdError();

        void onSaveMsgAccessTokenInfoSuc();
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and null turns the callbacks
     * off.
     */
    public void setSaveLoginAccessTokenInfoListener(RecvMsgOpenIdListener listener) {
        mRecvMsgOpenIdListener = listener;
    }

    /**
     * Fired by advanceRemindGetNewRefreshToken, after the reminder notification is shown, whenever
     * AccountManager reports the token age window.
     */
    public interface AdvanceRemindGetNewRTokenListener {
        void onAdvanceRemindGetNewRefreshTokenListener();
    }

    /**
     * Holds one listener; passing null silences the reminder callback but not the notification.
     */
    public void setAdvaceRemindGetNewRefreshTokenListener(AdvanceRemindGetNewRTokenListener listener) {
        mAdvanceRemindGetNewRefreshTokenListener = listener;
    }

    private static final String TAG = "WECHAT.PHONE_DM.WeChatMsgRecvLogic";
    private static final String NOTIFY_TYPE_NEW_MESSAGE = "NEW_MESSAGE";
    /**
     * Codes 0, 1, 3, 4, 5 and 6 are dispatched by handleMessage on mWorkerHandler; code 2 is
     * dispatched by GetWechatMsgCallBack on the second thread.
     */
    private final int EVENT_MSG_PREPARE_TO_RECV_MSG = 0;
    private final int EVENT_MSG_PREPARE_NOT_TO_RECV_MSG = 1;
    private final int EVENT_MSG_TO_SEND = 2;
    private final int EVENT_MSG_SET_READED = 3;
    private final int EVENT_MSG_NOTIFY_MSG_RESULT = 4;
    private final int EVENT_MSG_SEND_NOTIFICATION_MSG = 5;
    private final int EVENT_NOTIFICATION_ICON_SYNC_MSG = 6;
    /**
     * Intent extra keys read by handleNotificationIconSyncResult from the watch's icon sync
     * broadcast.
     */
    public static final String NOTIFICATION_ICON_SYNC_STATUS_RESULT = "NOTIFICATION_ICON_STATUS";
    public static final String NOTIFICATION_ICON_SYNC_STATUS_NICKNAME = "NOTIFICATION_ICON_NICK_NAME";

    /**
     * Delay of 12000 ms before each re-registration attempt, used both for retries and after
     * handleRefreshWXApp.
     */
    private static final int TIME_DELAY_TO_RECV_WECHAT_MSG = 12 * 1000;

    private final String WORKER_THREAD = "WChatMsgBCastReceiver_workerthread";
    /**
     * Thread behind mWorkerHandler; it runs registration, result intents and notification flushes,
     * but never the blocking send.
     */
    private HandlerThread m_oWorkerThread = null;
    private Handler mWorkerHandler;

    private final String WORKER_THREAR_FOR_GET_WCHAT_MGS = "worker_thread_for_get_wechat_mgs";
    /**
     * Second thread; both message receivers deliver here and every batch is sent from here.
     * Because sendWeChatMsg blocks this thread while it waits, the result intent must be handled
     * on mWorkerHandler, or the wake-up could not run until the timeout.
     */
    private HandlerThread mWorkerThreadForGetWChatMsg = null;
    private Handler mWorkerHandlerForGetWChatMsg = null;
    private static final String INTENT_EXTRA_NOTIFY_TYPE = "EXTRA_EXT_OPEN_NOTIFY_TYPE";
    private static final String INTENT_EXTRA_USER_DATA = "EXTRA_EXT_OPEN_USER_DATA";
    /**
     * Size cap of the recent message id cache in isDuplicateMsgId.
     */
    private final static int RECENT_MSG_ID_COUNT = 10;
    /**
     * Ids of recently forwarded SDK messages, newest first; created lazily by isDuplicateMsgId.
     */
    private LinkedList<String> m_recentMsgIds;

    /**
     * Cap on the counter in retryPrepareToRecvMsgIfNeed; the counter is raised before the
     * comparison, so one initial attempt plus at most four delayed retries are made.
     */
    private final static int MAX_RETRY_TIMES_TO_REG_SDK_MSG = 5;
    /**
     * Longest time in ms that waitSendMsgToWatchFinish blocks for the watch's result.
     */
    private final static int WECHAT_MSG_SEND_OVER_TIME = 5 * 1000;

    // delay to wait for the wechat SDK msg before sending a notification msg
    private static int TIME_DELAY_TO_SEND_NOTIFICAITON_MSG = 2000;
    
    private WechatSDKMsgReceiver mWechatSDKMsgReceiver;
    private WechatNotificationMsgReceiver mWechatNotificationMsgReceiver;
    private WechatSDKSwitcherRetriever mSDKManager;
    private WechatMsgSendResultReceiver mWechatNotifyResultReceiver;
    private WechatNotificationIconSyncReceiver mWechatNotificationIconReceiver;
    /**
     * Each flag makes its receiver register at most once; compareAndSet flips it so repeated or
     * concurrent calls cannot register twice.
     */
    private AtomicBoolean isWechatSDKRegisted = new AtomicBoolean(false);
    private AtomicBoolean isNotificationRegisted = new AtomicBoolean(false);
    private AtomicBoolean isMsgSendResultRegisted = new AtomicBoolean(false);
    private AtomicBoolean isNotificationIconSyncRegisted = new AtomicBoolean(false);
    /**
     * Notification messages waiting for a flush; every access synchronizes on the list itself
     * because the second thread adds and marks while mWorkerHandler removes.
     */
    private List<WechatNotificationMsg>  mCatchedNotificationMsgs;

    private String m_strAppid;
    /**
     * Set by handleGetCurrentMsgOpenId after a successful registration; while it is null,
     * prepareToGetNewWeChatMsgs drops SDK messages.
     */
    private String m_strSelfOpenId = null;
    /**
     * Registered (package, device) pairs; every access synchronizes on this list.
     */
    private ArrayList<WeChatMsgObserver> m_oArrMsgObserver;
    /**
     * Rebuilt by getNewWeChatMsgs and consumed by getWeChatMsgsFromProvider, both on the second
     * thread.
     */
    private ArrayList<WechatMsgParamData> m_oArrMsgParamData;
    /**
     * Request id that sendCmd returned for the batch in flight; handleNotifyMsgResult compares the
     * watch's reply against it.
     */
    private long mReqIdOfWechat;
    /**
     * Outcome of the last batch. It is written by handleNotifyMsgResult on mWorkerHandler, read by
     * sendWeChatMsg after its wait, and reset to false at the start of each sendWeChatMsgs run.
     */
    private boolean sendMsgResultSuc = false;
    private RecvMsgOpenIdListener mRecvMsgOpenIdListener;
    private AdvanceRemindGetNewRTokenListener mAdvanceRemindGetNewRefreshTokenListener;
    /**
     * Reset by prepareToRecvMsg and handleRefreshWXApp, so each fresh request gets the full number
     * of attempts.
     */
    private int m_nRetryTimesOfPrepareRecvMsg = 0; // retry times of preparing recv msg
    /**
     * Bundle keys that carry the token info and auth type from the scheduling methods to
     * handleMessage.
     */
    private static final String KEY_TOKEN_INFO = "KEY_TOKEN_INFO";
    private static final String KEY_AUTH_TYPE = "KEY_AUTH_TYPE";

    /**
     * Extra keys of the notification broadcast read by handleRecvNotificationMsg.
     */
    public static final String TAG_WECHAT_TITLE = "TAG_WECHAT_TITLE";
    public static final String TAG_WECHAT_CONTENT = "TAG_WECHAT_CONTENT";
    public static final String TAG_WECHAT_ICON = "TAG_WECHAT_ICON";
    
    /**
     * Starts both worker threads and subscribes to the SDK switcher. The receivers are only
     * created here; registWechatMsgFromSDK and registWechatMsgFromNotification register them
     * later.
     */
    public WeChatMsgRecvLogic(String strAppid) {
        m_oArrMsgParamData = new ArrayList<WechatMsgParamData>();

        m_strAppid = strAppid;

        QRomLog.d(TAG, "main thread name is : " + Thread.currentThread().getName());

        // start worker threads
        m_oWorkerThread = new HandlerThread(WORKER_THREAD);
        m_oWorkerThread.start();
        // Passing this as the callback routes mWorkerHandler messages to handleMessage below.
        mWorkerHandler = new Handler(m_oWorkerThread.getLooper(), this);

        mWorkerThreadForGetWChatMsg = new HandlerThread(WORKER_THREAR_FOR_GET_WCHAT_MGS);
        mWorkerThreadForGetWChatMsg.start();
        // Only EVENT_MSG_TO_SEND is handled on this thread, by GetWechatMsgCallBack.
        mWorkerHandlerForGetWChatMsg = new Handler(mWorkerThreadForGetWChatMsg.getLooper(), new GetWechatMsgCallBack());
      
        mSDKManager = WechatSDKSwitcherRetriever.getInstance();
        mSDKManager.registWechatSwitcherListener(this);
        mWechatSDKMsgReceiver = new WechatSDKMsgReceiver();
        mWechatNotificationMsgReceiver = new WechatNotificationMsgReceiver();
        mWechatNotifyResultReceiver = new WechatMsgSendResultReceiver();
        mWechatNotificationIconReceiver = new WechatNotificationIconSyncReceiver();
        m_oArrMsgObserver = new ArrayList<WeChatMsgObserver>();
        mCatchedNotificationMsgs =  new ArrayList<WechatNotificationMsg>();
    }

    /**
     * The new value applies to messages scheduled afterwards, and to the age check of every later
     * flush, including flushes already queued.
     */
    public static void setWechatGroupDelay(int delayInMs) {
        QRomLog.i(TAG, "setWechatGroupDelay , pre :" + TIME_DELAY_TO_SEND_NOTIFICAITON_MSG + ", ===> " + delayInMs);
        TIME_DELAY_TO_SEND_NOTIFICAITON_MSG = delayInMs;
    }
    
    public static int getWechatGroupDelay() {
        QRomLog.i(TAG, "getWechatGroupDelay , current :" + TIME_DELAY_TO_SEND_NOTIFICAITON_MSG);
        return TIME_DELAY_TO_SEND_NOTIFICAITON_MSG;
    }
    
    /**
     * Delivered on the second thread because registWechatMsgFromSDK registers it with
     * mWorkerHandlerForGetWChatMsg; the action is compared ignoring case.
     */
    private class WechatSDKMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(
                    "com.tencent.mm.plugin.openapi.Intent.ACTION_NOTIFY_MSG")) {
                handleRecvWechatSDKMsg(context, intent);
            }
        }
    }
    
    /**
     * Also delivered on the second thread, as registWechatMsgFromNotification passes that handler.
     */
    private class WechatNotificationMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.tencent.tws.notification.wechat")) {
                handleRecvNotificationMsg(context, intent);
            }
        }
    }
  
    /**
     * Forwards an SDK broadcast only when WeChatAccountMgr has a non-empty open id and
     * notifications are enabled for the WeChat package; m_strSelfOpenId is checked later, in
     * prepareToGetNewWeChatMsgs.
     */
    private void handleRecvWechatSDKMsg(Context cx, Intent intent) {
        QRomLog.i(TAG, "phone recv wechat new msg from  WECHAT SDK !!! begin processing !! ");
        if (WeChatAccountMgr.getInstace().curAccountOpenId() == null
                || WeChatAccountMgr.getInstace().curAccountOpenId().isEmpty()) {
            QRomLog.w(TAG,
                    "warning : phone recv wechat sdk msg , but the account open id  is null , so return !!");
            return;
        } else if (!AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify(
                "com.tencent.mm")) {
            QRomLog.i(
                    TAG,
                    "1.wx switch button is close;2.in dont disturb time;3.phone is in use, dont notify recv msg to watch!");
            return;
        }
        prepareToGetNewWeChatMsgs(intent);
    }
    
    /**
     * Turns a notification broadcast into a WechatNotificationMsg, normalizes its sender type and
     * sets its notification type. Type 0 waits for an SDK match, 1 was claimed by the SDK and is
     * dropped, and 2 is sent as a notification. It then schedules a flush on mWorkerHandler.
     */
    private void handleRecvNotificationMsg(Context cx, Intent intent) {
        QRomLog.i(TAG, "phone recv wechat new msg from  NOTIFICATION !!! begin processing !! ");
        if (intent == null) {
            QRomLog.w(TAG, "handleRecvNotificationMsg , intent is null , do nothing next !!!");
            return;
        }

        QRomLog.i(TAG, "Wechat Notifier : "+!AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify(
                "com.tencent.mm"));
        if (!AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify(
                "com.tencent.mm")) {
            QRomLog.i(
                    TAG,
                    "1.wx switch button is close;2.in dont disturb time;3.phone is in use, dont notify recv msg to watch!");
            return;
        }
        
        String title = intent.getStringExtra(TAG_WECHAT_TITLE);
        String content = intent.getStringExtra(TAG_WECHAT_CONTENT);
        Bitmap icon = (Bitmap) intent.getParcelableExtra(TAG_WECHAT_ICON);
        long receiverTime = System.currentTimeMillis();
        // Both title and content must be non-empty, or the broadcast is dropped.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            QRomLog.w(TAG, "handleRecvNotificationMsg , title : " + title.toString() + " , content : "
                    + content.toString());
            WechatNotificationMsg msg = new WechatNotificationMsg(title,
                    content, BitmapUtils.Bitmap2Bytes(icon), receiverTime);
            // The formatter may reject the message, in which case nothing is cached or scheduled.
            if (!WechatMsgFormatter.formatNotificationMsg(msg)) {
                QRomLog.w(TAG,
                        "handleRecvNotificationMsg , some issue when format , drop it !");
                return;
            }
            int delayTime = TIME_DELAY_TO_SEND_NOTIFICAITON_MSG;

            // notification type: 0 waiting, 1 handled by wechat SDK, 2 send as notification
            if (mSDKManager.isWechatSDKEnable()) {

                switch (msg.getSenderType()) {
                case 0:
                    msg.setNotificationType(2);
                    break;
                case 1:
                    msg.setNotificationType(1);
                    delayTime = 0;
                    break;
                case 2:
                    msg.setSenderType(0);
                    msg.setNotificationType(0);
                    break;
                case 3:
                    msg.setSenderType(1);
                    msg.setNotificationType(0);
                    break;
                default:

                    break;
                }

                QRomLog.i(TAG,
                        "notification msg , wechat sdk is enable , so wait " + delayTime +"ms ,if SDK will process it or not .");
                // Of the listed sender types, only the case-1 message (sender 1, type 1) stays out
                // of the cache; its zero-delay flush still runs and handles whatever else is
                // cached.
                if(msg.getSenderType() != 1 || msg.getNotificationType() == 0){
                    synchronized (mCatchedNotificationMsgs) {
                        mCatchedNotificationMsgs.add(msg);
                    }
                }
                // Each message schedules its own flush. One flush processes the whole cache, so
                // later flushes may find nothing ready.
                mWorkerHandler.sendEmptyMessageDelayed(EVENT_MSG_SEND_NOTIFICATION_MSG,
                        delayTime);
            } else {
                QRomLog.i(TAG,
                        "notification msg , wechat sdk is disAble , so send to watch as NOTIFICATION_TYPE_NOTIFICATION msg directly !");
                // With the SDK disabled no match can come, so types 2 and 3 fold to 0 and 1,
                // everything becomes type 2 and the flush runs at once.
                switch (msg.getSenderType()) {
                case 0:
                case 2:
                    msg.setSenderType(0);
                    break;
                case 1:
                case 3:
                    msg.setSenderType(1);
                    break;
                default:
                    break;
                }
                msg.setNotificationType(2);
                
                synchronized (mCatchedNotificationMsgs) {
                    mCatchedNotificationMsgs.add(msg);
                }
                mWorkerHandler.sendEmptyMessageDelayed(EVENT_MSG_SEND_NOTIFICATION_MSG, 0);
            }
        } else {
            QRomLog.w(TAG, "handleRecvNotificationMsg , title or content is null , do nothing next !!!");
        }
    }

    /**
     * Decodes the request, validates the caller and replies on command 5. The reply is 1 when
     * WeChat receiving is unsupported, and 0 after adding the observer; a repeated registration
     * adds nothing but still gets 0.
     */
    public void regRecvMsg(TwsMsg oMsg, Device oSender) {
        JceInputStream oInputStream = oMsg.getInputStreamUTF8();

        RegRecvMsgReq oRegRecvMsgReq = new RegRecvMsgReq();
        oRegRecvMsgReq.readFrom(oInputStream);

        TwsCallerToken oToken = oRegRecvMsgReq.getOToken();
        if (!AuthenticateCenter.getInstance().callerValid(oToken.getStrPkgName(),
                oToken.getStrPkgSignature())) {
            sendTokenErrResult(oMsg, oSender);
            return;
        }
        if (!WeChatSupport.isSupportWeChat()) {
            QRomLog.e(TAG, "regRecvMsg, wx rev msg not support");
            AccountManager.getInstance().notifyWXRevMsgNotSupport();
            RegRecvMsgResult oRegRecvMsgResult = new RegRecvMsgResult(new RespondHead(
                    oMsg.msgId(), oToken.getStrPkgName()),
                    1);
            MsgSender.getInstance().sendCmd(oSender, 5,
                    oRegRecvMsgResult, null);
            QRomLog.e(TAG, "regRecvMsg====> send");
            return;
        }

        // The observer list is shared with the sending thread, so the lookup and the add happen
        // under one lock.
        synchronized (m_oArrMsgObserver) {
            if (!isMsgObserverContained(oToken.getStrPkgName(), oSender)) {
                WeChatMsgObserver oMsgObserver = new WeChatMsgObserver(oToken.getStrPkgName(),
                        oSender);
                m_oArrMsgObserver.add(oMsgObserver);
            }
        }

        RegRecvMsgResult oRegRecvMsgResult = new RegRecvMsgResult(new RespondHead(oMsg.msgId(),
                oToken.getStrPkgName()), 0);
        MsgSender.getInstance().sendCmd(oSender, 5,
                oRegRecvMsgResult, null);
        QRomLog.e(TAG, "regRecvMsg====> send");
    }

    /**
     * Removes the first observer matching the package, ignoring case, and the device, then replies
     * 0 on command 9 even when nothing matched.
     */
    public void unRegRecvMsg(TwsMsg oMsg, Device oSender) {
        JceInputStream oInputStream = oMsg.getInputStreamUTF8();

        UnRegRecvMsgReq oUnRegRecvMsgReq = new UnRegRecvMsgReq();
        oUnRegRecvMsgReq.readFrom(oInputStream);

        TwsCallerToken oToken = oUnRegRecvMsgReq.getOToken();
        if (!AuthenticateCenter.getInstance().callerValid(oToken.getStrPkgName(),
                oToken.getStrPkgSignature())) {
            sendTokenErrResult(oMsg, oSender);
            return;
        }
        // removeMsgObserver expects its caller to hold this lock.
        synchronized (m_oArrMsgObserver) {
            removeMsgObserver(oToken.getStrPkgName(), oSender);
        }

        UnRegRecvMsgResult oUnMsgResult = new UnRegRecvMsgResult(new RespondHead(oMsg.msgId(),
                oToken.getStrPkgName()), 0);
        MsgSender.getInstance().sendCmd(oSender, 9,
                oUnMsgResult, null);
    }

    /**
     * Replies on command 27 with code 1 and a null account when no open id is known, otherwise
     * with code 0 and the open id.
     */
    public void getCurrentAccount(TwsMsg oMsg, Device oSender) {
        JceInputStream inputStream = oMsg.getInputStreamUTF8();

        GetCurrentAccountReq req = new GetCurrentAccountReq();
        req.readFrom(inputStream);

        TwsCallerToken oToken = req.getOToken();
        if (!AuthenticateCenter.getInstance().callerValid(oToken.getStrPkgName(),
                oToken.getStrPkgSignature())) {
            sendTokenErrResult(oMsg, oSender);
            return;
        }

        String currentAccount = WeChatAccountMgr.getInstace().curAccountOpenId();

        if (TextUtils.isEmpty(currentAccount)) {
            QRomLog.d(TAG, "currentAccount is null");
            GetCurrentAccountResult rsp = new GetCurrentAccountResult(new RespondHead(
                    oMsg.msgId(), oToken.strPkgName), 1,
                    null);
            MsgSender.getInstance().sendCmd(oSender, 27,
                    rsp, null);
        } else {
            QRomLog.d(TAG, "currentAccount is : " + currentAccount);
            GetCurrentAccountResult rsp = new GetCurrentAccountResult(new RespondHead(
                    oMsg.msgId(), oToken.strPkgName), 0,
                    currentAccount);
            MsgSender.getInstance().sendCmd(oSender, 27,
                    rsp, null);
        }

    }

    // ////////////////////////////////////////////////////////////////////////////////////
    // EVENT_MSG_PREPARE_TO_RECV_MSG , register the wechat recv msg api.
    public void prepareToRecvMsg(WeChatAccessTokenInfo oInfo, int authType) {
        // Resets the retry counter so this request gets the full attempt count. When oInfo is null
        // no bundle is attached; getData then yields an empty Bundle, so handleMessage reads a
        // null token and authType 0.
        resetRetryTimesOfPrepareToRecvMsg();
        Message oMsg = Message.obtain(mWorkerHandler, EVENT_MSG_PREPARE_TO_RECV_MSG);
        if (oInfo != null) {
            QRomLog.i(TAG, "prepareToRecvMsg, oInfo is : " + oInfo.infoDescription());
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_TOKEN_INFO, oInfo);
            bundle.putInt(KEY_AUTH_TYPE, authType);
            oMsg.setData(bundle);
        }
        mWorkerHandler.sendMessage(oMsg);
    }

    // EVENT_MSG_PREPARE_NOT_TO_RECV_MSG , unregister the wechat recv msg api.
    public void prepareNotToRecvMsg() {
        // Runs prepareToRecvMsgImpl(2) on mWorkerHandler to unregister from the SDK.
        mWorkerHandler.sendEmptyMessage(EVENT_MSG_PREPARE_NOT_TO_RECV_MSG);
    }

    // ////////////////////////////////////////////////////////////////////////////////////
    public void msgSetReaded(TwsMsg oMsg, Device oSender) {
        // Validates the caller, copies the id vector into an array and leaves the SDK call to
        // mWorkerHandler; no reply is sent to the caller.
        JceInputStream oInputStream = oMsg.getInputStreamUTF8();

        MsgSetReadedReq oMsgSetReadedReq = new MsgSetReadedReq();
        oMsgSetReadedReq.readFrom(oInputStream);

        TwsCallerToken oToken = oMsgSetReadedReq.getOToken();
        if (!AuthenticateCenter.getInstance().callerValid(oToken.getStrPkgName(),
                oToken.getStrPkgSignature())) {
            sendTokenErrResult(oMsg, oSender);
            return;
        }
        String strMsgIds[] = oMsgSetReadedReq.getVecMsgIds().toArray(
                new String[oMsgSetReadedReq.getVecMsgIds().size()]);
        Message.obtain(mWorkerHandler, EVENT_MSG_SET_READED, strMsgIds).sendToTarget();
    }

    /**
     * Replies on command 3 with a TokenErr whose head carries a fixed text in place of the package
     * name, and returns the id that sendCmd produced.
     */
    private long sendTokenErrResult(TwsMsg oMsg, Device oSender) {
        TokenErr tokenErr = new TokenErr(new RespondHead(oMsg.msgId(), "Invalid Pkg Name"), 0);
        QRomLog.e(TAG, "Token Invalid, MsgId is " + String.valueOf(oMsg.msgId()));
        return MsgSender.getInstance().sendCmd(oSender, 3, tokenErr, null);
    }

    /**
     * Caller holds the m_oArrMsgObserver lock; the loop stops at the first match, so only one
     * duplicate entry is removed per call.
     */
    private void removeMsgObserver(String strPkgName, Device oTargetDev) {
        Iterator<WeChatMsgObserver> oArrMsgObserverItr = m_oArrMsgObserver.iterator();

        while (oArrMsgObserverItr.hasNext()) {
            WeChatMsgObserver oMsgObserver = oArrMsgObserverItr.next();
            if (oMsgObserver.pkgName().equalsIgnoreCase(strPkgName)
                    && oMsgObserver.targetDev().equals(oTargetDev)) {
                oArrMsgObserverItr.remove();
                break;
            }
        }
    }

    /**
     * Schedules a re-registration 12 s later with no token info (authType 0), then starts account
     * change detection in WeChatAccountMgr.
     */
    public void handleRefreshWXApp() {
        QRomLog.i(TAG, "phone recv wechat refresh!");
        resetRetryTimesOfPrepareToRecvMsg();
        triggerToPrepareToRecvMsgAfter12Seconds(null, 0);
        //use wx change account detect. 
        WeChatAccountMgr.getInstace().beginChangeAccount();
    }

    /**
     * Runs on mWorkerHandler with the watch's result intent. An id mismatch clears the flag and
     * shows a toast; error code 0 then sets success, code 1 clears it, and any other code leaves
     * it unchanged. The final notify wakes the sender blocked in waitSendMsgToWatchFinish; with no
     * waiter the signal is lost.
     */
    private void handleNotifyMsgResult(Intent intent) {
        QRomLog.d(TAG, "phone notify msg to watch result");
        WeChatNotifyMsgResultInfo notifyResult = (WeChatNotifyMsgResultInfo) intent
                .getParcelableExtra("Result");
        long lReqIdRespondTo = notifyResult.getReqIdRespondsTo();
        int nMsgResultErrCode = notifyResult.getNofityMsgResultErrCode();
        QRomLog.d(TAG, "handleNotifyMsgResult, reqIdRspTo is : " + lReqIdRespondTo
                + ", mReqIdOfWechat is : " + mReqIdOfWechat);
        if (!isTheCurReqId(lReqIdRespondTo)) {
            QRomLog.d(TAG, "watch recv msg result---failed! reqId not same");
            Toast.makeText(GlobalObj.g_appContext, "watch recv msg result---ERROR: reqId not the same", 0).show();
            sendMsgResultSuc = false;
        }
        if (nMsgResultErrCode == 0) {
            QRomLog.d(TAG, "watch recv msg result---suc!");
            sendMsgResultSuc = true;
        } else if (nMsgResultErrCode == 1) {
            QRomLog.d(TAG, "watch recv msg result---failed! save media file failure");
            sendMsgResultSuc = false;
        }
        notifyNotifyMsgToWatchFinish();
    }
    
    /**
     * Status 1 marks the nickname's icon as synced; any other value, including the default 0 when
     * the extra is missing, marks it as not synced.
     */
    private void handleNotificationIconSyncResult(Intent intent){
        String nickName = intent.getStringExtra(NOTIFICATION_ICON_SYNC_STATUS_NICKNAME);
        int status = intent.getIntExtra(NOTIFICATION_ICON_SYNC_STATUS_RESULT, 0);
        QRomLog.d(TAG, "phone notify notification icon sync result from watch , nickname : "+nickName+", status : "+status);
        WechatNotificationContactBiz.updateSyncStatus(GlobalObj.g_appContext, nickName, (status == 1));
    }

    private boolean isTheCurReqId(long reqIdRespondTo) {
        if (reqIdRespondTo != mReqIdOfWechat) {
            QRomLog.e(TAG, "lReqIdRespondTo != m_nReqIdOfWeChat");
            return false;
        }
        return true;
    }

    /**
     * Runs on the second thread; the cast relies on both senders, prepareToGetNewWeChatMsgs and
     * sendNotificationMsg, putting an ArrayList of WeChatMsgInfo in obj.
     */
    private class GetWechatMsgCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message oMsg) {
            switch (oMsg.what) {
                case EVENT_MSG_TO_SEND:
                    ArrayList<WeChatMsgInfo> oArrWeChatMsg = (ArrayList<WeChatMsgInfo>) oMsg.obj;
                    prepareToSendWechatMsgs(oArrWeChatMsg);
                    break;
                default:
                    break;
            }
            return false;
        }
    }
    
    /**
     * Returns true for every code, so Handler never falls through to its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message oMsg) {
        switch (oMsg.what) {
            case EVENT_MSG_PREPARE_TO_RECV_MSG: {
                Bundle data = oMsg.getData();
                // nMsgId 1 registers. The bundle is empty when no token info was queued, giving a
                // null token and authType 0.
                prepareToRecvMsgImpl(1, (WeChatAccessTokenInfo) data.getSerializable(KEY_TOKEN_INFO), data.getInt(KEY_AUTH_TYPE));
                break;
            }

            case EVENT_MSG_PREPARE_NOT_TO_RECV_MSG: {
                prepareToRecvMsgImpl(2, null, 0);
                break;
            }

            case EVENT_MSG_SET_READED: {
                msgSetReadedImpl((String[]) oMsg.obj);
                break;
            }
            
            case EVENT_MSG_NOTIFY_MSG_RESULT:{
                handleNotifyMsgResult((Intent)oMsg.obj);
                break;
            }
            
            case EVENT_MSG_SEND_NOTIFICATION_MSG:{
                sendNotificationMsg();
                break;
            }
            
            case EVENT_NOTIFICATION_ICON_SYNC_MSG:{
                handleNotificationIconSyncResult((Intent)oMsg.obj);
                break;
            }

            default:
                break;
        }
        return true;
    }

    /**
     * Maps the SDK return code to a log line only: 1 success, 2 wrong args, 3 not logged in, 4
     * failure; the result never reaches the watch.
     */
    private void msgSetReadedImpl(String[] strMsgIds) {
        switch (WeChatSdkApi.setMsgsReaded(GlobalObj.g_appContext, m_strAppid, strMsgIds)) {
            case 1: {
                QRomLog.d(TAG, "wechat msgSetReaded success!!!");
                break;
            }
            case 2: {
                QRomLog.e(TAG, "wechat msgSetReaded failed, wrong args");
                break;
            }

            case 3: {
                QRomLog.e(TAG, "wechat not login");
                break;
            }

            case 4: {
                QRomLog.e(TAG, "wechat msgSetReaded failed, ret code is RET_FAILED");
                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds the same message as prepareToRecvMsg but posts it 12 s later and leaves the retry
     * counter untouched, so retries keep counting.
     */
    private void triggerToPrepareToRecvMsgAfter12Seconds(WeChatAccessTokenInfo oInfo, int authType){
        Message oMsg = Message.obtain(mWorkerHandler, EVENT_MSG_PREPARE_TO_RECV_MSG);
        if (oInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_TOKEN_INFO, oInfo);
            bundle.putInt(KEY_AUTH_TYPE, authType);
            oMsg.setData(bundle);
            QRomLog.i(TAG, "triggerToPrepareToRecvMsgAfter12Seconds, oInfo is : " + oInfo.infoDescription() + ", authType is : " + authType);
        }
        mWorkerHandler
                .sendMessageDelayed(oMsg, TIME_DELAY_TO_RECV_WECHAT_MSG);
    }

    // nMsgId: 1 registers, 2 unregisters receiving wechat msgs
    private boolean prepareToRecvMsgImpl(int nMsgId, WeChatAccessTokenInfo oInfo, int authType) {
        // Asks the SDK to register or unregister (nMsgId 1 or 2) with the app id from
        // AccountManager and fixed arguments 7, 7 and 2, then hands the return code to the
        // matching handler. Unsupported WeChat fails at once without retry.
        QRomLog.d(TAG, "==prepareToRecvMsgImpl==");
        if(!WeChatSupport.isSupportWeChat()){
            QRomLog.e(TAG, "prepareToRecvMsgImpl, wx rev msg not support");
            AccountManager.getInstance().notifyWXRevMsgNotSupport();
            return false;
        }
        SdkResult oResult = WeChatSdkApi.regRecvMsg(GlobalObj.g_appContext, AccountManager.getInstance().getWeChatAppId(), nMsgId,
                7, 7, 2);

        int nWeChatRet = oResult.retCode;

        boolean bIsApiRetSuc = nMsgId == 1 ? handleRegRecvMsgResult(oResult, nWeChatRet, oInfo, authType)
                : handleUnRegRecvMsgResult(oResult, nWeChatRet);

        return bIsApiRetSuc;
    }

    /**
     * Code 1 reads the open id and retries if it is blank; codes 2 and 3 report an error without
     * retrying; code 4 retries; other codes are only logged.
     */
    private boolean handleRegRecvMsgResult(SdkResult oResult, int nWeChatRet, WeChatAccessTokenInfo oInfo, int authType) {
        boolean bIsApiRetSuc = false;
        switch (nWeChatRet) {
            case 1: {      
                bIsApiRetSuc = handleGetCurrentMsgOpenId(oResult, oInfo, authType);
                if (!bIsApiRetSuc) {
                    retryPrepareToRecvMsgIfNeed(oInfo, authType);
                }
                break;
            }

            case 2: {
                QRomLog.e(TAG, "wechat wrong args");
                if (mRecvMsgOpenIdListener != null) {
                    mRecvMsgOpenIdListener.onRegRecvMsgOpenIdError();
                }
                break;
            }

            case 3: {
                QRomLog.e(TAG, "wechat not login");
                if (mRecvMsgOpenIdListener != null) {
                    mRecvMsgOpenIdListener.onRegRecvMsgOpenIdError();
                }
                break;
            }

            case 4: {
                QRomLog.e(TAG, "wechat reg recv msg failed, retry");
                retryPrepareToRecvMsgIfNeed(oInfo, authType);
                break;
            }

            default: {
                QRomLog.e(TAG, "wechat reg recv msg failed other reason");
                break;
            }
        }
        return bIsApiRetSuc;
    }

    /**
     * Stores the open id from the SDK result and compares it with the id saved before. A different
     * saved id means an account change; the same id triggers the refresh token reminder check; an
     * empty saved id, as on a first registration, triggers neither. preMsgOpenId must be read
     * before saveRecvMsgOpenIdOfActual overwrites it, because handleAuthInfo compares against it.
     */
    private boolean handleGetCurrentMsgOpenId(SdkResult oResult, WeChatAccessTokenInfo oInfo, int authType) {
        boolean bIsApiRetSuc = false;
        m_strSelfOpenId = (String) oResult.data;
        String preMsgOpenId = AccountManager.getInstance().getRecvMsgIdOfActual();
        QRomLog.d(TAG, "wechat reg recv msg success!!! self msg open id is : "+ m_strSelfOpenId + ", preMsgOpenId is : " + preMsgOpenId);
        if (StringUtils.isBlank(m_strSelfOpenId)) {
            // sometimes wechat returns no error but the open id is null
            QRomLog.e(TAG, "m_strSelfOpenId is empty,return.");
        } else {
            bIsApiRetSuc = true;
            // 可能我们已经收到过accesstoken后，微信帐号改变了，也就是nickname改变
            if (!TextUtils.isEmpty(preMsgOpenId) && !m_strSelfOpenId.equals(preMsgOpenId)) {
                QRomLog.e(TAG, "preMsgOpenId is : " + preMsgOpenId
                        + ", m_strSelfOpenId != preMsgOpenId, so wechat account changed");
                handleWXAccountChanged();
            }
            else if (m_strSelfOpenId.equals(preMsgOpenId)) {
                advanceRemindGetNewRefreshToken();
            }
            AccountManager.getInstance().saveRecvMsgOpenIdOfActual(m_strSelfOpenId);
            if (oInfo != null) {
                handleAuthInfo(m_strSelfOpenId, preMsgOpenId, oInfo, authType);
            }
            // Switching WeChatAccountMgr and registering the SDK receiver come last, so SDK
            // broadcasts pass the open id check in handleRecvWechatSDKMsg only once
            // m_strSelfOpenId is set.
            WeChatAccountMgr.getInstace().changeAccoutTo(m_strSelfOpenId);
            registWechatMsgFromSDK();
        }
        return bIsApiRetSuc;
    }
    
    
    /**
     * Always tells AccountManager about the change, but shows the relogin notification only while
     * notifications are enabled for the WeChat package.
     */
    public void handleWXAccountChanged() {
        QRomLog.d(TAG, "wx account changed, but wx switch button is open, so notify");
        AccountManager.getInstance().notifyWXAccountChanged();
        if (AppListDB.getInstance(GlobalObj.g_appContext).isOpenNotify(
                "com.tencent.mm")) {
            AccountManager.getInstance().showNotification(R.string.wx_account_changed_need_relogin_to_recv_msg,
                    3);
        }
    }

    /**
     * Acts only when AccountManager reports the token age window. It then resets the refresh token
     * time, shows the reminder and calls the listener.
     */
    public void advanceRemindGetNewRefreshToken() {
        if (AccountManager.getInstance().isMoreThan25DaysLessThan30Days()) {
            QRomLog.d(TAG, "this msg openId refreshToken is more than 25 days, alert user to get new refreshToken");
            AccountManager.getInstance().setRefreshTokenTimeToCurrentTime();
            AccountManager
                    .getInstance()
                    .showNotification(
                            R.string.advance_remind_rtoken_expire_of_msg_tips,
                            1);
            if (mAdvanceRemindGetNewRefreshTokenListener != null) {
                mAdvanceRemindGetNewRefreshTokenListener.onAdvanceRemindGetNewRefreshTokenListener();
            }
        }
    }

    /**
     * authType 2 is the reauth path: it saves the token to file, marks the refresh token valid,
     * stores the pay open id and fetches user info when no union id is stored. The fetch runs
     * synchronously on mWorkerHandler, and its cost is logged. Every other authType only marks the
     * token valid when the id did not change, then reports the open id to the listener.
     */
    private void handleAuthInfo(String msgOpenId, String preMsgOpenId, WeChatAccessTokenInfo oInfo, int authType) {
        QRomLog.i(TAG, "handleRegRecvMsgResult, oInfo = " + oInfo.infoDescription());
        // authType 2 is a reauth for msg
        if (authType == 2) {
            QRomLog.i(TAG, "handleReauthInfo, this is reauth for msg oInfo=" +oInfo);
            AccountManager.getInstance().saveAccessTokenToFile(msgOpenId, oInfo);
            AccountManager.getInstance().setWXMsgRTokenNotExpire();
            if(oInfo != null){
                AccountManager.getInstance().saveWechatOpenIdForPay(oInfo.openId());
                // an existing unionId means the user info has been set
                if(AccountManager.getInstance().getWechatMsgUnionId().isEmpty()) {
                    long startGetInfo = System.currentTimeMillis();
                    WeChatGetUserInfo mGetUserInfo = new WeChatGetUserInfo();
                    WeChatUserInfo mWeChatUserInfo = mGetUserInfo.getWeChatUserInfo(oInfo);
                    QRomLog.i(TAG,"go to get wechat user info end cost="+(System.currentTimeMillis() - startGetInfo)+"weChatUserInfo="+mWeChatUserInfo);
                    if(mWeChatUserInfo != null){
                        AccountManager.getInstance().setWechatMsgUnionId(mWeChatUserInfo.unionid);
                        AccountManager.getInstance().setWechatNickname(mWeChatUserInfo.nickName);
                    }
                }
            }
            notifySaveMsgAccessTokenInfoSuc();
        }else{
            if (msgOpenId.equals(preMsgOpenId)) {
                QRomLog.d(TAG, "loginOpenId = msgOpenId, setWXMsgRTokenNotExpire");
                AccountManager.getInstance().setWXMsgRTokenNotExpire();
            }
            notifyMsgOpenidOfLoginGetSuc(msgOpenId, oInfo);
        }
    }

    private void notifySaveMsgAccessTokenInfoSuc() {
        if ( mRecvMsgOpenIdListener != null) {
            QRomLog.i(TAG, "notifySaveMsgAccessTokenInfoSuc, mSaveLoginAccessTokenInfoListener.onSaveMsgAccessTokenInfoSuc();");
            mRecvMsgOpenIdListener.onSaveMsgAccessTokenInfoSuc();
        }
    }

    private void notifyMsgOpenidOfLoginGetSuc(String msgOpenId, WeChatAccessTokenInfo oInfo) {
        if (mRecvMsgOpenIdListener != null) {
            QRomLog.i(TAG, "notifyMsgOpenidOfLoginGetSuc, msgOpenId = " + msgOpenId);
            mRecvMsgOpenIdListener.onMsgOpenIdOfLoginGetSuc(msgOpenId, oInfo);
        }
    }

    /**
     * Only code 1 counts as success; it also unregisters the SDK broadcast receiver, and that call
     * returns early while the SDK switch is enabled.
     */
    private boolean handleUnRegRecvMsgResult(SdkResult oResult, int nWeChatRet) {
        boolean bIsApiRetSuc;
        bIsApiRetSuc = false;
        switch (nWeChatRet) {
            case 1: {
                QRomLog.d(TAG, "wechat unreg recv msg success!!!");
                unRegistWechatMsgFromSDK();
                bIsApiRetSuc = true;
                break;
            }

            case 2: {
                QRomLog.e(TAG, "wechat wrong args");
                break;
            }

            case 3: {
                QRomLog.e(TAG, "wechat not login");
                break;
            }

            case 4: {
                QRomLog.e(TAG, "wechat unreg recv msg failed");
                break;
            }

            default:
                break;
        }
        return bIsApiRetSuc;
    }

    private void resetRetryTimesOfPrepareToRecvMsg() {
        m_nRetryTimesOfPrepareRecvMsg = 0;
    }

    /**
     * Raises the counter, then compares. Example: after a reset, failures one to four schedule a
     * retry 12 s later, and the fifth failure reaches 5 and reports onRegRecvMsgOpenIdError
     * instead.
     */
    private void retryPrepareToRecvMsgIfNeed(WeChatAccessTokenInfo oInfo, int authType) {
        QRomLog.d(TAG, "===retryPrepareToRecvMsgIfNeed===" + m_nRetryTimesOfPrepareRecvMsg);
        m_nRetryTimesOfPrepareRecvMsg += 1;
        if (m_nRetryTimesOfPrepareRecvMsg >= MAX_RETRY_TIMES_TO_REG_SDK_MSG) {
            QRomLog.e(TAG, "RetryPrepareToRecvMsgIfNeed, reach the max retry times "
                    + String.valueOf(MAX_RETRY_TIMES_TO_REG_SDK_MSG));
            if ( mRecvMsgOpenIdListener != null) {
                mRecvMsgOpenIdListener.onRegRecvMsgOpenIdError();
            }
        } else {
            triggerToPrepareToRecvMsgAfter12Seconds(oInfo, authType);
        }

    }

    /**
     * Caller holds the m_oArrMsgObserver lock; the package name must match exactly, including
     * case.
     */
    private boolean isMsgObserverContained(String strPkgName, Device oTargetDev) {
        int nDevCount = m_oArrMsgObserver.size();
        for (int i = 0; i < nDevCount; i++) {
            WeChatMsgObserver oMsgObserver = m_oArrMsgObserver.get(i);
            if (oMsgObserver.pkgName().equals(strPkgName) && oTargetDev.equals(oMsgObserver.targetDev())) {
                return true;
            }
        }
        return false;
    }

    /**
     * One (package, device) subscription; getDevPkgVecMap groups these by device when a batch is
     * sent.
     */
    private class WeChatMsgObserver {
        private String m_strPkgName;
        private Device m_oTargetDevice;

        public WeChatMsgObserver(String strPkgName, Device oTargetDev) {
            m_strPkgName = strPkgName;
            m_oTargetDevice = oTargetDev;
        }

        public String pkgName() {
            return m_strPkgName;
        }

        public Device targetDev() {
            return m_oTargetDevice;
        }
    }

    /**
     * One parsed user data entry, a sender id plus the count of new messages to fetch from that
     * sender.
     */
    private class WechatMsgParamData {
        private String m_strFromUserId;
        private int m_nMsgCnt;

        public WechatMsgParamData(String strFromUserId, int nMsgCnt) {
            m_strFromUserId = strFromUserId;
            m_nMsgCnt = nMsgCnt;
        }

        public String fromUserId() {
            return m_strFromUserId;
        }

        public int msgCnt() {
            return m_nMsgCnt;
        }
    }

    /**
     * Runs on the second thread inside the SDK broadcast. The explicit null check stays because
     * Java assertions are normally disabled. Sending is posted as a new message on the same
     * thread, so it runs after this broadcast returns.
     */
    private void prepareToGetNewWeChatMsgs(Intent oIntent) {
        // (2) get the new wechat msgs from wechat
        assert (m_strSelfOpenId != null);
        if (m_strSelfOpenId == null) {
            QRomLog.e(TAG,
                    "Warning : NotifyNewWeChatMsgs, m_strSelfOpenId is null, invalid , so return !");
            return;
        }
        ArrayList<WeChatMsgInfo> oArrWeChatMsg = getNewWeChatMsgs(oIntent);
        if (null == oArrWeChatMsg) {
            QRomLog.e(TAG,
                    "Warning : GetNewWeChatMsgs return null, may be happened err, so return !");
            return;
        }

        Message oMsg = mWorkerHandlerForGetWChatMsg.obtainMessage();
        oMsg.what = EVENT_MSG_TO_SEND;
        oMsg.obj = oArrWeChatMsg;
        mWorkerHandlerForGetWChatMsg.sendMessage(oMsg);
    }

    /**
     * A null map means no observer is registered, and the batch is dropped. Sorting by create time
     * sends the oldest message first.
     */
    private void prepareToSendWechatMsgs(ArrayList<WeChatMsgInfo> oArrWeChatMsg) {
        // (3) prepare to notify the new wechat msgs

        // 设备和接收该设备推送消息的包的映射
        HashMap<Device, ArrayList<String>> oDevPkgVecMap = getDevPkgVecMap();
        if (oDevPkgVecMap == null) {
            QRomLog.d(TAG,
                    "warning : prepareToSendWechatMsgs , but oDevPkgVecMap is null , return !");
            return;
        }
        Collections.sort(oArrWeChatMsg, new SortByTime());
        sendWeChatMsgs(oArrWeChatMsg, oDevPkgVecMap);
    }

    /**
     * Walks the sorted batch and groups consecutive text messages into one send. A voice message
     * first flushes the pending texts, then goes alone; any other content type only flushes the
     * pending texts and is itself skipped. Example: [text, text, voice, text] sends {text, text},
     * {voice}, then {text} at the end. A failed send drops everything after it.
     */
    private void sendWeChatMsgs(ArrayList<WeChatMsgInfo> oArrWeChatMsg,
            HashMap<Device, ArrayList<String>> oDevPkgVecMap) {
        QRomLog.d(TAG, "sendWeChatMsgs:  begin to send wechat msgs ...");
        sendMsgResultSuc = false;
        int msgLenth = oArrWeChatMsg.size();
        WeChatMsgInfo msgCurInfo = null;
        ArrayList<WeChatMsgInfo> weChatUnsentTextMsgs = new ArrayList<WeChatMsgInfo>();
        QRomLog.d(TAG, "sendWeChatMsgs # msg Length  is : " + msgLenth);
        for (int msgCurIndex = 0; msgCurIndex < msgLenth; msgCurIndex++) {
            QRomLog.d(TAG, "sendWeChatMsgs # msgCurIndex is : " + msgCurIndex);
            msgCurInfo = oArrWeChatMsg.get(msgCurIndex);
            // Content type 1 is treated as text and 2 as voice, as the log lines state.
            if (msgCurInfo.getNContentType() == 1) {
                weChatUnsentTextMsgs.add(msgCurInfo);
                QRomLog.d(TAG, "sendWeChatMsgs # current is text msg ,msg id is : "
                        + msgCurInfo.getStrMsgId() + ",content is : " + msgCurInfo.getStrContent()
                        + ", add into collection , wait to send . size is : "+weChatUnsentTextMsgs.size());
                // 当前为文本信息，且是最后一条时，调用发送。
                if (!isTheLastTextMsg(weChatUnsentTextMsgs, msgCurIndex, msgLenth)) {
                    QRomLog.d(TAG, "sendWeChatMsgs #  current is text msg , not last one , continue !");
                    continue;
                }
                if (!sendWeChatMsg(oDevPkgVecMap, weChatUnsentTextMsgs)) {
                    QRomLog.w(TAG, "warning : send wechat msg return false , discard the remainig msgs !!!");
                    return;
                }
                weChatUnsentTextMsgs.clear();
            } else if (msgCurInfo.getNContentType() == 2) {
                QRomLog.d(TAG, "sendWeChatMsgs # current is voice msg ,msg id is : " + msgCurInfo.getStrMsgId() + ",content is : " + msgCurInfo.getStrContent());
                // send the pending text msgs first
                if (hasTextMsgToSend(weChatUnsentTextMsgs)) {
                    QRomLog.d(TAG, "sendWeChatMsgs #  current is voice msg , but has "+weChatUnsentTextMsgs.size()+" text msgs need to send !");
                    if (!sendWeChatMsg(oDevPkgVecMap, weChatUnsentTextMsgs)){
                        QRomLog.d(TAG, "sendWeChatMsgs #  current is voice msg , but send remain text msgs return false , so discard the remainig msgs !!!");
                        return;
                    }
                    weChatUnsentTextMsgs.clear();
                }

                // After processing the last text msg, process the current voice
                // msg
                ArrayList<WeChatMsgInfo> oArrWeChatVoiceMsg = createWeChatVoiceMsgs(msgCurInfo);
                if (oArrWeChatVoiceMsg == null || oArrWeChatVoiceMsg.size() <= 0) {
                    QRomLog.d(TAG, "sendWeChatMsgs #  current is voice msg , but the wechatVoiceMsgs is null , may be occur an error , so discard the remainig msgs !!!");
                    return;
                }
                if (!sendWeChatMsg(oDevPkgVecMap, oArrWeChatVoiceMsg)){
                    QRomLog.d(TAG, "sendWeChatMsgs #  current is voice msg , but send return false , so discard the remainig msgs !!!");
                    return;
                }
            } else {
                QRomLog.d(TAG, "sendWeChatMsgs #  current is other msg !!!");
                //deal with the remain text msg
                if (hasTextMsgToSend(weChatUnsentTextMsgs)) {
                    QRomLog.d(TAG, "sendWeChatMsgs #  current is other msg ,has remaining text msg to send !!!");
                    if (!sendWeChatMsg(oDevPkgVecMap, weChatUnsentTextMsgs)){
                        QRomLog.d(TAG, "sendWeChatMsgs #  current is other msg ,but send remain text msgs return false ,so discard the remainig msgs !!!");
                        return;
                    }
                    weChatUnsentTextMsgs.clear();
                }
            }
        }
    }

    /**
     * The message's content is a file path. AMR files are sent as raw bytes with voice type 1.
     * Other formats are converted to PCM by the SDK and sent with voice type 2 plus sample rate,
     * channel and format data. Any failure yields null or an empty list, which makes
     * sendWeChatMsgs stop the batch.
     */
    private ArrayList<WeChatMsgInfo> createWeChatVoiceMsgs(WeChatMsgInfo oWeChatMsgInfo) {
        ArrayList<WeChatMsgInfo> oArrWeChatMsg = null;
        String voicePath = oWeChatMsgInfo.strContent;
        if (!TextUtils.isEmpty(voicePath) && FileUtils.isFileExist(voicePath)) {
            if (WeChatSdkApi.isAmrVoice(voicePath)) {
                oWeChatMsgInfo.vecContentBytes = FileUtils.getBytes(oWeChatMsgInfo.strContent);
                oWeChatMsgInfo.nVoiceType = 1;
                oArrWeChatMsg = new ArrayList<WeChatMsgInfo>();
                oArrWeChatMsg.add(oWeChatMsgInfo);
            } else {
                QRomLog.d(TAG, "voice format is not amr, convert to pcm");
                SdkResult oResult = WeChatSdkApi.convertVoiceToPcm(GlobalObj.g_appContext, AccountManager.getInstance().getWeChatAppId(),
                        new String[] {
                            voicePath
                        });
                int nRetCode = oResult.retCode;
                if (nRetCode != 1) {
                    QRomLog.d(TAG, "retResult code is : " + nRetCode);
                    return oArrWeChatMsg;
                }
                LinkedList<VoiceData> oArrVoiceData = (LinkedList<VoiceData>) oResult.data;
                if (oArrVoiceData == null || oArrVoiceData.size() == 0) {
                    QRomLog.d(TAG, "voiceDataList is null, or size is 0");
                    return oArrWeChatMsg;
                }
                oArrWeChatMsg = new ArrayList<WeChatMsgInfo>();
                // only the first voice data is used
                for (int i = 0, length = oArrVoiceData.size(); i < length; i++) {
                    VoiceData oVoiceData = (VoiceData) oArrVoiceData.get(i);
                    QRomLog.d(TAG, "voiceData voiceType (1 is pcm) is " + oVoiceData.voiceType
                            + ", voiceData sampleRateInHz is : " + oVoiceData.sampleRateInHz
                            + ", voiceData.channelConfig is : " + oVoiceData.channelConfig
                            + ", voiceData audioFormat is : " + oVoiceData.audioFormat
                            + ", voiceData path is : " + oVoiceData.path);
                    if (oVoiceData == null) {
                        QRomLog.e(TAG, "voiceData = " + oVoiceData);
                        return null;
                    }
                    String pcmFilePath = oVoiceData.path;
                    if (pcmFilePath == null) {
                        QRomLog.e(TAG, "pcmFilePath = null");
                        return null;
                    }
                    File pcmFile = new File(pcmFilePath);

                    long pcmLength = FileUtils.getFileSize(pcmFilePath);
                    // A zero or unknown size is only logged; the file is still read and sent.
                    if (pcmLength <= 0) {
                        QRomLog.e(TAG, "err, pcmFilePath size <= 0");
                    }
                    
                    // Files above 2,560,000 bytes abort the voice message.
                    if (pcmLength > 2560000L) {
                        QRomLog.e(TAG, "SendVoiceMsg, voice file is bigger than size " + String.valueOf(256000));
                        return null;
                    }

                    // calculate time length from the voice file
                    QRomLog.d(TAG, "pcm length is : " + 
                            WeChatSdkApi.getPcmDuration((int)pcmFile.length(), oVoiceData.sampleRateInHz, oVoiceData.channelConfig, oVoiceData.audioFormat)
                            + "s");

                    oWeChatMsgInfo.vecContentBytes = FileUtils.getBytes(oVoiceData.path);
                    oWeChatMsgInfo.nVoiceType = 2;
                    oWeChatMsgInfo.oPcmVoiceData = new PcmVoiceData(oVoiceData.sampleRateInHz, 
                            oVoiceData.channelConfig, 
                            oVoiceData.audioFormat);
                    oArrWeChatMsg.add(oWeChatMsgInfo);
                    break;
                }
            }

        } else {
            QRomLog.d(TAG, "voice path is null, or file is not exist");
        }
        return oArrWeChatMsg;
    }

    /**
     * Only the first entry the HashMap iterator yields receives the batch, addressed on command 8
     * to that device's package list. A negative request id counts as a failed send; otherwise the
     * thread blocks until the watch answers or the timeout passes, and the result flag decides.
     */
    private boolean sendWeChatMsg(HashMap<Device, ArrayList<String>> oDevPkgVecMap,
            ArrayList<WeChatMsgInfo> oArrWeChatMsg) {
        Iterator<Map.Entry<Device, ArrayList<String>>> oDevPkgVecMapItr = oDevPkgVecMap.entrySet()
                .iterator();
        if (oDevPkgVecMapItr.hasNext()) {
            Map.Entry<Device, ArrayList<String>> oDevPkgVecMapEntry = oDevPkgVecMapItr.next();
            WeChatMsgRecvNotify oMsgRecvNotify = new WeChatMsgRecvNotify(oArrWeChatMsg,
                    oDevPkgVecMapEntry.getValue());
            mReqIdOfWechat = MsgSender.getInstance().sendCmd(oDevPkgVecMapEntry.getKey(),
                    8, oMsgRecvNotify, null);

            QRomLog.d(TAG, "sendWeChatMsg, mReqIdOfWechat : " + mReqIdOfWechat);
            if (mReqIdOfWechat < 0) {
                QRomLog.d(TAG, "toSendWeChatMsg fail mReqIdOfWechat < 0");
                return false;
            }
            // The wait returns true after either a notify or the 5 s timeout; only an interrupt
            // gives false, so the batch outcome is read from sendMsgResultSuc.
            boolean isWaitSucc = waitSendMsgToWatchFinish();
            if(!isWaitSucc){
                QRomLog.d(TAG, "warning : sendWeChatMsg , waitSendMsgToWatchFinish return false!");
                return false;
            }
            if(!sendMsgResultSuc){
                QRomLog.d(TAG, "warning : sendWeChatMsg , sendMsgResultSuc is false!");
                return false;
            }
            return true;
        }else{
            return false;
        }
    }
    
    /**
     * Waits on this object's monitor, the same one notifyNotifyMsgToWatchFinish signals from
     * mWorkerHandler.
     */
    private boolean waitSendMsgToWatchFinish(){
        synchronized (this) {
            try {
                wait(WECHAT_MSG_SEND_OVER_TIME);
                return true;
            } catch (InterruptedException e) {
                QRomLog.d(TAG, "waitSendMsgToWatchFinish, wait interrupted");
                return false;
            }
        }
    }
    
    private void notifyNotifyMsgToWatchFinish(){
        synchronized (this) {
            notify();
        }
    }
    
    /**
     * Example: with 3 messages and a non-empty buffer, index 2 returns true and indexes 0 and 1
     * return false.
     */
    private boolean isTheLastTextMsg(ArrayList<WeChatMsgInfo> weChatUnsentTextMsgs, int msgCurIndex, int msgLenth) {
        return weChatUnsentTextMsgs.size() > 0 && msgCurIndex >= msgLenth - 1;
    }

    private boolean hasTextMsgToSend(ArrayList<WeChatMsgInfo> oArrWeChatMsg) {
        return oArrWeChatMsg.size() > 0;
    }

    /**
     * Groups observer packages by device, using Device equality as the map key. Example: packages
     * A and B on device D1 plus A on D2 give {D1: [A, B], D2: [A]}. Zero observers returns null
     * rather than an empty map.
     */
    private HashMap<Device, ArrayList<String>> getDevPkgVecMap() {
        synchronized (m_oArrMsgObserver) {
            int nMsgObserverCnt = m_oArrMsgObserver.size();
            HashMap<Device, ArrayList<String>> oDevPkgVecMap = null;
            if (nMsgObserverCnt != 0) {
                // 设备和接收该设备推送消息的包的映射
                oDevPkgVecMap = new HashMap<Device, ArrayList<String>>();
            }

            for (int i = 0; i < nMsgObserverCnt; i++) {
                WeChatMsgObserver oMsgObserver = m_oArrMsgObserver.get(i);
                ArrayList<String> oArrPkgNameVec = oDevPkgVecMap.get(oMsgObserver.targetDev());

                if (oArrPkgNameVec == null) {
                    oArrPkgNameVec = new ArrayList<String>();
                    oDevPkgVecMap.put(oMsgObserver.targetDev(), oArrPkgNameVec);
                }
                oArrPkgNameVec.add(oMsgObserver.pkgName());
            }
            return oDevPkgVecMap;
        }
    }

    /**
     * Accepts only the NEW_MESSAGE notify type. Each user data string must split into at least
     * three comma fields, of which the first two are used. Example: "u1,3,x" fetches 3 messages
     * from u1; a count that is not a number becomes 0, and that entry is skipped.
     */
    private ArrayList<WeChatMsgInfo> getNewWeChatMsgs(Intent intent) {
        ArrayList<WeChatMsgInfo> oArrWeChatMsg = null;
        String strNotifyType = intent.getStringExtra(INTENT_EXTRA_NOTIFY_TYPE);

        // 检查通知类型是否为MicroMsg有新的消息
        if (strNotifyType == null || strNotifyType.length() <= 0) {
            QRomLog.e(TAG, "wrong intent extra notifyType");
            return oArrWeChatMsg;
        }
        if (!strNotifyType.equals(NOTIFY_TYPE_NEW_MESSAGE)) {
            QRomLog.e(TAG, "notifyType is not NEW_MESSAGE");
            return oArrWeChatMsg;
        }

        // 获取最新消息所在的userdata
        ArrayList<String> userDatas = intent
                .getStringArrayListExtra(INTENT_EXTRA_USER_DATA);
        if (userDatas == null || userDatas.size() <= 0) {
            QRomLog.e(TAG, "wrong intent extra userDatas");
            return oArrWeChatMsg;
        }

        // split the new msg
        int ilength = userDatas.size();

        // The shared list is cleared here so entries from an earlier broadcast are not fetched
        // again.
        m_oArrMsgParamData.clear();
        for (int i = 0; i < ilength; i++) {
            String userData = userDatas.get(i);
            QRomLog.i(TAG, "User Data " + String.valueOf(i) + " :" + userData);
            String[] vecArgs = userData.split(",");
            if (vecArgs == null || vecArgs.length < 3) {
                QRomLog.e(TAG, "wechat notify EXTRA_EXT_OPEN_USER_DATA err");
                continue;
            }
            String strFromUserId = vecArgs[0];
            String strMsgCnt = vecArgs[1];
            int nMsgCnt = 0;
            try {
                nMsgCnt = Integer.valueOf(strMsgCnt);
            } catch(NumberFormatException e) {
                QRomLog.e(TAG, "EXTRA_EXT_OPEN_USER_DATA, MsgCnt is not int,fail");
            }
            if (nMsgCnt == 0)
            {
                continue;
            }
            WechatMsgParamData oMsgParamData = new WechatMsgParamData(strFromUserId, nMsgCnt);
            m_oArrMsgParamData.add(oMsgParamData);
        }

        try {
            oArrWeChatMsg = getWeChatMsgsFromProvider();
        } catch (RemoteException e) {
            QRomLog.e(TAG, "GetWeChatMsgs RemoteException");
            oArrWeChatMsg = null;
        }

        return oArrWeChatMsg;
    }
    
    /**
     * Fetches the requested count of new messages per sender. A null data field aborts the whole
     * fetch with null. Code 1 converts the messages and lets their contact claim waiting
     * notification messages. Codes 2 to 4 set the result to null.
     */
    private ArrayList<WeChatMsgInfo> getWeChatMsgsFromProvider() throws RemoteException {
        ArrayList<WeChatMsgInfo> result = new ArrayList<WeChatMsgInfo>();
        int nParamCnt = m_oArrMsgParamData.size();
        SdkResult mmResult = null;
        int nRetCode = -1;
        LinkedList<WeChatMsgItem> msgItems = null;
        ContactEntity currentContact = null;
        String fromUserId = "";
        for (int i = 0; i < nParamCnt; i++) {
            WechatMsgParamData oParamData = m_oArrMsgParamData.get(i);
            fromUserId = oParamData.fromUserId();
            int nMsgCnt = oParamData.msgCnt();
            mmResult = WeChatSdkApi.getNewMsgs(GlobalObj.g_appContext, m_strAppid, nMsgCnt, fromUserId);

            nRetCode = mmResult.retCode;
            if (mmResult.data == null) {
                QRomLog.e(TAG, "mmResult.data is null");
                return null;
            }
            msgItems = (LinkedList<WeChatMsgItem>) mmResult.data;

            switch (nRetCode) {
                case 1: {
                    currentContact = convertWeChatMsgs(result, msgItems);
                    markCachedNotificationMsg(currentContact);
                    break;
                }

                case 2: {
                    QRomLog.e(TAG, "wechat wrong args");
                    result = null;
                    break;
                }

                case 3: {
                    QRomLog.e(TAG, "wechat not login");
                    result = null;
                    break;
                }

                case 4: {
                    QRomLog.e(TAG, "wechat recv msg failed");
                    result = null;
                    break;
                }

                default:
                    break;
            }
        }
        return result;
    }
    
    /**
     * Matches on nickname: getContactEntityFromMsg stores the sender nickname in the head icon
     * path field. Waiting (type 0) cached messages from that nickname become type 1, so the flush
     * drops them instead of sending a second copy. With a null contact nothing is claimed, and
     * those notifications go out after the delay.
     */
    private void markCachedNotificationMsg(ContactEntity contact) {
        if (contact == null) {
            QRomLog.i(TAG,
                    "markCachedNotificationMsg , but contact is null , so ignore this sdk msg , notification msg will be sended to watch !");
            return;
        }
        
        synchronized (mCatchedNotificationMsgs) {
            for(WechatNotificationMsg item : mCatchedNotificationMsgs){
                int type = item.getNotificationType();
                String nickName = item.getNickName();
                boolean isTheSameContact = contact.getContactHeadIconPath()
                        .equals(nickName);
                if (type == 0
                        && isTheSameContact) {
                    QRomLog.i(TAG, "Notification msg :" + item.getNickName() + " : "+item.getContent()
                            + ", is marked to a wechat sdk message !!");
                    item.setNotificationType(1);
                }
            }
        }
    }
    
    /**
     * Orders by create time, oldest first; equal times compare as 1, never 0.
     */
    private class SortByTime implements Comparator<WeChatMsgInfo>{
        @Override
        public int compare(WeChatMsgInfo msg1, WeChatMsgInfo msg2) {
            if (msg1.getLCreateTime() >= msg2.getLCreateTime())
                return 1;
            else 
                return -1;
        }
    }
    
    /**
     * Converts the non-duplicate items and builds the contact from the first of them. When all
     * items are duplicates the contact stays null, so no cached notification is claimed.
     */
    private ContactEntity convertWeChatMsgs(ArrayList<WeChatMsgInfo> result,
            LinkedList<WeChatMsgItem> msgItems) {
        ContactEntity contact = null;
        if (msgItems == null || msgItems.size() <= 0) {
            QRomLog.d(TAG, "rspMsgItems is null or size is less than 0");
            return contact;
        }
        printMsgItemFromWechat(msgItems);
        WeChatMsgItem msgItem = null;
        final int size = msgItems.size();
        for (int i = 0; i < size; i++) {
            msgItem = msgItems.get(i);
            if (isDuplicateMsgId(msgItem)) {
                continue;
            }
            result.add(createWeChatMsgInfoFromMsgItem(msgItem));
            contact = contact == null ? getContactEntityFromMsg(msgItem) : contact;
        }
        printWeChatMsgInfoGenerate(result);
        return contact;
    }
    
    
    /**
     * Blank or null ids count as duplicates and are dropped. A new id goes to the front, and when
     * 10 are already held the oldest is removed first, so the size stays at 10. A repeated id is
     * not moved forward.
     */
    private boolean isDuplicateMsgId(WeChatMsgItem item) {
        boolean isDuplicate = true;
        if (m_recentMsgIds == null) {
            m_recentMsgIds = new LinkedList<String>();
        }
        if (item == null || StringUtils.isBlank(item.msgId)) {
            return isDuplicate;
        }
        if (m_recentMsgIds.contains(item.msgId)) {
            QRomLog.d(TAG, "msgId :" + item.msgId + ",Content :" + item.content + " ,is exist in recent catch , ignore..");
        } else {
            int catchCount = m_recentMsgIds.size();
            if (catchCount >= RECENT_MSG_ID_COUNT) {
                QRomLog.d(TAG, "m_recentMsgIds size is :" + catchCount + ", full , so remove last one ..");
                m_recentMsgIds.removeLast();
            }
            m_recentMsgIds.addFirst(item.msgId);
            QRomLog.d(TAG, "Add new msg , id :" + item.msgId + ",Content :" + item.content + " , into recent catches.. current size :" + m_recentMsgIds.size());
            isDuplicate = false;
        }
        return isDuplicate;
    }

    private void printMsgItemFromWechat(LinkedList<WeChatMsgItem> msgItems) {
        final int size = msgItems.size();
        WeChatMsgItem item = null;
        for (int i = 0; i < size; i++) {
            item = msgItems.get(i);
            QRomLog.d(TAG, "MsgItem from wechat content:" + item.content + " time:" + item.createTime);
        }
    }

    private void printWeChatMsgInfoGenerate(ArrayList<WeChatMsgInfo> result) {
        final int size = result.size();
        WeChatMsgInfo info;
        for (int i = 0; i < size; i++) {
            info = result.get(i);
            QRomLog.d(TAG, "Convert to WeChatMsgInfo, content:" + info.strContent + " time:"
                    + info.lCreateTime);

        }
    }

    /**
     * Marks the message as coming from the SDK (from-type 0) with sender type 1, and stamps it
     * with the current self open id, alarm type and privacy status.
     */
    private WeChatMsgInfo createWeChatMsgInfoFromMsgItem(WeChatMsgItem msgItem) {
        WeChatMsgInfo info = new WeChatMsgInfo();
        info.setStrMsgId(msgItem.msgId);
        info.setStrFromUserId(msgItem.fromUserId);
        info.setStrFromUserNickName(msgItem.fromUserNickName);
        info.setNMsgType(msgItem.msgType);
        info.setNContentType(msgItem.contentType);
        info.setStrContent(msgItem.content);
        info.setNReadState(msgItem.readState);
        info.setLCreateTime(msgItem.createTime);
        info.setStrSelfOpenId(m_strSelfOpenId);
        info.setNAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        info.setNMsgFromType(0);//0 from wechatSDK
        info.setNPrivacyStatus(NotificationPrivacyUtil.getPrivacyStatus());
        info.setNMsgSenderType(1);
        return info;
    }
    
    /**
     * Notification messages have no WeChat ids, so the receive time in ms becomes the message id
     * and the absolute nickname hash becomes both sender and self id. Math.abs leaves
     * Integer.MIN_VALUE negative, so that one hash gives an id starting with a minus sign.
     */
    private WeChatMsgInfo createWechatInfoFromNotification(WechatNotificationMsg notificationMsg){
        int generateId = Math.abs(notificationMsg.getNickName().hashCode());
        WeChatMsgInfo info = new WeChatMsgInfo();
        info.setStrMsgId(String.valueOf(notificationMsg.getReceiveTime()));
        info.setStrFromUserId(String.valueOf(generateId));
        info.setStrFromUserNickName(notificationMsg.getNickName());
        info.setNMsgType(1);
        info.setNContentType(1);
        info.setStrContent(notificationMsg.getContent());
        info.setNReadState(2);
        info.setLCreateTime(notificationMsg.getReceiveTime());
        info.setStrSelfOpenId(String.valueOf(generateId));
        info.setNAlarmType(SharedPreferencesUtils.getAlarmType(GlobalObj.g_appContext));
        info.setNMsgFromType(1);//1 from notification
        info.setNPrivacyStatus(NotificationPrivacyUtil.getPrivacyStatus());
        info.setNMsgSenderType(notificationMsg.getSenderType());
        info.setNMsgSenderIconBytes(notificationMsg.getIconBytes());
        return info;
    }

    /**
     * Reuses the contact fields: the head icon path holds the sender nickname and the blur path
     * holds the create time as text; markCachedNotificationMsg depends on the first.
     */
    private ContactEntity getContactEntityFromMsg(WeChatMsgItem item) {
        ContactEntity contact = null;
        if(item == null){
            QRomLog.e(TAG, "getContactEntityFromMsg occur an error , msgItem is null !!");
            return contact;
        }
        contact = new ContactEntity();
        contact.setOpenId(m_strSelfOpenId);
        contact.setContactUserId(item.fromUserId);
        contact.setContactHeadIconPath(item.fromUserNickName);
        contact.setBlurHeadIconPath(String.valueOf(item.createTime));
        return contact;
    }

    /**
     * Registers only while the SDK switch is enabled, and only once. The WeChat category limits
     * delivery, and the second thread's handler runs onReceive there. The result receiver is
     * registered too, because SDK batches wait for it.
     */
    private void registWechatMsgFromSDK() {
        QRomLog.e(TAG, "begin to regist wechat msg from SDK . isWechatSDKRegisted :"+isWechatSDKRegisted.get());
        if(!mSDKManager.isWechatSDKEnable()){
            QRomLog.w(TAG, "registWechatMsgFromSDK() , try to regist sdk msg , but the sdk is disabled , ignore !!");
            return ;
        }
        if(isWechatSDKRegisted.compareAndSet(false, true)){
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tencent.mm.plugin.openapi.Intent.ACTION_NOTIFY_MSG");
            filter.addCategory("com.tencent.mm.category.com.tencent.tws.gdevicemanager");
            GlobalObj.g_appContext.registerReceiver(mWechatSDKMsgReceiver, filter, null, mWorkerHandlerForGetWChatMsg);
            QRomLog.w(TAG, "registWechatMsgFromSDK() , registe sdk msg broadcast suc!!");
            //if wechat sdk is ennable , regist the notify result too.
            registWechatNotifyResultReceiver();
        }
    }
    
    /**
     * Leaves the receiver in place while the SDK switch is still enabled; the result receiver
     * stays registered because a batch may still be waiting for its reply.
     */
    private void unRegistWechatMsgFromSDK() {
        if(mSDKManager.isWechatSDKEnable()){
            QRomLog.w(TAG, "Warning  :  The Wechat SDK is still ennable , should not unRegist wechat SDK msg receiver !");
            return ;
        }
        if(isWechatSDKRegisted.compareAndSet(true, false)){
            GlobalObj.g_appContext.unregisterReceiver(mWechatSDKMsgReceiver);
            //should not unRegiste notify result, because may be disable SDK when the msg has been sended...
            QRomLog.w(TAG, "unRegistWechatMsgFromSDK() , un registe sdk msg broadcast suc!");
        }
    }

    /**
     * Broadcasts are accepted only from senders holding the TWS broadcast permission. The first
     * successful call also registers the result and icon sync receivers.
     */
    public void registWechatMsgFromNotification() {
        if(isNotificationRegisted.compareAndSet(false, true)){
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tencent.tws.notification.wechat");
            GlobalObj.g_appContext.registerReceiver(mWechatNotificationMsgReceiver, filter, AppConstants.Permissions.TWS_BROADCAST, mWorkerHandlerForGetWChatMsg);
            QRomLog.w(TAG, "registWechatMsgFromNotification() , regist notificaiton broadcast suc !!");
            
            registWechatNotifyResultReceiver();
            registWechatNotificationIconSyncReceiver();
        }
    }
    
    /**
     * Unregisters only the notification receiver; the result and icon sync receivers stay
     * registered.
     */
    public void unRegistWechatMsgFromNification() {
        if(isNotificationRegisted.compareAndSet(true, false)){
            GlobalObj.g_appContext.unregisterReceiver(mWechatNotificationMsgReceiver);
            QRomLog.w(TAG, "unRegistWechatMsgFromNification() ,un regist notificaiton broadcast suc !!!!");
        }            
    }
    
    /**
     * Registered with a null handler, so onReceive runs on the main thread, which only forwards
     * the intent to mWorkerHandler.
     */
    private void registWechatNotificationIconSyncReceiver(){
        if(isNotificationIconSyncRegisted.compareAndSet(false, true)){
            IntentFilter filter = new IntentFilter();
            filter.addAction("Action.tws.WechatNotificationIconSync");
            GlobalObj.g_appContext.registerReceiver(mWechatNotificationIconReceiver, filter, AppConstants.Permissions.TWS_BROADCAST, null);
            QRomLog.w(TAG, "registWechatNotifyResultReceiver() ,regist notify result broadcast suc !!");
        }           
    }

    /**
     * Also registered with a null handler; the receiver forwards to mWorkerHandler rather than to
     * the second thread, which may be blocked waiting for this very result.
     */
    private void registWechatNotifyResultReceiver() {
        if(isMsgSendResultRegisted.compareAndSet(false, true)){
            IntentFilter filter = new IntentFilter();
            filter.addAction("Action.Tws.WeChatNotifyMsgResult");
            GlobalObj.g_appContext.registerReceiver(mWechatNotifyResultReceiver, filter, AppConstants.Permissions.TWS_BROADCAST, null);
            QRomLog.w(TAG, "registWechatNotifyResultReceiver() ,regist notify result broadcast suc !!");
        }
    }

    private void unRegistWechatNotifyResultReceiver() {
        if(isNotificationRegisted.compareAndSet(true, false)){
            GlobalObj.g_appContext.unregisterReceiver(mWechatNotifyResultReceiver);
            QRomLog.w(TAG, "unRegistWechatNotifyResultReceiver() ,un regist notify result broadcast suc !!!!");
        }
    }

    /**
     * Hands the intent to mWorkerHandler, where handleNotifyMsgResult sets the flag and wakes the
     * waiting sender.
     */
    private class WechatMsgSendResultReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("Action.Tws.WeChatNotifyMsgResult")) {
                QRomLog.i(TAG, "WechatNotifyResultReceiver , recevie message from watch ");
                Message oMsg = mWorkerHandler.obtainMessage();
                oMsg.what = EVENT_MSG_NOTIFY_MSG_RESULT;
                oMsg.obj = intent;
                mWorkerHandler.sendMessage(oMsg);

            }
        }        
    }
    
    /**
     * Forwards the watch's icon sync status to mWorkerHandler for
     * handleNotificationIconSyncResult.
     */
    private class WechatNotificationIconSyncReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("Action.tws.WechatNotificationIconSync")) {
                QRomLog.i(TAG, "WechatNotificationIconSyncReceiver , recevie notification icon sync from watch ");
                Message oMsg = mWorkerHandler.obtainMessage();
                oMsg.what = EVENT_NOTIFICATION_ICON_SYNC_MSG;
                oMsg.obj = intent;
                mWorkerHandler.sendMessage(oMsg);
            }
        }        
    }

    /**
     * Runs on mWorkerHandler. Waiting messages whose age has reached the delay become
     * notifications; type 2 messages are sent and type 1 messages are dropped, and both leave the
     * cache. Younger waiting messages stay for a later flush. Example: with a 2000 ms delay, a
     * message received at t=1000 flushed at t=2500 has age 1500 and keeps waiting.
     */
    private void sendNotificationMsg() {
        List<WechatNotificationMsg> notificationMsgs = new ArrayList<WechatNotificationMsg>();
        List<WechatNotificationMsg> wechatSDKMsgs = new ArrayList<WechatNotificationMsg>();
        long timeOfSend = System.currentTimeMillis();
        synchronized (mCatchedNotificationMsgs) {
            for(WechatNotificationMsg item : mCatchedNotificationMsgs){
                long receiveTime = item.getReceiveTime();
                int itemType = item.getNotificationType();
                boolean isTimeOut = (timeOfSend - receiveTime) >= TIME_DELAY_TO_SEND_NOTIFICAITON_MSG;
                if(isTimeOut && itemType == 0){
                    QRomLog.i(TAG, "MSG ==> " + item.getNickName() + " : "+item.getContent()
                            + ",type : " + itemType+",wait over time , mark to Notificaiton type!!!");
                    item.setNotificationType(2);
                }
                
                itemType = item.getNotificationType();
                if(itemType == 2){
                    QRomLog.i(TAG, "MSG ==> " + item.getNickName() + " : "+item.getContent()
                            + ",type :" + itemType+",is a notificaiton mssage , add to notificationMsgs!!!");
                    notificationMsgs.add(item);
                }
                if(itemType == 1){
                    QRomLog.i(TAG, "MSG ==> " + item.getNickName() + " : "+item.getContent()
                            + " : " + itemType+",is a wechat sdk mssage , add to wechatSDKMsgs!!!");
                    wechatSDKMsgs.add(item);
                }
            }
            // Removal runs after the loop over the cache, since removing inside the for-each would
            // break its iterator.
            for(WechatNotificationMsg item : notificationMsgs){
                mCatchedNotificationMsgs.remove(item);
            }
            for (WechatNotificationMsg item : wechatSDKMsgs) {
                mCatchedNotificationMsgs.remove(item);
            }
        }
        
        List<WeChatMsgInfo> msgsToSend = new ArrayList<WeChatMsgInfo>();
        for(WechatNotificationMsg item : notificationMsgs){
            // Syncs the contact before conversion, for every message sent as a notification.
            WechatNotificationContactBiz.syncContactFromMsg(item);
            msgsToSend.add(createWechatInfoFromNotification(item));
        }
         
        notificationMsgs.clear();
        wechatSDKMsgs.clear();
        
        // send to watch in the same worker thread as the wechat SDK msgs
        Message message = mWorkerHandlerForGetWChatMsg.obtainMessage();
        message.what = EVENT_MSG_TO_SEND;
        message.obj = msgsToSend;
        mWorkerHandlerForGetWChatMsg.sendMessage(message);
    }

    /**
     * unRegistWechatMsgFromSDK acts only while the switch reports the SDK disabled, which is the
     * case in this callback.
     */
    @Override
    public void onWechatSwitcherClosed() {
        QRomLog.i(TAG, "receive important message : wechat sdk disabled !!!");
        unRegistWechatMsgFromSDK();
    }

    /**
     * Re-registration goes through WeChatApiModule with no token info and a type of 2, rather than
     * straight to prepareToRecvMsg.
     */
    @Override
    public void onWechatSwitcherOpended() {
        QRomLog.i(TAG, "receive important message : wechat sdk ennabled !!!");
        WeChatApiModule.getInstance().registerRecvMsgToWechat(null, 2);
    }
    
    
}
