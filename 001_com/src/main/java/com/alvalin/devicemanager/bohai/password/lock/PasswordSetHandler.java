/*
 * Runs a two-step lock-password setup: the user enters a pattern or text password, enters it
 * again, and a match is submitted through PasswordManager. status and firstPassword carry the
 * state between the two entries, and resetView returns to the first step. Results come back as
 * handler messages: what 0 means success, and what 1 means failure, with arg1 5 for a network-side
 * failure and arg1 6 for a failed device RPC. A failure with a retryable return code refreshes the
 * login and resubmits after five seconds, counted in the inherited loginRetryCount.
 */
package com.alvalin.devicemanager.bohai.password.lock;

import TRom.paceunifyaccount.SetDevicePwdReq;

import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.exception.WupCodeExecetion;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;

import java.util.List;

import qrom.component.log.QRomLog;

public class PasswordSetHandler extends LockHandler {
    public static final String TAG = "PwSetHandler";

    protected static final int STATE_FIRST = 0;
    protected static final int STATE_CONFIRM = 1;

    public static final int MODE_FIRST = 0;
    public static final int MODE_CONFIRM = 1;

    /**
     * Holds STATE_FIRST or STATE_CONFIRM; with any other value, handlePattern and handlePassword
     * do nothing.
     */
    public int status = STATE_FIRST;// 密码显示状态
    /**
     * Keeps the first entry until the second entry is compared with it; it is null after
     * resetView.
     */
    public String firstPassword = null;

    public PasswordSetHandler(LockView view) {
        super(view);
    }

    @Override
    public void onShow() {
        resetView();
    }

    @Override
    public void resetView() {
        view.setTips1("绘制密码");
        view.setTitle("设置密码");
        this.status = STATE_FIRST;
        this.firstPassword = null;
    }

    @Override
    public void handlePattern(List<LockPatternView.PatternCell> pattern) {
        QRomLog.d(TAG, "handlePattern status:" + status);
        if (status == STATE_FIRST) {
            // An invalid pattern leaves status at STATE_FIRST and firstPassword unset, so the user
            // simply draws again.
            if (isValidPattern(pattern)) {
                firstPassword = PasswordManager.patternToString(pattern);
                QRomLog.d(TAG, "handlePattern");
                switchToConfirm();
            }
        } else if (status == STATE_CONFIRM) {
            String surePassword = PasswordManager.patternToString(pattern);
            QRomLog.d(TAG, "handlePattern surePassword");
            // On a mismatch, status stays STATE_CONFIRM and firstPassword is kept, so the next
            // entry is compared against the same first entry.
            if (surePassword.equals(firstPassword)) {
                QRomLog.d(TAG, "handlePattern surePassword equals");
                submitPassword(surePassword);
            } else {
                QRomLog.d(TAG, "handlePattern surePassword not equals");
                showMismatch();
            }
        }
    }

    @Override
    public void handlePatternAdd(List<LockPatternView.PatternCell> pattern) {
        QRomLog.d(TAG, "handlePatternAdd");
        // Drops any pending message with what 20 as soon as the user adds a cell.
        handler.removeMessages(20);
    }

    @Override
    public void handlePassword(String password) {
        QRomLog.d(TAG, "handlePattern status:" + status);
        if (status == STATE_FIRST) {
            if (isValidPassword(password)) {
                firstPassword = password;
                QRomLog.d(TAG, "handlePattern");
                switchToConfirm();
            }
        } else if (status == STATE_CONFIRM) {
            QRomLog.d(TAG, "handlePattern surePassword");
            if (password.equals(firstPassword)) {
                QRomLog.d(TAG, "handlePattern surePassword equals");
                submitPassword(password);
            } else {
                QRomLog.d(TAG, "handlePattern surePassword not equals");
                showMismatch();
            }
        }
    }

    public void submitPassword(final String password) {
        // Returns without sending any message, and this check also covers the delayed resubmits
        // scheduled below.
        if (!isViewAvailable() || !isSessionValid()) {
            return;
        }
        cancelTimer();
        showCreatingProgress();

        QRomLog.d(TAG, "onSetPwSuccess");
        SetDevicePwdReq req = new SetDevicePwdReq();
        req.setSDevicePwd(password);
        req.setStLoginInfo(PasswordManager.buildAccountReq());

        // The device password is sent first, and savePassword runs only after it succeeds; the
        // failure path sorts errors into retry or network error.
        PasswordManager.getInstance().setDevicePassword(password).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // 设置成功
                loginRetryCount = 0;
                savePassword(password);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                // 设置失败，处理
                if (e instanceof WupCodeExecetion) {
                    int retCode = ((WupCodeExecetion) e).getRetCode();
                    QRomLog.d(TAG, "onSetPwSuccess onSetDevicePwdCallback:" + retCode);
                    // Trace: the first failure sees count 0, so it retries and the count becomes
                    // 1. The second failure retries and the count becomes 2. The third failure
                    // sends the network-error message and clears the count, so there are at most
                    // three attempts.
                    if (retCodeNeedRetry(retCode) && (loginRetryCount < 2)) {
                        loginRetryCount++;
                        // Login type 3 reports an expired phone login, type 2 triggers no refresh,
                        // and every other type refreshes the access token.
                        int loginType = AccountManager.getInstance().getLoginAccountType();
                        if (loginType == 3) {
                            AccountManager.getInstance().notifyPhoneLoginExpire();
                        } else if (loginType != 2) {
                            AccountManager.getInstance().refreshLoginAccessToken();
                        }
                        // 延迟五秒后重新设置密码
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitPassword(password);
                            }
                        }, 5 * 1000);
                    } else {
                        // Signals failure with arg1 5, which handleSetFailed shows as a network
                        // error.
                        Message msg2 = Message.obtain();
                        msg2.what = 1;
                        msg2.arg1 = 5;
                        handler.sendMessage(msg2);
                        loginRetryCount = 0;
                    }
                } else {
                    // Any error that is not a WupCodeExecetion is also reported as a network error
                    // and is never retried.
                    Message msg2 = Message.obtain();
                    msg2.what = 1;
                    msg2.arg1 = 5;
                    handler.sendMessage(msg2);
                    loginRetryCount = 0;
                }
            }
        });
    }

    /**
     * Any of the five listed RPC exceptions leaves success false and produces arg1 6. Exceptions
     * of other types are not caught here and propagate to the caller.
     */
    protected void savePassword(String password) {
        boolean success = false;
        try {
            PasswordManager.getInstance().setPassword(password);
            success = true;
        } catch (TimeOutException e) {
            e.printStackTrace();
        } catch (BtException e) {
            e.printStackTrace();
        } catch (RemoteRPCException e) {
            e.printStackTrace();
        } catch (UnknownRPCException e) {
            e.printStackTrace();
        } catch (TargetMethodNotFind e) {
            e.printStackTrace();
        }
        if (success) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = password;
            handler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 6;
            handler.sendMessage(msg);
        }
    }

    /**
     * Calls the superclass and prepareMessage before dispatching; message codes other than 0 and 1
     * are ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        prepareMessage();
        switch (msg.what) {
            case 0:
                handleSetSuccess(msg);
                break;
            case 1:
                handleSetFailed(msg);
                break;
            default:
                break;
        }
    }

    private void handleSetFailed(Message msg) {
        QRomLog.d(TAG, "onSetFailed");
        if (isViewDestroyed()) {
            QRomLog.d(TAG, "view == null or view destroyed");
            return;
        }
        // Both failure codes end with the view reset and the state back at STATE_FIRST, so the
        // user must enter both passwords again.
        if (msg.arg1 == 6) {
            view.showBtDisconnect();
        } else if (msg.arg1 == 5) {
            view.showNetError();
        }
        view.reset();
        resetView();
    }

    private void handleSetSuccess(Message msg) {
        String password = (String) msg.obj;
        QRomLog.d(TAG, "onSetSuccess");
        // The password is cached and the first-create flag is cleared before the success result is
        // shown.
        PasswordManager.getInstance().cachePassword(password);
        PasswordManager.getInstance().setFirstCreate(false);
        showResult(getString(R.string.set_password_succss), true);
    }

    public void showMismatch() {
        // Marks the drawing as wrong and shows the mismatch tip, without leaving the confirm step.
        view.setPatternMode(LockPatternView.DisplayMode.Wrong);
        view.setErrorTips2("两次密码绘制不一致");
        notifyError();
    }

    public void switchToConfirm() {
        QRomLog.d(TAG, "changeToSurePwState");
        // The view is reset so the first drawing is cleared before the second entry.
        status = STATE_CONFIRM;
        view.setTips1("验证密码");
        view.reset();
    }

}
