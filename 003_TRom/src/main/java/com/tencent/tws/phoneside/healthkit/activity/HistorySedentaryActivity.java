/*
 * Shows the signed-in account's sedentary history as two swipeable pages, one for the last 7 days
 * and one for the last 30 days. Each page has start and end date labels, average, total, longest
 * and shortest daily durations, and a chart. onResume calls updateSedentarypData, which queries
 * both windows from HealthDBManager into dataList and notifies the adapter; the adapter then
 * rebuilds each page in initView from the bean at the same index. SedentaryDataHandler callbacks
 * rerun the same reload on the UI thread until onDestroy unregisters them. The week and month
 * buttons follow the pager through onClick and onPageSelected.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.healthkit.datahandler.SedentaryDataHandler;
import com.tencent.tws.devicemanager.healthkit.entity.DaySedentary;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceManager;
import com.tencent.tws.phoneside.healthkit.viewpager.ViewPagerSedentaryBean;
import com.tencent.tws.phoneside.healthkit.views.CommonChartView;
import com.tencent.tws.phoneside.healthkit.views.SleepTextView;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * The activity is its own click and page-change listener, so button taps and swipes go through the
 * same ViewPager and onPageSelected path.
 */
public class HistorySedentaryActivity extends TwsActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "HistorySedentaryActivity";

    private ViewPager viewPager;

    private Button btnWeek;

    private Button btnMonth;

    /**
     * These values are both ViewPager page indices and the types stored in each
     * ViewPagerSedentaryBean, so page 0 is the week window and page 1 the month window.
     */
    private static final int UI_TYPE_WEEK = 0;
    private static final int UI_TYPE_MONTH = 1;
    private int mCurUIType = UI_TYPE_WEEK;


    private static final int MSG_UPDATE_VIEW = 1000;

    private ExecutorService threadPool = Executors.newFixedThreadPool(3);

    /**
     * Both page views are inflated once in initSubViews and reused on every rebuild; getCount
     * returns this length, so the pager has exactly two pages.
     */
    private View[] pageArray = null;

    /**
     * Holds one bean per page, at the same index as pageArray. initView reads it by position, so
     * it must hold both entries before any page is instantiated.
     */
    private ArrayList<ViewPagerSedentaryBean> dataList = new ArrayList<ViewPagerSedentaryBean>();

    private Typeface mAkrobaTypeface;

    // sedentary data onchanged listener
    private SedentaryDataHandler.IUpdateSedentary mSedentaryListener;


    /**
     * Maps each page position to the ViewHolder last bound for it; onPageSelected reads it to
     * refresh the chart of the page just shown.
     */
    private SparseArray<ViewHolder> mViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_sedentary);

        // initSubViews must run before initViews, because setting the adapter there makes getCount
        // and instantiateItem depend on pageArray.
        initVars();
        initActionBar();
        initSubViews();
        initViews();
    }

    private void initVars(){
        mAkrobaTypeface = TypefaceManager.getInstance().getAkrobatSemiBoldType();
    }

    private void initActionBar(){
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getString(R.string.sedentary_today_title_text));
    }

    private void initSubViews(){
        pageArray = new View[2];
        pageArray[0] =  LayoutInflater.from(getApplicationContext())
                            .inflate(R.layout.view_sedentary_history_viewpager, viewPager, false);
        pageArray[1] =  LayoutInflater.from(getApplicationContext())
                            .inflate(R.layout.view_sedentary_history_viewpager, viewPager, false);
    }

    private void initViews() {
        btnWeek = (Button) findViewById(R.id.btn_sedentary_week);
        btnMonth = (Button) findViewById(R.id.btn_sedentary_month);

        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);


        // 0 : week; 1; month

        viewPager = (ViewPager) findViewById(R.id.history_sedentary_viewpager);
        btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
        btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));

        TwsLog.d(TAG, "initViews: mSleepListener = " + mSedentaryListener);
        // Registers at most one listener per activity instance; onDestroy unregisters it and
        // clears the field.
        if (mSedentaryListener == null) {
            // add sedentary data changed listener
            mSedentaryListener = new SedentaryDataHandler.IUpdateSedentary() {

                @Override
                public void onUpdateSedentary() {
                    // Reloads both windows from the database and then notifies the adapter, on the
                    // UI thread: the handler calls from its DB thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSedentarypData();
                        }
                    });
                }
            };

            //register sedentary data changed listener
            SedentaryDataHandler.getInstance().registerSedentaryListener(mSedentaryListener);
        }

        mViews = new SparseArray<ViewHolder>();

        // The adapter indexes dataList, which stays empty until onResume reloads it, so pages must
        // not be built before that reload.
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // show the week page first
        viewPager.setCurrentItem(UI_TYPE_WEEK, true);

        viewPagerAdapter.notifyDataSetChanged();
    }


    // viewPage adapter
    final PagerAdapter viewPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageArray.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes each notifyDataSetChanged destroy and re-instantiate
            // both pages, so initView runs again with the fresh dataList.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            initView(position);
            // The same View object is added on every instantiation; destroyItem removes it from
            // the container first, so it has no parent when added again.
            container.addView(pageArray[position]);

            return pageArray[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // Builds a new ViewHolder on each call, then fills the date labels, the summary values and
        // the chart for one page from dataList.
        private void initView(int position) {
            View currentView = pageArray[position];
            ViewHolder viewHolder = null;

            if (viewHolder == null) {
                viewHolder = new ViewHolder();

                viewHolder.sedentaryNoRecordTv = (TextView) currentView
                        .findViewById(R.id.sedentary_norecord);
                viewHolder.sedentaryStartTimeTv = (TextView) currentView
                        .findViewById(R.id.sedentary_start_time);
                viewHolder.sedentaryStopTimeTv = (TextView) currentView
                        .findViewById(R.id.sedentary_end_time);
                viewHolder.avgSedentaryDurationTv = (SleepTextView) currentView
                        .findViewById(R.id.avgSedentaryTv);
                viewHolder.totalSedentaryDurationTv = (SleepTextView) currentView
                        .findViewById(R.id.totalSedentaryTv);
                viewHolder.maxSedentaryDurationTv = (SleepTextView) currentView
                        .findViewById(R.id.maxSedentaryTv);
                viewHolder.minSedentaryDurationTv = (SleepTextView) currentView
                        .findViewById(R.id.minSedentaryTv);
                viewHolder.mSedentaryChartView = (CommonChartView) currentView
                        .findViewById(R.id.sedentary_week_month_chart);

                currentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) currentView.getTag();
            }

            mViews.put(position, viewHolder);

            // The bean type, not the position, selects the 7-day or 30-day label range and chart
            // mode.
            int type = dataList.get(position).getType();

            //start time, end time of data
            long startTime;
            if (type == UI_TYPE_WEEK) {
                // The labels are computed from the current moment, while updateSedentarypData
                // queries up to the end of today.
                startTime = TimeUtils.getInstance().get7DaysAgo(System.currentTimeMillis());
            } else { // else case: type == 1.
                startTime = TimeUtils.getInstance().get30DaysAgo(System.currentTimeMillis());
            }
            long endTime = System.currentTimeMillis();

            TwsLog.d(TAG, "initData..startTime = " + startTime + ", endTime = " + endTime);

            // synced_time
            String startTimeTxt = buildSyncedTimeStr(startTime);
            String entTimeTxt = buildSyncedTimeStr(endTime);
            viewHolder.sedentaryStartTimeTv.setText(startTimeTxt);
            viewHolder.sedentaryStopTimeTv.setText(entTimeTxt);

            // With no rows for the window, all four summary views are set empty, and the chart
            // below is given data type 1.
            ArrayList<DaySedentary> mDaySedentaryList = dataList.get(position).getHealthDatas();
            if (mDaySedentaryList == null || mDaySedentaryList.size() == 0) {
                TwsLog.d(TAG, "mDaySedentaryList == null");

                viewHolder.sedentaryNoRecordTv.setVisibility(View.GONE);

                viewHolder.avgSedentaryDurationTv.setEmpty();
                viewHolder.totalSedentaryDurationTv.setEmpty();
                viewHolder.maxSedentaryDurationTv.setEmpty();
                viewHolder.minSedentaryDurationTv.setEmpty();
            } else {
                int totalSedentaryValue = 0;
                int maxSedentaryValue = 0;
                int minSedenteryValue = 0;
                int size = mDaySedentaryList.size();
                int count = 0;
                int sedentaryDuration = 0;

                for (int i = 0; i < size; i++) {
                    // Converts milliseconds to whole minutes by truncation; for example, 59,999 ms
                    // becomes 0 and is left out of count.
                    sedentaryDuration = (int)(mDaySedentaryList.get(i).getSedentaryDuraion() / (60 * 1000));
                    if (sedentaryDuration != 0) {
                        count++;
                    }

                    totalSedentaryValue += sedentaryDuration;
                    if (maxSedentaryValue <  sedentaryDuration) {
                        maxSedentaryValue = sedentaryDuration;
                    }

                    // The minimum takes the first value while it is still 0, then only smaller
                    // non-zero values. Minutes [0, 30, 60, 10] give 0, then 30, then 30 kept, then
                    // 10.
                    if ((minSedenteryValue == 0) ||
                            (minSedenteryValue > sedentaryDuration && sedentaryDuration != 0)) {
                        minSedenteryValue = sedentaryDuration;
                    }
                }

                // A zero total means every day was under one minute, so the page shows empty
                // values instead of zeros.
                if (totalSedentaryValue == 0) {
                    viewHolder.sedentaryNoRecordTv.setVisibility(View.GONE);
                    viewHolder.avgSedentaryDurationTv.setEmpty();
                    viewHolder.totalSedentaryDurationTv.setEmpty();
                    viewHolder.maxSedentaryDurationTv.setEmpty();
                    viewHolder.minSedentaryDurationTv.setEmpty();
                } else {
                    viewHolder.sedentaryNoRecordTv.setVisibility(View.GONE);
                    // A non-zero total implies at least one non-zero day, so count is positive.
                    // The average uses integer division over those days only: minutes [0, 30, 60,
                    // 10] give 100 / 3 = 33.
                    viewHolder.avgSedentaryDurationTv
                            .setSleepValue(totalSedentaryValue / count);
                    viewHolder.totalSedentaryDurationTv
                            .setSleepValue(totalSedentaryValue);
                    viewHolder.maxSedentaryDurationTv
                            .setSleepValue(maxSedentaryValue);
                    viewHolder.minSedentaryDurationTv
                            .setSleepValue(minSedenteryValue);
                }
            }

            /**
             * chart view
             */
            viewHolder.mSedentaryChartView.setVisibility(View.VISIBLE);

            // 2: has data, 1: no data
            int typeData = 2;
            if (mDaySedentaryList == null || mDaySedentaryList.size() == 0) {
                typeData = 1;
            }

            // Only types 0 and 1 are ever stored by updateSedentarypData, so one of these two
            // branches always sets the chart.
            if (type == UI_TYPE_WEEK) {
                viewHolder.mSedentaryChartView.setSedentaryChartData(mDaySedentaryList, CommonChartView.CHART_TYPE.WEEK, false, typeData, CommonChartView.HEALTH_TYPE.SEDENTARY);
            } else if (type == UI_TYPE_MONTH) {
                viewHolder.mSedentaryChartView.setSedentaryChartData(mDaySedentaryList, CommonChartView.CHART_TYPE.MONTH, false, typeData, CommonChartView.HEALTH_TYPE.SEDENTARY);
            }
        }
    };

    /**
     * Runs both database queries on the calling thread, which is the UI thread from onResume and
     * from the listener callback. A missing login passes a null account to the query.
     */
    private void updateSedentarypData() {
        RomAccountInfo accountInfo = AccountManager.getInstance()
                .getLoginAccountIdInfo();
        String sAccount = null;
        if (accountInfo != null) {
            sAccount = accountInfo.getSAccount();
        }

        // Both windows end at the end of today and differ only in their start and in the day
        // count, 7 or 30, passed to the query.
        long endTime = TimeUtils.getInstance().getDayEndTime(System.currentTimeMillis());
        long startTime7 = TimeUtils.getInstance().get7DaysAgo(endTime);
        long startTime30 = TimeUtils.getInstance().get30DaysAgo(endTime);

        ArrayList<DaySedentary> listDaySedentary7 = HealthDBManager.getInstance()
                .queryDaySedentaryListData(sAccount, startTime7, endTime, 7);

        ArrayList<DaySedentary> listDaySedentary30 = HealthDBManager.getInstance()
                .queryDaySedentaryListData(sAccount, startTime30, endTime, 30);

        // Clearing and then adding week before month keeps each bean's index equal to its page
        // position and its UI_TYPE value.
        dataList.clear();

        ViewPagerSedentaryBean bean = new ViewPagerSedentaryBean();
        bean.setType(UI_TYPE_WEEK);
        bean.setHealthDatas(listDaySedentary7);
        dataList.add(bean);

        ViewPagerSedentaryBean bean1 = new ViewPagerSedentaryBean();
        bean1.setType(UI_TYPE_MONTH);
        bean1.setHealthDatas(listDaySedentary30);
        dataList.add(bean1);

        TwsLog.d(TAG, "updateSedentarypData  dataList==" + dataList.size());
        // Because getItemPosition returns POSITION_NONE, this triggers a full rebuild of both
        // pages from the new beans.
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the views of one inflated page; initView stores it as the page's tag and in mViews.
     */
    public class ViewHolder {
        TextView sedentaryStartTimeTv;
        TextView sedentaryStopTimeTv;

        TextView sedentaryNoRecordTv;

        SleepTextView avgSedentaryDurationTv;
        SleepTextView totalSedentaryDurationTv;
        SleepTextView maxSedentaryDurationTv;
        SleepTextView minSedentaryDurationTv;

        CommonChartView mSedentaryChartView;
    }

    /**
     * The English pattern puts the day before the short month name, with a trailing space; every
     * other language gets the month-and-day pattern.
     */
    private static final String SYNC_DATE_EN = "d MMM ";
    private static final String SYNC_DATE_CH = "MM月d日";
    // Utils
    private String buildSyncedTimeStr(long date) {
        // New formatters are built on each call, so no SimpleDateFormat state is shared between
        // calls.
        SimpleDateFormat formatEN = new SimpleDateFormat(SYNC_DATE_EN);
        SimpleDateFormat formatCH = new SimpleDateFormat(SYNC_DATE_CH);

        // Compares only the language, so any English country variant uses the English pattern.
        return (Locale.getDefault().getLanguage().equals(new Locale("en").getLanguage()) ?
                formatEN.format(date) : formatCH.format(date));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen shows the current database
        // contents.
        updateSedentarypData();

        // Asks HealthReceiverManager for older history only while BDeviceManager reports a
        // connection; nothing is requested when disconnected.
        if (BDeviceManager.getInstance().ismConnectStatus()){
            TwsLog.d(TAG," readNotTodayHistoryData..............");
            HealthReceiverManager.getInstance(HealthKitApplication.g_Context).readNotTodayHistoryData(10L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops SedentaryDataHandler from calling back into this activity after it
        // is destroyed.
        if (mSedentaryListener != null) {
            // unregister sedentary data changed listener
            SedentaryDataHandler.getInstance().unRegisterSedentaryListener(mSedentaryListener);
            mSedentaryListener = null;
        }
        TwsLog.d(TAG, "onDestroy");
    }

    @Override
    public void onClick(View v) {
        // The buttons only move the pager. The tab backgrounds and chart refresh come from
        // onPageSelected, which fires only when the page actually changes.
        switch (v.getId()) {
            case R.id.btn_sedentary_week:
                viewPager.setCurrentItem(UI_TYPE_WEEK, true);
                break;

            case R.id.btn_sedentary_month:
                viewPager.setCurrentItem(UI_TYPE_MONTH, true);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the action_editor item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_my_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_editor:
                enterInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void enterInfo(){
        TwsLog.d(TAG , "enterInfo:begin");
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an Activity.
        Intent intent = new Intent("alvalin.action.HEALTH_INFO");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_ui_type", 2);
        HealthKitApplication.g_Context.startActivity(intent);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // SparseArray keys are kept sorted, so once both positions are bound, keyAt(0) is 0 and
        // keyAt(1) is 1. This lookup therefore needs both pages to have been instantiated; with
        // two pages, ViewPager's default offscreen limit of one keeps both alive.
        switch (position) {
            case 0:
                btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
                btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));
                mViews.get(mViews.keyAt(0)).mSedentaryChartView.refreshView(0);
                break;
            case 1:
                btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_normal));
                btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_checked));
                mViews.get(mViews.keyAt(1)).mSedentaryChartView.refreshView(1);
                break;
            default:
                break;
        }
    }
}
