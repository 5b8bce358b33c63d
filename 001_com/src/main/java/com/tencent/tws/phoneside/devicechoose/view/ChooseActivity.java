/*
 * Screen that lists devices to choose from, driven by ChoosePresenter in an MVP pairing. onCreate
 * sets up the action bar and views, wires the list and reload button, then calls the presenter's
 * create(). The presenter reports back through the ChooseView methods: showProgress and
 * hideProgress toggle the progress view, and showDevices fills the list and keeps the names. A row
 * click stops the presenter and passes the chosen name and position to reConnectDown.
 * startPairActivity and startReadyPairActivity leave this screen for the pairing screens, and back
 * sends the user to the home screen instead of closing.
 */
package com.tencent.tws.phoneside.devicechoose.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.ProgressDialog;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.framework.mvp.MVPBaseActivity;
import com.tencent.tws.framework.mvp.MVPBasePresenter;
import com.tencent.tws.phoneside.devicechoose.presenter.ChoosePresenter;
import com.alvalin.devicemanager.common.devicechoose.presenter.DeviceListAdapter;

import java.util.ArrayList;

public class ChooseActivity extends MVPBaseActivity implements ChooseView {
	private final String className = ChooseActivity.class.getName();
	ListView listView;
	/**
	 * Names backing the current list rows; null until showDevices first runs, and a clicked row's
	 * position indexes into it.
	 */
	ArrayList<String> deviceNames = null;
	private ProgressDialog progressDialog;

	@Override
	protected MVPBasePresenter createPresenter() {
		// onCreate and the listeners cast mPresenter to ChoosePresenter, so any override of
		// newPresenter must return one.
		return newPresenter();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initActionBar();
		setContentView(R.layout.activity_choose_devices);

		initViews();
		// The presenter starts only after the list and reload views exist, because its callbacks
		// such as showDevices use them.
		initListListener();

		((ChoosePresenter) mPresenter).create();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back does not finish this activity; it launches the home screen
		// as a new task instead.
		Intent home = new Intent("android.intent.action.MAIN");

		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		home.addCategory("android.intent.category.HOME");

		home.putExtra("back_to_launcher", "true");// 标记为返回桌面
		startActivity(home);
	}

	private void initListListener() {
		// The presenter is stopped before reconnecting to the chosen device; position indexes
		// deviceNames, which matches the adapter's rows.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				((ChoosePresenter) mPresenter).stop();
				((ChoosePresenter) mPresenter).reConnectDown(
						deviceNames.get(position), position);
			}
		});
	}

	private void initViews() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		listView = (ListView) findViewById(R.id.choose_list);
		// Reload asks the presenter to restart; showDevices makes this button visible only when
		// the list is empty.
		findViewById(R.id.reloadView).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((ChoosePresenter) mPresenter).reStart();
					}
				});
	}

	private void initActionBar() {
		ActionBar twsActionBar = getTwsActionBar();
		twsActionBar.setTitle(R.string.choose_device_title);
		// The action bar's close view is reused as a Cancel button that finishes the activity,
		// unlike back.
		Button button = (Button) twsActionBar.getCloseView(false);
		button.setText(android.R.string.cancel);
		button.setTextSize(14);
		button.setTypeface(null, Typeface.BOLD);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 新建presenter，子类可重写
	 */
	protected ChoosePresenter newPresenter() {
		return new ChoosePresenter();
	}

	@Override
	public void showProgress(int progressId) {
		// progressId is not used; the inline progress view is shown.
		findViewById(R.id.progressView).setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		// Both the dialog and the inline progress view are hidden, whichever was in use.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		findViewById(R.id.progressView).setVisibility(View.GONE);
	}

	@Override
	public void showDevices(ArrayList<String> deviceNames) {
		this.deviceNames = deviceNames;
		// With an empty list, the reload button is shown and the old rows are dropped, as they no
		// longer match deviceNames; the progress view is left as it is. With a non-empty list, a
		// new adapter replaces the old one.
		if (deviceNames.isEmpty()) {
			findViewById(R.id.reloadView).setVisibility(View.VISIBLE);
			listView.setAdapter(null);
		} else {
			findViewById(R.id.reloadView).setVisibility(View.GONE);
			findViewById(R.id.progressView).setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			// The adapter is built from the same deviceNames list that row clicks read from, using
			// the application context.
			DeviceListAdapter adapter = new DeviceListAdapter(
					GlobalObj.g_appContext, R.layout.activity_choose_devices_list_item,
					deviceNames);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void startPairActivity() {
		Intent intent = new Intent();
		// The target is resolved by action only; if nothing handles it, the exception is printed
		// and finish is skipped, so this screen stays open.
		intent.setAction("com.tencent.tws.gdevicemanager.action.PAIR");
		try {
			startActivity(intent);
			finish();
		} catch (ActivityNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	public void startReadyPairActivity() {
		// Follows the same pattern as startPairActivity, using the ready-pair action.
		Intent intent = new Intent("com.tencent.tws.gdevicemanager.action.READY_PAIR");
		try {
			startActivity(intent);
			finish();
		} catch (ActivityNotFoundException e1) {
			e1.printStackTrace();
		}
	}
}
