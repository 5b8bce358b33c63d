package com.alvalin.devicemanager.band.notification.nodisturb;

import com.alvalin.SmartBle;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.SettingSpFactory;
import com.tencent.tws.util.SharedPreferencesUtils;

import norvaria.BandNoDisturbReq;

/**
 * Do-not-disturb period of the band (whole hours), kept in the model's settings prefs and written
 * to the band: cmd 10082 over the band pipe, or the BLE no-disturb parameters.
 */
public class NoDisturbConfig {
    private static final String KEY_ENABLED = "key_no_disturb_total_status";
    private static final String KEY_START = "key_no_disturb_start_time";
    private static final String KEY_END = "key_no_disturb_end_time";
    private static final int CMD_SET_NO_DISTURB = 10082;

    private static final NoDisturbConfig INSTANCE = new NoDisturbConfig();

    public static NoDisturbConfig getInstance() {
        return INSTANCE;
    }

    private String sp() {
        return SettingSpFactory.getSettingSpName();
    }

    public boolean isEnabled() {
        return SharedPreferencesUtils.getBoolean(GlobalObj.g_appContext, sp(), KEY_ENABLED, false);
    }

    public int getStartTime() {
        return SharedPreferencesUtils.getInt(GlobalObj.g_appContext, sp(), KEY_START, 22);
    }

    public int getEndTime() {
        return SharedPreferencesUtils.getInt(GlobalObj.g_appContext, sp(), KEY_END, 7);
    }

    public void save(boolean enabled, int startTime, int endTime) {
        SharedPreferencesUtils.putBooleanWithApply(GlobalObj.g_appContext, sp(), KEY_ENABLED, enabled);
        SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext, sp(), KEY_START, startTime);
        SharedPreferencesUtils.putIntWithApply(GlobalObj.g_appContext, sp(), KEY_END, endTime);
    }

    /** Writes the stored period to the band. */
    public static void syncToBand() {
        NoDisturbConfig config = getInstance();
        if (DeviceModelHelper.getInstance().isNewProtocal()) {
            if (SmartBle.getInstance().getProtocal() != null) {
                SmartBle.getInstance().getProtocal().writeNoDisturbModeParams((byte) config.getStartTime(), (byte) 0,
                        (byte) config.getEndTime(), config.isEnabled());
            }
        } else {
            MsgSender.getInstance().sendObjectWithoutJce(CMD_SET_NO_DISTURB,
                    new BandNoDisturbReq(config.isEnabled() ? 1 : 0, config.getStartTime(), config.getEndTime()), null);
        }
    }
}
