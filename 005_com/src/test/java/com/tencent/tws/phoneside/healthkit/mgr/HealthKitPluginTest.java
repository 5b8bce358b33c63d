package com.tencent.tws.phoneside.healthkit.mgr;

import static org.junit.Assert.assertEquals;

import android.os.HandlerThread;
import android.util.SparseArray;

import com.calvirio.plugin.core.PluginApplication;
import com.calvirio.plugin.core.PluginLauncher;
import com.qq.taf.jce.JceStruct;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.account.AccountManager.IAccountObserver;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.proto.HealthData;
import com.tencent.tws.proto.HealthDataArray;
import com.tencent.tws.sharelib.util.HostProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import TRom.RomAccountInfo;

/**
 * The healthkit plug-in started by the host's plug-in launcher: what the watch sends on its
 * registered commands is stored in the plug-in's health database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PluginApplication.class)
public class HealthKitPluginTest {
	static final String USER = "user1";

	@Before
	public void setUp() {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		PluginApplication app = (PluginApplication) RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		HostProxy.setApplication(app);
		AccountManager.Stub.setInstance(new AccountManager() {
			@Override
			public void init() {
			}

			@Override
			public void addAccountObserver(IAccountObserver observer) {
			}

			@Override
			public RomAccountInfo getLoginAccountIdInfo() {
				return new RomAccountInfo(USER, "token", 1, 1, 0, "");
			}
		});
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(new SparseArray<CommandHandler>(),
				new SparseArray<UnSupportCmdHandler>(), thread);
		MsgSender.getInstance().init();
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
		// a fresh launcher: the plug-in's Application is created on this test's host
		ReflectionHelpers.setStaticField(PluginLauncher.class, "sInstance", null);
		PluginLauncher.instance().startPlugin("com.tencent.tws.phoneside.healthkit");
	}

	@After
	public void tearDown() {
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", null);
		MsgDispatcher.getInstance().release();
	}

	/** the watch sends cmd on the loop-back device */
	static void watchSends(int cmd, JceStruct data) {
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), cmd, data, null);
	}

	/** waits (main looper running) until the answer is non-null */
	static <T> T await(Callable<T> answer) throws Exception {
		for (int i = 0; i < 500; i++) {
			T t = answer.call();
			if (t != null) {
				return t;
			}
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		throw new AssertionError("no answer");
	}

	@Test(timeout = 20000)
	public void watchStepsAreStoredAsTheDay() throws Exception {
		ArrayList<HealthData> steps = new ArrayList<HealthData>();
		steps.add(new HealthData("watch1", 1, 4321, System.currentTimeMillis(), 0));
		watchSends(52, new HealthDataArray(steps));

		DayHealth2 today = await(() -> HealthDBManager.getInstance().queryTodayHealth(USER));
		assertEquals(4321, today.getTotalStep());
	}
}
