/*
 * Builds a sports home page: a pager of cards for steps, total running distance and total fitness
 * minutes, a panel for the latest activity, and a health score. Layouts and strings come from a
 * plugin package context created in onCreate, and init registers this fragment with the
 * SportController and FitController singletons. Data arrives asynchronously through
 * onHandlerCallback, which dispatches on integer flags and writes the results into the views.
 * onCreateView and onResume issue the queries, and onDestroy drops the registrations. Taps and
 * swipes on the cards are told apart in onTouch, and a Handler turns the pager to a page after a
 * delay.
 */
package com.tencent.tws.devicemanager.sports.fragment;

import com.calvirio.plugin.core.PluginLoader;
import TRom.paceprofile.UserProfile;

import android.app.Activity;
import android.app.TwsActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalin.tws.fit.provider.PaceData;
import com.alvalin.tws.fit.provider.RemoteProviderManager;
import com.alvalin.tws.sports.DeviceTypeController;
import com.tencent.running.data.FitRecord;
import com.tencent.running.data.FitTrack;
import com.tencent.running.data.Medal;
import com.tencent.running.data.Record;
import com.tencent.running.data.Track;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.CopyFileUtil;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.DeviceHelper;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.SDcardLog;
import com.tencent.running.utils.SharePreferenceUtils;
import com.tencent.running.utils.TypefaceManager;
import com.tencent.tws.assistant.support.v4.app.Fragment;
import com.tencent.tws.assistant.support.v4.view.ViewPager;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.fit.controller.FitController;
import com.tencent.tws.devicemanager.medal.MedalPuller;
import com.tencent.tws.devicemanager.medal.activity.MedalNewlyGetActivity;
import com.tencent.tws.devicemanager.sports.FitDataActivity;
import com.tencent.tws.devicemanager.sports.HistoryBohaiTrackActivity;
import com.tencent.tws.devicemanager.sports.HistoryTrackActivity;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.WayPointActivity;
import com.tencent.tws.devicemanager.sports.adapter.SportFragmentTypeAdapter;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.DBConstants;
import com.tencent.tws.devicemanager.sports.data.MenuItemData;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.util.UserInfoUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class SportMenuFragment extends Fragment implements IMessageCallback,View.OnTouchListener{
    private final static String TAG = "SportMenuFragment";

    /**
     * Package of the health app whose screens gotoHealthMenu and gotoPaceActivity open by explicit
     * component name.
     */
    private final static String PACKAGE_HEALTH = "com.tencent.tws.phoneside.healthkit";
    /**
     * Pager pages in order: index 0 is the pace page, 1 the sport page, and 2 the fit page, which
     * is present only when isVersion2_0 is true. These indices are the page numbers passed to
     * setCurrentItem and changeIndicator.
     */
    private List<View> mViews = new ArrayList<View>();
    private List<MenuItemData> mDatas = new ArrayList<MenuItemData>();
    private ViewPager mViewPager;

    private Activity mActivity;

    private BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
    private SportController mController = null;

    private FitController mFitController = null;

    private SportFragmentTypeAdapter mFragmentTypeAdapter;
    private LayoutInflater pluginInflater;
    private Context pluginContext;
    /**
     * Last running track, set by flag 109 or 108. It gates setCurrentItem and takes priority over
     * mCurrentFitTrack when the panel is clicked.
     */
    private Track mCurrentTrack;

    /**
     * Total distance from the flag 97 record. Flag 109 schedules the page switch only when this is
     * already above zero.
     */
    private double mTotalDistance;

    /**
     * Indicator for the third page, made visible only when the fit page is added in initViews.
     */
    private ImageView mIndicator;

    /**
     * Holds the indicator dots, where child i stands for pager page i.
     */
    private LinearLayout mLayout;

    private LinearLayout mDefaultView;
    private LinearLayout mSportView;

    private TextView mSportData;
    private TextView mSportDataDate;
    private TextView mSportDataUnit;

    private FrameLayout mTotalFrameLayout;

    private TextView mTotalTime;
    private PaceData mPaceData;
    private TextView mSprotType;
    /**
     * Last fitness track from flag 110. The panel opens it only when mCurrentTrack is null.
     */
    private FitTrack mCurrentFitTrack;

    /**
     * Action of the broadcast sent on every onResume.
     */
    private static final  String BROADCAST_CONSTANT ="com.alvalin.health.pull.data";

    /**
     * Pace 部分view
     */
    private LinearLayout mLinearLayoutPace;

    private TextView mTextViewPace;

    private View mViewPace;

    /**
     * 户外跑 室内跑 部分view
     */
    private LinearLayout mLinearLayoutSport;

    private TextView mTextViewSport;

    private View mViewSport;

    private LinearLayout mLinearLayoutFit;

    private TextView mTextViewFit;

    private View mViewFit;

    /**
     * mHandler passes msg.what straight to setCurrentItem, so this value selects pager page 1, the
     * sport page.
     */
    private static final  int MESSAGE_ITEM_ONE = 1;

    /**
     * As a message to mHandler this value would select page 2, the fit page.
     */
    private static final  int MESSAGE_ITEM_TWO = 2;

    /**
     * Used in init to read a minimum height from a file on the SD card.
     */
    private SDcardLog mSDcardLog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for building intents and sending the broadcast; onAttach runs before onCreate, so
        // it is set before init needs it.
        mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Creates a context for the plugin package so its resources and layout inflater can be
            // used. On NameNotFoundException only the stack trace is printed, both fields stay
            // null, and init still runs.
            pluginContext = PluginLoader.createPackageContext(this.getActivity(), "com.tencent.tws.devicemanager.sports");
            // Publishes the plugin context through the GlobelDef singleton for use outside this
            // fragment.
            GlobelDef.getInstance().setPluginContext(pluginContext);
            pluginInflater = (LayoutInflater) pluginContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * Copies the plugin's "sport" assets folder into a "sport" directory under the SD card path.
     */
    private void copyHTMLToSdcard() {
        String destPath = DBConstants.getSDCardPath() + File.separator + "sport";
        String sPath = "sport";
        QRomLog.d(TAG, destPath + " " + sPath);
        CopyFileUtil.CopyAssets(pluginContext, sPath, destPath);
        QRomLog.d(TAG, "copy loadurl");
    }

    /**
     * init field values.
     */
    private void init() {

        mSDcardLog = SDcardLog.getInstance();

        // Compares the profile height with a floor read from the SD card file, and opens the
        // profile screen when the profile height is lower.
        UserProfile profile = UserInfoUtils.getUserProfile(GlobalObj.g_appContext);

        int height = profile.getHeight();

        TwsLog.d(TAG, "init height:" + height);

        String mManHeight = mSDcardLog.readSDCardFile(SDcardLog.MAN_HEIGHT_FILE);

        // The floor is never below 110. For example, a file value of 100 becomes 110, and a
        // profile height of 105 then starts the profile activity; a file value of 150 with a
        // height of 170 starts nothing.
        int mHeight = mSDcardLog.getText(mManHeight);
        if(mHeight <= 110){
            mHeight = 110;
        }

        if(height <mHeight) {
            Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.ProfileActivity");
            startActivity(intent);
        }

        SharePreferenceUtils.saveAuthFlag(pluginContext);

        mController = SportController.getInstance();

        // Registration routes the controllers' results into onHandlerCallback. It is undone in
        // onDestroy because both controllers are singletons that outlive the fragment.
        mController.registerMessageCallback(this);
        mFitController = FitController.getInstance();

        mFitController.registerMessageCallback(this);

        DeviceHelper.getDensity(pluginContext);


        // Re-runs the seven-day health query each time the remote provider reports an update.
        RemoteProviderManager.getInstance().setObeserverListener(new RemoteProviderManager.IObeserverListener() {
            @Override
            public void update() {
                QRomLog.d(TAG, "update:query7DaysData");
                query7DaysData();
            }
        });

    }

    /**
     * Steps back six calendar days and keeps the time of day, so together with the current day the
     * window spans seven days. For example, the 10th at 15:00 gives the 4th at 15:00. Calendar
     * carries the change across month and year boundaries.
     */
    public long get7DaysAgo(long longTime) {

        Calendar ca = Calendar.getInstance();

        ca.setTime(new Date(longTime));

        ca.add(Calendar.DATE, -6);

        return ca.getTimeInMillis();
    }

    /**
     * Queries the health window from six days ago up to now for the current user.
     * initHealthScoreData is called before queryHealthData.
     */
    private void query7DaysData() {
        long startNow = System.currentTimeMillis();
        long seven = get7DaysAgo(startNow);

        String userId = mController.getCurrentUserID();

        mController.initHealthScoreData(userId);

        mController.queryHealthData(userId, seven, startNow);

        QRomLog.d(TAG, "query7DaysData: startNow" + startNow + "seven:" + seven);

    }



    /**
     * Issues asynchronous queries whose results come back through onHandlerCallback. Medal data
     * and video are synced only when the device is neither a Bohai nor a Lanjing device.
     */
    private void getLocalData() {
        String userId = mController.getCurrentUserID();
        mController.queryRecord(userId);
        mFitController.queryFitRecord(userId);
        if(!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()) {
            MedalPuller.getInstance().startSyncMedalData();
            MedalPuller.getInstance().startSyncMedalVideo();
        }

        getDMConnectState();
        MedalPuller.getInstance().pauseDownloadMedalImage();
        SportController.getInstance().getDataFromRemote();

    }

    /**
     * Returns false when no controller is set.
     */
    private boolean getDMConnectState() {
        return mController == null ? false : mController.getDMConnectDMAState();
    }

    /**
     * Turns the pager only once a last running track is known; mHandler calls this with msg.what
     * as the page index.
     */
    private void setCurrentItem(int entaryNumber) {
        if(mCurrentTrack != null) {
            mViewPager.setCurrentItem(entaryNumber);
        }
    }

    /**
     * Highlights the dot at the given index and resets every other dot. An index past the child
     * count leaves no dot highlighted.
     */
    private void changeIndicator(int entaryNumber) {
        int size = mLayout.getChildCount();

        for (int i = 0; i < size; i++) {
            if(entaryNumber == i) {
                mLayout.getChildAt(i).setBackgroundResource(R.drawable.indicator_present);
            }else {
                mLayout.getChildAt(i).setBackgroundResource(R.drawable.indicator_another);
            }

        }

    }

    /**
     * Binds the latest-activity panel views. This must run before initViews, which sets the
     * visibility of mIndicator.
     */
    private void initBottomViews(View content) {

        mDefaultView = (LinearLayout) content.findViewById(R.id.linear_cilck_button);
        mSportView = (LinearLayout) content.findViewById(R.id.menu_sport_linearlayout);
        mSprotType = (TextView) content.findViewById(R.id.appear_title_name);
        mSportData = (TextView) content.findViewById(R.id.sport_fit_latest_data);
        mSportData.setTypeface(TypefaceManager.getInstance().getAkrobatType());
        mSportDataUnit = (TextView) content.findViewById(R.id.sport_fit_latest_data_unit);
        mSportDataDate = (TextView) content.findViewById(R.id.appear_current_time);
        mIndicator = (ImageView) content.findViewById(R.id.indicator_last);
    }


    /**
     * Opens the waypoint detail screen; the distance is sent as a string and key_type is fixed at
     * 4.
     */
    private void gotoTrackDetail(Track track) {
        Intent intent = new Intent(mActivity, WayPointActivity.class);
        intent.putExtra("trackid", track.getTrackid());
        intent.putExtra("distance", String.valueOf(track.getDistance()));
        intent.putExtra("medalCount", track.getMedalCount());
        intent.putExtra("indoor", track.getIndoor());
        intent.putExtra("key_type", 4);
        startActivity(intent);

    }

    /**
     * Opens the fitness detail screen, passing the track's action type as key_type and its action
     * name.
     */
    private void gotoFitTrackDetail(FitTrack fitTrack) {

        Intent intent = new Intent(mActivity, FitDataActivity.class);
        intent.putExtra("trackid", fitTrack.getTrackid());
        intent.putExtra("key_type", fitTrack.getActionType());
        intent.putExtra("type_name", fitTrack.getActionName());
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Queries are issued before the views exist. The pager update methods check their text
        // views for null, but the panel and pager used by other flags are only bound further down.
        getLocalData();

        TwsLog.d(TAG, "onCreateView start");
        // Inflates with the plugin inflater rather than the inflater passed in, so the layout and
        // its resources come from the plugin package.
        View content = pluginInflater.inflate(R.layout.sport_activity_main, container,false);
        LinearLayout menuFragment = (LinearLayout) content.findViewById(R.id.menu_fragment_layout);
        initBottomViews(content);
        mTotalTime = (TextView) content.findViewById(R.id.middle_text_sport_distance);
        mTotalTime.setTypeface(TypefaceManager.getInstance().getAkrobatType());

        // When the action bar overlays the content, the menu is padded down by the action bar
        // height, plus the status bar height inside a TwsActivity, so it is not covered.
        boolean isActionbar = getActivity().getWindow().hasFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        if(isActionbar) {
            // TWS get ActionBar height
            int  actionbarheight = (int)pluginContext.getResources().getDimension(R.dimen.fragment_tws_action_bar_height);
            //TWS get status bar height
            if(getActivity() instanceof TwsActivity) {
                actionbarheight += TwsActivity.getStatusBarHeight();
            }
            menuFragment.setPadding(0, actionbarheight, 0, 0);
        }

        mLayout = (LinearLayout) content.findViewById(R.id.indicator_linear);

        RelativeLayout  relativeLayout = (RelativeLayout)content.findViewById(R.id.relative_test) ;
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHealthMenu();
            }
        });

        mTotalFrameLayout = (FrameLayout)content.findViewById(R.id.total_frameLayout);
        // Click priority: a running track first, then a fitness track; with neither, the click is
        // only logged.
        mTotalFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCurrentTrack == null && mCurrentFitTrack == null) {
                    TwsLog.d(TAG, "mTotalFrameLayout click");
                }else if(mCurrentTrack != null) {
                    TwsLog.d(TAG, "mCurrentTrack is not null");
                    gotoTrackDetail(mCurrentTrack);
                }else if(mCurrentFitTrack != null) {
                    TwsLog.d(TAG, "mCurrentFitTrack is not null");
                    gotoFitTrackDetail(mCurrentFitTrack);
                }
            }
        });

        mViewPager = (ViewPager)content.findViewById(R.id.viewpager);
        // With at most three pages, a limit of 3 keeps every page alive, which keeps the text
        // views held in fields attached.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TwsLog.d(TAG, "onPageSelected:"+position);
                changeIndicator(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // initViews needs mIndicator from initBottomViews. The adapter takes the page list, and
        // the page children are bound after that. The fit page views are bound even when that page
        // is not in the pager.
        initViews();
        mFragmentTypeAdapter = new SportFragmentTypeAdapter(pluginContext);
        mFragmentTypeAdapter.addNewViews(mViews);
        mViewPager.setAdapter(mFragmentTypeAdapter);

        initPaceViews(mViewPace);
        initSportViews(mViewSport);
        initFitViews(mViewFit);
        // Highlights the first dot to match the pager's initial page.
        changeIndicator(0);
        TwsLog.d(TAG, "size:"+mFragmentTypeAdapter.getCount());

        return content;
    }

    private void gotoHealthMenu(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName comp = new ComponentName(PACKAGE_HEALTH, "com.tencent.tws.phoneside.healthkit.activity.HealthScoreActivity");
        intent.setComponent(comp);

        startActivity(intent);
    }

    /**
     * Bohai and Lanjing devices get their own history screen; every other device uses
     * HistoryTrackActivity.
     */
    private void goToHistory() {
        Intent intent = null;
        if(!DeviceTypeController.getInstance().isBohaiDevice() && !DeviceTypeController.getInstance().isLanjingDevice()) {
            intent = new Intent(mActivity, HistoryTrackActivity.class);
        }  else {
            intent = new Intent(mActivity, HistoryBohaiTrackActivity.class);
        }
        startActivity(intent);
    }

    private void initViews() {
        // Clearing first keeps a repeated onCreateView from adding the pages twice.
        mViews.clear();
        mViewPace = pluginInflater.inflate(R.layout.pace_page_item_container, null);
        mViewSport = pluginInflater.inflate(R.layout.page_item_container, null);
        mViewFit = pluginInflater.inflate(R.layout.fit_page_item_container, null);
        mViews.add(mViewPace);
        mViews.add(mViewSport);


        // Only when isVersion2_0 is true are the third page and its indicator shown.
        boolean isBohai = mController.isVersion2_0();
        if(isBohai){
            mIndicator.setVisibility(View.VISIBLE);
            mViews.add(mViewFit);
        }else{
            mIndicator.setVisibility(View.GONE);
        }
    }

    private void initPaceViews(View content) {
        mLinearLayoutPace = (LinearLayout) content.findViewById(R.id.pace_page_item_layout);
        mTextViewPace = (TextView) content.findViewById(R.id.pace_calculate_text_data);
        mTextViewPace.setTypeface(TypefaceManager.getInstance().getAkrobatType());
        // Touches on each card go to onTouch, which decides between a tap and a swipe.
        mLinearLayoutPace.setOnTouchListener(this);
    }

    private void initSportViews(View content) {
        mLinearLayoutSport = (LinearLayout) content.findViewById(R.id.page_item_layout);
        mTextViewSport = (TextView) content.findViewById(R.id.calculate_text_data);
        mTextViewSport.setTypeface(TypefaceManager.getInstance().getAkrobatType());
        mLinearLayoutSport.setOnTouchListener(this);
    }

    private void initFitViews(View content) {
        mLinearLayoutFit = (LinearLayout) content.findViewById(R.id.fit_page_item_layout);
        mTextViewFit = (TextView) content.findViewById(R.id.fit_calculate_text_data);
        mTextViewFit.setTypeface(TypefaceManager.getInstance().getAkrobatType());
        mLinearLayoutFit.setOnTouchListener(this);
    }

    @Override
    public void onHandlerCallback(int flag, Object param, int param2) {

        switch (flag) {
            case 31:
                // Flags 31 and 91 unbox param as an Integer.
                int medalListErrorCode = (Integer)param;
                TwsLog.d(TAG, "MESSAGE_SERVER_MEDALLIST_FAIL, errorCode:" + medalListErrorCode);
                break;
            case 60:
                TwsLog.d(TAG, "Run_log- MESSAGE_TAKE_NETWORK_DATA");
                break;
            case 91:
                int waypointTrackID = (Integer)param;
                TwsLog.d(TAG, "Run_log- MESSAGE_FIRST_TIME_PULL_WAYPOINT, trackid="+waypointTrackID);
                break;
            case 93:
                TwsLog.d(TAG, "MESSAGE_HISTORY_ITEM_LIST_FAIL");
                break;
            case 71:
                TwsLog.d(TAG, "MESSAGE_GET_LOCAL_RECORD_DATA");
                // The seven-day query is refreshed before the record is checked, so a null record
                // still triggers it.
                query7DaysData();
                Record recordLocal = (Record)param;
                if(recordLocal == null) {
                    TwsLog.d(TAG, "recordLocal is null");
                    break;
                }



                updateSportUI(recordLocal);

                break;
            case 206:
                TwsLog.d(TAG, "MESSAGE_GET_LOCAL_FIT_RECORD_DATA");
                FitRecord fit_record = (FitRecord)param;
                // A null fit record is passed on, and updateFitUI then shows "0".
                updateFitUI(fit_record);

                break;
            case 106: // pulled pace data
                // Non-null pace data refreshes the step and score texts, notifies the adapter and
                // jumps to the pace page.
                mPaceData = (PaceData)param;
                if(mPaceData!=null) {
                    updatePaceUI(mPaceData);
                    mFragmentTypeAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(0);
                } else {
                    TwsLog.d(TAG, "PaceData is null");
                }
                break;
            case 5:
                TwsLog.d(TAG, "MESSAGE_HOME_PAGE_DATA");
                ArrayList<Track> listByHome = (ArrayList<Track>) param;
                // A non-empty home list only triggers a fresh latest-sport query.
                if (null != listByHome && 0 != listByHome.size()) {
                    Track trackByHome = listByHome.get(0);

                    querySportData();
                }
                break;
            case 7:
            case 55:
                TwsLog.d(TAG, "Run_log- MESSAGE_SERVER_DATA_EMPTY / MESSAGE_HOME_PAGE_EMPTY, call setDefaultChartData().");
                break;
            case 58: // refresh home page data
                mController.queryHomePageData(mController.getUserId());
                break;
            case 66:
                TwsLog.d(TAG, "no new medal get");
                break;
            case 68: // new medals fetched
                // New medals re-query the totals and latest sport. The medal screen starts only
                // while the fragment is added, since startActivity needs an attached fragment.
                mController.queryRecord(mController.getUserId());
                querySportData();
                if(isAdded()) {
                    startNewMedalActivity((LinkedHashMap<String, Medal>)param);
                }
                break;
            case 82:
                query7DaysData();
                querySportData();
                break;
            case 109: // last track
                // Flag 109 and flag 97 each schedule the switch to the sport page after 1.5 s only
                // if the other's data is already present. So whichever arrives second schedules
                // it, and setCurrentItem requires a track either way.
                mCurrentTrack = (Track)param;
                initTrackData(mCurrentTrack);
                if(mTotalDistance>0.0) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_ITEM_ONE, 1500);
                }
                break;
            case 108: // last manual track
                // A manual track is stored, so a panel click still opens its detail, but the panel
                // is hidden, the default view is shown and the pager returns to the first page.
                Track manualItem = (Track)param;
                mCurrentTrack = manualItem;
                mSportView.setVisibility(View.GONE);
                mDefaultView.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(0);
                break;
            case 110: // last fit track
                FitTrack fitItem =(FitTrack)param;
                // Fills the panel with the fitness track, replacing whatever the running track had
                // shown.
                mCurrentFitTrack = fitItem;
                initFitTrackData(mCurrentFitTrack);
                break;
            case 97: // local total record
                Record record = (Record)param;
                if(record!=null) {
                    // Stored so that a later flag 109 knows it may turn the page.
                    mTotalDistance = record.getTotalDistance();
                    updateSportUI(record);
                    if(mCurrentTrack!=null) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_ITEM_ONE, 1500);
                    }
                }
                break;
            case 203: // fit record deleted
                // After a deletion the fit total is queried again, and the result arrives as flag
                // 206.
                mFitController.queryFitRecord(mController.getUserId());
                break;
            case 224:
                FitRecord fitRecord = (FitRecord)param;
                updateFitUI(fitRecord);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the running track in the panel. Distance is in metres and is shown in kilometres; for
     * example, 5230 m appears as "5.23". Outdoor and indoor runs get different backgrounds and
     * titles, and the date format depends on isChineseEnv.
     */
    private void initTrackData(Track item) {
        mDefaultView.setVisibility(View.GONE);
        mSportView.setVisibility(View.VISIBLE);

        int indoor = item.getIndoor();
        float distance = item.getDistance();
        mSportDataUnit.setText(pluginContext.getResources().getString(R.string.kilometre));
        if (indoor == CommonDefine.RUNNING_OUTDOOR) {
            mSportView.setBackgroundResource(R.drawable.home_page_run);
            mSprotType.setText(pluginContext.getResources().getString(R.string.fit_menu_outdoor_sport));
        } else {
            mSportView.setBackgroundResource(R.drawable.menu_indoor_run);
            mSprotType.setText(pluginContext.getResources().getString(R.string.fit_menu_indoor_sport));
        }
        mSportData.setText(fmt.format(distance/1000.0f));
        if(isChineseEnv()){
            mSportDataDate.setText("" + DateFormatUtils.getDateString(item.getStartTime()));
        }else{
            mSportDataDate.setText("" + DateFormatUtils.getTimeTransferDot(item.getStartTime()));
        }
    }

    private boolean isChineseEnv(){
        // Locale.getLanguage gives the lowercase code, so Chinese locales such as zh_CN and zh_TW
        // both end with "zh".
        Locale locale = GlobelDef.getInstance().getContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if(language.endsWith("zh")){
            return true;
        } else{
            return false;
        }
    }

    private void initFitTrackData(FitTrack fitItem) {
        mDefaultView.setVisibility(View.GONE);
        mSportView.setVisibility(View.VISIBLE);
        // Whole minutes, truncated: 150000 ms gives 2 and 59999 ms gives 0.
        long setTime = fitItem.getFitDuration()/(1000*60);//转换成分钟数
        mSportDataUnit.setText(pluginContext.getResources().getString(R.string.unit_min));
        mSprotType.setText(pluginContext.getResources().getString(R.string.fit_menu_latest_sport));
        mSportDataDate.setText("" + DateFormatUtils.getDateString(fitItem.getStartTime()));

        mSportView.setBackgroundResource(R.drawable.home_page_fit);
        QRomLog.d(TAG,"Fit setTime:" + setTime);
        mSportData.setText(setTime+"");
    }

    private void updatePaceUI(PaceData paceData) {
        QRomLog.d(TAG, "updatePaceUI");

        if(mTextViewPace!=null) {
            // Step count goes to the pace card, and the score goes to the central total text.
            mTextViewPace.setText(paceData.getSteps()+"");
            QRomLog.d(TAG, "pace:getSteps:" + paceData.getSteps());
        }

        if(mTotalTime!=null) {

            // A score of exactly 60 is shown as "--"; any other score is shown as its number.
            if (paceData.getScore() == 60) {
                mTotalTime.setText("--");
            } else {
                mTotalTime.setText(paceData.getScore() + "");
            }
        }
    }

    private void updateSportUI(Record recordLocal) {
        // Metres to kilometres through fmt: 12000 gives "12", 12340 gives "12.34" and 0 gives "0".
        String distance = fmt.format(recordLocal.getTotalDistance()/1000.0);
        QRomLog.d(TAG, "updateSportUI:distance="+distance);

        if(mTextViewSport!=null) {
            mTextViewSport.setText(distance);
        }
    }

    private void updateFitUI(FitRecord fit_record) {

        if(fit_record==null) {

            if(mTextViewFit!= null) {
                mTextViewFit.setText("0");
            }

        } else {
            // Total time in whole minutes, with a floor of 1 for a non-null record: 30 s gives 0
            // and shows 1, while 5 min 40 s shows 5. A null record shows "0".
            long temp = fit_record.getTotalCostTime() / (1000 * 60);
            long fit_time=1L;
            if (temp>1L)
                fit_time = temp;
            if(mTextViewFit!= null) {
                mTextViewFit.setText(""+fit_time);
            }
        }
    }

    /**
     * At most two decimals with no trailing zeros. As an instance field it is set at construction,
     * before any method uses it.
     */
    private DecimalFormat fmt = new DecimalFormat("0.##");

    @Override
    public void onResume() {
        super.onResume();
        TwsLog.d(TAG, "Main fragment onresume");
        // Each resume refreshes the health window, asks for a health pull by broadcast, re-queries
        // the latest sport and asks the controller for remote data.
        query7DaysData();
        sendPullHealthBroadCast();
        querySportData();
        SportController.getInstance().getDataFromRemote();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops callbacks to this fragment once it is destroyed.
        mController.unregisterMessageCallback(this);
        mFitController.unregisterMessageCallback(this);
    }

    private void querySportData() {
        mController.queryLatestSportData(mController.getCurrentUserID());
    }


    private void sendPullHealthBroadCast(){
        Intent intent = new Intent();

        intent.setAction(BROADCAST_CONSTANT);
        mActivity.sendBroadcast(intent);
    }

    /**
     * Copies the medals in the map's insertion order and opens the newly-earned medal screen with
     * "from" set to 1. A null or empty map opens nothing.
     */
    private void startNewMedalActivity(LinkedHashMap<String, Medal> medalListMap) {

        if (null == medalListMap || 0 == medalListMap.size()) {
            return;
        }

        ArrayList<Medal> newMedalList = new ArrayList<Medal>();

        Iterator<Map.Entry<String, Medal>> medalIter = medalListMap.entrySet().iterator();
        while(medalIter.hasNext()) {
            Map.Entry<String, Medal> entry = medalIter.next();
            newMedalList.add(entry.getValue());
        }

        if (null == newMedalList || 0 == newMedalList.size()) {
            return;
        }

        Intent intent = new Intent(mActivity, MedalNewlyGetActivity.class);
        intent.putExtra("from", 1);
        intent.putParcelableArrayListExtra("new_medal", newMedalList);
        startActivity(intent);
    }
    /**
     * Start point saved on ACTION_DOWN, compared with the end point on ACTION_UP.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true for every event keeps this view receiving the gesture through ACTION_UP.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                 x1 = event.getX();
                 y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                 x2 = event.getX();
                 y2 = event.getY();
                // Only the horizontal distance decides the outcome; the vertical distance is only
                // logged. For example, a move of 40 px opens a screen and a move of 150 px does
                // not.
                float xSlipLength = Math.abs(x1 - x2);
                float ySlipLength = Math.abs(y1 - y2);
                TwsLog.d(TAG,"xSlipLength:" + xSlipLength + ",ySlipLength:"+ySlipLength);
                // a short horizontal move counts as a click, a longer one as a page slide
                if(xSlipLength <100) {
                    TwsLog.d(TAG,"onClick the table");
                    // The pace card opens the step history, and the sport and fit cards both open
                    // the track history.
                    if(v.getId() == R.id.pace_page_item_layout) {
                        gotoPaceActivity();
                    } else {
                        goToHistory();
                    }
                } else {
                    TwsLog.d(TAG, "slip");
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Opens the step history screen in the health app by explicit component.
     */
    private void gotoPaceActivity() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName comp = new ComponentName(PACKAGE_HEALTH, "com.tencent.tws.phoneside.healthkit.activity.HistoryStepActivity");
        intent.setComponent(comp);
        startActivity(intent);
    }

    /**
     * Handler(Callback) binds to the Looper of the thread constructing the fragment. Returning
     * false lets the Handler's own handleMessage run after the callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            setCurrentItem(msg.what);
            return false;
        }
    });



}
