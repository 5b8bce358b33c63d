/*
 * Sends a user's running-activity and payment requests to two remote WUP services, "pace_hi_run"
 * and "pace_account", and reports each outcome to a caller-supplied callback. Each public request
 * method builds its request object and attaches a RomAccountReq from buildRomAccountReq(), which
 * pairs a cached RomBaseInfo with the current login account. It then sends the request through a
 * service stub using one shared AsyncWupOption with a 5000 ms timeout. Most methods pass the
 * result to their callback as success only when both errorCode and ret are zero, or a listed extra
 * ret. On failure they notify the caller first and then call doRefreshToken() if ret is one of the
 * three token codes.
 */
package com.tencent.tws.phoneside.wup.health;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.paceaccount.GetUrlParamReq;
import TRom.paceaccount.GetUrlParamRsp;
import TRom.paceaccount.PaceAccountStubAndroid;
import TRom.pacehirun.ActData;
import TRom.pacehirun.ActDataDate;
import TRom.pacehirun.CheckFollowPaceSportReq;
import TRom.pacehirun.CheckFollowPaceSportRsp;
import TRom.pacehirun.CheckRedpackActPayResultReq;
import TRom.pacehirun.CheckRedpackActPayResultRsp;
import TRom.pacehirun.GetActCancelMsgReq;
import TRom.pacehirun.GetActShareInfoReq;
import TRom.pacehirun.GetActShareInfoRsp;
import TRom.pacehirun.GetOfficialActCountReq;
import TRom.pacehirun.GetOfficialActCountRsp;
import TRom.pacehirun.GetRedpackActOrderReq;
import TRom.pacehirun.GetRedpackActOrderRsp;
import TRom.pacehirun.GetUserActInviteCountReq;
import TRom.pacehirun.GetUserActReq;
import TRom.pacehirun.GetUserActRsp;
import TRom.pacehirun.PaceHiRunStubAndroid;
import TRom.pacehirun.QuitActReq;
import TRom.pacehirun.QuitActRsp;
import TRom.pacehirun.ReportActDataReq;
import TRom.pacehirun.ReportActDataRsp;
import TRom.pacehirun.SendActRedpackReq;
import TRom.pacehirun.SendActRedpackRsp;

import android.os.RemoteException;

import com.tencent.running.aidl.AccountInfo;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.ArrayList;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

import tws.component.log.TwsLog;

/**
 * Process-wide singleton reached through getInstance(). Its two stubs, its timeout option and its
 * cached base info are shared by every request it sends.
 */
public class GroupAndActWupManager {

    /**
     * Token ret codes; a failed result whose ret equals one of these three values makes the
     * callback call doRefreshToken(). They are compared against ret, not against errorCode.
     */
    public final static int ERT_VERIFY_TOKEN_TIMEOUT = 100;
    // token过期或非法，需要刷新
    public final static int ERT_OPEN_TOKEN_TIMEOUT = 101;
    /**
     * Third member of the token ret set checked in every wrapped callback; it must be added to
     * each of those checks if the set changes.
     */
    public final static int ERT_OPEN_TOKEN_TIMEOUT_H5 = 103;

    protected String TAG = "GroupAndActWupManager";
    /**
     * Service name given to the stub for every activity, payment, share and report request.
     */
    private final static String SERVER_NAME_RUN = "pace_hi_run";
    /**
     * Service name given to the account stub, which only getUrlParam uses.
     */
    private final static String SERVER_NAME_ACCOUNT = "pace_account";

    /**
     * Lazily filled by getRomBaseInfo() and then reused for every request; it is never cleared, so
     * it is built once per instance.
     */
    private RomBaseInfo mInfo;
    private final static boolean IS_TEST = false;

    /**
     * Stub that carries every request except getUrlParam.
     */
    private PaceHiRunStubAndroid mPaceHiRunStubAndroid = new PaceHiRunStubAndroid(SERVER_NAME_RUN);
    private PaceAccountStubAndroid mPaceAccountStubAndroid = new PaceAccountStubAndroid(SERVER_NAME_ACCOUNT);
    /**
     * One option object shared by all calls, so its 5000 ms timeout, set in the constructor,
     * applies to every request.
     */
    private AsyncWupOption mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);

    /**
     * The timeout is set here once; changing it changes the timeout of every method in this class.
     */
    private GroupAndActWupManager() {
        mAsyncWupOption.setTimeoutMs(5000);
    }

    private static GroupAndActWupManager gInstance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GroupAndActWupManager getInstance() {
        if (gInstance == null) {
            gInstance = new GroupAndActWupManager();
        }
        return gInstance;
    }

    /**
     * Chooses the recovery by login account type. Type 3 notifies that the phone login has
     * expired, type 2 does nothing, and any other value, for example 1, asks AccountManager to
     * refresh the access token. Only the failure branches of the wrapped callbacks call it.
     */
    public void doRefreshToken() {
        int iAccountType = AccountManager.getInstance().getLoginAccountType();
        if (iAccountType == 3) {
            AccountManager.getInstance().notifyPhoneLoginExpire();
        } else if (iAccountType != 2) {
            AccountManager.getInstance().refreshLoginAccessToken();
        }
    }

    /**
     * For each completed request exactly one method runs: success with the response, or failure
     * with errorCode and the error message. A failure does not carry ret.
     */
    public interface GetUrlParamCallBack {
        void onGetMessageSuc(GetUrlParamRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Sends the activity id through the account stub, not the run stub, and handles the result
     * with the shared success and token-refresh rule.
     */
    public void getUrlParam(long iActID, final GetUrlParamCallBack getUrlParamCallBack) {
        GetUrlParamReq req = new GetUrlParamReq(iActID);
        try {
            mPaceAccountStubAndroid.asyncGetUrlParam(buildRomAccountReq(),
                    req, new PaceAccountStubAndroid.IGetUrlParamCallback() {
                        @Override
                        public void onGetUrlParamCallback(PaceAccountStubAndroid.GetUrlParamResult result) {
                            int ret = result.getRet();
                            int errorCode = result.getErrorCode();
                            TwsLog.d(TAG, "getUrlParam" + " errorCode:" + errorCode + " ret:" +ret);
                            // Both values must be zero. For example, errorCode 0 with ret 101
                            // takes the failure branch, reports errorCode 0, and then starts a
                            // token refresh.
                            if (errorCode == 0 && ret == 0) {
                                GetUrlParamRsp rsp = result.getRsp();
                                getUrlParamCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = result.getErrorMsg();
                                getUrlParamCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "getUrlParam" + " errorCode:" + errorCode + " errorMsg:" +errorMsg);
                                // This runs after the failure callback, so the caller is told
                                // first. The request is not retried after the refresh.
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "getUrlParam" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }

                    }, mAsyncWupOption);
        } catch (WupException e) {
            // A send-time WupException is only printed here, and the callback is never invoked for
            // this request.
            e.printStackTrace();
        }
    }

    public interface QuitActivitiesCallBack {
        void onGetMessageSuc(QuitActRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Asks the run service to quit the activity with this id. The callback gets the QuitActRsp
     * only when errorCode and ret are both 0.
     */
    public void quitActivities(long iActID, final QuitActivitiesCallBack quitActivitiesCallBack) {
        QuitActReq req = new QuitActReq(iActID);
        try {
            mPaceHiRunStubAndroid.asyncQuitAct(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.IQuitActCallback() {
                        @Override
                        public void onQuitActCallback(PaceHiRunStubAndroid.QuitActResult result) {
                            int ret = result.getRet();
                            int errorCode = result.getErrorCode();
                            if (errorCode == 0 && ret == 0) {
                                QuitActRsp rsp = result.getRsp();
                                quitActivitiesCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = result.getErrorMsg();
                                quitActivitiesCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "quitActivities" + " errorCode:" + errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "quitActivities" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            // As in getUrlParam, a send-time exception is only logged and the callback receives
            // nothing.
            TwsLog.d(TAG, "quitAcitivities:");
            e.printStackTrace();
        }
    }

    public interface PayCallBack {
        void onGetMessageSuc(GetRedpackActOrderRsp rsp);
        /**
         * Unlike most failure callbacks, this one also receives ret so the caller can branch on
         * the server code.
         */
        void onGetMessageFail(int errorCode, String errorMsg, int ret);
    }

    /**
     * Requests order parameters for the activity. ret 11010 is accepted as success along with 0,
     * so the success callback can receive a response whose ret was not 0.
     */
    public void getPayParams(long iActID, final PayCallBack payCallBack) {
        GetRedpackActOrderReq req = new GetRedpackActOrderReq(iActID);
        try {
            mPaceHiRunStubAndroid.asyncGetRedpackActOrder(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.IGetRedpackActOrderCallback() {
                        @Override
                        public void onGetRedpackActOrderCallback(PaceHiRunStubAndroid.GetRedpackActOrderResult arg0) {
                            int ret = arg0.getRet();
                            int errorCode = arg0.getErrorCode();
                            QRomLog.d(TAG, "getPayParams" + " errorCode:" +errorCode + " ret:" +ret);
                            // Examples: errorCode 0 with ret 11010 calls onGetMessageSuc.
                            // errorCode 0 with ret 100 calls onGetMessageFail(0, msg, 100) and
                            // then doRefreshToken(). Any non-zero errorCode fails whatever ret is.
                            if (errorCode == 0 && (ret == 0 || ret == 11010)) {
                                GetRedpackActOrderRsp rsp = arg0.getRsp();
                                payCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = arg0.getErrorMsg();
                                payCallBack.onGetMessageFail(errorCode, errorMsg, ret);
                                QRomLog.d(TAG, "getPayParams" + " errorCode:" +errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "getPayParams" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "getPayParams:");
            e.printStackTrace();
            // This is the only wrapped method that reports a send-time exception to its caller:
            // errorCode -1, the exception message, and ret -1.
            payCallBack.onGetMessageFail(-1, e.getMessage(), -1);
        }
    }

    public interface CheckPayResultCallBack {
        void onGetMessageSuc(CheckRedpackActPayResultRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Looks up the payment result by bill number using the shared zero/zero success rule. A
     * send-time exception is only logged.
     */
    public void checkPayResult(String sBillNo, final CheckPayResultCallBack checkPayResultCallBack) {
        CheckRedpackActPayResultReq req = new CheckRedpackActPayResultReq(sBillNo);
        try {
            mPaceHiRunStubAndroid.asyncCheckRedpackActPayResult(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.ICheckRedpackActPayResultCallback() {
                        @Override
                        public void onCheckRedpackActPayResultCallback(
                                PaceHiRunStubAndroid.CheckRedpackActPayResultResult arg0) {
                            int ret = arg0.getRet();
                            int errorCode = arg0.getErrorCode();
                            QRomLog.d(TAG, "checkPayResult" + " errorCode:" +errorCode + " ret:" +ret);
                            if (errorCode == 0 && ret == 0) {
                                CheckRedpackActPayResultRsp rsp = arg0.getRsp();
                                checkPayResultCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = arg0.getErrorMsg();
                                checkPayResultCallBack.onGetMessageFail(errorCode, errorMsg);
                                QRomLog.d(TAG, "checkPayResult" + " errorCode:" +errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "checkPayResult" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }

                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "checkPayResult:");
            e.printStackTrace();
        }

    }

    public interface SendActRedPackCallBack {
        void onGetMessageSuc(SendActRedpackRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Copies the bill number, total amount and count into the request unchanged. Like
     * getPayParams, it accepts a second ret besides 0 as success.
     */
    public void sendActRedPack(String sPayBillNo, long iTotalAmountCent, int iCount,
            final SendActRedPackCallBack sendActRedPackCallBack) {
        SendActRedpackReq req= new SendActRedpackReq(sPayBillNo, iTotalAmountCent, iCount);
        try {
            mPaceHiRunStubAndroid.asyncSendActRedpack(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.ISendActRedpackCallback() {
                        @Override
                        public void onSendActRedpackCallback(PaceHiRunStubAndroid.SendActRedpackResult arg0) {
                            int ret = arg0.getRet();
                            int errorCode = arg0.getErrorCode();
                            QRomLog.d(TAG, "sendActRedPack" + " errorCode:" +errorCode + " ret:" +ret);
                            if (errorCode == 0 && (ret == 0 || ret == 11009) ) {
                                // ret 11009 is handled as success as well
                                SendActRedpackRsp rsp = arg0.getRsp();
                                sendActRedPackCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = arg0.getErrorMsg();
                                // The failure callback gets only errorCode and message, so a
                                // caller cannot tell the token rets from other non-zero rets.
                                sendActRedPackCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "sendActRedPack" + " errorCode:" +errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "sendActRedPack" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "sendActRedPack:");
            e.printStackTrace();
        }
    }

    public interface GetActShareInfoCallBack {
        void onGetMessageSuc(GetActShareInfoRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Fetches share information for the activity id. Success needs errorCode and ret both 0, and
     * token rets trigger doRefreshToken() after the failure callback.
     */
    public void getActShareInfo(long actId, final GetActShareInfoCallBack getActShareInfoCallBack) {
        GetActShareInfoReq req = new GetActShareInfoReq(actId);
        try {
            mPaceHiRunStubAndroid.asyncGetActShareInfo(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.IGetActShareInfoCallback() {
                        @Override
                        public void onGetActShareInfoCallback(PaceHiRunStubAndroid.GetActShareInfoResult result) {
                            int ret = result.getRet();
                            int errorCode = result.getErrorCode();
                            QRomLog.d(TAG, "getActShareInfo" + " errorCode:" +errorCode + " ret:" +ret);
                            if (errorCode == 0 && ret == 0 ) {
                                GetActShareInfoRsp rsp = result.getRsp();
                                getActShareInfoCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = result.getErrorMsg();
                                getActShareInfoCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "getActShareInfo" + " errorCode:" +errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "getActShareInfo" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "getActShareInfo:");
            e.printStackTrace();
        }
    }

    public interface CheckFollowPaceSportCallBack {
        void onGetMessageSuc(CheckFollowPaceSportRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Takes the official activity id as a String, while getOfficialActCount takes it as a long.
     * Both values go into their requests unchanged.
     */
    public void checkFollowPaceSport(String officialActId, final CheckFollowPaceSportCallBack checkFollowPaceSportCallBack) {
        CheckFollowPaceSportReq req = new CheckFollowPaceSportReq(officialActId);
        try {
            mPaceHiRunStubAndroid.asyncCheckFollowPaceSport(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.ICheckFollowPaceSportCallback() {
                        @Override
                        public void onCheckFollowPaceSportCallback(PaceHiRunStubAndroid.CheckFollowPaceSportResult result) {
                            int ret = result.getRet();
                            int errorCode = result.getErrorCode();
                            QRomLog.d(TAG, "checkFollowPaceSport" + " errorCode:" +errorCode + " ret:" +ret);
                            if (errorCode == 0 && ret == 0 ) {
                                CheckFollowPaceSportRsp rsp = result.getRsp();
                                checkFollowPaceSportCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = result.getErrorMsg();
                                checkFollowPaceSportCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "checkFollowPaceSport" + " errorCode:" +errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "checkFollowPaceSport" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "sendActRedPack:");
            e.printStackTrace();
        }
    }

    public interface ReportActDataCallBack {
        void onGetMessageSuc(ReportActDataRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Reports a single step value. It is wrapped as ActData(0L, step) inside an ActDataDate
     * stamped with the current time in whole seconds, plus an empty ActData list.
     */
    public void reportActData(int step, final ReportActDataCallBack reportActDataCallBack) {
        QRomLog.d(TAG, "reportActData" + " step:" +step );
        ActData actdata = new ActData(0L , step);
        // Integer division truncates milliseconds to seconds, for example 1,700,000,000,999 ms
        // becomes 1,700,000,000.
        ActDataDate actdate = new ActDataDate(System.currentTimeMillis()/1000, actdata, new ArrayList<ActData>());
        ReportActDataReq req = new ReportActDataReq(actdate);
        try {
            mPaceHiRunStubAndroid.asyncReportActData(buildRomAccountReq(),
                    req, new PaceHiRunStubAndroid.IReportActDataCallback() {
                        @Override
                        public void onReportActDataCallback(PaceHiRunStubAndroid.ReportActDataResult result) {
                            int ret = result.getRet();
                            int errorCode = result.getErrorCode();
                            QRomLog.d(TAG, "reportActData" + " errorCode:" +errorCode + " ret:" +ret);
                            if (errorCode == 0 && ret == 0 ) {
                                ReportActDataRsp rsp = result.getRsp();
                                reportActDataCallBack.onGetMessageSuc(rsp);
                            }else{
                                String errorMsg = result.getErrorMsg();
                                reportActDataCallBack.onGetMessageFail(errorCode, errorMsg);
                                TwsLog.d(TAG, "reportActData" + " errorCode:" +errorCode + " errorMsg:" +errorMsg);
                                if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                                    TwsLog.d(TAG, "reportActData" + " refreshLoginAccessToken");
                                    doRefreshToken();
                                }
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "reportActData:");
            e.printStackTrace();
        }
    }

    /**
     * Passes the caller's stub callback straight through. There is no errorCode/ret filtering and
     * no token refresh, so the caller must check the raw result itself.
     */
    public void getUserActInviteCountInfo(PaceHiRunStubAndroid.IGetUserActInviteCountCallback callback) {
        GetUserActInviteCountReq req = new GetUserActInviteCountReq();
        try {
            mPaceHiRunStubAndroid.asyncGetUserActInviteCount(buildRomAccountReq(), req, callback, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[getUserActInviteCountInfo] WupException");
        }
    }

    /**
     * Same pass-through pattern as getUserActInviteCountInfo. The caller's callback receives the
     * raw result, and a send-time exception is only logged.
     */
    public void getActCancelMsgInfo(PaceHiRunStubAndroid.IGetActCancelMsgCallback callback) {
        GetActCancelMsgReq req = new GetActCancelMsgReq();
        try {
            mPaceHiRunStubAndroid.asyncGetActCancelMsg(buildRomAccountReq(), req, callback, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
            TwsLog.d(TAG, "[getActCancelMsgInfo] WupException");
        }
    }

    public interface GetUserActInfoCallBack {
        void onGetMessageSuc(GetUserActRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg);
    }

    /**
     * Fetches the user's data for one activity using the shared zero/zero success rule. A
     * send-time exception is only printed, so the callback never fires for it.
     */
    public void getUserActInfo( long actId, final GetUserActInfoCallBack getUserActInfoCallBack ) {
        GetUserActReq req = new GetUserActReq(actId);
        try {
            mPaceHiRunStubAndroid.asyncGetUserAct(buildRomAccountReq(), req, new PaceHiRunStubAndroid.IGetUserActCallback() {
                @Override
                public void onGetUserActCallback(PaceHiRunStubAndroid.GetUserActResult result) {
                    int ret = result.getRet();
                    int errorCode = result.getErrorCode();
                    TwsLog.d(TAG, "getUserActInfo" + " errorCode:" + errorCode + " ret:" +ret);

                    if (errorCode == 0 && ret == 0) {
                        GetUserActRsp rsp = result.getRsp();
                        getUserActInfoCallBack.onGetMessageSuc(rsp);
                    }else{
                        String errorMsg = result.getErrorMsg();
                        getUserActInfoCallBack.onGetMessageFail(errorCode, errorMsg);
                        TwsLog.d(TAG, "getUserActInfo" + " errorCode:" + errorCode + " errorMsg:" +errorMsg);
                        if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                            TwsLog.d(TAG, "getUserActInfo" + " refreshLoginAccessToken");
                            doRefreshToken();
                        }
                    }
                }
            }, mAsyncWupOption);
        }catch (  WupException e ) {
            e.printStackTrace();
        }
    }

    public interface GetOfficialActCountCallBack {
        void onGetMessageSuc(GetOfficialActCountRsp rsp);
        void onGetMessageFail(int errorCode, String errorMsg, int ret);
   }

   /**
    * Failure reports ret along with errorCode and the message, as getPayParams does. Only a 0/0
    * result counts as success.
    */
   public void getOfficialActCount( long officialActId, final GetOfficialActCountCallBack getOfficialActCountCallBack ) {
       GetOfficialActCountReq req = new GetOfficialActCountReq(officialActId);
       try {
           mPaceHiRunStubAndroid.asyncGetOfficialActCount(buildRomAccountReq(), req, new PaceHiRunStubAndroid.IGetOfficialActCountCallback() {
               @Override
               public void onGetOfficialActCountCallback(PaceHiRunStubAndroid.GetOfficialActCountResult result) {
                   int ret = result.getRet();
                   int errorCode = result.getErrorCode();
                   TwsLog.d(TAG, "getUserActInfo" + " errorCode:" + errorCode + " ret:" +ret);

                   if (errorCode == 0 && ret == 0) {
                       GetOfficialActCountRsp rsp = result.getRsp();
                       getOfficialActCountCallBack.onGetMessageSuc(rsp);
                   }else{
                       String errorMsg = result.getErrorMsg();
                       getOfficialActCountCallBack.onGetMessageFail(errorCode, errorMsg, ret);
                       TwsLog.d(TAG, "getOfficialActCount" + " errorCode:" + errorCode + " errorMsg:" +errorMsg);
                       if (ret == ERT_VERIFY_TOKEN_TIMEOUT ||ret == ERT_OPEN_TOKEN_TIMEOUT || ret == ERT_OPEN_TOKEN_TIMEOUT_H5) {
                           TwsLog.d(TAG, "getOfficialActCount" + " refreshLoginAccessToken");
                           doRefreshToken();
                       }
                   }
               }
           }, mAsyncWupOption);
       }catch (  WupException e ) {
           e.printStackTrace();
       }
   }
   
    /**
     * Built again for every request so the account part reflects the login at send time, while the
     * base info comes from the cache. If no account is found, the request is sent with a null
     * account info.
     */
    public RomAccountReq buildRomAccountReq() {
        RomBaseInfo romBaseInfo = getRomBaseInfo();
        RomAccountInfo info = getRomAccountInfo();

        RomAccountReq req = new RomAccountReq();
        req.setStRomBaseInfo(romBaseInfo);
        req.setStRomAccountInfo(info);

        return req;
    }

    /**
     * Builds the base info on the first call only. Later calls return that same object, so any
     * field changed on it shows up in every later request.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {
            RomBaseInfoBuilder builder = new RomBaseInfoBuilder();
            mInfo = builder.build();
        }
        return mInfo;
    }

    /**
     * Copies six fields of AccountManager's current login info into an AccountInfo. It returns
     * null when there is no login info.
     */
    private AccountInfo getAccountInfo() throws RemoteException {
        AccountInfo aiAccountInfo = null;
        RomAccountInfo aiTemp = null;

        aiTemp = AccountManager.getInstance().getLoginAccountIdInfo();

        if (aiTemp == null) {
            aiAccountInfo = null;
        } else {
            aiAccountInfo = new AccountInfo();
            aiAccountInfo.seteRomAccountType(aiTemp.getERomAccountType());
            aiAccountInfo.seteRomTokenType(aiTemp.getERomTokenType());
            aiAccountInfo.setiTokenAppId(aiTemp.getITokenAppId());
            aiAccountInfo.setsAccount(aiTemp.getSAccount());
            aiAccountInfo.setsUnionId(aiTemp.getSUnionId());
            aiAccountInfo.setsAccountToken(aiTemp.getSAccountToken());

        }

        return aiAccountInfo;
    }

    /**
     * Converts the AccountInfo back into a RomAccountInfo with the same six fields. A
     * RemoteException is printed and handled like a missing account, so the method returns null
     * and logs that the info is null.
     */
    private RomAccountInfo getRomAccountInfo() {
        RomAccountInfo accountInfo=null;
        AccountInfo info = null;
        try {
            info = getAccountInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (null == info) {
            QRomLog.d(TAG, "AccountInfo is null");
        } else {
            accountInfo = new RomAccountInfo();
            accountInfo.setERomAccountType(info.geteRomAccountType());
            accountInfo.setERomTokenType(info.geteRomTokenType());
            accountInfo.setSAccount(info.getsAccount());
            accountInfo.setSUnionId(info.getsUnionId());
            accountInfo.setITokenAppId(info.getiTokenAppId());
            accountInfo.setSAccountToken(info.getsAccountToken());
        }
        return accountInfo;
    }

}
