package com.tencent.tws.phoneside.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alvalin.devicemanager.common.framework.KeepLiveActivity;
import com.alvalin.devicemanager.common.framework.PublicInitializer;
import com.tencent.tws.framework.global.GlobalObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The daemon started by its action (as PublicInitializer and, after boot, BootCompleteReceiver do) keeps the process alive. */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

	@Test
	public void startedByPublicInitializerItSchedulesItsJobAndKeepsAliveWhenTheScreenGoesOff() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		ReflectionHelpers.callStaticMethod(PublicInitializer.class, "startDaemonService");
		Intent intent = shadowOf(app).getNextStartedService();
		ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
		assertEquals(DaemonService.class.getName(), info.serviceInfo.name);

		DaemonService service = Robolectric.buildService(DaemonService.class, intent).create().get();
		assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
		JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
		assertEquals(DaemonService.class.getName(), job.getService().getClassName());
		assertEquals(DaemonService.ForegroundProxyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertNotNull(shown);
		assertEquals(KeepLiveActivity.class.getName(), shown.getComponent().getClassName());
	}

	@Test
	public void bootStartsTheDaemon() {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(DaemonService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
	}
}
