// Stand-in for the pairing plug-in's pair screen (action com.tencent.tws.gdevicemanager.action.PAIR): lists the bonded devices of the chosen model and pairs the one picked, through PairManager, then tells the others (action_first_connect_by_scan).
package com.alvalin.tws.phoneside.plugin.pair;

import TRom.pacesportstep.BindDeviceInfo;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvalin.devicemanager.common.framework.PlatformIniter;
import com.alvalin.devicemanager.common.framework.PlatformIniterFactory;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.pair.PairManager;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.utils.WatchDeviceUtil;
import com.tencent.tws.util.BluetoothUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class PairActivity extends Activity {

	private static final String TAG = "PairActivity";

	private final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
	private TextView state;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pair_devices);
		state = (TextView) findViewById(R.id.pair_state_text);
		String model = DeviceModelHelper.getInstance().getDeviceModel(this);
		boolean band = DeviceModelHelper.isNorvaRia(model) || DeviceModelHelper.isLanjing(model) || DeviceModelHelper.isBohai(model);
		ArrayList<String> names = new ArrayList<String>();
		for (BluetoothDevice device : BluetoothUtils.getBondedDevices()) {
			// the watches by the names the watch scan keeps, the bands as bonded
			if (band || WatchDeviceUtil.isWatchDevice(device)) {
				devices.add(device);
				names.add(device.getName() + "  " + device.getAddress());
			}
		}
		ListView list = (ListView) findViewById(R.id.pair_device_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener((parent, view, position, id) -> pair(devices.get(position)));
	}

	/** Asks the back end whether the device is free, binds it to the account, then saves it as the paired device. */
	private void pair(final BluetoothDevice device) {
		state.setText(R.string.pairing);
		// the back end answers on its own thread; each step goes on on the screen's thread
		PairManager.getInstance().checkToPair(device, (result, obj) -> runOnUiThread(() -> {
			QRomLog.d(TAG, "checkToPair result = " + result);
			if (result != PairManager.OnTrustListener.RESULT_READY_TO_PAIR) {
				state.setText(result == PairManager.OnTrustListener.RESULT_DEVICE_BINDED_OTHERS
						? R.string.device_bound_to_other_account : R.string.pairing_failed);
				return;
			}
			PairManager.getInstance().bindDevice(device, bindResult -> runOnUiThread(() -> {
				int ret = bindResult.getRsp() == null ? -1 : bindResult.getRsp().getIRetCode();
				QRomLog.d(TAG, "bindDevice ret = " + bindResult.getRet() + ", " + ret);
				if (bindResult.getRet() == 0 && ret == 0) {
					paired(device);
				} else {
					state.setText(R.string.pairing_failed);
				}
			}));
		}));
	}

	/** As the model choice does with a device bound earlier: the platform takes the bind info, then the launcher screen routes home. */
	private void paired(BluetoothDevice device) {
		String model = DeviceModelHelper.getInstance().getDeviceModel(this);
		BindDeviceInfo info = new BindDeviceInfo();
		info.deviceid = device.getAddress();
		info.eDeviceType = PairManager.getInstance().getDeviceEtype(model);
		PairManager.getInstance().setDefaultDevice(device);
		PairManager.getInstance().setBindedInfo();
		PlatformIniter initer = PlatformIniterFactory.createPlatformIniter();
		if (initer != null) {
			initer.initDeviceInfo(info);
		}
		// the pairing plug-in's word to the others (calendar, sports, health) that a device was newly paired
		sendBroadcast(new Intent("action_first_connect_by_scan"));
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
		finish();
	}
}
