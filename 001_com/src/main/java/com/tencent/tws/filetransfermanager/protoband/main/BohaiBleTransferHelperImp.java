/*
 * Scans a Bohai device's discovered GATT services to find the AMOTA RX characteristic, used for
 * writes, and the AMOTA TX characteristic, used for incoming messages. It then asks the bound
 * BluetoothLeService to enable notifications on TX. Along the way it rebuilds mGattCharacteristics
 * with one list of characteristics per service, in service order, and logs a name and UUID map for
 * each service and characteristic. Transfers go through a BleTransferService that it creates.
 */
package com.tencent.tws.filetransfermanager.protoband.main;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qrom.component.log.QRomLog;

public class BohaiBleTransferHelperImp extends BleTransferHelperImp {
	private static final String TAG = "BleTransferHelperImp" + ".bohai";
	
	@Override
	protected boolean parseGattServices(List<BluetoothGattService> gattServices) 
	{
        // A null list leaves the inherited fields untouched and reports failure.
        if (gattServices == null) return false;

        // Loops through available GATT Services.
		List<Map<String, String>> gattServiceData = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> gattCharacteristicData
												= new ArrayList<List<Map<String, String>>>();
        // Replaced on every parse, and each service adds exactly one inner list, empty if the
        // service has no characteristics.
        mGattCharacteristics = new ArrayList<>();
        for (BluetoothGattService gattService : gattServices) {
        	HashMap<String, String> currentServiceData = new HashMap<String, String>();
            
			// Names come from the attribute lookup with an empty string as the default, so unknown
			// UUIDs log with a blank name.
			String uuid = gattService.getUuid().toString();
			String name = BohaiSampleGattAttributes.lookup(uuid, "");
			currentServiceData.put("NAME", name);
			currentServiceData.put("UUID", uuid);
			gattServiceData.add(currentServiceData);
			QRomLog.i(TAG, "currentServiceData = " + currentServiceData.toString());

			if (uuid.equals(BohaiSampleGattAttributes.ATT_UUID_AMOTA_SERVICE)) {
				QRomLog.i(TAG, "Ambiq OTA Service found");
			}

            List<Map<String, String>> gattCharacteristicGroupData =
                    new ArrayList<Map<String, String>>();
            List<BluetoothGattCharacteristic> gattCharacteristics =
                    gattService.getCharacteristics();
            ArrayList<BluetoothGattCharacteristic> charas =
                    new ArrayList<BluetoothGattCharacteristic>();

            // Loops through available Characteristics.
            for (final BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                charas.add(gattCharacteristic);
                HashMap<String, String> currentCharaData = new HashMap<String, String>();
                
				uuid = gattCharacteristic.getUuid().toString();
				name = BohaiSampleGattAttributes.lookup(uuid, "");
				currentCharaData.put("NAME", name);
				currentCharaData.put("UUID", uuid);
				gattCharacteristicGroupData.add(currentCharaData);
				QRomLog.i(TAG, "currentCharaData uuid= " + uuid);
				QRomLog.i(TAG, "currentCharaData = " + currentCharaData.toString());

                // If the characteristic is the AMOTA RX, then record for write operations later.
                if (uuid.equalsIgnoreCase(BohaiSampleGattAttributes.ATT_UUID_AMOTA_RX)) {
                    mAmotaRxChar = gattCharacteristic;
                    QRomLog.i(TAG, "Ambiq OTA RX Characteristic found");
                }
                // If the characteristic is the AMOTA TX, then record for received messages.
                else if (uuid.equalsIgnoreCase(BohaiSampleGattAttributes.ATT_UUID_AMOTA_TX)) 
                {
                    mAmotaTxChar = gattCharacteristic;
                    QRomLog.i(TAG, "Ambiq OTA TX Characteristic found");
                }
            }
            mGattCharacteristics.add(charas);
            gattCharacteristicData.add(gattCharacteristicGroupData);
        }
        
        // Subscribe for notifications on the AMOTA TX characteristic.
        if (mAmotaTxChar != null) {
        	mBluetoothLeService.setBohaiCharacteristicNotification(mAmotaTxChar, true);	
    	}
        
        // True only when both fields are non-null after the scan.
        return (mAmotaRxChar != null) && (mAmotaTxChar != null);
	}

	@Override
	protected ITransferService createTransferService() {
		return new BleTransferService();
	}

}
