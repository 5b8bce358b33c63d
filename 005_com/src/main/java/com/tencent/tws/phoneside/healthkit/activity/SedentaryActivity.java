/*
 * Shows sedentary-time statistics for the last 7 or 30 days, with summary numbers and a bar chart.
 * onCreate binds the views and registers a listener for newly saved data, then refreshData picks
 * the week or month range from a saved tab index and calls loadData. loadData queries the database
 * on a worker thread, turns the records into per-day minutes, totals and averages, and posts
 * message 1020, 1021 or 1022 to SedentaryHandler. The handler runs on the main thread, drops any
 * message whose load generation is out of date, and calls the matching handle*Message method to
 * switch between the data, empty and guide layouts. The tab index lives in HealthHistoryPrefs:
 * updateTabSelection writes it, refreshData reads it and onDestroy resets it to week.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawSedentaryData;
import com.tencent.tws.phoneside.healthkit.entity.SedentaryRecord;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.SedentaryDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.NavBarUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;
import com.tencent.tws.phoneside.healthkit.views.SedentaryView;
import com.tencent.tws.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import tws.component.log.TwsLog;

@SuppressLint("ResourceAsColor")
public class SedentaryActivity extends TwsActivity implements View.OnClickListener {

    private final static String TAG = "SedentaryActivity";
    private SedentaryView chartView;
    private Button weekButton;
    private Button monthButton;
    private LinearLayout sedentaryLayout;
    private TextView sedentaryNumText;
    private TextView sedentaryLongTimeText;

    private TextView hoursTitle;
    private TextView minutesTitle;
    private TextView hoursData;
    private TextView minutesData;

    private TextView sedentaryNumTitleId;
    private TextView sedentaryLongTitleId;
    private TextView sedentaryNumTitle;
    private TextView sedentaryLongTimeTitle;
    private SedentaryDataHandler2.SedentaryDataListener dataListener;
    /**
     * Created in onCreate before any load starts; worker threads post their results through it.
     */
    private SedentaryHandler handler;
    // 未填写信息或者没有数据时提示页面布局
    private LinearLayout guidePageLayout;
    // 有数据时提示页面布局
    private LinearLayout haveDataPageLayout;
    private TextView noDataText;
    private LinearLayout chartLayout;
    /**
     * Holds the per-day list from the most recent message 1020 that was accepted.
     */
    private ArrayList<DrawSedentaryData> sedentaryDataList;
    private ArrayList<DrawSedentaryData> emptyDataList = null;
    private Typeface typeface;
    /**
     * With three threads, several loads can run at once and finish in any order, so loadGeneration
     * decides which result is shown.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Each loadData call increments this and stamps the new value into arg1 of its result message;
     * the handler ignores any message whose arg1 is no longer current. Example: tapping week
     * (generation 1) and then month (generation 2) means a late week result with arg1 1 is
     * dropped.
     */
    private final AtomicInteger loadGeneration = new AtomicInteger();

    /**
     * Last argument passed to setChartData on the empty paths: 0 when the user has no records at
     * all, 1 when only the chosen range is empty. handleDataMessage passes 2 directly.
     */
    private int chartMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注意先后顺序
        setContentView(R.layout.sedentary);
        // Must exist before refreshData, because the worker thread posts to it and returns early
        // if it is null.
        handler = new SedentaryHandler(this);
        initTitle();
        // Must run before adjustLayoutMargins, which reads the layout params of sedentaryLayout
        // and chartLayout.
        bindViews();

        // 调整小白条的位置
        adjustLayoutMargins();
        registerDataListener();
        refreshData();

    }

    /**
     * Builds one entry per day, from today (i = 0) back to days - 1 days ago, so the list runs
     * newest first. For each day it adds up the minutes of every record whose end time falls on
     * that day, so a record is counted on the day it ends. The cost is days × records. Example:
     * records of 300 and 250 minutes ending on the same day give 550, which is capped to 480.
     */
    private ArrayList<DrawSedentaryData> computeSedentaryData(
            ArrayList<SedentaryRecord> listSedentary, int days) {
        long curTimeStamp = System.currentTimeMillis();

        ArrayList<DrawSedentaryData> result = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            long curDrawTimestamp = TimeUtils2.getInstance().getDateMinusDays(
                    curTimeStamp, i);
            int sedentaryTime = 0;

            for (int j = 0; j < listSedentary.size(); j++) {
                SedentaryRecord obj = listSedentary.get(j);
                long endTime = obj.getEndTime();
                int sedentaryMins = obj.getSedentaryMinutes();
                if (TimeUtils2.getInstance().isSameDay(curDrawTimestamp,
                        endTime)) {
                    sedentaryTime += sedentaryMins;
                }
            }
            // A day never counts more than 480 minutes, and that cap also applies to the totals
            // and averages built from this list.
            if (sedentaryTime >= 480) {
                sedentaryTime = 480;
            }
            TwsLog.d(TAG, "getDrawSedentaryData&sedentaryTime ="
                    + sedentaryTime + ", curDrawTimestamp = "
                    + curDrawTimestamp);
            // The second argument is whole hours, rounded down by integer division: 480 gives 8
            // and 125 gives 2.
            result.add(new DrawSedentaryData(sedentaryTime, sedentaryTime / 60,
                    curDrawTimestamp));

        }
        return result;
    }

    private void initTitle() {
        getTwsActionBar().setTitle(
                getResources().getString(R.string.sedentary_title));
    }

    /**
     * Splits a minute count into hours and leftover minutes, and hides whichever part is zero.
     * Example: 125 shows 2 and 5; 120 shows only the hours; 0 hides both. A negative value leaves
     * the views unchanged.
     */
    private void showDuration(int totalMinuts) {
        if (totalMinuts >= 0) {
            int hours = totalMinuts / 60;
            int minutes = totalMinuts % 60;

            String hoursStr = String.valueOf(hours);
            String minutesStr = String.valueOf(minutes);

            if (hours > 0) {
                hoursTitle.setVisibility(View.VISIBLE);
                hoursData.setVisibility(View.VISIBLE);
            } else {
                hoursTitle.setVisibility(View.GONE);
                hoursData.setVisibility(View.GONE);
            }

            if (minutes > 0) {
                minutesTitle.setVisibility(View.VISIBLE);
                minutesData.setVisibility(View.VISIBLE);
            } else {
                minutesTitle.setVisibility(View.GONE);
                minutesData.setVisibility(View.GONE);
            }

            hoursData.setText(hoursStr);
            hoursData.setTypeface(typeface);
            minutesData.setText(minutesStr);
            minutesData.setTypeface(typeface);
        }
    }

    /**
     * Runs on the main thread for message 1020. It reads the bundle keys that loadData wrote,
     * switches to the data page, and draws either the week or the month chart depending on
     * ui_type. The longest-day hour count is also passed to the chart.
     */
    private void handleDataMessage(Message msg) {
        Bundle bundle = msg.getData();
        int uiType = bundle.getInt("ui_type");
        int totalSedentaryDuration = bundle.getInt("sedentary_average");
        int totalSedentaryNum = bundle.getInt("sedentary_num");
        int totalLongSedentary = bundle.getInt("sedentary_long_time");
        // loadData always puts an ArrayList of DrawSedentaryData in obj for message 1020, so this
        // unchecked cast holds.
        sedentaryDataList = (ArrayList<DrawSedentaryData>) msg.obj;
        sedentaryLongTimeText.setTypeface(typeface);
        sedentaryLongTimeText.setText(String
                .valueOf(totalLongSedentary));

        showDuration(totalSedentaryDuration);

        sedentaryNumText.setTypeface(typeface);
        sedentaryNumText.setText(String.valueOf(totalSedentaryNum));

        guidePageLayout.setVisibility(View.GONE);
        haveDataPageLayout.setVisibility(View.VISIBLE);
        sedentaryNumTitle.setVisibility(View.VISIBLE);
        sedentaryLongTimeTitle.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        if (uiType == 0) {
            chartView.setChartData(SedentaryView.CHART_TYPE.WEEK, sedentaryDataList,
                    totalLongSedentary,
                    2);
        } else if (uiType == 1) {
            chartView.setChartData(SedentaryView.CHART_TYPE.MONTH, sedentaryDataList,
                    totalLongSedentary,
                    2);
        }
    }

    /**
     * Looks up every view this activity uses and styles the tabs with week selected.
     */
    private void bindViews() {

        chartView = (SedentaryView) findViewById(R.id.bargraph_chart);
        weekButton = (Button) findViewById(R.id.btn_sedentary_week);
        monthButton = (Button) findViewById(R.id.btn_sedentary_month);
        weekButton
                .setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
        monthButton.setBackground(getResources().getDrawable(
                R.drawable.tab_right_normal));

        weekButton.setTextColor(getResources().getColor(
                R.color.date_btn_text_color_select));
        monthButton.setTextColor(getResources().getColor(
                R.color.date_btn_text_color_unselect));

        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);

        sedentaryNumTitleId = (TextView) findViewById(R.id.sedentary_num_title_id);
        sedentaryLongTitleId = (TextView) findViewById(R.id.sedentary_long_title_id);
        sedentaryLayout = (LinearLayout) findViewById(R.id.sedentary_lin);
        sedentaryNumText = (TextView) findViewById(R.id.sedentary_num);
        sedentaryLongTimeText = (TextView) findViewById(R.id.sedentary_long_time);

        hoursTitle = (TextView) findViewById(R.id.huors_title);
        minutesTitle = (TextView) findViewById(R.id.minute_title);
        hoursData = (TextView) findViewById(R.id.huors_data);
        minutesData = (TextView) findViewById(R.id.minute_data);

        sedentaryNumTitle = (TextView) findViewById(R.id.sedentary_num_title);
        sedentaryLongTimeTitle = (TextView) findViewById(R.id.sedentary_long_time_title);
        noDataText = (TextView) findViewById(R.id.sedentary_no_data);

        guidePageLayout = (LinearLayout) findViewById(R.id.lin_guide_page);
        haveDataPageLayout = (LinearLayout) findViewById(R.id.lin_have_data_page);

        chartLayout = (LinearLayout) findViewById(R.id.lin_chart);

        // Loads the font from the asset file only when the cache does not already hold it.
        typeface = TypefaceCache.getTypeface("key_Akrobat-SemiBold");
        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(
                    HealthKitApplication.appContext,
                    "key_Akrobat-SemiBold",
                    "fonts/Akrobat-SemiBold.ttf");
        }
    }

    // 从DB拉取最近[days]天的数据
    private void loadData(int uiType) {
        // The generation is taken on the calling thread, before the task is queued, so the most
        // recent call wins even if its task starts later.
        final int generation = loadGeneration.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {

                long startTime = 0;
                // If uiType is neither 0 nor 1, days and startTime stay 0.
                int days = 0;
                // 得到精确到天的时间,排除时分秒的影响
                long currentDayMillis = TimeUtils2.getInstance()
                        .getDayBoundary(System.currentTimeMillis());
                long stopTime = currentDayMillis;
                String userId = null;
                // Without a logged-in account, userId stays null and is passed to the queries as
                // null.
                RomAccountInfo romAccountInfo = AccountManager.getInstance()
                        .getLoginAccountIdInfo();
                if (romAccountInfo != null) {
                    userId = romAccountInfo.getSAccount();
                }
                TwsLog.d(
                        TAG,
                        "sedentaryuserId="
                                + userId);
                // The week covers today plus the six days before it (7 days); the month covers
                // today plus the 29 days before it (30 days).
                if (uiType == 0) {
                    days = 7;
                    startTime = TimeUtils2.getInstance().getSixDaysAgo(
                            currentDayMillis);

                } else if (uiType == 1) {
                    days = 30;
                    startTime = TimeUtils2.getInstance().get29DaysAgo(
                            currentDayMillis);
                }
                TwsLog.d(TAG, "sedentary : startTime=" + startTime
                        + "  stopTime=" + stopTime);

                ArrayList<SedentaryRecord> listSedentary = HealthDBManager
                        .getInstance().querySedentaryByRange(userId, startTime,
                                stopTime);
                // Guards against posting when no handler exists.
                if (handler == null) {
                    return;
                }
                // Three outcomes: records in range lead to message 1020 with stats; no records in
                // range and no sedentary data at all for the user lead to 1022 (guide page); no
                // records in range but older history lead to 1021 (no-data text).
                if (listSedentary != null
                        && listSedentary.size() != 0) {
                    // 转化为图表格式数据集合
                    final ArrayList<DrawSedentaryData> sedentaryDataList = computeSedentaryData(
                            listSedentary, days);
                    int totalSedentary = 0;
                    // 有效天数
                    int validDays = 0;

                    // 是否是新用户
                    boolean isNewUser = true;

                    // 每条记录距今的天数；有记录超出统计周期则不是新用户，
                    // 否则取其中最大值作为有效天数
                    int daysToToday = 0;

                    if (listSedentary != null) {
                        for (SedentaryRecord record : listSedentary) {
                            // A record dated further back than the range means the user is not
                            // new. Otherwise the largest day count among the records becomes
                            // validDays, i.e. how far back this user's data reaches.
                            daysToToday = TimeUtils2.getDayDiff(
                                    TimeUtils2.getCurrentDayMillis(),
                                    record.getEndTime()) + 1;
                            if (daysToToday > days) {
                                isNewUser = false;
                            } else {
                                if (daysToToday > validDays) {
                                    validDays = daysToToday;
                                }
                            }
                        }
                        TwsLog.d(
                                TAG,
                                "HealthScoreData_listSedentary_daysToToday = "
                                        + daysToToday);
                    }

                    // Adds up the capped daily minutes, so no day contributes more than 480.
                    for (DrawSedentaryData item : sedentaryDataList) {
                        totalSedentary += item.getSedentaryTime();
                    }
                    // 每天的时长除以60得小时数,结果向下取整
                    int sedentaryTime = 0;
                    int maxSedentaryTime = 0;
                    // The count shown as sedentary_num is the sum of each day's whole hours, not
                    // total minutes divided by 60. Example: days of 90, 150 and 30 minutes give 1
                    // + 2 + 0 = 3, whereas 270 / 60 would give 4. maxSedentaryTime keeps the
                    // largest day's minutes.
                    for (int j = 0; j < sedentaryDataList.size(); j++) {
                        DrawSedentaryData obj = sedentaryDataList.get(j);
                        int mins = obj.getSedentaryTime();
                        if (mins > 0) {
                            sedentaryTime += mins / 60;
                        }
                        if (mins > maxSedentaryTime) {
                            maxSedentaryTime = mins;
                        }
                    }
                    if (maxSedentaryTime > 0) {
                        // Converts the longest day to whole hours, e.g. 150 becomes 2.
                        maxSedentaryTime = maxSedentaryTime / 60;
                    }
                    // The range alone cannot prove the user is new, so this looks back twelve
                    // months. Any record older than the range clears the flag.
                    if (isNewUser) {
                        startTime = TimeUtils2.getInstance().get12MonthsAgo(
                                currentDayMillis);
                        listSedentary = HealthDBManager.getInstance()
                                .querySedentaryByRange(userId, startTime,
                                        stopTime);
                        if (listSedentary != null) {
                            for (SedentaryRecord record : listSedentary) {
                                daysToToday = TimeUtils2.getDayDiff(
                                        TimeUtils2.getCurrentDayMillis(),
                                        record.getEndTime()) + 1;
                                if (daysToToday > days) {
                                    TwsLog.d(
                                            TAG,
                                            "HealthScoreData_one_year_listSedentary_daysToToday = "
                                                    + daysToToday
                                                    + ", days = " + days);
                                    isNewUser = false;
                                    break;
                                }
                            }
                        }
                    }

                    // 新用户按有效天数求平均，否则按整个统计周期求平均
                    if (!isNewUser || validDays > days) {
                        validDays = days;
                    }

                    int sedentaryAvgTime = 0;
                    // Guards against dividing by zero when validDays ends up 0.
                    if (validDays != 0) {
                        sedentaryAvgTime = totalSedentary / validDays;
                    }

                    TwsLog.d(
                            TAG,
                            "refreshUI_isNewUserForSedentary = "
                                    + isNewUser + "sumSedentary = "
                                    + totalSedentary
                                    + ", validDaysForSedentary = "
                                    + validDays);

                    Message msg = handler
                            .obtainMessage(1020);
                    Bundle bundle = new Bundle();
                    bundle.putInt("ui_type", uiType);
                    bundle.putInt("sedentary_average", sedentaryAvgTime);
                    bundle.putInt("sedentary_num", sedentaryTime);
                    bundle.putInt("sedentary_long_time", maxSedentaryTime);
                    msg.setData(bundle);
                    msg.obj = sedentaryDataList;
                    msg.arg1 = generation;
                    // Removes any unhandled 1020 still queued so only the newest result of this
                    // kind is waiting.
                    if (handler.hasMessages(1020)) {
                        handler.removeMessages(1020);
                    }
                    handler.sendMessage(msg);
                } else if (!HealthDBManager.getInstance().hasSedentaryData(userId)) {

                    Message msg = handler
                            .obtainMessage(1022);
                    msg.arg1 = generation;
                    Bundle bundle = new Bundle();
                    bundle.putInt("ui_type", uiType);
                    msg.setData(bundle);
                    if (handler.hasMessages(1022)) {
                        handler.removeMessages(1022);
                    }
                    handler.sendMessage(msg);

                } else {
                    Message empytMessage = handler
                            .obtainMessage(1021);
                    empytMessage.arg1 = generation;
                    Bundle bundle = new Bundle();
                    bundle.putInt("ui_type", uiType);
                    empytMessage.setData(bundle);
                    if (handler.hasMessages(1021)) {
                        handler.removeMessages(1021);
                    }
                    handler.sendMessage(empytMessage);

                    TwsLog.d(TAG, "listSedentary == null");

                }
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void handleNoDataMessage(Message message) {
        int uiType = message.getData().getInt("ui_type");
        guidePageLayout.setVisibility(View.VISIBLE);
        haveDataPageLayout.setVisibility(View.GONE);
        sedentaryNumTitle.setVisibility(View.GONE);
        sedentaryLongTimeTitle.setVisibility(View.GONE);
        chartMode = 0;

        sedentaryNumText.setText(getResources().getString(
                R.string.no_data_icon));
        sedentaryLongTimeText.setText(getResources().getString(
                R.string.no_data_icon));

        noDataText.setVisibility(View.GONE);
        if (uiType == 0) {
            chartView.setChartData(SedentaryView.CHART_TYPE.WEEK, emptyDataList, 7,
                    chartMode);
        } else if (uiType == 1) {
            chartView.setChartData(SedentaryView.CHART_TYPE.MONTH, emptyDataList, 7,
                    chartMode);
        }
    }

    /**
     * Registers the listener only once. Each save notification reloads using the saved tab index,
     * and onDestroy unregisters the listener.
     */
    private void registerDataListener() {
        if (dataListener == null) {
            dataListener = new SedentaryDataHandler2.SedentaryDataListener() {
                @Override
                public void onSedentaryDataSaved() {
                    // 数据传输完成后，刷新显示
                    refreshData();
                }
            };
            SedentaryDataHandler2.getInstance().addListener(dataListener);
        }
    }

    /**
     * The argument is a button view id, not 0 or 1. It restyles the two tabs and stores 0 for week
     * or 1 for month, which refreshData later reads.
     */
    private void updateTabSelection(int index) {
        switch (index) {

            case R.id.btn_sedentary_week: {
                weekButton.setBackground(getResources().getDrawable(
                        R.drawable.tab_left_hlight));
                monthButton.setBackground(getResources().getDrawable(
                        R.drawable.tab_right_normal));
                weekButton.setTextColor(getResources().getColor(
                        R.color.date_btn_text_color_select));
                monthButton.setTextColor(getResources().getColor(
                        R.color.date_btn_text_color_unselect));
                HealthHistoryPrefs.setInt(HealthKitApplication.appContext,
                        "sedentary_button_index",
                        0);
                break;
            }
            case R.id.btn_sedentary_month: {
                weekButton.setBackground(getResources().getDrawable(
                        R.drawable.tab_left_normal));
                monthButton.setBackground(getResources().getDrawable(
                        R.drawable.tab_right_hlight));
                weekButton.setTextColor(getResources().getColor(
                        R.color.date_btn_text_color_unselect));
                monthButton.setTextColor(getResources().getColor(
                        R.color.date_btn_text_color_select));
                HealthHistoryPrefs.setInt(HealthKitApplication.appContext,
                        "sedentary_button_index",
                        1);
                break;
            }
            default:
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void handleEmptyMessage(Message message) {
        Bundle bundle = message.getData();
        chartMode = 1;
        int uiType = bundle.getInt("ui_type");
        guidePageLayout.setVisibility(View.GONE);
        haveDataPageLayout.setVisibility(View.GONE);
        sedentaryNumTitle.setVisibility(View.GONE);
        sedentaryLongTimeTitle.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);

        sedentaryNumText.setText(getResources().getString(
                R.string.no_data_icon));
        sedentaryLongTimeText.setText(getResources().getString(
                R.string.no_data_icon));

        if (uiType == 0) {
            chartView.setChartData(SedentaryView.CHART_TYPE.WEEK, emptyDataList, 7,
                    chartMode);
        } else if (uiType == 1) {
            chartView.setChartData(SedentaryView.CHART_TYPE.MONTH, emptyDataList, 7,
                    chartMode);
        }
    }

    /**
     * Reloads whichever tab was last saved, defaulting to week (0); any other stored value loads
     * nothing.
     */
    private void refreshData() {
        switch (HealthHistoryPrefs.getInt(HealthKitApplication.appContext,
                "sedentary_button_index",
                0)) {
            case 0: {
                TwsLog.d(TAG,
                        "health_history : heart refresh week");

                loadData(0);
                break;
            }
            case 1: {
                TwsLog.d(TAG,
                        "health_history : heart refresh month");

                loadData(1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Holds the activity only through a weak reference, so queued messages do not keep a destroyed
     * activity alive.
     */
    private static class SedentaryHandler extends Handler {
        private WeakReference<SedentaryActivity> activityRef;

        public SedentaryHandler(SedentaryActivity activity) {
            activityRef = new WeakReference<SedentaryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SedentaryActivity activity = activityRef.get();
            // Also drops results that arrive after onDestroy has cleared the queue, for example
            // from a task that was still running.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Ignores results from loads that a newer loadData call has replaced.
            if (msg.arg1 != activity.loadGeneration.get()) {
                return;
            }
            switch (msg.what) {
                case 1021: {
                    activity.handleEmptyMessage(msg);
                    break;
                }
                case 1020: {
                    activity.handleDataMessage(msg);
                    break;
                }
                case 1022: {
                    activity.handleNoDataMessage(msg);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TwsLog.d(TAG, "onDestroy");
        if (dataListener != null) {
            SedentaryDataHandler2.getInstance().removeListener(dataListener);
        }
        if (executor != null) {
            executor.shutdownNow();
        }

        if (handler != null) {
            // 清除缓冲的消息,避免出现内存泄露
            handler.removeCallbacksAndMessages(null);
        }
        HealthHistoryPrefs.setInt(HealthKitApplication.appContext,
                "sedentary_button_index",
                0);
    }

    /**
     * 调整小白条的位置
     *
     */
    private void adjustLayoutMargins() {
        if (NavBarUtil.hasNavigationBar(this)) {
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) sedentaryLayout
                    .getLayoutParams();
            titleParams.topMargin = titleParams.topMargin
                    - DensityUtils.dip2px(getApplicationContext(), 10);
            sedentaryLayout.setLayoutParams(titleParams);

            RelativeLayout.LayoutParams chartParams = (RelativeLayout.LayoutParams) chartLayout
                    .getLayoutParams();
            chartParams.bottomMargin = chartParams.bottomMargin
                    - DensityUtils.dip2px(getApplicationContext(), 10);
            chartLayout.setLayoutParams(chartParams);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_sedentary_week: {
                loadData(0);
                updateTabSelection(R.id.btn_sedentary_week);
                break;
            }
            case R.id.btn_sedentary_month: {
                loadData(1);
                updateTabSelection(R.id.btn_sedentary_month);
                break;
            }
            default:
                break;
        }
    }

}
