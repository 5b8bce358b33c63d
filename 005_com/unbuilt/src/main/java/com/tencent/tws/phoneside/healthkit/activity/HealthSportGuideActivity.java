/*
 * A guide screen that offers to open a linked sports profile, with its layout chosen by the
 * extra_ui_type extra. onCreate reads the type first and, for type 0, requests the overlay action
 * bar before setContentView; it then binds the views and applies the action bar and visibility
 * rules. The bind button opens the profile and finishes if the required app package is installed,
 * or else shows a dialog whose install button opens a download page on a background thread.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.mgr.HealthKitApplication;
import com.tencent.tws.phoneside.healthkit.utils.TMAssistantUtil2;
import com.tencent.tws.phoneside.healthkit.utils.WeChatProfileUtils;
import com.tencent.tws.util.DeviceUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tws.component.log.TwsLog;

public class HealthSportGuideActivity extends TwsActivity implements View.OnClickListener  {

	/**
	 * A single worker thread, used only to run the download-page call from the install dialog off
	 * the main thread.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(1);

	private Button bindButton;
	private TextView laterText;
	private TextView titleText;

	public static final String EXTRA_UI_TYPE = "extra_ui_type";
	public static final int FIRST_GUIDE = 1;
	public static final int COMMON_GUIDE = 2;
	/**
	 * Stays 0 when the extra is missing, and 0 gives a full-screen layout with a hidden action
	 * bar. Values 1 and 2 show the action bar title and hide the title text and the later link,
	 * and any other value leaves the layout unchanged.
	 */
	private int uiType = 0;//default value: 0
	
	private void readUiType() {
		Intent intent = getIntent();
		if (intent != null) {
			uiType = intent.getIntExtra(EXTRA_UI_TYPE, 0);
		}
	}

	private void applyUiType(int uiType) {
		switch (uiType) {
		// FIRST_GUIDE also replaces the bind button text, while COMMON_GUIDE only hides the two
		// views.
		case FIRST_GUIDE:
			titleText.setVisibility(View.GONE);
			laterText.setVisibility(View.GONE);
			bindButton.setText(getString(R.string.enter_wx_sports));
			break;
		case COMMON_GUIDE:
			titleText.setVisibility(View.GONE);
			laterText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readUiType();
		// requestWindowFeature has to be called before setContentView, which is why the type is
		// read first.
		if (uiType == 0) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		}
		setContentView(R.layout.activity_bind_health_sport_guide);
		initViews();
		
		applyActionBar(uiType);
		applyUiType(uiType);
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.bind_wechat_title);
		bindButton = (Button) findViewById(R.id.btn_bind_wx_sports);
		bindButton.setOnClickListener(this);
		laterText = (TextView) findViewById(R.id.btn_bind_wx_sports_later);
		// setFlags replaces all paint flags with the underline flag alone.
		laterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		laterText.setOnClickListener(this);
	}

	private void applyActionBar(int uiType) {
		switch (uiType) {
		case 0:
			getTwsActionBar().hide();
			break;
		case FIRST_GUIDE:
		case COMMON_GUIDE:
			getTwsActionBar().setTitle(getString(R.string.wx_sports_actionbar_title));
			break;
		default:
			break;
		}
	}

	/**
	 * 直接退出
	 */
	private void skipBind() {
		finish();
	}

	private void showInstallDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getString(R.string.login_download_mm));
		dialog.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The download page is opened on the executor thread, and the dialog is dismissed
				// right after the task is queued, without waiting for it.
				executor.execute(new Runnable() {

					@Override
					public void run() {
						TMAssistantUtil2.openDownloadPage("com.tencent.mm", 
								100, false, false, HealthSportGuideActivity.this);
					}
				});
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bind_wx_sports:
			startBind();
			break;
		case R.id.btn_bind_wx_sports_later:
			skipBind();
			break;
		default:
			break;
		}
	}

	private void startBind() {
		// Uses the application context for the install check; when the package is missing, the
		// activity stays open behind the dialog.
		if (!DeviceUtils.checkAppInstalled(HealthKitApplication.appContext, "com.tencent.mm")) {
			TwsLog.e(TAG, "wechat is not installed, show dialog!");
			showInstallDialog();
		} else {
			WeChatProfileUtils.openWeChatProfile();
			finish();
		}
	}
	
	private static final String TAG = "HealthWechatGuideActivity";

}
