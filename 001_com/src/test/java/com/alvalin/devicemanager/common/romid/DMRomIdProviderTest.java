package com.alvalin.devicemanager.common.romid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.TheApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Other apps read the phone's rom id through the provider the manifest declares. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TheApplication.class)
public class DMRomIdProviderTest {

	@Test
	public void getRomidAnswersTheStoredRomId() {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		RomIdStore.getInstance().setRomId(4711L);

		Cursor cursor = app.getContentResolver().query(
				Uri.parse("content://" + DMRomIdProvider.AUTHORITY + "/get_romid"), null, null, null, null);

		assertTrue(cursor.moveToFirst());
		assertEquals(4711L, cursor.getLong(cursor.getColumnIndex(DMRomIdProvider.RET_ROM_ID_COLUMN)));
	}
}
