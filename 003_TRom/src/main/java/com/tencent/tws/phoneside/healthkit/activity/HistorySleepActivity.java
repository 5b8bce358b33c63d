/*
 * Shows the user's average sleep over the last 7 days and the last 30 days as two pages of a
 * ViewPager, each with a date range, four average durations and a chart. Each onResume calls
 * updateSleepData, which queries HealthKitDBManager for the logged-in account and replaces
 * dataList with one bean per page, week then month. It then calls notifyDataSetChanged, and the
 * adapter rebinds each page from the bean at the same position. A listener registered with
 * SleepDataHandler repeats that refresh on the UI thread when sleep data changes, and onDestroy
 * unregisters it. The week and month buttons and page swipes keep the tab backgrounds in step with
 * the selected page.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.devicemanager.healthkit.datahandler.SleepDataHandler;
import com.tencent.tws.devicemanager.healthkit.dbmgr.HealthKitDBManager;
import com.tencent.tws.devicemanager.healthkit.entity.DaySleep;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthReceiverManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.font.HealthTypefaceSpan;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceManager;
import com.tencent.tws.phoneside.healthkit.viewpager.ViewPagerSleepBean;
import com.tencent.tws.phoneside.healthkit.views.CommonChartView;
import com.tencent.tws.phoneside.healthkit.views.SleepTextView;
import com.tencent.tws.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HistorySleepActivity extends TwsActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private static final String TAG = "HistorySleepActivity";

    private static final int UI_TYPE_WEEK = 0;
    private static final int UI_TYPE_MONTH = 1;

    private static final int MSG_UPDATE_VIEW = 1000;

    private int mCurUIType = UI_TYPE_WEEK;
    private CommonChartView mAvgSleepView;
    private TextView sleepStartTimeTv;
    private TextView sleepStopTimeTv;
    private SleepTextView tvAvgSleepDuration;
    private SleepTextView tvAvgDeepDuration;
    private SleepTextView tvAvgLightDuration;
    private SleepTextView tvAvgWakeDuration;
    private TextView ivSleepNoRecord;
    private Button btnWeek;
    private Button btnMonth;
    private Typeface mAkrobaTypeface;
    private ArrayList<DaySleep> mDaySleepList;
    private SleepDataHandler.IUpdateSleep mSleepListener;
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    /**
     * The two inflated page views: index 0 is the week page and index 1 the month page. getCount
     * reads this array's length, so it must be filled before the adapter is set.
     */
    private View[] pageArray = null;

    private ViewPager viewPager;
    /**
     * Bound ViewHolders keyed by page position, filled by instantiateItem and read by
     * onPageSelected to reach each page's chart.
     */
    private SparseArray<ViewHolder> mViews;

    /**
     * Holds one bean per page, indexed by pager position, and updateSleepData rebuilds it.
     * instantiateItem reads dataList.get(position), so both beans must be present before the pager
     * lays out its pages.
     */
    private List<ViewPagerSleepBean> dataList = new ArrayList<>();

    /**
     * Created on the thread that builds the activity, so callbacks run there. A MSG_UPDATE_VIEW
     * message passes its arg1 to updateView as the page type. Once the activity is finishing,
     * messages are dropped so no view is touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (isFinishing()) {
                return false;
            }
            switch (message.what) {
                case MSG_UPDATE_VIEW:
                    updateView(message.arg1);
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Serves the two prebuilt views in pageArray rather than inflating new ones, so the same view
     * objects are detached and reattached as pages come and go.
     */
    final PagerAdapter viewPagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pageArray.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is bound before it is added, so it enters the container already showing the
            // current data.
            initView(position);
            container.addView(pageArray[position]);
            return pageArray[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate both
            // pages. This is how fresh data from updateSleepData reaches views that are already on
            // screen.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in pageArray so the next instantiateItem can
            // reattach and rebind it.
            container.removeView((View) object);
        }

        // Looks up the page's child views into a new ViewHolder, tags the view with it and records
        // it in mViews. It then fills the date labels, the four averages and the chart from the
        // bean at this position.
        private void initView(int position) {
            ViewHolder holder = null;
            View view = pageArray[position];
            if (null == holder) {
                holder = new ViewHolder();
                holder.ivSleepNoRecord = (TextView) view.findViewById(R.id.sleep_norecord);
                holder.sleepStartTimeTv = (TextView) view.findViewById(R.id.sleep_start_time);
                holder.sleepStopTimeTv = (TextView) view.findViewById(R.id.sleep_end_time);
                holder.tvAvgSleepDuration = (SleepTextView) view.findViewById(R.id.maxDeepSleep);
                holder.tvAvgDeepDuration = (SleepTextView) view.findViewById(R.id.avgDeepSleep);
                holder.tvAvgLightDuration = (SleepTextView) view.findViewById(R.id.avgLightSleep);
                holder.tvAvgWakeDuration = (SleepTextView) view.findViewById(R.id.avgWakeSleep);
                holder.mAvgSleepView = (CommonChartView) view.findViewById(R.id.sleep_week_month_chart);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A later bind of the same position replaces the earlier holder, so mViews holds at
            // most one entry per page.
            mViews.put(position, holder);

            int type = dataList.get(position).getType();

            // The week page starts 7 days before now and the month page 30 days before, both via
            // TimeUtils; the end label is the current time.
            long startTime;
            if (type == UI_TYPE_WEEK) {
                startTime = (TimeUtils.getInstance().get7DaysAgo(System.currentTimeMillis()));
            } else {
                startTime = (TimeUtils.getInstance().get30DaysAgo(System.currentTimeMillis()));

            }
            long endTime = (System.currentTimeMillis());
            TwsLog.d(TAG, "initData..startTime = " + startTime + ", endTime = " + endTime);

            String startTimeTxt = buildSyncedTimeStr(startTime);
            String entTimeTxt = buildSyncedTimeStr(endTime);

            holder.sleepStartTimeTv.setText(startTimeTxt);
            holder.sleepStopTimeTv.setText(entTimeTxt);

            ArrayList<DaySleep> mDaySleepList = dataList.get(position).getHealthDatas();
            // Averages are per counted day. Example: days of 480, 0 and 420 minutes whose deep
            // plus light is non-zero on the first and third give totalSleepValue 900 and count 2,
            // so 450 is shown.
            if (mDaySleepList != null && mDaySleepList.size() != 0) {
                int totalSleepValue = 0;
                int totalDeepValue = 0;
                int totalLightValue = 0;
                int totalWakeValue = 0;
                int size = mDaySleepList.size();
                int count = 0;
                for (int i = 0; i < size; i++) {
                    DaySleep ds = mDaySleepList.get(i);
                    // Each day's milliseconds are turned into whole minutes before summing, so
                    // remainders are dropped per day; for example 90,000 ms adds 1.
                    totalSleepValue += ds.getSleepDuraion() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示
                    totalDeepValue += ds.getDeepSleepDuraion() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示
                    totalLightValue += ds.getLightSleepDuraion() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示
                    totalWakeValue += ds.getWakeDuration() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示

                    // 如果里面睡眠不为0，记数增加
                    if ( ds.getDeepSleepDuraion() / (60 * 1000) + ds.getLightSleepDuraion() / (60 * 1000) > 0) {
                        count++;
                    }
                }

                // Both conditions guard the divisions below: with no counted day, or no sleep at
                // all, the four fields are cleared instead.
                if (totalSleepValue == 0 || count == 0) {
                    holder.tvAvgSleepDuration.setEmpty();
                    holder.tvAvgDeepDuration.setEmpty();
                    holder.tvAvgLightDuration.setEmpty();
                    holder.tvAvgWakeDuration.setEmpty();
                    setupSleepDuration(-1, holder);

                } else {
                    holder.tvAvgSleepDuration.setSleepValue(totalSleepValue / count);
                    holder.tvAvgDeepDuration.setSleepValue(totalDeepValue / count);
                    holder.tvAvgLightDuration.setSleepValue(totalLightValue / count);
                    holder.tvAvgWakeDuration.setSleepValue(totalWakeValue / count);
                    setupSleepDuration(totalSleepValue / count, holder);
                }

                TwsLog.d(TAG, "totalSleepValue = " + totalSleepValue + ", totalDeepValue = " + totalDeepValue + ", totalLightValue = "
                        + totalLightValue + ", totalWakeValue = " + totalWakeValue);
            } else {
                setupSleepDuration(-1, holder);
                holder.tvAvgSleepDuration.setEmpty();
                holder.tvAvgDeepDuration.setEmpty();
                holder.tvAvgLightDuration.setEmpty();
                holder.tvAvgWakeDuration.setEmpty();
            }

            // 1: no data, 2: normal data
            int typeData = 1;
            holder.mAvgSleepView.setVisibility(View.VISIBLE);

            if (mDaySleepList != null && mDaySleepList.size() != 0) {
                typeData = 2;
            }

            // The bean's type picks the chart scale. Only 0 (week) and 1 (month) draw anything.
            if (type == UI_TYPE_WEEK) {
                holder.mAvgSleepView.setSleepChartData(mDaySleepList, CommonChartView.CHART_TYPE.WEEK, false, typeData,
                        CommonChartView.HEALTH_TYPE.SLEEP);
            } else if (type == UI_TYPE_MONTH) {
                holder.mAvgSleepView.setSleepChartData(mDaySleepList, CommonChartView.CHART_TYPE.MONTH, false, typeData,
                        CommonChartView.HEALTH_TYPE.SLEEP);

            }
        }
    };

    /**
     * Caches one page's child views so rebinding does not repeat the findViewById lookups.
     */
    public class ViewHolder {
        TextView sleepStartTimeTv;
        TextView sleepStopTimeTv;
        SleepTextView tvAvgSleepDuration;
        SleepTextView tvAvgDeepDuration;
        SleepTextView tvAvgLightDuration;
        SleepTextView tvAvgWakeDuration;
        TextView ivSleepNoRecord;
        CommonChartView mAvgSleepView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_sleep);

        // initSubViews must run before initViews, because initViews sets the adapter whose
        // getCount reads pageArray.
        initVars();
        initActionBar();
        initSubViews();
        initViews();
    }

    private void initVars() {
        mAkrobaTypeface = TypefaceManager.getInstance().getAkrobatSemiBoldType();
    }

    private void initActionBar() {
        ActionBar actionBar = getTwsActionBar();
        actionBar.setTitle(getString(R.string.history_sleep));
    }

    private void initSubViews() {
        pageArray = new View[2];
        // attachToRoot is false because the adapter adds the view to the pager itself in
        // instantiateItem. Both pages use the same layout.
        pageArray[0] = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.view_sleep_history_viewpager, viewPager, false);
        pageArray[1] = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.view_sleep_history_viewpager, viewPager, false);

    }

    private void initViews() {
        btnWeek = (Button) findViewById(R.id.btn_sleep_week);
        btnMonth = (Button) findViewById(R.id.btn_sleep_month);

        btnWeek.setOnClickListener(this);
        btnMonth.setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.history_sleeps_viewpager);

        btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
        btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));

        TwsLog.d(TAG, "initViews: mSleepListener = " + mSleepListener);
        // The null check means at most one listener is registered per activity instance; onDestroy
        // removes it.
        if (null == mSleepListener) {
            mSleepListener = new SleepDataHandler.IUpdateSleep() {
                @Override
                public void onUpdateSleep() {
                    // Called on the handler's DB thread; the pages are rebound on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSleepData();
                        }
                    });
                }
            };
            SleepDataHandler.getInstance().registerSleepListener(mSleepListener);
        }

        mViews = new SparseArray<ViewHolder>();
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Opens on the week page, matching the tab backgrounds set above.
        viewPager.setCurrentItem(UI_TYPE_WEEK, true);
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Loads both ranges ending at the end of today and rebuilds dataList in page order, week at
     * index 0 and month at index 1. It then has the pager rebind. When no account is logged in,
     * the query gets a null account string.
     */
    private void updateSleepData() {
        RomAccountInfo accountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
        String sAccount = null;
        if (null != accountInfo) {
            sAccount = accountInfo.getSAccount();
        }
        long endTime = TimeUtils.getInstance().getDayEndTime(System.currentTimeMillis());

        // Both start times are counted back from the same day end, so the two ranges share an end
        // point. The query is also passed 7 or 30.
        long startTime7 = TimeUtils.getInstance().get7DaysAgo(endTime);
        long startTime30 = TimeUtils.getInstance().get30DaysAgo(endTime);

        ArrayList<DaySleep> listDaySleep7 = HealthKitDBManager.getInstance().daySleepListQuery(sAccount, startTime7, endTime, 7);
        ArrayList<DaySleep> listDaySleep30 = HealthKitDBManager.getInstance().daySleepListQuery(sAccount, startTime30, endTime, 30);

        // dataList is cleared first so it always holds exactly two beans after this method.
        dataList.clear();
        ViewPagerSleepBean bean = new ViewPagerSleepBean();
        bean.setType(UI_TYPE_WEEK);
        bean.setHealthDatas(listDaySleep7);
        dataList.add(bean);

        ViewPagerSleepBean bean1 = new ViewPagerSleepBean();
        bean1.setType(UI_TYPE_MONTH);
        bean1.setHealthDatas(listDaySleep30);
        dataList.add(bean1);

        TwsLog.d(TAG, "updateSleepData  dataList==" + dataList.size());
        viewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Formats a timestamp for the range labels. It uses "d MMM " when the default language is
     * English and the other pattern for every other language.
     */
    private String buildSyncedTimeStr(long date) {
        String SYNC_DATE_EN = "d MMM ";
        String SYNC_DATE_CH = "MM月d日";

        SimpleDateFormat formatEN = new SimpleDateFormat(SYNC_DATE_EN);
        SimpleDateFormat formatCH = new SimpleDateFormat(SYNC_DATE_CH);

        String syncedTimerString = Locale.getDefault().getLanguage().equals(new Locale("en").getLanguage()) ? formatEN.format(date)
                : formatCH.format(date);

        return syncedTimerString;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is reloaded on every resume, so records written while the activity was in the
        // background appear when it returns.
        updateSleepData();

        // Only with a connected device does it ask HealthReceiverManager to read history data. The
        // new records then arrive later through the registered sleep listener.
        if (BDeviceManager.getInstance().ismConnectStatus()) {
            TwsLog.d(TAG, " readNotTodayHistoryData..............");
            HealthReceiverManager.getInstance(HealthKitApplication.g_Context).readNotTodayHistoryData(10);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering and clearing the field stops SleepDataHandler from keeping a reference to
        // the destroyed activity and calling into it.
        if (mSleepListener != null) {
            SleepDataHandler.getInstance().unRegisterSleepListener(mSleepListener);
            mSleepListener = null;
        }

        TwsLog.d(TAG, "onDestroy");
    }

    /**
     * Redraws the activity-level stat fields and chart from mDaySleepList for page type mark. Any
     * mark other than 0 or 1 is ignored. The minute truncation and day counting are the same as in
     * the adapter's initView.
     */
    private void updateView(int mark) {
        // 1: no data, 2: normal data
        int typeData = 1;

        if (mark != 0 && mark != 1) {
            return;
        }

        if (mDaySleepList != null && mDaySleepList.size() != 0) {
            int totalSleepValue = 0;
            int totalDeepValue = 0;
            int totalLightValue = 0;
            int totalWakeValue = 0;

            int size = mDaySleepList.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                DaySleep ds = mDaySleepList.get(i);
                totalSleepValue += ds.getSleepDuraion() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示
                totalDeepValue += ds.getDeepSleepDuraion() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示
                totalLightValue += ds.getLightSleepDuraion() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示
                totalWakeValue += ds.getWakeDuration() / (60 * 1000);// 由于数据库中毫秒数恒量分钟数显示

                // 如果里面睡眠不为0，记数增加
                if (ds.getDeepSleepDuraion() / (60 * 1000) + ds.getLightSleepDuraion() / (60 * 1000) > 0) {
                    count++;
                }
            }

            // Unlike the adapter's binding, only totalSleepValue is tested before dividing by
            // count.
            if (totalSleepValue == 0) {
                tvAvgSleepDuration.setEmpty();
                tvAvgDeepDuration.setEmpty();
                tvAvgLightDuration.setEmpty();
                tvAvgWakeDuration.setEmpty();
            } else {
                tvAvgSleepDuration.setSleepValue(totalSleepValue / count);
                tvAvgDeepDuration.setSleepValue(totalDeepValue / count);
                tvAvgLightDuration.setSleepValue(totalLightValue / count);
                tvAvgWakeDuration.setSleepValue(totalWakeValue / count);
            }

            TwsLog.d(TAG, "totalSleepValue = " + totalSleepValue + ", totalDeepValue = " + totalDeepValue + ", totalLightValue = "
                    + totalLightValue + ", totalWakeValue = " + totalWakeValue);
        } else {
            tvAvgSleepDuration.setEmpty();
            tvAvgDeepDuration.setEmpty();
            tvAvgLightDuration.setEmpty();
            tvAvgWakeDuration.setEmpty();
        }

        mAvgSleepView.setVisibility(View.VISIBLE);

        if (mDaySleepList != null && mDaySleepList.size() != 0) {
            typeData = 2;
        }

        if (mark == UI_TYPE_WEEK) {
            mAvgSleepView.setSleepChartData(mDaySleepList, CommonChartView.CHART_TYPE.WEEK, false, typeData,
                    CommonChartView.HEALTH_TYPE.SLEEP);
        } else if (mark == UI_TYPE_MONTH) {
            mAvgSleepView.setSleepChartData(mDaySleepList, CommonChartView.CHART_TYPE.MONTH, false, typeData,
                    CommonChartView.HEALTH_TYPE.SLEEP);

        }
    }

    /**
     * Builds "minutes" or "hours and minutes" text from a duration in minutes and applies the
     * HealthTypefaceSpan with mAkrobaTypeface to the numeric runs.
     */
    private SpannableStringBuilder buildSpannableStringBuilderForSleep(int sleepDuration) {
        int hourLen = 0;
        int hour = 0;
        int minute = 0;

        String sleepDurationStr = null;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Example: 135 minutes gives hour 2, minute 15 and hourLen 1, so the hour-and-minute
        // format is used.
        hour = sleepDuration / 60;
        hourLen = String.valueOf(hour).length();
        minute = sleepDuration % 60;

        if (hour <= 0) {
            sleepDurationStr = String.format(getResources().getString(R.string.sleep_mins_format_text), minute);
            int len = sleepDurationStr.length();
            spannableStringBuilder = new SpannableStringBuilder(sleepDurationStr);
            // With no hours, the span runs from the start to one character before the end of the
            // formatted text.
            spannableStringBuilder.setSpan(new HealthTypefaceSpan("", mAkrobaTypeface), 0, len - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            sleepDurationStr = String.format(getResources().getString(R.string.sleep_hour_mins_format_text), hour, minute);
            int len = sleepDurationStr.length();
            spannableStringBuilder = new SpannableStringBuilder(sleepDurationStr);
            // The first span covers the hour digits. The second starts two characters after them
            // and stops one character before the end, so these offsets depend on the layout of the
            // format resource.
            spannableStringBuilder.setSpan(new HealthTypefaceSpan("", mAkrobaTypeface), 0, hourLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new HealthTypefaceSpan("", mAkrobaTypeface), hourLen + 2, len - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Callers pass -1 when there is no data to show, or the average sleep in minutes otherwise. In
     * both cases the no-record label is set to GONE.
     */
    private void setupSleepDuration(int totalsleepValue, ViewHolder holder) {
        int sleepDuration = totalsleepValue;

        if (sleepDuration <= 0) {
            holder.ivSleepNoRecord.setVisibility(View.GONE);
        } else {
            holder.ivSleepNoRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Each button only moves the pager; onPageSelected then updates the tab backgrounds and
        // the chart.
        switch (view.getId()) {
            case R.id.btn_sleep_week:
                viewPager.setCurrentItem(UI_TYPE_WEEK, true);
                break;
            case R.id.btn_sleep_month:
                viewPager.setCurrentItem(UI_TYPE_MONTH, true);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the editor action to the action bar; onOptionsItemSelected handles it.
        getMenuInflater().inflate(R.menu.menu_my_editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bRet = false;
        switch (item.getItemId()) {

            // The editor item is consumed here. Other items go to the superclass.
            case R.id.action_editor:
                bRet = true;
                enterInfo();
                break;

            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }
        return bRet;
    }

    private void enterInfo() {
        TwsLog.d(TAG, "enterInfo:begin");
        // Starts the target through an implicit action string. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start goes through the application context rather than this activity.
        Intent intent = new Intent("alvalin.action.HEALTH_INFO");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_ui_type", 4);
        HealthKitApplication.g_Context.startActivity(intent);
    }

    @Override
    public void onPageSelected(int position) {
        // Swaps the tab backgrounds and asks the chart on the selected page to redraw for its
        // type.
        switch (position) {
            case 0:
                btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_checked));
                btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_normal));

                // keyAt indexes mViews' sorted keys. Once pages 0 and 1 are both bound, keyAt(0)
                // is page 0 and keyAt(1) is page 1.
                mViews.get(mViews.keyAt(0)).mAvgSleepView.refreshView(UI_TYPE_WEEK);
                break;
            case 1:
                btnWeek.setBackground(getResources().getDrawable(R.drawable.tab_normal));
                btnMonth.setBackground(getResources().getDrawable(R.drawable.tab_checked));

                mViews.get(mViews.keyAt(1)).mAvgSleepView.refreshView(UI_TYPE_MONTH);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
