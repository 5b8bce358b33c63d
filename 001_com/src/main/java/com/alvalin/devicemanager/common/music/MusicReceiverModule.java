/*
 * Routes each incoming watch message to the MusicCommandDispatcher singleton by command number.
 * The three numbers handled here cover music commands, watch info and volume info, as the log
 * labels name them. Any other number is only logged.
 */
package com.alvalin.devicemanager.common.music;

import android.util.Log;

import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

public class MusicReceiverModule implements ICommandHandler {
    private final String  TAG = getClass().getName();

    @Override
    public boolean doCommand(TwsMsg twsMsg, Device device) {
        Log.d(TAG, "DM- doCommand, receive bluetooth cmd=" + twsMsg.cmd());
        if (twsMsg.cmd() == 32) {
            Log.d(TAG, "CMD_MUSIC_RECV");
            MusicCommandDispatcher.getInstance().onMusicCommand(twsMsg, device);
        } else if (twsMsg.cmd() == 7053) {
            Log.d(TAG, "CDM_WATCH_INFO_FEEDBACK");
            MusicCommandDispatcher.getInstance().onWatchInfo(twsMsg, device);
        } else if (twsMsg.cmd() == 33) {
            Log.d(TAG, "CMD_MUSIC_VOLUME");
            MusicCommandDispatcher.getInstance().onVolumeInfo(twsMsg, device);
        }
        return false;
    }
}
