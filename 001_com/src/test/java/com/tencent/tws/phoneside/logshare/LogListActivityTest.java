package com.tencent.tws.phoneside.logshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.util.FileUtils;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;

/**
 * Older screen: the log list shows the phone's logs and asks the watch for its logs (5002).
 */
@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void listsThePhonesLogsAndAsksTheWatch() throws Exception {
		write(FileUtils.getSDCardPath() + "tencent/qrom/log_cfg/log_switch.ini", "log_switch=1");
		write(FileUtils.getSDCardPath() + "Android/data/com.tencent.tws.gdevicemanager/log/phone.log", "started");
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());

		LogListActivity screen = Robolectric.buildActivity(LogListActivity.class).setup().get();

		assertNotNull(WatchConnection.take(watch, 5002));
		ListView list = (ListView) screen.findViewById(R.id.loglist);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("log名称:phone.log",
				((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
	}

	private static void write(String path, String text) throws Exception {
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
