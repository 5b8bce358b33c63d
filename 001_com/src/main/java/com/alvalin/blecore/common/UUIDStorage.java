package com.alvalin.blecore.common;

import com.alvalin.blecore.gatt.GattConnection;

import java.util.UUID;

/**
 * The GATT service and characteristics the band protocol runs on, one set per band type
 * (0 Lanjing, 1 Bohai). The set is forced by the app or picked from the discovered services.
 */
public class UUIDStorage {

    private static final UUID[] SERVICE = {
            UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fee8-0000-1000-8000-00805f9b34fb")};
    private static final UUID[] WRITE_CHAR = {
            UUID.fromString("0000fec7-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fed7-0000-1000-8000-00805f9b34fb")};
    private static final UUID[] READ_CHAR = {
            UUID.fromString("0000fec9-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fed9-0000-1000-8000-00805f9b34fb")};
    private static final UUID[] NOTI_CHAR = {
            UUID.fromString("0000fec8-0000-1000-8000-00805f9b34fb"),
            UUID.fromString("0000fed8-0000-1000-8000-00805f9b34fb")};

    private static int sType = 0;
    private static boolean sForced = false;

    public static void forceType(int type) {
        sType = type;
        sForced = true;
    }

    /**
     * After service discovery: unless the app forced a type, takes the set whose service the
     * device has.
     */
    public static void config(GattConnection connection) {
        if (sForced) {
            return;
        }
        for (int i = 0; i < SERVICE.length; i++) {
            if (connection.hasGattService(SERVICE[i])) {
                sType = i;
                return;
            }
        }
    }

    public static UUID getSerice() {
        return SERVICE[sType];
    }

    public static UUID getWriteCharUUID() {
        return WRITE_CHAR[sType];
    }

    public static UUID getReadCharUUID() {
        return READ_CHAR[sType];
    }

    public static UUID getNotiCharUUID() {
        return NOTI_CHAR[sType];
    }
}
