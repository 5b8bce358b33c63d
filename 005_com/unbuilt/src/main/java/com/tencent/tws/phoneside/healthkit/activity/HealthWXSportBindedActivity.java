/*
 * Shows the screen for a linked sports account: the logged-in account's nickname under a titled
 * action bar, plus an entry row that opens the profile again through WeChatProfileUtils without
 * finishing this screen.
 */
package com.tencent.tws.phoneside.healthkit.activity;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.phoneside.healthkit.R;
import com.tencent.tws.phoneside.healthkit.utils.WeChatProfileUtils;

public class HealthWXSportBindedActivity extends TwsActivity implements View.OnClickListener {

	private View entryView;
	private TextView nicknameText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_sports_binded_guide);
		initActionBar2();
		initViews();
	}

	private void initViews(){
		entryView = findViewById(R.id.layout_wx_sports_entry);
		entryView.setOnClickListener(this);
		nicknameText = (TextView)findViewById(R.id.nickname);
		// The nickname is read once in onCreate, so a later change does not appear until the
		// screen is created again.
		nicknameText.setText(AccountManager.getInstance().getWechatNickname());
	}
	
	private void initActionBar2() {
		getTwsActionBar().setTitle(getString(R.string.wx_sports_actionbar_title));
	}

	
	private void openSportsSettings() {
		WeChatProfileUtils.openWeChatProfile();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_wx_sports_entry:
			openSportsSettings();
			break;
		}
	}
	
}
