package com.alvalin.devicemanager.common.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.HandlerThread;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.stat.ExceptionLogData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;

/** The watch's exception log (cmd 3008) is kept in the phone's log folder; a name leaving it is refused. */
@RunWith(RobolectricTestRunner.class)
public class StatReceiverModuleTest {

	@Test(timeout = 30000)
	public void exceptionLogFromTheWatchIsSavedInItsFolder() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(FrameworkMsgConfig.getMsgObservers(),
				FrameworkMsgConfig.getMsgObserverTypes(), thread);

		MsgDispatcher.getInstance().dispatchLocalMsg(frame(new ExceptionLogData("../escaped".getBytes("UTF-8"), "../x.log")));
		MsgDispatcher.getInstance().dispatchLocalMsg(frame(new ExceptionLogData("crash at 12:00".getBytes("UTF-8"), "watch.log")));

		File log = new File(app.getFilesDir(), "Exception_log/watch.log");
		for (int i = 0; i < 500 && !log.exists(); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		assertEquals("crash at 12:00", new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8"));
		assertFalse(new File(app.getFilesDir(), "x.log").exists());
	}

	private static byte[] frame(ExceptionLogData data) throws Exception {
		JceOutputStream body = new JceOutputStream();
		body.setServerEncoding("UTF-8");
		data.writeTo(body);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeLong(31);
		out.writeInt(3008);
		out.write(body.toByteArray());
		return bytes.toByteArray();
	}
}
