package com.tencent.tws.phoneside;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ota.plugin.PluginUpgradeService;
import com.tencent.tws.filetransfermanager.FileTransferReceiver;
import com.tencent.tws.filetransfermanager.FileTransferSender;
import com.tencent.tws.filetransfermanager.WifiFileTransferReceiver;
import com.tencent.tws.filetransfermanager.WifiFileTransferSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as the phone would: Robolectric boots the Application the manifest names, then
 * the launcher screen; each screen is printed (activity, visible texts) and the screen it starts is
 * followed (the program's log too with -Dprogram.log). Run:
 * mvn -B -o verify -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProgramRun {

	@Test
	public void run() throws Exception {
		if (System.getProperty("program.log") != null) {
			ShadowLog.stream = System.out;
		}
		Application app = start();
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

	/**
	 * Starts the program as a phone does: its process has an id (Robolectric's default 0 reads as
	 * "no process" to the start), its installed packages are signed, the Application comes from the
	 * manifest, and the services the start binds answer with their own binders (Robolectric creates
	 * no service on a bind).
	 */
	public static Application start() throws Exception {
		ShadowProcess.setPid(4242);
		Object system = Shadow.extract(ShadowInstrumentation.getInstrumentation());
		List<Service> bound = new ArrayList<Service>();
		for (Class<? extends Service> service : Arrays.asList(FileTransferSender.class, FileTransferReceiver.class,
				WifiFileTransferSender.class, WifiFileTransferReceiver.class, PluginUpgradeService.class)) {
			ComponentName name = new ComponentName("com.tencent.tws.gdevicemanager", service.getName());
			Intent intent = new Intent().setComponent(name);
			Service instance = service.newInstance();
			ReflectionHelpers.callInstanceMethod(system, "setComponentNameAndServiceForBindServiceForIntent",
					ClassParameter.from(Intent.class, intent), ClassParameter.from(ComponentName.class, name),
					ClassParameter.from(IBinder.class, instance.onBind(intent)));
			bound.add(instance);
		}
		Application app;
		// the packages are installed with the Application: they are signed before the threads the start
		// runs may read them (Robolectric's package manager answers them under this lock)
		synchronized (ReflectionHelpers.<Object>getStaticField(ShadowPackageManager.class, "lock")) {
			app = RuntimeEnvironment.getApplication();
			PackageManager packages = app.getPackageManager();
			for (PackageInfo info : packages.getInstalledPackages(0)) {
				shadowOf(packages).getInternalMutablePackageInfo(info.packageName).signatures =
						new Signature[] { new Signature(info.packageName.getBytes("UTF-8")) };
			}
		}
		// each created on the application's context before the main looper runs their connections
		for (Service service : bound) {
			ReflectionHelpers.callInstanceMethod(ContextWrapper.class, service, "attachBaseContext",
					ClassParameter.from(Context.class, app));
			service.onCreate();
		}
		return app;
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
