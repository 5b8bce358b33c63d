/*
 * A screen where the user draws a pattern on a LockPatternView; it serves as the LockView of a
 * password handler. initData builds the handler from the "EXTRA_TYPE" extra before initView.
 * initView binds the views and then calls handler.init, whose callbacks write to those views. Each
 * finished pattern goes to handler.handlePattern, and the handler answers through the LockView
 * methods; those for text entry do nothing here. Back is swallowed, so the screen closes through
 * the Cancel button or finishWithToast, and onDestroy releases the handler.
 */
package com.alvalin.devicemanager.bohai.password.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alvalin.devicemanager.bohai.password.lock.IPasswordHandle;
import com.alvalin.devicemanager.bohai.password.lock.LockPatternView;
import com.alvalin.devicemanager.bohai.password.lock.LockView;
import com.alvalin.devicemanager.bohai.password.lock.PasswordHandlerFactory;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.gdevicemanager.R;

import java.util.List;

import qrom.component.log.QRomLog;

public class PasswordGestureActivity extends BasePasswordActivity implements LockView {
    private static final String TAG = "PasswordGestureActivity";

    private LockPatternView mLockPatternView;
    private TextView mTipText1;
    private TextView mTipText2;

    private IPasswordHandle mIpasswordHandle;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_gesture_unlock);
        QRomLog.d(TAG, "onCreate");
        initData();
        initView();
    }

    protected void initData() {
        // A missing extra arrives as -1; the factory decides which handler that yields.
        mIpasswordHandle = PasswordHandlerFactory.createHandler(
                getIntent().getIntExtra("EXTRA_TYPE", -1),
                this);
    }

    @Override
    public void setTitle(String title) {
        getTwsActionBar().setTitle(title);
    }

    @Override
    public void setPatternMode(LockPatternView.DisplayMode split) {
        mLockPatternView.setDisplayMode(split);
    }

    @Override
    public void setTips1(String str) {
        // The tips start INVISIBLE in initView and become visible with their first text.
        mTipText1.setVisibility(View.VISIBLE);
        mTipText1.setText(str);
    }

    @Override
    public void setTips2(String str) {
        mTipText2.setVisibility(View.VISIBLE);
        mTipText2.setText(str);
    }

    @Override
    public void reset() {
        mLockPatternView.clearPattern();
    }

    @Override
    public void finishWithToast(String toast, boolean isSetSuccess) {
        // isSetSuccess is not used: the screen finishes without setting a result, whether or not
        // setting succeeded.
        showToast(toast);
        finish();
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showBtDisconnect() {
        // Forwards to the base notify dialog, which is what this screen shows when the handler
        // reports a disconnect.
        super.showBtDisconnect();
    }

    @Override
    public void showBtClosed() {
        // A closed Bluetooth radio is reported with the base dialog that offers to turn Bluetooth
        // on.
        showBtNotOpen();
    }

    @Override
    public void setErrorTips2(String str) {
        // nothing
    }

    @Override
    public void setInputLimit(String limit) {
        // nothing
    }

    @Override
    public void setKeyboard(boolean visible) {
        // nothing
    }

    @Override
    public void setBottomText(String text) {
        // nothing
    }

    @Override
    public void setBottomVisible(boolean visible) {
        // nothing
    }

    @Override
    public void goToSetPasswordActivity() {
        // nothing
    }

    @Override
    public void setInputEnable(boolean isEnable) {
        // nothing
    }

    protected void initView() {
        QRomLog.d(TAG, "initView");
        mLockPatternView = (LockPatternView) findViewById(R.id.gesturepwd_unlock_lockview);
        mLockPatternView.setOnPatternListener(mChooseNewLockPatternListener);
        // Turns on tactile feedback in the pattern view.
        mLockPatternView.setTactileFeedbackEnabled(true);
        mTipText1 = (TextView) findViewById(R.id.gesture_text_1);
        mTipText2 = (TextView) findViewById(R.id.gesture_text_2);
        mTipText1.setVisibility(View.INVISIBLE);
        mTipText2.setVisibility(View.INVISIBLE);

        // Runs last because the handler's callbacks use the pattern view and tip texts bound
        // above.
        mIpasswordHandle.init();
    }

    protected LockPatternView.OnPatternListener mChooseNewLockPatternListener =
            new LockPatternView.OnPatternListener() {

                // 手势开始
                @Override
                public void onPatternStart() {
                    QRomLog.d(TAG, "onPatternStart");
                    // A new drawing cancels any pending delayed clear, so the pattern is not wiped
                    // while the user draws.
                    mLockPatternView.removeCallbacks(mClearPatternRunnable);
                    patternInProgress();
                }

                // 手势消除
                @Override
                public void onPatternCleared() {
                    QRomLog.d(TAG, "onPatternCleared");
                    // Once the pattern is cleared another way, the delayed clear is dropped as
                    // well.
                    mLockPatternView.removeCallbacks(mClearPatternRunnable);
                }

                // 手势完成
                @Override
                public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
                    onPatternDetectedImp(pattern);
                }

                // 触摸到One Cell，添加
                @Override
                public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
                    QRomLog.d(TAG, "onPatternCellAdded");
                }

                // 手势开始
                private void patternInProgress() {
                    QRomLog.d(TAG, "patternInProgress");
                }
            };

    protected void onPatternDetectedImp(List<LockPatternView.PatternCell> pattern) {
        // A null pattern is ignored and never reaches the handler.
        if (pattern != null) {
            mIpasswordHandle.handlePattern(pattern);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so it cannot close the screen.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy from failing if no handler was created.
        if (mIpasswordHandle != null) {
            mIpasswordHandle.release();
        }
    }

    protected void setTip1Text(String str) {
        // Unlike setTips1, this does not make the tip visible; it only changes its text.
        mTipText1.setText(str);
    }

    protected void setGestureTimeout() {
        // Clears the pattern after 2000 ms unless a new pattern starts or the pattern is cleared
        // first, since both callbacks remove this runnable.
        mLockPatternView.postDelayed(mClearPatternRunnable, 2000);
    }

    private Runnable mClearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            QRomLog.d(TAG, "mClearPatternRunnable");
            mLockPatternView.clearPattern();
        }
    };
}
