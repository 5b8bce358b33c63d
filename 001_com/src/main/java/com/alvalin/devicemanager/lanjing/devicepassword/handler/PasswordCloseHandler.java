/*
 * Adapts the shared close-password screen to this watch model by setting its input limit, hiding
 * the keyboard and showing close-specific titles, tips and a progress dialog. When
 * clearLocalPassword runs, it sends two separate device writes: one turns the wrist-detect switch
 * off and one closes the password. Only the outcome of the close-password write reaches the
 * inherited handler. On success the cached password is emptied and what 0 is sent; on failure what
 * 1 with arg1 6 is sent.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.handler;

import android.os.Message;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.bohai.password.lock.CloseHandler;
import com.alvalin.devicemanager.bohai.password.lock.LockView;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.WriteDataUtils;

import qrom.component.log.QRomLog;

public class PasswordCloseHandler extends CloseHandler {
    public PasswordCloseHandler(LockView view) {
        super(view);
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs after the base onShow so these settings replace whatever the base class put on the
        // view.
        view.setInputLimit(getString(R.string.password_input_limit_lanjing));
        view.setKeyboard(false);
    }

    @Override
    public void resetView() {
        super.resetView();
        view.setTips1(getString(R.string.please_input_watch_password));
        view.setTitle(getString(R.string.close_password));
        // Clears the second tip line so no text is left over from an earlier attempt.
        view.setTips2("");
    }

    @Override
    protected void showCloseProgress() {
        view.showProgressDialog(getString(R.string.closeing_password));
    }

    @Override
    protected void showErrorTips() {
        super.showErrorTips();
        // Formats the shared error string with the inherited errorCount, which gives the second
        // error line a running count of wrong entries.
        view.setErrorTips2(GlobalObj.g_appContext.getString(R.string.password_input_error_some_times, errorCount));
    }

    @Override
    protected void clearLocalPassword() {
            // This write is fire-and-forget: its result is only logged, and closePassword below is
            // sent at once without waiting, so a failed switch write never blocks closing the
            // password.
            WriteDataUtils.getInstance().writeSwitch(
                    IPaceProtocal.SwtichType.SWITCH_OFF_WRIST_DETECT, false)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            QRomLog.d("PwCloseHandler", " 设置脱腕检测 false 成功 ");

                        }})
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            QRomLog.d("PwCloseHandler", " 设置脱腕检测 false 失败 ", e);
                        }});
        WriteDataUtils.getInstance().closePassword(0)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Empties the cached password only after the device confirms the close, so
                        // a failed write leaves the cache unchanged.
                        PasswordManager.getInstance().cachePassword("");
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }})
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable e) {
                        Message msg = new Message();
                        msg.what = 1;
                        // Failures report what 1 with arg1 6, the same pair the set and modify
                        // handlers send.
                        msg.arg1 = 6;
                        handler.sendMessage(msg);

                    }});
    }
}
