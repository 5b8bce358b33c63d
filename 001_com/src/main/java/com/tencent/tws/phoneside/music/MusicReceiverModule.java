/*
 * Routes incoming watch messages to the shared MusicCommandDispatcher by command number: 32 goes
 * to onMusicCommand, 7053 to onWatchInfo and 33 to onVolumeInfo, each logged under its label,
 * while any other number is only logged.
 */
package com.tencent.tws.phoneside.music;

import android.util.Log;

import com.alvalin.devicemanager.common.music.MusicCommandDispatcher;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.ICommandHandler;
import com.tencent.tws.framework.common.TwsMsg;

public class MusicReceiverModule implements ICommandHandler {
    private final String TAG = getClass().getName();

    @Override
    public boolean doCommand(final TwsMsg msg, Device device) {
        Log.d(TAG, "DM- doCommand, receive bluetooth cmd=" + msg.cmd());
        if (msg.cmd() == 32) {
            Log.d(TAG, "CMD_MUSIC_RECV");
            MusicCommandDispatcher.getInstance().onMusicCommand(msg, device);
        } else if (msg.cmd() == 7053){
        	Log.d(TAG, "CDM_WATCH_INFO_FEEDBACK");
        	MusicCommandDispatcher.getInstance().onWatchInfo(msg, device);
        } else if (msg.cmd() == 33){
        	Log.d(TAG, "CMD_MUSIC_VOLUME");
        	MusicCommandDispatcher.getInstance().onVolumeInfo(msg, device);	
        }
        // Every path returns false, including the three handled commands.
        return false;
    }
}
