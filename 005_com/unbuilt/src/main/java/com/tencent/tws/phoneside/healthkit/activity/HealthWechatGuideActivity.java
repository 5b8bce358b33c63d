/*
 * Shows a guide screen that invites the user to bind the device through WeChat. Tapping the bind
 * button first checks whether the WeChat package is installed. If it is missing, a dialog offers
 * to open its download page on a one-thread background executor. If it is present, jumpToWeixin2
 * reads the stored device type and QR code from HealthSpStore, sends a JumpToBizProfile request
 * through the WeChat API, and the activity finishes. The underlined "no bind" text just closes the
 * screen.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.graphics.Paint;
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

public class HealthWechatGuideActivity extends TwsActivity {

	private TextView noBindWechatView;
	private TextView bindWechatButton;
	/**
	 * A single worker thread runs the download-page call from the dialog off the UI thread, and
	 * queued tasks run in submission order.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);
	
	/**
	 * Builds the WeChat request only from values already in HealthSpStore, so it depends on an
	 * earlier QR-code exchange having saved them.
	 */
	private void jumpToWeixin2(){
		TwsLog.d("HealthWechatGuideActivity","jumpToWeixin");

		final IWXAPI msgApi =WXAPIFactory.createWXAPI(HealthKitApplication.appContext, "YOUR_WECHAT_APP_ID");
		
		String mDeviceType = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_sdevicetype");
		// With no stored device type, the only action is to ask the device handler for a QR code
		// when the network is up, and even that is skipped offline; no WeChat request is sent
		// during this call.
		if(null == mDeviceType){
			if(HealthSendReceiversManager.getInstance(HealthKitApplication.appContext).isNetworkConnected())//判断网络在线
				HealthDeviceInfoHandler2.getInstance(HealthKitApplication.appContext).sendGetDeviceQCodeReq();
			
			
		}else{
			TwsLog.d("HealthWechatGuideActivity","mDeviceType :" + mDeviceType);
		    JumpToBizProfile.Req req = new JumpToBizProfile.Req();
		    // This reads the same key again instead of reusing mDeviceType, so it holds the same
		    // non-null value tested above.
		    req.toUserName = HealthSpStore.getString(HealthKitApplication.appContext, "health_sp_sdevicetype");
		    req.profileType = 1;
		    // The stored QR code goes in as extMsg, and it can be null if that key was never
		    // written even though the device type was.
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
						// The download-page call goes to the executor, and the dialog is dismissed
						// right away without waiting for that task.
						executor.execute(new Runnable() {
							@Override
							public void run() {
								TMAssistantUtil2.openDownloadPage(
										"com.tencent.mm", 100, false, false,
										HealthWechatGuideActivity.this);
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
		setContentView(R.layout.activity_bind_wechat_guide);
		getTwsActionBar().setTitle(getResources().getString(R.string.wechat_sport_text));
		getTwsActionBar().hide();
		noBindWechatView = (TextView)findViewById(R.id.nobind_wechat);
		// The underline flag makes the skip text look like a link; clicking it only finishes the
		// activity.
		noBindWechatView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		noBindWechatView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		bindWechatButton = (TextView)findViewById(R.id.bind_wechat);
		bindWechatButton.setText(getResources().getString(R.string.bind_wechat));
		bindWechatButton.setTextColor(getResources().getColor(R.color.date_btn_text_color_select));
		bindWechatButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The package check decides between the download dialog, which leaves this screen
				// open, and the WeChat jump.
				if(!DeviceUtils.checkAppInstalled(HealthKitApplication.appContext, "com.tencent.mm")){
					TwsLog.e("HealthWechatGuideActivity", "wechat is not installed, show dialog!");
					showDownloadDialog();
				}else{
					jumpToWeixin2();
					// finish runs after jumpToWeixin2 returns on either branch, so the screen
					// closes even when only a QR-code request went out.
					finish();
				}
				
			}
		});
	}

}
