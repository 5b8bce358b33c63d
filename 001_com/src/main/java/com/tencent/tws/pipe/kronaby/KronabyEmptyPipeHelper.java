/*
 * No-op implementation of the pipe helper interface: every register and unregister call reports
 * false, the int-returning calls return 0, getConnectedDevice returns null, and the send, init and
 * destroy calls do nothing. Callers get a pipe that never connects. The pipe is reached through a
 * lazily created shared instance.
 */
package com.tencent.tws.pipe.kronaby;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.tencent.tws.pipe.IPipeHelperInterface;

public class KronabyEmptyPipeHelper implements IPipeHelperInterface
{
    private static KronabyEmptyPipeHelper mInstance = null;
    private static Object lock = new Object();

    @Override
    public boolean registerConnectionObserver(Handler cb)
    {
        return false;
    }

    @Override
    public boolean unregisterConnectionObserver(Handler cb)
    {
        return false;
    }

    @Override
    public boolean registerMsgCommandObserver(Handler cb)
    {
        return false;
    }

    @Override
    public boolean unRegisterMsgCommandObserver(Handler cb)
    {
        return false;
    }

    @Override
    public boolean registerMsgBigDataObserver(Handler cb)
    {
        return false;
    }

    @Override
    public boolean unRegisterMsgBigDataObserver(Handler cb)
    {
        return false;
    }

    @Override
    public void initPipe()
    {
    }

    @Override
    public BluetoothDevice getConnectedDevice()
    {
        return null;
    }

    @Override
    public int connectDevice(BluetoothDevice device)
    {
        return 0;
    }

    @Override
    public void sendCommand(byte[] msg, Handler callback, long milliSeconds)
    {
    }

    @Override
    public void sendData(byte[] msg, Handler callback, long milliSeconds)
    {
    }

    @Override
    public int getPipeState()
    {
        return 0;
    }

    @Override
    public int closeConnection()
    {
        return 0;
    }

    @Override
    public void destory()
    {
    }

    /**
     * The field is checked once without the lock and again inside it, so the lock is taken only
     * while no instance exists, and callers racing on the first call do not each construct one.
     */
    public static KronabyEmptyPipeHelper getInstance()
    {
        if (mInstance == null)
        {
            synchronized (lock)
            {
                if (mInstance == null)
                {
                    mInstance = new KronabyEmptyPipeHelper();
                }
            }
        }
        return mInstance;
    }

}
