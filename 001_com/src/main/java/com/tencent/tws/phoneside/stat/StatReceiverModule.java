package com.tencent.tws.phoneside.stat;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

public class StatReceiverModule implements ICommandHandler{

	@Override
	public boolean doCommand(TwsMsg twsMsg, Device device) {
		boolean b = false;
		// 3006 carries common stat data and 3007 carries crash data. Other commands are ignored.
		// The method always returns false.
		switch (twsMsg.cmd()) {
        case 3006: {
        		StatRecvController.getInstance().dealCommStatData(twsMsg, device);
            }
            break;

        case 3007: {
        		StatRecvController.getInstance().dealCrashStatData(twsMsg, device);
            }
            break;
		}
		return b;
	}

}
