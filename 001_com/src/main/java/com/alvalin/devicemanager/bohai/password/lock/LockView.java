package com.alvalin.devicemanager.bohai.password.lock;

/**
 * A password entry screen (digits or pattern) a password handler drives.
 */
public interface LockView extends ConnectStateView {
    void setTitle(String title);

    void setPatternMode(LockPatternView.DisplayMode mode);

    void setTips1(String text);

    void setTips2(String text);

    void setErrorTips2(String text);

    void reset();

    void finishWithToast(String toast, boolean success);

    void showToast(String text);

    void showBtClosed();

    void setInputLimit(String limit);

    void setKeyboard(boolean visible);

    void setBottomText(String text);

    void setBottomVisible(boolean visible);

    void setInputEnable(boolean enable);

    void goToSetPasswordActivity();
}
