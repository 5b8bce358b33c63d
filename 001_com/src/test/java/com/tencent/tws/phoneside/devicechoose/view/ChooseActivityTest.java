package com.tencent.tws.phoneside.devicechoose.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.ListView;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.WatchConnection;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.pipe.android.BluetoothPipeMasterHelper;

import devicestandin.HypeWatch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

/** The older device choice lists the bonded watches; a tapped one is reconnected and pairing opens. */
@RunWith(RobolectricTestRunner.class)
public class ChooseActivityTest {

	@After
	public void release() throws Exception {
		WatchConnection.release();
	}

	@Test(timeout = 60000)
	public void tappedWatchIsReconnectedAndPairOpens() throws Exception {
		// a watch connected before, now gone
		WatchConnection.signIn();
		WatchConnection.connect(new HypeWatch());
		WatchConnection.disconnect();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(watch).setName("Alvalin W1");
		BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:77");
		shadowOf(headset).setName("Headset");
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(watch, headset)));
		new HypeWatch().plugInto(BluetoothPipeMasterHelper.getInstance(), watch, "mMasterCommand", "mMasterData");

		ChooseActivity screen = Robolectric.buildActivity(ChooseActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.choose_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Alvalin W1", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		assertEquals("com.tencent.tws.gdevicemanager.action.PAIR", shadowOf(screen).getNextStartedActivity().getAction());
		assertNotNull(WatchConnection.idleUntil(() -> DevMgr.getInstance().getStatus() == DevMgr.STATUS_CONNECTED ? Boolean.TRUE : null));
	}

	@Test(timeout = 60000)
	public void reloadWithoutWatchesDropsTheOldRows() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice watch = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(watch).setName("Alvalin W1");
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(watch)));
		ChooseActivity screen = Robolectric.buildActivity(ChooseActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.choose_list);
		assertEquals(1, (int) WatchConnection.idleUntil(() -> list.getChildCount() > 0 ? list.getChildCount() : null));

		// the watch is unpaired, then the list is loaded again: no old row is left to tap
		shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>());
		screen.findViewById(R.id.reloadView).performClick();
		WatchConnection.idleUntil(() -> list.getChildCount() == 0 ? Boolean.TRUE : null);
		assertEquals(0, list.getChildCount());
	}
}
