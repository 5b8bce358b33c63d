package com.alvalin.devicemanager.common.devicechoose.presenter;

import static org.junit.Assert.assertEquals;

import com.tencent.tws.framework.global.GlobalObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

/** The model configs shipped in the assets are unpacked and give each model its plug-in list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepositoryTest {

	@Test
	public void shippedConfigListsTheModelsPlugins() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		DeviceRepository repository = DeviceRepository.getInstance();
		repository.refreshDevices();
		repository.loadDeviceConfigs();

		assertEquals(new HashSet<String>(Arrays.asList("com.tencent.tws.voiceservice.plugin",
				"com.tencent.tws.phoneside.healthkit", "com.tencent.tws.devicemanager.sports",
				"com.tencent.tws.phoneside.calendar")),
				repository.getDeviceParts("ALVALIN_HYPE_1").keySet());
		assertEquals(new HashSet<String>(Arrays.asList("com.tencent.tws.phoneside.healthkit",
				"com.tencent.tws.devicemanager.sports")), repository.getDeviceParts("NORVARIA").keySet());
	}
}
