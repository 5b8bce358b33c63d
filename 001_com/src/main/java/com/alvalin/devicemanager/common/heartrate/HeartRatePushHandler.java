/*
 * Turns push-message strings into heart-rate control commands for the connected device. onPushData
 * matches the text against fixed command strings and maps each one to an event and value pair.
 * Event 1 is continuous and event 2 is daily, with 1 meaning close and 2 meaning open.
 * sendHeartRateCommand wraps the pair in a HeartRateControl and sends it as command 7202, and it
 * drops the command when no device is connected. One shared instance is built lazily.
 */
package com.alvalin.devicemanager.common.heartrate;

import android.util.Log;

import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.MsgSender;
import com.tencent.tws.phoneside.push.PushDataListener;
import com.tencent.tws.proto.HeartRateControl;

public class HeartRatePushHandler implements PushDataListener {
    public final static String CONTINUE_CLOSE_CMD = "uphrcontinueclose";
    public final static String CONTINUE_OPEN_CMD = "uphrcontinueopen";
    public final static String DAILY_CLOSE_CMD = "uphrdailyclose";
    public final static String DAILY_OPEN_CMD = "uphrdailyopen";
    public final static String CONTINUE_BASE_NUM_CMD = "uphrcontinuebasenum";
    
    /**
     * Base numbers below this are dropped, so a base number sent under event 1 can never equal the
     * close value 1 or the open value 2.
     */
    private final static int MIN_BASE_NUMBER = 10;

    private static String TAG = "health_heartRate_HeartRatePushCommandHandler";

    private static volatile HeartRatePushHandler instance = null;

    private static Object lock = new Object();

    @Override
    public boolean onPushData(int i, String data, byte[] bytes, long l) {
        if (data.equals(CONTINUE_CLOSE_CMD)) { // 连续心率关闭
            sendHeartRateCommand(1, 1);
            Log.i(TAG,
                    "updateTwsStatus, close heartarte continue data ");
        } else if (data.equals(CONTINUE_OPEN_CMD)) { // 连续心率开启
            sendHeartRateCommand(1, 2);
            Log.i(TAG, "updateTwsStatus, open heartarte continue data");
        } else if (data.equals(DAILY_CLOSE_CMD)) { // 日常心率关闭
            sendHeartRateCommand(2, 1);
            Log.i(TAG, "updateTwsStatus, close heartarte daily data");
        } else if (data.equals(DAILY_OPEN_CMD)) { // 日常心率开启
            sendHeartRateCommand(2, 2);
            Log.i(TAG, "updateTwsStatus, open heartarte daily data");
        } else if (data.contains(CONTINUE_BASE_NUM_CMD)) {
            String[] dataRes = data.split(CONTINUE_BASE_NUM_CMD);
            if (dataRes != null && dataRes.length > 1) {
                try {
                    int baseNum = Integer.parseInt(dataRes[1]);
                    if (baseNum >= MIN_BASE_NUMBER) {
                        sendHeartRateCommand(1, baseNum);
                        Log.i(TAG, "updateTwsStatus, update heartarte continue data base number for " + baseNum);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }

        // Every path returns false, whether or not a command was recognized.
        return false;
    }

    /**
     * Uses double-checked locking on the volatile field, so at most one instance is created even
     * when callers race.
     */
    public static HeartRatePushHandler getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new HeartRatePushHandler();
                }
            }
        }

        return instance;
    }

    private void sendHeartRateCommand(int event, int value) {
        Device dev = null;
        dev = DevMgr.getInstance().connectedDev();
        // Without a connected device, the command is silently discarded and nothing is queued.
        if (dev != null) {
            HeartRateControl heart_rate_control = new HeartRateControl(event, value);
            MsgSender.getInstance().sendCmd(dev, 7202,
                    heart_rate_control,
                    null);
        }
    }
}
