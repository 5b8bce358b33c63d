/*
 * Picks the DeviceAdapter for the connected device by reading the current model string through
 * DeviceModelHelper with the global app context, then matching it first against fixed model names
 * and then against the Lanjing and Bohai family checks. The singleton holds no state, so every
 * call builds a new adapter or returns null.
 */
package com.alvalin.devicemanager.common.framework;

import com.alvalin.devicemanager.bohai.BohaiAdapter;
import com.alvalin.devicemanager.common.adapter.DefaultDeviceAdapter;
import com.alvalin.devicemanager.common.adapter.DeviceAdapter;
import com.alvalin.devicemanager.common.adapter.NorvaRiaAdapter;
import com.alvalin.devicemanager.common.adapter.PaceKronabyAdapter;
import com.alvalin.devicemanager.lanjing.LanjingOperation;
import com.alvalin.devicemanager.mobile.MobileAdapter;
import com.alvalin.devicemanager.hype2.HypeOperation;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;

public class DeviceModelFactory {

    private static DeviceModelFactory instance = null;

    private DeviceModelFactory() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each creating an instance.
     */
    public static DeviceModelFactory getInstance() {
        if (instance == null) {
            synchronized (DeviceModelFactory.class) {
                if (instance == null) {
                    instance = new DeviceModelFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the model matches no branch, so callers must handle a missing adapter.
     */
    public DeviceAdapter getDeviceModelAdapter() {
        String curDeviceModel = DeviceModelHelper.getInstance().getDeviceModel(
                GlobalObj.g_appContext);
        DeviceAdapter adapter = null;
        // The exact-name checks run before the family checks, so a name matching both takes the
        // exact branch; a null model string would make this first equals call throw
        // NullPointerException.
        if (curDeviceModel.equals("ALVALIN_HYPE_1")
                || curDeviceModel.equals("PACE_HENGSHAN")) {
            adapter = new DefaultDeviceAdapter();
        } else if (curDeviceModel.equals("NORVARIA")) {
            adapter = new NorvaRiaAdapter();
        } else if (curDeviceModel.equals("PACEKRONABY")) {
            adapter = new PaceKronabyAdapter();
        } else if (curDeviceModel.equals("PACE_PANGU")) {
            adapter = new HypeOperation();
        } else if (curDeviceModel.equals("PACEMOBILE")) {
            adapter = new MobileAdapter();
        } else if (DeviceModelHelper.isLanjing(curDeviceModel)) {
            adapter = new LanjingOperation();
        } else if (DeviceModelHelper.isBohai(curDeviceModel)) {
            adapter = new BohaiAdapter();
        }
        return adapter;
    }
}
