/*
 * Runs the phone side of a handshake with a connected watch as a singleton state machine.
 * shakeHands starts a session and posts a delayed request to a private timer thread, which sends
 * the phone's info as command 3100 through MsgSender. onSendResult arms a one-minute timeout once
 * that send succeeds. The watch's reply arrives through doCommand as command 3101 and is checked
 * for device, session, account and protocol version before an ack goes out as command 3102. A
 * successful ack send ends the handshake; every failure path resets the shared session state and
 * reports to the result callback.
 */
package com.tencent.tws.phoneside.framework;

import TRom.RomAccountInfo;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.IShakeHandResultCallBack;
import com.tencent.tws.framework.common.IShakeHandsLogic;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.NullDev;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.common.WatchAccountInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;
import com.tencent.tws.proto.AccountInfoProto;
import com.tencent.tws.proto.ShakeHandAck;
import com.tencent.tws.proto.ShakeHandPhoneInfo;
import com.tencent.tws.proto.ShakeHandWatchInfo;
import com.tencent.tws.proto.WatchDeviceInfo;
import com.tencent.tws.util.PackageUtils;
import com.tencent.tws.util.SeqGeneratorUtils;

import qrom.component.log.QRomLog;

/**
 * init must run before shakeHands because the timer handler is created there, and the result
 * callback must be set first because every failure and success path calls it without a null check.
 */
public class PhoneSideShakeHandLogic implements ICommandHandler, IShakeHandsLogic,
        MsgSender.MsgSendCallBack { // 手机端握手逻辑

    private static String TAG = PhoneSideShakeHandLogic.class.getSimpleName();
    private static String TIMER_THREAD_NAME = PhoneSideShakeHandLogic.class.getSimpleName() + "_Timer_Thread";
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile PhoneSideShakeHandLogic g_instance = null;
    private static Object g_oLock = new Object();

    /**
     * 1 * 60 * 1000 = 60000 ms, counted from the confirmed send of the request, not from
     * shakeHands.
     */
    private static long SHAKEHAND_TIMEOUT = 1 * 60 * 1000;            // 握手超时间隔, 1分钟

    private static long SHAKEHAND_REQ_DELAY = 100;        // 发出握手请求前的延迟时间, 100ms

    private final int SHAKE_HANDS_VER = 0;        // 手机端握手协议版本


    private IShakeHandResultCallBack m_oShakeHandsResultCallBack = null;

    private final int STATUS_SHAKE_HAND_REQING = 0;
    private final int STATUS_SHAKE_HAND_SUC = 1;
    private final int STATUS_SHAKE_HAND_RESET = 2;
    private final int STATUS_SHAKE_HAND_ACKING = 3;
    private final int STATUS_SHAKE_HAND_PRE_REQING = 4;        // 刚开始的状态，要等100毫秒

    /**
     * Moves PRE_REQING to REQING to ACKING to SUC; any failure sets RESET. Guarded by this,
     * together with the device, session and request ids below.
     */
    private int m_nStatus;        // 0,正在请求shake hands 1 握手成功 2,reset过后 3正在回复ack 4,等待延迟发出请求
    private final int TIME_OUT_MSG = 1;
    /**
     * Tracks the pending timeout message so stopShakeHandTimerIfNeed knows whether one is
     * outstanding; null means none.
     */
    private Message m_oTimeOutMsg = null;


    private final int DELAY_REQ_MSG = 2;
    private final NullDev NULL_DEVICE = new NullDev();
    /**
     * -1 means no handshake in progress. Watch replies, delayed requests and timeouts carry a
     * session id and are dropped when it no longer matches this value.
     */
    private long m_lShakeHandSessionId = -1L;
    /**
     * Id MsgSender returned for the latest request or ack; onSendResult ignores results for any
     * other id. -1 is MsgSender's failure value.
     */
    private long m_lReqId = -1L;
    /**
     * Starts as a NullDev and returns to it on reset, so devString and equals calls never meet
     * null.
     */
    private Device m_oShakeHandDev = NULL_DEVICE;
    private int m_nAppVerCode = PackageUtils.INVALID_VER_CODE;
    private Handler m_oTimerHandler = null;
    private HandlerThread m_oHandlerThread = null;
    private boolean mIsInit = false;

    private PhoneSideShakeHandLogic() {

    }

    /**
     * Double-checked locking: the unsynchronized check avoids taking g_oLock once the instance
     * exists.
     */
    public static PhoneSideShakeHandLogic getInstance() {
        if (g_instance == null) {
            synchronized (g_oLock) {
                if (g_instance == null) {
                    g_instance = new PhoneSideShakeHandLogic();
                }
            }
        }
        return g_instance;
    }

    /**
     * All delayed and timeout messages run on this dedicated thread, so their handlers take the
     * this lock themselves.
     */
    private void prepareTimer() {
        m_oHandlerThread = new HandlerThread(TIMER_THREAD_NAME);
        m_oHandlerThread.start();
        m_oTimerHandler = new Handler(m_oHandlerThread.getLooper(), new TimerHandlerCallback());
    }

    /**
     * Guarded by mIsInit, so a second call does not start another timer thread.
     */
    public void init() {
        QRomLog.d(TAG, TAG + " init " + "mIsInit = " + mIsInit);
        if (!mIsInit) {
            m_nAppVerCode = PackageUtils.appVerCode(GlobalObj.g_appContext);
            prepareTimer();
            mIsInit = true;
        }
    }

    public void unInit() {
        QRomLog.d(TAG, TAG + " unInit " + "mIsInit = " + mIsInit);
        if (mIsInit) {
            if (m_oHandlerThread != null) {
                m_oHandlerThread.quit();
                m_oHandlerThread = null;
            }
            mIsInit = false;
        }
    }

    public void setShakeHandResultCallBack(IShakeHandResultCallBack oShakeHandresultCb) {
        m_oShakeHandsResultCallBack = oShakeHandresultCb;
    }

    public void onLost(int nReason, long lSendReqId) {
    }

    /**
     * A new session id makes any earlier delayed request or timeout stale. The request is not sent
     * here; after 100 ms the timer thread sends it, provided the status is still PRE_REQING and
     * the device and session still match.
     */
    public void shakeHands(Device oShakeHandDev) {
        synchronized (this) {
            m_oShakeHandDev = oShakeHandDev;
            setStatus(STATUS_SHAKE_HAND_PRE_REQING);
            m_lShakeHandSessionId = SeqGeneratorUtils.getInstance().genSeq();
            Message oDelayReqMsg = Message.obtain();
            oDelayReqMsg.what = DELAY_REQ_MSG;
            ShakeHandReqInfo oShakeHandReqinfo = new ShakeHandReqInfo(m_oShakeHandDev, m_lShakeHandSessionId);
            oDelayReqMsg.obj = oShakeHandReqinfo;
            m_oTimerHandler.sendMessageDelayed(oDelayReqMsg, SHAKEHAND_REQ_DELAY);
        }
    }

    public void reset() {
        resetImpl();
    }

    /**
     * Handles only command 3101; other commands are logged and still reported as handled.
     */
    public boolean doCommand(TwsMsg msg, Device dev) {
        switch (msg.cmd()) {
            case 3101:
                handleRecvShakeHandWatchRsp(msg, dev);
                break;
            default:
                QRomLog.e(TAG, "no support cmd " + msg.cmd());
                break;
        }

        return true;
    }

    /**
     * Send results arrive for both the request and the ack; the current status tells them apart. A
     * failed send resets without asking for a disconnect, unlike the other failure paths.
     */
    public void onSendResult(boolean bOk, long lSendReqId) {
        synchronized (this) {
            // A result for an older request id, such as one sent before a reset, is only logged.
            if (m_lReqId != lSendReqId) {
                QRomLog.e(TAG, "onSendResult, recv lSendReqId " + lSendReqId + " not equal to cur ReqId " + m_lReqId);
            } else if (!bOk) {
                QRomLog.e(TAG, "send req fail, so ShakeHandFail, dev is " + m_oShakeHandDev.devString() +
                        " session id is " + m_lShakeHandSessionId + " handleShakeHandFail, no need disconnect");
                handleShakeHandFail(false);
            } else if (m_nStatus == STATUS_SHAKE_HAND_REQING) {
                Log.i(TAG, "onSendResult suc, start shake handtimer, dev " + m_oShakeHandDev.devString() + " session id " +
                        m_lShakeHandSessionId);
                startShakeHandTimer(m_lShakeHandSessionId);
            } else if (m_nStatus == STATUS_SHAKE_HAND_ACKING) {
                QRomLog.i(TAG, "shake hand suc" + ", dev is " + m_oShakeHandDev.devString() + " session id " +
                        m_lShakeHandSessionId);
                handleShakeHandSuc(m_oShakeHandDev);
            }
        }
    }

    private void setStatus(int nStatus) {
        m_nStatus = nStatus;
    }


    private class TimerHandlerCallback implements Handler.Callback {
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case TIME_OUT_MSG:
                    // Unboxes the Long session id stored by startShakeHandTimer, so handleTimeOut
                    // can test it against the current session.
                    long lSessionId = (long) message.obj;
                    handleTimeOut(lSessionId);
                    // Cleared after the timeout is handled, so stopShakeHandTimerIfNeed will not
                    // act on a message that already ran.
                    m_oTimeOutMsg = null;
                    break;
                case DELAY_REQ_MSG:
                    ShakeHandReqInfo oShakeHandReqInfo = (ShakeHandReqInfo) message.obj;
                    handleDelaySendShakeHandReq(oShakeHandReqInfo);
                    break;
                default:
                    break;
            }

            return true;
        }
    }

    /**
     * Clearing the session and request ids makes pending delayed requests, send results and
     * timeouts from this handshake fall through their id checks.
     */
    private void resetImpl() {
        synchronized (this) {
            m_oShakeHandDev = NULL_DEVICE;
            m_lShakeHandSessionId = -1L;
            m_lReqId = -1L;
            stopShakeHandTimerIfNeed();
            setStatus(STATUS_SHAKE_HAND_RESET);
        }
    }

    /**
     * The reply is decoded before taking the lock; every check after that runs under it, so the
     * state cannot change between validation and the ack send.
     */
    private void handleRecvShakeHandWatchRsp(TwsMsg twsMsg, Device fromDev) {
        JceInputStream jis = twsMsg.getInputStreamUTF8();
        ShakeHandWatchInfo oShakeHandWatchInfo = new ShakeHandWatchInfo();
        oShakeHandWatchInfo.readFrom(jis);
        synchronized (this) {
            if (!isLegalWatchRsp(oShakeHandWatchInfo, fromDev)) {
                return;
            }

            // The watch reports whether it could gather its device info; without that info there
            // is nothing to compare, so the handshake fails and asks for a disconnect.
            if (!oShakeHandWatchInfo.bGetWatchDevInfoSuc) {
                QRomLog.e(TAG, "handleRecvShakeHandWatchRsp, get WatchDevInfo fail," + "so diconnect," +
                        " dev is " + fromDev.devString() + " session id " + oShakeHandWatchInfo.lSessionId);
                handleShakeHandFail(true);
                return;
            }

            // 判断手机账号与手表账号是否一致
            if (!isPhoneAccountEqualToWatchAccount(oShakeHandWatchInfo.getODevInfo())) {
                // Disconnects and broadcasts a mismatch notice.
                handlePhoneAccountNotEqualToWatchAccount();
                return;
            }

            // 判断当前dm是否可以支持 watch Rom端的握手版本
            if (!isDmCanSupportWatchRom(oShakeHandWatchInfo)) {
                // Disconnects and broadcasts that the watch needs a newer protocol than this app
                // speaks.
                handleDmCanNotSupportWatchRom();
                return;
            }

            // Device info is stored only after every check has passed.
            WatchDeviceInfoHelper.getInstance().updateDevInfo(oShakeHandWatchInfo.getODevInfo(), fromDev);

            // The ack repeats the current session id so the watch can match it to its reply.
            ShakeHandAck oShakeHandAck = new ShakeHandAck(m_lShakeHandSessionId, true, "");
            m_lReqId = MsgSender.getInstance().sendCmd(fromDev, 3102, oShakeHandAck, this);
            if (m_lReqId == -1L) {
                QRomLog.e(TAG, "send shakehand ack, fail, m_lReqId is SeqGeneratorUtils.INVALID_SEQ, dev is " + fromDev.devString() +
                        " sessionid is " + oShakeHandAck.lSessionId);
                handleShakeHandFail(true);
                return;
            } else {
                // ACKING tells onSendResult that the next confirmed send completes the handshake.
                setStatus(STATUS_SHAKE_HAND_ACKING);
            }
        }
    }

    /**
     * The failure is reported before the broadcast, so state is already reset when receivers
     * react.
     */
    private void handlePhoneAccountNotEqualToWatchAccount() {
        // 断开连接
        handleShakeHandFail(true);

        Intent intent = new Intent("Action.tws.PhoneAccNotEqualToWatchAcc");
        GlobalObj.g_appContext.sendBroadcast(intent);
    }

    /**
     * A missing phone login, missing watch info or missing account conversion counts as a
     * mismatch. A watch with an empty account type matches any phone account. Otherwise both the
     * type and the id string must be equal, e.g. the same type with ids "a1" and "a2" gives false.
     */
    private boolean isPhoneAccountEqualToWatchAccount(WatchDeviceInfo oWatchDevInfo) {
        RomAccountInfo oRomAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (oWatchDevInfo == null) {
            QRomLog.e(TAG, "cant get watch dev info, fail");
            return false;
        } else if (oRomAccountInfo == null) {
            QRomLog.e(TAG, "cant get dm account info, fail");
            return false;
        } else {
            WatchAccountInfo oWatchAccountInfo = convertAccountInfoFromJce(oWatchDevInfo);
            if (oWatchAccountInfo == null) {
                QRomLog.e(TAG, "cant geta watch dev account info, fail");
                return false;
            } else if (oWatchAccountInfo.accountType() == WatchAccountInfo.ACCOUNT_TYPE_EMPTY) {
                QRomLog.i(TAG, "watch account info is empty, so is equal to phone Account");
                return true;
            } else if (oRomAccountInfo.eRomAccountType != oWatchAccountInfo.accountType()) {
                QRomLog.i(TAG, "PhoneAccount type is not equal to watch account type, phone account type = " +
                        oRomAccountInfo.eRomAccountType + ", watch account type = " + oWatchAccountInfo.accountType());
                return false;
            } else if (!oRomAccountInfo.sAccount.equals(oWatchAccountInfo.accountId())) {
                QRomLog.i(TAG, "PhoneAccount sAccount is not equal to watch account id, phone account = " +
                        oRomAccountInfo.sAccount + ", watch account = " + oWatchAccountInfo.accountId());
                return false;
            }
            return true;
        }
    }

    private WatchAccountInfo convertAccountInfoFromJce(WatchDeviceInfo oWatchDevInfo) {
        if (oWatchDevInfo == null) {
            QRomLog.e(TAG, "convertAccountInfoFromJce, oWatchDevInfo is null");
            return null;
        }
        // Copies the type and id out of the account part of the watch's device info.
        AccountInfoProto oAccountinfoProto = oWatchDevInfo.getOAccountInfo();
        return new WatchAccountInfo(oAccountinfoProto.getEnumAccountType(), oAccountinfoProto.getStrAccountId());
    }

    private void handleDmCanNotSupportWatchRom() {
        QRomLog.d(TAG, "into handleDmCanNotSupportWatchRom");
        handleShakeHandFail(true);
        Intent intent = new Intent("Action.tws.DmCanNotSupportWatch");
        GlobalObj.g_appContext.sendBroadcast(intent);
    }

    /**
     * The watch's version must not exceed this side's SHAKE_HANDS_VER of 0: a watch reporting 0
     * passes, one reporting 1 fails.
     */
    private boolean isDmCanSupportWatchRom(ShakeHandWatchInfo oShakeHandWatchInfo) {
        QRomLog.d(TAG, "into isDmCanSupportWatchRom");
        return oShakeHandWatchInfo.nShakeHandVer <= SHAKE_HANDS_VER;
    }

    /**
     * Resets before calling back, so the callback sees no session in progress and may start a new
     * handshake.
     */
    private void handleShakeHandFail(boolean bNeedDisConnect) {
        resetImpl();
        m_oShakeHandsResultCallBack.onShakeHandFail(bNeedDisConnect);
    }

    /**
     * Clearing the ids makes a timeout that still fires for this session fall through
     * handleTimeOut's session check. The device is kept, unlike in resetImpl.
     */
    private void handleShakeHandSuc(Device shakeHandDev) {
        setStatus(STATUS_SHAKE_HAND_SUC);
        m_lShakeHandSessionId = -1L;
        m_lReqId = -1L;
        stopShakeHandTimerIfNeed(); // 握手成功了
        m_oShakeHandsResultCallBack.onShakeHandSuc(shakeHandDev);
    }


    /**
     * Any of these failures only drops the reply; the handshake keeps waiting until the timeout.
     */
    private boolean isLegalWatchRsp(ShakeHandWatchInfo oShakeHandWatchInfo, Device fromDev) {
        // 回包必须来自当前握手设备、属于当前会话，且当前处于请求状态
        if (!m_oShakeHandDev.equals(fromDev)) {
            QRomLog.e(TAG, "recv ShakeHandWatchInfo from other dev " + fromDev.devString() + " , not from cur ShakeHandDev " + m_oShakeHandDev.devString());
            return false;
        }
        if (oShakeHandWatchInfo.lSessionId != m_lShakeHandSessionId) {
            QRomLog.e(TAG, "ShakeHandWatchInfo, sessionid " + oShakeHandWatchInfo.lSessionId + " is invalid," +
                    " may be Expired rsp, cur sessiond id " + m_lShakeHandSessionId);
            return false;
        } else if (m_nStatus != STATUS_SHAKE_HAND_REQING) {
            QRomLog.e(TAG, "err, cur status is not STATUS_SHAKE_HAND_REQING, but recv ShakeHandWatchInfo");
            return false;
        }
        return true;
    }

    /**
     * The session id rides in the message, so a timeout left from an older session can be told
     * apart when it fires.
     */
    private void startShakeHandTimer(long lSessionId) {
        m_oTimeOutMsg = Message.obtain();
        m_oTimeOutMsg.what = TIME_OUT_MSG;
        m_oTimeOutMsg.obj = lSessionId;
        m_oTimerHandler.sendMessageDelayed(m_oTimeOutMsg, SHAKEHAND_TIMEOUT);
    }

    /**
     * Acts only when a timeout is tracked. A timeout that still fires later is screened in
     * handleTimeOut by session id and status.
     */
    private void stopShakeHandTimerIfNeed() {
        if (m_oTimeOutMsg != null) {
            QRomLog.i(TAG, "stopShakeHandTimer");
            m_oTimerHandler.removeMessages(TIME_OUT_MSG, m_oTimeOutMsg);
            m_oTimeOutMsg = null;
        }
    }

    /**
     * Runs on the timer thread. Only a timeout for the current, unfinished session fails the
     * handshake; it disconnects and broadcasts a timeout notice.
     */
    private void handleTimeOut(long lSessionId) {
        synchronized (this) {
            if (m_lShakeHandSessionId != lSessionId) {
                QRomLog.i(TAG, "handleTimeOut, but the timer session is " + lSessionId +
                        " not equal to cur Session id " + m_lShakeHandSessionId + " ignore");
                return;
            }
            if (m_nStatus == STATUS_SHAKE_HAND_SUC) {
                QRomLog.i(TAG, "handleTimeOut, but the status is STATUS_SHAKE_HAND_SUC ignore, device is "
                        + m_oShakeHandDev.devString());
                return;
            }

            QRomLog.i(TAG, "time out, handleShakeHandFail, disconnect, session id " + m_lShakeHandSessionId +
                    " dev is " + m_oShakeHandDev.devString());
            handleShakeHandFail(true);
            Intent Intent = new Intent("Action.tws.ShakeHandTimeOut");
            GlobalObj.g_appContext.sendBroadcast(Intent);
        }
    }

    /**
     * Runs on the timer thread 100 ms after shakeHands. If reset or another shakeHands call came
     * in between, the stored request no longer matches and nothing is sent.
     */
    private void handleDelaySendShakeHandReq(ShakeHandReqInfo oShakeHandReqInfo) {
        synchronized (this) {
            if (!isDelayShakeHandReqExpired(oShakeHandReqInfo)) {
                QRomLog.i(TAG, "handleDelaySendShakeHandReq, shake hand devexpired, the delay shake hand req, shake hand dev " + oShakeHandReqInfo.getDevice().devString() +
                        " shake hand session id " + oShakeHandReqInfo.getSessionId());
                return;
            }
            // Status is set before sending so a fast send result finds REQING and arms the timer.
            setStatus(STATUS_SHAKE_HAND_REQING);

            ShakeHandPhoneInfo oShakeHandPhoneInfo = new ShakeHandPhoneInfo();
            // The phone's Android API level is sent as a decimal string, e.g. "29".
            oShakeHandPhoneInfo.setOsVersion(Build.VERSION.SDK_INT + "");

            oShakeHandPhoneInfo.setLSessionId(m_lShakeHandSessionId);
            oShakeHandPhoneInfo.setNShakeHandVer(SHAKE_HANDS_VER);
            oShakeHandPhoneInfo.setNDmVersion(m_nAppVerCode);
            oShakeHandPhoneInfo.setDmVersionWhole(PackageUtils.getAPPVersionNameFromAPP(GlobalObj.g_appContext));
            // Passing this as the callback routes the send result to onSendResult, which matches
            // it by m_lReqId.
            m_lReqId = MsgSender.getInstance().sendCmd(m_oShakeHandDev, 3100, oShakeHandPhoneInfo, this);
            if (m_lReqId == -1L) {
                QRomLog.e(TAG, "send shakehand req, fail, m_lReqId is SeqGeneratorUtils.INVALID_SEQ, shake hand dev is " + m_oShakeHandDev.devString() +
                        " session id is " + m_lShakeHandSessionId + " handleShakeHandFail, need disconnect");
                handleShakeHandFail(true);
            }
        }
    }


    // 返回true表示该延迟请求仍属于当前握手，可以发出
    private boolean isDelayShakeHandReqExpired(ShakeHandReqInfo oShakeHandReqInfo) {
        // Returns true only when the status is still PRE_REQING and both the device and the
        // session id match the request; any change since shakeHands gives false.
        if (m_nStatus != STATUS_SHAKE_HAND_PRE_REQING) {
            QRomLog.i(TAG, "isDelayShakeHandReqExpired, current m_nStatus is " + m_nStatus + " not " + STATUS_SHAKE_HAND_PRE_REQING);
            return false;
        }
        if (!oShakeHandReqInfo.getDevice().equals(m_oShakeHandDev)) {
            QRomLog.i(TAG, "isDelayShakeHandReqExpired, DelayShakeHandReq shakehand dev " + oShakeHandReqInfo.getDevice().devString() +
                    " is not the current " + "ShakeHand dev " + m_oShakeHandDev.devString());
            return false;
        }
        if (oShakeHandReqInfo.getSessionId() != m_lShakeHandSessionId) {
            QRomLog.i(TAG, "isDelayShakeHandReqExpired, DelayShakeHandReq shakehand sessionid " + oShakeHandReqInfo.getSessionId() +
                    " is not the current shank hand session id " + m_lShakeHandSessionId);
            return false;
        }
        return true;
    }


    // 延迟发出的握手请求所属的设备和会话id
    private class ShakeHandReqInfo {
        private long sessionId;
        private Device device;

        public ShakeHandReqInfo(Device oDevice, long lSessionId) {
            sessionId = lSessionId;
            device = oDevice;
        }

        public long getSessionId() {
            return sessionId;
        }

        public Device getDevice() {
            return device;
        }
    }


}
