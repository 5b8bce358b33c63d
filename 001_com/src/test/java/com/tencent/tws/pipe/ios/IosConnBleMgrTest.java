package com.tencent.tws.pipe.ios;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.pipe.ios.framework.TargetDevice;
import com.tencent.tws.pipe.utils.MessageConstant;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The BLE-only iOS pipe manager: what its connection observers hear when the BLE pipe comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class IosConnBleMgrTest {

	@Test(timeout = 20000)
	public void observersHearTheConnectionOnce() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		List<Integer> heard = new CopyOnWriteArrayList<Integer>();
		IosConnBleMgr manager = observedManager(heard);

		manager.connectDevice(adapter.getRemoteDevice("00:11:22:33:AA:BB"));
		// the BLE client module reports the link ready, as it does once the watch answers
		BleInfoManager.getInstance().getCommandHandler().sendEmptyMessage(IosConstant.CONN_SUCCESS);
		while (manager.getPipeState() != 3) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();

		assertEquals(Arrays.asList(MessageConstant.MESSAGE_DEVICE_CONNECTED), heard);
	}

	/** The link drops (GATT disconnected, reason 13): observers hear the loss once, and no connect failure. */
	@Test(timeout = 20000)
	public void observersHearALinkDropAsALoss() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		List<Integer> heard = new CopyOnWriteArrayList<Integer>();
		IosConnBleMgr manager = observedManager(heard);
		// the watch chosen as the BLE target, as BDeviceManager does before connecting
		TargetDevice target = new TargetDevice();
		target.setDevice(adapter.getRemoteDevice("00:11:22:33:AA:BB"));
		BleInfoManager.getInstance().setTargetDevice(target);
		manager.connectDevice(target.getDevice());
		BleInfoManager.getInstance().getCommandHandler().sendEmptyMessage(IosConstant.CONN_SUCCESS);
		while (manager.getPipeState() != 3) {
			Thread.sleep(10);
		}

		BleInfoManager.getInstance().getCommandHandler().obtainMessage(IosConstant.CONN_LOST, 13, 0).sendToTarget();
		while (manager.getPipeState() == 3) {
			Thread.sleep(10);
		}
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();

		assertEquals(Arrays.asList(MessageConstant.MESSAGE_DEVICE_CONNECTED, MessageConstant.MESSAGE_CONNECT_LOST), heard);
	}

	/** The manager, with Bluetooth on and an observer that adds each message it hears to heard. */
	private static IosConnBleMgr observedManager(final List<Integer> heard) {
		Application app = RuntimeEnvironment.getApplication();
		GlobalObj.g_appContext = app;
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		IosConnBleMgr manager = IosConnBleMgr.getInstance();
		manager.registerConnectionObserver(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				heard.add(msg.what);
			}
		});
		return manager;
	}
}
