/*
 * Keeps one process-wide instance that reconnects the last connected Bluetooth device and passes
 * that device's bond-state changes to registered listeners. Construction runs init, which
 * registers a broadcast receiver for screen-on, user-present, adapter-state and bond-state intents
 * and then, if the adapter is enabled, tries a reconnect. Screen-on and adapter-on broadcasts lead
 * to connectRemoteDeviceIfDisconnect. That method checks the connection, the last device, the
 * adapter, bonding and account expiry before handing the device to DevMgr. Bond-state broadcasts
 * for the last connected device go out to the listeners under a lock on the listener list, and
 * isHighPriorityCmd lazily builds a fixed set of command codes.
 */
package com.tencent.tws.framework.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.AccountUtils;
import com.tencent.tws.util.BluetoothUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import qrom.component.log.QRomLog;

public class ConnectionStrategy {
	private static ConnectionStrategy instance;
	private BluetoothAdapter mBluetoothAdapter;
	private static final String TAG = "ConnectionStrategy";
	private static final Object lockObject = new Object();
	/**
	 * Created in init and used as its own lock for add, remove and notification; unInit clears it.
	 */
	private List<ILastConnectedDevBondStateChangedListener> mBondStateChangedListeners;
	private PhoneStateReceiver phoneStateReceiver;
	/**
	 * Null until the first isHighPriorityCmd call, which fills it through createCmdSet.
	 */
	private HashSet<Integer> cmdSet = null;
	/**
	 * Set to true only after init has run with the adapter enabled; unInit sets it back to false.
	 */
	private boolean mIsInit;

	/**
	 * Gets bond-state changes only for the last connected device; notifyObserverBondState picks
	 * one callback per broadcast state.
	 */
	public static interface ILastConnectedDevBondStateChangedListener {
		public void onLastConnectedDevBonded();

		public void onLastConnectedDevBonding();

		public void onLastConnectedDevBondedNone();
	}

	/**
	 * Private, so instances come only from getInstance; running init here means the listener list
	 * and the receiver exist before any caller can add observers.
	 */
	private ConnectionStrategy() {
		mIsInit = false;
		init();
	}

	public void addBondStateChangedObserver(
			ILastConnectedDevBondStateChangedListener observer) {
		synchronized (mBondStateChangedListeners) {
			mBondStateChangedListeners.add(observer);
		}
	}

	public void removeBondStateChangedObserver(
			ILastConnectedDevBondStateChangedListener observer) {
		synchronized (mBondStateChangedListeners) {
			mBondStateChangedListeners.remove(observer);
		}
	}

	/**
	 * The method itself is synchronized, so the inner lock on lockObject is taken while the class
	 * lock is already held.
	 */
	public static synchronized ConnectionStrategy getInstance() {
		if (instance == null) {
			synchronized (lockObject) {
				if (instance == null) {
					instance = new ConnectionStrategy();
				}
			}
		}

		return instance;
	}

	/**
	 * Caches the default adapter, which stays null on hardware without Bluetooth, so callers check
	 * for null.
	 */
	private void ensureAdapter() {
		if (mBluetoothAdapter == null) {
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}
	}

	private boolean isEnabledBluetoothAdapter() {
		ensureAdapter();
		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
			return true;
		}

		return false;
	}

	/**
	 * The receiver and the listener list are set up before the enabled check, so observers can
	 * register even while Bluetooth is off; when the adapter is disabled the method returns early
	 * and mIsInit stays false.
	 */
	public void init() {
		QRomLog.d(TAG, "ConnectionStrategy init mIsInit = " + mIsInit);
		
		if(!mIsInit){
			registerPhoneStateReceiver();
			ensureAdapter();
			mBondStateChangedListeners = new ArrayList<ILastConnectedDevBondStateChangedListener>();
			
			if (!isEnabledBluetoothAdapter()) {
				QRomLog.d(TAG, "mBluetoothAdapter is not enabled");
				return;
			}
			
			connectRemoteDeviceIfDisconnect();
			mIsInit = true;
		}
	}

	/**
	 * Acts only after init has fully run: it clears the listeners and unregisters the receiver
	 * from the global application context.
	 */
	public void unInit(){
		QRomLog.d(TAG, "ConnectionStrategy unInit mIsInit = " + mIsInit);
		
		if(mIsInit){
			if(mBondStateChangedListeners != null)
				mBondStateChangedListeners.clear();
			
			if(phoneStateReceiver != null){
				GlobalObj.g_appContext.unregisterReceiver(phoneStateReceiver);
				phoneStateReceiver = null;
			}
			
			mIsInit = false;
		}
	}
	
	/**
	 * Registered on the application context, not on a component, and unregistered in unInit.
	 */
	private void registerPhoneStateReceiver() {
		phoneStateReceiver = new PhoneStateReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.SCREEN_ON");
		intentFilter.addAction("android.intent.action.USER_PRESENT");
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		GlobalObj.g_appContext
				.registerReceiver(phoneStateReceiver, intentFilter);
	}

	/**
	 * Sends each broadcast to the screen-on, adapter-state or bond-state handler by its action
	 * string; other actions match no branch.
	 */
	private class PhoneStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String strAction = intent.getAction();
			if (strAction.equals("android.intent.action.SCREEN_ON")) { // Screen
																		// on
				QRomLog.i(TAG,
						"screen on, prepare to connect last device");
				handleScreentOn();
			} else if (strAction
					.equals("android.bluetooth.adapter.action.STATE_CHANGED")) { // bluetooth
																					// state
																					// changed
				handleBTStateChanged(intent);
			} else if (strAction
					.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) { // bluetooth
																						// bond
																						// state
																						// changed
				handleBTDeviceBondStateChanged(intent);
			}
		}
	}

	private void handleScreentOn() {
		QRomLog.d(TAG, "handleScreentOn, this side = "
				+ GlobalObj.CODE_SIDE + ", to connect");
		connectRemoteDeviceIfDisconnect();
	}

	/**
	 * Checks run in a fixed order and the method returns at the first one that fails: 2 if already
	 * connected, 4 if there is no last device or it is not bonded, 8 if Bluetooth is off, and 7 on
	 * the master side when the login account has expired. Otherwise it returns
	 * DevMgr.asyncConnectDev's result. For example, with no connection, a last device present and
	 * Bluetooth off, the result is 8 before bonding is checked.
	 */
	public int connectRemoteDeviceIfDisconnect() {
		QRomLog.i(TAG, "this side is = " + GlobalObj.CODE_SIDE);

		if (isConnected()) {
			QRomLog.d(TAG,
					"my watch is connected, ignore");
			return 2;
		}

		Device oDev = DevMgr.getInstance().lastConnectedDev();

		if (oDev == null) {
			QRomLog.e(TAG,
					"lastConnectedDev is null");
			return 4;
		}

		QRomLog.d(TAG, "lastConnectedDev address = "
				+ getDevAddress(oDev));

		if (!isEnabledBluetoothAdapter()) {
			QRomLog.d(TAG, "bt is disabled");
			return 8;
		}

		// A device unpaired since its last connection fails the bonded check, so the method
		// returns 4 without a connect attempt.
		BluetoothDevice btDevice = convertDeviceToBTDevice(oDev);

		if (!isInBondedDevices(btDevice.getAddress())) {
			QRomLog.e(TAG,
					"connectRemoteDeviceIfDisconnect, last connected device is not bonded");
			return 4;
		}
		
		// Only the master side checks account expiry; any other side goes straight to connecting.
		if (GlobalObj.CODE_SIDE.equals("master")) // 主端
		{// 判断下体验账号是否时效
			if (AccountUtils.isLoginAccountExpire()) {
				QRomLog.d(TAG, "AccountExpireInfo.isAccountExpire is true, do not connect");
				return 7;
			}
		}
		
		return DevMgr.getInstance().asyncConnectDev(oDev);
	}
	
	/**
	 * 判断是否在已配对的设备中
	 */
	private boolean isInBondedDevices(String strAddress) {
		// Matches the address exactly, case included, against the adapter's bonded list; an empty
		// list gives false.
		for (BluetoothDevice dev : getBondedDevices()) {
			if (strAddress.equals(dev.getAddress())) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 获取配对的蓝牙设备
	 */
	public ArrayList<BluetoothDevice> getBondedDevices() {
		// Copies the adapter's bonded set into a new list and returns an empty list, not null,
		// when the adapter is null or reports no bonded devices.
		ArrayList<BluetoothDevice> bondedDevices = new ArrayList<BluetoothDevice>();
		if (mBluetoothAdapter != null) {
			Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
			if (pairedDevices != null && pairedDevices.size() > 0) {
				for (BluetoothDevice btDevice : pairedDevices) {
					bondedDevices.add(btDevice);
				}
			}
		}
		
		return bondedDevices;
	}
	
	private void handlePhoneUserPresent() {
		// The slave side only logs; any other side tries the same reconnect as screen-on.
		if (GlobalObj.CODE_SIDE.equals("slave")) { // 表端
			QRomLog.d(TAG, "handlePhoneUserPresent, this side = "
					+ GlobalObj.CODE_SIDE + ", ignore");
		} else { // 主端
			QRomLog.d(TAG, "handlePhoneUserPresent, this side = "
					+ GlobalObj.CODE_SIDE + ", to connect");
			connectRemoteDeviceIfDisconnect();
		}
	}

	/**
	 * True only for BOND_BONDED; BOND_NONE, BOND_BONDING and a null device all give false.
	 */
	private boolean isLastConnectedDeviceBonded(Device lastDevice) {
		boolean isBonded = false;

		if (lastDevice == null) {
			QRomLog.e(TAG,
					"isLastConnectedDeviceBonded, oDev is null");
		} else {
			BluetoothDevice btDevice = convertDeviceToBTDevice(lastDevice);
			int iBondState = btDevice.getBondState();
			QRomLog.d(TAG, "bondState = " + iBondState);
			if (iBondState != BluetoothDevice.BOND_NONE) {
				if (iBondState == BluetoothDevice.BOND_BONDED) {
					isBonded = true;
				}
			}
		}

		return isBonded;
	}

	/**
	 * Drops broadcasts that carry no device, and drops all of them when no device was ever
	 * connected; of the rest it forwards only those whose address exactly equals the last
	 * connected device's.
	 */
	private void handleBTDeviceBondStateChanged(Intent intent) {
		BluetoothDevice btDevice = (BluetoothDevice) intent
				.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

		if (btDevice == null) {
			QRomLog.i(TAG,
					"handleBTDeviceStateChanged device is null");
			return;
		}

		Device lastConnectedDevice = DevMgr.getInstance().lastConnectedDev();
		if (lastConnectedDevice == null) {
			QRomLog.d(TAG, "handleBTDeviceBondStateChanged, lastConnectedDev is null, ignore");
			return;
		}
		
		// Treats the last connected device as a BluetoothDeviceWraper holding a BluetoothDevice.
		String strLastBondedDeviceAddr = ((BluetoothDevice) ((BluetoothDeviceWraper) lastConnectedDevice)
				.deviceObj()).getAddress();
		// 认为是非上一次连接的配对广播,ignore.
		if (!strLastBondedDeviceAddr.equals(btDevice.getAddress())) {
			QRomLog.d(TAG,
					"bond state changed dev is not last connected dev, ignore");
			return;
		}
		
		// A missing extra reads as 0, which matches none of the three bond constants, so no
		// listener is called.
		int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, 0);

		if (bondState == BluetoothDevice.BOND_NONE) { // 解除配对
			QRomLog.d(TAG, "bluetooth device bond none, device name = "
					+ btDevice.getName() + ", address = "
					+ btDevice.getAddress());
		}
		
		notifyObserverBondState(bondState);
	}

	/**
	 * 通知观察者：最近连接的设备配对状态发生变化
	 */
	private void notifyObserverBondState(int bondState) {
		// Each branch calls one callback on every listener while holding the list's lock, so add
		// and remove calls from other threads wait until notification ends.
		if (bondState == BluetoothDevice.BOND_BONDED) {
			synchronized (mBondStateChangedListeners) {
				Iterator<ILastConnectedDevBondStateChangedListener> itr = mBondStateChangedListeners.iterator();
				while (itr.hasNext()) {
					ILastConnectedDevBondStateChangedListener re = itr.next();
					re.onLastConnectedDevBonded();
				}
			}
		} else if (bondState == BluetoothDevice.BOND_BONDING) {
			synchronized (mBondStateChangedListeners) {
				Iterator<ILastConnectedDevBondStateChangedListener> itr = mBondStateChangedListeners.iterator();
				while (itr.hasNext()) {
					ILastConnectedDevBondStateChangedListener re = itr.next();
					re.onLastConnectedDevBonding();
				}
			}
		} else if (bondState == BluetoothDevice.BOND_NONE) {
			synchronized (mBondStateChangedListeners) {
				Iterator<ILastConnectedDevBondStateChangedListener> itr = mBondStateChangedListeners.iterator();
				while (itr.hasNext()) {
					ILastConnectedDevBondStateChangedListener re = itr.next();
					re.onLastConnectedDevBondedNone();
				}
			}
		}
	}

	private void handleBTStateChanged(Intent intent) {
		int iBTState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
		// Only the move to STATE_ON triggers a reconnect; turning-on, turning-off and off are
		// ignored.
		if (iBTState == BluetoothAdapter.STATE_ON) {
			QRomLog.i(TAG,
					"bluetooth is on, to connect remote device --> tryToConnect");
			connectRemoteDeviceIfDisconnect();
		}
	}

	public boolean isConnected() {
		// Connected means DevMgr reports a current device of any type.
		return (DevMgr.getInstance().connectedDev() != null);
	}

	/**
	 * Unlike isInBondedDevices, this matches without regard to case and reads the bonded list
	 * through BluetoothUtils; it returns null when nothing matches or the list is null.
	 */
	public BluetoothDevice getBtDevWithAddr(String strAddr) {
		QRomLog.d(TAG, "getBtDevWithAddr = " + strAddr);
		ArrayList<BluetoothDevice> bondedlistArr = BluetoothUtils.getBondedDevices();

		if (bondedlistArr != null) {
			int iCount = bondedlistArr.size();
			QRomLog.d(TAG, "bonded device size : " + iCount
					+ ", oArr : " + bondedlistArr);
			for (int i = 0; i < iCount; i++) {
				BluetoothDevice oDev = bondedlistArr.get(i);
				if (strAddr.equalsIgnoreCase(oDev.getAddress())) {
					return oDev;
				}
			}

		} else {
			QRomLog.e(TAG, "bonded oArr is null");
		}

		return null;
	}

	/**
	 * Null in gives null out; any other device is cast to BluetoothDeviceWraper to reach its
	 * BluetoothDevice.
	 */
	private BluetoothDevice convertDeviceToBTDevice(Device oDev) {
		if (oDev == null) {
			QRomLog.e(TAG, "convertDeviceToBTDevice, oDev is null");
			return null;
		}
		BluetoothDevice btDev = (BluetoothDevice) ((BluetoothDeviceWraper) oDev)
				.deviceObj();
		return btDev;
	}

	/**
	 * Returns the empty string rather than null for a null device.
	 */
	private String getDevAddress(Device oDev) {
		BluetoothDevice oBluetoothDevice;
		String strAddr = "";

		if (oDev == null) {
			QRomLog.e(TAG, "oDev = null");
		} else {
			oBluetoothDevice = (BluetoothDevice) ((BluetoothDeviceWraper) oDev)
					.deviceObj();
			strAddr = oBluetoothDevice.getAddress();
		}

		return strAddr;
	}

	/**
	 * Builds the set on first use. For example, 0x10 (16) and 105 are in it, while 0x0b and 0x17
	 * are not, so those two return false.
	 */
	public boolean isHighPriorityCmd(int iCmd) {
		if (cmdSet == null) {
			createCmdSet();
		}

		if (cmdSet.contains(iCmd)) {
			QRomLog.d(TAG, "cmd : " + iCmd + ", is high priority");
			return true;
		}

		return false;
	}

	/**
	 * Hex and decimal literals are mixed: 0x10 to 0x16 are 16 to 22, while 100 to 112 are decimal,
	 * giving 33 codes in all.
	 */
	private void createCmdSet() {
		cmdSet = new HashSet<Integer>();

		// 0x04-0x09/0x10-0x16/0x19-0x1b
		cmdSet.add(0x04);
		cmdSet.add(0x05);
		cmdSet.add(0x06);
		cmdSet.add(0x07);
		cmdSet.add(0x08);
		cmdSet.add(0x09);
		cmdSet.add(0x10);
		cmdSet.add(0x11);
		cmdSet.add(0x12);
		cmdSet.add(0x13);
		cmdSet.add(0x14);
		cmdSet.add(0x15);
		cmdSet.add(0x16);
		cmdSet.add(0x19);
		cmdSet.add(0x1a);
		cmdSet.add(0x1b);
		
		// 100 - 112
		cmdSet.add(100);
		cmdSet.add(101);
		cmdSet.add(102);
		cmdSet.add(103);
		cmdSet.add(104);
		cmdSet.add(105);
		cmdSet.add(106);
		cmdSet.add(107);
		cmdSet.add(108);
		cmdSet.add(109);
		cmdSet.add(110);
		cmdSet.add(111);
		cmdSet.add(112);
		
		cmdSet.add(0x0a);
		cmdSet.add(0x0f);
		cmdSet.add(0x2c);
		cmdSet.add(0x2d);
	}
}
