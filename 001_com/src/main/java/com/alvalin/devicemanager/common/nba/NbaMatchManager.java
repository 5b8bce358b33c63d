/*
 * Fetches a day's match list from a remote service and writes it to the watch over BLE. init
 * registers a listener, so each watch request (onNba) calls fetchMatches with its day.
 * fetchMatches queues an eight-second timeout on a worker thread and starts an asynchronous
 * request. The reply callback cancels the timeout and converts the matches to NbaInfo. Either the
 * reply or the timeout ends in sendMatchesToWatch, with ret 0 for a reply and 1 for failure or
 * timeout, which posts the BLE write to the main thread. The worker handler and its pending
 * timeout messages are shared between the request callbacks and the timeout path.
 */
package com.alvalin.devicemanager.common.nba;

import TRom.pacenba.GetNBAMatchListReq;
import TRom.pacenba.GetNBAMatchListRsp;
import TRom.pacenba.NBAMatchInfo;
import TRom.pacenba.NBARecordStubAndroid;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.alvalin.SmartBle;
import com.alvalin.devicemanager.common.nba.listener.NbaNotificationListener;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.common.NbaInfo;
import com.tencent.tws.util.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import qrom.component.log.QRomLog;
import qrom.component.wup.apiv2.WupException;

public class NbaMatchManager {
    private static final String TAG = "MatchDataManager";
    private static final String APP_KEY = "pace_hupu";

    private static final int MSG_RESULT = 0x100;
    private static final int MSG_FETCH_TIMEOUT = 0x101;

    private boolean initialized = false;

    /**
     * Runs on the worker thread; a timeout that fires reports failure (ret 1) for the day stored
     * in arg1.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FETCH_TIMEOUT:
                    sendMatchesToWatch(1, msg.arg1, null);
                    break;
            }
            return false;
        }
    };

    /**
     * The holder class is initialized on the first call to getInstance, so the worker thread and
     * stub are created once, at that time.
     */
    private static class SingletonHolder {
        private static final NbaMatchManager INSTANCE = new NbaMatchManager();
    }

    private HandlerThread workerThread;
    private Handler workerHandler; // 后台线程Handler
    private Handler mainHandler; // 主线程Handler

    private NBARecordStubAndroid recordStub;

    private NbaMatchManager () {
        // The thread is started and never quit, so it lives as long as the process.
        workerThread = new HandlerThread("nba-match-thread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper(), messageCallback);

        mainHandler = new Handler(Looper.getMainLooper());
        recordStub = new NBARecordStubAndroid(APP_KEY);
    }

    public static NbaMatchManager getInstance() {
        return NbaMatchManager.SingletonHolder.INSTANCE;
    }

    public void init(){
        // Guards against registering a second listener, which would make one watch request trigger
        // two fetches.
        if(!initialized) {
            QRomLog.d(TAG, "============init==========");
            registerNotificationListener();
            initialized = true;
        }
    }

    private void registerNotificationListener(){
        SmartBle.getInstance().registerListener(new NbaNotificationListener(){
            @Override
            public void onNba(int day, int data) {
                QRomLog.d(TAG, "收到手表NBA赛程请求:onNba day "+day+", data "+data);
                fetchMatches(day);
            }
        });
    }

    public void requestTodayMatches() {
        fetchMatches(1);
    }

    /**
     * 获取NBA赛程数据
     **/
    public void fetchMatches(final int day) {
        // Day 1 means today, and any value of 0 or less is treated as 1.
        final int finalDay = day <= 0 ? 1 : day;

        GetNBAMatchListReq req = new GetNBAMatchListReq();
        // For day 1 no timestamp is set on the request.
        if (finalDay > 1) {// 要拉取的是第N天的比赛信息
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // GMT+8 has no daylight saving, so for day 3 the timestamp is exactly two 24-hour days
            // after now.
            calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            calendar.add(Calendar.DAY_OF_MONTH, finalDay - 1);
            req.setLTimeStamp(calendar.getTimeInMillis());
            QRomLog.d(TAG, "============请求赛事日期==========" + TimeUtils.getTimeDayString(req.getLTimeStamp()));
        }

        try {
            QRomLog.d(TAG, "============start get matches Async==========");
            Message message = Message.obtain();
            message.what = MSG_FETCH_TIMEOUT;
            message.arg1 = finalDay;
            // Queued before the request starts. If the request throws WupException, this message
            // stays pending, so the watch still gets ret 1 after eight seconds.
            workerHandler.sendMessageDelayed(message, 8 * 1000);
            recordStub.asyncGetNBAMatchs(req, new NBARecordStubAndroid.IGetNBAMatchsCallback() {
                @Override
                public void onGetNBAMatchsCallback(NBARecordStubAndroid.GetNBAMatchsResult result) {
                    // Removes every pending timeout on the worker handler, not only the one queued
                    // for this day.
                    workerHandler.removeMessages(MSG_FETCH_TIMEOUT);
                    if (result == null || result.getRet() != 0) { // 请求失败
                        sendMatchesToWatch(1, finalDay, null);
                        return;
                    }
                    GetNBAMatchListRsp rsp = result.getRsp();
                    if (rsp == null) {
                        sendMatchesToWatch(1, finalDay, null);
                        return;
                    }

                    // 正常拉取到比赛信息，发送给手表
                    int count = rsp.getVtNBAMatchInfo().size();
                    QRomLog.d(TAG, "当日比赛场数: " + count + "场");
                    // An empty list is still a successful reply: ret 0 with no matches.
                    if (count == 0) {
                        sendMatchesToWatch(0, finalDay, null);
                        return;
                    }
                    List<NbaInfo> nbaInfos = new ArrayList<NbaInfo>();
                    for (NBAMatchInfo matchInfo : rsp.getVtNBAMatchInfo()) {
                        QRomLog.d(TAG, "matchId: " + matchInfo.getIMatchId() + ", " + matchInfo.getStHome().getSName()
                                + " - " + matchInfo.getStAway().getSName() + ", 开赛时间："
                                + TimeUtils.getTimeMMddHHmmString(matchInfo.getLStartTime()));

                        int status = matchInfo.getEStatus();
                        NbaInfo info = new NbaInfo();
                        info.setStatus(status);
                        info.setGroup1(matchInfo.getStHome().id);
                        info.setGroup2(matchInfo.getStAway().id);
                        info.setScore1(matchInfo.getStHome().iScore);
                        info.setScore2(matchInfo.getStAway().iScore);
                        info.setPhase(matchInfo.getStMatchTime().quarter);
                        // For status 2, the game clock is sent in seconds, so 7 min 30 s gives
                        // 450. Otherwise, the start time in milliseconds is divided by 1000, so
                        // 1,500,000,000,000 ms gives 1,500,000,000.
                        if (status == 2) { // 传比赛时间（单位：秒）
                            int time = matchInfo.getStMatchTime().getMin() * 60;
                            time += matchInfo.getStMatchTime().second;
                            info.setTime(time);
                        } else { // 传开始时间（单位：秒）
                            info.setTime((int) (matchInfo.getLStartTime() / 1000));
                        }

                        QRomLog.d(TAG, "发送给手表的NBA数据：[Status:" + info.getStatus()
                                + ", Group1:" + info.getGroup1()
                                + ", Group2:" + info.getGroup2()
                                + ", Score1:" + info.getScore1()
                                + ", Score2:" + info.getScore2()
                                + ", Phase:" + info.getPhase()
                                + ", Time:" + info.getTime() + "]");
                        nbaInfos.add(info);
                    }
                    sendMatchesToWatch(0, finalDay, nbaInfos);
                }
            });
        } catch (WupException e) {
            e.printStackTrace();
            QRomLog.e(TAG, "asyncGetNBAMatches WupException " + e);
        }
    }

    /**
     * ret is 0 for a reply and 1 for failure; matches is null on every path except a non-empty
     * reply.
     */
    private void sendMatchesToWatch(final int ret, final int day, final List<NbaInfo> matches) {
        QRomLog.d(TAG, "sendNbaMatches ret: " + ret + ", day: " + day);
        // Called from the worker thread and from the request callback, and always hands the write
        // to the main thread.
        mainHandler.post(new Runnable() {
            public void run() {
                SmartBle.getInstance().getProtocal().writeNbaInfo(ret, day, matches)
                        .success(new SuccessCallback() {
                           @Override
                           public void onSuccess(Object o) {
                               // The result object is cast to Void, which works only while the
                               // write's result is null or a Void.
                               handleWriteSucceeded((Void) o);
                           }

                           public void handleWriteSucceeded(Void v) {
                               QRomLog.d(TAG, "Write nba info succeed");
                           }
                        }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        QRomLog.d(TAG, "Write nba info error");
                    }
                });
            }
        });
    }

}
