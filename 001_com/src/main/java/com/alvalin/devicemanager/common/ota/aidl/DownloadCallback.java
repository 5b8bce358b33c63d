package com.alvalin.devicemanager.common.ota.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the plug-in upgrade service reports to its client: the check's answer, the number of
 * downloads, each download's state, error and file, and the end of all downloads. The service runs
 * in the host's process, so the client's Stub is handed over as it is.
 */
public interface DownloadCallback extends IInterface {

    void onNeedUpgrade(int count) throws RemoteException;

    void onLatest() throws RemoteException;

    void onFail(int errorCode) throws RemoteException;

    void onTaskCountChanged(int downloadTaskCount) throws RemoteException;

    void onTaskStatusChanged(String path, int taskStatus, int progress) throws RemoteException;

    void onError(String path, int errorCode) throws RemoteException;

    void onFinishOneTask(String path, String localFilePath) throws RemoteException;

    void onFinishAllTasks() throws RemoteException;

    abstract class Stub extends Binder implements DownloadCallback {
        /** The check's answers: a client that follows only the downloads leaves these. */
        @Override
        public void onNeedUpgrade(int count) throws RemoteException {
        }

        @Override
        public void onLatest() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
