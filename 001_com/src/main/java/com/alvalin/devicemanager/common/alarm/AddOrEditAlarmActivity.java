/*
 * Shows a screen for creating or editing one alarm and returns the result to whoever started it
 * for a result. onCreate builds the action bar with cancel and done buttons, binds the views, then
 * fills the pickers and labels from intent extras, or from the current time when adding. Tapping
 * the repeat or remark row opens another screen for a result, and onActivityResult writes the
 * returned repeat mask or remark back into the fields. Done packs hour, minute, repeat, remark and
 * the caller's index into a NewAlarmInfo extra and finishes with RESULT_OK; cancel and back finish
 * with RESULT_CANCELED.
 */
package com.alvalin.devicemanager.common.alarm;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalin.devicemanager.common.alarm.repeat.WeekRepeat;
import com.alvalin.devicemanager.common.utils.ClickFilter;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.assistant.widget.ToggleButton;
import com.tencent.tws.devicemanager.alarm.AlarmDataUtils;
import com.tencent.tws.devicemanager.devicemodel.DeviceModelHelper;
import com.tencent.tws.gdevicemanager.R;
import com.tencent.tws.phoneside.controller.BDeviceManager;
import com.tencent.tws.pipe.ring.model.NewAlarmInfo;
import com.tencent.tws.util.DensityUtils;
import com.tencent.tws.util.ToastUtils;

import java.util.Calendar;

import tws.component.log.TwsLog;

public class AddOrEditAlarmActivity extends TwsActivity implements View.OnClickListener {

	protected String tag = "AddAlarmActivity";
	private ToggleButton mDoneBtn;
	private Button mCancelBtn;
	private NumberPicker mHourPicker;
	private NumberPicker mMinutePicker;
	private View mRepeatTypeRL;
	private TextView mRepeatTypeTV, mRemarkTv;
	private ImageView mWeekSelectItemIv;
	private View mHeader;
	private View mRemarkRl;
	private View mArrow;

	private WeekRepeat mRepeatModel;
	/**
	 * Request codes let onActivityResult tell the repeat picker's result from the remark editor's,
	 * so the two must differ.
	 */
	private int mRepeatRequestCode = 1;
	private int mRemarkRequestCode = 2;// 2为备注结果的code
	public static final String EXTRA_TYPE = "extra_type";
	public static final String EXTRA_HOUR = "extra_hour";
	public static final String EXTRA_MINUTE = "extra_minute";
	public static final String EXTRA_REPEAT = "extra_repeat";
	public static final String EXTRA_REMARK = "extra_remark";
	public static final String ALARM_INDEX = "alarm_index";
	public static final String EXTRA_ACT_ALARM = "act_alarm";
	/**
	 * Position supplied by the caller and passed back unchanged in the result, so the caller knows
	 * which list entry to replace.
	 */
	private int mAlarmIndex;
	private boolean isActAlarm = false;
	public final static int TYPE_ADD = 0;
	public final static int TYPE_EDIT = 1;
	/**
	 * Repeat bit mask. 0 means a one-time alarm, which submitAlarm turns into a concrete date
	 * instead of the fixed year 2000.
	 */
	private int mRepeatType = 0;
	private ActionBar mActionBar;
	private String mRemark;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_alarm);
		// Order matters: findViews must run before initData, which uses every view, and
		// initActionBar runs first so initData can replace the add title with the edit title.
		initActionBar();
		findViews();
		initData();
	}

	// 初始化数据
	private void initData() {
		AlarmDataUtils.updateRemarkLength();
		Calendar calendar = Calendar.getInstance();
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		int currentMinute = calendar.get(Calendar.MINUTE);

		Intent intent = getIntent();
		// A missing EXTRA_TYPE is treated as an add. Only an edit reads the stored time, repeat
		// mask and remark, and it falls back to the current time and one-time when those extras
		// are absent.
		int type = intent.getIntExtra(EXTRA_TYPE, TYPE_ADD);
		if (type == TYPE_EDIT) {
			currentHour = intent.getIntExtra(EXTRA_HOUR, currentHour);
			currentMinute = intent.getIntExtra(EXTRA_MINUTE, currentMinute);
			mRepeatType = intent.getIntExtra(EXTRA_REPEAT, 0);
			mRemark = intent.getStringExtra(EXTRA_REMARK);
			mActionBar = getTwsActionBar();
			mActionBar.setTitle(getString(R.string.edit_alarm_title));
		}else{
			// 默认备注“闹钟”
			mRemark = "\u95f9\u949f\0\0\0\0";
		}
		mRepeatModel = new WeekRepeat(mRepeatType);
		mRepeatTypeTV.setText(mRepeatModel.getRepeatText());
		mRemarkTv.setText(AlarmDataUtils.truncateRemark(AlarmDataUtils.getRemarkOrDefault(mRemark)));

		mRepeatTypeRL.setOnClickListener(this);
		mRemarkRl.setOnClickListener(this);
		// 设置小时
		mHourPicker.setMinValue(0);
		mHourPicker.setMaxValue(23);
		// The displayed strings must have exactly max - min + 1 entries (24 here) and line up with
		// the values 0..23, which getDisplayHour guarantees.
		mHourPicker.setDisplayedValues(getDisplayHour());
		mHourPicker.setValue(currentHour);

		// 设置分钟
		mMinutePicker.setMinValue(0);
		mMinutePicker.setMaxValue(59);
		mMinutePicker.setDisplayedValues(getDisplayMinute());
		mMinutePicker.setValue(currentMinute);
		
		// Defaults to 1 when absent. The index is only echoed back in submitAlarm and is never
		// used for a lookup here.
		mAlarmIndex = intent.getIntExtra(ALARM_INDEX, 1);
		isActAlarm = intent.getBooleanExtra(EXTRA_ACT_ALARM, false);
		// For the activity alarm, the header is shown and the repeat row is disabled with its
		// arrow icons hidden, so only the time can change.
		mHeader.setVisibility(isActAlarm?View.VISIBLE:View.GONE);
		
		mRepeatTypeRL.setEnabled(!isActAlarm);
		mRepeatTypeTV.setEnabled(!isActAlarm);
		mArrow.setVisibility(isActAlarm?View.GONE:View.VISIBLE);
		mWeekSelectItemIv.setVisibility(isActAlarm?View.GONE:View.VISIBLE);
		// The remark row is shown only when isBohaiOrLanjingDevice returns true.
		mRemarkRl.setVisibility(AlarmDataUtils.isBohaiOrLanjingDevice() ? View.VISIBLE : View.GONE);
	}

	// 获取小时的String数组
	private String[] getDisplayHour() {

		final int MIN = 0;
		final int MAX = 23;
		int size = MAX - MIN + 1;
		String[] display = new String[size];
		// Builds zero-padded labels indexed by value: 7 becomes "07" and 15 stays "15". Writing
		// display[i] directly works only because MIN is 0.
		for (int i = MIN; i <= MAX; i++) {
			String tem = i + "";
			if (i < 10) {
				tem = "0" + i;
			}
			display[i] = tem;
		}
		return display;
	}

	// 获取分钟的String数组
	private String[] getDisplayMinute() {

		final int MIN = 0;
		final int MAX = 59;
		int size = MAX - MIN + 1;
		String[] display = new String[size];
		// Same padding as getDisplayHour, over 0..59; for example, 5 becomes "05".
		for (int i = MIN; i <= MAX; i++) {
			String tem = i + "";
			if (i < 10) {
				tem = "0" + i;
			}
			display[i] = tem;
		}
		return display;
	}

	private void findViews() {
		mHourPicker = (NumberPicker) findViewById(R.id.dp_hour);
		mMinutePicker = (NumberPicker) findViewById(R.id.dp_minute);
		mRepeatTypeRL = findViewById(R.id.rl_repeat_type);
		mRepeatTypeTV = (TextView) findViewById(R.id.repeat_type);
		mWeekSelectItemIv = (ImageView) findViewById(R.id.iv);
		mHeader = findViewById(R.id.header);
		mRemarkRl = findViewById(R.id.rl_remark);
		mRemarkTv = (TextView) findViewById(R.id.tv_remark);
		mArrow = findViewById(R.id.iv_arrow);
	}

	private void initActionBar() {
		mActionBar = getTwsActionBar();
		mActionBar.setTitle(getString(R.string.clock_add));
		initCanceBtn();
		initDoneBtn();
	}

	private void initCanceBtn() {
		mActionBar.getActionBarHome().setVisibility(View.GONE);
		mActionBar.setDisplayShowHomeEnabled(false);
		// The action bar's close view is cast to Button and reused as cancel. Its clicks reach
		// onClick and end in onBackPressed.
		mCancelBtn = (Button) mActionBar.getCloseView(false);
		mCancelBtn.setText(getString(R.string.cancel_title));
		mCancelBtn.setVisibility(View.VISIBLE);
		mCancelBtn.setOnClickListener(this);
	}

	private void initDoneBtn() {
		// The action bar's multi-choice toggle serves as the done button. All three text states
		// get the same label, so toggling it never changes its text.
		mDoneBtn = (ToggleButton) mActionBar.getMultiChoiceView(false);
		mDoneBtn.setPadding(0, 0, DensityUtils.dip2px(this, 20.0f), 0);
		mDoneBtn.setTextColor(getResources().getColor(R.color.item_text_primary_color));
		mDoneBtn.setText(getString(R.string.done_title));
		mDoneBtn.setTextOn(getString(R.string.done_title));
		mDoneBtn.setTextOff(getString(R.string.done_title));
		mDoneBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped, so one tap cannot submit twice or open two child screens.
		if(ClickFilter.isMultiClick()){
			return;
		}
		// This check sits outside the chain below. The remark row matches none of those views, so
		// a remark tap only opens the editor.
		if (v.equals(mRemarkRl)) {
			openRemarkEditor();
		}
		if (v.equals(mDoneBtn)) {
			submitAlarm();
		} else if (v.equals(mCancelBtn)) {
			onBackPressed();
		} else if (v.equals(mRepeatTypeRL)) {
			Intent intent = new Intent(this, SelectAlarmRepeatActivity.class);
			// The current mask is passed in so the repeat screen starts from the existing
			// selection.
			intent.putExtra(EXTRA_REPEAT, mRepeatType);
			startActivityForResult(intent, mRepeatRequestCode);
		}
	}

	private void openRemarkEditor() {
		Intent intent = new Intent(this, AlarmRemarkActivity.class);
		intent.putExtra(EXTRA_REMARK, AlarmDataUtils.getRemarkOrDefault(mRemark));
		startActivityForResult(intent, mRemarkRequestCode);
	}

	@Override
	public void onBackPressed() {
		// Marks the result cancelled so the caller ignores it. submitAlarm also takes this path
		// when the device is not connected.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	private void submitAlarm() {
		// When showDisconnectedToast returns true, the screen closes as cancelled and no alarm is
		// returned.
		if (ToastUtils.showDisconnectedToast(
				BDeviceManager.getInstance().ismConnectStatus(),
				DeviceModelHelper.getInstance().isWatch())) {
			onBackPressed();
			return;
		}
		
		int alarmNo = -1;
		if(isActAlarm){
			//活动闹钟的alarmNo固定为1000
			alarmNo = 1000;
		}
		NewAlarmInfo alarm = null;
		if (mRepeatType == 0) {
			/** 如果设置为仅此1次，则显示当前日期 */
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
			calendar.set(Calendar.MINUTE, mMinutePicker.getValue());
			// The calendar keeps the current seconds, so picking the current minute gives a time
			// not after now, which rolls to tomorrow. Example: at 10:30, picking 09:15 gives
			// tomorrow 09:15, and picking 11:00 gives today 11:00.
			if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
				calendar.add(Calendar.DAY_OF_MONTH, 1);
			}
			TwsLog.d(tag, "[onSubmit] Alarm is " + calendar.toString());
			int repeat = mRepeatType;
			// Calendar months are zero-based, hence the + 1.
			alarm = new NewAlarmInfo(alarmNo, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH) + 1,
					calendar.get(Calendar.DAY_OF_MONTH),
					calendar.get(Calendar.HOUR_OF_DAY),
					calendar.get(Calendar.MINUTE), repeat, true, mRemark);
		} else {
			// Repeating alarms carry only hour, minute and mask; month and day are sent as 0.
			alarm = new NewAlarmInfo(alarmNo, 2000, 0, 0,// 永远2000年
					mHourPicker.getValue(), // 时
					mMinutePicker.getValue(), // 分
					mRepeatType, true, mRemark);
		}

		Intent data = new Intent();
		// The key matches AlarmActivity.NEW_ALARM, which the list screen reads.
		data.putExtra("new_alarm", alarm);
		data.putExtra(ALARM_INDEX, mAlarmIndex);

		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == mRepeatRequestCode && resultCode == RESULT_OK) {
			// A missing extra resets to one-time (0). The shared WeekRepeat is updated in place so
			// its text matches the new mask.
			mRepeatType = data.getIntExtra(EXTRA_REPEAT, 0);
			mRepeatModel.setDays(mRepeatType);
			mRepeatTypeTV.setText(mRepeatModel.getRepeatText());
		} else if (requestCode == mRemarkRequestCode && resultCode == RESULT_OK) {
			// The edited remark replaces mRemark, and submitAlarm sends that value as is.
			mRemark = data.getStringExtra(EXTRA_REMARK);
			mRemarkTv.setText(AlarmDataUtils.getRemarkOrDefault(mRemark));
		}
	}

	/** 获取闹钟重复类型 */
	public int getRepeatInt(boolean[] flags) {
		// Packs flags into a bit mask, with flags[i] setting bit i. For example, {true, false,
		// true} gives 1 | 4 = 5, and a null or empty array gives 0.
		int value = 0;
		if (flags != null) {
			int base = 1;
			for (int i = 0; i < flags.length; i++) {
				if (flags[i]) {
					value |= base;
				}
				base = base << 1;
			}
		}
		return value;
	}
}
