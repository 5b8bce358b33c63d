/*
 * Turns three-byte find-phone payloads into local volume changes and alarms on one background
 * looper. addMessage lazily builds the single instance, whose constructor starts a HandlerThread
 * and binds a Handler to it, then queues the payload. handleMessage later runs on that thread,
 * drops the payload unless it is exactly three bytes and the phone is idle, and for header bytes 0
 * then 3 either raises volumes and calls alarm(3) or calls alarm(5). One looper serializes
 * commands, so they run in arrival order.
 */
package com.tencent.tws.phoneside.findphone;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.tencent.tws.phoneside.TheApplication;
import com.tencent.tws.framework.common.AlarmMgr;

import qrom.component.log.QRomLog;

public class FindPhoneWorkThread implements Handler.Callback {
    private static volatile FindPhoneWorkThread instance = null;
	private final int MSG_DO_COMMAND = 0;
	
    /* command define */
    private static final byte HEADER_TYPE = 0;
    private static final byte HEADER_MODULE = 3;

    /**
     * Sub-command values matched against payload byte 2.
     */
    private static final byte SUB_CMD_SET_VOLUME = 0;
    private static final byte SUB_CMD_ALARM = 1;

    private TelephonyManager telephonyManager;

    private HandlerThread workThread;
    private Handler workHandler;
    public static final String WORK_TAG = "FindphoneWorkThread";

    public synchronized static FindPhoneWorkThread getInstance() {
        if (instance == null) {
            instance = new FindPhoneWorkThread();
        }
		QRomLog.d(WORK_TAG, "FindphoneWorkThread geInstance");		
        return instance;
    }

    /**
     * The thread is started before getLooper is called, because a HandlerThread has no looper
     * until it runs; the TelephonyManager is fetched once and reused for every call-state check.
     */
    private FindPhoneWorkThread() {
        workThread = new HandlerThread(WORK_TAG);
        workThread.start();
        workHandler = new Handler(workThread.getLooper(), this);

        telephonyManager = (TelephonyManager)TheApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
		QRomLog.d(WORK_TAG, "FindphoneWorkThread constructor");		
    }
	
    /**
     * The array reference travels in msg.obj; nothing is sent if workHandler is null.
     */
    private void postMessage(byte[] file) {
        if (workHandler != null) {
            workHandler.obtainMessage(MSG_DO_COMMAND, file).sendToTarget();
			QRomLog.d(WORK_TAG, "FindphoneWorkThread doCommand");
        }
		QRomLog.d(WORK_TAG, "FindphoneWorkThread doCommand null");
    }
	
    public static void addMessage(byte[] file) {
		QRomLog.d(WORK_TAG, "FindphoneWorkThread addMessageToWorkThread start");	
        FindPhoneWorkThread.getInstance().postMessage(file);
		QRomLog.d(WORK_TAG, "FindphoneWorkThread addMessageToWorkThread end");	
    }
	
	
    /**
     * Raises stream volumes so the alarm can be heard. A muted system stream is set two below its
     * maximum; in normal ringer mode music, ring and alarm go to their maxima only if music or
     * ring is at 1 or lower, e.g. music 1 and ring 5 triggers all three; in silent or vibrate mode
     * they are maxed unconditionally.
     */
    private void adjustVolume() {
        AudioManager audioManager = (AudioManager) TheApplication.getInstance().
                getSystemService(Context.AUDIO_SERVICE);
        int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        int ringerMode = audioManager.getRingerMode();
        int systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		
        // Example: a system stream with maximum 7 at level 0 is set to 5. Flags 0 show no volume
        // UI and play no change sound.
        if (systemVolume <= 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM) - 2,
                    0);
        }

        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            if (musicVolume <= 1 || ringVolume <= 1) {
                audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                        0);
                audioManager.setStreamVolume(
                        AudioManager.STREAM_RING,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                        0);
				audioManager.setStreamVolume(
                        AudioManager.STREAM_ALARM,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                        0);
            }
        } else if (ringerMode == AudioManager.RINGER_MODE_SILENT ||
                    ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            // In silent or vibrate mode the current levels are not checked; all three streams go
            // to their maxima.
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0);
            audioManager.setStreamVolume(
                    AudioManager.STREAM_RING,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                    0);
			audioManager.setStreamVolume(
                        AudioManager.STREAM_ALARM,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM),
                        0);
        }
    }

    /**
     * Returning true ends handling of a rejected payload; accepted commands and unknown what
     * values fall through to false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        byte file[];
        switch (msg.what) {
            case MSG_DO_COMMAND:
                file = (byte[]) msg.obj;
                QRomLog.d(WORK_TAG, "FindphoneWorkThread handleMessage");	
                // The payload must be exactly three bytes: type, module, sub-command; e.g. {0, 3,
                // 1} leads to alarm(5), while a two-byte array is dropped.
                if (file == null || file.length != 3) {
                    QRomLog.d(WORK_TAG, "handleMessage encounter null pointer or error");
                    return true;
                }
                // Any call state other than idle, ringing or off-hook, drops the command; it is
                // not retried later.
                if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
                    QRomLog.d(WORK_TAG, "phone is under ring or talking!!!");
                    return true;
                }

                if (file[0] == HEADER_TYPE && file[1] == HEADER_MODULE) {
                    switch (file[2]) {
                        case SUB_CMD_SET_VOLUME:
                            // Volumes are raised first, then the alarm is triggered with argument
                            // 3; the alarm sub-command skips the volume change.
                            adjustVolume();
                            AlarmMgr
                                    .GetInstance(TheApplication.getInstance())
                                    .alarm(3);
                            break;
                        case SUB_CMD_ALARM:
                            AlarmMgr
									.GetInstance(TheApplication.getInstance())
									.alarm(5);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
