package com.tencent.tws.devicemanager.sports.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.alvalin.tws.ble.running.BleRunningDBManager;
import com.alvalin.tws.ble.running.LocalRunningTrack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** A band run stored by the running DB manager is served by the type-select provider. */
@RunWith(RobolectricTestRunner.class)
public class SportTypeSelectProviderTest {

	@Test
	public void storedRunIsServedUnderRunning() {
		Robolectric.setupContentProvider(SportTypeSelectProvider.class, "com.alvalin.tws.sport.typeselect");
		LocalRunningTrack track = new LocalRunningTrack();
		track.setTrackid(1600000000);
		track.setUserid("u1");
		track.setDeviceId("d1");
		track.setStartTime(1600000000000L);
		track.setDistance(5230);
		track.setRunType(2);
		ArrayList<LocalRunningTrack> tracks = new ArrayList<LocalRunningTrack>();
		tracks.add(track);
		assertTrue(BleRunningDBManager.getInstance().insertRunningTrack(tracks));

		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
				Uri.parse("content://com.alvalin.tws.sport.typeselect/running"), null, null, null, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals(5230, c.getInt(c.getColumnIndexOrThrow("distance")));
		c.close();
	}
}
