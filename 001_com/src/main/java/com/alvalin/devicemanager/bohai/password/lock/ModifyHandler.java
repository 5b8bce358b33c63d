/*
 * Drives the modify-password screen as a three-step state machine over typed passwords. State 0
 * verifies the old password, state 1 takes a new one, and state 2 (MODE_VERIFY) requires it to be
 * entered again. A matching confirmation is sent remotely with resetDevicePassword and then stored
 * locally with setPassword. The outcome returns as a handler message: what 0 carries the new
 * password in obj for caching, and what 1 carries arg1 5 or 6 for the network or Bluetooth failure
 * view. errorCount and the lockout apply only to the old-password step, and handlePattern only
 * logs, so every step goes through handlePassword.
 */
package com.alvalin.devicemanager.bohai.password.lock;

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

public class ModifyHandler extends LockHandler
{
    public static final String TAG = "PwModifyHandler";
    
    protected static final int STATE_INITIAL = 0;
    
    protected static final int STATE_VERIFIED = 1;
    
    public static final int MODE_SET = 0;
    
    public static final int MODE_CONFIRM = 1;

    public static final int MODE_VERIFY = 2;

    /**
     * Holds the current step: STATE_INITIAL (0), STATE_VERIFIED (1) or MODE_VERIFY (2).
     * handlePassword switches on it, and resetView returns it to 0.
     */
    public int state = 0;

    /**
     * Holds the old password after step 0. It is overwritten with the new password in step 1, so
     * step 2 compares against the new one.
     */
    public String firstPassword = null;

    protected int errorCount = 0;

    public ModifyHandler(LockView lockView)
    {
        super(lockView);
    }

    @Override
    public void onShow()
    {
        resetView();
    }

    @Override
    public void resetView()
    {
        lockView.setTips1("绘制密码");
        lockView.setTitle("修改密码");
        lockView.setTips2("");
        state = STATE_INITIAL;
        // errorCount is not cleared here, so failed old-password attempts keep counting across a
        // reset.
        firstPassword = null;
    }

    @Override
    public void handlePattern(List<LockPatternView.PatternCell> pattern)
    {
        QRomLog.d(TAG, "handlePattern status:" + state);
    }

    private void confirmNewPassword(String pattern)
    {
        QRomLog.d(TAG, "onSureSet");
        QRomLog.d(TAG, "onSureSet surePassword");
        // A mismatch keeps state at MODE_VERIFY, so the next entry is compared with the same first
        // password instead of restarting at step 1.
        if (pattern.equals(firstPassword))
        {
            QRomLog.d(TAG, "onSureSet surePassword equals");
            submitPassword(pattern);
        }
        else
        {
            QRomLog.d(TAG, "onSureSet surePassword not equals");
            onPasswordMismatch();
        }
    }

    private void checkFirstPassword(String password)
    {
        // An entry rejected by isValidPassword is only logged. State stays at STATE_VERIFIED, so
        // the next entry is taken as a new first password.
        if(isValidPassword(password))
        {
            firstPassword = password;
            QRomLog.d(TAG, "onFirstSet");
            changeToConfirmState();
        }
        else
        {
            QRomLog.d(TAG, "onFirstSet 密码有误");
        }
    }

    private void verifyOldPassword(String oldPassword)
    {
        firstPassword = oldPassword;
        QRomLog.d(TAG, "onFirstCheck");

        // If needsUnlock() returns false, the old password is never compared and lockOut() runs.
        if(!passwordManager.needsUnlock())
        {
            QRomLog.d(TAG, "onFirstCheck checkCanUnlock false");
            lockOut();
        }
        else if(!PasswordManager.getInstance().isPasswordEqual(oldPassword))
        {
            QRomLog.d(TAG, "onFirstCheck password check false");
            errorCount++;
            showErrorTips();
            // Example: wrong entries one to four show the count and clear the input. The fifth
            // records the unlock time, locks out and resets the count to 0.
            if (errorCount>=5)
            {
                passwordManager.recordUnlockTime();
                lockOut();
                errorCount = 0;
            }
            else
                resetInput();
        }
        else
        {
            QRomLog.d(TAG, "onFirstCheck password check success");
            changeToFirstSet();
        }
    }
    
    public void showErrorTips()
    {
        lockView.setErrorTips2("密码绘制错误" + errorCount + "次");
    }
    
    protected void changeToFirstSet()
    {
        QRomLog.d(TAG, "changeToFirstSet");
        // Moving to STATE_VERIFIED sends the next handlePassword call to checkFirstPassword.
        state = STATE_VERIFIED;
        lockView.reset();
        lockView.setTips1("绘制新密码");
        lockView.setTips2("");
    }
    
    @Override
    public void handlePatternAdd(List<LockPatternView.PatternCell> chosenPattern)
    {
        QRomLog.d(TAG, "handlePatternAdd");
        // Any queued message 20 is dropped while drawing continues.
        handler.removeMessages(20);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void handlePassword(String password)
    {
        QRomLog.d(TAG, "handlePattern status:" + state);
        // Each of the three state values routes to one step, and any other value is ignored.
        switch (state)
        {
            case STATE_INITIAL:
                verifyOldPassword(password);
                break;
            case STATE_VERIFIED:
                checkFirstPassword(password);
                break;
            case MODE_VERIFY:
                confirmNewPassword(password);
                break;
        }
    }

    public void submitPassword(final String password)
    {
        // Rechecked here because the 5-second retry runnable calls this method again.
        if (!isSessionValid() || !isViewAvailable())
        {
            return;
        }
        QRomLog.d(TAG, "onSetPwSuccess");
        showEditingProgress();

        passwordManager.resetDevicePassword(password).success(new SuccessCallback<Void>()
        {
            @Override
            public void onSuccess(Void ret)
            {
                loginRetryCount = 0;
                saveLocalPassword(password);
            }
        }).fail(new FailCallback()
        {
            @Override
            public void onFail(Throwable error)
            {
                if (error instanceof WupCodeExecetion)
                {
                    int ret = ((WupCodeExecetion) error).getRetCode();
                    QRomLog.d(TAG, "onSetPwSuccess onSetDevicePwdCallback:" + ret);
                    // Allows at most two retries for codes that retCodeNeedRetry accepts.
                    // loginRetryCount goes 0→1→2, and a third such failure sends what 1, arg1 5
                    // and resets it, so each submission makes at most three remote attempts.
                    if (retCodeNeedRetry(ret) && loginRetryCount < 2)
                    {
                        loginRetryCount++;
                        int account_type = AccountManager.getInstance().getLoginAccountType();
                        // Before a retry, type 3 gets a login-expiry notice, type 2 gets no
                        // account action, and any other type gets a token refresh.
                        if (account_type == 3)
                        {
                            AccountManager.getInstance().notifyPhoneLoginExpire();
                        }
                        else if (account_type != 2)
                        {
                            AccountManager.getInstance().refreshLoginAccessToken();
                        }

                        // After 5000 ms the retry resubmits the same password, captured through
                        // the final parameter.
                        handler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                submitPassword(password);
                            }
                        }, 5 * 1000);
                    }
                    else
                    {
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = 5;
                        handler.sendMessage(msg);
                        loginRetryCount = 0;
                    }
                }
                else
                {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.arg1 = 5;
                    handler.sendMessage(msg);
                    loginRetryCount = 0;
                }
            }
        });
    }

    /**
     * Runs only after the remote reset succeeded. Any of the five listed pipe exceptions from
     * setPassword becomes what 1, arg1 6, which is shown as a Bluetooth disconnect. Other
     * exceptions are not caught here.
     */
    protected void saveLocalPassword(String password)
    {
        boolean b = false;
        try
        {
            PasswordManager.getInstance().setPassword(password);
            b = true;
        }
        catch (TimeOutException e)
        {
            e.printStackTrace();
            b = false;
        }
        catch (BtException e)
        {
            e.printStackTrace();
            b = false;
        }
        catch (RemoteRPCException e)
        {
            e.printStackTrace();
            b = false;
        }
        catch (UnknownRPCException e)
        {
            e.printStackTrace();
            b = false;
        }
        catch (TargetMethodNotFind e)
        {
            e.printStackTrace();
            b = false;
        }
        finally
        {
        }

        if (b)
        {
            Message msg = new Message();
            msg.what = 0;
            // The new password travels in obj so that onModifySuccess can cache it.
            msg.obj = password;
            handler.sendMessage(msg);
        }
        else
        {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 6;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        // Progress is hidden before dispatch, for every message, including unknown what values.
        hideProgress();
        switch (msg.what)
        {
            case 0:
            {
                onModifySuccess(msg);
                break;
            }
            case 1:
            {
                onModifyFailed(msg);
                break;
            }
        }
    }

    private void onModifyFailed(Message msg)
    {
        QRomLog.d(TAG, "onMotifyFailed");
        // Results can arrive after the view is destroyed, in which case nothing is shown. arg1
        // values other than 5 and 6 also show nothing.
        if (isViewDestroyed())
        {
            QRomLog.d(TAG, "view == null or view destroyed");
            return;
        }

        if(msg.arg1  == 6)
        {
            lockView.showBtDisconnect();
        }
        else if(msg.arg1 == 5)
        {
            lockView.showNetError();
        }

    }

    private void onModifySuccess(Message msg)
    {
        QRomLog.d(TAG, "onMotifySuccess");
        PasswordManager.getInstance().setFirstCreate(false);
        PasswordManager.getInstance().cachePassword((String) msg.obj);
        showResult(getString(R.string.modify_password_success), true);
    }
    
    public void onPasswordMismatch()
    {
        // Shows the wrong-pattern display and the error tip, then clears the input while staying
        // in the confirm step.
        lockView.setPatternMode(LockPatternView.DisplayMode.Wrong);
        lockView.setErrorTips2("两次密码绘制不一致");
        resetInput();
    }
    
    public void changeToConfirmState()
    {
        QRomLog.d(TAG, "changeToSurePwState");
        // MODE_VERIFY is used here as a state value, which routes the next entry to
        // confirmNewPassword.
        state = MODE_VERIFY;
        lockView.reset();
        lockView.setTips1(getString(R.string.verify_password));
    }

    @Override
    public void onActivate()
    {
        // Clears the recorded unlock time and leaves this flow for the set-password screen.
        super.onActivate();
        PasswordManager.getInstance().clearUnlockTime();
        lockView.goToSetPasswordActivity();
    }
}
