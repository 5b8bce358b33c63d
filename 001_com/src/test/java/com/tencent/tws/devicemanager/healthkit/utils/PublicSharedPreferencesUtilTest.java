package com.tencent.tws.devicemanager.healthkit.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The health band's key-value file. */
@RunWith(RobolectricTestRunner.class)
public class PublicSharedPreferencesUtilTest {

	@Test
	public void savedFloatReadsBackWithAWholeNumberDefault() {
		Context context = RuntimeEnvironment.getApplication();
		PublicSharedPreferencesUtil.saveFloatData(context, "weight", 61.5f);
		assertEquals(61.5f, PublicSharedPreferencesUtil.getFloatData(context, "weight", 0), 0f);
		assertEquals(0f, PublicSharedPreferencesUtil.getFloatData(context, "height", 0), 0f);
	}
}
