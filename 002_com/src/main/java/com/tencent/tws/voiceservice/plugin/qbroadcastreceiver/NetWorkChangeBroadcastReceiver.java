/*
 * Reacts to network change broadcasts. When the network is up, it reopens the shared WebSocket in
 * AsyncSocketUtil if that socket is absent or closed. When the network is down, it tells the watch
 * through VoiceTranslationToWatchMgr that the network is unavailable.
 */
package com.tencent.tws.voiceservice.plugin.qbroadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.tws.voiceservice.plugin.qutil.AsyncSocketUtil;
import com.tencent.tws.voiceservice.plugin.qutil.LogControlUtil;
import com.tencent.tws.voiceservice.plugin.qutil.NetStatusUtil;
import com.tencent.tws.voiceservice.plugin.towatch.VoiceTranslationToWatchMgr;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "VoiceServicePlugin.NetWorkChangeBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(NetStatusUtil.isNetConnect()) {
            LogControlUtil.logi(TAG,"net connect");

            // 如果没有连接会在网络通知消息中重新连接
            if(!AsyncSocketUtil.isWebSocketAvailable()) {
                // The connect completes asynchronously, so isWebSocketAvailable can still report
                // false right after this call returns.
                AsyncSocketUtil.initWebSocket();
            }
        } else {
            // 网络断开直接通知手表
            VoiceTranslationToWatchMgr.netInfoToWatchImpl(false);
            LogControlUtil.logi(TAG,"net disconnect, notify watch");
        }
    }

}
