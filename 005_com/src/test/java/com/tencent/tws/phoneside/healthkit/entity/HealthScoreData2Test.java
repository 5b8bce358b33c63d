package com.tencent.tws.phoneside.healthkit.entity;

import static org.junit.Assert.assertEquals;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The score's sedentary average counts each day's stored sedentary minutes at most 480 (8 hours). */
@RunWith(RobolectricTestRunner.class)
public class HealthScoreData2Test {

	@Test
	public void dayOfSedentaryIsCappedAtEightHours() {
		WatchConnection.signIn();
		HealthKitApplication.appContext = RuntimeEnvironment.getApplication();
		long today = TimeUtils2.getInstance().getDayStartTime(System.currentTimeMillis());
		HealthDBManager.getInstance().saveSedentaryRecords(new ArrayList<SedentaryRecord>(Arrays.asList(
				new SedentaryRecord("u1", "dev", today + 60000, today + 120000, 300, 0),
				new SedentaryRecord("u1", "dev", today + 180000, today + 240000, 300, 0))));

		HealthScoreData2 score = new HealthScoreData2(RuntimeEnvironment.getApplication(), "u1", today, today + 86399999L);
		assertEquals(480f, score.getAverageSedentary(), 0f);
	}
}
