/*
 * Hosts a feedback web page in a WebView and exposes the activity to page script as "app" through
 * AppJsObject, so the page can request image picks, report submit state, go back or close the
 * window. The intent's url is loaded with an encrypted ticket header, or a home page is loaded
 * when no url is given. With no network a bundled error page is shown, and a tap on it retries.
 * Every page start arms a delayed message on timeoutHandler, and page finish cancels it. Links
 * whose scheme and host match none of the known bases open in another app. Image picking goes
 * through a gallery or camera chooser, and onActivityResult hands the path, thumbnail and size
 * back to the page's callback.
 */
package com.tencent.tws.phoneside.feedback.activity;

import android.annotation.SuppressLint;
import android.app.TwsActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.devicemanager.healthkit.utils.NetUtil;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.cover.UriToPath;
import com.tencent.tws.phoneside.feedback.broadcast.INetworkListener;
import com.tencent.tws.phoneside.feedback.broadcast.NetBroadcastReceivor;
import com.tencent.tws.phoneside.feedback.config.Config;
import com.tencent.tws.phoneside.feedback.util.DmWatchInfoUtil;
import com.tencent.tws.phoneside.feedback.util.EncryptUtil;
import com.tencent.tws.phoneside.feedback.web.AppJsObject;
import com.tencent.tws.phoneside.feedback.web.IImageUploader;
import com.tencent.tws.phoneside.feedback.web.IJsActionSupport;
import com.tencent.tws.phoneside.feedback.web.WebChromeClientImpl;
import com.tencent.tws.phoneside.feedback.web.WebListener;
import com.tencent.tws.phoneside.feedback.web.WebViewClientImpl;
import com.tencent.tws.util.BitmapUtils;
import com.tencent.tws.util.FileUtils;

import java.io.File;
import java.util.HashMap;

import qrom.component.log.QRomLog;

public class FeedBackActivity extends TwsActivity implements View.OnClickListener,INetworkListener,IImageUploader,IJsActionSupport {

    protected WebView webView;
    private FrameLayout rootLayout;
    /**
     * Set by uploadImages and cleared once a result is delivered or the chooser fails;
     * onActivityResult ignores results while it is null.
     */
    private IImageUploader.ImageCallback imageCallback;
    /**
     * Slot index from the page, passed back unchanged to the callback.
     */
    private int uploadIndex;
    private ToggleButton submitButton;
    private AlertDialog submitDialog;
    /**
     * Delay for the timeout message, taken from the "timeout" extra; it defaults to 20000 ms.
     */
    private long timeoutMillis;
    private String url;
    /**
     * The first url from the intent, which stays fixed while url may change in
     * shouldOverrideUrlLoading; it decides right-button visibility and is one of the isFeedbackUrl
     * bases.
     */
    private String originalUrl;
    private String title;
    private ErrorPageTouchListener errorTouchListener;
    private ActionBar actionBar;
    HashMap<String, String> extraHeaders;
    private final int galleryRequestCode = 0;
    private final int cameraRequestCode = 1;
    /**
     * takeCameraPic sets this before launching the camera; for a gallery pick it stays null, so
     * onActivityResult resolves it from the returned Uri.
     */
    private String picturePath = null;
    private final String logTag = "FeedBack";
    /**
     * Set by onClick; only while it is true do showSubmiting and onSubmitFinish touch the button
     * and dialog.
     */
    private boolean submitting = false;
    private long  defaultTimeoutMillis =20000;
    private final byte defaultFlag = 1;
    public final String feedbackManagerUrl = "http://feedback.example/feedback/manager";
    
    /**
     * Uses message what 1; it is set to null in onDestroy so later page callbacks skip the timer.
     */
    private Handler timeoutHandler = new TimeoutHandler(this);

    @SuppressLint("ResourceAsColor")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        QRomLog.d("FeedBack.onCreate()", "into onCreate");
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        webView = new WebView(this);
        webView.setEnabled(true);
        FeedBackWebListener webListener = new FeedBackWebListener();
		webView.setWebChromeClient(new WebChromeClientImpl(webListener));
		webView.setWebViewClient(new WebViewClientImpl(webListener));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setSupportMultipleWindows(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Page script reaches the activity as window.app.
        webView.addJavascriptInterface(new AppJsObject(webView, this, this), "app");
        webView.setBackgroundColor(android.R.color.transparent);
        rootLayout.addView(webView,new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);
        // May be null, in which case loadPage falls back to the home page.
        url = getIntent().getStringExtra("url");
        originalUrl = url;
        title= getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
        }
        this.timeoutMillis = getIntent().getLongExtra("timeout", defaultTimeoutMillis);
        // Must be matched by the unregisterListener call in onDestroy.
        NetBroadcastReceivor.get().registerListener(this);
        if(!NetUtil.isNetConnected()){
        	QRomLog.d("FeedBack.onCreate()", "before loadErrorPage");
        	loadErrorPage();

        }else {
			loadPage();
		}
	}

	/** The page asked for, with the user's ticket, or the home page. */
	private void loadPage() {
			// Only this initial load carries the "ticket" header; later navigations in
			// shouldOverrideUrlLoading call loadUrl without headers.
			if (url != null && !url.isEmpty()) {
				String ticket = DmWatchInfoUtil.getUserInfoForFeedBack();
				extraHeaders = new HashMap<String, String>();
				extraHeaders.put("ticket", EncryptUtil.encryptSringBy(ticket));
				webView.loadUrl(url, extraHeaders);

			} else {
				webView.loadUrl(Config.getInstance().getStaticResUrl("home_page.html"));
			}
	}

    public void initActionBar(){

    	int bg = getResources().getColor(R.color.my_action_bar_bg_color);
    	actionBar = this.getTwsActionBar();
    	actionBar.setTitle("");
    	actionBar.setBackgroundDrawable(new ColorDrawable(bg));
    	actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
		actionBar.twsSetBackOnclickEnabled(true);
		actionBar.twsSetBackOnclickEnabled(false);

		actionBar.getRightButtonView().setImageResource(R.drawable.feedback_manager_entry_selector);
		actionBar.getRightButtonView().setOnClickListener(new RightButtonClickListener(this));
    }

	@Override
	public void onClick(View v) {
		if(v == submitButton){
	        if(webView != null){
	        	// Runs the page's appCallback.submit(); disabling the button and setting
	        	// submitting lets the page's later showSubmiting and onSubmitFinish calls take
	        	// effect.
	        	String url = "javascript:appCallback.submit()";
	        	webView.loadUrl(url);
	        }
	        submitButton.setText(R.string.submit_text);
	        submitButton.setEnabled(false);
	        submitting = true;
	        
		}
	}

    private void goBackPage() {
        // With no history, back leaves the activity.
        if (webView.canGoBack() == false) {
            finish();
        } else {
        	WebBackForwardList backForwardList = webView.copyBackForwardList();
        	if (backForwardList != null) {
        		// The entry one step behind the current one.
        		String url = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();
        		QRomLog.i(logTag, "goBackPage - url = " + url);
        		// Skip local asset pages (e.g. the error page) when going back
        		if (url != null && url.contains("file:///android_asset")) {
        			if (backForwardList.getCurrentIndex() == 1) {
                		finish();
        			}
        			// Jumps over the asset page to the entry before it. Example: with history [A,
        			// error, B] at index 2, the previous entry is the error page, so going -2
        			// lands on A. At index 1 the asset page is entry 0, with nothing before it, so
        			// the activity finishes.
        			webView.goBackOrForward(-2);
        			return ;
        		}
        	}
            webView.goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        QRomLog.d("FeedBack.onResume()", "into onResume");
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        QRomLog.d("FeedBack.onPause()", "into onPause");
        webView.onPause();
    }

    @Override
    public void onDestroy() {

        NetBroadcastReceivor.get().unregisterListener(this);

        if(timeoutHandler != null){
        	// Drops any pending timeout so it cannot fire after destruction.
        	timeoutHandler.removeMessages(1);
        	timeoutHandler = null;
        }
        if (rootLayout != null && webView != null) {
        	// The WebView is detached from the layout before it is released and destroyed.
        	rootLayout.removeAllViews();
        	releaseWebView();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
    
    public void releaseWebView(){
    	// WebView.onPause is public from API 11; older releases reach it through reflection, and
    	// any failure is ignored.
    	if (Build.VERSION.SDK_INT >= 11) {
			webView.onPause();
		} else {
			try {
				Class.forName("android.webkit.WebView")
						.getMethod("onPause", (Class[]) null)
						.invoke(webView, (Object[]) null);
			} catch (Exception e) {
			}
		}
		webView.stopLoading();
		// Loading empty HTML replaces whatever page was showing.
		webView.loadData("", "text/html", null);
    }

    @Override
	public void uploadImages(int index, ImageCallback callback) {
		// Stored for onActivityResult; clearing picturePath keeps a stale camera path from being
		// reused.
		imageCallback = callback;
		uploadIndex = index;
		picturePath = null;
		try {
			showPictureChooser();
		} catch (ActivityNotFoundException notImplement) {
			// Dropping the callback makes any later activity result be ignored.
			imageCallback = null;
			Toast.makeText(this, "qrom album not found!", Toast.LENGTH_LONG)
					.show();
		}

	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Acts only on the two chooser request codes while a page request is pending.
		if ((requestCode == galleryRequestCode || requestCode == cameraRequestCode)
				&& imageCallback != null) {
			Uri selectImageUri = null;
			String thumbBase64 = null;
			if (intent != null) {
				selectImageUri = intent.getData();
				// A gallery pick resolves the path from the returned Uri; a camera shot already
				// has picturePath set.
				if (picturePath == null) {
					picturePath = UriToPath.getPath(FeedBackActivity.this,
							selectImageUri);
				}

				QRomLog.e("FeedBack", " picturePath=" + picturePath);
			}

			String fileSize = null;
			// Without RESULT_OK or a path, fileSize stays null, the callback is not called and
			// stays pending.
			if (picturePath != null && resultCode == RESULT_OK) {
				fileSize = FileUtils.formatSize(FileUtils.getFileSize(picturePath));
			}

			if (fileSize != null) {
				// The page gets the full path, a compressed base64 thumbnail and a formatted size;
				// the callback is then cleared so one pick answers one request.
				thumbBase64 = BitmapUtils.compressBitmapBase64(picturePath, 400);
				imageCallback.onImagesChoosed(uploadIndex, picturePath,
						thumbBase64, fileSize);
				imageCallback = null;
			}
		}
	}

    public void showPictureChooser(){
    	String [] items = {getString(R.string.feedback_Gallery) ,getString(R.string.feedback_photograph)  };
    	// Items are in order gallery, then photograph.
    	new AlertDialog.Builder(this, true).setBottomButtonItems(items, new DialogItemClickListener(this)).show(true);
    }
    
    
    final void takeCameraPic() {
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		String sdDir = Environment.getExternalStorageDirectory()
				+ "/Images/";
		File destDir = new File(sdDir);
		// Makes sure the Images folder exists before the camera writes into it.
		if (!destDir.exists() || !destDir.isDirectory()) {
			destDir.mkdirs();
		}
		// A timestamped name, such as cameraImg<millis>.jpg, keeps each shot in its own file.
		picturePath = Environment.getExternalStorageDirectory()
				+ "/Images/cameraImg" + System.currentTimeMillis()
				+ ".jpg";
		QRomLog.d(logTag, "takeCameraPic mCamerPhotoPath="
				+ picturePath);

		// The camera writes the full image to this file, and onActivityResult reads picturePath
		// rather than the returned data.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(picturePath)));
		startActivityForResult(cameraIntent, cameraRequestCode);
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The action bar home button follows the same back logic as the back key.
        case android.R.id.home :
            goBackPage();
            return true;

        default :
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBackPage();
    }

	@Override
	public void onSubmitFinish() {
		// Acts only after a submit started in onClick: it restores and re-enables the button,
		// dismisses the dialog and clears the flag.
		if(submitting){
			if(submitButton != null){
				submitButton.setText(R.string.submit_text);
				submitButton.setEnabled(true);
			}
			
			if(submitDialog != null){
				submitDialog.dismiss();
			}
			
			submitting = false;
		}
		
	}

	@Override
	public void showSubmiting() {
		if(submitting){
			if(submitDialog != null){
				submitDialog.show();
			}
			
			if(submitButton != null){
				submitButton.setText(R.string.in_submiting_text);
			}
			
		}
	}

	@Override
	public void topGoBack() {
		// Detaches the submit button's click listener before navigating away.
		clearSubmitListener();
		this.goBackPage();
		
	}

	@Override
	public void closeWindow() {
		clearSubmitListener();
		this.finish();
		
	}
	
	@Override
	public void goBackHome(){
		clearSubmitListener();
		this.finish();
	}
	
	public void clearSubmitListener(){
		if(submitButton != null){
			submitButton.setOnClickListener(null);
		}
	}

	@Override
	public void onNetworkChanged() {

		QRomLog.d("FeedBack.onNetworkChanged()", "into onNetworkChanged");
		// The page's appCallback.networkChanged() decides how to react.
		String url = "javascript:appCallback.networkChanged()";
		webView.loadUrl(url);
		
	}
    
	
	final void  loadErrorPage(){
		// The bundled asset page that goBackPage skips when walking history.
		webView.loadUrl("file:///android_asset/common/error.html");
		if(errorTouchListener == null){
			errorTouchListener = new ErrorPageTouchListener();
		}

		// The listener is created once and reused on every error page load.
		webView.setOnTouchListener(errorTouchListener);
	}
	
	protected class ErrorPageTouchListener implements View.OnTouchListener{
		public ErrorPageTouchListener(){
			
		}

		@Override
		public boolean onTouch(View v, MotionEvent e) {
			switch (e.getActionMasked()) {
			// Reacts only when the finger lifts; it rechecks the network, and on success loads the
			// page and removes itself.
			case MotionEvent.ACTION_UP:
				
				if(!NetUtil.isNetConnected()){
					loadErrorPage();
				}else{
					loadPage();
					webView.setOnTouchListener(null);
				}
				break;

			default:
				break;
			}
			// Returning false leaves the touch to the WebView as well.
			return false;
		}
	}
	
	private class FeedBackWebListener extends WebListener{


		@Override
		public void onReceivedTitle(String title) {
			QRomLog.d("FeedBack.onReceivedTitle()", "title:" + title);
			actionBar.setTitle(title);
			
		}
		

		@Override
		public void startNewWindow(String url) {
			QRomLog.d("FeedBack.startNewWindow()", "into startNewWindow url:" + url);
			Intent intent = new Intent(FeedBackActivity.this,FeedBackActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);

			
		}



		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon){
			super.onPageStarted(view, url, favicon);
			QRomLog.d("FeedBack.onPageStarted()", "into onPageStarted url:" + url);
			if(timeoutHandler != null){
				// Every page start arms message 1 after timeoutMillis; onPageFinished removes it.
				timeoutHandler.sendEmptyMessageDelayed(1, timeoutMillis);
			}
			

		}
		
		@Override
        public void onPageFinished(WebView view, String url){
			super.onPageFinished(view, url);
			QRomLog.d("FeedBack.onPageFinished()", "into onPageFinished");
			actionBar.setTitle(view.getTitle());
			// The right button shows only on the original page; any other url hides it.
			if(!url.equals(originalUrl)){
				actionBar.getRightButtonView().setVisibility(View.GONE);
			}else{
				actionBar.getRightButtonView().setVisibility(View.VISIBLE);
			}
			
			if(timeoutHandler != null){
				timeoutHandler.removeMessages(1);
			}
		}
		
		@Override
		public void shouldOverrideUrlLoading(WebView view, String url) {
			// Links outside the feedback bases go to any app handling ACTION_VIEW, and a missing
			// handler is only logged.
			if(!isFeedbackUrl(url)){
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					QRomLog.e(logTag, "no activity for url:" + url);
				}
				return;
			}
			if(NetUtil.isNetConnected()){
				webView.loadUrl(url);
			}else{
				// Remembered so that a tap on the error page, once online, loads this url through
				// loadPage with the ticket header.
				FeedBackActivity.this.url = url;
				loadErrorPage();
			}
		}
		
	}

	private boolean isFeedbackUrl(String target) {
		Uri uri = Uri.parse(target);
		String[] bases = {originalUrl, feedbackManagerUrl, Config.getInstance().getStaticResUrl("home_page.html")};
		for (String base : bases) {
			// originalUrl is null when the intent had no url, so it is skipped.
			if (base == null) {
				continue;
			}
			Uri baseUri = Uri.parse(base);
			// Only scheme and host are compared, so any path on a matching scheme and host counts
			// as a feedback url; Uri.getHost excludes the port.
			if (TextUtils.equals(uri.getScheme(), baseUri.getScheme())
					&& TextUtils.equals(uri.getHost(), baseUri.getHost())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void showPreImage(String imgPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(imgPath)),"image/*");
		startActivity(intent);
	}
	
}
