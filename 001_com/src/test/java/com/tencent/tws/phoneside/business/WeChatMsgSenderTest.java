package com.tencent.tws.phoneside.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import TRom.RomAccountInfo;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AuthenticateCenter;
import com.tencent.tws.phoneside.account.wechat.WeChatAccountMgr;
import com.tencent.tws.proto.SendMsgResult;
import com.tencent.tws.proto.SendTextMsgReq;
import com.tencent.tws.proto.TwsCallerToken;

import devicestandin.HypeWatch;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The older WeChat sender, on the account classes it now uses: a text from a known watch app while no WeChat account is current is answered "account changing" (16, code 3). */
@RunWith(RobolectricTestRunner.class)
public class WeChatMsgSenderTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void textWithoutWeChatAccountIsAnsweredAccountChanging() throws Exception {
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		// the signed-in account; its access-token observers are only kept
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}

			@Override
			public String getWeChatAppId() {
				return "wx-test";
			}

			@Override
			public void addAccessTokenObserver(IAccessTokenObserver observer) {
			}
		});
		AuthenticateCenter.getInstance().init();
		WeChatAccountMgr.getInstace().beginChangeAccount();

		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF8");
		new SendTextMsgReq(new TwsCallerToken("com.tencent.tws.watchside", "54be22c232e03c9ebe886667e6857c71"), "friend", "hi").writeTo(body);
		ByteArrayOutputStream frame = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(frame);
		out.writeLong(77);
		out.writeInt(7);
		out.write(body.toByteArray());
		TwsMsg msg = new TwsMsg(frame.toByteArray());
		msg.parse();

		new WeChatMsgSender().onSendTextMsg(msg, DevMgr.getInstance().connectedDev());
		HypeWatch.Frame reply = WatchConnection.take(watch, 16);
		assertNotNull(reply);
		SendMsgResult result = new SendMsgResult();
		result.readFrom(reply.body());
		assertEquals(77, result.getORespondHead().CmdIdRespondTo);
		assertEquals(3, result.getEnumErrCode());
	}
}
