package com.alvalin.devicemanager.bohai.password.lock;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;

import java.util.List;

import TRom.paceunifyaccount.E_RET_TYPE;
import qrom.component.log.QRomLog;

/**
 * Base of the password handlers: drives a password screen (LockView) through one operation (set,
 * close, modify), with the results posted back on the main thread.
 */
public abstract class LockHandler implements IPasswordHandle {
    private static final String TAG = "LockHandler";
    /** The pending check a started pattern cancels. */
    private static final int MSG_PENDING_CHECK = 20;

    protected final LockView lockView;
    protected final LockView view;
    protected final PasswordManager passwordManager = PasswordManager.getInstance();
    protected int loginRetryCount = 0;

    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LockHandler.this.handleMessage(msg);
        }
    };

    protected LockHandler(LockView lockView) {
        this.lockView = lockView;
        this.view = lockView;
    }

    @Override
    public void init() {
        onShow();
    }

    @Override
    public void handlePattern(List<LockPatternView.PatternCell> pattern) {
    }

    public void handlePatternAdd(List<LockPatternView.PatternCell> pattern) {
    }

    @Override
    public void handlePassword(String password) {
    }

    /** The SMS check passed: a locked-out screen may try again. */
    @Override
    public void onSmsGuideSuccess() {
        onActivate();
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        onDestroy();
    }

    public void onShow() {
    }

    public void resetView() {
    }

    public void onActivate() {
        lockView.setInputEnable(true);
        resetView();
    }

    public void onDestroy() {
    }

    protected void handleMessage(Message msg) {
    }

    protected boolean isViewAvailable() {
        if (lockView instanceof Activity) {
            Activity activity = (Activity) lockView;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return lockView != null;
    }

    protected boolean isViewDestroyed() {
        return !isViewAvailable();
    }

    /** A signed-in account is needed to reach the password server. */
    protected boolean isSessionValid() {
        boolean valid = AccountManager.getInstance().getLoginAccountType() != AccountManager.ACCOUNT_LOGOUT;
        if (!valid) {
            QRomLog.w(TAG, "not signed in");
        }
        return valid;
    }

    /** Too many wrong tries: input stays off until the lock time passes or the SMS check succeeds. */
    protected void lockOut() {
        lockView.setInputEnable(false);
        lockView.setErrorTips2(getString(R.string.password_locked_out));
    }

    protected void resetInput() {
        lockView.reset();
    }

    protected void showResult(String text, boolean success) {
        lockView.finishWithToast(text, success);
    }

    /** A rejected or expired sign-in token: refresh it and try again. */
    protected boolean retCodeNeedRetry(int retCode) {
        return retCode == E_RET_TYPE._ERT_AUTH_FAILED || retCode == E_RET_TYPE._ERT_OPEN_TOKEN_TIMEOUT;
    }

    protected void showProgress() {
        lockView.showProgressDialog();
    }

    protected void hideProgress() {
        lockView.closeProgressDialog();
    }

    protected void showCreatingProgress() {
        showProgress();
    }

    protected void showCloseProgress() {
        showProgress();
    }

    protected void showEditingProgress() {
        showProgress();
    }

    /** A pattern of fewer than four dots is refused. */
    protected boolean isValidPattern(List<LockPatternView.PatternCell> pattern) {
        boolean valid = pattern != null && pattern.size() >= 4;
        if (!valid) {
            lockView.setPatternMode(LockPatternView.DisplayMode.Wrong);
            lockView.setErrorTips2(getString(R.string.password_too_short));
        }
        return valid;
    }

    /** An empty password (or the all-zero one the watch reads as none) is refused. */
    protected boolean isValidPassword(String password) {
        boolean valid = !passwordManager.isEmptyPassword(password);
        if (!valid) {
            lockView.setErrorTips2(getString(R.string.password_too_short));
            resetInput();
        }
        return valid;
    }

    /** Drops the pending check a new entry replaces. */
    protected void cancelTimer() {
        handler.removeMessages(MSG_PENDING_CHECK);
    }

    /** A result arrived: the request's progress ends. */
    protected void prepareMessage() {
        hideProgress();
    }

    /** A wrong entry: cleared for the next try. */
    protected void notifyError() {
        resetInput();
    }

    protected String getString(int resId) {
        return GlobalObj.g_appContext.getString(resId);
    }
}
