/*
 * Shows the app's about screen: a version string built from package and QUA data, an update tip
 * with a red dot, a button that starts an upgrade check, and a link that opens a bundled agreement
 * page. Each time the activity resumes, it rereads three OTA preference flags to choose the tip
 * and the dot. It also registers itself with the upgrade manager singleton on resume and
 * unregisters on pause. The manager's toast is cancelled on stop. Tapping upgrade starts a version
 * check and, when an update is already flagged, hides the dot and stores that it should stay
 * hidden.
 */
package com.tencent.tws.phoneside;

import android.app.TwsActivity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webview.util.Navigation;
import android.webview.util.WebActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalin.devicemanager.common.ota.DMUpgradeWupManager;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.ota.OtaPrefs;

import qrom.component.log.QRomLog;
import qrom.component.wup.qua.QRQuaFactoryImpl;

public class AboutAppActivity extends TwsActivity{
	private TextView versionTextView;
	TextView versionTipTextView;
	private ImageView redDotImageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_about_app);
		setTitle(R.string.setting_about_app);
		versionTextView = (TextView)findViewById(R.id.versionTextView);
		versionTipTextView = (TextView)findViewById(R.id.versionTipTextView);
		redDotImageView = (ImageView) findViewById(R.id.reddotImageView);
		DMUpgradeWupManager.getInstance().clearChecking();
	}
	@Override
	protected void onResume() {
		super.onResume();
		refreshVersionState();
		DMUpgradeWupManager.getInstance().setActivity(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The manager holds this activity only between resume and pause, so it is not kept while
		// the screen is in the background.
		DMUpgradeWupManager.getInstance().setActivity(null);
	}
	@Override
	protected void onStop() {
		super.onStop();
		DMUpgradeWupManager.getInstance().cancelToast();
	}
	public void onUpgradeAppClick(View v){
		checkForUpgrade();
	}
	public void onPrivacyClick(View v){
		Navigation.startWebActivity(AboutAppActivity.this, 
				"file:///android_asset/common/agreement.html", WebActivity.class);
	}
	private void refreshVersionState() {
		versionTextView.setText(getVersionText(this));
		// The tip reads "have update" only when an update is needed and its notification was not
		// cancelled. The dot defaults to enabled until checkForUpgrade stores false.
		boolean isUpgradeNotifyCancel = OtaPrefs.getBoolean(getApplication(), "IS_UPGRADE_NOTIFY_CANCEL", false);
		boolean needUpgrade = OtaPrefs.getBoolean(getApplication(), "NEED_UPGRADE", false);
		boolean redPointEnabled = OtaPrefs.getBoolean(getApplication(), "REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", true);
		if (!isUpgradeNotifyCancel && needUpgrade) {
			versionTipTextView.setText(R.string.settings_have_update);
			if (redPointEnabled) {
				redDotImageView.setVisibility(View.VISIBLE);
			} else {
				redDotImageView.setVisibility(View.INVISIBLE);
			}
		} else {
			versionTipTextView.setText(R.string.update_unavailable);
			redDotImageView.setVisibility(View.INVISIBLE);
		}
	}
	private void checkForUpgrade(){
		DMUpgradeWupManager.getInstance().checkVersion(new UpgradeCheckCallback(this), false, false);
		// This reads the stored flag, not the result of the check just started. The check's
		// outcome reaches only the callback.
		boolean needUpgrade = OtaPrefs.getBoolean(GlobalObj.g_appContext, "NEED_UPGRADE", false);
		if (needUpgrade) {
			redDotImageView.setVisibility(View.INVISIBLE);
			OtaPrefs.putBoolean(GlobalObj.g_appContext, "REDPOINT_DM_UPDATE_ABOUT_ACTIVITY", false);
		}
	}
	private String getVersionText(Context context) {
		String versionText = "";
		PackageManager packageManager = context.getPackageManager();
		
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			
			String versionName = packageInfo.versionName;
			
			QRomLog.i("AboutAppActivity", packageInfo.versionCode + " " + versionName);
			
			String buildDate = QRQuaFactoryImpl.getAppVNForDay(AboutAppActivity.this);
			
			String sn = QRQuaFactoryImpl.getAppSnVer(AboutAppActivity.this);
			String hn = "";
			// the first two characters of the SN version form the major.minor part
			if (sn != null && sn.length() >= 2) {
				hn = sn.charAt(0) +  "." + sn.charAt(1);
			}
			
			String build = QRQuaFactoryImpl.getAppBN(AboutAppActivity.this);
			
			// For example, sn "35x" gives hn "3.5", so build "7" yields "3.5.<day>.7". If sn is
			// null or shorter than 2 characters, hn stays empty and the text begins with ".".
			versionText = hn + "." + buildDate + "." + build;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Fixed fallback shown when this package's own info cannot be found.
			versionText = "01.000000.000";
		}
		return versionText;
	}
	
}
