/*
 * Shows a filterable history of sports tracks (running, riding, swimming, walking, free training)
 * with a totals header, and opens a detail screen when a track row is tapped. Data loading runs as
 * Runnables on a private HandlerThread (mWorkHandler), and each Runnable reports back through
 * sendMessageHandler to mHandler on the main thread, which is the only place that changes the
 * adapter, header and loading views. onResume schedules a delayed pull of the current filter plus
 * the record totals, the action-bar popup switches sport_type and re-pulls, and the Ble*Controller
 * singletons call back through ITrackCallBack to trigger further refreshes. Callbacks are
 * registered in onCreate and cleared in onDestroy, before the worker thread is stopped.
 */
package com.tencent.tws.devicemanager.sports;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.TwsActivity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.freetraining.FreeTrainningRecord;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ble.running.LocalRunningRecord;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.walking.WalkRecord;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.ride.gps.LocalRideRecord;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.sport.callback.ITrackCallBack;
import com.alvalin.tws.sports.BleFreeTrainController;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.BleWalkController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.swim.data.LocalSwimRecord;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.tencent.running.data.Medal;
import com.tencent.running.data.SportDataCompose;
import com.tencent.running.utils.NumberFormatUtils;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.SportDataUtils;
import com.tencent.running.utils.TypefaceManager;
import com.tencent.running.utils.ViewUtils;
import com.tencent.tws.assistant.widget.AdapterView;
import com.tencent.tws.assistant.widget.PopupWindow;
import com.tencent.tws.common.listener.IPageLoading;
import com.tencent.tws.devicemanager.medal.activity.AchieveListActivity;
import com.tencent.tws.devicemanager.medal.activity.MedalNewlyGetActivity;
import com.tencent.tws.devicemanager.sports.adapter.HistoryBoHaiTrackAdapter;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;
import com.tencent.tws.devicemanager.sports.view.BoHaiLoadMoreListView;
import com.tencent.tws.devicemanager.sports.view.HistoryBohaiPageLoading;
import com.tencent.tws.util.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * Acts as its own list click listener, load-more refresh listener for BoHaiLoadMoreListView, and
 * track callback for every sport controller it registers with in onCreate.
 */
public class HistoryBohaiTrackActivity extends TwsActivity implements AdapterView.OnItemClickListener,
        com.tencent.tws.devicemanager.sports.view.BoHaiLoadMoreListView.OnRefreshListener, ITrackCallBack {

    private final String TAG = HistoryBohaiTrackActivity.class.getSimpleName();

    private BoHaiLoadMoreListView mListView;
    private TextView mActionTextView;
    private View mGrayLayout;
    private HistoryBoHaiTrackAdapter mAdapter;
    private DataObserver mDataObserver;

    /**
     * Message codes handled by mHandler; the worker Runnables and the controller callbacks post
     * them so that view changes happen only on the main thread.
     */
    private final int MESSAGE_TEXT_COMPLETE = 1;
    private final int MESSAGE_TRACK_EMPTY = 2;
    private final int MESSAGE_TRACK_DATA = 3;
    private final int MESSAGE_GET_RECORD_DATA = 4;
    private final int MESSAGE_GET_MEDAL = 5;
    private final int MESSAGE_DELAY_PULL = 6;

    /**
     * Filter values held in sport_type; pullCurrentData and appearTotalData switch on them, and
     * the empty-page view receives them through showEmpty.
     */
    private final int SPORT_ALL = 1;
    private final int SPORT_RUNNING = 2;
    private final int SPORT_RIDING = 3;
    private final int SPORT_SWIMING = 4;
    private final int SPORT_WALK = 5;
    private final int SPORT_FREE_TRAIN = 6;

    /**
     * Current filter, read on the main thread by MESSAGE_TRACK_EMPTY, MESSAGE_DELAY_PULL,
     * appearTotalData and onfreshTrack; only the popup options change it.
     */
    private int sport_type = SPORT_ALL;

    private View mSportTotalView;
    private View mHeadView;
    private TextView tvRecordUnit;
    private TextView tvRecordDesc;
    private TextView mTotalNumber;

    private View mKongbai;
    private long startPullTrackTime;
    private Handler mWorkHandler;
    private HandlerThread mHandlerThread;

    private PopupWindow mPopupWindow;
    private boolean isPopWindowShowing = false;
    private IPageLoading mPageLoading;
    /**
     * Last totals received from the worker; kept so MESSAGE_TRACK_DATA can redraw the header after
     * new rows change whether the adapter is empty.
     */
    private RecordData mRecordData = null;
    /**
     * Passed unchanged to every controller's loadData call in onLoadingData.
     */
    private int mDeviceType = 2;

    private TextView tvAllNoRecordFirst;
    private TextView tvAllNoRecordSecond;

    private ImageView ivAllNoRecord;

    /**
     * Set in showPopupWindow from the measured popup height, for example a 400 px content view
     * gives -450.
     */
    int fromYDelta;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_TEXT_COMPLETE:
                // Ends the list's load-more state; sent after each batch of track data and when a
                // controller reports that no more data is coming.
                mListView.loadMoreComplete();
                break;

            case MESSAGE_TRACK_EMPTY:
                // An empty pull clears the old rows and hides the totals header so stale numbers
                // from the previous filter are not left on screen.
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                mHeadView.setVisibility(View.GONE);
                mPageLoading.showEmpty(sport_type);
                break;

            case MESSAGE_TRACK_DATA:
                // The worker always sends an ArrayList of TrackSingleItem with this code; any
                // other object here would fail the cast.
                @SuppressWarnings("unchecked")
                ArrayList<TrackSingleItem> singleItems = (ArrayList<TrackSingleItem>) msg.obj;
                TwsLog.d(TAG, "MESSAGE_TRACK_DATA:" + singleItems.size());
                long pullTime = System.currentTimeMillis() - startPullTrackTime;
                TwsLog.d(TAG, "pullTrack Done:" + pullTime);
                // Rows are added before appearTotalData runs, so its mAdapter.isEmpty() check sees
                // the new data when deciding whether the header is shown.
                mAdapter.addNewData(singleItems);
                if (null != mRecordData) {
                    appearTotalData(sport_type, mRecordData);
                }
                mAdapter.notifyDataSetChanged();
                mPageLoading.showEmpty(0);
                mHandler.sendEmptyMessage(MESSAGE_TEXT_COMPLETE);
                break;
            case MESSAGE_GET_RECORD_DATA:
                // Leaves the loading state that initViews switches on; this happens on the first
                // record-data reply.
                mPageLoading.showContent();
                mRecordData = (RecordData) msg.obj;
                if (null != mRecordData) {
                    appearTotalData(sport_type, mRecordData);
                }
                break;

            case MESSAGE_GET_MEDAL:
                TwsLog.d(TAG, "start to produce medal.");
                // The cast matches what onFreshMedal forwards; a controller passing any other type
                // would throw here.
                LinkedHashMap<String, Medal> medalList = (LinkedHashMap<String, Medal>) msg.obj;
                startNewMedalActivity(medalList);
                break;
                
            case MESSAGE_DELAY_PULL:
                // Pulls with isPull set to true, the only path that lets startPullAllTrack ask for
                // remote data, then refreshes the totals.
                pullCurrentData(sport_type, true);
                initRecordData();
                break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback, which
            // does nothing extra here.
            return false;
        }
    });

    /**
     * Must run before anything posts to mWorkHandler; onCreate calls it before initViews, and the
     * first post comes from the delayed message queued in onResume.
     */
    private void initHandler() {
        mHandlerThread = new HandlerThread("history");
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Does nothing for a null or empty map; otherwise copies the map's values in the
     * LinkedHashMap's insertion order into an ArrayList, the type putParcelableArrayListExtra
     * needs, and opens the new-medal screen with "from" set to 1.
     */
    private void startNewMedalActivity(LinkedHashMap<String, Medal> medalMap) {
        if (null == medalMap || 0 == medalMap.size()) {
            TwsLog.d(TAG, "the medalMap is empty.");
            return;
        }

        // 获取到新获得的勋章的集合.
        ArrayList<Medal> newGetMedalList = new ArrayList<Medal>();
        for (Map.Entry<String, Medal> entry : medalMap.entrySet()) {
            newGetMedalList.add(entry.getValue());
        }

        if (null == newGetMedalList || 0 == newGetMedalList.size()) {
            return;
        }

        Intent intent = new Intent(HistoryBohaiTrackActivity.this, MedalNewlyGetActivity.class);
        intent.putExtra("from", 1);
        intent.putParcelableArrayListExtra("new_medal", newGetMedalList);
        startActivity(intent);
    }
    
    @Override
    protected void onPostResume() { 
        super.onPostResume();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record);
        if (DeviceTypeController.getInstance().isBohaiDevice()) {
            mDeviceType = 2;
        } else if (DeviceTypeController.getInstance().isLanjingDevice()) {
            mDeviceType = 2;
        }

        initActionBar();
        initHandler();
        // Registers this activity on each controller so their track, record, medal and loading
        // events come back here; unInitCallback clears the same set in onDestroy.
        BleSportController.Instance.setTrackCallBack(this);
        BleRideController.Instance.setTrackCallBack(this);
        BleSwimController.Instance.setSwimTrackCallback(this);
        BleWalkController.Instance.setTrackCallBack(this);
        // Free-training callbacks are wired only on a Lanjing device, and unInitCallback mirrors
        // this check when clearing them.
        if (DeviceTypeController.getInstance().isLanjingDevice()) {
            BleFreeTrainController.Instance.setTrackCallBack(this);
        }
        initViews();
    }

    /**
     * Clears every callback registered in onCreate so the controller singletons stop calling into
     * a destroyed activity.
     */
    private void unInitCallback() {
        BleSportController.Instance.setTrackCallBack(null);
        BleRideController.Instance.setTrackCallBack(null);
        BleSwimController.Instance.setSwimTrackCallback(null);
        BleWalkController.Instance.setTrackCallBack(null);
        if (DeviceTypeController.getInstance().isLanjingDevice()) {
            BleFreeTrainController.Instance.setTrackCallBack(null);
        }
    }

    /**
     * Reads the current record of each sport on the worker thread and posts one RecordData to
     * mHandler; free-training totals are included only on a Lanjing device, otherwise that field
     * is left unset.
     */
    private void initRecordData() {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                LocalRunningRecord runningRecord = BleSportController.Instance.getCurrentRunningRecord();
                LocalRideRecord rideRecord = BleRideController.Instance.getCurrentRideRecord();
                LocalSwimRecord swimRecord = BleSwimController.Instance.getCurrentRecord();
                WalkRecord walkRecord = BleWalkController.Instance.getCurrentRunningRecord();

                RecordData recordData = new RecordData();
                recordData.setRunningRecord(runningRecord);
                recordData.setRideRecord(rideRecord);
                recordData.setSwimRecord(swimRecord);
                recordData.setWalkRecord(walkRecord);
                if (DeviceTypeController.getInstance().isLanjingDevice()) {
                    FreeTrainningRecord freeTrainningRecord = BleFreeTrainController.Instance.getCurrentRunningRecord();
                    recordData.setFreeTrainningRecord(freeTrainningRecord);
                }

                sendMessageHandler(MESSAGE_GET_RECORD_DATA, recordData);
            }
        });
    }

    /**
     * Message.obtain reuses a pooled Message rather than allocating a new one; obj may be null, as
     * in the empty-track case.
     */
    private void sendMessageHandler(int what, Object obj) {
        Message msgMessage = Message.obtain();
        msgMessage.what = what;
        msgMessage.obj = obj;
        mHandler.sendMessage(msgMessage);
    }

    /**
     * Replaces the action bar with a custom view whose back button finishes the activity, whose
     * medal button opens the achievement list, and whose title text opens the sport filter popup.
     */
    private void initActionBar() {
        getTwsActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getTwsActionBar().setCustomView(R.layout.action_bohai_track_view);
        ViewGroup vgActionBar = (ViewGroup) getTwsActionBar().getCustomView();
        vgActionBar.findViewById(R.id.ib_bohai_track_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryBohaiTrackActivity.this.finish();
            }
        });
        mActionTextView = (TextView) vgActionBar.findViewById(R.id.tv_bohai_track_title);
        vgActionBar.findViewById(R.id.ib_bohai_track_medal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterAchieveListActivity();
            }
        });
        // The screen starts on the all-sports filter, matching the initial value of sport_type.
        setActionTitle(getResources().getString(R.string.ic_sport_all_record));
        mActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.history_font_size));
        mActionTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
    }

    /**
     * An empty or null title is ignored, so the previous title text stays visible.
     */
    private void setActionTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mActionTextView.setText(title);
        }
    }

    /**
     * The header is hidden for the all-sports filter or an empty list, and otherwise shows a
     * single total for the chosen sport; types without a case leave the texts unchanged.
     */
    private void appearTotalData(int type, RecordData recordData) {
        ViewUtils.setGone(mHeadView, type == SPORT_ALL || mAdapter.isEmpty());
        switch (type) {
        case SPORT_RUNNING:
            // Running distance is divided by 1000 and labelled in kilometres, for example 5230
            // becomes 5.23 before getDecimalBuild formats it.
            ViewUtils.setText(mTotalNumber, NumberFormatUtils.getDecimalBuild(recordData.getRunDistance() / 1000.0F)
                    .toString());
            tvRecordUnit.setText(getResources().getString(R.string.kilometre));
            ViewUtils.setText(this, tvRecordDesc, R.string.run_total_distance);
            break;
        case SPORT_RIDING:
            ViewUtils.setText(mTotalNumber, NumberFormatUtils.getDecimalBuild(recordData.getRideDistance() / 1000.0F)
                    .toString());
            tvRecordUnit.setText(getResources().getString(R.string.kilometre));
            ViewUtils.setText(this, tvRecordDesc, R.string.ride_total_distance);
            break;
        case SPORT_SWIMING:
            // Swimming stays in the metre unit and is rounded to a whole number, for example
            // 1249.6 is shown as 1250.
            ViewUtils.setText(mTotalNumber, String.valueOf(Math.round(recordData.getSwimDistance())));
            ViewUtils.setText(this, tvRecordUnit, R.string.unit_m);
            ViewUtils.setText(this, tvRecordDesc, R.string.swim_total_distance);
            break;
        case SPORT_WALK:
            mTotalNumber.setText(String.valueOf(NumberFormatUtils.getDecimalBuild(recordData.getWalkDistance() / 1000.0F)
                    .toString()));
            tvRecordUnit.setText(getResources().getString(R.string.kilometre));
            tvRecordDesc.setText(getResources().getString(R.string.walk_total_distance));
            break;
        case SPORT_FREE_TRAIN:
            // Free-training time is shown as the record's minute count with no scaling.
            mTotalNumber.setText(String.valueOf(recordData.getFreeTrainMinute()));
            tvRecordUnit.setText(getResources().getString(R.string.unit_min));
            tvRecordDesc.setText(getResources().getString(R.string.freetrain_total_time));
            break;
        default:
            break;
        }
    }

    /**
     * Dispatches to the pull for the given filter; isPull is only forwarded to the all-sports
     * pull, the others ignore it, and an unknown type pulls nothing.
     */
    private void pullCurrentData(int type, boolean isPull) {
        switch (type) {
        case SPORT_ALL:
            startPullAllTrack(isPull);
            break;
        case SPORT_RUNNING:
            startPullRunningTrack();
            break;
        case SPORT_RIDING:
            startPullRideTrack();
            break;
        case SPORT_SWIMING:
            startPullSwimTrack();
            break;
        case SPORT_WALK:
            startPullWalkTrack();
            break;
        case SPORT_FREE_TRAIN:
            startPullFreeTrainTrack();
            break;
        default:
            break;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.bohaitrackpopwindow, null);
        // -2 is the framework's WRAP_CONTENT value, so the popup sizes itself to the inflated
        // layout; the last argument makes it focusable.
        mPopupWindow = new PopupWindow(contentView, -2, -2, true);
        mPopupWindow.setContentView(contentView);

        LinearLayout all = (LinearLayout) contentView.findViewById(R.id.ic_sport_all);
        LinearLayout running = (LinearLayout) contentView.findViewById(R.id.ic_sport_running);
        LinearLayout riding = (LinearLayout) contentView.findViewById(R.id.ic_sport_riding);
        LinearLayout swiming = (LinearLayout) contentView.findViewById(R.id.ic_sport_swiming);
        LinearLayout walking = (LinearLayout) contentView.findViewById(R.id.ic_sport_walk);
        LinearLayout freetrainning = (LinearLayout) contentView.findViewById(R.id.ic_sport_freetrainning);

        // INVISIBLE rather than GONE keeps the free-training slot's space in the layout on
        // non-Lanjing devices while hiding it.
        freetrainning.setVisibility(DeviceTypeController.getInstance().isLanjingDevice() ? View.VISIBLE : View.INVISIBLE);

        // Tapping the mKongbai area of the popup closes it without changing the filter.
        mKongbai = contentView.findViewById(R.id.kongbai);
        mKongbai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every option clears the adapter before pulling, so the previous filter's rows are
                // not shown while the new pull runs; the list's sport type index (0 to 5) is one less
                // than the matching SPORT_ value.
                sport_type = SPORT_ALL;
                mListView.setCurrentSportType(0);
                mPopupWindow.dismiss();
                setActionTitle(getResources().getString(R.string.ic_sport_all_record));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                startPullAllTrack(false);
            }
        });

        // Each remaining option repeats the all-sports pattern with its own SPORT_ value, list
        // index, title string and pull method.
        running.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sport_type = SPORT_RUNNING;
                mListView.setCurrentSportType(1);
                mPopupWindow.dismiss();
                setActionTitle(getResources().getString(R.string.ic_sport_running_record));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                startPullRunningTrack();
            }
        });

        riding.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sport_type = SPORT_RIDING;
                mListView.setCurrentSportType(2);
                mPopupWindow.dismiss();
                setActionTitle(getResources().getString(R.string.ic_sport_riding_record));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                startPullRideTrack();
            }
        });

        swiming.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sport_type = SPORT_SWIMING;
                mListView.setCurrentSportType(3);
                mPopupWindow.dismiss();
                setActionTitle(getResources().getString(R.string.ic_sport_swiming_record));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                startPullSwimTrack();
            }
        });

        walking.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sport_type = SPORT_WALK;
                mListView.setCurrentSportType(4);
                mPopupWindow.dismiss();
                setActionTitle(getResources().getString(R.string.ic_sport_walk_record));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                startPullWalkTrack();
            }
        });

        freetrainning.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sport_type = SPORT_FREE_TRAIN;
                mListView.setCurrentSportType(5);
                mPopupWindow.dismiss();
                setActionTitle(getResources().getString(R.string.ic_sport_freetrainning_record));
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                startPullFreeTrainTrack();
            }
        });

        // A fully transparent ColorDrawable leaves only the inflated layout visible behind the
        // popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        // The content view is measured before the popup is shown, and that height is used for
        // fromYDelta below.
        int contentHeight = ViewUtils.getViewMeasuredHeight(contentView);
        TwsLog.i(TAG, "contentview height=" + contentHeight);
        mPopupWindow.setAnimationStyle(R.style.AnimPopwindow);
        // Anchored under the custom action-bar view with no offset, so the menu opens directly
        // below the title bar.
        mPopupWindow.showAsDropDown(getTwsActionBar().getCustomView(), 0, 0);
        fromYDelta = -contentHeight - 50;
        TwsLog.i(TAG, "fromYDelta=" + fromYDelta);
        // Keeps isPopWindowShowing in step with the popup, including dismissals from an outside
        // touch or the mKongbai area.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                isPopWindowShowing = false;
            }
        });

        isPopWindowShowing = true;

    }

    /**
     * 设置添加屏幕的背景透明度
     * 
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; values outside 0.0 to 1.0 are passed on
        // unchecked.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        this.getWindow().setAttributes(lp);
    }

    private void initViews() {
        ivAllNoRecord = (ImageView) findViewById(R.id.iv_all_no_record);
        tvAllNoRecordFirst = (TextView) findViewById(R.id.tv_all_no_record_first);
        tvAllNoRecordSecond = (TextView) findViewById(R.id.tv_all_no_record_second);
        // On a Lanjing device the all-sports empty page uses a band illustration and a different
        // second tip line.
        if (DeviceTypeController.getInstance().isLanjingDevice()) {
            ivAllNoRecord.setImageResource(R.drawable.ic_illustration_norecord_band);
            ViewUtils.setText(tvAllNoRecordSecond, getString(R.string.history_lanjing_all_empty_tip_two));
        }
        // The totals layout is inflated with no parent and becomes the list header, so mHeadView
        // and the total text views live inside the list.
        mSportTotalView = getLayoutInflater().inflate(R.layout.sport_total_layout, null);
        mHeadView = mSportTotalView.findViewById(R.id.ll_head);
        mTotalNumber = (TextView) mSportTotalView.findViewById(R.id.totalNumber);
        tvRecordUnit = (TextView) mSportTotalView.findViewById(R.id.tv_record_unit);
        tvRecordDesc = (TextView) mSportTotalView.findViewById(R.id.tv_record_desc);
        mTotalNumber.setTypeface(TypefaceManager.getInstance().getAkrobatType());
        mListView = (BoHaiLoadMoreListView) findViewById(R.id.running_record_listview);
        mListView.setOnRefreshListener(this);
        // The header takes list position 0, which is why onItemClick ignores positions up to 0 and
        // reads the adapter at position minus one.
        mListView.addHeaderView(mSportTotalView, null, false);
        mAdapter = new HistoryBoHaiTrackAdapter(this);
        mListView.setAdapter(mAdapter);
        mDataObserver = new DataObserver();
        // The observer hides the list whenever the adapter reports zero rows and shows it again
        // once rows arrive.
        mAdapter.registerDataSetObserver(mDataObserver);
        mListView.setOnItemClickListener(this);
        mPageLoading = new HistoryBohaiPageLoading(this, (LottieAnimationView) findViewById(R.id.animation_view),
                (ViewGroup) findViewById(R.id.fl_history_bohai_track_container),
                findViewById(R.id.ll_history_bohai_content));
        // The loading animation stays up until the first MESSAGE_GET_RECORD_DATA calls
        // showContent.
        mPageLoading.showLoading();
    }

    /**
     * 查询全部的运动数据.
     * 
     * @param isPuLLData
     */
    private void startPullAllTrack(final boolean isPuLLData) {
        // Runs on the worker thread and always ends with exactly one message to mHandler: empty or
        // track data.
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {

                ArrayList<TrackSingleItem> allItems = DataBaseData.getCurrentItem(HistoryBohaiTrackActivity.this);

                // With no local rows it reports an empty list, calls query7DaysBleData, and skips
                // the remote time check entirely.
                if (null == allItems || 0 == allItems.size()) {
                    sendMessageHandler(MESSAGE_TRACK_EMPTY, null);
                    TwsLog.d(TAG, "database data is empty.");
                    DataBaseData.query7DaysBleData();
                    return;
                }

                // 判断是否超过两分钟，是否需要拉取远程服务器的数据.
                long lastPullRemoteDataTime = SharePreferenceUtils.getPullRemoteDataTime();
                long current = System.currentTimeMillis();
                // Math.abs treats a stored time in the future the same as one in the past; for
                // example a last pull 90 s ago gives 90000, under the 120000 ms limit, so no
                // remote query is made.
                long diffTime = Math.abs(current - lastPullRemoteDataTime);
                TwsLog.d(TAG, "diffTime:" + diffTime);
                
                boolean isEnoughTwoMinute = diffTime > 120000L ? true : false;

                // Remote data is requested only when the caller asked for it (the delayed onResume
                // pull) and more than two minutes have passed since the stored pull time.
                if (isPuLLData && isEnoughTwoMinute) {
                    // 拉取的时候。根据最新一条数据的trackid. 放到stattime , 终止时间现在时间，去拉取数据。
                    TrackSingleItem item = allItems.get(1);
                    // The remote range starts one past the chosen item's track id and ends at the
                    // current time in whole seconds, for example 1700000000123 ms becomes
                    // 1700000000.
                    int startTime = item.getTrackid() + 1;
                    long now = System.currentTimeMillis();
                    // The pull time is saved before the query starts, so another call within two
                    // minutes skips the remote request even if this one is still running.
                    SharePreferenceUtils.setPullRemoteDataTime(now);
                    int nowTime = (int) (now / 1000);
                    TwsLog.d(TAG, "startTime:" + startTime + ",now:" + nowTime);
                    DataBaseData.queryDataFromNow(startTime, nowTime);
                }
                // The local rows are posted right away; remote results are not waited for here.
                sendMessageHandler(MESSAGE_TRACK_DATA, allItems);
            }
        });
    }

    /**
     * 获取全部的跑步类型数据
     */
    private void startPullRunningTrack() {
        // Each single-sport pull follows the same pipeline: fetch every track from the sport's
        // controller, report empty for a null or empty list, otherwise wrap the list in a
        // SportDataCompose holding only that sport and turn it into list rows with SportDataUtils.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                TwsLog.d(TAG, "startPullRunningTrack");
                ArrayList<LocalRunningTrack> runningTracks = BleSportController.Instance.getAllRunTracks();

                boolean isRunningNull = null == runningTracks || 0 == runningTracks.size();

                TwsLog.d(TAG, ",isRunningNull:" + isRunningNull);

                if (isRunningNull) {
                    sendMessageHandler(MESSAGE_TRACK_EMPTY, null);
                    TwsLog.d(TAG, "the ride data and swim is null");
                    return;
                }

                TwsLog.d(TAG, "a====");
                SportDataCompose composes = new SportDataCompose();
                composes.setRunningTracks(runningTracks);

                TwsLog.d(TAG, "b====");
                SportDataUtils sportDataUtils = new SportDataUtils();
                // dealWithComposeData and getWholeMap produce TreeMaps keyed by integers, so the
                // nested keys come out in ascending order before getCurrentTrackItems builds the
                // rows.
                TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> dealData = sportDataUtils
                        .getWholeMap(sportDataUtils.dealWithComposeData(composes));

                TwsLog.d(TAG, "c====");
                ArrayList<TrackSingleItem> items = sportDataUtils.getCurrentTrackItems(dealData,
                        HistoryBohaiTrackActivity.this);

                TwsLog.d(TAG, "d====");
                sendMessageHandler(MESSAGE_TRACK_DATA, items);
            }
        });
    }

    // 获取骑车
    private void startPullRideTrack() {
        // Same pipeline as the running pull, using the ride tracks from BleRideController.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                TwsLog.d(TAG, "startPullRideTrack");
                ArrayList<LocalRideTrack> rideTracks = BleRideController.Instance.getAllRideTracks();

                boolean isRideDataNull = null == rideTracks || 0 == rideTracks.size();

                TwsLog.d(TAG, "isRideDataNull:" + isRideDataNull);

                if (isRideDataNull) {
                    sendMessageHandler(MESSAGE_TRACK_EMPTY, null);
                    TwsLog.d(TAG, "the ride data and swim is null");
                    return;
                }

                TwsLog.d(TAG, "a====");
                SportDataCompose composes = new SportDataCompose();
                composes.setRideTracks(rideTracks);

                TwsLog.d(TAG, "b====");
                SportDataUtils sportDataUtils = new SportDataUtils();
                TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> dealData = sportDataUtils
                        .getWholeMap(sportDataUtils.dealWithComposeData(composes));

                TwsLog.d(TAG, "c====");
                ArrayList<TrackSingleItem> items = sportDataUtils.getCurrentTrackItems(dealData,
                        HistoryBohaiTrackActivity.this);

                TwsLog.d(TAG, "d====");
                sendMessageHandler(MESSAGE_TRACK_DATA, items);
            }
        });
    }

    // 获取游泳
    private void startPullSwimTrack() {
        // Same pipeline as the running pull, using the local swim tracks from BleSwimController.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                TwsLog.d(TAG, "startPullSwimTrack");
                ArrayList<LocalSwimTrack> swimTracks = BleSwimController.Instance.getAllLocalSwimTracks();

                boolean isSwimDataNull = null == swimTracks || 0 == swimTracks.size();

                TwsLog.d(TAG, ",isSwimDataNull:" + isSwimDataNull);

                if (isSwimDataNull) {
                    sendMessageHandler(MESSAGE_TRACK_EMPTY, null);
                    TwsLog.d(TAG, "the ride data and swim is null");
                    return;
                }

                TwsLog.d(TAG, "a====");
                SportDataCompose composes = new SportDataCompose();
                composes.setSwimTracks(swimTracks);

                TwsLog.d(TAG, "b====");
                SportDataUtils sportDataUtils = new SportDataUtils();
                TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> dealData = sportDataUtils
                        .getWholeMap(sportDataUtils.dealWithComposeData(composes));

                TwsLog.d(TAG, "c====");
                ArrayList<TrackSingleItem> items = sportDataUtils.getCurrentTrackItems(dealData,
                        HistoryBohaiTrackActivity.this);

                TwsLog.d(TAG, "d====");
                sendMessageHandler(MESSAGE_TRACK_DATA, items);
            }
        });
    }

    // 获取步行
    private void startPullWalkTrack() {
        // Same pipeline as the running pull, using the walk tracks from BleWalkController.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                TwsLog.d(TAG, "startPullWalkTrack");
                ArrayList<WalkTrack> walkTracks = BleWalkController.Instance.getAllRunTracks();

                boolean isWalkDataNull = null == walkTracks || 0 == walkTracks.size();

                TwsLog.d(TAG, ",isWalkDataNull:" + isWalkDataNull);

                if (isWalkDataNull) {
                    sendMessageHandler(MESSAGE_TRACK_EMPTY, null);
                    TwsLog.d(TAG, "the walk data is null");
                    return;
                }

                TwsLog.d(TAG, "a====");
                SportDataCompose composes = new SportDataCompose();
                composes.setWalkTracks(walkTracks);

                TwsLog.d(TAG, "b====");
                SportDataUtils sportDataUtils = new SportDataUtils();
                TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> dealData = sportDataUtils
                        .getWholeMap(sportDataUtils.dealWithComposeData(composes));

                TwsLog.d(TAG, "c====");
                ArrayList<TrackSingleItem> items = sportDataUtils.getCurrentTrackItems(dealData,
                        HistoryBohaiTrackActivity.this);

                TwsLog.d(TAG, "d====");
                sendMessageHandler(MESSAGE_TRACK_DATA, items);
            }
        });

    }

    // 获取自由训练
    private void startPullFreeTrainTrack() {
        // Same pipeline as the running pull, using the free-training tracks from
        // BleFreeTrainController.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                TwsLog.d(TAG, "startPullFreeTrainTrack");
                ArrayList<FreeTrainningTrack> freeTrainTracks = BleFreeTrainController.Instance.getAllRunTracks();

                boolean isFreeTrainDataNull = null == freeTrainTracks || 0 == freeTrainTracks.size();

                TwsLog.d(TAG, ",isFreeTrainDataNull:" + isFreeTrainDataNull);

                if (isFreeTrainDataNull) {
                    sendMessageHandler(MESSAGE_TRACK_EMPTY, null);
                    TwsLog.d(TAG, "the freetrain data is null");
                    return;
                }

                TwsLog.d(TAG, "a====");
                SportDataCompose composes = new SportDataCompose();
                composes.setFreeTrainningTracks(freeTrainTracks);

                TwsLog.d(TAG, "b====");
                SportDataUtils sportDataUtils = new SportDataUtils();
                TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> dealData = sportDataUtils
                        .getWholeMap(sportDataUtils.dealWithComposeData(composes));

                TwsLog.d(TAG, "c====");
                ArrayList<TrackSingleItem> items = sportDataUtils.getCurrentTrackItems(dealData,
                        HistoryBohaiTrackActivity.this);

                TwsLog.d(TAG, "d====");
                sendMessageHandler(MESSAGE_TRACK_DATA, items);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TwsLog.d(TAG, "onResume");
        // Waits 2000 ms when the running database is empty and 300 ms otherwise before
        // MESSAGE_DELAY_PULL pulls the current filter and totals; each resume queues another
        // delayed pull.
        boolean isEmpty = BleSportController.Instance.isRunningDBEmpty();
        if (isEmpty) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_DELAY_PULL, 2000);
        } else {
            mHandler.sendEmptyMessageDelayed(MESSAGE_DELAY_PULL, 300);
        }
        
    }

    private void enterAchieveListActivity() {
        Intent intent = new Intent(this, AchieveListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is removed and nulled together, so a second pass through this check does
        // nothing.
        if (null != mDataObserver && null != mAdapter) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
            mDataObserver = null;
        }
        // Callbacks are cleared before unInitHandler, so controller events no longer reach methods
        // that post to mWorkHandler once it has been nulled.
        unInitCallback();
        unInitHandler();
    }

    /**
     * Keeps the list's visibility in step with the adapter: zero rows make the list INVISIBLE, any
     * rows make it VISIBLE again.
     */
    private class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            if (mAdapter.getCount() == 0) {
                mListView.setVisibility(View.INVISIBLE);
            } else {
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the totals header added in initViews, and negative positions are ignored
        // as well.
        if (position <= 0) {
            TwsLog.d(TAG, "this is the header view");
            return;
        }

        // Subtracts the header's slot, for example list position 3 reads adapter item 2.
        TrackSingleItem singleItem = mAdapter.getItem(position - 1);

        // Title rows are section headers in the adapter and do not open a detail screen.
        if (null == singleItem || singleItem.isTitle()) {
            TwsLog.d(TAG, "this is the title.");
            return;
        }

        final int trackID = singleItem.getTrackid();
        String strDistance = singleItem.getFirstData();
        int indoor = singleItem.getIsIndoor();
        singleItem.getCurrentTime();

        Intent intent = null;
        TwsLog.d(TAG, "get indoor:" + indoor + ",strDistance:" + strDistance);

        // The statistics call is posted to mHandler, so it runs after this click has been handled.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_7"); // 点击用户条目事件
            }
        });

        int country = singleItem.getIsInChia();
        TwsLog.d(TAG, "country:" + country);

        final int type = singleItem.getType();
        singleItem.getActionType();

        TwsLog.d(TAG, "current type is:" + type);
        // Track type 2, 3 or 9 opens RunningDetailActivity with the type and track id as extras;
        // 5, 4, 1 and 6 open the swim, cycling, walk and free-training screens through their
        // getLaunchIntent helpers.
        if (type == 2 || type == 3 || type == 9) {
            intent = new Intent(this, RunningDetailActivity.class);
            intent.putExtra("key_type", singleItem.getType());
            intent.putExtra("trackid", trackID);
            TwsLog.d(TAG, "transfer to the running Activity.");
        } else if (type == 5) {
            intent = SwimDetailActivity2.getLaunchIntent(this, trackID);
            TwsLog.d(TAG, "transfer to the swim Activity.");
        } else if (type == 4) {
            intent = CyclingDetailActivity.getLaunchIntent(this, trackID);
            TwsLog.d(TAG, "transfer to the ride Activity.");
        } else if (type == 1) {
            intent = WalkDetailActivity.getLaunchIntent(this, trackID);
            TwsLog.d(TAG, "transfer to the walk Activity.");
        } else if (type == 6) {
            intent = FreeTrainDetailActivity.getLaunchIntent(this, trackID);
            TwsLog.d(TAG, "transfer to the free train Activity.");
        }

        startActivity(intent);
    }

    /**
     * Quits the worker looper, drops any queued worker Runnables, and clears mHandler's pending
     * messages so a delayed MESSAGE_DELAY_PULL cannot fire after destroy.
     */
    private void unInitHandler() {
        if(mHandlerThread != null){
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        
        if(mWorkHandler != null){
            mWorkHandler.removeCallbacksAndMessages(null);
            mWorkHandler = null;
        }
        
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    
    @Override
    public void onfreshTrack(Object object) {
        TwsLog.d(TAG, "retrun fresh track");
        pullCurrentData(sport_type, false);
        TwsLog.d(TAG, "start to update the record.");
        initRecordData();
    }

    @Override
    public void onDataOver() {
        TwsLog.d(TAG, "network data is over.");
        mHandler.sendEmptyMessage(MESSAGE_TEXT_COMPLETE);
    }

    @Override
    public void onFreshMedal(Object object) {
        mHandler.obtainMessage(MESSAGE_GET_MEDAL, object).sendToTarget();
    }

    @Override
    public void onLoadingData(final int runType) {
        switch (runType) {
        case 2:
            BleSportController.Instance.loadData(mDeviceType);
            break;

        case 1:
            BleWalkController.Instance.loadData(mDeviceType);
            break;

        case 5:
            BleSwimController.Instance.loadData(mDeviceType);
            break;

        case 4:
            BleRideController.Instance.loadData(mDeviceType);
            break;

        case 6:
            BleFreeTrainController.Instance.loadData(mDeviceType);
            break;
        }
    }
    
    @Override
    public void onFreshRecord(Object obj) {
        initRecordData();
    }
}
