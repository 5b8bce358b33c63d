/*
 * Routes statistics commands from a connected device to StatRecvController by command number:
 * 3006, 3007 and 3008 each go to their own parser, and any other command is ignored.
 */
package com.alvalin.devicemanager.common.stat;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

public class StatReceiverModule implements ICommandHandler
{
    @Override
    public boolean doCommand(TwsMsg msg, Device device)
    {
        switch (msg.cmd())
        {
            case 3006: // 设备端传来的公共数据
            {
                StatRecvController.getInstance().dealCommStatData(msg, device);
                break;
            }
            case 3007: // 设备端传来的崩溃数据
            {
                StatRecvController.getInstance().dealCrashStatData(msg, device);
                break;
            }
            case 3008:  // 设备端传来的手表异常log日志
            {
                StatRecvController.getInstance().dealExceptionLogStatData(msg, device);
                break;
            }
        }

        
        // False is returned for every command, handled or not.
        return false;
    }
}
