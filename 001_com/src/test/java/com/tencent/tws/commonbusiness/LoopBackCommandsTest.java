package com.tencent.tws.commonbusiness;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.util.SparseArray;

import com.tencent.tws.api.IPassThroughService;
import com.tencent.tws.api.IRemoteDevAppSearchResultListener;
import com.tencent.tws.api.PassThroughDataResultInfo;
import com.tencent.tws.api.PassThroughManager;
import com.tencent.tws.api.IRemoteDevAppService;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.LocalDevice;
import com.tencent.tws.framework.common.MsgDispatcher;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.common.UnSupportCmdHandler;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.AppConstants;
import com.tencent.tws.phoneside.account.wechat.WeChatAccountMgr;
import com.tencent.tws.proto.CmdCanNotHandleInfo;
import com.tencent.tws.util.SeqGeneratorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Commands of the common-business handlers sent to the connected device, here this device's own
 * loop-back (LocalDevice), so both the asking and the answering side run.
 */
@RunWith(RobolectricTestRunner.class)
public class LoopBackCommandsTest {

	@Before
	public void connectLoopBack() {
		GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
		SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
		for (int cmd = 1150; cmd <= 1155; cmd++) {
			handlers.put(cmd, new CommandHandler(RemoteDevAppCmdHandler.class.getName()));
		}
		handlers.put(124, new CommandHandler(FindMyDevHandler.class.getName()));
		handlers.put(125, new CommandHandler(FindMyDevHandler.class.getName()));
		handlers.put(2000, new CommandHandler(PassThroughDataReceiverMgr.class.getName()));
		handlers.put(2001, new CommandHandler(PassThroughDataResultHandler.class.getName()));
		handlers.put(18, new CommandHandler(WeChatResultHandler.class.getName()));
		HandlerThread thread = new HandlerThread("dispatch");
		thread.start();
		MsgDispatcher.getInstance().prepareToRecvMsg(handlers, new SparseArray<UnSupportCmdHandler>(), thread);
		MsgSender.getInstance().init();
		// the phone's initer gives request ids their range (HypePlatformIniter); unset, every id is 0
		SeqGeneratorUtils.getInstance().setRange(0, 0x0FFFFFFFFFFFFFFFL);
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", LocalDevice.getInstance());
	}

	@After
	public void disconnect() {
		ReflectionHelpers.setField(DevMgr.getInstance(), "m_oConnectedDev", null);
		MsgDispatcher.getInstance().release();
	}

	@Test(timeout = 150000)
	public void searchAnswersWhetherThePackageIsInstalledOnTheOtherDevice() throws Exception {
		IRemoteDevAppService service = IRemoteDevAppService.Stub.asInterface(
				Robolectric.setupService(RemoteDevAppService.class).onBind(null));
		final BlockingQueue<Boolean> installed = new ArrayBlockingQueue<Boolean>(2);
		IRemoteDevAppSearchResultListener listener = new IRemoteDevAppSearchResultListener.Stub() {
			@Override
			public void onRemoteDevAppSearchResult(int resultCode, boolean isInstalled) {
				assertEquals(0, resultCode);
				installed.add(isInstalled);
			}
		};

		service.searchRemoteDevApplication(RuntimeEnvironment.getApplication().getPackageName(), listener);
		assertEquals(Boolean.TRUE, installed.poll(60, TimeUnit.SECONDS));
		service.searchRemoteDevApplication("no.such.app", listener);
		assertEquals(Boolean.FALSE, installed.poll(60, TimeUnit.SECONDS));
	}

	@Test(timeout = 20000)
	public void findMyDeviceVibratesUntilStopped() throws Exception {
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 124, new CmdCanNotHandleInfo(0, 0), null);
		waitFor(vibrator, true);
		MsgSender.getInstance().sendCmd(LocalDevice.getInstance(), 125, new CmdCanNotHandleInfo(0, 0), null);
		waitFor(vibrator, false);
	}

	@Test(timeout = 20000)
	public void passThroughDataReachesTheAppOnTheOtherDeviceAndItsResultComesBack() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// the app is signed
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
				new Signature[] { new Signature("01") };
		IPassThroughService service = IPassThroughService.Stub.asInterface(
				Robolectric.setupService(PassThroughService.class).onBind(null));
		assertTrue(service.regDataRecver(pkg));
		long cmdId = service.sendData(pkg, new byte[] { 1, 2, 3 }, null);

		// the other device hands the data to the registered app and answers with its result
		Intent recv = waitForBroadcast("Action.Tws.PassThroughData.Recv");
		assertEquals(pkg, recv.getPackage());
		assertArrayEquals(new byte[] { 1, 2, 3 }, recv.getByteArrayExtra("Data"));
		PassThroughDataResultInfo result = waitForBroadcast("Action.Tws.PassThroughData.SendResult")
				.getParcelableExtra("Result");
		assertEquals(cmdId, result.reqIdRespondTo());
		assertEquals(PassThroughDataResultInfo.SUC, result.errCode());
	}

	@Test(timeout = 20000)
	public void weChatAccountChangeIsBroadcastOnlyToHoldersOfTheProgramsPermission() throws Exception {
		final String[] permission = new String[1];
		GlobalObj.g_appContext = new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public void sendBroadcast(Intent intent, String receiverPermission) {
				permission[0] = receiverPermission;
				super.sendBroadcast(intent, receiverPermission);
			}
		};
		WeChatAccountMgr.getInstace().changeAccoutTo("open-id-1");

		assertEquals("open-id-1", waitForBroadcast("Action.Tws.WeChatAccountChanged").getStringExtra("OpenId"));
		assertEquals(AppConstants.Permissions.TWS_BROADCAST, permission[0]);
	}

	@Test(timeout = 30000)
	public void appsPassThroughManagerGetsTheDataAndTheSendResultFromThisProgramOnly() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).signatures =
				new Signature[] { new Signature("01") };
		ComponentName name = new ComponentName(pkg, PassThroughService.class.getName());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(PassThroughManager.PASSTHROUGH_SERVICE_ACTION).setComponent(name), name,
				Robolectric.setupService(PassThroughService.class).onBind(null));
		final BlockingQueue<byte[]> data = new ArrayBlockingQueue<byte[]>(1);
		final BlockingQueue<Integer> result = new ArrayBlockingQueue<Integer>(1);
		PassThroughManager manager = PassThroughManager.getInstance(RuntimeEnvironment.getApplication());
		manager.regByteArrayRecver((errCode, arrData) -> data.add(arrData));
		// the manager listens once it is connected to the service, for broadcasts of this program alone
		assertEquals(2, (int) WatchConnection.idleUntil(() -> {
			int listening = 0;
			for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
				if (receiver.intentFilter.hasAction("Action.Tws.PassThroughData.Recv")
						|| receiver.intentFilter.hasAction("Action.Tws.PassThroughData.SendResult")) {
					assertEquals(AppConstants.Permissions.TWS_BROADCAST, receiver.broadcastPermission);
					listening++;
				}
			}
			return listening == 2 ? listening : null;
		}));

		manager.sendData(new byte[] { 4, 5 }, pkg, errCode -> result.add(errCode));
		assertArrayEquals(new byte[] { 4, 5 }, WatchConnection.idleUntil(() -> data.poll()));
		assertEquals(PassThroughDataResultInfo.SUC, (int) WatchConnection.idleUntil(() -> result.poll()));
	}

	private static Intent waitForBroadcast(String action) throws InterruptedException {
		while (true) {
			for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
				if (action.equals(intent.getAction())) {
					return intent;
				}
			}
			Thread.sleep(10);
		}
	}

	private static void waitFor(Vibrator vibrator, boolean vibrating) throws InterruptedException {
		while (shadowOf(vibrator).isVibrating() != vibrating) {
			Thread.sleep(10);
		}
		assertTrue(shadowOf(vibrator).isVibrating() == vibrating);
	}
}
