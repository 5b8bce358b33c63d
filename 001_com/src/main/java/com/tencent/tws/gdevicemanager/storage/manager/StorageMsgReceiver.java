/*
 * Handles messages from a connected watch according to their command number. Three commands carry
 * storage replies, which are decoded and passed to the StorageManager singleton. Command 9085
 * carries a reply that is used to check whether the device lists the cache clearing feature. When
 * that check fails, a broadcast with ACTION_CHECK_NOTSUPPORT_FEATURE is sent through the app
 * context, and WatchStorageManageActivity listens for it while it is resumed. doCommand returns
 * false for every command.
 */
package com.tencent.tws.gdevicemanager.storage.manager;

import android.content.Intent;

import com.tencent.qrom.qsysmonitor.Jce.UtilCmdRsp;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;
import com.alvalin.devicemanager.common.storage.manager.StorageManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.storage.util.StorageFormatUtils;
import com.tencent.tws.proto.storage.StorageClearCacheRsp;
import com.tencent.tws.proto.storage.StorageMeasureDetailslRsp;
import com.tencent.tws.proto.storage.StorageMeasureTotalRsp;

import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

public class StorageMsgReceiver implements ICommandHandler {
    private static final String TAG = StorageMsgReceiver.class.getSimpleName();

    /**
     * The UtilCmdRsp.cmd value that sends a 9085 reply through the feature check; a reply with any
     * other value is ignored.
     */
    private static final int WATCH_CMD_RUNCOMMAND = 0;

    /**
     * Broadcast action shared with WatchStorageManageActivity, which registers for it in onResume.
     */
    public static final String ACTION_CHECK_NOTSUPPORT_FEATURE = "action.result.unsupport_feature";
    /**
     * The name that hasDeviceFeatures looks for in the device's feature list.
     */
    public static final String Request_feature = "alvalin.software.cache_clear";

    @Override
    public boolean doCommand(TwsMsg icmd, Device device) {

        final int cmd = icmd.cmd();

        QRomLog.v(TAG, "[doCommand] cmd = " + cmd);

        switch(cmd){
            case 9085:{
                UtilCmdRsp ur = new UtilCmdRsp();
                // The message body is read as UTF-8 into the reply object before any of its fields
                // are used.
                ur.readFrom(icmd.getInputStreamUTF8());

                if (ur.cmd == WATCH_CMD_RUNCOMMAND){
                    // getSRet holds the feature text that hasDeviceFeatures parses. For example,
                    // six distinct names that don't include Request_feature fail the check, and
                    // the broadcast is sent.
                    if (!hasDeviceFeatures(Request_feature, ur.getSRet())){
                        Intent it = new Intent(ACTION_CHECK_NOTSUPPORT_FEATURE);
                        GlobalObj.g_appContext.sendBroadcast(it);
                    }
                }

            }
            break;
                case 9191://清除手表端缓存
                    handleClearCacheRsp(icmd, device);
                    break;
                case 9193://sdk获取全部总大小和可用大小
                    handleMeasureTotalStorageRsp(icmd, device);
                    break;
                case 9195://sdk获取各项详情
                    handleMeasureDetailStorageRsp(icmd, device);
                    break;
        }

        // Each path, whether it matched a command or not, ends here with false.
        return false;
    }


    private void handleClearCacheRsp(final TwsMsg twsMsg, final Device device) {
        QRomLog.d(TAG, "[handleClearCacheRsp]");
        StorageClearCacheRsp resp = new StorageClearCacheRsp();
        resp.readFrom(twsMsg.getInputStreamUTF8());

        long clearCacheSize = resp.getLClearCacheSize();
        QRomLog.d(TAG, "[handleClearCacheRsp] ClearCacheSize=" + clearCacheSize);

        // The cleared size is only logged here. The whole reply is forwarded so the manager reads
        // its fields itself.
        StorageManager.getInstance().onClearCacheRsp(resp);
    }

    private void handleMeasureTotalStorageRsp(final TwsMsg twsMsg, final Device device) {
        StorageMeasureTotalRsp resp = new StorageMeasureTotalRsp();
        resp.readFrom(twsMsg.getInputStreamUTF8());
        long totalSize = resp.getLTotalSize();
        long availableSize = resp.getLAvailableSize();
        QRomLog.d(TAG, "[handleMeasureTotalStorageRsp] totalSize=" + totalSize +
                "availableSize=" + availableSize);

        // Both sizes are only logged here; the manager receives the entire reply.
        StorageManager.getInstance().onMeasureTotalRsp(resp);

    }

    private void handleMeasureDetailStorageRsp(final TwsMsg twsMsg, final Device device) {
        StorageMeasureDetailslRsp resp = new StorageMeasureDetailslRsp();
        resp.readFrom(twsMsg.getInputStreamUTF8());

        QRomLog.d(TAG, "[handleMeasureDetailStorageRsp] details=" + StorageFormatUtils.formatDetails(resp));

        // The formatted details are used only for the log line; the raw reply is what reaches the
        // manager.
        StorageManager.getInstance().onMeasureDetailRsp(resp);

    }


    /**
     * cmd is the name searched for, and feature is whitespace-separated "key:name" tokens, whose
     * second colon-separated field is collected. For example, "a:x b:y" gives {x, y}. Tokens
     * without a colon, such as the empty one an empty string gives, are skipped. Five or
     * fewer distinct names count as support whatever they are. Beyond five, cmd must be among
     * them.
     */
    public static boolean hasDeviceFeatures(String cmd, String feature) {

        Set<String> det = new HashSet<>();
        String features[] = feature.split("\\s+");
        int length = features.length;
        for (int i = 0; i < length; i++) {
            String[] featurs = features[i].split(":");
            if (featurs.length > 1)
                det.add(featurs[1]);
        }
        if (det.size() <= 5 || det.contains(cmd))
            return true;
        return false;
    }

}
