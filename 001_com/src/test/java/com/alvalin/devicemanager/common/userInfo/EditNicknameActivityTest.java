package com.alvalin.devicemanager.common.userInfo;

import static org.junit.Assert.assertEquals;

import TRom.RomAccountInfo;
import TRom.RomAccountReq;
import TRom.RomBaseInfo;
import TRom.paceprofile.GetUserProfileReq;
import TRom.paceprofile.GetUserProfileRsp;
import TRom.paceprofile.PaceProfileStubAndroid;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.UserInfoUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/**
 * The nickname screen of the account page: the name typed (cut to the allowed width) is saved to
 * the profile on the phone and on the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class EditNicknameActivityTest {

	private WupServer server;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
	}

	@Test(timeout = 30000)
	public void submittedNicknameIsSavedOnThePhoneAndTheBackEnd() throws Exception {
		server = new WupServer(0, null, null);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}

			@Override
			public String getLastHeadImgUrl() {
				return "";
			}
		});
		Intent intent = new Intent(app, EditNicknameActivity.class).putExtra(EditNicknameActivity.NICKNAME_EXTRAS, "old");
		EditNicknameActivity activity = Robolectric.buildActivity(EditNicknameActivity.class, intent).setup().get();
		EditText name = (EditText) activity.findViewById(R.id.nicknameEditText);
		assertEquals("old", name.getText().toString());

		// 13 wide characters weigh 26 of the 24 allowed: the 13th is cut
		name.setText("一二三四五六七八九十一二三");
		assertEquals("一二三四五六七八九十一二", name.getText().toString());
		name.setText("runner");
		activity.onSubmitClick(name);

		assertEquals("runner", UserInfoUtils.getUserProfile(app).getNick_name());
		PaceProfileStubAndroid stub = new PaceProfileStubAndroid("pace_profile");
		RomAccountReq auth = new RomAccountReq(new RomBaseInfo(new byte[] {1}, "QUA", "imei", "", "", 0L, "pkg", 0, null),
				new RomAccountInfo("10001", "token", 0, 0, 0, ""), 0, null);
		OutWrapper<GetUserProfileRsp> out = new OutWrapper<GetUserProfileRsp>();
		for (int i = 0; i < 100 && (out.getOut() == null || out.getOut().profile == null); i++) {
			Thread.sleep(50);
			stub.GetUserProfile(auth, new GetUserProfileReq(), out);
		}
		assertEquals("runner", out.getOut().profile.nick_name);
	}
}
