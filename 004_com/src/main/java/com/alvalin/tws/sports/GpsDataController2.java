/*
 * Pulls GPS history for queued sport tracks strictly one read at a time, driven by handler
 * messages and a state flag instead of a blocking loop. sendGpsData adds a track to a concurrent
 * queue, skipping equal ones, and calls startPull, which sends a pull message only when no read is
 * outstanding. The worker polls one track, starts a read and arms a 90-second timeout. Success or
 * failure marks the state complete, cancels the timeout and calls startPull again, so the queue
 * drains in order. A timeout resets the state so pulling can continue.
 */
package com.alvalin.tws.sports;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alvalin.PaceCmdQueue;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import tws.component.log.TwsLog;

public class GpsDataController2 implements Handler.Callback {

    private static final String TAG = "GpsDataController";

    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    private Queue<SportTrack> mGpsData = new ConcurrentLinkedQueue<>();

    /**
     * Message codes handled by handleMessage on the worker thread.
     */
    private final int MESSAGE_PULL_GPS = 1;
    private final int MESSAGE_TIME_OUT = 2;

    /**
     * NONE is the initial state and is set after a timeout, PULL means a read is outstanding, and
     * COMPLTE is set by either callback; NONE and COMPLTE both allow a new pull.
     */
    private int STATE_NONE = 0;
    private int STATE_PULL = 1;
    private int STATE_COMPLTE = 2;

    /**
     * Volatile because it is written by callbacks and the worker and read by any caller of
     * startPull.
     */
    private volatile int mState = STATE_NONE;

    /**
     * Created lazily by getInstance and cleared by uninit, so the next getInstance builds a new
     * worker thread.
     */
    private static GpsDataController2 mController;
    private static byte[] syncGpsDataController = new byte[0];

    /**
     * Passing this as the callback routes every message to handleMessage on the started thread.
     */
    private GpsDataController2(){
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper(), this);
    }


    /**
     * contains relies on SportTrack equality; synchronized keeps the check and add together across
     * callers, and startPull runs even when the track was a duplicate.
     */
    public synchronized void sendGpsData(SportTrack track) {
        if(!mGpsData.contains(track)) {
            mGpsData.add(track);
        }
        startPull();
    }

    private SportTrack getAndRemoveFromQueue(){
        return mGpsData.poll();
    }

    public void startPull() {
        // While a read is outstanding this returns, leaving that read's callback or the timeout to
        // call startPull later.
        if(mState != STATE_NONE && mState != STATE_COMPLTE){
            TwsLog.d(TAG, "mState:"+mState);
            return;
        }
        Handler handler = mWorkHandler;
        if(handler == null){
            return;
        }
        // Set before the message is sent so that later calls to startPull return early.
        mState = STATE_PULL;
        TwsLog.d(TAG, "start to pull GPS");
        handler.sendEmptyMessage(MESSAGE_PULL_GPS);
    }



    /**
     * Removes pending pull and timeout messages, quits the thread and drops the singleton; tracks
     * still in the queue stay there.
     */
    public void uninit() {

        if(mWorkHandler != null){
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }

        if(mHandlerThread != null){
            mHandlerThread.quit();
            mHandlerThread = null;
        }

        if(mController != null){
            mController = null;
        }
    }

    private PaceCmdQueue getPaceCmdQueue() {
        return SmartBle.getInstance().getHistoryCmdQueue();
    }

    private void readGpsPoint(final SportTrack track) {
        // Track times are milliseconds; the command takes seconds.
        final int startTime = (int) (track.getStartTime() / 1000);
        final int endTime = (int) (track.getEndTime() / 1000);
        TwsLog.d(TAG, "start readGpsPoint: startTime=" + startTime + "  endTime="+endTime );
        // 90 × 1000 = 90,000 ms; armed before the read so a read that never calls back still ends
        // the PULL state.
        mWorkHandler.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, 90 * 1000);
        getPaceCmdQueue().readGPSHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int max, int cur) {

            }

            @Override
            public void onEnd(int status) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable e) {
                TwsLog.d(TAG, "readGpsPoint fail:" + e);
                // COMPLTE also makes a late timeout message do nothing.
                mState = STATE_COMPLTE;
                Handler handler = mWorkHandler;
                if (handler != null) {
                    handler.removeMessages(MESSAGE_TIME_OUT);
                }
                startPull();
            }
        }).success(new SuccessCallback<PaceGpsResult>() {
                    @Override
                    public void onSuccess(PaceGpsResult result) {
                        TwsLog.d(TAG, "readGpsPoint success\n:");
                        mState = STATE_COMPLTE;
                        Handler handler = mWorkHandler;
                        if (handler != null) {
                            handler.removeMessages(MESSAGE_TIME_OUT);
                        }
                        if (result != null) {
                            List<GpsInfo> list = result.getGpsList();
                            // A null result or list writes no file and calls no controller; only
                            // running and ride tracks are routed.
                            if (list != null) {
                                printGpsInfos(list, startTime, endTime);
                                if(track instanceof LocalRunningTrack) {
                                    BleSportController.Instance.dealWithGpsData(track, list);
                                }else if(track instanceof LocalRideTrack){
                                    BleRideController.Instance.dealWithGpsData(track, list);
                                }
                            }
                        }
                        // Moves on to the next queued track after each success, as the failure
                        // path does.
                        startPull();
                    }
                }
        );
    }

    /**
     * Writes one line of space-separated entries, replacing any existing file of the same name.
     * Each entry's first field is i × 1000 + startTime, so with startTime 100 the third entry (i =
     * 2) gets 2100.
     */
    public static void printGpsInfos(List<GpsInfo> result, int startTime, int endTime){
        if(result == null){
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0;i<result.size();i++) {
            builder.append(i*1000+startTime);
            builder.append(",");
            builder.append(result.get(i).getLongitude());
            builder.append(",");
            builder.append(result.get(i).getLatitude());
            builder.append(" ");
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyMMdd-HH-mm");
        Date dt = new Date();
        // 1000L keeps the seconds-to-milliseconds product in long range.
        dt.setTime(startTime*1000L);
        String timeStartStr = sf.format(dt);
        dt.setTime(endTime*1000L);
        String entTimeStr = sf.format(dt);

        String fileName = String.valueOf("GPS-" + timeStartStr + "-" + entTimeStr + ".txt");
        File fDir = new File(Environment.getExternalStorageDirectory()+"/tencent/pacegps/");
        if(!fDir.exists()){
            fDir.mkdirs();
        }
        File file = new File(fDir, fileName);
        if(file.exists()){
            file.delete();
        }
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(builder.toString());

        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Double-checked creation under the byte-array lock.
     */
    public static GpsDataController2 getInstance(){
        if(mController == null){
            synchronized (syncGpsDataController){
                if(mController == null){
                    mController = new GpsDataController2();
                }
            }
        }
        return mController;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            case MESSAGE_PULL_GPS:
                SportTrack sportTrack = getAndRemoveFromQueue();
                if(sportTrack != null){
                    readGpsPoint(sportTrack);
                }else{
                    // An empty poll is only logged.
                    TwsLog.d(TAG, "current queue is empty.");
                }
                break;
            case MESSAGE_TIME_OUT:
                // Acts only when a read is still outstanding; resetting to NONE lets startPull
                // take the next track. The abandoned read's callbacks may still arrive later and
                // call startPull themselves.
                if (mState != STATE_COMPLTE && mState != STATE_NONE) {
                    mState = STATE_NONE;
                    startPull();
                }
                break;

        }
        return false;
    }
}
