/*
 * Sends the phone side's running-activity and account requests to two remote WUP services and
 * turns each reply into a success or failure call on a listener the caller supplies. Each public
 * request method builds a request object from its arguments, adds an account header made by
 * buildRomAccountReq, and passes both to one of two shared stubs with one shared async option. The
 * header joins a RomBaseInfo that is built once and cached with the login that AccountManager
 * holds at the time of the call. Replies arrive later through anonymous stub callbacks, which
 * check the error code and return value to pick the listener method.
 */
package com.tencent.tws.phoneside.health.wup;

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
import TRom.pacehirun.GetActShareInfoReq;
import TRom.pacehirun.GetActShareInfoRsp;
import TRom.pacehirun.GetRedpackActOrderReq;
import TRom.pacehirun.GetRedpackActOrderRsp;
import TRom.pacehirun.GetUserActInviteCountReq;
import TRom.pacehirun.GetUserGroupReq;
import TRom.pacehirun.GetUserGroupRsp;
import TRom.pacehirun.PaceHiRunStubAndroid;
import TRom.pacehirun.QuitActReq;
import TRom.pacehirun.QuitActRsp;
import TRom.pacehirun.ReportActDataReq;
import TRom.pacehirun.ReportActDataRsp;
import TRom.pacehirun.SendActRedpackReq;
import TRom.pacehirun.SendActRedpackRsp;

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
 * Reached only through getInstance, because the constructor is private, so all callers share the
 * cached base info, both stubs and the single async option held below.
 */
public class GroupAndActWupManager {
    /**
     * Log tag for every log call in this class, including the calls inside the anonymous reply
     * callbacks, which read it from the enclosing instance.
     */
    protected String TAG = "GroupAndActWupManager";
    /**
     * Service names passed to the two stubs when they are built: every activity, payment and
     * report request goes to the first, and only getUrlParam goes to the second.
     */
    private static final String SERVER_NAME_RUN = "pace_hi_run";
    private static final String SERVER_NAME_ACCOUNT = "pace_account";

    /**
     * Every listener interface below has the same shape: a success method that takes the decoded
     * response and a failure method that takes the error code and message. The matching request
     * method's reply callback decides which one runs.
     */
    public interface GetUserGroupInfoCallBack {
        void onGetMessageSuc(GetUserGroupRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface GetUrlParamCallBack {
        void onGetMessageSuc(GetUrlParamRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface QuitActivitiesCallBack {
        void onGetMessageSuc(QuitActRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface PayCallBack {
        void onGetMessageSuc(GetRedpackActOrderRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface CheckPayResultCallBack {
        void onGetMessageSuc(CheckRedpackActPayResultRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface SendActRedPackCallBack {
        void onGetMessageSuc(SendActRedpackRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface GetActShareInfoCallBack {
        void onGetMessageSuc(GetActShareInfoRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface CheckFollowPaceSportCallBack {
        void onGetMessageSuc(CheckFollowPaceSportRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    public interface ReportActDataCallBack {
        void onGetMessageSuc(ReportActDataRsp rsp);
        void onGetMessageFail(int errCode, String errMsg);
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GroupAndActWupManager gInstance;

    /**
     * Cache for getRomBaseInfo. It stays null until the first request is built and is then reused
     * unchanged for every later request.
     */
    private RomBaseInfo mInfo;

    private PaceHiRunStubAndroid mPaceHiRunStubAndroid = new PaceHiRunStubAndroid(SERVER_NAME_RUN);
    private PaceAccountStubAndroid mPaceAccountStubAndroid = new PaceAccountStubAndroid(SERVER_NAME_ACCOUNT);

    /**
     * One option object of normal request type, with a null second argument, shared by every
     * asynchronous call in this class instead of being built per request.
     */
    private AsyncWupOption mAsyncWupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static GroupAndActWupManager getInstance() {
        if (gInstance == null) {
            gInstance = new GroupAndActWupManager();
        }
        return gInstance;
    }

    private GroupAndActWupManager() {
    }

    /**
     * Asks the activity service for the user's groups, passing aid, mStartPos and mNeedCount to
     * the request constructor in that order. The listener gets onGetMessageSuc only when the error
     * code and the return value are both 0. Otherwise it gets onGetMessageFail with the error code
     * and message, and the return value is only logged.
     */
    public void getUserGroupInfo(long aid, final GetUserGroupInfoCallBack back, int mStartPos, int mNeedCount) {
        GetUserGroupReq req = new GetUserGroupReq(aid, mStartPos, mNeedCount);

        try {
            mPaceHiRunStubAndroid.asyncGetUserGroup(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.IGetUserGroupCallback() {
                        @Override
                        public void onGetUserGroupCallback(PaceHiRunStubAndroid.GetUserGroupResult rst) {
                            // The reply carries two status numbers: the error code and the return
                            // value. Both are logged before the branch, so failures show both
                            // numbers.
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            TwsLog.d(TAG, "getUserGroupInfo errorCode:" + errCode + " ret:" + nt);
                            // Both numbers must be zero. For example, error code 0 with return
                            // value 3 still takes the failure branch, and the listener then
                            // receives only the error code 0, not the 3.
                            if (errCode == 0 && nt == 0) {
                                final GetUserGroupRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "getUserGroupInfo errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            // If sending throws, the exception is only printed and this method calls neither
            // listener method, so a caller waiting on the listener gets no answer.
            e.printStackTrace();
        }
    }

    /**
     * Fetches URL parameters for aid from the account service rather than the activity service. It
     * uses the same header, the same option and the same rule that both status numbers must be 0
     * for success.
     */
    public void getUrlParam(long aid, final GetUrlParamCallBack back) {
        GetUrlParamReq req = new GetUrlParamReq(aid);
        try {
            mPaceAccountStubAndroid.asyncGetUrlParam(buildRomAccountReq(), req,
                    new PaceAccountStubAndroid.IGetUrlParamCallback() {
                        @Override
                        public void onGetUrlParamCallback(PaceAccountStubAndroid.GetUrlParamResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            TwsLog.d(TAG, "getUrlParam errorCode:" + errCode + " ret:" + nt);
                            if (errCode == 0 && nt == 0) {
                                GetUrlParamRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "getUrlParam errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the activity service to leave the activity identified by aid. Unlike the other methods,
     * only failures are logged, not the status numbers of every reply.
     */
    public void quitActivities(long aid, final QuitActivitiesCallBack back) {
        final QuitActReq req = new QuitActReq(aid);
        try {
            mPaceHiRunStubAndroid.asyncQuitAct(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.IQuitActCallback() {
                        @Override
                        public void onQuitActCallback(PaceHiRunStubAndroid.QuitActResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            if (errCode == 0 && nt == 0) {
                                QuitActRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "quitActivities errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            // A send failure is logged and printed, but the listener is not told.
            TwsLog.d(TAG, "quitAcitivities:");
            e.printStackTrace();
        }
    }

    /**
     * Requests a payment order for aid. Success is wider here than elsewhere: with error code 0, a
     * return value of either 0 or 11010 passes rst.getRsp() to onGetMessageSuc. For example, error
     * code 0 with return value 11010 counts as success, while error code 0 with return value 5
     * goes to onGetMessageFail.
     */
    public void getPayParams(long aid, final PayCallBack back) {
        GetRedpackActOrderReq req = new GetRedpackActOrderReq(aid);
        try {
            mPaceHiRunStubAndroid.asyncGetRedpackActOrder(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.IGetRedpackActOrderCallback() {
                        @Override
                        public void onGetRedpackActOrderCallback(PaceHiRunStubAndroid.GetRedpackActOrderResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            QRomLog.d(TAG, "getPayParams errorCode:" + errCode + " ret:" + nt);
                            // The error code must still be 0. Only the return value may be 11010
                            // as well as 0.
                            if (errCode == 0 && (nt == 0 || nt == 11010)) {
                                GetRedpackActOrderRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                QRomLog.d(TAG, "getPayParams errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "getPayParams:");
            e.printStackTrace();
            // In this method alone, a send failure is also reported to the listener, with code -1
            // and the exception's message, so callers of getPayParams always get an answer even
            // when the request never leaves.
            back.onGetMessageFail(-1, e.getMessage());
        }
    }

    /**
     * Asks the activity service for the payment result of the order with the given id string. Both
     * status numbers must be 0 for success.
     */
    public void checkPayResult(String orderId, final CheckPayResultCallBack back) {
        CheckRedpackActPayResultReq req = new CheckRedpackActPayResultReq(orderId);
        try {
            mPaceHiRunStubAndroid.asyncCheckRedpackActPayResult(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.ICheckRedpackActPayResultCallback() {
                        @Override
                        public void onCheckRedpackActPayResultCallback(PaceHiRunStubAndroid.CheckRedpackActPayResultResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            QRomLog.d(TAG, "checkPayResult errorCode:" + errCode + " ret:" + nt);
                            if (errCode == 0 && nt == 0) {
                                CheckRedpackActPayResultRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                // Failures in this callback are logged under the getPayParams
                                // label, so a log search for checkPayResult will not find them.
                                QRomLog.d(TAG, "getPayParams errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "checkPayResult:");
            e.printStackTrace();
        }
    }

    /**
     * Sends red packets for an activity. activityCode, accId and redPackCount go to the request
     * constructor in that order. With error code 0, a return value of 0 or 11009 counts as success
     * and hands the response to onGetMessageSuc. Any other pair goes to onGetMessageFail.
     */
    public void sendActRedPack(String activityCode, long accId, int redPackCount, final SendActRedPackCallBack back) {
        SendActRedpackReq req = new SendActRedpackReq(activityCode, accId, redPackCount);
        try {
            mPaceHiRunStubAndroid.asyncSendActRedpack(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.ISendActRedpackCallback() {
                        @Override
                        public void onSendActRedpackCallback(PaceHiRunStubAndroid.SendActRedpackResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            QRomLog.d(TAG, "sendActRedPack errorCode:" + errCode + " ret:" + nt);
                            if (errCode == 0 && (nt == 0 || nt == 11009)) {
                                SendActRedpackRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "sendActRedPack errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            // A send failure is logged and printed only. Unlike getPayParams, the listener is not
            // called.
            TwsLog.d(TAG, "sendActRedPack:");
            e.printStackTrace();
        }
    }

    /**
     * Fetches the sharing information for the account accId. The reply is treated as success only
     * when both status numbers are 0.
     */
    public void getActShareInfo(long accId, final GetActShareInfoCallBack back) {
        GetActShareInfoReq req = new GetActShareInfoReq(accId);
        try {
            mPaceHiRunStubAndroid.asyncGetActShareInfo(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.IGetActShareInfoCallback() {
                        @Override
                        public void onGetActShareInfoCallback(PaceHiRunStubAndroid.GetActShareInfoResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            QRomLog.d(TAG, "getActShareInfo errorCode:" + errCode + " ret:" + nt);
                            if (errCode == 0 && nt == 0) {
                                GetActShareInfoRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "getActShareInfo errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            TwsLog.d(TAG, "getActShareInfo:");
            e.printStackTrace();
        }
    }

    /**
     * Asks the activity service about the activity whose id string is actId. The reply is passed
     * on only when both status numbers are 0.
     */
    public void checkFollowPaceSport(String actId, final CheckFollowPaceSportCallBack back) {
        CheckFollowPaceSportReq req = new CheckFollowPaceSportReq(actId);
        try {
            mPaceHiRunStubAndroid.asyncCheckFollowPaceSport(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.ICheckFollowPaceSportCallback() {
                        @Override
                        public void onCheckFollowPaceSportCallback(PaceHiRunStubAndroid.CheckFollowPaceSportResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            QRomLog.d(TAG, "checkFollowPaceSport errorCode:" + errCode + " ret:" + nt);
                            if (errCode == 0 && nt == 0) {
                                CheckFollowPaceSportRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "checkFollowPaceSport errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            // A send failure here is logged under the sendActRedPack label, not this method's
            // name.
            TwsLog.d(TAG, "sendActRedPack:");
            e.printStackTrace();
        }
    }

    /**
     * Reports a single step count for the current time. The step is wrapped in one ActData with 0
     * as its first field, placed in an ActDataDate with a timestamp and an empty list, and sent as
     * a ReportActDataReq. Success again needs both status numbers to be 0.
     */
    public void reportActData(int step, final ReportActDataCallBack back) {
        QRomLog.d(TAG, "reportActData step:" + step);
        ActData actData = new ActData(0, step);
        // The timestamp is in whole seconds: integer division by 1000 drops the milliseconds, so a
        // clock reading of 5,999 ms becomes 5. The empty ArrayList gives the request a non-null
        // third field.
        ActDataDate actDataDate = new ActDataDate(System.currentTimeMillis() / 1000, actData, new ArrayList<ActData>());
        ReportActDataReq req = new ReportActDataReq(actDataDate);
        try {
            mPaceHiRunStubAndroid.asyncReportActData(buildRomAccountReq(), req,
                    new PaceHiRunStubAndroid.IReportActDataCallback() {
                        @Override
                        public void onReportActDataCallback(PaceHiRunStubAndroid.ReportActDataResult rst) {
                            int nt = rst.getRet();
                            int errCode = rst.getErrorCode();
                            QRomLog.d(TAG, "reportActData errorCode:" + errCode + " ret:" + nt);
                            if (errCode == 0 && nt == 0) {
                                ReportActDataRsp rsp = rst.getRsp();
                                back.onGetMessageSuc(rsp);
                            } else {
                                String errMsg = rst.getErrorMsg();
                                back.onGetMessageFail(errCode, errMsg);
                                TwsLog.d(TAG, "reportActData errorCode:" + errCode + " errorMsg:" + errMsg);
                            }
                        }
                    }, mAsyncWupOption);
        } catch (WupException e) {
            // A send failure is only logged and printed, and the listener is not called.
            TwsLog.d(TAG, "reportActData:");
            e.printStackTrace();
        }
    }

    /**
     * Passes the caller's own stub callback straight to the stub, with no check of error code or
     * return value. The caller receives the raw result and must test both numbers itself. A send
     * failure is printed and logged only.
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
     * Builds a fresh header for every request from the cached base info and the current login
     * account. When no account is logged in, the account part is set to null and the request is
     * still built and returned.
     */
    public RomAccountReq buildRomAccountReq() {
        RomBaseInfo romBaseInfo = getRomBaseInfo();
        RomAccountInfo romAccountInfo = getRomAccountInfo();
        RomAccountReq romAccountReq = new RomAccountReq();
        romAccountReq.setStRomBaseInfo(romBaseInfo);
        romAccountReq.setStRomAccountInfo(romAccountInfo);
        return romAccountReq;
    }

    /**
     * Builds the base info with RomBaseInfoBuilder on the first call and returns the cached object
     * after that, so every request header shares the same RomBaseInfo.
     */
    public RomBaseInfo getRomBaseInfo() {
        if (mInfo == null) {
            mInfo = new RomBaseInfoBuilder().build();
        }
        return mInfo;
    }

    /**
     * Reads the login account from AccountManager and copies its six fields (account type, token
     * type, token app id, account, union id and token) into a new AccountInfo. Returns null when
     * AccountManager reports no login.
     */
    private AccountInfo getAccountInfo() {
        AccountInfo aInfo = null;
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        if (accountInfo == null) {
            return null;
        }
        aInfo = new AccountInfo();
        aInfo.seteRomAccountType(accountInfo.getERomAccountType());
        aInfo.seteRomTokenType(accountInfo.getERomTokenType());
        aInfo.setiTokenAppId(accountInfo.getITokenAppId());
        aInfo.setsAccount(accountInfo.getSAccount());
        aInfo.setsUnionId(accountInfo.getSUnionId());
        aInfo.setsAccountToken(accountInfo.getSAccountToken());
        return aInfo;
    }

    /**
     * Turns the AccountInfo back into a newly created RomAccountInfo with the same six fields.
     * Each header therefore gets its own RomAccountInfo object rather than the one AccountManager
     * returned. Returns null, with a log line, when there is no login.
     */
    private RomAccountInfo getRomAccountInfo() {
        AccountInfo aInfo = getAccountInfo();
        if (aInfo == null) {
            QRomLog.d(TAG, "AccountInfo is null");
            return null;
        }
        RomAccountInfo rAcountInfo = new RomAccountInfo();
        rAcountInfo.setERomAccountType(aInfo.geteRomAccountType());
        rAcountInfo.setERomTokenType(aInfo.geteRomTokenType());
        rAcountInfo.setSAccount(aInfo.getsAccount());
        rAcountInfo.setSUnionId(aInfo.getsUnionId());
        rAcountInfo.setITokenAppId(aInfo.getiTokenAppId());
        rAcountInfo.setSAccountToken(aInfo.getsAccountToken());
        return rAcountInfo;
    }
}
