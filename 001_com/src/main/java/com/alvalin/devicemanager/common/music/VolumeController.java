package com.alvalin.devicemanager.common.music;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.tws.framework.global.GlobalObj;

import qrom.component.log.QRomLog;

/**
 * The phone's music volume in the watch's levels (0..10).
 */
public class VolumeController {
	private static final String TAG = "VolumeController";

	/** Extra of android.media.VOLUME_CHANGED_ACTION naming the stream that changed. */
	public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
	public static final int STREAM_TYPE_MUSIC = AudioManager.STREAM_MUSIC;

	private static final int WATCH_MAX_LEVEL = 10;

	private static final VolumeController INSTANCE = new VolumeController();

	public static VolumeController getInstance() {
		return INSTANCE;
	}

	private AudioManager audioManager() {
		return (AudioManager) GlobalObj.g_appContext.getSystemService(Context.AUDIO_SERVICE);
	}

	/** The music stream's volume as a watch level. */
	public int getVolume() {
		AudioManager am = audioManager();
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if (max <= 0) {
			return 0;
		}
		return Math.round(am.getStreamVolume(AudioManager.STREAM_MUSIC) * (float) WATCH_MAX_LEVEL / max);
	}

	/** Sets the music stream's volume from a watch level. */
	public void setVolume(int level) {
		AudioManager am = audioManager();
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int volume = Math.round(Math.max(0, Math.min(WATCH_MAX_LEVEL, level)) * (float) max / WATCH_MAX_LEVEL);
		QRomLog.d(TAG, "setVolume level=" + level + " volume=" + volume + "/" + max);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}
}
