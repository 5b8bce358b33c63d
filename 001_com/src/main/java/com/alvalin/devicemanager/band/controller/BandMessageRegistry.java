package com.alvalin.devicemanager.band.controller;

import android.util.SparseArray;

import com.alvalin.devicemanager.common.framework.FrameworkMsgConfig;
import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.UnSupportCmdHandler;

/**
 * The band's commands (BLE band pipe) and their ICommandHandlers, for
 * MsgDispatcher.prepareToRecvMsg. Each id is one its handler's doCommand answers.
 */
public class BandMessageRegistry {

    public static SparseArray<CommandHandler> getMessageCommands() {
        SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
        FrameworkMsgConfig.put(handlers, "com.tencent.tws.phoneside.bandcontroller.buttery.BatteryCommandHandler", 10000);
        FrameworkMsgConfig.put(handlers, "com.tencent.tws.phoneside.controller.ShakeBindHands", 10024);
        FrameworkMsgConfig.put(handlers, "com.tencent.tws.devicemanager.healthkit.datahandler.BandS8SportHandler", 10033, 10035, 10053);
        FrameworkMsgConfig.put(handlers, "com.tencent.tws.devicemanager.healthkit.datahandler.HistoryDataHandler", 10037, 10039, 10041);
        FrameworkMsgConfig.put(handlers, "com.alvalin.devicemanager.common.settings.sync.SettingsReturnHandler", 10055);
        return handlers;
    }

    /** No band command has an IUnSupportCommandHandler. */
    public static SparseArray<UnSupportCmdHandler> getMessageHandler() {
        return new SparseArray<UnSupportCmdHandler>();
    }
}
