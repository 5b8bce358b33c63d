/*
 * Shows the watch password management screen, choosing which rows to show from the watch's remote
 * password. On create it hides everything and fetches the password. If the phone is offline or the
 * fetch fails, it shows the network-error view instead. A successful result is cached in
 * PasswordManager and drives the choice between a lone set row and the modify/close/forget rows.
 * Fetch and SMS-code callbacks only post messages to mHandler, which closes the progress dialog
 * and then updates the views. onResume redraws from the cached password, so coming back from the
 * input screen reflects any change.
 */
package com.alvalin.devicemanager.bohai.password.activity;

import TRom.paceunifyaccount.SecurityCodeNewReq;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvalin.devicemanager.bohai.password.PasswordManager;
import com.alvalin.devicemanager.common.sms.SecurityVerifyPwActivity;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class PasswordManagerActivity extends BasePasswordActivity {

    private static final String TAG = "PasswordManagerActivity";
    /**
     * 发送验证码成功
     * */
    private static final int MSG_SEND_CODE_SUCCESS = 0;

    /**
     * 发送验证码失败
     * */
    private static final int MSG_SEND_CODE_FAILED = 1;

    /**
     * 获取密码失败，网络异常导致
     * */
    private static final int MSG_GET_PW_NET_ERROR = 2;

    /**
     * 获取远端密码成功
     * */
    private static final int MSG_GET_PW_NET_SUCCESS = 3;

    public static final String KEY_SESSION_ID = "KEY_SESSION_ID";

    /**
     * 设置密码
     * */
    private RelativeLayout mSetPwLayout;

    /**
     * 修改密码
     * */
    private RelativeLayout mModifyPwLayout;

    /**
     * 关闭密码
     * */
    private RelativeLayout mClosePwLayout;

    /**
     * 忘记密码
     * */
    private RelativeLayout mForgetPwLayout;

    /**
     * 网络异常
     * */
    private RelativeLayout mNoNetLayout;

    private LinearLayout mManagerLayout;

    /**
     * Created with no looper argument while the activity is being built, so messages are handled
     * on that thread's looper. Each message first closes the progress dialog, whichever of the
     * four cases it carries.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            closeProgressDialog();
            switch (msg.what) {
                case MSG_SEND_CODE_FAILED:
                    onSendCodeFailed();
                    break;
                case MSG_SEND_CODE_SUCCESS:
                    onSendCodeSuccess(msg);
                    break;
                case MSG_GET_PW_NET_ERROR:
                    onGetPwFailed(msg);
                    break;
                case MSG_GET_PW_NET_SUCCESS:
                    onGetPwSuccess(msg);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        QRomLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_password);
        initView();
        // Runs before the first onResume, whose cached-password check may draw a state first; the
        // fetch result later overwrites it.
        getRemotePassword();
    }

    /**
     * 初始化控件
     * */
    private void initView() {
        setTitle("手表密码管理");
        mClosePwLayout = (RelativeLayout) findViewById(R.id.close_pw);
        mModifyPwLayout = (RelativeLayout) findViewById(R.id.modify_pw);
        mForgetPwLayout = (RelativeLayout) findViewById(R.id.forget_pw);
        mSetPwLayout = (RelativeLayout) findViewById(R.id.set_pw);
        mNoNetLayout = (RelativeLayout) findViewById(com.tencent.tws.sharelib.R.id.netExceptionView);
        mManagerLayout = (LinearLayout) findViewById(R.id.pw_manager);
        // Both areas stay hidden until the fetch decides which to show; INVISIBLE still keeps
        // their space in the layout.
        mManagerLayout.setVisibility(View.INVISIBLE);
        mNoNetLayout.setVisibility(View.INVISIBLE);

        mClosePwLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The rows map to type codes as set 10, close 11 and modify 12, passed to the
                // input screen by startActivityWithType.
                startActivityWithType(11);
            }
        });
        mForgetPwLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showMessageDialog();
            }
        });
        mModifyPwLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivityWithType(12);
            }
        });
        mSetPwLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivityWithType(10);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the input or verification screens, so
        // the rows follow the current cache.
        checkPassword();
    }

    /**
     * 缓存密码不为空时根据其更新界面
     * */
    private void checkPassword() {
        String password = PasswordManager.getInstance().getPassword();
        // An empty or missing cache leaves the views untouched, e.g. still hidden until
        // getRemotePassword's result arrives.
        if (!isPwNull(password)) {
            freshViewWithPw(password);
        }
    }

    /**
     * 返回密码是否为空
     * */
    private boolean isPwNull(String password) {
        // Treats null and "" alike, so callers need not tell an unset value from a cleared one.
        return password == null || password.length() == 0;
    }

    /**
     * 获取手表的远端密码
     * */
    public void getRemotePassword() {
        // 检测网络状态
        QRomLog.d(TAG, "getRemotePassword");
        // When offline the failure view is shown at once and no progress dialog is opened, so
        // nothing needs closing.
        if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            // 手机网络未开启，无法获取远端密码，显示网络异常界面
            onGetPwFailed(null);
        } else {
            // 手机网络已连接，拉取远端密码
            showProgressDialog();
            // Neither callback touches views; each result is handed to mHandler as a message, and
            // the password travels in msg.obj.
            PasswordManager.getInstance().fetchRemotePassword().success(new SuccessCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // 网络数据获取成功
                    Message msg = Message.obtain();
                    msg.what = MSG_GET_PW_NET_SUCCESS;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }).fail(new FailCallback() {

                @Override
                public void onFail(Throwable throwable) {
                    // 获取失败，显示网络异常界面
                    Message msg = Message.obtain();
                    msg.what = MSG_GET_PW_NET_ERROR;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * 显示忘记密码对话框
     * */
    private void showMessageDialog() {
        QRomLog.d(TAG, "showMessageDialog");
        String[] items = new String[] {
                "发送验证码", this.getString(R.string.Cancel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, true).setMessage("系统将向您注册的手机号码发送验证码，填写验证码后即可重新设置手表密码")
                .setBottomButtonItems(items, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index 0 is the send-code item; index 1 (Cancel) does nothing more here.
                        if (i == 0) {
                            // 发送验证码
                            sendMessageCode();
                        }
                    }
                });
        builder.show(true);
    }

    /**
     * 发送验证码短信
     * */
    private void sendMessageCode() {
        QRomLog.d(TAG, "sendMessageCode");
        SecurityCodeNewReq req = new SecurityCodeNewReq();
        String phoneNum = AccountManager.getInstance().getPhoneNumber();
        QRomLog.d(TAG, "sendMessageCode phoneNum:" + phoneNum);
        req.setSPhoneNum(phoneNum);
        // When offline only a log line is written; no dialog, toast or request follows.
        if (!NetUtil.isNetConnected()) {
            QRomLog.d(TAG, "sendMessageCode isNetConnected false");
        } else {
            showProgressDialog();
            PasswordManager.getInstance().sendSecurityCode(phoneNum).success(new SuccessCallback<Void>() {

                @Override
                public void onSuccess(Void result) {
                    Message msg = Message.obtain();
                    msg.what = MSG_SEND_CODE_SUCCESS;
                    mHandler.sendMessage(msg);
                }
            }).fail(new FailCallback() {

                @Override
                public void onFail(Throwable throwable) {
                    Message msg = Message.obtain();
                    msg.what = MSG_SEND_CODE_FAILED;
                    mHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * 返回远端密码获取失败
     * */
    private void onGetPwFailed(Message msg) {
        // Serves both the offline path, where msg is null, and a failed fetch; msg is not read.
        mNoNetLayout.setVisibility(View.VISIBLE);
        mManagerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 返回远端密码获取成功，需要检测密码是否有设置
     * */
    private void onGetPwSuccess(Message msg) {
        String password = (String) msg.obj;
        QRomLog.d(TAG, "onGetPwSuccess");
        if (isPwNull(password)) {
            // Replaces null with "", so the cache holds a non-null value and a later checkPassword
            // sees it as empty and skips the redraw.
            password = "";
        }
        // 在缓存中保存密码
        PasswordManager.getInstance().cachePassword(password);
        freshViewWithPw(password);
    }

    /**
     * 根据密码更新界面显示
     * */
    private void freshViewWithPw(String password) {
        // The choice uses PasswordManager's own emptiness test rather than isPwNull, so the two
        // checks can differ.
        if (PasswordManager.getInstance().isEmptyPassword(password)) {
            // 密码为空，显示未设置密码
            onNoSetPw();
        } else {
            // 密码有设置，显示手表密码管理界面
            onHasSetPw();
        }
    }

    /**
     * 手表暂未设置密码时的界面显示
     * */
    public void onNoSetPw() {
        // Uses GONE, unlike the INVISIBLE start state, so hidden rows and the error view take no
        // space once a result is known.
        mNoNetLayout.setVisibility(View.GONE);
        mManagerLayout.setVisibility(View.VISIBLE);

        mSetPwLayout.setVisibility(View.VISIBLE);
        mForgetPwLayout.setVisibility(View.GONE);
        mClosePwLayout.setVisibility(View.GONE);
        mModifyPwLayout.setVisibility(View.GONE);
    }

    /**
     * 手表已开启密码时的界面显示
     * */
    public void onHasSetPw() {
        mNoNetLayout.setVisibility(View.GONE);
        mManagerLayout.setVisibility(View.VISIBLE);

        mSetPwLayout.setVisibility(View.GONE);
        mForgetPwLayout.setVisibility(View.VISIBLE);
        mClosePwLayout.setVisibility(View.VISIBLE);
        mModifyPwLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 验证码发送成功
     * */
    private void onSendCodeSuccess(Message msg) {
        showToast("发送成功");
        // Opens the verification screen only after the code is sent; no extras are passed with it.
        startActivity(new Intent(PasswordManagerActivity.this, SecurityVerifyPwActivity.class));
    }

    /**
     * 验证码发送失败
     * */
    private void onSendCodeFailed() {
        showToast("无法连接网络，请连接后重试");
    }

    /**
     * 显示Toast提示
     * */
    private void showToast(String message) {
        Toast.makeText(this, message, 0).show();
    }

    /**
     * 根据设置类型打开密码设置界面
     * */
    public void startActivityWithType(int type) {
        // The target screen class comes from PasswordManager, and it reads the type code from
        // "EXTRA_TYPE".
        Intent intent = new Intent(this, PasswordManager.getInputActivity());
        intent.putExtra("EXTRA_TYPE", type);
        startActivity(intent);
    }
}
