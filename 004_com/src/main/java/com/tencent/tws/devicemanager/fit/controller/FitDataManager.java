/*
 * Stores fit sessions received from the watch in the local database on a background thread and
 * reports each outcome to a UI handler by message code. sendFitData wraps each session with a
 * sequence id and puts it on a blocking queue. readFitDataLoop is posted onto a dedicated handler
 * thread, where it takes items without end and runs insertFitData on each. setMainHandler must be
 * called before any item is processed, because every step posts to that handler. The user id is
 * shared state: each sendFitData overwrites it, and the worker uses whatever value is current when
 * it handles an item.
 */
package com.tencent.tws.devicemanager.fit.controller;

import Selvatia.CountData;
import Selvatia.FitSyncData;
import Selvatia.HeartRateData;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.running.data.FitCountData;
import com.tencent.running.data.FitHeartRate;
import com.tencent.running.data.FitRecord;
import com.tencent.running.data.FitTrack;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.SeqGenerator;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.SendFitData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import tws.component.log.TwsLog;

public class FitDataManager {
    public static final byte[] sync_Fit = new byte[0];
    public static final String TAG = "FitDataManager";
    private static FitDataManager mController;
    /**
     * Maps each send id to a weak reference to its session; entries are added in sendFitData and
     * are never read or removed in this class.
     */
    private ConcurrentHashMap<Long, WeakReference<FitSyncData>> mWeakSendHandler = null;
    /**
     * Unbounded queue between callers of sendFitData and the single worker loop; with no capacity
     * set, put does not wait for space.
     */
    private BlockingDeque<SendFitData> mBlockingDeque = null;
    private Handler mUIHandler;
    private String mUserID;
    private Handler mReadDataHandler;
    private HandlerThread mHandlerThreadReadData;

    /**
     * The handler thread starts here, so creating the singleton starts a background thread even
     * before readFitDataLoop is called.
     */
    private FitDataManager() {
        mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<FitSyncData>>();
        mBlockingDeque = new LinkedBlockingDeque<SendFitData>();

        mHandlerThreadReadData = new HandlerThread("read fit data");
        mHandlerThreadReadData.start();
        mReadDataHandler = new Handler(mHandlerThreadReadData.getLooper());
    }

    public static FitDataManager getInstance() {
        if (mController == null) {
            synchronized (sync_Fit) {
                if (mController == null) {
                    mController = new FitDataManager();
                }
            }
        }
        return mController;
    }

    public void setMainHandler(Handler transHandler) {
        this.mUIHandler = transHandler;
    }

    private SendFitData composeData(long Id, FitSyncData data) {
        SendFitData sportData = new SendFitData();
        sportData.setSendId(Id);
        sportData.setData(data);
        return sportData;
    }

    public void sendFitData(final String userId, FitSyncData sportData) {
        TwsLog.d(TAG, "sendFitData start:" + userId);
        // Taken from the shared sequence generator; it serves as both the map key and the queued
        // item's id.
        long SEND_ID = SeqGenerator.getInstance().genSeq();
        this.mUserID = userId;
        mWeakSendHandler.put(SEND_ID, new WeakReference<FitSyncData>(sportData));
        SendFitData SendData = composeData(SEND_ID, sportData);
        try {
            // If the thread is interrupted here, the exception is printed and this session is
            // never queued.
            mBlockingDeque.put(SendData);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private SendFitData readFitData() {
        SendFitData fitData = null;
        try {
            // take blocks the worker until an item arrives; on interrupt this returns null, which
            // the loop skips.
            fitData = mBlockingDeque.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        TwsLog.d(TAG, "readFitData:");
        return fitData;
    }

    public void readFitDataLoop() {

        // The runnable never returns, so it holds the handler thread for good; a later call posts
        // a loop that stays queued behind this one.
        mReadDataHandler.post(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    SendFitData data = readFitData();
                    if (data != null) {
                        long sendId = data.getSendId();
                        FitSyncData sport = data.getData();
                        TwsLog.d(TAG, "start SendFitData --------start");
                        long startTime = System.currentTimeMillis();

                        // The timing line is logged only when every insert step succeeded.
                        boolean flag = insertFitData(sendId, sport);
                        if (flag) {
                            long endTime = System.currentTimeMillis();
                            TwsLog.d(TAG, "insert SendFitData diff ---" + (endTime - startTime));
                        }
                    }
                }
            }
        });
    }

    /**
     * 插值FitTrack到数据库中
     *
     * @param track
     * @return
     */
    private boolean insertCurrentFitTrack(long startTime, FitTrack track) {
        boolean isInsertOK = false;
        isInsertOK = DBManager.getInstance().insertFitTrack(track);
        if (isInsertOK) {
            TwsLog.d(TAG, "insert Track database successful.");
            // Code 200 is posted only if no other session is waiting when this track is stored, so
            // a burst of sessions gives one 200 rather than one per session.
            if (mBlockingDeque.isEmpty()) {
                mUIHandler.sendEmptyMessage(200);
            }
        } else {
            TwsLog.d(TAG, "insert Track database fail.");
            sendErrorFeedBack(startTime);
        }
        return isInsertOK;
    }

    /**
     * 插入FitData数据到数据库中
     *
     * @param seqId
     * @param fitData
     * @return
     */
    private boolean insertFitData(long seqId, FitSyncData fitData) {
        // Steps run in order: track, heart rate, count, record, then report. Processing stops at
        // the first failure. A failed track, heart-rate, count or record step sends 201, and a
        // failure after the track step also deletes the track.
        boolean isInsertOK = false;
        TwsLog.d(TAG, "insertFitData --->" + System.currentTimeMillis());
        // Copied once so the track, its cleanup and the record share one user id, though the
        // heart-rate and count steps read mUserID again.
        String userId = mUserID;
        // Null means a missing user or session, or a track id already stored; no 201 is sent then,
        // so duplicate sessions are skipped quietly.
        FitTrack fitTrack = getCurrentFitTrack(userId, fitData);
        if (fitTrack == null) {
            TwsLog.d(TAG, "fitTrack is null");
            return isInsertOK;
        }

        long startTime = fitData.startTime;
        if (!insertCurrentFitTrack(startTime, fitTrack)) {
            TwsLog.d(TAG, "fitTrack insert fail.");
            return isInsertOK;
        }

        if (!insertFitHreatRate(mUserID, fitData) || !insertFitCount(mUserID, fitData)) {
            DBManager.getInstance().deleteFitTrackItem(userId, fitTrack.getTrackid(), "fit_track");
            sendErrorFeedBack(startTime);
            return isInsertOK;
        }

        // insertFitRecord already deletes the track and sends 201 on failure, so this branch only
        // returns.
        if (!insertFitRecord(userId, fitTrack, startTime, fitData))
            return isInsertOK;

        //上报给DM
        sendToNetWork(startTime, fitData);
        isInsertOK = true;
        return isInsertOK;
    }

    private void sendToNetWork(long startTime, FitSyncData data) {

        // Code 203 goes out at once, result code 9221 goes to the watch through the sport
        // controller, and code 204 with the session follows one second later.
        mUIHandler.sendEmptyMessage(203);
        TwsLog.d(TAG, "send success data to DM");
        SportController.getInstance().sendSuccessResult(startTime, 9221);
        sendFitDataToNetWork(data);

    }

    /**
     * 上报Fit数据
     */
    private void sendFitDataToNetWork(FitSyncData data) {
        Message msg = mUIHandler.obtainMessage();
        msg.what = 204;
        msg.obj = data;
        mUIHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * insert Fit Record data to database
     *
     * @param userID
     * @param track
     */
    private boolean insertFitRecord(String userID, FitTrack track, long startTime, FitSyncData data) {
        FitRecord record = null;
        boolean isInsertRecordOK = false;
        //Fit Record
        record = DBManager.getInstance().queryFitRecord(userID);
        // With no record yet for the user, a new one is composed and inserted; otherwise the
        // stored record is composed with the new track and updated.
        if (record == null) {
            record = new FitRecord();
            FitRecord records = DBManager.getInstance().composeFitRecord(userID, track, record);
            isInsertRecordOK = DBManager.getInstance().insertFitRecord(records);
        } else {
            FitRecord records = DBManager.getInstance().composeFitRecord(userID, track, record);
            isInsertRecordOK = DBManager.getInstance().updateFitRecord(userID, records);
        }
        if (isInsertRecordOK) {
            Message msg = Message.obtain();
            msg.what = 202;
            // arg1 carries the track id, which is the start time in seconds; obj carries the whole
            // session.
            msg.arg1 = track.getTrackid();
            msg.obj = data;
            mUIHandler.sendMessage(msg);
            TwsLog.d(TAG, "insert Fit Record OK");
        } else {
            TwsLog.d(TAG, "insert Fit Record fail");
            DBManager.getInstance().deleteFitTrackItem(userID, track.getTrackid(), "fit_track");
            sendErrorFeedBack(startTime);
        }
        return isInsertRecordOK;
    }

    private void sendErrorFeedBack(long startTime) {
        Message msgMessage = Message.obtain();
        msgMessage.what = 201;
        // obj is the session start time in milliseconds, boxed as a Long, so the receiver can tell
        // which session failed.
        msgMessage.obj = startTime;
        mUIHandler.sendMessage(msgMessage);
    }

    /**
     * 插值健身心率数据
     *
     * @param userID
     * @param data
     * @return
     */
    private boolean insertFitHreatRate(String userID, FitSyncData data) {
        boolean isInserted = false;
        ArrayList<FitHeartRate> arrayRates = getFitHeartRate(userID, data);
        // The list is null when the session has no heart-rate entries, so whether this step fails
        // then depends on how the database layer treats null.
        isInserted = DBManager.getInstance().insertFitHreatRate(userID, arrayRates);

        if (isInserted) {
            TwsLog.d(TAG, "insertFitHreatRate succeful.");
            isInserted = true;
        } else {
            TwsLog.d(TAG, "insertFitHreatRate fail.");
        }
        return isInserted;
    }

    /**
     * 插值健身动作次数数据
     *
     * @param userID
     * @param data
     * @return
     */
    private boolean insertFitCount(String userID, FitSyncData data) {
        boolean isInserted = false;
        ArrayList<FitCountData> arrayRates = getFitCountDatas(userID, data);
        isInserted = DBManager.getInstance().insertFitCount(userID, arrayRates);

        if (isInserted) {
            TwsLog.d(TAG, "insertFitCount succeful.");
            isInserted = true;
        } else {
            TwsLog.d(TAG, "insertFitCount fail.");
        }
        return isInserted;
    }

    /**
     * 获取 Fit HearRate 列表
     *
     * @param data
     * @return
     */
    private ArrayList<FitHeartRate> getFitHeartRate(String userId, FitSyncData data) {
        ArrayList<FitHeartRate> fitHeartRates = null;
        ArrayList<HeartRateData> rates = data.getVtHeartRateData();
        // Null or empty input yields null, not an empty list.
        if (rates != null && rates.size() != 0) {
            fitHeartRates = new ArrayList<FitHeartRate>();
            for (HeartRateData rate : rates) {
                FitHeartRate fiRate = new FitHeartRate();
                fiRate.setActionType(rate.getActionType());
                // Each entry gets the session start time in whole seconds as its fit id, e.g.
                // 1500000123456 ms becomes 1500000123.
                fiRate.setFitid((int) (data.startTime / 1000));
                fiRate.setHeart(rate.getHeart());
                fiRate.setIsStatic(rate.getIsStatic());
                fiRate.setTime(rate.getTime());
                fiRate.setValue(rate.getValue());
                fiRate.setUserId(userId);
                fitHeartRates.add(fiRate);
            }
        }
        return fitHeartRates;
    }

    private ArrayList<FitCountData> getFitCountDatas(String userId, FitSyncData data) {
        ArrayList<FitCountData> fitHeartRates = null;
        ArrayList<CountData> countDatas = data.getVtCountData();
        if (countDatas != null && countDatas.size() != 0) {
            fitHeartRates = new ArrayList<FitCountData>();
            for (CountData dataCount : countDatas) {
                FitCountData countData = new FitCountData();
                countData.setArray(dataCount.getArray());
                // Same fit id as the heart-rate rows and the track id, which ties all three tables
                // to one session.
                countData.setFitId((int) (data.startTime / 1000));
                countData.setNumber(dataCount.getNumber());
                countData.setUserId(userId);
                fitHeartRates.add(countData);
            }
        }
        return fitHeartRates;
    }

    /**
     * get FitTrack from FitData
     *
     * @param data
     * @return
     */
    private FitTrack getCurrentFitTrack(String userId, FitSyncData data) {
        FitTrack track = null;
        TwsLog.d(TAG, "mUserID:" + mUserID);
        if (userId == null || data == null) {
            TwsLog.d(TAG, "user id or data is null:");
            return track;
        }

        long startTime = data.getStartTime();
        TwsLog.d(TAG, "startTime:" + startTime);
        // Track ids are start times in seconds, so two sessions that start in the same second
        // share an id, and the second one is treated as already stored.
        int currentTrackID = (int) (startTime / 1000);
        boolean isCurrentIDExist = DBManager.getInstance().isCurrentFitTrackIDExist(userId, currentTrackID, "fit_track");
        if (isCurrentIDExist) {
            TwsLog.e(TAG, "current ID is exist in DB");
            return track;
        }

        int actionName = data.getName();
        int actionType = data.getType();
        TwsLog.d(TAG, "actionName:" + actionName + ",actionType:" + actionType);

        int calories = data.getCalories();
        long trainning = data.getTrainningTime();
        TwsLog.d(TAG, "calories:" + calories + ",trainning:" + trainning);

        long recoverTime = data.getRecoverTime();
        int heartRate = data.getVtAveHeartRate();
        TwsLog.d(TAG, "recoverTime:" + recoverTime + ",heartRate:" + heartRate);


        track = new FitTrack();
        track.setTrackid(currentTrackID);
        // Uses the mUserID field rather than the userId parameter; the caller passes the value it
        // read from that field moments earlier.
        track.setUserID(mUserID);
        track.setActionName(actionName);
        track.setActionType(actionType);

        track.setCalories(calories);
        track.setFitDuration(trainning);
        track.setMonth(DateFormatUtils.getCurrentMonth(startTime));
        track.setYear(DateFormatUtils.getCurrentYear(startTime));

        track.setRecoverTime(recoverTime);
        track.setVtAveHeartRate(heartRate);
        track.setStartTime(startTime);
        track.setIsDelete(0);
        track.setStopTime(data.getStopTime());
        track.setHrSection(data.getVtHRSection());
        // Every new track starts in the DELIVER_STATE_FAIL delivery state.
        track.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
        return track;
    }
}
