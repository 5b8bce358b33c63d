package com.alvalin.devicemanager.common.alarm;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alvalin.devicemanager.common.alarm.repeat.WeekRepeat;
import com.tencent.tws.gdevicemanager.R;

/**
 * Picks the days an alarm repeats on (Monday first). The chosen day bits go back in
 * EXTRA_REPEAT with RESULT_OK.
 */
public class SelectAlarmRepeatActivity extends TwsActivity implements View.OnClickListener {

	private static final int[] DAY_NAMES = {R.string.one_title, R.string.two_title, R.string.three_title,
			R.string.four_title, R.string.five_title, R.string.six_title, R.string.seven_title};

	private final CheckBox[] dayChecks = new CheckBox[WeekRepeat.DAY_BITS.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WeekRepeat repeat = new WeekRepeat(getIntent().getIntExtra(AddOrEditAlarmActivity.EXTRA_REPEAT, 0));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < dayChecks.length; i++) {
			dayChecks[i] = new CheckBox(this);
			dayChecks[i].setText(DAY_NAMES[i]);
			dayChecks[i].setChecked(repeat.hasDays(WeekRepeat.DAY_BITS[i]));
			root.addView(dayChecks[i]);
		}
		Button done = new Button(this);
		done.setText(R.string.done_title);
		done.setOnClickListener(this);
		root.addView(done);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		WeekRepeat repeat = new WeekRepeat(0);
		for (int i = 0; i < dayChecks.length; i++) {
			repeat.setDayEnabled(WeekRepeat.DAY_BITS[i], dayChecks[i].isChecked());
		}
		setResult(RESULT_OK, new Intent().putExtra(AddOrEditAlarmActivity.EXTRA_REPEAT, repeat.getDays()));
		finish();
	}
}
