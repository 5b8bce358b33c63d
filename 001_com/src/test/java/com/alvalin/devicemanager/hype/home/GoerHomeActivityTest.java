package com.alvalin.devicemanager.hype.home;

import TRom.RomAccountInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.fragments.MyWatchFragment;
import com.alvalin.devicemanager.common.view.Hotseat;
import com.calvirio.plugin.core.PluginHelper;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.fragment.SportMenuFragment;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The hype watch's home, started by its action: the plug-ins' tabs beside the watch page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class GoerHomeActivityTest {

	private static final String ACTION_HOME = "com.tencent.tws.gdevicemanager.action.HOME";

	@Test(timeout = 60000)
	public void homeShowsPluginTabsAndWatchPage() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		signIn();
		DeviceModelHelper.getInstance().setDeviceModle(app, "ALVALIN_HYPE_1");
		PluginHelper.loadPlugins(app, DeviceChoosePresenter.getPlugins(app), false);

		Intent home = new Intent(ACTION_HOME);
		assertEquals(GoerHomeActivity.class.getName(),
				app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		GoerHomeActivity activity = Robolectric.buildActivity(GoerHomeActivity.class, home).setup().get();

		Hotseat hotseat = (Hotseat) activity.findViewById(R.id.home_bottom_tab);
		ArrayList<String> tabs = texts(hotseat, new ArrayList<String>());
		assertEquals("[" + app.getString(R.string.home_my_watch) + ", Sports, Health]", tabs.toString());
		View container = activity.findViewById(R.id.home_fragment_container);
		ArrayList<String> page = texts(container, new ArrayList<String>());
		assertTrue(page.toString(), page.contains(app.getString(R.string.settings)));
		assertTrue(page.toString(), page.contains(app.getString(R.string.notify_mgr)));
		assertTrue(activity.getFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof MyWatchFragment);

		((ViewGroup) hotseat).getChildAt(1).performClick();
		Shadows.shadowOf(activity.getMainLooper()).idle();
		SportMenuFragment sports = null;
		for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
			if (fragment instanceof SportMenuFragment && fragment.isVisible()) {
				sports = (SportMenuFragment) fragment;
			}
		}
		assertNotNull(sports);
	}

	/** Signed in with WeChat (account type 1), as the home expects. */
	private static void signIn() {
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public int getLoginAccountType() {
				return 1;
			}

			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}

			@Override
			public String getNickName() {
				return "runner";
			}

			@Override
			public String getHeadImgPath() {
				return "";
			}

			@Override
			public String getWeChatAppId() {
				return "wx-test";
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}

			@Override
			public void removeAccountObserver(IAccountObserver observer) {
			}

			@Override
			public void addHeadimgObserver(IHeadimgObserver observer) {
			}

			@Override
			public void removeHeadimgObserver(IHeadimgObserver observer) {
			}
		});
	}

	private static ArrayList<String> texts(View view, ArrayList<String> out) {
		if (view instanceof TextView && view.isShown()) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}
}
