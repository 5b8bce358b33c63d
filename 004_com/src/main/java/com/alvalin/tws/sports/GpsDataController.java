/*
 * Reads GPS history for finished sport tracks one at a time on a dedicated worker thread. Callers
 * put tracks into a blocking deque. A single loop running on the worker takes each track and asks
 * the device's history command queue for the GPS points in that track's time window. Points go to
 * the running, ride or walk controller, chosen by the track's class, and are also dumped to a text
 * file on external storage. init must run before sendGpsData, and uninit ends the loop by queuing
 * a sentinel track.
 */
package com.alvalin.tws.sports;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.alvalin.PaceCmdQueue;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.util.FileUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

import tws.component.log.TwsLog;

public enum  GpsDataController {

    Instance;

    //GPS 拉取状态码
    public static final int GPS_NORMAL  =  0;
    /**
     * Passed to the running and ride controllers when a read yields no result or no point list.
     */
    public static final int GPS_EMPTY   =  1;
    public static final int GPS_ERROR   =  2;

    private static final String TAG = "GpsDataController";

    /**
     * Null until init and again after the loop tears down; sendGpsData silently drops tracks while
     * it is null.
     */
    private BlockingDeque<SportTrack> mBlockingDeque = null;


    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;

    //结束读取循环的标志 trackId
    private static final int FINISH_TRACKID = -9999;

    /**
     * The deque is an unbounded LinkedBlockingDeque, so put does not wait for space; if
     * interrupted, the stack trace is printed and the track is lost.
     */
    public void sendGpsData(SportTrack track){
        try {
            if(mBlockingDeque != null) {
                mBlockingDeque.put(track);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any track whose id equals FINISH_TRACKID stops the loop, so real tracks must never use
     * -9999.
     */
    private void sendFinishFlag(){
        SportTrack sportTrack = new SportTrack();
        sportTrack.setTrackid(FINISH_TRACKID);
        sendGpsData(sportTrack);
    }

    private void readGpsDataLoop(){

        // Captured in locals so that if init later replaces the fields, this loop's teardown acts
        // on its own deque and thread, and unInitBlockQueue only nulls fields that still point at
        // them.
        final BlockingDeque<SportTrack> queue = mBlockingDeque;
        final HandlerThread thread = mHandlerThread;
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    while (true){
                        // take blocks the worker until a track arrives; because the whole loop is
                        // one posted Runnable, the worker's looper runs nothing else until the
                        // loop returns.
                        SportTrack sportTrack = queue.take();
                        if(sportTrack != null){
                            if(sportTrack.getTrackid() == FINISH_TRACKID){
                                TwsLog.d(TAG, "exit Loop.");
                                unInitBlockQueue(queue, thread);
                                return;
                            }
                            // The loop does not wait for the read's callbacks before taking the
                            // next track, so tracks are issued in queue order.
                            readGpsPoint(sportTrack);
                        }
                    }
                }catch (InterruptedException e){
                    TwsLog.d(TAG, "the block queue is interrupt.");
                    unInitBlockQueue(queue, thread);
                }
            }
        });

    }

    /**
     * Synchronized with init so the identity checks and field resets cannot interleave with a new
     * init assigning fresh fields.
     */
    private synchronized void unInitBlockQueue(BlockingDeque<SportTrack> queue, HandlerThread thread){
        queue.clear();
        thread.quit();
        if(mBlockingDeque == queue){
            mBlockingDeque = null;
        }
        if(mHandlerThread == thread){
            mHandlerThread = null;
        }
    }

    /**
     * The handler must exist before readGpsDataLoop, which posts the loop to it.
     */
    public synchronized void init(){
        mBlockingDeque = new LinkedBlockingDeque<>();
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        readGpsDataLoop();
    }

    /**
     * The sentinel is put at the tail, so tracks already queued are read before the loop exits and
     * quits the thread.
     */
    public void uninit(){

        //发送结束标志
        sendFinishFlag();


        if(mWorkHandler != null){
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
    }

    private PaceCmdQueue getPaceCmdQueue() {
        return SmartBle.getInstance().getHistoryCmdQueue();
    }

    private void readGpsPoint(final SportTrack track) {
        // Track times are in milliseconds and the command takes seconds; for example
        // 1,600,000,000,123 ms becomes 1,600,000,000.
        final int startTime = (int) (track.getStartTime() / 1000);
        final int endTime = (int) (track.getEndTime() / 1000);
        // Wall-clock start used only to log how long the read took.
        final long statUseTime = System.currentTimeMillis();
        TwsLog.d(TAG, "start readGpsPoint: startTime=" + startTime + "  endTime="+endTime );
        getPaceCmdQueue().readGPSHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int max, int cur) {

            }

            @Override
            public void onEnd(int status) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                long readUseTime = System.currentTimeMillis()-statUseTime;
                // A failed read is only logged; no sport controller is told.
                TwsLog.d(TAG, "readGpsPoint fail .trackId" + startTime+" , useTime:"+readUseTime+" , throwable:"+throwable);
            }
        }).success(new SuccessCallback<PaceGpsResult>() {
                    @Override
                    public void onSuccess(PaceGpsResult result) {
                        long readUseTime = System.currentTimeMillis()-statUseTime;
                        TwsLog.d(TAG, "readGpsPoint success .trackId:" + startTime +" , useTime:"+readUseTime);
                        if (result != null) {
                            List<GpsInfo> list = result.getGpsList();
                            TwsLog.d(TAG, "gps size:"+CollectionUtils.getSize(list));
                            // The dump is scheduled before dispatch and also runs for a null list,
                            // which printGpsInfos writes as size-only.
                            printGpsInfos(list, startTime, endTime, statUseTime, readUseTime);
                            // A non-null list, even an empty one, goes to dealWithGpsData and
                            // returns; only a null result or null list falls through to the empty
                            // status.
                            if (list != null) {
                                if(track instanceof LocalRunningTrack) {
                                    BleSportController.Instance.dealWithGpsData(track, list);
                                }else if(track instanceof LocalRideTrack){
                                    BleRideController.Instance.dealWithGpsData(track, list);
                                }else if(track instanceof WalkTrack) {
                                    BleWalkController.Instance.dealWithGpsData(track, list);
                                }
                                return;
                            }
                        }
                        // The empty status goes only to running and ride tracks; a walk track with
                        // no data gets no callback.
                        if(track instanceof LocalRunningTrack) {
                            BleSportController.Instance.dealWithBleGpsCallback(track, GpsDataController.GPS_EMPTY);
                        }else if(track instanceof LocalRideTrack) {
                            BleRideController.Instance.dealWithBleGpsCallback(track, GpsDataController.GPS_EMPTY);
                        }
                    }
                }
        );
    }

    /**
     * Kept only in source, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GPS_PULL_STATUS {
    }

    /**
     * Runs on the shared fixed executor so the file write stays off the GPS worker; any exception
     * is only logged.
     */
    public static void printGpsInfos(final List<GpsInfo> result, final int startTime, final int endTime,
                                     final long startReadTime, final long readUseTime){
        BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Times are seconds; 1000L forces long arithmetic, because 1,600,000,000 ×
                    // 1000 would overflow int's 2,147,483,647.
                    String timeStartStr = DateFormatUtils.formatYMD_H_M(startTime * 1000L);
                    String entTimeStr = DateFormatUtils.formatYMD_H_M(endTime * 1000L);

                    StringBuilder builder = new StringBuilder();
                    builder.append("Timestamp:"+startTime+"-"+endTime).append("\n");
                    builder.append("Time:"+timeStartStr+"-"+entTimeStr).append("\n");
                    builder.append("StartReadTime:"+startReadTime).append("\n");
                    builder.append("ReadUseTime:"+readUseTime).append("\n");
                    builder.append("Size:"+CollectionUtils.getSize(result)).append("\n");
                    // Each following row is index, longitude, latitude separated by commas.
                    builder.append("index,Longitude,Latitude").append("\n");
                    if (!CollectionUtils.isEmpty(result)) {
                        for (int i = 0; i < result.size(); i++) {
                            builder.append(i);
                            builder.append(",");
                            builder.append(result.get(i).getLongitude());
                            builder.append(",");
                            builder.append(result.get(i).getLatitude());
                            builder.append("\n");
                        }
                    }

                    // The name uses the minute-precision formatted times, so two windows that
                    // format to the same strings write to the same path.
                    String fileName = String.valueOf("GPS_" + timeStartStr + "_" + entTimeStr + ".txt");
                    FileUtils.writeFile(Environment.getExternalStorageDirectory() + "/tencent/pacegps/" + fileName, builder.toString());
                }catch (Exception e){
                    TwsLog.e(TAG,"write gps failed:"+e.getMessage());
                }
            }
        });
    }
}
