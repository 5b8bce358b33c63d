/*
 * Provides a test screen whose four buttons overwrite stored WeChat access or refresh tokens with
 * fixed strings through the AccountManager singleton, then show a toast. The two login actions
 * edit the token info held by AccountManager, and they also rewrite the account record when the
 * login account type is 1. The two message actions pick where to write by comparing the actual
 * receive-message id with the login account's receive-message open id. A match edits
 * AccountManager's own token info, and any other id edits the per-id token file.
 */
package com.alvalin.devicemanager.common.convenientfortest;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatAccessTokenInfo;

import qrom.component.log.QRomLog;

public class AccesstokenActivity extends TwsActivity implements View.OnClickListener {
    private final String TAG = "AccesstokenActivity";
    private AccountManager accountManager;
    private Button        loginATokenButton;
    private Button        loginRTokenButton;
    private Button        msgATokenButton;
    private Button        msgRTokenButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accesstoken_test);
        // Click callbacks run on the main thread after onCreate returns, so accountManager is
        // already assigned before any onClick can use it, even though the listeners are wired
        // first.
        initViews();
        accountManager = AccountManager.getInstance();
    }

    // =============================//
    // 页面绘制相关
    // =============================//
    private void initViews() {
        loginRTokenButton = (Button) findViewById(R.id.btn_login_rtoken);
        loginATokenButton = (Button) findViewById(R.id.btn_login_atoken);
        msgRTokenButton = (Button) findViewById(R.id.btn_msg_rtoken);
        msgATokenButton = (Button) findViewById(R.id.btn_msg_atoken);

        loginATokenButton.setOnClickListener(this);
        loginRTokenButton.setOnClickListener(this);
        msgATokenButton.setOnClickListener(this);
        msgRTokenButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four buttons fall through without any action.
        switch (v.getId()) {
        case R.id.btn_login_rtoken:
            setLoginRToken();
            break;
        case R.id.btn_login_atoken:
            updateLoginAToken();
            break;
        case R.id.btn_msg_rtoken:
            updateMsgRToken();
            break;
        case R.id.btn_msg_atoken:
            updateMsgAToken();
            break;
        }
    }

    // 修改收发消息的aToken值
    private void updateMsgAToken() {
        // A null id ends the action after an error log, so no toast is shown and nothing is
        // written.
        String msgIdOfRecvMsg = accountManager.getRecvMsgIdOfActual();
        if (msgIdOfRecvMsg == null) {
            QRomLog.e(TAG, "setMsgAToken, msgIdOfRecvMsg is null");
            return;
        }
        // Equality with the login account's id means the tokens live in AccountManager's own
        // store, so that store is edited; any other id is handled through the file keyed by that
        // id.
        if (msgIdOfRecvMsg.equals(AccountManager.getInstance().getRecvMsgOpenIdOfLogin())) {
            QRomLog.i(TAG, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg
                    + ", equals msgOpenIdOfLogin, change AToken from AccountManager sp");
            WeChatAccessTokenInfo accessTokenInfo = accountManager.getWeChatAccessTokenInfo();
            accessTokenInfo.setM_strAccessToken("a_login");
            accountManager.saveWeChatAccessTokenInfo(accessTokenInfo);
            // Account type 1 is written with the token info's open id and the same fixed access
            // string, so the account record matches the saved token info.
            accountManager.saveAccount(1, accessTokenInfo.openId(), "a_login");
        } else {
            QRomLog.i(TAG, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg
                    + ", not equals msgOpenIdOfLogin, change AToken from file");
            WeChatAccessTokenInfo accessTokenInfo = AccountManager.getInstance()
                    .getWeChatAccessTokenInfoFromRomFile(msgIdOfRecvMsg);
            accessTokenInfo.setM_strAccessToken("a_msg");
            // This branch also sets AccountManager's current access token, and then writes the
            // edited info back to the file for this id.
            AccountManager.getInstance().setWeChatAccessToken("a_msg");
            AccountManager.getInstance().saveAccessTokenToFile(msgIdOfRecvMsg,
                    accessTokenInfo);
        }
        Toast.makeText(this, "修改收发消息的AToken成功！", Toast.LENGTH_SHORT).show();
    }

    // 修改收发消息的rToken值
    private void updateMsgRToken() {
        String msgIdOfRecvMsg = accountManager.getRecvMsgIdOfActual();
        if (msgIdOfRecvMsg == null) {
            QRomLog.e(TAG, "setMsgRToken, msgIdOfRecvMsg is null");
            return;
        }
        if (msgIdOfRecvMsg.equals(AccountManager.getInstance().getRecvMsgOpenIdOfLogin())) {
            QRomLog.i(TAG, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg
                    + ", equals msgOpenIdOfLogin, change RToken from AccountManager sp");
            WeChatAccessTokenInfo accessTokenInfo = accountManager.getWeChatAccessTokenInfo();
            accessTokenInfo.setM_strRefreshToken("r_login");
            accountManager.saveWeChatAccessTokenInfo(accessTokenInfo);
            // The account record is rewritten with the same arguments as in updateMsgAToken, while
            // only the refresh token in the token info changes.
            accountManager.saveAccount(1, accessTokenInfo.openId(), "a_login");
        } else {
            QRomLog.i(TAG, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg
                    + ", not equals msgOpenIdOfLogin, change RToken from file");
            WeChatAccessTokenInfo accessTokenInfo = AccountManager.getInstance()
                    .getWeChatAccessTokenInfoFromRomFile(msgIdOfRecvMsg);
            // Unlike the access-token branch, only the file for this id is written;
            // AccountManager's current token is not set.
            accessTokenInfo.setM_strRefreshToken("r_msg");
            AccountManager.getInstance().saveAccessTokenToFile(msgIdOfRecvMsg,
                    accessTokenInfo);
        }
        Toast.makeText(this, "修改收发消息的RToken成功！", Toast.LENGTH_SHORT).show();
    }

    private void updateLoginAToken() {
        WeChatAccessTokenInfo accessTokenInfo = accountManager.getWeChatAccessTokenInfo();
        accessTokenInfo.setM_strAccessToken("a_login");
        accountManager.saveWeChatAccessTokenInfo(accessTokenInfo);
        // The account record is rewritten only for login account type 1; for other types, only the
        // token info is saved.
        if (AccountManager.getInstance().getLoginAccountType() == 1) {
            QRomLog.d(TAG, "setLoginAToken, modify RomAccountInfo AToken");
            accountManager.saveAccount(1, accessTokenInfo.openId(), "a_login");
        }
        Toast.makeText(this, "修改登录账号的AToken成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors updateLoginAToken but changes the refresh token instead, and the account record
     * still gets the fixed access string.
     */
    public void setLoginRToken() {
        WeChatAccessTokenInfo accessTokenInfo = accountManager.getWeChatAccessTokenInfo();
        accessTokenInfo.setM_strRefreshToken("r_login");
        accountManager.saveWeChatAccessTokenInfo(accessTokenInfo);
        if (AccountManager.getInstance().getLoginAccountType() == 1) {
            QRomLog.d(TAG, "setLoginRToken, modify RomAccountInfo AToken");
            accountManager.saveAccount(1, accessTokenInfo.openId(), "a_login");
        }
        Toast.makeText(this, "修改登录账号的RToken成功！", Toast.LENGTH_SHORT).show();
    }

}
