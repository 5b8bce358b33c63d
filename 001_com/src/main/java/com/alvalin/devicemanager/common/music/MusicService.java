/*
 * Runs as a sticky Android service that links a phone music player with a connected watch. Watch
 * commands arrive through MusicCommandDispatcher callbacks and become media-key broadcasts or
 * RemoteMusicManager calls. Track state, album art and volume go the other way through
 * MusicCommandSender and FileTransferManager. The isDMAControlChecked, isDMAControlled,
 * dmaCheckCount and isDMAControlFailed flags decide which track updates are forwarded. A
 * background HandlerThread runs a stop timer and a play/pause check against AudioManager.
 * Bluetooth connect and disconnect broadcasts reset this state and resend the volume and the
 * playing track.
 */
package com.alvalin.devicemanager.common.music;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.filetransfermanager.FileTransferManager;
import com.tencent.tws.filetransfermanager.listener.FileTransferListener;
import com.tencent.tws.framework.common.ConnectionStrategy;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.music.MusicAttribute;
import com.tencent.tws.music.MusicCommand;
import com.tencent.tws.music.MusicConstant;
import com.tencent.tws.music.MusicPath;
import com.tencent.tws.music.MusicPathName;
import com.tencent.tws.music.MusicTrackInfo;
import com.tencent.tws.music.VolumeInfo;
import com.tencent.tws.music.WatchInfo;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.FileUtils;
import com.tencent.tws.util.SeqGeneratorUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.StringUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import qrom.component.log.QRomLog;

/**
 * All three listener roles share the mutable fields below. Only a few accessors are synchronized.
 */
@SuppressLint("NewApi")
public class MusicService extends Service implements RemoteMusicManager.RemoteMusicListener,
        MusicCommandDispatcher.MusicViewListener, FileTransferListener {
    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static final String TAG = MusicService.class.getSimpleName();

    /**
     * Caps how many track updates are sent before a scene-control reply. With the counter at 0,
     * calls one to three raise it to 1, 2 and 3 and send. Call four sees 3, sets
     * isDMAControlChecked and still sends.
     */
    private static final int MAX_SCENE_CHECK_COUNT = 3;
    private AudioManager audioManager = null;
    /**
     * These watch defaults stay until getWatchInfo receives a non-null WatchInfo.
     */
    private String watchBrand = "Twatch";
    private String tosVersion = "5.0";
    private String watchDevice = "Twatch 1.0";
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private static MusicService sInstance = null;
    private ArrayList pendingList = new ArrayList<>();
    private Stack<String> pathStack = new Stack<String>();
    public static final int FOREGOUND_NOTIFICATION_ID = 2;
    /**
     * Holds the string "null", not a null reference. updateView compares it with a package
     * literal, and set3rdMusicPackageName replaces it.
     */
    private String currentMusicPackage = "null";
    private static String sStatusText;
    private ProgressDialog progressDialog;
    /**
     * Static and shared. It is written by updateRemoteMusicAlbum and read when the main handler
     * processes message 2.
     */
    private static Bitmap albumBitmap;
    private String currentMusicName;
    private String currentMusicArtist;
    private String currentMusicAlbum;
    private FileTransferType currentTransferType;
    final private int TYPE_NONE = 0;
    final private int TYPE_FILE = 1;
    final private int TYPE_ALBUM = 2;
    private static boolean sIsRunning = false;
    /**
     * While this is true, update3rdMusicinfo, set3rdMusicPackageName, updateRemoteMusicAlbum and
     * updateCurrentMusicStateToDMA ignore their input. A device-connect broadcast clears it.
     */
    private boolean isQQMusicJniConnected = false;
    private int retryCount = 0;
    private boolean isStateReady = false;
    /**
     * One-byte payload, sent as a MusicCommand on every device connect.
     */
    private byte[] defaultCommandData = {100};
    /**
     * Set on disconnect to mirror isQQMusicJniConnected at that moment.
     */
    private boolean pendingReconnect = false;
    /**
     * Updated by the connect and disconnect broadcasts. When it is false, update3rdMusicinfo
     * queries ConnectionStrategy again before giving up.
     */
    private boolean isBluetoothConnected = false;
    private long lastUpdateTime = 0;
    private long lastSendTime = 0;

    /**
     * Counts unconditional sends before the scene check closes. It is reset to 0 by
     * resetSceneControlState and by a sceneControlledOk reply.
     */
    private int dmaCheckCount = 0;
    private boolean isDMAControlChecked = false;
    private boolean isDMAControlled = false;
    /**
     * Set by a sceneControlledError reply and cleared by sceneControlledOk. While it is true, stop
     * and pause updates are dropped.
     */
    private boolean isDMAControlFailed = false;

    /**
     * These message ids are used only on monitorHandler. The main handler uses the literal codes
     * 0, 1 and 2.
     */
    private static final int MSG_MUSIC_MONITOR = 1;
    private static final int MSG_SYNC_MUSIC_STATE = 2;

    /**
     * The monitor delay is this value plus the track duration, in milliseconds. A duration of
     * 180000 gives 185000 ms, and a duration of zero or less uses DEFAULT_MONITOR_DELAY_MS (600000
     * ms).
     */
    private static final int MUSIC_MONITOR_CHECK_MS = 5 * 1000;
    private static final int DEFAULT_MONITOR_DELAY_MS = 10 * 60 * 1000;
    private static final int SYNC_INTERVAL_MS = 2 * 1000;

    private static final int DEFAULT_RETRY_COUNT = 3;

    /**
     * The id of the latest sendFile call. Transfer completions with any other id are ignored.
     */
    private long currentRequestId = -1;

    /**
     * Stays -1 until metadata arrives. A value of zero or less makes the monitor fall back to the
     * default delay.
     */
    private long currentMusicDuration = -1;
    private String lastAlbumId = "0";
    private String lastTrackId = "0";
    private int currentVolume = 0;
    private int maxVolume = 0;

    /**
     * The last track state handled. Duplicates are detected with equals, and the sync check
     * changes its command in place.
     */
    private MusicTrackInfo currentTrackInfo = null;

    /**
     * Created by initMonitorHandler on its own HandlerThread. The timer methods use it without a
     * null check.
     */
    private Handler monitorHandler = null;

    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();

            // Stays 0 when the broadcast carries no stream-type extra.
            int streamType = 0;
            // On connect the steps run in a fixed order. Flags are reset, the default command goes
            // out, remote-music permission is checked, the phone volume is sent, and finally a
            // playing track is replayed.
            if (intentAction.equals("Action.Tws.device_connected")) {  // bluetooth connected
                QRomLog.e(TAG, "DM_Music- device connect.");
                isBluetoothConnected = true;
                if(isQQMusicJniConnected){
                    isQQMusicJniConnected = false;
                }
                setStateReady(false);
                MusicCommand command = new MusicCommand(defaultCommandData);
                sendMusicCommand(command);
                RemoteMusicManager.getInstance().checkRemoteMusicPermission();
                int value = VolumeController.getInstance().getVolume();
                sendPhoneVolume(value);

                // resend the playing state
                if(currentTrackInfo != null && Arrays.equals(MusicConstant.playMusic, currentTrackInfo.command)){
                    updateCurrentMusicStateToDMA();
                }
            } else if (intentAction.equals("Action.Tws.device_active_disconnected") ||
                       intentAction.equals("Action.Tws.device_connect_fail") ||
                       intentAction.equals("Action.Tws.device_passive_disconnected")) {     // bluetooth disconnected or connect failed
                QRomLog.e(TAG, "DM_Music- device disconnect.");
                isBluetoothConnected = false;
                if(isQQMusicJniConnected){
                    pendingReconnect = true;
                }
                else{
                    pendingReconnect = false;
                }
                RemoteMusicManager.getInstance().unbindRemoteService();
                // clear state
                resetSceneControlState();
            } else if (intentAction.equals("android.media.VOLUME_CHANGED_ACTION")) {
                // system volume changed, report the music stream level to the watch
                if (intent.hasExtra(VolumeController.EXTRA_VOLUME_STREAM_TYPE)) {
                    streamType = intent.getIntExtra(VolumeController.EXTRA_VOLUME_STREAM_TYPE, 0);
                    QRomLog.d(TAG, "Testlog- actionVolumeChanged test. EXTRA_VOLUME_STREAM_TYPE, streamType="+streamType);
                }
                // Only music-stream changes are reported. The current level is read from
                // VolumeController rather than from the intent.
                if(streamType == VolumeController.STREAM_TYPE_MUSIC){
                    int value = VolumeController.getInstance().getVolume();
                    sendPhoneVolume(value);
                }
            }
        }
    };

    /**
     * Runs on the looper of the thread that creates the service. Code 0 ends a MUSIC_FILE
     * transfer, code 1 cancels one, and code 2 sends the album art.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Tells the watch the music file is done, using empty names and the sendMusicOver
                // command.
                sendAlbumAttribute("", "", "", false, MusicConstant.sendMusicOver);
                break;
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(),
                        "send file cancel ", Toast.LENGTH_SHORT).show();
                break;

            case 2:
                // Album art is sent only once the watch has replied sceneControlledOk.
                if(!isDMAControlled){
                    QRomLog.e(TAG, "DM_Music- mHandler.handleMessage MSG_SEND_ALBULM_WATCH, isDMAControlled=" + isDMAControlled);
                    return false;
                }
                if (albumBitmap != null) {
                    // The art is resized by BitmapUtils, saved under a yyyyMMddHHmmss name and
                    // sent as ALBUM. onTransferComplete then answers with a MusicPath.
                    Bitmap sendBitmap = BitmapUtils.transferBitmap(albumBitmap, 400);
                    try {
                        String path = BitmapUtils.saveMyBitmap(sendBitmap,
                                formatTimestamp(System.currentTimeMillis()));
                        QRomLog.d(TAG, "send file:" + path);
                        sendFile(path, "music", FileTransferType.ALBUM);
                    } catch (IOException e) {
                        // On a save failure, nothing at all is sent to the watch for this album.
                        e.printStackTrace();
                    }

                } else {
                    // With no album bitmap, an empty path name tells the watch there is no art.
                    MusicPathName pathName = new MusicPathName("");
                    sendPathName(pathName);
                }
                break;

            }
            return false;
        }

    });

    /**
     * These accessors lock on the service instance, so the receiver, both handlers and the
     * callbacks see the latest value of these four fields.
     */
    private synchronized void setStateReady(boolean ready) {
        isStateReady = ready;
    }

    private synchronized boolean isStateReady() {
        return isStateReady;
    }

    private synchronized void setCurrentVolume(int volume) {
        this.currentVolume = volume;
    }

    private synchronized int getCurrentVolume() {
        return this.currentVolume;
    }

    private synchronized void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    private synchronized int getMaxVolume() {
        return this.maxVolume;
    }

    /**
     * These wrappers forward to the MusicCommandSender singleton. Only the track-info and volume
     * wrappers log first.
     */
    private void sendPathName(MusicPathName pathName) {
        MusicCommandSender.getInstance().sendMusicPathName(pathName);
    }

    private void sendMusicPath(MusicPath musicPath) {
        MusicCommandSender.getInstance().sendMusicPath(musicPath);
    }

    private void sendMusicTrackInfo(MusicTrackInfo trackInfo) {
        QRomLog.d(TAG, "DM_Music- sendMusicTrackInfo success, artist=" + trackInfo.getArtistName()
                + ", track=" + trackInfo.getTrackName() +", duration=" + trackInfo.getDuration()
                 + ", cmd=" + commandToName(trackInfo.command));
        MusicCommandSender.getInstance().sendTrackInfo(trackInfo);
    }

    private void sendMusicCommand(MusicCommand command) {
        MusicCommandSender.getInstance().sendMusicCommand(command);
    }

    private void sendPhoneVolume(int volume) {
        QRomLog.d(TAG, "Testlog- sendPhoneVolume level="+volume);
        MusicCommandSender.getInstance().sendVolumeLevel(volume);
    }

    private void sendMusicAttribute(MusicAttribute arrribute) {
        MusicCommandSender.getInstance().sendMusicAttribute(arrribute);
    }

    @Override
    public void onCreate() {
        // The monitor handler must exist before any callback reaches update3rdMusicinfo, because
        // the timer methods dereference it directly.
        QRomLog.d(TAG, "MusicService onCreate");
        sInstance = this;
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        TheApplication instance =  TheApplication.getInstance();
        QRomLog.e(TAG, "onCreate context = " + instance);
        MusicCommandDispatcher.getInstance().setViewListener(this);
        FileTransferManager.getInstance().setFileTransferListener(this);
        MusicSourceManager.getInstance().addListener(this);
        registerDeviceReceiver();
        initMonitorHandler();
        RemoteMusicManager.getInstance().setListener(this);
        RemoteMusicManager.getInstance().checkRemoteMusicPermission();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks Android to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sInstance = null;
        // Releases the remote music link and the broadcast receiver that onCreate set up.
        RemoteMusicManager.getInstance().release();
        unregisterReceiver(deviceReceiver);
    }
    
    private void initMonitorHandler() {
        HandlerThread thread = new HandlerThread("music play monitor");
        thread.start();
        monitorHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Fires when no new play update reset the timer in time. Empty artist or title
                    // fields become resource placeholders. The stop state then goes through
                    // update3rdMusicinfo, so the usual dedupe, Bluetooth and scene gating apply.
                    case MSG_MUSIC_MONITOR:  // no playback update arrived in time, report stop
                        QRomLog.e(TAG, "DM_Music- handleMessage MSG_NO_MUSIC_PLAYING, Timer task start, send stopMusic");
                        if(TextUtils.isEmpty(currentMusicArtist)){
                            currentMusicArtist = getString(R.string.unknown_artist);
                        }
                        if(TextUtils.isEmpty(currentMusicName)){
                            currentMusicName = getString(R.string.unknown_track);
                        }
                        MusicTrackInfo musicTrack = new MusicTrackInfo(currentMusicArtist, currentMusicName, MusicConstant.stopMusic, 0, 0);
                        update3rdMusicinfo(musicTrack);  // stop music in DMA
                        break;

                    // Runs once per scheduleSyncTimer and does not repost itself. If the last sent
                    // state was play but audio is inactive, it switches to pause and resends. If
                    // audio is active under any non-play state, it switches to play and resends. A
                    // stop state with inactive audio is left alone.
                    case MSG_SYNC_MUSIC_STATE:
                        QRomLog.d(TAG, "DM_Music- handleMessage MSG_SYNC_MUSIC_STATE");
                        if(audioManager != null && currentTrackInfo != null){
                            boolean isMusicActive = audioManager.isMusicActive();
                            if(isMusicActive){
                                if(!Arrays.equals(MusicConstant.playMusic, currentTrackInfo.command)){
                                    QRomLog.e(TAG, "DM_Music- MSG_SYNC_MUSIC_STATE, isMusicActive =" + isMusicActive + ", curDMAState=" + commandToName(currentTrackInfo.command) + ", send play to DMA!!!");
                                    // Changing currentTrackInfo in place means the next
                                    // update3rdMusicinfo dedupe compares against the corrected
                                    // state.
                                    currentTrackInfo.setCommand(MusicConstant.playMusic);
                                    sendMusicTrackInfo(currentTrackInfo);
                                }
                                else{
                                    QRomLog.d(TAG, "DM_Music- MSG_SYNC_MUSIC_STATE, do not need process, return;");
                                }
                            }
                            else{
                                if(Arrays.equals(MusicConstant.playMusic, currentTrackInfo.command)){
                                    QRomLog.e(TAG, "DM_Music- MSG_SYNC_MUSIC_STATE, isMusicActive =" + isMusicActive + ", curDMAState=" + commandToName(currentTrackInfo.command) + ", send pause to DMA!!!");
                                    currentTrackInfo.setCommand(MusicConstant.pauseMusic);
                                    sendMusicTrackInfo(currentTrackInfo);
                                }
                                else{
                                    QRomLog.d(TAG, "DM_Music- MSG_SYNC_MUSIC_STATE, do not need process, return;");
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    public static Bitmap Bytes2Bitmap(byte[] b) {
        // Returns null for an empty array. BitmapFactory also returns null for bytes it cannot
        // decode.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        return null;
    }

    private void registerDeviceReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("Action.Tws.device_connected");
        filter.addAction("Action.Tws.device_passive_disconnected");
        filter.addAction("Action.Tws.device_active_disconnected");
        filter.addAction("Action.Tws.device_connect_fail");
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(deviceReceiver, filter);
    }

    /**
     * Refreshes MusicSourceManager before reading its list, so callers get the current entries.
     */
    private List<MusicInfo> getTrackInfoList() {
        MusicSourceManager.getInstance().refresh();
        return MusicSourceManager.getInstance().getMusicInfoList();
    }

    /**
     * Despite its name, this returns the thumbnail path of the first list entry, or null when the
     * list is empty. The loop only logs.
     */
    private String getCurrentMusicName() {
        List<MusicInfo> trackInfoList = getTrackInfoList();
        int size = trackInfoList.size();
        String currentPath = null;
        if (size > 0) {
            currentPath = trackInfoList.get(0).getThumbnailPath();
        }

        for (MusicInfo info : trackInfoList) {
            QRomLog.d(TAG, "current:" + info.getThumbnailPath());
        }
        return currentPath;
    }

    private void setupProgressDialog() {
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar runs from 0 to 100, so onTransferProgress expects progress on that scale.
        progressDialog.setMax(100);
    }

    @Override
    public void onTransferError(long requestId, String filePath, int errCode) {
    }

    @Override
    public void onTransferComplete(long requestId, String filePath) {
        // A completion counts only if both the type and the request id match the last sendFile
        // call. Earlier transfers end in the "invalid requestID" log.
        if (currentTransferType == FileTransferType.ALBUM && currentRequestId == requestId) {
            // An empty path produces an empty MusicPathName, the same signal used when there is no
            // album art.
            if (!TextUtils.isEmpty(filePath)) {
                MusicPath musicPath = new MusicPath(currentMusicName, currentMusicArtist, filePath, true);
                QRomLog.d(TAG, "DM_Music- onTransferComplete, mCurrentMusicName:" + currentMusicName
                        + ",mCurrentMusicArtist:" + currentMusicArtist + ",filePath:" + filePath);
                sendMusicPath(musicPath);
            }
            else {
                MusicPathName pathName = new MusicPathName("");
                sendPathName(pathName);
            }
        } else if (currentTransferType == FileTransferType.MUSIC_FILE && currentRequestId == requestId) {
            // Hands off to the main handler, which dismisses the dialog and reports the end of the
            // send.
            handler.sendEmptyMessage(0);
        } else {
            QRomLog.e(TAG, "invalid requestID");
        }
    }

    @Override
    public void onTransferCancel(long requestId, int errCode) {
        // Only MUSIC_FILE transfers react to a cancel, and the request id is not compared.
        if (currentTransferType == FileTransferType.ALBUM) {
        } else if (currentTransferType == FileTransferType.MUSIC_FILE) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onTransferProgress(long requestId, String filePath, long progress) {
        if (currentTransferType == FileTransferType.ALBUM) {
        } else if (currentTransferType == FileTransferType.MUSIC_FILE) {
            // The progress dialog is shown only when the transfer's file name matches, ignoring
            // case, the file name of the first MusicSourceManager entry. If either name is empty,
            // nothing happens.
            String currentFilePath = getCurrentMusicName();
            String currentFile = FileUtils.getFileName(currentFilePath);
            if(StringUtils.isEmpty(currentFile)){
                QRomLog.d(TAG, "onTransferProgress , but currentMusic : " + currentFilePath +" -- name is null , do nothing");
                return;
            }
            String saveFile = FileUtils.getFileName(filePath);
            if(StringUtils.isEmpty(saveFile)){
                QRomLog.d(TAG, "onTransferProgress , but fileName : " + filePath +"-- name is null , do nothing");
                return;
            }
            if (currentFile.equalsIgnoreCase(saveFile)) {
                if (null == progressDialog) {
                    // Created once and reused. The system-alert window type lets the service show
                    // a dialog without an activity.
                    progressDialog = new ProgressDialog(this);
                    progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                    setupProgressDialog();
                }
                if (!progressDialog.isShowing()) {
                    try {
                        // If the window cannot be shown, the error is logged and setProgress below
                        // still runs.
                        progressDialog.show();
                    } catch (WindowManager.BadTokenException e) {
                        QRomLog.e(TAG, "onTransferProgress , progress dialog cannot be shown: " + e);
                    }
                }
                progressDialog.setProgress((int)progress);
            }
        }
    }


    private void sendMediaKeyEvent(int keyCode) {
        // Sends a down event and then an up event with the same timestamps as ordered
        // ACTION_MEDIA_BUTTON broadcasts. They are limited to the saved package when one exists.
        // The same intent object is reused, and putExtra replaces the key event.
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        long eventtime = SystemClock.uptimeMillis();
        String packageInfo = SharedPreferencesUtils.getMusicPackage(this.getApplicationContext());
        QRomLog.d(TAG, "DM_Music- sendDrivebyWireBroadcastTo3rdMusicApp, get packageNameString = "
                + packageInfo + ", code=" + keyCode);
        if (null != packageInfo) {
            intent.setPackage(packageInfo);
        }
        KeyEvent downEvent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_DOWN, keyCode, 0);// 按下按钮
        intent.putExtra(Intent.EXTRA_KEY_EVENT, downEvent);
        sendOrderedBroadcast(intent, null);
        KeyEvent uplevent = new KeyEvent(eventtime, eventtime, KeyEvent.ACTION_UP, keyCode, 0);// 松开按钮
        if (null != packageInfo) {
            intent.setPackage(packageInfo);
        }
        intent.putExtra(Intent.EXTRA_KEY_EVENT, uplevent);
        sendOrderedBroadcast(intent, null);
    }

    @Override
    public void updateView(MusicCommand command) {
        QRomLog.d(TAG, "DM_Music- updateView(), mCurrentConnectMusicPackage="+currentMusicPackage);
        // playOrPause always becomes a HEADSETHOOK key event. Previous, next, play and pause go
        // through RemoteMusicManager, except when currentMusicPackage equals the package literal
        // below, in which case they are dropped.
        byte[] com = command.getCommand();
        if (Arrays.equals(com, MusicConstant.playOrPause)) {
            QRomLog.d(TAG, "DM_Music- updateView(), msg = playOrPause");
            sendMediaKeyEvent(KeyEvent.KEYCODE_HEADSETHOOK);
        }

        else if (Arrays.equals(com, MusicConstant.previousTrack)) {
            QRomLog.d(TAG, "DM_Music- updateView(), msg = previousTrack.");
            if(!"com.tencent.qqmusic".equals(currentMusicPackage)){
                RemoteMusicManager.getInstance().playPrevious();
            }
        }

        else if (Arrays.equals(com, MusicConstant.nextTrack)) {
            QRomLog.d(TAG, "DM_Music- updateView(), msg = nextTrack.");
            if(!"com.tencent.qqmusic".equals(currentMusicPackage)){
                RemoteMusicManager.getInstance().playNext();
            }
        }

        else if (Arrays.equals(com, MusicConstant.sendCommandToAlbum)) {
            QRomLog.d(TAG, "DM_Music- updateView(), msg = sendCommandToAlbum.");
            // The album send is delayed by 1000 ms on the main handler, the same delay
            // updateRemoteMusicAlbum uses.
            handler.sendEmptyMessageDelayed(2, 1000);
        }
        else if (Arrays.equals(com, MusicConstant.playMusic)) {
            QRomLog.d(TAG, "DM_Music- updateView(), msg = playMusic.");
            if(!"com.tencent.qqmusic".equals(currentMusicPackage)){
                RemoteMusicManager.getInstance().playMusic();
            }
        }
        else if (Arrays.equals(com, MusicConstant.pauseMusic)) {
            QRomLog.d(TAG, "DM_Music- updateView(), msg = pauseMusic.");
            if(!"com.tencent.qqmusic".equals(currentMusicPackage)){
                RemoteMusicManager.getInstance().pauseMusic();
            }
        }
        else if(Arrays.equals(com, MusicConstant.sceneControlledOk)){
            // The watch accepted control. The current state and album are pushed, and the counter
            // restarts at 0.
            QRomLog.e(TAG, "DM_Music- updateView(), msg = sceneControlledOk.");
            isDMAControlled = true;
            isDMAControlFailed = false;
            updateCurrentMusicStateToDMA();
            dmaCheckCount = 0;
        }
        else if(Arrays.equals(com, MusicConstant.sceneControlledError)){
            // resetSceneControlState runs first, then isDMAControlFailed is set. From then on,
            // stop and pause updates stop early in update3rdMusicinfo.
            QRomLog.e(TAG, "DM_Music- updateView(), msg = sceneControlledError.");
            resetSceneControlState();
            isDMAControlFailed = true;
        }
    }

    @Override
    public void getWatchInfo(WatchInfo info) {
        // A null info keeps the previous brand, version and device values.
        if (info != null) {
            watchBrand = info.getWatchBrand();
            tosVersion = info.getTosVersion();
            watchDevice = info.getWatchDevice();
        }
        QRomLog.d(TAG, "WatchName:" + watchBrand + ",WatchVesion:" + tosVersion + ",watchDevice:" + watchDevice);
    }

    @Override
    public void updateVolumeSetting(VolumeInfo info) {
        if (info != null) {
            // Applies the level from the watch to the phone through VolumeController. A null info
            // is ignored.
            VolumeController.getInstance().setVolume(info.getLevel());
        }
    }

    @SuppressLint("SimpleDateFormat")
    private static String formatTimestamp(long timestamp) {
        // A new formatter is built on each call. The result is 14 digits in local time, such as
        // 20240101093005 for 09:30:05 on 1 January 2024.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(timestamp);
        return formatter.format(date);
    }

    private synchronized void sendFile(String path, String category, FileTransferType fileTransferType) {
        // The type and a fresh id are stored before the transfer starts, so a completion callback
        // that arrives quickly can still be matched.
        this.currentTransferType = fileTransferType;
        currentRequestId = SeqGeneratorUtils.getInstance().genSeq();
        FileTransferManager.getInstance().sendFile(currentRequestId, path, category);
    }


    private void sendAlbumAttribute(String trackName, String artistName, String track, boolean exsit, byte[] command) {
        // Both numeric fields are 0, and the second flag is always false.
        MusicAttribute attribute = new MusicAttribute(trackName, artistName, track, 0, 0, exsit, false, command);
        sendMusicAttribute(attribute);
    }

    /**
     * Used only in log text. Any other command is shown as "error command".
     */
    private String commandToName(byte[] command) {
        if (Arrays.equals(MusicConstant.stopMusic, command)) {
            return "stopMusic";
        } else if (Arrays.equals(MusicConstant.playMusic, command)) {
            return "playMusic";
        } else if (Arrays.equals(MusicConstant.pauseMusic, command)) {
            return "pauseMusic";
        }
        return "error command";
    }

    @Override
    public void update3rdMusicinfo(MusicTrackInfo trackInfo) {
        // Three steps follow a dedupe check: confirm Bluetooth, manage the stop timer, then send
        // subject to the scene-control state.
        if(!isQQMusicJniConnected){
            QRomLog.e(TAG, "DM_Music- update3rdMusicinfo call, tips=" + commandToName(trackInfo.command));
            // A repeated state is not resent. It only pushes the sync check back by another 2000
            // ms.
            if(trackInfo.equals(currentTrackInfo)){
                QRomLog.d(TAG, "DM_Music- update3rdMusicinfo, same music state, return.");
                scheduleSyncTimer(SYNC_INTERVAL_MS);
                return;
            }
            else{
                // Stored before the Bluetooth check, so a state that arrives while disconnected is
                // still remembered. The connect branch replays it if it is play.
                currentTrackInfo = trackInfo;
            }
            
            // step 1: check bluetooth connection
            if(!isBluetoothConnected){
                QRomLog.e(TAG, "DM_Music- isBluetoothConnect=" + false + ", start check!!!");
                isBluetoothConnected = ConnectionStrategy.getInstance().isConnected();
                if(!isBluetoothConnected){
                    QRomLog.e(TAG, "DM_Music- isBluetoothConnect=" + false + ", check shows unConnect!!! RETURN.");
                    return;
                }
            }
            
            // step 2: start timer
            if(Arrays.equals(MusicConstant.stopMusic, trackInfo.command) || Arrays.equals(MusicConstant.pauseMusic, trackInfo.command)){
                if(isDMAControlFailed){
                    QRomLog.d(TAG, "DM_Music- update3rdMusicinfo, isDMAControlFailed=" + isDMAControlFailed + ", stop/pause return.");
                    return;
                }
                // clear timer
                if(Arrays.equals(MusicConstant.stopMusic, trackInfo.command)){
                    cancelMusicMonitorTimer();
                }
            }
            else{
                // set timer
                scheduleMusicMonitorTimer(currentMusicDuration);
            }
    
            // step3: send to DMA
            if(!isDMAControlChecked){
                if(dmaCheckCount >= MAX_SCENE_CHECK_COUNT){
                    isDMAControlChecked = true;
                }
                else{
                    dmaCheckCount++;
                }
                sendMusicTrackInfo(currentTrackInfo);
                scheduleSyncTimer(SYNC_INTERVAL_MS);
            }
            else{
                if(isDMAControlled){
                    sendMusicTrackInfo(currentTrackInfo);
                    scheduleSyncTimer(SYNC_INTERVAL_MS);
                }
                else{
                    QRomLog.e(TAG, "DM_Music- update3rdMusicinfo Error, isDMAControlChecked=" + isDMAControlChecked + ", isDMAControlled=" + isDMAControlled);
                }
            }
        }
        else{
            QRomLog.e(TAG, "DM_Music- connect QQMusic with JNI, do not process(update3rdMusicinfo) broadcast from it, return.");
        }
    }

    @Override
    public void set3rdMusicPackageName(String packageName) {
        if(!isQQMusicJniConnected){
            QRomLog.d(TAG, "DM_Music- set3rdMusicPackageName, set packageNameString = " + packageName);
            this.currentMusicPackage = packageName;
            // Also saved in SharedPreferences, where sendMediaKeyEvent reads it as the broadcast
            // target.
            SharedPreferencesUtils.setMusicPackage(this, packageName);
        }
        else{
            QRomLog.e(TAG, "DM_Music- connect QQMusic with JNI, do not process(set3rdMusicPackageName) broadcast from it, return.");
        }
    }

    @Override
    public void updateRemoteMusicAlbum(String artist, String track, Bitmap albumArt) {
        
    }

    @Override
    public void updateRemoteMusicAlbum(RemoteMusicManager.TrackMetadata metadata) {
        if(!isQQMusicJniConnected){
            QRomLog.d(TAG, "DM_Music- updateRemoteMusicAlbum call, send album file.");
            // Removing any pending message 2 before reposting merges quick metadata changes into
            // one album send with the newest bitmap. The stored duration feeds the next monitor
            // timer.
            handler.removeMessages(2);
            albumBitmap = metadata.albumArt;
            currentMusicName = metadata.trackTitle;
            currentMusicArtist = metadata.artist;
            currentMusicDuration = metadata.duration;
            handler.sendEmptyMessageDelayed(2, 1000);
        }
        else{
            QRomLog.e(TAG, "DM_Music- connect QQMusic with JNI, do not process(updateRemoteMusicAlbum) broadcast from it, return.");
        }
    }

    /**
     * Replaces any pending sync check, so only the last call within a burst fires. A fire comes
     * delay ms after that call.
     */
    private void scheduleSyncTimer(long delay){
        QRomLog.e(TAG, "DM_Music- setSyncTimer, duration=" + delay);
        if(monitorHandler.hasMessages(MSG_SYNC_MUSIC_STATE)){
            monitorHandler.removeMessages(MSG_SYNC_MUSIC_STATE);
        }
        Message msg = monitorHandler.obtainMessage(MSG_SYNC_MUSIC_STATE);
        monitorHandler.sendMessageDelayed(msg, delay);
    }
    
    /**
     * Restarts the stop timer from now. With delay 240000, MSG_MUSIC_MONITOR fires after 245000 ms
     * unless a stop cancels it or another call replaces it.
     */
    private void scheduleMusicMonitorTimer(long delay){
        QRomLog.e(TAG, "DM_Music- setMusicMonitorTimer, duration=" + delay);
        if(monitorHandler.hasMessages(MSG_MUSIC_MONITOR)){
            monitorHandler.removeMessages(MSG_MUSIC_MONITOR);
        }
        Message msg = monitorHandler.obtainMessage();
        msg.what = MSG_MUSIC_MONITOR;

        if(delay > 0){
            monitorHandler.sendMessageDelayed(msg, MUSIC_MONITOR_CHECK_MS + delay);
        }
        else{
            monitorHandler.sendMessageDelayed(msg, DEFAULT_MONITOR_DELAY_MS);
        }
    }
    
    private void cancelMusicMonitorTimer(){
        QRomLog.e(TAG, "DM_Music- cancelMusicMonitorTimer");
        if(monitorHandler.hasMessages(MSG_MUSIC_MONITOR)){
            monitorHandler.removeMessages(MSG_MUSIC_MONITOR);
        }
    }
    
    /**
     * isDMAControlFailed is not touched here, so callers that need it changed set it themselves.
     */
    private void resetSceneControlState(){
        QRomLog.e(TAG, "DM_Music- resetSceneControlState");
        isDMAControlChecked = false;
        isDMAControlled = false;
        dmaCheckCount = 0;
    }
    
    private void updateCurrentMusicStateToDMA(){
        if(!isQQMusicJniConnected){
            QRomLog.e(TAG, "DM_Music- updateCurrentMusicStateToDMA, msg="
                    + (currentTrackInfo != null ? commandToName(currentTrackInfo.command) : null));
            if (currentTrackInfo != null) {
                // The album send is posted with no delay. Message 2 still requires
                // isDMAControlled, so the send is skipped right after a reconnect until the watch
                // replies sceneControlledOk.
                sendMusicTrackInfo(currentTrackInfo);
            }
    
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Tags the current transfer so the transfer callbacks pick the album path or the music-file
     * path. Before the first sendFile the type is null, and neither path runs.
     */
    public enum FileTransferType {
        MUSIC_FILE,
        ALBUM
    }
}
