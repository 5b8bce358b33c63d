/*
 * Adapts the shared change-password screen to this watch model through three inputs: the current
 * password, a new password, and a confirmation of it. Each step only changes the tip text; the
 * flow itself stays with the base class. When saveLocalPassword is given the new password, it
 * turns wrist detection on and writes the password to the device as separate requests. Only the
 * password write is reported through the inherited handler: what 0 with the password in obj, or
 * what 1 with arg1 6.
 */
package com.alvalin.devicemanager.lanjing.devicepassword.handler;

import android.os.Message;

import com.alvalin.devicemanager.bohai.password.lock.LockView;
import com.alvalin.devicemanager.bohai.password.lock.ModifyHandler;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.WriteDataUtils;

import qrom.component.log.QRomLog;

public class PasswordModifyHandler extends ModifyHandler {
    public PasswordModifyHandler(LockView view) {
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
        view.setTips1(getString(R.string.please_input_now_password));
        view.setTitle(getString(R.string.edit_password));
        view.setTips2("");
        // Resets the inherited state and drops any remembered first entry, so a fresh attempt
        // starts over from the current-password step.
        state = 0;
        firstPassword = null;
    }

    @Override
    public void showErrorTips() {
        super.showErrorTips();
        // The count in the message comes from the inherited errorCount at the time of the call.
        view.setErrorTips2(GlobalObj.g_appContext.getString(R.string.password_input_error_some_times, errorCount));
    }

    @Override
    public void changeToConfirmState() {
        super.changeToConfirmState();
        // Runs after the base switches to confirmation, so only the prompt text changes here.
        view.setTips1(getString(R.string.please_input_new_password_again));
    }

    @Override
    protected void changeToFirstSet() {
        super.changeToFirstSet();
        view.setTips1(getString(R.string.please_input_new_password));
    }

    @Override
    public void onPasswordMismatch() {
        super.onPasswordMismatch();
        // Shown after the base class has handled a mismatch between the new password and its
        // confirmation.
        view.setErrorTips2(getString(R.string.second_password_error));
    }

    @Override
    protected void showEditingProgress() {
        view.showProgressDialog(getString(R.string.editing_password));
    }

    @Override
    protected void saveLocalPassword(final String password) {
            // Only logged and never awaited; writePassword below is sent whether or not the switch
            // write succeeds.
            WriteDataUtils.getInstance().writeSwitch(
                    IPaceProtocal.SwtichType.SWITCH_OFF_WRIST_DETECT, true)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            QRomLog.d("PwModifyHandler", " 设置脱腕检测 true 成功 ");

                        }})
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            QRomLog.d("PwModifyHandler", " 设置脱腕检测 true 失败 ", e);
                        }});
        // Unlike the set handler, this success path does not update the PasswordManager cache
        // itself; the password only travels in msg.obj.
        WriteDataUtils.getInstance().writePassword(password, 0)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            Message msg = new Message();
                            msg.what = 0;
                            // The handler receives the new password as obj, so it can act on the
                            // value the device accepted.
                            msg.obj = password;
                            handler.sendMessage(msg);
                        }})
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable e) {
                            Message msg = new Message();
                            msg.what = 1;
                            // Failure uses what 1 with arg1 6, the same as the close and set
                            // handlers.
                            msg.arg1 = 6;
                            handler.sendMessage(msg);
                        }});

    }
}
