/*
 * Adapts the shared create-password screen to this watch model: the password is entered once, then
 * again to confirm, with watch-specific tips. When savePassword is called, it turns wrist
 * detection on and writes the password to the device as two independent requests. Only the
 * password write affects the result. On success the password is cached in PasswordManager and what
 * 0 with the password in obj goes to the inherited handler; on failure what 1 with arg1 6 is sent.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.handler;

import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.lock.LockView;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.WriteDataUtils;

import qrom.component.log.QRomLog;

/**
 * Extends the base class of the same simple name, which is why the superclass is written fully
 * qualified.
 */
public class PasswordSetHandler extends com.alvalin.devicemanager.bohai.password.lock.PasswordSetHandler {
    public PasswordSetHandler(LockView view) {
        super(view);
    }

    @Override
    public void onShow() {
        super.onShow();
        view.setInputLimit(getString(R.string.password_input_limit_lanjing));
        view.setKeyboard(false);
    }

    @Override
    public void resetView() {
        super.resetView();
        view.setTips1(getString(R.string.please_input_watch_password));
        // The band-password tip is set both here and in the confirm step, so it stays on screen
        // through both entries.
        view.setTips2(getString(R.string.please_input_band_password_tip));
        view.setTitle(getString(R.string.create_password));
        // Returns to the first-entry status and forgets any earlier entry, so confirmation never
        // compares against a stale value.
        status = 0;
        firstPassword = null;
    }

    @Override
    public void switchToConfirm() {
        super.switchToConfirm();

        view.setTips1(getString(R.string.please_input_watch_password_agin));
        view.setTips2(getString(R.string.please_input_band_password_tip));
    }

    @Override
    public void showMismatch() {
        super.showMismatch();

        view.setErrorTips2(getString(R.string.second_password_error));
    }

    @Override
    protected void showCreatingProgress() {
        view.showProgressDialog(getString(R.string.creating_password));
    }

    @Override
    protected void savePassword(final String password) {
            // Only logged; the password write below goes out right away and does not depend on
            // this result.
            WriteDataUtils.getInstance().writeSwitch(
                    IPaceProtocal.SwtichType.SWITCH_OFF_WRIST_DETECT, true)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            QRomLog.d("PwSetHandler", " 设置脱腕检测 true 成功 ");

                        }})
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            QRomLog.d("PwSetHandler", " 设置脱腕检测 true 失败 ", e);
                        }});
            WriteDataUtils.getInstance().writePassword(password, 0)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = password;
                            // Caches the password before the message is posted, so whatever
                            // handles what 0 already sees the new value in PasswordManager.
                            PasswordManager.getInstance().cachePassword(password);
                            handler.sendMessage(msg);
                        }})
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Message msg = new Message();
                            msg.what = 1;
                            // Failure sends what 1 with arg1 6 and leaves the cache untouched.
                            msg.arg1 = 6;
                            handler.sendMessage(msg);
                        }});
    }
}
