/*
 * Derives a device ID from the stored colon-separated MAC address and caches it both in memory and
 * in SharedPreferences. setDeviceAddress saves a changed address and rebuilds the ID. getDeviceId
 * returns the cached value, then the stored one, and builds from the stored address only when both
 * are empty. init must supply a context before any other call.
 */
package com.tencent.tws.framework.common;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tws.util.SharedPreferencesUtils;

import java.io.ByteArrayOutputStream;

import qrom.component.log.QRomLog;

public class KronabyDeviceInfoManager {
    private static final String TAG = "KronabyDeviceInfoManager";

    //这里采用产生手表ID，使用mac地址的兼容模式，第一个字节的标识来判断是不是兼容mac地址
    private final int ID_TYPE_MAC = 3;

    /**
     * The prefix byte 3 is written first, marking the ID as derived from a MAC address.
     */
    private final byte BYTE_ID_MAC = Integer.valueOf(ID_TYPE_MAC).byteValue();

    private final String INIT_MAC_ADDRESS = "00:00:00:00:00:00";

    public static final String DEVICE_ADDRESS = "kronaby_device_address";

    public static final String SP_DEVICE_ID = "kronaby_device_id";

    private Context mContext;

    private static KronabyDeviceInfoManager mInstance;

    private String mDeviceID = null;

    public static KronabyDeviceInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (KronabyDeviceInfoManager.class) {
                if (mInstance == null)
                    mInstance = new KronabyDeviceInfoManager();
            }
        }
        return mInstance;
    }


    public void init(Context ctx) {
        mContext = ctx;
    }

    public String getDeviceId() {

        // An empty or null ID triggers a reload from preferences. If no address is stored either,
        // the ID stays as read or becomes null.
        if (TextUtils.isEmpty(mDeviceID)) {
            mDeviceID = SharedPreferencesUtils.getString(mContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, KronabyDeviceInfoManager.SP_DEVICE_ID, "");
            if (TextUtils.isEmpty(mDeviceID)) {
                makeDeviceID();
            }
        }
        QRomLog.i(TAG, "getDeviceId() rlt is " + mDeviceID);
        return mDeviceID;
    }

    public void cleanDeviceInfo() {
        mDeviceID = null;
        SharedPreferencesUtils.putString(mContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, KronabyDeviceInfoManager.DEVICE_ADDRESS, "")
                .putString(KronabyDeviceInfoManager.SP_DEVICE_ID, "")
                .apply();
    }

    public void setDeviceAddress(String address) {
        String temp = SharedPreferencesUtils.getString(mContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, KronabyDeviceInfoManager.DEVICE_ADDRESS);
        // If the address equals the stored one, nothing is rewritten and the current ID is kept.
        if (TextUtils.isEmpty(temp) || !temp.equals(address)) {
            SharedPreferencesUtils.putStringWithApply(mContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, KronabyDeviceInfoManager.DEVICE_ADDRESS, address);
            makeDeviceID(address);
        }
    }

    private void makeDeviceID() {
        String macAddress = SharedPreferencesUtils.getString(mContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, KronabyDeviceInfoManager.DEVICE_ADDRESS);
        QRomLog.i(TAG, "call makeDeviceID() :" + macAddress);
        makeDeviceID(macAddress);
    }

    private void makeDeviceID(String macAddress) {
        // An empty address leaves mDeviceID unchanged. The all-zero placeholder address clears it
        // to null without storing anything.
        if (!TextUtils.isEmpty(macAddress)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(BYTE_ID_MAC);
            String mDeviceMacAddress = macAddress;
            QRomLog.e(TAG, "makeDeviceID(), macAddress = " + macAddress);
            if (mDeviceMacAddress != null && !mDeviceMacAddress.isEmpty() && !mDeviceMacAddress.equals(INIT_MAC_ADDRESS)) {
                String[] ultra = mDeviceMacAddress.split(":");
                for (String s : ultra) {
                    // Each part is parsed as hex, and a part that is not hex makes valueOf throw.
                    // Values above 0xFF write 0xFF, and negative values write 0.
                    Integer byteInteger = Integer.valueOf(s, 16);
                    if (byteInteger.longValue() > 0xFF) {
                        int max = Integer.valueOf(0xFF).byteValue();
                        out.write(max);
                    } else if (byteInteger.longValue() < 0x00) {
                        int min = Integer.valueOf(0x00).byteValue();
                        out.write(min);
                    } else {
                        out.write(byteInteger.byteValue());
                    }

                }

                // Each part yields one byte; for example, the part "ab" gives 0xAB and then the
                // text "ab". With the prefix, six parts give "03" followed by twelve hex digits,
                // fourteen in all.
                byte[] v = out.toByteArray();
                int outLen = v.length;
                StringBuffer buf = new StringBuffer();
                for (int i = 0; i < outLen; ++i) {
                    buf.append(byteToHexString(v[i]));
                }
                mDeviceID = buf.toString();

                QRomLog.i(TAG, "makeDeviceID(" + macAddress + ") mDeviceID=" + mDeviceID);
                SharedPreferencesUtils.putStringWithApply(mContext, SharedPreferencesUtils.SP_SPORT_FILE_NAME, KronabyDeviceInfoManager.SP_DEVICE_ID, mDeviceID);
            } else {
                mDeviceID = null;
            }
        }
    }

    private String byteToHexString(byte val) {
        // Masking with 0xFF avoids sign extension: the byte 0xAB (-85) gives "ab", not "ffffffab".
        // A single digit such as 3 is padded to "03".
        String str = Integer.toHexString(val & 0xFF);
        if (str.length() == 1)
            return "0" + str;

        return str;
    }
}
