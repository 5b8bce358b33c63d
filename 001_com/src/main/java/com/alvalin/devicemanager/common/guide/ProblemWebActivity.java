/*
 * Shows a bundled HTML help page about watch disconnect problems in a WebView. onCreate configures
 * the WebView and action bar once. Each onResume recomputes the language from the default locale
 * and reloads the page chosen by device model, with that language as a query string. It also sets
 * PaceDeviceManager's resume-from-problems flag.
 */
package com.alvalin.devicemanager.common.guide;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.PaceDeviceManager;

import java.util.Locale;

import qrom.component.log.QRomLog;

public class ProblemWebActivity extends TwsActivity {
	private static final String TAG = "ProblemWebActivity";
	
	//波海的版本
	private static final String BOHAI_URL_LINK = "file:///android_asset/h5/html/h_bohai_find_watch.html";
	//蓝晶的版本
	private static final String LANJING_URL_LINK = "file:///android_asset/h5/html/h_lanjing_find_band.html";


    public static final String LANGUAGE_CN = "zh";
    public static final String LANGUAGE_EN = "en";
    public static final String COUNTRY_CN = "CN";
    public static final String COUNTRY_TW = "TW";
    public static final String COUNTRY_HK = "HK";
    public static final String COUNTRY_MO = "MO";
	
	private WebView webView;
	/**
	 * Kept as is when the locale's language or country is empty, so it stays zh_cn or whatever the
	 * last resume set.
	 */
	private String languageType = "?language=zh_cn";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problems_web);

		webView = (WebView) findViewById(com.tencent.tws.sharelib.R.id.webview);

		WebSettings webSettings = webView.getSettings();
		// JavaScript, DOM storage and database support are on for the local page, while multiple
		// windows and zoom controls are off.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setAllowContentAccess(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setBuiltInZoomControls(false);
		setupActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();

		refreshLanguageType();
		QRomLog.w(TAG, "onResume: " + "languageType = " + languageType);
		// Loading here rather than in onCreate reloads the page on every return. For example, a
		// Bohai model with an en_US locale loads h_bohai_find_watch.html?language=en.
		webView.loadUrl(getProblemUrl()+languageType);
		
		//从设置-疑难解答过来
		PaceDeviceManager.getInstance().setIsResumeFromProblems(true);
		
	}

	/**
	 * 根据产品型号选择地址
	 */
	private String getProblemUrl() {
		String model = DeviceModelHelper.getInstance().getDeviceModel(GlobalObj.g_appContext);
		// Any model that isBohai rejects gets the Lanjing page.
		if (DeviceModelHelper.isBohai(model)) {
			//波海的版本
			return BOHAI_URL_LINK;
		}
		//蓝晶的版本
		return LANJING_URL_LINK;
	}

	private void setupActionBar() {
		getTwsActionBar().setTitle(com.tencent.tws.sharelib.R.string.watch_disconnect_problems);

		// getCloseView(false) is cast to Button so its text can be set; tapping it finishes the
		// activity.
		Button btnClose = (Button) getTwsActionBar().getCloseView(false);
		btnClose.setText(com.tencent.tws.sharelib.R.string.close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

    private void refreshLanguageType() {
        Locale locale = Locale.getDefault();
        if (locale != null) {
            String strLan = locale.getLanguage();
            String strCountry = locale.getCountry();

            QRomLog.w(TAG, "refreshCurrentLanguageType:" + "strLan = " +
                    (strLan != null ? strLan : "null") + ", strCountry = " +
                    (strCountry != null ? strCountry:"null"));

            if (strLan != null && !strLan.isEmpty() && strCountry != null && !strCountry.isEmpty()) {
                // Matching uses contains, not equals. zh_CN gives zh_cn; zh_TW, zh_HK or zh_MO
                // give zh_hk; any other non-empty pair, such as en_US or zh_SG, gives en.
                if (strLan.contains(LANGUAGE_CN) && strCountry.contains(COUNTRY_CN)) {
                    //中国大陆
                	languageType = "?language=zh_cn";
                } else if (strLan.contains(LANGUAGE_CN) && 
                		(strCountry.contains(COUNTRY_MO) || strCountry.contains(COUNTRY_TW) || strCountry.contains(COUNTRY_HK))) {
                    //港澳台
                	languageType = "?language=zh_hk";
                } else {
                    //其它
                	languageType = "?language=en";
                }
            }
        }
    }

}
