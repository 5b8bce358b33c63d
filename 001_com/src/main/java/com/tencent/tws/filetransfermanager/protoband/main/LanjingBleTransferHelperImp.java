/*
 * Scans the GATT services found on the device to pick out the two characteristics used for
 * firmware transfer, then turns on notifications for the one the device answers on.
 * parseGattServices rebuilds the inherited per-service characteristic table on each call and
 * stores the matches in mAmotaRxChar and mAmotaTxChar. It reports success only when both were
 * found. createTransferService supplies the LanjingTransferService that carries out the transfer.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qrom.component.log.QRomLog;

public class LanjingBleTransferHelperImp extends BleTransferHelperImp {

    private final static String TAG = "BleTransferHelperImp.lanjing";

    /**
     * 解析服务和特征值
     */
    @Override
    protected boolean parseGattServices(List<BluetoothGattService> gattServices) {
        // A null list returns false before any inherited field is touched.
        if (gattServices == null) return false;

        ArrayList<HashMap<String, String>> gattserviceData = new ArrayList<HashMap<String, String>>();
        ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData
                = new ArrayList<ArrayList<HashMap<String, String>>>();
        // Replaced on every call; it gets one inner list per service, in the order the services
        // are listed.
        mGattCharacteristics = new ArrayList<ArrayList<BluetoothGattCharacteristic>>();

        // 遍历服务列表
        for (BluetoothGattService gattService : gattServices) {
            HashMap<String, String> currentServiceData = new HashMap<String, String>();
            String uuid = gattService.getUuid().toString();
            // UUIDs that the lookup table does not know get an empty name rather than null.
            currentServiceData.put("NAME", LanjingGattAttributes.lookup(uuid, ""));
            currentServiceData.put("UUID", uuid);

            gattserviceData.add(currentServiceData);

            QRomLog.i(TAG,"currentServiceData = " + currentServiceData.toString());

            // Comparisons ignore case because java.util.UUID.toString yields lowercase hex, and
            // the constants may be written in either case.
            if (uuid.equalsIgnoreCase(LanjingGattAttributes.ATT_UUID_AMOTA_SERVICE)) {
                QRomLog.i(TAG,"Ambiq OTA Service found");
            }

            ArrayList<HashMap<String, String>> gattCharacters
                    = new ArrayList<HashMap<String, String>>();
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> charas =
                    new ArrayList<BluetoothGattCharacteristic>();

            // 遍历特征值列表
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                charas.add(gattCharacteristic);
                HashMap<String, String> currentCharaData = new HashMap<String, String>();
                // The service's uuid variable is reused here, so after this loop it holds the last
                // characteristic's UUID, not the service's.
                uuid = gattCharacteristic.getUuid().toString();
                currentCharaData.put("NAME", LanjingGattAttributes.lookup(uuid, ""));
                currentCharaData.put("UUID", uuid);
                gattCharacters.add(currentCharaData);

                QRomLog.i(TAG,"currentCharaData = " + currentCharaData.toString());

                //Ambiq OTA RX 特征值
                if (uuid.equalsIgnoreCase(LanjingGattAttributes.ATT_UUID_AMOTA_RX)) {
                    QRomLog.i(TAG,"Ambiq OTA RX Characteristic found");
                    // If several services expose a matching characteristic, the last one scanned
                    // is kept.
                    mAmotaRxChar = gattCharacteristic;
                }

                //Ambiq OTA TX 特征值
                else if (uuid.equalsIgnoreCase(LanjingGattAttributes.ATT_UUID_AMOTA_TX)) {
                    QRomLog.i(TAG,"Ambiq OTA TX Characteristic found");
                    mAmotaTxChar = gattCharacteristic;
                }
            }
            mGattCharacteristics.add(charas);
            gattCharacteristicData.add(gattCharacters);
        }

        // 设置Ambiq OTA TX特征值为可订阅
        if (mAmotaTxChar != null) {
            // The device's replies to transfer commands come back on the TX characteristic, so
            // notifications must be enabled before any command is sent.
            mBluetoothLeService.setLanjingCharacteristicNotification(mAmotaTxChar, true);
        }

        // 检查是否找到两个特征值
        return (mAmotaRxChar != null) && (mAmotaTxChar != null);
    }

    @Override
    protected ITransferService createTransferService() {
        // A new service object is returned on each call, so no transfer state is shared between
        // instances.
        return new LanjingTransferService();
    }
}
