package com.alvalin.devicemanager.common.logshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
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
import java.util.ArrayList;

/**
 * The log list shows the phone's logs, asks the watch for its logs (5002) and lists those
 * the watch answers with, each group under its header.
 */
@RunWith(RobolectricTestRunner.class)
public class LogListActivityTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void listsThePhonesLogsThenTheWatchs() throws Exception {
		write(FileUtils.getSDCardPath() + "tencent/qrom/log_cfg/log_switch.ini", "log_switch=1");
		write(FileUtils.getSDCardPath() + "Android/data/com.tencent.tws.gdevicemanager/log/phone.log", "started");
		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		MsgDispatcher.getInstance().release();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(), FrameworkMsgConfig.getMsgObserverTypes(),
				DevMgr.getInstance().getConnectStatusHandlerThread());

		LogListActivity screen = Robolectric.buildActivity(LogListActivity.class).setup().get();
		assertNotNull(WatchConnection.take(watch, 5002));
		ArrayList<LogInfo> logs = new ArrayList<LogInfo>();
		LogInfo info = new LogInfo();
		info.logName = "watch.log";
		info.path = "/data/log/watch.log";
		info.size = 2048;
		logs.add(info);
		watch.send(5002, new LogCatReq(logs));

		final ListView list = (ListView) screen.findViewById(R.id.loglist);
		WatchConnection.idleUntil(() -> list.getAdapter().getCount() == 2 ? Boolean.TRUE : null);
		assertEquals(2, list.getAdapter().getCount());
		View phoneRow = list.getAdapter().getView(0, null, list);
		View watchRow = list.getAdapter().getView(1, null, list);
		assertEquals("本地文件", ((TextView) phoneRow.findViewById(R.id.type)).getText().toString());
		assertEquals("log名称:phone.log", ((TextView) phoneRow.findViewById(R.id.name)).getText().toString());
		assertEquals("远程文件", ((TextView) watchRow.findViewById(R.id.type)).getText().toString());
		assertEquals(View.VISIBLE, watchRow.findViewById(R.id.type).getVisibility());
		assertEquals("log名称:watch.log", ((TextView) watchRow.findViewById(R.id.name)).getText().toString());
	}

	private static void write(String path, String text) throws Exception {
		File file = new File(path);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
