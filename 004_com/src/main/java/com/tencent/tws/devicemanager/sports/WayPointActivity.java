/*
 * Shows the details of one recorded run inside a WebView page. The activity asks SportController
 * for the track, its hide flag, waypoints, speeds and heart-rate data, and gathers each answer in
 * onHandlerCallback by message code. Waypoint processing (altitude sampling, total climb,
 * heart-rate zones) runs on a background HandlerThread, whose results are posted to the
 * controller's main handler with the codes 102, 105 and 86. The page calls in through the
 * "PaceHistoryForDm" JavaScript bridge, and its ready signals start a chain on mHandlerUIHandler
 * that pushes pace, GPS, speed, heart-rate and altitude JSON into the page. The menu shares a
 * capture of the page or hides, restores or deletes the record, and the page history decides
 * whether back stays in the page or finishes the activity.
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
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.tencent.running.data.Medal;
import com.tencent.running.data.Track;
import com.tencent.running.data.TrackHide;
import com.tencent.running.utils.CommonDefine;
import com.tencent.running.utils.DataCalculate;
import com.tencent.running.utils.DateFormatUtils;
import com.tencent.running.utils.DateUtil;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.JSONUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.ScreenShotImage;
import com.tencent.tws.util.StringUtils;
import com.tencent.tws.util.UserInfoUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tauth.Tencent;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.assistant.internal.view.menu.MenuItemImpl;
import com.tencent.tws.assistant.internal.widget.ActionBarView;
import com.tencent.tws.common.listener.IMessageCallback;
import com.tencent.tws.devicemanager.js.ISportJsCallback;
import com.tencent.tws.devicemanager.js.SportJavaScriptInterface;
import com.tencent.tws.devicemanager.medal.activity.MedalNewlyGetActivity;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.MarkPosition;
import com.tencent.tws.devicemanager.sports.data.SpeedData;
import com.tencent.tws.devicemanager.sports.data.TransferData;
import com.tencent.tws.devicemanager.sports.data.WayPointCacheManager;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.sharelib.util.HostProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * Registers itself with SportController in init and unregisters in onDestroy, so controller
 * results reach onHandlerCallback only while the activity is alive; page events arrive through the
 * ISportJsCallback methods near the end.
 */
@SuppressLint("NewApi")
public class WayPointActivity extends TwsActivity implements
		IMessageCallback, ISportJsCallback {

	private static final String TAG = "WayPointActivity";

	/**
	 * These codes are handled only by mHandlerUIHandler and share no meaning with the controller
	 * codes switched on in onHandlerCallback, where 1 and 2 mean something else.
	 */
	public static final int MESSAGE_PACE = 1;
	public static final int MESSAGE_GPS = 2;
	public static final int MESSAGE_SPEED = 3;
	public static final int MESSAGE_HR_ZONE = 4;
	public static final int MESSAGE_PROGRESS_END = 5;
	public static final int MESSAGE_OTHER_DATA = 6;
	public static final int MESSAGE_SCREEN_SHOT = 7;
	/**
	 * Appended to getFilesDir() in clearWebViewCache to find the app-cache directory it deletes.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	private static final int MAX_NUM_IN_BARCHART = 5;
	/**
	 * Widens the screenshot capture: a content width of 360 gives (int)(360 * 1.2962962) = 466
	 * pixels.
	 */
	private final float PIC_SCALE = 1.2962962f;

	/**
	 * Record key from the "trackid" extra, 0 when absent; every controller query, the share intent
	 * and the delete request use it.
	 */
	private int mTrackID;
	private String mStrDistance;
	private String mTitleZH;
	private String mTitleEN;
	private String mSubTitle;
	private int mIndoor;
	private int mMedalCount;
	/**
	 * Set on the worker thread to 220 minus the user's age in calendar years and passed to the
	 * zone calculation.
	 */
	private int mMaxHeartRate;
	/**
	 * Number of zero slots seeded into mHeartRateDurationList before the zone durations are filled
	 * in.
	 */
	private final int HEARTRATE_ZONE = 5;
	private final int MAX_HEARTRATE_K_FACTOR = 220;


	/**
	 * Total climb, truncated to int, from calculateUpAltitudeData; CallBackAltitudeNum skips it
	 * when it is 0.
	 */
	private int mAltitude;

	private SportController mController;
	private Handler mHandler;
	private ActionBar mActionBar;
	private Tencent mTencent;
	private ActionBarView mActionBarView;

	private WebView mWebView;

	private float fDistance;

	private SportJavaScriptInterface mJavaInterface;

	/**
	 * "#.##" keeps at most two decimals and uses the default locale's symbols, which is why
	 * setKmSpeedData swaps ',' for '.' before parsing.
	 */
	private DecimalFormat mFormat = new DecimalFormat("#.##");


	private MenuItemImpl mOriginDataMenu;
	private MenuItemImpl mUpdateAllMenu;

	private ProgressDialog mDialog;
	private AlertDialog mGmsDialog;
	private TextView mMaskTextView;

	private WayPointCacheManager mCacheManager;

	private boolean mIfShowOutInspeedOnly = false;
	private long startTime = 0;
	private boolean isShowingActualSpeed = false;
	/**
	 * Set by case 6 to the same Track object; mCurrentTrack feeds the page, while derived
	 * heart-rate and speed values are written into mTrack.
	 */
	private ArrayList<MarkPosition> mMarkPositions = null;

	private long startMapTime;
	private long endMapTime;
	private HandlerThread mHandlerThread;
	private Handler mWorkHandler;

	private Track mTrack;
	private Track mCurrentTrack;

	/**
	 * Set by case 229; getIsHide() of 0 makes the page use map type 0, any other value map type 1.
	 */
	private TrackHide mCurrentTrackHide;

	/**
	 * Seconds, stored by getDurationText; processAltitudeData reads it to decide whether to run
	 * its all-down check.
	 */
	private long mTrackDuration;

	/**
	 * Zone durations shared by both computeHRSectionData variants and case 86; the
	 * computeHRSectionData methods only append to it, and case 86 rewrites entries in place.
	 */
	private ArrayList<Integer> mHeartRateDurationList = new ArrayList<Integer>();

	/**
	 * Both are set to -1 when the waypoint list is empty and are later written into the track by
	 * case 86.
	 */
	private int mTrackAvgHeartRate;
	private int mTrackMaxHeartRate;
	private boolean isScreenOff = false;

	/**
	 * Waypoints from case 1, turned into the point JSON that MESSAGE_GPS sends to the page.
	 */
	private ArrayList<WayPointInfo> mCurrentWayPointInfos = null;

	/**
	 * Per-kilometre speeds from case 19; it becomes null when the query returned nothing, and the
	 * handler checks for that.
	 */
	private ArrayList<Float> mKmSpeed = new ArrayList<Float>();

	/**
	 * Zone values for the heart bar chart; after fillWithTrack it refers to the same list as
	 * mHeartRateDurationList, so clearing one empties the other.
	 */
	private ArrayList<Integer> mCurrentHearRate = new ArrayList<Integer>();


	private LinearLayout mFrameLayoutRoot = null;

	private boolean isFirstReady = false;
	private boolean isFirstMapReady = false;
	/**
	 * Keeps case 1 from loading the page more than once; case 77 loads without checking it.
	 */
	private boolean isLoadWebPage = false;

	private ProgressBar mProgressBar = null;

	/**
	 * Chosen in onCreate for type-4 launches and passed with every MESSAGE_PACE call to
	 * loadPaceData.
	 */
	private int realRunType = CommonDefine.RUNNING_OUTDOOR;

	/**
	 * Created in a field initializer, so it binds to the looper of the thread that builds the
	 * activity, the main thread; every call into mJavaInterface from the UI side runs here.
	 * Returning false also lets Handler run its own handleMessage, which does nothing by default.
	 */
	private Handler mHandlerUIHandler = new Handler(new Handler.Callback() {

		@SuppressWarnings("unused")
		@Override
		public boolean handleMessage(Message msg) {
			ArrayList<Integer> HRdata;

			switch (msg.what) {
			// The third argument to CallBackRunningData is 0 when connected and 2 when offline.
			case MESSAGE_PACE:
                 if (NetworkUitls.isNetConnected(WayPointActivity.this)) {
                loadPaceData(mCurrentTrack, realRunType, 0);
                 }else {
                	 loadPaceData(mCurrentTrack, realRunType, 2);
				}
				break;
			// Starts a chain: the GPS points go first, the speed charts 500 ms later and the heart
			// and altitude charts 500 ms after that. Each step is queued only by the one before
			// it.
			case MESSAGE_GPS:
				loadGpsData(mCurrentWayPointInfos);
				mHandlerUIHandler.sendEmptyMessageDelayed(MESSAGE_SPEED, 500);
				break;

			case MESSAGE_SPEED:
				// The per-kilometre bar chart needs a distance above 1000, while the line chart
				// needs only a non-null mCurrentRealInSpeed, which stays null for fewer than two
				// speed samples.
				if (mKmSpeed != null && mCurrentTrack.getDistance() > 1000) {
					TwsLog.d(TAG, "mKmSpeed:" + mKmSpeed);
					CallBackKilometreBarChart(mKmSpeed);
				}
				if (mCurrentRealInSpeed != null) {
					TwsLog.d(TAG, "mCurrentRealInSpeed:" + mCurrentRealInSpeed);
					CallBackKilometreLineChart(mCurrentRealInSpeed);
				}
				mHandlerUIHandler
						.sendEmptyMessageDelayed(MESSAGE_HR_ZONE, 500);
				break;
			case MESSAGE_HR_ZONE:
				// DataCalculate.transferInteger reshapes the zone durations before they become the
				// heart bar chart.
				if (mCurrentHearRate.size() > 0) {
					HRdata = DataCalculate.transferInteger(mCurrentHearRate);
					CallBackHeartBarChart(HRdata);
				}

				// mCurrentAltitude starts as an empty list, so this check passes even before case
				// 102 arrives; the chart call then only logs that the data is empty.
				if (mCurrentAltitude != null) {
					CallBackAltitudeLineChart(mCurrentAltitude);
					CallBackAltitudeNum(mAltitude);
				}

				if (mCurrentRealHeart != null) {
					CallBackHeartLineChart(mCurrentRealHeart);
				}

				break;
			// Queued one second after page progress reaches 100.
			case MESSAGE_PROGRESS_END:
				mProgressBar.setVisibility(View.GONE);
				break;
			// Sent when the page reports its per-km sub page (webReadyid 4). The title changes and
			// both menu items are hidden, and back or home restores them.
			case MESSAGE_OTHER_DATA:
				if (mKmSpeed != null && mCurrentTrack.getDistance() > 1000) {
					TwsLog.d(TAG, "CallBackOtherData:" + mKmSpeed);
					CallBackOtherData(mKmSpeed);
					mActionBar
							.setTitle(getResources().getString(
									R.string.pace_every_km));
					mActionBar.setSubtitle(null);
					mOriginDataMenu.setVisible(false);
					mUpdateAllMenu.setVisible(false);
				}
				break;

			case MESSAGE_SCREEN_SHOT:
				screenShot();
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * Builds the pace JSON from the track and works out a page mode from the track and the
	 * connection. It sends both with status, then tells the page which map type matches the hide
	 * flag. Any exception is only logged, including a null mCurrentTrackHide, which hits after the
	 * running data has been sent. The indoorType argument is not read.
	 */
	private void loadPaceData(Track track, int indoorType, int status) {

		if (track != null) {
			try {
				JSONObject object = JSONUtils.getPaceJsonData(track);
				if(object != null){
    				String string = object.toString();
    				int indoor = track.getIndoor();
    				// Worked cases: an outdoor track while offline becomes
    				// RUNNING_NETWORK_DISCONNECT, and the GPS check then no longer matches. An
    				// outdoor track online with isHaveGpsTrace false becomes RUNNING_NOGPSTRACE.
    				// Any non-outdoor value becomes RUNNING_INDOOR and skips both checks.
    				indoor=(indoor == CommonDefine.RUNNING_OUTDOOR) ? CommonDefine.RUNNING_OUTDOOR
    						: CommonDefine.RUNNING_INDOOR;
    				indoor = (indoor == CommonDefine.RUNNING_OUTDOOR && false == NetworkUitls
    						.isNetworkConnected()) ? CommonDefine.RUNNING_NETWORK_DISCONNECT
    						: indoor;
    				indoor = (indoor == CommonDefine.RUNNING_OUTDOOR && false == isHaveGpsTrace)
    						? CommonDefine.RUNNING_NOGPSTRACE : indoor;
    
    				TwsLog.d(TAG, "trackObject:" + string + ",indoor:" + indoor);
    				mJavaInterface.CallBackRunningData(string, indoor, status);
                
                    if (mCurrentTrackHide.getIsHide() == 0) {
                            TwsLog.d(TAG, "loadpacedata:setIsHide0");
                            mJavaInterface.CallBackChangeMapType(0);
                    } else {
                            TwsLog.d(TAG, "loadpacedata:setIsHide1");
                            mJavaInterface.CallBackChangeMapType(1);
                    }
				}
			} catch (Exception e) {
				
				TwsLog.e(TAG, "loadPaceData :" + e.toString());
				e.printStackTrace();
			}
        
		} 
	}

	/**
	 * A null or empty list sends nothing to the page and is only logged.
	 */
	private void loadGpsData(ArrayList<WayPointInfo> list) {

		if (list != null && list.size() != 0) {

				try {
					JSONArray object = JSONUtils.getWayPointJson(list);
					String string = object.toString();
					TwsLog.d(TAG, "load string :" + string);
					mJavaInterface.CallBackSetRunningPoint(string);
				} catch (Exception e) {
					
					TwsLog.e(TAG, "Exception :" + e.toString());
					e.printStackTrace();
				}

		} else {
			TwsLog.d(TAG, "load data is null");
		}
	}

	/**
	 * Each CallBack* helper below follows the same pattern: skip null or empty input, convert it
	 * to JSON with a JSONUtils method, and hand the string to the bridge. A conversion failure is
	 * logged and the chart stays unsent.
	 */
	private void CallBackKilometreBarChart(ArrayList<Float> list) {

		if (list != null && list.size() != 0) {

			try {
				JSONArray object = JSONUtils.getKM_PER_TIME(list);
				String string = object.toString();
				TwsLog.d(TAG, "CallBackKilometreBarChart :" + string);
				mJavaInterface.CallBackKilometreBarChart(string);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reached through MESSAGE_OTHER_DATA once the per-km page reports ready.
	 */
	public void CallBackOtherData(ArrayList<Float> list) {

		if (list != null && list.size() != 0) {

			try {
				JSONObject object = JSONUtils.getKM_Call_Other_PER_TIME(list);
				String string = object.toString();
				TwsLog.d(TAG, "CallBackOtherData :" + string);
				mJavaInterface.CallBackOtherData(string);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	private void CallBackKilometreLineChart(ArrayList<Float> list) {

		if (list != null && list.size() != 0) {

			try {
				JSONArray object = JSONUtils.getKM_REAL_TIME(list);
				String string = object.toString();
				TwsLog.d(TAG, "CallBackKilometreLineChart :" + string);
				mJavaInterface.CallBackKilometreLineChart(string);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	private void CallBackHeartBarChart(ArrayList<Integer> list) {

		if (list != null && list.size() != 0) {

			try {
				JSONArray object = JSONUtils.getHeartRange(list);
				String string = object.toString();
				TwsLog.d(TAG, "CallBackHeartBarChart :" + string);
				mJavaInterface.CallBackHeartBarChart(string);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike its siblings, this helper logs when the list is null or empty.
	 */
	private void CallBackAltitudeLineChart(ArrayList<Float> list) {
		if (list != null && list.size() != 0) {
			try {
				JSONArray object = JSONUtils.getAltitude(list);
				String string = object.toString();
				TwsLog.d(TAG, "CallBackAltitudeLineChart :" + string);
				mJavaInterface.CallBackAltitudeLineChart(string);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		} else {
			TwsLog.d(TAG, "CallBackAltitudeLineChart the data is null");
		}
	}

	/**
	 * A value of 0 counts as no data, so a climb below one unit, which truncates to 0, is never
	 * sent.
	 */
	private void CallBackAltitudeNum(int num) {
		if (num == 0) {
			TwsLog.d(TAG, "CallBackAltitudeNum the data is null");
		} else {
			try {
				mJavaInterface.CallBackAltitudeNum(num);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	private void CallBackHeartLineChart(ArrayList<Integer> list) {
		if (list != null && list.size() != 0) {
			try {
				JSONArray object = JSONUtils.getRealHeartRete(list);
				String string = object.toString();
				TwsLog.d(TAG, "CallBackHeartLineChart :" + string);
				mJavaInterface.CallBackHeartLineChart(string);
			} catch (Exception e) {
				
				TwsLog.e(TAG, "Exception :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * The work thread runs at background priority and is quit in onDestroy. Waypoint processing
	 * posted to mWorkHandler runs on it in order.
	 */
	private void initWorkHandler() {

		mHandlerThread = new HandlerThread("Work Handler",
				Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mWorkHandler = new Handler(mHandlerThread.getLooper());
		mTencent = AccountManager.getInstance().getTencentApi();

	}

	/**
	 * Only sets isScreenOff. It is registered in init and unregistered at the start of onDestroy.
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

	private void initScreenOffBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mScreenOffBroadcastReceiver, filter);
	}

	/**
	 * 清理webview缓存
	 */
	public void clearWebViewCache() {
		// 清理Webview缓存数据库
		try {
			// deleteDatabase simply returns false when the database is absent, so a missing file
			// causes no exception here.
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// WebView 缓存文件
		File appCacheDir = new File(getFilesDir().getAbsolutePath()
				+ APP_CACAHE_DIRNAME);

		// Both directories are checked with exists() before deleteFile is called, so a missing
		// cache logs nothing further.
		TwsLog.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

		File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
				+ "/webviewCache");

		TwsLog.e(TAG,
				"webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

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
	 * 递归删除 文件/文件夹
	 * 
	 * @param file
	 */
	public void deleteFile(File file) {

		// Depth-first: the children are removed before the directory itself, because File.delete
		// cannot remove a directory that still holds entries.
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

	private void initWebViewSettings() {
		// Settings must be applied before the first loadUrl; JavaScript is required for the bridge
		// and the charts.
		WebSettings webSetting = mWebView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
		webSetting.setAllowFileAccess(true);
		webSetting
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// The page is read fresh on every load rather than from the WebView cache.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {

		// initViews must already have run, because the page callbacks set up here use
		// mProgressBar.
		mWebView = (WebView) findViewById(R.id.detail_webview);
		initWebViewSettings();

		mWebView.setWebViewClient(new WebViewClient() {
            
            	@Override
            	public void onPageStarted(WebView view, String url, Bitmap favicon) {
                	super.onPageStarted(view, url, favicon);
                	TwsLog.d(TAG, "onPageStarted:" + System.currentTimeMillis());
					// The bar is shown again whenever a new page starts, since
					// MESSAGE_PROGRESS_END hides it after each load.
					if (mProgressBar.getVisibility() == View.GONE) {
						mProgressBar.setVisibility(View.VISIBLE);
					}
            	}
				// The program's own pages load in the same WebView, so canGoBack reflects page history
				// for the back and home handlers; other links open in the browser.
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
					TwsLog.d(TAG,
							"onPageFinished:" + System.currentTimeMillis());
				}
			});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				TwsLog.d(TAG, "newProgress:" + newProgress);
				// At 100 the bar is hidden one second later through the UI handler; every lower
				// value shows it and sets its progress.
				if (newProgress == 100) {
					mHandlerUIHandler.sendEmptyMessageDelayed(
							MESSAGE_PROGRESS_END, 1000);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
			}
            
            	@Override
            	public boolean onJsAlert(WebView view, String url,
						String message, JsResult result) {
					// The alert is confirmed at once and true is returned, so page alerts never
					// show a dialog and the script continues.
					result.confirm();
					return true;
				}
		});

		// The page reaches SportJavaScriptInterface under the name "PaceHistoryForDm", and the
		// interface reports back to this activity through setISportJsCallback.
		mJavaInterface = new SportJavaScriptInterface(mWebView);
		mJavaInterface.setISportJsCallback(this);
		mWebView.addJavascriptInterface(mJavaInterface, "PaceHistoryForDm");
	}

	/**
	 * Only type 1 loads anything, and the indoor argument is not used; the page reads its mode
	 * later through CallBackRunningData.
	 */
	public void loadWebPage(int type, int indoor) {
		switch (type) {
		case 1:
			if (mWebView != null) {
				TwsLog.d(TAG, getLanguage());
				mWebView.loadUrl(getWebPageURL("file:///android_asset/sport/taishan/html/running.html",
						getLanguage()));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * For example, with "en" the result is the asset URL followed by "?language=en".
	 */
	private String getWebPageURL(String url,String language) {
		
		StringBuilder builder = new StringBuilder();
		builder.append(url).append("?").append("language=").append(language);
		
		return builder.toString();
	}
	
	/**
	 * Examples: zh_CN gives "zh_cn", zh_TW gives "zh_tw", zh with any other country gives "zh_hk",
	 * en gives "en", and every other language falls back to "zh_cn".
	 */
	private String getLanguage() {
		
		String language = "zh_cn";
		
		Locale locale = getResources().getConfiguration().locale;
		String lang = locale.getLanguage();
		if (lang.endsWith("zh")) {
			String country = locale.getCountry();
			language = country.equalsIgnoreCase("cn") ? "zh_cn": (country.equalsIgnoreCase("tw") ? "zh_tw":"zh_hk");
		} else if (lang.endsWith("en")) {
			language = "en";
		}
		
		return language;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before setContentView inflates the layout that holds the WebView.
		HostProxy.switchWebViewContext(this);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.waypoint_content_h5);

		Intent intent = getIntent();
		// A missing extra gives 0 for the integers and null for the distance string.
		mTrackID = intent.getIntExtra("trackid", 0);
		mStrDistance = intent.getStringExtra("distance");
		mIndoor = intent.getIntExtra("indoor", 0);
		mMedalCount = intent.getIntExtra("medalCount", 0);

		TwsLog.d(TAG, "Run_log- " + TAG + "-onCreate, " + "trackID="
				+ mTrackID + ", distance=" + mStrDistance + ", indoor="
				+ mIndoor);

		int type = intent.getIntExtra("key_type", 0);
		TwsLog.d(TAG, "type:" + type);
		// init registers the controller callback before loadWayPointData issues any query, so no
		// early result is missed.
		init();

		// Only type-4 launches set the run type here. An indoor run is also marked as having no
		// GPS trace, which loadPaceData and the share check read later.
		if (type == 4) {
			if (CommonDefine.RUNNING_INDOOR == mIndoor) {
                isHaveGpsTrace=false;
                realRunType = CommonDefine.RUNNING_INDOOR;
			}else{
                realRunType = CommonDefine.RUNNING_OUTDOOR;
			}
		}

		loadWayPointData();

	}

	/**
	 * The order matters: initViews before initWebView for the progress bar, and the controller
	 * before initActionBar, which asks it for the start time.
	 */
	private void init() {
		mController = SportController.getInstance();
		mHandler = mController.mMainHandler;
		mController.registerMessageCallback(this);
		initViews();
		initWebView();
		initWorkHandler();
		initActionBar();
		initScreenOffBroadcast();
	}

	private void initViews() {

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar_webview);
		mFrameLayoutRoot = (LinearLayout) findViewById(R.id.webview_root);

	}

	private void initActionBar() {
		// The title and subtitle are built from the controller's start time for this track, with
		// separate Chinese and English date formats.
		long wStartTime = mController.getStartTime(mTrackID);
		mSubTitle = DateUtil.getTimeHHMMString(wStartTime);

		mActionBar = getTwsActionBar();
		mTitleZH = DateUtil.getDateYearAndMonthAndDay(wStartTime);
		mTitleEN = DateFormatUtils.getTimeTransferDot(wStartTime);
		setActionBarTitle();

		mActionBarView = mActionBar.getActionBarView();
		// Mirrors onBackPressed: inside the page history it goes back and restores the title and
		// menu items, otherwise it finishes.
		mActionBarView.getActionBarHome().setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mWebView != null && mWebView.canGoBack()) {
							mWebView.goBack();
							setActionBarTitle();
							mUpdateAllMenu.setVisible(true);
							mOriginDataMenu.setVisible(true);
						} else {
							finish();
						}
					}
				});

	}

	private void setActionBarTitle() {

		if (isChineseEnv()) {
			mActionBar.setTitle(mTitleZH);
		} else {
			mActionBar.setTitle(mTitleEN);
		}
		mActionBar.setSubtitle(mSubTitle);
	}

	/**
	 * Reads the locale of the global application context rather than this activity's; for example,
	 * zh_TW returns true and en_US returns false.
	 */
	private boolean isChineseEnv() {
		Context gAppContext = GlobelDef.getInstance().getContext();
		Resources resource = gAppContext.getResources();
		Configuration config = resource.getConfiguration();
		Locale locale = config.locale;
		String language = locale.getLanguage();
		return language.endsWith("zh");
	}

	/**
	 * Makes startQueryData issue its queries once per activity, although both loadWayPointData and
	 * case 87 call it.
	 */
	private boolean isPullData = false;
	/**
	 * Stays true unless case 77 arrives for a non-indoor run or onCreate's indoor type-4 branch
	 * clears it.
	 */
	private boolean isHaveGpsTrace = true;

	private void loadWayPointData() {
		// The remote detail request is used only when online and the track's end time is not zero;
		// otherwise the data is read locally at once.
		boolean isTimeZero = mController.isCurrentTrackEndTimeZero(mTrackID);
		boolean isNetworkConnected = NetworkUitls.isNetworkConnected();
		if (isNetworkConnected && !isTimeZero) {
			mController.getRunTrackDetail(mController.getUserId(), mTrackID);
		} else {

			startQueryData();
		}

	}

	private void startQueryData() {
		TwsLog.d(TAG, "startQueryData:");
		if (!isPullData) {
			isPullData = true;
			// Issues every local query in one pass; each answer arrives later and separately in
			// onHandlerCallback.
			mController.getTrackFromTrackID(mController.getUserId(), mTrackID);
			mController.getTrackHideFromTrackID(mController.getUserId(),
					mTrackID);

			mController.queryDataFromWayPoint(mTrackID);
			mController
					.queryInSpeedFromWayPoint(mController.getUserId(),
							mTrackID, 6);
			TwsLog.d(TAG, "startQueryData:mIndoor:" + mIndoor);
			mController.queryKmSpeedFromWayPoint(mController.getUserId(),
					mTrackID);
			mController.getWayPointInfos(mTrackID);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getMenuInflater().inflate(R.menu.delete_record_menu, menu);

		// mUpdateAllMenu holds the delete item and mOriginDataMenu the share item; the handlers
		// hide and show both together.
		mUpdateAllMenu = (MenuItemImpl) menu.findItem(R.id.my_app_delete_all);
		mOriginDataMenu = (MenuItemImpl) menu.findItem(R.id.my_app_share);

		mUpdateAllMenu.setEnabled(true);
		mOriginDataMenu.setEnabled(true);

		return true;
	}

	private Typeface mTf;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.my_app_share:

			// Sharing is refused with a toast for an outdoor run without a GPS trace or when
			// offline; returning false leaves the selection unconsumed.
			boolean isOutDoor = mIndoor == CommonDefine.RUNNING_OUTDOOR;
			if (!isHaveGpsTrace && isOutDoor) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.no_gps_trace), Toast.LENGTH_SHORT)
						.show();
				return false;
			}

			if (false == NetworkUitls.isNetworkConnected()) {
				Toast.makeText(
						getApplicationContext(),
						getResources().getString(
								R.string.network_lost), Toast.LENGTH_SHORT)
						.show();
				return false;
			}

			// The page is scrolled back to the top so the capture begins at its start.
			if (mWebView != null && mWebView.getScrollY() != 0) {
				mWebView.setScrollY(0);
			}
			// The previous capture is recycled and cleared here, so screenShot sees a null mBitmap
			// if the new capture fails.
			if (mBitmap != null && true != mBitmap.isRecycled()) {
				mBitmap.recycle();
				mBitmap = null;
			}
			// The capture runs one second later on the UI handler, after the scroll reset.
			mHandlerUIHandler.sendEmptyMessageDelayed(MESSAGE_SCREEN_SHOT, 1000);

			break;
		case R.id.my_app_delete_all:
			// Outdoor records get the three-button dialog with hide or restore; the others get
			// only delete and cancel.
			if (mIndoor == CommonDefine.RUNNING_OUTDOOR) {
				appearDeleteOutDoorDialog();
			} else {
				appearDeleteDialog();
			}

			break;

		default:
			break;
		}
		return true;
	}

	private String mCurrentSharePath;
	protected Bitmap mSnapBmp;

	/**
	 * Captures the page through getX5WebViewExtension at the widened content width, saves it as a
	 * JPEG and opens the share screen with its path. Without the extension, mBitmap stays null
	 * from the menu handler and the method stops here.
	 */
	private void screenShot() {

		int screenHeight = (int) getResources().getDimension(
				R.dimen.webivew_screen_height_x5);
		IX5WebViewExtension iX5WebViewExtension = mWebView
				.getX5WebViewExtension();
		TwsLog.d(TAG, "IX5WebViewExtension : " + iX5WebViewExtension);
		if (null != iX5WebViewExtension) {
			mBitmap = ScreenShotImage.captureX5WebViewUnsharp(
					iX5WebViewExtension, this, mWebView,
					(int) (mWebView.getContentWidth() * PIC_SCALE));
		}
		if (null == mBitmap) {
			TwsLog.d(TAG, "snap failed bitmap is null");
			return;
		}
		mCurrentSharePath = saveToGallery(mBitmap);
		gotoShareActivity(mCurrentSharePath);
	}

	/**
	 * Writes to FTSports/share on external storage, named by the current time in milliseconds, at
	 * JPEG quality 100. The path is returned even when writing failed, and gotoShareActivity
	 * checks only that it is non-empty.
	 */
	private String saveToGallery(Bitmap bmp) {

		File appDir = new File(Environment.getExternalStorageDirectory(),
				"FTSports/share");
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		String fileName = System.currentTimeMillis() + ".jpg";
		File file = new File(appDir, fileName);
		if (false == file.exists()) {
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
	 * Starts from the framework resource config_showNavigationBar, then lets the system property
	 * qemu.hw.mainkeys override it: "1" means no bar, "0" means a bar. Any other value, or a
	 * reflection failure, keeps the resource value.
	 */
	public static boolean checkDeviceHasNavigationBar(Context activity) {

		boolean hasNavigationBar = false;

		Resources rs = activity.getResources();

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
	 * Draws the WebView into a bitmap of its current width and the given height.
	 */
	@SuppressWarnings("deprecation")
	private Bitmap captureWebViewJS(WebView webView, int height) {

		final float scale = webView.getScale();

		final int WebViewHeight = (int) (webView.getContentHeight() * scale);

		Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(),
				height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		webView.draw(canvas);

		return bitmap;
	}

	/**
	 * The bitmap height is the content height times the zoom scale: 2000 at scale 1.5 gives 3000
	 * pixels.
	 */
	public Bitmap captureWebView(WebView webView) {

		final float scale = webView.getScale();

		final int WebViewHeight = (int) (webView.getContentHeight() * scale);

		Bitmap bitmap = Bitmap.createBitmap(webView.getWidth(),
				WebViewHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);

		webView.draw(canvas);

		return bitmap;
	}

	/**
	 * Starts ShareTaishanActivity with share_key 4, the file path and the track id, and turns off
	 * the transition animation.
	 */
	private void gotoShareActivity(String path) {
		TwsLog.d(TAG, "gotoShareActivity");
		if (!TextUtils.isEmpty(path)) {
			TwsLog.d(TAG, "bmp is not null");
			Intent intent = new Intent(this, ShareTaishanActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("share_key", 4);
			intent.putExtra("share_bitmap", path);
			intent.putExtra("trackid", mTrackID);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * Does nothing until case 229 has supplied mCurrentTrackHide. Button 0 toggles hiding of the
	 * map, button 1 opens the delete confirmation, and button 2 only closes the dialog.
	 */
	private void appearDeleteOutDoorDialog() {

		if (mCurrentTrackHide != null) {

			String isHideStr = mCurrentTrackHide.getIsHide() + "";
			TwsLog.d(TAG, "isHide:" + mCurrentTrackHide.getIsHide()
					+ "mTrackId:" + mTrackID);
			// isHideStr comes from an int, so it is never empty and isHide always equals
			// getIsHide().
			int isHide = TextUtils.isEmpty(isHideStr) ? 0 : mCurrentTrackHide
					.getIsHide();
			AlertDialog dialog = new AlertDialog.Builder(this, true)
					.setBottomButtonColorItems(new int[] { 0, 1, 0 })
					.setBottomButtonColorItems(
							new int[] { Color.BLACK, 1, Color.BLACK })
					.setBottomButtonItems(
							new String[] { (isHide == 0) ? getString(R.string.music_dialog_hide)
									: getString(R.string.music_dialog_restore),
									getString(R.string.music_dialog_delete),
									getString(R.string.music_dialog_cancel) },
							new DialogInterface.OnClickListener() {

								@SuppressLint("ShowToast")
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// The page map type, the local flag and the stored status are
									// changed together so they stay in step. Hiding sends
									// ITEM_RESTORE_SUCCESS and restoring sends ITEM_HIDE_SUCCESS
									// to the controller.
									if (which == 0) {
										if (mCurrentTrackHide.getIsHide() == 0) {
											TwsLog.d(TAG, "changeMapType:1");
											mJavaInterface.CallBackChangeMapType(1);
											mCurrentTrackHide.setIsHide(1);
											Toast.makeText(getApplicationContext(), getString(R.string.have_hide_map), Toast.LENGTH_SHORT).show();
											mController.updateTrackWithHideStatus(
													mController.getUserId(),
													mTrackID,
													CommonDefine.ITEM_RESTORE_SUCCESS);
										} else {
											TwsLog.d(TAG, "changeMapType:0");
											mJavaInterface.CallBackChangeMapType(0);
											mCurrentTrackHide.setIsHide(0);
											Toast.makeText(getApplicationContext(), getString(R.string.restore_map_name), Toast.LENGTH_SHORT).show();
											mController.updateTrackWithHideStatus(
													mController.getUserId(),
													mTrackID,
													CommonDefine.ITEM_HIDE_SUCCESS);
										}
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

	private void appearDeleteDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this, true)
				.setBottomButtonColorItems(new int[] { 1, 0 })
				.setBottomButtonColorItems(new int[] { 1, Color.BLACK })
				.setBottomButtonItems(
						new String[] { getString(R.string.music_dialog_delete),
								getString(R.string.music_dialog_cancel) },
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// Button 0 is delete and leads to the confirmation dialog; cancel
								// does nothing further.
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

	private void initDeleteDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this, true)
				.setMessage(getString(R.string.waypoint_popupwindow_title))
				.setBottomButtonColorItems(new int[] { 1, Color.BLACK })
				.setBottomButtonItems(
						new String[] { getString(R.string.music_dialog_delete),
								getString(R.string.music_dialog_cancel) },
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only the confirmation's first button records the statistic and
								// asks the controller to delete the record; it is not removed
								// here.
								if (which == 0) {
									QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_8");
									mController.deleteDatas(
											mController.getUserId(), mTrackID);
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
	 * Coming back while the page is on its per-km sub page reapplies that page's title and hides
	 * both menu items, matching MESSAGE_OTHER_DATA.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		TwsLog.d(TAG, "onResume ===>");

		mWebView.onResume();

		if (mWebView != null && mWebView.canGoBack()) {
			mActionBar.setTitle(getResources()
					.getString(R.string.pace_every_km));
			mActionBar.setSubtitle(null);
			mOriginDataMenu.setVisible(false);
			mUpdateAllMenu.setVisible(false);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mWebView.onPause();
	}

	@Override
	protected void onDestroy() {

		// The teardown runs in order: stop the screen and controller callbacks, drop any queued UI
		// messages so a delayed chart step cannot reach the WebView after it is destroyed, clear
		// caches, destroy the WebView, and quit the work thread.
		unregisterReceiver(mScreenOffBroadcastReceiver);
		mController.unregisterMessageCallback(this);
		mHandlerUIHandler.removeCallbacksAndMessages(null);

		clearWebViewCache();
		removeWebView();
		mHandlerThread.quit();
		super.onDestroy();
	}

	/**
	 * The view is detached from its parent before destroy() and the field is set to null, which
	 * the null checks in the back and home handlers rely on.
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

	/**
	 * Dispatches controller results by code. Codes 102, 105 and 86 carry the same values as the
	 * messages this activity's worker code posts to the controller's main handler.
	 */
	@Override
	public void onHandlerCallback(int what, Object obj, int what_sub) {

		TwsLog.d(TAG, "Run_log- " + "onHandlerCallback, msg=" + what);
		switch (what) {

		// Receiving the waypoints is what loads the page, once per activity; the page's later
		// ready calls then pull the data.
		case 1: {

			ArrayList<WayPointInfo> wayPointInfo = (ArrayList<WayPointInfo>) obj;

			mCurrentWayPointInfos = wayPointInfo;

			int indoor = (mIndoor == CommonDefine.RUNNING_OUTDOOR) ? CommonDefine.RUNNING_OUTDOOR
					: CommonDefine.RUNNING_INDOOR;

			TwsLog.d(TAG, "loadWebPage is start");
			if (!isLoadWebPage) {
				isLoadWebPage = true;
				loadWebPage(1, indoor);
			}

		}
			break;

		case 2:
			if (mIndoor != CommonDefine.RUNNING_INDOOR) {
			}
			break;

		// Both track fields point to the same object; fillWithTrack decides whether the zones come
		// from the track string or from a waypoint query.
		case 6: {
			Track track = (Track) obj;
			mTrack = track;
			mCurrentTrack = track;

			if (track != null) {

				fillWithTrack(track);
			}
		}

			break;

		case 11:

			TransferData transferData = (TransferData) obj;
			if (transferData != null) {
				TwsLog.d(TAG, "start the MESSAGE_ADD_MARKER_TO_MAP");
				transferData.getLatLng();
				double dis = transferData.getDitance();
				String title = String.format(getResources().getString(
						R.string.mark_running_distance), mFormat.format(dis
						/ 1000));
				double scaledValue = Double.compare(dis, 0);
			}
			break;

		// Keeps the raw speeds and converts them to two-decimal floats for the per-km charts.
		case 19: {

			ArrayList<SpeedData> speeds = (ArrayList<SpeedData>) obj;
			mKmSpeedDatas = speeds;
			mKmSpeed = setKmSpeedData(mKmSpeedDatas);
		}

			break;

		case 46: {

			ArrayList<MarkPosition> list = (ArrayList<MarkPosition>) obj;
			TwsLog.d(TAG, "MarkPosition add");
		}

			break;

		case 103:

			// A null list returns early. Otherwise the altitude work, done only for outdoor runs,
			// and the heart-rate extraction run on the work thread and post codes 102 and 105.
			ArrayList<WayPointInfo> wayPointInfo = (ArrayList<WayPointInfo>) obj;

			TwsLog.d(TAG, "MESSAGE_GET_ALL_WAYPOINT");

			if (wayPointInfo == null) {
				TwsLog.d(TAG, "wayPointInfo is null pointer");
				return;
			}

			mWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mIndoor == CommonDefine.RUNNING_OUTDOOR) {
						processAltitudeData(wayPointInfo);
						mAltitude = (int) calculateUpAltitudeData(wayPointInfo);
					}
					processRealHeart(wayPointInfo);
				}
			});

			break;

		// The hide flag needed by loadPaceData and the outdoor dialog.
		case 229: {

			TrackHide trackHide = (TrackHide) obj;
			mCurrentTrackHide = trackHide;
		}

			break;

		// Builds the "a-b-c" string from the zone list, writing negative entries back as 0 while
		// the string and mCurrentHearRate take each value as read. For example, [120, 300, 0, 45,
		// 10] gives "120-300-0-45-10". The average, maximum and string are then stored in the
		// track, which is saved through the controller.
		case 86: {

			String rangeHeartrate = "";
			mCurrentHearRate.clear();
			for (int i = 0; i < mHeartRateDurationList.size(); i++) {

				int temp = mHeartRateDurationList.get(i);

				if (temp < 0) {
					mHeartRateDurationList.set(i, 0);
				} else {
					mHeartRateDurationList.set(i, temp);
				}

				if (i != mHeartRateDurationList.size() - 1) {
					rangeHeartrate += temp + "-";
				} else {
					rangeHeartrate += temp;
				}

				int realValue = temp;

				mCurrentHearRate.add(realValue);
			}

			if (mTrack != null) {
				mTrack.setAverageHeartRate(mTrackAvgHeartRate);
				mTrack.getTrackMap().put("max_heartrate",
						(mTrackMaxHeartRate + ""));
				mTrack.getTrackMap().put("range_heartrate", rangeHeartrate);
			}
			mController.updateTrack(mTrack);

		}
			break;

		// Runs the local queries, which are used when the remote detail path ends.
		case 87: {
			startQueryData();

		}
			break;

		// Opens the newly earned medal screen with the medal list.
		case 90: {

			ArrayList<Medal> list = (ArrayList<Medal>) obj;
			getMedalByTrackId(list);
		}
			break;

		case 96: {

			finish();
		}
			break;

		// The waypoints for heart-rate zones requested by fillWithTrack; the work ends in a
		// code-86 message.
		case 95: {
			ArrayList<WayPointInfo> list = (ArrayList<WayPointInfo>) obj;

			computeHRSectionData(list);

		}
			break;

		// Indoor runs are passed fDistance, and both paths return null for fewer than two samples,
		// which turns off the speed line chart.
		case 76: {

			mInSpeedDatas = (ArrayList<SpeedData>) obj;
			int size = -1;
			if (mInSpeedDatas != null) {
				size = mInSpeedDatas.size();
			}
			TwsLog.e(TAG, "Run_log-query curInspeed size=" + size
					+ ", mIndoor=" + mIndoor);

			if (mIndoor == CommonDefine.RUNNING_INDOOR) {
				float dis = fDistance;
				mCurrentRealInSpeed = setIndoorInSpeedData(mInSpeedDatas, dis);
			} else {
				mCurrentRealInSpeed = setOutdoorInSpeedData(mInSpeedDatas);
			}

		}

			break;

		// Marks a non-indoor run as having no GPS trace and loads the page directly, without
		// checking isLoadWebPage.
		case 77: {

			if (mIndoor != CommonDefine.RUNNING_INDOOR) {
				isHaveGpsTrace = false;
			}
			loadWebPage(1, mIndoor);
			return;
		}

		// Stores the sampled altitudes from processAltitudeData for the chain to read at
		// MESSAGE_HR_ZONE.
		case 102: {
			if (mCurrentAltitude != null) {
				mCurrentAltitude = null;
			}
			mCurrentAltitude = (ArrayList<Float>) obj;
			break;
		}

		case 105: {
			if (mCurrentRealHeart != null) {
				mCurrentRealHeart = null;
			}
			mCurrentRealHeart = (ArrayList<Integer>) obj;
		}
			break;

		default:
			break;

		}// ..end switch
	}

	/**
	 * Runs on the work thread. Heart values of 0 or more are kept, negative ones dropped, and the
	 * list is posted as code 105.
	 */
	private void processRealHeart(ArrayList<WayPointInfo> wayPointInfos) {

		if (wayPointInfos == null || wayPointInfos.size() == 0) {
			return;
		}

		ArrayList<Integer> listDatas = new ArrayList<Integer>();
		for (int i = 0; i < wayPointInfos.size(); i++) {
			int heartValue = wayPointInfos.get(i).getHeartrate();
			if (heartValue >= 0) {
				listDatas.add(heartValue);
			}
		}

		Message msg = Message.obtain();
		msg.what = 105;
		msg.obj = listDatas;
		mHandler.sendMessage(msg);
	}

	private void getMedalByTrackId(ArrayList<Medal> list) {
		Intent intent = new Intent(WayPointActivity.this,
				MedalNewlyGetActivity.class);
		intent.putExtra("from", 2);
		intent.putParcelableArrayListExtra("new_medal", list);
		startActivity(intent);
	}

	/**
	 * A stored "range_heartrate" string is parsed at once; an empty or missing one triggers a
	 * waypoint query, and the zones then come from waypoints through code 95.
	 */
	private void fillWithTrack(Track track) {

		if (track == null) {
			TwsLog.e(TAG, "Run_log- " + "fillWithTrack, track null.");
		} else {
			String str = (String) track.getTrackMap().get("range_heartrate");

			if (TextUtils.isEmpty(str)) {
				mController.queryWaypointInfoForHR(mTrackID);
			} else {
				TwsLog.e(TAG, "Run_log- " + "fillWithTrack, new data.");
				mCurrentHearRate.clear();
				// Clearing first empties the old list; the parsed result is the shared
				// mHeartRateDurationList itself, not a copy.
				mCurrentHearRate = computeHRSectionData(track);
				TwsLog.d(TAG, "mCurrentHearRate:" + mCurrentHearRate);
			}
		}
	}

	/**
	 * Uses the track's stored average speed, cast to int, as seconds for formatting.
	 */
	public String getNewSpeedText(Track track) {
		String result = null;
		if (track != null) {
			result = DateFormatUtils.formatSecondsToMin(((int) track
					.getAverageSpeed()));
		}
		return result;
	}

	public String getSpeedText(Track track) {
		String result = null;
		if (track != null) {
			long duration = track.getDuration();// 获取跑步时间

			long speed = 0;
			// The distance must be meaningfully non-zero, or the speed stays 0. For example,
			// 1,800,000 divided by 5 and then by 1000 gives 360. The result is also written back
			// into mTrack.
			if (Math.abs(fDistance) > 1e-7) {
				speed = (long) (duration / fDistance / 1000.0f);
			}
			if (mTrack != null) {
				mTrack.setAverageSpeed(speed);
			}
			result = DateFormatUtils.formatSecondsToMin(speed);
		}
		return result;
	}

	public String getDurationText(Track track) {
		// The track duration divided by 1000 is kept in mTrackDuration as well as formatted.
		mTrackDuration = track.getDuration() / 1000;
		return DateFormatUtils.formatSeconds(mTrackDuration);
	}

	public String getNewStepText(Track track) {
		String result = null;
		if (track != null)
			result = String.valueOf(track.getSteps());

		return result;
	}

	public String getStepText(Track track) {
		int step = 0;
		// Steps per minute: steps 3000 with a duration of 1,200,000 gives 1200, and 3000 * 60 /
		// 1200 = 150. A zero duration gives "0". The rate also overwrites mTrack's step count.
		long duration = track.getDuration() / 1000;
		if (duration > 0) {
			step = (int) (track.getSteps() * 60 / duration);
		}
		if (mTrack != null) {
			mTrack.setSteps(step);
		}
		return String.valueOf(step);
	}

	public String getCaloryText(Track track) {
		String result = "0";
		// A negative calorie value shows as "0".
		if (track.getCalories() >= 0)
			result = String.valueOf(track.getCalories());
		return result;
	}

	public void viewHeartManual(View view) {
		QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_9");
		Intent intent = new Intent(WayPointActivity.this, HRManualActivity.class);
		startActivity(intent);
	}

	/**
	 * Returns null for empty input, which the per-km chart checks rely on. Each speed is rounded
	 * through "#.##" and any ',' is swapped for '.', so Float.valueOf can parse it in locales with
	 * a comma decimal: 5.4321 becomes "5.43" or "5,43" and then 5.43.
	 */
	private ArrayList<Float> setKmSpeedData(ArrayList<SpeedData> data) {

		if (data == null || data.size() == 0) {
			TwsLog.d(TAG, "setKmSpeedData:data is null");
			return null;
		}
		ArrayList<Float> speed = new ArrayList<Float>(data.size());
		for (int i = 0; i < data.size(); i++) {
			speed.add(Float.valueOf(mFormat.format(data.get(i).getSpeed()).replace(',', '.')));

		}
		return speed;
	}

	/**
	 * Splits the stored string on '-' and appends each integer to the shared zone list, skipping
	 * parts that do not parse; "120-300-0-45-10" gives [120, 300, 0, 45, 10]. Nothing is cleared
	 * first, and the shared list itself is returned.
	 */
	private ArrayList<Integer> computeHRSectionData(Track track) {

		if (track == null) {

			TwsLog.d(TAG, "Run_log- " + "computeHRSectionData track =null/0");

			return null;
		} else {
			mTrackAvgHeartRate = track.getAverageHeartRate();
			String str = (String) track.getTrackMap().get("range_heartrate");
			TwsLog.d(TAG, "computeHRSectionData rangeHeartRate:" + str);

			if (!TextUtils.isEmpty(str)) {

				String[] strHeartSection = str.split("-");
				for (int i = 0; i < strHeartSection.length; i++) {
					try {
						int sectionValue = Integer.parseInt(strHeartSection[i]);

						mHeartRateDurationList.add(sectionValue);
					} catch (Exception e) {
						
						e.printStackTrace();
					}
				}
			}

			return mHeartRateDurationList;
		}
	}

	/**
	 * Runs on the work thread. With no waypoints, the average and maximum are set to -1. Otherwise
	 * five zero slots are seeded, only positive heart rates are averaged, and the zones are filled
	 * from the user's maximum heart rate. Both paths end by posting code 86.
	 */
	private void computeHRSectionData(final ArrayList<WayPointInfo> datas) {
		mWorkHandler.post(new Runnable() {
			@Override
			public void run() {
				if (datas == null || datas.size() == 0) {
					mTrackAvgHeartRate = -1;
					mTrackMaxHeartRate = -1;
					TwsLog.d(TAG,
							"Run_log- " + "computeHRSectionData data =null/0");
				} else {

					for (int i = 0; i < HEARTRATE_ZONE; i++) {
						mHeartRateDurationList.add(0);
					}

					mTrackAvgHeartRate = 0;
					mTrackMaxHeartRate = 0;

					int transfer = 0;

					int num = 0;

					// Integer average of positive values only: 0, 150, 160 and -1 give num 2,
					// total 310, average 155 and maximum 160.
					for (int i = 0; i < datas.size(); i++) {
						int hr = datas.get(i).getHeartrate();
						if (hr > 0) {
							num++;
							transfer += hr;

							if (hr > mTrackMaxHeartRate) {
								mTrackMaxHeartRate = hr;
							}
						}
					}

					if (num > 0) {
						mTrackAvgHeartRate = transfer / num;
					}

					// The zones are shares of the user's maximum heart rate, 220 less the age in years.
					Calendar birth = Calendar.getInstance();
					birth.setTimeInMillis(UserInfoUtils.timeStrToLong(UserInfoUtils.getUserProfile(GlobalObj.g_appContext).getBirthday()));
					// Only the year fields are compared, so the birthday's month and day are
					// ignored; an age of 30 gives 190.
					mMaxHeartRate = MAX_HEARTRATE_K_FACTOR - (Calendar.getInstance().get(Calendar.YEAR) - birth.get(Calendar.YEAR));
					DataCalculate.trackGetHeartRateDuration(datas,
							mMaxHeartRate, mHeartRateDurationList);
					TwsLog.e(TAG,
							"Run_log- "
									+ "computeHRSectionData WayPointInfo, "
									+ "mTrackAvgHeartRate="
									+ mTrackAvgHeartRate
									+ ", mTrackMaxHeartRate="
									+ mTrackMaxHeartRate + ", waypointInfo.size="
									+ datas.size() + ", computeHRSectionData data="
									+ mHeartRateDurationList.toString());

				}
				Message msg = Message.obtain();
				msg.what = 86;
				mHandler.sendMessage(msg);
			}
		});
	}

	/**
	 * Raw per-km speed rows from case 19.
	 */
	private ArrayList<SpeedData> mKmSpeedDatas = new ArrayList<SpeedData>();
	/**
	 * Raw speed samples from case 76; addMarkToMap also reads their coordinates.
	 */
	private ArrayList<SpeedData> mInSpeedDatas = new ArrayList<SpeedData>();

	private ArrayList<Float> setIndoorInSpeedData(ArrayList<SpeedData> data,
			float distance) {

		// Fewer than two samples return null. DataCalculate.adjustSpeedDataTwice runs only for
		// more than two samples and before the values are read, so any change it makes to data
		// appears in the result; exactly two are copied unchanged.
		int size = (data != null) ? data.size() : 0;
		TwsLog.d(TAG, "Run_log- " + "setIndoorInSpeedData, size=" + size);
		if (size <= 1) {
			return null;
		}
		if (size > 2) {
			DataCalculate.adjustSpeedDataTwice(data);
		}
		ArrayList<Float> values = new ArrayList<Float>();
		for (int i = 0; i < data.size(); i++) {
			float speed = (float) data.get(i).getSpeed();
			values.add(speed);
		}

		return values;
	}

	/**
	 * Same steps as the indoor variant, without a distance argument.
	 */
	private ArrayList<Float> setOutdoorInSpeedData(ArrayList<SpeedData> data) {
		int size = (data != null) ? data.size() : 0;
		TwsLog.d(TAG, "Run_log- " + "setOutdoorInSpeedData, size=" + size);
		if (size <= 1) {
			return null;
		}
		if (size > 2) {
			DataCalculate.adjustSpeedDataTwice(data);
		}
		ArrayList<Float> values = new ArrayList<Float>();
		for (int i = 0; i < data.size(); i++) {
			float speed = (float) data.get(i).getSpeed();
			values.add(speed);
		}

		return values;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		TwsLog.d(TAG, "onActivityResult:" + requestCode);
	}

	private void addMarkToMap(int index) {

		// Needs at least two speed samples.
		if (mInSpeedDatas == null || mInSpeedDatas.size() <= 1) {
			TwsLog.e(TAG, "addMarkToMap, mInSpeedDatas NULL/0");
			return;
		}

		int targetIndex;
		// Index clamping with 10 samples: 12 becomes 9, 0 or 1 becomes 0, and 5 becomes 4.
		if (index > mInSpeedDatas.size() - 1) {
			targetIndex = mInSpeedDatas.size() - 1;
		} else if (index < 2) {
			targetIndex = 0;
		} else {
			targetIndex = index - 1;
		}

		TwsLog.d(TAG, "Run_log- " + "addMarkToMap index=" + index
				+ ", targetIndex=" + targetIndex + ", size="
				+ mInSpeedDatas.size());
		LatLng gpsOriginPoint = new LatLng(
				mInSpeedDatas.get(targetIndex).getLatitude(),
				mInSpeedDatas.get(targetIndex).getLongitude());

		// Converts the sample's coordinates with the maps CoordinateConverter; the speed is
		// multiplied by 60 and formatted as a positive value.
		converter.coord(gpsOriginPoint);
		converter.convert();
		int mInSpeed = (int) (mInSpeedDatas.get(targetIndex).getSpeed() * 60.0f);
		String time = DateFormatUtils
				.formatSecondsToMin(Math.abs(mInSpeed));

	}

	private CoordinateConverter converter = new CoordinateConverter();

	/**
	 * Keeps altitudes only at points whose latitude and longitude are both not -1. It limits each
	 * step to ±8 from the already-limited previous value, then sums the rises. For example, 100,
	 * 115, 112 becomes 100, 108, 112, a climb of 8 + 4 = 12.
	 */
	private double calculateUpAltitudeData(ArrayList<WayPointInfo> wayPointInfos) {
		ArrayList<Double> listDatas = new ArrayList<Double>();

		for (int i = 0; i < wayPointInfos.size(); i++) {
			if (wayPointInfos.get(i).getLatitude() != -1
					&& wayPointInfos.get(i).getLongtitude() != -1) {
				listDatas.add(wayPointInfos.get(i).getAltitude());
			}
		}

		for (int i = 1; i < listDatas.size(); i++) {
			double difValue = listDatas.get(i) - listDatas.get(i - 1);

			if (Math.abs(difValue) > ALTITUDE_THRESHOLD) {
				if (difValue > 0.0001) { // 大于
					listDatas.set(i, listDatas.get(i - 1) + ALTITUDE_THRESHOLD);
				} else { // 小于
					listDatas.set(i, listDatas.get(i - 1) - ALTITUDE_THRESHOLD);
				}
			}
		}

		double upAltitude = 0;
		for (int i = 1; i < listDatas.size(); i++) {
			double difValue = listDatas.get(i) - listDatas.get(i - 1);
			if (difValue > 0) { // 大于0
				upAltitude += difValue;
			}
		}
		return upAltitude;
	}

	/**
	 * Largest altitude change allowed between consecutive points by both altitude methods.
	 */
	private final float ALTITUDE_THRESHOLD = 8;
	private float mTrackUpAltitude;
	/**
	 * Set only when mTrackDuration is near zero and the last altitude is below the first.
	 */
	private boolean mIsAltitudeAllDown = false;
	/**
	 * These start as empty lists and are replaced wholesale by cases 76, 102 and 105.
	 */
	private ArrayList<Float> mCurrentRealInSpeed = new ArrayList<Float>();
	private ArrayList<Float> mCurrentAltitude = new ArrayList<Float>();
	private ArrayList<Integer> mCurrentRealHeart = new ArrayList<Integer>();

	/**
	 * Filters and limits altitudes as calculateUpAltitudeData does, storing the climb in
	 * mTrackUpAltitude. Up to 30 points are sent whole; longer lists are sampled every size/30
	 * points, with every minimum and maximum point kept. The result is posted as code 102.
	 */
	private void processAltitudeData(ArrayList<WayPointInfo> wayPointInfos) {
		TwsLog.d(TAG, "processAltitudeData===>");
		ArrayList<Float> srcListDatas = new ArrayList<Float>();

		for (int i = 0; i < wayPointInfos.size(); i++) {
			if (wayPointInfos.get(i).getLatitude() != -1
					&& wayPointInfos.get(i).getLongtitude() != -1) {
				srcListDatas
						.add((float) wayPointInfos.get(i).getAltitude());
			}
		}

		for (int i = 1; i < srcListDatas.size(); i++) {
			float difValue = srcListDatas.get(i) - srcListDatas.get(i - 1);

			if (Math.abs(difValue) > ALTITUDE_THRESHOLD) {
				if (difValue > 0.0001) { // 大于
					srcListDatas.set(i, srcListDatas.get(i - 1)
							+ ALTITUDE_THRESHOLD);
				} else { // 小于
					srcListDatas.set(i, srcListDatas.get(i - 1)
							- ALTITUDE_THRESHOLD);
				}
			}
		}

		mTrackUpAltitude = 0;
		for (int i = 1; i < srcListDatas.size(); i++) {
			float difValue = srcListDatas.get(i) - srcListDatas.get(i - 1);
			if (difValue > 0) { // 大于0
				mTrackUpAltitude += difValue;
			}
		}

		// mTrackDuration is set only by getDurationText, so while it is still 0 this check runs.
		if (Math.abs(mTrackDuration) < 0.0001) {
			int num = srcListDatas.size();
			if (num != 0) {
				float firstValue = srcListDatas.get(0);
				float lastValue = srcListDatas.get(srcListDatas.size() - 1);
				if (lastValue < firstValue) {
					mIsAltitudeAllDown = true;
				}
			}
		}

		ArrayList<Float> listDatas = new ArrayList<Float>();

		// For 95 points, div is 3, so indices 0, 3, ... 93 are taken (32 samples) plus any extreme
		// points not already among them.
		int div = srcListDatas.size() / 30;
		TwsLog.d(TAG,
				"Run_log- " + "processAltitudeData, srcListDatas.size="
						+ srcListDatas.size() + ", div=" + div
						+ ", mTrackUpAltitude=" + mTrackUpAltitude);
		if (div < 1) {
			for (int i = 0; i < srcListDatas.size(); i++) {
				float value = srcListDatas.get(i);
				listDatas.add(value);
			}
		} else {
			double maxAltitude, minAltitude;
			maxAltitude = minAltitude = srcListDatas.get(0);
			for (int i = 0; i < srcListDatas.size(); i++) {
				float altitude = srcListDatas.get(i);
				if (altitude > maxAltitude) {
					maxAltitude = altitude;
				}

				if (altitude < minAltitude) {
					minAltitude = altitude;
				}
			}

			TwsLog.d(TAG,
					"Run_log- " + "processAltitudeData, maxAltitude="
							+ maxAltitude + ", minAltitude=" + minAltitude);

			// step1, 记录最大和最小海拔的点
			ArrayList<Integer> indexMinMaxLists = new ArrayList<Integer>();
			for (int i = 0; i < srcListDatas.size(); i++) {
				float altitude = srcListDatas.get(i);
				// The min and max are doubles taken from these same floats, so exact equality
				// finds every point holding an extreme.
				if (altitude == minAltitude || altitude == maxAltitude) {
					indexMinMaxLists.add(i);
				}
			}
			TwsLog.d(TAG,
					"Run_log- " + "processAltitudeData, indexMinMaxLists="
							+ indexMinMaxLists.toString() + ", size="
							+ indexMinMaxLists.size());

			// step2，保持固定index间隔取值
			ArrayList<Integer> sampleList = new ArrayList<Integer>();
			for (int i = 0; i < srcListDatas.size(); i = i + div) {
				sampleList.add(i);
			}
			TwsLog.d(TAG, "Run_log- " + "processAltitudeData, sampleList="
					+ sampleList.toString() + ", size=" + sampleList.size());
			// step3，合并step1和step2，保证最大最小值点被必取到
			for (int i = 0; i < indexMinMaxLists.size(); i++) {
				int index = indexMinMaxLists.get(i);
				if (!sampleList.contains(index)) {
					sampleList.add(index);
				}
			}
			TwsLog.d(TAG, "Run_log- "
					+ "processAltitudeData, after merge, sampleList="
					+ sampleList.toString() + ", size=" + sampleList.size());
			// step4，index升序排序
			Collections.sort(sampleList);
			TwsLog.d(TAG, "Run_log- "
					+ "processAltitudeData, after sort, sampleList="
					+ sampleList.toString() + ", size=" + sampleList.size());

			for (int i = 0; i < sampleList.size(); i++) {
				listDatas.add(srcListDatas.get((int) sampleList.get(i)));
			}
		}

		TwsLog.d(TAG, "Run_log- " + "processAltitudeData, listDatas.size="
				+ listDatas.size() + ", listDatas=" + listDatas.toString());
		Message msg = Message.obtain();
		msg.what = 102;
		msg.obj = listDatas;
		mHandler.sendMessage(msg);

	}

	/**
	 * Anything that asks this activity for the package manager or application info gets the one
	 * from the global application context.
	 */
	@Override
	public PackageManager getPackageManager() {
		return GlobalObj.g_appContext.getPackageManager();
	}

	@Override
	public ApplicationInfo getApplicationInfo() {
		return GlobalObj.g_appContext.getApplicationInfo();
	}

	public interface ILoadMapCallback {
		public void onFinish(boolean result);
	}

	/**
	 * Inside the page history, back returns to the previous page and restores the title and menu
	 * items; otherwise it finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			setActionBarTitle();
			mUpdateAllMenu.setVisible(true);
			mOriginDataMenu.setVisible(true);
		} else {
			finish();
		}
	}

	/**
	 * Queues work on the UI handler, so bridge callbacks never touch the page from their own
	 * thread.
	 */
	private void sendMessage(int what, Object object) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = object;
		mHandlerUIHandler.sendMessage(msg);
	}


	/**
	 * Page ready signals: 1 means the main page wants its pace data, and 4 means the per-km sub
	 * page wants its data; other ids are ignored.
	 */
	@Override
	public void webReadyid(int num) {
		TwsLog.d(TAG, "WebIsReady id is :" + num);
		switch (num) {
		case 1:
		TwsLog.d(TAG, "isFirstReady:" + isFirstReady);
				sendMessage(MESSAGE_PACE, null);
				break;
		case 4:
				TwsLog.d(TAG, "SPEED_PER_KM:");
				sendMessage(MESSAGE_OTHER_DATA, null);
				break;
			default:
				break;
		}
	}

	private Bitmap mBitmapSceen = null;
	private Bitmap mBitmap = null;

	@Override
	public void navImage(String str) {
		TwsLog.d(TAG, "NavShareImg is :" + str);
		// Keeps the page-supplied base64 image decoded as a bitmap.
		mBitmapSceen = StringUtils.base64ToBitmap(str);
	}

	/**
	 * The map's ready signal starts the GPS, speed and heart-rate chain on the UI handler.
	 */
	@Override
	public void WebMapIsReady() {
		TwsLog.d(TAG, "WebMapIsReady");
		sendMessage(MESSAGE_GPS, null);
	}


}
