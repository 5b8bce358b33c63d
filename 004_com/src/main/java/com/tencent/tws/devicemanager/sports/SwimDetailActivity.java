/*
 * Shows one swim record in a local HTML page inside an X5 WebView and feeds it track and waypoint
 * JSON through a JavaScript bridge. onCreate reads the track id and builds the views, the WebView,
 * a background work thread and the action bar. It then loads the asset page and posts a data load
 * to the work thread. The work thread reads the track and its waypoints through BleSwimController,
 * or asks the controller for the track detail when no waypoints are stored, and sends each result
 * as a message to the main-thread handler, which keeps it in a field. Data reaches the page only
 * after webReadyid marks the page ready, so the data can arrive before or after the page is ready
 * and is still shown. The action bar offers sharing and deleting, and deleting ends by finishing
 * the activity.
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
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvalin.tws.sport.callback.IDetailCallBack;
import com.alvalin.tws.sports.BleRideController;
import com.alvalin.tws.sports.BleSwimController;
import com.alvalin.tws.sports.DeviceTypeController;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.alvalin.tws.swim.data.LocalSwimWayPoint;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.GlobelDef;
import com.tencent.running.utils.JSONUtils;
import com.tencent.tws.util.NetworkUitls;
import com.tencent.running.utils.UIUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5ScrollListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.internal.widget.ActionBarView;
import com.tencent.tws.devicemanager.js.ISportJsCallback;
import com.tencent.tws.devicemanager.js.SportJavaScriptInterface;
import com.tencent.tws.devicemanager.sports.view.SportDetailActionbar;
import com.tencent.tws.framework.global.GlobalObj;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * Acts as the main-thread Handler.Callback, as the bridge's ISportJsCallback and as the detail
 * callback registered with BleSwimController, so messages, page events and controller events all
 * meet in this one instance.
 */
@Deprecated
@SuppressLint("NewApi")
public class SwimDetailActivity extends TwsActivity implements ISportJsCallback, Handler.Callback, IDetailCallBack {

	private static final String TAG = "SwimDetailActivity";

	/**
	 * Scales the screen width before halving it for SportDetailActionbar; for a 1080 px wide
	 * screen, 1080 * 0.75 / 2 = 405 is passed.
	 */
	private final float PIC_SCALE = 0.75f;

	/**
	 * Appended to the getFilesDir() path in clearWebViewCache, and the resulting directory is
	 * deleted when the activity is destroyed.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";

	/**
	 * Set on the main thread by MESSAGE_PULL_SWIM_TRACK and null until then, so share and delete
	 * do nothing before the base data arrives.
	 */
	private LocalSwimTrack mCurrentTrack;
	private ArrayList<LocalSwimWayPoint> mCurrentWayPointInfos;
	private Bitmap mBitmap;

	/**
	 * Read from the "trackid" extra, defaulting to 0 when it is missing; every controller query on
	 * this screen uses it.
	 */
	private int mTrackID;

	private String mCurrentSharePath;

	private HandlerThread mHandlerThread = null;

	/**
	 * Bound to the looper of the thread that runs initWorkHandler, which is the main thread
	 * because it is called from onCreate; this activity handles its messages.
	 */
	private Handler mHandler;
	/**
	 * Runs controller and database work on the background HandlerThread so the UI thread does not
	 * block.
	 */
	private Handler mWorkHandler = null;

	private FrameLayout mFrameLayoutRoot = null;

	private ProgressBar mProgressBar = null;
	private WebView mWebView;

	private boolean isLoadWebPage;
	private ActionBar mActionBar;
	private ActionBarView mActionBarView;
	private SportDetailActionbar sportDetailActionbar;
	private boolean isPullData;

	private SportJavaScriptInterface mJavaInterface;

	private BleSwimController mBleSwimController;

	/**
	 * Message codes dispatched by handleMessage; each value must stay distinct from the others.
	 */
	private final int MESSAGE_PULL_SWIM_TRACK = 1;

	private final int MESSAGE_LOAD_HTML_AND_CHECK_WAYPOINTERS = 2;

	private static final int MESSAGE_ACTIVITY_FINISH = 7;

	private final int MESSAGE_LOAD_SWIMPOINTERS = 3;

	private final int MESSAGE_LOAD_SWIM_TRACK = 4;

	public static final int MESSAGE_SCREEN_SHOT = 6;

	public static final int MESSAGE_PROGRESS_END = 5;

	/**
	 * Becomes true once in webReadyid and gates every push of track or waypoint data into the
	 * page.
	 */
	private boolean isWebReady = false;

	/**
	 * Makes sure the delayed action bar refresh is scheduled only for the first track message.
	 */
	private boolean isFirst = true;

	private boolean isScreenOff = false;

	/**
	 * Registered in init and unregistered first thing in onDestroy, so the two calls must stay
	 * paired.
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
	 * Wraps obj in a pooled Message for the main handler; it can be called from the work thread,
	 * but only after initWorkHandler has created mHandler.
	 */
	private void sendMessage(int what, Object obj) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}

	/**
	 * The work thread runs at background priority; it is quit in onDestroy, and any runnables
	 * still queued on it are dropped then.
	 */
	private void initWorkHandler() {
		mHandlerThread = new HandlerThread("Work Handler", Process.THREAD_PRIORITY_BACKGROUND);
		mHandlerThread.start();
		mWorkHandler = new Handler(mHandlerThread.getLooper());
		mHandler = new Handler(this);
	}

	private void initScreenOffBroadcast() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mScreenOffBroadcastReceiver, intentFilter);
	}

	/**
	 * Exceptions from deleteDatabase are caught and printed, so the directory cleanup below still
	 * runs.
	 */
	public void clearWebViewCache() {
		try {
			this.deleteDatabase("webview.db");
			this.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		File appCacheDir = new File(this.getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
		TwsLog.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

		File webviewCacheDir = new File(this.getCacheDir().getAbsolutePath() + "/webviewCache");
		TwsLog.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

		if (webviewCacheDir.exists()) {
			deleteFile(webviewCacheDir);
		}
		if (appCacheDir.exists()) {
			deleteFile(appCacheDir);
		}
	}

	/**
	 * Deletes depth first, removing every child before the directory itself, because File.delete
	 * cannot remove a non-empty directory; a path that does not exist is only logged.
	 */
	public void deleteFile(File file) {
		TwsLog.d(TAG, "delete file path=" + file.getAbsolutePath());
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					this.deleteFile(files[i]);
				}
			}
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
		// 应用可以有缓存
		webSetting.setAppCacheEnabled(true);

		webSetting.setDomStorageEnabled(true);
		webSetting.setGeolocationEnabled(true);
		webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
		webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// LOAD_NO_CACHE makes each load read the page fresh even though the app cache is enabled
		// above.
		webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {
		// The WebView is created in code instead of the layout, then sized to fill the root frame.
		mWebView = new WebView(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mWebView.setLayoutParams(lp);
		mWebView.setVerticalScrollBarEnabled(false);
		// The X5 extension is null when the system WebView core is used, and then the scrollbars
		// are only disabled through the standard call above.
		if (mWebView.getX5WebViewExtension() != null) {
			mWebView.getX5WebViewExtension().setVerticalScrollBarEnabled(false);
			mWebView.getX5WebViewExtension().setScrollBarFadingEnabled(false);
		}

		// Inserting at index 0 draws the WebView beneath every other child of the root frame.
		// initViews must already have set mFrameLayoutRoot.
		mFrameLayoutRoot.addView(mWebView, 0);
		initWebViewSettings();

		mWebView.setWebViewClient(new WebViewClient() {

			// Shows the progress bar again if MESSAGE_PROGRESS_END hid it after an earlier page.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				TwsLog.d(TAG, "onPageStarted:" + System.currentTimeMillis());
				if (mProgressBar.getVisibility() == View.GONE) {
					mProgressBar.setVisibility(View.VISIBLE);
				}
			}

			// URLs that pass isAssetPageUrl load in this WebView; anything else goes to an
			// external ACTION_VIEW activity. Both branches return true, so the WebView never loads
			// such a URL on its own, and a URL that no activity can open is only logged.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if (isAssetPageUrl(url)) {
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

			// Confirms every alert at once without showing a dialog; returning true tells the
			// WebView the alert was handled, so page scripts continue.
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				result.confirm();
				return true;
			}

			// Runs only after onCreate finishes, so mHandler, which is created after initWebView,
			// exists by the time it is used.
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				TwsLog.d(TAG, "newProgress:" + newProgress);
				// At 100 the bar is hidden one second later through MESSAGE_PROGRESS_END; for any
				// lower value it is shown with that progress.
				if (newProgress == 100) {
					mHandler.sendEmptyMessageDelayed(MESSAGE_PROGRESS_END, 1000);
				} else {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
			}

		});

		// The bridge is exposed to page scripts as "PaceHistoryForDm" and gets this activity as
		// its ISportJsCallback; loadSwimData and loadSwimPointers push JSON to the page through
		// it.
		mJavaInterface = new SportJavaScriptInterface(mWebView);
		mJavaInterface.setISportJsCallback(this);
		mWebView.addJavascriptInterface(mJavaInterface, "PaceHistoryForDm");

		// Below API 23 the scroll position comes from the X5 extension's over-scroll callback
		if (Build.VERSION.SDK_INT >= 23) {
			// Passes the current URL and the vertical scroll offset so the action bar can update
			// its look as the page scrolls.
			mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				@Override
				public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
					sportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), scrollY);
				}
			});
		} else {
			// If the X5 extension is null here, no scroll listener is set and the action bar does
			// not follow scrolling. scrollY is passed as the vertical scroll position.
			IX5WebViewExtension webViewExtension = mWebView.getX5WebViewExtension();
			TwsLog.d(TAG, "user x5 setScrollListener :" + webViewExtension);
			if (null != webViewExtension) {
				webViewExtension.setScrollListener(new IX5ScrollListener() {
					@Override
					public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
							int maxOverScrollY, boolean isTouchEvent) {
						sportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), scrollY);
						return true;
					}

				});
			}
		}
	}

	static boolean isAssetPageUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String path = uri.getPath();
		return "file".equalsIgnoreCase(uri.getScheme()) && path != null && path.startsWith("/android_asset/")
				&& !path.contains("..");
	}

	/**
	 * Does nothing once removeWebView has cleared mWebView.
	 */
	public void loadWebPage() {
		if (mWebView != null) {
			TwsLog.d(TAG, getLanguage());
			mWebView.loadUrl(getWebPageURL("file:///android_asset/sport/html/h_swim.html", getLanguage()));
		}
	}

	private String getWebPageURL(String url, String language) {
		StringBuilder builder = new StringBuilder();
		builder.append(url).append("?").append("language=").append(language).append("&runType=").append(7);
		String realurl = builder.toString();
		TwsLog.d(TAG, "webPageUrl:" + realurl);
		return realurl;
	}

	/**
	 * Uses endsWith, not equals. Chinese with country CN gives zh_cn and TW gives zh_tw, while any
	 * other country, including an empty one, gives zh_hk. English gives en, and every other
	 * language, for example fr_FR, falls back to zh_cn.
	 */
	private String getLanguage() {
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh")) {
			String country = locale.getCountry();

			if (country.equalsIgnoreCase("cn")) {
				return "zh_cn";
			}

			else if (country.equalsIgnoreCase("tw")) {
				return "zh_tw";
			}
			return "zh_hk";
		} else if (language.endsWith("en")) {
			return "en";
		} else {
			return "zh_cn";
		}
	}

	/**
	 * init must run before loadWebPage and loadWayPointData, which need the WebView and the work
	 * handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		requestWindowFeature(9);
		setContentView(R.layout.content_h5_detail);

		mTrackID = getIntent().getIntExtra("trackid", 0);
		TwsLog.d(TAG, "start the onCreate the item:" + mTrackID);
		init();
		loadWebPage();
		loadWayPointData();

	}

	/**
	 * initViews must precede initWebView, which adds the WebView to the root frame, and
	 * initActionBar, which positions the progress bar. The controller callback is registered
	 * before any data request is made.
	 */
	private void init() {
		mBleSwimController = BleSwimController.Instance;
		mBleSwimController.setDetailCallBack(this);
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
	 * Share first checks the network and shows a toast when it is down; More opens the delete
	 * choice sheet. The progress bar is pushed down by the status bar height.
	 */
	private void initActionBar() {
		sportDetailActionbar = new SportDetailActionbar(getTwsActionBar(), mTrackID,
				(int) (UIUtils.getScreenWidth() * PIC_SCALE / 2f), new SportDetailActionbar.OnMenuItemClickListener() {

					@Override
					public void onBackClick() {
						onBackPressed();
					}

					@Override
					public void onShareClick() {
						if (!NetworkUitls.isNetworkConnected()) {
							Toast.makeText(getApplicationContext(),
									getResources().getString(R.string.network_lost), Toast.LENGTH_SHORT).show();
						} else {
							gotoShareActivity();
						}
					}

					@Override
					public void onMoreClick() {
						appearDeleteDialog();
					}
				});
		sportDetailActionbar.setProgressbarMarginTop(mProgressBar, getStatusBarHeight());
		sportDetailActionbar.setActionBarTitle(1);
	}

	private AlertDialog mGmsDialog;

	private boolean isChineseEnv() {
		Locale locale = GlobelDef.getInstance().getContext().getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			return true;
		else
			return false;
	}

	/**
	 * In test mode the track and its waypoints are both read from local storage. Otherwise the
	 * base track is always read first, so it shows while the detail is fetched; the network fetch
	 * happens only when a connection exists and no waypoints are stored for this track, and in
	 * every other case the stored waypoints are read.
	 */
	private void loadWayPointData() {
		if (BleRideController.isTest) {
			mWorkHandler.post(new Runnable() {
				@Override
				public void run() {
					startGetBaseData();
					startQueryWayPoints();
				}
			});
		} else {
			mWorkHandler.post(new Runnable() {

				@Override
				public void run() {
					TwsLog.d(TAG, "check the swim way point is pull.");
					startGetBaseData();
					boolean wayPointInserted = mBleSwimController.isCurrentWayPointsExist(mTrackID);
					boolean isConnected = NetworkUitls.isNetworkConnected();
					if (isConnected && !wayPointInserted) {
						mBleSwimController.getSwimTrackDetail(mTrackID);
					} else {
						startQueryWayPoints();
					}
				}
			});
		}
	}

	/**
	 * Runs on the work thread, and the track it reads, which may be null, is handed to the main
	 * thread as MESSAGE_PULL_SWIM_TRACK.
	 */
	private void startGetBaseData() {
		TwsLog.d(TAG, "startGetBaseData:");
		LocalSwimTrack track = BleSwimController.Instance.getCurrentLocalSwimTrack(mTrackID);
		sendMessage(MESSAGE_PULL_SWIM_TRACK, track);
	}

	/**
	 * The list, possibly empty or null, is handed to the main thread as
	 * MESSAGE_LOAD_HTML_AND_CHECK_WAYPOINTERS.
	 */
	private void startQueryWayPoints() {
		TwsLog.d(TAG, "startQueryWayPoints:");
		ArrayList<LocalSwimWayPoint> points = BleSwimController.Instance.getAllSwimWayPoints(mTrackID);
		sendMessage(MESSAGE_LOAD_HTML_AND_CHECK_WAYPOINTERS, points);
	}

	/**
	 * Handles MESSAGE_SCREEN_SHOT by opening the share screen instead of capturing pixels here.
	 */
	private void screenShot() {
		gotoShareActivity();
	}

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
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}

		return pathString;

	}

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

	public Bitmap myShot(Activity activity, int height) {
		View view = activity.getWindow().getDecorView();

		view.buildDrawingCache();

		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);

		int statusBarHeights = rect.top;
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metric = new DisplayMetrics();
		display.getMetrics(metric);
		int widths = metric.widthPixels;
		int screenHeight = metric.heightPixels;
		int mHeight = height;

		if (screenHeight > 2000 && screenHeight < 2500) {
			mHeight = (int) getResources().getDimension(R.dimen.webivew_screen_height_large);
		}

		TwsLog.d(TAG, "show screen width and height:" + widths + "--" + screenHeight + "--" + mHeight);
		boolean isNavBarExist = checkDeviceHasNavigationBar(this);

		TwsLog.d(TAG, "isNavBarExist : " + isNavBarExist);
		int startShotPicHeight = 0;
		if (isNavBarExist) {
			startShotPicHeight = getTwsActionBar().getActionBarView().getContentHeight();

		} else {
			startShotPicHeight = statusBarHeights + getTwsActionBar().getActionBarView().getContentHeight();
		}

		view.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0, startShotPicHeight, widths, mHeight);
		view.destroyDrawingCache();

		return bmp;
	}

	/**
	 * Does nothing until the base track has loaded. Otherwise it passes share_key 5, the track id
	 * and the track object, and sets FLAG_ACTIVITY_NEW_TASK.
	 */
	private void gotoShareActivity() {
		TwsLog.d(TAG, "gotoShareActivity");
		if (mCurrentTrack != null) {
			TwsLog.d(TAG, "bmp is not null");
			Intent intent = new Intent(this, ShareActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("share_key", 5);
			intent.putExtra("trackid", mTrackID);
			intent.putExtra("transfer_obj", mCurrentTrack);
			startActivity(intent);
		}
	}

	/**
	 * Button index 0 ("delete record") opens the confirmation dialog; the cancel button and
	 * cancelling the dialog do nothing else.
	 */
	private void appearDeleteDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this, true)
				.setBottomButtonColorItems(new int[] { 0, Color.BLACK })
				.setBottomButtonItems(new String[] { getString(R.string.delete_record),
						getString(R.string.music_dialog_cancel) }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					initDeleteDialog();
				}
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		}).create(true);
		dialog.show();
	}

	/**
	 * Button index 0 records a statistics event and starts the deletion, but only when a track is
	 * loaded.
	 */
	private void initDeleteDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this, true)
				.setMessage(getString(R.string.delete_record_msg))
				.setBottomButtonColorItems(new int[] { 1, Color.BLACK })
				.setBottomButtonItems(new String[] { getString(R.string.music_dialog_delete),
						getString(R.string.music_dialog_cancel) }, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_8");
					if (mCurrentTrack != null) {
						deleteSwimTrackData(mCurrentTrack.getTrackid(), mCurrentTrack);
					}
				}
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		}).create(true);
		dialog.show();
	}

	/**
	 * Runs on the work thread. It flags the track as deleted for the current user, removes its
	 * waypoints, shows a toast on the main thread, removes the track and finishes the activity 500
	 * ms later. The results of the calls are only logged, and the finish is queued whatever they
	 * return.
	 */
	private void deleteSwimTrackData(final int trackid, final LocalSwimTrack runTrack) {
		mWorkHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mCurrentTrack != null) {
					boolean isDeleteSetting = BleSwimController.Instance
							.updateTrackWithDeleteStatus(DeviceTypeController.getInstance().getUserId(), trackid, 1);
					if (isDeleteSetting)
						TwsLog.d(TAG, "isDeleteSetting data is ok:" + isDeleteSetting);

					boolean deleteWayPoints = BleSwimController.Instance.deleteWayPoints(trackid);
					if (deleteWayPoints)
						TwsLog.d(TAG, "WayPoints delete:" + isDeleteSetting);

					mHandler.post(new Runnable() {

						@Override
						public void run() {
							com.tencent.tws.assistant.widget.Toast.makeText(GlobelDef.getInstance().getContext(),
									R.string.delete_record_success, 0).show();

						}
					});
					BleSwimController.Instance.delSwimTrack(trackid);
					mHandler.sendEmptyMessageDelayed(MESSAGE_ACTIVITY_FINISH, 500);
				}
			}
		});
	}

	/**
	 * The WebView is resumed and paused along with the activity.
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
	 * The receiver is unregistered, the caches are cleared and the WebView is destroyed before the
	 * work thread is quit and super.onDestroy runs.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(mScreenOffBroadcastReceiver);
		clearWebViewCache();
		removeWebView();
		mHandlerThread.quit();
		super.onDestroy();
	}

	/**
	 * Detaches the WebView from the frame before destroying it. Setting the field to null makes
	 * loadWebPage and onBackPressed skip it afterwards.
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
	 * Delegates to the application context held in GlobalObj.g_appContext, so callers asking this
	 * activity get that context's package manager; getApplicationInfo below does the same.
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
	 * Turns the track into JSON and sends it with type 7 and the given status, which handleMessage
	 * sets to 0 when online and 2 when offline. A null track or null JSON sends nothing, and
	 * exceptions are logged rather than rethrown.
	 */
	private void loadSwimData(LocalSwimTrack track, int status) {
		if (track != null) {
			try {
				JSONObject trackObject = JSONUtils.getSwimTrackJsonData(track);
				if (trackObject != null) {
					String trackString = trackObject.toString();
					TwsLog.d(TAG, "loadSwimData:" + trackString);
					int type = 7;
					mJavaInterface.CallBackRunningData(trackString, type, status);
				}
			} catch (Exception e) {
				TwsLog.e(TAG, "loadPaceData :" + e.toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null or empty list sends nothing and is only logged.
	 */
	private void loadSwimPointers(ArrayList<LocalSwimWayPoint> points) {
		if (points != null && points.size() != 0) {
			try {
				JSONArray trackObject = JSONUtils.getSwimWayPointJson(points);
				if (trackObject != null) {
					String trackString = trackObject.toString();
					mJavaInterface.CallBackSetSwimmingInfo(trackString);
				}
			} catch (Exception e) {
				TwsLog.e(TAG, "loadPaceData :" + e.toString());
				e.printStackTrace();
			}
		} else
			TwsLog.d(TAG, "load data is null");
	}

	/**
	 * Re-queues both load messages so data that arrived before the page was ready is pushed now;
	 * data still on its way is pushed when its own message runs, because isWebReady is already
	 * true. The id is only logged.
	 */
	@Override
	public void webReadyid(int id) {
		TwsLog.d(TAG, "WebIsReady id is :" + id);
		isWebReady = true;
		mHandler.sendEmptyMessage(MESSAGE_LOAD_SWIM_TRACK);
		mHandler.sendEmptyMessage(MESSAGE_LOAD_SWIMPOINTERS);
	}

	@Override
	public void navImage(String path) {
		String imagePath = path;
		TwsLog.d(TAG, "NavShareImg is :" + imagePath);
	}

	@Override
	public void WebMapIsReady() {
		TwsLog.d(TAG, "WebMapIsReady");
	}

	/**
	 * Steps back through the web history first and resets the title. The activity finishes only
	 * when there is no history left or the WebView is gone.
	 */
	@Override
	public void onBackPressed() {
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
			sportDetailActionbar.setActionBarTitle(1);
		} else {
			finish();
		}
	}

	/**
	 * Runs on the main thread. Each data message stores its result and then queues its own load
	 * message, and a load message pushes to the page only when the data is present and isWebReady
	 * is true. Returning false lets the Handler run its own handleMessage as well.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MESSAGE_PULL_SWIM_TRACK:
			TwsLog.d(TAG, "MESSAGE_PULL_SWIM_TRACK at the point.");
			mCurrentTrack = (LocalSwimTrack) msg.obj;
			// On the first track message the action bar is refreshed one second later using the
			// scroll top it recorded.
			if (isFirst) {
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						TwsLog.d(TAG, "MESSAGE_START_DISPLAY post " + sportDetailActionbar.getScrollTop());
						sportDetailActionbar.refreshActionBarStatue(1, sportDetailActionbar.getScrollTop());
					}
				}, 1000);
				isFirst = false;
			}
			sportDetailActionbar.setActionBarTitle(1);
			mHandler.sendEmptyMessage(MESSAGE_LOAD_SWIM_TRACK);
			break;
		case MESSAGE_LOAD_HTML_AND_CHECK_WAYPOINTERS:
			mCurrentWayPointInfos = (ArrayList<LocalSwimWayPoint>) msg.obj;
			TwsLog.d(TAG, "MESSAGE_PULL_RIDE_WAYPOINT at the point.");
			mHandler.sendEmptyMessage(MESSAGE_LOAD_SWIMPOINTERS);
			break;
		case MESSAGE_LOAD_SWIMPOINTERS:
			if (mCurrentWayPointInfos != null) {
				if (isWebReady) {
					TwsLog.d(TAG, "start display swim point");
					loadSwimPointers(mCurrentWayPointInfos);
				}
			}
			break;
		case MESSAGE_LOAD_SWIM_TRACK:
			if (mCurrentTrack != null) {
				if (isWebReady) {
					TwsLog.d(TAG, "start display swim base info");
					// The page gets status 0 when a network connection exists and 2 when there is
					// none.
					if (NetworkUitls.isNetConnected(SwimDetailActivity.this)) {
						loadSwimData(mCurrentTrack, 0);
						TwsLog.d(TAG, "the network is ok.");
					} else {
						loadSwimData(mCurrentTrack, 2);
						TwsLog.d(TAG, "the network is not ok.");
					}
				}
			}
			break;
		case MESSAGE_PROGRESS_END:
			mProgressBar.setVisibility(View.GONE);
			break;
		case MESSAGE_SCREEN_SHOT:
			screenShot();
			break;
		case MESSAGE_ACTIVITY_FINISH:
			finish();
			break;
		}
		return false;
	}

	/**
	 * Re-runs the waypoint query for this page's mTrackID on the main thread; the result comes
	 * back through MESSAGE_LOAD_HTML_AND_CHECK_WAYPOINTERS and is pushed once the page is ready.
	 */
	@Override
	public void onfreshDetail(int trackId, int sportType, int status) {
		TwsLog.d(TAG, "onfreshDetail data. trackId:" + trackId + " ,  current page trackId:" + mTrackID);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				startQueryWayPoints();
			}
		});
	}
}
