package com.alvalin.devicemanager.common.music;

import android.database.Cursor;
import android.provider.MediaStore;

import com.tencent.tws.framework.global.GlobalObj;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * The phone's music files (media store), newest first; each MusicInfo's thumbnail path is the
 * file's path.
 */
public class MusicSourceManager {
	private static final String TAG = "MusicSourceManager";

	private static final MusicSourceManager INSTANCE = new MusicSourceManager();

	private final List<MusicCommandDispatcher.MusicViewListener> listeners = new ArrayList<MusicCommandDispatcher.MusicViewListener>();
	private List<MusicInfo> musicInfoList = new ArrayList<MusicInfo>();

	public static MusicSourceManager getInstance() {
		return INSTANCE;
	}

	public void addListener(MusicCommandDispatcher.MusicViewListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/** Reads the music files again from the media store. */
	public void refresh() {
		List<MusicInfo> list = new ArrayList<MusicInfo>();
		Cursor cursor = null;
		try {
			cursor = GlobalObj.g_appContext.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
							MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
							MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA },
					MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[] { "0" },
					MediaStore.Audio.Media.DATE_ADDED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				MusicInfo info = new MusicInfo(cursor.getLong(0), cursor.getString(1));
				info.setArtist(cursor.getString(2));
				info.setAlbum(cursor.getString(3));
				info.setDuration(cursor.getLong(4));
				info.setThumbnailPath(cursor.getString(5));
				list.add(info);
			}
		} catch (Exception e) {
			QRomLog.e(TAG, "refresh failed", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		musicInfoList = list;
	}

	public List<MusicInfo> getMusicInfoList() {
		return musicInfoList;
	}
}
