/*
 * Drives the close-password screen. A drawn pattern or typed password is checked locally, and a
 * match starts a remote close through passwordManager, followed by a local closePassword() call.
 * Results come back as handler messages: what 0 means success, and what 1 means failure with arg1
 * 5 or 6. handleMessage routes each message to the success or failure UI and then hides the
 * progress indicator. errorCount is shared by both input paths, and loginRetryCount is shared with
 * the retry logic in closeRemote. onActivate skips the input check and starts the remote close
 * directly.
 */
package com.alvalin.devicemanager.bohai.password.lock;

import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.exception.WupCodeExecetion;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.pipe.sdk.exception.BtException;
import com.tencent.tws.pipe.sdk.exception.RemoteRPCException;
import com.tencent.tws.pipe.sdk.exception.TargetMethodNotFind;
import com.tencent.tws.pipe.sdk.exception.TimeOutException;
import com.tencent.tws.pipe.sdk.exception.UnknownRPCException;

import java.util.List;

import qrom.component.log.QRomLog;

public class CloseHandler extends LockHandler
{
    public static final String TAG = "PwCloseHandler";
    
    protected static final int STATE_INITIAL = 0;
    
    protected static final int STATE_VERIFIED = 1;

    private static final int MSG_PENDING_CHECK = 20;

    /**
     * Counts wrong entries across handlePattern and handlePassword. Reaching 5 triggers lockOut
     * and resets it to 0, while a correct entry leaves it unchanged.
     */
    protected int errorCount = 0;

    protected CloseHandler(LockView lockView)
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
        lockView.setTitle("关闭密码");
        lockView.setTips2("");
        lockView.reset();
    }
    
    @Override
    public void handlePattern(List<LockPatternView.PatternCell> pattern)
    {
        QRomLog.d(TAG, "handlePattern");
        if (!isViewAvailable() || !isSessionValid())
        {
            return;
        }

        // When needsUnlock() returns false, the pattern is never compared and lockOut() runs
        // instead.
        if(!passwordManager.needsUnlock())
        {
            QRomLog.d(TAG, "onFirstCheck checkCanUnlock false");
            lockOut();
        }
        else if (PasswordManager.getInstance().matchesPattern(pattern))
        {
            QRomLog.d(TAG, "handlePattern password set right");
            closeRemote();
        }
        else
        {
            QRomLog.d(TAG, "handlePattern password set false");
            errorCount++;
            showErrorTips();
            // Example: the fifth wrong entry takes errorCount from 4 to 5, records the unlock
            // time, locks out and restarts the count. Entries one to four only clear the input for
            // another try.
            if (errorCount>=5)
            {
                passwordManager.recordUnlockTime();
                lockOut();
                errorCount = 0;
            }
            else
                resetInput();
        }
    }
    
    protected void showErrorTips()
    {
        lockView.setErrorTips2("密码绘制错误" + errorCount + "次");
    }

    private void closeRemote()
    {
        QRomLog.d(TAG, "closeRemote");
        // Rechecked here because closeRemote is also reached from the 5-second retry runnable and
        // from onActivate, where the view or session may have changed since the entry was
        // accepted.
        if (!isSessionValid() || !isViewAvailable())
        {
            return;
        }
        showCloseProgress();
        
        QRomLog.d(TAG, "closeRemote:");
        passwordManager.closeRemote().success(new SuccessCallback<Void>()
        {
            @Override
            public void onSuccess(Void ret)
            {
                loginRetryCount = 0;
                clearLocalPassword();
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
                    // Retries only for codes that retCodeNeedRetry accepts, and at most twice.
                    // loginRetryCount goes 0→1 and then 1→2 on the first two such failures. A
                    // third failure finds 2, sends the failure message and resets the count, so
                    // one close makes at most three remote attempts.
                    if (retCodeNeedRetry(ret) && loginRetryCount < 2)
                    {
                        loginRetryCount++;
                        int account_type = AccountManager.getInstance().getLoginAccountType();
                        // Before a retry, account type 3 gets a login-expiry notice, type 2 gets
                        // no account action, and every other type refreshes the access token.
                        if (account_type == 3)
                        {
                            AccountManager.getInstance().notifyPhoneLoginExpire();
                        }
                        else if (account_type != 2)
                        {
                            AccountManager.getInstance().refreshLoginAccessToken();
                        }

                        // Each retry re-enters closeRemote after 5000 ms, which repeats the
                        // session and view checks and shows progress again.
                        handler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                closeRemote();
                            }
                        }, 5 * 1000);
                    }
                    else
                    {
                        // arg1 5 makes onCloseFailed show the network error.
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.arg1 = 5;
                        handler.sendMessage(msg);
                        loginRetryCount = 0;
                    }
                }
                else
                {
                    // Errors that are not WupCodeExecetion skip the retry and report the same
                    // network failure.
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
     * Runs only after the remote close succeeded. Any of the five listed pipe exceptions from
     * closePassword becomes a what 1, arg1 6 message, which onCloseFailed shows as a Bluetooth
     * disconnect. Other exceptions are not caught here.
     */
    protected void clearLocalPassword()
    {
        boolean b = false;
        try
        {
            PasswordManager.getInstance().closePassword();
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
        switch (msg.what)
        {
            case 0:
            {
                onCloseSuccess(msg);
                break;
            }
            case 1:
            {
                onCloseFailed(msg);
                break;
            }
        }
        // Progress is hidden after every message, including what values other than 0 and 1.
        hideProgress();
    }

    private void onCloseFailed(Message msg)
    {
        QRomLog.d(TAG, "onMotifyFailed");
        // Results can arrive after the screen is gone, in which case nothing is shown. arg1 values
        // other than 5 and 6 also show nothing.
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

    protected void onCloseSuccess(Message msg)
    {
        PasswordManager.getInstance().setFirstCreate(false);
        PasswordManager.getInstance().cachePassword("");
        QRomLog.d(TAG, "onMotifySuccess");
        // Runs on the handler's message path after both the remote and local close succeeded.
        showResult(GlobalObj.g_appContext.getString(R.string.close_password_success), true);
    }

    @Override
    public void handlePatternAdd(List<LockPatternView.PatternCell> chosenPattern)
    {
        QRomLog.d(TAG, "handlePatternAdd");
        // New cell input cancels any MSG_PENDING_CHECK message still queued on the handler.
        handler.removeMessages(MSG_PENDING_CHECK);
    }


    @Override
    public void onDestroy()
    {
        QRomLog.d(TAG, "onDestory");
    }

    @Override
    public void handlePassword(String password)
    {
        QRomLog.d(TAG, "handlePattern");
        if (!isViewAvailable() || !isSessionValid())
        {
            return;
        }

        // Same flow as handlePattern, but the typed string is compared with isPasswordEqual
        // instead of a cell list.
        if(!passwordManager.needsUnlock())
        {
            QRomLog.d(TAG, "onFirstCheck checkCanUnlock false");
            lockOut();
        }
        else if (PasswordManager.getInstance().isPasswordEqual(password))
        {
            QRomLog.d(TAG, "handlePattern password set right");
            closeRemote();
        }
        else
        {
            QRomLog.d(TAG, "handlePattern password set false");
            errorCount++;
            showErrorTips();
            if (errorCount>=5)
            {
                passwordManager.recordUnlockTime();
                lockOut();
                errorCount = 0;
            }
            else
                resetInput();
        }
    }

    @Override
    public void onActivate()
    {
        // Clears the recorded unlock time and starts the remote close with no local password
        // check.
        super.onActivate();
        PasswordManager.getInstance().clearUnlockTime();
        closeRemote();
    }
}
