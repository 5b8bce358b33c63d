package com.tencent.tws.framework.common;

import android.content.Context;
import android.media.MediaPlayer;

import qrom.component.log.QRomLog;

/**
 * Plays one raw sound resource at a time, once or looping; a new play stops the previous one.
 */
public class RingTonePlayer {
	private static final String TAG = "RingTonePlayer";

	private Context mContext;
	private MediaPlayer mPlayer;

	public RingTonePlayer(Context context) {
		mContext = context;
	}

	public synchronized void play(int resId) {
		start(resId, false);
	}

	public synchronized void playLoop(int resId) {
		start(resId, true);
	}

	public synchronized void stop() {
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	private void start(int resId, boolean loop) {
		stop();
		mPlayer = MediaPlayer.create(mContext, resId);
		if (mPlayer == null) {
			QRomLog.e(TAG, "start, cant create player for res " + resId);
			return;
		}
		mPlayer.setLooping(loop);
		mPlayer.start();
	}
}
