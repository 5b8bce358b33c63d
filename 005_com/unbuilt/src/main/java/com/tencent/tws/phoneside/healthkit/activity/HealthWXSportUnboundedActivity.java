/*
 * Shows a guide screen for an unlinked sports account, laid out by the "extra_ui_type" extra. Type
 * 0 hides the action bar over an overlay window, and type 2 hides the title and the later link and
 * shows an action bar title. The bind button opens the profile and finishes when the required
 * package is installed, or else shows an install dialog, and the later link only finishes.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.content.Context;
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
import com.tencent.tws.phoneside.healthkit.utils.TMAssistantUtil2;
import com.tencent.tws.phoneside.healthkit.utils.WeChatProfileUtils;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;

public class HealthWXSportUnboundedActivity extends TwsActivity implements View.OnClickListener {

	private Button bindButton;
	private TextView laterText;
	private TextView titleText;
	
	/**
	 * Stays 0 when there is no intent or no extra. Only 0 and 2 change anything, so a value of 1
	 * gives no overlay and leaves every view unchanged.
	 */
	private int uiType = 0;
	
	private void applyUiType(int uiType) {
		switch (uiType) {
		case 2:
			titleText.setVisibility(View.GONE);
			laterText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	private void readUiType() {
		Intent intent = getIntent();
		if (intent != null) {
			uiType = intent.getIntExtra("extra_ui_type", 0);
		}
	}

	private void applyActionBar(int uiType) {
		switch (uiType) {
		case 0:
			getTwsActionBar().hide();
			break;
		case 2:
			getTwsActionBar().setTitle(getString(R.string.wx_sports_actionbar_title));
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readUiType();
		// This call must come before setContentView, which is why readUiType runs first.
		if (uiType == 0) {
			requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		}
		setContentView(R.layout.activity_wx_sports_unboundedbind_guide);
		initViews();
		
		applyActionBar(uiType);
		applyUiType(uiType);
	}
	
	private void initViews() {
		titleText = (TextView) findViewById(R.id.bind_wechat_title);
		bindButton = (Button) findViewById(R.id.btn_bind_wx_sports);
		bindButton.setOnClickListener(this);
		laterText = (TextView) findViewById(R.id.btn_bind_wx_sports_later);
		laterText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		laterText.setOnClickListener(this);
	}

	private void bindWechat() {
		// The install check uses the host application's context obtained from HostProxy.
		Context context = HostProxy.getApplication();
		if(DeviceUtils.checkAppInstalled(context, "com.tencent.mm")){
			WeChatProfileUtils.openWeChatProfile();
			finish();
		} else {
			showInstallDialog();
		}
	}
	
	private void skipBind() {
		finish();
	}
	
	
	public void showInstallDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getString(R.string.login_download_mm));
		// The cancel button has no listener of its own.
		dialog.setNegativeButton(getString(R.string.cancel), null);
		dialog.setPositiveButton(getString(R.string.login_install), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Here the download page is opened directly on the main thread instead of on a
				// background executor.
				TMAssistantUtil2.openDownloadPage("com.tencent.mm", 100, false, false, HealthWXSportUnboundedActivity.this);
			}
		});
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bind_wx_sports:
			bindWechat();
			break;
		case R.id.btn_bind_wx_sports_later:
			skipBind();
			break;
		default:
			break;
		}
	}

}
