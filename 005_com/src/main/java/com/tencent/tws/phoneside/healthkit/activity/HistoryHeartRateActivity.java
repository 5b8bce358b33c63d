/*
 * Shows a user's heart-rate history for a week or a month and switches among three page states. A
 * guide page appears when the account has no daily heart-rate records at all, an empty page when
 * the chosen range has no positive readings, and a data page shows the averaged resting, minimum
 * and maximum rates. Tab taps and heart-rate update callbacks call loadHeartData, which queries
 * the database on an executor thread, averages the rows and passes the result to HeartRateHandler
 * as a message that carries the range type. The handler drops messages once the activity is gone
 * or finishing; otherwise it calls the matching show method, which toggles view visibility and
 * feeds the chart views. The selected tab and the first-draw flags live in HealthHistoryPrefs,
 * which the click path, the update listener and onDestroy share; onDestroy resets them.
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
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HeartRateDataHandler;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.NavBarUtil;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;
import com.tencent.tws.phoneside.healthkit.views.HeartRateChartGuideView;
import com.tencent.tws.phoneside.healthkit.views.HeartRateChartView;
import com.tencent.tws.phoneside.healthkit.views.StaticChartGuideView;
import com.tencent.tws.phoneside.healthkit.views.StaticChartView;
import com.tencent.tws.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * Serves as the click listener for its own week and month buttons, which initViews registers;
 * onClick tells them apart by view id.
 */
@SuppressLint("ResourceAsColor") public class HistoryHeartRateActivity extends TwsActivity implements View.OnClickListener {
    /**
     * Created in onCreate, so it is bound to the main thread, and the show methods it calls may
     * touch views even when a worker thread sent the message.
     */
    private static class HeartRateHandler extends Handler {

        // Using a weak reference to prevent a memory leak
        private WeakReference<HistoryHeartRateActivity> activityRef;

        public HeartRateHandler(HistoryHeartRateActivity activity) {
            this.activityRef = new WeakReference<HistoryHeartRateActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is cleared once the activity has been collected, and isFinishing
            // catches results that arrive while it is closing; in both cases the message is
            // dropped without touching views.
            HistoryHeartRateActivity hr_activity = activityRef.get();
            if (hr_activity == null || hr_activity.isFinishing()) {
                return;
            }

            // Any other message code is ignored.
            switch (msg.what) {
                case WHAT_HEART_PAGE:
                    hr_activity.showHeartPage(msg);
                    break;

                case WHAT_EMPTY_PAGE:
                    hr_activity.showEmptyPage(msg);
                    break;
                case WHAT_HEART_GUIDE_PAGE:
                    hr_activity.showGuidePage(msg);
                    break;
            }
        }
    }

    /**
     * Each load ends in at most one of these codes: guide when the account has no records, empty
     * when the range has no positive readings, and heart page otherwise.
     */
    private static final int WHAT_HEART_PAGE = 1000;
    private static final int WHAT_EMPTY_PAGE = 1001;
    private static final int WHAT_HEART_GUIDE_PAGE = 1002;
    private static final String TAG = "HeartRateDailyActivity";

    private Button monthButton;
    private Button weekButton;

    private TextView averageText;

    private HeartRateDataHandler.HeartRateUpdateListener heartRateListener;

    private HeartRateHandler handler;
    private HeartRateChartView heartChartView;

    private HeartRateChartGuideView heartGuideView;
    private StaticChartView staticChartView;
    private StaticChartGuideView staticGuideView;
    private TextView staticAverageText;
    private LinearLayout guidePageLinear;
    private LinearLayout haveDataPageLinear;
    private RelativeLayout guideTitleLayout;
    private RelativeLayout haveDataTitleLayout;
    private RelativeLayout noDataTitleLayout;
    private RelativeLayout guideStaticChartLayout;
    private RelativeLayout staticChartLayout;
    private LinearLayout rangeLinear;

    /**
     * Set only on the main thread, by the runnable posted from loadHeartData, and read by
     * showHeartPage; it holds the static-rate chart list from the latest week or month load that
     * had data, or null when that load had no resting readings.
     */
    private ArrayList<DrawStaticHeartData> staticHeartList;
    /**
     * Filled alongside staticHeartList from the same load; showHeartPage hands it to
     * heartChartView for every range type.
     */
    private ArrayList<DrawHeartData> drawHeartList;
    private TextView noDataText;

    private LinearLayout heartRateLinear;
    private RelativeLayout bottomGuideLayout;
    private RelativeLayout bottomLayout;
    private TextView rangeNoDataText;
    private ArrayList<DrawStaticHeartData> staticDataList = null;
    private ArrayList<DrawHeartData> heartDataList = null;

    private TextView rangeText;

    private Typeface typeface;

    /**
     * Loads run on up to three threads at once, so quick tab taps can overlap. Their results reach
     * the handler in whatever order they finish. drawHeartList and staticHeartList are built on
     * worker threads but assigned on the main thread, just before showHeartPage's message is sent.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    private void initActionBar() {
        getTwsActionBar().setTitle(getResources().getString(R.string.heart_rate));
    }

    /**
     * Must run after setContentView, because every lookup below resolves an id in the inflated
     * layout; a missing id would leave a null field and fail at the first setter call.
     */
    private void initViews() {
        rangeText = (TextView) findViewById(R.id.heart_rate_range);
        heartChartView = (HeartRateChartView) findViewById(R.id.heart_chart_view);

        heartGuideView = (HeartRateChartGuideView) findViewById(R.id.heart_chart_guide_view);
        staticChartView = (StaticChartView) findViewById(R.id.static_heart_chart_view);
        weekButton = (Button) findViewById(R.id.btn_heart_week);

        monthButton = (Button) findViewById(R.id.btn_heart_month);

        // The week tab starts highlighted, which matches the stored tab index of 0 that onDestroy
        // writes back.
        weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
        monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_normal));
        weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
        monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        heartRateLinear = (LinearLayout) findViewById(R.id.heartrate_lin);
        staticAverageText = (TextView) findViewById(R.id.static_heartrate_average);
        averageText = (TextView) findViewById(R.id.heart_rate_average_num);

        noDataText = (TextView) findViewById(R.id.heart_rate_no_data);

        bottomGuideLayout = (RelativeLayout) findViewById(R.id.relative_bottom_guide);
        bottomLayout = (RelativeLayout) findViewById(R.id.relative_bottom);

        rangeLinear = (LinearLayout) findViewById(R.id.hr_range_lin);
        rangeNoDataText = (TextView) findViewById(R.id.hr_range_no_data);

        guidePageLinear = (LinearLayout) findViewById(R.id.lin_heart_rate_guide_page);
        haveDataPageLinear = (LinearLayout) findViewById(R.id.lin_have_heart_rate_data_page);

        guideTitleLayout = (RelativeLayout) findViewById(R.id.relative_bottom_guide_title);
        haveDataTitleLayout = (RelativeLayout) findViewById(R.id.relative_bottom_have_data_title);
        noDataTitleLayout = (RelativeLayout) findViewById(R.id.relative_bottom_not_data_title);

        guideStaticChartLayout = (RelativeLayout) findViewById(R.id.relative_guide_static_chart);
        staticChartLayout = (RelativeLayout) findViewById(R.id.relative_static_chart);

        staticGuideView = (StaticChartGuideView) findViewById(R.id.static_heart_guide_chart_view);

        // Checks the shared cache first and loads the font from assets only on a miss, so repeated
        // openings reuse one Typeface; only the average and range numbers use it.
        typeface = TypefaceCache.getTypeface("key_Akrobat-SemiBold");
        if (typeface == null) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, "key_Akrobat-SemiBold", "fonts/Akrobat-SemiBold.ttf");
        }
        averageText.setTypeface(typeface);
        rangeText.setTypeface(typeface);

    }

    /**
     * Only restyles the two buttons and stores the tab index; the data load is started separately
     * by onClick. The stored index is what refreshHeartData reads later, so update callbacks
     * reload whichever tab was tapped last.
     */
    private void onTabSwitched(int controlId) {
        switch (controlId) {
            case R.id.btn_heart_week:
                weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_hlight));
                monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_normal));
                weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
                monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));

                HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "heart_button_index", 0);
                break;

            case R.id.btn_heart_month:

                weekButton.setBackground(getResources().getDrawable(R.drawable.tab_left_normal));
                monthButton.setBackground(getResources().getDrawable(R.drawable.tab_right_hlight));
                weekButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_unselect));
                monthButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));

                HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "heart_button_index", 1);
                break;

        }
    }

    /**
     * Edits the existing layout params in place, so each call subtracts another 10dp; onCreate
     * calls it once, after initViews has found heartRateLinear.
     */
    private void adjustTopMargin() {
        boolean hasNavigationBar = NavBarUtil.hasNavigationBar(this);
        if (hasNavigationBar) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) heartRateLinear.getLayoutParams();
            // dip2px turns 10dp into pixels for the device, for example 30px at a density of 3.0.
            layoutParams.topMargin -= DensityUtils.dip2px(getApplicationContext(), 10f);
            heartRateLinear.setLayoutParams(layoutParams);
        }
    }

    /**
     * The null guard keeps repeated calls from adding a second listener; onDestroy removes the one
     * listener added here.
     */
    private void registerHeartListener() {
        if (heartRateListener == null) {
            heartRateListener = new HeartRateDataHandler.HeartRateUpdateListener() {
                @Override
                public void onUpdateHeartRate() {

                    // Reloads whichever tab index is stored in prefs rather than what the buttons
                    // show.
                    refreshHeartData();
                }
            };
            HeartRateDataHandler.getInstance().addListener(heartRateListener);

        }
    }

    /**
     * Shown when the account has no daily heart-rate records at all; it swaps in the guide layouts
     * and hides both the data panel and the no-data text.
     */
    private void showGuidePage(Message msg) {
        Bundle bundle = msg.getData();
        int hrType = bundle.getInt("ui_type");

        rangeText.setText(R.string.no_data_icon);
        // The guide charts receive 0 as their last argument, while showEmptyPage passes 1 to its
        // charts.
        heartType = 0;
        guidePageLinear.setVisibility(View.VISIBLE);
        haveDataPageLinear.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);

        rangeLinear.setVisibility(View.VISIBLE);
        rangeNoDataText.setVisibility(View.GONE);

        bottomGuideLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);

        guideTitleLayout.setVisibility(View.VISIBLE);
        haveDataTitleLayout.setVisibility(View.GONE);
        noDataTitleLayout.setVisibility(View.GONE);

        guideStaticChartLayout.setVisibility(View.VISIBLE);
        staticChartLayout.setVisibility(View.GONE);

        // Only types 0 and 1 redraw the guide charts; any other type leaves them as they were.
        if (hrType == 0) {
            staticGuideView.setChartData(staticDataList, StaticChartGuideView.STATIC_HEART_TYPE.WEEK, false, heartType);
            heartGuideView.setChartData(heartDataList, HeartRateChartGuideView.HEART_TYPE.WEEK, false, heartType);
        } else if (hrType == 1) {
            staticGuideView.setChartData(staticDataList, StaticChartGuideView.STATIC_HEART_TYPE.MONTH, false, heartType);
            heartGuideView.setChartData(heartDataList, HeartRateChartGuideView.HEART_TYPE.MONTH, false, heartType);
        }


    }

    /**
     * Starts at 1 and is set only by showGuidePage (0) and showEmptyPage (1); showHeartPage uses
     * its own local value instead.
     */
    private int heartType = 1;

    /**
     * A negative value is the -1 that loadHeartData sends when no day had a resting rate; in that
     * case averageText keeps whatever it showed before.
     */
    private void showAverageHeart(int staticHeartRate) {

        if (staticHeartRate >= 0) {
            String average = String.valueOf(staticHeartRate);
            averageText.setText(average);
        }

    }

    /**
     * Shown when the range has no rows or no positive readings; it hides the range numbers and
     * shows the no-data texts and titles alongside empty charts.
     */
    private void showEmptyPage(Message msg) {
        Bundle bundle = msg.getData();
        // This local shadows the field of the same name, so the chart calls below use
        // this.heartType for the field and the bare name for the bundle's range type.
        int heartType = bundle.getInt("ui_type");

        rangeText.setText(R.string.no_data_icon);
        this.heartType = 1;
        guidePageLinear.setVisibility(View.GONE);
        haveDataPageLinear.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);

        rangeLinear.setVisibility(View.GONE);
        rangeNoDataText.setVisibility(View.VISIBLE);

        bottomGuideLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);

        guideTitleLayout.setVisibility(View.GONE);
        haveDataTitleLayout.setVisibility(View.GONE);
        noDataTitleLayout.setVisibility(View.VISIBLE);

        guideStaticChartLayout.setVisibility(View.GONE);
        staticChartLayout.setVisibility(View.VISIBLE);

        if (heartType == 0) {
            staticChartView.setChartData(staticDataList, StaticChartView.STATIC_HEART_TYPE.WEEK, false, this.heartType);
            heartChartView.setChartData(heartDataList, HeartRateChartView.HEART_TYPE.WEEK, false, this.heartType);
        } else if (heartType == 1) {
            staticChartView.setChartData(staticDataList, StaticChartView.STATIC_HEART_TYPE.MONTH, false, this.heartType);
            heartChartView.setChartData(heartDataList, HeartRateChartView.HEART_TYPE.MONTH, false, this.heartType);
        }

    }

    // hrType: 0 = week, 1 = month, 2 = year
    private void loadHeartData(final int hrType) {

        // The whole query runs off the main thread; its only way back to the UI is through
        // handler, by a message or a posted runnable.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TwsLog.d(TAG, "refreshUI_begin......");
                long stopTime;
                long startTime;

                // The range ends at the day boundary of the current time, and the start comes from
                // the TimeUtils2 helper for the type; the year range is aligned to the start of
                // the month twelve months back.
                stopTime = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());

                RomAccountInfo account = AccountManager.getInstance().getLoginAccountIdInfo();
                // With no logged-in account the id is null, and that null is still passed to both
                // database calls below.
                String id = account != null ? account.getSAccount() : null;

                // An unknown type keeps a start time of 0.
                startTime = 0;
                if (hrType == 0) {
                    startTime = TimeUtils2.getInstance().getSixDaysAgo(stopTime);
                } else if (hrType == 1) {

                    startTime = TimeUtils2.getInstance().get29DaysAgo(stopTime);
                } else if (hrType == 2) {
                    long yearAgo = TimeUtils2.getInstance().get12MonthsAgo(stopTime);
                    startTime = TimeUtils2.getInstance().getMonthStart(yearAgo);
                }

                // This check covers the whole account, not the chosen range, so the guide page
                // appears on either tab whenever no daily record exists.
                boolean isExistdayHeartRateData = HealthDBManager.getInstance().hasDayHeartRate(id);
                TwsLog.d(TAG, "refreshUI_mHandler = " + handler + ", isExistdayHeartRateData = " + isExistdayHeartRateData + ", and userId = " + id);

                // handler is assigned in onCreate before the first load, so this return matters
                // only if a load runs without it; then nothing is posted.
                if (handler == null) {
                    return;
                }

                if (!isExistdayHeartRateData) {
                    Message msg = handler.obtainMessage(WHAT_HEART_GUIDE_PAGE);

                    Bundle bundle = new Bundle();
                    bundle.putInt("ui_type", hrType);
                    msg.setData(bundle);
                    // Removing a queued guide message first means that when quick loads overlap,
                    // only the newest one of this kind is still pending.
                    if (handler.hasMessages(WHAT_HEART_GUIDE_PAGE)) {
                        handler.removeMessages(WHAT_HEART_GUIDE_PAGE);
                    }
                    handler.sendMessage(msg);
                    return;
                }

                ArrayList<DayHealth2> listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(id, startTime, stopTime);
                TwsLog.d(TAG, String.format("refreshUI_health_history : startTime = %s, stopTime = %s",
                        TimeUtils2.getInstance().formatTime(startTime), TimeUtils2.getInstance().formatTime(stopTime))
                        + ", and getListDayHealthSize() = " + listDayHealth.size());

                // A null or empty result skips all averaging and goes to the empty page in the
                // else branch below.
                if (listDayHealth != null && listDayHealth.size() != 0) {

                    int staticCount = 0;
                    int dailyMaxHeartCount = 0;
                    int dailyMinHeartCount = 0;
                    int staticTotal = 0;
                    int dailyMaxTotal = 0;
                    int dailyMinTotal = 0;
                    int staticHeart;
                    int dailyHeartMin;
                    int dailyHeartMax;

                    for (int i = 0; i < listDayHealth.size(); i++) {
                        DayHealth2 health = listDayHealth.get(i);
                        staticHeart = health.getStaticHeartRate();
                        dailyHeartMin = health.getHeartRateMin();
                        dailyHeartMax = health.getHeartRateMax();
                        TwsLog.d(TAG, "refreshUI_listDayHealth.size() = "
                                + listDayHealth.size()
                                + ", staticHeart = " + staticHeart
                                + ", dailyHeartMin = " + dailyHeartMin
                                + ", dailyHeartMax = " + dailyHeartMax);

                        // Values of 0 or less count as missing and are left out of both the total
                        // and the count. For example, resting rates 60, 0 and 66 give a count of 2
                        // and a total of 126.
                        if (staticHeart > 0) {
                            staticCount++;
                            staticTotal += staticHeart;
                        }
                        if (dailyHeartMin > 0) {
                            dailyMinHeartCount++;
                            dailyMinTotal += dailyHeartMin;
                        }
                        if (dailyHeartMax > 0) {
                            dailyMaxHeartCount++;
                            dailyMaxTotal += dailyHeartMax;
                        }
                    }

                    TwsLog.d(TAG, "health_history_dailyMinCount = " + dailyMinHeartCount + ", dailyMaxCount = " + dailyMaxHeartCount + ", staticCount = " + staticCount);

                    // Nulling the list happens only when all three counts are 0, and that same
                    // case takes the empty-page branch below, so the null list never reaches
                    // ChartUtils2.
                    if ((staticCount <= 0) && (dailyMinHeartCount <= 0) && (dailyMaxHeartCount <= 0)) {
                        listDayHealth = null;
                    }

                    final int dailyMinHeartAverage;
                    final int dailyMaxHeartAverage;
                    int staticHeartAverage;
                    boolean staticHeartNoValue = false;

                    // Integer division truncates: the 126 over 2 above gives 63, and 60 plus 65
                    // over 2 gives 62. With no resting readings the value is -1 and the no-value
                    // flag is set.
                    if (staticCount != 0) {
                        staticHeartAverage = staticTotal / staticCount;
                    } else {
                        staticHeartAverage = -1;
                        staticHeartNoValue = true;
                    }

                    // The min and max averages fall back to 0, so a range with resting readings
                    // but no min or max readings shows the range text as 0~0.
                    if (dailyMinHeartCount != 0) {
                        dailyMinHeartAverage = dailyMinTotal / dailyMinHeartCount;
                    } else {
                        dailyMinHeartAverage = 0;
                    }

                    if (dailyMaxHeartCount != 0) {
                        dailyMaxHeartAverage = dailyMaxTotal / dailyMaxHeartCount;
                    } else {
                        dailyMaxHeartAverage = 0;
                    }

                    // This repeats the condition from the nulling step above, so the empty page is
                    // sent exactly when no reading of any kind was positive.
                    if ((dailyMaxHeartCount == 0) && (dailyMinHeartCount == 0) && (staticCount == 0)) {
                        Message msg = handler.obtainMessage(WHAT_EMPTY_PAGE);

                        Bundle bundle = new Bundle();
                        bundle.putInt("ui_type", hrType);
                        msg.setData(bundle);
                        if (handler.hasMessages(WHAT_EMPTY_PAGE)) {
                            handler.removeMessages(WHAT_EMPTY_PAGE);
                        }
                        handler.sendMessage(msg);

                    } else {

                        ArrayList<DrawHeartData> newDrawList = null;
                        ArrayList<DrawStaticHeartData> newStaticList = null;
                        // Chart lists are built only for week and month; for type 2 both stay
                        // null, and the posted runnable does not overwrite the fields, so they
                        // keep the lists of an earlier load.
                        if (hrType == 0 || hrType == 1) {
                            newDrawList = ChartUtils2.getDayHeartDrawData(listDayHealth);
                            // The static list is built only when at least one day has a positive
                            // resting rate; otherwise staticHeartList becomes null for this load.
                            if (staticCount > 0) {
                                TwsLog.d(TAG, "listDayHealth2DrawStaticHeart_ "
                                        + "listDayHealth.size() = " + (listDayHealth != null ? listDayHealth.size() : "null"));
                                newStaticList = ChartUtils2.getStaticHeartDrawData(listDayHealth);
                            } else {
                                newStaticList = null;
                            }

                            TwsLog.d(TAG, "health_history_staticCount = " + staticCount
                                    + ", mDrawSHDataList = " + newStaticList);
                        }

                        final ArrayList<DrawHeartData> drawList_temp = newDrawList;
                        final ArrayList<DrawStaticHeartData> staticList_temp = newStaticList;
                        // Copied into final locals so that the anonymous runnable below can
                        // capture them.
                        final int staticHear_temp = staticHeartAverage;
                        final boolean staticNoValue_temp = staticHeartNoValue;
                        // The lists are stored and the page message queued together on the main
                        // thread, so each message is drawn with the lists of its own range.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same type guard as above, so a type-2 result never replaces the
                                // stored lists.
                                if (hrType == 0 || hrType == 1) {
                                    drawHeartList = drawList_temp;
                                    staticHeartList = staticList_temp;
                                }
                                sendHeartMessage(hrType, dailyMinHeartAverage, dailyMaxHeartAverage, staticHear_temp, staticNoValue_temp);
                            }
                        });
                    }
                } else {
                    // Reached when the query returned no rows; it sends the same empty-page
                    // message as the all-zero case.
                    Message msg = handler.obtainMessage(WHAT_EMPTY_PAGE);

                    Bundle bundle = new Bundle();
                    bundle.putInt("ui_type", hrType);
                    msg.setData(bundle);
                    if (handler.hasMessages(WHAT_EMPTY_PAGE)) {
                        handler.removeMessages(WHAT_EMPTY_PAGE);
                    }
                    handler.sendMessage(msg);

                    TwsLog.d(TAG, "listDayHealth == null");
                }
            }
        });
    }

    /**
     * Called on the main thread. The bundle keys here are the ones showHeartPage reads back.
     */
    private void sendHeartMessage(int hrType, final int dailyMinHeartAverage, final int dailyMaxHeartAverage, final int staticHear_temp, final boolean staticNoValue_temp) {
        // Only scalar values travel in the bundle; the chart lists reach showHeartPage through the
        // fields set just before this call.
        Message msg = handler.obtainMessage(WHAT_HEART_PAGE);
        Bundle bundle = new Bundle();
        bundle.putInt("ui_type", hrType);
        bundle.putInt("static_heart_average", staticHear_temp);
        bundle.putInt("daily_heart_max", dailyMaxHeartAverage);
        bundle.putInt("daily_heart_min", dailyMinHeartAverage);
        bundle.putBoolean("has_static_heart_no_value", staticNoValue_temp);

        msg.setData(bundle);

        // Any heart-page message still queued from an earlier load is dropped, so the page draws
        // once, with the latest values and lists.
        if (handler.hasMessages(WHAT_HEART_PAGE)) {
            handler.removeMessages(WHAT_HEART_PAGE);
        }
        handler.sendMessage(msg);
    }

    /**
     * Unpacks the bundle written by sendHeartMessage and shows the data layouts, then draws both
     * charts from the lists stored on the main thread by the posted runnable.
     */
    private void showHeartPage(Message msg) {

        Bundle bundle = msg.getData();
        int hrType = bundle.getInt("ui_type");
        int staticHeartRate = bundle.getInt("static_heart_average");
        int dailyHeartRateMax = bundle.getInt("daily_heart_max");
        int dailyHeartRateMin = bundle.getInt("daily_heart_min");
        // The boolean defaults to false if the key is missing, which would select the have-data
        // panel.
        boolean ifStaticNoValue = bundle.getBoolean("has_static_heart_no_value");

        bottomGuideLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);

        guideTitleLayout.setVisibility(View.GONE);
        haveDataTitleLayout.setVisibility(View.VISIBLE);
        noDataTitleLayout.setVisibility(View.GONE);

        guideStaticChartLayout.setVisibility(View.GONE);
        staticChartLayout.setVisibility(View.VISIBLE);

        int heartTypeTemp;
        // Without resting readings, the no-data text replaces the have-data panel and the static
        // chart gets 1 as its last argument instead of 2. The min/max chart gets 2 either way, and
        // the range numbers stay visible.
        if (ifStaticNoValue) {
            guidePageLinear.setVisibility(View.GONE);
            haveDataPageLinear.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            heartTypeTemp = 1;
        } else {
            guidePageLinear.setVisibility(View.GONE);
            haveDataPageLinear.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            heartTypeTemp = 2;

        }

        rangeLinear.setVisibility(View.VISIBLE);
        rangeNoDataText.setVisibility(View.GONE);

        TwsLog.d(TAG, "showHeart : staticHeartRate=" + staticHeartRate
                + " , dailyHeartRateMax=" + dailyHeartRateMax + " , dailyHeartRateMin=" + dailyHeartRateMin);

        // A staticHeartRate of -1 from a range without resting readings leaves averageText
        // unchanged.
        showAverageHeart(staticHeartRate);

        // Builds the min~max text from the truncated averages, for example 52~118.
        rangeText.setText(String.format("%d~%d", dailyHeartRateMin, dailyHeartRateMax));

        if (hrType == 0) {

            // Both flags read true by default and after onDestroy resets them, so true is passed
            // as the third chart argument only on the first week draw since then; the flag is
            // cleared right after that draw.
            boolean isFirst = HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, "static_heart_first_start", true);
            if (isFirst) {
                staticChartView.setChartData(staticHeartList, StaticChartView.STATIC_HEART_TYPE.WEEK, true, heartTypeTemp);
                HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "static_heart_first_start", false);
            } else {
                staticChartView.setChartData(staticHeartList, StaticChartView.STATIC_HEART_TYPE.WEEK, false, heartTypeTemp);
            }

            boolean isFirstHeart = HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, "heart_first_start", true);
            if (isFirstHeart) {
                heartChartView.setChartData(drawHeartList, HeartRateChartView.HEART_TYPE.WEEK, true, 2);
                HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "heart_first_start", false);
            } else {
                heartChartView.setChartData(drawHeartList, HeartRateChartView.HEART_TYPE.WEEK, false, 2);
            }

        } else if (hrType == 1) {
            // Month and year draws always pass false as the third argument and do not read or
            // change the first-draw flags.
            staticChartView.setChartData(staticHeartList, StaticChartView.STATIC_HEART_TYPE.MONTH, false, heartTypeTemp);
            heartChartView.setChartData(drawHeartList, HeartRateChartView.HEART_TYPE.MONTH, false, 2);
        } else if (hrType == 2) {
            staticChartView.setChartData(staticHeartList, StaticChartView.STATIC_HEART_TYPE.YEAR, false, heartTypeTemp);
            heartChartView.setChartData(drawHeartList, HeartRateChartView.HEART_TYPE.YEAR, false, 2);
        }

    }

    /**
     * Reads the tab index that onTabSwitched stored, defaulting to week; indices other than 0 and
     * 1 start no load.
     */
    private void refreshHeartData() {

        int currentTabIndex = HealthHistoryPrefs.getInt(HealthKitApplication.appContext, "heart_button_index", 0);
        switch (currentTabIndex) {
            case 0:
                TwsLog.d(TAG, "health_history : heart refresh week");
                loadHeartData(0);
                break;
            case 1:
                TwsLog.d(TAG, "health_history : heart refresh month");
                loadHeartData(1);
                break;
        }
    }

    /**
     * The order matters: handler must exist before refreshHeartData starts a load, and initViews
     * must find the views before any result can reach the show methods.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_heart_rate);

        handler = new HeartRateHandler(this);

        initActionBar();
        initViews();
        adjustTopMargin();
        registerHeartListener();
        refreshHeartData();

    }

    /**
     * Resets the shared prefs so the next opening starts on the week tab with fresh first-draw
     * flags, and detaches the listener so no new loads are queued.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        TwsLog.d(TAG, "onDestroy");
        HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "heart_first_start", true);
        HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, "static_heart_first_start", true);

        if (heartRateListener != null) {
            HeartRateDataHandler.getInstance().removeListener(heartRateListener);
        }

        if (executor != null) {
            // shutdownNow interrupts running loads and drops queued ones. A load already past its
            // checks can still post; removeCallbacksAndMessages below clears anything queued by
            // then, and later arrivals are dropped by the handler when the activity is finishing
            // or collected.
            executor.shutdownNow();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Matches the week highlight that initViews sets on the next onCreate.
        HealthHistoryPrefs.setInt(HealthKitApplication.appContext, "heart_button_index", 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_heart_week:
                // Records a usage counter for the tab; each tab has its own counter name.
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_40");
                loadHeartData(0);
                onTabSwitched(R.id.btn_heart_week);
                break;
            case R.id.btn_heart_month:
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_41");
                loadHeartData(1);
                onTabSwitched(R.id.btn_heart_month);
                break;
        }
    }
}
