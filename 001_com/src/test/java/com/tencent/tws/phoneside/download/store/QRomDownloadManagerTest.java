package com.tencent.tws.phoneside.download.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import qrom.component.download.QRomDownloadData;

/** A Wi-Fi-only download asked for without Wi-Fi is held back, and the network reminder asks the user. */
@RunWith(RobolectricTestRunner.class)
public class QRomDownloadManagerTest {

	@Before
	public void newManager() {
		// each case has its own application
		ReflectionHelpers.setStaticField(QRomDownloadManager.class, "mDownloadManager", null);
	}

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

	@Test
	public void reminderAnswerFromThisProgramResumesTheHeldDownload() {
		Context app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		QRomDownloadData data = new QRomDownloadData();
		data.setUrl("http://127.0.0.1/rom.bin");
		data.setNetWorkRule(QRomDownloadData.TASK_NET_WORK_RULE_WIFI_ONLY);
		QRomDownloadManager.getInstance(app).addNewTask(data, changed -> { });

		// the reminder's answer, taken from this program alone
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (receiver.intentFilter.hasAction(QRomDownloadManager.QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME)) {
				assertEquals(AppConstants.Permissions.TWS_BROADCAST, receiver.broadcastPermission);
			}
		}
		app.sendBroadcast(new Intent(QRomDownloadManager.QROM_DOWNLOAD_REMINDER_DIALOG_ACTION_RESUME));
		shadowOf(Looper.getMainLooper()).idle();
		// resumed on the user's word, whatever the network
		assertEquals(0, data.getNetWorkRule());
	}
}
