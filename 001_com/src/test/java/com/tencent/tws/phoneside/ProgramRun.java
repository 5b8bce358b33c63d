package com.tencent.tws.phoneside;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the program as the phone would: Robolectric boots the Application the manifest names, then
 * the launcher screen; each screen is printed (activity, visible texts) and the screen it starts is
 * followed. Run: mvn -B -o verify -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramRun {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("[ProgramRun] Application " + app.getClass().getName());
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		for (int screens = 0; next != null && screens < 5; screens++) {
			String name = next.getComponent() != null ? next.getComponent().getClassName() : resolve(app, next);
			if (name == null) {
				System.out.println("[ProgramRun] no screen answers " + next);
				return;
			}
			Class<?> cls;
			try {
				cls = Class.forName(name);
			} catch (ClassNotFoundException e) {
				System.out.println("[ProgramRun] screen " + name + " is not built");
				return;
			}
			Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().get();
			next = null;
			// the screen's own delays run on the main looper's clock
			for (int i = 0; i < 100 && next == null; i++) {
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
				Thread.sleep(10);
				next = shadowOf(app).getNextStartedActivity();
				if (next == null) {
					next = shadowOf(activity).getNextStartedActivity();
				}
			}
			System.out.println("[ProgramRun] screen " + name);
			print(activity.getWindow().getDecorView());
		}
	}

	private static String resolve(Application app, Intent intent) {
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		return info == null ? null : info.activityInfo.name;
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null && shown.length() > 0) {
				System.out.println("[ProgramRun]   " + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
