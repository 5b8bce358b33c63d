package com.alvalin.devicemanager.bohai.password.lock;

import java.util.List;

/**
 * What a password entry screen hands its input to.
 */
public interface IPasswordHandle {
    void init();

    void handlePattern(List<LockPatternView.PatternCell> pattern);

    void handlePassword(String password);

    void onSmsGuideSuccess();

    void release();
}
