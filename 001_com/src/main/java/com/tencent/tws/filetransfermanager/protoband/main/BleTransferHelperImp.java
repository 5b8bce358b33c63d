package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.tws.filetransfermanager.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * BLE side of the band transfer: binds BluetoothLeService, connects to the band's MAC address from
 * MainTransferManagerV2, lets the subclass pick the RX/TX characteristics out of the discovered
 * services and hands each file to the subclass's ITransferService, whose writes and answers it
 * relays from the service's broadcasts.
 */
public abstract class BleTransferHelperImp implements IBleTransferHelper {
    private static final String TAG = "BleTransferHelperImp";

    /** the discovered characteristics, one list per service */
    protected ArrayList<ArrayList<BluetoothGattCharacteristic>> mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();
    /** written by the phone */
    protected BluetoothGattCharacteristic mAmotaRxChar;
    /** notified by the band */
    protected BluetoothGattCharacteristic mAmotaTxChar;
    protected BluetoothLeService mBluetoothLeService;

    private Context mContext;
    private ITransferService mTransferService;
    private TransferStateListener mTransferStateListener;
    private FileInfo mFileInfo;
    private boolean mNewProtocal;
    private boolean mBound;
    /** connectPipe came before the service was bound */
    private boolean mConnectWhenBound;
    private int mConnectState = TransferUtil.CONNECT_STATE_DISCONNECTED;

    /**
     * Finds the RX and TX characteristics and subscribes to TX; true when both were found.
     */
    protected abstract boolean parseGattServices(List<BluetoothGattService> gattServices);

    protected abstract ITransferService createTransferService();

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            if (!mBluetoothLeService.initialize()) {
                QRomLog.e(TAG, "Unable to initialize Bluetooth");
            }
            QRomLog.d(TAG, "onServiceConnected connect " + mConnectWhenBound);
            if (mConnectWhenBound) {
                mConnectWhenBound = false;
                connectPipe();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBluetoothLeService = null;
        }
    };

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                if (parseGattServices(mBluetoothLeService.getSupportedGattServices())) {
                    mBluetoothLeService.setWriteAndNotifyCharacteristic(mAmotaRxChar, mAmotaTxChar);
                    mConnectState = TransferUtil.CONNECT_STATE_CONNECTED;
                    if (mTransferStateListener != null) {
                        mTransferStateListener.onConnected();
                    }
                } else if (mTransferStateListener != null) {
                    mTransferStateListener.onError(ErrorCode.ERROR_SERVICE_NOT_FOUND);
                }
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED.equals(action)) {
                mConnectState = TransferUtil.CONNECT_STATE_DISCONNECTED;
                if (mTransferStateListener != null) {
                    mTransferStateListener.onDisconnected();
                }
            } else if (BluetoothLeService.ACTION_GATT_WRITE_RESULT.equals(action)) {
                mTransferService.setGATTWriteComplete();
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                byte[] data = intent.getByteArrayExtra(BluetoothLeService.EXTRA_DATA);
                if (data != null) {
                    mTransferService.otaCmdResponse(data);
                }
            }
        }
    };

    /** the transfer service's progress and result, as the pipe listener hears them */
    private final IProgressUpdateListener mProgressUpdateListener = new IProgressUpdateListener() {
        @Override
        public void onUpgradeProgress(int progress, long current, long total) {
            if (mTransferStateListener != null) {
                mTransferStateListener.onUpgradeProgress(progress, current, total);
            }
        }

        @Override
        public void onSuccess(Object obj) {
            if (mTransferStateListener != null) {
                mTransferStateListener.onSuccess(obj);
            }
        }

        @Override
        public void onFailed(int errorcode) {
            if (mTransferStateListener != null) {
                mTransferStateListener.onError(ErrorCode.handleBleErrorCode(errorcode));
            }
        }
    };

    @Override
    public void init(Context context) {
        QRomLog.d(TAG, "init");
        mContext = context;
        startTransferService();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        filter.addAction(BluetoothLeService.ACTION_GATT_WRITE_RESULT);
        filter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mGattUpdateReceiver);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mGattUpdateReceiver, filter);
        if (!mBound) {
            mBound = mContext.bindService(new Intent(mContext, BluetoothLeService.class),
                    mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void startTransferService() {
        if (mTransferService == null) {
            mTransferService = createTransferService();
        }
        mTransferService.setNewCmdProtocal(mNewProtocal);
    }

    @Override
    public void unbindService() {
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
        mBluetoothLeService = null;
    }

    @Override
    public void setNewProtocal(boolean isNewProtocal) {
        mNewProtocal = isNewProtocal;
        if (mTransferService != null) {
            mTransferService.setNewCmdProtocal(isNewProtocal);
        }
    }

    @Override
    public void setTransferFile(FileInfo file) {
        mFileInfo = file;
    }

    @Override
    public void reset() {
        QRomLog.d(TAG, "reset");
        if (mTransferService != null) {
            mTransferService.reset();
        }
    }

    @Override
    public void unInit() {
        QRomLog.d(TAG, "unInit");
        reset();
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mGattUpdateReceiver);
            unbindService();
        }
        mConnectWhenBound = false;
        mConnectState = TransferUtil.CONNECT_STATE_DISCONNECTED;
    }

    @Override
    public int getConnectState() {
        return mConnectState;
    }

    @Override
    public void setConnectPipeListener(TransferStateListener pipeListener) {
        mTransferStateListener = pipeListener;
    }

    /**
     * Connects to MainTransferManagerV2's MAC address; the listener hears onConnected once the
     * transfer characteristics are found (at once when they already are).
     */
    @Override
    public void connectPipe() {
        QRomLog.d(TAG, "connectPipe " + mConnectState);
        if (isConnected()) {
            if (mTransferStateListener != null) {
                mTransferStateListener.onConnected();
            }
        } else if (mBluetoothLeService == null) {
            mConnectWhenBound = true;
        } else {
            mBluetoothLeService.connect(MainTransferManagerV2.getInstance().getMacAddress());
        }
    }

    /**
     * Starts the task queue, which sends its files through sendFile.
     */
    @Override
    public void startTransfer() {
        TaskManager.getInstance().startTransfer();
    }

    @Override
    public void stopTransfer() {
        QRomLog.d(TAG, "stopTransfer");
        if (mTransferService != null) {
            mTransferService.amOtaStop();
        }
    }

    @Override
    public void sendFile(FileInfo file) {
        QRomLog.d(TAG, "sendFile " + file);
        mTransferService.amOtaStart(file, mBluetoothLeService, mAmotaRxChar, mProgressUpdateListener);
    }

    @Override
    public boolean isConnected() {
        return mConnectState == TransferUtil.CONNECT_STATE_CONNECTED;
    }
}
