/*
 * Shows the detail of one recorded run in an embedded WebView page and feeds that page its data
 * through a JavaScript bridge. onCreate reads the track id and sport type, starts a worker
 * HandlerThread beside the main-thread Handler, loads the local HTML page, then either asks the
 * controller to pull the track from the server or queries the local database on the worker.
 * Results come back to the main thread as Handler messages that chain one another: compose data,
 * start display once the page reports ready, track summary, heart zones, per-km pace, real heart,
 * real speed and steps. GPS points are filtered on the worker and sent only once the page's map
 * reports ready. Controller callbacks for refreshed details, GPS, heart, step rate and speed
 * re-enter the same chain when their track id matches this page's id, while action bar menus start
 * screenshot sharing, map hiding and record deletion.
 */
package com.tencent.tws.devicemanager.sports;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.amap.api.maps2d.CoordinateConverter;
import com.alvalin.tws.ble.common.LocalKmSpeed;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ride.gps.LocalRideComposeData;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IRemotePullData;
import com.alvalin.tws.sports.BleSportController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.sports.GpsDataController;
import com.tencent.running.data.Track;
import com.tencent.running.data.TrackHide;
import com.tencent.running.utils.AppSpUtils;
import com.tencent.running.utils.CollectionUtils;
import com.tencent.running.utils.CommonDefine;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.GpsFilterUtils;
import com.tencent.running.utils.JSONUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.ScreenShotImage;
import com.tencent.running.utils.UIUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5ScrollListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.Tencent;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.assistant.internal.widget.ActionBarView;
import com.tencent.tws.devicemanager.js.ISportJsCallback;
import com.tencent.tws.devicemanager.js.SportJavaScriptInterface;
import com.tencent.tws.devicemanager.sports.data.MarkPosition;
import com.tencent.tws.devicemanager.sports.data.WayPointCacheManager;
import com.tencent.tws.devicemanager.sports.view.SportDetailActionbar;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * 跑步明细
 *
 */
@SuppressLint("NewApi")
public class RunningDetailActivity extends TwsActivity implements
        ISportJsCallback, Handler.Callback, IDetailCallBack, IRemotePullData {
    private static final String TAG = "RunningDetailActivity";
    private static final int MAX_NUM_IN_BARCHART = 5;
    /**
     * Subdirectory under getFilesDir() that clearWebViewCache removes when the activity is
     * destroyed.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * Message codes handled by handleMessage on the main thread. The display chain runs
     * COMPOSE_DATA, START_DISPLAY, LOAD_RUNNING_TRACK, HEART_FIVE_SECTION, KM_SPEED, REAL_HEART,
     * REAL_INSPEED, STEPS_DATA; the map path runs LOAD_RUNNING_GPS then CALULATE_FINISH.
     */
    public static final int MESSAGE_COMPOSE_DATA = 1;
    public static final int MESSAGE_LOAD_RUNNING_GPS = 2;
    public static final int MESSAGE_LOAD_RUNNING_TRACK = 3;
    /**
     * Sent one second after the page reports 100% progress, so the bar stays visible briefly
     * before it is hidden.
     */
    public static final int MESSAGE_PROGRESS_END = 4;
    /**
     * Sent one second after a share click, after the page has been scrolled back to the top.
     */
    public static final int MESSAGE_SCREEN_SHOT = 5;
    public static final int MESSAGE_OTHER_DATA = 6;
    public static final int MESSAGE_HEART_FIVE_SECTION = 7;
    public static final int MESSAGE_REAL_HEART = 8;
    public static final int MESSAGE_REAL_INSPEED = 9;
    public static final int MESSAGE_KM_SPEED = 10;
    public static final int MESSAGE_STEPS_DATA = 11;
    public static final int MESSAGE_ALTITUDE_VIEW_DATA = 12;
    /**
     * Sent 500 ms after a deletion finishes on the worker thread.
     */
    public static final int MESSAGE_ACTIVITY_FINISH = 13;
    private static final int MESSAGE_CALULATE_FINISH = 14;
    private static final int MESSAGE_START_DISPLAY = 15;

    private FrameLayout mFrameLayoutRoot;
    private WebView mWebView;
    private SportJavaScriptInterface mJavaInterface;
    private ProgressBar mProgressBar;
    /**
     * Set only by MESSAGE_COMPOSE_DATA; holds the track, its way points and the real heart data,
     * and most later messages read it without a null check, so they depend on that message having
     * run first.
     */
    private LocalRideComposeData mComposeData;
    private Track mTrack;
    /**
     * Raw way points of the current compose data. They stay null until the first COMPOSE_DATA
     * message, and onGpsCallback uses that null to tell whether points still need loading.
     */
    private ArrayList<LocalWayPoint> mCurrentWayPointInfos;
    private BleSportController mSportController;
    private WayPointCacheManager mCacheManager;
    /**
     * Track id from the "trackid" extra, 0 when absent; every controller callback is compared
     * against it before acting.
     */
    private int mTrackID = 0;
    /**
     * Taken from the compose data in MESSAGE_LOAD_RUNNING_TRACK. Per-km pace, the heart zone
     * message, sharing and deletion all read it, so they only work after that message.
     */
    private LocalRunningTrack mCurrentTrack;
    private LocalKmSpeed mLocalKmSpeed;
    private int mMaxHeartRate;// 最大心率
    private long mTrackDuration;// 本次运动的总时间
    private int mTrackAvgHeartRate;// 平均心率
    private double mAltitude;// 海拔
    private float mTrackUpAltitude;// 总爬升
    private int mTrackMaxHeartRate;// 最大心率(用于 描点范围)
    /**
     * Built on the worker thread by startQueryData; startWayPoints reuses it to attach freshly
     * stored GPS points.
     */
    private LocalRideComposeData mLocalRunComposeData;
    private TrackHide mCurrentTrackHide;

    private String mSubTitle;
    private String mTitleZH;
    private String mTitleEN;
    private float fDistance;
    private String mStrDistance;
    private Typeface mTf;

    private LocalRealHeart mRealHeart;
    private LocalRealInspeed mRealInspeed;
    private LocalSteps mLocalSteps;
    /**
     * Sport type from the "key_type" extra, default 2. 3 maps to indoor running; 2 and 9 allow the
     * hide-map menu once GPS is shown.
     */
    private int type;

    private SportDetailActionbar sportDetailActionbar;

    /**
     * Main-thread handler whose callback is this activity's handleMessage; worker results reach
     * the UI only through it.
     */
    private Handler mHandler;
    private Tencent mTencent;

    /**
     * Scale factor used for the screenshot width and for the size handed to the action bar.
     */
    private final float PIC_SCALE = 1.2772727f;

    // UI控件声明
    private ActionBar mActionBar;
    private ActionBarView mActionBarView;
    private ProgressDialog mDialog;
    private AlertDialog mGmsDialog;

    private final int HEARTRATE_ZONE = 5;// 心率区间数

    private final int MAX_HEARTRATE_K_FACTOR = 220;// 计算最大心率的常量因子
    private final float ALTITUDE_THRESHOLD = 8.0f;

    private boolean mIfShowOutInspeedOnly = false;
    private DecimalFormat mFormat = new DecimalFormat("#.##");
    private long startTime = 0;
    private CoordinateConverter converter = new CoordinateConverter();

    private boolean isShowingActualSpeed = false;
    private Bitmap mBitmap;

    private ArrayList<MarkPosition> mMarkPositions = null;
    private long startMapTime = 0;
    private long endMapTime = 0;
    /**
     * Run type placed in the page URL and handed to the page with the track summary; chosen from
     * type in onCreate.
     */
    private int realRunType = CommonDefine.RUNNING_OUTDOOR;
    private String mCurrentSharePath;

    // 作为后台数据处理的Handler以及对应的工作线程
    private HandlerThread mHandlerThread = null;
    /**
     * Runs database reads, GPS filtering, hide updates and deletion away from the main thread;
     * each result is handed back with sendMessage or mHandler.post.
     */
    private Handler mWorkHandler = null;
    private ArrayList<Integer> mHeartRateDurationList = new ArrayList<Integer>();

    /**
     * 锁屏广播Receiver
     */
    private boolean isScreenOff = false;
    /**
     * Marks isScreenOff when the screen turns off; registered in initScreenOffBroadcast and
     * unregistered first thing in onDestroy.
     */
    BroadcastReceiver mScreenOffBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                TwsLog.d(TAG, "ACTION_SCREEN_OFF");
                isScreenOff = true;
            }
        }
    };

    private boolean isFirstReady = false;
    /**
     * isLoadWebPage makes loadWebPage run once, isPullData makes startQueryData post its query
     * once, isHide mirrors the stored map-hide preference, and isGpsLoad turns true once points
     * are sent to the page.
     */
    private boolean isFirstMapReady = false;
    private boolean isLoadWebPage = false;
    private boolean isPullData = false;
    private boolean isHaveGpsTrace = true;
    private boolean isHide = false;
    private boolean isGpsLoad = false;

    /**
     * Limits the delayed action bar refresh to the first time page 1 is displayed.
     */
    private boolean isFirst = true;

    /**
     * Turns the track into JSON with JSONUtils and hands it to the page with the run type and a
     * status chosen in MESSAGE_LOAD_RUNNING_TRACK: 0 for GPS and network present, 1 for no GPS
     * points, 2 for no network, 3 for GPS still being pulled. A null track or null JSON sends
     * nothing; any exception is logged and swallowed, so the page just lacks its summary.
     */
    private void loadRunningTrackData(LocalRunningTrack track, int type,
        int status) {

        if (track != null) {
            TwsLog.d(TAG, "mCurrentTrack data:" + track.getDistance()
                + ",duration:" + track.getDuration() + ",calories:"
                + track.getCalories());
            try {
                JSONObject trackObject = JSONUtils.getRunningJsonData(track);
                if (trackObject != null) {
                    String trackString = trackObject.toString();
                    TwsLog.d(TAG, "trackString:" + trackString);

                    mJavaInterface.CallBackRunningData(trackString, type,
                        status);

                }
            } catch (Exception e) {
                TwsLog.e(TAG, "loadPaceData :" + e.toString());
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends filtered way points to the page map as a JSON array. isGpsLoad is set only after the
     * JSON was built, and onMoreClick uses it to offer the hide/restore dialog; empty or null
     * input only logs.
     */
    private void loadGpsData(ArrayList<LocalWayPoint> data) {
        if (data != null && data.size() != 0) {
            try {
                JSONArray jsonArray = JSONUtils.getRideWayPointJson(data);
                String wayPointJson = jsonArray.toString();
                TwsLog.d(TAG, "load string :" + wayPointJson);
                isGpsLoad = true;
                mJavaInterface.CallBackSetRunningPoint(wayPointJson);

            } catch (Exception e) {

                TwsLog.e(TAG, "Exception :" + e.toString());
                e.printStackTrace();

            }

        } else {
            TwsLog.d(TAG, "load loadGpsData data is null.");

        }
    }

    /**
     * Formats per-km pace values in seconds as a bracketed list of minute.second numbers. Only
     * whole kilometres count: a distance of 3500 gives 3, so of five values only the first three
     * appear, and [305,330,298] becomes [5.05,5.30,4.58]. Null, empty data or a distance under
     * 1000 returns null, which callers treat as nothing to show. mCurrentTrack must already be
     * set.
     */
    private String convertSpeedPerKm(int[] data) {
        StringBuilder resBuilder = null;
        int dataCount = 0;
        if (data != null && data.length != 0
            && mCurrentTrack.getDistance() >= 1000) {
            resBuilder = new StringBuilder();
            TwsLog.d(TAG, "before calc speed per km data : "
                + Arrays.toString(data) + "  distance:"
                + mCurrentTrack.getDistance());
            // Integer division drops the partial last kilometre.
            int km = mCurrentTrack.getDistance() / 1000;
            // Takes the smaller of whole kilometres and available values, so the loop never reads
            // past the array.
            if (km < data.length) {
                dataCount = km;
            } else {
                dataCount = data.length;
            }
            resBuilder.append("[");
            for (int i = 0; i < dataCount; i++) {
                int tmp = data[i];
                int tmpMin = tmp / 60;
                int tmpsec = tmp % 60;
                // Pads seconds to two digits so the part after the dot reads as seconds: 307 s
                // gives 5.07, where unpadded it would read 5.7.
                if (tmpsec < 10) {
                    resBuilder.append(tmpMin).append(".0").append(tmpsec);
                } else {
                    resBuilder.append(tmpMin).append(".").append(tmpsec);
                }

                // Separator between entries only, none after the last, so the result stays a valid
                // JSON array.
                if (i != dataCount - 1) {
                    resBuilder.append(",");
                }
            }
            resBuilder.append("]");
        } else {
            TwsLog.d(
                TAG,
                "speed per km will not display :" + Arrays.toString(data) + " "
                    + mCurrentTrack.getDistance());

        }

        return resBuilder != null ? resBuilder.toString() : null;
    }

    /**
     * 每公里配速条形图
     */
    private void CallBackKilometreBarChart(int[] data) {
        // Called from MESSAGE_KM_SPEED; a null pace string means under one km or no data, and the
        // page gets nothing.
        String json = convertSpeedPerKm(data);
        if (!TextUtils.isEmpty(json)) {
            mJavaInterface.CallBackKilometreBarChart(json.toString());
        }
    }

    /**
     * 节奏折线图
     */
    private void CallBackPaceLineChart(ArrayList<Integer> data) {
        // Step-rate samples go to the page's rhythm chart as a JSON string; failures are printed
        // and dropped.
        if (data != null && data.size() != 0) {
            try {
                String stepJson = JSONUtils.getStepStr(data);
                mJavaInterface.CallBackPaceLineChart(stepJson);

            } catch (Exception e) {

                e.printStackTrace();

            }

        }
    }

    /**
     * 每公里配速
     *
     * @param data
     */
    public void CallBackOtherData(int[] data) {
        // Same pace list wrapped as an object under the "running" key, e.g.
        // {"running":[5.05,5.30]}; sent when the page with id 4 is displayed.
        String json = convertSpeedPerKm(data);
        if (!TextUtils.isEmpty(json)) {
            StringBuilder resBuilder = new StringBuilder();
            resBuilder.append("{\"running\":").append(json).append("}");
            String res = resBuilder.toString();
            TwsLog.d(TAG, "CallBackOtherData :" + res);
            mJavaInterface.CallBackOtherData(res);
        }
    }

    /**
     * 实时配速折线图
     */
    private void CallBackKilometreLineChart(ArrayList<Integer> data) {
        // Real-time speed samples converted by JSONUtils and sent to the page's line chart; empty
        // input sends nothing.
        if (data != null && data.size() != 0) {

            try {
                String speedJson = JSONUtils.getRealSpeedStr(data);
                TwsLog.d(TAG, "CallBackKilometreLineChart :" + speedJson);

                mJavaInterface.CallBackKilometreLineChart(speedJson);

            } catch (Exception e) {

                TwsLog.e(TAG, "Exception :" + e.toString());

                e.printStackTrace();
            }
        }
    }

    /**
     * Heart-rate zone values, parsed from the track's zone string, are turned into a range array;
     * a null array from JSONUtils sends nothing.
     */
    private void CallBackHeartBarChart(ArrayList<Integer> data) {
        if (data != null && data.size() != 0) {

            try {

                JSONArray jsonArray = JSONUtils.getHeartRange(data);

                if (jsonArray != null) {
                    String heartJson = jsonArray.toString();

                    TwsLog.d(TAG, "CallBackHeartBarChart :" + heartJson);

                    mJavaInterface.CallBackHeartBarChart(heartJson);

                }

            } catch (Exception e) {

                TwsLog.e(TAG, "Exception :" + e.toString());

                e.printStackTrace();

            }

        }

    }

    /**
     * Altitude samples become a JSON array for the altitude chart; null or empty input only logs.
     */
    private void CallBackAltitudeLineChart(ArrayList<Float> data) {
        if (data != null && data.size() != 0) {

            try {
                JSONArray jsonArray = JSONUtils.getAltitude(data);

                String altitudeJson = jsonArray.toString();
                TwsLog.d(TAG, "CallBackAltitudeLineChart :" + altitudeJson);

                mJavaInterface.CallBackAltitudeLineChart(altitudeJson);

            } catch (Exception e) {

                TwsLog.e(TAG, "Exception :" + e.toString());

                e.printStackTrace();

            }

        } else {
            TwsLog.d(TAG, "CallBackAltitudeLineChart the data is null");
        }
    }

    /**
     * Negative altitudes are skipped while zero is still sent; the true flag is passed with every
     * value.
     */
    private void CallBackAltitudeNum(int altitude) {
        TwsLog.d(TAG, "CallBackAltitudeNum the data  " + altitude);
        if (altitude >= 0) {
            try {
                mJavaInterface.CallBackAltitudeNum(altitude, true);

            } catch (Exception e) {

                TwsLog.e(TAG, "Exception :" + e.toString());

                e.printStackTrace();

            }

        }

    }

    /**
     * 实时心率折线图
     */
    private void CallBackHeartLineChart(ArrayList<Integer> data) {
        // Real heart-rate samples become a JSON array for the page's line chart; null JSON is
        // skipped.
        if (data != null && data.size() != 0) {

            try {

                JSONArray jsonArray = JSONUtils.getRealHeartRete(data);
                if (jsonArray != null) {
                    String heartJson = jsonArray.toString();

                    TwsLog.d(TAG, "CallBackHeartLineChart :" + heartJson);

                    mJavaInterface.CallBackHeartLineChart(heartJson);

                }

            } catch (Exception e) {

                TwsLog.e(TAG, "Exception :" + e.toString());

                e.printStackTrace();

            }

        }

    }

    /**
     * Takes a pooled Message and queues it on the main handler, so worker-thread code can hand
     * results to handleMessage; mHandler must already exist from initWorkHandler.
     */
    private void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 支持透明主题
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // The window feature must be requested before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);// 设置actionbar为悬浮
        setContentView(R.layout.content_h5_detail);

        Intent intent = getIntent();
        mTrackID = intent.getIntExtra("trackid", 0);
        // Type 3 maps to indoor, type 2 to outdoor, and any other type gets run type 6, which also
        // ends up in the page URL.
        type = intent.getIntExtra("key_type", 2);
        if (type == 3) {
            realRunType = CommonDefine.RUNNING_INDOOR;
        } else if (type == 2) {
            realRunType = CommonDefine.RUNNING_OUTDOOR;
        } else {
            realRunType = 6;
        }

        TwsLog.d(TAG, "onCreate .Sport type:" + type + " , trackId:" + mTrackID
            + "  runType:" + realRunType);

        // init must come first: it creates both handlers, the WebView and the JS bridge that
        // loadWebPage and loadWayPointData use.
        init();
        loadWebPage();
        loadWayPointData();

    }

    /**
     * Replaces the detail callback set in init with null so the controller no longer holds this
     * activity for detail refreshes.
     */
    private void unregisterCallabck() {
        mSportController.setDetailCallBack(null);
    }

    /**
     * Order matters: handlers exist before controller callbacks are registered, views are found
     * before the WebView is added to the root layout, and the progress bar exists before the
     * action bar positions it.
     */
    private void init() {
        initWorkHandler();
        mSportController = BleSportController.Instance;
        mSportController.setDetailCallBack(this);
        mSportController.setGpsCallback(this);

        initViews();

        initWebView();

        initActionBar();

        initScreenOffBroadcast();

    }

    private void initViews() {
        mProgressBar =
            (ProgressBar) findViewById(R.id.progressBar_webview);
        mFrameLayoutRoot =
            (FrameLayout) findViewById(R.id.webview_root);
    }

    /**
     * Builds the custom action bar with back, share and more actions. Share needs a GPS trace and
     * a network connection; it scrolls the page to the top, drops any old bitmap and takes the
     * screenshot one second later so the page has repainted. More chooses between the
     * hide-or-delete dialog and the plain delete dialog.
     */
    private void initActionBar() {

        sportDetailActionbar =
            new SportDetailActionbar(
                getTwsActionBar(),
                mTrackID,
                (int) (UIUtils.getScreenWidth() * PIC_SCALE / 2f),
                new SportDetailActionbar.OnMenuItemClickListener() {

                    @Override
                    public void onBackClick() {
                        onBackPressed();
                    }

                    @Override
                    public void onShareClick() {
                        if (!isHaveGpsTrace) {
                            Toast.makeText(getApplicationContext(),
                                getString(R.string.no_gps_trace), Toast.LENGTH_SHORT)
                                .show();
                        } else if (!NetworkUitls.isNetworkConnected()) {
                            Toast.makeText(getApplicationContext(),
                                getResources().getString(R.string.network_lost),
                                Toast.LENGTH_SHORT).show();
                        } else {
                            // Both scroll values are read for logging; only the page's own scroll
                            // offset decides whether to scroll back.
                            int originalData =
                                mWebView.getScrollY();
                            int webScrollY =
                                mWebView.getWebScrollY();
                            TwsLog.d(TAG, "originalData:" + originalData
                                + ",webScrollY:" + webScrollY);
                            if (mWebView != null && webScrollY != 0) {

                                mWebView.scrollTo(0, 0);

                            }
                            // Recycles a leftover bitmap from an earlier share before a new
                            // capture replaces it.
                            if (mBitmap != null && !mBitmap.isRecycled()) {
                                mBitmap.recycle();
                                mBitmap = null;
                            }
                            mHandler.sendEmptyMessageDelayed(MESSAGE_SCREEN_SHOT,
                                1000);

                        }
                    }

                    @Override
                    public void onMoreClick() {
                        // Only types 2 and 9 with GPS already drawn get the hide/restore option;
                        // every other case gets delete and cancel only.
                        if (type == 2 || type == 9) {
                            if (isGpsLoad) {
                                appearDeleteOutDoorDialog();
                            } else {
                                appearDeleteDialog();
                            }
                        } else {
                            appearDeleteDialog();
                        }

                    }

                });
        sportDetailActionbar.setProgressbarMarginTop(mProgressBar, getStatusBarHeight());
        sportDetailActionbar.setActionBarTitle(type);
    }

    /**
     * In test mode the local data is queried at once. Otherwise, with a network and the
     * controller's end-time check false, the detail is pulled from the server and arrives later
     * through onfreshDetail; any other case queries the database. The local isPullData shadows the
     * field of the same name, which stays untouched here.
     */
    private void loadWayPointData() {
        if (BleSportController.isTest) {
            startQueryData();
        } else {
            boolean isPullData = mSportController.isCurrentTrackEndTimeZero(mTrackID);
            boolean isConnected = NetworkUitls.isNetworkConnected();
            TwsLog.d(TAG, "isPullData：" + isPullData + ",isConnected:" + isConnected);
            if (isConnected && !isPullData) {
                TwsLog.d(TAG, "start to pull data to server.");
                isPullGpsData = false;
                mSportController.getRunListDetail(mTrackID);
            } else {
                startQueryData();
            }
        }
    }

    /**
     * Called when GPS points have arrived for this track. Without compose data the full query
     * runs; otherwise only the points are reread on the worker and the compose message is sent
     * again, rerunning the display chain with them. Clearing isPullGpsData makes the next summary
     * status 0 or 1 instead of 3.
     */
    private void startWayPoints() {
        isPullGpsData = false;
        if (mLocalRunComposeData == null) {
            startQueryData();
        } else {
            mWorkHandler.post(new Runnable() {

                @Override
                public void run() {
                    ArrayList<LocalWayPoint> oriArrayList = mSportController
                        .getRunTrackDetailFromDB(mTrackID);
                    TwsLog.d(TAG,
                        "query gps point success " + CollectionUtils.getSize(oriArrayList));
                    mLocalRunComposeData.setWayPoints(oriArrayList);
                    sendMessage(MESSAGE_COMPOSE_DATA, mLocalRunComposeData);

                }
            });
        }
    }

    /**
     * True while the GPS points are being requested through GpsDataController;
     * MESSAGE_LOAD_RUNNING_TRACK then reports status 3 to the page.
     */
    private boolean isPullGpsData = false;

    /**
     * Only the first call posts the query, since isPullData is never cleared here; later calls,
     * including from onfreshDetail, return at once. On the worker it loads the track, its hide
     * record and the stored hide flag, then builds the compose data and posts
     * MESSAGE_COMPOSE_DATA.
     */
    private void startQueryData() {
        TwsLog.d(TAG, "startQueryData:");
        if (!isPullData) {
            isPullData = true;
            mWorkHandler.post(new Runnable() {

                @Override
                public void run() {
                    LocalRunningTrack runningTrack = mSportController
                        .getTrackFromTrackID(mTrackID);
                    mCurrentTrackHide = mSportController.getTrackHide(DeviceTypeController
                        .getInstance().getUserId(), mTrackID);
                    // A single stored value from AppSpUtils, not looked up by track id.
                    isHide = AppSpUtils.getMapHideValue();
                    ArrayList<LocalWayPoint> rideWayPoints = null;
                    // For heart, step rate and speed alike: when the track says the data exists
                    // but its value is 0, the controller is asked to read it, and the result
                    // returns through onRealHeartCallback, onStepRateCallback or
                    // onInSpeedCallback.
                    if (runningTrack.isHasRealtimeHeart()
                        && runningTrack.getRealTimeHeart() == 0) {
                        mSportController.readRealHeartData(runningTrack,
                            RunningDetailActivity.this);
                    }
                    if (runningTrack.isHasStepRate()
                        && runningTrack.getStepRate() == 0) {
                        mSportController.readStepsRateData(runningTrack,
                            RunningDetailActivity.this);
                    }
                    if (runningTrack.isHasSpeed()
                        && runningTrack.getSpeedFlag() == 0) {
                        mSportController.readInspeedData(runningTrack,
                            RunningDetailActivity.this);
                    }
                    // A GPS flag of 0 requests the points and leaves the way points null;
                    // onGpsCallback later calls startWayPoints. Otherwise they come straight from
                    // the database.
                    if (runningTrack.getGpsFlag() == 0) {
                        isPullGpsData = true;
                        TwsLog.d(TAG, "start to pull gps.");
                        TwsLog.d(TAG, "it is super the time.");
                        GpsDataController.Instance.sendGpsData(runningTrack);

                    } else {
                        isPullGpsData = false;
                        TwsLog.d(TAG, "start to check database gps.");
                        rideWayPoints = mSportController
                            .getRunTrackDetailFromDB(mTrackID);
                    }

                    mLocalRunComposeData = new LocalRideComposeData();
                    mLocalRunComposeData.setRunningTrack(runningTrack);
                    mLocalRunComposeData.setWayPoints(rideWayPoints);
                    sendMessage(MESSAGE_COMPOSE_DATA, mLocalRunComposeData);

                }
            });
        }

    }

    /**
     * 截屏
     */
    private void screenShot() {
        IX5WebViewExtension ix5WebViewExtension = mWebView.getX5WebViewExtension();
        TwsLog.d(TAG, "IX5WebViewExtension : " + ix5WebViewExtension);
        if (ix5WebViewExtension == null) {
            mBitmap = ScreenShotImage.captureWebViewUnsharp(mWebView, PIC_SCALE);
        } else {
            mBitmap = ScreenShotImage.captureX5WebViewUnsharp(ix5WebViewExtension,
                RunningDetailActivity.this,
                mWebView,
                (int) (mWebView.getContentWidth() * PIC_SCALE));
        }

        if (mBitmap == null) {
            TwsLog.d(TAG, "snap failed ");
        } else {

            mCurrentSharePath = saveToGallery(mBitmap);
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
            gotoShareActivity(mCurrentSharePath);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to FTSports/share on external storage, named by
     * the current millisecond time. The path is computed before writing, so it is returned even
     * when creating or writing the file fails; those errors are only printed.
     */
    private String saveToGallery(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "FTSports" + "/share");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String pathString = file.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally covers the case where compress or flush threw before the
            // close in the try block.
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return pathString;
    }

    /**
     * Starts from the framework's config_showNavigationBar bool, then lets the qemu.hw.mainkeys
     * system property override it: "1" means no bar, "0" means a bar. SystemProperties is a hidden
     * platform class, so it is reached by reflection, and any failure leaves the resource value.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * Crops the decor view's drawing cache to skip the action bar and, when no navigation bar is
     * reported, the status bar too. Height is the given value, or a large dimension for screens
     * between 2000 and 2500 px tall. The crop must fit inside the cache bitmap, because
     * Bitmap.createBitmap rejects a region that does not.
     */
    public Bitmap myShot(Activity activity, int height) {
        // 获取windows中最顶层的view
        View view = activity.getWindow().getDecorView();
        view.buildDrawingCache();
        // 获取状态栏高度
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        int statusBarHeights = rect.top;
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widths = metric.widthPixels;
        int screenHeight = metric.heightPixels;
        int mHeight = height;
        if (screenHeight > 2000 && screenHeight < 2500) {
            mHeight = (int) getResources().getDimension(R.dimen.webivew_screen_height_large);
        }
        TwsLog.d(TAG, "show screen width and height:" + widths + "--" + screenHeight
            + "--" + mHeight);
        boolean isNavBarExist = checkDeviceHasNavigationBar(this);
        TwsLog.d(TAG, "isNavBarExist : " + isNavBarExist);
        int startShotPicHeight;
        if (isNavBarExist) {
            startShotPicHeight = mActionBarView.getContentHeight();
        } else {
            startShotPicHeight = statusBarHeights
                + mActionBarView.getContentHeight();
        }
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true);
        // 去掉状态栏和actionbar
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
            startShotPicHeight, widths, mHeight);
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * Needs both a non-empty image path and a loaded track; the intent carries share type 2, the
     * path, the track id and the track object.
     */
    private void gotoShareActivity(String path) {
        TwsLog.d(TAG, "gotoShareActivity");
        if (!TextUtils.isEmpty(path) && mCurrentTrack != null) {
            TwsLog.d(TAG, "bmp is not null");

            Intent intent = new Intent(this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 2);
            intent.putExtra("share_bitmap", path);
            intent.putExtra("trackid", mTrackID);
            intent.putExtra("transfer_obj", mCurrentTrack);
            startActivity(intent);

        }
    }

    /**
     * delete dialog 删除记录
     */
    private void appearDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, true)
            .setBottomButtonColorItems(new int[] {
                0, 0
        })
            .setBottomButtonColorItems(new int[] {
                0, -16777216
        })
            .setBottomButtonItems(
                new String[] {
                        getString(R.string.delete_record),
                        getString(R.string.music_dialog_cancel)
                },
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            initDeleteDialog();
                        }

                    }
                })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();

                }
            }).create(true);
        dialog.show();
    }

    /**
     * 删除dialog 流程
     */
    private void appearDeleteOutDoorDialog() {
        if (mCurrentTrack != null) {
            AlertDialog dialog = new AlertDialog.Builder(this, true)
                .setBottomButtonColorItems(new int[] {
                        0, 0, 0
                })
                .setBottomButtonColorItems(new int[] {
                        -16777216, 0, -16777216
                })
                .setBottomButtonItems(
                    new String[] {
                            isHide ? getString(R.string.music_dialog_restore)
                                    : getString(R.string.music_dialog_hide),
                            getString(R.string.delete_record),
                            getString(R.string.music_dialog_cancel)
                    },
                    new android.content.DialogInterface.OnClickListener() {
                        @SuppressLint("ShowToast")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // Restoring sends map type 0 to the page and clears the stored
                                // flag; hiding sends 1 and sets it. Either way the track's hide
                                // record is updated on the worker for the current user and track
                                // id.
                                if (isHide) {
                                    TwsLog.d(TAG, "changeMapType:0");
                                    mJavaInterface.CallBackChangeMapType(0);
                                    AppSpUtils.setMapHideValue(false);
                                    mWorkHandler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            mSportController.updateTrackHide(
                                                DeviceTypeController
                                                .getInstance().getUserId(),
                                                mTrackID, 0);
                                        }
                                    });
                                    Toast.makeText(
                                        getApplicationContext(),
                                        getString(R.string.restore_map_name),
                                        Toast.LENGTH_SHORT).show();
                                } else {
                                    TwsLog.d(TAG, "changeMapType:1");
                                    mJavaInterface.CallBackChangeMapType(1);
                                    AppSpUtils.setMapHideValue(true);
                                    mWorkHandler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            mSportController.updateTrackHide(
                                                DeviceTypeController
                                                .getInstance().getUserId(),
                                                mTrackID, 1);
                                        }
                                    });
                                    Toast.makeText(getApplicationContext(),
                                        getString(R.string.have_hide_map),
                                        Toast.LENGTH_SHORT).show();
                                }
                                // Flips the local flag so the next dialog shows the opposite
                                // label.
                                isHide = !isHide ? true : false;

                            }
                            if (which == 1) {
                                initDeleteDialog();
                            }

                        }
                    })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();

                    }
                }).create(true);
            dialog.show();
        }
    }

    /**
     * Confirmation step: index 0 counts a statistic event and deletes the track, but only when it
     * has been loaded.
     */
    private void initDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, true)
            .setMessage(getString(R.string.delete_record_msg))
            .setBottomButtonColorItems(new int[] {
                    1, -16777216
            })
            .setBottomButtonItems(
                new String[] {
                        getString(R.string.music_dialog_delete),
                        getString(R.string.music_dialog_cancel)
                },
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            QStatExecutor
                                .triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_8");
                            if (mCurrentTrack != null) {
                                deleteRunTrackData(mTrackID, mCurrentTrack);
                            }
                        }

                    }
                })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();

                }
            }).create(true);

        dialog.show();
    }

    /**
     * On the worker it marks the track deleted with status 1, removes its way points and then
     * deletes the track; the results are only logged and each step runs regardless. A toast is
     * posted to the main thread, and the activity finishes 500 ms later.
     */
    private void deleteRunTrackData(final int trackid,
        final LocalRunningTrack runTrack) {
        mWorkHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentTrack != null) {
                    boolean isDeleteSetting = BleSportController.Instance
                        .updateTrackWithDeleteStatus(trackid, 1);
                    if (isDeleteSetting) {
                        TwsLog.d(TAG,
                            "isDeleteSetting data is ok:" + isDeleteSetting);
                    }
                    boolean deleteWayPoints = BleSportController.Instance
                        .deleteWayPoints(trackid);
                    if (deleteWayPoints) {
                        TwsLog.d(TAG, "WayPoints delete:" + deleteWayPoints);
                    }
                    BleSportController.Instance.delRunTrack(trackid, runTrack);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            com.tencent.tws.assistant.widget.Toast.makeText(
                                GlobelDef.getInstance().getContext(), R.string.delete_record_success,
                                0)
                                .show();

                        }
                    });

                    mHandler.sendEmptyMessageDelayed(MESSAGE_ACTIVITY_FINISH, 500);

                }
            }
        });

    }

    @Override
    protected void onResume() {
        // The WebView is resumed and paused with the activity so its page work follows the
        // activity lifecycle.
        super.onResume();
        TwsLog.d(TAG, "onResume ===>");
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    /**
     * Unregisters the screen-off receiver, clears the WebView cache, destroys the WebView, drops
     * the controller callbacks, then empties both handler queues so delayed screenshot or finish
     * messages do not run afterwards.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mScreenOffBroadcastReceiver);
        clearWebViewCache();
        removeWebView();
        unregisterCallabck();
        unInitHandler();
        mSportController.setGpsCallback(null);
        super.onDestroy();
    }

    /**
     * The view is detached from the root before destroy, and nulling the field lets onBackPressed
     * see that it is gone.
     */
    private void removeWebView() {
        if (mWebView != null) {
            mFrameLayoutRoot.removeView(mWebView);
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearFormData();

            mWebView.removeAllViews();

            mWebView.destroy();
            mWebView = null;
            TwsLog.d(TAG, "removeWebView mWebView is null");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        TwsLog.d(TAG, "onActivityResult:" + requestCode);
    }

    /**
     * Both overrides return the application context's values instead of this activity's.
     */
    @Override
    public PackageManager getPackageManager() {
        return GlobalObj.g_appContext.getPackageManager();
    }

    @Override
    public ApplicationInfo getApplicationInfo() {
        return GlobalObj.g_appContext.getApplicationInfo();
    }

    /**
     * Called through the JS bridge when a page reports its id. Handling happens in
     * MESSAGE_START_DISPLAY on the main handler, whatever thread the bridge calls from.
     */
    @Override
    public void webReadyid(int id) {
        isWebReady = true;
        webId = id;
        currentPageWebId = id;
        TwsLog.d(TAG, "WebIsReady id is :" + id);
        mHandler.sendEmptyMessage(MESSAGE_START_DISPLAY);
    }

    @Override
    public void navImage(String imageName) {
        TwsLog.d(TAG, "NavShareImg is :" + imageName);

    }

    /**
     * isWebReady gates every chart message; webId picks the branch in MESSAGE_START_DISPLAY;
     * currentPageWebId is handed to the action bar and reset to 1 on back navigation.
     */
    private boolean isWebReady = false;
    private boolean isMapReady = false;
    private int webId = -1;
    private int currentPageWebId = -1;

    /**
     * The map reports ready here; MESSAGE_LOAD_RUNNING_TRACK also sends LOAD_RUNNING_GPS, so
     * whichever of map readiness and track data comes second gets the points drawn.
     */
    @Override
    public void WebMapIsReady() {
        TwsLog.d(TAG, "WebMapIsReady");
        isMapReady = true;
        sendMessage(MESSAGE_LOAD_RUNNING_GPS, null);
    }

    /**
     * Back first walks the page's own history, returning to page id 1 and refreshing the action
     * bar with scroll -1; with no history or no WebView the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                currentPageWebId = 1;
                sportDetailActionbar.refreshActionBarStatue(currentPageWebId, -1);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Returns false in every case, so the Handler's own handleMessage also runs after this one.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            // Both this and webReadyid send START_DISPLAY, which checks both conditions, so
            // whichever of data and page comes second starts the display.
            case MESSAGE_COMPOSE_DATA: {
                TwsLog.d(TAG, "MESSAGE_COMPOSE_DATA");
                mComposeData = (LocalRideComposeData) msg.obj;
                mCurrentWayPointInfos = mComposeData.getWayPoints();
                mHandler.sendEmptyMessage(MESSAGE_START_DISPLAY);
            }
                break;
            // Skipped until points exist and the map is ready. Filtering runs on the worker, and
            // the result comes back as CALULATE_FINISH.
            case MESSAGE_LOAD_RUNNING_GPS: {
                TwsLog.d(TAG, "MESSAGE_LOAD_RUNNING_GPS gps size:"
                    + CollectionUtils.getSize(mCurrentWayPointInfos)
                    + " isMapReady:" + isMapReady);
                if (!CollectionUtils.isEmpty(mCurrentWayPointInfos)
                    && isMapReady) {
                    mWorkHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<LocalWayPoint> wayPoints = GpsFilterUtils
                                .dealWithOriginData(mCurrentWayPointInfos);
                            TwsLog.d(
                                TAG,
                                "after filter gps res size : "
                                    + CollectionUtils.getSize(wayPoints));
                            sendMessage(MESSAGE_CALULATE_FINISH, wayPoints);
                        }
                    });

                }

            }

                break;

            // Picks the summary status. Example: network up, no points and GPS still being pulled
            // gives 3; network down gives 2 whatever the points are. Then it sets the map type
            // from isHide, starts the heart zone step and asks for GPS.
            case MESSAGE_LOAD_RUNNING_TRACK: {
                TwsLog.d(TAG, "MESSAGE_LOAD_RUNNING_TRACK");
                mCurrentTrack = mComposeData
                    .getRunningTrack();
                if (mCurrentTrack != null) {
                    boolean isNetWorkUseable = NetworkUitls
                        .isNetConnected(this);
                    ArrayList<LocalWayPoint> localWayPoints = mComposeData
                        .getWayPoints();
                    boolean isWayPointEmpty = localWayPoints == null
                        || localWayPoints.size() == 0 ? true : false;
                    if (isNetWorkUseable) {
                        if (isWayPointEmpty) {
                            if (isPullGpsData) {
                                TwsLog.d(TAG, "GPS is pulling.");
                                loadRunningTrackData(mCurrentTrack, realRunType,
                                    3);
                            } else {
                                TwsLog.d(TAG, "GPS empty.");
                                loadRunningTrackData(mCurrentTrack, realRunType,
                                    1);
                            }

                        } else {
                            TwsLog.d(TAG, "GPS and net OK.");
                            loadRunningTrackData(mCurrentTrack, realRunType,
                                0);
                        }

                    } else {
                        TwsLog.d(TAG, "net is exception.");
                        loadRunningTrackData(mCurrentTrack, realRunType,
                            2);
                    }
                    mJavaInterface.CallBackChangeMapType(isHide ? 1 : 0);

                    mHandler.sendEmptyMessageDelayed(MESSAGE_HEART_FIVE_SECTION, 1);
                    mHandler.sendEmptyMessage(MESSAGE_LOAD_RUNNING_GPS);
                }

            }
                break;
            case MESSAGE_PROGRESS_END:
                mProgressBar.setVisibility(View.GONE);
                break;
            case MESSAGE_SCREEN_SHOT:
                screenShot();
                break;
            case MESSAGE_OTHER_DATA:
                if (mLocalKmSpeed != null) {
                    CallBackOtherData(mLocalKmSpeed.getValue());
                }

                break;
            // Parses the stored zone string, e.g. "12-30-25-20-13", into the bar chart, then loads
            // per-km pace on the worker. mCurrentTrack must be set, which LOAD_RUNNING_TRACK
            // guarantees when it sends this message.
            case MESSAGE_HEART_FIVE_SECTION:
                String fiveSection = mCurrentTrack.getHeartFiveSection();
                ArrayList<Integer> fiveSectionData = transferSepicialString(fiveSection);
                CallBackHeartBarChart(fiveSectionData);

                mWorkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        LocalKmSpeed kmSpeed = BleSportController.Instance
                            .getCurrentKmSpeed(mTrackID);
                        sendMessage(MESSAGE_KM_SPEED, kmSpeed);

                    }
                });

                break;
            // Charts are sent only once the page is ready. Every REAL_HEART message, from the
            // chain or from onRealHeartCallback, fetches the speed data again, and that fetch in
            // turn fetches steps.
            case MESSAGE_REAL_HEART:

                mRealHeart = mComposeData.getRealHeart();
                if (mRealHeart != null
                    && !CollectionUtils.isEmpty(mRealHeart.getDataArray())
                    && isWebReady) {
                    int[] data = mRealHeart.getDataArray();
                    TwsLog.d(TAG, "real heart source data:"
                        + Arrays.toString(data));
                    ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
                    for (int i = 0; i < data.length; i++) {
                        dataArrayList.add(data[i]);
                    }
                    CallBackHeartLineChart(dataArrayList);

                } else {
                    TwsLog.d(TAG, "real Heart data is empty");
                }

                mWorkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        LocalRealInspeed dataInspeed = BleSportController.Instance
                            .getCurrentRealInspeed(mTrackID);
                        sendMessage(MESSAGE_REAL_INSPEED, dataInspeed);

                    }
                });
                break;
            // The object comes from either the worker query or onInSpeedCallback; either way the
            // step data is queried next.
            case MESSAGE_REAL_INSPEED:
                TwsLog.d(TAG, "MESSAGE_REAL_INSPEED");
                mRealInspeed = (LocalRealInspeed) msg.obj;
                if (mRealInspeed != null
                    && !CollectionUtils.isEmpty(mRealInspeed.getDataArray())
                    && isWebReady) {
                    int[] data = mRealInspeed.getDataArray();
                    TwsLog.d(TAG, "real InSpeed source data:"
                        + Arrays.toString(data));
                    ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
                    for (int i = 0; i < data.length; i++) {
                        dataArrayList.add(data[i]);
                    }
                    CallBackKilometreLineChart(dataArrayList);

                } else {
                    TwsLog.d(TAG, "real InSpeed data is empty");
                }

                mWorkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        LocalSteps steps = BleSportController.Instance
                            .getCurrentSteps(mTrackID);
                        sendMessage(MESSAGE_STEPS_DATA, steps);

                    }
                });
                break;
            // Kept in mLocalKmSpeed so page id 4 can get it later through MESSAGE_OTHER_DATA. The
            // real heart data is then read on the worker, stored in the compose data, and
            // REAL_HEART follows 200 ms later.
            case MESSAGE_KM_SPEED:
                mLocalKmSpeed = (LocalKmSpeed) msg.obj;
                if (mLocalKmSpeed != null) {
                    int[] data = mLocalKmSpeed.getValue();
                    CallBackKilometreBarChart(data);
                } else {
                    TwsLog.d(TAG, "KmSpeed empty");
                }

                mWorkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        LocalRealHeart realHeart = mSportController
                            .getCurrentRealHeartData(mTrackID);
                        mComposeData.setRealHeart(realHeart);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_REAL_HEART, 200);

                    }
                });

                break;
            // Last step of the chain; nothing further is scheduled.
            case MESSAGE_STEPS_DATA:
                mLocalSteps = (LocalSteps) msg.obj;
                if (mLocalSteps != null
                    && !CollectionUtils.isEmpty(mLocalSteps.getDataArray())
                    && isWebReady) {
                    int[] data = mLocalSteps.getDataArray();
                    TwsLog.d(TAG, "real steps source data:"
                        + Arrays.toString(data));
                    ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
                    for (int i = 0; i < data.length; i++) {
                        dataArrayList.add(data[i]);
                    }
                    CallBackPaceLineChart(dataArrayList);
                } else {
                    TwsLog.d(TAG, "real steps data is empty");
                }
                break;

            // Filtered points from the worker are handed to loadGpsData for the map.
            case MESSAGE_CALULATE_FINISH: {
                ArrayList<LocalWayPoint> arrayList = (ArrayList<LocalWayPoint>) msg.obj;
                TwsLog.d(TAG, "load gps time:" + System.currentTimeMillis()
                    + ",size:" + arrayList.size());
                loadGpsData(arrayList);
                break;

            }
            case MESSAGE_ACTIVITY_FINISH: {
                finish();
            }
                break;
            // Acts only when both compose data and page are ready. Page 1 keeps content under the
            // action bar, refreshes the bar once 300 ms after first showing, sets the title and
            // loads the track. Pages 4 and 5 pad content below the action bar; page 4 also gets
            // the per-km pace. Other ids do nothing.
            case MESSAGE_START_DISPLAY: {
                TwsLog.d(TAG, "MESSAGE_START_DISPLAY");
                if (mComposeData != null && isWebReady) {

                    switch (webId) {
                        case 1:
                            sportDetailActionbar
                                .setProgressbarMarginTop(mProgressBar, getStatusBarHeight());
                            mFrameLayoutRoot.setPadding(0, 0, 0, 0);
                            if (isFirst) {
                                mHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        TwsLog.d(TAG,
                                            "web first ready refreshActionBarStatue "
                                                + sportDetailActionbar.getScrollTop());
                                        sportDetailActionbar.refreshActionBarStatue(
                                            currentPageWebId,
                                            sportDetailActionbar.getScrollTop());

                                    }
                                }, 300);
                                isFirst = false;
                            }
                            sportDetailActionbar.setActionBarTitle(type);
                            sendMessage(MESSAGE_LOAD_RUNNING_TRACK, null);

                            break;
                        case 4:
                            mFrameLayoutRoot.setPadding(0, getTwsActionBar().getHeight(),
                                0, 0);
                            sportDetailActionbar.setProgressbarMarginTop(mProgressBar, 0);
                            sportDetailActionbar.refreshActionBarStatue(currentPageWebId,
                                0);
                            sendMessage(MESSAGE_OTHER_DATA, null);

                            break;

                        case 5:
                            sportDetailActionbar.setProgressbarMarginTop(mProgressBar, 0);
                            mFrameLayoutRoot.setPadding(0, getTwsActionBar().getHeight(),
                                0, 0);
                            sportDetailActionbar.refreshActionBarStatue(currentPageWebId,
                                0);
                            break;
                    }

                } else {
                    TwsLog.d(
                        TAG,
                        "mComposeData is null or web not ready. mComposeData is null:"
                            + (mComposeData == null) + " , isWebReady:"
                            + isWebReady);
                }

            }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Splits the zone string on "-" and keeps only all-digit parts: "10-x-30" gives [10,30], and
     * null or empty text gives an empty list, so the bar chart sends nothing. A digit run beyond
     * int range makes Integer.valueOf throw.
     */
    private ArrayList<Integer> transferSepicialString(String fiveSectionText) {
        ArrayList<Integer> dataList = new ArrayList<Integer>();
        if (!TextUtils.isEmpty(fiveSectionText)) {
            String[] strFiveSection = fiveSectionText.split("-");
            if (strFiveSection != null && strFiveSection.length > 0) {
                for (String ss : strFiveSection) {
                    if (ss.matches("[0-9]+")) {
                        dataList.add(Integer.valueOf(ss));
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * 初始化
     *
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        mWebView = new WebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lp);
        mWebView.setVerticalScrollBarEnabled(false);
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }
        mFrameLayoutRoot.addView(mWebView, 0);

        initWebViewSettings();

        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TwsLog.d(TAG, "onPageStarted:" + System.currentTimeMillis());
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            // The program's own pages open in this same WebView, which keeps onBackPressed history
            // working; other links open in the browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (SwimDetailActivity.isAssetPageUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    TwsLog.e(TAG, "no activity for url:" + url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                TwsLog.d(TAG, "onPageFinished:" + System.currentTimeMillis());
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                TwsLog.d(TAG, "newProgress:" + newProgress);
                // At 100% the bar is hidden a second later by message; any lower value shows it
                // with the current progress.
                if (newProgress == 100) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_PROGRESS_END, 1000);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);

                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                final JsResult result) {
                // Confirming at once and returning true means no alert dialog is shown and the
                // page script continues without waiting.
                result.confirm();
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                    int oldScrollX, int oldScrollY) {
                    sportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), scrollY);
                }
            });
        } else {
            IX5WebViewExtension webViewExtension = mWebView.getX5WebViewExtension();
            TwsLog.d(TAG, "user x5 setScrollListener :" + (webViewExtension));

            if (webViewExtension != null) {
                webViewExtension.setScrollListener(new IX5ScrollListener() {

                    @Override
                    public boolean onOverScroll(int deltaX, int deltaY, int scrollX,
                        int scrollY, int scrollRangeX, int scrollRangeY,
                        int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                        sportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(),
                            scrollY);
                        return true;
                    }
                });
            }

        }
        // Callback function
        mJavaInterface = new SportJavaScriptInterface(mWebView);
        mJavaInterface.setISportJsCallback(this);
        mWebView.addJavascriptInterface(mJavaInterface, "PaceHistoryForDm");

    }

    /**
     * Loads the bundled running page only once, with language and run type in its query string,
     * e.g. h_running.html?language=en&runType= followed by realRunType.
     */
    public void loadWebPage() {
        if (mWebView != null && !isLoadWebPage) {
            isLoadWebPage = true;
            mWebView.loadUrl(getWebPageURL("file:///android_asset/sport/html/h_running.html",
                getLanguage()));
        }
    }

    private String getWebPageURL(String url, String language) {
        StringBuilder builder = new StringBuilder();
        builder.append(url).append("?").append("language=").append(language)
            .append("&runType=").append(realRunType);
        String realurl = builder.toString();
        TwsLog.d(TAG, "webPageUrl:" + realurl);
        return realurl;
    }

    /**
     * Chinese locales map by country: CN to zh_cn, TW to zh_tw, any other to zh_hk. English gives
     * en, and every other language falls back to zh_cn, e.g. French gives zh_cn.
     */
    private String getLanguage() {
        Locale locale = getResources().getConfiguration().locale;

        String language = locale.getLanguage();
        String lang = "zh_cn";
        if (language.endsWith("zh")) {
            String country = locale.getCountry();
            if (country.equalsIgnoreCase("cn")) {
                lang = "zh_cn";
            } else if (country.equalsIgnoreCase("tw")) {
                lang = "zh_tw";
            } else {
                // hk
                lang = "zh_hk";
            }
        } else if (language.endsWith("en")) {
            lang = "en";
        }
        return lang;
    }

    /**
     * 和H5交互的一些配置
     */
    private void initWebViewSettings() {
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        // 设置缓存
        webSetting.setAppCacheEnabled(true);
        // 支持缓存数据
        webSetting.setDomStorageEnabled(true);
        // 支持定位
        webSetting.setGeolocationEnabled(true);
        // 最大容量
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    /**
     * Removes the two WebView database files and the two cache directories, the latter recursively
     * through deleteFile.
     */
    public void clearWebViewCache() {
        // 清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // WebView 缓存文件
        File appCacheDir = new File(getFilesDir().getAbsolutePath()
            + APP_CACAHE_DIRNAME);
        TwsLog.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
            + "/webviewCache");
        TwsLog.e(TAG,
            "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        // 删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        // 删除webview缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes children before the directory itself, because File.delete cannot remove a directory
     * that still has entries; a missing path is only logged.
     */
    public void deleteFile(File file) {
        TwsLog.d(TAG, "delete file path=" + file.getAbsolutePath());
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            TwsLog.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

    /**
     * The worker looper exists only after start(), so the handler is created afterwards. mHandler
     * binds to the thread running this method, the main thread when called from onCreate.
     */
    private void initWorkHandler() {
        // 工作线程初始化
        mHandlerThread = new HandlerThread("Work Handler", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        mHandler = new Handler(this);
        mTencent = AccountManager.getInstance().getTencentApi();

    }

    /**
     * Quitting the thread drops its pending work; both queues are then emptied so no posted
     * runnable or delayed message survives the activity.
     */
    private void unInitHandler() {
        if (mHandlerThread != null && !mHandlerThread.isInterrupted()) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (mWorkHandler != null) {
            mWorkHandler.removeCallbacksAndMessages(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initScreenOffBroadcast() {
        // 初始化锁屏Receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOffBroadcastReceiver, intentFilter);

    }

    /**
     * The controller's refresh after a server pull; only this page's track starts the local query.
     */
    @Override
    public void onfreshDetail(int trackId, int sportType, int status) {
        TwsLog.d(TAG, "onfreshDetail data. trackId:" + trackId + " ,  current page trackId:" + mTrackID);
        if (trackId == mTrackID) {
            startQueryData();
        }
    }

    /**
     * Points are reloaded only when none are known yet and the id matches this track.
     */
    @Override
    public void onGpsCallback(int trackId) {
        TwsLog.d(TAG, "onGpsCallback. mCurrentWayPointInfos==null?:" + (mCurrentWayPointInfos == null) + " trackId:" + trackId);
        if (mCurrentWayPointInfos == null && mTrackID == trackId) {

            startWayPoints();
        }
    }

    /**
     * Needs compose data to hold the heart samples; REAL_HEART then draws them and re-queries
     * speed and steps.
     */
    @Override
    public void onRealHeartCallback(LocalRealHeart heart) {
        TwsLog.d(TAG, "onRealHeartCallback. heart==null?" + (heart == null) + " mComposeData==null?" + (mComposeData == null) + " trackId:" + (heart == null ? "-1" : heart.getTrackid()));
        if (heart != null
            && mComposeData != null
            && mTrackID == heart.getTrackid()) {
            mComposeData.setRealHeart(heart);
            mHandler.sendEmptyMessage(MESSAGE_REAL_HEART);
        }

    }

    /**
     * Step data goes straight to MESSAGE_STEPS_DATA when the track matches and compose data
     * exists.
     */
    @Override
    public void onStepRateCallback(LocalSteps steps) {
        TwsLog.d(TAG, "onStepRateCallback. steps==null?" + (steps == null) + " mComposeData==null?" + (mComposeData == null) + " trackId:" + (steps == null ? "-1" : steps.getTrackid()));
        if (steps != null
            && mComposeData != null
            && mTrackID == steps.getTrackid()) {
            sendMessage(MESSAGE_STEPS_DATA, steps);
        }
    }

    /**
     * Speed data goes straight to MESSAGE_REAL_INSPEED under the same track and compose-data
     * checks.
     */
    @Override
    public void onInSpeedCallback(LocalRealInspeed inspeed) {
        TwsLog.d(TAG, "onInSpeedCallback. inspeed==null?" + (inspeed == null) + " mComposeData==null?" + (mComposeData == null) + " trackId:" + (inspeed == null ? "-1" : inspeed.getTrackid()));
        if (inspeed != null
            && mComposeData != null
            && mTrackID == inspeed.getTrackid()) {
            sendMessage(MESSAGE_REAL_INSPEED, inspeed);
        }
    }

}
