/*
 * Sends the ROM id request to the pace_account service asynchronously and routes the reply to a
 * single registered callback. The stub and async option are created once in the lazily built
 * singleton and reused by every request. Results arrive on AccountCallback, which picks success or
 * failure by error code.
 */
package com.alvalin.devicemanager.common.romid;

import TRom.RomAccountReq;
import TRom.RomAccountRsp;
import TRom.TRomAccountStubAndroid;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

public class RomIdRequester {
    private static final String TAG = RomIdRequester.class.getSimpleName();
    private static final String ACCOUNT_SERVICE = "pace_account";

    private TRomAccountStubAndroid accountStub;
    private AsyncWupOption asyncOption;

    /**
     * Only one callback is held; setCallback replaces any earlier one, and with none set, replies
     * are dropped.
     */
    private RomIdRequestCallback callback;

    private RomIdRequester() {
        accountStub = new TRomAccountStubAndroid(ACCOUNT_SERVICE);
        asyncOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
    }

    public static RomIdRequester getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void requestRomId() {
        sendRomIdRequest();
    }

    public void setCallback(RomIdRequestCallback callback) {
        this.callback = callback;
    }

    private void sendRomIdRequest() {
        RomAccountReq stRomAccountReq = RomAccountRequestFactory.buildRomAccountReq();
        // A WupException at send time is only printed, so no callback fires and callers get no
        // failure notice for that attempt.
        try {
            long reqId = accountStub.asyncAccount(stRomAccountReq,
                    new AccountCallback(), asyncOption).getRequestId();
            QRomLog.d(TAG, "[handleReqRomId] reqId=" + reqId);
        } catch (WupException e) {
            e.printStackTrace();
        }
    }

    private void notifySuccess(RomAccountRsp stRomAccountRsp) {
        if (callback != null) {
            callback.onRomIdReceived(stRomAccountRsp);
        }
    }

    private void notifyFailure(TRomAccountStubAndroid.AccountResult result) {
        if (callback != null) {
            callback.onRomIdRequestError(result.getRequestId(), result.getErrorCode(), result.getErrorMsg());
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, made thread-safe by
     * class initialization.
     */
    private static class InstanceHolder {
        private static final RomIdRequester INSTANCE = new RomIdRequester();
    }

    private class AccountCallback implements TRomAccountStubAndroid.IAccountCallback{
        @Override
        public void onAccountCallback(TRomAccountStubAndroid.AccountResult accountResult) {
            int errCode = accountResult.getErrorCode();
            int ret = accountResult.getRet();
            long reqId = accountResult.getRequestId();
            RomAccountRsp stRomAccountRsp = accountResult.getStRomAccountRsp();
            QRomLog.d(TAG, "[onAccountCallback] errCode=" + errCode + "ret=" + ret +
                    "reqId=" + reqId + "romAccountRsp=");
            // Error code 0 means success whatever ret is, since ret is only logged; any nonzero
            // code goes to notifyFailure with its request id and message.
            if (errCode == 0) {
                notifySuccess(stRomAccountRsp);
            } else {
                notifyFailure(accountResult);
            }
        }
    }

    public interface RomIdRequestCallback {
        void onRomIdRequestError(long reqId, int errCode, String errMsg);
        void onRomIdReceived(RomAccountRsp stRomAccountRsp);
    }
}
