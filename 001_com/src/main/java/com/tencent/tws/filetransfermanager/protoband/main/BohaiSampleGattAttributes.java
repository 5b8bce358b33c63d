package com.tencent.tws.filetransfermanager.protoband.main;

import java.util.HashMap;

/**
 * GATT UUIDs of the Bohai band's transfer service and their names for the service/characteristic
 * logs.
 */
public class BohaiSampleGattAttributes {
    private static HashMap<String, String> attributes = new HashMap<String, String>();

    public static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    // file transfer (OTA, AGPS, watch faces): the phone writes commands to RX and hears the answers on TX
    public static final String ATT_UUID_AMOTA_SERVICE = "00002762-08c2-11e1-9073-0e8ac72e1001";
    public static final String ATT_UUID_AMOTA_RX = "00002762-08c2-11e1-9073-0e8ac72e0001";
    public static final String ATT_UUID_AMOTA_TX = "00002762-08c2-11e1-9073-0e8ac72e0002";

    static {
        attributes.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        attributes.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        attributes.put(HEART_RATE_MEASUREMENT, "Heart Rate Measurement");
        attributes.put(ATT_UUID_AMOTA_SERVICE, "AMOTA Service");
        attributes.put(ATT_UUID_AMOTA_RX, "AMOTA RX");
        attributes.put(ATT_UUID_AMOTA_TX, "AMOTA TX");
    }

    /**
     * The name of a known UUID (lower case, as UUID.toString gives it), else defaultName.
     */
    public static String lookup(String uuid, String defaultName) {
        String name = attributes.get(uuid);
        return name == null ? defaultName : name;
    }
}
