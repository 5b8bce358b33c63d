/*
 * Shows heart-rate history on two pager pages, a 7-day page at index 0 and a 30-day page at index
 * 1, with two tab buttons kept in step with the selected page. On resume, and whenever the
 * heart-rate data handler reports an update, updateHRData queries day records for the logged-in
 * account and rebuilds dataList with one bean per page. The adapter then re-binds each page: it
 * averages the positive static, minimum and maximum readings and feeds two chart views. initView
 * indexes dataList by page position, so it relies on updateHRData having filled it; onResume does
 * this. The listener registered in initViews is removed in onDestroy, which also resets the
 * first-start preference flags.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthHeartRateDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DayHealth;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.DrawHeartData;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.phoneside.healthkit.viewpager.ViewPagerStepAndHRBean;
import com.tencent.tws.phoneside.healthkit.views.HeartRateChartView;
import com.tencent.tws.phoneside.healthkit.views.StaticChartView;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HistoryHeartRateActivity extends TwsActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final int MSG_UPDATE_VIEW = 1000;
    private static final int MSG_NO_DATA_VIEW = 1001;
    private static final int MSG_GUIDE_VIEW = 1002;
    private static final String UPDATE_UI_TYPE = "ui_type";
    /**
     * Created and registered at most once, in initViews, and unregistered in onDestroy.
     */
    private HealthHeartRateDataHandler.IHeartUpdate listener = null;
    /**
     * Preference keys in the "health_history" store: week-page binds set them to false, and
     * onDestroy sets them back to true.
     */
    public static final String HEART_FIRST_START        = "heart_first_start";
    public static final String STATIC_HEART_FIRST_START = "static_heart_first_start";
    private static final String HEART_RATE_FIRST_START_STS = "heartrate_first_start_stsd";
    private static final String TAG = "HeartRateDailyActivity";
    private static final String UPDATE_DAILY_HEART_RATE_MIN = "daily_heart_min";
    private static final String UPDATE_DAILY_HEART_RATE_MAX = "daily_heart_max";
    private static final String UPDATE_STATIC_HEART_RATE = "static_heart_average";
    private static final String UPDATE_STATIC_HEART_NO_VALUE = "has_static_heart_no_value";
    private static final int UI_TYPE_WEEK = 0;
    private static final int UI_TYPE_MONTH = 1;
    private static final String BUTTON_INDEX = "heart_button_index";
    private HeartRateChartView heartRateChartView;
    private StaticChartView staticChartView;
    /**
     * Handed to both charts by resetNodata as the data set for the no-data state; this class never
     * assigns them.
     */
    private ArrayList<DrawStaticHeartData> mDrawSHNotDataList = null;
    private ArrayList<DrawHeartData> mDrawHeartNotDataList = null;
    /**
     * Chart data from the most recent page bind: initView overwrites these for each page, so they
     * hold whichever page was bound last.
     */
    private ArrayList<DrawHeartData> mDrawHeartDataList;
    private ArrayList<DrawStaticHeartData> mDrawSHDataList;
    private Typeface akrobatSemiBold;
    private ViewPager viewPager;
    private Button btnHeartWeek;
    private Button btnHeartMonth;
    private TextView tvStaticHeartrateAverage;
    private TextView tvHeartRateRange;
    private TextView hrStartTimeTv;
    private TextView hrStopTimeTv;
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    /**
     * Chart mode passed by resetNodata; it is set to 1 there before use.
     */
    private int typeData = 1;
    /**
     * Two page views, index 0 for the week and 1 for the month; getCount returns its length, so
     * the pager always has two pages.
     */
    private View[] pageArray = null;
    /**
     * One bean per page in the same order as pageArray, rebuilt by updateHRData and read by
     * initView through the page position.
     */
    private List<ViewPagerStepAndHRBean> dataList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages are inflated before initViews sets the adapter, because instantiateItem adds
        // pageArray entries directly.
        setContentView(R.layout.activity_history_heart_rate);
        initActionBar();
        initSubViews();
        initViews();
    }

    private void initActionBar(){
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getResources().getString(R.string.heart_rate));
    }
    /**
     * Inflates the same layout twice so each page owns its own text views and charts; with
     * attachToRoot false, the views are attached only later, by instantiateItem.
     */
    private void initSubViews(){
        pageArray = new View[2];
        pageArray[0] = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_heartrate_history_viewpager, viewPager, false);
        pageArray[1] = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_heartrate_history_viewpager, viewPager, false);
    }

    private void initViews() {

        btnHeartWeek = (Button) findViewById(R.id.btn_heart_week);
        btnHeartMonth = (Button) findViewById(R.id.btn_heart_month);
        viewPager = (ViewPager) findViewById(R.id.history_heartrate_viewpager);

        // The week tab starts checked, matching page 0, which is selected below.
        btnHeartWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
        btnHeartMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));

        btnHeartWeek.setOnClickListener(this);
        btnHeartMonth.setOnClickListener(this);

        TwsLog.d(TAG, "initViews: listener = " + listener);
        // The guard keeps repeated calls from registering a second listener.
        if (listener == null) {
            listener = new HealthHeartRateDataHandler.
                    IHeartUpdate() {
                @Override
                public void onUpdateHeartRate() {
                    // Called on the handler's worker thread; the pages are rebound on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateHRData();
                        }
                    });
                }
            };
            HealthHeartRateDataHandler.getInstance().registerHeartListener(listener);
        }

        // Setting the adapter makes the pager instantiate pages through initView, which reads
        // dataList.
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0, true);
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Formats a millisecond timestamp for the range labels. SimpleDateFormat.format treats a
     * Number as epoch milliseconds. English locales get "d MMM " with a trailing space, giving for
     * example "5 Mar ", and every other language gets "MM月d日", giving "03月5日".
     */
    private String buildSyncedTimeStr(long date)
    {
        String SYNC_DATE_EN = "d MMM ";
        String SYNC_DATE_CH = "MM月d日";
        SimpleDateFormat formatEN = new SimpleDateFormat(SYNC_DATE_EN);
        SimpleDateFormat formatCH = new SimpleDateFormat(SYNC_DATE_CH);
        String language = Locale.getDefault().getLanguage();
        Locale tmp = new Locale("en");
        String formatLanuage = tmp.getLanguage();
        String timeStr = "";
        // Only the language code is compared, so any English region, such as en_GB, takes the
        // English pattern.
        if(language.equals(formatLanuage))
        {
            timeStr = formatEN.format(date);
        }
        else{
            timeStr = formatCH.format(date);
        }
        return timeStr;
    }

    /**
     * Loads the 7-day and 30-day day records ending at the current time and rebuilds dataList. It
     * is called from onResume and from the update listener, both on the UI thread.
     */
    private void updateHRData() {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String sAccount = null;
        // With no logged-in account, sAccount stays null and the query still runs with null.
        if(accountInfo != null){
            sAccount = accountInfo.getSAccount();
        }
        TwsLog.d(TAG, "historystep=" + sAccount);
        ArrayList<DayHealth> listDayHealth7;
        ArrayList<DayHealth> listDayHealth30;
        long startTime7;
        long endTime;
        long startTime30;
        endTime = System.currentTimeMillis();
        startTime7 = TimeUtils.getInstance().get7DaysAgo(endTime);
        startTime30 = TimeUtils.getInstance().get30DaysAgo(endTime);
        listDayHealth7 = HealthKitDBManager.getInstance().dayHealthListQuery(sAccount, startTime7, endTime);
        listDayHealth30 = HealthKitDBManager.getInstance().dayHealthListQuery(sAccount, startTime30, endTime);

        // Clearing and then adding the week bean before the month bean keeps dataList indexes
        // aligned with pageArray and the tab buttons.
        dataList.clear();
        ViewPagerStepAndHRBean bean = new ViewPagerStepAndHRBean();
        bean.setType(UI_TYPE_WEEK);
        bean.setHealthDatas(listDayHealth7);
        dataList.add(bean);

        ViewPagerStepAndHRBean bean1 = new ViewPagerStepAndHRBean();
        bean1.setType(UI_TYPE_MONTH);
        bean1.setHealthDatas(listDayHealth30);
        dataList.add(bean1);

        TwsLog.d(TAG,"updateHRData  dataList=="+dataList.size());
        // Because getItemPosition returns POSITION_NONE, this makes the pager destroy and
        // re-instantiate its pages, which re-runs initView with the new data.
        viewPagerAdapter.notifyDataSetChanged();
    }

    final PagerAdapter viewPagerAdapter = new PagerAdapter() {

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            // The count is fixed by pageArray, not by dataList.
            return pageArray.length;
        }

        // Reports every page as changed so notifyDataSetChanged re-binds it from dataList.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is bound with data before it is added to the container.
            initView(position);
            container.addView(pageArray[position]);
            return pageArray[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is detached; pageArray keeps it, so instantiateItem can add the same
            // view again later.
            container.removeView((View)object);
        }

        // Binds one page: it sets the date labels, averages the day records for that page's
        // window, and either shows the no-data state or fills the static-rate text, the range text
        // and both charts.
        private void initView(int position){
            View currentView = pageArray[position];
            ViewHolder viewHolder=null;
            if(viewHolder==null){
                // The holder is built from the page's views on each bind and stored as the view's
                // tag.
                viewHolder = new ViewHolder();
                viewHolder.hrStartTimeTv = (TextView) currentView.findViewById(R.id.hr_start_time);
                viewHolder.hrStopTimeTv = (TextView) currentView.findViewById(R.id.hr_end_time);
                viewHolder.tvStaticHeartrateAverage = (TextView) currentView.findViewById(R.id.static_heartrate_average_num);
                viewHolder.tvHeartRateRange = (TextView) currentView.findViewById(R.id.heart_rate_range);
                viewHolder.heartRateChartView = (HeartRateChartView) currentView.findViewById(R.id.heart_chart_view);
                viewHolder.staticChartView= (StaticChartView) currentView.findViewById(R.id.static_heart_chart_view);

                currentView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) currentView.getTag();
            }

            // The typeface is cached in TypefaceUtil under a key and loaded from assets only when
            // the cache has no entry.
            akrobatSemiBold = TypefaceUtil.get("key_Akrobat-SemiBold");
            if (akrobatSemiBold == null) {
                akrobatSemiBold = TypefaceUtil.add(HealthKitApplication.g_Context, "key_Akrobat-SemiBold", "fonts/Akrobat-SemiBold.ttf");
            }

            viewHolder.tvStaticHeartrateAverage.setTypeface(akrobatSemiBold);
            viewHolder.tvHeartRateRange.setTypeface(akrobatSemiBold);

            int dailyHeartMin;
            int dailyHeartMax;
            int staticHeart;

            long startTime=0;
            int type=dataList.get(position).getType();

            // The window start is recomputed from the current time, so the labels reflect the bind
            // time rather than the time of the query in updateHRData.
            if(type==UI_TYPE_WEEK){
                startTime=TimeUtils.getInstance().get7DaysAgo(System.currentTimeMillis());
            }else if(type==UI_TYPE_MONTH){
                startTime=TimeUtils.getInstance().get30DaysAgo(System.currentTimeMillis());
            }
            long endTime=System.currentTimeMillis();
            TwsLog.d(TAG, "initData..startTime = " + startTime+", endTime = "+endTime);
            String startTimeTxt = buildSyncedTimeStr(startTime);
            String entTimeTxt = buildSyncedTimeStr(endTime);
            viewHolder.hrStartTimeTv.setText(startTimeTxt);
            viewHolder.hrStopTimeTv.setText(entTimeTxt);
            // A running total and a count are kept for each of the three readings so each can be
            // averaged over only the days that have a value.
            int health_history_average = 0;
            int health_history_dailyMinAverage = 0;
            int health_history_dailyMaxAverage = 0;
            int health_history_staticCount = 0;
            int health_history_average_total = 0;
            int health_history_dailyMinCount = 0;
            int health_history_dailyMinAverage_total = 0;
            int health_history_dailyMaxCount = 0;
            int health_history_dailyMaxAverage_total = 0;

            ArrayList<DayHealth> listDayHealth=dataList.get(position).getHealthDatas();
            if (listDayHealth == null || listDayHealth.size() == 0) {
                resetNodata(viewHolder, type);
            }else{
                for (int i = 0; i < listDayHealth.size(); i++) {
                    DayHealth dayHealth = listDayHealth.get(i);
                    staticHeart = dayHealth.getStaticHeartRate();
                    dailyHeartMin = dayHealth.getHeartRateMin();
                    dailyHeartMax = dayHealth.getHeartRateMax();
                    TwsLog.d(TAG, "refreshUI_listDayHealth.size() = " + listDayHealth.size() + ", staticHeart = " + staticHeart
                            + ", dailyHeartMin = " + dailyHeartMin + ", dailyHeartMax = " + dailyHeartMax);
                    // Only positive readings are counted, so a day with 0 does not lower the
                    // average. Example: static values 60, 0 and 66 give a total of 126 and a count
                    // of 2, and the integer average below is 63.
                    if (staticHeart > 0) {
                        health_history_average_total += staticHeart;
                        health_history_staticCount++;
                    }
                    if (dailyHeartMin > 0) {
                        health_history_dailyMinAverage_total += dailyHeartMin;
                        health_history_dailyMinCount++;
                    }
                    if (dailyHeartMax > 0) {
                        health_history_dailyMaxAverage_total += dailyHeartMax;
                        health_history_dailyMaxCount++;
                    }
                }
                TwsLog.d(TAG, "health_history_dailyMinCount = " + health_history_dailyMinCount +
                        ", dailyMaxCount = " + health_history_dailyMaxCount + ", staticCount = " + health_history_staticCount);
                // When no day has any positive reading, the list is dropped so nothing is
                // converted for the charts.
                if (health_history_staticCount <= 0 && health_history_dailyMinCount <= 0
                        && health_history_dailyMaxCount <= 0) {
                    listDayHealth = null;
                }

                // staticType is 2 when a static average exists and 1 when it does not; it is
                // passed as the mode of the static chart.
                int staticType = 2;
                boolean hasStaticNoValue = false;
                if (health_history_staticCount != 0) {
                    health_history_average = health_history_average_total / health_history_staticCount;
                } else {
                    // -1 marks a missing static average; setupStaticHeartRate ignores negative
                    // values, so the text view keeps its previous content.
                    health_history_average = -1;
                    hasStaticNoValue = true;
                    staticType = 1;
                }

                // When a count is 0, its average stays 0, so the range can read, for example,
                // "0~75" when only maximum readings exist.
                if (health_history_dailyMinCount != 0) {
                    health_history_dailyMinAverage = health_history_dailyMinAverage_total / health_history_dailyMinCount;
                }
                if (health_history_dailyMaxCount != 0) {
                    health_history_dailyMaxAverage = health_history_dailyMaxAverage_total / health_history_dailyMaxCount;
                }
                // This branch is taken only when all three counts are zero, which means every day
                // had non-positive readings.
                if(health_history_dailyMaxCount == 0 && health_history_dailyMinCount == 0 &&
                        health_history_staticCount == 0){
                    resetNodata(viewHolder, type);
                }else{

                        if(type == UI_TYPE_WEEK || type == UI_TYPE_MONTH) {
                            // The chart conversion is asked for 7 buckets on the week page and 30
                            // on the month page.
                            int numCount = 7;
                            if(type == UI_TYPE_MONTH) {
                                numCount = 30;
                            }
                            mDrawHeartDataList = ChartUtils.listDayHealth2DrawHeart(listDayHealth, numCount);
                            // The static chart list is built only when some static reading exists;
                            // otherwise it is null and the chart gets mode 1.
                            if (health_history_staticCount > 0) {
                                TwsLog.d(TAG, "listDayHealth2DrawStaticHeart_ listDayHealth.size() = " +
                                        (listDayHealth!=null?listDayHealth.size():"null"));
                                mDrawSHDataList = ChartUtils.listDayHealth2DrawStaticHeart(listDayHealth, numCount);
                            }else{
                                mDrawSHDataList = null;
                            }
                            TwsLog.d(TAG, "health_history_staticCount = " + health_history_staticCount +
                                    ", mDrawSHDataList = " + mDrawSHDataList);
                        }
                        TwsLog.d(TAG, "showHeart : staticHeartRate=" + health_history_average + " , dailyHeartRateMax=" + health_history_dailyMaxAverage
                                    + " , dailyHeartRateMin=" + health_history_dailyMinAverage);
                        if(hasStaticNoValue){
                            staticType = 1;
                        }else{
                            staticType = 2;
                        }
                        setupStaticHeartRate(health_history_average, viewHolder);
                        // Example: minimums 50 and 54 average to 52, and maximums 120 and 130
                        // average to 125, giving "52~125".
                        viewHolder.tvHeartRateRange.setText(String.format("%d~%d", health_history_dailyMinAverage,
                                health_history_dailyMaxAverage));
                        // The week page reads each first-start flag and, if it is still true,
                        // stores false after binding. The chart calls in both branches use the
                        // same arguments.
                        if(type == UI_TYPE_WEEK) {
                            boolean isFirstStartStatic = SharedPreferencesUtils.getBoolean(HealthKitApplication.g_Context, "health_history", STATIC_HEART_FIRST_START, true);
                            if (isFirstStartStatic) {
                                viewHolder.staticChartView.setChartData(mDrawSHDataList, StaticChartView.STATIC_HEART_TYPE.WEEK, false, staticType);
                                SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history", STATIC_HEART_FIRST_START, false).apply();
                            } else {
                                viewHolder.staticChartView.setChartData(mDrawSHDataList, StaticChartView.STATIC_HEART_TYPE.WEEK, false, staticType);
                            }

                            boolean isFirstStart = SharedPreferencesUtils.getBoolean(HealthKitApplication.g_Context, "health_history", HEART_FIRST_START, true);
                            if (isFirstStart) {
                                viewHolder.heartRateChartView.setChartData(mDrawHeartDataList, HeartRateChartView.HEART_TYPE.WEEK, false, 2);
                                SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history", HEART_FIRST_START, false).apply();
                            } else {
                                viewHolder.heartRateChartView.setChartData(mDrawHeartDataList, HeartRateChartView.HEART_TYPE.WEEK, false, 2);
                            }
                        }else if(type==UI_TYPE_MONTH){
                            // The month page binds its charts without reading or changing the
                            // first-start flags.
                            viewHolder.staticChartView.setChartData(mDrawSHDataList, StaticChartView.STATIC_HEART_TYPE.MONTH, false, staticType);
                            viewHolder.heartRateChartView.setChartData(mDrawHeartDataList, HeartRateChartView.HEART_TYPE.MONTH, false, 2);
                        }
                    }
                }
            }
        };


    @Override
    public void onResume() {
        super.onResume();

        // The data is refreshed on every resume, so returning to the screen shows records written
        // in the meantime.
        updateHRData();

        // History for earlier days is requested only while the device is connected; the listener
        // then triggers another refresh.
        if (BDeviceManager.getInstance().ismConnectStatus()) {
            TwsLog.d(TAG, " readNotTodayHistoryData..............");
            HealthReceiverManager.getInstance(HealthKitApplication.g_Context).readNotTodayHistoryData(10L);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Keeps the tab backgrounds in step with the page, whether the page changed by swipe or
        // through onClick; positions other than 0 and 1 change nothing.
        switch (position){
            case 0:
                btnHeartWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
                btnHeartMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));
                break;
            case 1:
                btnHeartWeek.setBackground(getResources().getDrawable(R.drawable.tab_normal));
                btnHeartMonth.setBackground(getResources().getDrawable(R.drawable.tab_checked));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Shows the no-data placeholder in both text views and binds both charts with the no-data list
     * in mode 1; index is the page type, so a value other than week or month updates only the
     * texts.
     */
    private void resetNodata(ViewHolder viewHolder, int index) {
        viewHolder.tvHeartRateRange.setText(R.string.no_data_icon);
        viewHolder.tvStaticHeartrateAverage.setText(R.string.no_data_icon);
        typeData = 1;
        if (index == UI_TYPE_WEEK) {
            viewHolder.staticChartView.setChartData(mDrawSHNotDataList, StaticChartView.STATIC_HEART_TYPE.WEEK, false, typeData);
            viewHolder.heartRateChartView.setChartData(mDrawHeartNotDataList, HeartRateChartView.HEART_TYPE.WEEK, false, typeData);
        } else if (index == UI_TYPE_MONTH) {
            viewHolder.staticChartView.setChartData(mDrawSHNotDataList, StaticChartView.STATIC_HEART_TYPE.MONTH, false, typeData);
            viewHolder.heartRateChartView.setChartData(mDrawHeartNotDataList, HeartRateChartView.HEART_TYPE.MONTH, false, typeData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TwsLog.d(TAG, "onDestroy");
        // Resetting both flags means the next time this screen opens, its first week bind counts
        // as a first start again.
        SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history", HEART_FIRST_START, true).apply();
        SharedPreferencesUtils.putBoolean(HealthKitApplication.g_Context, "health_history", STATIC_HEART_FIRST_START, true).apply();
        // Unregistering stops the handler from calling back into this finished activity.
        if (listener != null) {
            HealthHeartRateDataHandler.getInstance().unRegisterHeartListener(listener);
        }
    }

    /**
     * Writes the average static rate as text; a negative value, the -1 used for "no static
     * reading", leaves the text unchanged.
     */
    private void setupStaticHeartRate(int staticHeartRate, ViewHolder viewHolder) {
        if (staticHeartRate >= 0) {
            String strSHR = String.valueOf(staticHeartRate);
            viewHolder.tvStaticHeartrateAverage.setText(strSHR);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab moves the pager with a smooth scroll; onPageSelected then updates the tab
        // backgrounds.
        switch (v.getId()) {
            case R.id.btn_heart_week: {
                viewPager.setCurrentItem(0,true);
                break;
            }
            case R.id.btn_heart_month: {
                viewPager.setCurrentItem(1,true);
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Adds the editor action, which onOptionsItemSelected maps to enterInfo.
        inflater.inflate(R.menu.menu_my_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            // The editor item is consumed here; all other items go to the superclass.
            case R.id.action_editor:
                enterInfo();
                ret=true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Opens the health info screen through an implicit action intent, with extra_ui_type set to 1.
     * Android requires FLAG_ACTIVITY_NEW_TASK because the intent is started from the application
     * context rather than from an activity.
     */
    private void enterInfo() {
        TwsLog.d(TAG,"enterInfo:"+"begin");
        Intent intent = new Intent("alvalin.action.HEALTH_INFO");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_ui_type", 1);
        HealthKitApplication.g_Context.startActivity(intent);
    }

    /**
     * Holds references to one page's labels and charts; initView stores it as the page view's tag.
     */
    public class ViewHolder implements Serializable{
        TextView hrStartTimeTv;
        TextView hrStopTimeTv;
        TextView tvStaticHeartrateAverage;
        TextView tvHeartRateRange;
        HeartRateChartView heartRateChartView;
        StaticChartView staticChartView;
    }
}
