package com.alvalin.devicemanager.common.framework;

import android.util.SparseArray;

import com.tencent.tws.framework.common.CommandHandler;
import com.tencent.tws.framework.common.UnSupportCmdHandler;

/**
 * The watch commands of the hype pipe and their ICommandHandlers, for
 * MsgDispatcher.prepareToRecvMsg. Each id is one its handler's doCommand answers; handlers are named
 * by class and created when their first command arrives.
 */
public class FrameworkMsgConfig {

    public static SparseArray<CommandHandler> getMsgObservers() {
        SparseArray<CommandHandler> handlers = new SparseArray<CommandHandler>();
        put(handlers, "com.tencent.tws.phoneside.account.wechat.WeChatApiModule", 4, 6, 7, 19, 21, 25, 26);
        put(handlers, "com.tencent.tws.commonbusiness.WeChatResultHandler", 5, 9, 16, 17, 18, 20, 22, 27, 9021, 9022);
        put(handlers, "com.tencent.tws.commonbusiness.WeChatMsgNotifier", 8, 9020);
        put(handlers, "com.tencent.tws.phoneside.controller.SmsApiModule", 15, 201);
        put(handlers, "com.tencent.tws.phoneside.controller.SyncResultHandler", 29, 31);
        put(handlers, "com.alvalin.devicemanager.common.music.MusicReceiverModule", 32, 33, 7053);
        put(handlers, "com.tencent.tws.pipe.manager.PipeMgrModule", 90);
        put(handlers, "com.tencent.tws.pipe.manager.RpcBackModule", 91);
        put(handlers, "com.tencent.tws.phoneside.qq.QQWatchCallbackHandler", 101, 102, 104, 106, 108, 109);
        put(handlers, "com.tencent.tws.commonbusiness.FindMyDevHandler", 124, 125);
        put(handlers, "com.tencent.tws.phoneside.business.LBSApiModule", 1000, 1002);
        put(handlers, "com.tencent.tws.commonbusiness.LBSResultHandler", 1001, 1003);
        put(handlers, "com.tencent.tws.phoneside.notification.NotificationApiModule", 1004, 1005, 1007, 1008, 1016);
        put(handlers, "com.tencent.tws.phoneside.notification.QNotificationApiModule", 1010);
        put(handlers, "com.tencent.tws.phoneside.network.PhoneNetworkStatusChangedHandler", 1019);
        put(handlers, "com.tencent.tws.commonbusiness.RemoteDevAppCmdHandler", 1150, 1151, 1152, 1153, 1154, 1155);
        put(handlers, "com.tencent.tws.commonbusiness.PassThroughDataReceiverMgr", 2000);
        put(handlers, "com.tencent.tws.commonbusiness.PassThroughDataResultHandler", 2001);
        put(handlers, "com.tencent.tws.phoneside.account.AuthenticateCenter", 2100);
        put(handlers, "com.tencent.tws.commonbusiness.TokenResultHandler", 2101);
        put(handlers, "com.tencent.tws.packagemanager.ApplicationManagerCore", 3000, 3001, 3002, 3003, 3004, 3005);
        put(handlers, "com.alvalin.devicemanager.common.stat.StatReceiverModule", 3006, 3007, 3008);
        put(handlers, "com.tencent.tws.phoneside.framework.PhoneSideShakeHandLogic", 3101);
        put(handlers, "com.tencent.tws.phoneside.account.PushAccountModule", 4003);
        put(handlers, "com.alvalin.devicemanager.common.logshare.LogApiModule", 5002, 5003);
        put(handlers, "com.tencent.tws.phoneside.ota.OTACallbackHandler", 7000, 7001);
        put(handlers, "com.alvalin.devicemanager.common.ota.notify.OTAMsgReceiver", 7003);
        put(handlers, "com.tencent.tws.phoneside.controller.LRHandMgr", 7601);
        put(handlers, "com.tencent.tws.base.info.ObtainWatchAppInfoManager", 9001, 9002);
        put(handlers, "com.tencent.tws.file.operate.FileOperateCommandHandler", 9003, 9004);
        put(handlers, "com.tencent.tws.framework.common.ForegroundAndBackgroundMgr", 9010, 9011);
        put(handlers, "com.tencent.tws.framework.common.ModifyParamsModuleTest", 9012, 9013);
        put(handlers, "com.alvalin.devicemanager.common.test.TestPhoneSendMsgModule", 9015, 9017);
        put(handlers, "com.alvalin.devicemanager.common.pay.PayCommandHandlerPS", 9050);
        put(handlers, "com.alvalin.devicemanager.common.sysmonitor.SysMonitorReceiver", 9080, 9081, 9082, 9083, 9084, 9085, 9086);
        put(handlers, "com.tencent.tws.pipe.serviceproxy.commandhandler.RpcForwardCommandHandler", 9097, 9098, 9099);
        put(handlers, "com.tencent.tws.phoneside.findphone.FindPhoneCommandHandler", 9104);
        put(handlers, "com.alvalin.devicemanager.common.gps.Sntp4GpsHandler", 9130);
        put(handlers, "com.tencent.tws.gdevicemanager.storage.manager.StorageMsgReceiver", 9191, 9193, 9195);
        return handlers;
    }

    /** No command has an IUnSupportCommandHandler. */
    public static SparseArray<UnSupportCmdHandler> getMsgObserverTypes() {
        return new SparseArray<UnSupportCmdHandler>();
    }

    public static void put(SparseArray<CommandHandler> handlers, String handlerClass, int... cmds) {
        CommandHandler handler = new CommandHandler(handlerClass);
        for (int cmd : cmds) {
            handlers.put(cmd, handler);
        }
    }
}
