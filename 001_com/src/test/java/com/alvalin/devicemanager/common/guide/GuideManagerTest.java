package com.alvalin.devicemanager.common.guide;

import static com.alvalin.devicemanager.common.ProgramStartTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alvalin.devicemanager.common.SplashScreenActivity;
import com.alvalin.devicemanager.common.home.CommonHomeActivity;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.ProgramRun;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.activity.HealthkitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** After the first login the band's home opens the sports guide once; a logout enables it again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(application = GuideManagerTest.Phone.class)
public class GuideManagerTest {

	/** The program's Application on a phone, which has a native library folder (the band platform's start reads it). */
	public static class Phone extends TheApplication {
		@Override
		public void onCreate() {
			getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
			super.onCreate();
		}
	}

	private static String guideStarted(Application app) {
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			if ("com.tencent.tws.gdevicemanager.healthkit.sports".equals(next.getAction())) {
				return app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
			}
		}
		return null;
	}

	/** Starts the program signed in for the first time, with a Lanjing band paired: its route opens the band's home. */
	public static Intent startAfterLogin() throws Exception {
		return startAfterLogin("PACELANJING", "lanjing_has_pair");
	}

	/** The same start with a device of the given model paired (its pairing flag in host_default_sp_file). */
	public static Intent startAfterLogin(String model, String pairFlag) throws Exception {
		stored("login_plugin_account", "<int name=\"type\" value=\"3\" /><string name=\"uin\">13800000000</string>");
		stored("paceDeviceMODEL", "<string name=\"DEVICE_MODEL\">" + model + "</string>");
		stored("host_default_sp_file", "<boolean name=\"" + pairFlag + "\" value=\"true\" />");
		Application app = ProgramRun.start();
		Robolectric.buildActivity(SplashScreenActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		Intent home = WatchConnection.idleUntil(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(CommonHomeActivity.class.getName(),
				app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
		return home;
	}

	@Test(timeout = 60000)
	public void sportsGuideOpensOnceAfterLogin() throws Exception {
		ActivityController<CommonHomeActivity> screen = Robolectric.buildActivity(CommonHomeActivity.class, startAfterLogin()).setup();
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(HealthkitActivity.class.getName(), guideStarted(app));
		screen.pause().resume();
		assertNull(guideStarted(app));

		AccountManager.getInstance().logout();
		screen.pause().resume();
		assertEquals(HealthkitActivity.class.getName(), guideStarted(app));
	}
}
