/*
 * Receives finished sports sessions from the watch, writes them into the local run database on a
 * background thread, and then reports the outcome through a UI handler. sendSportData is the
 * producer: it wraps each session with a sequence id and puts it on a blocking deque.
 * readSportsDataLoop runs an endless consumer loop on a dedicated HandlerThread, and that loop
 * hands each item to insertSportData. insertSportData checks the data, derives speed tables and a
 * Track, then inserts track, waypoints, instant speeds and the per-user record in that order, and
 * stops at the first failure. setUIHandler must be called before any item is consumed, because
 * every result path posts to mUIHandler.
 */
package com.tencent.tws.devicemanager.sports.controller;

import TRom.RunWayPoint;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.running.data.LocationInfo;
import com.tencent.running.data.Record;
import com.tencent.running.data.SportsData;
import com.tencent.running.data.Track;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DataCalculate;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.SDcardLog;
import com.tencent.running.utils.SeqGenerator;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.sports.data.DBManager;
import com.tencent.tws.devicemanager.sports.data.SendSportData;
import com.tencent.tws.devicemanager.sports.data.SpeedData;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import qrom.component.log.QRomLog;
import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

public class SportDataController {
    
    public static final String TAG = "SportDataController";
    /**
     * When true, sendToNetWork schedules the upload for every session and skips the start-time
     * cutoff check.
     */
    private boolean isTest = false;
    /**
     * Static and true by default; while set, insertSportData shifts each valid coordinate by
     * offsets read from SD card files before anything is stored.
     */
    public static boolean mTestGps = true;
    /**
     * Keyed by the sequence id from SeqGenerator. Each SportsData is held weakly, so this map
     * alone does not keep a session reachable.
     */
    private ConcurrentHashMap<Long, WeakReference<SportsData>> mWeakSendHandler = null;
    /**
     * Unbounded queue between sendSportData, the producer, and the read loop, the single consumer.
     * Its emptiness also gates the message-12 and medal-sync notifications.
     */
    private BlockingDeque<SendSportData> mBlockingDeque = null;
    private HandlerThread mHandlerThreadReadData;
    private Handler mReadDataHandler;
    private SportRunningWupManager mSportRunningWupManager;
    private DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Sessions whose distance is below this value are discarded before any database work. The log
     * text treats the unit as metres.
     */
    private final int MIN_DISTANCE = 200;
    /**
     * Overwritten by every sendSportData call and read only when an item is consumed, so an insert
     * uses the user ID from the most recent send, not one stored with the queued item.
     */
    private String mUserID;
    private SDcardLog mSDcardLog;
    /**
     * Starts the "read sports data" HandlerThread right away. mReadDataHandler is bound to its
     * looper, so work posted to it runs off the caller's thread.
     */
    private SportDataController() {
        mWeakSendHandler = new ConcurrentHashMap<Long, WeakReference<SportsData>>();
        mBlockingDeque = new LinkedBlockingDeque<SendSportData>();
        mHandlerThreadReadData = new HandlerThread("read sports data");
        mHandlerThreadReadData.start();
        mReadDataHandler = new Handler(mHandlerThreadReadData.getLooper());
        mSportRunningWupManager = SportRunningWupManager.getInstance();
        mSDcardLog = SDcardLog.getInstance();
    }
    
    /**
     * Appends text to the shared SDcardLog buffer, the same sink the insert steps use for their
     * progress lines.
     */
    public void writeBuffer(String string) {
        mSDcardLog.writeBuffer(string);
    }
    
    public void setTestValue(boolean isTest) {
        this.isTest = isTest;
    }
    
    private Handler mUIHandler;
    /**
     * Every later result path calls methods on this handler, so it has to be set before
     * readSportsDataLoop consumes its first item.
     */
    public void setUIHandler(Handler uiHandler) {
        this.mUIHandler = uiHandler;
    }
    
    private static SportDataController mController;
    /**
     * Zero-length array used only as the monitor for creating the singleton.
     */
    public final static byte[] sync_status = new byte[] {};
    /**
     * Double-checked lazy init: the unsynchronized null check skips the lock once the instance
     * exists, and the inner check stops two threads that both passed the first check from building
     * two controllers.
     */
    public static SportDataController getInstance() {
        if(mController == null) {
            synchronized (sync_status) {
                if(mController == null) {
                    mController = new SportDataController();
                }
            }
        }
        return mController;
    }
    
    /**
     * Queues a session for asynchronous insertion and returns without doing any database work. The
     * user ID is stored in a shared field, not in the queued item.
     */
    public void sendSportData(String userID, SportsData sportsData) {
        mUserID = userID;
        
        long id = SeqGenerator.getInstance().genSeq();
        mWeakSendHandler.put(id, new WeakReference<SportsData>(sportsData));
        
        SendSportData sendSportData = composeData(id, sportsData);
        
        try {
            // The deque is unbounded, so put does not wait for space. If the thread is
            // interrupted, the item is not queued and the session is dropped after the stack trace
            // is printed.
            mBlockingDeque.put(sendSportData);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    
    private SendSportData composeData(long id, SportsData data) {
        SendSportData sportData = new SendSportData();
        sportData.setSendId(id);
        sportData.setData(data);
        return sportData;
    }
    
    /**
     * Blocks until an item arrives. If the wait is interrupted, it returns null, and the read loop
     * skips that pass.
     */
    private SendSportData readSportData() {
        SendSportData sendSportData = null;
        try {
            sendSportData = mBlockingDeque.take();
            QRomLog.d(TAG, "手表有运动数据传输"+sendSportData.getData().getDistance());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        return sendSportData;
    }
    
    /**
     * Call once. The posted runnable loops forever and never returns, so it holds the handler
     * thread for good, and anything posted to mReadDataHandler later, including a second call
     * here, never runs.
     */
    public void readSportsDataLoop() {
        mReadDataHandler.post(new Runnable() {
            
            @Override
            public void run() {
                while(true) {
                    SendSportData sendSportData = readSportData();
                    if(sendSportData != null) {
                        long id = sendSportData.getSendId();
                        SportsData sportsData = sendSportData.getData();
                        TwsLog.d(TAG, "start calate the data --------start");
                        long start = System.currentTimeMillis();
                        // Any false result leaves the session out; the loop logs only how long
                        // successful inserts took and then moves to the next item.
                        boolean isWriteToDatabaseOK = insertSportData(id, sportsData);
                        if(isWriteToDatabaseOK) {
                            long loc = System.currentTimeMillis();
                            long diff = (loc-start);
                            TwsLog.d(TAG, "insert sportsData successful diff ---"+diff);
                        }
                        
                        // Medal sync is triggered only when this item was the last one queued. A
                        // burst of sessions therefore triggers one sync, with arguments 0 and 3,
                        // after the burst is drained.
                        if(mBlockingDeque != null && mBlockingDeque.size() == 0) {
                            MedalPuller.getInstance().sendMsgSyncUnCommitMedal(0, 3);
                        }
                    }
                }
            }
        });
    }
    
    
    private void writeToSdcardContent(String result) {
        mSDcardLog.writeBuffer(result);
    }
    
    /**
     * Returns true only when track, waypoints, instant speeds and record were all written. Any
     * false return for an existing session, a short distance or a bad watch version also skips
     * sendToNetWork.
     */
    private boolean insertSportData(long sendId, SportsData sportsData) {
        boolean isWriteSuccess = false;
        String result = "insertSportData time :"+System.currentTimeMillis();
        TwsLog.d(TAG, result);
        writeToSdcardContent("\n"+result);
        String currentUserID = mUserID;
        
        ArrayList<LocationInfo> locationInfoList = null;
        // Test path: it copies each point and adds whole-number offsets read from the latitude and
        // longitude files. For example, latitude 22.5 with latitudeCount 1 is stored as 23.5.
        if (mTestGps) {
            String strLatitude = mSDcardLog.readSDCardFile(mSDcardLog.Latitude_FILE);
            String strLongitude = mSDcardLog.readSDCardFile(mSDcardLog.Longitude_FILE);
            int latitudeCount = mSDcardLog.getText(strLatitude);
            int longitudeCount = mSDcardLog.getText(strLongitude);
            TwsLog.d(TAG, "latitudeCount:" + latitudeCount + ",longitudeCount:" + longitudeCount);
            locationInfoList = new ArrayList<LocationInfo>();
            ArrayList<LocationInfo> infoList = sportsData.getLocationInfoList();
            for (LocationInfo locationInfo : infoList) {
                LocationInfo testInfo = new LocationInfo();
                testInfo.setAltitude(locationInfo.getAltitude());
                testInfo.setHeartCount(locationInfo.getHeartCount());
                testInfo.setIsPause(locationInfo.getIsPause());
                double srclatitude = locationInfo.getLatitude();
                double srclongitude = locationInfo.getLongitude();
                // A coordinate of -1 is treated as a point with no fix, so it is copied unchanged
                // instead of being offset.
                if (srclatitude != -1 && srclongitude != -1) {
                    testInfo.setLatitude(locationInfo.getLatitude() + latitudeCount);
                    testInfo.setLongitude(locationInfo.getLongitude() + longitudeCount);
                } else {
                    testInfo.setLatitude(srclatitude);
                    testInfo.setLongitude(srclongitude);
                }
                testInfo.setSpeed(locationInfo.getSpeed());
                testInfo.setTime(locationInfo.getTime());
                locationInfoList.add(testInfo);
            }
        } else {
           locationInfoList = sportsData.getLocationInfoList();
        }


        // An empty or null point list skips all inserts, and the method returns false.
        if (locationInfoList != null && locationInfoList.size() != 0) {
            String watchVersion = SportController.getInstance().getWatchVersion();
            TwsLog.d(TAG, "watchVersion:"+watchVersion);
            boolean isNewVersion = true;

            if (TextUtils.isEmpty(watchVersion)) {
                TwsLog.d(TAG, "watchVersion is null.");
                return false;
            }

            // The version must be dot-separated with at least two parts, and the last two must be
            // integers. For example, "1.2.3" gives endVersion 3 and dataVersion 2, while "abc"
            // returns false at the length check and "1.x" returns false at the parse.
            String[] verList = watchVersion.split("\\.");

            int len = verList.length;

            if (len < 2) {
                TwsLog.d(TAG, "the watch version is not suitable");
                return false;
            }

            int endVersion = 0;

            int dataVersion = 0;

            try {
                endVersion = Integer.parseInt(verList[len - 1]);
                dataVersion = Integer.parseInt(verList[len - 2]);
            } catch (Exception e) {
                TwsLog.d(TAG, "String transfer number exception");
                return false;
            }
            
            TwsLog.d(TAG, "endVersion:"+endVersion+",dataVersion:"+dataVersion);

            if (isNewVersion) {
                TwsLog.d(TAG, "enter the new watch version");
                int iLocationCount;
                int runLoc;
                int steps;
                long lStartTime, lEndTime;
                int avgHeartRate;
                float distance, avgSpeed;
                int calories;
                lStartTime = sportsData.getStartTime();
                lEndTime = sportsData.getStopTime();
                steps = sportsData.getSteps();
                runLoc = sportsData.getRunLocation();
                iLocationCount = sportsData.getWayPointCount();
                calories = sportsData.getCalories();
                distance = sportsData.getDistance();
                avgSpeed = sportsData.getAvgSpeed();
                avgHeartRate = sportsData.getAvgHeartRate();
                int maxHeartRate = sportsData.getMaxHeartRate();
                String rangeHeartRate = sportsData.getRangeHeartRate();
                float maxSpeed = sportsData.getMaxSpeed();
                // The track ID is the start time in whole seconds, so 1,500,000,000,123 ms becomes
                // 1,500,000,000. Two sessions that start within the same second get the same ID
                // and are treated as duplicates.
                int trackID = (int) (lStartTime / 1000);
                long duration = sportsData.getDuration();
                int runType = sportsData.getRunType();
                // For example, a session of 150 returns false here, and nothing is written for it.
                if(distance < MIN_DISTANCE) {
                    TwsLog.e(TAG, "this distance is < "+MIN_DISTANCE+"m");
                    return isWriteSuccess;
                }
                // For an ID already in run_track, the watch still gets a success result with code
                // 9034, so it can treat the session as delivered. The method returns false, and no
                // second copy is written.
                boolean isExist = DBManager.getInstance().isCurrentTrackIDExist(currentUserID, trackID, "run_track");
                if(isExist) {
                    TwsLog.e(TAG, "current ID is exist in DB");
                    result = "current ID is exist in DB";
                    writeToSdcardContent(result);
                    SportController.getInstance().sendSuccessResult(lStartTime, 9034);
                    return isWriteSuccess;
                }

                // Collects the indexes of paused points, for example [3, 4] when points 3 and 4
                // are pause markers. The speed calculators use these indexes.
                ArrayList<Integer> pauseIntegers = new ArrayList<Integer>();
                for (int i = 0; i < locationInfoList.size(); i++) {
                    int isPause = locationInfoList.get(i).getIsPause();
                    if (isPause == CommonDefine.PAUSE_STATE) {
                        pauseIntegers.add(i);
                    }
                }

                boolean isInsertInspeed;

                ArrayList<SpeedData> inspeed;
                // Indoor runs derive instant speed first and then the per-kilometre table. Outdoor
                // runs build the per-kilometre table first, passing the number of whole
                // kilometres.
                if (runLoc == CommonDefine.RUNNING_INDOOR) {
                    inspeed = DataCalculate.getInspeedForIndoorFix(locationInfoList, pauseIntegers, currentUserID, trackID);
                    ArrayList<SpeedData> kmSpeed = DataCalculate.getKmSpeedForIndoor(locationInfoList, pauseIntegers, currentUserID, trackID);
                    // A failed per-kilometre insert is only logged and does not stop the session
                    // from being stored.
                    isInsertInspeed = DBManager.getInstance().insertKmSpeedData(kmSpeed, currentUserID, trackID);

                    if (!isInsertInspeed) {
                        TwsLog.e(TAG, "indoor Run_log- insert inspeed error");
                    }
                } else {
                    // Truncating distance / 1000 gives whole kilometres, so a distance of 5300
                    // passes 5.
                    ArrayList<SpeedData> kmSpeed = DataCalculate.getKmSpeedForOutdoor(locationInfoList, pauseIntegers, currentUserID, trackID, (int) (distance / 1000));
                    isInsertInspeed = DBManager.getInstance().insertKmSpeedData(kmSpeed, currentUserID, trackID);

                    if (!isInsertInspeed) {
                        TwsLog.e(TAG, "Run_log- insert inspeed error");
                    }
                    inspeed = DataCalculate.getInspeedForOutdoorFix(locationInfoList, pauseIntegers, currentUserID, trackID);
                }

                int isInChina = 0;
                // 1是国内，2是国外
                if (runLoc == CommonDefine.RUNNING_INDOOR) {
                    isInChina = 1;
                } else {
                    // Outdoor runs classify location using the first point chosen by
                    // DataCalculate.getFirstLocationInfo. Indoor runs are always given 1.
                    LocationInfo firstLocationInfo = DataCalculate.getFirstLocationInfo(locationInfoList);

                    if (DataCalculate.isInChina(firstLocationInfo.getLatitude(), firstLocationInfo.getLongitude())) {
                        isInChina = 1;
                        TwsLog.d(TAG, "the data is broad");
                    } else {
                        isInChina = 2;
                        TwsLog.d(TAG, "the data is broad");
                    }
                }

                // A missing heart-rate range is stored as five zero buckets, so the track map
                // always holds a dash-separated value.
                if (TextUtils.isEmpty(rangeHeartRate)) {
                    rangeHeartRate = "0-0-0-0-0";
                }
                // 插入
                Track mTrack = getLocationTrack(trackID, currentUserID, lStartTime, lEndTime, calories, distance, steps, avgHeartRate, avgSpeed, runLoc, iLocationCount, duration, maxSpeed, maxHeartRate, rangeHeartRate, runType, isInChina);

                result = "Run_log- calories:" + calories + ",duration:" + duration + ", rangeHeartRate:" + rangeHeartRate + ", runType:" + runType;
                TwsLog.d(TAG, result);
                writeToSdcardContent(result);

                // Track goes in first, and the later steps refer to its trackID. If a later step
                // fails, it deletes this track row again, so no partial session is left under that
                // ID.
                isWriteSuccess = insertCurrentTrack(lStartTime, mTrack);
                if(!isWriteSuccess) {
                    return isWriteSuccess;
                }
                
                isWriteSuccess = insertCurrentWayPoints(currentUserID, lStartTime, trackID, locationInfoList);
                if(!isWriteSuccess) {
                    return isWriteSuccess;
                }
                
                isWriteSuccess = insertCurrentInspeeds(inspeed, currentUserID, trackID, lStartTime);
                if(!isWriteSuccess) {
                    return isWriteSuccess;
                }
                isWriteSuccess = insertCurrentRecord(currentUserID, mTrack, lStartTime, sportsData);
                if(!isWriteSuccess) {
                    return isWriteSuccess;
                }
                result = "insert all the data to the database time:"+System.currentTimeMillis();
                writeToSdcardContent(result);
                // Reached only after all four inserts succeed. It notifies the UI and the watch
                // and may schedule the upload.
                sendToNetWork(lStartTime, sportsData);
            }

        }
        
        return isWriteSuccess;
    }
    
    /**
     * Posts message 13, reports success to the watch with code 9034 and counts the event. The
     * upload is scheduled only in test mode or when the session started after the fixed cutoff
     * instant.
     */
    private void sendToNetWork(long lStartTime, SportsData sportsData) {
        mUIHandler.sendEmptyMessage(13);
        TwsLog.d(TAG, "send success data to DM");
        String result = "insert databasea success.";
        writeToSdcardContent(result);
        SportController.getInstance().sendSuccessResult(lStartTime, 9034);
        QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_3");
        if(isTest) {
            sendSportDataToNetWork(sportsData);
        } else {
            if(isDateDiffAssign(lStartTime, "2016-08-10 00:00:00")) {
                sendSportDataToNetWork(sportsData);
            } else {
                TwsLog.d(TAG, "time is before 2016-08-10");
            }
        }
    }
    /**
     * Keeps one aggregate Record per user. It builds a new record when none is stored and
     * otherwise merges this track into the stored one and updates it.
     */
    private boolean insertCurrentRecord(String currentUserID, Track track, long lStartTime, SportsData sportsData) {
        boolean isInsertOK = false;
        Record record = DBManager.getInstance().queryRecord(currentUserID);
        if(record == null) {
            record = new Record();
            Record newRecord = DBManager.getInstance().composeRecord(currentUserID, track, record);
            isInsertOK = DBManager.getInstance().insertRecordValues(newRecord);
        } else {
            Record composeRecord = DBManager.getInstance().composeRecord(currentUserID, track, record);
            isInsertOK = DBManager.getInstance().updateRecord(currentUserID, composeRecord);
        }
        
        // On success, posts message 68 with the track ID in arg1 and the SportsData in obj. On
        // failure, removes the track row already written for this session and sends the error
        // message.
        if(isInsertOK) {
            Message msg = Message.obtain();
            msg.what = 68;
            msg.arg1 = track.getTrackid();
            msg.obj = sportsData;
            mUIHandler.sendMessage(msg);
            TwsLog.d(TAG, "insert Record OK");
        } else {
           boolean isDeleteTrack =  DBManager.getInstance().deleteTrackItem(currentUserID, track.getTrackid(), "run_track");
           String result = "insert insertCurrentRecord fail. isDeleteTrack:"+isDeleteTrack;
           writeToSdcardContent(result);
           sendErrorFeedBack(lStartTime);
        }
        
        return isInsertOK;
    }
    
    /**
     * Writes the instant-speed rows for the track. On failure, it rolls back the track row and
     * notifies the UI, just as the waypoint and record steps do.
     */
    private boolean insertCurrentInspeeds(ArrayList<SpeedData> inspeed, String currentUserID, int trackID, long lStartTime) {
        boolean isInsertCurInspeed = DBManager.getInstance().insertInspeedData(inspeed, currentUserID, trackID);

        if (!isInsertCurInspeed) {
            TwsLog.e(TAG, "[Wear -> Phone]insert cur inspeed error");
            boolean isDeleteTrack = DBManager.getInstance().deleteTrackItem(currentUserID, trackID, "run_track");
            String result = "insert isInsertCurInspeed fail. isDeleteTrack:"+isDeleteTrack;
            writeToSdcardContent(result);
            sendErrorFeedBack(lStartTime);
        } else {
            String result = "insert inspeed successful";
            writeToSdcardContent(result);
        }
        
        return isInsertCurInspeed;
    }
    
    /**
     * Converts each location point into a waypoint row and writes them in one insertWayPoint call.
     * On failure, it deletes the track from run_track, because the track is inserted before the
     * waypoints.
     */
    private boolean insertCurrentWayPoints(String currentUserID, Long lStartTime, int trackID, ArrayList<LocationInfo> locationInfoList) {
        ArrayList<WayPointInfo> wayPointArray = null;
        wayPointArray = getLocationWayPoint(currentUserID, trackID, locationInfoList);
        boolean isInsertOK = DBManager.getInstance().insertWayPoint(currentUserID, wayPointArray);
        if(isInsertOK) {
            TwsLog.d(TAG, "insert WayPoint OK");
            String result = "insert WayPoint successful.";
            writeToSdcardContent(result);
        }else {
            TwsLog.d(TAG, "insert WayPoint Fail");
            //删除Track
            boolean isDeleteTrack = DBManager.getInstance().deleteTrackItem(currentUserID, trackID, "run_track");
            String result = "insert WayPoint fail. isDeleteTrack:"+isDeleteTrack;
            writeToSdcardContent(result);
            sendErrorFeedBack(lStartTime);
        }
        return isInsertOK;
    }
    
    /**
     * Unlike the later steps, a failure here sends the error message without deleting anything,
     * since no track row was written.
     */
    private boolean insertCurrentTrack(long lStartTime, Track mTrack) {
        boolean isInsertOK = insertTrackData(mTrack);
        if(isInsertOK) {
            String result = "insert Track database successful.";
            writeToSdcardContent(result);
            // Message 12 is sent only when no further session is waiting at this moment, so a
            // burst of queued sessions produces it only for the last one.
            if(mBlockingDeque.isEmpty()) {
                mUIHandler.sendEmptyMessage(12);
            }
        } else {
            sendErrorFeedBack(lStartTime);
            String result = "insert Track fail.";
            writeToSdcardContent(result);
        }
        
        return isInsertOK;
    }
    
    
    /**
     * Posts message 54 with the session start time boxed as a Long in obj, which lets the receiver
     * tell which session failed.
     */
    private void sendErrorFeedBack(long lStartTime) {
        Message msgMessage = Message.obtain();
        msgMessage.what = 54;
        msgMessage.obj = lStartTime;
        mUIHandler.sendMessage(msgMessage);
        mSDcardLog.writeBuffer("insert databasea fail.");
    }
    
    
    /**
     * Compares a millisecond timestamp with a "yyyy-MM-dd HH:mm:ss" string parsed in the device's
     * default time zone. The comparison is strict, so a start equal to the cutoff returns false.
     */
    @SuppressLint("SimpleDateFormat")
    private static boolean isDateDiffAssign(long lStartTime, String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        try {
            date1 =  df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long lDate1 = date1.getTime();
        if(lStartTime > lDate1) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Posts message 61 with the session on the UI handler one second later instead of right away.
     */
    private void sendSportDataToNetWork(SportsData sportsData) {
        Message sendMessage = mUIHandler.obtainMessage();
        sendMessage.what = 61;
        sendMessage.obj = sportsData;
        mUIHandler.sendMessageDelayed(sendMessage, 1000);
    }

    /**
     * Builds the track row from the session totals. Month and year come from the start time, and
     * the device ID comes from the current device model. The deleted and delivered flags both
     * start at their FAIL constants, and the medal count starts at 0.
     */
    private Track getLocationTrack(int trackID, String currentUserID, long lStartTime, long lEndTime, int calories,
            float distance, int steps, int avgHeartRate, float avgSpeed, int runLoc, int iLocationCount, long duration,
            float maxSpeed, int maxHeartRate, String rangeHeartRate, int runType, int isInChina) {
        Track mTrack = new Track();
        mTrack.setDeviceId(DeviceModelHelper.getInstance().getCurrentDeviceId());
        mTrack.setTrackid(trackID);
        mTrack.setUserid(currentUserID);
        mTrack.setStartTime(lStartTime);
        mTrack.setEndTime(lEndTime);
        mTrack.setMonth(DateFormatUtils.getCurrentMonth(lStartTime));
        mTrack.setYear(DateFormatUtils.getCurrentYear(lStartTime));
        mTrack.setDistance(distance);
        mTrack.setSteps(steps);
        mTrack.setCalories(calories);
        mTrack.setAverageHeartRate(avgHeartRate);
        mTrack.setAverageSpeed(avgSpeed);
        mTrack.setIndoor(runLoc);
        mTrack.setLocationCount(iLocationCount);
        mTrack.setDuration(duration);
        mTrack.setMaxInspeed(maxSpeed);
        mTrack.setIsDelete(CommonDefine.ITEM_DELETE_FAIL);
        mTrack.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
        mTrack.setMedalCount(0);
        // Fields with no Track setter go into a string map: max heart rate, heart-rate range, run
        // type and the 1-or-2 location flag, all stored as text.
        Map<String, String> map = new HashMap<String, String>();
        map.put("max_heartrate", String.valueOf(maxHeartRate));
        map.put("range_heartrate", rangeHeartRate);
        map.put("run_type", String.valueOf(runType));
        map.put("run_inchina", String.valueOf(isInChina));
        mTrack.setTrackMap(map);
        return mTrack;
    }
    
    private Track getOldLocationTrack(int trackID, String currentUserID, long lStartTime, long lEndTime, int calories,
            float distance, int steps, double avgAltitude, int avgHeartRate, float avgSpeed, int runLoc, int iLocationCount, long duration,
            float maxSpeed) {
        Track mTrack = new Track();
        mTrack.setTrackid(trackID);
        mTrack.setUserid(currentUserID);
        mTrack.setStartTime(lStartTime);
        mTrack.setEndTime(lEndTime);
        mTrack.setMonth(DateFormatUtils.getCurrentMonth(lStartTime));
        mTrack.setYear(DateFormatUtils.getCurrentYear(lStartTime));
        mTrack.setDistance(distance);
        mTrack.setSteps(steps);
        mTrack.setCalories(calories);
        mTrack.setAverageHeartRate(avgHeartRate);
        mTrack.setAverageSpeed(avgSpeed);
        mTrack.setIndoor(runLoc);
        mTrack.setLocationCount(iLocationCount);
        mTrack.setDuration(duration);
        mTrack.setMaxInspeed(maxSpeed);
        mTrack.setIsDelete(CommonDefine.ITEM_DELETE_FAIL);
        mTrack.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
        mTrack.setMedalCount(0);
        return mTrack;
    }
    
    /**
     * Maps each location point to one waypoint row with the same values, in the same order. A null
     * or empty list gives an empty list, not null.
     */
    private ArrayList<WayPointInfo> getLocationWayPoint(String currentUserID, int trackID, ArrayList<LocationInfo> locationInfoList) {
        ArrayList<WayPointInfo> arrayList = new ArrayList<WayPointInfo>();
        if(locationInfoList == null || locationInfoList.size() == 0) {
            return arrayList;
        }
        for (LocationInfo locationInfo : locationInfoList) {
            WayPointInfo mWayPoint = new WayPointInfo();
            mWayPoint.setUserId(currentUserID);
            mWayPoint.setTrackid(trackID);
            mWayPoint.setLatitude(locationInfo.getLatitude());
            mWayPoint.setLongtitude(locationInfo.getLongitude());
            mWayPoint.setInSpeed(locationInfo.getSpeed());
            mWayPoint.setTime(locationInfo.getTime());
            mWayPoint.setHeartrate(locationInfo.getHeartCount());
            mWayPoint.setIsPause(locationInfo.getIsPause());
            mWayPoint.setAltitude(locationInfo.getAltitude());
            // Each new waypoint starts with the FAIL deliver status, as the track row does in
            // getLocationTrack.
            mWayPoint.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
            arrayList.add(mWayPoint);
        }
        return arrayList;
    }
    
    /**
     * Static converter from watch RunWayPoint nodes to LocationInfo. A null or empty input gives
     * an empty list.
     */
    public static ArrayList<LocationInfo> getWaypointLocation(ArrayList<RunWayPoint> waypointNodeList) {
        ArrayList<LocationInfo> arrayList = new ArrayList<LocationInfo>();
        if(waypointNodeList == null || waypointNodeList.size() == 0) {
            return arrayList;
        }
        for (RunWayPoint runWayPoint : waypointNodeList) {
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setAltitude(runWayPoint.getFAltitude());
            locationInfo.setHeartCount(runWayPoint.getIHeartRate());
            // The boolean pause flag becomes the PAUSE_STATE or UNPAUSE_STATE constant.
            // insertSportData later compares these values when it collects pause indexes.
            if(runWayPoint.getIsPause()) {
                locationInfo.setIsPause(CommonDefine.PAUSE_STATE);
            }else {
                locationInfo.setIsPause(CommonDefine.UNPAUSE_STATE);
            }
            String latitud = runWayPoint.getLatitude();
            // The string coordinate is used when it is present, and the float field is the
            // fallback. A non-empty string that is not a number makes Double.parseDouble throw
            // NumberFormatException out of this method.
            if(TextUtils.isEmpty(latitud)) {
                locationInfo.setLatitude(runWayPoint.getFLatitude());
            }else {
                locationInfo.setLatitude(Double.parseDouble(latitud));
            }
            String longtitude = runWayPoint.getLongitude();
            if(TextUtils.isEmpty(longtitude)) {
                locationInfo.setLongitude(runWayPoint.getFLongitude());
            }else {
                locationInfo.setLongitude(Double.parseDouble(longtitude));
            }
            locationInfo.setSpeed(runWayPoint.getFSpeed());
            locationInfo.setTime(runWayPoint.getLTime());
            arrayList.add(locationInfo);
        }
        return arrayList;
    }
    
    /**
     * A null track returns false, so insertCurrentTrack treats it as a failed insert instead of
     * passing null to DBManager.
     */
    private boolean insertTrackData(Track track){
        if(track == null) {
            return false;
        }
        return DBManager.getInstance().insertTrack(track);
    }
}
