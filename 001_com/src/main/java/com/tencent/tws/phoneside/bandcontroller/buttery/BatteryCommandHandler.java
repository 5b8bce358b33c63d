/*
 * Turns ring battery reports into a handler message for BDeviceManager. On command 10000 it
 * decodes a RingBatteryInfo, posts a Message whose what is 300 and whose arg1 is the level, and
 * logs the level. Other commands are ignored, and false is returned in every case.
 */
package com.tencent.tws.phoneside.bandcontroller.buttery;

import android.os.Message;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.tencent.tws.phoneside.bandcontroller.BatteryLog;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ring.RingUtil;
import com.tencent.tws.pipe.ring.model.RingBatteryInfo;

public class BatteryCommandHandler implements ICommandHandler {
    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        switch (twsMsg.cmd()) {
            case 10000:
                RingBatteryInfo ringBatteryInfo = RingUtil.getBattery(twsMsg);
                Message msg = new Message();
                msg.what = 300;
                // The receiver must read the level from arg1, because no object is attached to the
                // message.
                msg.arg1 = ringBatteryInfo.level;
                BDeviceManager.getInstance().getHandlerCallback().sendMessage(msg);
                BatteryLog.log("battery:" + ringBatteryInfo.level);
                break;
            default:
                break;
        }
        return false;
    }
}
