/*
 * Shows a seven-day health score screen with a total score, a date-range header and four item rows
 * for steps, heart rate, sedentary time and exercise. onCreate reads the end time from the intent
 * and builds the header. It then calls refreshData, which builds a HealthScoreData2 on a single
 * background thread and posts UPDATE_PEDOMETER_DATA to ActivityHandler. On the main thread that
 * message runs updateScoreView, which switches layouts by score and calls bindItemViews. Listeners
 * on the pedometer, step goal, sedentary and heart rate handlers, plus a content observer on
 * HealthDBManager.CONTENT_URI, call refreshData again when data changes, and onDestroy detaches
 * them, stops the executor and drops pending messages.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.HealthScoreData2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDataHandler2.PedometerListener;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HeartRateDataHandler;
import com.tencent.tws.phoneside.healthkit.mgr.HeartRateDataHandler.HeartRateUpdateListener;
import com.tencent.tws.phoneside.healthkit.mgr.SedentaryDataHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.SedentaryDataHandler2.SedentaryDataListener;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthDBManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthHistoryManager.HealthListener;
import com.tencent.tws.phoneside.healthkit.mgr.history.StepGoalHandler;
import com.tencent.tws.phoneside.healthkit.mgr.history.StepGoalHandler.StepTargetListener;
import com.tencent.tws.phoneside.healthkit.utils.TimeUtils2;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceCache;
import com.tencent.tws.phoneside.healthkit.views.HealthScoreItemView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * Serves as the click listener for the back button and the four item rows, whose ids onClick maps
 * to detail screens.
 */
public class HealthScoreActivity extends TwsActivity implements View.OnClickListener,HealthListener{
    
    /**
     * Written by the background job in refreshData and read on the main thread by updateScoreView
     * and bindItemViews; it stays null until the first job finishes, and while null
     * updateScoreView does nothing.
     */
    HealthScoreData2 scoreData;
    
    private static final int[] numberImageIds = {
        R.drawable.number_0,
        R.drawable.number_1,
        R.drawable.number_2,
        R.drawable.number_3,
        R.drawable.number_4,
        R.drawable.number_5,
        R.drawable.number_6,
        R.drawable.number_7,
        R.drawable.number_8,
        R.drawable.number_9 };
    
    private static final String TAG = "HealthScoreActivity";

    /**
     * The only message code ActivityHandler acts on; each message asks the main thread to redraw
     * from scoreData.
     */
    private static final int UPDATE_PEDOMETER_DATA = 1011;
    

    private LinearLayout scoreLayout;

    private TextView summaryText;
    private TextView summaryFirstText;
    
    private View stepItemView = null;
    private View heartRateItemView = null;
    private View sedentaryItemView = null;
    private View placeholderView = null;
    private View exerciseItemView = null;

    private HealthHistoryManager historyManager;
    /**
     * Read once in onCreate from the "Time" extra, falling back to the current time; both the
     * header range and every refreshData range end at this value.
     */
    private long timeMillis;//本页面的时间，是数据的截止时间

    private TextView scoreText;
    public  static String firstShowKey = "healthkit_first_show";
    
    private Typeface typeface;

    private ContentObserver contentObserver;

    /**
     * Created in onCreate on the main thread, so its messages are handled there, while refreshData
     * sends to it from the executor thread.
     */
    private ActivityHandler handler;

    /**
     * Static, so it is shared by every instance of this activity, and the score computations of
     * two live instances also run one at a time.
     */
    private static Object lock = new Object();
    /**
     * A single worker created in onCreate; onDestroy calls shutdownNow on it, which interrupts a
     * running job and drops queued ones.
     */
    private ExecutorService executor;
    /**
     * The listener fields keep the exact objects that were added, so onDestroy can remove those
     * same objects.
     */
    private PedometerListener pedometerListener;
    private StepTargetListener stepTargetListener;
    private SedentaryDataListener sedentaryListener;
    private HeartRateUpdateListener heartRateListener;
    
    /**
     * Null or empty input leaves the previous score text as it was; updateScoreView always passes
     * the number as a string, so 72 becomes "72".
     */
    private void setScoreText(String scoreText) {
    	if(scoreText == null || scoreText.equals("")) {
    		return;
    	}
        this.scoreText.setText(scoreText);
    }
    
    /**
     * Fills the header and caches the views that later bind steps use, so it must run after
     * setContentView and before any updateScoreView. The shown range starts at getSixDaysAgo of
     * the given date and ends at the date itself, both formatted with the chart_dateFormat
     * pattern.
     */
    private void setupHeader(Date date) {
        String dateFormat = getResources().getString(R.string.chart_dateFormat);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
        SimpleDateFormat timeSdf = new SimpleDateFormat("HH:mm",Locale.getDefault());
        String endDate = sdf.format(date);
        String startDate = sdf.format(TimeUtils2.getInstance().getSixDaysAgo(date.getTime()));
        String title = getString(R.string.rencent_7days) + getString(R.string.health_data);

        TextView actionBarCateTitle = (TextView) findViewById(R.id.health_score_head_date_title);
        actionBarCateTitle.setText(startDate + "-" + endDate);
        
        TextView actionBarTitle = (TextView) findViewById(R.id.health_score_head_date_main_title);
        actionBarTitle.setText(getString(R.string.healtch_score_7days_tiltle));
        
        // The screen draws its own header with a back button, so the platform action bar is
        // hidden; the background set here stays until updateScoreView replaces it with the
        // background from scoreData.
        getTwsActionBar().hide();
        findViewById(R.id.health_score_head_layout).setBackgroundResource(R.drawable.health_score_bg_60);

        // scoreText and the four item views are first assigned here, and setScoreText and
        // bindItemViews depend on them being set.
        scoreText = (TextView) findViewById(R.id.health_score_text);
        scoreText.setTypeface(typeface);
        
        findViewById(R.id.health_score_head_back).setOnClickListener(this);

        stepItemView = (LinearLayout)findViewById(R.id.list_health_score_item_step);
        heartRateItemView = (LinearLayout)findViewById(R.id.list_health_score_item_heartrate);
        sedentaryItemView = (LinearLayout)findViewById(R.id.list_health_score_item_sedentary);
        exerciseItemView = (LinearLayout)findViewById(R.id.list_health_score_item_exercise);

        TextView textView = (TextView)stepItemView.findViewById(R.id.health_score_item_score_main_tv);
        textView.setTypeface(typeface);
        textView = (TextView)heartRateItemView.findViewById(R.id.health_score_item_score_main_tv);
        textView.setTypeface(typeface);
        textView = (TextView)sedentaryItemView.findViewById(R.id.health_score_item_score_main_tv);
        textView.setTypeface(typeface);
        // The sedentary row gets the font on a second field because it shows hours and minutes in
        // separate text views.
        textView = (TextView)sedentaryItemView.findViewById(R.id.health_score_item_score_main_second_tv);
        textView.setTypeface(typeface);
        textView = (TextView)exerciseItemView.findViewById(R.id.health_score_item_score_main_tv);
        textView.setTypeface(typeface);   
    }

    @Override
    public void onClick(View view) {
        // The back header leaves through onBackPressed; each item row opens its detail screen with
        // the application context, but only after bindItemViews has set the row's listener.
        switch (view.getId()) {
            case R.id.health_score_head_back:
                onBackPressed();
                break;
            case R.id.list_health_score_item_step:
                startActivity(new Intent(HealthKitApplication.appContext, HistoryStepActivity.class));
                break;
            case R.id.list_health_score_item_heartrate:
                startActivity(new Intent(HealthKitApplication.appContext, HistoryHeartRateActivity.class));
                break;
            case R.id.list_health_score_item_sedentary:
                startActivity(new Intent(HealthKitApplication.appContext, SedentaryActivity.class));
                break;
            case R.id.list_health_score_item_exercise:
                startActivity(new Intent(HealthKitApplication.appContext, SportDataActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor and handler must exist before refreshData, which this method calls further
        // down.
        executor = Executors.newSingleThreadExecutor();
        handler = new ActivityHandler(this);
        timeMillis = getIntent().getLongExtra("Time", System.currentTimeMillis());
        TwsLog.d(TAG, "time = " + timeMillis);
        Date date = new Date(timeMillis);
        setContentView(R.layout.activity_health_score_layout);
        scoreLayout = (LinearLayout)findViewById(R.id.health_score_lin);
        summaryFirstText= (TextView)findViewById(R.id.health_score_summary_first);
        summaryText = (TextView)findViewById(R.id.health_score_summary);
        
        // Looks up the font in the cache first and loads it from assets only on a miss; this has
        // to finish before setupHeader applies it.
        typeface = TypefaceCache.getTypeface("key_Akrobat-SemiBold");
        if ( typeface == null ) {
            typeface = TypefaceCache.loadTypeface(HealthKitApplication.appContext, 
                    "key_Akrobat-SemiBold",
                    "fonts/akrobat-semibold.ttf");
        }
        setupHeader(date);
        // The first computation is queued before any listener is attached, and each later data
        // change queues another job behind it.
        refreshData();
        registerPedometerListener2();
        registerSedentaryListener2();
        registerHeartRateListener();
        registerContentObserver3();
    }

    /**
     * Holds the activity through a weak reference so a message still in the queue does not keep a
     * destroyed activity alive; messages that arrive once the activity is gone or finishing are
     * dropped.
     */
    private static class ActivityHandler extends Handler {
        
        private WeakReference<HealthScoreActivity> activityRef;
        
        public ActivityHandler(HealthScoreActivity activity) {
            activityRef = new WeakReference<HealthScoreActivity>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            HealthScoreActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                // activity is gone or finishing.
                return;
            }
            switch (msg.what) {
                case UPDATE_PEDOMETER_DATA:
                    activity.updateScoreView();
                    break;
            }
        }
    }
    
    /**
     * Nulling the field lets registerContentObserver3 attach a new observer later, and it makes a
     * second call here do nothing.
     */
    private void unregisterContentObserver3() {
        if (contentObserver != null) {
            getContentResolver().unregisterContentObserver(contentObserver);
            contentObserver = null;
        }
    }

    private void registerContentObserver3() {
        if (contentObserver == null) {
            contentObserver = new HistoryObserver(null);
            // Passing true also reports changes to URIs below CONTENT_URI. The observer has no
            // Handler, so onChange is not posted to the main thread, which works here because
            // refreshData only queues work.
            getContentResolver().registerContentObserver(HealthDBManager.CONTENT_URI, true, contentObserver);
        }
    }
    
    private void registerHeartRateListener() {
        // Like the sedentary listener, this one wraps refreshData and is added only while the
        // field is still null, so a repeat call adds nothing.
        if (heartRateListener == null ) {
            heartRateListener = new HeartRateUpdateListener() {
                
                @Override
                public void onUpdateHeartRate() {
                    refreshData();
                }
            };
            HeartRateDataHandler.getInstance().addListener(heartRateListener);
        }
    }
    
    private void registerSedentaryListener2() {
        if (sedentaryListener == null) {
            sedentaryListener = new SedentaryDataListener() {
                @Override
                public void onSedentaryDataSaved() {
                    refreshData();
                }
            };
            SedentaryDataHandler2.getInstance().addListener(sedentaryListener);
        }
    }
    
    /**
     * The null checks guard only the creation of the listeners, and both add calls run on every
     * call of this method. One listener refreshes on step updates and the other on step goal
     * changes.
     */
    private void registerPedometerListener2() {
        if (pedometerListener == null ) {
            pedometerListener = new PedometerListener() {
                
                @Override
                public void onUpdatePedometer() {
                    refreshData();
                }
            };
        }
        TwsLog.d(TAG, "HealthDataHandler.getInstance() HealthScoreActivity");
        HealthDataHandler2.getInstance().addPedometerListener(pedometerListener);
        if (stepTargetListener == null) {
            stepTargetListener = new StepTargetListener() {
                
                @Override
                public void onUpdateStepTarget() {
                    refreshData();
                }
            };
        }
        StepGoalHandler.getInstance().addListener(stepTargetListener);
    }
    
    /**
     * A score of 60 or less shows only summaryFirstText and hides the score layout and the
     * summary, while 61 or more shows the score layout and the summary instead. In both cases the
     * header background and score text follow the score, and all item rows are bound again.
     */
    private void updateScoreView() {
        if(scoreData!=null){
            int score = scoreData.getTotalScore();
            if(score<=60){
                scoreLayout.setVisibility(View.GONE);
                summaryFirstText.setVisibility(View.VISIBLE);
                summaryText.setVisibility(View.GONE);
            } else {
                summaryFirstText.setVisibility(View.GONE);
                summaryText.setVisibility(View.VISIBLE);
                scoreLayout.setVisibility(View.VISIBLE);
            }
            findViewById(R.id.health_score_head_layout).setBackgroundResource(scoreData.getScoreBackground());
            setScoreText(score + "");
            bindItemViews();
        } 
    }
    
    /**
     * Each trigger queues one job on the single-thread executor, so computations run one at a time
     * in order. The range starts six days before the start of the day of timeMillis and ends at
     * timeMillis.
     */
    private void refreshData() {
        executor.execute(new Runnable() {
            
            @Override
            public void run() {
                // Holding the static lock keeps a job from another instance of this activity from
                // running at the same time.
                synchronized (lock) {
                    TwsLog.d(TAG, "refreshUI()");
                    String score = null;
                    // When no account is logged in, the string stays null and is passed to
                    // HealthScoreData2 as null.
                    RomAccountInfo account = AccountManager.getInstance().getLoginAccountIdInfo();
                    if(account!=null){
                        score = account.getSAccount();
                    }
                    TwsLog.d(TAG, "score=" + score);
                    long todayTime = TimeUtils2.getInstance().getDayBoundary(timeMillis);
                    
                    // Each job builds a new object and replaces scoreData with it; the previous
                    // object is not reused.
                    scoreData = new HealthScoreData2(HealthScoreActivity.this, score,
                            TimeUtils2.getInstance().getSixDaysAgo(todayTime), timeMillis);
                    if (handler != null) {
                        Message msg = handler.obtainMessage(UPDATE_PEDOMETER_DATA);
                        Bundle bundle = new Bundle();
                        msg.setData(bundle);
                        // Removing an update that is still waiting before sending this one means
                        // that if two jobs finish before the main thread catches up,
                        // updateScoreView runs once and reads the newest scoreData.
                        if (handler.hasMessages(UPDATE_PEDOMETER_DATA)) {
                            handler.removeMessages(UPDATE_PEDOMETER_DATA);
                        }
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }
    
    /**
     * Refreshes on any change notification that carries a URI; the two-argument onChange is
     * overridden so that a null URI can be skipped.
     */
    private class HistoryObserver extends ContentObserver {
        public HistoryObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (uri != null) {
                refreshData();
            }
        }
    }
    
    /**
     * Fills all four rows from scoreData, which must be non-null, and updateScoreView checks this
     * first. In each row the values array holds the zone labels for HealthScoreItemView. A
     * negative average means no data, so the main text becomes "--" and the zone gets position -1
     * with an empty title; otherwise the average, cut to an int, is shown and the percent and
     * title go to the zone view.
     */
    private void bindItemViews() { 
        String[] values = null;
        HealthScoreItemView hvItem = null;
        
        //步数
        values = new String[6];
        values[0] = ""+0;
        values[1] = ""+2000;
        values[2] = ""+4000;
        values[3] = ""+6000;
        values[4] = ""+8000;
        values[5] = ""+10000+"+";
        hvItem =  (HealthScoreItemView)stepItemView.findViewById(R.id.health_score_item_zone_view);
        if (scoreData.getAverageStep() < 0){
            ((TextView)stepItemView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            hvItem.setData(values, -1,"");
        } else {
            ((TextView)stepItemView.findViewById(R.id.health_score_item_score_main_tv)).setText((int)scoreData.getAverageStep()+"");
            hvItem.setData(values, (int)scoreData.getStepPercent(),scoreData.getStepTitle());
        }
        ((TextView)stepItemView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_step_title);
        String text = "\t" + getResources().getString(R.string.healtch_score_step_day_text);
        ((TextView)stepItemView.findViewById(R.id.health_score_item_score_sub_tv)).setText(text);
        stepItemView.setOnClickListener(this);
        
        //心率
        values = new String[3];
        // The heart rate labels run downward from 90 to 40, unlike the step and exercise labels,
        // which rise from 0.
        values[0] = ""+90;
        values[1] = ""+65;
        values[2] = ""+40;
        hvItem =  (HealthScoreItemView)heartRateItemView.findViewById(R.id.health_score_item_zone_view);
        if(scoreData.getAverageHeartRate() < 0) {
            ((TextView)heartRateItemView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            hvItem.setData(values, -1,"");
        } else {
            ((TextView)heartRateItemView.findViewById(R.id.health_score_item_score_main_tv)).setText((int)scoreData.getAverageHeartRate()+"");
            hvItem.setData(values, (int)scoreData.getHeartRatePercent(),  scoreData.getHeartRateTitle());
        }
        ((TextView)heartRateItemView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_heartrate_title);
        text ="\t"+ getResources().getString(R.string.heart_rate_unit);
        ((TextView)heartRateItemView.findViewById(R.id.health_score_item_score_sub_tv)).setText(text);
        heartRateItemView.setOnClickListener(this);
        
        //久坐提醒
        values = new String[5];
        // The sedentary labels also run from most to fewest, from "4+" down to "0".
        values[0] = "4+";
        values[1] = "3";
        values[2] = "2";
        values[3] = "1";
        values[4] = "0";
        hvItem =  (HealthScoreItemView)sedentaryItemView.findViewById(R.id.health_score_item_zone_view);
        text = "\t" + getResources().getString(R.string.healtch_score_miunte_day_text);
        if(scoreData.getAverageSedentary() < 0) {
            ((TextView)sedentaryItemView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            hvItem.setData(values, -1,"");
        } else {
            // An average of exactly 0 sets none of the three time fields, so they keep whatever
            // text they already had, while the zone is still filled below.
            if (scoreData.getAverageSedentary() > 0) {
                String timeHour = "";
                String timeHourUnit = "";
                String timeMinute = "";
                // Splits the minutes into hours and minutes. 135 gives hour 2 and minute 15, shown
                // as "2", the hour unit and "\t15"; 120 gives "2" with no minute text and swaps
                // the sub text to the day-only string; 45 gives no hour text and shows "45" in the
                // second field.
                int hour = (int) (scoreData.getAverageSedentary() / 60);
                int minute = (int) (scoreData.getAverageSedentary() % 60);

                if (hour > 0) {
                    timeHour = String.valueOf(hour);
                    timeHourUnit = "\t" + getResources().getString(R.string.sedentary_hours_title);
                    if (minute > 0) {
                        timeMinute = "\t" + String.valueOf(minute);
                    } else {
                        timeMinute = "";
                        text = "\t"
                                + getResources().getString(R.string.healtch_score_day_text);
                    }
                } else {
                    timeMinute = String.valueOf(minute);
                }

                ((TextView) sedentaryItemView.findViewById(R.id.health_score_item_score_main_tv)).setText(timeHour);
                ((TextView) sedentaryItemView.findViewById(R.id.health_score_item_score_sub_second_tv)).setText(timeHourUnit);
                ((TextView) sedentaryItemView.findViewById(R.id.health_score_item_score_main_second_tv)).setText(timeMinute);
            }
            
            // In this row the zone position comes from the finish rate rather than from a percent
            // as in the other rows.
            hvItem.setData(values, (int)scoreData.getSedentaryFinishRate(), scoreData.getSedentaryTitle());
        }
        ((TextView)sedentaryItemView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_sedentary_title);
        ((TextView)sedentaryItemView.findViewById(R.id.health_score_item_score_sub_tv)).setText(text);
        sedentaryItemView.setOnClickListener(this);
        
        //运动
        values = new String[5];
        values[0] = ""+0;
        values[1] = ""+15;
        values[2] = ""+30;
        values[3] = ""+45;
        values[4] = ""+60+"+";
        hvItem =  (HealthScoreItemView)exerciseItemView.findViewById(R.id.health_score_item_zone_view);
        if(scoreData.getAverageExercise() <0) {
            ((TextView)exerciseItemView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            hvItem.setData(values, -1,"");
        } else {
            ((TextView)exerciseItemView.findViewById(R.id.health_score_item_score_main_tv)).setText((int)scoreData.getAverageExercise()+"");
            hvItem.setData(values, (int)scoreData.getExercisePercent(), scoreData.getExerciseTitle());
        }
        ((TextView)exerciseItemView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_exercise_title);
        text = "\t" + getResources().getString(R.string.healtch_score_miunte_day_text);
        ((TextView)exerciseItemView.findViewById(R.id.health_score_item_score_sub_tv)).setText(text);
        // The summary is set once, after all the rows, from the same scoreData.
        summaryText.setText(scoreData.getSummaryText());
        exerciseItemView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historyManager != null) {
            historyManager.removeListener(this);
        }
        if (pedometerListener != null ) {
            TwsLog.d(TAG,"HealthDataHandler.getInstance()  HealthScoreActivity  onDestroy ");
            HealthDataHandler2.getInstance().removePedometerListener(pedometerListener);
            pedometerListener = null;
        }
        if (stepTargetListener != null) {
            StepGoalHandler.getInstance().removeListener(stepTargetListener);
            stepTargetListener = null;
        }
        if (sedentaryListener != null) {
            SedentaryDataHandler2.getInstance().removeListener(sedentaryListener);
        }
        if (heartRateListener != null) {
            HeartRateDataHandler.getInstance().removeListener(heartRateListener);
        }
        unregisterContentObserver3();
        if (executor != null) {
            executor.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TwsLog.d(TAG,"onResume");
    }
    
}
