package com.alvalin.devicemanager.hype.home;

import TRom.RomAccountInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.preference.Preference;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceChoosePresenter;
import com.alvalin.devicemanager.common.fragments.MyWatchFragment;
import com.alvalin.devicemanager.common.notification.MyNotificationListenerService;
import com.alvalin.devicemanager.common.notification.management.NotificationManagerActivity;
import com.alvalin.devicemanager.common.notification.management.fragment.MessageNotificationFragment;
import com.alvalin.devicemanager.common.view.Hotseat;
import com.calvirio.plugin.core.PluginHelper;
import com.calvirio.plugin.core.PluginLauncher;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.sports.fragment.SportMenuFragment;
import com.tencent.tws.phoneside.healthkit.activity.HealthScoreActivity;
import com.tencent.tws.phoneside.healthkit.activity.HealthSportGuideActivity;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.notification.util.AppNotifyRegistry;
import com.tencent.tws.proto.NotifyItemRsp;
import com.tencent.tws.sharelib.util.HostProxy;

import com.tencent.tws.assistant.widget.Switch;

import devicestandin.HypeWatch;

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
		GoerHomeActivity activity = startHome(app);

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

		// its health entry opens the health plug-in's score screen, whose first start shows its guide
		sports.getView().findViewById(com.tencent.tws.devicemanager.sports.R.id.relative_test).performClick();
		Intent health = null;
		for (Intent next; (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
			if (next.getComponent() != null && HealthScoreActivity.class.getName().equals(next.getComponent().getClassName())) {
				health = next;
			}
		}
		assertEquals(HealthScoreActivity.class.getName(), app.getPackageManager().resolveActivity(health, 0).activityInfo.name);
		// the plug-ins the host started once it was ready
		PluginLauncher.instance().startPlugin("com.tencent.tws.phoneside.healthkit");
		HealthScoreActivity score = Robolectric.buildActivity(HealthScoreActivity.class, health).setup().get();
		assertEquals(HealthSportGuideActivity.class.getName(), app.getPackageManager()
				.resolveActivity(Shadows.shadowOf(score).getNextStartedActivity(), 0).activityInfo.name);
	}

	/** The home started by its action, signed in, with a hype watch's plug-ins loaded. */
	private static GoerHomeActivity startHome(Application app) {
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		signIn();
		DeviceModelHelper.getInstance().setDeviceModle(app, "ALVALIN_HYPE_1");
		PluginHelper.loadPlugins(app, DeviceChoosePresenter.getPlugins(app), false);

		Intent home = new Intent(ACTION_HOME);
		assertEquals(GoerHomeActivity.class.getName(),
				app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		return Robolectric.buildActivity(GoerHomeActivity.class, home).setup().get();
	}

	/** The watch page's notification entry opens the manager; a switch there is stored and sent to the watch (cmd 1014, sync type 3). */
	@Test(timeout = 60000)
	public void notificationManagerFromWatchPageStoresAndSendsSwitch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
				app.getPackageName() + "/" + MyNotificationListenerService.class.getName());
		GoerHomeActivity home = startHome(app);
		AppNotifyRegistry.registerPackage("com.tencent.mms", true);
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		try {
			View entry = find(home.findViewById(R.id.home_fragment_container), app.getString(R.string.notify_mgr));
			while (!entry.hasOnClickListeners()) {
				entry = (View) entry.getParent();
			}
			entry.performClick();
			Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
			assertEquals(NotificationManagerActivity.class.getName(), opened.getComponent().getClassName());
			NotificationManagerActivity manager = Robolectric.buildActivity(NotificationManagerActivity.class, opened).setup().get();
			Shadows.shadowOf(manager.getMainLooper()).idle();

			View content = manager.findViewById(R.id.notification_main_content);
			String phoneInUse = app.getString(R.string.notification_switch_when_using_phone_title);
			assertNotNull(find(content, app.getString(R.string.notification_switch_title)));
			View row = find(content, phoneInUse);
			while (!(row instanceof ListView) && find(row, Switch.class) == null) {
				row = (View) row.getParent();
			}
			Switch inUse = (Switch) find(row, Switch.class);
			boolean was = inUse.isChecked();
			inUse.performClick();

			assertEquals(!was, AppNotifyRegistry.isSwitchOn("notification_switch_when_using_phone"));
			HypeWatch.Frame frame = WatchConnection.take(watch, 1014);
			assertNotNull(frame);
			NotifyItemRsp rsp = new NotifyItemRsp();
			rsp.readFrom(frame.body());
			assertEquals(3, rsp.mSyncType);
			assertEquals("notification_switch_when_using_phone", rsp.items.get(0).mPackageName);

			// the messages entry opens its own screen, whose switch is keyed by the package
			ListView list = (ListView) find(content, ListView.class);
			for (int i = 0; i < list.getCount(); i++) {
				if ("MESSAGE_GROUP_KEY".equals(((Preference) list.getItemAtPosition(i)).getKey())) {
					list.performItemClick(null, i, 0);
				}
			}
			Shadows.shadowOf(manager.getMainLooper()).idle();
			assertTrue(manager.getFragmentManager().findFragmentById(R.id.notification_main_content) instanceof MessageNotificationFragment);
			assertNotNull(find(content, app.getString(R.string.notification_app_switch_title)));
		} finally {
			WatchConnection.release();
		}
	}

	/** The first shown view under root that is a TextView with this text, or (for a Class) of that class. */
	public static View find(View root, Object what) {
		if (what instanceof Class ? ((Class<?>) what).isInstance(root)
				: root instanceof TextView && root.isShown() && what.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), what);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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
