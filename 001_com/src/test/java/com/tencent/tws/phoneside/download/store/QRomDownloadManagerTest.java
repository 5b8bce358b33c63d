package com.tencent.tws.phoneside.download.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.tencent.tws.framework.global.GlobalObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qrom.component.download.QRomDownloadData;

/** A Wi-Fi-only download asked for without Wi-Fi is held back, and the network reminder asks the user. */
@RunWith(RobolectricTestRunner.class)
public class QRomDownloadManagerTest {

	@Test
	public void wifiOnlyDownloadWaitsAndAsksTheUser() {
		Context app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		QRomDownloadData data = new QRomDownloadData();
		data.setUrl("http://127.0.0.1/rom.bin");
		data.setNetWorkRule(QRomDownloadData.TASK_NET_WORK_RULE_WIFI_ONLY);

		assertEquals(-1, QRomDownloadManager.getInstance(app).addNewTask(data, changed -> { }));

		Intent reminder = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DownloadNetWorkReminderDialog.class.getName(), reminder.getComponent().getClassName());
	}
}
