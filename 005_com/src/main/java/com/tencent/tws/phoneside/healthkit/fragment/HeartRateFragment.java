/*
 * Shows the average static heart rate over a range of days as up to three digit images with a
 * matching encouragement line, and opens the heart rate history screen. refreshUI does the work
 * off the main thread: it queries day records for the logged-in account, averages the positive
 * readings, builds chart data into mDrawDataList and posts the average to the handler. The handler
 * then updates the views through showWeekChart and setStaticHeartRate. Refreshes come from
 * onResume, from the HeartRateDataHandler listener registered in onCreate, and from
 * firstShowHeartWeek; onDestroy unregisters the listener and drops pending messages.
 */
package com.tencent.tws.phoneside.healthkit.fragment;

import com.calvirio.plugin.core.PluginLoader;
import TRom.RomAccountInfo;

import android.app.Activity;
import android.app.TwsActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.activity.HistoryHeartRateActivity;
import com.tencent.tws.phoneside.healthkit.entity.DayHealth2;
import com.tencent.tws.phoneside.healthkit.entity.DrawStaticHeartData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HeartRateDataHandler;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.utils.ChartUtils2;
import com.tencent.tws.phoneside.healthkit.utils.HealthHistoryPrefs;
import com.tencent.tws.phoneside.healthkit.utils.LogConfig;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.views.StaticChartView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

public class HeartRateFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "HeartRateFragment" + LogConfig.TAG_SUFFIX;
    private Activity activity;
    /**
     * Context of the plugin package. Every R resource here is resolved through it or through
     * pluginInflater, and both are set in onCreate before onCreateView inflates the layout.
     */
    private Context pluginContext;
    private LayoutInflater pluginInflater;


    private LinearLayout mHeartrateItemLayout;
    private ImageView ivSHRNorecord, ivStaticHeartRate1, ivStaticHeartRate2, ivStaticHeartRate3;
    private TextView tvHeartrateText, tvEncouragement, tvHeartRateDaily, tvHeartRateTrain;
    private StaticChartView staticChartView;
    /**
     * Indexed by digit value, so IMAGE_NUM[7] is the drawable for 7; setStaticHeartRate relies on
     * this order.
     */
    private static final int[] IMAGE_NUM = {R.drawable.number_0, R.drawable.number_1, R.drawable.number_2, R.drawable.number_3,
            R.drawable.number_4, R.drawable.number_5, R.drawable.number_6, R.drawable.number_7, R.drawable.number_8, R.drawable.number_9};

    private ArrayList<DrawStaticHeartData> mDrawDataList;

    private boolean mIsFirstStart = true;


    /**
     * Message id and bundle key that carry the computed average from the worker thread to the
     * handler.
     */
    private static final int MSG_UPDATE_WEEK_CHART = 1;
    private static final String UPDATE_STATIC_HEART_RATE = "static_heart_average";

    /**
     * Preference key read by HealthFragment and by firstShowHeartWeek, with true as the default;
     * onDestroy writes it back to true.
     */
    public static final String STATIC_HEART_FIRST_START="static_heart_first_start";


    /**
     * With three worker threads, overlapping refreshes can run at once. Each worker removes any
     * queued update before posting its own, so only the one sent last stays waiting.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(3);
    private HeartRateDataHandler.HeartRateUpdateListener updateListener;

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment, so chart
     * updates run there rather than on a pool thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // activity is set in onAttach. Skipping the message when it is null or finishing keeps
            // view updates from running for a screen that is going away.
            if (activity == null || activity.isFinishing()) {
                return false;
            }

            switch (msg.what) {

                case MSG_UPDATE_WEEK_CHART: {
                    showWeekChart(msg);
                }
                break;
            }
            return false;
        }
    });

    /**
     * Each call queues one background job. The result reaches the views only through
     * MSG_UPDATE_WEEK_CHART; the job itself touches no view.
     */
    private void refreshUI() {
        threadPool.execute(new Runnable() {

            @Override
            public void run() {
                // get mDrawDataList
                String sAccount = null;
                ArrayList<DayHealth2> listDayHealth = null;
                int StaticHeartRates = 0;
                // With no logged-in account, sAccount stays null and is passed to the query as it
                // is.
                RomAccountInfo romAccountInfo = AccountManager.getInstance().getLoginAccountIdInfo();
                if (romAccountInfo != null) {
                    sAccount = romAccountInfo.getSAccount();
                }
                // The query range runs from getSixDaysAgo(endTime) up to the boundary computed for
                // the current time.
                long endTime = TimeUtils2.getInstance().getDayBoundary(System.currentTimeMillis());
                long startTime = TimeUtils2.getInstance().getSixDaysAgo(endTime);
                TwsLog.d(TAG, String.format("health_history : startTime=%s , endTime=%s",
                        TimeUtils2.getInstance().formatTime(startTime), TimeUtils2.getInstance().formatTime(endTime)));
                listDayHealth = HealthDBManager.getInstance().queryDayHealthByRange(sAccount, startTime, endTime);
                if (listDayHealth != null && listDayHealth.size() != 0) {
                    TwsLog.d(TAG, "health_history listDayHealth=" + listDayHealth.toString());
                    // Only positive readings are averaged; zero or negative days count as having
                    // no measurement. For example, readings 60, 0, 70 and 65 give a sum of 195
                    // over a count of 3, and integer division yields 65.
                    int count = 0;
                    // get value StaticHeartRates
                    for (int i = 0; i < listDayHealth.size(); i++) {
                        int StaticHeartRate = listDayHealth.get(i).getStaticHeartRate();
                        if (StaticHeartRate > 0) {
                            StaticHeartRates = StaticHeartRates + StaticHeartRate;
                            count++;
                        }
                    }
                    // -1 marks that no reading is valid; showWeekChart and setStaticHeartRate turn
                    // it into the no-record text and image.
                    if (count == 0) {
                        StaticHeartRates = -1;
                        // no valid heart rate: nothing to draw
                        listDayHealth = null;
                    } else {
                        StaticHeartRates = StaticHeartRates / count;
                    }

                } else {
                    TwsLog.d(TAG, "listDayHealth == null");
                    StaticHeartRates = -1;
                }

                // Receives null both when the query returned nothing and when no day had a
                // positive reading.
                mDrawDataList = ChartUtils2.getStaticHeartDrawData(listDayHealth);

                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putInt(UPDATE_STATIC_HEART_RATE, StaticHeartRates);
                msg.what = MSG_UPDATE_WEEK_CHART;
                msg.setData(bundle);
                // Drops any update still waiting in the queue so only this result is delivered
                // next. The message just obtained is not queued yet, so it is not removed.
                handler.removeMessages(MSG_UPDATE_WEEK_CHART);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Digits fill the three image slots from the right: one digit uses slot 3, two digits use
     * slots 2 and 3, three digits use all three, and unused slots are hidden. For 72, the
     * characters '7' and '2' select IMAGE_NUM[7] for slot 2 and IMAGE_NUM[2] for slot 3. A
     * negative value shows only the no-record image; a value of four or more digits matches no
     * branch and leaves the views unchanged.
     */
    private void setStaticHeartRate(int staticHeartRates) {
        if (staticHeartRates < 0) {
            ivSHRNorecord.setVisibility(View.VISIBLE);
            ivStaticHeartRate1.setVisibility(View.GONE);
            ivStaticHeartRate2.setVisibility(View.GONE);
            ivStaticHeartRate3.setVisibility(View.GONE);
        } else {
            String hr = String.valueOf(staticHeartRates);
            if (hr.length() == 1) {
                TwsLog.d(TAG, "StaticHeartRates.length() == 1 StaticHeartRates=" + staticHeartRates);
                ivSHRNorecord.setVisibility(View.GONE);
                ivStaticHeartRate1.setVisibility(View.GONE);
                ivStaticHeartRate2.setVisibility(View.GONE);
                ivStaticHeartRate3.setVisibility(View.VISIBLE);
                ivStaticHeartRate3.setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(hr)]));

            } else if (hr.length() == 2) {
                TwsLog.d(TAG, "StaticHeartRates.length() == 2 StaticHeartRates=" + staticHeartRates);

                char[] hrCharList = hr.toCharArray();
                ivSHRNorecord.setVisibility(View.GONE);
                ivStaticHeartRate1.setVisibility(View.GONE);
                ivStaticHeartRate2.setVisibility(View.VISIBLE);
                ivStaticHeartRate3.setVisibility(View.VISIBLE);
                ivStaticHeartRate2.setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(hrCharList[0]))]));
                ivStaticHeartRate3.setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(hrCharList[1]))]));

            } else if (hr.length() == 3) {
                TwsLog.d(TAG, "StaticHeartRates.length() == 3 StaticHeartRates=" + staticHeartRates);
                char[] hrCharList = hr.toCharArray();
                ivSHRNorecord.setVisibility(View.GONE);
                ivStaticHeartRate1.setVisibility(View.VISIBLE);
                ivStaticHeartRate2.setVisibility(View.VISIBLE);
                ivStaticHeartRate3.setVisibility(View.VISIBLE);

                ivStaticHeartRate1.setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(hrCharList[0]))]));
                ivStaticHeartRate2.setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(hrCharList[1]))]));
                ivStaticHeartRate3.setImageDrawable(pluginContext.getResources().getDrawable(IMAGE_NUM[Integer.parseInt(String.valueOf(hrCharList[2]))]));
            }
        }
    }

    private void showWeekChart(Message msg) {
        // The encouragement text falls into bands: below 0 gives the no-record line and no
        // encouragement, up to 40 gives text 1, 41 to 60 text 2, 61 to 80 text 3, and above 80
        // text 4. An average of 65 therefore lands on text 3.
        int StaticHeartRates = msg.getData().getInt(UPDATE_STATIC_HEART_RATE);

        String averageText = "";
        String encouragement = "";
        if (StaticHeartRates < 0) {
            // If there is no data
            averageText = pluginContext.getResources().getString(R.string.static_heartrate_encouragement_norecord);
            encouragement = "";
        } else if (StaticHeartRates <= 40) {
            averageText = pluginContext.getResources().getString(R.string.static_heartrate_average);
            encouragement = pluginContext.getResources().getString(R.string.static_heartrate_encouragement_1);
        } else if (StaticHeartRates <= 60) {
            averageText = pluginContext.getResources().getString(R.string.static_heartrate_average);
            encouragement = pluginContext.getResources().getString(R.string.static_heartrate_encouragement_2);
        } else if (StaticHeartRates <= 80) {
            averageText = pluginContext.getResources().getString(R.string.static_heartrate_average);
            encouragement = pluginContext.getResources().getString(R.string.static_heartrate_encouragement_3);
        } else {
            averageText = pluginContext.getResources().getString(R.string.static_heartrate_average);
            encouragement = pluginContext.getResources().getString(R.string.static_heartrate_encouragement_4);
        }
        tvHeartrateText.setText(averageText);
        tvEncouragement.setText(encouragement);
        setStaticHeartRate(StaticHeartRates);

        HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, STATIC_HEART_FIRST_START,true);
    }
    
    /**
     * Runs a refresh only while the STATIC_HEART_FIRST_START preference reads true (also true when
     * unset); HealthFragment calls this when the heart rate tab is selected.
     */
    public void firstShowHeartWeek(){
        boolean isFirst=HealthHistoryPrefs.getBoolean(HealthKitApplication.appContext, STATIC_HEART_FIRST_START,true);
        if(isFirst){
            TwsLog.d(TAG, "onResume111111");
            refreshUI();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the handler's finishing check and for the history Intent built in onClick.
        this.activity=activity;
        TwsLog.d(TAG, "onAttach");
    }


    @Override
    public void onClick(View v) {

        // The daily view counts a statistic and opens HistoryHeartRateActivity; the training view
        // only counts a statistic.
        switch (v.getId()) {
            case R.id.heartrate_daily:
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_48");
                Intent intent = new Intent(activity, HistoryHeartRateActivity.class);
                startActivity(intent);
                break;
            case R.id.heart_rate_train:
                QStatExecutor.triggerUserActionCntByWifi("TWS_DM_WIFI_COUNT_49");
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The null check keeps the listener from being registered a second time while
        // updateListener is still set.
        if (updateListener == null) {
            updateListener = new HeartRateDataHandler.HeartRateUpdateListener() {

                @Override
                public void onUpdateHeartRate() {
                    refreshUI();
                }
            };
            HeartRateDataHandler.getInstance().addListener(updateListener);
        }

        try {
            // On NameNotFoundException the stack trace is printed and both pluginContext and
            // pluginInflater stay null.
            pluginContext = PluginLoader.createPackageContext(getActivity(), "com.tencent.tws.phoneside.healthkit");
            pluginInflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the plugin's inflater because the layout and its ids belong to the plugin
        // package.
        View view = pluginInflater.inflate(R.layout.fragment_heart_rate, container, false);

        mHeartrateItemLayout = (LinearLayout) view.findViewById(R.id.heartrate_item_layout);
        // When the action bar overlays the content, the top padding adds the bar height from
        // plugin resources, plus the status bar height inside a TwsActivity, so the items start
        // below the bars.
        if (getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY)) {
            int padding = (int) pluginContext.getResources().getDimension(R.dimen.tws_healthlkit_bar_height);
            if (getActivity() instanceof TwsActivity) {
                padding += TwsActivity.getStatusBarHeight();
            }
            mHeartrateItemLayout.setPadding(0, padding, 0, 0);
        }
        ivSHRNorecord = (ImageView) view.findViewById(R.id.static_heartrate_norecord);
        ivStaticHeartRate1 = (ImageView) view.findViewById(R.id.static_heartrate_num1);
        ivStaticHeartRate2 = (ImageView) view.findViewById(R.id.static_heartrate_num2);
        ivStaticHeartRate3 = (ImageView) view.findViewById(R.id.static_heartrate_num3);

        tvHeartRateDaily = (TextView) view.findViewById(R.id.heartrate_daily);
        tvHeartRateDaily.setOnClickListener(this);
        tvHeartRateTrain = (TextView) view.findViewById(R.id.heart_rate_train);
        tvHeartRateTrain.setOnClickListener(this);
        tvHeartrateText = (TextView) view.findViewById(R.id.static_heartrate_average);
        tvEncouragement = (TextView) view.findViewById(R.id.static_heartrate_encouragement);
        staticChartView = (StaticChartView) view.findViewById(R.id.static_heart_chart_view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TwsLog.d(TAG, "onDestroy");
        // Resets the first-start flag to true, so the next switch to the heart rate tab in
        // HealthFragment calls refreshUI through firstShowHeartWeek again.
        HealthHistoryPrefs.setBoolean(HealthKitApplication.appContext, STATIC_HEART_FIRST_START,true);

        HeartRateDataHandler.getInstance().addListener(updateListener);
        // Unregistering and clearing the field stops HeartRateDataHandler from calling refreshUI
        // on this destroyed fragment.
        if (updateListener != null) {
            HeartRateDataHandler.getInstance().removeListener(updateListener);
            updateListener = null;
        }

        // A null token removes every callback and message already queued, so a chart update still
        // waiting in the queue is dropped.
        handler.removeCallbacksAndMessages(null);
        TwsLog.d(TAG, "onDestroy");
    }

    @Override
    public void onResume() {
        super.onResume();
        TwsLog.d(TAG, "onResume");
        // Refreshes on every resume, including the direct onResume calls HealthFragment makes on a
        // tab switch.
        refreshUI();
    }

}
