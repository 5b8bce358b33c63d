/*
 * Shows the details of one recorded ride in an in-app web page and feeds the ride's data into that
 * page as JSON through a JavaScript bridge. Work moves back and forth between a background
 * HandlerThread and the main-thread Handler. The background thread reads the track, waypoints,
 * real-time heart rate and speed through the ride controller. The Handler's message chain pushes
 * each piece into the page, but only once both the loaded data and the page's ready signal are
 * present. The page reports readiness through ISportJsCallback, and the controller reports server
 * or device data through IDetailCallBack and IRemotePullData, which restarts parts of the chain
 * for the matching track id. The action bar offers sharing a screenshot, hiding or restoring the
 * map and deleting the record, and onDestroy tears down the WebView, its caches, the receiver and
 * the worker thread.
 */
package com.tencent.tws.devicemanager.sports;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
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
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.amap.api.maps2d.CoordinateConverter;
import com.alvalin.tws.ble.common.LocalRealHeart;
import com.alvalin.tws.ble.common.LocalRealInspeed;
import com.alvalin.tws.ble.common.LocalSteps;
import com.alvalin.tws.ble.common.LocalWayPoint;
import com.alvalin.tws.ride.gps.LocalRideComposeData;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sport.callback.IRemotePullData;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.sports.GpsDataController;
import com.tencent.running.data.Track;
import com.tencent.running.utils.AppSpUtils;
import com.tencent.running.utils.CollectionUtils;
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
import com.tencent.tws.devicemanager.sports.data.SpeedData;
import com.tencent.tws.devicemanager.sports.data.WayPointCacheManager;
import com.tencent.tws.devicemanager.sports.view.SportDetailActionbar;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

@Deprecated
@SuppressLint("NewApi")
public class RideDetailActivity extends TwsActivity implements ISportJsCallback,
        Handler.Callback, IDetailCallBack, IRemotePullData {
    /**
     * Message "what" codes handled by handleMessage on mHandler. They must stay distinct because
     * the switch there tells messages apart by value alone. MESSAGE_LOAD_RIDE_TRACK is also handed
     * to the page as the data type in loadRideTrackData.
     */
    public static final int MESSAGE_ALTITUDE_VIEW_DATA = 12;
    public static final int MESSAGE_HEART_FIVE_SECTION = 7;
    public static final int MESSAGE_REAL_HEART = 8;
    public static final int MESSAGE_REAL_INSPEED = 9;
    public static final int MESSAGE_LOAD_RIDE_TRACK = 3;
    public static final int MESSAGE_LOAD_RIDE_GPS = 2;
    public static final int MESSAGE_SCREEN_SHOT = 5;
    public static final int MESSAGE_PROGRESS_END = 4;
    public static final int MESSAGE_ACTIVITY_FINISH = 10;
    public static final int MESSAGE_COMPOSE_DATA = 1;
    private static final int MESSAGE_CALULATE_FINISH = 11;
    private static final int MESSAGE_START_DISPLAY = 15;
    public static final int MESSAGE_OTHER_DATA = 6;
    /**
     * Scale factor for the plain WebView screenshot, also used to size the action bar. For
     * example, with a screen width of 1080 pixels, initActionBar passes (int)(1080 * 1.2772727 /
     * 2) = 689.
     */
    private final float PIC_SCALE = 1.2772727f;
    private final int HEARTRATE_ZONE = 5;
    private final int MAX_HEARTRATE_K_FACTOR = 220;
    private final float ALTITUDE_THRESHOLD = 8.0f;
    private Track mTrack;
    private final static String TAG = "RideDetailActivity";
    /**
     * Bridge object registered in the page under the name "PaceHistoryForDm". Every CallBack*
     * helper below writes through it, so it must exist (it is created in initWebView) before any
     * message that reaches those helpers.
     */
    private SportJavaScriptInterface mJavaInterface;
    private int mAltitude;
    private boolean mIfShowOutInspeedOnly = false;
    private DecimalFormat mFormat = new DecimalFormat("#.##");
    private ProgressDialog mDialog;
    private String mSubTitle;
    private long mTrackDuration;
    private String mTitleZH;
    private String mTitleEN;
    private int mTrackAvgHeartRate;
    private int mTrackMaxHeartRate;
    private float mTrackUpAltitude;
    /**
     * Main-thread handler created in initWorkHandler with this activity as its Handler.Callback.
     * Every update to the page and its views is routed through it.
     */
    private Handler mHandler;
    private Typeface mTf;
    private ActionBar mActionBar;
    private BleRideController mBleRideController;
    private WebView mWebView;
    /**
     * Track shown on the page, set in MESSAGE_LOAD_RIDE_TRACK. Sharing and deleting do nothing
     * while it is still null.
     */
    private LocalRideTrack mCurrentTrack;
    private final static int MAX_NUM_IN_BARCHART = 5;
    private int mMaxHeartRate;
    private AlertDialog mGmsDialog;
    private ActionBarView mActionBarView;
    private Tencent mTencent;
    protected Bitmap mSnapBmp;
    private String mCurrentSharePath;
    private int mTrackID;
    private long startTime = 0;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    private CoordinateConverter converter = new CoordinateConverter();
    private ArrayList<SpeedData> mKmSpeedDatas = new ArrayList<SpeedData>();
    private ArrayList<SpeedData> mInSpeedDatas = new ArrayList<SpeedData>();
    private boolean isShowingActualSpeed = false;
    private ArrayList<MarkPosition> mMarkPositions = null;
    private long startMapTime = 0;
    private long endMapTime = 0;
    private HandlerThread mHandlerThread = null;
    /**
     * Runs database and controller calls on the background thread so they do not block the UI.
     * Results come back to the main thread through sendMessage.
     */
    private Handler mWorkHandler = null;
    private ArrayList<Integer> mHeartRateDurationList = new ArrayList<Integer>();
    private boolean isScreenOff = false;
    /**
     * Waypoints from the last MESSAGE_COMPOSE_DATA. Null means none have been loaded yet, and
     * onGpsCallback relies on that to decide whether to react.
     */
    private ArrayList<LocalWayPoint> mCurrentWayPointInfos = null;
    private ArrayList<Float> mKmSpeed = new ArrayList<Float>();
    private ArrayList<Float> mCurrentRealInSpeed = new ArrayList<Float>();
    private ArrayList<Float> mCurrentAltitude = new ArrayList<Float>();
    private ArrayList<Integer> mCurrentRealHeart = new ArrayList<Integer>();
    private Bitmap mBitmapSceen = null;
    private Bitmap mBitmap = null;
    private FrameLayout mFrameLayoutRoot = null;
    private WayPointCacheManager mCacheManager;
    private boolean isFirstReady = false;
    private boolean isFirstMapReady = false;
    /**
     * Holds the track, its waypoints and its real heart data. It is assigned on the main thread in
     * MESSAGE_COMPOSE_DATA, and MESSAGE_START_DISPLAY waits until it is non-null.
     */
    private LocalRideComposeData mComposeData;
    private boolean isLoadWebPage = false;
    private BleSwimController mSwimController;
    private ProgressBar mProgressBar = null;
    private boolean isPullData = false;
    /**
     * Whether the map is hidden. It is read in startQueryData, flipped by the more-menu dialog,
     * and sent to the page as map type 1 (hidden) or 0 (shown).
     */
    private boolean isHide = false;
    /**
     * Becomes true once waypoints have been handed to the page. onMoreClick then offers the dialog
     * that includes the hide/restore option.
     */
    private boolean isGpsLoad = false;
    private LocalRealInspeed mRealInspeed;
    private LocalRealHeart mRealHeart;
    private float fDistance;
    private String mStrDistance;
    private boolean isHaveGpsTrace = true;
    private SportDetailActionbar sportDetailActionbar;
    /**
     * Set by webReadyid. Together with mComposeData it gates MESSAGE_START_DISPLAY, and it also
     * gates the heart and speed charts.
     */
    private boolean isWebReady = false;
    /**
     * Set by WebMapIsReady. Waypoints are not filtered or sent until this is true.
     */
    private boolean isMapReady = false;
    /**
     * Page id reported by webReadyid, which selects the layout branch in MESSAGE_START_DISPLAY. It
     * stays -1 until the page reports.
     */
    private int webId = -1;
    /**
     * Ensures the delayed action-bar refresh for page 1 runs only on the first display.
     */
    private boolean isFirst = true;
    /**
     * True while GPS data is being requested from the device. When the network is up but no
     * waypoints exist, it makes MESSAGE_LOAD_RIDE_TRACK send status 3 instead of 1.
     */
    private boolean isPullGpsData = false;

    /**
     * Converts the track to JSON and hands it to the page with a status code chosen in
     * handleMessage: 0 = waypoints and network present, 1 = network but no GPS, 2 = no network, 3
     * = GPS still being pulled. A null track or null JSON sends nothing, and any exception is
     * logged and swallowed.
     */
    private void loadRideTrackData(LocalRideTrack track, int isLoadGpsSuccess) {
        if (track != null) {
            TwsLog.d(TAG, "mCurrentTrack data:" + track.getDistance() + ",duration:"
                    + track.getDuration() + ",calories:" + track.getCalories());
            try {
                JSONObject trackObject = JSONUtils.getRideJsonData(track);
                if (trackObject != null) {
                    String trackString = trackObject.toString();
                    TwsLog.d(TAG, "trackString:" + trackString);
                    mJavaInterface.CallBackRunningData(trackString, MESSAGE_LOAD_RIDE_TRACK,
                            isLoadGpsSuccess);
                }
            } catch (Exception e) {
                TwsLog.e(TAG, "loadPaceData :" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the filtered waypoints to the map as a JSON array. A null or empty list sends nothing
     * and leaves isGpsLoad unchanged, so the more menu keeps the plain delete dialog.
     */
    private void loadGpsData(ArrayList<LocalWayPoint> data) {
        if (data == null || data.size() == 0) {
            TwsLog.d(TAG, "load data is null");
        } else {
            try {
                JSONArray object = JSONUtils.getRideWayPointJson(data);
                String str = object.toString();
                TwsLog.d(TAG, "load string :" + str);
                // Set before the bridge call, so it is already true even if that call throws. It
                // stays false only when building the JSON fails.
                isGpsLoad = true;
                mJavaInterface.CallBackSetRunningPoint(str);
            } catch (Exception e) {
                TwsLog.e(TAG, "Exception :" + e.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * Feeds the real-time speed samples to the page's line chart. Empty or null input returns
     * without touching the page.
     */
    private void CallBackKilometreLineChart(ArrayList<Integer> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        try {
            String str = JSONUtils.getRealSpeedKmStr(data);
            TwsLog.d(TAG, "CallBackKilometreLineChart :" + str);
            mJavaInterface.CallBackKilometreLineChart(str);
        } catch (Exception e) {
            TwsLog.e(TAG, "Exception :" + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Feeds the heart-rate zone values parsed by transferSepicialString to the bar chart. An empty
     * list, for example from an empty zone string, sends nothing.
     */
    private void CallBackHeartBarChart(ArrayList<Integer> data) {
        if (data == null || data.size() == 0) {
            return;
        } else {
            try {
                JSONArray object = JSONUtils.getHeartRange(data);
                String str = object.toString();
                TwsLog.d(TAG, "CallBackHeartBarChart :" + str);
                mJavaInterface.CallBackHeartBarChart(str);
            } catch (Exception e) {
                TwsLog.e(TAG, "Exception :" + e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * Feeds altitude samples to the altitude chart. Null or empty input is only logged.
     */
    private void CallBackAltitudeLineChart(ArrayList<Float> data) {
        if (data == null || data.size() == 0) {
            TwsLog.d(TAG, "CallBackAltitudeLineChart the data is null");
        } else {
            try {
                JSONArray object = JSONUtils.getAltitude(data);
                String str = object.toString();
                TwsLog.d(TAG, "CallBackAltitudeLineChart :" + str);
                mJavaInterface.CallBackAltitudeLineChart(str);
            } catch (Exception e) {
                TwsLog.e(TAG, "Exception :" + e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * Negative altitudes are only logged. Zero and positive values go to the page with the flag
     * true.
     */
    private void CallBackAltitudeNum(int altitude) {
        if (altitude < 0) {
            TwsLog.d(TAG, "CallBackAltitudeNum the data  " + altitude);
        } else {
            try {
                mJavaInterface.CallBackAltitudeNum(altitude, true);
            } catch (Exception e) {
                TwsLog.e(TAG, "Exception :" + e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * Feeds the real-time heart samples collected in MESSAGE_REAL_HEART to the heart line chart.
     * Only non-empty lists are sent.
     */
    private void CallBackHeartLineChart(ArrayList<Integer> data) {
        if (data == null || data.size() == 0) {
            return;
        } else {
            try {
                JSONArray object = JSONUtils.getRealHeartRete(data);
                String str = object.toString();
                TwsLog.d(TAG, "CallBackHeartLineChart :" + str);
                mJavaInterface.CallBackHeartLineChart(str);
            } catch (Exception e) {
                TwsLog.e(TAG, "Exception :" + e.toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * Message.obtain takes a message from the shared pool. The worker thread may call this,
     * because the message is always delivered on mHandler's looper thread.
     */
    private void sendMessage(int what, Object obj) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = obj;
        mHandler.sendMessage(msg);
    }

    /**
     * The worker runs at background priority. mHandler is bound to the looper of the calling
     * thread, which is the main thread because init runs from onCreate, so this must run before
     * loadWayPointData posts any work.
     */
    private void initWorkHandler() {
        mHandlerThread = new HandlerThread("Work Handler", Process.THREAD_PRIORITY_BACKGROUND);
        mHandlerThread.start();
        mWorkHandler = new Handler(mHandlerThread.getLooper());
        mHandler = new Handler(this);
        mTencent = AccountManager.getInstance().getTencentApi();
    }

    /**
     * Only records that the screen went off; other broadcast actions are ignored.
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

    /**
     * Registered during init. onDestroy unregisters it, so the two calls must stay paired.
     */
    private void initScreenOffBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOffBroadcastReceiver, intentFilter);
    }

    /**
     * Called from onDestroy before removeWebView. A failure in deleteDatabase is only logged, so
     * the directory cleanup below still runs.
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
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
        TwsLog.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        TwsLog.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        // 删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        // 删除webview 缓存 缓存目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Deletes recursively, children first, because File.delete fails on a directory that is not
     * empty. For example, for webviewCache/a/b.dat it removes b.dat, then a, then webviewCache. A
     * path that does not exist is only logged.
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
            // Runs for both files and directories. For a directory, its contents were removed just
            // above, so the directory itself can now go.
            file.delete();
        } else {
            TwsLog.e(TAG, "delete file no exists " + file.getAbsolutePath());
        }
    }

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
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @SuppressLint({
            "SetJavaScriptEnabled", "JavascriptInterface"
    })
    private void initWebView() {

        // The WebView is built in code and inserted at index 0 of the root layout, so it is drawn
        // beneath the views already there. initViews must have run first so mFrameLayoutRoot is
        // set.
        mWebView = new WebView(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(lp);

        mFrameLayoutRoot.addView(mWebView, 0);

        // webview滚动条不显示
        mWebView.setVerticalScrollBarEnabled(false);

        // The X5 extension is null when the X5 core is not in use. In that case only the standard
        // scrollbar setting above applies.
        if (mWebView.getX5WebViewExtension() != null) {
            mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
            mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        initWebViewSettings();

        mWebView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url,
                    android.graphics.Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TwsLog.d(TAG, "onPageStarted:" + System.currentTimeMillis());
                // MESSAGE_PROGRESS_END hides the bar after each finished load, so it is shown
                // again whenever a new page starts.
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // The program's own pages stay inside this WebView, which keeps canGoBack meaningful
                // for onBackPressed; other links open in the browser.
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
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                TwsLog.d(TAG, "onPageFinished:" + System.currentTimeMillis());
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {

                TwsLog.d(TAG, "newProgress:" + newProgress);

                // At 100 percent the bar is hidden one second later through MESSAGE_PROGRESS_END.
                // Any other value shows the bar and updates its progress.
                if (newProgress == 100) {
                    mHandler.sendEmptyMessageDelayed(MESSAGE_PROGRESS_END, 1000);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            // Alerts are confirmed at once without showing a dialog. Returning true marks the
            // alert as handled, so the page script continues.
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message,
                    JsResult result) {
                result.confirm();
                return true;
            }
        });

        // The bridge reports back to this activity through ISportJsCallback, which is how
        // webReadyid and WebMapIsReady get called. The name "PaceHistoryForDm" has to match what
        // the page's scripts use.
        mJavaInterface = new SportJavaScriptInterface(mWebView);
        mJavaInterface.setISportJsCallback(this);
        mWebView.addJavascriptInterface(mJavaInterface, "PaceHistoryForDm");
        // On API 23 and later the standard scroll listener passes scrollY. Older versions rely on
        // the X5 overscroll listener and pass y. If an older device has no X5 extension, scrolling
        // does not refresh the action bar.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX,
                        int oldScrollY) {
                    sportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), scrollY);
                }
            });
        } else {
            IX5WebViewExtension webViewExtension = mWebView.getX5WebViewExtension();
            TwsLog.d(TAG, "user x5 setScrollListener :" + webViewExtension);
            if (null != webViewExtension) {
                webViewExtension.setScrollListener(new IX5ScrollListener() {

                    @Override
                    public boolean onOverScroll(int scrollX, int scrollY, int x, int y,
                            int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                            int maxOverScrollY, boolean isTouchEvent) {
                        sportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), y);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * The page loads asynchronously. It announces itself later through webReadyid.
     */
    public void loadWebPage() {
        if (mWebView != null) {
            TwsLog.d(TAG, getLanguage());
            mWebView.loadUrl(getWebPageURL("file:///android_asset/sport/html/h_running.html", getLanguage()));
        }
    }

    private String getWebPageURL(String url, String language) {
        StringBuilder builder = new StringBuilder();
        builder.append(url).append("?")
                .append("language=").append(language)
                .append("&runType=").append(3);
        String realurl = builder.toString();
        TwsLog.d(TAG, "webPageUrl:" + realurl);
        return realurl;
    }

    /**
     * Maps the system locale to the page's language code. zh-CN gives zh_cn, zh-TW gives zh_tw,
     * any other zh country such as HK or SG gives zh_hk, and en gives en. Every other language,
     * for example fr, falls back to zh_cn.
     */
    private String getLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String rs_language = "zh_cn";
        if (language.endsWith("zh")) {
            String country = locale.getCountry();

            if (country.equalsIgnoreCase("cn")) {
                rs_language = "zh_cn";
            } else if (country.equalsIgnoreCase("tw")) {
                rs_language = "zh_tw";
            } else {
                rs_language = "zh_hk";
            }
        } else if (language.endsWith("en")) {
            rs_language = "en";
        }
        return rs_language;
    }

    /**
     * Starts loading the page and querying the ride data in parallel. MESSAGE_START_DISPLAY waits
     * until both have arrived before anything is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent window with an overlay action bar lets the page draw beneath the bar. Page
        // 1 uses that full height, while pages 4 and 5 are padded back below the bar.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.content_h5_detail);
        Intent intent = getIntent();
        // A missing extra gives track id 0. Every controller callback is filtered against this id.
        mTrackID = intent.getIntExtra("trackid", 0);
        mStrDistance = intent.getStringExtra("distance");
        TwsLog.d(TAG, "start the onCreate the item.");
        init();
        loadWebPage();
        loadWayPointData();
    }

    /**
     * Order matters here. initViews must come before initWebView and initActionBar, which use the
     * root layout and the progress bar, and the handlers must exist before loadWayPointData posts
     * work.
     */
    private void init() {
        // Registers this activity for detail and GPS-pull callbacks on the shared controller
        // instance. onDestroy clears the detail callback.
        mBleRideController = BleRideController.Instance;
        mBleRideController.setDetailCallBack(this);
        mBleRideController.setGpsPullCallback(this);
        initViews();
        initWebView();
        initWorkHandler();
        initActionBar();
        initScreenOffBroadcast();
    }

    private void initViews() {
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_webview);
        mFrameLayoutRoot = (FrameLayout) findViewById(R.id.webview_root);
    }

    /**
     * The second argument is the track id, and the width is derived from PIC_SCALE as shown on
     * that field. The menu listener routes back, share and more actions into this activity.
     */
    private void initActionBar() {
        sportDetailActionbar = new SportDetailActionbar(getTwsActionBar(), mTrackID,
                (int) (UIUtils.getScreenWidth() * PIC_SCALE / 2f),
                new SportDetailActionbar.OnMenuItemClickListener() {

                    @Override
                    public void onBackClick() {
                        onBackPressed();
                    }

                    @Override
                    public void onShareClick() {
                        // Sharing requires a network connection. Without one, only a toast is
                        // shown.
                        if (!NetworkUitls.isNetworkConnected()) {
                            android.widget.Toast.makeText(
                                    RideDetailActivity.this.getApplicationContext(),
                                    getResources().getString(R.string.network_lost),
                                    android.widget.Toast.LENGTH_SHORT).show();
                        } else {
                            int originalData = mWebView.getScrollY();
                            int webScrollY = mWebView.getWebScrollY();

                            TwsLog.d(TAG, "originalData:" + originalData + ",webScrollY:"
                                    + webScrollY);

                            // The page is scrolled to the top and any previous bitmap is recycled.
                            // The capture then runs 1000 ms later through MESSAGE_SCREEN_SHOT, so
                            // it happens after the scroll rather than immediately.
                            if (null != mWebView && webScrollY != 0) {
                                mWebView.scrollTo(0, 0);
                            }

                            if (mBitmap != null && !mBitmap.isRecycled()) {
                                mBitmap.recycle();
                                mBitmap = null;
                            }

                            mHandler.sendEmptyMessageDelayed(MESSAGE_SCREEN_SHOT, 1000);
                        }
                    }

                    @Override
                    public void onMoreClick() {
                        // Once waypoints have been drawn, the dialog also offers hiding or
                        // restoring the map. Otherwise only delete and cancel are offered.
                        if (isGpsLoad) {
                            appearDeleteOutDoorDialog();
                        } else {
                            appearDeleteDialog();
                        }
                    }
                });
        sportDetailActionbar.setProgressbarMarginTop(mProgressBar, getStatusBarHeight());
        sportDetailActionbar.setActionBarTitle(1);
    }

    /**
     * In test mode, local data is queried directly. Otherwise the worker checks whether waypoints
     * for this track already exist. When they do not and the network is up, it requests the ride
     * detail from the server and returns without a local query. On that path startQueryData runs
     * later, from onfreshDetail or through onGpsCallback.
     */
    private void loadWayPointData() {
        boolean isTest = BleRideController.isTest;
        if (isTest) {
            startQueryData();
        } else {
            mWorkHandler.post(new Runnable() {
                public void run() {
                    boolean isPullData = mBleRideController
                            .isCurrentWayPointsExist(mTrackID);
                    boolean isConnected = NetworkUitls.isNetworkConnected();

                    if (isConnected && !isPullData) {
                        TwsLog.d(TAG, "start to pull data to server.");
                        isPullGpsData = false;
                        mBleRideController.getRideListDetail(mTrackID);
                    } else {
                        startQueryData();
                    }
                }
            });
        }
    }

    /**
     * Builds the compose data on the worker thread and hands it to the main thread. Real heart
     * rate, speed and GPS are requested from the controller when their flags are 0. Those results
     * arrive later through the callback methods.
     */
    private void startQueryData() {
        TwsLog.d(TAG, "startQueryData:");
        mWorkHandler.post(new Runnable() {
            public void run() {
                // Builds the compose data and hands it to MESSAGE_COMPOSE_DATA; mComposeData
                // itself is assigned only on the main thread there.
                LocalRideTrack rideTrack = mBleRideController.getTrackFromTrackID(mTrackID);
                ArrayList<LocalWayPoint> rideWayPoints = null;
                mBleRideController.getTrackHide(DeviceTypeController.getInstance()
                        .getUserId(), mTrackID);
                // isHide is read from AppSpUtils after getTrackHide has been called for this user
                // and track.
                isHide = AppSpUtils.getMapHideValue();
                // Heart data is requested only when the track has real-time heart data and its
                // flag is still 0. Speed follows the same rule below.
                if (rideTrack.isHasRealtimeHeart()) {
                    if (rideTrack.getRealTimeHeart() == 0) {
                        mBleRideController.readRealHeartData(rideTrack, RideDetailActivity.this);
                    }
                }
                if (rideTrack.isHasSpeed()) {
                    if (rideTrack.getSpeedFlag() == 0) {
                        mBleRideController.readInspeedData(rideTrack, RideDetailActivity.this);
                    }
                }
                // A GPS flag of 0 means a GPS request is sent, the waypoints stay null and
                // isPullGpsData becomes true. The points come in later through onGpsCallback and
                // startWayPoints. Otherwise they are read from the database right away.
                if (rideTrack.getGpsFlag() == 0) {
                    isPullGpsData = true;
                    TwsLog.d(TAG, "start to pull gps.");
                    GpsDataController.Instance.sendGpsData(rideTrack);
                } else {
                    isPullGpsData = false;
                    TwsLog.d(TAG, "start to check database gps.");
                    rideWayPoints = mBleRideController.getRideTrackDetailFromDB(mTrackID);
                }
                LocalRideComposeData compose = new LocalRideComposeData();
                compose.setRideTrack(rideTrack);
                compose.setWayPoints(rideWayPoints);
                sendMessage(MESSAGE_COMPOSE_DATA, compose);
            }
        });
    }

    /**
     * With no X5 extension, the plain WebView is captured at PIC_SCALE. Otherwise the X5 capture
     * is used. The image is saved to storage and the share screen is opened with its path. A null
     * bitmap is only logged.
     */
    private void screenShot() {
        IX5WebViewExtension ix5WebViewExtension = mWebView.getX5WebViewExtension();
        TwsLog.d(TAG, "IX5WebViewExtension : " + ix5WebViewExtension);
        if (ix5WebViewExtension == null) {
            mBitmap = ScreenShotImage.captureWebViewUnsharp(mWebView, PIC_SCALE);
        } else {// 使用x5内核
            // The target width scales the content width by 562/440. For example, a content width
            // of 440 gives 562, and 880 gives 1124.
            mBitmap = ScreenShotImage.captureX5WebViewUnsharp(ix5WebViewExtension, this, mWebView,
                    mWebView.getContentWidth() * 562 / 440);
        }
        if (mBitmap == null) {
            TwsLog.d(TAG, "snap failed ");
        } else {
            // The bitmap is recycled right after it is saved; only the file path is passed on.
            mCurrentSharePath = saveToGallery(mBitmap);
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
            gotoShareActivity(mCurrentSharePath);
        }
    }

    /**
     * Writes to FTSports/share on external storage, named by the current time in milliseconds with
     * a .jpg extension. The path is returned whether or not the write succeeded, because IO errors
     * here are only logged.
     */
    private String saveToGallery(Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "FTSports/share");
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
            // JPEG at quality 100, the highest the encoder accepts.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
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
     * Requires a non-empty path and a loaded mCurrentTrack, otherwise nothing happens.
     * FLAG_ACTIVITY_NEW_TASK is set on the intent, and share_key 4 plus the track id and track
     * object go with it to ShareActivity.
     */
    private void gotoShareActivity(String path) {
        TwsLog.d(TAG, "gotoShareActivity");
        if (!TextUtils.isEmpty(path) && mCurrentTrack != null) {
            TwsLog.d(TAG, "bmp is not null");
            Intent intent = new Intent(RideDetailActivity.this, ShareActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("share_key", 4);
            intent.putExtra("share_bitmap", path);
            intent.putExtra("trackid", mTrackID);
            intent.putExtra("transfer_obj", mCurrentTrack);
            startActivity(intent);
        }
    }

    /**
     * Button 0 opens the delete confirmation. The cancel button and the cancel event only close
     * the dialog.
     */
    private void appearDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, true)
                .setBottomButtonColorItems(new int[] {0, Color.BLACK}).setBottomButtonItems(
                        new String[] {
                                getString(R.string.delete_record), getString(R.string.music_dialog_cancel)
                        }, new DialogInterface.OnClickListener() {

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
     * Second, confirming step before deletion. Button 0 records a statistics event and then
     * deletes, but only if a track has been loaded.
     */
    private void initDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, true)
                .setMessage(getString(R.string.delete_record_msg)).setBottomButtonColorItems(
                        new int[] {1, Color.BLACK}).setBottomButtonItems(
                                new String[] {
                                        getString(R.string.music_dialog_delete),
                                        getString(R.string.music_dialog_cancel),
                                }, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_8");
                                            if (mCurrentTrack != null) {
                                                deleteRunTrackData(mCurrentTrack.getTrackid(),
                                                        mCurrentTrack);
                                            }
                                        }
                                    };
                                }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }
                                }).create(true);
        dialog.show();
    }

    /**
     * Deletion runs on the worker thread in three steps: mark the track deleted (status 1) for the
     * current user, remove its waypoints, then remove the track. The results are only logged.
     */
    private void deleteRunTrackData(final int trackid, final LocalRideTrack runTrack) {
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mCurrentTrack != null) {
                    boolean isDeleteSetting = BleRideController.Instance.updateTrackWithDeleteStatus(
                            DeviceTypeController.getInstance().getUserId(), trackid, 1);
                    if (isDeleteSetting) {
                        TwsLog.d(TAG, "isDeleteSetting data is ok:" + isDeleteSetting);
                    }
                    boolean mHasWayPoints = BleRideController.Instance.deleteWayPoints(trackid);
                    if (mHasWayPoints) {
                        TwsLog.d(TAG, "WayPoints delete:" + isDeleteSetting);
                    }
                    BleRideController.Instance.delRideTrack(trackid);

                    // The toast is posted to the main thread because this code runs on the worker
                    // thread.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            com.tencent.tws.assistant.widget.Toast.makeText(GlobelDef.getInstance().getContext(),
                                    R.string.delete_record_success, 0).show();
                        }
                    });
                    mHandler.sendEmptyMessageAtTime(MESSAGE_ACTIVITY_FINISH, 500);
                }
            }
        });
    }

    /**
     * Shown only once a track is loaded. Button 0's label reflects the current isHide state,
     * button 1 starts deletion, and button 2 only closes the dialog.
     */
    private void appearDeleteOutDoorDialog() {
        if (mCurrentTrack != null) {
            AlertDialog dialog = new AlertDialog.Builder(this, true).setBottomButtonColorItems(
                    new int[] {
                            Color.BLACK, Color.BLACK, Color.BLACK
                    }).setBottomButtonItems(new String[] {
                            isHide ? getString(R.string.music_dialog_restore)
                                    : getString(R.string.music_dialog_hide),
                                    getString(R.string.delete_record), getString(R.string.music_dialog_cancel)
                    }, new DialogInterface.OnClickListener() {
                        @SuppressLint("ShowToast")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Toggling updates, in this order, the map type in the page, the
                            // stored preference, the database on the worker thread (1 = hide, 0 =
                            // restore) and a toast. isHide is then flipped so the next dialog
                            // shows the opposite label.
                            if (which == 0) {
                                if (isHide) {
                                    TwsLog.d(TAG, "changeMapType:0");
                                    mJavaInterface.CallBackChangeMapType(0);
                                    AppSpUtils.setMapHideValue(false);
                                    mWorkHandler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            mBleRideController.updateTrackHide(
                                                    DeviceTypeController.getInstance().getUserId(), mTrackID,
                                                    0);
                                        }

                                    });
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.restore_map_name), Toast.LENGTH_SHORT)
                                    .show();
                                } else {
                                    TwsLog.d(TAG, "changeMapType:1");
                                    mJavaInterface.CallBackChangeMapType(1);
                                    AppSpUtils.setMapHideValue(true);
                                    mWorkHandler.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            mBleRideController.updateTrackHide(
                                                    DeviceTypeController.getInstance().getUserId(), mTrackID,
                                                    1);
                                        }

                                    });
                                    Toast.makeText(getApplicationContext(),
                                            getString(R.string.have_hide_map), Toast.LENGTH_SHORT).show();
                                }
                                isHide = isHide ? false : true;
                            }
                            // Deletion still goes through the confirmation dialog.
                            if (which == 1) {
                                initDeleteDialog();
                            }
                        };
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    }).create(true);
            dialog.show();
        }
    }

    /**
     * Forwarded so the WebView resumes together with the activity; onPause below does the same for
     * pausing.
     */
    @Override
    protected void onResume() {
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
     * Teardown order: unregister the receiver registered in init, delete the caches, destroy the
     * WebView, clear the detail callback so the controller stops calling into this activity, then
     * quit the worker. HandlerThread.quit drops any tasks still queued on the worker.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mScreenOffBroadcastReceiver);
        clearWebViewCache();
        removeWebView();
        mBleRideController.setDetailCallBack(null);
        mHandlerThread.quit();
        super.onDestroy();
    }

    /**
     * The WebView is detached from the layout before it is destroyed. Nulling the field afterwards
     * lets onBackPressed's null check skip it.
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
     * Returns the global application context's PackageManager instead of this activity's;
     * getApplicationInfo below does the same.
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
     * Called by the page with its page id. Both this method and MESSAGE_COMPOSE_DATA send
     * MESSAGE_START_DISPLAY, so display starts on whichever of the two arrives second.
     */
    @Override
    public void webReadyid(int id) {
        TwsLog.d(TAG, "WebIsReady id is :" + id);
        isWebReady = true;
        webId = id;
        mHandler.sendEmptyMessage(MESSAGE_START_DISPLAY);
    }

    @Override
    public void navImage(String str) {
        TwsLog.d(TAG, "NavShareImg is :" + str);
    }

    /**
     * Together with the delayed MESSAGE_LOAD_RIDE_GPS sent after the track loads, this ensures
     * waypoints reach the map once both the map and the points are available, whichever comes
     * first.
     */
    @Override
    public void WebMapIsReady() {
        TwsLog.d(TAG, "WebMapIsReady");
        isMapReady = true;
        sendMessage(MESSAGE_LOAD_RIDE_GPS, null);
    }

    /**
     * Navigates back through the page history first and refreshes the action bar for page 1. The
     * activity closes only when there is no history left.
     */
    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            sportDetailActionbar.refreshActionBarStatue(1, -1);
        } else {
            finish();
        }
    }

    /**
     * Main-thread chain: COMPOSE_DATA leads to START_DISPLAY, then LOAD_RIDE_TRACK, which
     * schedules HEART_FIVE_SECTION and LOAD_RIDE_GPS. HEART_FIVE_SECTION leads to REAL_HEART and
     * then REAL_INSPEED, while LOAD_RIDE_GPS leads to CALULATE_FINISH. Database work in between is
     * posted to mWorkHandler, and the results return here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_COMPOSE_DATA: {
                TwsLog.d(TAG, "MESSAGE_COMPOSE_DATA");
                mComposeData = (LocalRideComposeData) msg.obj;
                // This is null while GPS is still being pulled. LOAD_RIDE_GPS then sends nothing
                // until startWayPoints resends the compose data.
                mCurrentWayPointInfos = mComposeData.getWayPoints();
                TwsLog.d(TAG, "MESSAGE_COMPOSE_DATA add .");
                mHandler.sendEmptyMessage(MESSAGE_START_DISPLAY);
                break;
            }
            case MESSAGE_START_DISPLAY:
                TwsLog.d(TAG, "MESSAGE_START_DISPLAY");
                // Both the data and the page must be ready. Otherwise the state is only logged,
                // and the later of the two triggers runs this again.
                if (mComposeData != null && isWebReady) {
                    // webId is the page id reported by the web page
                    switch (webId) {
                        // Page 1 is the ride detail page. It runs edge to edge beneath the action
                        // bar, and only this branch loads the track data.
                        case 1:
                            sportDetailActionbar.setProgressbarMarginTop(mProgressBar,
                                    getStatusBarHeight());
                            mFrameLayoutRoot.setPadding(0, 0, 0, 0);
                            // The first time only, the action bar is refreshed 300 ms later using
                            // its stored scroll top.
                            if (isFirst) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        TwsLog.d(TAG,
                                                "web first ready refreshActionBarStatue "
                                                + sportDetailActionbar.getScrollTop());
                                        sportDetailActionbar.refreshActionBarStatue(webId,
                                                sportDetailActionbar.getScrollTop());
                                    }
                                }, 300);

                                isFirst = false;
                            }
                            sportDetailActionbar.setActionBarTitle(1);
                            sendMessage(MESSAGE_LOAD_RIDE_TRACK, null);
                            break;
                        // Pages 4 and 5 are padded below the action bar, and their progress bar
                        // sits at the top. Any other id changes nothing.
                        case 4:
                            mFrameLayoutRoot.setPadding(0, getTwsActionBar().getHeight(), 0, 0);
                            sportDetailActionbar.setProgressbarMarginTop(mProgressBar, 0);
                            sportDetailActionbar.refreshActionBarStatue(webId, 0);
                            sendMessage(MESSAGE_OTHER_DATA, null);
                            break;

                        case 5:
                            sportDetailActionbar.setProgressbarMarginTop(mProgressBar, 0);
                            mFrameLayoutRoot.setPadding(0, getTwsActionBar().getHeight(), 0, 0);
                            sportDetailActionbar.refreshActionBarStatue(webId, 0);
                            break;
                    }
                } else {
                    TwsLog.d(TAG, "mComposeData is null" + " or web not ready. mComposeData is null:"
                            + (mComposeData == null) + " , isWebReady:" + isWebReady);
                }
                break;
            case MESSAGE_LOAD_RIDE_TRACK: {
                TwsLog.d(TAG, "MESSAGE_LOAD_RUNNING_TRACK");
                mCurrentTrack = mComposeData.getRideTrack();
                // Chooses the status passed to loadRideTrackData. For example, with the network up
                // and GPS being pulled, the page receives 3. With no network it receives 2,
                // regardless of the waypoints.
                boolean isNetWorkUseable = NetworkUitls.isNetConnected(this);
                ArrayList<LocalWayPoint> localWayPoints = mComposeData.getWayPoints();
                boolean isWayPointEmpty = (localWayPoints == null || localWayPoints.size() == 0) ? true
                        : false;
                if (isNetWorkUseable) {
                    TwsLog.d(TAG, "the network is ok.");
                    if (isWayPointEmpty) {
                        if (isPullGpsData) {
                            TwsLog.d(TAG, "GPS is pulling.");
                            loadRideTrackData(mCurrentTrack, 3);
                        } else {
                            TwsLog.d(TAG, "GPS empty.");
                            loadRideTrackData(mCurrentTrack, 1);
                        }
                    } else {
                        TwsLog.d(TAG, "GPS and net OK.");
                        loadRideTrackData(mCurrentTrack, 0);
                    }
                } else {
                    TwsLog.d(TAG, "the network is exception.");
                    loadRideTrackData(mCurrentTrack, 2);
                }

                // Tells the page whether the map is hidden: 1 for hidden, 0 for shown.
                mJavaInterface.CallBackChangeMapType(isHide ? 1 : 0);
                // Heart zones follow after 200 ms and GPS after 500 ms, which spaces out the work
                // that follows the track data.
                mHandler.sendEmptyMessageDelayed(MESSAGE_HEART_FIVE_SECTION, 200);
                mHandler.sendEmptyMessageDelayed(MESSAGE_LOAD_RIDE_GPS, 500);
                break;
            }
            case MESSAGE_HEART_FIVE_SECTION: {
                // For example, the zone string "12-30-45-8-0" becomes [12, 30, 45, 8, 0] for the
                // bar chart.
                String fiveSection = mCurrentTrack.getHeartFiveSection();
                ArrayList<Integer> fiveSectionData = transferSepicialString(fiveSection);
                CallBackHeartBarChart(fiveSectionData);
                // The worker reads the stored real heart data, attaches it to the compose data,
                // then triggers MESSAGE_REAL_HEART after 200 ms.
                mWorkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        LocalRealHeart realHeart = mBleRideController.getCurrentRealHeartData(mTrackID);
                        mComposeData.setRealHeart(realHeart);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_REAL_HEART, 200);
                    }
                });
                break;
            }
            case MESSAGE_REAL_HEART: {
                TwsLog.d(TAG, "MESSAGE_REAL_HEART");
                mRealHeart = mComposeData.getRealHeart();
                // Needs non-empty data and a ready page. The int array is boxed into a list for
                // the chart helper.
                if (mRealHeart != null && !CollectionUtils.isEmpty(mRealHeart.getDataArray())
                        && isWebReady) {
                    int[] data = mRealHeart.getDataArray();
                    TwsLog.d(TAG, "real heart source data:" + Arrays.toString(data));
                    ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
                    for (int i = 0; i < data.length; i++) {
                        dataArrayList.add(data[i]);
                    }
                    CallBackHeartLineChart(dataArrayList);
                } else {
                    TwsLog.d(TAG, " real heart is empty or web not ready ,isWebReady:"
                            + isWebReady);
                }
                // Whatever the heart outcome, speed is loaded next on the worker. Every
                // MESSAGE_REAL_HEART, including those sent from onRealHeartCallback, therefore
                // also reloads speed.
                mWorkHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        LocalRealInspeed dataInspeed = BleRideController.Instance.getCurrentRealInspeed(mTrackID);
                        sendMessage(MESSAGE_REAL_INSPEED, dataInspeed);
                    }
                });

                break;
            }
            case MESSAGE_REAL_INSPEED: {
                TwsLog.d(TAG, "MESSAGE_REAL_INSPEED");
                // The object is null when no speed data is stored; then the state is only logged.
                mRealInspeed = (LocalRealInspeed) msg.obj;
                if (mRealInspeed != null && !CollectionUtils.isEmpty(mRealInspeed.getDataArray())
                        && isWebReady) {
                    int[] data = mRealInspeed.getDataArray();
                    TwsLog.d(TAG, "real InSpeed source data:" + Arrays.toString(data));
                    ArrayList<Integer> dataArrayList = new ArrayList<Integer>();
                    for (int i = 0; i < data.length; i++) {
                        dataArrayList.add(data[i]);
                    }
                    CallBackKilometreLineChart(dataArrayList);
                } else {
                    TwsLog.d(TAG, " real inspeed is empty or web not ready  ,isWebReady:" + isWebReady);
                }
                break;
            }
            case MESSAGE_LOAD_RIDE_GPS: {
                TwsLog.d(TAG, "MESSAGE_LOAD_RIDE_GPS gps size:" + CollectionUtils.getSize(mCurrentWayPointInfos) + " isMapReady:" + isMapReady);
                // Needs waypoints and a ready map. GpsFilterUtils filters the points on the worker
                // thread, and the result comes back as MESSAGE_CALULATE_FINISH.
                if (!CollectionUtils.isEmpty(mCurrentWayPointInfos) && isMapReady) {
                    mWorkHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            ArrayList<LocalWayPoint> wayPoints = GpsFilterUtils.dealWithOriginData(mCurrentWayPointInfos);
                            TwsLog.d(TAG, "after filter gps res size : " + CollectionUtils.getSize(wayPoints));
                            sendMessage(MESSAGE_CALULATE_FINISH, wayPoints);
                        }
                    });
                }
                break;
            }
            case MESSAGE_CALULATE_FINISH: {
                ArrayList<LocalWayPoint> arrayList = (ArrayList<LocalWayPoint>) msg.obj;
                TwsLog.d(TAG, "load gps time:" + System.currentTimeMillis() + ",size:"
                        + arrayList.size());
                TwsLog.d(TAG, "load gps trackid:" + arrayList.get(0).getTrackid());
                loadGpsData(arrayList);
                break;
            }
            case MESSAGE_PROGRESS_END: {
                // Sent one second after loading reaches 100 percent.
                mProgressBar.setVisibility(View.GONE);
                break;
            }
            case MESSAGE_ACTIVITY_FINISH: {
                finish();
                break;
            }
            case MESSAGE_SCREEN_SHOT:
                screenShot();
                break;
        }
        return false;
    }

    // Parses a "-"-separated list of numbers, skipping non-numeric parts.
    private ArrayList<Integer> transferSepicialString(final String str) {
        ArrayList<Integer> dataList = new ArrayList<Integer>();
        // For example, "10-20-x-30" becomes [10, 20, 30], and an empty string becomes an empty
        // list.
        String[] strFiveSection = str.split("-");
        for (String ss : strFiveSection) {
            // Only runs of digits are accepted, so signs and decimals are skipped. A digit run
            // beyond the int range, such as 3000000000, makes Integer.valueOf throw
            // NumberFormatException.
            if (ss.matches("[0-9]+")) {
                dataList.add(Integer.valueOf(ss));
            }
        }
        return dataList;
    }

    /**
     * Clears the pull flag so the next track load reports status 0 or 1 rather than 3. Without
     * compose data, a full query runs. Otherwise the database waypoints replace the old ones and
     * the compose data is resent, which reruns the display chain. A null result sends nothing.
     */
    private void startWayPoints() {
        isPullGpsData = false;
        if (mComposeData == null) {
            startQueryData();
        } else {
            mWorkHandler.post(new Runnable() {

                @Override
                public void run() {
                    ArrayList<LocalWayPoint> rideWayPoints =
                            mBleRideController.getRideTrackDetailFromDB(mTrackID);
                    int size = CollectionUtils.getSize(rideWayPoints);
                    TwsLog.d(TAG, "query gps point success " + size);
                    if (rideWayPoints != null) {
                        mComposeData.setWayPoints(rideWayPoints);
                        sendMessage(MESSAGE_COMPOSE_DATA, mComposeData);
                    }
                }
            });
        }
    }

    /**
     * Ignores other tracks. For this track it reruns the full local query, which rebuilds the
     * compose data and repeats the display chain.
     */
    @Override
    public void onfreshDetail(int trackId, int sportType, int status) {
        TwsLog.d(TAG, "onfreshDetail data. trackId:" + trackId
                + " ,  current page trackId:" + mTrackID);
        if (trackId == mTrackID) {
            startQueryData();
        }
    }

    /**
     * Reacts only while no waypoints are held and the track matches. Once points are loaded, later
     * GPS callbacks are ignored.
     */
    @Override
    public void onGpsCallback(int trackId) {
        TwsLog.d(TAG, "onGpsCallback. mCurrentWayPointInfos==null?:"
                + (mCurrentWayPointInfos == null) + " trackId:" + trackId);
        if (mCurrentWayPointInfos == null) {
            if (mTrackID == trackId) {
                startWayPoints();
            }
        }
    }

    /**
     * Ignored until compose data exists or when the track id differs. Otherwise the data is stored
     * and MESSAGE_REAL_HEART is sent, which also reloads speed afterwards.
     */
    @Override
    public void onRealHeartCallback(LocalRealHeart heart) {
        TwsLog.d(TAG, "onRealHeartCallback. heart==null?" + (heart == null)
                + " mComposeData==null?" + (mComposeData == null) + " trackId:"
                + ((heart == null) ? "-1" : heart.getTrackid()));
        if (heart != null && mComposeData != null) {
            if (mTrackID == heart.getTrackid()) {
                mComposeData.setRealHeart(heart);
                mHandler.sendEmptyMessage(MESSAGE_REAL_HEART);
            }
        }
    }

    /**
     * This page shows no step data, so the callback does nothing.
     */
    @Override
    public void onStepRateCallback(LocalSteps steps) {
    }

    /**
     * Speed for this track goes straight to MESSAGE_REAL_INSPEED without a database read. It is
     * ignored until compose data exists.
     */
    @Override
    public void onInSpeedCallback(LocalRealInspeed inspeed) {
        TwsLog.d(TAG, "onInSpeedCallback. inspeed==null?" + (inspeed == null)
                + " mComposeData==null?" + (mComposeData == null) + " trackId:"
                + ((inspeed == null) ? "-1" : inspeed.getTrackid()));
        if (inspeed != null && mComposeData != null) {
            if (mTrackID == inspeed.getTrackid()) {
                sendMessage(MESSAGE_REAL_INSPEED, inspeed);
            }
        }
    }
}
