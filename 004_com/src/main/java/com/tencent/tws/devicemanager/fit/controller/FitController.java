/*
 * Coordinates fitness data between the local database (DBManager), the server request layer
 * (FitDataWupManager) and registered listeners, as a lazily created singleton. Public methods post
 * database and network work onto the "fit_data" worker thread, and results come back as numbered
 * messages to mUIHandler, whose handleMessage either starts follow-up work or fans the message out
 * to every IMessageCallback. State shared across threads includes mUserId, which must be set
 * before the database calls that use it, the mStateRecord guard for record pulls, and the paging
 * cursor mTimeStamp. A full sync runs uploadUntakeFitData, then pending deletions, then
 * pullFitRecord and pullTrackList.
 */
package com.tencent.tws.devicemanager.fit.controller;

import Selvatia.FitSyncData;
import Selvatia.HeartRateData;

import TRom.RomAccountInfo;
import TRom.RunHeartratePoint;
import TRom.RunHeartrateTrack;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.alvalin.tws.fit.utils.FitResourceUtils;
import com.tencent.running.data.FitCountData;
import com.tencent.running.data.FitHeartRate;
import com.tencent.running.data.FitHolderData;
import com.tencent.running.data.FitRecord;
import com.tencent.running.data.FitTrack;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.TransferCode;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.update.IUpdateTrack;
import com.tencent.tws.update.IUpdateTrackItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import solvira.FitSport;
import solvira.FitSportCollect;
import solvira.FitSportCountData;
import solvira.FitSportHeartrate;
import solvira.GetFitSportCollectRsp;
import solvira.GetFitSportDetailRsp;
import solvira.GetFitSportListRsp;

import tws.component.log.TwsLog;

public class FitController implements Handler.Callback {
    /**
     * Zero-length array used only as a monitor: it guards singleton creation, the mStateRecord
     * check in pullFitRecord, and the posting in getFitSyncData and getReducedFatSport.
     */
    public static final byte[] SYNC_FIT = new byte[0];
    private static final String TAG = "FitController";
    private static FitController mController;
    /**
     * Listener set; being a HashSet it holds each callback at most once, and it is iterated in
     * traverseHashSet on mUIHandler's thread.
     */
    private HashSet<IMessageCallback> mMessageCallback = new HashSet<IMessageCallback>();
    private FitDataWupManager mFitDataWupManager;
    private FitDataManager mFitDataManager;
    /**
     * Started in the constructor; mWorkHandler is bound to its looper, so every posted runnable
     * runs one at a time in posting order, which keeps database writes serialized.
     */
    private HandlerThread mHandlerThread = new HandlerThread("fit_data");
    private Handler mWorkHandler;
    /**
     * Built with this class as its callback on the looper of the thread that first calls
     * getInstance, so handleMessage and all listener callbacks run on that thread.
     */
    public Handler mUIHandler;
    /**
     * Owner id for most database reads and writes here; it stays null until setUserId is called,
     * and it is independent of the login account returned by getUserID.
     */
    private String mUserId;
    /**
     * has_more value from the latest track-list response; written on the worker thread, so access
     * goes through the synchronized getter and setter.
     */
    private long mChangeLeftSize = 0;
    /**
     * Guard so that only one record pull is in flight: pullFitRecord sets it to PULL_DATA_ING and
     * every branch of getServerRecordSucc puts it back to PULL_DATA_NONE.
     */
    private PULL_FIT_RECORD mStateRecord = PULL_FIT_RECORD.PULL_DATA_NONE;
    /**
     * Paging cursor from the last track-list response's next_position; pullTrackList sends it with
     * the next request, and it starts empty.
     */
    private String mTimeStamp = "";

    /**
     * Order matters: the thread must be started before getLooper can supply a looper, and
     * mUIHandler must exist before it is handed to both managers so their replies have a target.
     */
    private FitController() {
        mFitDataManager = FitDataManager.getInstance();
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        mUIHandler = new Handler(this);
        mFitDataManager.setMainHandler(mUIHandler);
        mFitDataManager.readFitDataLoop();
        mFitDataWupManager = FitDataWupManager.getInstance();
        mFitDataWupManager.setHandler(mUIHandler);
        FitResourceUtils.getInstance();
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    /**
     * Reads the logged-in account from AccountManager and returns null when no account is logged
     * in; sendFitData uses this id rather than mUserId.
     */
    public String getUserID() {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        return accountInfo == null ? null : accountInfo.getSAccount();
    }

    /**
     * Queues the upload on the worker thread; count is passed straight to AddFitSport, and
     * uploadLocalFitData passes each item's list position here and compares the callback's index
     * with the last position.
     */
    public void commitFitSport(final FitSyncData syncData, final IUpdateTrackItem callback, final int count) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mFitDataWupManager.AddFitSport(syncData, callback, count);
            }
        });
    }

    /**
     * Double-checked creation under SYNC_FIT: the first caller builds the instance, which also
     * starts the worker thread and fixes the thread that mUIHandler uses.
     */
    public static FitController getInstance() {
        if (mController == null) {
            synchronized (SYNC_FIT) {
                if (mController == null) {
                    mController = new FitController();
                }
            }
        }
        return mController;
    }

    private void sendFitData(FitSyncData data) {
        TwsLog.d(TAG,"sendFitData start");
        mFitDataManager.sendFitData(getUserID(), data);
    }

    /**
     * Null callbacks are ignored; removing before adding leaves the set with exactly one copy of
     * the callback.
     */
    public void registerMessageCallback(IMessageCallback messageCallback) {
        if (messageCallback != null) {
            if (mMessageCallback != null) {
                if (mMessageCallback.contains(messageCallback)) {
                    mMessageCallback.remove(messageCallback);
                }
            }
            mMessageCallback.add(messageCallback);
        }
    }

    public void unregisterMessageCallback(IMessageCallback messageCallback) {
        if (mMessageCallback != null) {
            if (mMessageCallback.contains(messageCallback)) {
                mMessageCallback.remove(messageCallback);
            }

        }
    }

    /**
     * On the worker thread: with no stored record, the pull flag is cleared and message 205 makes
     * handleMessage call pullFitRecord; otherwise the record goes to listeners as message 206.
     */
    public void queryFitRecord(final String userID) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                FitRecord record = DBManager.getInstance().queryFitRecord(userID);
                if (record == null) {
                    SharePreferenceUtils.setPullFitRecord(GlobelDef.getInstance().getContext(), false);
                    mUIHandler.sendEmptyMessage(205);
                } else {
                    sendMessageToHandler(206, 0, record);
                }
            }
        });
    }

    /**
     * A null or empty list sends 208, which handleMessage's switch has no case for, so listeners
     * hear only the non-empty result, 209.
     */
    public void queryFitHeartRate(final String userID, final int trackid) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<FitHeartRate> fitHeartRates = DBManager.getInstance().getFitHeartRate(userID, trackid);
                if (fitHeartRates != null && fitHeartRates.size() != 0) {
                    sendMessageToHandler(209, 0, fitHeartRates);
                } else {
                    TwsLog.d(TAG,"initwayPoints size is 0");
                    mUIHandler.sendEmptyMessage(208);
                }
            }
        });
    }

    /**
     * Sends 212 with the stored track, or 213 when none exists; 213 reaches the default branch of
     * handleMessage and no listener.
     */
    public void queryFitTrackData(final String userID, final int trackid) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                FitTrack fitTrack = DBManager.getInstance().getCurretFitTrack(userID, trackid);
                if (fitTrack == null) {
                    TwsLog.d(TAG,"initwayPoints size is 0");
                    mUIHandler.sendEmptyMessage(213);
                } else {
                    sendMessageToHandler(212, 0, fitTrack);
                }
            }
        });
    }

    /**
     * Bundles the track, count rows and heart-rate rows into one FitHolderData and always sends
     * 214, even when some of the three reads return null.
     */
    public void queryFitHolderData(final String userID, final int trackid) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG,"queryFitHolderData == >");
                FitTrack track = DBManager.getInstance().getCurretFitTrack(userID, trackid);
                ArrayList<FitCountData> mArray = DBManager.getInstance().getFitCountData(userID, trackid);
                ArrayList<FitHeartRate> mDuration = DBManager.getInstance().getFitHeartRate(userID, trackid);
                FitHolderData holderData = new FitHolderData();
                holderData.setArrayCount(mArray);
                holderData.setArrayHeart(mDuration);
                holderData.setTrack(track);
                sendMessageToHandler(214, 0, holderData);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and tests whether heart-rate rows for this track
     * and mUserId exist in the "fit_heart_rate" table.
     */
    public boolean isCurrentItemPull(int trackid) {
        return DBManager.getInstance().isCurrentWayPointInserted(mUserId, trackid, "fit_heart_rate");
    }

    /**
     * Only queues the server request; message 222, carrying a GetFitSportDetailRsp, is processed
     * by getServerDetailSucc.
     */
    public void getDetailItem(final int trackid) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mFitDataWupManager.GetFitSportDetail(trackid);
            }
        });
    }

    /**
     * Sends 211 with the count rows, or 210 when the list is null or empty; 210 has no case in
     * handleMessage.
     */
    public void queryFitCountData(final String userID, final int trackid) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<FitCountData> fitHeartRates = DBManager.getInstance().getFitCountData(userID, trackid);
                if (fitHeartRates != null && fitHeartRates.size() != 0) {
                    sendMessageToHandler(211, 0, fitHeartRates);
                } else {
                    TwsLog.d(TAG,"initwayPoints size is 0");
                    mUIHandler.sendEmptyMessage(210);
                }
            }
        });
    }

    /**
     * Uses a pooled Message; nothing is sent if mUIHandler is still null, which can only happen
     * before the constructor assigns it.
     */
    private void sendMessageToHandler(int message, int arg1, Object object) {
        if (mUIHandler != null) {
            Message msg = Message.obtain();
            msg.what = message;
            msg.arg1 = arg1;
            msg.obj = object;
            mUIHandler.sendMessage(msg);
        }
    }

    /**
     * Reached through message 204. The index passed is the start time in seconds, the same track
     * id insertSingleRunTrack derives, e.g. startTime 1600000000123 ms gives 1600000000; the int
     * cast holds values up to 2147483647 seconds. Only TRANSFER_OK marks that track as delivered.
     */
    private void commitDataToNetWork(final FitSyncData data) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mFitDataWupManager.AddFitSport(data, new IUpdateTrackItem() {
                    @Override
                    public void onCallback(int index, int code) {
                        TwsLog.d(TAG,"transfer status:" + code);
                        if (code == TransferCode.TRANSFER_OK) {
                            deliverFitSyncDataSuccess(index);
                        }
                    }
                }, (int) (data.startTime / 1000));
            }
        });
    }

    /**
     * Runs on mUIHandler's thread. Returning false lets Handler's own handleMessage run as well;
     * cases that touch the database post back to the worker thread.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 204:
                FitSyncData data = (FitSyncData) (msg.obj);
                TwsLog.d(TAG,"MESSAGE_COMMIT_FIT_DATA_NETWORK start");
                commitDataToNetWork(data);
                break;
            case 217:
                TwsLog.d(TAG,"MESSAGE_SERVER_FIT_SPORT_SUCCESS success");
                break;
            case 220:
                getServerRecordSucc(msg);
                break;
            case 222:
                getServerDetailSucc(msg);
                break;
            case 218:
                // arg1 is read before posting because the Message may be recycled once this call
                // returns; the list is processed on the worker thread since it writes to the
                // database and preferences.
                final int orign = msg.arg1;
                final GetFitSportListRsp tracklistMessage = (GetFitSportListRsp) (msg.obj);
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getServerTrackListSucc(tracklistMessage, orign);
                    }
                });
                break;
            case 225:
                TwsLog.d(TAG,"delete server success");
                break;
            //pull the fit data
            case 205:
                pullFitRecord();
                break;
            case 206:
            case 209:
            case 211:
                // Listener fan-out cases: the message id and object pass through unchanged and the
                // value argument is always 0.
                traverseHashSet(msg.what, msg.obj, 0);
                break;
            case 214:
            case 212:
            case 215:
                traverseHashSet(msg.what, msg.obj, 0);
                break;
            case 203:
                TwsLog.d(TAG,"MESSAGE_UPDATE_FIT_HOME_PAGE");
                traverseHashSet(msg.what, msg.obj, 0);
                break;
            case 224:
                traverseHashSet(msg.what, msg.obj, 0);
                break;
            case 227:
            case 228:
                traverseHashSet(msg.what, msg.obj, 0);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Posting keeps the delivered-status update on the worker thread alongside the other database
     * writes.
     */
    private void deliverFitSyncDataSuccess(final int trackid) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isupdateOk = DBManager.getInstance().updateTransferFitDeliverStatus(mUserId, trackid, CommonDefine.DELIVER_STATE_SUCESS);
                TwsLog.d(TAG,"isupdateOk:" + isupdateOk);
            }
        });
    }

    /**
     * On the worker thread, each server heart-rate and count entry is copied field by field into
     * local models and inserted under mUserId; a null list skips only its own insert, and 227 is
     * sent to listeners in every case.
     */
    private void getServerDetailSucc(Message msg) {
        final GetFitSportDetailRsp detailRsp = (GetFitSportDetailRsp) (msg.obj);
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                FitSport sport = detailRsp.getData();
                ArrayList<FitSportHeartrate> fitSportHeartrates = sport.getHeartrate_list();
                if (fitSportHeartrates != null) {
                    ArrayList<FitHeartRate> mArray = new ArrayList<FitHeartRate>();
                    for (FitSportHeartrate fitSport : fitSportHeartrates) {
                        FitHeartRate hRateData = new FitHeartRate();
                        hRateData.setActionType(fitSport.getAction_type());
                        hRateData.setHeart(fitSport.getHeartrate());
                        hRateData.setIsStatic(fitSport.getIs_static());
                        hRateData.setTime(fitSport.getTimestamp());
                        hRateData.setValue(fitSport.getValue());
                        mArray.add(hRateData);
                    }
                    DBManager.getInstance().insertFitHreatRate(mUserId, mArray);
                }
                ArrayList<FitSportCountData> arrayListCount = sport.getCount_list();
                if (arrayListCount != null) {
                    ArrayList<FitCountData> mArrayCount = new ArrayList<FitCountData>();
                    for (FitSportCountData data : arrayListCount) {
                        FitCountData countData = new FitCountData();
                        countData.setArray(data.array);
                        countData.setNumber(data.number);
                        mArrayCount.add(countData);
                    }
                    DBManager.getInstance().insertFitCount(mUserId, mArrayCount);
                }
                mUIHandler.sendEmptyMessage(227);
            }
        });
    }

    /**
     * Synchronized because the worker thread writes the value while other threads read it through
     * getChangeLeftSize.
     */
    private synchronized void setChangeLeftSize(long changeLeftSize) {
        this.mChangeLeftSize = changeLeftSize;
    }

    public synchronized long getChangeLeftSize() {
        return this.mChangeLeftSize;
    }

    /**
     * Runs on the worker thread. A null response sends 55 and marks the track pull as done.
     * Otherwise the cursor and has_more are kept both in memory and in preferences before the
     * tracks are inserted, so the next page starts after this one. Returns true only when at least
     * one track arrived; with origin 0 it also sends 82, and an empty list sends 55.
     */
    private boolean getServerTrackListSucc(GetFitSportListRsp tracklistMessage, int orign) {
        boolean isGetServerData = false;
        TwsLog.d(TAG,"MESSAGE_SERVER_GET_TRACKLIST_SUCCESS");
        if (tracklistMessage == null) {
            mUIHandler.sendEmptyMessage(55);
            SharePreferenceUtils.setPullTrack(GlobelDef.getInstance().getContext(), true);
        } else {
            setTimeStamp(tracklistMessage.next_position);
            SharePreferenceUtils.setPullFitTrackTime(GlobelDef.getInstance().getContext(), tracklistMessage.next_position);
            setChangeLeftSize(tracklistMessage.has_more);
            SharePreferenceUtils.setPullFitTrackSize(GlobelDef.getInstance().getContext(), tracklistMessage.has_more);
            ArrayList<FitSport> runTracks = tracklistMessage.getData_list();
            TwsLog.d(TAG,"runTracks:" + (runTracks == null ? 0 : runTracks.size()));
            if (runTracks != null && runTracks.size() != 0) {
                for (FitSport runTrack : runTracks) {
                    insertRunTrackSingleData(runTrack);
                    SharePreferenceUtils.setPullFitTrack(GlobelDef.getInstance().getContext(), true);
                }
                if (orign == 0) {
                    mUIHandler.sendEmptyMessage(82);
                }
                isGetServerData = true;
            } else {
                mUIHandler.sendEmptyMessage(55);
            }
        }
        return isGetServerData;
    }

    private void insertRunTrackSingleData(FitSport simpleRunTrack) {
        insertSingleRunTrack(simpleRunTrack, false);
    }

    /**
     * Queues the server delete on the worker thread; the item callback receives the deliver status
     * used by pushDeleteFitTrackData.
     */
    public void delItemData(final int trackid, final IUpdateTrackItem item) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                mFitDataWupManager.DelFitSport(trackid, item);
            }
        });
    }

    /**
     * The track id is start_time in seconds, e.g. 1600000000999 ms becomes 1600000000. A track
     * already stored under that id is skipped and false is returned, so a repeated page never
     * inserts duplicates. New rows are marked delivered and not deleted, since they came from the
     * server.
     */
    private boolean insertSingleRunTrack(FitSport simpleRunTrack, boolean selectPosition) {
        boolean isSuccess = false;
        if (simpleRunTrack != null) {
            int trackID = (int) (simpleRunTrack.getStart_time() / 1000);
            if (DBManager.getInstance().isTrackInCurrentFitTable(mUserId, trackID)) {
                TwsLog.d(TAG,"the data is exist");
            } else {
                FitTrack fitTrack = new FitTrack();
                fitTrack.setTrackid(trackID);
                fitTrack.setUserID(mUserId);
                fitTrack.setActionName(simpleRunTrack.getAction());
                fitTrack.setActionType(simpleRunTrack.getType());
                fitTrack.setCalories(simpleRunTrack.getCalories());
                fitTrack.setFitDuration(simpleRunTrack.getDuration());
                fitTrack.setMonth(DateFormatUtils.getCurrentMonth(simpleRunTrack.start_time));
                fitTrack.setYear(DateFormatUtils.getCurrentYear(simpleRunTrack.stop_time));
                fitTrack.setRecoverTime(simpleRunTrack.recover_time);
                fitTrack.setVtAveHeartRate(simpleRunTrack.avg_heartrate);
                fitTrack.setStartTime(simpleRunTrack.start_time);
                fitTrack.setStopTime(simpleRunTrack.stop_time);
                fitTrack.setHrSection(simpleRunTrack.heartrate_zone);
                fitTrack.setDeliverStatus(CommonDefine.DELIVER_STATE_SUCESS);
                fitTrack.setIsDelete(CommonDefine.ITEM_DELETE_FAIL);
                isSuccess = DBManager.getInstance().insertFitTrack(fitTrack);
            }
        }
        return isSuccess;
    }

    /**
     * Runs on mUIHandler's thread and moves database work to the worker. The server record is
     * inserted when none is stored; otherwise it is summed with the stored one through
     * composeRecord and updated. Listeners get 224 with the server record, not the merged one, and
     * mStateRecord returns to PULL_DATA_NONE on every path so that a later pullFitRecord can run.
     */
    private void getServerRecordSucc(Message msg) {
        TwsLog.d(TAG,"get record from server");
        final GetFitSportCollectRsp rspRecord = (GetFitSportCollectRsp) (msg.obj);
        int resultCode = msg.arg1;
        if (rspRecord != null) {
            TwsLog.d(TAG,"server is not null");
            mWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    FitSportCollect runRecord = rspRecord.collect;
                    FitRecord record = transferRunRecordToRecord(runRecord);
                    boolean isInsertRecordOK = false;
                    FitRecord recordLast = DBManager.getInstance().queryFitRecord(mUserId);
                    if (recordLast == null) {
                        isInsertRecordOK = DBManager.getInstance().insertFitRecord(record);
                    } else {
                        FitRecord compseRecord = composeRecord(record, recordLast);
                        isInsertRecordOK = DBManager.getInstance().updateFitRecord(mUserId, compseRecord);
                    }
                    if (isInsertRecordOK) {
                        SharePreferenceUtils.setPullFitRecord(GlobelDef.getInstance().getContext(), true);
                        mStateRecord = PULL_FIT_RECORD.PULL_DATA_NONE;
                        sendMessageRecord(record);
                    } else {
                        mStateRecord = PULL_FIT_RECORD.PULL_DATA_NONE;
                    }
                }
            });
        } else {
            mStateRecord = PULL_FIT_RECORD.PULL_DATA_NONE;
        }
    }

    /**
     * Goes through handleMessage case 224 to the listeners.
     */
    private void sendMessageRecord(FitRecord record) {
        Message msgMessage = Message.obtain();
        msgMessage.what = 224;
        msgMessage.obj = record;
        mUIHandler.sendMessage(msgMessage);
    }

    /**
     * Counters and deleted totals are summed, e.g. counts 3 and 5 give 8. The maximum duration and
     * last-track time keep their own track ids, and on a tie recordA wins because the test is
     * strict; for calories the start value is recordB, so a tie keeps recordB. Returns null when
     * either input is null.
     */
    private FitRecord composeRecord(FitRecord recordA, FitRecord recordB) {
        FitRecord record = null;
        if (recordA != null && recordB != null) {
            record = new FitRecord();
            record.setUserid(recordA.getUserid());
            record.setCounts(recordA.getCounts() + recordB.getCounts());
            record.setTotalCostTime(recordA.getTotalCostTime() + recordB.getTotalCostTime());
            record.setTotalCalories(recordA.getTotalCalories() + recordB.getTotalCalories());
            record.setDel_calories(recordA.getDel_calories() + recordB.getDel_calories());
            record.setDel_duration(recordA.getDel_duration() + recordB.getDel_duration());
            record.setDelrecord_count(recordA.getDelrecord_count() + recordB.getDelrecord_count());

            long max_duration = recordA.getMaxCostTime();
            long Lastmax_duration = recordB.getMaxCostTime();
            long max_duation_id = recordA.getMaxCostTimeTrackid();
            if (max_duration < Lastmax_duration) {
                max_duration = Lastmax_duration;
                max_duation_id = recordB.getMaxCostTimeTrackid();
            }
            record.setMaxCostTime(max_duration);
            record.setMaxCostTimeTrackid((int) max_duation_id);

            long lastTime = recordA.getLastTrackTime();
            long lastTimeB = recordB.getLastTrackTime();
            long lastTime_id = recordA.getLastTrackid();
            if (lastTime < lastTimeB) {
                lastTime = lastTimeB;
                lastTime_id = recordB.getLastTrackid();
            }
            record.setLastTrackid((int) lastTime_id);
            record.setLastTrackTime(lastTime);

            int maxCalories = recordB.getMaxCalories();
            int maxCaloriesTrackid = recordB.getMaxCaloriesTrackid();
            if (maxCalories < recordA.getMaxCalories()) {
                maxCalories = recordA.getMaxCalories();
                maxCaloriesTrackid = recordA.getMaxCaloriesTrackid();
            }
            record.setMaxCalories(maxCalories);
            record.setMaxCaloriesTrackid(maxCaloriesTrackid);
        } else {
            record = null;
        }
        return record;
    }

    /**
     * Maps the server collect into a FitRecord owned by mUserId; the long counters and ids are
     * cast to int. Total calories is not set here. Returns null for null input.
     */
    public FitRecord transferRunRecordToRecord(FitSportCollect record) {
        FitRecord rd = null;
        if (record == null) {
            rd = null;
        } else {
            rd = new FitRecord();
            rd.setCounts((int) record.record_count);
            rd.setUserid(mUserId);
            rd.setLastTrackid((int) record.last_record_id);
            rd.setLastTrackTime(record.last_duration);
            rd.setMaxCalories(record.max_calories);
            rd.setMaxCaloriesTrackid((int) record.max_calories_record_id);
            rd.setMaxCostTime(record.max_duration);
            rd.setMaxCostTimeTrackid((int) record.max_duration_record_id);
            rd.setTotalCostTime(record.total_duration);
            rd.setDel_calories((int) record.del_calories);
            rd.setDel_duration(record.del_duration);
            rd.setDelrecord_count((int) record.del_record_count);
        }
        return rd;
    }

    /**
     * Synchronous database read on the caller's thread.
     */
    public ArrayList<FitTrack> getOnceFitTrackItems(String userID) {
        return DBManager.getInstance().getOnceFitTrackItems(userID);
    }

    /**
     * The lock is held only while posting; the upload itself runs later on the worker thread with
     * the login account id. Null input is only logged.
     */
    public void getFitSyncData(final FitSyncData data) {
        if (data == null) {
            TwsLog.d(TAG,"getRunningSyncData is empty");
        } else {
            String content = "getRunningSyncData start get:" + System.currentTimeMillis();
            TwsLog.d(TAG,content + ",sync Data:" + data);
            synchronized (SYNC_FIT) {
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendFitData(data);
                    }
                });
            }
        }
    }

    public void getReducedFatSport(final RunHeartrateTrack data) {
        if (data == null) {
            TwsLog.d(TAG,"getReducedFatSport is empty");
        } else {
            synchronized (SYNC_FIT) {
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        calculateReducedFatSport(data);
                    }
                });
            }
        }
    }

    /**
     * Each heart-rate point is copied with action type 0, the pause flag as the static flag, and
     * accuracy as the value. The result is sent as one FitSyncData; a null or empty point list is
     * only logged.
     */
    public void calculateReducedFatSport(final RunHeartrateTrack data) {
        if (data != null) {
            ArrayList<RunHeartratePoint> heartratePoints = data.getVtRunHeartratePoint();
            if (heartratePoints == null || heartratePoints.size() == 0) {
                TwsLog.d(TAG,"the locationInfos is null");
            } else {
                ArrayList<HeartRateData> arrayList = new ArrayList<HeartRateData>();
                for (RunHeartratePoint rhTrack : heartratePoints) {
                    HeartRateData rateData = new HeartRateData();
                    rateData.setActionType(0);
                    rateData.setHeart(rhTrack.getHeartrateValue());
                    rateData.setIsStatic(rhTrack.getIsPause());
                    rateData.setTime(rhTrack.getTime());
                    rateData.setValue(rhTrack.getAccuracy());
                    arrayList.add(rateData);
                }
                FitSyncData syncData = new FitSyncData();
                syncData.setStartTime(data.startTime);
                syncData.setStopTime(data.endTime);
                syncData.setVtHeartRateData(arrayList);
                syncData.setTrainningTime(data.getDuration());
                syncData.setName(5);
                sendFitData(syncData);
            }
        }
    }

    /**
     * Skipped once the preference says the record was pulled. When offline it sends 23 with arg1
     * -1000, which handleMessage does not handle. The state check and update under SYNC_FIT ensure
     * that concurrent calls start at most one GetFitSportCollect request.
     */
    public void pullFitRecord() {
        boolean isPull = SharePreferenceUtils.getPullFitRecord(GlobelDef.getInstance().getContext());
        if (isPull) {
            TwsLog.d(TAG,"pullRecord has done");
        } else {
            boolean isConnected = NetworkUitls.isNetworkConnected();
            if (!isConnected) {
                sendMessageToHandler(23, -1000, 0);
            } else {
                synchronized (SYNC_FIT) {
                    if (mStateRecord != PULL_FIT_RECORD.PULL_DATA_NONE) {
                        TwsLog.d(TAG,"the state is not use");
                        return;
                    }
                    mStateRecord = PULL_FIT_RECORD.PULL_DATA_ING;
                    TwsLog.d(TAG,"start to pull data");
                }
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFitDataWupManager.GetFitSportCollect(0);
                    }
                });
            }
        }
    }

    /**
     * pull track from server
     *
     * @param num
     * @return false if no network is connected, true otherwise
     */
    public boolean pullTrackList(final int num) {
        // The request goes out only when the track pull was never recorded or isCurrentTableEmpty
        // reports the fit_track table empty for mUserId; num is the page size, 10 from
        // pullServerFitData.
        boolean isConnected = NetworkUitls.isNetworkConnected();
        boolean isPull = true;
        if (!isConnected) {
            isPull = false;
        } else {
            boolean isPullTrack = SharePreferenceUtils.getPullFitTrack(GlobelDef.getInstance().getContext());
            boolean isDatabaseExistFitTrack = DBManager.getInstance().isCurrentTableEmpty(mUserId, "fit_track");
            TwsLog.d(TAG,"fit pullTrackList :" + isPullTrack + ",isDatabaseExistFitTrack:" + isDatabaseExistFitTrack);
            if (!isPullTrack || isDatabaseExistFitTrack) {
                // The cursor is read now, so the request uses the position saved by the latest
                // response processed before this call.
                final String timeStampe = getTimeStamp();
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mFitDataWupManager.GetFitSportList(num, timeStampe);
                    }
                });
            }
        }
        return isPull;
    }

    /**
     * Synchronized because getServerTrackListSucc writes it on the worker thread while
     * pullTrackList may read it on another.
     */
    private synchronized void setTimeStamp(String stime) {
        this.mTimeStamp = stime;
    }

    private synchronized String getTimeStamp() {
        return this.mTimeStamp;
    }


    /**
     * Calls every non-null listener in set order with the same message id and object; every caller
     * passes 0 as values.
     */
    private void traverseHashSet(int messageType, Object obj, int values) {
        if (mMessageCallback.size() > 0) {
            Iterator iterator = mMessageCallback.iterator();
            while (iterator.hasNext()) {
                IMessageCallback callback = (IMessageCallback) iterator.next();
                if (callback != null) {
                    callback.onHandlerCallback(messageType, obj, values);
                }
            }
        }
    }

    /**
     * Only PULL_DATA_NONE and PULL_DATA_ING are ever assigned to mStateRecord here.
     */
    public enum PULL_FIT_RECORD {
        PULL_DATA_NONE,//None data is not pull
        PULL_DATA_ING,//Data is pulling
        PULL_DATA_END//Data has pulled
    }

    /**
     * Entry to the sync chain on the worker thread: when the last upload reports back, the
     * callback starts the deletion step, which in turn leads to the server pull.
     */
    public void uploadUntakeFitData() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                IUpdateTrack updateFitTrack = new IUpdateTrack() {
                    @Override
                    public void update(int index) {
                        onCallbackUpdateDeleteFitTrack();
                    }
                };
                uploadLocalFitData(updateFitTrack);
            }
        });
    }

    /**
     * Reads the records not yet delivered for mUserId. With none, it goes straight to the deletion
     * step. Otherwise each record is queued through commitFitSport with its position, and only the
     * callback whose index equals size - 1 moves on, whatever its status, so a failed upload still
     * continues the chain. Always returns true.
     */
    private boolean uploadLocalFitData(final IUpdateTrack track) {
        ArrayList<FitSyncData> data = DBManager.getInstance().getCurrentUnTakeFitSyncData(mUserId);
        TwsLog.d(TAG,"checkAndUploadData check");
        if (data == null || data.size() == 0) {
            //pull data
            TwsLog.d(TAG,"checkAndUploadData check null");
            onCallbackUpdateDeleteFitTrack();
        } else {
            final int size = data.size();
            for (int i = 0; i < size; i++) {
                commitFitSport(data.get(i), new IUpdateTrackItem() {
                    @Override
                    public void onCallback(int index, int deliverStatus) {
                        if (index == (size - 1) && track != null) {
                            track.update(deliverStatus);
                        }
                        if (deliverStatus == TransferCode.TRANSFER_FAIL) {

                        }
                    }
                }, i);
            }
        }
        return true;
    }

    /**
     * Starts the deletion step. The server pull then follows from pushDeleteFitTrackData, at once
     * when nothing is pending, else once every pending deletion is answered.
     */
    private void onCallbackUpdateDeleteFitTrack() {
        IUpdateTrack updateDeleteTrack = new IUpdateTrack() {
            @Override
            public void update(int status) {
                pullServerFitData();
            }
        };
        pushDeleteFitTrackData(updateDeleteTrack);
    }

    /**
     * Pulls the summary record first and then the first track page of 10; each call checks network
     * state and its own preference flags.
     */
    private void pullServerFitData() {
        TwsLog.d(TAG,"start pullServerFitData");
        pullFitRecord();
        pullTrackList(10);
    }

    /**
     * With no pending deletions, it pulls from the server directly. With pending deletions, each
     * is sent to the server, and the track callback runs once every reply has arrived. Always
     * returns true.
     */
    private boolean pushDeleteFitTrackData(final IUpdateTrack track) {
        // Pending deletions are counted with an AtomicInteger so that exactly one reply, the one
        // that drops it to 0, calls track.update even if replies arrive on different threads. A
        // local row is removed only after a successful reply; failed ids stay for the next run,
        // and the status passed on is that of the last reply.
        ArrayList<Integer> mArrayList = DBManager.getInstance().getNeedDeleteFitTrackID(mUserId);
        //1.get the delete track list and delete it from server;
        if (mArrayList == null || mArrayList.size() == 0) {
            pullServerFitData();
        } else {
            int size = mArrayList.size();
            final AtomicInteger remaining = new AtomicInteger(size);
            for (int i = 0; i < size; i++) {
                final int trackid = mArrayList.get(i).intValue();
                delItemData(trackid, new IUpdateTrackItem() {
                    @Override
                    public void onCallback(int index, int deliverStatus) {
                        TwsLog.d(TAG,"pushDeleteFitTrackData:" + deliverStatus);
                        if (deliverStatus == CommonDefine.DELIVER_STATE_SUCESS) {
                            DBManager.getInstance().deleteFitTrackItem(mUserId, trackid, "fit_track");
                        }
                        if (remaining.decrementAndGet() == 0 && track != null) {
                            track.update(deliverStatus);
                        }
                    }
                });
            }
        }
        return true;
    }


    /**
     * Builds the record as it is after one track is removed: the count drops by one, and the
     * deleted calories, duration and count grow, e.g. counts 5 and del_calories 100 with a
     * 30-calorie track give 4 and 130. Totals and maximums are copied unchanged. Returns null if
     * either input is null.
     */
    public FitRecord delCurrentFitTrack(FitRecord oldRecrod, FitTrack track) {
        FitRecord record = null;
        if (oldRecrod != null && track != null) {
            record = new FitRecord();
            record.setUserid(oldRecrod.getUserid());
            record.setCounts(oldRecrod.getCounts() - 1);
            record.setLastTrackid(oldRecrod.getLastTrackid());
            record.setLastTrackTime(oldRecrod.getLastTrackTime());
            record.setMaxCalories(oldRecrod.getMaxCalories());
            record.setMaxCaloriesTrackid(oldRecrod.getMaxCaloriesTrackid());
            record.setMaxCostTime(oldRecrod.getMaxCostTime());
            record.setMaxCostTimeTrackid(oldRecrod.getMaxCostTimeTrackid());
            record.setTotalCalories(oldRecrod.getTotalCalories());
            record.setTotalCostTime(oldRecrod.getTotalCostTime());
            record.setDel_calories(oldRecrod.getDel_calories() + track.getCalories());
            record.setDel_duration(oldRecrod.getDel_duration() + track.getFitDuration());
            record.setDelrecord_count(oldRecrod.getDelrecord_count() + 1);
        }
        return record;
    }

    /**
     * Returns true at once, before any work runs. On the worker thread it removes the track's
     * detail rows, writes the adjusted record, marks the track deleted, and sends 228 only when
     * all three succeed. The server delete follows, and the track row itself is removed only when
     * the server reports success.
     */
    public boolean deleteDatas(final String userID, final int trackID) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean isDeleteWaypoints = deleteWaypoints(userID, trackID);
                FitTrack fitTrack = DBManager.getInstance().getCurretFitTrack(userID, trackID);
                FitRecord fitRecord = DBManager.getInstance().queryFitRecord(userID);

                FitRecord deleteLaterRecord = delCurrentFitTrack(fitRecord, fitTrack);
                boolean isUpdate = DBManager.getInstance().updateFitRecord(userID, deleteLaterRecord);

                boolean isOK = updateTrackWithDeleteStatus(userID, trackID, CommonDefine.ITEM_DELETE_SUCCESS);
                if (isDeleteWaypoints && isUpdate && isOK) {
                    mUIHandler.sendEmptyMessage(228);
                }
                mFitDataWupManager.DelFitSport(trackID, new IUpdateTrackItem() {
                    @Override
                    public void onCallback(int index, int deliverStatus) {
                        if (deliverStatus == CommonDefine.DELIVER_STATE_SUCESS) {
                            boolean isDelete = DBManager.getInstance().deleteFitTrackItem(userID, trackID, "fit_track");
                            if (isDelete) {
                                TwsLog.d(TAG,"delete the data");
                            }
                        }
                    }
                });
            }
        });
        return true;
    }

    /**
     * Synchronous database update on the caller's thread; deleteDatas calls it from the worker
     * thread.
     */
    public boolean updateTrackWithDeleteStatus(final String userID, final int trackID, final int status) {
        return DBManager.getInstance().updateNeedFitDeleteStatus(userID, trackID, status);
    }

    /**
     * Both deletes always run, because each result is stored before they are combined; the method
     * returns true only when both succeed.
     */
    public boolean deleteWaypoints(final String userID, final int trackID) {
        boolean isHeartRateDelete = DBManager.getInstance().deleteFitHeartRates(userID, trackID);
        boolean isCountDataDelete = DBManager.getInstance().deleteFitCountDatas(userID, trackID);
        return isHeartRateDelete && isCountDataDelete;
    }
}
