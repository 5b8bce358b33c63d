/*
 * Sends a JSON string plus an optional binary payload to the connected watch as one InvokeItem
 * under the voice command id.
 */
package com.tencent.tws.voiceservice.plugin;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.proto.InvokeItem;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;

public class RemoteHelper {
    private static final String TAG = "VoiceServicePlugin.RemoteHelper";

    public static void sendDataToWatch(String json, byte[] data) {
        Device device = DevMgr.getInstance().connectedDev();
        // With no connected device the message is dropped and only logged; the caller is not told.
        if (device == null) {
            LogControlUtil.logi(TAG, "sendDataToWatch, driver is disconnected");
            return;
        }

        LogControlUtil.logi(TAG, "send Data To Watch " + json);

        InvokeItem invokeItem = new InvokeItem();
        // A null json becomes an empty string so the item always carries text.
        invokeItem.json = (json == null ? "" : json);
        if (data != null) {
            invokeItem.data = data;
        }
        MsgSender.getInstance().sendCmd(device, 
                BridgeConstants.CMD_VOICE_REMOTE_MSG, invokeItem, null);
    }
}
