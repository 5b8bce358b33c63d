/*
 * Variant of BleTransferHelperImp for the AGPS channel. It supplies a BleTransferService and picks
 * the AGPS RX and TX characteristics by UUID from the discovered GATT services. parseGattServices
 * rebuilds mGattCharacteristics with one list per service and logs each service and characteristic
 * with its name from LanjingGattAttributes. It turns on TX notifications through the client
 * characteristic configuration descriptor and reports success only when both RX and TX were found.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import qrom.component.log.QRomLog;

public class LanjingAGPSBleTransferHelperImp extends BleTransferHelperImp {
    private final static String TAG = "BleTransferHelperImp.lanjinAGPS";

    @Override
    protected ITransferService createTransferService() {
        // Returns a new service instance on each call.
        return new BleTransferService();
    }

    @Override
    protected boolean parseGattServices(List<BluetoothGattService> gattServices) {
        // Loops through available GATT Services.
        if (gattServices == null) return false;
        String uuid = null;
        String unknownServiceString = "";
        String unknownCharaString = "";

        ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<HashMap<String, String>>();

        ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData = new ArrayList<ArrayList<HashMap<String, String>>>();

        // Replaced on every call rather than appended to, so it holds only the latest service
        // discovery.
        mGattCharacteristics = new ArrayList<>();

        for (BluetoothGattService gattService : gattServices) {
            HashMap<String, String> currentServiceData = new HashMap<String, String>();
            uuid = gattService.getUuid().toString();
            currentServiceData.put("NAME", LanjingGattAttributes.lookup(uuid, unknownServiceString));
            currentServiceData.put("UUID", uuid);
            gattServiceData.add(currentServiceData);
            QRomLog.i(TAG, "currentServiceData = " + currentServiceData.toString());

            if (uuid.equalsIgnoreCase(LanjingGattAttributes.ATT_UUID_AGPS_SERVICE)) {
                QRomLog.i(TAG, "Ambiq AGPS Service found");
            }

            ArrayList<HashMap<String, String>> gattCharacteristicGroupData = new ArrayList<HashMap<String, String>>();
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> reservedGattCharacteristics = new ArrayList<BluetoothGattCharacteristic>();

            // Loops through available Characteristics.
            for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics)
            {
                // Every characteristic, RX and TX included, goes into the per-service list before
                // the UUID checks run.
                reservedGattCharacteristics.add(gattCharacteristic);
               HashMap<String, String> currentCharaData = new HashMap<String, String>();
                uuid = gattCharacteristic.getUuid().toString();
                currentCharaData.put("NAME", LanjingGattAttributes.lookup(uuid, unknownCharaString));
                currentCharaData.put("UUID", uuid);
                gattCharacteristicGroupData.add(currentCharaData);
                QRomLog.i(TAG, "currentCharaData uuid= " + uuid);
                QRomLog.i(TAG, "currentCharaData = " + currentCharaData.toString());

                // Compared ignoring case because UUID.toString yields lowercase hex.
                if (uuid.equalsIgnoreCase(LanjingGattAttributes.ATT_UUID_AGPS_RX)) {
                    QRomLog.i(TAG, "Ambiq AGPS RX Characteristic found");
                    mAmotaRxChar = gattCharacteristic;
                    continue;
                }

                if (uuid.equalsIgnoreCase(LanjingGattAttributes.ATT_UUID_AGPS_TX)) {
                    QRomLog.i(TAG, "Ambiq AGPS TX Characteristic found");
                    mAmotaTxChar = gattCharacteristic;
                    continue;
                }
            }

            mGattCharacteristics.add(reservedGattCharacteristics);
            gattCharacteristicData.add(gattCharacteristicGroupData);
        }

        // Notification is enabled whenever TX is set, even if RX is missing; in that case the
        // return value below is still false.
        if (mAmotaTxChar != null) {
            mBluetoothLeService.setCharacteristicNotification(mAmotaTxChar, true, UUID.fromString(LanjingGattAttributes.CLIENT_CHARACTERISTIC_CONFIG));
        }

        // True only when both characteristics are set; for example, a device that exposes RX but
        // not TX gives false.
        return ((mAmotaRxChar != null) && (mAmotaTxChar != null))? true : false;
    }
}
