/*
 * Gives the app one shared entry point that passes listener registration, file sending, cancelling
 * and init/unInit straight through to the Wi-Fi FileTransferManager. Every call fetches that
 * manager again through getWifiInstance instead of keeping it in a field.
 */
package com.tencent.tws.wifi.filetransfer;

import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;

public class WifiFileTransManager {

    public static WifiFileTransManager getInstance() {
        return SingletonWifiHolder.INSTANCE;
    }

    /**
     * The holder class creates the singleton only when getInstance first reads INSTANCE, and class
     * initialization makes that happen once.
     */
    private static class SingletonWifiHolder {
        private static WifiFileTransManager INSTANCE = new WifiFileTransManager();
    }


    private WifiFileTransManager() {
        // Fetches the Wi-Fi manager once and discards it, so getWifiInstance runs at construction
        // time.
        getWifiFileTransferManager();
    }

    private  FileTransferManager getWifiFileTransferManager() {
        return FileTransferManager.getWifiInstance();
    }

    public void setFileTransferListener(FileTransferListener mFileTransferListener) {
        getWifiFileTransferManager().setFileTransferListener(mFileTransferListener);
    }

    public void unRegisterTransferListener(FileTransferListener mFileTransferListener) {
        getWifiFileTransferManager().unRegisterTransferListener(mFileTransferListener);
    }

    public int sendFile(long fileId, String nodeId, String filePath) {
        return getWifiFileTransferManager().sendFile(fileId, nodeId, filePath);
    }

    public void cancelFile(long fileId) {
        getWifiFileTransferManager().cancel(fileId);
    }

    public void init() {
        getWifiFileTransferManager().init();
    }

    public void unInit() {
        getWifiFileTransferManager().unInit();
    }

}
