package com.tencent.tws.phoneside.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.music.MusicCommandSender;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicTrackInfo;

import java.util.Arrays;

import qrom.component.log.QRomLog;

/**
 * MusicService's monitor thread: 1 no playback update came in time, so report a stop; 2 correct
 * the watch when the last sent play state disagrees with AudioManager.isMusicActive().
 */
class MonitorHandler extends Handler {
	private static final String TAG = MusicService.TAG;
	private static final int MSG_MONITOR = 1;
	private static final int MSG_SYNC = 2;

	private final MusicService service;

	MonitorHandler(MusicService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_MONITOR:
			QRomLog.e(TAG, "DM_Music- MSG_NO_MUSIC_PLAYING, send stopMusic");
			if (TextUtils.isEmpty(service.currentMusicArtist)) {
				service.currentMusicArtist = service.getString(R.string.unknown_artist);
			}
			if (TextUtils.isEmpty(service.currentMusicName)) {
				service.currentMusicName = service.getString(R.string.unknown_track);
			}
			service.update3rdMusicinfo(new MusicTrackInfo(service.currentMusicArtist, service.currentMusicName, MusicConstant.stopMusic, 0, 0));
			break;
		case MSG_SYNC:
			MusicTrackInfo last = service.lastTrackInfo;
			if (service.audioManager == null || last == null) {
				break;
			}
			boolean playing = Arrays.equals(MusicConstant.playMusic, last.command);
			if (service.audioManager.isMusicActive() != playing) {
				QRomLog.e(TAG, "DM_Music- MSG_SYNC_MUSIC_STATE, isMusicActive=" + !playing + ", resend the state");
				last.setCommand(playing ? MusicConstant.pauseMusic : MusicConstant.playMusic);
				MusicCommandSender.getInstance().sendTrackInfo(last);
			}
			break;
		default:
			break;
		}
	}
}
