/*
 * Shows the user's exercise summary for the last 7 or 30 days. A tab pair picks the range, and a
 * worker thread queries exercise tracks from the health database and computes totals, the best
 * track and averages. It then posts them with chart data to a main-thread handler, which fills the
 * text views and one of two charts. The chosen tab is kept in the "health_history" preferences
 * under BUTTON_INDEX, and doRefreshUI reads it back to decide which range to recompute on creation
 * and whenever the content observer sees a change. listTrack, mArrayList and isGuidePage are
 * written on the worker by queryData and refreshUI; isGuidePage is later read on the main thread
 * in updateView.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.Track;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawSportData;
import com.tencent.tws.phoneside.healthkit.entity.SportData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.NavBarUtil;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.phoneside.healthkit.views.SportDataChartGuideView;
import com.tencent.tws.phoneside.healthkit.views.SportDataChartView;
import com.tencent.tws.util.DensityUtils;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * 运动界面
 */
public class SportDataActivity extends TwsActivity implements android.view.View.OnClickListener {

    private static final String TAG = SportDataActivity.class.getSimpleName();

    public static final Uri CONTENT_URI = Uri.parse("content://com.alvalin.tws.sport" + ".track");

    /**
     * Preference key in the "health_history" file that holds the selected range as UI_TYPE_WEEK or
     * UI_TYPE_MONTH; setBtnBG writes it and doRefreshUI reads it.
     */
    private static final String BUTTON_INDEX = "pedometer_button_index";

    /**
     * onDestroy sets this to true and the first week chart drawn in updateView clears it, so each
     * new instance passes true to the week chart exactly once.
     */
    private static final String PEDOMETER_FIRST_START = "pedometer_sport_first_start";

    /**
     * Bundle keys that carry the computed summary from the worker in refreshUI to updateView;
     * sender and reader must use the same key and the same value type for each entry.
     */
    private static final String UPDATE_UI_TYPE = "ui_type";

    private static final String UPDATE_AVERAGE_DURATION = "average_duration";

    private static final String UPDATE_AVERAGE_CALORIE = "average_calorie";

    private static final String UPDATE_TOTAL_DURATION = "total_duration";

    private static final String UPDATE_TOTAL_CALORIE = "total_calorie";

    private static final String UPDATE_BEST_DURATION = "best_duration";

    private static final String UPDATE_TOTAL_DISTANCE = "total_distance";

    private static final String UPDATE_TOTAL_DAYS = "total_days";

    private static final String UPDATE_FINISH_DAYS = "finish_days";

    /**
     * Range codes stored under BUTTON_INDEX and passed through refreshUI and the message bundle: 0
     * selects a 7-day range, 1 a 30-day range.
     */
    private static final int UI_TYPE_WEEK = 0;

    private static final int UI_TYPE_MONTH = 1;

    private static final int MSG_UPDATE_VIEW = 1000;

    /**
     * Milliseconds per minute, the divisor used in millis2Minutes.
     */
    private static final long MINUTES = 60 * 1000;

    /**
     * 30 minutes in milliseconds (1,800,000). A track at least this long counts toward finishDays,
     * and its minute value (30) is passed to ChartUtils as the chart target.
     */
    private static final long DEFAULT_TARGET_DURATION = 30 * 60 * 1000;

    private DecimalFormat decimalFormat = new DecimalFormat();

    /**
     * One worker thread, so refreshUI jobs run one at a time and never overlap while writing
     * listTrack and mArrayList.
     */
    private ExecutorService threadPool = Executors.newSingleThreadExecutor();

    private Button btnWeek;
    private Button btnMonth;

    private TextView tvMainValue; // 平均时间
    private TextView tvTotalTime;
    private TextView tvTotalCount;
    private TextView tvAverageColories;
    private TextView tvBestTime;
    private TextView tvMainValueDescript;

    private TextView tvTotalTimeUnit;
    private TextView tvTotalCountUnit;
    private TextView tvAverageColoriesUnit;
    private TextView tvBestTimeUnit;
    private SportDataChartView sportChartView;

    private LinearLayout sportLin;
    private LinearLayout linSportChart;
    private LinearLayout linSportGuidePage;

    private LinearLayout layoutShowMainLabel;
    private SportDataChartGuideView sportDataChartGuideView;
    private Typeface akrobatSemiBold;

    /**
     * Chart data taken from msg.obj of the latest MSG_UPDATE_VIEW message in updateView.
     */
    private ArrayList<DrawSportData> mDrawDatas;

    /**
     * Per-day totals for the current range, where index 0 is today; this is null when the last
     * query returned no tracks.
     */
    private ArrayList<SportData> mArrayList = null;
    
    /**
     * Tracks from the last queryData call for the selected range; refreshUI aggregates them right
     * after the query, on the same worker thread.
     */
    private ArrayList<Track> listTrack  = null;
    
    /**
     * Starts true and only queryData changes it, and only to false, so once stored exercise data
     * has been seen the guide chart is not shown again in this instance.
     */
    private boolean isGuidePage = true;

    /**
     * Non-null only while registered, which lets registerContentObserver and
     * unregisterContentObserver skip repeated calls.
     */
    private ContentObserver mObserver; // 监听内容变化

    /**
     * The refresh runs once when the observer is built, and again from onChange for each later
     * change under the sport URI.
     */
    private class CustomContentObserver extends ContentObserver {

        public CustomContentObserver(Handler handler) {
            super(handler);

            // The observer is built inside registerContentObserver, right after onCreate's own
            // doRefreshUI, so creating the activity queues two refreshes of the stored range.
            doRefreshUI();
        }

        @Override
        public void onChange(boolean selfChange) {
            // With a null handler this runs on a binder thread; doRefreshUI only reads a
            // preference and queues work on threadPool, so no views are touched here.
            doRefreshUI();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and updateView
     * runs on the UI thread; messages that arrive once finishing has begun are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    case MSG_UPDATE_VIEW:
                        updateView(msg);
                        break;
                }
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing in the base class.
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_main);

        initActionBar();

        // Views must be looked up before the margin adjustment and the first refresh, because both
        // use the fields that initViews sets and updateView writes into them.
        initViews();

        setDeviceHasNavigationBarLayoutMargin();
        
        // Queues a refresh for the range stored under BUTTON_INDEX, which initViews has just set
        // to week.
        doRefreshUI();

        registerContentObserver();
    }

    /**
     * 初始化顶部的标题栏
     */
    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.twsSetActionBarTabHasTitle(true);
        actionBar.setNavigationMode(0);
        actionBar.setTitle(getString(R.string.sport_title));
    }

    /**
     * Looks up every view field, applies the Akrobat typeface to the value views and ends with the
     * week tab marked as selected.
     */
    private void initViews() {
        btnWeek = (Button) findViewById(R.id.btn_pedometer_week);
        btnMonth = (Button) findViewById(R.id.btn_pedometer_month);
        linSportGuidePage=(LinearLayout)findViewById(R.id.lin_sport_guide_page);
        tvMainValueDescript=(TextView)findViewById(R.id.value_descrip);
        layoutShowMainLabel=(LinearLayout)findViewById(R.id.layout_show_main_label);
        
        btnWeek.setOnClickListener(SportDataActivity.this);
        btnMonth.setOnClickListener(SportDataActivity.this);

        btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
        btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));
        // This stores month, but the setBtnBG call at the end of this method then stores week, so
        // after initViews the stored range is week.
        SharedPreferencesUtils.putInt(HealthKitApplication.g_Context, "health_history",
                BUTTON_INDEX, UI_TYPE_MONTH).apply();

        tvMainValue = (TextView) findViewById(R.id.time_value);

        tvTotalTime = (TextView) findViewById(R.id.sport_total_time_value);
        tvTotalCount = (TextView) findViewById(R.id.sport_total_count_value);
        tvBestTime = (TextView) findViewById(R.id.sport_best_time_value);
        tvAverageColories = (TextView) findViewById(R.id.sport_average_calories_value);

        tvTotalTimeUnit = (TextView) findViewById(R.id.sport_total_time_unit);
        tvTotalCountUnit = (TextView) findViewById(R.id.sport_total_count_unit);
        tvBestTimeUnit = (TextView) findViewById(R.id.sport_best_time_unit);
        tvAverageColoriesUnit = (TextView) findViewById(R.id.sport_most_calories_unit);

        sportLin = (LinearLayout) findViewById(R.id.sport_lin);
        linSportChart = (LinearLayout) findViewById(R.id.lin_sport_chart);
        sportChartView = (SportDataChartView) findViewById(R.id.pedometer_chart);
        sportDataChartGuideView = (SportDataChartGuideView) findViewById(R.id.pedometer_guide_chart);

        // Looks the typeface up by key first and calls TypefaceUtil.add with the asset path only
        // when that lookup returns null.
        akrobatSemiBold = TypefaceUtil.get("key_Akrobat-SemiBold");
        if (akrobatSemiBold == null) {
            akrobatSemiBold = TypefaceUtil.add(HealthKitApplication.g_Context,
                    "key_Akrobat-SemiBold", "fonts/Akrobat-SemiBold.ttf");
        }

        tvMainValue.setTypeface(akrobatSemiBold);
        tvTotalTime.setTypeface(akrobatSemiBold);
        tvTotalCount.setTypeface(akrobatSemiBold);
        tvBestTime.setTypeface(akrobatSemiBold);
        tvAverageColories.setTypeface(akrobatSemiBold);

        setBtnBG(R.id.btn_pedometer_week);
    }

    /**
     * 注册内容联系
     */
    private void registerContentObserver() {
        // The mObserver check prevents a second registration. The observer is constructed before
        // it is registered, so its constructor's refresh is queued before any change notification
        // can arrive.
        if (mObserver == null) {
            mObserver = new CustomContentObserver(null);

            ContentResolver resolver = getContentResolver();
            // notifyForDescendants is true, so changes to any URI under
            // DBConstant.CONTENT_SPORT_URI also reach onChange.
            resolver.registerContentObserver(DBConstant.CONTENT_SPORT_URI, true, mObserver);
        }
    }

    /**
     * 反注册内容联系
     */
    private void unregisterContentObserver() {
        if (mObserver != null) {
            ContentResolver resolver = getContentResolver();
            resolver.unregisterContentObserver(mObserver);
            // Cleared so that a repeated call does nothing and a later registerContentObserver can
            // create a fresh observer.
            mObserver = null;
        }
    }

    /**
     * Only on devices that report a navigation bar: the chart block loses 10dp of bottom margin,
     * and sportLin's top margin becomes that new value minus another 10dp. For example, at density
     * 3 with a 40px chart margin, the chart gets 10px and sportLin gets -20px.
     */
    private void setDeviceHasNavigationBarLayoutMargin(){
        boolean isHasNavigationBar=NavBarUtil.hasNavigationBar(SportDataActivity.this);
        if (isHasNavigationBar) {
            // These casts assume linSportChart sits in a RelativeLayout and sportLin in a
            // LinearLayout; any other parent layout throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)linSportChart.getLayoutParams();
            layoutParams.bottomMargin=layoutParams.bottomMargin-DensityUtils.dip2px(getApplicationContext(), 10);
            linSportChart.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParamsLin=(LinearLayout.LayoutParams)sportLin.getLayoutParams(); 
            layoutParamsLin.topMargin=layoutParams.bottomMargin-DensityUtils.dip2px(getApplicationContext(), 10);
            sportLin.setLayoutParams(layoutParamsLin);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resetting the flag means the next instance's first week chart draw receives true again
        // in updateView.
        SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history",
                PEDOMETER_FIRST_START, true).apply();

        if (threadPool != null) {
            // shutdownNow interrupts a running refresh and discards queued ones. A job that has
            // already computed its result may still post a message, and the isFinishing check in
            // the handler keeps it away from the views.
            threadPool.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // 反注册内容监听
        unregisterContentObserver();
        TwsLog.d(TAG, "onDestroy");
    }

    /**
     * Reads the stored range, defaulting to week when nothing is stored, and queues a refresh for
     * it; any other stored value only logs and refreshes nothing.
     */
    private void doRefreshUI() {
        int btnIndex = SharedPreferencesUtils.getInt(HealthKitApplication.g_Context, "health_history",
                BUTTON_INDEX, UI_TYPE_WEEK);
        switch (btnIndex) {
        case UI_TYPE_WEEK: {// week
            TwsLog.d(TAG, "sport : refresh week");
            refreshUI(UI_TYPE_WEEK);
        }
            break;

        case UI_TYPE_MONTH: {// month
            TwsLog.d(TAG, "sport : refresh month");
            refreshUI(UI_TYPE_MONTH);
        }
            break;
        default:
            TwsLog.d(TAG, "sport : refresh---------");
            break;
        }
    }

  /**
   * Builds one SportData per day for the last days days, index i being i days ago, each holding
   * that day's summed duration and calories and its longest single track. Every track is checked
   * against every day, so the cost is days times tracks. Example: days 7 and two tracks started
   * today of 20 and 40 minutes give index 0 a total of 60 minutes and a best of 40, and indices 1
   * to 6 all zeros.
   */
  private  ArrayList<SportData>  getSportData(ArrayList<Track> listTrack,int days){
	  long todayCurTime = System.currentTimeMillis();
	  ArrayList<SportData> sportDatas=new ArrayList<SportData>();
	  long totalDuration = 0;
	  long bestDuration = 0;
	  int totalCalories = 0;
		for (int i = 0; i < days; i++) {
			long curExerciseTimestamp = TimeUtils.getInstance().getnDaysAgo(todayCurTime, i);
			for (int j = 0; j < listTrack.size(); j++) {
				Track curtrack = listTrack.get(j);
				long curTrackTimestamp = curtrack.getStartTime();
				if (TimeUtils.getInstance().isSameDay(curExerciseTimestamp, curTrackTimestamp)) {
					totalDuration += curtrack.getDuration();
					totalCalories += curtrack.getCalories();
					if (curtrack.getDuration() > bestDuration) {
						bestDuration = curtrack.getDuration();
					}
				}
			}
			SportData  sportData=new SportData();
			sportData.setTotalDuration(totalDuration);
			sportData.setBestDuration(bestDuration);
			sportData.setCalories(totalCalories);
			// Reset after each day so every entry holds only its own day's tracks.
			totalDuration = 0;
			totalCalories = 0;
			bestDuration = 0;
			sportDatas.add(sportData);
		}
		return  sportDatas;
  }

    /**
     * Called only from the refreshUI worker. It sets the 7- or 30-day window ending at endTime,
     * loads the tracks in it into listTrack and fills mArrayList with per-day totals; mArrayList
     * stays null when the query returns null or an empty list.
     */
    private void queryData(int type) {
        QRomLog.d(TAG, "queryData");
        /**
         * 是否已经存在运动离线数据
         */
        boolean iSExistExerciseData=  HealthKitDBManager.getInstance().isExistExerciseData(SportDataActivity.this);
        if (iSExistExerciseData) {
            isGuidePage=false;
        }
        // Any type other than week or month would keep startTime 0 and 7 days, but refreshUI calls
        // this method only with those two types.
        int  targetDays=7;
        // 当天时间戳
        long endTime = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
        long startTime = 0;
        if (type == UI_TYPE_WEEK) {
            startTime = TimeUtils.getInstance().get7DaysAgo(endTime);
            targetDays=7;
        } else if (type == UI_TYPE_MONTH) {
            startTime = TimeUtils.getInstance().get30DaysAgo(endTime);
            targetDays=30;
        }

         // Reset first so that a range without tracks does not keep the previous range's per-day
         // data.
         mArrayList=null;
        listTrack =  HealthKitDBManager.getInstance().queryExerciseData(SportDataActivity.this,startTime, endTime);
        if ((listTrack != null) && (listTrack.size() > 0)) {
            if (mArrayList == null) {
                mArrayList = new ArrayList<SportData>();
            }
            mArrayList.clear();
            mArrayList=getSportData(listTrack,targetDays);
        }
    }

    /**
     * Copies the cursor's current row into a new Track for userID and returns null only for a null
     * cursor. It does not move the cursor, so the caller must position it on a row first.
     */
    private Track composeTrackList(String userID, Cursor cursor) {
        Track track = null;
        if (cursor != null) {
            track = new Track();
            track.setUserid(userID);
            // getColumnIndex returns -1 for a missing column, while the getColumnIndexOrThrow
            // calls below throw IllegalArgumentException for one.
            track.setTrackid(cursor.getInt(cursor.getColumnIndex("trackId")));
            track.setStartTime(cursor.getLong(cursor.getColumnIndex("startTime")));
            track.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));

            track.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
            track.setYear(cursor.getInt(cursor.getColumnIndex("year")));
            track.setDistance(cursor.getFloat(cursor.getColumnIndex("distance")));
            track.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
            track.setSteps(cursor.getInt(cursor.getColumnIndex("steps")));
            track.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
            track.setAverageSpeed(cursor.getFloat(cursor.getColumnIndex("averageSpeed")));
            track.setAverageHeartRate(cursor.getInt(cursor.getColumnIndex("averageHeartRate")));
            track.setIndoor(cursor.getInt(cursor.getColumnIndex("indoor")));
            track.setLocationCount(cursor.getInt(cursor.getColumnIndex("locationCount")));
            track.setDeliverStatus(cursor.getInt(cursor
                    .getColumnIndex("deliver_status")));
            track.setMaxInspeed(cursor.getInt(cursor.getColumnIndexOrThrow("max_inspeed")));
            track.setIsDelete(cursor.getInt(cursor.getColumnIndexOrThrow("isDelete")));
            track.setMedalCount(cursor.getInt(cursor.getColumnIndexOrThrow("medal_count")));

            // These four columns have no Track setters, so they travel as strings in the track map
            // under their column names.
            int Max_HeartRate = cursor.getInt(cursor.getColumnIndexOrThrow("max_heartrate"));
            String RangeHeartRate = cursor.getString(cursor.getColumnIndexOrThrow("range_heartrate"));
            int run_Type = cursor.getInt(cursor.getColumnIndexOrThrow("run_type"));
            int run_inchina = cursor.getInt(cursor.getColumnIndexOrThrow("run_inchina"));
            Map<String, String> map = new HashMap<String, String>();
            map.put("max_heartrate", String.valueOf(Max_HeartRate));
            map.put("range_heartrate", RangeHeartRate);
            map.put("run_type", String.valueOf(run_Type));
            map.put("run_inchina", String.valueOf(run_inchina));
            track.setTrackMap(map);

            QRomLog.d(TAG, "composeTrackList " + "track:" + track.getDuration() + "," + track.getCalories());
        }

        return track;
    }

    /**
     * Runs on the main thread from the handler. It copies the bundle values into the text views,
     * then picks one of three states: guide chart with placeholders when no exercise data exists
     * at all, real chart with values and units when the range has chart data, and real chart with
     * placeholders when it has none.
     */
    private void updateView(Message msg) {
        Bundle bundle = msg.getData();
        mDrawDatas = (ArrayList<DrawSportData>) msg.obj;
        int type = bundle.getInt(UPDATE_UI_TYPE);
        long totalDurantion = bundle.getLong(UPDATE_TOTAL_DURATION);
        int averageCalories = bundle.getInt(UPDATE_AVERAGE_CALORIE);
        long averageDuration = bundle.getLong(UPDATE_AVERAGE_DURATION);
        long bestDuration = bundle.getLong(UPDATE_BEST_DURATION);
        // UPDATE_TOTAL_DAYS carries count from refreshUI, which is the number of tracks with a
        // positive duration, not the number of distinct days.
        int totalCount = bundle.getInt(UPDATE_TOTAL_DAYS);
       
        TwsLog.d(TAG, "updateYearView : " + "totalDurantion=" + totalDurantion + " , averageCalories="
                + averageCalories + " , totalCount=" + totalCount + " , averageDuration=" + averageDuration
                + " , bestDuration=" + bestDuration);

        decimalFormat.setMaximumFractionDigits(1);

        // tvMainValue shows the average in whole minutes in every state, because no branch below
        // overwrites it; for example, 771,428 ms shows as 12.
        tvMainValue.setText(String.valueOf(millis2Minutes(averageDuration)));

        tvTotalTime.setText(String.valueOf(millis2Minutes(totalDurantion)));
        tvBestTime.setText(String.valueOf(millis2Minutes(bestDuration)));
        tvTotalCount.setText(String.valueOf(totalCount));
        tvAverageColories.setText(String.valueOf((int) Math.rint(averageCalories)));

        // Units start hidden, and only the branch with chart data makes them visible again.
        tvTotalTimeUnit.setVisibility(View.GONE);
        tvBestTimeUnit.setVisibility(View.GONE);
        tvTotalCountUnit.setVisibility(View.GONE);
        tvAverageColoriesUnit.setVisibility(View.GONE);

        if(isGuidePage){
            linSportGuidePage.setVisibility(View.VISIBLE);
            layoutShowMainLabel.setVisibility(View.GONE);
            sportDataChartGuideView.setVisibility(View.VISIBLE);
            sportChartView.setVisibility(View.GONE);

            // The guide state replaces the numbers just written with the empty-value string.
            tvTotalTime.setText(getResources().getString(R.string.value_empty));
            tvBestTime.setText(getResources().getString(R.string.value_empty));
            tvTotalCount.setText(getResources().getString(R.string.value_empty));
            tvAverageColories.setText(getResources().getString(R.string.value_empty));

            tvTotalTimeUnit.setVisibility(View.GONE);
            tvBestTimeUnit.setVisibility(View.GONE);
            tvTotalCountUnit.setVisibility(View.GONE);
            tvAverageColoriesUnit.setVisibility(View.GONE);
        }else{
            if (mDrawDatas != null && mDrawDatas.size() != 0) {
                linSportGuidePage.setVisibility(View.GONE);
                layoutShowMainLabel.setVisibility(View.VISIBLE);
                sportDataChartGuideView.setVisibility(View.GONE);
                sportChartView.setVisibility(View.VISIBLE);

                tvMainValueDescript.setText(getResources().getText(R.string.sport_value_descrip));
                tvTotalTime.setText(String.valueOf(millis2Minutes(totalDurantion)));
                tvBestTime.setText(String.valueOf(millis2Minutes(bestDuration)));
                tvTotalCount.setText(String.valueOf(totalCount));
                tvAverageColories.setText(String.valueOf(averageCalories));

                tvTotalTimeUnit.setVisibility(View.VISIBLE);
                tvBestTimeUnit.setVisibility(View.VISIBLE);
                tvTotalCountUnit.setVisibility(View.VISIBLE);
                tvAverageColoriesUnit.setVisibility(View.VISIBLE);
            }else{
                linSportGuidePage.setVisibility(View.GONE);
                layoutShowMainLabel.setVisibility(View.VISIBLE);
                sportDataChartGuideView.setVisibility(View.GONE);
                sportChartView.setVisibility(View.VISIBLE);

                tvTotalTime.setText(getResources().getString(R.string.value_empty));
                tvBestTime.setText(getResources().getString(R.string.value_empty));
                tvTotalCount.setText(getResources().getString(R.string.value_empty));
                tvAverageColories.setText(getResources().getString(R.string.value_empty));

                tvTotalTimeUnit.setVisibility(View.GONE);
                tvBestTimeUnit.setVisibility(View.GONE);
                tvTotalCountUnit.setVisibility(View.GONE);
                tvAverageColoriesUnit.setVisibility(View.GONE);
            }
        }

        // The chart is chosen by range and by isGuidePage. Only the week range uses the
        // PEDOMETER_FIRST_START flag, passing true once and then storing false, while the month
        // range always passes false.
        if (type == UI_TYPE_WEEK) {

            boolean isFirstStart = SharedPreferencesUtils.getBoolean(HealthKitApplication.g_Context,
                    "health_history", PEDOMETER_FIRST_START, true);
            if (isFirstStart) {
                if(isGuidePage){
                    sportDataChartGuideView.setChartData(mDrawDatas, SportDataChartGuideView.CHART_TYPE.WEEK, true);
                }else{
                    sportChartView.setChartData(mDrawDatas, SportDataChartView.CHART_TYPE.WEEK, true);
                }

                SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context,
                        "health_history", PEDOMETER_FIRST_START, false).apply();
            } else {
                if(isGuidePage){
                    sportDataChartGuideView.setChartData(mDrawDatas, SportDataChartGuideView.CHART_TYPE.WEEK, false);
                }else{
                    sportChartView.setChartData(mDrawDatas, SportDataChartView.CHART_TYPE.WEEK, false);
                }
            }
        } else if (type == UI_TYPE_MONTH) {
            if(isGuidePage){
                sportDataChartGuideView.setChartData(mDrawDatas, SportDataChartGuideView.CHART_TYPE.MONTH, false);
            }else{
                sportChartView.setChartData(mDrawDatas, SportDataChartView.CHART_TYPE.MONTH, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_pedometer_week:
            setBtnBG(R.id.btn_pedometer_week);
            refreshUI(UI_TYPE_WEEK);
            break;
        case R.id.btn_pedometer_month:
            setBtnBG(R.id.btn_pedometer_month);
            refreshUI(UI_TYPE_MONTH);
            break;
        }
    }

    /**
     * Swaps the checked background between the two tabs and stores the matching range under
     * BUTTON_INDEX. An id that matches neither tab changes nothing.
     */
    private void setBtnBG(int id) {
        switch (id) {
        case R.id.btn_pedometer_week: {
            btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
            btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));
            SharedPreferencesUtils.putInt(HealthKitApplication.g_Context, "health_history",
                    BUTTON_INDEX, UI_TYPE_WEEK).apply();
        }
            break;
        case R.id.btn_pedometer_month: {
            btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_normal));
            btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_checked));
            SharedPreferencesUtils.putInt(HealthKitApplication.g_Context, "health_history",
                    BUTTON_INDEX, UI_TYPE_MONTH).apply();
        }
            break;
        }
    }

    /**
     * Truncates toward zero: 1,799,999 ms gives 29 and 1,800,000 gives 30.
     */
    private int millis2Minutes(long time) {
        return (int) (time / MINUTES);
    }

    /**
     * Runs on a single-thread pool, so refreshes run one after another in the order queued. Each
     * one overwrites listTrack, mArrayList and isGuidePage. The message carries the summary
     * numbers and the chart data, which updateView stores in mDrawDatas.
     */
    private void refreshUI(final int type) {
        threadPool.execute(new Runnable() {
            public void run() {
                TwsLog.d(TAG, "type = " + type);

                RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                String sAccount = accountInfo == null ? "" : accountInfo.getSAccount();

                // 当天时间戳
                long endTime = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
                long startTime = 0;

                int  targetDays=7;
                if (type == UI_TYPE_WEEK) {
                    targetDays=7;
                    startTime = TimeUtils.getInstance().get7DaysAgo(endTime);
                } else if (type == UI_TYPE_MONTH) {
                    targetDays=30;
                    startTime = TimeUtils.getInstance().get30DaysAgo(endTime);
                }
                TwsLog.d(TAG, String.format("sport : startTime=%s , endTime=%s",
                        TimeUtils.getInstance().formatTime(startTime), TimeUtils.getInstance().formatTime(endTime)));

                int finishDays = 0;
                long best = 0;
                long averageTime = 0;
                long totalDuration = 0;
                int totalCalori = 0;
                int count = 0;
                int averageCalori = 0;

               boolean isAllEmpty = true;
               

                // After the loop, isNewUserForSport reflects whichever track was checked last, and
                // validDaysForSport is the largest daysToToday among tracks within targetDays.
                boolean isNewUserForSport = true;
                int validDaysForSport = 0;
                long oneTempTime = 0;
                long oneTempCalories = 0;
                int daysToToday = 0;
                Track tempTrack = null;
                ArrayList<DrawSportData> drawDatas = null;
                if (handler != null) {
                    if (type == UI_TYPE_WEEK || type == UI_TYPE_MONTH) {
                        queryData(type);

                        if ((listTrack != null)&& (listTrack.size() != 0)) {

                            TwsLog.d(TAG, "sport listTrack.size() =" + listTrack.size());

                            for (int i = 0; i < listTrack.size(); i++) {
                                // Adds 1 so that a track whose day difference is 0 counts as one
                                // valid day.
                                daysToToday = TimeUtils.getDaysBetweenTwoDays(TimeUtils.getCurrentTimestamp(),
                                        listTrack.get(i).getStartTime()) + 1;

                                // 不大于 targetDays 天可以认为是新用户
                                if (daysToToday > targetDays) {
                                    isNewUserForSport = false;
                                } else {
                                    isNewUserForSport = true;
                                    if (daysToToday > validDaysForSport) {
                                        validDaysForSport = daysToToday;
                                    }
                                }

                                oneTempTime = listTrack.get(i).getDuration();
                                oneTempCalories = listTrack.get(i).getCalories();

                                TwsLog.d(TAG, "refreshUI_DayExerciseData_daysToToday = " + daysToToday
                                        + ", oneTempTime = " + oneTempTime + ", oneTempCalories = "
                                        + oneTempCalories);

                                // Tracks with zero or negative duration add nothing to count, the
                                // totals or best, though they have already affected
                                // isNewUserForSport and validDaysForSport above.
                                if (oneTempTime > 0) {
                                    if (isAllEmpty) {
                                        isAllEmpty = false;
                                    }

                                    // The 30-minute threshold is tested per track, so two
                                    // 20-minute tracks on the same day do not count.
                                    if (oneTempTime >= DEFAULT_TARGET_DURATION) {
                                        finishDays++;
                                    }

                                    if (oneTempTime > best) {
                                        best = oneTempTime;
                                    }

                                    totalDuration  += oneTempTime;

                                    totalCalori += oneTempCalories;

                                    count++;
                                }

                            }

                            // A user who looks new from the current range is checked against
                            // twelve months of history. Any track there older than targetDays
                            // marks them as not new, which makes the averages below divide by the
                            // full range.
                            if (isNewUserForSport) {
                                ArrayList<Track> tempListTrack = HealthKitDBManager.getInstance()
                                        .queryExerciseData(SportDataActivity.this,
                                        		TimeUtils.getInstance().get12MonthAgo(endTime), endTime);
                                if (tempListTrack != null) {
                                    for (Track temp_track : tempListTrack) {
                                        tempTrack = temp_track;
                                        daysToToday = TimeUtils.getDaysBetweenTwoDays(
                                                TimeUtils.getCurrentTimestamp(), tempTrack.getStartTime()) + 1;
                                        if (daysToToday > targetDays) {
                                            TwsLog.d(TAG,
                                                    "HealthScoreData_one_year_DayExerciseData_daysToToday = "
                                                            + daysToToday);
                                            isNewUserForSport = false;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Returning users are averaged over the whole range, new users only
                            // over the days back to their oldest track in range. Example, week
                            // range with 90 minutes total: a returning user gets 5,400,000 / 7 =
                            // 771,428 ms (12 minutes), while a new user whose oldest track gives
                            // daysToToday 3 gets 1,800,000 ms (30 minutes).
                            if (!isNewUserForSport || (validDaysForSport > targetDays)) {
                                validDaysForSport = targetDays;
                            }

                            // Integer division drops the remainder, so 100 kcal over 7 days gives
                            // 14; the check avoids dividing by zero.
                            if (validDaysForSport != 0) {
                                averageTime = totalDuration / validDaysForSport;
                                averageCalori = totalCalori / validDaysForSport;
                            }
                            TwsLog.d(TAG, "refreshUI_DayExerciseData_validDaysForSport = " + validDaysForSport
                                    + ", totalDuration = " + totalDuration + ", averageTime = " + averageTime
                                    + ", totalCalori = " + totalCalori + ", averageCalori = " + averageCalori);
                        } else { // 如果没有数据的话默认是新用户
                            TwsLog.d(TAG, "listDayHealth == null");
                        }
                        // This is also built when no tracks were found, in which case mArrayList
                        // is null; the 30-minute target is passed in minutes.
                        drawDatas = ChartUtils.listSportData2DrawPedometerData(mArrayList,
                                millis2Minutes(DEFAULT_TARGET_DURATION));
                    }

                    Message msg = handler.obtainMessage(MSG_UPDATE_VIEW);
                    Bundle bundle = new Bundle();
                    bundle.putInt(UPDATE_UI_TYPE, type);

                    bundle.putLong(UPDATE_AVERAGE_DURATION, averageTime);
                    bundle.putInt(UPDATE_AVERAGE_CALORIE, averageCalori);
                    bundle.putLong(UPDATE_TOTAL_DURATION, totalDuration);
                    bundle.putLong(UPDATE_BEST_DURATION, best);
                    bundle.putInt(UPDATE_TOTAL_DAYS, count);
                    msg.setData(bundle);
                    msg.obj = drawDatas;

                    // Any older update still waiting in the queue is dropped, so the main thread
                    // draws only the newest result.
                    if (handler.hasMessages(MSG_UPDATE_VIEW)) {
                        handler.removeMessages(MSG_UPDATE_VIEW);
                    }
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Only the editor item is handled here; any other item goes to the default handling, whose
        // result is returned.
        switch (item.getItemId()) {
        case R.id.action_editor:
            enterInfo();
            break;

        default:
            result = super.onOptionsItemSelected(item);

        }
        return result;
    }

    private void enterInfo() {
        TwsLog.d(TAG, "enterInfo:begin");
        // The intent is started from the application context rather than this activity, which is
        // why FLAG_ACTIVITY_NEW_TASK is set; if no activity handles the action, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent("alvalin.action.HEALTH_INFO");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_ui_type", 3);// 3 for sport_ui_type
        HealthKitApplication.g_Context.startActivity(intent);

    }

}
