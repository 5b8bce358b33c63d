package com.tencent.tws.phoneside.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvalin.devicemanager.common.music.MusicCommandSender;
import com.alvalin.devicemanager.common.music.RemoteMusicManager;
import com.alvalin.devicemanager.common.music.VolumeController;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.MusicConstant;

import java.util.Arrays;

import qrom.component.log.QRomLog;

/**
 * MusicService's receiver for the watch connection and the phone's volume: on connect it sends the
 * opening command and the volume and resends a playing state; on disconnect it clears the control
 * state; a music-stream volume change goes to the watch.
 */
class EventReceiver extends BroadcastReceiver {
	private static final String TAG = MusicService.TAG;

	private final MusicService service;

	EventReceiver(MusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("Action.Tws.device_connected".equals(action)) {
			QRomLog.e(TAG, "DM_Music- device connect.");
			service.isBluetoothConnected = true;
			service.skipBroadcast = false;
			MusicCommandSender.getInstance().sendMusicCommand(new MusicCommand(service.defaultLevel));
			RemoteMusicManager.getInstance().checkRemoteMusicPermission();
			MusicCommandSender.getInstance().sendVolumeLevel(VolumeController.getInstance().getVolume());
			if (service.lastTrackInfo != null && Arrays.equals(MusicConstant.playMusic, service.lastTrackInfo.command)) {
				service.updateCurrentMusicState();
			}
		} else if ("Action.Tws.device_active_disconnected".equals(action) || "Action.Tws.device_connect_fail".equals(action)
				|| "Action.Tws.device_passive_disconnected".equals(action)) {
			QRomLog.e(TAG, "DM_Music- device disconnect.");
			service.isBluetoothConnected = false;
			RemoteMusicManager.getInstance().unbindRemoteService();
			service.resetSceneControlState();
		} else if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
			int streamType = intent.getIntExtra(VolumeController.EXTRA_VOLUME_STREAM_TYPE, 0);
			if (streamType == VolumeController.STREAM_TYPE_MUSIC) {
				MusicCommandSender.getInstance().sendVolumeLevel(VolumeController.getInstance().getVolume());
			}
		}
	}
}
