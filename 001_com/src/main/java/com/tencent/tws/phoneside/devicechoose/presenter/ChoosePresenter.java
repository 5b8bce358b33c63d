package com.tencent.tws.phoneside.devicechoose.presenter;

import android.bluetooth.BluetoothDevice;

import com.tencent.tws.framework.common.BluetoothDeviceWraper;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.devicechoose.view.ChooseView;
import com.tencent.tws.phoneside.utils.WatchDeviceUtil;
import com.tencent.tws.util.BluetoothUtils;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

/**
 * Lists the bonded watches for the device choice screen and reconnects to the one picked.
 */
public class ChoosePresenter extends MVPBasePresenter<ChooseView> {

	private static final String TAG = "ChoosePresenter";

	/** The listed watches, in the order of the names shown. */
	private final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	/** Shows the progress while the bonded watches are listed, then shows their names. */
	@Override
	public void create() {
		if (!isViewAttached()) {
			return;
		}
		ChooseView view = mViewRef.get();
		view.showProgress(R.string.loading);
		devices.clear();
		ArrayList<String> names = new ArrayList<String>();
		for (BluetoothDevice device : BluetoothUtils.getBondedDevices()) {
			if (WatchDeviceUtil.isWatchDevice(device)) {
				devices.add(device);
				names.add(device.getName());
			}
		}
		QRomLog.d(TAG, "bonded watches: " + names.size());
		view.hideProgress();
		view.showDevices(names);
	}

	/** Lists the bonded watches again (the reload button). */
	public void reStart() {
		create();
	}

	/** Connects to the watch at index of the list shown, then goes on to the pair screen. */
	public void reConnectDown(String name, int index) {
		QRomLog.d(TAG, "reConnectDown " + name);
		DevMgr.getInstance().asyncConnectDev(new BluetoothDeviceWraper(devices.get(index)));
		if (isViewAttached()) {
			mViewRef.get().startPairActivity();
		}
	}

	@Override
	public void destroy() {
	}
}
