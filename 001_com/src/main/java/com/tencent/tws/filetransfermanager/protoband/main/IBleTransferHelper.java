/*
 * Adds BLE service binding, service start and protocol choice to ITransferHelper.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

public interface IBleTransferHelper extends ITransferHelper{
    void unbindService();

    void startTransferService();

    void setNewProtocal(boolean isNewProtocal);
}
