package com.tencent.tws.framework.common;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.SparseArray;

import TRom.RomAccountInfo;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;

import devicestandin.HypeWatch;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * The phone's watch pipe set up as the hype platform does (as in MsgPipeTest) and connected to a
 * watch stand-in; the pipe singletons outlive a test class, so a class connects its own watch and
 * takes it down when done (release). An AccountManager must be installed before connecting.
 */
public final class WatchConnection {

	/** Installs a signed-in account (the sign-in stand-in is not built yet); its observers are only kept. */
	public static void signIn() {
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}

			@Override
			public String getWeChatAppId() {
				return "wx-test";
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}

			@Override
			public String getHeadImgPath() {
				return null;
			}
		});
	}

	/** Runs the main looper (and Robolectric's clock) until the call gives non-null, at most 10 s; its last answer. */
	public static <T> T idleUntil(Callable<T> call) throws Exception {
		T got = call.call();
		for (int i = 0; i < 1000 && got == null; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
			got = call.call();
		}
		return got;
	}

	/** Waits (running the main looper) for the next frame with this command from the phone; null after 10 s. */
	public static HypeWatch.Frame take(final HypeWatch watch, final int cmd) throws Exception {
		return idleUntil(() -> watch.take(cmd, 0, TimeUnit.MILLISECONDS));
	}

	/** Connects a new watch stand-in; one left connected by an earlier test class is disconnected first. */
	public static HypeWatch connect(HypeWatch watch) throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		GlobalObj.CODE_SIDE = "master";
		DevMgr.getInstance().setDeviceType(0);
		DevMgr.getInstance().init();
		PhoneSideShakeHandLogic.getInstance().init();
		DevMgr.getInstance().setShakeHandsLogic(PhoneSideShakeHandLogic.getInstance());
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(3101, new CommandHandler(PhoneSideShakeHandLogic.class.getName()));
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		MsgSender.getInstance().init();
		disconnect();

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice bt = adapter.getRemoteDevice("00:11:22:33:44:55");
		watch.plugInto(BluetoothPipeMasterHelper.getInstance(), bt, "mMasterCommand", "mMasterData");
		DevMgr.getInstance().asyncConnectDev(new BluetoothDeviceWraper(bt));
		waitFor(true);
		return watch;
	}

	/** Disconnects the watch and stops the dispatcher, so a later test class sets both up anew. */
	public static void release() throws Exception {
		disconnect();
		MsgDispatcher.getInstance().release();
	}

	/** Disconnects the watch, if one is connected, and waits until the phone sees it gone. */
	public static void disconnect() throws Exception {
		if (DevMgr.getInstance().getStatus() == DevMgr.STATUS_CONNECTED) {
			DevMgr.getInstance().asyncDisconnectDev();
			waitFor(false);
		}
	}

	/** Runs the main looper (and Robolectric's clock) until the watch is connected or not. */
	private static void waitFor(boolean connected) throws Exception {
		idleUntil(() -> (DevMgr.getInstance().getStatus() == DevMgr.STATUS_CONNECTED) == connected ? Boolean.TRUE : null);
	}
}
