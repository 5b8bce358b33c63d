/*
 * Shows a WeChat binding screen reached from settings, with the same install check, download
 * dialog and JumpToBizProfile jump as the guide screen. It differs in choosing its status text and
 * button label from the launching Intent's flags. A zero flag value shows the bind wording, and
 * anything else shows the check wording. The button click path is the same in both cases: if
 * WeChat is missing it shows the download dialog, and otherwise it calls jumpToWeixin3 and
 * finishes.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthDeviceInfoHandler2;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSendReceiversManager;
import com.tencent.tws.phoneside.healthkit.mgr.HealthSpStore;
import com.tencent.tws.phoneside.healthkit.utils.TMAssistantUtil2;
import com.tencent.tws.util.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HealthWechatGuideSettingActivity extends TwsActivity {

	private TextView statusText;
	private TextView bindWechatButton;
	/**
	 * A single worker thread keeps the download-page call from the dialog off the UI thread.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	/**
	 * Holds the raw flags of the launching Intent, read once in onCreate. Any set bit counts as
	 * non-zero, for example FLAG_ACTIVITY_NEW_TASK added by the caller.
	 */
	int flags = 0;
	
	private void setActionBarTitle() {		
		getTwsActionBar().setTitle(getResources().getString(R.string.wechat_sport_text));
	}
	
	/**
	 * Needs the device type and QR code stored in HealthSpStore. Without a device type it can only
	 * request a QR code from the device handler while online, and no WeChat request is sent.
	 */
	private void jumpToWeixin3(){
		TwsLog.d("HealthWechatGuideActivity","jumpToWeixin");

		final IWXAPI msgApi =WXAPIFactory.createWXAPI(HealthKitApplication.appContext, "YOUR_WECHAT_APP_ID");
		String mDeviceType = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_sdevicetype");
		if(null == mDeviceType ){
			if(HealthSendReceiversManager.getInstance(HealthKitApplication.appContext).isNetworkConnected())//判断网络在线
				HealthDeviceInfoHandler2.getInstance(HealthKitApplication.appContext).sendGetDeviceQCodeReq();

		}else{
			TwsLog.d("HealthWechatGuideActivity","mDeviceType :" + mDeviceType);
		    JumpToBizProfile.Req req = new JumpToBizProfile.Req();
		    // This is read again from the same key, so it equals the non-null mDeviceType checked
		    // above.
		    req.toUserName = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_sdevicetype");
		    req.profileType = 1;
		    req.extMsg = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_qrcode");
		    msgApi.sendReq(req);
		    TwsLog.d("HealthWechatGuideActivity","toUserName :" + req.toUserName + " extMsg:" + req.extMsg);
		}
		}
	
	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.login_download_mm));
		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setPositiveButton(getString(R.string.login_install),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
						// The download page opens on the executor thread, and the dialog is
						// dismissed without waiting for it.
						executor.execute(new Runnable() {
							@Override
							public void run() {
								TMAssistantUtil2.openDownloadPage(
										"com.tencent.mm", 100, false, false,
										HealthWechatGuideSettingActivity.this);
							}
						});

						dialogInterface.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_wechat_setting_guide);
		statusText = (TextView)findViewById(R.id.ic_text);
		bindWechatButton = (TextView)findViewById(R.id.bind_wechat);
		// This is the default label, and the flags check below overwrites it in both branches.
		bindWechatButton.setText(getResources().getString(R.string.bind_wechat));
		bindWechatButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
		
		flags = getIntent().getFlags();
		// Only an exact zero selects the bind wording. For example, flags 0x10000000 picks
		// bind_wechat_text_3 and check_wechat.
		if(flags == 0){
			statusText.setText(getResources().getString(R.string.bind_wechat_text_2));
			bindWechatButton.setText(getResources().getString(R.string.bind_wechat));
		}else{
			statusText.setText(getResources().getString(R.string.bind_wechat_text_3));
			bindWechatButton.setText(getResources().getString(R.string.check_wechat));
		}
		
		setActionBarTitle();
		bindWechatButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// When WeChat is missing, the screen stays open behind the dialog. When it is
				// present, the jump runs and then finish closes the screen.
				if(!DeviceUtils.checkAppInstalled(HealthKitApplication.appContext, "com.tencent.mm")){
					TwsLog.e("HealthWechatGuideActivity", "wechat is not installed, show dialog!");
					showDownloadDialog();
				}else{
					jumpToWeixin3();
					finish();
				}
			}
		});
		
	}

}
