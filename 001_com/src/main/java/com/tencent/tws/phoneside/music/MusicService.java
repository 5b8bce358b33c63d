/*
 * Runs as a sticky phone-side service that links watch music commands with the phone's media
 * players. Commands from the watch arrive through MusicCommandDispatcher callbacks and become
 * media-button broadcasts, RemoteMusicManager calls or VolumeController changes. Player state and
 * album metadata come in through the listener callbacks, are filtered and go back through
 * MusicCommandSender. sendFile records a transfer type and request id, and the
 * FileTransferListener callbacks match these before posting messages or sending a MusicPath.
 * Timing runs on two handlers: the schedule methods keep at most one sync and one monitor message
 * on monitorHandler's own thread, and callbackHandler takes numbered messages for
 * SyncMessageCallback; onCreate must run before any timer call because it creates monitorHandler.
 */
package com.tencent.tws.phoneside.music;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.alvalin.devicemanager.common.music.MusicCommandDispatcher;
import com.alvalin.devicemanager.common.music.MusicCommandSender;
import com.alvalin.devicemanager.common.music.MusicInfo;
import com.alvalin.devicemanager.common.music.MusicSourceManager;
import com.alvalin.devicemanager.common.music.RemoteMusicManager;
import com.alvalin.devicemanager.common.music.VolumeController;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.music.MusicAttribute;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicPath;
import com.tencent.tws.music.MusicPathName;
import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.music.WatchInfo;
import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.pipe.utils.SharedPreferenceUtils;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import qrom.component.log.QRomLog;

@SuppressLint("NewApi")
public class MusicService extends Service implements FileTransferListener, RemoteMusicManager.RemoteMusicListener, MusicCommandDispatcher.MusicViewListener {

	static final String TAG = MusicService.class.getSimpleName();
	public enum FileTransferType {
		MUSIC_FILE, ALBUM
	}

	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no service instance is
	 * alive.
	 */
	private static MusicService instance = null;
	private static boolean initialized = false;

	/**
	 * Music control
	 */
	AudioManager audioManager = null;

	String currentMusicName;
	String currentMusicArtist;

	/**
	 * Album art from the latest updateRemoteMusicAlbum call; being static, it outlives any single
	 * service instance.
	 */
	static Bitmap albumBitmap;

	/**
	 * These defaults stay until getWatchInfo receives a non-null WatchInfo; a null one keeps
	 * whatever values are current.
	 */
	private String watchBrand = "Twatch";
	private String tosVersion = "5.0";
	private String watchDevice = "Twatch 1.0";
	
	ProgressDialog progressDialog;
	/**
	 * Set by sendFile; the transfer callbacks branch on it together with transferRequestId.
	 */
	private FileTransferType transferType;

	private ArrayList historyList = new ArrayList();
	private Stack<String> pathStack = new Stack<String>();

	private String currentMusicPackage = "null";
	/**
	 * While true, the player-state callbacks, updateCurrentMusicState and set3rdMusicPackageName
	 * do nothing.
	 */
	boolean skipBroadcast = false;

	private int state = 0;
	private boolean syncing = false;
	byte[] defaultLevel = {100};
	boolean flagP = false;

	/**
	 * Cached link state; update3rdMusicinfo only queries ConnectionStrategy while this is false.
	 */
	boolean isBluetoothConnected = false;
	private long lastEventTime = 0;
	private long lastCheckTime = 0;
	private int retryCount = 0;

	/**
	 * Handshake with the watch: until isControlChecked is set, track info is sent on each change
	 * and retryCount counts the attempts; after that only isControlled allows sending, and
	 * isControlFailed makes stop and pause updates be dropped.
	 */
	private boolean isControlChecked = false;
	boolean isControlled = false;
	private boolean isControlFailed = false;
	/**
	 * Stays -1 until the first sendFile; callbacks carrying any other id go to the invalid-request
	 * log branch.
	 */
	private long transferRequestId = -1;
	/**
	 * Milliseconds from the latest album metadata; at -1 or 0 the monitor timer falls back to ten
	 * minutes.
	 */
	private long trackDuration = -1;
	private String cachedTosVersion = "0";
	private String cachedWatchModel = "0";
	private int volumeLevel = 0;
	private int volumeMax = 0;
	
	/**
	 * Last state accepted by update3rdMusicinfo; compared with equals to drop repeats and resent
	 * by updateCurrentMusicState.
	 */
	MusicTrackInfo lastTrackInfo = null;

	/** 监视线程运行模式 */
	private Handler monitorHandler = null;
	/**
	 * Bound to the looper of the thread that constructs the service; its numbered messages (0, 1,
	 * 2) are handled by SyncMessageCallback.
	 */
	private Handler callbackHandler;

	private final int MSG_NONE = 0;
	private final int MSG_MONITOR = 1;
	private final int MSG_SYNC = 2;

	private BroadcastReceiver eventReceiver = new EventReceiver(this);

	public MusicService() {
		callbackHandler = new Handler(new SyncMessageCallback(this));
	}

	@SuppressLint("SimpleDateFormat")
	static String formatTimestamp(long timestamp) {
		// Produces a 14-digit local-time string; a new formatter per call means no instance is
		// shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date(timestamp));
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	private synchronized void setSyncing(boolean syncing) {
		this.syncing = syncing;
	}

	private void sendMusicPathName(MusicPathName cmd) {
		MusicCommandSender.getInstance().sendMusicPathName(cmd);
	}

	private void sendMusicPath(MusicPath pathInfo) {
		MusicCommandSender.getInstance().sendMusicPath(pathInfo);
	}

	private void sendMusicTrackInfo(MusicTrackInfo trackInfo) {
		QRomLog.d(TAG, "DM_Music- sendMusicTrackInfo success, artist=" + trackInfo.getArtistName() + ", track=" + trackInfo.getTrackName()
				+ ", duration=" + trackInfo.getDuration() + ", cmd=" + commandName(trackInfo.command));
		MusicCommandSender.getInstance().sendTrackInfo(trackInfo);
	}
	private void sendMusicCommand(MusicCommand command) {
		MusicCommandSender.getInstance().sendMusicCommand(command);
	}
	private void sendPhoneVolume(int volume) {
		QRomLog.d(TAG, "Testlog- sendPhoneVolume level=" + volume);
		MusicCommandSender.getInstance().sendVolumeLevel(volume);
	}
	private void sendMusicAttribute(MusicAttribute musicAttribute) {
		MusicCommandSender.getInstance().sendMusicAttribute(musicAttribute);
	}

	@Override
	public void onCreate() {
		QRomLog.d(TAG, "MusicService onCreate");
		instance = this;
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		TheApplication context = TheApplication.getInstance();
		QRomLog.e(TAG, "onCreate context = " + context);
		MusicCommandDispatcher.getInstance().setViewListener(this);
		FileTransferManager.getInstance().setFileTransferListener(this);
		MusicSourceManager.getInstance().addListener(this);
		registerMediaReceiver();
		// Must run before any schedule or cancel call, since those dereference monitorHandler
		// without a null check.
		this.startMonitorThread();

		RemoteMusicManager.getInstance().setListener(this);
		RemoteMusicManager.getInstance().checkRemoteMusicPermission();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, passing a null
		// intent.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		instance = null;
		RemoteMusicManager.getInstance().release();
	}

	private void startMonitorThread() {
		// MonitorHandler handles the sync and monitor messages on this dedicated thread rather
		// than on the service's main thread.
		HandlerThread monitorThread = new HandlerThread("music play monitor");
		monitorThread.start();
		monitorHandler = new MonitorHandler(this, monitorThread.getLooper());
	}

	private void registerMediaReceiver() {
		// Device connection broadcasts and the system volume-change broadcast all go to
		// EventReceiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("Action.Tws.device_connected");
		filter.addAction("Action.Tws.device_passive_disconnected");
		filter.addAction("Action.Tws.device_active_disconnected");
		filter.addAction("Action.Tws.device_connect_fail");
		filter.addAction("android.media.VOLUME_CHANGED_ACTION");
		registerReceiver(eventReceiver, filter);
	}

	private List<MusicInfo> getMusicList() {
		// Refreshes the source before every read, so each call rescans; onTransferProgress calls
		// this on every progress event.
		MusicSourceManager.getInstance().refresh();
		return MusicSourceManager.getInstance().getMusicInfoList();
	}

	private String getCurrentMusicPath() {

		List<MusicInfo> tmpList = getMusicList();
		String current = null;
		if (tmpList.size() > 0) {

			// Only the first entry's thumbnail path is used, and an empty list gives null; the
			// loop below only logs.
			current = tmpList.get(0).getThumbnailPath();

			for (MusicInfo devInfo : tmpList) {
				QRomLog.d(TAG, "current:" + devInfo.getThumbnailPath());
			}
		}
		return current;
	}

	private void setupProgressDialog() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
	}

	@Override
	public void onTransferError(long request_id, String filePath, int errorCode) {

	}

	@Override
	public void onTransferComplete(long requestId, String filePath) {
		// Both the type and the request id must match the transfer started last by sendFile;
		// callbacks for earlier requests fall to the log branch.
		if (transferType == FileTransferType.ALBUM && transferRequestId == requestId) {
			if (!TextUtils.isEmpty(filePath)) {
				// Pairs the received path with the name and artist stored by
				// updateRemoteMusicAlbum.
				MusicPath musicPath = new MusicPath(currentMusicName, currentMusicArtist, filePath, true);
				QRomLog.d(TAG, "DM_Music- onTransferComplete, mCurrentMusicName:" + currentMusicName + ",mCurrentMusicArtist:"
							+ currentMusicArtist + ",filePath:" + filePath);
				sendMusicPath(musicPath);
			} else {
				// An empty path is answered with an empty MusicPathName instead.
				MusicPathName musicPath = new MusicPathName("");
				sendMusicPathName(musicPath);
			}
		} else if (transferType == FileTransferType.MUSIC_FILE && transferRequestId == requestId) {
			callbackHandler.sendEmptyMessage(0);
		} else {
			QRomLog.e(TAG, "invalid requestID");
		}

	}

	@Override
	public void onTransferCancel(long request_id, int errorCode) {
		if (transferType == FileTransferType.ALBUM) {
		} else if (transferType == FileTransferType.MUSIC_FILE) {
			// Only music-file cancels post message 1, and an album cancel does nothing; unlike
			// completion, no request id is checked here.
			callbackHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onTransferProgress(long requestId, String fullFileName, long progress) {

		if (transferType == FileTransferType.ALBUM) {
			// not handle
		} else if (transferType == FileTransferType.MUSIC_FILE) {
			// 显示进度条
			String currentMusic = getCurrentMusicPath();
			// Both names must be non-empty, and the dialog only follows a transfer whose file name
			// equals, ignoring case, the file name of the first music entry.
			if (StringUtils.isEmpty(FileUtils.getFileName(currentMusic))) {
				QRomLog.d(TAG, "onTransferProgress , but currentMusic : " + currentMusic + " -- name is null , do nothing");
				return;
			}
			if (StringUtils.isEmpty(FileUtils.getFileName(fullFileName))) {
				QRomLog.d(TAG, "onTransferProgress , but fileName : " + fullFileName + "-- name is null , do nothing");
				return;
			}
			if (FileUtils.getFileName(currentMusic).equalsIgnoreCase(FileUtils.getFileName(fullFileName))) {
				if (progressDialog == null) {
					// Created lazily on the first matching progress event; the system-alert window
					// type lets a dialog open from a Service, which has no activity window.
					progressDialog = new ProgressDialog(MusicService.this);
					progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					setupProgressDialog();
				}
				if (progressDialog != null && !progressDialog.isShowing()) {
					try {
						// If the window cannot be added, the exception is logged and setProgress
						// still runs on the dialog that is not showing.
						progressDialog.show();
					} catch (WindowManager.BadTokenException e) {
						QRomLog.e(TAG, "onTransferProgress , progress dialog cannot be shown: " + e);
					}
				}
				progressDialog.setProgress((int) progress);
			}
		}
	}

	private void sendDrivebyWireKey(int keyCode) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        long evtime = SystemClock.uptimeMillis();
        // The package saved by set3rdMusicPackageName targets the broadcast; with null, it goes to
        // every receiver of the action.
        String packageNameString = SharedPreferenceUtils.getMusicPackage(getApplicationContext());
        QRomLog.d(TAG, "DM_Music- sendDrivebyWireBroadcastTo3rdMusicApp, get packageNameString = " + packageNameString + ", code="+keyCode);
        if (packageNameString != null) {
        	intent.setPackage(packageNameString);
        }
        // A press is a DOWN then an UP event with identical timestamps; the same Intent is reused,
        // and its key-event extra is replaced before the second send.
        KeyEvent firstKeyEvent = new KeyEvent(evtime, evtime, KeyEvent.ACTION_DOWN, keyCode, 0);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, firstKeyEvent);
        sendOrderedBroadcast(intent, null);
        
        KeyEvent keyevent = new KeyEvent(evtime, evtime, KeyEvent.ACTION_UP, keyCode, 0);
        if (packageNameString != null) {
        	intent.setPackage(packageNameString);
        }
        intent.putExtra(Intent.EXTRA_KEY_EVENT, keyevent);
        sendOrderedBroadcast(intent, null);
	}
	
	@Override
	public void updateView(MusicCommand command) {
		QRomLog.d(TAG, "DM_Music- updateView(), mCurrentConnectMusicPackage=" + currentMusicPackage);
		byte[] cmd = command.getCommand();
		if (Arrays.equals(cmd, MusicConstant.playOrPause)) {
			QRomLog.d(TAG, "DM_Music- updateView(), msg = playOrPause");
			// Play/pause reaches the player as a media key broadcast, not through
			// RemoteMusicManager.
			sendDrivebyWireKey(79);
		} else if (Arrays.equals(cmd, MusicConstant.previousTrack)) {
			QRomLog.d(TAG, "DM_Music- updateView(), msg = previousTrack.");
			if (currentMusicPackage != "com.tencent.qqmusic") {
				RemoteMusicManager.getInstance().playPrevious();
			}
		} else if (Arrays.equals(cmd, MusicConstant.nextTrack)) {
			QRomLog.d(TAG, "DM_Music- updateView(), msg = nextTrack.");
			if (currentMusicPackage != "com.tencent.qqmusic") {
				RemoteMusicManager.getInstance().playNext();
			}
		} else if (Arrays.equals(cmd, MusicConstant.sendCommandToAlbum)) {
			QRomLog.d(TAG, "DM_Music- updateView(), msg = sendCommandToAlbum.");
			// Posts message 2 after one second, the same delayed message updateRemoteMusicAlbum
			// posts.
			callbackHandler.sendEmptyMessageDelayed(2, 1000);
		} else if (Arrays.equals(cmd, MusicConstant.playMusic)) {
			QRomLog.d(TAG, "DM_Music- updateView(), msg = playMusic.");
			if (currentMusicPackage != "com.tencent.qqmusic") {
				RemoteMusicManager.getInstance().playMusic();
			}
		} else if (Arrays.equals(cmd, MusicConstant.pauseMusic)) {
			QRomLog.d(TAG, "DM_Music- updateView(), msg = pauseMusic.");
			if (currentMusicPackage != "com.tencent.qqmusic") {
				RemoteMusicManager.getInstance().pauseMusic();
			}
		} else if (Arrays.equals(cmd, MusicConstant.sceneControlledOk)) {
			QRomLog.e(TAG, "DM_Music- updateView(), msg = sceneControlledOk.");
			// Control confirmed: the failure flag is cleared, the current state is pushed, and the
			// retry count restarts.
			isControlled = true;
			isControlFailed = false;
			updateCurrentMusicState();
			retryCount = 0;
		} else if (Arrays.equals(cmd, MusicConstant.sceneControlledError)) {
			QRomLog.e(TAG, "DM_Music- updateView(), msg = sceneControlledError.");
			// resetSceneControlState leaves isControlFailed alone, so the flag is set here after
			// the reset.
			resetSceneControlState();
			isControlFailed = true;
		}
	}

	@Override
	public void getWatchInfo(WatchInfo watchInfo) {
		if (watchInfo != null) {
			watchBrand = watchInfo.getWatchBrand();
			tosVersion = watchInfo.getTosVersion();
			watchDevice = watchInfo.getWatchDevice();
		}
		QRomLog.d(TAG, "WatchName:" + watchBrand + ",WatchVesion:" + tosVersion + ",watchDevice:" + watchDevice);
	}

	@Override
	public void updateVolumeSetting(VolumeInfo volumeInfo) {
		if (volumeInfo != null) {
			// A null VolumeInfo is ignored; otherwise its level goes straight to VolumeController.
			VolumeController.getInstance().setVolume(volumeInfo.getLevel());
		}
	}

	final synchronized void sendFile(String fileDir, String fileType, FileTransferType type) {
		// Type and id are recorded before the transfer starts so completion callbacks can match
		// them; synchronized keeps two concurrent sendFile calls from interleaving these writes.
		this.transferType = type;
		this.transferRequestId = SeqGeneratorUtils.getInstance().genSeq();
		FileTransferManager.getInstance().sendFile(transferRequestId, fileDir, fileType);
	}

	final void updateMusicInfo(String album, String artist, String signers, boolean isPlaying, byte[] dummyData) {
		// The two zero arguments and the false flag are fixed; only album, artist, signers,
		// playing state and the byte array vary.
		MusicAttribute musicAttribute = new MusicAttribute(album, artist, signers, 0, 0, isPlaying, false, dummyData);
		sendMusicAttribute(musicAttribute);
	}


	/**
	 * Used only for logging; any command other than stop, play or pause is labelled error command.
	 */
	private String commandName(byte[] cmd) {
		if (Arrays.equals(MusicConstant.stopMusic, cmd)) {
			return "stopMusic";
		}
		if (Arrays.equals(MusicConstant.playMusic, cmd)) {
			return "playMusic";
		} else if(Arrays.equals(MusicConstant.pauseMusic, cmd)){
			return "pauseMusic";
		}
		return "error command";
	}

	@Override
	public void update3rdMusicinfo(MusicTrackInfo trackInfo) {
		// flag 用来保证JNI连接 的 QQ音乐 不会处理 通过广播发送过来的消息，
		if (skipBroadcast == false) {
			byte[] command = trackInfo.command;
			
			QRomLog.e(TAG, "DM_Music- update3rdMusicinfo call, tips=" + commandName(command));
			// An identical state is not resent; it only pushes the sync timer 2000 ms further out.
			if (trackInfo.equals(this.lastTrackInfo)) {
				QRomLog.d(TAG, "DM_Music- update3rdMusicinfo, same music state, return.");
				scheduleSyncTimer(2000);	
			} else {
				// Stored before the connection check, so if the link is down this state is kept
				// anyway, and an identical later update takes the branch above.
				lastTrackInfo = trackInfo;
				
				//未初始化的进行初始化
				if (isBluetoothConnected == false) {
					QRomLog.e(TAG, "DM_Music- isBluetoothConnect=false, start check!!!");
					// Once this becomes true, it is not queried again here.
					isBluetoothConnected = ConnectionStrategy.getInstance().isConnected();
					if (isBluetoothConnected == false) {
						QRomLog.e(TAG, "DM_Music- isBluetoothConnect=false, check shows unConnect!!! RETURN.");
						return;
					} 
				}
				if (Arrays.equals(MusicConstant.stopMusic, command) || Arrays.equals(MusicConstant.pauseMusic, command)) {
					// After a control error, stop and pause updates are dropped before anything is
					// sent or timed.
					if(isControlFailed) {
						QRomLog.d(TAG, "DM_Music- update3rdMusicinfo, isDMAControlFailed=true, stop/pause return.");
						return ;
					} else if (Arrays.equals(MusicConstant.stopMusic, command)) {
						cancelMonitorTimer();
					}
				} else {
					// Every other command arms the monitor timer: trackDuration 180000 gives a
					// delay of 185000 ms, and trackDuration -1 gives 600000 ms.
					scheduleMonitorTimer(this.trackDuration);
				}
				if (isControlChecked == false) {
					// Trace from 0: the first three unchecked updates raise retryCount to 1, 2 and
					// 3, and the fourth sets isControlChecked; all four send track info, while
					// later ones send only if isControlled.
					if (retryCount >= 3) {
						isControlChecked = true;
					} else {
						retryCount ++;
					}
					sendMusicTrackInfo(lastTrackInfo);
					scheduleSyncTimer(2000);
				} else if (isControlled) {
					sendMusicTrackInfo(lastTrackInfo);
					scheduleSyncTimer(2000);
				} else {
					// Checked but not controlled: the state stays in lastTrackInfo but is not
					// sent.
					QRomLog.e(TAG, "DM_Music- update3rdMusicinfo Error, isDMAControlChecked=" + isControlChecked +", isDMAControlled=" + isControlled);
				}
			}
		} else {
			QRomLog.e(TAG, "DM_Music- connect QQMusic with JNI, do not process(update3rdMusicinfo) broadcast from it, return.");
			return;
		}
	}

	@Override
	public void updateRemoteMusicAlbum(RemoteMusicManager.TrackMetadata albumInfo) {
		if (skipBroadcast == false) {
			QRomLog.d(TAG, "DM_Music- updateRemoteMusicAlbum call, send album file.");
			// Removing any pending message 2 before reposting it means a burst of metadata updates
			// less than a second apart yields one message, one second after the last update.
			callbackHandler.removeMessages(2);
			// Name and artist are read later by onTransferComplete; the duration feeds the monitor
			// timer in update3rdMusicinfo.
			MusicService.albumBitmap = albumInfo.albumArt;
			currentMusicName = albumInfo.trackTitle;
			currentMusicArtist = albumInfo.artist;
			this.trackDuration = albumInfo.duration;
			callbackHandler.sendEmptyMessageDelayed(2, 1000);
		} else {
			QRomLog.e(TAG, "DM_Music- connect QQMusic with JNI, do not process(updateRemoteMusicAlbum) broadcast from it, return.");
			return;
		}
	}

	@Override
	public void updateRemoteMusicAlbum(String artist, String track, Bitmap albumArt) {
	}

	/** The player RemoteMusicManager follows; media keys go to it (saved for sendDrivebyWireKey). */
	@Override
	public void set3rdMusicPackageName(String packageName) {
		// While skipBroadcast is set, both the field and the saved preference keep their old
		// value.
		if (skipBroadcast == false) {
			currentMusicPackage = packageName;
			SharedPreferenceUtils.setMusicPackage(this, packageName);
		}
	}
	
	private void scheduleSyncTimer(long delay) {
		QRomLog.e(TAG, "DM_Music- setSyncTimer, duration=" + delay);
		// Only one sync message is pending at a time: calls at 0 ms and 1500 ms, each with a 2000
		// ms delay, fire once, at 3500 ms.
		if (monitorHandler.hasMessages(MSG_SYNC)) {
			monitorHandler.removeMessages(MSG_SYNC);
		}
		Message message = monitorHandler.obtainMessage(MSG_SYNC);
		monitorHandler.sendMessageDelayed(message, delay);
	}
	
	private void scheduleMonitorTimer(long duration) {
		QRomLog.e(TAG, "DM_Music- setMusicMonitorTimer, duration=" + duration);
		if (monitorHandler.hasMessages(MSG_MONITOR)) {
			monitorHandler.removeMessages(MSG_MONITOR);
		}
		
		Message message = monitorHandler.obtainMessage();
		message.what = MSG_MONITOR;
		// The delay is the track length plus 5000 ms, or ten minutes when the duration is zero or
		// negative.
		if (duration > 0) {
			monitorHandler.sendMessageDelayed(message, duration + 5000);
		} else {
			monitorHandler.sendMessageDelayed(message, 10 * 60 * 1000);
		}
	}
	
	private void cancelMonitorTimer() {
		QRomLog.e(TAG, "DM_Music- cancelMusicMonitorTimer");
		if (monitorHandler.hasMessages(MSG_MONITOR)) {
			monitorHandler.removeMessages(MSG_MONITOR);
		}
	}
	
	final void resetSceneControlState() {
		QRomLog.e(TAG, "DM_Music- resetSceneControlState");
		this.isControlChecked = false;
		this.isControlled = false;
		this.retryCount = 0;
	}
	final void updateCurrentMusicState() {
		// Resends the last known state, if there is one, then posts message 2 at once rather than
		// after the one-second delay used elsewhere.
		if (skipBroadcast == false) {
			QRomLog.e(TAG, "DM_Music- updateCurrentMusicStateToDMA, msg=" + this.commandName(lastTrackInfo != null ? lastTrackInfo.command : null));
			if (lastTrackInfo != null) {
				sendMusicTrackInfo(lastTrackInfo);
			}
			callbackHandler.sendEmptyMessage(2);
		}
	}
}
