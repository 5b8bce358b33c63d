/*
 * Hosts an X5 web page that shows the details of one sport record, with a native action bar on top
 * and a presenter that supplies the data. onCreate calls init, which reads the track id, asks the
 * subclass for its PageParam and presenter, builds the views, web view and action bar, starts
 * loading the page, and only then asks the presenter to load data. The page calls back through
 * SportJavaScriptInterface: webReadyid and WebMapIsReady record page state and post their work to
 * the presenter's handler, while the callBack methods push the presenter's data into the page.
 * onDestroy deletes the web caches and tears down the web view before destroying the presenter.
 */
package com.tencent.tws.devicemanager.sports;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alvalin.tws.ble.common.SportTrack;
import com.tencent.running.utils.AppSpUtils;
import com.tencent.tws.util.FileUtils;
import com.tencent.running.utils.ScreenShotImage;
import com.tencent.running.utils.UIUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.IX5ScrollListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.devicemanager.js.ISportJsCallback;
import com.tencent.tws.devicemanager.js.SportJavaScriptInterface;
import com.tencent.tws.devicemanager.sports.presenter.SportDetailPresenter;
import com.tencent.tws.devicemanager.sports.view.SportDetailActionbar;
import com.tencent.tws.devicemanager.sports.view.SportDetailView;

import java.io.File;

import qrom.component.statistic.QStatExecutor;

import tws.component.log.TwsLog;

/**
 * 运动跑步详情
 */
public abstract class BaseSportDetailActivity<T extends SportTrack> extends TwsActivity implements ISportJsCallback, SportDetailView {
    private final static String TAG = "BaseSportDetailActivity";

    /**
     * Added to the end of getFilesDir() in clearWebViewCache to locate the app cache directory
     * that is deleted on destroy.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    protected WebView mWebView;

    protected SportJavaScriptInterface mJavaInterface;

    /**
     * Read from the "trackid" intent extra in preInit, defaulting to 0 when the extra is missing,
     * and handed to the action bar.
     */
    private int mTrackID;   //跑步点ID
    /**
     * The page id last reported by webReadyid; it drives the action bar title and state, and stays
     * 0 until the page reports one.
     */
    private int mCurrentWebId;
    private ProgressBar mProgressBar = null;
    private SportDetailActionbar mSportDetailActionbar;
    private FrameLayout mFrameLayoutRoot = null;
    /**
     * Set to true only inside the runnable posted by WebMapIsReady, and never set back to false.
     */
    private boolean isMapReady = false;
    /**
     * Makes sure the delayed action bar refresh for page ids 1 to 3 is scheduled only once.
     */
    private boolean isFirstLoadWeb = true;

    /**
     * Supplied by the subclass; the URL, sport type and picture scale all come from it, so init
     * refuses to continue when it is null.
     */
    private PageParam mPageParam;
    private SportDetailPresenter<T> mPresenter;

    protected BaseSportDetailActivity getThis(){
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TwsLog.d(TAG,"onCreate");

        // The translucent window and action bar overlay let the web content draw under the action
        // bar; webReadyid later adds top padding for page ids 4 and 5. Android requires
        // requestWindowFeature to be called before setContentView.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.content_h5);

        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TwsLog.d(TAG,"onStart");
    }

    // 模板方法，用于初始化数据，子类可继承做一些其他的初始化. 一定要最先被初始化
    @CallSuper
    protected void preInit() {
        // Runs first in init, so a subclass that overrides it must call super to set mTrackID
        // before getPageParam and getPresenter run.
        mTrackID = getIntent().getIntExtra("trackid",0);
    }

    @Override
    public int getTrackId() {
        return mTrackID;
    }

    @Override
    public Context getContext() {
        return getThis();
    }

    private void init(){
        TwsLog.d(TAG,"init");
        // The order matters: preInit fills subclass state, and getPageParam and getPresenter may
        // rely on it. initViews must come before initWebView, because its client callbacks use
        // mProgressBar. initActionBar needs mPageParam.picScale. The presenter starts loading data
        // only after the page load has begun.
        preInit();
        mPageParam = getPageParam();
        if (mPageParam == null) {
            // Failing here stops a misconfigured subclass at creation, before initActionBar or
            // getWebPageURL read the missing fields.
            throw new RuntimeException("PageParam is null");
        }
        mPresenter = getPresenter();
        initViews();
        initWebView();
        initActionBar();
        loadWebPage();   //初始化完成后，加载web

        // The loaded data reaches the page later through the callBack methods below.
        mPresenter.loadData();
    }

    private void initViews() {
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar_webview);
        mFrameLayoutRoot = (FrameLayout)findViewById(R.id.webview_root);
    }

    /**
     * Sets up page navigation, progress display, scroll tracking and the JavaScript bridge on the
     * web view from the layout.
     */
    @SuppressLint({"SetJavaScriptEnabled","JavascriptInterface"})
    private void initWebView(){
        TwsLog.d(TAG,"initWebView");
        mWebView = (WebView) findViewById(R.id.detail_webview);
        initWebViewSettings();

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                TwsLog.d(TAG, "onPageStarted:" + System.currentTimeMillis());

                // Shows the progress bar again whenever a new page starts, in case an earlier page
                // load hid it.
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url，只限程序自己的页面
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
                // At 100 the bar hides after a 1000 ms delay posted on the presenter's handler;
                // any other value shows the bar and sets its progress.
                if (newProgress == 100) {
                    mPresenter.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    },1000);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Confirms right away and returns true, so page alerts never show a dialog and the
                // script continues at once.
                result.confirm();
                return true;
            }
        });
        // On API 23 and above the platform scroll listener is used. Below that, the X5 extension's
        // scroll listener is used when the X5 core provides one, and otherwise scroll is not
        // tracked. Both paths pass the current URL and vertical offset to the action bar.
        if(Build.VERSION.SDK_INT>=23) {
            mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Skips the update once removeWebView has set mWebView to null.
                    if (mWebView != null) {
                        mSportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), scrollY);
                    }
                }
            });
        }else {
            IX5WebViewExtension webViewExtension = mWebView.getX5WebViewExtension();
            TwsLog.d(TAG, "user x5 setScrollListener :"+webViewExtension);
            if (webViewExtension != null) {
                webViewExtension.setScrollListener(new IX5ScrollListener() {
                    @Override
                    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
                        mSportDetailActionbar.refreshActionBarStatue(mWebView.getUrl(), scrollY);
                        return true;
                    }
                });
            }
        }
        // Exposes the bridge to page script under the name "PaceHistoryForDm"; the page calls this
        // activity's ISportJsCallback methods, such as webReadyid, through it.
        mJavaInterface = new SportJavaScriptInterface(mWebView);
        mJavaInterface.setISportJsCallback(this);
        mWebView.addJavascriptInterface(mJavaInterface, "PaceHistoryForDm");
    }

    private void initWebViewSettings(){
        WebSettings webSetting = mWebView.getSettings();
        // JavaScript, file access and DOM storage are enabled for the pages loaded here.
        // LOAD_NO_CACHE makes each load bypass the HTTP cache, even though app cache is enabled
        // with no size limit.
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

    private void initActionBar(){
        TwsLog.d(TAG,"initActionBar");
        // The third argument is half the scaled screen width; for example, a 1080 px screen with
        // picScale 1.0 gives 540. Back, share and more clicks route to onBackPressed and the
        // presenter.
        mSportDetailActionbar = new SportDetailActionbar(getTwsActionBar(), mTrackID, (int)(UIUtils.getScreenWidth() * mPageParam.picScale / 2.0f), new SportDetailActionbar.OnMenuItemClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onShareClick() {
                mPresenter.share();
            }

            @Override
            public void onMoreClick() {
                mPresenter.more();
            }
        });
        //设置progressbar的上边距
        mSportDetailActionbar.setProgressbarMarginTop(mProgressBar, getStatusBarHeight());
        // Starts with the title for page id 1, before the page reports its own id.
        mSportDetailActionbar.setActionBarTitle(1);
    }

    @Override
    public void showDeleteDialog() {
        // Bottom sheet with delete and cancel items. Choosing delete (index 0) opens the
        // confirmation dialog instead of deleting; cancel closes the sheet with no action.
        new AlertDialog.Builder(BaseSportDetailActivity.this,true)
                .setBottomButtonColorItems(new int[]{0,0})           //设置item的text颜色
                .setBottomButtonItems(new String[]{getString(R.string.delete_record), getString(R.string.music_dialog_cancel)},   //设置item 的text
                        new DialogInterface.OnClickListener() {                                                 //设置item 的点击事件
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0 ) {      //删除按钮
                                    initDeleteDialog();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .create(true)
                .show();
    }

    /**
     * 初始化删除轨迹对话框
     */
    private void initDeleteDialog(){
        // Only index 0 deletes: it counts the statistic event first, then asks the presenter to
        // delete the track; cancel does nothing.
        new AlertDialog.Builder(BaseSportDetailActivity.this,true)
                .setMessage(getString(R.string.delete_record_msg))
                .setBottomButtonColorItems(new int[]{1,-16777216})           //设置item的text颜色
                .setBottomButtonItems(new String[]{getString(R.string.music_dialog_delete), getString(R.string.music_dialog_cancel)},   //设置item 的text
                        new DialogInterface.OnClickListener() {                                                 //设置item 的点击事件
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0 ) {      //删除按钮
                                    QStatExecutor.triggerUserActionCntByWifi("SPORTS_RUN_WIFI_COUNT_8");
                                    mPresenter.deleteTrackData();
                                }
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .create(true)
                .show();
    }

    @Override
    public void showDeleteAndGpsDialog(){
        // Shows nothing when the presenter has no track loaded.
        if (mPresenter.getTrack() != null) {
            // Read once when the dialog is built, so both the first item's label and the toggle
            // direction reflect the stored value at that moment.
            final boolean isGpsHide= AppSpUtils.getMapHideValue();
            AlertDialog alertDialog = new AlertDialog.Builder(BaseSportDetailActivity.this,true)
                    .setBottomButtonColorItems(new int[]{0,0,0})           //设置item的text颜色
                    .setBottomButtonItems(new String[]{isGpsHide ? getString(R.string.music_dialog_restore) : getString(R.string.music_dialog_hide), getString(R.string.delete_record), getString(R.string.music_dialog_cancel)},   //设置item 的text
                            new DialogInterface.OnClickListener() {                                                 //设置item 的点击事件
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {

                                        // Toggles the map: when it is hidden, map type 0 is sent
                                        // and the flag stored as false; otherwise map type 1 is
                                        // sent and the flag stored as true. A toast confirms each
                                        // case.
                                        if (isGpsHide) {
                                            TwsLog.d(TAG, "changeMapType:" + "0");
                                            callBackChangeMapType(0);
                                            AppSpUtils.setMapHideValue(false);
                                            Toast.makeText(getApplicationContext(), getString(R.string.restore_map_name), Toast.LENGTH_SHORT).show();
                                        } else {
                                            TwsLog.d(TAG, "changeMapType:" + "1");
                                            callBackChangeMapType(1);
                                            AppSpUtils.setMapHideValue(true);
                                            Toast.makeText(getApplicationContext(), getString(R.string.have_hide_map), Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    // Index 1 goes to the same delete confirmation as
                                    // showDeleteDialog, and index 2 (cancel) does nothing.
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
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Web caches are cleared and the web view destroyed before the presenter and the
        // superclass are torn down.
        clearWebViewCache();
        removeWebView();
        mPresenter.destroy();
        super.onDestroy();
    }

    private void removeWebView(){
        if (mWebView != null) {
            // Detaches the web view from the root before stopping and destroying it; nulling the
            // field makes loadWebPage, onBackPressed and the scroll listener skip their web view
            // calls afterwards.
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

    private void clearWebViewCache() {
        // Exceptions from deleting the two web view databases are only printed, so directory
        // cleanup still runs.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // For example, a files directory of /data/x/files yields /data/x/files/webcache; each
        // directory is deleted only if it exists.
        File appCacheDir = new File(getFilesDir().getAbsolutePath()
                + APP_CACAHE_DIRNAME);
        TwsLog.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());

        File webviewCacheDir = new File(getCacheDir().getAbsolutePath()
                + "/webviewCache");
        TwsLog.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());

        //删除webview 缓存 缓存location
        if (webviewCacheDir.exists()) {
            FileUtils.deleteFile(webviewCacheDir.getAbsolutePath());
        }

        //删除webview 缓存 缓存数据
        if (appCacheDir.exists()) {
            FileUtils.deleteFile(appCacheDir.getAbsolutePath());
        }
    }

    @Override
    public String takeScreenShot() {
        // Without an X5 extension, the plain web view capture is used with picScale. With one, a
        // content width of 0 returns null; otherwise the width scaled by 562/440 is passed, so 440
        // gives 562. Multiplying before dividing keeps the integer precision.
        IX5WebViewExtension ix5WebViewExtension = mWebView.getX5WebViewExtension();
        TwsLog.d(TAG,"IX5WebViewExtension : "+ix5WebViewExtension);

        Bitmap bitmap = null;

        // X5扩展截图需在IX5WebViewExtension不为null的情况下使用
        if (ix5WebViewExtension == null) {       //x5内核不支持截图那就自己截屏吧
            bitmap = ScreenShotImage.captureWebViewUnsharp(mWebView,mPageParam.picScale);
        } else {
            if (null == mWebView || 0 == mWebView.getContentWidth()) {  // 如果webview为null，或者内容宽度为0，那么直接return
                return null;
            }
            bitmap = ScreenShotImage.captureX5WebViewUnsharp(ix5WebViewExtension, this, mWebView,
                    mWebView.getContentWidth() * 562 / 440);
        }
        // Returns the saved gallery path, or null when no bitmap was produced; the bitmap is
        // recycled after saving on both capture paths.
        String path = null;
        if(bitmap != null) {
            path = FileUtils.saveShareBitmapToGallery(bitmap);
        }
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return path;
    }

    public void loadWebPage() {
        // Does nothing once removeWebView has cleared mWebView.
        if (mWebView != null) {
            String url = getWebPageURL(mPageParam.webUrl);
            TwsLog.d(TAG, "loadWebPage url: " + url);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void finishActivity(){
        finish();
    }

    /**
     * This and the other callBack methods forward non-null data to the page through the bridge;
     * null data is dropped without notice.
     */
    @Override
    public void callBackRunningData(String data, int type, int networkStatus) {
        if(data != null){
            mJavaInterface.CallBackRunningData(data, type, networkStatus);
        }
    }

    @Override
    public void callBackPaceLineChart(String data) {
        if(data != null){
            mJavaInterface.CallBackPaceLineChart(data);
        }
    }

    @Override
    public void callBackHeartLineChart(String data) {
        if(data != null){
            mJavaInterface.CallBackHeartLineChart(data);
        }
    }

    @Override
    public void callBackHeartBarChart(String data) {
        if(data != null){
            mJavaInterface.CallBackHeartBarChart(data);
        }
    }

    @Override
    public void callBackKilometreLineChart(String data) {
        if(data != null){
            mJavaInterface.CallBackKilometreLineChart(data);
        }
    }

    @Override
    public void callBackSetSwimmingInfo(String data) {
        if(data != null){
            mJavaInterface.CallBackSetSwimmingInfo(data);
        }
    }

    @Override
    public void callBackSetRunningPoint(String data) {
        if(data != null){
            mJavaInterface.CallBackSetRunningPoint(data);
        }
    }

    /**
     * Forwarded without a check: 0 restores the map and 1 hides it, as showDeleteAndGpsDialog uses
     * them.
     */
    @Override
    public void callBackChangeMapType(int hideStatus){
        mJavaInterface.CallBackChangeMapType(hideStatus);
    }

    @Override
    public void callBackKilometreBarChart(String data) {
        if(data != null){
            mJavaInterface.CallBackKilometreBarChart(data);
        }
    }

    @Override
    public void callBackOtherData(String data) {
        if(data != null){
            mJavaInterface.CallBackOtherData(data);
        }
    }

    /**
     * Returns 0 until the page has called webReadyid.
     */
    @Override
    public int getCurrentWebId() {
        return mCurrentWebId;
    }

    // 需切换到UI线程
    @Override
    public void webReadyid(final int id) {
        // The id is stored at once on the calling thread, while the view changes are posted to the
        // presenter's handler.
        mCurrentWebId = id;
        TwsLog.d(TAG,"WebIsReady id is :" + mCurrentWebId);
        mPresenter.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Ids 1 to 3 draw under the action bar, with no root padding and the progress bar
                // below the status bar; only the first such report schedules a state refresh after
                // 300 ms. Ids 4 and 5 push content down by the action bar height, put the progress
                // bar at top margin 0, and refresh at once. Any other id changes no layout.
                switch (id){
                    case 1:
                    case 2:
                    case 3:
                        mSportDetailActionbar.setProgressbarMarginTop(mProgressBar,getStatusBarHeight());
                        mFrameLayoutRoot.setPadding(0, 0, 0, 0);
                        if(isFirstLoadWeb) {
                            isFirstLoadWeb = false;
                            mPresenter.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshActionBarStatue();
                                }
                            },300);
                        }
                        refreshActionBarTitle();
                        break;
                    case 4:
                        mFrameLayoutRoot.setPadding(0,getTwsActionBar().getHeight(),0,0);
                        mSportDetailActionbar.setProgressbarMarginTop(mProgressBar,0);
                        refreshActionBarTitle();
                        refreshActionBarStatue();
                        break;
                    case 5:
                        mFrameLayoutRoot.setPadding(0,getTwsActionBar().getHeight(),0,0);
                        mSportDetailActionbar.setProgressbarMarginTop(mProgressBar,0);
                        refreshActionBarTitle();
                        refreshActionBarStatue();
                        break;
                }
                // The presenter is told for every id, including ones the switch ignores, after the
                // layout changes.
                mPresenter.webReadyDisplay(id);
            }
        });
    }

    @Override
    public void navImage(String image){
    }

    @Override
    public void WebMapIsReady(){
        // The flag is set inside the posted runnable, so isMapReady stays false until the handler
        // runs it.
        mPresenter.getHandler().post(new Runnable() {
            @Override
            public void run() {
                isMapReady = true;
                mPresenter.webMapReady();
            }
        });
    }

    @Override
    public boolean isMapReady() {
        return isMapReady;
    }

    @Override
    public void refreshActionBarTitle() {
        // Uses the id last reported by webReadyid, so the title is for page 0 before any report.
        mSportDetailActionbar.setActionBarTitle(mCurrentWebId);
    }

    @Override
    public void refreshActionBarStatue() {
        // Reuses the scroll offset the action bar stored last, rather than reading it from the web
        // view.
        mSportDetailActionbar.refreshActionBarStatue(mCurrentWebId,mSportDetailActionbar.getScrollTop());
    }

    @Override
    public void onBackPressed() {
        // Goes back through web history first and resets the action bar to page 1 with scroll -1;
        // the activity finishes only when there is no history.
        if (null != mWebView && mWebView.canGoBack()) {
            mWebView.goBack();
            mSportDetailActionbar.refreshActionBarStatue(1,-1);
        } else {
            finish();
        }
    }

    private String getWebPageURL(String url) {
        // Appends a fresh query string, so webUrl must not already contain one; for example,
        // language zh and sport type 2 give webUrl?language=zh&runType=2.
        return url + "?language=" + UIUtils.getLanguage() + "&runType=" + mPageParam.sportType;
    }

    /**
     * Subclass settings: the base page URL, the sport type sent as runType, and the scale used for
     * the action bar width and the non-X5 screenshot.
     */
    static class PageParam{
        String webUrl;
        int sportType;
        float picScale;
    }

    /**
     * Called once in init, after preInit; it must not return null, or init throws.
     */
    protected abstract PageParam getPageParam();
    /**
     * Called once in init, after getPageParam, and before any view or web view setup.
     */
    protected abstract SportDetailPresenter<T> getPresenter();
}
