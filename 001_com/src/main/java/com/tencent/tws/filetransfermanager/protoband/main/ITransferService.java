package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;

import com.tencent.tws.filetransfermanager.model.FileInfo;

public interface ITransferService {
    /**
     * AMOTA_STATUS_MAX closes the list and is not a result, so new values go before it.
     */
    public enum eAmotaStatus {
        AMOTA_STATUS_SUCCESS,                   ///< Last requested operation was successful
        AMOTA_STATUS_CRC_ERROR,                 ///< The image CRC check failed
        AMOTA_STATUS_INVALID_HEADER_INFO,       ///< The image header information is invalid
        AMOTA_STATUS_INVALID_PKT_LENGTH,        ///< Invalid packet length 
        AMOTA_STATUS_INSUFFICIENT_BUFFER,       ///< Not enough flash to save the image
        AMOTA_STATUS_UNKNOWN_ERROR,             ///< Unknow internel error
        AMOTA_STATUS_MAX,
    }
    public void setNewCmdProtocal(boolean isNewProtocal);
    public void setGATTWriteComplete();
    public void otaCmdResponse(byte[] cmdResponseValue);
    /**
     * Returns a status directly; further progress and the outcome go through the given listener.
     */
    public eAmotaStatus amOtaStart(FileInfo fileInfo, BluetoothLeService bluetoothLeService, BluetoothGattCharacteristic amotaRxChar, IProgressUpdateListener progressUpdateListener);
    public void amOtaStop();
    public String formatHex2String (byte[] raw);
    public void reset();
}
