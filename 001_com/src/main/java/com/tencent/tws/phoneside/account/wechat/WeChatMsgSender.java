/*
 * Queues outgoing WeChat text, voice and health requests and sends them one at a time on a
 * dedicated HandlerThread, then reports each result back to the calling device. Public entry
 * points decode and check a request, then add a MsgBase to a shared FIFO list and post
 * EVENT_SEND_MSG. The worker's handleSendMsg drains the list head-first: it fetches an access
 * token from AccountManager, calls the message's doSend, and removes the head only once the
 * outcome is final. Token callbacks and account-change callbacks come from other threads and only
 * post events, so every send and every failure notification runs on the worker thread.
 */
package com.tencent.tws.phoneside.account.wechat;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Xml;

import com.qq.taf.jce.JceInputStream;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.proto.RespondHead;
import com.tencent.tws.proto.SendMsgResult;
import com.tencent.tws.proto.SendTextMsgReq;
import com.tencent.tws.proto.SendVoiceMsgReq;
import com.tencent.tws.proto.TokenErr;
import com.tencent.tws.proto.TwsCallerToken;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.tws.util.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

/**
 * Registers itself as an access-token and account observer in the constructor, so it must exist
 * before those managers report events it needs to react to.
 */
public class WeChatMsgSender implements Handler.Callback, AccountManager.IAccessTokenObserver,
        WeChatAccountMgr.IWeChatAccountObserver {
    private final static String TAG = "WeChatMsgSender";

    /**
     * Handler event codes. EVENT_SEND_MSG, EVENT_ACCESSTOKEN_GET_SUC and EVENT_ACCOUNT_CHANGED all
     * resume draining the queue. The failure and changing events fail every queued message
     * instead.
     */
    private final int EVENT_SEND_MSG = 0;
    private final int EVENT_ACCESSTOKEN_GET_SUC = 1;
    private final int EVENT_ACCESSTOKEN_GET_FAIL = 2;

    private final int EVENT_ACCOUNT_CHANGING = 4;

    private final int EVENT_ACCOUNT_CHANGED = 8;

    //发送消息返回的状态，用于发送消息过程中判断是否是这个状态
    
    protected final int FAIL_WITH_NETWORK =  4;

    protected final int INVALID_TOKEN = 8;

    protected final int EXPIRE_TOKEN = 9;

    protected final int CREDENTIAL_TOKEN = 10;

    protected final int FAIL_WITH_OTHER_RESON = 16;

    protected final int FAIL_WITH_UPLOAD_MEDIAFILE = 32;

    /**
     * Together with the codes above, this is the value doSend returns and handleSendMsg switches
     * on. These codes reuse the numbers 4 and 8 from the event codes, but the two sets are only
     * ever compared in separate switches.
     */
    private final int SUC = 0;
    /**
     * Both timeouts are in milliseconds, so each is 20 seconds, and they are passed to every
     * connection made by NetworkUitls.createUrlCon.
     */
    private final int CONNECT_TIME_OUT = 20 * 1000;
    private final int READ_TIME_OUT = 20 * 1000;
    private final String POST_METHOD = "POST";
    private final String GET_METHOD = "GET";

    private final String WORKER_THREAD = "WeChatMsgSenderThread";

    /**
     * Outcome reported to a message's notifyMsgSendResult. converSendResultToProtoEnumCode turns
     * it into the integer placed in SendMsgResult.
     */
    private enum SEND_RESULT {
        SEND_SUC,
        SEND_FAIL_WITH_INVALID_ACCESSTOKEN,
        SEND_FAIL_WITH_NETWORK_ERR,
        SEND_FAIL_WTIH_UPLOAD_MEDIAFILE,
        SEND_FAIL_WITH_CHANGING_ACCOUNT,
        SEND_FAIL_WITH_OTHER_REASON
    };
    
    /**
     * Shared between caller threads, which append, and the worker thread, which peeks and removes.
     * Every access locks on the list itself. The head stays in place while it is being retried, so
     * order is preserved.
     */
    private LinkedList<MsgBase> m_oListOfMsgToSend;

    /**
     * Id of the most recent async access-token request. onGetAccessTokenResult drops callbacks
     * carrying a smaller id. It starts at -1, so before any request is made every result id of -1
     * or more is accepted.
     */
    private long m_lReqIdOfAsyncGetAToken = -1;

    /**
     * Every send blocks this single thread, including the wait for a voice upload, so messages go
     * out strictly one after another.
     */
    private HandlerThread m_oWorkerThread;
    private Handler m_oHandler;
    
    /**
     * Starts the looper before creating the Handler, because getLooper needs a started thread.
     */
    public WeChatMsgSender() {
        m_oWorkerThread = new HandlerThread(WORKER_THREAD);
        m_oWorkerThread.start();
        m_oHandler = new Handler(m_oWorkerThread.getLooper(), this);

        m_oListOfMsgToSend = new LinkedList<MsgBase>();

        AccountManager.getInstance().addAccessTokenObserver(this);
        WeChatAccountMgr.getInstace().addAccountObserver(this);
    }
    
    /**
     * Queues a HealthMsg of request type 6 (REQ_TYPE_GET_SOMEDAY_STEPS_USER_AUTH) with no caller
     * device. It is silently skipped when no WeChat account open id is present.
     */
    public void sendHealthDataMsg() {
        if(WeChatAccountMgr.getInstace().curAccountOpenId() == null) {
            Log.e(TAG, "SendTextMsg, Cur Account Open id is null, SendAccChangingErrForSendTxtMsgResult");
            return;
        }
        HealthMsg healthMsg = new HealthMsg();
        healthMsg.setReqType(6);
        sendMsg(healthMsg);
    }

    /**
     * Decodes a SendTextMsgReq from the incoming JCE payload and checks it before queueing. The
     * incoming msgId becomes the sequence id, so the later SendMsgResult head matches the original
     * request.
     */
    public void sendTextMsg(TwsMsg oMsg, Device oDev) {
        JceInputStream oInputStream = oMsg.getInputStreamUTF8();
        SendTextMsgReq oSendTxtMsgReq = new SendTextMsgReq();
        oSendTxtMsgReq.readFrom(oInputStream);

        TwsCallerToken oCallerToken = oSendTxtMsgReq.getOToken();

        // The caller is verified by its package name and signature. A rejected caller gets a
        // TokenErr reply and nothing is queued.
        if(!AuthenticateCenter.getInstance().callerValid(oCallerToken.getStrPkgName(),
                                                         oCallerToken.getStrPkgSignature())) {
            Log.e(TAG, "SendTextMsg, Caller invalid, fail, SendTokenErrResult");
            sendTokenErrResult(oMsg, oDev);
            return;
        }else if(WeChatAccountMgr.getInstace().curAccountOpenId() == null) {
            Log.e(TAG, "SendTextMsg, Cur Account Open id is null, SendAccChangingErrForSendTxtMsgResult");
            sendAccChangingErrForSendMsgResult(oMsg, oDev, oCallerToken.getStrPkgName());
            return;
        }        

        // Passes the caller's package so the eventual SendMsgResult can be addressed back to it.
        sendTextMsg(oMsg.msgId(), oSendTxtMsgReq.getStrToUserId(), oSendTxtMsgReq.getStrMsgContent(),
                    oDev, oCallerToken.getStrPkgName());
    }

    /**
     * Same checks as the text path, but the voice bytes are first written to a file whose path is
     * held by the VoiceMsg. The upload to WeChat happens later on the worker thread.
     */
    public void sendVoiceMsg(TwsMsg oMsg, Device oDev) {
        JceInputStream oInputStream = oMsg.getInputStreamUTF8();
        SendVoiceMsgReq oSendVoiceMsgReq = new SendVoiceMsgReq();
        oSendVoiceMsgReq.readFrom(oInputStream);
        
        TwsCallerToken oCallerToken = oSendVoiceMsgReq.getOToken();
        
        if(!AuthenticateCenter.getInstance().callerValid(oCallerToken.getStrPkgName(),
                                                         oCallerToken.getStrPkgSignature())) {
            Log.e(TAG, "SendVoiceMsg, Caller invalid, fail, SendTokenErrResult");
            sendTokenErrResult(oMsg, oDev);
            return;
        }else if(WeChatAccountMgr.getInstace().curAccountOpenId() == null) {
            Log.e(TAG, "SendVoiceMsg, Cur Account Open id is null, SendAccChangingErrForSendVoiceMsgResult");
            sendAccChangingErrForSendMsgResult(oMsg, oDev, oCallerToken.getStrPkgName());
            return;
        }
        
        // saveBytesWithId fills this buffer with the saved file's path, because Java cannot return
        // the path and the success flag together.
        StringBuffer oFileFullPathName = new StringBuffer();
        // Only format 0 has a suffix (".amr"). Any other format gives null, so the file name has
        // no extension.
        String strSuffix = getFileSuffixOfVoiceType(oSendVoiceMsgReq.getNVoiceFormat());
        if(!saveBytesWithId(oSendVoiceMsgReq.getByteVoice(), oMsg.msgId(),
                            oFileFullPathName, strSuffix)) {
            sendSaveMFileFailErrFroSendMsgResult(oMsg, oDev, oCallerToken.getStrPkgName());
            Log.e(TAG, "SendVoiceMsg, fail, cant save the voice file");
            return;
        }

        sendMsg(new VoiceMsg(oMsg.msgId(), oSendVoiceMsgReq.getStrToUserId(), oFileFullPathName.toString(),
                             oDev, oCallerToken.getStrPkgName()));
    }

    /**
     * Returns false without writing when the bytes are null, the id is -1 or the output buffer is
     * null. On success it replaces the buffer's contents with the path. On failure it leaves the
     * buffer untouched.
     */
    private boolean saveBytesWithId(byte[] byteToSave, long lId,
                                    StringBuffer oOutPutFullName, String strSuffix) {
        if(byteToSave == null || lId == -1 || oOutPutFullName == null) {
            Log.e(TAG, "SaveBytesWithId fail, invalid input");
            return false;
        }
        
        // The file sits at the external storage root, named after the message id. For example, id
        // 42 with format 0 gives "<root>/voiceFile_42.amr", so two requests with the same id write
        // to the same path.
        String strFullPathName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceFile_" + String.valueOf(lId);
        if(strSuffix != null) {
            strFullPathName += strSuffix;
        }
        boolean bSuc = FileUtils.writeFile(strFullPathName, new ByteArrayInputStream(byteToSave), false);
        if(!bSuc) {
            Log.e(TAG, "SaveBytesWithId, write file fail, file fullpath name is " + strFullPathName);
        }else {
            // Clears any earlier contents so the buffer holds exactly one path.
            oOutPutFullName.setLength(0);
            oOutPutFullName.append(strFullPathName);
        }
        return bSuc;
    }

    /**
     * Maps the request's voice format number to a file extension. The switch has only one case,
     * and every other value yields null.
     */
    private String getFileSuffixOfVoiceType(int nVoiceType) {
        String strSuffix = null;

        switch(nVoiceType) {
            case 0:
                strSuffix = ".amr";
                break;
            default:
                break;
        }
        
        return strSuffix;
    }

    /**
     * Replies with result code 3 on command 16 and counts the event under the
     * WMS_F_CHANGING_ACCOUNT statistic.
     */
    private void sendAccChangingErrForSendMsgResult(TwsMsg oMsg, Device oDev, String strPkgName) {
        QRomLog.d("WeChatMsgSender.sendAccChangingErrForSendMsgResult()", "into sendAccChangingErrForSendMsgResult");
        SendMsgResult oResp = new SendMsgResult(new RespondHead(oMsg.msgId(), strPkgName), 3);
        QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", "WMS_F_CHANGING_ACCOUNT");
        MsgSender.getInstance().sendCmd(oDev, 16, oResp, null);
    }

    /**
     * Replies with result code 5 on command 16 when the voice file cannot be written. No VoiceMsg
     * is created in that case.
     */
    private void sendSaveMFileFailErrFroSendMsgResult(TwsMsg oMsg, Device oDev, String strPkgName) {
        SendMsgResult oResp = new SendMsgResult(new RespondHead(oMsg.msgId(), strPkgName), 5);
        QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", "WMS_F_SAVE_MEDIAFILE_ERROR");
        MsgSender.getInstance().sendCmd(oDev, 16, oResp, null);
    }

    /**
     * Sends a TokenErr on command 3, using a fixed string in place of the caller package, and
     * returns whatever sendCmd returns.
     */
    private long sendTokenErrResult(TwsMsg oMsg, Device oDev) {
        TokenErr oTokenErr = new TokenErr(new RespondHead(oMsg.msgId(), "Invalid Pkg Name"), 0);
        Log.e(TAG, "Token Invalid, MsgId is " + String.valueOf(oMsg.msgId()));
        QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", "WMS_F_CALLER_INVALID");
        return MsgSender.getInstance().sendCmd(oDev, 3, oTokenErr, null);
    }

    /**
     * Always returns true, because queueing cannot fail here. The actual send result arrives later
     * through TxtMsg.notifyMsgSendResult.
     */
    private boolean sendTextMsg(long lSeqId, String strToUserOpenId, String strMsgContent,
                                Device oDevCaller, String strCallerPkg) {
        sendMsg(new TxtMsg(lSeqId, strToUserOpenId, strMsgContent, oDevCaller, strCallerPkg));
        return true;
    }    

    /**
     * The add is locked against the worker's peek and remove, while the wake-up is posted outside
     * the lock. Several adds may post several EVENT_SEND_MSG events, and the extra ones find an
     * empty queue and return.
     */
    private void sendMsg(MsgBase oMsgToSend) {
        synchronized(m_oListOfMsgToSend) {
            m_oListOfMsgToSend.add(oMsgToSend);
        }
        // Wakes the worker thread, which drains the whole queue rather than just this one message.
        m_oHandler.sendEmptyMessage(EVENT_SEND_MSG);
    }

    /**
     * Runs on the worker thread. Returning false lets the Handler fall through to its own
     * handleMessage, which does nothing because the Handler here is not subclassed.
     */
    @Override
    public boolean handleMessage(Message oMsg) {
        // Three events lead to the same drain: a new message, a freshly obtained access token, or
        // a new account that can now obtain tokens.
        switch(oMsg.what) {
            case EVENT_SEND_MSG:
            case EVENT_ACCESSTOKEN_GET_SUC:
            case EVENT_ACCOUNT_CHANGED:
                Log.i(TAG, "event " + String.valueOf(oMsg.what) + " call HandleSendMsg");
                handleSendMsg();
                break;                
            // A failed token fetch fails every queued message, not just the one at the head.
            case EVENT_ACCESSTOKEN_GET_FAIL:
                Log.e(TAG, "event EVENT_ACCESSTOKEN_GET_FAIL, call NotifyAlldWaitingMsgSendResult");
                notifyAlldWaitingMsgSendResult(SEND_RESULT.SEND_FAIL_WITH_INVALID_ACCESSTOKEN);
                break;
            // Pending messages are failed before the call to WeChatApiModule, so none of them is
            // sent under the account that is being replaced.
            case EVENT_ACCOUNT_CHANGING:
                notifyAlldWaitingMsgSendResult(SEND_RESULT.SEND_FAIL_WITH_CHANGING_ACCOUNT);
                
                QRomLog.d("WeChatMsgSender.handleMessage()", "send msg failed EVENT_ACCOUNT_CHANGING");
                
                // The first argument is null and the second is the literal 2, passed to
                // WeChatApiModule as given.
                WeChatApiModule.getInstance().registerRecvMsgToWechat(null, 2);
                break;
            default:
                break;
        }

        // The return value only tells the Handler whether to run its own handleMessage as well.
        return false;
    }

    /**
     * Copies and clears the queue while holding the lock, then notifies outside the lock, so
     * replies and file deletion do not block threads that are trying to enqueue. Each message
     * first gets onPrepareToDestroy, which deletes a voice message's file, and then receives the
     * result.
     */
    private void notifyAlldWaitingMsgSendResult(SEND_RESULT oSendResult) {
        ArrayList<MsgBase> oTmpList = new ArrayList<MsgBase>();
        synchronized(m_oListOfMsgToSend) {
            for(Iterator<MsgBase> it = m_oListOfMsgToSend.iterator(); it.hasNext();) {
                MsgBase oNext = it.next();
                oTmpList.add(oNext);
            }
            // Clearing inside the same lock means a message added concurrently is either in the
            // copy or stays for the next drain, never both.
            m_oListOfMsgToSend.clear();
        }
        // Messages appended after the copy are not affected and wait for the next drain event.
        for(Iterator<MsgBase> it = oTmpList.iterator(); it.hasNext();) {
            MsgBase oNext = it.next();
            oNext.onPrepareToDestroy();
            oNext.notifyMsgSendResult(oSendResult);
        }        
    }
    
    /**
     * Loops until the queue is empty or a token is not yet available. A message leaves the queue
     * only on a final outcome. On a token error it stays at the head and the loop goes round again
     * with the same message.
     */
    private void handleSendMsg() {
        MsgBase oMsgToSend = null;
        // Peeking, rather than polling, keeps the message queued while it is being sent, so a
        // token problem can retry it without losing its place.
        while((oMsgToSend = peekFirstMsg()) != null) {
            WeChatApiModule.getInstance().advanceRemindGetNewRefreshToken();//判断有没有到期，提前请求Refresh Token 
            StringBuffer oAccessToken = new StringBuffer();
            StringBuffer oErrMsg = new StringBuffer();
            // The token and any error text are written into the StringBuffers. Only the two "not
            // available" results stop the loop, and any other result is treated as having a token.
            AccountManager.ENUM_GET_ATOKEN_RESULT eRet = AccountManager.getInstance().accessToken(oAccessToken, oErrMsg);
            String strOpenId = WeChatAccountMgr.getInstace().curAccountOpenId();
            // No token is held yet, so an async fetch is started and the drain stops.
            // EVENT_ACCESSTOKEN_GET_SUC or EVENT_ACCESSTOKEN_GET_FAIL resumes it later.
            if(eRet == AccountManager.ENUM_GET_ATOKEN_RESULT.GET_ATOKEN_FAIL_WITH_NOTGETED) {
                Log.i(TAG, "HandleSendMsg, AccessToken no getted, so AsyncGetAccessToken and return");
                asyncGetAccessToken();
                return;
            }else if(eRet == AccountManager.ENUM_GET_ATOKEN_RESULT.GET_ATOKEN_FAIL_WITH_AGETTING) {
                Log.i(TAG, "HandleSendMsg, return when AsyncGetting AccessToken");
                return;
            }
            // The current account's open id is passed, but only HealthMsg uses it. Text and voice
            // messages put the recipient's open id in the URL instead.
            int nRet = oMsgToSend.doSend(oAccessToken.toString(), strOpenId);
            switch(nRet) {
                // Removal happens before the result is sent, so a voice file is already deleted by
                // the time the caller hears of success.
                case SUC:
                    Log.d(TAG, "HandleSendMsg, SendMsgImpl SUC");
                    removeFirstMsg();
                    oMsgToSend.notifyMsgSendResult(SEND_RESULT.SEND_SUC);
                    break;
                // All three token errors leave the message at the head and request a new token.
                // The stored request id is updated, so older callbacks are ignored.
                case INVALID_TOKEN:
                case EXPIRE_TOKEN:
                case CREDENTIAL_TOKEN:
                    Log.e(TAG, "HandleSendMsg, SendMsgImpl fail with INVALID_TOKEN | EXPIRE_TOKEN | CREDENTIAL_TOKEN, so AsyncGetAccessToken !");
                    asyncGetAccessToken();
                    break;
                // FAIL_WITH_OTHER_RESON is reported to the caller as SEND_FAIL_WITH_NETWORK_ERR,
                // that is, proto code 1.
                case FAIL_WITH_OTHER_RESON:
                    Log.e(TAG, "HandleSendMsg, SendMsgImpl fail with FAIL_WITH_OTHER_RESON !");
                    removeFirstMsg();
                    oMsgToSend.notifyMsgSendResult(SEND_RESULT.SEND_FAIL_WITH_NETWORK_ERR);
                    break;
                case FAIL_WITH_UPLOAD_MEDIAFILE:
                    Log.e(TAG, "HandleSendMsg, SendMsgImpl fail with FAIL_WITH_UPLOAD_MEDIAFILE !");
                    removeFirstMsg();
                    oMsgToSend.notifyMsgSendResult(SEND_RESULT.SEND_FAIL_WTIH_UPLOAD_MEDIAFILE);
                    break;
                // FAIL_WITH_NETWORK (4) and any unlisted code end up here and are also reported as
                // a network error.
                default:
                    Log.e(TAG, "HandleSendMsg, SendMsgImpl fail with default !");
                    removeFirstMsg();
                    oMsgToSend.notifyMsgSendResult(SEND_RESULT.SEND_FAIL_WITH_NETWORK_ERR);
                    break;
            }
        }
    }

    /**
     * Maps the enum to the integer carried in SendMsgResult: success 0, network 1, invalid token
     * 2, changing account 3, upload failure 4.
     */
    private int converSendResultToProtoEnumCode(SEND_RESULT ori) {
        int oRet = 0;
        if(ori == SEND_RESULT.SEND_SUC) {
            oRet = 0;
        }else if(ori == SEND_RESULT.SEND_FAIL_WITH_INVALID_ACCESSTOKEN) {
            oRet = 2;
        }else if(ori == SEND_RESULT.SEND_FAIL_WITH_NETWORK_ERR) {
            oRet = 1;
        }else if(ori == SEND_RESULT.SEND_FAIL_WITH_CHANGING_ACCOUNT) {
            oRet = 3;
        }else if(ori == SEND_RESULT.SEND_FAIL_WTIH_UPLOAD_MEDIAFILE) {
            oRet = 4;
        }

        return oRet;
    }

    /**
     * The returned request id is stored so that onGetAccessTokenResult can recognise replies to
     * this request or later ones.
     */
    private void asyncGetAccessToken() {
        m_lReqIdOfAsyncGetAToken = AccountManager.getInstance().asyncGetAccessToken(2);
    }

    /**
     * Returns the head without removing it, or null when the queue is empty, which ends the drain
     * loop.
     */
    private MsgBase peekFirstMsg() {
        synchronized(m_oListOfMsgToSend) {
            if(m_oListOfMsgToSend.size() == 0) {
                return null;
            }else {
                return m_oListOfMsgToSend.getFirst();
            }
        }
    }

    /**
     * Does nothing on an empty queue. Otherwise it removes the head and calls onPrepareToDestroy
     * on it before the caller notifies the result.
     */
    private void removeFirstMsg() {
        synchronized(m_oListOfMsgToSend) {
            if(m_oListOfMsgToSend.size() == 0) {
                //do nothing
            }else {
                MsgBase oMsg = m_oListOfMsgToSend.removeFirst();
                oMsg.onPrepareToDestroy();
            }
        }        
    }

    /**
     * Called from AccountManager's thread, so it only posts an event and the real work happens on
     * the worker thread. For example, with a stored id of 7, a result for id 5 is ignored, while
     * results for 7 or 9 are accepted.
     */
    @Override
    public void onGetAccessTokenResult(long lReqId, boolean bSuc) {
        // Only ids strictly smaller than the last request's id are treated as stale.
        if(lReqId < m_lReqIdOfAsyncGetAToken) {
            Log.e(TAG, "recv Get Access Token Result not belong the self req, ignore");
            return;
        }
        if(bSuc) {
            m_oHandler.sendEmptyMessage(EVENT_ACCESSTOKEN_GET_SUC);
        }else {
            m_oHandler.sendEmptyMessage(EVENT_ACCESSTOKEN_GET_FAIL);
        }
    }

    /**
     * Queued messages are failed by the handler of EVENT_ACCOUNT_CHANGING on the worker thread,
     * not here.
     */
    @Override
    public void onAccountBeginChange(String strNewAccountOpenId) {
        m_oHandler.sendEmptyMessage(EVENT_ACCOUNT_CHANGING);
    }

    @Override
    public void onAccountChangeSuc(String strNewAccountOpenId) {
    }

    /**
     * Once the new account can get tokens, the drain resumes, and messages queued after the change
     * are sent with the new account's token.
     */
    @Override
    public void onCanGetATokenWithNewAccount(String strNewAccountOpenId) {
        m_oHandler.sendEmptyMessage(EVENT_ACCOUNT_CHANGED);
    }
    
    
    /**
     * One queued request: the caller data needed to address the reply, plus a send routine that
     * returns one of the outer result codes. doSend runs on the worker thread, and
     * notifyMsgSendResult is called exactly once when the message leaves the queue.
     */
    private abstract class MsgBase {
        private long m_lSeqId;
        private String m_strToUserOpenId;
        private String m_strMsgType;
        private Device m_oDevCaller;
        private String m_strCallerPkg;

        //保存统计数据使用，每个消息独自赋值实现
        protected String m_statisticsCode;

        /**
         * When true, notifyMsgSendResult only logs the code, because health messages carry no
         * caller device or package to reply to.
         */
        private boolean m_isHealthData;

        public MsgBase(long lSeqId, String strToUserOpenId, String strMsgType,
                       Device oDevCaller, String strCallerPkg, boolean isHealthData) {
            m_lSeqId = lSeqId;
            m_strToUserOpenId = strToUserOpenId;
            m_strMsgType = strMsgType;
            m_oDevCaller = oDevCaller;
            m_strCallerPkg = strCallerPkg;
            m_isHealthData = isHealthData;
        }

        public boolean isHealthData() {
            return m_isHealthData;
        }

        public String toUserOpenId() {
            return m_strToUserOpenId;
        }
        
        public String msgType() {
            return m_strMsgType;
        }
        
        public long seqId() {
            return m_lSeqId;
        }

        public Device devCaller() {
            return m_oDevCaller;
        }

        public String callerPkg() {
            return m_strCallerPkg;
        }
        
        public void onPrepareToDestroy() {
        }
        
        /**
         * Must return SUC or one of the outer failure codes. handleSendMsg decides from that code
         * whether to retry, fail or finish the message.
         */
        public abstract int doSend(String strAccessToken, String openId);
        public abstract String convertToJson();

        /**
         * Posts convertToJson's body to the message endpoint, with the access token and the
         * recipient's open id as query parameters. It returns FAIL_WITH_NETWORK when the
         * connection, the write or the read fails. Otherwise it maps the server's errCode.
         */
        protected int sendMsgToMsgServer(String oAccessToken){
            // The query string holds the token, so the log line below prints only the part before
            // '?'.
            String oUrl = "https://api.weixin.qq.com/sns/authorize/message" + "?access_token=" + oAccessToken +
                  "&openid=" + toUserOpenId();
            //日志中不输出access_token
            Log.i(TAG, "SendMsgToMsgServer, url is " + oUrl.substring(0, oUrl.indexOf('?')));
            // The final argument 3 is passed to NetworkUitls.createUrlCon unchanged.
            HttpURLConnection oCon = NetworkUitls.createUrlCon(oUrl, POST_METHOD, CONNECT_TIME_OUT,
                                                               READ_TIME_OUT, 3);
            if(oCon == null) {
                Log.e(TAG, "SendMsgToMsgServer, cant create con with post method");
                return FAIL_WITH_NETWORK;
            }else {
                // A null body from a failed JSON build is still passed to writeOnCon. The outcome
                // then depends on that helper.
                String oJsonMsg = convertToJson();
                if(!NetworkUitls.writeOnCon(oCon, oJsonMsg)) {
                    Log.e(TAG, "SendMsgToMsgServer, cant write on the con");
                    return FAIL_WITH_NETWORK;
                }
            
                ByteArrayBuffer oBuf = new ByteArrayBuffer(1024);
                if(!NetworkUitls.readFromCon(oCon, oBuf)) {
                    Log.e(TAG, "SendMsgToMsgServer, cant read from con");
                    return FAIL_WITH_NETWORK;
                }else {
                    String oJsonResp = new String(oBuf.toByteArray());
                    Log.i(TAG, "SendMsgToMsgServer, recv json from server, json is " + oJsonResp);
                        
                    // A reply that SendWeChatMsgResp cannot parse gives null and is treated as
                    // FAIL_WITH_OTHER_RESON, not as a network error.
                    SendWeChatMsgResp oResp = SendWeChatMsgResp.parseFrom(oJsonResp);
                    
                    if(oResp == null) {
                        QRomLog.e(TAG, "MsgBase, oResp is null");
                        return FAIL_WITH_OTHER_RESON;
                    }
                    // The three token-related server errors keep distinct codes here, but
                    // handleSendMsg treats all three the same way.
                    if(oResp.errCode() == SendWeChatMsgResp.SEND_SUC) {
                        Log.i(TAG, "SendMsgToMsgServer, suc");
                        return SUC;
                    }else if(oResp.errCode() == SendWeChatMsgResp.FAIL_WITH_INVALID_ATOKEN) {
                        Log.e(TAG, "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
                        return INVALID_TOKEN;
                    }else if (oResp.errCode() == SendWeChatMsgResp.FAIL_WITH_EXPIRE_ATOKEN) {
                        Log.e(TAG, "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
                        return EXPIRE_TOKEN;
                    }else if (oResp.errCode() == SendWeChatMsgResp.FAIL_WITH_INVALID_CREDENTIAL) {
                        Log.e(TAG, "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
                        return CREDENTIAL_TOKEN;
                    }else {
                        Log.e(TAG, "SendMsgToMsgServer, fail with other reason, resp err code is " + String.valueOf(oResp.errCode()));
                        return FAIL_WITH_OTHER_RESON;
                    }
                }
            }            
        }

        /**
         * Converts the outcome and, for non-health messages, sends a SendMsgResult on command 16
         * to the device that asked, using the original sequence id and package.
         */
        public void notifyMsgSendResult(SEND_RESULT oSendResult) {
            int oEnumCode = converSendResultToProtoEnumCode(oSendResult);
            // Health messages have null device and package fields (see the HealthMsg constructor),
            // so no reply is sent for them.
            if (isHealthData()) {
                Log.i(TAG, "notifyMsgSendResult = " + oEnumCode);
            } else {
                SendMsgResult oResp = new SendMsgResult(new RespondHead(seqId(), callerPkg()), oEnumCode);
                MsgSender.getInstance().sendCmd(devCaller(), 16, oResp, null);
            }
        }
        
        //根据发送结果记录statisticsCode（成功或fail原因）
        protected void recordStatisticsCodeBySendResult(int resultTyoe) {
            // Records the last doSend outcome for statistics. FAIL_WITH_NETWORK and any unlisted
            // code are both recorded as a network error.
            if(resultTyoe == SUC) {
                m_statisticsCode = "WECHAT_MSG_SEND_SUCCES";
            }else if(resultTyoe == INVALID_TOKEN) {
                m_statisticsCode = "WMS_F_ATOKEN_INVALID";
            }else if(resultTyoe == EXPIRE_TOKEN) {
                m_statisticsCode = "WMS_F_ATOKEN_EXPIRE";
            }else if(resultTyoe == CREDENTIAL_TOKEN) {
                m_statisticsCode = "WMS_F_ATOKEN_CREDENTIAL";
            }else if(resultTyoe == FAIL_WITH_OTHER_RESON) {
                m_statisticsCode = "WMS_F_OTHER_RESON";
            }else {
                m_statisticsCode = "WMS_F_NETWORK_ERROR";
            }
        }

        /**
         * Reports the statistic once the message's final outcome is known. An invalid-token
         * outcome turns a code still marked success into WMS_F_ATOKEN_INVALID. For example, a text
         * message failed by EVENT_ACCESSTOKEN_GET_FAIL before any send still holds its initial
         * success code, so WMS_F_ATOKEN_INVALID is counted. A changing-account outcome always
         * overrides the code.
         */
        protected void saveStatisticsDataWhenComplete(SEND_RESULT oSendResult) {
            if(oSendResult == SEND_RESULT.SEND_FAIL_WITH_INVALID_ACCESSTOKEN) {
                if("WECHAT_MSG_SEND_SUCCES".equals(m_statisticsCode)) {
                    m_statisticsCode = "WMS_F_ATOKEN_INVALID";
                }
            }else if(oSendResult == SEND_RESULT.SEND_FAIL_WITH_CHANGING_ACCOUNT) {
                m_statisticsCode = "WMS_F_CHANGING_ACCOUNT";
            }

            if (m_statisticsCode == "WECHAT_MSG_SEND_SUCCES") {
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_28");
            }else{
                QStatExecutor.triggerCountContent("TWS_DM_WIFI_CNT_29", m_statisticsCode);
            }
        }
    }

    /**
     * Health-data request that hits the WeChat bracelet endpoints. Which URL and HTTP method are
     * used depends on reqType, and the result is only logged.
     */
    private class HealthMsg extends MsgBase{

        public static final int REQ_TYPE_GET_MY_SOMEDAY_STEP = 1;
        
        public static final int REQ_TYPE_SET_MY_SOMEDAY_STEP = 2;
        
        public static final int REQ_TYPE_GET_MY_ALLSTEPS = 3;
        
        public static final int REQ_TYPE_GET_OTHER_APPID_ALLSTEPS = 4;
        
        //推微信批量设置步数(仅POST)
        public static final int REQ_TYPE_SET_OTHER_APPID_SOMEDAY_STEPS = 5;
        //微信查看用户某天的运动数据
        public static final int REQ_TYPE_GET_SOMEDAY_STEPS_USER_AUTH = 6;
        
        /**
         * Defaults to type 1 until setReqType is called. sendHealthDataMsg sets type 6 before
         * queueing.
         */
        private int reqType = REQ_TYPE_GET_MY_SOMEDAY_STEP;

        /**
         * Sequence id 0 and null recipient, type, device and package, with the health flag set so
         * that no reply is sent.
         */
        public HealthMsg() {
            super(0, null, null, null, null, true);
        }

        public void setReqType(int reqType) {
            this.reqType = reqType;
        }

        
        /**
         * Builds the URL for reqType and issues the request itself, without going through
         * sendMsgToMsgServer. Only type 5 uses POST with a body. All other types use GET without
         * one. An unknown reqType returns FAIL_WITH_OTHER_RESON before any network access.
         */
        @Override
        public int doSend(String strAccessToken, String openId) {
            String oUrl = null;
            StringBuilder oUrlBuilder = new StringBuilder();
            String oHttpMethod = GET_METHOD;
            long currentMillis = TimeUtils.getCurrentTimestamp();
            // Types 1 and 2 send the timestamp in milliseconds, while type 6 divides it by 1000
            // and sends seconds. Types 4 and 5 send only the token.
            switch(reqType) {
                case REQ_TYPE_GET_MY_SOMEDAY_STEP:
                    oUrlBuilder.append("https://api.weixin.qq.com/hardware/bracelet/");
                    oUrlBuilder.append("getstep");
                    oUrlBuilder.append(("?access_token=" + strAccessToken));
                    oUrlBuilder.append(("&openid=" + openId));
                    oUrlBuilder.append(("&timestamp=" + currentMillis));
                    break;
                case REQ_TYPE_SET_MY_SOMEDAY_STEP:
                    oUrlBuilder.append("https://api.weixin.qq.com/hardware/bracelet/");
                    oUrlBuilder.append("setstep");
                    oUrlBuilder.append(("?access_token=" + strAccessToken));
                    oUrlBuilder.append(("&openid=" + openId));
                    oUrlBuilder.append(("&timestamp=" + currentMillis));
                    oUrlBuilder.append("&step=50");
                    break;
                case REQ_TYPE_GET_MY_ALLSTEPS:
                    oUrlBuilder.append("https://api.weixin.qq.com/hardware/bracelet/");
                    oUrlBuilder.append("gettotalstep");
                    oUrlBuilder.append(("?access_token=" + strAccessToken));
                    oUrlBuilder.append(("&openid=" + openId));
                    break;
                case REQ_TYPE_GET_OTHER_APPID_ALLSTEPS:
                    oUrlBuilder.append("https://api.weixin.qq.com/hardware/bracelet/");
                    oUrlBuilder.append("getothertotalstep");
                    oUrlBuilder.append(("?access_token=" + strAccessToken));
                    break;
                case REQ_TYPE_SET_OTHER_APPID_SOMEDAY_STEPS:
                    oHttpMethod = POST_METHOD;
                    oUrlBuilder.append("https://api.weixin.qq.com/hardware/bracelet/");
                    oUrlBuilder.append("batchsetstep");
                    oUrlBuilder.append(("?access_token=" + strAccessToken));
                    break;
                // This type uses the snstransfer path and sends no openid parameter.
                case REQ_TYPE_GET_SOMEDAY_STEPS_USER_AUTH:
                    oUrlBuilder.append("https://api.weixin.qq.com/hardware/snstransfer/bracelet/");
                    oUrlBuilder.append("snsgetstep");
                    oUrlBuilder.append(("?access_token=" + strAccessToken));
                    oUrlBuilder.append(("&timestamp=" + (currentMillis / 1000)));
                    break;
                // Returning here leaves the message failed, which handleSendMsg reports as a
                // network error, and for a health message that result is only logged.
                default:
                    return FAIL_WITH_OTHER_RESON;
            }
            
            oUrl = oUrlBuilder.toString();

            //日志中不输出access_token
            Log.i(TAG, "SendMsgToMsgServer, url is " + oUrl.substring(0, oUrl.indexOf('?')));
            HttpURLConnection oCon = NetworkUitls.createUrlCon(oUrl, oHttpMethod, CONNECT_TIME_OUT,
                                                               READ_TIME_OUT, 3);
            if(oCon == null) {
                Log.e(TAG, "SendMsgToMsgServer, cant create con with post method");
                return FAIL_WITH_NETWORK;
            }else {
                // A body is written only for POST. GET requests go straight to reading the
                // response.
                if (POST_METHOD.equals(oHttpMethod)) {
                    String oJsonMsg = convertToJson();
                    if(!NetworkUitls.writeOnCon(oCon, oJsonMsg)) {
                        Log.e(TAG, "SendMsgToMsgServer, cant write on the con");
                        return FAIL_WITH_NETWORK;
                    }
                }
            
                ByteArrayBuffer oBuf = new ByteArrayBuffer(1024);
                if(!NetworkUitls.readFromCon(oCon, oBuf)) {
                    Log.e(TAG, "SendMsgToMsgServer, cant read from con");
                    return FAIL_WITH_NETWORK;
                }else {
                    String oJsonResp = new String(oBuf.toByteArray());
                    Log.i(TAG, "SendMsgToMsgServer, recv json from server, reqType = " + reqType
                          + ",json is " + oJsonResp);

                    SendWeChatMsgResp oResp = SendWeChatMsgResp.parseFrom(oJsonResp);
                    
                    if(oResp == null) {
                        QRomLog.e(TAG, "HealthMsg, oResp is null");
                        return FAIL_WITH_OTHER_RESON;
                    }
                    // Unlike sendMsgToMsgServer, all three token errors collapse into
                    // INVALID_TOKEN. The retry path in handleSendMsg is the same either way.
                    if(oResp.errCode() == SendWeChatMsgResp.SEND_SUC) {
                        Log.i(TAG, "SendMsgToMsgServer, suc");
                        return SUC;
                    }else if(oResp.errCode() == SendWeChatMsgResp.FAIL_WITH_INVALID_ATOKEN
                             || oResp.errCode() == SendWeChatMsgResp.FAIL_WITH_EXPIRE_ATOKEN
                             || oResp.errCode() == SendWeChatMsgResp.FAIL_WITH_INVALID_CREDENTIAL) {
                        Log.e(TAG, "SendMsgToMsgServer, fail with Access Token err, err code is " + String.valueOf(oResp.errCode()));
                        return INVALID_TOKEN;
                    }else {
                        Log.e(TAG, "SendMsgToMsgServer, fail with other reason, resp err code is " + String.valueOf(oResp.errCode()));
                        return FAIL_WITH_OTHER_RESON;
                    }
                }
            }
        }

        /**
         * Despite its name, this builds an XML document (xml, users, then openid, appid, step and
         * timestamp elements) with Android's XmlSerializer. Any exception makes it return null.
         */
        @Override
        public String convertToJson() {
            try {
                XmlSerializer serializer = Xml.newSerializer();
                StringWriter sw = new StringWriter();
                serializer.setOutput(sw);
                serializer.startTag(null, "xml");
                serializer.startTag(null, "users");
                serializer.startTag(null, "openid");
                serializer.text("openid_test");
                serializer.endTag(null, "openid");
                serializer.startTag(null, "appid");
                serializer.text("appid test");
                serializer.endTag(null, "appid");
                serializer.startTag(null, "step");
                serializer.text(115 + "");
                serializer.endTag(null, "step");
                serializer.startTag(null, "timestamp");
                serializer.text(String.valueOf(TimeUtils.getCurrentTimestamp()));
                serializer.endTag(null, "timestamp");
                serializer.endTag(null, "users");
                serializer.endTag(null, "xml");
                serializer.flush();
                String jsonStr = sw.toString();
                Log.i(TAG, "SendMsgToMsgServer, Send batch set steps msg, msg json is " + jsonStr);
                return jsonStr;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        
    }

    
    /**
     * Text message whose body is a JSON object with touser, msgtype "text" and a nested
     * text.content.
     */
    private class TxtMsg extends MsgBase {
        private String m_strContent;

        public TxtMsg(long lSeqId, String strToUserOpenId, String strContent,
                      Device oDevCaller, String strCallerPkg) {
            super(lSeqId, strToUserOpenId, "text", oDevCaller, strCallerPkg, false);
            m_strContent = strContent;
            // Starts as success, so a message that is failed before any send attempt is counted
            // only through the overrides in saveStatisticsDataWhenComplete.
            m_statisticsCode = "WECHAT_MSG_SEND_SUCCES";
        }

        /**
         * Each attempt overwrites the statistics code, so after a token retry only the last
         * attempt's outcome is counted.
         */
        @Override
        public int doSend(String oAccessToken, String openId) {
            int hr = sendMsgToMsgServer(oAccessToken);
            //統計
            recordStatisticsCodeBySendResult(hr);
            return hr;
        }

        @Override
        public String convertToJson() {
            try {
                JSONObject oReqJson = new JSONObject();
                oReqJson.put("touser", toUserOpenId());
                oReqJson.put("msgtype", msgType());
                JSONObject oContentJson = new JSONObject();
                oContentJson.put("content", m_strContent);
                oReqJson.put("text", oContentJson);
                return oReqJson.toString();
            } catch (JSONException e) {
                Log.e("TxtMsg", "ConvertToJson JSONException", e);
            }

            return null;
        }

        //友達にテキストを送信した結果
        @Override
        public void notifyMsgSendResult(SEND_RESULT oSendResult) {
            // The caller is answered first and the statistic is recorded afterwards, for every
            // final outcome, including failures from the account-change and token-fetch paths.
            super.notifyMsgSendResult(oSendResult);
            saveStatisticsDataWhenComplete(oSendResult);
        }
    }

    /**
     * Voice message sent in two steps: upload the saved file to get a media id, then send a
     * message that references that id. The worker thread blocks until the upload callback arrives.
     */
    private class VoiceMsg extends MsgBase implements WeChatMediaUploadMgr.UploadCallBack {
        private String m_strVoiceFilePath;

        /**
         * Set by the upload callbacks. It stays null after a failed upload, and doSend then
         * returns FAIL_WITH_UPLOAD_MEDIAFILE.
         */
        private String m_strMediaId = null;

        /**
         * Id of the upload currently in progress. Callbacks whose id does not match it are
         * ignored, so a late reply to an earlier attempt cannot finish the current one.
         */
        private long m_lUploadFileReqId = -1;

        /**
         * Condition flag for the wait/notify handshake between doSend on the worker thread and the
         * upload callbacks.
         */
        private boolean m_bUploadFinished = false;

        public VoiceMsg(long lSeqId, String strToUserOpenId, String strVoiceFullPath,
                        Device oDevCaller, String strCallerPkg) {
            super(lSeqId, strToUserOpenId, "voice", oDevCaller, strCallerPkg, false);

            m_strVoiceFilePath = strVoiceFullPath;
            // Start from success, as in TxtMsg. An upload failure or the internal-error paths in
            // doSend replace this value.
            m_statisticsCode = "WECHAT_MSG_SEND_SUCCES";
        }
        
        @Override
        public String convertToJson() {
            try {
                JSONObject oReqJson = new JSONObject();
                oReqJson.put("touser", toUserOpenId());
                oReqJson.put("msgtype", msgType());
                JSONObject oContentJson = new JSONObject();
                oContentJson.put("media_id", m_strMediaId);
                oReqJson.put("voice", oContentJson);
                String oJsonStr = oReqJson.toString();
                Log.i(VoiceMsg.class.getSimpleName(), "Send voice msg, msg json is " + oJsonStr);
                return oJsonStr;
            } catch (JSONException e) {
                Log.e(VoiceMsg.class.getSimpleName(), "ConvertToJson JSONException", e);
            }

            return null;
        }

        /**
         * Deletes the saved voice file. The queue calls this whenever the message is removed or
         * failed, so the file lives exactly as long as the message is queued.
         */
        @Override
        public void onPrepareToDestroy() {
            if(m_strVoiceFilePath != null) {
                FileUtils.deleteFile(m_strVoiceFilePath);
            }
        }

        /**
         * Every call, including a retry after a token error, uploads the file again and waits for
         * the result. The upload callbacks must arrive on another thread, because this thread
         * blocks until one of them runs.
         */
        @Override
        public int doSend(String oAccessToken, String openId) {
            // The flag is reset and the request id stored under the same lock the callbacks take,
            // so a callback from another thread cannot compare against a stale id.
            synchronized(this) {
                m_bUploadFinished = false;
                m_lUploadFileReqId = WeChatMediaUploadMgr.getInstance().asyncUploadVoiceFile(m_strVoiceFilePath, this);
            }
            // A request id of -1 means no upload was started. Waiting for it would never end, so
            // the message fails at once.
            if(m_lUploadFileReqId == -1) {
                //内部エラー
                m_statisticsCode = "WMS_F_U_MEDIAFILE_INTERNAL_ERROR";
                return FAIL_WITH_UPLOAD_MEDIAFILE;
            }else if(!waitUploadReqFinish()) {
                //内部エラー
                m_statisticsCode = "WMS_F_U_MEDIAFILE_INTERNAL_ERROR";
                // An interrupted wait also counts as an internal upload error.
                return FAIL_WITH_UPLOAD_MEDIAFILE;
            }else if(m_strMediaId == null) {
                //アップロード失敗
                return FAIL_WITH_UPLOAD_MEDIAFILE;
            }else {
                Log.i(TAG, "Send Voice Msg, upload voice file suc, media id is " + m_strMediaId);
                //アップロード成功
                int hr = sendMsgToMsgServer(oAccessToken);
                //統計
                recordStatisticsCodeBySendResult(hr);
                return hr;
            }
        }        

        /**
         * Stores the media id and wakes the waiting worker thread, but only if the request id
         * matches the current upload.
         */
        @Override
        public synchronized void onUploadSuc(long lReqId, String oMediaFilePath, String strMediaId) {
            if(m_lUploadFileReqId == lReqId) {
                Log.d(TAG, "voice media file , onUploadSuc, strMediaId :" + strMediaId);
                m_strMediaId = strMediaId;
                notifyUploadReqFinish();
            }            
        }

        /**
         * Clears the media id so doSend reports an upload failure. The statistic is recorded
         * before this synchronized method returns, and the woken worker cannot continue until
         * then, so doSend sees the upload-specific code.
         */
        @Override
        public synchronized void onUploadFail(long lReqId, String strMediaFilePath,
                                 WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE oErrCode) {
            if(m_lUploadFileReqId == lReqId) {
                Log.e(TAG, "voice media file ,onUploadFail , oErrCode :" + oErrCode);
                m_strMediaId = null;
                notifyUploadReqFinish();
                
                // This code survives into saveStatisticsDataWhenComplete, because doSend does not
                // overwrite it on this path.
                recordStatisticsCodeByUploadResult(oErrCode);
            }            
        }

        //友達に音声を送信した時のisuuコード計上処理
        private void recordStatisticsCodeByUploadResult(WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE oErrCode) {
            // Maps each upload error to its own statistics code. A null code and any code not
            // listed are recorded as WMS_F_U_OTHER_ERROR.
            if(oErrCode == null) {
                m_statisticsCode = "WMS_F_U_OTHER_ERROR";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_GET_UPLOAD_ATOKEN_NETWORK) {
                m_statisticsCode = "WMS_F_U_GET_ATOKEN_NETWORK_ERROR";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_GET_UPLOAD_ATOKEN_SECURITYREASON) {
                m_statisticsCode = "WMS_F_U_GET_ATOKEN_SECURITYREASON";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_EXPIRE) {
                m_statisticsCode = "WMS_F_U_ATOKEN_EXPIRE";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_INVALID) {
                m_statisticsCode = "WMS_F_U_ATOKEN_INVALID";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_ATOKEN_UNKNOW) {
                m_statisticsCode = "WMS_F_U_ATOKEN_UNKNOW";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_FILE_ERROR) {
                m_statisticsCode = "WMS_F_U_FILE_ERROR";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_NETWORK_ERROR) {
                m_statisticsCode = "WMS_F_U_NETWORK_ERROR";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_NOTJSONRESP_ERROR) {
                m_statisticsCode = "WMS_F_U_NOTJSONRESP_ERROR";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_OTHER_ERROR) {
                m_statisticsCode = "WMS_F_U_OTHER_ERROR";
            }else if(oErrCode == WeChatMediaUploadMgr.UploadCallBack.UPLOAD_ERR_CODE.FAIL_WITH_UPLOAD_URL_ERROR) {
                m_statisticsCode = "WMS_F_U_URL_ERROR";
            }else { // default
                m_statisticsCode = "WMS_F_U_OTHER_ERROR";
            }

        }

        /**
         * Waits in a loop until the flag is set, so a wake-up without the flag does not end the
         * wait early. It returns true once the upload is finished and false if the thread is
         * interrupted.
         */
        private boolean waitUploadReqFinish() {
            synchronized(this) {
                try {
                    // If a callback already set the flag before this point, the loop does not wait
                    // at all, so an early notification is not lost.
                    while(!m_bUploadFinished) {
                        this.wait();
                    }
                    return true;
                } catch (InterruptedException e) {
                    Log.e(VoiceMsg.class.getSimpleName(), "WaitUploadReqFinish, wait interrupt");
                    return false;
                }
            }
        }

        /**
         * The flag is set before notify, both under the object's lock, so the waiting loop sees
         * the change when it wakes.
         */
        private void notifyUploadReqFinish() {
            synchronized(this) {
                m_bUploadFinished = true;
                this.notify();
            }
        }

        //友達に音声を送信した結果
        @Override
        public void notifyMsgSendResult(SEND_RESULT oSendResult) {
            // The same sequence as in TxtMsg: reply first, then record the statistic.
            super.notifyMsgSendResult(oSendResult);
            saveStatisticsDataWhenComplete(oSendResult);
        }
        
    }
}
