/*
 * Keeps the device lock password in memory and in local storage, and changes it over two routes.
 * One is a blocking RPC to a service in the settings package (setPassword, closePassword). The
 * other is a set of asynchronous account-server requests (fetch, set, reset, security codes), each
 * turning a stub callback into a Promise and returning its Future. One shared instance holds the
 * password field. That field is loaded from PwsUtils when the instance is built, replaced by
 * cachePassword and fetchRemotePassword, and read by resetDevicePassword as the old password, so a
 * fetch before a reset changes what the reset sends. A separate preferences file stores a
 * one-minute unlock deadline and a first-create flag.
 */
package com.alvalin.devicemanager.bohai.password;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.SmsVerifyStubAndroid;
import TRom.paceunifyaccount.GetDevicePwdReq;
import TRom.paceunifyaccount.GetDevicePwdRsp;
import TRom.paceunifyaccount.PaceUnifyAccountStubAndroid;
import TRom.paceunifyaccount.ResetDevicePwdReq;
import TRom.paceunifyaccount.RetCodeRsp;
import TRom.paceunifyaccount.SecurityCodeNewReq;
import TRom.paceunifyaccount.SecurityCodeNewRsp;
import TRom.paceunifyaccount.SetDevicePwdReq;
import TRom.paceunifyaccount.VerifySecurityCodeReq;
import TRom.paceunifyaccount.VerifySecurityCodeRsp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alvalin.devicemanager.bohai.password.activity.PasswordInputActivity;
import com.alvalin.devicemanager.bohai.password.exception.WupCodeExecetion;
import com.alvalin.devicemanager.bohai.password.lock.LockPatternView;
import com.alvalin.devicemanager.bohai.password.lock.PatternHelper;
import com.alvalin.devicemanager.bohai.password.rpc.PasswordResp;
import com.alvalin.devicemanager.bohai.password.rpc.PasswordService;
import com.alvalin.devicemanager.bohai.password.rpc.PasswordSet;
import com.alvalin.devicemanager.lanjing.devicepassword.guide.DevicePasswordGuideActivity;
import com.alvalin.future.FailCallback;
import com.alvalin.future.Future;
import com.alvalin.future.Promise;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.pipe.sdk.api.PaceMessageAPI;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;
import com.tencent.tws.util.PwsUtils;
import com.tencent.tws.util.SharedPreferencesUtils;

import java.util.List;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.RomBaseInfoBuilder;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupOption;

/**
 * Password manager use to manger all operation of password and interact with
 * setting module
 *
 */
public class PasswordManager {

    private static final String TAG = "PasswordManager";

    /**
     * Length of the unlock window; recordUnlockTime adds it to the current time to get the
     * deadline that needsUnlock later compares against.
     */
    private static final long UNLOCK_TIMEOUT_MS = 60 * 1000;

    /**
     * Preferences file holding the unlock deadline and the first-create flag. The password itself
     * is stored through PwsUtils instead.
     */
    private static final String PREFS_NAME = "password_lock";

    private static final String PASSWORD_KEY = "KEY_PASSWORD";

    private static final String FIRST_CREATE_KEY = "KEY_FIRST_CREATE_PASSWORD";
    private static final int CODE_OK = 0;
    private static final int CODE_FAIL = 1;
    /**
     * The action and package here select the remote password service that setPassword and
     * closePassword bind to through PaceMessageAPI.
     */
    public static final String SETTINGS_PACKAGE = "com.android.settings";
    public static final String REMOTE_SERVICE_ACTION = "com.password.remote.service";
    private static final int CODE_DEFAULT = 0;
    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares this one
     * object and its cached password.
     */
    private static PasswordManager instance = null;
    // 密码保护锁上一次操作的时间
    private static final String UNLOCK_TIME_KEY = "KEY_PASSWORD_UNLOCK_TIME_OVER";
    /**
     * Built on the first call to setPassword or closePassword and reused after that, together with
     * passwordService, the proxy generated from it.
     */
    private PaceMessageAPI messageApi;
    private PasswordService passwordService;

    /**
     * Service id given to both request stubs, so account and SMS requests go to the same server.
     */
    private static final String ACCOUNT_SERVICE_ID = "pacenewaccountsvr";

    /**
     * Double-checked creation. The outer test skips locking once the instance exists. The inner
     * test, run under the class lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static PasswordManager getInstance() {
        if (instance == null) {
            synchronized (PasswordManager.class) {
                if (instance == null) {
                    instance = new PasswordManager();
                }
            }
        }
        return instance;
    }

    private PasswordManager() {

    }

    // 此PASSWORD是只有手机本地的PASSWORD
    private String password = PwsUtils.getPassword();
    /**
     * One option object shared by every asynchronous request below.
     */
    private AsyncWupOption wupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST, null);
    /**
     * Reassigned from SharedPreferencesUtils by clearUnlockTime, recordUnlockTime and needsUnlock.
     * getUnlockTime reads it without loading it, so one of those three must have run first.
     */
    private SharedPreferences preferences;

    /**
     * Body is empty, so calling it changes no state.
     */
    public void reset() {
    }

    /**
     * Writes both the in-memory field and PwsUtils storage. Any later reader of either source,
     * including the field's initial load, then sees the same value.
     */
    public void cachePassword(String password) {
        this.password = password;
        PwsUtils.savePassword(password);
    }

    /**
     * Blocks on execute() until the remote service answers. If any declared exception is thrown,
     * it escapes before the field is assigned, so the field changes only after the call returns.
     * The response body is not inspected, and true is returned whenever no exception occurs. Local
     * PwsUtils storage is not written here, unlike cachePassword.
     */
    public boolean setPassword(String password) throws TimeOutException, BtException, RemoteRPCException, UnknownRPCException,
            TargetMethodNotFind {
        QRomLog.d(TAG, "setPassword");

        // The client and service proxy are made once and then shared with closePassword.
        if (messageApi == null) {
            messageApi = new PaceMessageAPI.Builder(GlobalObj.g_appContext)
                    .setAction(REMOTE_SERVICE_ACTION)
                    .setPackage(SETTINGS_PACKAGE)
                    .build();
            passwordService = messageApi.getInterfaceImpl(PasswordService.class);
        }

        PasswordSet set = new PasswordSet();
        set.setPassword(password);
        PasswordResp resp = passwordService.setPassword(set).execute().body();
        this.password = password;
        return true;
    }

    /**
     * Passing null marks this as the first attempt, which is the only attempt allowed to retry
     * after a stale-password code.
     */
    public Future<Void> closeRemote() {
        return closeRemoteAsync(null);
    }

    public Future<Void> closeRemoteAsync(final Promise<Void> promise) {
        QRomLog.d(TAG, "closeRemote:");

        Promise<Void> resultPromise;
        // A retry passes in the original promise, so the caller's Future is settled by whichever
        // attempt finishes last.
        if (promise == null) {
            resultPromise = new Promise<>();
        } else {
            resultPromise = promise;
        }

        // With no stored password there is nothing to clear, so the Future resolves at once and no
        // request is sent.
        if(!hasPassword()){
            QRomLog.d(TAG, "closeRemote: no password");
            resultPromise.resolve(null);
            return resultPromise.getFuture();
        }

        // Copied into a final local so the anonymous callbacks below can capture it.
        final Promise<Void> resultPromise2 = resultPromise;

        // The remote password is cleared by resetting it to an empty new password;
        // resetDevicePassword sends the cached password as the old one.
        resetDevicePassword("").success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void password) {
                resultPromise2.resolve(password);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(final Throwable exception) {
                if (exception instanceof WupCodeExecetion) {
                    int retCode = ((WupCodeExecetion) exception).getRetCode();
                    // Only codes -208 and -209 on the first attempt lead to a retry. Any other
                    // failure, and these same codes on the retry, fall through and reject.
                    if (retCode == -209 || retCode == -208) {
                        if (promise == null) {
                            QRomLog.d(TAG, "local password error");
                            // the local copy is out of date: fetch the remote one and retry once
                            fetchRemotePassword().success(new SuccessCallback<String>() {
                                @Override
                                public void onSuccess(String s) {
                                    // By now fetchRemotePassword has cached the server's password,
                                    // so this call sends that value as the old one. Passing
                                    // resultPromise2 makes promise non-null inside the call. For
                                    // example, if the first attempt fails with -209 and the retry
                                    // fails with -208, the retry rejects instead of fetching
                                    // again, so the loop runs at most twice.
                                    closeRemoteAsync(resultPromise2);
                                }
                            }).fail(new FailCallback() {
                                @Override
                                public void onFail(Throwable th) {
                                    // A failed fetch rejects with the fetch error, not the
                                    // original reset error.
                                    resultPromise2.reject(th);
                                }
                            });
                            return;
                        }
                    }
                }
                resultPromise2.reject(exception);
            }
        });

        return resultPromise.getFuture();
    }

    /**
     * Uses the same blocking path and shared proxy as setPassword. Afterwards the in-memory field
     * becomes empty, but PwsUtils storage is not written here.
     */
    public boolean closePassword() throws TimeOutException, BtException, RemoteRPCException, UnknownRPCException,
            TargetMethodNotFind {
        QRomLog.d(TAG, "closePassword");

        if (messageApi == null) {
            messageApi = new PaceMessageAPI.Builder(GlobalObj.g_appContext)
                    .setAction(REMOTE_SERVICE_ACTION)
                    .setPackage(SETTINGS_PACKAGE)
                    .build();
            passwordService = messageApi.getInterfaceImpl(PasswordService.class);
        }

        // The response body is not checked; reaching the next line without an exception counts as
        // success.
        PasswordResp resp = passwordService.closePassword().execute().body();

        password = "";
        return true;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Builds the login wrapper carried by the get, set and reset requests: device base info from
     * RomBaseInfoBuilder plus the current login account from AccountManager. Being static, it
     * reads no instance state.
     */
    public static RomAccountReq buildAccountReq() {
        RomBaseInfo info = new RomBaseInfoBuilder().build();
        RomAccountInfo loginAccountIdInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        RomAccountReq req = new RomAccountReq();
        req.setStRomAccountInfo(loginAccountIdInfo);
        req.setStRomBaseInfo(info);
        return req;
    }

    /**
     * 进行手势密码匹配
     */
    public boolean verifyPattern(List<LockPatternView.PatternCell> pattern,
            String encryptedPattern) {
        // A null pattern or an empty stored string is always a mismatch. Otherwise a match with
        // either encoding counts, so a pattern stored in either form verifies.
        if (pattern == null || TextUtils.isEmpty(encryptedPattern)) {
            return false;
        }
        return TextUtils.equals(PatternHelper.encode(pattern), encryptedPattern)
                || TextUtils.equals(PatternHelper.encodeAlternate(pattern), encryptedPattern);
    }

    /**
     * 是否已经设置密码了
     */
    public boolean hasPassword() {
        // Answers from PwsUtils, not from the in-memory password field.
        return PwsUtils.hasSetPassword();
    }

    public boolean isEmptyPassword(String password) {
        // Null, the empty string and the string of six zeros are all treated as no password.
        return TextUtils.isEmpty(password) || TextUtils.equals(password, "")
                || TextUtils.equals(password, "000000");
    }

    public static String getPhoneNumber2() {
        // Phone number of the logged-in account; verifySecurityCode sends this rather than a
        // number passed in.
        return  AccountManager.getInstance().getPhoneNumber();
    }

    /**
     * 手势匹配
     *
     * @param pattern
     */

    public boolean matchesPattern(List<LockPatternView.PatternCell> pattern) {
        // Each encoding is compared against the in-memory password. When that field is null,
        // equals returns false for all of them, so the result is no match.
        String str = patternToString(pattern);
        String encryptStr1 = PatternHelper.encode(pattern);
        String encryptStr2 = PatternHelper.encodeAlternate(pattern);

        return str.equals(getPassword()) || encryptStr1.equals(getPassword())
                || encryptStr2.equals(getPassword());
    }

    public static String patternToString(List<LockPatternView.PatternCell> pattern) {
        // Uses the primary encoding, the form verifyPattern tries first.
        return PatternHelper.encode(pattern);

    }

    private PaceUnifyAccountStubAndroid accountStub;
    private SmsVerifyStubAndroid smsStub;

    /**
     * Created on first use and reused for every later account request.
     */
    private PaceUnifyAccountStubAndroid getAccountStub() {
        if (accountStub == null) {
            accountStub = new PaceUnifyAccountStubAndroid(ACCOUNT_SERVICE_ID);
        }
        return accountStub;
    }

    /**
     * Same lazy pattern as getAccountStub, for the SMS verification service.
     */
    private SmsVerifyStubAndroid getSmsStub() {
        if (smsStub == null) {
            smsStub = new SmsVerifyStubAndroid(ACCOUNT_SERVICE_ID);
        }
        return smsStub;
    }

    /**
     * Writes -1, the value needsUnlock and getUnlockTime treat as nothing recorded. commit writes
     * synchronously before returning.
     */
    public void clearUnlockTime() {
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences(
                GlobalObj.g_appContext, PREFS_NAME);

        preferences.edit()
                .putLong(UNLOCK_TIME_KEY, -1)
                .commit();
    }

    public void recordUnlockTime() {
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences(
                GlobalObj.g_appContext, PREFS_NAME);

        // Stores a deadline, not the moment of unlocking. For example, a current time of 1,000,000
        // ms stores 1,060,000.
        long overTime = System.currentTimeMillis() + UNLOCK_TIMEOUT_MS;
        preferences.edit()
                .putLong(UNLOCK_TIME_KEY, overTime)
                .commit();
    }

    public long getUnlockTime() {
        // Returns -1 when nothing has been recorded or the value was cleared.
        return preferences.getLong(UNLOCK_TIME_KEY, -1);
    }

    /**
     * Starts from true, meaning the lock is required, and turns false only while a recorded
     * deadline is still ahead.
     */
    public boolean needsUnlock() {
        boolean result = true;
        preferences = SharedPreferencesUtils.getInstance().getSharedPreferences(
                GlobalObj.g_appContext, PREFS_NAME);
        long unlockTime = preferences.getLong(UNLOCK_TIME_KEY, -1);
        if (unlockTime != -1) {
            long currentTime = System.currentTimeMillis();
            // The deadline has passed, so the value is cleared and later calls skip this branch;
            // result stays true. For example, with a deadline of 1,060,000 and a check at
            // 1,070,000, this branch clears it and returns true.
            if (unlockTime < currentTime) {
                clearUnlockTime();
            } else {
                // Here unlockTime is at or after currentTime, so the difference is zero or
                // negative and passes the test. For example, 1,030,000 minus 1,060,000 gives
                // -30,000, so no unlock is needed.
                if (currentTime - unlockTime <= UNLOCK_TIMEOUT_MS) {
                    result = false;
                }
            }
        }
        return result;
    }

    public static void showMessageDialog(Activity activity, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        // The only button is labelled with R.string.Cancel, and its listener is empty, so pressing
        // it runs no code of its own.
        builder.setPositiveButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    public static Class getInputActivity() {
        // Gives other modules the activity class for password entry without referencing it
        // themselves.
        return PasswordInputActivity.class;
    }

    public void startPasswordGuide(Context context) {
        // Any exception from startActivity is logged and swallowed, so a failed launch is silent
        // to the caller. One example is a context that is not an Activity, started without
        // FLAG_ACTIVITY_NEW_TASK.
        try {
            Intent intent = new Intent(context, DevicePasswordGuideActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {
            QRomLog.d(TAG, "启动出错", e);
        }
    }

    public boolean isFirstCreate() {
        // Defaults to true when the flag was never written, so a first run counts as first
        // creation until setFirstCreate(false) is called.
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext,
                PREFS_NAME, FIRST_CREATE_KEY, true);
    }

    public void setFirstCreate(boolean isFirstCreate) {
        SharedPreferencesUtils.putBoolean(GlobalObj.g_appContext,
                PREFS_NAME, FIRST_CREATE_KEY, isFirstCreate).commit();
    }

    public boolean isPasswordEqual(String pwd) {
        // Exact comparison with the in-memory password; TextUtils.equals also treats two nulls as
        // equal.
        return TextUtils.equals(pwd, getPassword());
    }

    public static void showDeviceDisconnectedTip() {
        // The message is chosen by device kind, watch or otherwise, and uses the application
        // context, so no Activity is needed.
        if (DeviceModelHelper.getInstance().isWatch()) {
            Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getString(R.string.pw_watch_disconnected_tip),
                    0).show();
        } else {
            Toast.makeText(GlobalObj.g_appContext, GlobalObj.g_appContext.getString(R.string.pw_band_disconnected_tip),
                    0).show();
        }
    }

    public Future<String> fetchRemotePassword() {
        // Resolves with the server's stored password after caching it in memory and through
        // PwsUtils. It rejects on a non-zero error code or a null response. If a WupException is
        // thrown while sending, the returned Future is already rejected.
        final Promise<String> promise = new Promise<>();
        GetDevicePwdReq getDevicePwdReq = new GetDevicePwdReq();
        getDevicePwdReq.setStLoginInfo(buildAccountReq());
        getDevicePwdReq.setEType(getAccountType());
        try {
            getAccountStub().asyncGetDevicePwdNew(getDevicePwdReq,
                    new PaceUnifyAccountStubAndroid.IGetDevicePwdNewCallback() {
                        @Override
                        public void onGetDevicePwdNewCallback(
                                PaceUnifyAccountStubAndroid.GetDevicePwdNewResult result) {
                            QRomLog.d(TAG, "getRemotePassword onGetDevicePwdCallback : " + result
                                    .getErrorCode() + "," + result.getErrorMsg());
                            GetDevicePwdRsp rsp = result.getRsp();
                            // A non-zero error code on the result means the request itself failed,
                            // so the response is not read.
                            if (result.getErrorCode() == 0) {
                                if (rsp == null) {
                                    QRomLog.d(TAG, "onSetPwSuccess onGetDevicePwdCallback getDevicePwdRsp=null");
                                    promise.reject(new RuntimeException("result error rsp == null"));
                                    return;
                                }
                                if (result.getErrorCode() == 0) {
                                    QRomLog.d(TAG, "getRemotePassword onGetDevicePwdCallback: received");
                                    // Assigning the field and then calling cachePassword leaves
                                    // both copies holding the server's value before any success
                                    // callback runs. closeRemoteAsync relies on this for its
                                    // retry.
                                    password = rsp.getSDevicePwd();
                                    cachePassword(password);
                                    promise.resolve(rsp.sDevicePwd);
                                }
                            } else {
                                promise.reject(new RuntimeException("result error" + result));
                            }
                        }
                    },
                    wupOption);
        } catch (WupException e) {
            promise.reject(e);
            e.printStackTrace();
        }
        return promise.getFuture();
    }

    public Future<Void> setDevicePassword(String password) {
        // Sends the new password to the server only. Neither the field nor PwsUtils storage is
        // touched here, so the cached value stays as it was.
        final Promise<Void> promise = new Promise<>();
        SetDevicePwdReq setDevicePwdReq = new SetDevicePwdReq();
        setDevicePwdReq.setStLoginInfo(buildAccountReq());
        setDevicePwdReq.setEType(getAccountType());
        setDevicePwdReq.setSDevicePwd(password);
        try {
            getAccountStub().asyncSetDevicePwd(setDevicePwdReq,
                    new PaceUnifyAccountStubAndroid.ISetDevicePwdCallback() {
                        @Override
                        public void onSetDevicePwdCallback(
                                PaceUnifyAccountStubAndroid.SetDevicePwdResult result) {
                            QRomLog.d(TAG, "onSetPwSuccess onSetDevicePwdCallback:" +
                                    (result == null ? null : result.getErrorCode()) +
                                    "," + (result == null ? null : result.getErrorMsg()));
                            // Failure is checked at two levels: first the request's error code on
                            // the result, then the server's own return code inside the response.
                            if (result != null && result.getErrorCode() == 0) {
                                RetCodeRsp rsp = result.getRsp();
                                if (rsp == null) {
                                    QRomLog.d(TAG, "onSetPwSuccess retCodeRsp null");
                                    promise.reject(new RuntimeException("error retCodeRsp null"));
                                    return;
                                } else {
                                    if (rsp.getIRetCode() != 0) {
                                        QRomLog.d(TAG, "onSetPwSuccess failed! " + rsp.getIRetCode());
                                        // The server's non-zero code is wrapped in
                                        // WupCodeExecetion so callers can read it back with
                                        // getRetCode.
                                        promise.reject(new WupCodeExecetion(rsp.getIRetCode()));
                                    } else {
                                        promise.resolve(null);
                                    }
                                }
                            } else {
                                promise.reject(new RuntimeException("error " +
                                        ((result != null) ? result.getErrorCode() : null)));
                            }
                        }
                    },
                    wupOption);
        } catch (WupException e) {
            promise.reject(e);
            e.printStackTrace();
        }
        return promise.getFuture();
    }

    public Future<Void> resetDevicePassword(String password) {
        // Sends the old password, read from getPassword when the request is built, along with the
        // new one. A later fetchRemotePassword therefore cannot change a request that has already
        // been sent.
        final Promise<Void> promise = new Promise<>();
        ResetDevicePwdReq reset = new ResetDevicePwdReq();
        reset.setSNewDevicePwd(password);
        reset.setSOldDevicePwd(getPassword());
        reset.setStLoginInfo(buildAccountReq());
        reset.setEType(getAccountType());
        try {
            getAccountStub().asyncResetDevicePwd(reset,
                    new PaceUnifyAccountStubAndroid.IResetDevicePwdCallback() {

                        @Override
                        public void onResetDevicePwdCallback(
                                PaceUnifyAccountStubAndroid.ResetDevicePwdResult result) {
                            QRomLog.d(TAG, "closeRemote onSetDevicePwdCallback:" +
                                    (result == null ? null : result.getErrorCode()) +
                                    "," + (result == null ? null : result.getErrorMsg()));
                            // A null result or a non-zero error code rejects with a plain
                            // RuntimeException, which closeRemoteAsync does not retry.
                            if (result == null || result.getErrorCode() != 0) {
                                promise.reject(new RuntimeException("error close " +
                                        ((result != null) ? result.getErrorCode() : null)));
                                return;
                            }
                            RetCodeRsp rsp = result.getRsp();
                            if (rsp == null) {
                                promise.reject(new RuntimeException("error close retCodeRsp null"));
                                return;
                            }
                            // Only this path produces a WupCodeExecetion, the one error type
                            // closeRemoteAsync inspects for -208 and -209.
                            if (rsp.getIRetCode() != 0) {
                                promise.reject(new WupCodeExecetion(rsp.getIRetCode()));
                            } else {
                                promise.resolve(null);
                            }

                        }
                    }, wupOption);
        } catch (WupException e) {
            promise.reject(e);
            e.printStackTrace();
        }
        return promise.getFuture();
    }

    /**
     * 验证验证码
     *
     * @param code 验证码
     * @return 是否验证成功
     */
    public Future<Void> verifySecurityCode(final String code) {
        // The code is checked against the logged-in account's phone number from getPhoneNumber2,
        // not a number supplied by the caller.
        final Promise<Void> promise = new Promise<>();
        VerifySecurityCodeReq verifySecurityCodeReq = new VerifySecurityCodeReq();
        verifySecurityCodeReq.setSCode(code);
        verifySecurityCodeReq.setSPhoneNum(getPhoneNumber2());
        try {
            getAccountStub().asyncVerifySecurityCodeNew(verifySecurityCodeReq, new PaceUnifyAccountStubAndroid.IVerifySecurityCodeNewCallback() {

                        @Override
                        public void onVerifySecurityCodeNewCallback(
                                PaceUnifyAccountStubAndroid.VerifySecurityCodeNewResult result) {
                            QRomLog.d(TAG, "onVerifySecurityCodeNewCallback:" + result.getRet() + "," +
                                    result.getErrorCode() + "," + result.getErrorMsg());
                            // The request-level error code is checked first; the response's iRet
                            // decides success only when that code is zero.
                            if (result.getErrorCode() != 0) {
                                promise.reject(new RuntimeException("error " + result.getErrorCode()));
                            } else {
                                VerifySecurityCodeRsp resp = result.getRsp();
                                if (resp == null) {
                                    promise.reject(new RuntimeException("error resp==null "));
                                } else {
                                    if (resp.getIRet() == 0) {
                                        promise.resolve(null);
                                    } else promise.reject(new WupCodeExecetion(resp.getIRet()));
                                }
                            }
                        }
                    },
                    wupOption);
        } catch (WupException e) {
            promise.reject(e);
            e.printStackTrace();
        }
        return promise.getFuture();
    }

    public Future<Void> sendSecurityCode(final String phoneNo) {
        // Unlike verifySecurityCode, the phone number comes from the caller, and the request goes
        // through the SMS stub rather than the account stub.
        final Promise<Void> promise = new Promise<>();
        SecurityCodeNewReq securityCodeNewReq = new SecurityCodeNewReq();
        securityCodeNewReq.setSPhoneNum(phoneNo);
        try {
            getSmsStub().asyncSendSecurityCodeNew(securityCodeNewReq,
                    new SmsVerifyStubAndroid.ISendSecurityCodeNewCallback() {
                        @Override
                        public void onSendSecurityCodeNewCallback(
                                SmsVerifyStubAndroid.SendSecurityCodeNewResult result) {
                            QRomLog.d(TAG, "onVerifySecurityCodeNewCallback:" + result.getRet() + "," +
                                    result.getErrorCode() + "," + result.getErrorMsg());
                            if (result.getErrorCode() != 0) {
                                promise.reject(new RuntimeException("error " + result.getErrorCode()));
                            } else {
                                SecurityCodeNewRsp resp = result.getRsp();
                                if (resp == null) {
                                    promise.reject(new RuntimeException("error resp==null "));
                                } else {
                                    // An iRet of zero resolves; any other value rejects with
                                    // WupCodeExecetion carrying that code.
                                    if (resp.getIRet() == 0) {
                                        promise.resolve(null);
                                    } else promise.reject(new WupCodeExecetion(resp.getIRet()));
                                }
                            }
                        }
                    },
                    wupOption);
        } catch (WupException e) {
            promise.reject(e);
            e.printStackTrace();
        }
        return promise.getFuture();
    }

    /**
     * The value goes into the type field of the get, set and reset password requests.
     */
    private int getAccountType() {
        String deviceModel = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
        // Returns 8 only when DeviceModelHelper says the model is not Bohai and is Lanjing. Every
        // other model, including one both checks accept, gets 4.
        if (!DeviceModelHelper.isBohai(deviceModel)
                && DeviceModelHelper.isLanjing(deviceModel)) {
            return 8;
        } else {
            return 4;
        }
    }


}
