package com.tencent.tws.devicemanager.sports.application;

import android.content.Context;
import android.content.ContextWrapper;

import com.alvalin.tws.sports.BleFixExecutorService;
import com.alvalin.tws.sports.DeviceTypeController;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

/**
 * The sports plug-in started as the host starts it (its Application on the host's context, then
 * onCreate) and ended by its own teardown, so the next test's start opens its databases afresh.
 */
public final class SportPlugin {

	private SportPlugin() {
	}

	public static SportApplication start() throws Exception {
		SportApplication sports = new SportApplication();
		Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
		attach.setAccessible(true);
		attach.invoke(sports, RuntimeEnvironment.getApplication());
		sports.onCreate();
		return sports;
	}

	/** onTerminate; a band's teardown ends on the main looper once its executor has deleted the records. */
	public static void stop(SportApplication sports) throws InterruptedException {
		boolean band = DeviceTypeController.getInstance().isLanjingDevice() || DeviceTypeController.getInstance().isBohaiDevice();
		sports.onTerminate();
		for (int i = 0; band && i < 200
				&& ReflectionHelpers.getField(BleFixExecutorService.Instance, "mExecutorService") != null; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}
}
