/*
 * Shows the user's running level and progress bar above a grid of medals. onCreate starts a medal
 * sync, creates a main-thread handler and a worker thread, and picks one data source by device
 * type: SportController callbacks on some devices, a BLE running record read on the worker thread
 * on others. onStart requests the total running time. When it arrives, caculateLevel draws the
 * level and then asks MedalPuller for all medals. The medal listener passes the list to the main
 * handler, which fills the grid adapter. A delayed worker task repeats the medal query if no list
 * has arrived yet, and onDestroy detaches the listeners and stops the worker thread.
 */
package com.tencent.tws.devicemanager.medal.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.TwsActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.Medal;
import com.tencent.running.data.Record;
import com.tencent.running.utils.DrawableUtils;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.medal.CustomeGridView;
import com.tencent.tws.devicemanager.medal.MedalDataController;
import com.tencent.tws.devicemanager.medal.MedalListener;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.sports.LevelActivity;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.AchieveListAdapter;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.UserLevel;

import java.text.DecimalFormat;
import java.util.ArrayList;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * 成长进度
 *
 */
public class AchieveListActivity extends TwsActivity implements Handler.Callback, IMessageCallback {
    private static final String TAG = "AchieveListActivity";
    private String mKmUnit;
    private String mUserID;
    /**
     * Total running time used as the level measure and passed to the level screen. It stays 0
     * until a record arrives.
     */
    private long mRunTime;
    private long mTotalTime;
    private int mLevel = 0;

    /**
     * These codes share one handleMessage switch with MSG_UPDATE_ACHIEVE_VIEW (1), so the three
     * values must stay distinct.
     */
    private static final int MESSAGE_BLERUNNING_RECORD_EMPTY = 2;
    private static final int MESSAGE_BLERUNNING_RECORD_DATA = 3;

    // belongs to the ui activity
    private ImageView mImageView;
    private ImageView mImageViewNumber;
    private TextView mTextViewAllTimes;
    private TextView mTextViewLeftTimes;
    private ProgressBar mProgressBar;
    private TextView mLvNext;
    private TextView mLvCurrent;


    private ImageButton mImageButton;
    private TextView mTitleName;

    private ArrayList<Medal> mAllMedalList;
    private CustomeGridView mGridView;
    private AchieveListAdapter mAdapter;

    /**
     * Declared final and set from a constant, so it can be used as a case label in handleMessage.
     */
    protected final int MSG_UPDATE_ACHIEVE_VIEW = 1;
    /**
     * Latest medal list from the listener. The delayed query in onStart reads it on the worker
     * thread to decide whether to query again.
     */
    protected ArrayList<Medal> medalList;

    // belongs to the net module
    private MedalPuller mMedalPuller;
    private BleSportController mBleSportController;
    private SportController mSportController;

    private Handler mHandler = null;
    private Handler mWorkHandler;
    private HandlerThread mThreadHandler;

    private DecimalFormat mFormat = new DecimalFormat("#0.00");

    /**
     * The callback may run off the main thread. Posting the list to mHandler keeps the adapter
     * update on the UI thread. initHandler runs before this listener is registered in onCreate, so
     * mHandler is set when it is used.
     */
    private MedalListener.OnQueryMedalListener mOnQueryMedalDataListener = new MedalListener.OnQueryMedalListener() {

        @Override
        public void onQueryMedal(ArrayList<Medal> list) {
            Message msg = new Message();
            msg.what = MSG_UPDATE_ACHIEVE_VIEW;
            msg.obj = list;
            mHandler.sendMessage(msg);
        }
    };

    private void destroyMedalObject() {
        if (mAllMedalList != null) {
            mAllMedalList = null;
        }
    }



    /**
     * mHandler is tied to the main looper, because onCreate calls this on the UI thread, and
     * routes messages to handleMessage. mWorkHandler runs the BLE record read and the delayed
     * medal query on the "medal_fresh" thread.
     */
    private void initHandler() {
        mHandler = new Handler(this);

        mThreadHandler = new HandlerThread("medal_fresh");
        mThreadHandler.start();

        mWorkHandler = new Handler(mThreadHandler.getLooper());
    }


    /**
     * Replaces the action bar with a custom view whose info button opens the level screen and
     * whose back button acts like the system back key.
     */
    private void initActionBarTitle() {
        getTwsActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getTwsActionBar().setCustomView(R.layout.action_title_view);
        ViewGroup vgActionBar = (ViewGroup) getTwsActionBar().getCustomView();
        mTitleName = (TextView) vgActionBar.findViewById(R.id.new_name);
        mTitleName.setText(getString((R.string.my_achieve)));
        mImageButton = (ImageButton) vgActionBar.findViewById(R.id.image_button_click);

        getTwsActionBar().setSplitBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        getTwsActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        getTwsActionBar().setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        mImageButton.setBackgroundResource(R.drawable.ic_info_normal);
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gotoLevelWebView();
            }
        });
        vgActionBar.findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The status bar colour can only be set on API 21 and above. Any failure is printed and the
     * default colour remains.
     */
    public void setWindowStatusBarColor(int colorResId){
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(colorResId));
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void closeWindow(View v){
        this.finish();
    }

    /**
     * Sends the current mTotalTime as "level_time". If no record has arrived yet, this value is 0.
     */
    private void gotoLevelWebView() {
        Intent intent = new Intent();
        intent.setClass(this, LevelActivity.class);
        intent.putExtra("level_time",mTotalTime);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwsLog.d(TAG, "onCreate");

        setWindowStatusBarColor(R.color.black_bg);

        setContentView(R.layout.activity_medals);

        // The medal sync starts before the listener is registered below.
        MedalPuller.getInstance().startSyncMedalData();

        initHandler();

        boolean ChinaFlag = SharePreferenceUtils.getRomLanguage(getApplicationContext());
        TwsLog.d(TAG, "isChinese:"+ChinaFlag);
        // The name array must be ready before initView, which hands MedalDataController's current
        // array to the adapter.
        MedalDataController.getInstance().initSparseArray(ChinaFlag);
        // Exactly one of mSportController and mBleSportController is set here, and onStart relies
        // on that choice. Only the SportController path registers this activity to receive the
        // 71/72 callbacks.
        if (!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()) {
            TwsLog.d(TAG, "init the non bohai devices.");
            mSportController = SportController.getInstance();
            mSportController.registerMessageCallback(this);
        } else {
            mBleSportController = BleSportController.Instance;
            TwsLog.d(TAG, "init the bohai or lanjing devices. " + DeviceTypeController.getInstance().isBohaiDevice() + " lajing:" + DeviceTypeController.getInstance().isLanjingDevice());
        }

        mMedalPuller = MedalPuller.getInstance();
        // 注册查询勋章的监听器
        mMedalPuller.setQueryMedalDataListener(mOnQueryMedalDataListener);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
        TwsLog.d(TAG, "onStart");

        // The user ID is read again on every start. It is used for the record query and in
        // caculateLevel.
        mUserID = DeviceTypeController.getInstance().getUserId();

        if (!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()) {
            if (mSportController != null)
                mSportController.queryRecord(mUserID);
        } else {
            if (null != mBleSportController) {

                // The BLE record is read on the worker thread, and the result goes back to the
                // main thread as a message, either empty or carrying the record.
                mWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LocalRunningRecord record = mBleSportController.getCurrentRunningRecord();
                        if (record == null) {
                            // With no local record, the pull-record preference is cleared before
                            // the main thread is told the record is empty.
                            SharePreferenceUtils.setPullRecord(GlobelDef.getInstance().getContext(), false);
                            QRomLog.d(TAG, "local record is null");
                            mHandler.sendEmptyMessage(MESSAGE_BLERUNNING_RECORD_EMPTY);
                        } else {
                            Message msg = Message.obtain();
                            msg.what = MESSAGE_BLERUNNING_RECORD_DATA;
                            msg.obj = record;
                            mHandler.sendMessage(msg);
                        }
                    }
                });
            }
        }
        /**
         * 延迟查询勋章数据
         */
        mWorkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (medalList == null || medalList.size() == 0) {
                    TwsLog.d(TAG, "onStart queryAllMedalData");
                    mMedalPuller.queryAllMedalData();
                }
            }
        }, 2500);

        // Runs right after the delayed task is scheduled, without waiting for it.
        mMedalPuller.pauseDownloadMedalImage();

    }


    private void initView() {
        mImageView = (ImageView) findViewById(R.id.medal_image_level);
        mTextViewAllTimes = (TextView) findViewById(R.id.medal_image_text_all_durations);
        mTextViewLeftTimes = (TextView) findViewById(R.id.medal_image_text_left_durations);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_medal_level);
        mLvCurrent = (TextView) findViewById(R.id.medal_image_lv_current);
        mLvNext = (TextView) findViewById(R.id.medal_image_lv_next);
        mImageViewNumber = (ImageView) findViewById(R.id.medal_image_number);

        // The adapter labels medals with the names loaded for the chosen language in onCreate.
        SparseArray<String> nameArray = MedalDataController.getInstance().getCurrentArray();
        mAdapter = new AchieveListAdapter(this, false, nameArray);

        mGridView = (CustomeGridView) findViewById(R.id.gv_medals);

        // A transparent selector hides the grid's default press highlight.
        mGridView.setSelector(new ColorDrawable(0));

        mGridView.setOnItemClickListener(mOnItemClickListener);
        mGridView.setAdapter(mAdapter);


        initActionBarTitle();
    }

    /**
     * A null or empty list leaves the adapter's previous content unchanged.
     */
    private void updateAdapterData() {
        if (mAllMedalList != null && mAllMedalList.size() > 0) {
            mAdapter.updateMedalList(mAllMedalList);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_ACHIEVE_VIEW:
                // medalList is assigned even when the message carries null. A null or empty list
                // lets the delayed fallback query run if it has not fired yet.
                medalList = (ArrayList<Medal>) msg.obj;

                mAllMedalList = medalList;
                if (mAllMedalList != null) {
                    updateAdapterData();
                }
                break;
            case MESSAGE_BLERUNNING_RECORD_EMPTY:
                // With no record, the level is drawn from the current mTotalTime, which is 0 on a
                // first start.
                caculateLevel(mTotalTime);
                TwsLog.d(TAG, "MESSAGE_BLERUNNING_RECORD_EMPTY queryAllMedalData");
                mMedalPuller.queryAllMedalData();
                break;
            case MESSAGE_BLERUNNING_RECORD_DATA:
                LocalRunningRecord record = (LocalRunningRecord) msg.obj;
                if (record != null) {
                    TwsLog.d(TAG, "total cost time:" + record.getTotalCostTime());
                    // The BLE record's cost time is divided by 60 here, while the SportController
                    // path below divides by 60000. Both give the value that the level thresholds
                    // are compared with.
                    mTotalTime = record.getTotalCostTime() / 60;

                    caculateLevel(mTotalTime);
                    TwsLog.d(TAG, "MESSAGE_BLERUNNING_RECORD_DATA queryAllMedalData");
                    mMedalPuller.queryAllMedalData();
                }
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing
        // extra for this Handler.
        return false;
    }

    @Override
    public void onHandlerCallback(int msg, Object obj, int arg) {
        switch (msg) {
            case 71: // local record data
                Record record = (Record) obj;
                if (record != null) {
                    // Record time is divided by 1000 * 60. A null record does nothing, and no
                    // medal query is made.
                    mTotalTime = record.getTotalCostTime() / (1000 * 60);

                    caculateLevel(mTotalTime);
                    TwsLog.d(TAG, "MESSAGE_GET_LOCAL_RECORD_DATA queryAllMedalData");
                    mMedalPuller.queryAllMedalData();
                }
                break;
            case 72: // local record empty
                // The level is drawn from the last known mTotalTime before the medal query.
                caculateLevel(mTotalTime);
                TwsLog.d(TAG, "MESSAGE_GET_LOCAL_RECORD_EMPTY queryAllMedalData");
                mMedalPuller.queryAllMedalData();
                break;
        }
    }


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            Medal item = mAdapter.getItem(pos);
            TwsLog.d(TAG, "click the item:" + item.getCategory() + ",threshold:" + item.getThreshold());

            // Category 10 medals with a threshold outside 3 to 8 ignore clicks. This is the same
            // range SpeedBreakView treats as having no pace text.
            if (item.getCategory() == 10 && (item.getThreshold() < 3.0f || item.getThreshold() > 8.0f)) {
                return;
            }
            TwsLog.d(TAG, "medal get:" + item.getIsGet());
            // Only earned medals (getIsGet() == 1) open the detail screen, with the Medal passed
            // in the "medal" extra.
            if (item.getIsGet() == 1) {
                Intent intent = new Intent(AchieveListActivity.this, MedalDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("medal", item);
                startActivity(intent);
                TwsLog.d(TAG, "start the activity.");
            }
        }
    };


    /**
     * Maps a running total onto the level thresholds from MedalManager, stores it in preferences,
     * and updates the level image, progress bar and texts. Level i covers the half-open range from
     * size[i] to size[i + 1]. A total above the last threshold is shown as the top level at 100%.
     */
    @SuppressLint("NewApi")
    private void caculateLevel(long distance) {

        int[] size = MedalManager.getInstance().getUserLevel();

        // The value is stored before any view is updated, whichever branch is taken below.
        SharePreferenceUtils.setMedalLevel(GlobelDef.getInstance().getContext(), distance);
        if (distance > size[size.length - 1]) {
            // The top level is the last index. The current-level text and number image are hidden
            // because no next level exists.
            mLevel = size.length - 1;
            mProgressBar.setProgress(100);
            mImageView.setImageDrawable(DrawableUtils.getNewLevelDrawable(this, mLevel));
            mTextViewAllTimes.setText(String.format(getString(R.string.medal_runing_all_distance), String.valueOf(distance)));
            TwsLog.d(TAG, "caculateLevel mLevel:" + mLevel);
            mImageViewNumber.setVisibility(View.GONE);
            mLvCurrent.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < size.length - 1; i++) {
                int l = size[i];
                int r = size[i + 1];
                // The interval test uses its lower bound inclusively and its upper bound
                // exclusively, so a total equal to a threshold belongs to the higher level.
                if (distance >= size[i] && distance < size[i + 1]) {
                    UserLevel userLevel = new UserLevel();
                    userLevel.setUserId(mUserID);
                    userLevel.setLevel(i);
                    userLevel.setCurrentTime(distance);
                    userLevel.setGoalTime(size[i + 1]);

                    mLevel = i;
                    // Worked example: with bounds 10 and 30 and a total of 20, progress is (20 -
                    // 10) * 100 / (30 - 10) = 50 and the remaining amount is 10. The computation
                    // runs in long arithmetic before the cast.
                    int progress = (int) (((distance - l) * 100) / (r - l));
                    mProgressBar.setProgress(progress);
                    mTextViewAllTimes.setText(String.format(getString(R.string.medal_runing_all_distance), String.valueOf(distance)));
                    long left = size[i + 1] - distance;
                    // Shows the remaining amount with the next level's label, which is one-based
                    // (i + 1).
                    mLvCurrent.setText(String.format(getString(R.string.medal_left_km) + getString(R.string.medal_left_distance), String.valueOf(left), "LV." + String.valueOf(i + 1)));
                    mImageView.setImageDrawable(DrawableUtils.getNewLevelDrawable(this, i));

                    // Level index 13 shows no number image. Every other matched index loads its
                    // number drawable.
                    if (i == 13) {
                        mImageViewNumber.setVisibility(View.GONE);
                    } else {
                        mImageViewNumber.setVisibility(View.VISIBLE);
                        mImageViewNumber.setBackground(DrawableUtils.getNewLevelNumber(this, mLevel));
                    }
                    // The progress bar colour changes by level band: indexes 0–4, 5–8, 9–12, and
                    // 13 or higher.
                    if (i < 5) {
                        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_progress_0));
                    } else if (i >= 5 && i < 9) {
                        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_progress_5));
                    } else if (i >= 9 && i < 13) {
                        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_progress_9));
                    } else {
                        mProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.level_progress_13));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters from SportController whether or not this activity registered, so the
        // singleton holds no reference to a destroyed activity.
        SportController.getInstance().unregisterMessageCallback(this);
        // Clearing MedalPuller's listener stops later medal results from posting to this
        // activity's handler.
        MedalPuller.getInstance().setQueryMedalDataListener(null);
        mOnQueryMedalDataListener = null;

        destroyMedalObject();

        // Quitting the worker looper drops its pending tasks, including the delayed medal query if
        // it has not run yet.
        if (mThreadHandler != null) {
            mThreadHandler.quit();
        }
    }
}
