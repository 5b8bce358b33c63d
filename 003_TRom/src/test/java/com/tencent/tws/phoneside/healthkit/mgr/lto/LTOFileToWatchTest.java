package com.tencent.tws.phoneside.healthkit.mgr.lto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.FileTransferReceiver;
import com.tencent.tws.filetransfermanager.FileTransferSender;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import qrom.component.wup.base.WupTransport;
import wupserver.WupServer;

/** The LTO file the server names is downloaded on the plug-in's first check and sent to the watch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LTOFileToWatchTest {
	private WupServer server;

	@After
	public void tearDown() throws Exception {
		System.clearProperty(WupTransport.PROP_ADDRESS);
		server.stop();
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void serverLtoFileReachesTheWatch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		File dir = new File(app.getCacheDir(), "server");
		dir.mkdirs();
		byte[] lto = new byte[2000];
		for (int i = 0; i < lto.length; i++) {
			lto[i] = (byte) (i * 7);
		}
		Files.write(new File(dir, "lto_2d.bin").toPath(), lto);
		Files.write(new File(dir, "entries.properties").toPath(), "lto.file=lto_2d.bin\n".getBytes());
		server = new WupServer(0, null, new File(dir, "entries.properties"));
		server.start();
		System.setProperty(WupTransport.PROP_ADDRESS, server.getAddress());

		WatchConnection.signIn();
		HypeWatch watch = WatchConnection.connect(new HypeWatch());
		bindTo(app, FileTransferSender.class, Robolectric.setupService(FileTransferSender.class).onBind(null));
		bindTo(app, FileTransferReceiver.class, Robolectric.setupService(FileTransferReceiver.class).onBind(null));
		// file transfer started as the hype platform's start does
		FileTransferManager.getInstance().init();
		ShadowLooper.idleMainLooper();

		// a phone with a mounted sd card
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 100, 100);
		// as the plug-in's start does
		HealthKitApplication.g_Context = app;
		LTOFileDownloadManager.getInstance().checkLtoFile();

		assertArrayEquals(lto, WatchConnection.idleUntil(() -> watch.files.get("LTO.dat")));
		// then the watch is told the file is there
		assertNotNull(WatchConnection.take(watch, 9140));
	}

	private static void bindTo(Application app, Class<?> service, android.os.IBinder binder) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
				new ComponentName(app, service), binder);
	}
}
