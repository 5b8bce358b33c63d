package com.tencent.tws.framework.common;

import static org.robolectric.Shadows.shadowOf;

import TRom.RomAccountInfo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;

import devicestandin.HypeWatch;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/**
 * The phone's watch pipe set up as the hype platform does, with the watch stand-in at the far end,
 * signed in as account 10001. The pipe helper and DevMgr are singletons that outlive a test class,
 * so the watch is connected once; later calls join it again where another test took the connected
 * device or the dispatcher away.
 */
public final class WatchLink {
	public static HypeWatch watch;
	public static Device device;

	private WatchLink() {
	}

	/** The phone signed in as account 10001 (the sign-in stand-in's part). */
	public static void signIn() {
		ReflectionHelpers.setStaticField(AccountManager.class, "sInstance", new AccountManager() {
			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo("10001", "token", 0, 0, 0, "");
			}

			@Override
			public String getNickName() {
				return "runner";
			}

			@Override
			public String getHeadImgPath() {
				return "";
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}
		});
	}

	public static synchronized HypeWatch connect() throws Exception {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		GlobalObj.CODE_SIDE = "master";
		signIn();
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		handlers.put(3101, new CommandHandler(PhoneSideShakeHandLogic.class.getName()));
		handlers.put(MsgPipeTest.CMD_HANDLED, new CommandHandler(MsgPipeTest.RecordingHandler.class.getName()));
		if (watch != null) {
			HandlerThread thread = new HandlerThread("dispatch");
			thread.start();
			MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(), thread);
			if (DevMgr.getInstance().connectedDev() == null) {
				ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", device);
			}
			return watch;
		}
		DevMgr.getInstance().setDeviceType(0);
		DevMgr.getInstance().init();
		PhoneSideShakeHandLogic.getInstance().init();
		DevMgr.getInstance().setShakeHandsLogic(PhoneSideShakeHandLogic.getInstance());
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(),
				DevMgr.getInstance().getConnectStatusHandlerThread());
		MsgSender.getInstance().init();

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		BluetoothDevice bt = adapter.getRemoteDevice("00:11:22:33:44:55");
		watch = new HypeWatch();
		watch.plugInto(BluetoothPipeMasterHelper.getInstance(), bt, "mMasterCommand", "mMasterData");
		device = new BluetoothDeviceWraper(bt);
		DevMgr.getInstance().asyncConnectDev(device);
		// the phone sends its handshake request 100 ms (Robolectric's clock) after the pipes connect
		for (int i = 0; i < 1000 && DevMgr.getInstance().getStatus() != DevMgr.STATUS_CONNECTED; i++) {
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		return watch;
	}
}
