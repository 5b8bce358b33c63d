/*
 * Base class for Bluetooth pipe helpers that turns pipe connection events into Android Handler
 * messages for every registered observer. The shared mConnectionListener passes connect-lost,
 * connected and abort events to abstract hooks that subclasses implement, and broadcasts the
 * "connected with another phone" event directly. Subclasses keep the current device in
 * mBluetoothDevice and call the send*Callback methods. The disconnect and failure broadcasts read
 * that device's address, so it must be set before they are called.
 */
package com.tencent.tws.pipe.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Message;

import com.tencent.tws.pipe.IPipeHelperInterface;
import com.tencent.tws.pipe.utils.BluetoothConstantUtils;
import com.tencent.tws.pipe.utils.IConnectionListener;
import com.tencent.tws.pipe.utils.MessageConstant;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import qrom.component.log.QRomLog;

public abstract class BasicBluetoothPipeHelper implements IPipeHelperInterface
{
	private static final String TAG = "BasicBluetoothPipeHelper";
	protected static byte[] g_SyncCode = new byte[0];
	protected final byte[] syncStatus = new byte[0];

	protected BluetoothAdapter mBluetoothAdapter = null;
	protected BluetoothDevice mBluetoothDevice = null;

	/**
	 * Registered observer Handlers; being a set, adding the same Handler twice keeps one entry, so
	 * it receives each broadcast once.
	 */
	protected Set<Handler> mConnectHandlerSet = new HashSet<Handler>();
	protected int mPipeHelperStatus = BluetoothConstantUtils.STATE_NONE;

	protected boolean m_IsActiveDisConnect = false;

	protected final int ANOTHER_PIPE_CLOSE_INTERVAL = 1000;

    /**
     * Listener meant to be handed to pipes; three of its callbacks defer to subclass hooks, and
     * only the another-phone case is handled here.
     */
    protected IConnectionListener mConnectionListener = new IConnectionListener()
	{
		@Override
		public void onConnectLost(BasicPipe iphoneBasicPipe, int status)
		{
			handleConnectLost(iphoneBasicPipe, status);
		}
		
		@Override
		public void onDeviceConnected(BluetoothDevice dev, BasicPipe iphoneBasicPipe)
		{
			handleDeviceConnected(dev, iphoneBasicPipe);			
		}
		
		@Override
		public void onConnectionAbort(BasicPipe iphoneBasicPipe)
		{
			handleConnectionAbort();
		}

		@Override
		public void onWatchIsConnectedWithAnotherPhone(BluetoothDevice device) {
			sendWatchIsConnectedWithAnotherPhone(device);
		}
	};

	public BasicBluetoothPipeHelper()
	{
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	public boolean registerConnectionObserver(Handler Observer)
	{
		// Always reports success, even when the Handler was already registered.
		mConnectHandlerSet.add(Observer);
		return true;
	}

	@Override
	public boolean unregisterConnectionObserver(Handler Observer)
	{
		// Returns true even if the Handler was never registered.
		mConnectHandlerSet.remove(Observer);
		return true;
	}

	abstract protected void handleConnectLost(Object connBasicPipe, int status) ;
	
	abstract protected void handleDeviceConnected(BluetoothDevice btDev, Object connBasicPipe);
	abstract protected void handleConnectionAbort();

	private void sendWatchIsConnectedWithAnotherPhone(BluetoothDevice device) {
		Iterator iterator = mConnectHandlerSet.iterator();
		while (iterator.hasNext()) {
			Handler handler = (Handler)iterator.next();
			if( handler != null ) {
				// obtainMessage targets this same handler, so sendMessage queues the device on
				// that handler's own thread rather than running it here.
				Message msg = handler.obtainMessage(MessageConstant.MESSAGE_WATCH_IS_CONNECTED_WITH_ANOTHER_PHONE);
				msg.obj = device;
				handler.sendMessage(msg);
			}
		}
	}
	
	/**
	 * Unlike the disconnect and failure broadcasts, this does not check for a null device and
	 * passes the argument through as given.
	 */
	public void sendConnectedCallback(BluetoothDevice device)
	{
		Iterator iterator = mConnectHandlerSet.iterator(); 
		while (iterator.hasNext()) 
		{
			Handler handler = (Handler)iterator.next();
			if( handler != null )
			{
				Message msg = handler.obtainMessage(MessageConstant.MESSAGE_DEVICE_CONNECTED);
				msg.obj = device;
				handler.sendMessage(msg);
			}
		}
	}
	
	public void sendDisconnectCallback(int status)
	{
		// Without a current device there is no address to report, so no observer is notified at
		// all.
		if( mBluetoothDevice == null )
		{
			QRomLog.d(TAG, "sendDisconnectCallback, mBluetoothDevice is null, return");
			return;
		}

		// One pack is built and shared by the messages to all observers, so a receiver that
		// changes it affects the others.
		ConnectLostPack connectLostPack = new ConnectLostPack();
		connectLostPack.setDeviceAddress(mBluetoothDevice.getAddress());
		connectLostPack.setStatus(status);

		Iterator iterator = mConnectHandlerSet.iterator();
		while (iterator.hasNext()) 
		{
			Handler handlerAdapter = (Handler)iterator.next();
			if( handlerAdapter != null )
			{
				Message msg = handlerAdapter.obtainMessage(MessageConstant.MESSAGE_CONNECT_LOST);
				msg.obj = connectLostPack;
				handlerAdapter.sendMessage(msg);
			}
		}
	}
	
	public void sendConnectFailCallback(int status)
	{
		if( mBluetoothDevice == null )
		{
			QRomLog.d(TAG, "sendConnectFailCallback, mBluetoothDevice is null, return");
			return;
		}

		ConnectLostPack connectLostPack = new ConnectLostPack();
		connectLostPack.setDeviceAddress(mBluetoothDevice.getAddress());
		connectLostPack.setStatus(status);

		Iterator iterator = mConnectHandlerSet.iterator();
		while (iterator.hasNext())
		{
			Handler handlerAdapter = (Handler)iterator.next();
			if( handlerAdapter != null )
			{
				// Same payload as a lost connection but a distinct message code, so observers can
				// tell a failed attempt from a dropped link.
				Message msg = handlerAdapter.obtainMessage(MessageConstant.MESSAGE_CONNECT_FAILURE);
				msg.obj = connectLostPack;
				handlerAdapter.sendMessage(msg);
			}
		}
	}
}
