/*
 * Lists the alarms, lets the user add, edit and bulk-delete them, and keeps the list in step with
 * shared preferences and the connected device. onCreate builds the action bar and list and loads
 * the stored alarms, seeding two defaults on the first run. It then either pushes the list to the
 * device or reads the device's on/off switches back into it. Add and edit go through
 * AddOrEditAlarmActivity for a result. Those changes, adapter-reported changes and deletions all
 * go through saveAndRefresh, which closes past one-time alarms, redraws, saves and syncs. A time
 * receiver active between onResume and onPause re-checks expiry at most once per minute.
 */
package com.alvalin.devicemanager.common.alarm;

import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.ALARM_INDEX;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.EXTRA_ACT_ALARM;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.EXTRA_HOUR;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.EXTRA_MINUTE;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.EXTRA_REMARK;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.EXTRA_REPEAT;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.EXTRA_TYPE;
import static com.alvalin.devicemanager.common.alarm.AddOrEditAlarmActivity.TYPE_EDIT;

import android.app.TwsActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alvalin.devicemanager.band.usersync.alarm.AlarmsSyncManager;
import com.alvalin.devicemanager.common.alarm.repeat.WeekRepeat;
import com.alvalin.devicemanager.common.utils.ClickFilter;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.devicemanager.alarm.ActAlarmFactory;
import com.tencent.tws.devicemanager.alarm.AlarmConstants;
import com.tencent.tws.devicemanager.alarm.AlarmDataUtils;
import com.tencent.tws.devicemanager.alarm.AlarmSyncUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.util.SharedPreferencesUtils;
import com.tencent.tws.util.ToastUtils;
import com.tencent.tws.util.WriteDataUtils;

import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

public class AlarmActivity extends TwsActivity implements View.OnClickListener {

	protected String tag = "AlarmActivity";
	private static final int MAX_ALARMS = 8;
	private ActionBar actionBar;
	private ToggleButton editToggle;
	private View addAlarmLayout;
	private ListView alarmList;
	private AlarmListAdapter alarmAdapter;
	private View emptyView;
	private ActionMode actionMode;
	private ToggleButton selectAllToggle;
	/**
	 * The list is shared with the adapter and sent to storage and the device. Its order matters:
	 * positions are passed to the editor, and addAlarm keeps the activity alarm last.
	 */
	private List<NewAlarmInfo> alarms = new ArrayList<NewAlarmInfo>();
	private AlarmTimeReceiver timeChangeReceiver;
	private static final int MSG_REFRESH_EMPTY = 2;
	/**
	 * REQUEST_ADD_ALARM and REQUEST_EDIT_ALARM must differ for onActivityResult. MSG_UI_EDIT_ALARM
	 * is a handler message code, not a request code.
	 */
	static final int REQUEST_ADD_ALARM = 1;
	public static final int MSG_UI_EDIT_ALARM = 1;
	public static final int REQUEST_EDIT_ALARM = 2;
	public static final String NEW_ALARM = "new_alarm";

	private View emptyHint;

	WeekRepeat repeatModel;
	private int allRepeatFlags;
	/**
	 * Minute of the last expiry check, counted from the epoch. It starts at 0, so the first check
	 * always runs.
	 */
	private long lastCheckMinute;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_home);
		initRepeatModel();
		// initEditToggle needs actionBar from initActionBar, and initAlarmList needs the list view
		// and edit toggle to exist first.
		initActionBar();
		initEditToggle();
		initListView();
		initAlarmList();
	}

	private void initRepeatModel() {
		repeatModel = new WeekRepeat(0);
		repeatModel.setDayEnabled(1, true);
		repeatModel.setDayEnabled(8, true);
		repeatModel.setDayEnabled(4, true);
		repeatModel.setDayEnabled(2, true);
		repeatModel.setDayEnabled(16, true);
		// Keeps the mask that results from enabling these five day values on an empty WeekRepeat.
		allRepeatFlags = repeatModel.getDays();
	}

	private void initAlarmList() {
		AlarmDataUtils.updateRemarkLength();
		loadAlarms();
		// The adapter gets the handler, so row taps come back as MSG_UI_EDIT_ALARM with the
		// position in arg1.
		alarmAdapter = new AlarmListAdapter(this, alarms, handler);
		alarmList.setAdapter(alarmAdapter);
		// Changes made inside the adapter go through the same save-and-sync path as add, edit and
		// delete.
		alarmAdapter.setOnDataChangeListener(new AlarmListAdapter.OnDataChangeListener() {

			@Override
			public void onDataChanged() {
				saveAndRefresh();
			}
		});
		updateEmptyState();
		// Saves the loaded list right away, so normalized data or freshly seeded defaults are
		// stored even if nothing else changes.
		SharedPreferencesUtils.ayncSaveAlarmInfos(this, alarms);
		
		// The local list is pushed when the model is not Lanjing or isLastPushToDeviceState
		// returns false. Only otherwise are the device's on/off states read back.
		if (!DeviceModelHelper.isLanjing(DeviceModelHelper.getInstance().getDeviceModel(this)) || !AlarmSyncUtils.isLastPushToDeviceState()) {
			syncAlarmsToDevice();
		} else {
			readDeviceSwitches();
		}
	}

	private void readDeviceSwitches() {
		// The read is asynchronous and the result arrives in the success callback. A failure is
		// only logged, leaving the local states unchanged.
		WriteDataUtils.getInstance().readAlarmSwitch().success(new SuccessCallback<List<Boolean>>() {
			@Override
			public void onSuccess(List<Boolean> list) {
				QRomLog.d(tag, "list " + list);
				applyDeviceSwitches(list);
			}
		}).fail(new FailCallback() {
			@Override
			public void onFail(Throwable throwable) {
				QRomLog.d(tag, "读取闹钟状态失败 " + throwable.getMessage());
			}
		});
	}

	private void applyDeviceSwitches(List<Boolean> list) {
		int size = alarms.size();
		// Compares only the overlapping prefix. With 3 alarms and 2 switches, the third alarm is
		// left as is.
		int count = size > list.size() ? list.size() : size;
		boolean differ = false;
		for (int i = 0; i < count; i++) {
			if (alarms.get(i).isOpen != list.get(i)) {
				alarms.get(i).isOpen = list.get(i);
				// Each alarm whose state differs takes the device's value and is passed to
				// rollToNextOccurrence with that new state.
				AlarmDataUtils.rollToNextOccurrence(alarms.get(i), alarms.get(i).isOpen);
				differ = true;
			}
		}
		// Only a real difference triggers the redraw, save and push, so matching states cause no
		// push.
		if (differ) {
			QRomLog.d(tag, "handleToggleFromDevice ");
			alarmAdapter.notifyDataSetChanged();
			SharedPreferencesUtils.ayncSaveAlarmInfos(this, alarms);
			AlarmsSyncManager.getInstance().requestPushAlarms();
		}
	}

	private void loadAlarms() {
		Object tmplist = null;
		// The stored list passes through normalizeAlarmList. A null result or a failed cast falls
		// through to the first-run seeding below.
		tmplist = AlarmDataUtils.normalizeAlarmList(SharedPreferencesUtils
				.readAlarmInfos(this));
		if (tmplist != null) {
			try {
				alarms = (List<NewAlarmInfo>) tmplist;
				// Past one-time alarms are switched off on load.
				markExpiredAlarms(alarms);
				return;
			} catch (ClassCastException e) {
				QRomLog.d(tag, "local data error ", e);
			}
		}
		// Defaults are added only once. The first-set flag is cleared before seeding, so a later
		// empty store stays empty.
		if(SharedPreferencesUtils.firstSet(this)){
			SharedPreferencesUtils.setFirstSet(this, false);
			alarms.add(ActAlarmFactory.createDefaultAlarm());
			alarms.add(ActAlarmFactory.createSleepAlarm());
		}
	}

	private void initListView() {
		alarmList = (ListView) findViewById(R.id.alarm_list);
		emptyView = findViewById(R.id.alarm_settings_empty_view);
		// The ListView shows emptyView by itself when the adapter has no rows.
		alarmList.setEmptyView(emptyView);
		addAlarmLayout = findViewById(R.id.add_alarm_layout);
		addAlarmLayout.setOnClickListener(this);
	}

	private void initActionBar() {
		actionBar = getTwsActionBar();
		actionBar.setTitle(getString(R.string.alarmTitle));
	}

	private void initEditToggle() {
		editToggle = (ToggleButton) actionBar.getMultiChoiceView(false);
		editToggle.setTextColor(getResources().getColor(
				R.color.item_text_primary_color));
		editToggle.setText(getString(R.string.alarmEditTitle));
		editToggle.setTextOn(getString(R.string.alarmEditTitle));
		editToggle.setTextOff(getString(R.string.alarmEditTitle));
		editToggle.setOnClickListener(this);
	}

	private void registerTimeReceiver() {
		// Reuses one receiver instance. onPause unregisters it, so each onResume registers it once
		// again.
		if (timeChangeReceiver == null) {
			timeChangeReceiver = new AlarmTimeReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		// ACTION_TIME_TICK arrives each minute and only to receivers registered in code. Timezone
		// changes are received, but onReceive ignores them.
		registerReceiver(timeChangeReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		if(ClickFilter.isMultiClick()){
			return;
		}
		// Every action here needs the device connected; when showDisconnectedToast returns true,
		// nothing happens.
		if (ToastUtils.showDisconnectedToast(BDeviceManager.getInstance().ismConnectStatus(),
				DeviceModelHelper.getInstance().isWatch())) {
			return;
		}
		if (v.equals(editToggle)) {
			onEditClicked();
		} else if (v.equals(addAlarmLayout)) {
			onAddClicked();
		}
	}

	private void onEditClicked() {
		// Select mode starts only when there is at least one alarm; otherwise a toast is shown.
		if (alarms.size() > 0) {
			startSelectMode();
		} else {
			Toast.makeText(GlobalObj.g_appContext,
					getString(R.string.no_clock_add_title), 0)
					.show();
		}
	}

	private void onAddClicked() {
		boolean isActAlarmExits = false;
		// The activity alarm does not count toward the limit, so the cap is 8 other alarms either
		// way. Example: 8 alarms including the activity alarm still allow an add, because 8 < 9.
		for(int i = 0; i < alarms.size(); i++){
			if(AlarmConstants.isActAlarm(alarms.get(i))){
				isActAlarmExits = true;
			}
		}
		final int addCount = alarms.size();
		final int max = isActAlarmExits?8 + 1:8;
		if (addCount >= max) {
			Toast.makeText(GlobalObj.g_appContext,
					getString(R.string.alarm_limit_tips), 0).show();
		} else {
			openAddAlarm();
		}
	}

	private void openEditor(int position) {
		// Positions outside the list are ignored.
		if (position < 0 || position >= alarms.size()) {
			return;
		}
		Intent intent = new Intent(this, AddOrEditAlarmActivity.class);
		// The position comes back as ALARM_INDEX, and onActivityResult replaces that entry, so the
		// list order must not change while the editor is open.
		intent.putExtra(ALARM_INDEX, position);
		intent.putExtra(EXTRA_TYPE, TYPE_EDIT);
		intent.putExtra(EXTRA_HOUR, alarms.get(position).Hour);
		intent.putExtra(EXTRA_MINUTE, alarms.get(position).Munite);
		intent.putExtra(EXTRA_REPEAT, alarms.get(position).RepeatType);
		// The editor receives the remark already defaulted, and EXTRA_ACT_ALARM makes it lock the
		// repeat setting.
		intent.putExtra(EXTRA_REMARK, AlarmDataUtils.getRemarkOrDefault(alarms.get(position).remark));
		intent.putExtra(EXTRA_ACT_ALARM, AlarmConstants.isActAlarm(alarms.get(position)));

		startActivityForResult(intent, REQUEST_EDIT_ALARM);
	}

	private void openAddAlarm() {
		Intent intent = new Intent(this, AddOrEditAlarmActivity.class);
		// For an add, the index is the current size. onActivityResult ignores it and places the
		// alarm through addAlarm.
		intent.putExtra(ALARM_INDEX, alarms.size());
		intent.putExtra(EXTRA_ACT_ALARM, false);
		startActivityForResult(intent, REQUEST_ADD_ALARM);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_ADD_ALARM && resultCode == RESULT_OK) {
			final NewAlarmInfo alarm = (NewAlarmInfo) data
					.getSerializableExtra(NEW_ALARM);
			addAlarm(alarm);
			saveAndRefresh();
		} else if (requestCode == REQUEST_EDIT_ALARM
				&& resultCode == RESULT_OK) {
			NewAlarmInfo alarm = (NewAlarmInfo) data
					.getSerializableExtra(NEW_ALARM);
			// A missing index (-1) is only logged. A valid one replaces the alarm at that position
			// and keeps the order.
			final int index = data.getIntExtra(ALARM_INDEX, -1);
			if (index == -1) {
				TwsLog.d(tag, "[onActivityResult] edit alarm index is invalide");
			} else {
				alarms.set(index, alarm);
				saveAndRefresh();
			}
		}
	}

	private void saveAndRefresh() {
		// 保存到SP
		handler.obtainMessage(MSG_REFRESH_EMPTY).sendToTarget();
		markExpiredAlarms(alarms);
		alarmAdapter.setAlarms(alarms);
		alarmAdapter.notifyDataSetChanged();
		SharedPreferencesUtils.ayncSaveAlarmInfos(this, alarms);
		syncAlarmsToDevice();
		AlarmsSyncManager.getInstance().requestPushAlarms();
	}

	private void startSelectMode() {
		editToggle.setChecked(true);
		// startActionMode calls actionModeCallback's create and prepare methods. The close and
		// multi-choice views fetched afterwards become the cancel and select-all buttons.
		actionMode = startActionMode(actionModeCallback);
		actionMode.setTitle(getString(R.string.select_none_title));
		ActionBar actionBar = getTwsActionBar();
		Button button = (Button) actionBar.getCloseView(true);
		button.setText(getString(R.string.cancel_title));
		ToggleButton btn = (ToggleButton) actionBar.getMultiChoiceView();
		selectAllToggle = btn;
		selectAllToggle.setTextOn(getString(R.string.select_all_title));
		selectAllToggle.setTextOff(getString(R.string.calcel_select_all_title));
		// The checked state shows the select-all text. The click listener treats !isChecked as a
		// select-all request and anything else as deselect-all.
		selectAllToggle.setChecked(true);
		alarmAdapter.setSelectionMode(true);
		selectAllToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!selectAllToggle.isChecked()) {
					alarmAdapter.selectAll();
				} else {
					alarmAdapter.deselectAll();
				}
			}
		});

	}

	private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onPrepareActionMode(android.view.ActionMode mode,
				Menu menu) {
			// Hides the add row while selecting, and listens for selection changes to update the
			// title count and the toggle.
			addAlarmLayout.setVisibility(View.GONE);
			alarmAdapter
					.setOnSelectionChangeListener(new AlarmListAdapter.OnSelectionChangeListener() {
						@Override
						public void onSelectionChanged(int selectionCount) {
							actionMode.setTitle(getString(
									R.string.selected_item_count,
									selectionCount));
							// When every row is selected, the toggle is unchecked so it offers
							// cancel-select-all. Any smaller selection puts it back to select-all.
							if (selectionCount == alarmAdapter.getItemCount()) {
								selectAllToggle.setChecked(false);
							} else {
								selectAllToggle.setChecked(true);
							}
						}
					});
			return true;
		}

		@Override
		public void onDestroyActionMode(android.view.ActionMode mode) {
			// Leaving select mode restores the add row, turns selection off and drops the
			// listener, so later changes don't touch the finished action mode.
			getTwsActionBar().twsSetActionModeBackOnClickListener(null);
			actionMode = null;
			addAlarmLayout.setVisibility(View.VISIBLE);
			alarmAdapter.setSelectionMode(false);
			alarmAdapter.setOnSelectionChangeListener(null);

		}

		@Override
		public boolean onCreateActionMode(android.view.ActionMode mode,
				Menu menu) {
			// A single untitled item with the delete icon, always shown in the bar.
			// onActionItemClicked treats any item as delete.
			MenuItem item = menu.add("");
			item.setIcon(
					getResources().getDrawable(
							R.drawable.del_alarm_menu_selector)).setShowAsAction(
					MenuItem.SHOW_AS_ACTION_ALWAYS);
			return true;
		}

		@Override
		public boolean onActionItemClicked(android.view.ActionMode mode,
				MenuItem item) {
			// Deletion needs at least one selected row and a connected device. If either check
			// fails, the action mode stays open.
			if (alarmAdapter.getSelectedCount() <= 0) {
				Toast.makeText(
						GlobalObj.g_appContext,
						getString(R.string.please_select_one_title),
						0).show();
			} else {
				if (ToastUtils
						.showDisconnectedToast(BDeviceManager.getInstance()
								.ismConnectStatus(), DeviceModelHelper
								.getInstance().isWatch())) {
					return true;
				}
				deleteSelected();
			}
			return true;
		}
	};

	private void deleteSelected() {
		List<AlarmListAdapter.AlarmItem> items = alarmAdapter.getItems();
		int removedCount = 0;
		// The index i - removedCount offsets the earlier removals. Example: with rows 1 and 3 of 5
		// selected, index 1 is removed, then 3 - 1 = 2. This relies on the adapter items matching
		// alarms in order.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).selected) {
				alarms.remove(i - removedCount);
				removedCount++;
			}
		}
		saveAndRefresh();
		// Ends select mode after saving, and onDestroyActionMode then resets the adapter.
		if (actionMode != null) {
			actionMode.finish();
		}
	}

	private void showDeleteConfirm() {
		// Confirm dialog that re-checks the connection before deleting the selected rows.
		AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
		mDialog.setMessage(R.string.alarm_delete_dialog_title);
		mDialog.setNegativeButton(com.tencent.tws.sharelib.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		mDialog.setPositiveButton(R.string.alarm_delete_dialog_confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (ToastUtils.showDisconnectedToast(
								BDeviceManager.getInstance().ismConnectStatus(),
								DeviceModelHelper.getInstance().isWatch())) {
							return;
						}
						deleteSelected();
					}
				});
		mDialog.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerTimeReceiver();
		// Catches up on expiry that happened while the screen was paused.
		checkExpired();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterTimeReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterTimeReceiver();
	}

	private void unregisterTimeReceiver() {
		if (timeChangeReceiver != null) {
			try {
				// unregisterReceiver throws when the receiver is not registered, as in onDestroy
				// after onPause; the catch absorbs that.
				unregisterReceiver(timeChangeReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void updateEmptyState() {
		// The edit toggle is hidden when there is nothing to select.
		if ((alarms == null || alarms.isEmpty())) {
			editToggle.setVisibility(View.GONE);
		} else {
			editToggle.setVisibility(View.VISIBLE);
		}
	}

	private void markExpiredAlarms(List<NewAlarmInfo> alarms) {
		if (alarms == null) {
			return;
		}
		for (NewAlarmInfo alarm : alarms) {
			// Alarms are only ever closed here, never reopened.
			if (AlarmDataUtils.isOneTimeAlarmPast(alarm)) {
				alarm.isOpen = false;
			}
		}
	}

	private void addAlarm(NewAlarmInfo alarm) {
		int length = alarms.size();
		// AlarmNo 1000 marks the activity alarm, and a new alarm goes before it so it stays last.
		// Example: [A, B, act] plus C gives [A, B, C, act].
		if(length > 0 && alarms.get(length - 1).AlarmNo == 1000){
			alarms.add(length - 1, alarm);
		}else{
			alarms.add(alarm);
		}
	}

	private void syncAlarmsToDevice() {
		AlarmSyncUtils.syncAlarms(alarms);
	}

	private class AlarmTimeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			TwsLog.d(tag, "DeviceTimeChangeReceiver onReceive, action:" + action);
			if (Intent.ACTION_DATE_CHANGED.equals(action)
					|| Intent.ACTION_TIME_CHANGED.equals(action)
					|| Intent.ACTION_TIME_TICK.equals(action)) {
				checkExpired();
			}
		}
	}

	private void checkExpired() {
		QRomLog.d(tag, "checkAlarmsExpired");
		// Whole minutes since the epoch; for example, 125000 ms gives 2. Several broadcasts within
		// the same minute do the work once.
		long currentMinute = System.currentTimeMillis() / 60 / 1000;
		if (lastCheckMinute == currentMinute) {
			QRomLog.d(tag, "checkAlarmsExpired " + lastCheckMinute);
			return;
		}
		lastCheckMinute = currentMinute;
		markExpiredAlarms(alarms);
		// Only redraws; expired alarms are not saved or pushed from here.
		alarmAdapter.notifyDataSetChanged();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Sent by the adapter with the row position in arg1. The editor opens only while the
			// device is connected.
			case MSG_UI_EDIT_ALARM:
				if (!ToastUtils.showDisconnectedToast(
						BDeviceManager.getInstance().ismConnectStatus(),
						DeviceModelHelper.getInstance().isWatch())) {
					openEditor(msg.arg1);
				}
				break;
			// Posted by saveAndRefresh, so the edit toggle's visibility follows the list size.
			case MSG_REFRESH_EMPTY:
				updateEmptyState();
				break;
			}
		}
	};
}
