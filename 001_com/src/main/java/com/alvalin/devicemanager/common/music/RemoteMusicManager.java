/*
 * Watches media playback of other apps and forwards track text and album art to one
 * RemoteMusicListener. Once notification access is granted, checkRemoteMusicPermission binds to
 * MyNotificationListenerService. On connection, a RemoteController client-update listener is
 * registered with that service. The listener's callbacks fill a shared TrackMetadata, record
 * whether music is playing, and post updates through a Handler with a one-second delay, so a burst
 * of updates collapses into the last one. Metadata is forwarded only while playing. When
 * TosUtils.lessKitKat() is true, nothing is bound or forwarded.
 */
package com.alvalin.devicemanager.common.music;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.MediaMetadataEditor;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.alvalin.devicemanager.common.notification.MyNotificationListenerService;
import com.alvalin.devicemanager.common.notification.management.NotificationManager2;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.phoneside.notification.RemoteControlListener;
import com.tencent.tws.util.PermissionUtils;
import com.tencent.tws.util.TosUtils;

import qrom.component.log.QRomLog;

@SuppressLint({ "NewApi" })
public class RemoteMusicManager {

	private final String TAG = getClass().getName();
	// 音乐数据
	public class TrackMetadata {

		/**
		 * One TrackMetadata instance is created in the constructor and overwritten by every
		 * metadata callback. The same object is posted to the handler, so the listener sees its
		 * fields as they are at delivery time, not at posting time.
		 */
		public Bitmap albumArt; // 封面图像对象

		public long duration; // 歌曲时长
		public String albumTitle; // 专辑标题
		public String trackTitle; // 标题
		public String artist; // 艺术家

		@Override
		public String toString() {
			StringBuilder strb = new StringBuilder();

			strb.append("Metadata[");
			strb.append("artist=");
			strb.append(artist);
			strb.append(" trackTitle=");
			strb.append(trackTitle);
			strb.append(" albumTitle=");
			strb.append(albumTitle);
			strb.append(" duration=");
			strb.append(duration);
			strb.append("]");

			return strb.toString();
		}
	}

	// This class calls only update3rdMusicinfo and the TrackMetadata form of
	// updateRemoteMusicAlbum.
	public interface RemoteMusicListener {
		public void set3rdMusicPackageName(String remotePackage);
		public void update3rdMusicinfo(MusicTrackInfo info);
		public void updateRemoteMusicAlbum(TrackMetadata trackInfo);
		public void updateRemoteMusicAlbum(String artist, String track, Bitmap albumArt);
	}

	// 更新远程音乐界面的消息
	private static final int MSG_UPDATE_TRACK = 1;
	private static final int MSG_UPDATE_ALBUM = 2;
	// Delay before a posted update reaches the listener. A pending message of the same kind is
	// removed first, so updates at 0 ms and 500 ms give one delivery at 1500 ms, carrying the
	// second update's data.
	private static final int MESSAGE_DELAY_MS = 1000;

	private volatile static RemoteMusicManager instance = null;
	private static final byte[] LOCK = new byte[0];

	private Handler handler;
	private RemoteControlListener remoteService;
	private ServiceConnection remoteConnection;
	// Guards binding in bindRemoteService and checkRemoteMusicPermission; in this class it changes
	// only through setRemoteBound.
	private boolean remoteBound;			// 服务绑定状态标志, true:绑定, false:未绑定
	// Set from bindService's return value and cleared on unbind, so unbindService is only called
	// for a connection that was bound.
	private boolean serviceBound;			// 服务绑定状态标志,true:绑定,false:未绑定
	private RemoteMusicListener listener;
	private TrackMetadata trackMetadata = null;// 音乐信息类
	private Context appContext;

	private RemoteController.OnClientUpdateListener clientUpdateListener = null;

	private boolean playing = false;				// 表明是否在播放音乐,true：正在播放,false: 没在播放
	private int lastPlaybackState;

	public static RemoteMusicManager getInstance() {
		if (instance == null) {
			synchronized (LOCK) {
				if (instance == null) {
					instance = new RemoteMusicManager();
				}
			}
		}

		return instance;
	}

	// Captures GlobalObj.g_appContext once, so it must be set before the first getInstance call.
	private RemoteMusicManager() {
		trackMetadata = new TrackMetadata();
		remoteService = null;
		remoteBound = false;
		serviceBound = false;
		playing = false;
		clientUpdateListener = null;
		appContext = GlobalObj.g_appContext;

		remoteConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {

				// When TosUtils.lessKitKat() is true, the connection is logged but no
				// RemoteController listener is created or registered.
				if (!TosUtils.lessKitKat()) {

					QRomLog.d(TAG, "DM_Music- mRemoteServiceConnection, onServiceConnected");
					createClientUpdateListener();
					// The cast works only when the bound service returns its local
					// NotificationServiceBinder, that is, when it runs in this process.
					MyNotificationListenerService.NotificationServiceBinder binder = (MyNotificationListenerService.NotificationServiceBinder) service;
					remoteService = binder.getService();
					// 先 setActive(false)
					remoteService.setActive(false);
					// From here on, playback and metadata changes from other apps arrive through
					// clientUpdateListener.
					remoteService.registerClientUpdateListener(clientUpdateListener);

				} else {
					QRomLog.d(TAG, "DM_Music- mRemoteServiceConnection, onServiceConnected, but sdk<19");
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				QRomLog.e(TAG, "DM_Music- mRemoteServiceConnection, onServiceDisconnected");
				// Clearing the reference makes the playback control methods log an error instead
				// of calling a disconnected service.
				remoteService = null;
			}
		};

		// A Handler built without a Looper uses the constructing thread's looper. The first
		// getInstance call must therefore come from a looper thread such as the main thread, and
		// listener callbacks run on that thread.
		handler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {

				switch (msg.what) {
					case MSG_UPDATE_TRACK:
						if (listener != null) {
							listener.update3rdMusicinfo((MusicTrackInfo)msg.obj);
						}
						break;

					case MSG_UPDATE_ALBUM:
						if (listener != null) {
							listener.updateRemoteMusicAlbum((TrackMetadata)msg.obj);
						}
						break;
				}

				return false;
			}
		});
	}

	private boolean isRemoteBound() {
		return remoteBound;
	}

	public void setRemoteBound(boolean remoteBound) {
		this.remoteBound = remoteBound;
	}

	public void setListener(RemoteMusicListener listener) {
		this.listener = listener;
	}

	private void bindRemoteService() {
		if (!TosUtils.lessKitKat()) {

			if (!isRemoteBound()) {
				Intent intent = new Intent(MyNotificationListenerService.ACTION_DM_MUSIC_REMOTE_SERVICE);
				ComponentName componentName = new ComponentName(appContext, MyNotificationListenerService.class);
				intent.setComponent(componentName);

				// BIND_AUTO_CREATE creates the service if it is not running; the explicit
				// ComponentName keeps the bind inside this app.
				serviceBound = appContext.bindService(intent, remoteConnection, Context.BIND_AUTO_CREATE);

			} else {
				QRomLog.e(TAG, "DM_Music- bindRemoteService is bound, reutrn.");
			}
		} else {
			QRomLog.e(TAG, "DM_Music- lessKitKat, Version=" + Build.VERSION.SDK_INT
					+ ", bindRemoteService return.");
		}
	}

	public void unbindRemoteService() {

		QRomLog.d(TAG, "DM_Music- unBindRemoteService.");

		// Unbinding a connection that is not bound throws IllegalArgumentException, hence the flag
		// check.
		if (serviceBound) {

			appContext.unbindService(remoteConnection);
			serviceBound = false;
		}
	}

	private void createClientUpdateListener() {
		// A new listener is built on every service connection and replaces the previous one.
		clientUpdateListener = new RemoteController.OnClientUpdateListener() {

			private boolean ignoreUpdates = false;

			@SuppressWarnings("unused")
			private boolean hasFlag(int flag) {
				return (flag & 0x100) != 0;
			}

			@Override
			public void onClientChange(boolean clearing) {

			}

			@Override
			public void onClientTransportControlUpdate(int transportControlFlags) {

			}

			@Override
			public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
				QRomLog.d(TAG, "DM_Music- onClientPlaybackStateUpdate callback, state=" + state);
				handlePlaybackState(state);
			}

			@Override
			public void onClientPlaybackStateUpdate(int state) {
				QRomLog.d(TAG, "DM_Music- onClientPlaybackStateUpdate callback. one para state=" + state);
				handlePlaybackState(state);
			}

			@Override
			public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
				QRomLog.d(TAG, "DM_Music- onClientMetadataUpdate callback.");
				// Artist falls back first to the album artist and then to the localized
				// unknown-artist text. It can be empty only if the player supplies an empty
				// string.
				String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, appContext.getString(R.string.unknown_artist)));
				trackMetadata.artist = artist;

				String trackTitle = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, appContext.getString(R.string.unknown_track));
				trackMetadata.trackTitle = trackTitle;

				String albumTitle = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, appContext.getString(R.string.unknown_artist));
				trackMetadata.albumTitle = albumTitle;

				// Duration is -1 when the player reports none.
				long duration = metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1);
				trackMetadata.duration = duration;

				Bitmap albumArt = metadataEditor.getBitmap(MediaMetadataEditor.BITMAP_KEY_ARTWORK, null);
				trackMetadata.albumArt = albumArt;

				if (albumArt == null) {
				}

				// While paused or stopped, the fields are only stored; they are sent on the next
				// playing state through handlePlaybackState.
				if (playing) {
					sendTrackInfo(MusicConstant.playMusic);
					sendAlbumInfo();
				}
			}
		};
	}

	// Maps RemoteControlClient states to one of three MusicConstant icons. Buffering, seeking and
	// skipping count as playing; error, stopped and any unknown code count as stopped. For
	// example, PLAYSTATE_SKIPPING_FORWARDS sets playing to true and sends the play icon.
	private void handlePlaybackState(int state) {
		switch (state) {
			case RemoteControlClient.PLAYSTATE_PLAYING:
				playing = true;
				sendTrackInfo(MusicConstant.playMusic);
				break;

			case RemoteControlClient.PLAYSTATE_PAUSED:
				playing = false;
				sendTrackInfo(MusicConstant.pauseMusic);
				break;

			case RemoteControlClient.PLAYSTATE_BUFFERING:
			case RemoteControlClient.PLAYSTATE_FAST_FORWARDING:
			case RemoteControlClient.PLAYSTATE_REWINDING:
			case RemoteControlClient.PLAYSTATE_SKIPPING_BACKWARDS:
			case RemoteControlClient.PLAYSTATE_SKIPPING_FORWARDS:
				playing = true;
				sendTrackInfo(MusicConstant.playMusic);
				break;

			case RemoteControlClient.PLAYSTATE_ERROR:
			case RemoteControlClient.PLAYSTATE_STOPPED:
			default:
				playing = false;
				sendTrackInfo(MusicConstant.stopMusic);
				break;
		}

		lastPlaybackState = state;
	}

	private void sendTrackInfo(byte[] icon) {
		// Nothing is sent until both artist and title are non-empty, so state changes that arrive
		// before the first metadata callback are dropped.
		if (!TextUtils.isEmpty(trackMetadata.artist) && !TextUtils.isEmpty(trackMetadata.trackTitle)) {
			MusicTrackInfo trackInfo = new MusicTrackInfo(trackMetadata.artist, trackMetadata.trackTitle, icon, 0, 0);
			sendMessageWithData(MSG_UPDATE_TRACK, trackInfo);
		}
	}

	private void sendAlbumInfo() {
		// Album updates also require artwork; a track without art produces only the text update.
		if (!TextUtils.isEmpty(trackMetadata.artist) && !TextUtils.isEmpty(trackMetadata.trackTitle) && trackMetadata.albumArt != null) {
			sendMessageWithData(MSG_UPDATE_ALBUM, trackMetadata);
		}
	}

	private void sendMessageWithData(int what, Object data) {
		// Any still-pending message of the same kind is discarded, so only the newest data is
		// delivered after the delay.
		if (handler.hasMessages(what)) {
			handler.removeMessages(what);
			QRomLog.d(TAG, "DM_Music- sendMessageWtihData, removeMessage:" + what);
		}

		Message msg = handler.obtainMessage(what);
		msg.obj = data;
		handler.sendMessageDelayed(msg, MESSAGE_DELAY_MS);
	}

	// Public entry point for binding. It binds only when lessKitKat() is false, only while not
	// marked bound, and only when notification-listener access is granted.
	public void checkRemoteMusicPermission() {

		if (!TosUtils.lessKitKat()) {
			if (!isRemoteBound()) {
				// The permission result is passed to NotificationManager2 on every check made
				// while unbound, whether access is granted or not.
				boolean notificationPermission = PermissionUtils.isEnabledListenerPackage(appContext);
				NotificationManager2.getInstance().setSystemNotificationPermissionEnable(notificationPermission);

				if (notificationPermission) {
					QRomLog.d(TAG, "DM_Music- checkRemoteMusicPermission, permission enable = " + notificationPermission + ", call bindRemoteMusicService.");
					bindRemoteService();
				} else {
					QRomLog.e(TAG, "DM_Music- checkRemoteMusicPermission, permission enable = " + notificationPermission + ", please open Notification permission.");
				}
			} else {
				QRomLog.d(TAG, "DM_Music- checkRemoteMusicPermission, is bound, return.");
			}
		}
	}

	public void release() {
		if (remoteService != null) {
			remoteService.onPlay();
		}
		// Unbinding uses the same serviceBound guard as unbindRemoteService.
		if (remoteConnection != null && serviceBound) {
			appContext.unbindService(remoteConnection);
			serviceBound = false;
		}
	}

	// 播放下一首
	public void playNext() {
		if (remoteService != null) {
			remoteService.onStop();
		} else {
			QRomLog.e(TAG, "DM_Music- playNext, musicRemoteControlService = null, error!");
		}
	}

	// 播放上一首
	public void playPrevious() {
		if (remoteService != null) {
			remoteService.onPause();
		} else {
			QRomLog.e(TAG, "DM_Music- playPre, musicRemoteControlService = null, error!");
		}
	}

	// 播放音乐
	public void playMusic() {
		if (remoteService != null) {
			remoteService.release();
		} else {
			QRomLog.e(TAG, "DM_Music- playMusic, musicRemoteControlService = null, error!");
		}
	}

	// 暂停音乐
	public void pauseMusic() {
		if (remoteService != null) {
			remoteService.onResume();
		} else {
			QRomLog.e(TAG, "DM_Music- pauseMusic, musicRemoteControlService = null, error!");
		}
	}
}
