/*
 * Test screen whose four buttons overwrite a stored access or refresh token with a fixed
 * placeholder string, then save it and show a toast. Each button acts on either the logged-in
 * account or the account that receives messages. The message-account actions compare the receiving
 * id with the login account's open id. When they match, they change the token info kept by
 * AccountManager and its saved account record; otherwise they change the per-account copy, read
 * from file and written back to it.
 */
package com.tencent.tws.phoneside.convenientfortest;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.wechat.WeChatAccessTokenInfo;

import qrom.component.log.QRomLog;

/**
 * 测试accesstoken的有效性以及accesstoken过期后重新获取是否成功的类
 */
public class AccesstokenActivity extends TwsActivity implements View.OnClickListener{
    private final String tag = "AccesstokenActivity";

    private Button loginRTokenButton;
    private Button loginATokenButton;
    private Button msgRTokenButton;
    private Button msgATokenButton;

    private AccountManager accountManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accesstoken_test);
        initViews();
        accountManager = AccountManager.getInstance();
    }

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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_rtoken:
                setLoginRToken();
                break;
            case R.id.btn_login_atoken:
                setLoginAToken();
                break;
            case R.id.btn_msg_rtoken:
                setMsgRToken();
                break;
            case R.id.btn_msg_atoken:
                setMsgAToken();
                break;
        }
    }

    /**
     * Sets the message account's access token to "a_msg", or to "a_login" when that account is the
     * login account. A null receiving id logs an error and returns without a toast.
     */
    private void setMsgAToken() {
        String msgIdOfRecvMsg = accountManager.getRecvMsgIdOfActual();
        if (msgIdOfRecvMsg == null) {
            QRomLog.e(tag, "setMsgAToken, msgIdOfRecvMsg is null");
            return;
        }
        if (msgIdOfRecvMsg.equals(AccountManager.getInstance().getRecvMsgOpenIdOfLogin())) {
            QRomLog.i(tag, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg + ", equals msgOpenIdOfLogin, change AToken from AccountManager sp");
            WeChatAccessTokenInfo weChatAccessTokenInfo = accountManager.getWeChatAccessTokenInfo();
            weChatAccessTokenInfo.setM_strAccessToken("a_login");
            accountManager.saveWeChatAccessTokenInfo(weChatAccessTokenInfo);
            // Saves account type 1 with the open id and the same placeholder, so that the account
            // record matches the token info.
            accountManager.saveAccount(1, weChatAccessTokenInfo.openId(), "a_login");
        } else {
            QRomLog.i(tag, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg + ", not equals msgOpenIdOfLogin, change AToken from file");
            WeChatAccessTokenInfo weChatAccessTokenInfo = AccountManager.getInstance().getWeChatAccessTokenInfoFromRomFile(msgIdOfRecvMsg);
            weChatAccessTokenInfo.setM_strAccessToken("a_msg");
            // In the file branch the placeholder is also passed to setWeChatAccessToken, besides
            // being written to the file copy.
            AccountManager.getInstance().setWeChatAccessToken("a_msg");
            AccountManager.getInstance().saveAccessTokenToFile(msgIdOfRecvMsg, weChatAccessTokenInfo);
        }

        Toast.makeText(this, "修改收发消息的AToken成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the message account's refresh token to "r_msg", or to "r_login" for the login account,
     * with the same null check and choice of branch as setMsgAToken.
     */
    private void setMsgRToken() {
        String msgIdOfRecvMsg = accountManager.getRecvMsgIdOfActual();
        if (msgIdOfRecvMsg == null) {
            QRomLog.e(tag, "setMsgRToken, msgIdOfRecvMsg is null");
            return;
        }
        if (msgIdOfRecvMsg.equals(AccountManager.getInstance().getRecvMsgOpenIdOfLogin())) {
            QRomLog.i(tag, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg + ", equals msgOpenIdOfLogin, change RToken from AccountManager sp");
            WeChatAccessTokenInfo weChatAccessTokenInfo = accountManager.getWeChatAccessTokenInfo();
            weChatAccessTokenInfo.setM_strRefreshToken("r_login");
            accountManager.saveWeChatAccessTokenInfo(weChatAccessTokenInfo);
            // Passes "a_login" as the third argument, as the access-token button does, so this
            // refresh-token button also rewrites the account record with that placeholder.
            accountManager.saveAccount(1, weChatAccessTokenInfo.openId(), "a_login");
        } else {
            QRomLog.i(tag, "msgOpenIdOfRecvMsg is " + msgIdOfRecvMsg + ", not equals msgOpenIdOfLogin, change RToken from file");
            WeChatAccessTokenInfo weChatAccessTokenInfo = AccountManager.getInstance().getWeChatAccessTokenInfoFromRomFile(msgIdOfRecvMsg);
            weChatAccessTokenInfo.setM_strRefreshToken("r_msg");
            AccountManager.getInstance().saveAccessTokenToFile(msgIdOfRecvMsg, weChatAccessTokenInfo);
        }

        Toast.makeText(this, "修改收发消息的RToken成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Always changes the token info held by AccountManager; the account record is rewritten only
     * when the login account type is 1.
     */
    private void setLoginAToken() {
        WeChatAccessTokenInfo weChatAccessTokenInfo = accountManager.getWeChatAccessTokenInfo();
        weChatAccessTokenInfo.setM_strAccessToken("a_login");
        accountManager.saveWeChatAccessTokenInfo(weChatAccessTokenInfo);
        int loginAccountType = AccountManager.getInstance().getLoginAccountType();
        if (loginAccountType == 1) {
            QRomLog.d(tag, "setLoginAToken, modify RomAccountInfo AToken");
            accountManager.saveAccount(1, weChatAccessTokenInfo.openId(), "a_login");
        }

        Toast.makeText(this, "修改登录账号的AToken成功！", Toast.LENGTH_SHORT).show();
    }

    /**
     * Mirrors setLoginAToken for the refresh token; the account record is still saved with
     * "a_login".
     */
    public void setLoginRToken() {
        WeChatAccessTokenInfo weChatAccessTokenInfo = accountManager.getWeChatAccessTokenInfo();
        weChatAccessTokenInfo.setM_strRefreshToken("r_login");
        accountManager.saveWeChatAccessTokenInfo(weChatAccessTokenInfo);
        int loginAccountType = AccountManager.getInstance().getLoginAccountType();
        if (loginAccountType == 1) {
            QRomLog.d(tag, "setLoginRToken, modify RomAccountInfo AToken");
            accountManager.saveAccount(1, weChatAccessTokenInfo.openId(), "a_login");
        }

        Toast.makeText(this, "修改登录账号的RToken成功！", Toast.LENGTH_SHORT).show();
    }
}
