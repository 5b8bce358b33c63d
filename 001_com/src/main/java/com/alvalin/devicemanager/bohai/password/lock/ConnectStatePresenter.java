/*
 * Tracks whether the lock screen should react to connection loss. startListening and stopListening
 * toggle a flag, and the inner DisconnectListener reads that flag when a disconnect arrives. While
 * listening, the view is told Bluetooth is off when the adapter is missing or disabled; otherwise
 * it shows the disconnect dialog.
 */
package com.alvalin.devicemanager.bohai.password.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvalin.blecore.listener.IBaseListener;
import com.tencent.tws.phoneside.listener.SimpleAConnectionListener;

/**
 * 连接状态管理
 */
public class ConnectStatePresenter
{
    private static final String TAG = "PwConnectStatePresenter";
    
    private final Context context;
    private final ConnectStateView view;
    
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private StateReceiver receiver;
    private IBaseListener listener;
    
    /**
     * Read by DisconnectListener. While false, a disconnect produces no view call.
     */
    private boolean listening;

    public ConnectStatePresenter(Context context, ConnectStateView view)
    {
        this.context = context;
        this.view = view;
    }
    
    public void start()
    {
    }
    
    public void startListening()
    {
        listening = true;
    }
    
    public void stopListening()
    {
        listening = false;
    }
    
    public void stop()
    {
    }
    
    private boolean isBluetoothEnabled()
    {
        // A null adapter counts as Bluetooth being disabled.
        return (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
    }
    
    private class StateReceiver extends BroadcastReceiver
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
        }
    }
    
    private class DisconnectListener extends SimpleAConnectionListener
    {
        @Override
        public void onDisconnected()
        {
            // A disconnect while Bluetooth is off reports that state instead of the generic
            // disconnect dialog.
            if(listening && !isBluetoothEnabled()) 
            {
                view.showBtNotOpen();
            }
            else if(listening && view != null)
            {
                view.showBtDisconnectDialog();
            }
        }
    }
}
