/*
 * Shows a seven-day health score screen: a total score plus step, heart-rate, sedentary, sleep and
 * exercise cards, each with a zoned bar and, for most cards, a tap-through to a detail or no-data
 * screen. onCreate builds the header and finds the card views, then calls refreshUI, which builds
 * a HealthScoreData for the logged-in account on a single-thread executor and posts
 * MSG_UPDATE_VIEW to a main-thread handler. updateView then fills the total and every card from
 * mScoreData. The same refreshUI is triggered by five data-handler listeners and by a content
 * observer on the sport URI, so any data change reloads the whole screen. onDestroy removes those
 * callbacks, stops the executor and drops pending messages.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import TRom.RomAccountInfo;

import android.app.TwsActivity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthDataHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.HealthHeartRateDataHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.SedentaryDataHandler;
import com.tencent.tws.devicemanager.healthkit.datahandler.SleepDataHandler;
import com.tencent.tws.devicemanager.healthkit.db.DBConstant;
import com.tencent.tws.devicemanager.healthkit.mgr.HealthKitManager;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.entity.HealthScoreData;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.history.HealthGoalInfoHandler;
import com.tencent.tws.phoneside.healthkit.utils.TypefaceUtil;
import com.tencent.tws.phoneside.healthkit.views.HealthScoreItemView;
import com.tencent.tws.phoneside.healthkit.views.HeartRateSectionView;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

/**
 * 健康分首页界面
 */
public class HealthScoreActivity extends TwsActivity implements View.OnClickListener
{

    private static final String TAG = "HealthScoreActivity";

    /**
     * Taken from the "Time" intent extra, or the creation moment when the extra is absent; only
     * the header date range is derived from it.
     */
    private long time;
    private ProgressDialog mDialog;
    private ListView mScoreList;
    private android.database.ContentObserver mObserver;

    private HealthKitManager mHealthKitManager;
    private TextView mScoreTv;
    private TextView healthScoreSummary;
    private String mTrackId;
    /**
     * Written on the executor thread by refreshUI and read on the main thread by updateView,
     * setupHealthScoreList and onClick; it stays null until the first refresh has run.
     */
    private HealthScoreData mScoreData;
    /**
     * Static, so refreshes are serialized across every instance of this activity, not only within
     * one instance's executor.
     */
    private static Object lock = new Object();
    /**
     * A single worker thread runs refresh tasks one at a time, in the order they were submitted.
     */
    private ExecutorService mExecutorService;
    private ImageView mHealthScoreIszero;

    private Typeface akrobatSemiBold;
    private static final int[] IMAGE_NUM = new int[] { R.drawable.number_0,
            R.drawable.number_1, R.drawable.number_2, R.drawable.number_3,
            R.drawable.number_4, R.drawable.number_5, R.drawable.number_6,
            R.drawable.number_7, R.drawable.number_8, R.drawable.number_9 };

    /**
     * Message code shared by the sender in refreshUI and the receiver in MyHandler.
     */
    private static final int MSG_UPDATE_VIEW = 1011;
    /**
     * Card containers found in initViews; setupHealthScoreList dereferences all five, so initViews
     * must have run before any update is handled.
     */
    private View hsStepView = null;
    private View hsHeartrateView = null;
    private View hsSedentaryView = null;
    private View hsSleepView = null;
    private View hsExerciseView = null;
    private LinearLayout healthScoreLin;
    private HeartRateSectionView hrSectionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so the guide opens on the very first launch; startGuideActivity then
        // stores false under the same key.
        Boolean isHealthKitFirstStart = SharedPreferencesUtils.getBoolean(HealthKitApplication.g_Context, "health_history" ,HEALTHKIT_FIRST_START,true);
        TwsLog.d(TAG,"onCreate_isHealthKitFirstStart = "+isHealthKitFirstStart);
        if(isHealthKitFirstStart){
            startGuideActivity();
        }
        // The executor and the handler must exist before refreshUI and the listener registrations
        // below, because both are used by every refresh.
        mExecutorService = Executors.newSingleThreadExecutor();

        // Created on the main thread with no looper argument, so its messages are handled on the
        // main thread, where views may be changed.
        mHandler = new MyHandler(this);
        // With no extra, the header range ends today.
        time = getIntent().getLongExtra("Time", System.currentTimeMillis());
        TwsLog.d(TAG,"onCreate_time = "+time);
        Date date = new Date(time);
        
        setContentView(R.layout.activity_health_score_layout);

        healthScoreLin = (LinearLayout)findViewById(R.id.health_score_lin);
        healthScoreSummaryFirst = (TextView) findViewById(R.id.health_score_summary_first);
        mHealthScoreIszero = (ImageView) findViewById(R.id.health_score_is_zero);
        healthScoreSummary = (TextView) findViewById(R.id.health_score_summary);

        // The font is cached in TypefaceUtil under this key and loaded from assets only on a cache
        // miss; it must be ready before initViews applies it to mScoreTv.
        akrobatSemiBold = TypefaceUtil.get("key_Akrobat-SemiBold");
        
        if (akrobatSemiBold == null) {
            akrobatSemiBold = TypefaceUtil.add(HealthKitApplication.g_Context,
                            "key_Akrobat-SemiBold",
                            "fonts/Akrobat-SemiBold.ttf");
        }

        initViews(date);

        // First load; the listeners and observer registered next only trigger later reloads.
        refreshUI();
        registerListenerPedometer();
        registerListenerSedentary();
        registerListenerHeartRate();
        registerContentObserver();

    }
    private void registerContentObserver() {
        // The null check stops a second registration; unregisterContentObserver clears the field
        // so registering again is possible.
        if (mObserver == null) {
            // Built without a Handler, so onChange is not posted to the main thread; it only
            // queues work through refreshUI and touches no views itself.
            mObserver = new CustomContentObserver(null);
            ContentResolver cr = getContentResolver();
            // true for notifyForDescendants: changes to any URI below the sport URI also notify
            // this observer.
            cr.registerContentObserver(DBConstant.CONTENT_SPORT_URI, true, mObserver);
        }
    }

    private void unregisterContentObserver() {
        if (mObserver != null) {
            ContentResolver cr = getContentResolver();
            cr.unregisterContentObserver(mObserver);
            mObserver = null;
        }
    }

    private class CustomContentObserver extends android.database.ContentObserver{

        public CustomContentObserver(Handler handler) {
             super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            if (uri != null) {
                    refreshUI();
            }
        }
    }
    private void registerListenerHeartRate() {
        // Each data callback just calls refreshUI; the null check keeps one listener instance per
        // field.
        if(updateHealthHeartRateListener == null){
            updateHealthHeartRateListener = new HealthHeartRateDataHandler.IHeartUpdate() {
                @Override
                public void onUpdateHeartRate() {
                            refreshUI();
                }
            };
            HealthHeartRateDataHandler.getInstance().registerHeartListener(updateHealthHeartRateListener);
        }
    }
    private void registerListenerSedentary() {
        if(updateSedentaryListener == null){
            updateSedentaryListener = new SedentaryDataHandler.IUpdateSedentary() {
                @Override
                public void onUpdateSedentary() {
                            refreshUI();
                    
                }
            };

            SedentaryDataHandler.getInstance().registerSedentaryListener(updateSedentaryListener);
        }
    }
    private void registerListenerPedometer() {
        if(updatePedometerListener == null){
            updatePedometerListener = new HealthDataHandler.IUpdatePedometer() {
                @Override
                public void onUpdatePedometer() {
                            refreshUI();
                }
            };
        }
        // The sleep listener is also created and registered in this method, so sleep updates
        // reload the screen too.
        if(mSleepListener == null){
            mSleepListener = new SleepDataHandler.IUpdateSleep() {
                @Override
                public void onUpdateSleep() {
                            refreshUI();
                }
            };
            SleepDataHandler.getInstance().registerSleepListener(mSleepListener);
        }
        TwsLog.d(TAG,"HealthDataHandler.getInstance() HealthScoreActivity");
        HealthDataHandler.getInstance().registerPedometerListener(updatePedometerListener);
        // Step goal changes also reload the whole screen.
        if(updateStepTargetListener == null){
            updateStepTargetListener = new HealthGoalInfoHandler.IUpdateStepTarget() {
                @Override
                public void onUpdateStepTarget(){
                    refreshUI();
                }
            };
        }
        HealthGoalInfoHandler.getInstance().registerStepTargetListener(updateStepTargetListener);
    }
    
    /**
     * Static, holding the activity only weakly, so messages still queued do not keep a destroyed
     * activity reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HealthScoreActivity> healthScoreActivity ;

        public MyHandler(HealthScoreActivity context) {
            healthScoreActivity =new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            HealthScoreActivity activity = healthScoreActivity.get();
            if (activity!=null) {
                // Updates are skipped once the activity is finishing or has been collected.
                if (activity.isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case MSG_UPDATE_VIEW:
                        activity.updateView();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private HealthDataHandler.IUpdatePedometer updatePedometerListener;
    private SleepDataHandler.IUpdateSleep mSleepListener;
    private HealthHeartRateDataHandler.IHeartUpdate updateHealthHeartRateListener;
    private SedentaryDataHandler.IUpdateSedentary updateSedentaryListener;
    private HealthGoalInfoHandler.IUpdateStepTarget updateStepTargetListener;
    private MyHandler mHandler;

    /**
     * Does nothing while mScoreData is null. A total of 0 shows the zero marker; a positive total
     * hides the first-time summary and shows the regular summary and score row; a negative total
     * leaves those visibility states as they were. Example: total 0 gives zero marker visible and
     * text "0"; total 72 hides the marker, shows the summary views and sets "72".
     */
    private void updateView() {
        if (mScoreData != null) {
            int scoredata = mScoreData.getTotalScore();
            TwsLog.d(TAG,"updateView_scoredata = "+scoredata);
            if(scoredata == 0){
                mHealthScoreIszero.setVisibility(View.VISIBLE);
            }else{
                mHealthScoreIszero.setVisibility(View.GONE);
            }
            if(scoredata > 0){
                healthScoreSummaryFirst.setVisibility(View.GONE);
                healthScoreSummary.setVisibility(View.VISIBLE);
                healthScoreLin.setVisibility(View.VISIBLE);
            }
            // Converting the int to a string means setupHealthScore's null or empty check never
            // returns early for calls from here.
            setupHealthScore(scoredata+"");
            setupHealthScoreList();
        }
    }

    // Loads the last 7 days' score data off the UI thread, then posts a view update
    private void refreshUI() {
        // Only one task runs at a time; the lock also orders it against refreshes from other
        // instances.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    TwsLog.d(TAG, "refreshUI()");
                    // The account string from the login info (null when no one is logged in) is
                    // the id handed to HealthScoreData; the local named score holds that id, not a
                    // score.
                    RomAccountInfo account = AccountManager.getInstance().getLoginAccountIdInfo();
                    String score = null;
                    if (account != null) {
                        score = account.getSAccount();
                    }
                    TwsLog.d(TAG, "score=" + score);

                    // The window ends at the value TimeUtils derives from the current time and
                    // starts at get7DaysAgo of that same value, the helper initViews also uses for
                    // the header start date.
                    long curTime = TimeUtils.getInstance().getYYMMDDMillis(System.currentTimeMillis(), true);
                    mScoreData = new HealthScoreData(HealthScoreActivity.this,score, TimeUtils.getInstance().get7DaysAgo(curTime), curTime);

                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(MSG_UPDATE_VIEW);
                        // The bundle is empty; updateView reads everything from mScoreData.
                        Bundle bundle = new Bundle();
                        msg.setData(bundle);

                        // Removing a still-pending update before sending leaves at most one in the
                        // queue; because updateView reads mScoreData when it runs, the dropped
                        // message loses nothing.
                        if (mHandler.hasMessages(MSG_UPDATE_VIEW))
                            mHandler.removeMessages(MSG_UPDATE_VIEW);
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        TwsLog.d(TAG,"onResume");
    }

    private TextView tvTrainSectionDesc;
    private TextView tvHeartRateTrainType;

    private TextView tvAverageHeartRate;

    private TextView healthScoreSummaryFirst;
    private int mTrainType;
    /**
     * Every card follows the same steps: background, tick labels in datalist, then either "--"
     * with bar value -1 and empty text when the average is negative, or the average plus the
     * percent truncated to int and the data's text; then title, unit text and a click listener.
     * Click listeners are set only here, after mScoreData exists, so onClick can read mScoreData
     * without a null check.
     */
    private void setupHealthScoreList() {

        // Six tick labels for the step bar, from 0 to 10000+.
        String[] datalist = new String[] { "0", "2000", "4000", "6000",  "8000","10000+" };

        HealthScoreItemView hsStepViewBar = (HealthScoreItemView) hsStepView.findViewById(R.id.health_score_item_zone_view);

        int background = R.drawable.line_bg_5;
        hsStepViewBar.setBackgroundResource(background);
        if(mScoreData.getAvaStep() < 0){
            ((TextView) hsStepView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            // A negative average means no data for the window.
            hsStepViewBar.setData(datalist, -1, "");

        }else{

            ((TextView) hsStepView.findViewById(R.id.health_score_item_score_main_tv)).setText((int)mScoreData.getAvaStep()+"");
            // The percent is truncated, so for example 64.9 is passed as 64.
            hsStepViewBar.setData(datalist, (int)mScoreData.getStepPercent(), mScoreData.getStepText());
        }
        ((TextView) hsStepView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_step_title);
        String  healtchScoreStepDayText = "\t"+getResources().getString(R.string.healtch_score_step_day_text);
        ((TextView) hsStepView.findViewById(R.id.health_score_item_score_sub_tv)).setText(healtchScoreStepDayText);
        hsStepView.setOnClickListener(this);

        // Heart-rate tick labels run in descending order, unlike the step labels.
        datalist = new String[] { "90","65", "40" };

        HealthScoreItemView hsHeartrateViewBar = (HealthScoreItemView) hsHeartrateView.findViewById(R.id.health_score_item_zone_view);

        background = R.drawable.line_bg_2;
        hsHeartrateViewBar.setBackgroundResource(background);
        if(mScoreData.getAvaHeartRate() < 0){
            ((TextView) hsHeartrateView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            hsHeartrateViewBar.setData(datalist, -1, "");
        }else{

            ((TextView) hsHeartrateView.findViewById(R.id.health_score_item_score_main_tv)).setText((int)mScoreData.getAvaHeartRate()+"");
            hsHeartrateViewBar.setData(datalist, (int)mScoreData.getHeartRatePercent(), mScoreData.getHeartRateText());
        }
         ((TextView) hsHeartrateView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_heartrate_title);

        // The tab prefix separates the unit from the number in the sub text view.
        String heartrateUnitText = "\t"+getResources().getString(R.string.heart_rate_unit);
        ((TextView) hsHeartrateView.findViewById(R.id.health_score_item_score_sub_tv)).setText(heartrateUnitText);
        hsHeartrateView.setOnClickListener(this);

        datalist = new String[] { "4+","3","2","1","0" };

        HealthScoreItemView hsSedentaryViewBar = (HealthScoreItemView) hsSedentaryView.findViewById(R.id.health_score_item_zone_view);

        background = R.drawable.line_bg_4;
        hsSedentaryViewBar.setBackgroundResource(background);
        // Default unit text; it is replaced below by the day text when the average is whole hours.
        String miunteDayText = "\t"+getResources().getString(R.string.healtch_score_miunte_day_text);
        if(mScoreData.getAvaSedentary() < 0){
             ((TextView) hsSedentaryView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
             hsSedentaryViewBar.setData(datalist, -1, "");
        }else{

            // Minutes are split into hours and remainder. Examples: 135 gives "2", the hours title
            // and "\t15"; 120 gives "2", the hours title, an empty minute text and the day text as
            // unit; 45 gives empty hours text and title and "45". At exactly 0 these three views
            // keep their previous text and only the bar is updated.
            if(mScoreData.getAvaSedentary() > 0){
                int hours = (int)(mScoreData.getAvaSedentary() / 60);
                int minute = (int)(mScoreData.getAvaSedentary() % 60);
                String strHours = "";
                String strMinute= "";
                String hoursTitle = "";
                if(hours > 0){
                 strHours = String.valueOf(hours);
                 hoursTitle = "\t"+getResources().getString(R.string.sedentary_hours_title);
                 if(minute > 0){
                        strMinute = "\t"+String.valueOf(minute);
                 }else{
                        miunteDayText = "\t"+getResources().getString(R.string.healtch_score_day_text);
                 }
                 
                 }else{
                     strMinute = String.valueOf(minute);
                }
                TwsLog.d(TAG,"setupHealthScoreList_mScoreData.getAvaSedentary() = "+mScoreData.getAvaSedentary()+", hours = "+
                        hours+", minute = "+minute+", strHours = "+strHours+", hoursTitle = "+hoursTitle+", strMinute = "+strMinute);
                 ((TextView) hsSedentaryView.findViewById(R.id.health_score_item_score_main_tv)).setText(strHours);
                ((TextView) hsSedentaryView.findViewById(R.id.health_score_item_score_sub_second_tv)).setText(hoursTitle);
                 ((TextView) hsSedentaryView.findViewById(R.id.health_score_item_score_main_second_tv)).setText(strMinute);
            }
            // The bar is filled for any non-negative average, including 0.
            hsSedentaryViewBar.setData(datalist, (int)mScoreData.getSedentaryPercent(), mScoreData.getSedentaryText());
        }
        ((TextView) hsSedentaryView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_sedentary_title); 
        ((TextView) hsSedentaryView.findViewById(R.id.health_score_item_score_sub_tv)).setText(miunteDayText);
        hsSedentaryView.setOnClickListener(this);

        datalist = new String[] { "5","6", "7", "8",  "9+" };

        HealthScoreItemView hsSleepViewBar = (HealthScoreItemView) hsSleepView.findViewById(R.id.health_score_item_zone_view);

        background = R.drawable.line_bg_4;
        hsSleepViewBar.setBackgroundResource(background);
        // Reset because the sedentary branch may have replaced this shared variable with the day
        // text; without the reset the sleep card could inherit it.
        miunteDayText = "\t"+getResources().getString(R.string.healtch_score_miunte_day_text);
        // Uses the same hour and minute split as the sedentary card, so getmAvgSleep is treated as
        // minutes here.
        if(mScoreData.getmAvgSleep() < 0){
             ((TextView) hsSleepView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            
            hsSleepViewBar.setData(datalist, -1, "");
        }else{
            if(mScoreData.getmAvgSleep() > 0){
                int hours  = (int)(mScoreData.getmAvgSleep() / 60);
                int minute = (int)(mScoreData.getmAvgSleep() % 60);
                String strHours = "";
                String strMinute= "";
                String hoursTitle = "";
                if(hours > 0){
                     strHours = String.valueOf(hours);
                     hoursTitle = "\t"+getResources().getString(R.string.sedentary_hours_title);
                 if(minute > 0){
                        strMinute = "\t"+String.valueOf(minute);
                 }else{
                        miunteDayText = "\t"+getResources().getString(R.string.healtch_score_day_text);
                 }
                 }else{
                     strMinute = String.valueOf(minute);
                 }
                 TwsLog.d(TAG,"setupHealthScoreList_mScoreData.getmAvgSleep() = "+mScoreData.getmAvgSleep() +", hours = "+
                        hours+", minute = "+minute+", strHours = "+strHours+", hoursTitle = "+hoursTitle+", strMinute = "+strMinute);
                 ((TextView) hsSleepView.findViewById(R.id.health_score_item_score_main_tv)).setText(strHours);
                 ((TextView) hsSleepView.findViewById(R.id.health_score_item_score_sub_second_tv)).setText(hoursTitle);
                 ((TextView) hsSleepView.findViewById(R.id.health_score_item_score_main_second_tv)).setText(strMinute);
            }
            hsSleepViewBar.setData(datalist, (int)mScoreData.getSleepPercent(), mScoreData.getSleepText());
        }
        ((TextView) hsSleepView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_sleep_title);
        ((TextView) hsSleepView.findViewById(R.id.health_score_item_score_sub_tv)).setText(miunteDayText);
        hsSleepView.setOnClickListener(this);

        // Exercise tick labels, from 0 to 60+.
        datalist = new String[] { "0","15", "30", "45",  "60+" };

        HealthScoreItemView hsExerciseViewBar = (HealthScoreItemView) hsExerciseView.findViewById(R.id.health_score_item_zone_view);

        background = R.drawable.line_bg_4;
        hsExerciseViewBar.setBackgroundResource(background);
        if(mScoreData.getAvaExercise() < 0){
             ((TextView) hsExerciseView.findViewById(R.id.health_score_item_score_main_tv)).setText("--");
            hsExerciseViewBar.setData(datalist, -1, "");
        }else{
            TwsLog.d(TAG," = "+mScoreData.getAvaExercise());
            ((TextView) hsExerciseView.findViewById(R.id.health_score_item_score_main_tv)).setText((int)mScoreData.getAvaExercise()+"");
            hsExerciseViewBar.setData(datalist, (int)mScoreData.getExercisePercent(), mScoreData.getExerciseText());
        }
        ((TextView) hsExerciseView.findViewById(R.id.health_score_item_title_tv)).setText(R.string.healtch_score_exercise_title);
        // A separate string, so the exercise card is unaffected by the day-text changes above.
        String healtchScoreMiunteDayText = "\t"+getResources().getString(R.string.healtch_score_miunte_day_text);
        ((TextView) hsExerciseView.findViewById(R.id.health_score_item_score_sub_tv)).setText(healtchScoreMiunteDayText);
        // The overall summary text is written here, so it changes on every update together with
        // the cards.
        healthScoreSummary.setText(mScoreData.getTotaltext());
        hsExerciseView.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each removal stops that handler's callbacks from calling refreshUI on this instance.
        if(updatePedometerListener != null){
            TwsLog.d(TAG,"HealthDataHandler.getInstance() " +
                    " HealthScoreActivity  onDestroy ");
            HealthDataHandler.getInstance().unRegisterPedometerListener(updatePedometerListener);
            updatePedometerListener = null;
        }
        if(updateStepTargetListener != null){
            HealthGoalInfoHandler.getInstance().unRegisterStepTargetListener(updateStepTargetListener);
            updateStepTargetListener = null;
        }
        if(updateSedentaryListener != null){
            SedentaryDataHandler.getInstance().unRegisterSedentaryListener(updateSedentaryListener);
        }
        if(updateHealthHeartRateListener != null){
            HealthHeartRateDataHandler.getInstance().unRegisterHeartListener(updateHealthHeartRateListener);

        }
        if(mSleepListener != null){
            SleepDataHandler.getInstance().unRegisterSleepListener(mSleepListener);
            mSleepListener = null;
        }
        // Listeners and observer are removed before the executor is shut down, since execute on a
        // shut-down executor throws RejectedExecutionException.
        unregisterContentObserver();
        if (mExecutorService != null) {
            // shutdownNow interrupts a running refresh and drops queued ones.
            mExecutorService.shutdownNow();
        }
        if (mHandler!=null) {
            // Without this, a message posted by a refresh that already finished could still reach
            // updateView.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Outside touches do not cancel the dialog; any other cancel closes the whole activity through
     * finish.
     */
    private void showDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.load_train_hr_data_ing));
        progressDialog.setProgressStyle(0);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        mDialog = progressDialog;
        mDialog.show();
    }

    /**
     * Calling this with no dialog, or one already dismissed, does nothing.
     */
    private void dismissDialog() {
        if (mDialog!=null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * The header shows "<start>-<end>", both formatted with the chart_dateFormat pattern in the
     * default locale, with start taken from get7DaysAgo of the given date.
     */
    private void initViews(Date date) {
            String dateF = getResources().getString(R.string.chart_dateFormat);
            SimpleDateFormat sdf = new SimpleDateFormat(dateF, Locale.getDefault());
             SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String dataTitle = sdf.format(date);
            String last7daydataTitle = sdf.format(TimeUtils.getInstance().get7DaysAgo(date.getTime()));
           String s = getString(R.string.rencent_7days) +  getString(R.string.health_data);
            TextView datatext = ((TextView) findViewById(R.id.health_score_head_date_title));
            datatext.setText(last7daydataTitle+"-"+dataTitle);
            TextView maintext = ((TextView) findViewById(R.id.health_score_head_date_main_title));
         maintext.setText(getString(R.string.healtch_score_7days_tiltle));
        // The built-in action bar is hidden; the layout's own back view, wired below, is handled
        // in onClick.
        ActionBar ab = getTwsActionBar();
        ab.hide();
        mScoreTv = (TextView) findViewById(R.id.health_score_text);

        mScoreTv.setTypeface(akrobatSemiBold);

        findViewById(R.id.health_score_head_back).setOnClickListener(this);
        hsStepView = (LinearLayout)findViewById(R.id.list_health_score_item_step);
        hsHeartrateView = (LinearLayout)findViewById(R.id.list_health_score_item_heartrate);
        hsSedentaryView = (LinearLayout)findViewById(R.id.list_health_score_item_sedentary);
        hsSleepView = (LinearLayout)findViewById(R.id.list_health_score_item_sleep);
        hsExerciseView = (LinearLayout)findViewById(R.id.list_health_score_item_exercise);

    }

    @Override
    public void onClick(View v) {
        // A data card opens HealthNoDataActivity when its average is negative, with extra_ui_type
        // 0 for steps, 1 for heart rate, 2 for sedentary and 3 for exercise; otherwise it opens
        // that card's history or sport screen. The back view calls onBackPressed.
        switch (v.getId())
        {

        case R.id.health_score_head_back:
            onBackPressed();
            break;
        case R.id.list_health_score_item_step:
            Intent intent_step = null;
            // Example: an average step value of -1 opens the no-data screen with type 0; 0 or more
            // opens HistoryStepActivity.
            if(mScoreData.getAvaStep() < 0){
                intent_step = new Intent(HealthKitApplication.g_Context,HealthNoDataActivity.class);
                intent_step.putExtra("extra_ui_type", 0);
            }else{
                intent_step = new Intent(HealthKitApplication.g_Context,HistoryStepActivity.class);
            }
            startActivity(intent_step);
            break;
        case R.id.list_health_score_item_heartrate:
            Intent intent_heartrate = null;
            if(mScoreData.getAvaHeartRate() < 0){
                intent_heartrate = new Intent(HealthKitApplication.g_Context,HealthNoDataActivity.class);
                intent_heartrate.putExtra("extra_ui_type", 1);
            }else{
                intent_heartrate = new Intent(HealthKitApplication.g_Context,HistoryHeartRateActivity.class);
            }
        startActivity(intent_heartrate);
            break;
        case R.id.list_health_score_item_sedentary:
            Intent intent_sedentary = null;
            if(mScoreData.getAvaSedentary() < 0){
                intent_sedentary = new Intent(HealthKitApplication.g_Context,HealthNoDataActivity.class);
                intent_sedentary.putExtra("extra_ui_type", 2);
            }else{
                intent_sedentary = new Intent(HealthKitApplication.g_Context,HistorySedentaryActivity.class);
            }
            startActivity(intent_sedentary);
            break;
        case R.id.list_health_score_item_exercise:
            Intent intent_exercise = null;
            if(mScoreData.getAvaExercise() < 0){
                intent_exercise = new Intent(HealthKitApplication.g_Context,HealthNoDataActivity.class);
                intent_exercise.putExtra("extra_ui_type", 3);
            }else{
                intent_exercise = new Intent(HealthKitApplication.g_Context,SportDataActivity.class);
            }
            startActivity(intent_exercise);
            break;
        default:
            break;
        }
    }

        /**
         * A null or empty string returns early and leaves the previous score text in place.
         */
        private void setupHealthScore(String minStr) {

        if (minStr == null || minStr.equals("")) {
            return;
        }

        mScoreTv.setText(minStr);
    }

    private void startGuideActivity(){
        // The guide screen is started by an implicit intent with this action string.
        final String ACTION_GUIDE = "alvalin.action.HEALTH_GUIDE";
        Intent i= new Intent(ACTION_GUIDE);
        // NEW_TASK is set on the intent before the guide is started.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TwsLog.d(TAG,"onCreate_startGuideActivity!");
        startActivity(i);
        // The guide is shown once.
        SharedPreferencesUtils.putBooleanWithApply(HealthKitApplication.g_Context, "health_history", HEALTHKIT_FIRST_START, false);
    }
    public static String HEALTHKIT_FIRST_SHOW = "healthkit_first_show";
    /**
     * Key in the "health_history" preferences: read with default true in onCreate, set to false in
     * startGuideActivity.
     */
    public static String HEALTHKIT_FIRST_START = "healthkit_first_start";
}
