package com.tencent.tws.filetransfermanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import TRom.RomAccountInfo;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.util.SparseArray;

import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.BluetoothDeviceWraper;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;

import devicestandin.HypeWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A file sent with FileTransferManager crosses the data pipe to the watch stand-in, with progress and completion. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferToWatchTest {

	@Test(timeout = 60000)
	public void fileArrivesAtTheWatchWithProgressAndCompletion() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		HypeWatch watch = connectWatch(app);
		bindServices(app);

		final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
		FileTransferManager manager = FileTransferManager.getInstance();
		manager.init();
		manager.setFileTransferListener(new FileTransferListener() {
			public void onTransferProgress(long taskId, String fileName, long progress) {
				events.add("progress " + taskId + " " + progress);
			}

			public void onTransferComplete(long taskId, String filePath) {
				events.add("complete " + taskId + " " + filePath);
			}

			public void onTransferError(long taskId, String fileName, int error) {
				events.add("error " + taskId + " " + error);
			}

			public void onTransferCancel(long taskId, int reason) {
				events.add("cancel " + taskId + " " + reason);
			}
		});
		ShadowLooper.idleMainLooper();

		byte[] content = new byte[3000];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) i;
		}
		File file = new File(app.getCacheDir(), "song.mp3");
		FileOutputStream out = new FileOutputStream(file);
		out.write(content);
		out.close();
		assertEquals(0, manager.sendFile(7L, file.getAbsolutePath(), null));

		assertEquals("progress 7 3000", next(events));
		assertEquals("complete 7 song.mp3", next(events));
		assertArrayEquals(content, watch.files.get("song.mp3"));
	}

	private static String next(BlockingQueue<String> events) throws InterruptedException {
		String event = null;
		while (event == null) {
			ShadowLooper.idleMainLooper();
			event = events.poll(10, TimeUnit.MILLISECONDS);
		}
		return event;
	}

	/** The transfer's sender and receiver services, bound as the manager binds them. */
	public static void bindServices(Application app) {
		bindTo(app, FileTransferSender.class, Robolectric.setupService(FileTransferSender.class).onBind(null));
		bindTo(app, FileTransferReceiver.class, Robolectric.setupService(FileTransferReceiver.class).onBind(null));
	}

	private static void bindTo(Application app, Class<?> service, android.os.IBinder binder) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
				new ComponentName(app, service), binder);
	}

	/** The phone's side set up as the hype platform does, connected to the watch stand-in (as in MsgPipeTest). */
	private static HypeWatch connectWatch(Application app) throws Exception {
		GlobalObj.g_appContext = app;
		GlobalObj.CODE_SIDE = "master";
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}
		});
		DevMgr.getInstance().setDeviceType(0);
		DevMgr.getInstance().init();
		PhoneSideShakeHandLogic.getInstance().init();
		DevMgr.getInstance().setShakeHandsLogic(PhoneSideShakeHandLogic.getInstance());
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(3101, new CommandHandler(PhoneSideShakeHandLogic.class.getName()));
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		MsgSender.getInstance().init();

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice bt = adapter.getRemoteDevice("00:11:22:33:44:55");
		HypeWatch watch = new HypeWatch();
		watch.plugInto(BluetoothPipeMasterHelper.getInstance(), bt, "mMasterCommand", "mMasterData");
		DevMgr.getInstance().asyncConnectDev(new BluetoothDeviceWraper(bt));
		for (int i = 0; i < 1000 && DevMgr.getInstance().getStatus() != DevMgr.STATUS_CONNECTED; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertEquals(DevMgr.STATUS_CONNECTED, DevMgr.getInstance().getStatus());
		return watch;
	}
}
