package com.alvalin.devicemanager.common.alarm;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.tws.devicemanager.alarm.AlarmDataUtils;
import com.tencent.tws.gdevicemanager.R;

/**
 * Edits an alarm's remark, at most the device's remark length. The text goes back in
 * EXTRA_REMARK with RESULT_OK.
 */
public class AlarmRemarkActivity extends TwsActivity implements View.OnClickListener {

	private EditText remarkEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		remarkEdit = new EditText(this);
		remarkEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(AlarmDataUtils.getMaxRemarkLength())});
		remarkEdit.setText(AlarmDataUtils.truncateRemark(getIntent().getStringExtra(AddOrEditAlarmActivity.EXTRA_REMARK)));
		root.addView(remarkEdit);
		Button done = new Button(this);
		done.setText(R.string.done_title);
		done.setOnClickListener(this);
		root.addView(done);
		setContentView(root);
	}

	@Override
	public void onClick(View v) {
		setResult(RESULT_OK, new Intent().putExtra(AddOrEditAlarmActivity.EXTRA_REMARK, remarkEdit.getText().toString()));
		finish();
	}
}
