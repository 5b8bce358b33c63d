package com.tencent.tws.phoneside;

import static com.alvalin.devicemanager.hype.home.GoerHomeActivityTest.find;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TwsTabHost;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The screens on a 360 x 740 dp phone, followed by touch from the start: each control touched is reached, and no shown view the code uses is 0 px or off the screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

	private WupServer server;
	private Application app;
	private ActivityController<? extends Activity> shown;

	@After
	public void stopServer() {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		if (server != null) {
			server.stop();
		}
	}

	@Test(timeout = 120000)
	public void walkFromTheStart() throws Exception {
		// the back end offers the hype watch's model; the phone has the watch bonded
		File entries = File.createTempFile("entries", ".properties");
		Files.write(entries.toPath(), "devicepair.1.sDeviceName=ALVALIN_HYPE_1\n".getBytes("UTF-8"));
		server = new WupServer(0, null, entries);
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());
		app = ProgramRun.start();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:66");
		shadowOf(watch).setName("Alvalin W1");
		shadowOf(adapter).setBondedDevices(Collections.singleton(watch));

		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Activity login = open(next());
		((EditText) find(login.getWindow().getDecorView(), EditText.class)).setText("13800000000");
		touch(login, find(login.getWindow().getDecorView(), "Sign in"));
		assertNotNull("the sign-in goes back to the start", next());
		// the number bind the start opens for an account without one
		Activity bind = open(new Intent("com.tencent.tws.gdevicemanager.action.MSG_LOGIN").putExtra("logintype", "bindphonenum"));
		((EditText) find(bind.getWindow().getDecorView(), EditText.class)).setText("13800000000");
		open(follow(bind, find(bind.getWindow().getDecorView(), "Bind")));
		Activity ready = open(next());
		Activity choose = open(follow(ready, ready.findViewById(R.id.pair_device_button)));
		ListView models = (ListView) choose.findViewById(R.id.choose_list);
		WatchConnection.idleUntil(() -> models.getChildCount() > 0 ? models : null);
		check(choose.getWindow().getDecorView(), "the model list");
		Activity pair = open(follow(choose, models.getChildAt(0)));
		ListView watches = (ListView) pair.findViewById(R.id.pair_device_list);
		open(follow(pair, watches.getChildAt(0)));
		Activity home = open(next());
		ActivityController<? extends Activity> homeScreen = shown;

		// the watch page's settings, the screens its rows open and the unpair dialog
		View page = home.findViewById(R.id.home_fragment_container);
		Activity settings = open(follow(home, find(page, app.getString(R.string.settings))));
		ActivityController<? extends Activity> settingsScreen = shown;
		open(follow(settings, find(settings.getWindow().getDecorView(), app.getString(R.string.setting_about_app))));
		back(settingsScreen);
		Activity manage = open(follow(settings, find(settings.getWindow().getDecorView(), app.getString(R.string.setting_device_manager))));
		touch(manage, find(manage.getWindow().getDecorView(), app.getString(R.string.unbond_pair)));
		check(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "the unpair dialog");
		back(homeScreen);
		open(follow(home, find(page, app.getString(R.string.notify_mgr))));
		back(homeScreen);

		// the plug-ins' tabs; the health tab's second page
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.home_bottom_tab);
		for (int i = 1; i < tabs.getChildCount(); i++) {
			touch(home, tabs.getChildAt(i));
			check(home.getWindow().getDecorView(), "home tab " + i);
		}
		ViewGroup health = (ViewGroup) find(page, TwsTabHost.class);
		touch(home, ((ViewGroup) health.getChildAt(0)).getChildAt(1));
		check(home.getWindow().getDecorView(), "the health tab's second page");
		// the sports tab's health score row opens the health plug-in's score screen
		touch(home, tabs.getChildAt(1));
		open(follow(home, page.findViewById(com.tencent.tws.devicemanager.sports.R.id.relative_test)));
	}

	/** The screen an intent starts, checked. */
	private Activity open(Intent intent) throws Exception {
		assertNotNull("no screen started", intent);
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// the screen it covers is stopped, as on a phone
		if (shown != null) {
			shown.pause().stop();
		}
		shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
		Activity screen = (Activity) shown.get();
		shadowOf(screen.getMainLooper()).idle();
		check(screen.getWindow().getDecorView(), name);
		return screen;
	}

	/** Back to a screen left open: the one shown now is closed. */
	private void back(ActivityController<? extends Activity> to) {
		shown.pause().stop().destroy();
		shown = to.restart().resume();
		shadowOf(to.get().getMainLooper()).idle();
	}

	private Intent next() throws Exception {
		return WatchConnection.idleUntil(() -> shadowOf(app).getNextStartedActivity());
	}

	/** Touches the control; the screen it starts. */
	private Intent follow(Activity screen, View control) throws Exception {
		touch(screen, control);
		return next();
	}

	/** A DOWN/UP pair at the control's centre on the screen; fails unless the control gets it. */
	private void touch(Activity screen, View control) throws Exception {
		assertNotNull(control);
		int[] at = new int[2];
		control.getLocationOnScreen(at);
		float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
		String what = screen.getClass().getSimpleName() + " " + describe(control);
		assertTrue(what + " is not shown on the screen", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0
				&& x >= 0 && y >= 0 && x < 360 * density() && y < 740 * density());
		boolean[] reached = new boolean[1];
		Object info = ReflectionHelpers.getField(control, "mListenerInfo");
		View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
		control.setOnTouchListener((v, event) -> {
			reached[0] = true;
			return own != null && own.onTouch(v, event);
		});
		while (shadowOf(app).getNextStartedActivity() != null) {
			// only what this touch starts is followed
		}
		long now = SystemClock.uptimeMillis();
		View root = screen.getWindow().getDecorView();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(screen.getMainLooper()).idle();
		assertTrue(what + " is covered: the touch did not reach it", reached[0]);
	}

	private float density() {
		return app.getResources().getDisplayMetrics().density;
	}

	/** Fails on a shown view the code uses (an id of the program, a word, a clickable) that is 0 px or off the screen outside a scroller. */
	private void check(View view, String screen) {
		if (!view.isShown()) {
			return;
		}
		boolean word = view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null);
		boolean empty = (view instanceof TextView && !word) || (view instanceof ImageView && ((ImageView) view).getDrawable() == null && !view.isClickable());
		if (!empty && (word || view.isClickable() || view.getId() >>> 24 == 0x7f)) {
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			String what = screen + ": " + describe(view) + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]";
			if (view.getWidth() == 0 || view.getHeight() == 0) {
				fail(what + " is 0 px");
			}
			boolean scrolled = false;
			for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
				scrolled |= p instanceof ScrollView || p instanceof AbsListView || p instanceof HorizontalScrollView
						|| p.getClass().getName().matches(".*(ViewPager|RecyclerView)");
			}
			if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > 360 * density() || at[1] + view.getHeight() > 740 * density())) {
				fail(what + " is off the screen");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				check(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}

	private static String describe(View view) {
		String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
		return view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
	}
}
