package com.tencent.tws.phoneside.music;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alvalin.devicemanager.common.music.MusicCommandSender;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicPathName;
import com.tencent.tws.util.BitmapUtils;

import java.io.IOException;

import qrom.component.log.QRomLog;

/**
 * MusicService's main-thread messages: 0 a music file was sent (tell the watch), 1 the transfer
 * was cancelled, 2 send the album art (only once the watch has taken control).
 */
class SyncMessageCallback implements Handler.Callback {
	private static final String TAG = MusicService.TAG;

	private final MusicService service;

	SyncMessageCallback(MusicService service) {
		this.service = service;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dismissProgress();
			service.updateMusicInfo("", "", "", false, MusicConstant.sendMusicOver);
			break;
		case 1:
			dismissProgress();
			Toast.makeText(service.getApplicationContext(), "send file cancel ", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			if (!service.isControlled) {
				QRomLog.e(TAG, "DM_Music- MSG_SEND_ALBULM_WATCH, isControlled=false");
				return false;
			}
			if (MusicService.albumBitmap != null) {
				Bitmap sendBitmap = BitmapUtils.transferBitmap(MusicService.albumBitmap, 400);
				try {
					String path = BitmapUtils.saveMyBitmap(sendBitmap, MusicService.formatTimestamp(System.currentTimeMillis()));
					QRomLog.d(TAG, "send file:" + path);
					service.sendFile(path, "music", MusicService.FileTransferType.ALBUM);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				MusicCommandSender.getInstance().sendMusicPathName(new MusicPathName(""));
			}
			break;
		}
		return false;
	}

	private void dismissProgress() {
		if (service.progressDialog != null && service.progressDialog.isShowing()) {
			service.progressDialog.dismiss();
		}
	}
}
