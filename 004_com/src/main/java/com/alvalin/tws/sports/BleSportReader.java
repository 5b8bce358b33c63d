/*
 * Reads four kinds of sport history (step rate, heart rate, speed and GPS points) from the device
 * through the history command queue of SmartBle. Each result is stored in the sport database, and
 * the outcome is reported to every registered listener. Each read method sends one command for a
 * time range and attaches fail and success handlers to the returned future. Both handlers move
 * their work onto the BleFixExecutorService executor, so conversion, database insert and listener
 * calls run there. All four flows share one copy-on-write listener list, and the startTime passed
 * to a read comes back as the trackId in every callback.
 */
package com.alvalin.tws.sports;

import android.support.annotation.IntDef;
import android.support.annotation.WorkerThread;

import com.alvalin.PaceCmdQueue;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.GpsInfo;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.History;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.common.SportCommonCaculate;
import com.alvalin.tws.ble.common.SportCommonDBManager;
import com.tencent.running.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import tws.component.log.TwsLog;

public class BleSportReader {

    /**
     * Sent with null data when the device command fails.
     */
    public static final int FAILED_BLE = -1; // 读数据失败

    /**
     * Sent with null data when the database insert returns false, so listeners never get records
     * that were not stored.
     */
    public static final int FAILED_DB = -2; // 插入数据库失败

    /**
     * Sent with the stored data. It is also sent with null data when the device returned nothing,
     * so listeners must null-check the data even on SUCCESS.
     */
    public static final int SUCCESS = 1;

    public static final int FAILED = 0;


    @IntDef({SUCCESS, FAILED, FAILED_BLE, FAILED_DB})
    @interface STATUS {

    }


    /**
     * Log tag used by every TwsLog call in this class.
     */
    public static String TAG = "BleSportReader";

    /**
     * Listener for finished reads; in each method the data argument is non-null only when status
     * is SUCCESS and records were found and inserted.
     */
    public interface OnBleReadCallBack {

        void onRealTimeStepRateCallback(int trackId,int sportType, @STATUS int status, LocalSteps localSteps);

        void onRealTimeHeartCallback(int trackId, int sportType, @STATUS int status,LocalRealHeart localRealHeart);

        void onRealTimeSpeedCallback(int trackId, int sportType,@STATUS int status,LocalRealInspeed localRealInspeed);

        void onGpsCallback(int trackId, int sportType,@STATUS int status,List<LocalWayPoint> gpsList);
    }


    private static BleSportReader mInstance;

    /**
     * Copy-on-write lets the notification loops walk a snapshot while other threads register or
     * unregister, without ConcurrentModificationException.
     */
    private List<OnBleReadCallBack> mCallBacks = new CopyOnWriteArrayList<OnBleReadCallBack>();


    private BleSportReader(){
    }

    /**
     * Double-checked locking on the class object, so concurrent first calls still create only one
     * reader.
     */
    public static BleSportReader getInstance(){
        if(mInstance == null){
            synchronized (BleSportReader.class){
                if(mInstance == null){
                    mInstance = new BleSportReader();
                }
            }
        }
        return mInstance;
    }

    /**
     * The contains check keeps a listener from being added twice, so each listener gets each event
     * once.
     */
    public void registerCallBack(OnBleReadCallBack callBack){
        if(!mCallBacks.contains(callBack)){
            mCallBacks.add(callBack);
        }
    }

    public void unRegisterCallBack(OnBleReadCallBack callBack){
        if(mCallBacks.contains(callBack)){
            mCallBacks.remove(callBack);
        }
    }

    /**
     * Looked up on every read rather than cached, so all four reads use whatever history queue
     * SmartBle holds at call time.
     */
    private PaceCmdQueue getPaceCmdQueue(){
        return SmartBle.getInstance().getHistoryCmdQueue();
    }

    /**
     * Called only from executor tasks. A listener that throws ends the loop, so the listeners
     * after it miss that event.
     */
    @WorkerThread
    private void gpsCallback(int trackId,int sportType,@STATUS int status,List<LocalWayPoint> gpsList){
        if(!CollectionUtils.isEmpty(mCallBacks)){
            for(OnBleReadCallBack callBack : mCallBacks){
                callBack.onGpsCallback(trackId,sportType,status,gpsList);
            }
        }
    }

    @WorkerThread
    private void realTimeHeartCallback(int trackId,int sportType,@STATUS int status,LocalRealHeart localRealHeart){
        if(!CollectionUtils.isEmpty(mCallBacks)){
            for(OnBleReadCallBack callBack : mCallBacks){
                callBack.onRealTimeHeartCallback(trackId,sportType,status,localRealHeart);
            }
        }
    }

    @WorkerThread
    private void realTimeStepRateCallback(int trackId,int sportType,@STATUS int status,LocalSteps localSteps){
        if(!CollectionUtils.isEmpty(mCallBacks)){
            for(OnBleReadCallBack callBack : mCallBacks){
                callBack.onRealTimeStepRateCallback(trackId,sportType,status,localSteps);
            }
        }
    }

    @WorkerThread
    private void realTimeSpeedCallback(int trackId,int sportType,@STATUS int status,LocalRealInspeed localRealInspeed){
        if(!CollectionUtils.isEmpty(mCallBacks)){
            for(OnBleReadCallBack callBack : mCallBacks){
                callBack.onRealTimeSpeedCallback(trackId,sportType,status,localRealInspeed);
            }
        }
    }


    /**
     * Requests step-rate history for startTime..endTime with a progress listener that ignores
     * progress. The outcome reaches listeners only through realTimeStepRateCallback, never as a
     * return value.
     */
    public void readRealTimeStepRate(final int startTime, final int endTime, final int sportType){
        TwsLog.d(TAG,"start readRealTimeStepRate " + startTime + " - " + endTime + ",sportType:" + sportType);
        // Start time of the read, so the success log can show how many milliseconds the device
        // took.
        final long statUseTime = System.currentTimeMillis();
        getPaceCmdQueue().readSteprateHistory(startTime, endTime,0, new IPaceProtocal.IProgress() {
            public void onProgress(int max, int cur) {

            }

            public void onEnd(int result) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG,"readRealTimeStepRate failed . trackId:" + startTime + " , error info:" + throwable);
                // The failure report is moved onto the same executor as the success path, so
                // listeners always receive step-rate events on that executor.
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        realTimeStepRateCallback(startTime,sportType,BleSportReader.FAILED_BLE,null);
                    }
                });
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History result) {
                TwsLog.d(TAG,"readRealTimeStepRate success. trackId:" + startTime + " , useTime:" + (System.currentTimeMillis() - statUseTime));
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Records are processed only when item_count is positive. For example, a
                        // result with item_count 0 skips conversion and insert and reports SUCCESS
                        // with null data.
                        if(result != null && result.item_count > 0){
                            TwsLog.d(TAG,"StepRateData:" + Arrays.toString(result.dataArray));
                            // Converts the History into a LocalSteps for this startTime, and the
                            // same object is both inserted and handed to listeners.
                            LocalSteps localSteps = SportCommonCaculate.produceLocalSteps(result,startTime);
                            // The boolean from the insert alone decides between SUCCESS with data
                            // and FAILED_DB with null.
                            boolean isSuccess = SportCommonDBManager.getInstance().insertStepsData(localSteps);
                            if (isSuccess){
                                TwsLog.d(TAG,"insert StepsRateData success.");
                                realTimeStepRateCallback(startTime,sportType,BleSportReader.SUCCESS,localSteps);
                            }else{
                                TwsLog.d(TAG,"insert StepsRateData fail.");
                                realTimeStepRateCallback(startTime,sportType,BleSportReader.FAILED_DB,null);
                            }
                        }else{
                            realTimeStepRateCallback(startTime,sportType,BleSportReader.SUCCESS,null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow as readRealTimeStepRate, but for heart-rate history: readRTHrmHistory,
     * produceLocalRealHeart, insertRealHeartData, and reports through realTimeHeartCallback.
     */
    public void readRealHeartData(final int startTime, final int endTime, final int sportType){
        TwsLog.d(TAG,"start readRealHeartData " + startTime + " - " + endTime + ",sportType:" + sportType);
        final long statUseTime = System.currentTimeMillis();
        getPaceCmdQueue().readRTHrmHistory(startTime, endTime,0, new IPaceProtocal.IProgress() {
            public void onProgress(int max, int cur) {

            }

            public void onEnd(int result) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG,"readRealHeartData failed . trackId:" + startTime + " , error info:" + throwable);
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        realTimeHeartCallback(startTime,sportType,BleSportReader.FAILED_BLE,null);
                    }
                });
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History result) {
                TwsLog.d(TAG,"readRealHeartData success . trackId:" + startTime + " , useTime:" + (System.currentTimeMillis() - statUseTime));
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // As with steps, a null result or an item_count of 0 reports SUCCESS with
                        // null instead of inserting an empty record.
                        if(result != null && result.item_count > 0){
                            TwsLog.d(TAG,"RealHeartData:" + Arrays.toString(result.dataArray));
                            LocalRealHeart localRealHeart = SportCommonCaculate.produceLocalRealHeart(result,startTime);
                            boolean isSuccess = SportCommonDBManager.getInstance().insertRealHeartData(localRealHeart);
                            if (isSuccess){
                                TwsLog.d(TAG,"insert RealHeartData success.");
                                realTimeHeartCallback(startTime,sportType,BleSportReader.SUCCESS,localRealHeart);
                            }else{
                                TwsLog.d(TAG,"insert RealHeartData fail.");
                                realTimeHeartCallback(startTime,sportType,BleSportReader.FAILED_DB,null);
                            }
                        }else {
                            realTimeHeartCallback(startTime,sportType,BleSportReader.SUCCESS,null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Same flow for speed history: readRTSpeedHistory, produceLocalRealInspeed,
     * insertRealInspeedData, and reports through realTimeSpeedCallback.
     */
    public void readRealTimeSpeedData(final int startTime, final int endTime, final int sportType){
        TwsLog.d(TAG,"start readRealTimeSpeedData " + startTime + " - " + endTime + ",sportType:" + sportType);
        final long statUseTime = System.currentTimeMillis();
        getPaceCmdQueue().readRTSpeedHistory(startTime, endTime,0, new IPaceProtocal.IProgress() {
            public void onProgress(int max, int cur) {

            }

            public void onEnd(int result) {

            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG,"readRealTimeSpeedData failed . trackId:" + startTime + " , error info:" + throwable);
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        realTimeSpeedCallback(startTime,sportType,BleSportReader.FAILED_BLE,null);
                    }
                });
            }
        }).success(new SuccessCallback<History>() {
            @Override
            public void onSuccess(final History result) {
                TwsLog.d(TAG,"readRealTimeSpeedData success . trackId" + startTime + " , useTime:" + (System.currentTimeMillis() - statUseTime));
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(result != null && result.item_count > 0){
                            TwsLog.d(TAG,"SpeedData:" + Arrays.toString(result.dataArray));
                            LocalRealInspeed localRealInspped = SportCommonCaculate.produceLocalRealInspeed(result,startTime);
                            boolean isSuccess = SportCommonDBManager.getInstance().insertRealInspeedData(localRealInspped);
                            if (isSuccess){
                                TwsLog.d(TAG,"insert SpeedData data success.");
                                realTimeSpeedCallback(startTime,sportType,BleSportReader.SUCCESS,localRealInspped);
                            }else{
                                TwsLog.d(TAG,"insert SpeedData fail.");
                                realTimeSpeedCallback(startTime,sportType,BleSportReader.FAILED_DB,null);
                            }
                        }else {
                            realTimeSpeedCallback(startTime,sportType,BleSportReader.SUCCESS,null);
                        }
                    }
                });
            }
        });
    }

    /**
     * GPS variant. The result is a PaceGpsResult rather than a History, and only a null result
     * skips the insert, so a result with an empty point list is still converted and inserted.
     */
    public void readGpsPoint(final int startTime, final int endTime, final int sportType){
        final long statUseTime = System.currentTimeMillis();
        TwsLog.d(TAG,"start readGpsPoint " + startTime + " - " + endTime + ",sportType:" + sportType);
        getPaceCmdQueue().readGPSHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            public void onProgress(int max, int cur) {
            }

            public void onEnd(int result) {
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable throwable) {
                TwsLog.d(TAG,"readGpsPoint failed . trackId:" + startTime + " , error info:" + throwable);
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        gpsCallback(startTime,sportType,BleSportReader.FAILED_BLE,null);
                    }
                });
            }
        }).success(new SuccessCallback<PaceGpsResult>() {
            @Override
            public void onSuccess(final PaceGpsResult result) {
                // Measured before handing off to the executor, so readUseTime covers only the
                // device read and not the time the task waits in the executor queue.
                final long readUseTime = System.currentTimeMillis() - statUseTime;
                TwsLog.d(TAG,"readGpsPoint success . trackId" + startTime + " , useTime:" + readUseTime);
                BleFixExecutorService.Instance.getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        if(result != null){
                            List<GpsInfo> list = result.getGpsList();
                            TwsLog.d(TAG,"gps size:" + CollectionUtils.getSize(list));
                            // Logs the received points together with the requested range and both
                            // timings.
                            GpsDataController.printGpsInfos(list,startTime,endTime,statUseTime,readUseTime);
                            // Each GpsInfo becomes a LocalWayPoint tied to startTime. The
                            // resulting list is what gets inserted and later passed to listeners.
                            ArrayList<LocalWayPoint> infosArrayList = SportCommonCaculate.transferGpsInfoToWayPoint(startTime,list);
                            TwsLog.d(TAG,"start to insert wayPoint:" + infosArrayList.size());
                            // Way points are stored under the current user id from
                            // DeviceTypeController, which can be null when no account is logged
                            // in.
                            boolean isSuccess = SportCommonDBManager.getInstance().insertWayPoint(DeviceTypeController.getInstance().getUserId(),infosArrayList);
                            if(isSuccess){
                                TwsLog.d(TAG,"insert gps point success.");
                                gpsCallback(startTime,sportType,BleSportReader.SUCCESS,infosArrayList);
                            }else {
                                TwsLog.d(TAG,"insert gps point fail.");
                                gpsCallback(startTime,sportType,BleSportReader.FAILED_DB,null);
                            }
                        }else {
                            gpsCallback(startTime,sportType,BleSportReader.SUCCESS,null);
                        }
                    }
                });
            }
        });
    }
}
